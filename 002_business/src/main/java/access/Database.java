/*
 * Stores and loads Java-serialized objects as files, and creates or clears the listener's program
 * folders on disk. readObject and writeObject report I/O failures as null or false instead of
 * throwing, so callers test the result. deleteFolders empties and removes the two program folders
 * before the listener folder that contains them.
 */
package access;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Database implements DatabaseConstants
{

    /**
     * mkdirs also creates missing parents, so the shared listener directory appears with the first
     * folder; folders that already exist are left as they are.
     */
    public void createFolders()
    {
        File fFolder = new File(LISTENER_PROGRAMS);
        fFolder.mkdirs();
        
        fFolder = new File(RECORDED_PROGRAM);
        fFolder.mkdirs();
    }

    /**
     * File.delete removes only files and empty directories, so each folder's files are deleted
     * first; nested subfolders are not descended into.
     */
    public void deleteFolders()
    {        
        File fFolder = new File(LISTENER_PROGRAMS);
        
        File[] fArray = fFolder.listFiles();
        
        System.out.println("FILE"+fArray);
        
        // listFiles returns null when the folder is missing, and the null test in the loop
        // condition skips that folder.
        for(int i=0;fArray != null && i<fArray.length;i++)
        {
            System.out.println("file delete: "+fArray[i].getName());
            
            fArray[i].delete();
        }
        
        fFolder.delete();
        
        fFolder = new File(RECORDED_PROGRAM);
        
        fArray = fFolder.listFiles();
        
        System.out.println("FILE"+fArray);
        
        for(int i=0;fArray != null && i<fArray.length;i++)
        {
            System.out.println("=======22====FILE");
            
            fArray[i].delete();
        }
        
        fFolder.delete();
        
        // The listener folder is handled last because the two subfolders removed above are inside
        // it; its remaining files are deleted, then the folder itself.
        fFolder = new File(LISTENER_DIRECTORY_PATH);
        
        fArray = fFolder.listFiles();
        
        System.out.println("FILE"+fArray);
        
        for(int i=0;fArray != null && i<fArray.length;i++)
        {
            System.out.println("=======22====FILE");
            
            fArray[i].delete();
        }
        
        fFolder.delete();
    }

    
    /**
     * Running this class directly wipes all stored listener data.
     */
    public static void main(String[] args) 
    {
         Database db = new Database();
        
        db.deleteFolders();
    }
    
    /**
     * Returns only the first object in the file; a null name, missing or unreadable file, or
     * unloadable class all give null.
     */
    public Object readObject(String sFileName)
	{
		if(sFileName == null)
			return null;
		try
    	{
    		FileInputStream objFIS = new FileInputStream(sFileName);
    		try
    		{
    			ObjectInputStream objOIS = new ObjectInputStream(objFIS);
    			return objOIS.readObject();
    		}
    		finally
    		{
    			// The file handle is released even when deserialization throws.
    			objFIS.close();
    		}
    	}
    	catch(IOException e)
    	{
			return null;
    	}
		catch(ClassNotFoundException cnfe)
    	{
			return null;
    	}
	}

	/**
	 * Returns false for a null argument or on any I/O failure, including a parent folder that does
	 * not exist yet.
	 */
	public boolean writeObject(String sFileName, Object objData)
	{
		if(sFileName == null || objData	==	null)
			return false;
		try
		{
			File fFile = new File(sFileName);
                        fFile.delete();
                        
			FileOutputStream objFOS = new FileOutputStream(sFileName);
			
			try
			{
				ObjectOutputStream objOOS = new ObjectOutputStream(objFOS);
				objOOS.writeObject(objData);
				// Closing the object stream flushes its buffered bytes to the file before the
				// finally block closes the file stream.
				objOOS.close();
			}
			finally
			{
				objFOS.close();
			}
			return true;
		}
		catch(IOException e)
		{
			return false;
        }
	}
    
    
}
