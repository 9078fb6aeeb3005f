/*
 * Builds a value-dependent end patch. Every return in a matching method is rewritten to store its
 * value in a fresh local and pass it to a generated method named sPatchMethodName + "_VDAP", whose
 * text is attached before the method declaration. The generated method holds one if block per
 * entry of vValues, comparing its argument with == for INT or equals for STRING, and runs the
 * vPatches entry at the same index. main runs the rewrite on the file named by its first argument
 * and prints the annotated tree to standard output.
 */
package business;

import java.io.BufferedWriter;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Vector;

import query.Constants;
import query.Node;
import query.Parse;

public class MethodReturnValueBasedPatch implements Constants
{

	private static boolean bIfFlag = false;
	/**
	 * Codes for iDataType: INT compares the value with ==, and STRING calls equals on a quoted
	 * literal.
	 */
	private static final int INT = 0;
	private static final int STRING = 1;

	public MethodReturnValueBasedPatch()
	{
	}

	// If bFlag is false, then the keyword written is if
	// If bFlag is true, then the keyword written is else if
	public static String getPatch(boolean bFlag, String sValue, String sPatch, int iType)
	{
		switch (iType)
		{
		case INT:
			if (!bFlag)
			{
				bFlag = true;
				return "\nif( value == " + sValue + " )\n{\n" + sPatch + "\n}";
			} else
			{
				return "\nelse if( value == " + sValue + " )\n{\n" + sPatch + "\n}";
			}
		case STRING:
			if (!bFlag)
			{
				bFlag = true;
				return "\nif( value.equals(\"" + sValue + "\")==true )\n{\n" + sPatch + "\n}";
			} else
			{
				return "\nelse if( value.equals(\"" + sValue + "\")==true )\n{\n" + sPatch + "\n}";
			}
		}
		return "";
	}

	public static String getMethodBodyDefinition(String sMethodName, String sPatch, int iDataType)
	{
		String sMethod = "";
		// The parameter type follows iDataType, e.g. ("TEST", body, STRING) gives "public void
		// TEST_VDAP(String value){...}". Any other code yields an empty string.
		if (iDataType == STRING)
			sMethod = "public void " + sMethodName + "_VDAP(String value){\n" + sPatch + "\n}\n";
		else
		if (iDataType == INT)
			sMethod = "public void " + sMethodName + "_VDAP(int value){\n" + sPatch + "\n}\n";
		return sMethod;
	}

	public static String getMethodCall(String sMethodName, String sVariable)
	{
		// E.g. ("TEST", "__JLISTEN__1112") gives "TEST_VDAP(__JLISTEN__1112);\n", which calls the
		// method built by getMethodBodyDefinition under the same name.
		return (new StringBuffer(sMethodName)).append("_VDAP(").append(sVariable).append(");\n").toString();
	}

	// MethodBodyPatch's counter is shared by every return rewrite, so two patches of one return
	// never declare the same name.
	public static String generateVariableID()
	{
		return MethodBodyPatch.generateVariableID();
	}

	public static String getVariableDecl(String sVariableID, String sVariableType, String sAssignment)
	{
		return (new StringBuffer(sVariableType)).append(" ").append(sVariableID).append(" = ").append(sAssignment).append(" ;\n").toString();
	}

