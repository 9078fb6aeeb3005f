/*
 * Builds Java source snippets that, once inserted into another program, report events by passing
 * EventInfo objects to Connection.getConnectionReference().receiveEvent(...).
 * getImportStatementPatches returns the shared import text. getConstructorPatch and
 * getFinalizePatch each wrap one START or END event, and the constructor patch also calls
 * Connection.connectConfServer() first. getSoundCallPatches turns each LSLTokens entry into one or
 * more event patches. All text comes from the SoundCallsConstants constants plus string
 * concatenation, and nothing here parses or checks the code it generates.
 */
package business;

import java.util.Vector;

/**

* The SoundCallsLibrary.java is Used to build the source patches that insert
* event calls at specified places of a JAVA source File.
*
*/

public class SoundCallsLibrary  implements SoundCallsConstants {

	/**
	 * Method which will return patch for making an RMI calls.
	 *
	 * @param sJavaFileName Name of the JAVA source file.
	 *
	 * @see #getConstructorPatch(String)
	 * @see #getSoundCallPatches(String, Vector)
	 */

	public String getImportStatementPatches(String sJavaFileName) {

		return sImportStatements;
	}



	/**
	 * The text opens a block and a try but does not close them itself. What follows them is
	 * whatever sCatchStatement holds, so the snippet is meant to be used with that constant.
	 */
	public String getConstructorPatch(String sProgramName) {

		StringBuffer sbTemp = new StringBuffer();

		sbTemp.append(sPatchHeader);
		sbTemp.append("Connection.connectConfServer();\n");
		sbTemp.append("{");
		sbTemp.append("EventInfo objEI = new EventInfo(\"START\",false,null,null);\n\n");
		sbTemp.append("try{");
		// sProgramName becomes the first argument to receiveEvent, written as a quoted literal in
		// the generated code.
		sbTemp.append("Connection.getConnectionReference().receiveEvent(\"" + sProgramName + "\", objEI);");
		sbTemp.append(sCatchStatement);

		return sbTemp.toString();
	}

	/**
	 * Has the same shape as getConstructorPatch, but it sends an END event and adds no
	 * connectConfServer() call.
	 */
	public String getFinalizePatch(String sProgramName) {

		StringBuffer sbTemp = new StringBuffer();

		sbTemp.append(sPatchHeader);
		sbTemp.append("\n{");
		sbTemp.append("EventInfo objEI = new EventInfo(\"END\",false,null,null);\n");
		sbTemp.append("try{");
		sbTemp.append("Connection.getConnectionReference().receiveEvent(\"" + sProgramName + "\", objEI);");

		sbTemp.append(sCatchStatement);

		return sbTemp.toString();
	}

	/**
	 * Method which will return the event patches for each of the tokens.
	 *
	 * @param sProgramName Current Program Name.
	 * @param vLSLTokens Vector of tokens.
	 */

