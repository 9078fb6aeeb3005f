package business;

import access.ProgramListenerMapTableDB;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is the table that contains all the ProgramListenerMapper objects
 */
public class ProgramListenerMapTable implements Serializable
{
	/** Collection object containing ProgramListenerMappers */
	private Hashtable htProgramMapper;

/**
 * Constructor class that retrieves the Program and Listener Mapper information
 */
public ProgramListenerMapTable()
{
	ProgramListenerMapTableDB objPLMTDB = new ProgramListenerMapTableDB();
	// A missing or unreadable map file starts an empty table, so later methods never see a null
	// htProgramMapper.
	if((htProgramMapper=objPLMTDB.retrieveMapTable()) ==null)
	{
		htProgramMapper=new Hashtable();
	}
}

/**
 * Obtains all the Names of the Programs in the Mapper
 * @return 		Collection containing all the registered Program Names else null
 */
public Vector getProgramNames()
{
	Enumeration objEnum = htProgramMapper.keys();
	Vector vProgramNames=null;
	// Returns null, not an empty Vector, when there are no programs; callers test for null.
	if (objEnum.hasMoreElements())
	{
		vProgramNames = new Vector();
	}
	while(objEnum.hasMoreElements())
	{
		vProgramNames.add(objEnum.nextElement());
	}
	
	return vProgramNames;
}

/**
 * Gets the particular ProgramListenerMapper from the collection object
 * @param sProgramName  Name of the Program whose mapping is required
 * @return 		ProgramListenerMapper for the given program or null
 */
public ProgramListenerMapper getProgramMapper(String sProgramName)
{
	// The null name check matters because Hashtable.get throws NullPointerException on a null key.
	if (htProgramMapper == null || sProgramName == null)
	{
		return null;
	}
	if(htProgramMapper.get(sProgramName) != null)
	{
		return (ProgramListenerMapper) htProgramMapper.get(sProgramName);
	}
	else
	{
		return null;
	}
}

/**
 * Gets a list of all listeners registered for a particular program
 * @param sProgramName  Name of the Program whose mapping is required
 * @return 				Collection containing the listeners or null
 */
public Vector[] getListeners(String sProgramName)
{
	if(getProgramMapper(sProgramName) != null)
	{
		// The mapper may exist yet still return null when it holds no listeners.
		return getProgramMapper(sProgramName).getListeners();
	}
	else
	{
		return null; 
	}
}

/**
 * Registers a program to the mapper when that program is started
 * @param sProgramName	Name of Program being added
 * @return 		true if the program was successfully registered else false
 */
public boolean registerProgram(String sProgramName)
{
	// A new mapper replaces any existing one under this name, dropping its listeners; a null name
	// throws at the put.
	ProgramListenerMapper objPLM = new ProgramListenerMapper();	
	objPLM.setProgramName(sProgramName);
	System.out.println("Register Program : " + sProgramName);
	htProgramMapper.put(sProgramName,objPLM);
	ProgramListenerMapTableDB objPLMTDB = new ProgramListenerMapTableDB();
	// After each change the whole table is rewritten so the file matches memory.
	objPLMTDB.storeMapTable(htProgramMapper);
	return true;
}
	
/**
 * Unregisters a program from the mapper
 * @param sProgramName  Name of Program being removed
 * @return true if the program was successfully unregistered else false
 */
public boolean unRegisterProgram(String sProgramName)
{
	System.out.println("Unregister Program : " + sProgramName);
	htProgramMapper.remove(sProgramName);
	ProgramListenerMapTableDB objPLMTDB = new ProgramListenerMapTableDB();
	objPLMTDB.storeMapTable(htProgramMapper);
	return true;
}

/**
 * Methods adds a listener to a program 
 * @param sProgramName   Name of Program being added to
 * @param objLI			 Listener being registered for a program
 * @return true if the listener was successfully registered for the program 
 */
public boolean registerProgramForListener(String sProgramName, ListenerInfo objLI)
{
	ProgramListenerMapper objPLM = getProgramMapper(sProgramName);
	// Listeners are added only to registered programs; the same listener registered twice appears
	// once.
	if (objPLM != null)
	{
		objPLM.addListener(objLI);
		ProgramListenerMapTableDB objPLMTDB = new ProgramListenerMapTableDB();
		objPLMTDB.storeMapTable(htProgramMapper);
		return true;
	}
	else 
	{
		return false;
	}
}
/**
 * Method removes a listener from a program
 * @param sProgramName   Name of Program being removed
 * @param objLI		Listener being removed from a program 
 * @return true if the listener was successfully removed from the program
 */
public boolean unRegisterProgramForListener(String sProgramName, ListenerInfo objLI)
{
	ProgramListenerMapper objPLM = getProgramMapper(sProgramName);
	if (objPLM != null)
	{
		objPLM.removeListener(objLI);
		ProgramListenerMapTableDB objPLMTDB = new ProgramListenerMapTableDB();
		objPLMTDB.storeMapTable(htProgramMapper);
		return true;
	}
	else
	{
		return false;
	}
}

/**
 * Removes all instances of a listener from the program listener mapper
 * @param objLI		Listener being removed 
 */
public void unRegisterListener(ListenerInfo objLI)
{
	// getProgramNames gives null for an empty table, so nothing is written then.
	Vector vPrograms = getProgramNames();

	if (vPrograms != null)
	{
		for (int i=0; i < vPrograms.size() ; i++)
		{
			String sProgramName = vPrograms.get(i).toString();
			if(htProgramMapper.get(sProgramName) != null)
			{
				((ProgramListenerMapper) htProgramMapper.get(sProgramName)).removeListener(objLI);
				
			}
		}
		ProgramListenerMapTableDB objPLMTDB = new ProgramListenerMapTableDB();
		objPLMTDB.storeMapTable(htProgramMapper);	

	}	
}

/**
 * Method goes through the listeners of all programs and writes the table to
 * the database
 * @param objRL		Registered listeners that stand for the programs' listeners
 */
public void updateListenerInfo(RegisteredListeners objRL)
{
	for(Enumeration objEnum=htProgramMapper.keys(); objEnum.hasMoreElements();)
	{
		ProgramListenerMapper objPLM =(ProgramListenerMapper) htProgramMapper.get(objEnum.nextElement());
		objPLM.updateListeners(objRL);
	}
	ProgramListenerMapTableDB objDB = new ProgramListenerMapTableDB();
	objDB.storeMapTable(htProgramMapper);	
}
}
