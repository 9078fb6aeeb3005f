package rmi;

import java.io.BufferedReader;
import java.io.FileReader;
import java.rmi.Naming;
import java.util.StringTokenizer;

/**
 * Connection of an instrumented program to the Configuration Server. FileManager ships this source
 * into the program's rmi folder with config.txt ("address:port:"), EventInfo and the remote
 * interfaces; the constructor patch connects and every event patch sends through the reference.
 */
public class Connection
{
	/**
	 * Relative to the working directory: the program runs from its decorated folder.
	 */
	private static final String sConfigurationPath = "rmi/config.txt";

	private static ExecPlatformInterface objEPI = null;

	/** looks up EXECPLATFORM_SERVER at the address and port stored in rmi/config.txt */
	public static boolean connectConfServer()
	{
		try
		{
			BufferedReader brConfig = new BufferedReader(new FileReader(sConfigurationPath));
			StringTokenizer stToken = new StringTokenizer(brConfig.readLine(), ":");
			brConfig.close();

			objEPI = (ExecPlatformInterface) Naming.lookup("rmi://" + stToken.nextToken() + ":" + stToken.nextToken() + "/EXECPLATFORM_SERVER");
			return true;
		}
		catch (Exception e)
		{
			System.out.println("Exception at ExecPlatform Interface Communicator");
			return false;
		}
	}

	/** returns the server looked up by connectConfServer, or null before it has connected */
	public static ExecPlatformInterface getConnectionReference()
	{
		return objEPI;
	}
}
