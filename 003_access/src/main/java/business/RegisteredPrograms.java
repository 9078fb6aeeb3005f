package business;

import access.EventSoundMappingDB;
import access.RegisteredProgramsDB;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * This class maintains the list of registered program information and their
 * associated event sound mappings
 */
public class RegisteredPrograms  implements Serializable
{
	/** Contains all the program names */
	private Hashtable htPrograms;
	
/**
 * Constructor. Retrieves the list of program names
 */
public RegisteredPrograms()
{
	RegisteredProgramsDB objRegisteredProgramsDB = new RegisteredProgramsDB();
	// A missing or unreadable names file starts an empty table.
	if ((htPrograms=objRegisteredProgramsDB.retrieveProgramNames()) == null )
	{
		htPrograms = new Hashtable();
	}
}

/**
 * Obtains event sound handlers for a particular program
 * @param sProgramName  Name of program
 * @return Hashtable with event sound mappings for a program
 */
public Hashtable getEventSoundHandlers(String sProgramName)
{
	EventSoundMappingDB objESDB = new EventSoundMappingDB();
	return objESDB.getEventSoundHandlers(sProgramName);
}

/**
 * Obtains the registered programs
 * @return  names of registered programs
 */
public Hashtable getProgramNames()
{
	// Reads the file afresh rather than returning htPrograms; the two agree only while every
	// change has been stored.
	RegisteredProgramsDB objRPDB = new RegisteredProgramsDB();
	return objRPDB.retrieveProgramNames();
}

/**
 * Adds a program to the list of registered programs
 * @param sProgramName		Name of program to be added
 * @param htEventSoundMappings   Event Sound mappings associated with program
 * @return true if program event mappings were added successfully
 */
public boolean addProgram(String sProgramName, Hashtable htEventSoundMappings)
{
	System.out.println("Program Added : "+sProgramName);
	EventSoundMappingDB objESDB = new EventSoundMappingDB();
	RegisteredProgramsDB objRegisteredProgramsDB = new RegisteredProgramsDB();
	// The name is stored as both key and value; callers read only the keys.
	htPrograms.put(sProgramName, sProgramName);										
	// The mapping file is written first; the result is true only when both files are stored.
	boolean bStored = objESDB.storeEventSoundHandlers(htEventSoundMappings, sProgramName);
	return objRegisteredProgramsDB.storeProgramNames(htPrograms) && bStored;
}

/**
 * Removes a program from the list of registered programs and saves
 * @param sProgramName  Name of the program to be removed
 * @return true if the program event mappings called are successfully removed
 */
public boolean removeProgram(String sProgramName)
{
	htPrograms.remove(sProgramName);
	EventSoundMappingDB objESDB = new EventSoundMappingDB();
	RegisteredProgramsDB objRegisteredProgramsDB = new RegisteredProgramsDB();	
	objRegisteredProgramsDB.storeProgramNames(htPrograms);
	// The result reflects only the mapping file deletion, false when no such file existed; the
	// name is removed and stored regardless.
	return objESDB.removeEventSoundHandler(sProgramName);
}
}
