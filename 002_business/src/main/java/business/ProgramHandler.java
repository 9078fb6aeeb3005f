/*
 * Keeps one program's event-to-sound table, keyed by event name, with one EventSoundHandler per
 * event, and is Serializable so the whole handler can be stored. Handlers are built from
 * EventSoundMapping values, then queried by name for their sound properties or listed as rows.
 * They can be remapped one at a time or in batches, and unknown event names are ignored
 * throughout.
 */
package business;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ProgramHandler implements Serializable
{
	private String sProgramName;
	private Hashtable htEventSound;

	public ProgramHandler()
	{
		htEventSound = new Hashtable();
	}

	public ProgramHandler(String sProgramName)
	{
		this.sProgramName = sProgramName;
		htEventSound = new Hashtable();
	}

	public ProgramHandler(String sProgramName, Hashtable htEventSound)
	{
		this.sProgramName = sProgramName;
		this.htEventSound = htEventSound;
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
	 * Only the table values are read, and each mapping's own event name becomes the key. Two
	 * mappings with the same event name leave whichever was enumerated later.
	 */
	public void addEventSoundHandlers(Hashtable htEventSoundMappings)
	{
		Enumeration objKey = htEventSoundMappings.keys();

		while(objKey.hasMoreElements())
		{
			EventSoundMapping objESM = (EventSoundMapping)htEventSoundMappings.get(objKey.nextElement());

			EventSoundHandler objESH = new EventSoundHandler(objESM.getEventName(), objESM.getSoundVariable(), objESM.getTime(), objESM.getNote());
			htEventSound.put(objESM.getEventName(),objESH);
		}
	}

	private EventSoundHandler getEventSoundHandler(String sEventName)
	{
		return (EventSoundHandler)htEventSound.get(sEventName);
	}

	public void changeEventSoundMapping(String sEventName, Vector vSoundProperties)
	{
		EventSoundHandler objESH = getEventSoundHandler(sEventName);
		if(objESH != null)
			objESH.changeMapping(vSoundProperties);
	}

	public Vector getSoundProperties(String sEventName)
	{

		EventSoundHandler objESH = getEventSoundHandler(sEventName);
		System.out.println("Events Size :  "+htEventSound.size());
		if(objESH != null)
			return objESH.getSoundProperties();

		return null;
	}

	/**
	 * Each row holds eight values in this order: event name, sound variable, time, note, then
	 * their three defaults and the status flag. Row order follows Hashtable enumeration, not
	 * insertion.
	 */
	public Vector getEvents()
	{
		Vector vESHArray = new Vector();
		EventSoundHandler objESH;
		Vector vESH;
		Enumeration objEnum = htEventSound.keys();

		while(objEnum.hasMoreElements())
		{
			objESH = (EventSoundHandler)htEventSound.get(objEnum.nextElement());

			vESH = new Vector();
			vESH.add(objESH.getEventName());
			vESH.add(objESH.getSoundVariable());
			vESH.add(objESH.getTime());
			vESH.add(new Integer(objESH.getNote()));
			vESH.add(objESH.getDefaultSoundVariable());
			vESH.add(objESH.getDefaultTime());
			vESH.add(new Integer(objESH.getDefaultNote()));
			vESH.add(new Boolean(objESH.isStatus()));

			vESHArray.add(vESH);
		}

		return vESHArray;
	}

	/**
	 * The vectors are parallel, so the properties at index i belong to the event name at i.
	 * vSoundProperties needs at least as many elements as vEventName.
	 */
	public void updateProgramMapping(Vector vEventName, Vector vSoundProperties)
	{
		EventSoundHandler objESH;
		Vector vSoundProp;

		for(int iLoop = 0; iLoop < vEventName.size(); iLoop++)
		{
			objESH = getEventSoundHandler((String)vEventName.get(iLoop));
			vSoundProp = (Vector)vSoundProperties.get(iLoop);

			if(objESH != null)
				objESH.changeMapping(vSoundProp);
		}
	}
}
