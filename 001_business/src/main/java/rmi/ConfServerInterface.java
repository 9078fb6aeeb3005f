package rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface through which the server hands a program's events on to a listener.
 */
public interface ConfServerInterface extends Remote
{
	public boolean receiveEvent(String sProgramName,EventInfo objEI)
		throws RemoteException;
}
