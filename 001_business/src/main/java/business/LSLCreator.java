/*
 * Supplies the lists a caller picks from (instrument names, event keywords, scopes) and turns one
 * LSLTokens object into a text line of an aural specification. Constructing it creates an
 * InstrumentLoader, which opens the default MIDI synthesizer. createLSLStatement appends, in
 * order, the word notify, an optional all, an event clause chosen by keyword, method, class and
 * package scope clauses, and an instrument and note tail; getNoteName maps the note number to a
 * name with an octave. getLSLBodyTemplate gives the surrounding begin and end lines for a named
 * module.
 */
package business;

import java.util.Vector;

public class LSLCreator implements LSLSpecifiers
{
	private InstrumentLoader objInstrumentLoader = null;
	
	public LSLCreator()
	{
		objInstrumentLoader = new InstrumentLoader();
	}
	
	public Vector getInstrumentNames()
	{
		return objInstrumentLoader.loadInstrumentNames();
	}	

	public String[] getEvents()
	{
		// Returns the shared constant array itself, so a change made by a caller is seen by every
		// later caller.
		return LSLSpecifiers.sEvents;	
	}

	public String[] getScopes()
	{
		return LSLSpecifiers.sScopes;	
	}

	public String[] getLSLBodyTemplate(String sJavaFileName)
	{
	
		// For "Foo" this gives begin auralspec, specmodule Foo, begin Foo, end Foo, end auralspec,
		// as a new array on each call.
		return new String[]
				{
				 "begin auralspec",
				 "specmodule " + sJavaFileName,
				 "begin " + sJavaFileName,
				 "end " + sJavaFileName,
				 "end auralspec"
				};
	}	

