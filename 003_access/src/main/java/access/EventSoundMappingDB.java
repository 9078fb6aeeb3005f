package access;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * This class implements an interface between the EventSoundMapping Hashtables
 * stored in serializable files within the database and the upper levels of the
 * system
 * 
 * @see DatabaseConstants
 */
public class EventSoundMappingDB implements DatabaseConstants 
{	
     /**
	  * This method is used when retrieving event sound handlers for a
	  * particular program
	  * 
	  * @param sProgramName
	  *            Name of program whose event sound mapping is required
	  * @return collection object containing the event sound handler
	  *         mapping for the given program else null if program was not
	  *         found.
	  */
     public Hashtable getEventSoundHandlers(String sProgramName)
     {
        // returns the object as a hashtable
        Database objDB = new Database();
        // For program "Editor" this gives "../JLISTEN/CONFSERVER/Editor.ESM"; a null name becomes
        // the text "null".
        String sPath = EVENT_SOUND_MAPPING_FILE_PATH+sProgramName+EVENT_SOUND_MAPPING_FILE_EXTENSION;
        // A name that would lead out of the folder, such as one containing "../", is refused here,
        // before any file is touched.
        if (!isInsideMappingFolder(sPath))
        {
        	return null;
        }
        try
   		{
   			// A file holding something other than a Hashtable fails the cast, which is caught
   			// below and returned as null.
   			return (Hashtable) objDB.readObject(sPath);		
   		}
   		catch (Exception e)
   		{
   			return null;
   		}  
     }
	
     /**
	  * This method is used when writing the event sound handlers of a
	  * program to the database
	  * 
	  * @param htEventSoundHandler The program and event sound handler mapping
	  *            being inserted for a program
	  * @param sProgramName Name of the program whose event sound handlers are
	  *            stored
	  * @return true if program was stored.
	  */
     public boolean storeEventSoundHandlers(Hashtable htEventSoundHandler, String sProgramName)
     {
        Database objDB = new Database();
        String sPath = EVENT_SOUND_MAPPING_FILE_PATH+sProgramName+EVENT_SOUND_MAPPING_FILE_EXTENSION;
        if (!isInsideMappingFolder(sPath))
        {
        	return false;
        }
          
        try
   		{
   			return objDB.writeObject(sPath,htEventSoundHandler);
   		}
   		catch (Exception e)
   		{
   			return false;
   		}  
     }
     
     /**
	  * This method is responsible for removing the event sound files
	  * 
	  * @param sProgramName
	  *            Name of the program for which the files have to be removed
	  * @return true if deleted
	  */
     public boolean removeEventSoundHandler(String sProgramName)
     {
     	String sPath = EVENT_SOUND_MAPPING_FILE_PATH+sProgramName+EVENT_SOUND_MAPPING_FILE_EXTENSION;
     	if (!isInsideMappingFolder(sPath))
     	{
     		return false;
     	}
     	File fEventSoundMappingPath = new File(sPath);
     	// delete returns false when the file does not exist, so a program without a mapping file
     	// reports false.
     	return fEventSoundMappingPath.delete();
     }	

     /**
      * Checks that the given path resolves to a location within the event
      * sound mapping folder
      * 
      * @param sPath path of the event sound mapping file
      * @return true if the path lies within the event sound mapping folder
      */
     private boolean isInsideMappingFolder(String sPath)
     {
     	try
     	{
     		// The trailing separator requires a child of the folder; without it a sibling folder
     		// such as "CONFSERVERX" would also pass the prefix test.
     		String sBase = new File(EVENT_SOUND_MAPPING_FILE_PATH).getCanonicalPath() + File.separator;
     		// Canonical paths resolve "..", "." and symbolic links before comparing, so the test
     		// works on the real location.
     		return new File(sPath).getCanonicalPath().startsWith(sBase);
     	}
     	catch (IOException e)
     	{
     		// A path that cannot be resolved counts as outside, and the caller refuses it.
     		return false;
     	}
     }
}
