package access;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Utility Class 
 */
public class Database implements DatabaseConstants
{
	/**
	 * This method is responsible for creating folders that are needed for
	 * program
	 */
	public void createFolders()
	{
		//this creates folder for server
		File fFolder = new File("../JLISTEN/CONFSERVER/");
		// mkdirs returns false both when the folder already exists and when it could not be
		// created, so the printed status does not tell those cases apart.
		System.out.println(fFolder.mkdirs()+"MAKE FOLDER STATUS");
	}
	
	/**
	 * This method is used to retrieve the contents of the java serializable
	 * database file as specified by the parameter and return it wrapped in an
	 * object
	 * 
	 * @param sFileName
	 *            Name of java serializable database to be retrieved
	 * @return object wrapping contents of serializable file.
	 */
	public Object readObject(String sFileName)
	{
		// A null name gives null, the same result as a missing or unreadable file, so callers
		// cannot tell "no file yet" from a failed read.
		if (sFileName == null)
		{
			return null;
		}
		// The streams close when the read ends, whether it succeeds or fails.
		try (FileInputStream objFIS = new FileInputStream(sFileName);
			ObjectInputStream objOIS =  new ObjectInputStream(objFIS))
		{
			// Only the first object in the file is read; callers cast it, so the file must hold
			// the type they expect.
			return objOIS.readObject();
		}
		catch (IOException e)
		{
			return null;
		}
		catch (ClassNotFoundException cnfe)
		{
			return null;
		}	
	}
	
	
	/**
	 * This method writes the data contained within the object into the java
	 * serializable database file as specified by the name parameter name
	 * 
	 * @param sFileName
	 *            Name of java serializable database to be written to.
	 * @param objData
	 *            Object wrapping information to be written to database file
	 * @return true if data was successfully written else false
	 */
	public boolean writeObject(String sFileName, Object objData)
	{
		// Nothing is written for a null name or null data, and any existing file is left as it
		// was.
		if (sFileName == null || objData == null)
		{
			return false;
		}
		
		// Opening the stream truncates an existing file before the new object is written; closing
		// it flushes the object to the file.
		try (FileOutputStream objFOS = new FileOutputStream(sFileName);
			ObjectOutputStream objOOS =  new ObjectOutputStream(objFOS))
		{
			objOOS.writeObject(objData);
			return true;
		}
		catch(IOException e)
		{
			return false;
		}
	}
}
