package access;

import java.util.Hashtable;

/**
 * This class implements an interface to the Registered Program Names stored in
 * a serializable file within the database and the upper levels of the system
 * 
 * @see DatabaseConstants
 */
public class RegisteredProgramsDB implements DatabaseConstants 
{   
     /**
	  * This method is used when storing the registered program hashtable into
	  * the database file.
	  * 
	  * @param htProgramName
	  *            HashTable containing program names to be inserted
	  * @return true if storing was successful
	  */
     public boolean storeProgramNames(Hashtable htProgramName)
     {
        Database objDB = new Database();
         
        try
   		{
   			// The whole table of program names replaces the file on each call.
   			return objDB.writeObject(REGISTERED_PROGRAMS_PATH+REGISTERED_PROGRAMS_FILE_EXTENSION, htProgramName);
   		}
   		catch (Exception e)
   		{
   			return false;
   		}  
      
     } 
      
     /**
	  * This method is used when retrieving the hashtable containing the names
	  * of the registered programs from the database
	  * 
	  * @return collection object containing registered program names else null
	  */
     public Hashtable retrieveProgramNames()
     {
        Database objDB = new Database();
        // returns the object as a hashtable
         
         try
   		{
   			// Read afresh from disk on every call; null when the file is missing or unreadable,
   			// and ClassCastException when it holds another type.
   			return (Hashtable) objDB.readObject(REGISTERED_PROGRAMS_PATH+REGISTERED_PROGRAMS_FILE_EXTENSION);			
   		}
   		catch (NullPointerException npe)
   		{
   			return null;
   		}  
        
     }  
}
