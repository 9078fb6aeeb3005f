package business;

import access.Database;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.rmi.PortableRemoteObject;

import network.ConfigurationServerInfo;

import query.Parse;

import rmi.AuralizerInterface;

/**This is the main class connecting the GUI with business logic.
 * It handles the decoration algorithm as per statuses.This class coordinates
 * the other business classes to successfully implement the required functionality.*/

public class AuralizerManager {
	
	private AuralizerInterface objAI;
	private ConfigurationServerInfo objCSI = null;
	private LSLCreator objLSLCreator = null;
	private FileManager objFM = null;
	private Hashtable htLSLTokens = null;
	private EventSoundMappingGenerator objESMG = null;


	/** constructor */	
	public  AuralizerManager(){
		// The network info folder is created before the other helpers are built.
		Database objDB = new Database ();
		objDB.createFolders();
		objCSI = new ConfigurationServerInfo ();
		objLSLCreator = new LSLCreator ();
		objFM = new FileManager ();
		htLSLTokens = new Hashtable ();
    }

	/** function to connect the configuration interface and statuses */
	private boolean connectConfServer() {
		try {
			System.out.println(objCSI.getIPAddress() + ":"+objCSI.getPort());
			objAI = (AuralizerInterface) PortableRemoteObject.narrow(Naming.lookup("rmi://"+objCSI.getIPAddress()+":"+objCSI.getPort()+"/AURALISER_SERVER"),AuralizerInterface.class);
			if (objAI != null) {
				return true;
			}
			System.out.println("AURALIZER NOT CONNECTED");
			return false;
		}
		catch (Exception e) {
			System.out.println("Exception at AURALISER Interface Communicator");
			return false;
		}
	}

	/** function to generate the event-sound mappings using a auralized program name and list of instrumentation tokens */
	public void generateEventSoundMappings(String sProgramName, Vector vLSLTokens) {
		// Each call replaces the generator, so getEventSoundMappings sees only the latest one.
		// objESMG is null until this has run once.
		objESMG = new EventSoundMappingGenerator ();
		objESMG.setProgramName(sProgramName);
		objESMG.generateEventSoundMappings(vLSLTokens);
	}
	
	/** function to return the event-sound mappings for the given auralized program name */
	public Hashtable getEventSoundMappings(String sProgramName) {
		return objESMG.getEventSoundMappings(sProgramName);
	}

	/** function to communicate the auralized program name and the respective mappings to auralizer engine */
	public boolean registerAuralizedProgram(String sProgramName, Hashtable htEventSoundMapping) {
		// A fresh lookup runs on every registration, and a failed one fails the registration.
		if (!connectConfServer()) {
			return false;
		}
		try {
			return objAI.registerAuralizedProgram(sProgramName,htEventSoundMapping);
		}
		catch (RemoteException re) {
			System.out.println("remote exception REGISTER AURALISER");
			return false;
		}	
	}

	/** function to communicate the request to unregister the given auralized program name to the auralizer engine */
	public boolean unRegisterAuralizedProgram(String sProgramName) {
		// No lookup happens here, so objAI must already have been set by registerAuralizedProgram.
		try {
			return objAI.unRegisterAuralizedProgram(sProgramName);
		}
		catch (RemoteException re) {
			System.out.println("remote exception UNREGISTER AURALISER");
			return false;
		}	
		
	}

	/** function to set the network infomration for auralizer */
	public void setNetworkInfo(String sIPAddress, String sPort) {
		objCSI.setNetworkInfo(sIPAddress, sPort);
	}

	/** function to get the network information for auralizer */
	public String[] getNetworkInfo() {
		return objCSI.getNetworkInfo();
	}

	/** function to return the list of user defined events available in auralizer */
	public String[] getEvents() {
		return objLSLCreator.getEvents();
	}

	/** function to return the list of scopes */
	public String[] getScopes() {
		return objLSLCreator.getScopes();
	}

	/** function to return the names of the instruments available in auralizer */
	public Vector getInstrumentNames() {
		return objLSLCreator.getInstrumentNames();
	}

	/** function to retrieve the given java file and return the list of tokens to be instrumented */
	public String[] getLSLBodyTemplate(String sJavaFileName) {
		return objLSLCreator.getLSLBodyTemplate(sJavaFileName);
	}
	
	/** function to return the javacode statement equivalent to the instrumentation tokens */
	public String createLSLStatement(LSLTokens objTokens) {
		return objLSLCreator.createLSLStatement(objTokens);
	}

	/** function to create the instrumented java file of the given java filename */
	public boolean decorate(String sJavaFileName, String sJavaFilePath, Vector vLSLTokens) {
		Decorator objDecorator = new Decorator ();
		// The parsed, decorated tree is handed to FileManager. This method returns true in every
		// case that does not throw.
		Parse objParse = objDecorator.decorate(sJavaFileName, sJavaFilePath, vLSLTokens);
		objFM.createInstrumentedPackage(sJavaFileName,objParse);
		return true;
	}

	/** function to store the custom code to the respective classes in the given java file */
	public boolean storeLSLFile(String[] sLSL, String sJavaFileName) {
		return objFM.storeLSLFile(sLSL, sJavaFileName);
	}

	/** function to create a LSLTokens object using the properties of instruments built by default in auralizer */
	public LSLTokens createLSLToken(String sPackage, String sClass, String sMethod, Vector vMethodScopeParameters, String sKeyword, String sIdentifier, boolean bActivity, String sInstrument, Vector vParameters, int iNote) {
		return new LSLTokens(sPackage, sClass, sMethod, vMethodScopeParameters, sKeyword, sIdentifier, bActivity, sInstrument, vParameters, iNote);
	}
	
	/** function to create a LSLTokens object using the properties of instruments built by user in auralizer */
	public LSLTokens createLSLToken(String sPackage, String sClass, String sMethod, Vector vMethodScopeParameters,String sKeyword, String sIdentifier, Vector vValues,boolean bActivity,Vector vInstrument,Vector vParameters,Vector vNote,int iDataType,String sPatchMethod) {
		return new LSLTokens(sPackage, sClass, sMethod, vMethodScopeParameters,sKeyword, vValues,bActivity, vInstrument, vParameters, vNote,iDataType,sPatchMethod,sIdentifier);				
	}

	/** function to store the list of LSLTokens of the given java filename */
	public boolean storeLSLTokens(String sJavaFileName, Vector vLSLTokens) {
		Database objDB = new Database ();
		try {
			// The cache is updated before the write, and the write's result is returned. The same
			// name serves as both cache key and output file.
			htLSLTokens.put(sJavaFileName, vLSLTokens);
			return objDB.writeObject(sJavaFileName, vLSLTokens);
		}
		catch (Exception e) {
			System.out.println("NULL LSL TOKENS");
			return false;
		}
	}

	/** function to retrieve and return a list of LSLTokens from the given filename */
	public Vector retrieveTokens(String sJavaFileName) {
		Database objDB = new Database ();
		try {
			// A null from readObject passes the cast. A file holding another type ends in the
			// catch and returns null.
			return (Vector)objDB.readObject(sJavaFileName);
		}
		catch (Exception e) {
			System.out.println("NULL LSL TOKENS");
			return null;
		}
	}
	
	/** function to get the list of LSLTokens for the given java filename */
	public Vector getLSLTokens(String sJavaFileName) {
		try {
			// A name that was never stored gives null. A cached value of another type ends in the
			// catch, which also returns null.
			return (Vector)htLSLTokens.get(sJavaFileName);
		}
		catch (Exception e) {
			System.out.println("LSL TOKEN NOT FOUND");
			return null;
		}
	}

}
