package business;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class maintains the list of listeners associated with a particular
 *  program
 */
public class ProgramListenerMapper  implements Serializable
{
	/** Name of program which listeners are linked to */
	private String sProgramName;
	
	/** Collection of listeners associated with program */
	private Vector vListeners;

	/** The class's default value before updateListeners, so stored mappers still load */
	private static final long serialVersionUID = -3591386804196460164L;


	/**
	 * Constructor 
	 */
	public ProgramListenerMapper()
	{
		// The vector exists from construction, so add, remove and size never meet null.
		vListeners = new Vector();
	}
	
/**
 * Obtains the name of the program the mapper is associated with
 * @return		Name of program associated with mapper
 */
public String getProgramName()
{
	return sProgramName;
}
/**
 * Sets the name of the program the mapper is associated with 
 * @param sProgramName  Name of program whose listeners are maintained by class
 */
public void setProgramName(String sProgramName)
{
	this.sProgramName = sProgramName;
}
/**
 * Adds the listener to the collection 
 * @param objLI   Listener being added to collection
 */
public void addListener( ListenerInfo objLI)
{
	// A listener already held is not added twice, so one removal takes it out.
	if(!vListeners.contains(objLI))
		vListeners.add(objLI);
}
/**
 * Removes the listener from the collection 
 * @param objLI  listener to be removed
 */
public void removeListener(ListenerInfo objLI)
{
	// Vector.remove matches by equals, which ListenerInfo does not override; the mapper holds the
	// registered listener's own object (see updateListeners), so that is the one removed.
	vListeners.remove(objLI);
}

/**
 * Replaces each listener with the registered listener of the same IP address and port, so the
 * mapper shares its object and availability; one no longer registered is left out
 * @param objRL  Registered listeners
 */
public void updateListeners(RegisteredListeners objRL)
{
	Vector vStoredListeners = vListeners;
	vListeners = new Vector();
	for(int iLoop=0;iLoop<vStoredListeners.size();iLoop++)
	{
		ListenerInfo objLI = (ListenerInfo)vStoredListeners.get(iLoop);
		objLI = objRL.getListenerInfo(objLI.getIPAddress().concat(objLI.getPort()));
		if(objLI != null)
		{
			addListener(objLI);
		}
	}
}

/**
 * Gets the IP addresses and ports of the listeners associated with the
 * program Mapper, or null if there are none.
 * The ones OFF or not READY are not returned
 */
public Vector[] getListeners()
{	
	Vector[] vListenerInfo = new Vector[2];
	vListenerInfo[0] = new Vector();
	vListenerInfo[1] = new Vector();
	System.out.println("Number of Listeners for Program "+sProgramName+" : "+ vListeners.size());
	
	// Null when there are no listeners at all, but two empty vectors when listeners exist and none
	// is available.
	if(vListeners.size() == 0)
	{
		return null;
	}
	else
	{
		for(int iLoop=0;iLoop<vListeners.size();iLoop++)
		{
			// Only available listeners are listed; index i of both vectors belongs to the same
			// listener.
			if(((ListenerInfo)vListeners.get(iLoop)).isAvailable())
			{
				String sIPAddress = ((ListenerInfo)vListeners.get(iLoop)).getIPAddress();
				String sPort =((ListenerInfo)vListeners.get(iLoop)).getPort();
				
				System.out.println("Listener IP:  " +sIPAddress +"--Port No: "+ sPort);
				vListenerInfo[0].add(sIPAddress);
				vListenerInfo[1].add(sPort);
				
			}
		}
		return vListenerInfo;
	}
	
}
}
