/*
 * Builds a table of event-sound mappings from a list of LSLTokens, saves it, and can load it back
 * for a program name. Each token becomes an underscore-joined event name with one or more mappings
 * in htEventSound, and the table is then stored under a file name built from sProgramName, so that
 * name should be set before generating.
 */
package business;

import access.Database;
import access.DatabaseConstants;

import java.util.Hashtable;
import java.util.Vector;

public class EventSoundMappingGenerator implements DatabaseConstants
{
	
	/**
	 * Keyed by event name, so a later mapping with the same name replaces an earlier one.
	 */
	private Hashtable htEventSound = null;
	/**
	 * Becomes part of the stored file name, between the fixed prefix and the .ESM suffix.
	 */
	private String sProgramName = null;
	
	public EventSoundMappingGenerator()
	{
		htEventSound = new Hashtable();

	}
	
	
	public EventSoundMappingGenerator(String sProgramName)
	{
		htEventSound = new Hashtable();
		this.sProgramName = sProgramName;
	}
	
	public void generateEventSoundMappings(Vector vLSLTokens)
	{
		LSLTokens objLSL = null;
		String sPackageName= null;
		String sClassName = null;
		String sMethodName = null;
		String sKeyword = null;
		String sIdentifer = null;
		EventSoundMapping objESM = null;
		StringBuffer sbEventName = null;
		
		for(int iLoop = 0; iLoop<vLSLTokens.size(); iLoop++)
		{
			objLSL = (LSLTokens)vLSLTokens.get(iLoop);
			sbEventName = new StringBuffer();
			
			sPackageName = objLSL.getPackageName();
			if(sPackageName != null)
			{
				sbEventName.append(sPackageName);
				sbEventName.append("_");
			}
			
			sClassName = objLSL.getClassName();
			if(sClassName != null)
			{
				sbEventName.append(sClassName);
				sbEventName.append("_");
			}
			
			sMethodName = objLSL.getMethodName();
			if(sMethodName != null)
			{
				sbEventName.append(sMethodName);
				sbEventName.append("_");
			}
			
			sKeyword = objLSL.getKeyword();
			if(sKeyword != null)
			{
				sbEventName.append(sKeyword);
				sbEventName.append("_");
			}
			
			// For example, a switch_case_begin token with the single parameter 3 in class A,
			// method m gives "A_m_switch_case_begin_3_"; any other token with parameters gets
			// "param_" before them.
			if(sKeyword != null && sKeyword.equalsIgnoreCase("switch_case_begin") && objLSL.getParameters() !=null && objLSL.getParameters().size() ==1 )
			{
				sbEventName.append(objLSL.getParameters().get(0).toString());
				sbEventName.append("_");
			}
			else if(objLSL.getParameters() !=null )
			{
				sbEventName.append("param_");
				for(int i=0; i<objLSL.getParameters().size(); i++)
				{
					sbEventName.append(objLSL.getParameters().get(i).toString());
					sbEventName.append("_");
				}
			}
			
			// The data type goes in as SoundCallsLibrary puts it into the patched event names.
			if(objLSL.getDataType() >= 0)
			{
				sbEventName.append(objLSL.getDataType());
				sbEventName.append("_");
			}
			
			sIdentifer = objLSL.getIdentifier();
			if(sIdentifer != null)
			{
				sbEventName.append(sIdentifer);
				sbEventName.append("_");
			}
			
			
			// Drops only the final underscore, so "A_m_switch_case_begin_3_" becomes
			// "A_m_switch_case_begin_3"; an empty name has none and stays empty.
			int iLastIndex = sbEventName.toString().lastIndexOf('_');
			if(iLastIndex != -1)
			{
				sbEventName.deleteCharAt(iLastIndex);
			}
			
			// Return values are appended with no separator ("A_m" plus "true" gives "A_mtrue");
			// the instrument and note lists are read at the same index, and each note must parse
			// as a decimal integer.
			if(objLSL.getMethodReturnValues() != null) 
			{
				for(int i=0; i<objLSL.getMethodReturnValues().size(); i++)
				{
					StringBuffer sbNewEventName = new StringBuffer();
					sbNewEventName.append(sbEventName);
					sbNewEventName.append(objLSL.getMethodReturnValues().get(i));
					objESM = new EventSoundMapping();
					objESM.setEventName(sbNewEventName.toString());
					objESM.setSoundVariable((String)objLSL.getInstrumentList().get(i));
					objESM.setNote( (new Integer((String)objLSL.getNoteList().get(i))).intValue() );
					htEventSound.put(objESM.getEventName(),objESM);
					
				}
			}
			else{
				objESM = new EventSoundMapping();
				objESM.setEventName(sbEventName.toString());
				objESM.setSoundVariable(objLSL.getInstrument());
				objESM.setNote(objLSL.getNote());
				htEventSound.put(objESM.getEventName(),objESM);
			}	
			
		
		}
		
		storeEventSoundMappings();
		
	}
	
	
	public String getProgramName()
	{
		return sProgramName;
	}
	
	
	public void setProgramName(String sProgramName)
	{
		this.sProgramName = sProgramName;
	}
	
	/**
	 * Writes the whole table as one object to a path relative to the working directory.
	 */
	public void storeEventSoundMappings()
	{
		Database objDB = new Database();
		objDB.writeObject("../../JLISTEN/AURALISER/JL_EVENT_SOUND_MAPPINGS"+sProgramName+".ESM",htEventSound);
	}
	
	public Hashtable getEventSoundMappings(String sProgramName)
	{
		
		// The in-memory table is returned only for the same program name, ignoring case. Otherwise
		// the stored file is read and kept as the table of that name (an empty one when there is
		// none), and null is returned if that fails.
		if(this.sProgramName != null && this.sProgramName.equalsIgnoreCase(sProgramName))
		{
			return htEventSound;
		}
		else
		{
			// The name is switched before reading, so after a failed read a later call with the
			// same name returns the current table without reading again.
			this.sProgramName = sProgramName;
			Database objDB = new Database();
			try
			{
		
				Hashtable htStored = (Hashtable)objDB.readObject("../../JLISTEN/AURALISER/JL_EVENT_SOUND_MAPPINGS"+sProgramName+".ESM");
				// The caller gets htStored itself, so it sees null when nothing was read, while
				// the field holds an empty table.
				htEventSound = (htStored != null ? htStored : new Hashtable());
				return htStored;
			}
			catch(Exception e)
			{
				System.out.println("EXCEPTION NULL ESM GENERATOR");
				return null;
			}
		}
	}
}
