package business;

import access.RegisteredListenersDB;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class is the table that contains all the Listeners
 */
public class RegisteredListeners implements Serializable
{
	/** Collection object that contains the listeners */
	private Hashtable htListenerInfo;
	
/**
 * Constructor class that retrieves all the Listeners
 */
public RegisteredListeners()
{
	RegisteredListenersDB objRLDB = new RegisteredListenersDB();
	htListenerInfo=objRLDB.retrieveListeners();
	// A missing or unreadable file starts an empty table, so later lookups never see null
	// htListenerInfo.
	if (htListenerInfo == null)
	{
		htListenerInfo=new Hashtable();
	}
}

/**
 * Method uses the name of the listener to retrieve listeners profile from the collection
 * @param sName Name of Listener whose information is needed.
 * @return object containing the required listener information else null
 */
public ListenerInfo getListenerInfo(String sName)
{
	try
	{
		// A null name makes Hashtable.get throw, which is caught and reported as null; an unknown
		// name also gives null.
		return (ListenerInfo)htListenerInfo.get(sName);
	}
	catch(Exception e)
	{
		System.out.println("Listener Information not available");
		return null;
	}
}

/**
 * This method checks if the specified listener name is registered in the collection
 * @param sName Name of Listener (IP address & port number)
 * @return true if listener is already registered else false
 */
public boolean isRegisteredListener(String sName)
{
	// Unlike getListenerInfo, a null name here throws NullPointerException to the caller.
	return htListenerInfo.containsKey(sName);
}

/**
 * Method adds a listener information to the collection and writes the list to the database as well
 * @param sName Name of Listener
 * @param objLisInfo Information of the listener
 */
public void addListener(String sName, ListenerInfo objLisInfo)
{
	RegisteredListenersDB objRLDB = new RegisteredListenersDB();
	// An existing entry under the same key is replaced, then the whole table is written.
	htListenerInfo.put(sName, objLisInfo);
	objRLDB.storeListeners(htListenerInfo);
	
}

/**
 * Method removes a listener information to the collection and writes the list to the database as well
 * @param sName Name of Listener
 */
public void removeListener(String sName)
{
	RegisteredListenersDB objRLDB = new RegisteredListenersDB();
	htListenerInfo.remove(sName);
	objRLDB.storeListeners(htListenerInfo);
}

/**
 * Sets the listener as logged off by setting status flag in database
 * @param sName Name of listener being logged off
 */
public void setListenerLogout(String sName)
{
	RegisteredListenersDB objRLDB = new RegisteredListenersDB();
	ListenerInfo objLI = getListenerInfo(sName);
	// An unknown name makes getListenerInfo return null and this line throw, so nothing is
	// written.
	objLI.setAvailable(false);
	objRLDB.storeListeners(htListenerInfo);
}


/**
 * Method sets the availability flag of every listener to false and writes to DB
 *
 */
public void updateListenerAvailability()
{
	for(Enumeration objEnum = htListenerInfo.keys(); objEnum.hasMoreElements();)
	{
		String sKey = (String)objEnum.nextElement();
		ListenerInfo objLI = (ListenerInfo)htListenerInfo.get(sKey);
		// After this every listener counts as unavailable until it logs in again; re-putting the
		// same object leaves the table structure unchanged during the enumeration.
		objLI.setAvailable(false);
		htListenerInfo.put(sKey,objLI);
	}	
	RegisteredListenersDB objRLDB = new RegisteredListenersDB();
	objRLDB.storeListeners(htListenerInfo);
}
/**
 * Empty finalizer
 */
public void finalize(){}
}
