/*
 * Declares the Java RMI remote contract, where each method can throw RemoteException, for
 * registering and unregistering programs and listeners and for listener login and logout, each
 * call identified by IP address and port strings.
 */
package rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

public interface ListenerInterface extends Remote
{
	public Hashtable registerProgram(String sProgId,String sIPAddress,String sPort)
		throws RemoteException;
	public boolean unRegisterProgram(String sProgId,String sIPAddress,String sPort)
		throws RemoteException;
	public boolean registerListener(String sIPAddress,String sPort)
		throws RemoteException;
	public boolean unRegisterListener(String sIPAddress,String sPort)
		throws RemoteException;
	public Vector loginListener(String sIPAddress,String sPort)
		throws RemoteException;
	public boolean logoutListener(String sIPAddress,String sPort)
		throws RemoteException;
}
