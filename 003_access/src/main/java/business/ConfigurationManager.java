package business;

import access.Database;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import network.ConfigurationServer;

import rmi.EventInfo;

/**
 * This class manages the connection from the remote application to the server.
 * It also accesses the database for registered programs and listeners
 */
public class ConfigurationManager
{
	/** Object representing a configuration server */
	private ConfigurationServer objCS;
	
	/** Object representing the Program and Listener mappping for a program */
	private static ProgramListenerMapTable objPLMT;
	
	/** Object containing all the registered programs */
	private static RegisteredPrograms objRP;
	
	/** Object containing all the registered program listeners */
	private static RegisteredListeners objRL;
	
/**
 * Constructor
 */
public ConfigurationManager()
{
	// Folders are made before the tables load, so later writes into CONFSERVER have a place to go.
	Database objDB = new Database();
	objDB.createFolders();
	// These fields are static but set here, so the static methods below need one instance built
	// first, and each new instance reloads all three tables from disk.
	objPLMT = new ProgramListenerMapTable();
	objRP = new RegisteredPrograms();	
	objRL = new RegisteredListeners();
	// No listener is connected to a new server until it logs in.
	objRL.updateListenerAvailability();
	// The map file holds its own copies of the listeners; the map takes the registered ones.
	objPLMT.updateListenerInfo(objRL);
	//CREATES CONFIGURATION SERVER
	 try
	 {
		// If this throws, objCS stays null and the network and test methods below fail with
		// NullPointerException.
		objCS = new ConfigurationServer();
			
          System.out.println("About to Call Initialise of Configuration Server");
		//INITIALISES SETTINGS
		if(!objCS.initialise()){}
			
	 }
	 catch (Exception re)
	 {
		System.out.println("Remote Exception in Configuration Server");
	 }
}

//NETWORK INFORMATION
/**
 * This method is called to set the network information onto the server
 * @param sIPAddress	IP Address of the server
 * @param sPortNo		Port Number of the Server
 * @return			true if succeded
 */
public  boolean  setNetworkInfo(String sIPAddress, String sPortNo)	
{
	return objCS.setNetworkInfo(sIPAddress,sPortNo);
}

/**
 * This method is called to retrieve the network information into server
 * @return		The IP Address and Port Number of the Server
 */
public String[] getNetworkInfo()	
{	
	return objCS.getNetworkInfo();
}



//PROGRAM REGISTRATION 
/**
 * This method is called to register aurilised programs
 * @param sProgramName  Program Name registered by the Program
 * @param htEventSoundHandlers  Contains Event to Sound Mapping
 * @return true if program was registered
 */
public static boolean registerAuralisedProgram(String sProgramName,Hashtable htEventSoundHandlers)
{
	// registerProgram puts a fresh mapper, so registering a running program again drops its
	// listeners.
	objPLMT.registerProgram(sProgramName);
	return objRP.addProgram(sProgramName,htEventSoundHandlers);
}

/**
 * This method is called to unregister aurilised programs
 * @param sProgramName  Program Name registered by the Program
 * @return true if the event sound mapping file of the program was removed
 */
public static boolean unRegisterAuralisedProgram(String sProgramName)
{
	objPLMT.unRegisterProgram(sProgramName);
	// The result reflects only whether the event sound mapping file was deleted.
	return objRP.removeProgram(sProgramName);
}

//LISTENER REGISTRATION 

/**
 * This method is called to register listeners
 * @param sIPAddress 	Listener IP address
 * @param sPortNo		Listener Port Number
 * @return				true if listener was registered
 */
public static boolean registerListener(String sIPAddress, String sPortNo)
{
	System.out.println("Registration of Listener : "+sIPAddress+" : "+sPortNo);
	if(!objRL.isRegisteredListener(sIPAddress.concat(sPortNo)))
	{
		ListenerInfo objListenerInfo = new ListenerInfo();
		objListenerInfo.setIPAddress(sIPAddress);
		objListenerInfo.setPort(sPortNo);
		objRL.addListener(sIPAddress.concat(sPortNo),objListenerInfo);
	}	
	return true;
}

/**
 * This method is called to unregister listeners
 * @param sIPAddress 	Listener IP address
 * @param sPortNo		Listener Port Number
 * @return				true if listener was unregister
 */
public static boolean unRegisterListener(String sIPAddress, String sPortNo)
{
	// The ListenerInfo is looked up before the entry is removed, because removal from the mappers
	// needs that object.
	ListenerInfo objLI = objRL.getListenerInfo(sIPAddress.concat(sPortNo));
	objPLMT.unRegisterListener(objLI);
	objRL.removeListener(sIPAddress.concat(sPortNo));	
	return true;
}

/**
 * This method is called to allow login 
 * @param sIPAddress 	Listener IP address
 * @param sPortNo		Listener Port Number
 * @return				names of the programs in the mapper, or null if none
 */
public static Vector login(String sIPAddress,String sPortNo)
{
	// Throws NullPointerException for an unknown listener. The flag changes the shared in-memory
	// object and reaches disk only with the next table write.
	objRL.getListenerInfo(sIPAddress.concat(sPortNo)).setAvailable(true);
	// Names come from the map table, not the registered-programs file; null when it is empty.
	return objPLMT.getProgramNames();
}

/**
 * This method is called to allow logout 
 * @param sIPAddress 	Listener IP address
 * @param sPortNo		Listener Port Number
 * @return				true if success
 */
public static boolean logout(String sIPAddress,String sPortNo)
{
	objRL.setListenerLogout(sIPAddress.concat(sPortNo));	
	return true;
}

/**
 * This method is called by the listeners to register program
 * @param sProgramName  Program Name registered by the Program
 * @param sIPAddress	Listener IP Address
 * @param sPort			Listener Port Number
 * @return				Return the Event Sound Mapping for the Program
 */
public static Hashtable registerProgramForListener(String sProgramName,String sIPAddress,String sPort)
{
	// Event sound mappings are returned only when the program has a mapper, i.e. it was registered
	// through registerAuralisedProgram.
	if(objPLMT.registerProgramForListener(sProgramName, objRL.getListenerInfo(sIPAddress.concat(sPort))))
	{
		return objRP.getEventSoundHandlers(sProgramName);
	}	
	else return null;
}

/**
 * This method is called by the listeners to unregister program
 * @param sProgramName  Program Name registered by the Program
 * @param sIPAddress	Listener IP Address
 * @param sPort			Listener Port Number
 * @return				Return true if succeeded
 */
public static boolean unRegisterProgramForListener(String sProgramName,String sIPAddress,String sPort)
{
	return objPLMT.unRegisterProgramForListener(sProgramName, objRL.getListenerInfo(sIPAddress.concat(sPort)));
}

//LISTENER INFORMATION

/**
 * This method is called to obtain the Listeners for a program
 * @param sProgramName  Name of the Program
 * @return				Vector containing the listeners IP and Port Number
 */
public static Vector[] getListeners(String sProgramName)
{
	
	// Null when the program has no mapper or its mapper holds no listeners at all.
	Vector[] vArray = objPLMT.getListeners(sProgramName);
	Vector vAvailable = new Vector();
	String sName = null;
	ListenerInfo objLI = null;
	if(vArray != null)
	{
		// vArray[0] holds IPs and vArray[1] ports at matching indices; a listener no longer
		// registered adds no flag, so the third vector can be shorter than the first two.
		for(int iLoop =0; iLoop <vArray[1].size();iLoop++)
		{
			sName = ((String)vArray[0].get(iLoop)).concat((String)vArray[1].get(iLoop));
			objLI = objRL.getListenerInfo(sName);
			//ENSURE NO NULL POINTER EXCEPTION
			if(objLI != null)
			{
				vAvailable.add(new Boolean(objLI.isAvailable()));
			}	
		}	
		//THE FIRST TWO VECTORS CONTAIN THE LISTENERS' IP ADDRESSES AND PORTS,
		//THE THIRD CONTAINS THE INFO ABOUT THEIR AVAILIBILITY.
		Vector[] vListenerInfo = new Vector[3];
		vListenerInfo[0] = vArray[0];
		vListenerInfo[1] = vArray[1];
		vListenerInfo[2] = vAvailable;
		return vListenerInfo;
	}
	else
	{
		System.out.println("No Listeners for Program : "+ sProgramName);
		return null;
	}	
}

/**
 * This method is called to obtain all the registered programs
 * @return				Vector containing the program names 
 */
public static Vector getProgramNames()
{
	Vector vProgramNames = new Vector();
	Hashtable htProgramNames = objRP.getProgramNames();
	// Null when the names file is missing or unreadable; an empty vector when it holds no names.
	// The order follows Hashtable enumeration, not registration.
	if (htProgramNames == null)return null;
	
	Enumeration objEnum = htProgramNames.keys();
	while(objEnum.hasMoreElements())
	{
		vProgramNames.add(objEnum.nextElement());
	}
//returns a list of program names from the registered programs
	return vProgramNames;
}

/**
 * This method is called to test the receiveEvent
 * @param sProgramName
 * @param objEI
 */
public void TESTRECEIVEEVENT(String sProgramName, EventInfo objEI)
{
		try
		{
			objCS.receiveEvent(sProgramName, objEI);
		}
		catch(Exception e)
		{	
			System.out.println("RMI");
			e.printStackTrace();
		}
}
}
