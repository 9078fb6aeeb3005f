package network;

import access.DatabaseConstants;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.StringTokenizer;

/*  Holds the network information (IP Address and port), stored in a configuration file
 */
public class ConfigurationServerInfo implements DatabaseConstants
{
	private String sIPAddress;
	private String sPort;

	/**
	 * Resolved against the process working directory, so the file location depends on where the
	 * program is started.
	 */
	private final String sConfigurationPath = "../../JLISTEN/AURALISER/JL_NETWORK_INFO/" + "config.txt";
	private File fConfig = null;

	/*  Creates the configuration file if it is missing,
		otherwise reads the IP Address and port from it.
	 */
	public ConfigurationServerInfo()
	{
		try
		{
			fConfig = new File(sConfigurationPath);

			if( !fConfig.exists())
			{
				// A newly created file is empty, so the address and port stay null until
				// setNetworkInfo writes them.
				fConfig.createNewFile();
			}
			else // File is already exist then read from file
			{
				// Only the first 20 characters are read, so the stored "address:port:" text must
				// fit in 20 characters.
				char cBuffer[] = new char[20];
				FileReader frConfig = new FileReader(fConfig);

				//Control is in try block, so catch the exception
				int iReadStatus = frConfig.read(cBuffer);
				frConfig.close();

				if(iReadStatus == -1)
				{
					System.out.println("Instrumentor failed loading Network Info");
				}

				// Only the characters read are parsed: an empty file leaves the address and port null.
				String sBuffer = new String(cBuffer, 0, Math.max(iReadStatus, 0));
				StringTokenizer stToken = new StringTokenizer(sBuffer,":");

				sIPAddress = stToken.nextToken();
				sPort = stToken.nextToken();
			}

		}
		catch(Exception e){ System.out.println("Configuration Info Exception");};
	}

	/* Method returns the IP Address.
	 */
	public String getIPAddress() {  return sIPAddress; }

	/* This will set the IP address.
	 */
	public void setIPAddress(String sIPAddress) { this.sIPAddress = sIPAddress; }


	/*  return the port
	 */
	public String getPort(){ return sPort; }

	/* This will set the Port number.
	 */
	public void setPort(String sPort) { this.sPort = sPort; }


	/*  this method will write the network info to the file, for further use
	 */

	public void setNetworkInfo(String sIPAddress,String sPort)
	{

		this.sIPAddress = sIPAddress;
		this.sPort = sPort;

		FileWriter fwConfig = null;

		try
		{

			System.out.println("Configuraiton Path : " + sConfigurationPath);

			// Replaces the whole file. The trailing ':' separates the port from the zero padding
			// when the file is read back.
			fwConfig = new FileWriter(sConfigurationPath);

			fwConfig.write(this.sIPAddress);
			fwConfig.write(":");
			fwConfig.write(this.sPort);
			fwConfig.write(":");

			fwConfig.close();

		}
		catch(Exception e){ System.out.println("Exception Occurred while setting Network Information "); }
	}

	/*  This method returns the network info.
		Array of string is used, as index 0 contains IP Address, whereas Index 1 contains port..
	 */

	public String[] getNetworkInfo()
	{
		String[] sInfo = new String[2];
		sInfo[0] = sIPAddress;
		sInfo[1] = sPort;
		return sInfo;
	}
}
;
