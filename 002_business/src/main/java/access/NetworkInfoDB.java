/*
 * Saves, loads and deletes the single NetworkInfo object, kept in one .NI file, through Database.
 */
package access;

import java.io.File;

import network.NetworkInfo;

public class NetworkInfoDB implements DatabaseConstants
{
	public boolean removeNetworkInfo()
	{
		File fNetworkInfo = new File(NETWORK_INFO+NETWORK_INFO_FILE_EXTENSION);
		return fNetworkInfo.delete();
	}
	
	public boolean storeNetworkInfo(NetworkInfo objNI)
	{
		Database objDB = new Database();
		try
		{
			objDB.writeObject(NETWORK_INFO+NETWORK_INFO_FILE_EXTENSION, objNI);
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	public NetworkInfo retrieveNetworkInfo()
	{
		Database objDB = new Database();
		try
		{
			// A null from readObject casts to null; a file holding another type throws
			// ClassCastException, which is caught here and also gives null.
			return (NetworkInfo) objDB.readObject(NETWORK_INFO+NETWORK_INFO_FILE_EXTENSION);
		}
		catch(Exception e)
		{
			return null;
		}
	}
}
