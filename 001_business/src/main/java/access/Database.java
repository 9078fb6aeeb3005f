package access;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**This class handles the data files*/
public class Database implements DatabaseConstants{
	/**constructor*/
	public Database() {
	}
	
	/** function to create folder where network configuration information will be stored if not already present in this machine */	
	public void createFolders() {
		// The path is relative, so the folder lands relative to the working directory. mkdirs also
		// creates missing parents, and it does nothing if the folder already exists.
		File fFolder = new File("../../JLISTEN/AURALISER/JL_NETWORK_INFO");
		fFolder.mkdirs();
	}

	/** function to read the inputted file and return the Object if the file is successfully read and null otherwise */
	public Object readObject(String sFileName) {
		// A null name returns null, the same as a read failure, so callers cannot tell the two
		// apart.
		if (sFileName == null) return null;
		try {
			FileInputStream objFIS = new FileInputStream(sFileName);
			ObjectInputStream objOIS = new ObjectInputStream(objFIS);
			Object objData = objOIS.readObject();
			objOIS.close();
			return objData;
		} catch (IOException e) {
			return null;
		} catch (ClassNotFoundException cnfe) {
			return null;
		}
	}

	/** function to write the inputted object data into a file and return true if successful and false otherwise */
	public boolean writeObject(String sFileName, Object objData) {
		// A null name or null object writes nothing and returns false.
		if ((sFileName == null) || (objData == null)) return false;
		try {
			File fFile = new File(sFileName);
			// Any existing file is removed first. The delete result is ignored, so a missing file
			// is fine.
			fFile.delete();
			FileOutputStream objFOS = new FileOutputStream(sFileName);
			ObjectOutputStream objOOS = new ObjectOutputStream(objFOS);
			objOOS.writeObject(objData);
			objOOS.close();
		} catch (IOException e) {
			return false;
		}
		return true;
	}

}
