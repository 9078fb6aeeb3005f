/*
 * Fixed paths of the listener's stored data, all relative to the working directory under one root
 * folder. Each stored file name is a base path plus the matching extension; the two folder paths
 * end in a slash so a program name can be appended directly.
 */
package access;

public interface DatabaseConstants 
{
    //LISTENER DIRECTORY	
    public final static String LISTENER_DIRECTORY_PATH = "../JLISTEN/LISTENER";
	
    //NETWORK INFO CONSTANTS
    public final static String NETWORK_INFO = LISTENER_DIRECTORY_PATH+"/JL_NETWORK_INFO";
    public final static String NETWORK_INFO_FILE_EXTENSION = ".NI";
    
    //LISTENER PROGRAMS CONSTANTS
    public final static String LISTENER_PROGRAMS = LISTENER_DIRECTORY_PATH+"/JL_PROGRAM_INFO/";
    /**
     * A program handler for program Demo is stored as
     * ../JLISTEN/LISTENER/JL_PROGRAM_INFO/Demo.LSS.
     */
    public final static String LISTENER_PROGRAMS_FILE_EXTENSION = ".LSS";

    //LISTENER PROGRAMS LIST
    public final static String PROGRAMS_LIST = LISTENER_DIRECTORY_PATH+"/JL_PROGRAM_LIST";
    public final static String PROGRAMS_LIST_FILE_EXTENSION = ".PL";
    
    //RECORDED PROGRAMS CONSTANTS
    public final static String RECORDED_PROGRAM = LISTENER_DIRECTORY_PATH+"/JL_RECORDED_PROGRAM/";
    public final static String RECORDED_PROGRAM_FILE_EXTENSION = ".MID";
    
    //RECORDED PROGRAMS LIST
    public final static String RECORDED_PROGRAMS_LIST = LISTENER_DIRECTORY_PATH+"/JL_RECORDED_PROGRAM_LIST";
    public final static String RECORDED_PROGRAMS_LIST_FILE_EXTENSION = ".RPL";
}
