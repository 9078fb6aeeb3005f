package rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * Remote interface through which the Auraliser registers the programs it has auralised.
 */
public interface AuralizerInterface extends Remote
{
	public boolean registerAuralizedProgram(String sProgramName,Hashtable htEventSoundMapping)
		throws RemoteException;
	public boolean unRegisterAuralizedProgram(String sProgramName)
		throws RemoteException;
}
