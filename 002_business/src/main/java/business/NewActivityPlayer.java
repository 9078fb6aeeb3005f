package business;

import java.util.Hashtable;
import java.util.Vector;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;

/**
 * Plays one activity as a repeating note on channel 0 of its own synthesizer, in its own thread. A
 * Thread can be started only once, so each activity needs a new player.
 */
public class NewActivityPlayer extends Thread implements MIDIConstants
{
	private Synthesizer objSynth = null;
	private ChannelData objChannels[] = null;
	private ChannelData cc = null;
	private Hashtable htInstruments = null;
	private Instrument objInstruments[] = null;
	private final int CHANNEL_NUMBER_ACTIVITY = 0;
	private volatile boolean bExitFlag = false;
	private volatile boolean bSuspend = false;
	private boolean bNoteIncremented = false;
	private Recorder objRecorder = null;
	private int iData = NOTE_ON;
	private Vector vSoundProperties = null;

	/**
	 *Represents the Channel Data of a Program Event
	 */
	class ChannelData
	{
		MidiChannel channel;
		boolean solo;
		boolean mono;
		boolean mute;
		boolean  sustain;
		int velocity;
		int pressure;
		int bend;
		int reverb;
		int num;

		/**
		 * Constructor-Creates a ChannelData object
		 * @param channel channel of Program Event
		 * @param num   number of Channel
		 */
		public ChannelData(MidiChannel channel, int num)
		{
			this.channel = channel;
			this.num = num;
			// 0x40 is the midpoint of the 0 to 127 range. 0x2000, which is 8192, is the centre of
			// the 14-bit pitch bend range, meaning no bend.
			reverb = 0x40;
			pressure = 0x40;
			velocity = 0x40;
			bend = 0x2000;
		}
	}

	/**
	 * Constructor-Creates new ActivityPlayer for playing the sound of activity event for new activity.
	 * @param objRecorder corresponding Recorder   
	 */
	public NewActivityPlayer(Recorder objRecorder)
	{
		this.objRecorder = objRecorder;
		htInstruments = new Hashtable();
		// open must run first because it sets cc and objInstruments, which the following lines
		// use.
		open();
		mapInstrumentNames();
		cc.channel.controlChange(REVERB, cc.reverb);
		cc.channel.setChannelPressure(cc.pressure);
		cc.channel.setPitchBend(cc.bend);
	}

	/**
	 * Invoked when the activity is associated with a Event of same type
	 * @param iNote   Note associated with the activity event
	 */
	public void changeNote(int iNote)
	{
		bNoteIncremented = true;
		iNote++;
		// The incremented note wraps to NOTE_ON at multiples of 128: 25 gives 26, and 127 gives
		// NOTE_ON, 24.
		iData = ((iNote%128) == 0)?NOTE_ON:iNote;
	}

	/**
	 * Gets the note of the activity event handler
	 * @return integer value for activity
	 */
	public int getNote()
	{
		return iData;
	}

	/**
	 * To  Get and open an instance of the local synthesizer
	 */
	public void open()
	{
		try
		{
			if (objSynth == null)
			{
				if ((objSynth = MidiSystem.getSynthesizer()) == null)
				{
					System.out.println("getSynthesizer() failed!");
					return;
				}
			}
			objSynth.open();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return;
		}
		Soundbank sb = objSynth.getDefaultSoundbank();
		if (sb != null)
			objInstruments = objSynth.getDefaultSoundbank().getInstruments();
		MidiChannel[] midiChannels = objSynth.getChannels();
		objChannels= new ChannelData[midiChannels.length];
		for (int i = 0; i < objChannels.length; i++)
			objChannels[i] = new ChannelData(midiChannels[i], i);
		cc = objChannels[CHANNEL_NUMBER_ACTIVITY];
	}
		
	/**
	 * Invoked while playing the activity event.
	 * @param vSoundProperties sound properties of activity event
	 */
	public void playActivitiesSound(Vector vSoundProperties)
	{
		this.vSoundProperties = vSoundProperties;
		start();
	}

	/**
	 * Maps the instrument names to their soundbank indices
	 */
	private void mapInstrumentNames()
	{
		// This expects the default soundbank to hold at least MIDI_INSTRUMENTS_LENGTH instruments.
		// Trimmed names are the keys, and a repeated name keeps the last index.
		for (int iLoop=0;iLoop<MIDI_INSTRUMENTS_LENGTH;iLoop++)
		{
			String s = (objInstruments[iLoop].getName().trim());
			htInstruments.put(s, new Integer(iLoop));
		}
	}

	/**
	 * Thread function for running the activity sound
	 */
	public void run()
	{
		// The property layout is instrument name, note, time, and a flag that enables playing.
		String sSoundVariable = (String)vSoundProperties.get(0);
		int iNote = ((Integer)vSoundProperties.get(1)).intValue();
		String sTime = (String)vSoundProperties.get(2);
		boolean bStatus = (((Boolean)vSoundProperties.get(3)).booleanValue());
		// A note set by changeNote wins over the mapped note, for this run only.
		if (bNoteIncremented != true)
		{
			iData = iNote;
		}
		else
			bNoteIncremented = false;
		int iInstrument = 0;
		try
		{
			// An unknown instrument name leaves the index at 0.
			iInstrument = ((Integer)htInstruments.get(sSoundVariable)).intValue();
		}
		catch(Exception e)
		{
			System.out.println("INSTRUMENT NOT FOUND");
		}
		// When the flag is false, the thread ends without sound.
		if(bStatus == true)
		{
			objSynth.loadInstrument(objInstruments[iInstrument]);
			cc.channel.programChange(iInstrument);
			while (bExitFlag != true)
			{	
				if (bSuspend != true)
				{
					// Each note sounds for SOUND_DELAY, 75 ms, and is recorded after it ends. The
					// loop repeats until stopActivitiesSound is called.
					cc.channel.noteOn(iData, cc.velocity);
					try
					{
						Thread.sleep(SOUND_DELAY);
					}
					catch(Exception e)
					{}
					cc.channel.noteOff(iData, cc.velocity);
					if (objRecorder != null)
						synchronized(objRecorder)
						{
							objRecorder.recordEvent(vSoundProperties, new Integer(iData));
						}
				}
			}
			bExitFlag = false;
		}
		// The player cannot start again, so its synthesizer is released when the run ends.
		objSynth.close();
	}

	/**
	 * Suspends the thread
	 */
	public void suspendThread()
	{
		bSuspend = true;
	}

	/**
	 * Gives the signal for resume of the thread immediately
	 */
	public void resumeThread()
	{
		bSuspend = false;
	}
  
	/**
	 * Gives the signal for the stopping of activity sound.
	 */
	public void stopActivitiesSound()
	{
		bExitFlag = true;
	}
}
