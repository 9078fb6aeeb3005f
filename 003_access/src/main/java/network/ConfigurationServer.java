/*
 * Provides one remote object that serves auralizer, execution-platform and listener clients, and
 * hands their registration calls to the static methods of ConfigurationManager. initialise loads
 * the saved host and port through Database and binds this same object under three registry names
 * at that address; setNetworkInfo changes, saves and rebinds them. When a listener logs in, the
 * server looks up a callback stub on the listener's own host and caches it in
 * htListenerConnections under the IP joined to the port. receiveEvent asks ConfigurationManager
 * for a program's listeners, and multicast forwards the event to each available one through those
 * cached stubs, so delivery relies on an earlier successful loginListener.
 */
package network;

import access.Database;
import access.DatabaseConstants;

import business.ConfigurationManager;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Vector;

import rmi.AuralizerInterface;
import rmi.ConfServerInterface;
import rmi.EventInfo;
import rmi.ExecPlatformInterface;
import rmi.ListenerInterface;

public class ConfigurationServer extends UnicastRemoteObject 
        implements  DatabaseConstants,
                    AuralizerInterface,
		    		ListenerInterface,
					ExecPlatformInterface
{
    /**
     * Holds the host and port under which this object registers. It stays null until initialise
     * runs, so getNetworkInfo, setNetworkInfo and the bind methods need initialise to be called
     * first.
     */
    NetworkInfo  objNI   = null;
    ConfServerInterface objCSI =null;   
    Hashtable  htListenerConnections = null; 
        
    /**
     * The implicit UnicastRemoteObject constructor exports this object for remote calls, which is
     * why construction can throw RemoteException.
     */
    public ConfigurationServer()throws RemoteException
    {  
        htListenerConnections = new Hashtable();     
    } 

    public boolean initialise()
    {      
        // If no stored info can be read, an empty NetworkInfo is kept so that setNetworkInfo can
        // fill it in later. In that case false is returned and no binding is attempted.
        if((objNI = retrieveNetworkInfo()) ==null)
        {
            objNI = new NetworkInfo();
            return false;
        }

        // The && chain stops at the first registration that fails, so any later names stay
        // unbound. All three names refer to this same object.
        if(initialiseAuraliserServer()      &&
            initialiseExecPlatformServer()  &&
            initialiseListenerServer()
            )
        {
            System.out.println("Configuation Server Initialsed");
            return true;
        }
        else
        {
            System.out.println("Configuration Server Not Initialised");
            return false; 
        }
    }

    public String[] getNetworkInfo()
    {
        return this.objNI.getNetworkInfo();
    }

    public boolean setNetworkInfo(String sIPAddress, String sPortNo)
    {
        // The in-memory values change before the save, so objNI keeps the new address even if
        // storing fails. Rebinding happens only after a successful save.
        objNI.setConfServerIPAddress(sIPAddress);
        objNI.setConfServerPortNo(sPortNo);

        System.out.println(objNI.getConfServerIPAddress());
        System.out.println(objNI.getConfServerPortNo());
        if(storeNetworkInfo()==true)
        {
            if(initialiseAuraliserServer()      &&
                initialiseExecPlatformServer()  &&
                initialiseListenerServer()
               )
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    //connects back to the listener  i.e communicate back request
	public boolean establishConnection(String sIPAddress, String sPortNo)
	{
		try
		{
			// Looks up CONF_SERVER_EVENT_RECEIVER in the registry on the listener's own host and
			// port, so the listener must already have bound its receiver there before it logs in.
			ConfServerInterface objCSI =
				(ConfServerInterface)Naming.lookup("rmi://"+
											sIPAddress+":"+sPortNo+"/CONF_SERVER_EVENT_RECEIVER");
            // The key has no separator between IP and port, and multicast and logoutListener build
            // it the same way. put replaces any older stub stored under the same key.
            htListenerConnections.put(sIPAddress.concat(sPortNo),objCSI);                                           
			return true; 
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Exception at Cofiguration Server Interface Communicator");
			return false;
		}
	}

    public boolean storeNetworkInfo()
    {
        Database objDB = new Database();
        // Writes objNI under the name made from NETWORK_INFO plus its file extension.
        // retrieveNetworkInfo reads back the same name.
        return objDB.writeObject(NETWORK_INFO+NETWORK_INFO_FILE_EXTENSION,objNI);        
    }

    public NetworkInfo retrieveNetworkInfo()
    {
        Database objDB = new Database();
        try
        {
            // Any failure here becomes null, including a stored object that is not a NetworkInfo,
            // and initialise treats null as missing configuration.
            return (NetworkInfo)objDB.readObject(NETWORK_INFO+NETWORK_INFO_FILE_EXTENSION);
        }
        catch(Exception e)
        {
            System.out.println("Retrieval of Network Information Failed");
            return null;
        }

    }

    
    public boolean initialiseListenerServer()
    {
        try
        {
            System.out.println(objNI.getConfServerIPAddress()+":"+
                                objNI.getConfServerPortNo());
            // rebind replaces whatever is already bound under the name, so calling this again
            // after setNetworkInfo registers the object again instead of failing on an existing
            // binding.
            Naming.rebind("rmi://"+objNI.getConfServerIPAddress()+":"+
                                    objNI.getConfServerPortNo()+"/LISTENER_SERVER",
                                    this);

            System.out.println("Listener Server initialised");
            return true;
        }
        catch(Exception ce)
        {
            System.out.println("Error in Listener Server Registration");
            return false;
        }        
    }

    public boolean initialiseAuraliserServer()
    {
        try
        {            
            Naming.rebind("rmi://"+objNI.getConfServerIPAddress()+":"+
                                    objNI.getConfServerPortNo()+"/AURALISER_SERVER", this);
            return true;
        }
        catch(Exception ce)
        {
            ce.printStackTrace();
            System.out.println("Error in Auraliser Server Registration");
            return false;
        }
    }

    public boolean initialiseExecPlatformServer()
    {
        try
        {            
            Naming.rebind("rmi://"+objNI.getConfServerIPAddress()+":"+
                                    objNI.getConfServerPortNo()+"/EXECPLATFORM_SERVER", this);
            return true;
        }
        catch(Exception ce)
        {
            System.out.println("Error in ExecPlatform Server Registration");
            return false;
        }
    }

    //implementing AuralizerInterface
    public boolean registerAuralizedProgram(String sProgramName,
                                Hashtable  htEventSoundMapping)
                                throws RemoteException
    {
        return ConfigurationManager.registerAuralisedProgram(sProgramName,
                                                             htEventSoundMapping);
    }
    public boolean unRegisterAuralizedProgram(String sProgramName)
                throws RemoteException
    {
        return ConfigurationManager.unRegisterAuralisedProgram(sProgramName);
    }

    public void receiveEvent(String sProgramName, EventInfo objEI)
                throws RemoteException
    {                
        System.out.println("Event Received at Configuration Server");

        // A non-null result is an array of Vectors that multicast reads by index. Null means no
        // listener is registered for this program.
        Vector vArray[] =ConfigurationManager.getListeners(sProgramName);
        if(vArray != null)  //if there is any listener registered with configuration server
        { 
            multicast(vArray,sProgramName,objEI);
        }
        else
        {
            System.out.println("No Listeners to send Event");
        }
    }

    //implementing ExecPlatformInterface
    public Hashtable registerProgram(String sProgramName,
                                   String sIPAddress,
                                   String sPort)
                                   throws RemoteException
    {
        return ConfigurationManager.registerProgramForListener(sProgramName,
                                                              sIPAddress,
                                                              sPort);
    }

    public boolean unRegisterProgram(String sProgramName,
                                     String sIPAddress,
                                     String sPort)   
                                     throws RemoteException
    {
    return ConfigurationManager.unRegisterProgramForListener(sProgramName,
                                                             sIPAddress,
                                                             sPort); 
    }

	public boolean registerListener(String sIPAddress, String sPort)
					throws RemoteException
	{
        System.out.println("Listener Registration:  "+sIPAddress+" : "+sPort);
		return ConfigurationManager.registerListener(sIPAddress,sPort);         
	}
  	public boolean unRegisterListener(String sIPAddress, String sPort)
                     throws RemoteException
    {
		return ConfigurationManager.unRegisterListener(sIPAddress,sPort);         
    }

    public Vector loginListener(String sIPAddress, String sPort)  
                    throws RemoteException //here login meas determining avaialability and connecting back from a host
    {
        System.out.println("Listener Logging In : "+sIPAddress+" : "+sPort);
        
        // A null program list is replaced by an empty Vector. As a result, null is returned only
        // when the connection back to the listener fails.
        Vector vProgramList = ConfigurationManager.login(sIPAddress,sPort);
        
        if(vProgramList==null)
        {
            System.out.println("No Programs registered at Configuration Server");
            vProgramList = new Vector();
        }

        // The connection back is made only after ConfigurationManager.login has run, and a failure
        // here makes the caller receive null.
        if(establishConnection(sIPAddress,sPort)==false)
        {
            System.out.println("Establish Connection back to listener : Failed");
            return null;
        }
        else
        {
            System.out.println("Establish Connection back to Listener : Success");
            return vProgramList;
        }
        
    }

    public boolean logoutListener(String sIPAddress, String sPort)
                     throws RemoteException 
    {
        System.out.println("Listener Logs out : "+sIPAddress+" : "+sPort);
        
        // The cached stub is dropped before ConfigurationManager.logout is called. Removing a key
        // that is not present does nothing.
        htListenerConnections.remove(sIPAddress.concat(sPort));
        return ConfigurationManager.logout(sIPAddress,sPort);
    }

    /**
     * Reads three parallel Vectors. Entries at index 0 and 1 are strings joined into the
     * connection key, and index 2 holds a Boolean availability flag. The loop length comes from
     * index 0, so the other two need at least as many entries.
     */
    public void multicast(Vector vListenerInfo[],String sProgramName,
                            EventInfo objEI)
    {  
        for(int iLoop=0;iLoop<vListenerInfo[0].size();iLoop++)
        {
            String sName = ((String)vListenerInfo[0].get(iLoop)).concat(
            ((String)vListenerInfo[1].get(iLoop)));

            boolean bAvailable = ((Boolean)vListenerInfo[2].get(iLoop)).booleanValue();

            // Listeners marked unavailable are skipped without looking up any stub.
            if(bAvailable == true)
            {
                ConfServerInterface objCSI = (ConfServerInterface)htListenerConnections.get(sName); 

                try
                {
                   // Each listener is called in turn on this thread, so a slow listener delays the
                   // ones after it.
                   objCSI.receiveEvent(sProgramName,objEI);
                }
                catch(RemoteException re)
                {
                    // A remote failure for one listener is logged and the loop moves on, so
                    // delivery to the other listeners continues.
                    System.out.println("Remote Exception while sending events to Listener");
                    re.printStackTrace();
                    continue;
                }
                catch(Exception e)
                {
                    // Any other exception is logged together with the stub found under this key,
                    // and the loop likewise goes on to the next entry.
                    System.out.println("Exception at Configuration Server : NOT Remote Exception");
                    System.out.println("---------------------------------------------");
                    System.out.println("OBJECT=  "+objCSI);
                    System.out.println("---------------------------------------------");
                    e.printStackTrace();
                }
            }//if(bAvailable == true)
        } 
    }
}
