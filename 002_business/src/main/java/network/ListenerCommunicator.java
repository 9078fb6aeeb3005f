/*
 * An RMI remote object that receives events from a configuration server and also calls that
 * server. initialise loads the NetworkInfo through NetworkInfoDB. establishCommunication then
 * binds this object at the listener address and looks up the server's LISTENER_SERVER stub. Most
 * server calls reconnect lazily through bConfigurationServerStatus. The setters change objNI in
 * memory and persist it, and setNetworkInfo also rebinds and reconnects.
 */
package network;

import access.NetworkInfoDB;

import business.ListenerManager;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Vector;

import rmi.ConfServerInterface;
import rmi.EventInfo;
import rmi.ListenerInterface;

public class ListenerCommunicator extends UnicastRemoteObject implements ConfServerInterface
{
	private NetworkInfo objNI = null;
	private ListenerInterface objLI = null;
	/**
	 * Only results of connectConfServer are assigned here, so once true it stays true until
	 * establishCommunication or connectConfServer runs again.
	 */
	private boolean bConfigurationServerStatus = false ;

	public ListenerCommunicator() throws RemoteException
	{}

	/** ********************************************************************
	 *Purpose 		: Receives an event from the configuration server and
	 *				  passes it on to the listener manager
	 ******************************************************************** */
	public boolean receiveEvent(String sProgramName, EventInfo objEI) throws RemoteException
	{
		// Always returns true once the event has been handed to ListenerManager.sendNotify.
		ListenerManager.sendNotify(sProgramName,objEI);
		return true;
	}

    public boolean connectConfServer()
    {
    	try
    	{
			objLI = (ListenerInterface) Naming.lookup("rmi://"+objNI.getConfServerIPAddress()+":"+objNI.getConfServerPortNo()+"/LISTENER_SERVER");
			if(objLI != null)
			{
			}
			return true;
    	}
    	catch(Exception e)
    	{
    		 System.out.println("Exception at Listener Interface Communicator");
    		 return false;
    	}
    }
	
	public Hashtable registerProgram(String sProgramName)
	{
    	// Connect Configuration Server if not already connected
    	if(!bConfigurationServerStatus)
    		bConfigurationServerStatus = connectConfServer();
    	// This is checked again after the reconnect attempt, and a null return means the server
    	// could not be reached.
    	if(!bConfigurationServerStatus)
    		return null;

    	try
    	{
    		System.out.println("Register Program : "+sProgramName);
    		// The listener's own address and port are sent so the server can tie the program to
    		// this listener. A RemoteException falls through to the null return below.
    		return  objLI.registerProgram(sProgramName,objNI.getListenerIPAddress(),objNI.getListenerPortNo());
    	}
    	catch(RemoteException re)
    	{}
    	return null;
	}

	public boolean unRegisterProgram(String sProgramName)
	{
    	try
    	{
    		// Unlike registerProgram, no reconnect is attempted here, so this relies on an earlier
    		// successful connection.
    		return  objLI.unRegisterProgram(sProgramName,objNI.getListenerIPAddress(),objNI.getListenerPortNo());
    	}
    	catch(RemoteException re)
    	{
    		return false;
    	}
	}	

	public boolean registerListener()
    {
    	// Connect Configuration Server if not already connected
    	if(!bConfigurationServerStatus)
    		bConfigurationServerStatus = connectConfServer();

    	if(!bConfigurationServerStatus)
    	{
    		return false;
    	}

    	try
    	{
    		return objLI.registerListener(objNI.getListenerIPAddress(),objNI.getListenerPortNo());
    	}
    	catch(RemoteException re)
    	{
    		System.out.println("Exception Occured while registering Listener");
    		return false;
    	}
    }

    public boolean unRegisterListener()
    {
    	// Connect Configuration Server if not already connected
    	if(!bConfigurationServerStatus)
    		bConfigurationServerStatus = connectConfServer();

    	if(!bConfigurationServerStatus)
    	{
    		return false;
    	}

    	try
    	{
    		return objLI.unRegisterListener(objNI.getListenerIPAddress(),objNI.getListenerPortNo());
    	}
    	catch(RemoteException re)
    	{
    		return false;
    	}
    }

    public boolean initialise()
    {
		// When the database has no stored info, an empty NetworkInfo is installed so the getters
		// and setters still have an object, and no connection is tried.
		objNI = getNetworkInfo();

		if(objNI == null)
		{
			objNI = new NetworkInfo();
			return false;
		}
		// The result of establishCommunication is not used, so initialise returns true once the
		// info has loaded, even if binding or lookup fails.
		establishCommunication();
		return true;
    }