	public java.util.Vector getSoundCallPatches(String sProgramName, Vector vLSLTokens) {

		Vector vSoundCallPatches = new Vector();

		LSLTokens objLSL = null;

		String sPackageName = null;
		String sClassName = null;
		String sMethodName = null;
		String sKeyword = null;
		String sIdentifer = null;
		String sDtrack = "null";

		StringBuffer sbEventName = null;
		StringBuffer sbPatch = null;

		// Each token adds exactly one entry, whichever branch below it takes. So index i of the
		// returned Vector belongs to vLSLTokens.get(i).
		for(int iLoop = 0; iLoop < vLSLTokens.size(); iLoop++) {

			sbEventName = null;
			sbPatch = null;
			// Reset for each token, so a dtrack expression never carries over to the next token.
			sDtrack = "null";

			sbEventName = new StringBuffer();
			sbPatch = new StringBuffer();

			objLSL = (LSLTokens) vLSLTokens.get(iLoop);

			
			
			// The event name joins the parts that are present with underscores, in a fixed order:
			// package, class, method, keyword, parameters, data type, identifier. For example,
			// package pkg, class A, method run, keyword call, parameters [2], data type -1 and
			// identifier x give pkg_A_run_call_param_2_x once the trailing underscore is dropped.
			if( (sPackageName = objLSL.getPackageName()) != null) {

				sbEventName.append(sPackageName);
				sbEventName.append("_");
			}

			if( (sClassName = objLSL.getClassName()) != null) {

				sbEventName.append(sClassName);
				sbEventName.append("_");
			}

			if( (sMethodName = objLSL.getMethodName()) != null) {

				sbEventName.append(sMethodName);
				sbEventName.append("_");
			}

			if( (sKeyword = objLSL.getKeyword()) != null) {

				// For a dtrack keyword, the identifier text is placed inside new Integer(...), so
				// the generated call carries that variable's run-time value. Only the plain-patch
				// branch below uses it.
				if(sKeyword.equalsIgnoreCase("dtrack"))
					sDtrack = "new Integer(" + objLSL.getIdentifier() + ")";
				else
					sDtrack = "null";

				
				sbEventName.append(sKeyword);
				sbEventName.append("_");

				// A switch_case_begin with exactly one parameter appends just that value, e.g.
				// ..._switch_case_begin_3. Any other keyword with parameters gets a param_ marker
				// before its values. Parameters are only read when a keyword is present.
				if(sKeyword.equalsIgnoreCase("switch_case_begin") &&
						objLSL.getParameters() != null &&
							objLSL.getParameters().size() == 1) {


					sbEventName.append(objLSL.getParameters().get(0).toString());
					sbEventName.append("_");
				}
				else
					if(objLSL.getParameters() != null) {

						sbEventName.append("param_");

						for(int i = 0; i < objLSL.getParameters().size(); i++ ) {

							sbEventName.append(objLSL.getParameters().get(i).toString());
							sbEventName.append("_");
						}
					}
			}



			// A negative data type means none. Zero and above are appended as a number.
			if(objLSL.getDataType() >= 0) {

				sbEventName.append(objLSL.getDataType());
				sbEventName.append("_");
			}


			if( (sIdentifer = objLSL.getIdentifier()) != null) {

				sbEventName.append(sIdentifer);
				sbEventName.append("_");
			}

			// Removes only the final underscore. If no part was present, the name stays empty and
			// the -1 check skips the delete.
			int iLastIndex = sbEventName.toString().lastIndexOf('_');

			if(iLastIndex != -1)
				sbEventName.deleteCharAt(iLastIndex);



			// Tokens with return values produce a nested Vector with one non-activity patch per
			// value. Each value is appended straight after the base name with no separator, so
			// base foo plus value 1 gives foo1.
			if(objLSL.getMethodReturnValues() != null) {

				System.out.println("--------");

				Vector vActivity = new Vector();

				for(int i = 0 ; i < objLSL.getMethodReturnValues().size() ; i++) {

					StringBuffer sbNewEventName = new StringBuffer();

					StringBuffer sbTemp = new StringBuffer(sbPatch.toString());

					sbNewEventName.append(sbEventName);
					sbNewEventName.append(objLSL.getMethodReturnValues().get(i));

					sbTemp.append("\n/*\n\tJLISTEN_PATCH\n*/\n\n");
					sbTemp.append("{EventInfo objEI = new EventInfo( \"" );
					sbTemp.append(sbNewEventName.toString());
					// Here the third EventInfo argument is an empty string literal; the other
					// branches pass null.
					sbTemp.append("\", false, " + "\"\"" + ", " + null + ");\n");

					sbTemp.append("\ntry{Connection.getConnectionReference().receiveEvent( \"" + sProgramName +
						"\", objEI ); ");
					sbTemp.append(sCatchStatement);

					vActivity.add(sbTemp.toString());

					System.out.println("--------" + objLSL.getMethodReturnValues().get(i));
				}

				vSoundCallPatches.add(vActivity);
			}
			else
				if(objLSL.isActivity()) {

					// Activity tokens produce a two-element Vector. Index 0 sends START and index
					// 1 sends END, both with activity flag true and the same event name.
					Vector vActivity = new Vector();

					// Copied before sbPatch is written, so the END patch starts from the same base
					// and does not repeat the START text.
					StringBuffer sbTemp = new StringBuffer(sbPatch.toString());

					sbPatch.append("\n/*\n\tJLISTEN_PATCH\n*/\n\n");
					sbPatch.append("{EventInfo objEI = new EventInfo( \"" );
					sbPatch.append(sbEventName.toString());
					sbPatch.append("\", true, \"START\", " + null + ");\n");


					sbPatch.append("\ntry{Connection.getConnectionReference().receiveEvent( \"" + sProgramName +
						"\", objEI ); ");
					sbPatch.append(sCatchStatement);

					vActivity.add(sbPatch.toString());

					sbTemp.append("\n/*\n\tJLISTEN_PATCH\n*/\n\n");
					sbTemp.append("{EventInfo objEI = new EventInfo( \"" );
					sbTemp.append(sbEventName.toString());
					sbTemp.append("\", true, \"END\", " + null + ");\n");


					sbTemp.append("\ntry{Connection.getConnectionReference().receiveEvent( \"" + sProgramName +
						"\", objEI ); ");
					sbTemp.append(sCatchStatement);

					vActivity.add(sbTemp.toString());
					vSoundCallPatches.add(vActivity);
				}
				else {

					// Any other token produces a plain String entry with activity flag false. Its
					// last EventInfo argument is the dtrack expression or null.
					sbPatch.append("\n/*\n\tJLISTEN_PATCH\n*/\n\n");
					sbPatch.append("{EventInfo objEI = new EventInfo( \"" );
					sbPatch.append(sbEventName.toString());
					sbPatch.append("\", false, " + null + ", " + sDtrack + ");\n");


					sbPatch.append("\ntry{Connection.getConnectionReference().receiveEvent( \"" + sProgramName +
						"\", objEI ); ");
					sbPatch.append(sCatchStatement);

					vSoundCallPatches.add(sbPatch.toString());
				}
		}

		System.out.println("OUT PATCHES!!!!!!!!!!!!!!!!");

		// Callers must check each entry's type: a String for plain tokens, a Vector for
		// return-value and activity tokens.
		return vSoundCallPatches;
	}
}
