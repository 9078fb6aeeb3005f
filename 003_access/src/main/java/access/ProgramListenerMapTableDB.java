package access;

import java.util.Hashtable;

/**
 *  This class implements an interface between the MapTable hashtable stored in
 *  a serializable file within the database and the upper levels of the system 
 *  @see DatabaseConstants 
 */
public class ProgramListenerMapTableDB implements DatabaseConstants
{
    // interface to the serializable db
    /**
	 * This method is used when inserting a new program-listener mapping object
	 * into the mapper
	 * 
	 * @param htMapTable
	 *            The program-listener map table being written to the database
	 * @return true if the map table was successfully written to the database
	 *         else false
	 */
    public boolean storeMapTable(Hashtable htMapTable)
    {
        Database objDB = new Database();
        try
   		{
   			System.out.println("Storing Map Table : ProgramListenerMapTableDB");
   			// The whole table is rewritten to one file on every call; each mapping change in the
   			// business layer goes through here.
   			return objDB.writeObject(LISTENER_PROGRAMS_MAP+LISTENER_PROGRAMS_MAP_FILE_EXTENSION, htMapTable);
   		}
   		catch (Exception e)
   		{
   			return false;
   		}  
    }
    
     /**
      * This method returns the mapper containing the program-listener
      * mappings
      * 
      * @return collection object containing mappings else null if it could
      *         not be read
      */
     public Hashtable retrieveMapTable()
     {
        Database objDB = new Database();
         
         try
   		{
   			System.out.println("Retrieving Map Table : ProgramListenerMapTableDB");
   			// A missing or unreadable file gives null, which the caller turns into an empty table;
   			// a file holding another type throws ClassCastException, which is not caught here.
   			return (Hashtable) objDB.readObject(LISTENER_PROGRAMS_MAP+LISTENER_PROGRAMS_MAP_FILE_EXTENSION);			
   		}
   		catch (NullPointerException npe)
   		{
   			return null;
   		}  
        
     }
}
