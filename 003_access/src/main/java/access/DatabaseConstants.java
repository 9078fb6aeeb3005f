package access;

/**
 * This interface will contain constants used across all database access classes
 * @see Database
 * @see EventSoundMappingDB
 * @see ProgramListenerMapTableDB
 * @see RegisteredListenersDB
 * @see RegisteredProgramsDB
 */
public interface DatabaseConstants 
{		
		//LISTENERS
		public static final String LISTENER_PATH = "../JLISTEN/CONFSERVER/JL_LISTENER_INFO";
		/**
		 * A full file name is a path constant plus its extension, e.g. LISTENER_PATH + ".CF" gives
		 * "../JLISTEN/CONFSERVER/JL_LISTENER_INFO.CF"; every path is relative to the working
		 * directory.
		 */
		public static final String LISTENER_FILE_EXTENSION = ".CF";
		
		//PROGRAMS 
		public static final String REGISTERED_PROGRAMS_PATH = "../JLISTEN/CONFSERVER/JL_PROGRAM_INFO";
		public static final String REGISTERED_PROGRAMS_FILE_EXTENSION = ".RPN";
		
		//PROGRAM AND LISTENER MAP
		public static final String LISTENER_PROGRAMS_MAP = "../JLISTEN/CONFSERVER/JL_MAP_INFO";
		public static final String LISTENER_PROGRAMS_MAP_FILE_EXTENSION = ".MAP_FILE";
		
		//EVENT SOUND MAPPING 
		public static final String EVENT_SOUND_MAPPING_FILE_PATH = "../JLISTEN/CONFSERVER/";
		/**
		 * The event sound mapping path is a folder: the program name goes between it and this
		 * extension, one file per program.
		 */
		public static final String EVENT_SOUND_MAPPING_FILE_EXTENSION = ".ESM";
		
		//NETWORK INFO
		public static final String NETWORK_INFO = "../JLISTEN/CONFSERVER/JL_NETWORK_INFO";
		public static final String NETWORK_INFO_FILE_EXTENSION = ".NI";
}
