/*
 * Keeps every registered program's ProgramHandler in a table keyed by program name, loaded from
 * RegisteredProgramsDB when constructed. Reads are served from the in-memory handlers. Each change
 * first updates a handler, then writes it back through a new RegisteredProgramsDB. Registering or
 * unregistering also rewrites the stored list of program names. Changes for names not in the table
 * are ignored.
 */
package business;

import access.RegisteredProgramsDB;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RegisterManager extends Thread
{
	private Hashtable htProgramHandlers;
	/**
	 * Plain flag that callers set and read; nothing here acts on it.
	 */
	private boolean bStatus = false;

	public RegisterManager()
	{
		htProgramHandlers = new Hashtable();

		RegisteredProgramsDB objRPDB = new RegisteredProgramsDB();

		// A null name list leaves the table empty; otherwise each name is paired with the handler
		// stored for it.
		Vector vProgramNames = objRPDB.retrieveProgramNames();
		String sProgramName;

		if(vProgramNames != null)
		{

			for(int iLoop = 0; iLoop < vProgramNames.size(); iLoop++)
			{
				sProgramName = (String)vProgramNames.get(iLoop);

				htProgramHandlers.put(sProgramName, 
									  objRPDB.retrieveProgramHandler(sProgramName));
			}
		}
	}

	/**
	 * Order follows Hashtable enumeration, not registration order.
	 */
	public Vector getProgramNames()
	{
		Vector vProgramNames = new Vector();
		Enumeration objKey = htProgramHandlers.keys();

		while(objKey.hasMoreElements())
		{
			vProgramNames.add(objKey.nextElement());
		}

		return vProgramNames;
	}

	private ProgramHandler getProgramHandler(String sProgramName)
	{
		return (ProgramHandler)htProgramHandlers.get(sProgramName);
	}

	public void updateProgramMapping(String sProgramName, Vector vEventNames, Vector vEventSoundProperties)
	{
		ProgramHandler objPH = getProgramHandler(sProgramName);

		if(objPH != null)
		{
			objPH.updateProgramMapping(vEventNames, vEventSoundProperties);

			RegisteredProgramsDB objRPDB = new RegisteredProgramsDB();

			objRPDB.storeProgramHandler(sProgramName, objPH);
		}
	}

	public void changeEventSoundMapping(String sProgramName, String sEventName, Vector vSoundProperties)
	{
		ProgramHandler objPH = getProgramHandler(sProgramName);

		if(objPH != null)
		{
			objPH.changeEventSoundMapping(sEventName, vSoundProperties);

			RegisteredProgramsDB objRPDB = new RegisteredProgramsDB();

			objRPDB.storeProgramHandler(sProgramName, objPH);
		}
	}

	public Vector getSoundProperties(String sProgramName, String sEventName)
	{

		ProgramHandler objPH = getProgramHandler(sProgramName);

		if(objPH != null)
		{
			System.out.println("Program Handler returned Sound Properties Successfully");
			return objPH.getSoundProperties(sEventName);
		}

		System.out.println("Program Handler did NOT return Sound Properties");

		return null;
	}

	public boolean isStatus()
	{
		return bStatus;
	}

	public void setStatus(boolean bStatus)
	{
		this.bStatus = bStatus;
	}

	/**
	 * Each EventSoundMapping becomes an EventSoundHandler keyed by its event name, the same
	 * conversion as ProgramHandler.addEventSoundHandlers. Registering an existing name replaces
	 * its handler. The handler is stored before the name list, and the method always returns true.
	 */
	public boolean registerProgram(String sProgramName, Hashtable htEventSoundHandler)
	{
		Enumeration objEnum = htEventSoundHandler.keys();
		EventSoundMapping objESM;
		EventSoundHandler objESH;
		Hashtable htESH = new Hashtable();

		while(objEnum.hasMoreElements())
		{
			objESM = (EventSoundMapping)htEventSoundHandler.get(objEnum.nextElement());
			objESH = new EventSoundHandler(objESM.getEventName(), objESM.getSoundVariable(), 
											objESM.getTime(), objESM.getNote());
			htESH.put(objESM.getEventName(),objESH);
		}

		ProgramHandler objPH = new ProgramHandler(sProgramName, htESH);

		htProgramHandlers.put(sProgramName, objPH);

		RegisteredProgramsDB objRDB = new RegisteredProgramsDB();

		objRDB.storeProgramHandler(sProgramName, objPH);
		objRDB.storeProgramNames(htProgramHandlers);

		return true;
	}

	/**
	 * Always returns true, also when the name was not registered; the table is changed first so
	 * the rewritten name list leaves this program out.
	 */
	public boolean unRegisterProgram(String sProgramName)
	{
		htProgramHandlers.remove(sProgramName);

		RegisteredProgramsDB objRDB = new RegisteredProgramsDB();

		objRDB.removeProgramHandler(sProgramName);
		objRDB.storeProgramNames(htProgramHandlers);

		return true;
	}

	public Vector getEventSoundHandlers(String sProgramName)
	{
		ProgramHandler objPH = getProgramHandler(sProgramName);

		if(objPH != null)
			return objPH.getEvents();

		return null;
	}

	/**
	 * Unlike getEventSoundHandlers, this has no check for an unknown name, so the program must
	 * already be registered.
	 */
	public Vector getEventSoundMappings(String sProgramName)
	{
		ProgramHandler objPH = getProgramHandler(sProgramName);

		return objPH.getEvents();
	}
}
