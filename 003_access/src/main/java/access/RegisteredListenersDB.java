package access;

import java.util.Hashtable;

/**
 * This class implements an interface between the Listeners stored in a
 * serializable file within the database and the upper levels of the system
 * 
 * @see DatabaseConstants
 */
public class RegisteredListenersDB implements DatabaseConstants 
{
     /**
	  * This method is used when storing the listener information into
	  * serializable file
	  * 
	  * @param htListenerInfo
	  *            Contains the listener information that needs to be written
	  *            to database
	  * @return boolean true is successfully written
	  */
     public boolean storeListeners(Hashtable htListenerInfo)
     {
        Database objDB = new Database();
         
         try
   		{
   			// The table is keyed by IP address followed by port and is overwritten as a whole on
   			// each call.
   			return objDB.writeObject(LISTENER_PATH+LISTENER_FILE_EXTENSION, htListenerInfo);
   		}
   		catch (Exception e)
   		{
   		    return false;
   		}  
         
     }
      
     /**
	  * This method is used when retrieving the Hashtable of listeners from the
	  * serializable file
	  * 
	  * @return Hashtable containing all listeners
	  */
     public Hashtable retrieveListeners()
     {
        Database objDB = new Database();
        // returns the object as a hashtable
         
         try
   		{
   			// Null on first run or when the file cannot be read; the caller then starts with an
   			// empty table.
   			return (Hashtable) objDB.readObject(LISTENER_PATH+LISTENER_FILE_EXTENSION);			
   		}
   		catch (NullPointerException npe)
   		{
   			return null;
   		}       
     }
}
