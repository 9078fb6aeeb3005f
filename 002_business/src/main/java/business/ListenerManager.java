package business;

import access.Database;
import access.DatabaseConstants;
import access.RegisteredProgramsDB;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import network.ListenerCommunicator;

import rmi.EventInfo;

/**
 * This class is responsible for initialising the construction of the RegisterManager,SoundSynthesizer and ListenerCommunicator 
 * thereby initialising the Listener
 * It provides the controlling function for all the the above cited classes : 
 *	Registering/ Unregistering with the configuration Server.
 *	Login / Logout of the Listener with respect to a program.
 *	Start / Stop playing sound with respect to the Program running.
 */

public class ListenerManager implements DatabaseConstants
{
	/**
	 * All state is static, so every ListenerManager instance and the static sendNotify share the
	 * same tables, stacks and buffers.
	 */
	private static Hashtable htRecursiveEvents = new Hashtable();
	/**
	 * The two stacks move together: each activity START pushes one sound-property entry and one
	 * player, and each END pops one of each, so both keep the same depth.
	 */
	private static Stack stSoundProperties = new Stack();
	private static Stack stActivityPlayer = new Stack();
	/**
	 * Both are keyed by event name: the first holds the last note handed out for a recursive
	 * activity, the second the player that first started it.
	 */
	private static Hashtable htRecursiveActivitiesList = new Hashtable();
	private static Hashtable htRecursiveActivityPlayerList = new Hashtable();
	private static RegisterManager objRM;
	private static SoundSynthesizer objSS;
	private static NewActivityPlayer objAP;
	static boolean bDatabaseCreated = false;
	private ListenerCommunicator objLC;
	private static Recorder objPlayingRecordedProgram= null;   
	private static Hashtable htRecordedPrograms = new Hashtable();
	/**
	 * These are parallel queues: the program name and the event at the same index belong together.
	 */
	private static Vector vProgramsBuffer = new Vector();
	private static Vector vEventsBuffer = new Vector();
	private static boolean bStatus = false;

	/**
	* Constructor Function creating a new ListenerManager object by getting all the required parameters.
	*/
	public ListenerManager()
	{	
		// This runs first so the folder structure exists before initialiseRecorders reads the
		// recorded programs list.
		initializeDatabase();
		objRM = new RegisterManager();
		objSS = new SoundSynthesizer();

		try
		{
			objLC = new ListenerCommunicator();
		}
		catch(Exception re)
		{
			re.printStackTrace();
			System.out.println("Remote Exception while initialising Listener ");
		}
		if(objLC.initialise() == false) {}
		initialiseRecorders();
	}

	public void enablePlayingStatus()
	{	
	}

	/**
	* Checks whether a recorded program is playing; currently has no further effect
	* @param bStatus Boolean value indicating the state of the window whether minimised or restored
	*/
	public void mute(boolean bStatus)
	{
		if((objPlayingRecordedProgram != null) && (objPlayingRecordedProgram.retrieveRecordedProgram() != null))
		{
		}
	}

	/**
	* Removes the recorded program from musical vector files
	* @param sProgramName ProgramName which is to be deleted
	* @return a boolean value indicating the status of removal
	*/
	public boolean removeRecordedProgram(String sProgramName)
	{
		RegisteredProgramsDB objDB = new RegisteredProgramsDB();
		return objDB.removeRecordedProgram(sProgramName);
	}

	/**
	* Updates the already registered mappings of a Program with sound properties into its musical vector.
	* @param sProgramName Program Name for which the object has to be updated
	* @param vEventNames Names of the Events of the program
	* @param vEventSoundProperties Sound properties for Events of the Program
	*/
	public void updateProgramMapping(String sProgramName, Vector vEventNames, Vector vEventSoundProperties)
	{
	  objRM.updateProgramMapping(sProgramName, vEventNames, vEventSoundProperties);
	}

	/**
	* Changes the sound mapping for one event of a Program
	* @param sProgramName Program Name for which the change is required
	* @param sEventName Event Name for which the change of mapping is required
	* @param vSoundProperties Sound Properties information with the Event
	*/
	public void changeEventSoundMapping(String sProgramName, String sEventName, Vector vSoundProperties)
	{
	  objRM.changeEventSoundMapping(sProgramName, sEventName, vSoundProperties);
	}