	/**
	 * Builds an LSL notify statement from the given tokens.
	 */
	public String createLSLStatement(LSLTokens objTokens)
	{
		StringBuffer sbLSL  = new StringBuffer();

		String sKeyword      = objTokens.getKeyword();
		String sIdentifier   = objTokens.getIdentifier();
		String sMethod       = objTokens.getMethodName();
		String sClass        = objTokens.getClassName();
		String sPackage      = objTokens.getPackageName();
		

		sbLSL.append("notify");
	
		// " all" is added only when no package, class or method scope is given; otherwise the
		// scope clauses follow at the end.
		if( (sPackage == null)  && (sMethod == null)  && (sClass == null) )
			sbLSL.append(" all");
			
		// With a null keyword no event clause is written, only notify, scopes and the tail.
		// Keywords are matched ignoring case, and one not matched by any branch below is written
		// as rule=<keyword>.
		if( sKeyword != null)
		{
			// The first parameter is also printed to standard output; the case value is added to
			// the rule only when exactly one parameter is present.
			if(sKeyword.equalsIgnoreCase("switch_case_begin")){
					if(objTokens.getParameters() != null && !objTokens.getParameters().isEmpty())
						System.out.println("SWITCH PLEASE----------"+ objTokens.getParameters().get(0).toString());
					if(objTokens.getParameters() != null && objTokens.getParameters().size()==1) // 1 case parameter.
					{
						sbLSL.append(" switch_case_begin" + " in case=" + objTokens.getParameters().get(0));
					}
					else
					{
						sbLSL.append(" switch_case_begin");
					}
				}
			else if(sKeyword.equalsIgnoreCase("dtrack"))
				sbLSL.append(" dtrack " + sIdentifier);
			else if(sKeyword.equalsIgnoreCase("method_call_begin"))
			{
				// The identifier is written in double quotes after a method_call_entry label.
				sbLSL.append(" method=method_call_entry: \"" + sIdentifier + "\"");

				// getNoofParameters gives -1 for a null Vector, so this guard also skips a missing
				// list.
				if(objTokens.getNoofParameters() > 0)
				{
					sbLSL.append(" param");
					Vector vParameters = objTokens.getParameters();
					// Parameters are joined with " and": [i, j] gives " param i and j". The same
					// pattern repeats in the other method branches below.
					for(int iLoop=0; iLoop < objTokens.getNoofParameters(); iLoop++)
					{
						if(iLoop > 0) 
							sbLSL.append(" and " + vParameters.get(iLoop));
						else
							sbLSL.append(" " + vParameters.get(iLoop));
					}
				}
			}
			else if(sKeyword.equalsIgnoreCase("method_call_end"))
			{
				sbLSL.append(" method=method_call_exit: \"" + sIdentifier + "\"");

				if(objTokens.getNoofParameters() > 0)
				{
					sbLSL.append(" param");
					Vector vParameters = objTokens.getParameters();
					for(int iLoop=0; iLoop < objTokens.getNoofParameters(); iLoop++)
					{
						if(iLoop > 0) 
							sbLSL.append(" and " + vParameters.get(iLoop));
						else
							sbLSL.append(" " + vParameters.get(iLoop));
					}
				}
			}
			else if(sKeyword.equalsIgnoreCase("method_body_end"))
			{
					sbLSL.append(" method=method_body_end: \"" + sIdentifier + "\"");
					if(objTokens.getNoofParameters() > 0)
					{
						sbLSL.append(" param");
						Vector vParameters = objTokens.getParameters();
						for(int iLoop=0; iLoop < objTokens.getNoofParameters(); iLoop++)
						{
							if(iLoop > 0) 
								sbLSL.append(" and " + vParameters.get(iLoop));
							else
								sbLSL.append(" " + vParameters.get(iLoop));
						}
					}
			}
			else if(sKeyword.equalsIgnoreCase("method_body_begin"))
			{
				sbLSL.append(" method=method_body_begin: \"" + sIdentifier + "\"");
				if(objTokens.getNoofParameters() > 0)
				{
					sbLSL.append(" param");
					Vector vParameters = objTokens.getParameters();
					for(int iLoop=0; iLoop < objTokens.getNoofParameters(); iLoop++)
					{
						if(iLoop > 0) 
							sbLSL.append(" and " + vParameters.get(iLoop));
						else
							sbLSL.append(" " + vParameters.get(iLoop));
					}
				}
			}
			else if(sKeyword.equalsIgnoreCase("recursion_method_body_end"))
			{
				sbLSL.append(" method=recursion_method_body_end: \"" + sIdentifier + "\"");
				if(objTokens.getNoofParameters() > 0)
				{
					sbLSL.append(" param");
					Vector vParameters = objTokens.getParameters();
					for(int iLoop=0; iLoop < objTokens.getNoofParameters(); iLoop++)
					{
						if(iLoop > 0) 
							sbLSL.append(" and " + vParameters.get(iLoop));
						else
							sbLSL.append(" " + vParameters.get(iLoop));
					}
				}
			}
			else if(sKeyword.equalsIgnoreCase("recursion_method_body_begin"))
			{
				sbLSL.append(" method=recursion_method_body_begin: \"" + sIdentifier + "\"");
				
				if(objTokens.getNoofParameters() > 0)
				{
					sbLSL.append(" param");
					Vector vParameters = objTokens.getParameters();
					for(int iLoop=0; iLoop < objTokens.getNoofParameters(); iLoop++)
					{
						if(iLoop > 0) 
							sbLSL.append(" and " + vParameters.get(iLoop));
						else
							sbLSL.append(" " + vParameters.get(iLoop));
					}
				}

			}
			else if(sKeyword.equalsIgnoreCase("finalize"))
					sbLSL.append(" finalize=\""+sIdentifier+"\"");
			else if(sKeyword.equalsIgnoreCase("finally"))
					sbLSL.append(" finally=\""+sIdentifier+"\"");
			else if(sKeyword.equalsIgnoreCase("constructor"))
					sbLSL.append(" classinstantiation=\""+sIdentifier+"\"");
			else if(sKeyword.equalsIgnoreCase("super"))
					sbLSL.append(" super=\""+sIdentifier+"\"");
			else if( sKeyword.equalsIgnoreCase("atrack_method") || 
					 sKeyword.equalsIgnoreCase("atrack_class") ||
					 sKeyword.equalsIgnoreCase("atrack_recursion_method")
				   )
					sbLSL.append(" atrack when " + sIdentifier + "_begin" + " until " + sIdentifier + "_end");
			else 
				sbLSL.append(" rule=" + sKeyword);
			
		}

		
		// Scopes follow in the fixed order method, class, package. Keyword dtrack, identifier x,
		// method m, instrument Piano and note 60 give: notify dtrack x in method=m using Piano
		// with note="C5" ;
		if(sMethod != null)
			sbLSL.append(" in method=" + sMethod);

		if(sClass != null)
			sbLSL.append(" in class=" + sClass);

		if(sPackage != null)
			sbLSL.append(" in package=" + sPackage);

		// String concatenation writes a null instrument as the text null.
		sbLSL.append(" using " + objTokens.getInstrument() + " with note=\""+getNoteName(objTokens.getNote())+"\" ;");

		return sbLSL.toString();
	}
	 
	/**
  	* convert the scroll bar value into a MIDI note name
  	*/
 	public String getNoteName(int scrollValue)
 	{
	   int octaveNum = 0;
	   int noteNum   = 0;
	   String midiValueString = null;

     			// Twelve notes per octave: 61 gives octave 5 and note 1, so Db5; 0 gives C0.
     			octaveNum = scrollValue / 12;
 			noteNum   = scrollValue % 12;

	    		switch(noteNum)
	    		{
		      	case 0 : midiValueString = new String("C");
				     break;
	      		case 1 : midiValueString = new String("Db");
				     break;
			case 2 : midiValueString = new String("D");
				     break;
			case 3 : midiValueString = new String("Eb");
				     break;
			case 4 : midiValueString = new String("E");
				     break;
			case 5 : midiValueString = new String("F");
				     break;
			case 6 : midiValueString = new String("Gb");
				     break;
			case 7 : midiValueString = new String("G");
				     break;
			case 8 : midiValueString = new String("Ab");
				     break;
			case 9 : midiValueString = new String("A");
				     break;
			case 10: midiValueString = new String("Bb");
				     break;
			case 11: midiValueString = new String("B");
				     break;
			// Only reached for a negative input, where % is negative: -1 gives octave 0 and note
			// -1, so the result is just "0".
			default: midiValueString = new String();
				     break;
	   		} // END switch

	    		midiValueString = midiValueString + octaveNum;

 		return midiValueString;
	  } // END getNoteName
	
}