	public static void annotateBodyEnd(Node objNode, Vector vPatches, String sMethod, Vector vParams, Vector vValues, int iDataType, String sPatchMethodName)
	{
		FindAll objFA = new FindAll();
		// vParams must be non-null here, because its size is read before any matching.
		System.out.println("METH:  " + sMethod + " ; param= " + vParams.size());
		List objList = objFA.findallinclusive(objNode, METHOD_DECLARATION, true);
		if (objList.size() <= 0)
			return;

		for (int i = 0; i < objList.size(); i++)
		{
			boolean flag;
			objFA.findallinclusive((Node) objList.get(i), BLOCK, true);
			Node objTemp = (Node) objList.get(i);
			List objResultType = objFA.findallinclusive(objTemp, RESULT_TYPE, true);
			List objMethodDeclaration = objFA.findallinclusive(objTemp, METHOD_DECLARATION, true);
			Node nodeMethodDeclaration = (Node) objMethodDeclaration.get(0);
			List objMethDecl = objFA.findallinclusive(objTemp, METHOD_DECLARATOR, true);
			String sMethodName = ((Node) objMethDecl.get(0)).getChild(0).getString();
			if (!sMethod.equals(sMethodName))
				continue;
			List objFormalParameters = objFA.findallinclusive((Node) objMethDecl.get(0), FORMAL_PARAMETERS, true);
			List objParameters = objFA.findallinclusive((Node) objFormalParameters.get(0), FORMAL_PARAMETER, true);
			if (objParameters.size() > 0)
			{
				Vector vParameters = new Vector();
				for (int j = 0; j < objParameters.size(); j++)
				{
					String sTypeName = ((Node) objParameters.get(j)).getFirst().getString();
					vParameters.add(sTypeName);
				}

				if (vParams != null && vParameters.size() != vParams.size())
					continue;
				if (vParams != null)
				{
					flag = false;
					for (int j = 0; j < vParameters.size(); j++)
					{
						if (vParameters.get(j).toString().equalsIgnoreCase(vParams.get(j).toString()))
							continue;
						flag = true;
						break;
					}

					if (flag == true)
						continue;
				}
			} else
			if (vParams != null && vParams.size() == 1 && !vParams.get(0).toString().equalsIgnoreCase("void"))
				continue;
			boolean bIsReturn = false;
			List objStatements = objFA.findallinclusive(objTemp, STATEMENT, true);
			if (objStatements.size() <= 0)
				continue;
			StringBuffer sbPatchValues = new StringBuffer();
			for (int iStatLoop = 0; iStatLoop < objStatements.size(); iStatLoop++)
			{
				Node objReturn = ((Node) objStatements.get(iStatLoop)).getChildType(RETURN_STATEMENT);
				// Each return is rewritten the same way: its value goes into a fresh local that is
				// passed to the generated _VDAP method before the return uses it.
				if (objReturn != null)
				{
					bIsReturn = true;
					StringBuffer sbFunctionPatches = new StringBuffer();
					objReturn.getAllLeaves(objReturn.getChild(1), sbFunctionPatches);
					String sVariable = generateVariableID();
					objReturn.getChild(1).clearParseTreeContents(objReturn.getChild(1));
					objReturn.getChild(1).getFirst().setAnnotation(sVariable);
					// The declared type is the whole first type-185 node, e.g. int[] or java.util.List.
					StringBuffer sbResultType = new StringBuffer();
					objReturn.getAllLeaves((Node) objResultType.get(0), sbResultType);
					String sDeclaration = getVariableDecl(sVariable, sbResultType.toString(), sbFunctionPatches.toString());
					objReturn.getChild(0).setAnnotation("\n{\n" + sDeclaration + "\n", null);
					objReturn.getChild(0).setAnnotation(getMethodCall(sPatchMethodName, sVariable), null);
					objReturn.getChild(0).setAnnotation("", null);
					objReturn.getChild(2).setAnnotation(null, "\n}\n");
				}
			}

			// getPatch always receives false, so each value becomes its own if block rather than
			// an else-if chain, and repeated values run several patches. vValues and vPatches are
			// paired by index, so vPatches needs at least as many entries.
			for (int iInnerLoop = 0; iInnerLoop < vValues.size(); iInnerLoop++)
				sbPatchValues.append(getPatch(false, vValues.get(iInnerLoop).toString(), vPatches.get(iInnerLoop).toString(), iDataType));

			// This runs for every matching method, even one with no return, so the _VDAP method is
			// defined whenever the method matched.
			nodeMethodDeclaration.getFirst().setAnnotation(getMethodBodyDefinition(sPatchMethodName, sbPatchValues.toString(), iDataType), null);
		}

	}

	/**
	 * Demo: patches a method named test whose single parameter type is "string", ignoring case,
	 * with STRING cases "1" to "4", then prints the annotated source.
	 */
	public static void main(String args[])
	{
		Parse p = new Parse(args[0]);
		if (p.getError() != null)
		{
			System.err.println("Error in Parsing");
		} else
		{
			Node root = p.getRoot();
			// 1 is STRING, so the generated method takes a String and compares it with equals.
			int iType = 1;
			Vector v = new Vector();
			v.add("System.out.println(\"1: *******PATCHED FUNCTION END******\");");
			v.add("System.out.println(\"2: *******PATCHED FUNCTION END******\");");
			v.add("System.out.println(\"3: *******PATCHED FUNCTION END******\");");
			v.add("System.out.println(\"4: *******PATCHED FUNCTION END******\");");
			Vector value = new Vector();
			value.add("1");
			value.add("2");
			value.add("3");
			value.add("4");
			Vector param = new Vector();
			param.add("string");
			annotateBodyEnd(root, v, "test", param, value, iType, "TEST");
			try
			{
				FileDescriptor o = FileDescriptor.out;
				// Closing this writer also closes the standard-output descriptor it wraps.
				Writer w = new FileWriter(o);
				w = new BufferedWriter(w);
				root.print(p.getCommentList(), w);
				w.close();
			}
			catch (IOException e)
			{
				System.err.println(e);
			}
		}
	}
}