	/**
	 * Gets sound related information to a particular event of a program
	 * @param sProgramName Program name for which the sound information is required
	 * @param sEventName Event name for which sound information is required
	 * @return sound information for the event
	 */
	public Vector getSoundProperties(String sProgramName, String sEventName)
	{
		return objRM.getSoundProperties(sProgramName, sEventName);
	}

	/**
	 * Gets sound information for all the events of a program
	 * @param sProgramName Program name for which the sound information is required
	 * @return sound information for all the events of the program
	 */
	public Vector getEventSoundMappings(String sProgramName)
	{
		return objRM.getEventSoundMappings(sProgramName);
	}

	/**
	* Communicates the IPAddress and PortInformation of Listener and Server to the ListenerCommunicator
	* @param sConfServerIPAddress IP Address of Configuration Server
	* @param sConfServerPortNo Port of Configuration Server
	* @param sListenerIPAddress IPAddress of Listener
	* @param sListenerPortNo Port of Listener
	*/
	public boolean setNetworkInfo(String sConfServerIPAddress, String sConfServerPortNo, String sListenerIPAddress, String sListenerPortNo) 
	{
		return objLC.setNetworkInfo(sConfServerIPAddress, sConfServerPortNo, sListenerIPAddress, sListenerPortNo);	
	}

	/**
	* Communicates the IPAddress and PortInformation of Configuration  to the ListenerCommunicator
	* @param sConfServerIPAddress IP Address of Configuration Server
	* @param sConfServerPortNo Port of Configuration Server
	*/
	public boolean setConfigServerInfo(String sConfServerIPAddress,String sConfServerPortNo) 
	{
		return objLC.setConfigServerInfo(sConfServerIPAddress, sConfServerPortNo); 
	}

	/**
	* Communicates the IPAddress and PortInformation of the Listener to the ListenerCommunicator
	* @param sListenerIPAddress IP Address of Listener
	* @param sListenerPortNo Port of Listener
	*/
	public boolean setListenerInfo(String sListenerIPAddress,String sListenerPortNo) 
	{
		return objLC.setListenerInfo(sListenerIPAddress, sListenerPortNo); 
	}

	/**
	 * Gets the configuration server information
	 * @return Network information of Configuration Server
	 */
	public String[] getConfigServerInfo()
	{
		return objLC.getConfigServerInfo();
	}

	/**
	 * Gets the network information of Listener(machine)
	 */
	public String[] getListenerInfo()
	{
		return objLC.getListenerInfo();
	}