	private boolean startListener()
    {
    	try
		{
        	// rebind replaces any earlier binding under this name, so calling
        	// establishCommunication again does not fail on an existing entry.
        	Naming.rebind("rmi://"+objNI.getListenerIPAddress()+":"+objNI.getListenerPortNo()+"/CONF_SERVER_EVENT_RECEIVER",this);			
        	return true;
		}
        catch(Exception ce)
        {
        	ce.printStackTrace();
        	System.out.println("Error in Connection Establishment of Listener");
            return false;
        }
    }	

    public NetworkInfo getNetworkInfo()
    {
    	NetworkInfoDB objNIDB = new NetworkInfoDB();
    	return objNIDB.retrieveNetworkInfo();
    }

    public boolean setConfigServerInfo(String sIPAddress, String sPortNo)
    {
    	// No reconnect happens here. objLI keeps its previous stub until establishCommunication
    	// runs, or until a false status triggers a new lookup.
    	objNI.setConfServerIPAddress(sIPAddress);
    	objNI.setConfServerPortNo(sPortNo);
    	NetworkInfoDB objNIDB = new NetworkInfoDB();
    	return objNIDB.storeNetworkInfo(objNI);
    }	

    public boolean setListenerInfo(String sIPAddress, String sPortNo)
    {
    	objNI.setListenerIPAddress(sIPAddress);
    	objNI.setListenerPortNo(sPortNo);
    	NetworkInfoDB objNIDB = new NetworkInfoDB();
    	return objNIDB.storeNetworkInfo(objNI);
    }
	
	public boolean setNetworkInfo(String sConfServerIPAddress, String sConfServerPortNo,
								  String sListenerIPAddress, String sListenerPortNo)
	{
		objNI.setConfServerIPAddress(sConfServerIPAddress);
		objNI.setConfServerPortNo(sConfServerPortNo);
		objNI.setListenerIPAddress(sListenerIPAddress);
		objNI.setListenerPortNo(sListenerPortNo);
		// Communication is re-established before the info is stored, and the info is stored
		// whether or not it succeeded.
		establishCommunication();
		NetworkInfoDB objNIDB = new NetworkInfoDB();
		return objNIDB.storeNetworkInfo(objNI);
	}
	
	public String[] getConfigServerInfo()
	{
		String [] objStr = new String[2];
		// Index 0 holds the IP address and index 1 the port.
		objStr[0] = objNI.getConfServerIPAddress();
		objStr[1] = objNI.getConfServerPortNo();
		return objStr;
	}

	public String[] getListenerInfo()
	{
		String [] objStr = new String[2];
		objStr[0] = objNI.getListenerIPAddress();
		objStr[1] = objNI.getListenerPortNo();
		return objStr;
	}

	public boolean getConfigurationServerStatus()
	{
		return bConfigurationServerStatus;
	}

    public boolean establishCommunication()
    {
    	// If binding fails, the lookup is skipped and bConfigurationServerStatus keeps its
    	// previous value.
    	if(!startListener())
    	{
    		return false;
    	}
    	bConfigurationServerStatus = connectConfServer();
    	if(!bConfigurationServerStatus)
    	{
    		return false;
    	}
    	return true;
	}

	public Vector loginListener(String sIPAddress, String sPort)
	{
    	// Returns null both when no connection can be made and when the remote call throws.
    	if(!bConfigurationServerStatus)
    		bConfigurationServerStatus = connectConfServer();

		try
		{
			if(bConfigurationServerStatus)
				return objLI.loginListener(sIPAddress,sPort);
		}
		catch(RemoteException re)
		{
			return null;
		}
		return null;
	}

	public boolean logoutListener(String sIPAddress, String sPort)
	{
		try
		{
			// Never having reached the server, there is nothing to log out of.
			if(objLI == null || !objLI.logoutListener(sIPAddress,sPort))
				return false;

			// The receiver binding is removed only after the server accepts the logout. Any
			// exception returns false and leaves objLI and the status flag unchanged.
			Naming.unbind("rmi://"+objNI.getListenerIPAddress()+":"+objNI.getListenerPortNo()+"/CONF_SERVER_EVENT_RECEIVER");
			return true;
		}
		catch(RemoteException e)
		{}
		catch(MalformedURLException me)
		{
			System.out.println("Malformed URL EXCEPTION");
		}
		catch(NotBoundException nbe)
		{
			System.out.println("NOT BOUND EXCEPTION");
		}
		return false;
	}			
	

}
