package rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface through which an instrumented program sends its events to the server.
 */
public interface ExecPlatformInterface extends Remote
{
	public void receiveEvent(String sProgramName,EventInfo objEI)
		throws RemoteException;
}