	/**
	 * Initialises the recorder objects for the programs
	 */
	public void initialiseRecorders()
	{
		try 
		{
			// A missing or unreadable list gives null and no recorders. Any other failure only
			// prints a message and keeps the recorders already added.
			Vector vRecordedPrograms = retrieveRecordedProgramsList();
			if (vRecordedPrograms != null)
			{
				for (int iLoop=0; iLoop < vRecordedPrograms.size(); iLoop++)
				{
					String sProgramName = (String)vRecordedPrograms.elementAt(iLoop);
					htRecordedPrograms.put(sProgramName, new Recorder(sProgramName));
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("RECOREDER UNABLE TO FIND DB");
		}
		return;
	}

	/**
	* Registers the Listener with the Configuration Server.
	* @return a boolean value after completion of the process specifying the success
	*/
	public boolean registerListener() 
	{
		return objLC.registerListener();	
	}

	/**
	 * writes the already recorded programs list to file 
	 * @return boolean value
	 */
	private boolean writeRecordedProgramsList()
	{
		Enumeration objENUM = htRecordedPrograms.keys();
		Vector vProgramsList = new Vector();
		System.out.println("Program Recorded");	
		while (objENUM.hasMoreElements())
			vProgramsList.add(objENUM.nextElement());
		Database objDB = new Database();
		// The whole list is rewritten from the table keys on each call. Hashtable gives no key
		// order, so the order in the file is not stable.
		return objDB.writeObject(RECORDED_PROGRAMS_LIST+RECORDED_PROGRAMS_LIST_FILE_EXTENSION, vProgramsList);
	}

	/**
	 * Reads the recorded programs list from file
	 * @return list of Recorded Programs
	 */
	private Vector retrieveRecordedProgramsList()
	{
		Database objDB = new Database();
		try
		{
			// Any read failure, including a missing file, is reported as null.
			return((Vector)objDB.readObject(RECORDED_PROGRAMS_LIST+RECORDED_PROGRAMS_LIST_FILE_EXTENSION));
		}
		catch (Exception e)
		{
			return null;
		}
	}
		
	/**
	* Connects the Listener with configurationServer for a Program After getting the name of the Program
	* @param sIPAddress String indicating the IP Address
	* @param sPort String indicating the PortNo
	* @return array of vectors containing Registered Program 
	*/
	public Vector[] loginListener(String sIPAddress, String sPort) 
	{
		Vector vProgramList = objLC.loginListener(sIPAddress, sPort);
		if (vProgramList == null)
		{
			System.out.println("Login Failed");
			return null;
		}
		else
		{
			// Slot 0 holds the programs registered locally, and slot 1 the names sent by the
			// server that are not yet registered here. A server list A, B, C with B registered
			// gives [B] and [A, C].
			Vector[] vArray = new Vector[2];
			vArray[0] = objRM.getProgramNames();
			vArray[1] = new Vector();
			for (int iLoop=0; iLoop < vProgramList.size(); iLoop++)
			{
				String sProgramName = (String)vProgramList.get(iLoop);
				if (vArray[0].contains(sProgramName) != true)
					vArray[1].add(sProgramName);
			}
			return vArray;
		}
	}

	/**
	* This function connects to the configurationServer and logs out the complete listener from all the programs
	* @param sIPAddress String indicating the IP Address
	* @param sPort String indicating the PortNo
	* @return a boolean value after logging out of the Listener from the configuration Server
	*/
	public boolean logoutListener(String sIPAddress, String sPort) 
	{
		return objLC.logoutListener(sIPAddress, sPort);
	}

	/**
	* Initialises and Creates the necessary folder structure
	*/
	public void initializeDatabase()
	{
		bDatabaseCreated = true;
		Database objDB = new Database();
		objDB.createFolders();
	}

	/**
	 * Unregisters the listener with the configuration server and deletes the existing listener information
	 * @return boolean
	 */
	public boolean unRegisterListener()
	{
		// Local folders are deleted only after the server confirms the unregistration. On failure
		// nothing local changes.
		boolean bUnregisterStatus = false;
		bUnregisterStatus = objLC.unRegisterListener();
		if(bUnregisterStatus)
		{
			Database objDB = new Database();
			objDB.deleteFolders();			
			return true;
		}
		return false;
	}
	/**
	* Registers the Program with the Configuration Server afterwards updating the information with the registered manager.
	* @param sProgramName String indicating the Program Name
	* @return a boolean value of the status registration process
	*/
	public boolean registerProgram(String sProgramName) 
	{
		System.out.println("Register Program Called for Program : " + sProgramName);
		Hashtable htMappings = objLC.registerProgram(sProgramName);
		// A null mapping table means the server did not register the program, and the
		// RegisterManager is left untouched.
		if(htMappings == null) 
		{
			return false;
		}
		return objRM.registerProgram(sProgramName, htMappings);
	}

	/**
	* Removes the complete Program information from the Configuration Server also deleting the musical vector of the program.
	* @param sProgramName String indicating the ProgramName 
	* @return a boolean value after removing the program from the database  
	*/
	public boolean unRegisterProgram(String sProgramName) 
	{
		System.out.println("UnRegister Program Called for Program : " + sProgramName);
		// The local mapping is removed only after the server side succeeds.
		if(objLC.unRegisterProgram(sProgramName)) 
			return objRM.unRegisterProgram(sProgramName);
		return false;
	}
	
	/**
	 * Instructs the recorder to start playing of the recorded program
	 * @param sProgramName name of the program which is run to be played
	 * @return boolean value indicating the program existence
	 */
	public boolean playRecordedSound(String sProgramName)
	{	
		// This replaces the previous reference without stopping it, and the reference is kept even
		// when no recording exists. stopPlayingRecordedProgram acts only on this latest Recorder.
		objPlayingRecordedProgram = new Recorder(sProgramName); 
		if(objPlayingRecordedProgram.retrieveRecordedProgram()!= null)
		{
			System.out.println("Inside playRecordedSound - Recorder Object"+objPlayingRecordedProgram);
			System.out.println("Program Name : "+sProgramName);
			objPlayingRecordedProgram.playRecordedSound();
			return true;
		}
		return false;
	}

	/**
	 * Instructs the Listener to start Recording a program
	 * @param sProgramName name of the program which is run to be recorded
	 */
	public void startRecording(String sProgramName)
	{
		// Any Recorder already held for the name is replaced. The list is saved at once so
		// initialiseRecorders restores it on the next start.
		htRecordedPrograms.put(sProgramName, new Recorder(sProgramName));
		writeRecordedProgramsList();	
	}

	/**
	 * Instructs the Listener to stop Recording for the program
	 * @param sProgramName name of the program which is run to be stopped
	 */
	public void stopRecording(String sProgramName)
	{
		htRecordedPrograms.remove(sProgramName);
		writeRecordedProgramsList();
	}

	/**
	 * Instructs the Listener to stop Recording played for the program
	 * @param sProgramName name of the program which is recorded and is to be played
	 */
	public void stopPlayingRecordedProgram(String sProgramName)
	{
		if ((objPlayingRecordedProgram != null) && (objPlayingRecordedProgram.retrieveRecordedProgram() != null)) 
		{
			System.out.println("Inside Listener Manager, stop Playing Sound - Recorder Object"+objPlayingRecordedProgram);
			System.out.println("Program Name : "+sProgramName);
			objPlayingRecordedProgram.stopRecordedSound();
		}
		// The reference is cleared whether or not anything was playing.
		objPlayingRecordedProgram = null;
	}

	/**
	 * Gets the programs which are already recorded
	 * @return vector containing the list of recorded program
	 */
	public Vector getRecordedPrograms()
	{
		// Hashtable.keys never returns null, so the result is always a Vector, empty when nothing
		// is recorded.
		Enumeration objEnum = htRecordedPrograms.keys();
		Vector vPrograms = null;
		if (objEnum != null)
		{
			vPrograms = new Vector();
			while (objEnum.hasMoreElements())
				vPrograms.add(objEnum.nextElement());
			return vPrograms;
		}
		return vPrograms;
	}

	/**
	* Plays the recorded sound of the Program, if a recording exists
	* @param sProgramName String indicating the ProgramName 
	*/
	public void stopSound(String sProgramName) 
	{
		// This uses a fresh Recorder, separate from objPlayingRecordedProgram, and plays its
		// stored program when one exists.
		Recorder objRecorder = new Recorder(sProgramName);
		if (objRecorder.retrieveRecordedProgram() != null)
			objRecorder.playRecordedSound();
	}

	/**
	* Gets the names of the available instruments from the sound synthesizer
	* @return Vector indicating the available Instrument names
	*/
	public static Vector getInstrumentNames() 
	{
		// objSS is set only by the constructor, so this static call needs a ListenerManager to
		// have been built first.
		return objSS.getInstrumentNames();
	}

	/**
	* Gets list of Events associated with the Program that requires sound.
	* @param sProgramName String indicating the ProgramName	
	* @return a vector containing the list of Events	
	*/
	public Vector getEventsForProgram(String sProgramName) 
	{
		return objRM.getEventSoundHandlers(sProgramName);
	}
	
	/**
	 * Notifies the Listener about an Event
	 * @param sProgName name of the program for which the event has occured
	 * @param objEInfo EventInfo object containing the information about the event
	 */
	public static void sendNotify(String sProgName, EventInfo objEInfo)
	{
		System.out.println("Send Notify called");
		// Events are queued first and then handled from the front of the buffers below.
		vEventsBuffer.add(objEInfo);
		vProgramsBuffer.add(sProgName);
		bStatus = true;
		Recorder objRecorder =  null;
		
		// For a recorded program, START marks the recording start time. END stores the recording
		// and puts a fresh Recorder in its place, so the next run is recorded separately.
		if (htRecordedPrograms.containsKey(sProgName))
		{
			System.out.println("------------------------------");
			objRecorder = (Recorder)htRecordedPrograms.get(sProgName);
			if(objEInfo.getEventName().equalsIgnoreCase("START"))
			{
				System.out.println("Start Event for Recorder-Timer");
				objRecorder.setStartTime();
			}
			else if(objEInfo.getEventName().equalsIgnoreCase("END"))
			{
				System.out.println("Recorded Program Stored");
				objRecorder.storeRecordedProgram();
				htRecordedPrograms.put(sProgName, new Recorder(sProgName));
			}
		}
		if(bStatus)
		{
			for(int iLoop=0;iLoop<vProgramsBuffer.size();iLoop++)
			{
				// Each pass takes the oldest buffered program name and event together, which keeps
				// the two buffers aligned.
				String sProgramName = (String)(vProgramsBuffer.remove(0));
				EventInfo objEI = (EventInfo)(vEventsBuffer.remove(0));
				Vector vSoundProperties = objRM.getSoundProperties(sProgramName,objEI.getEventName());
				System.out.println("Going to play Event: "+objEI.getEventName());
				if (htRecordedPrograms.containsKey(sProgramName))
				{
					// This locks the same recorder that NewActivityPlayer threads lock while
					// recording their notes.
					synchronized(objRecorder)
					{
						objRecorder = (Recorder)htRecordedPrograms.get(sProgName);
						// Activity events are not recorded here; their player thread records each
						// note it plays.
						if (objEI.isActivity() != true)
							objRecorder.recordEvent(vSoundProperties, objEI.getData());
					}
				}
				// Events with no sound mapping are not played.
				if(vSoundProperties != null)
				{
					if(objEI.isActivity())
					{
						if (objEI.getActivityType().equalsIgnoreCase("START"))
						{
							// No activity is playing, so this one starts at the bottom of the
							// stack.
							if ((stSoundProperties.isEmpty() == true) )
							{
								stSoundProperties.push(vSoundProperties);
								objAP = new NewActivityPlayer(objRecorder);
								stActivityPlayer.push(objAP);
								// A repeated recursive activity plays one step above the last note
								// stored for its name. The first player stores NOTE_ON, 24,
								// because getNote runs before its thread sets a note. The next
								// call computes 25, which changeNote raises to 26, and 25 is
								// stored.
								if (htRecursiveActivitiesList.containsKey(objEI.getEventName()))
								{
									int iNote = ((Integer)(htRecursiveActivitiesList.get(objEI.getEventName()))).intValue();
									iNote++;
									objAP.changeNote(iNote);
									htRecursiveActivitiesList.put(objEI.getEventName(), new Integer(iNote));
								}
								else if (objEI.getEventName().startsWith("atrack_recursion_method"))
								{
									htRecursiveActivityPlayerList.put(objEI.getEventName(), objAP);
									htRecursiveActivitiesList.put(objEI.getEventName(), new Integer(objAP.getNote()));
								}
								objAP.playActivitiesSound(vSoundProperties);
							}
							else
							{
								// Suspend the currently playing activity while the nested one plays
								objAP = (NewActivityPlayer)stActivityPlayer.peek();
								objAP.suspendThread();
								stSoundProperties.push(vSoundProperties);
								objAP = new NewActivityPlayer(objRecorder);
								if (htRecursiveActivitiesList.containsKey(objEI.getEventName()))
								{
									int iNote = ((Integer)(htRecursiveActivitiesList.get(objEI.getEventName()))).intValue();
									iNote++;
									objAP.changeNote(iNote);
									htRecursiveActivitiesList.put(objEI.getEventName(), new Integer(iNote));
								}
								else if (objEI.getEventName().startsWith("atrack_recursion_method"))
								{
									htRecursiveActivityPlayerList.put(objEI.getEventName(), objAP);
									htRecursiveActivitiesList.put(objEI.getEventName(), new Integer(objAP.getNote()));
								}
								stActivityPlayer.push(objAP);
								objAP.playActivitiesSound(vSoundProperties);
							}
						}
						else if ((objEI.getActivityType().equalsIgnoreCase("END") == true) && (stActivityPlayer.isEmpty() != true))
						{
							objAP = (NewActivityPlayer)stActivityPlayer.pop();
							stSoundProperties.pop();
							// Tracking for a recursive name ends only when the player that first
							// registered it is popped, that is, when the outermost call ends.
							if (htRecursiveActivitiesList.containsKey(objEI.getEventName()))
							{
								NewActivityPlayer objFirstAP = (NewActivityPlayer)htRecursiveActivityPlayerList.get(objEI.getEventName());
								if (objFirstAP.equals(objAP))
									htRecursiveActivitiesList.remove(objEI.getEventName());
							}
							// The ended player stops, and the one beneath it, which was suspended
							// when this one started, resumes.
							objAP.stopActivitiesSound();
							if (stActivityPlayer.isEmpty() != true)
							{
								objAP = (NewActivityPlayer)stActivityPlayer.peek();
								objAP.resumeThread();
							}
						}
					}
					else
						objSS.playNote(vSoundProperties, objEI.getData());
				}
			}
		}
	}
}
