/*
 * Keeps one serialized ProgramHandler per program name, each in its own file under the programs
 * folder, and a separate list file with the saved program names. Names are inserted into the file
 * path unchanged, so the same name must be used to store, retrieve and remove a handler. The
 * remove methods also delete the recorded-program list and per-program recorded files.
 */
package access;

import business.ProgramHandler;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RegisteredProgramsDB implements DatabaseConstants
{
    public boolean storeProgramHandler(String sProgramName, ProgramHandler objPH)
    {
        Database objDB = new Database();
        try
        {
            // For name Demo this writes ../JLISTEN/LISTENER/JL_PROGRAM_INFO/Demo.LSS.
            objDB.writeObject(LISTENER_PROGRAMS+sProgramName+LISTENER_PROGRAMS_FILE_EXTENSION, objPH);
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
    }
    
    public ProgramHandler retrieveProgramHandler(String sProgramName)
    {
        Database objDB = new Database();
        try
        {
            // A missing file returns null with no message; only a failed cast reaches the catch
            // and prints one.
            return (ProgramHandler) objDB.readObject(LISTENER_PROGRAMS+sProgramName+LISTENER_PROGRAMS_FILE_EXTENSION);
        }
        catch(Exception e)
        {
            System.out.println("Exception occured while retrieving Program Handlers for Program : "+sProgramName);
            return null;
        }
    }
    
    public boolean removeProgramHandler(String sProgramName)
    {
        File fProgramHandler = new File(LISTENER_PROGRAMS+sProgramName+LISTENER_PROGRAMS_FILE_EXTENSION);
        // Returns false when no such file exists.
        return fProgramHandler.delete();
    }

    /**
     * Only the table's keys are saved; the values are dropped, and the key order follows the
     * Hashtable enumeration rather than insertion order. A null table throws NullPointerException
     * before the try.
     */
    public boolean storeProgramNames(Hashtable htProgramName)
    {
        Enumeration objKeys = htProgramName.keys();
        Vector vProgramNames = new Vector();
        
        while( objKeys.hasMoreElements() )
            vProgramNames.add(objKeys.nextElement());
        
        Database objDB = new Database();
        try
        {
            objDB.writeObject(PROGRAMS_LIST+PROGRAMS_LIST_FILE_EXTENSION, vProgramNames);
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
    }
    
    public Vector retrieveProgramNames()
    {
        Database objDB = new Database();
        try
        {
            // Returns null when the list file is missing; only NullPointerException is caught
            // here, so a file holding a non-Vector object throws ClassCastException to the caller.
            return  (Vector) objDB.readObject(PROGRAMS_LIST+PROGRAMS_LIST_FILE_EXTENSION);
        }
        catch(NullPointerException npe)
        {
            return null;
        }        
    }
    
    public boolean removeProgramList()
    {
        File fRecordedProgramList = new File(PROGRAMS_LIST+PROGRAMS_LIST_FILE_EXTENSION);
        return fRecordedProgramList.delete();
    }
    
    public boolean removeRecordedProgramlist()
    {
        File fRecordedRecordedProgramList = new File(RECORDED_PROGRAMS_LIST+RECORDED_PROGRAMS_LIST_FILE_EXTENSION);
        return fRecordedRecordedProgramList.delete();
    }
    
    public boolean removeRecordedProgram(String sProgramName)
    {
        // Recorded programs are .MID files named after the program in the recorded folder.
        File fRecordedProgram = new File(RECORDED_PROGRAM+sProgramName+RECORDED_PROGRAM_FILE_EXTENSION);
        return fRecordedProgram.delete();
    }
}
