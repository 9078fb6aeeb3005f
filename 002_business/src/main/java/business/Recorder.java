/*
 * Records a program's events as MIDI notes into a sequence, saves it as a MIDI file under the
 * program's name, and can reload and play that file or sound a note live. The constructor opens
 * the synthesizer and sequencer, creates an empty sequence at 10 ticks per quarter note and builds
 * the instrument name table. It then applies channel 0's reverb, pressure and bend. setStartTime
 * must precede recordEvent, because it creates the track and the time origin that ticks are
 * measured from. storeRecordedProgram writes the sequence, and retrieveRecordedProgram loads the
 * file into the sequencer that playRecordedSound and stopRecordedSound drive.
 */
package business;

import access.DatabaseConstants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.sound.midi.Instrument;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;

public class Recorder implements DatabaseConstants, ControlContext, MIDIConstants, javax.sound.midi.MetaEventListener
{
	private Sequencer sequencer;
	private Sequence sequence;
	private Synthesizer synthesizer;
	private Instrument[] objInstruments;
	private ChannelData[] channels;
	private ChannelData cc;

	/**
	 * Maps a trimmed instrument name to its index in the default soundbank; filled by
	 * mapInstrumentNames.
	 */
	private Hashtable htInstruments = null;

	/**
	 * Index of the channel taken as cc for all recording, live playing and muting.
	 */
	private final int CHANNEL_NUMBER = 0; 

	String sProgramName = null;

	Track objTrack;
	long lStartTime;

	public Recorder(String sProgramName)
	{
		htInstruments = new Hashtable();
		this.sProgramName = sProgramName;
		objTrack = null;
		lStartTime = 0;
		open();
		mapInstrumentNames();
		cc.channel.controlChange(REVERB, cc.reverb);
		cc.channel.setChannelPressure(cc.pressure);
		cc.channel.setPitchBend(cc.bend);
	}

	public void open()
	{
		Soundbank sb;

		try
		{
			if (synthesizer == null)
			{
				if ((synthesizer = MidiSystem.getSynthesizer()) == null)
				{
					System.out.println("getSynthesizer() failed!");
					return;
				}
			}

			synthesizer.open();
			sequencer = MidiSystem.getSequencer();
			sequencer.addMetaEventListener(this);
			sequence = new Sequence(Sequence.PPQ, 10);
		}
		catch(Exception ex)
		{
			ex.printStackTrace(); 
			return;
		}

		// Without a default soundbank objInstruments stays unset, and mapInstrumentNames in the
		// constructor relies on it.
		sb = synthesizer.getDefaultSoundbank();
		if (sb != null)
		{
			objInstruments = synthesizer.getDefaultSoundbank().getInstruments();
			synthesizer.loadInstrument(objInstruments[0]);
		}

		MidiChannel[] midiChannels = synthesizer.getChannels();

		channels = new ChannelData[midiChannels.length]; 

		for (int i = 0; i < channels.length; i++)
			channels[i] = new ChannelData(midiChannels[i], i);
		
		cc = channels[CHANNEL_NUMBER];
	}

	public void close()
	{
		if (synthesizer != null)
			synthesizer.close();
		if (sequencer != null)
			sequencer.close();

		sequencer = null;
		synthesizer = null;
		objInstruments = null;
		channels = null;
	}

	private void mapInstrumentNames()
	{
		// Covers the first MIDI_INSTRUMENTS_LENGTH instruments, so the soundbank must hold at
		// least that many; a repeated name maps to the later index.
		for(int iLoop = 0; iLoop < MIDI_INSTRUMENTS_LENGTH; iLoop++)
		{
			htInstruments.put(objInstruments[iLoop].getName().trim(), new Integer(iLoop));
		}
	}

	class ChannelData {

		MidiChannel channel;
		boolean solo;
		boolean mono;
		boolean mute;
		boolean sustain;
		int velocity;
		int pressure;
		int bend;
		int reverb;
		int num;

		public ChannelData(MidiChannel channel, int num)
		{
			this.channel = channel;
			this.num = num; 
			// 64 is the midpoint of the 0 to 127 controller range, and 8192 is the centre of the
			// 14-bit pitch-bend range, meaning no bend.
			this.reverb = 64;
			this.pressure = 64;
			this.velocity = 64;
			this.bend = 8192;
		}

	}

	private void createShortEvent(int type, int num)
	{
		ShortMessage message = new ShortMessage();
		long millis;

		try
		{
			// Wall time since setStartTime becomes ticks, with 500 ms counted as one quarter note,
			// as at the MIDI default tempo of 120 beats per minute; at resolution 10, 1500 ms
			// gives tick 30. The status byte is the message type plus the channel number. Each
			// event also sleeps SOUND_DELAY, which spaces later events apart.
			millis = System.currentTimeMillis() - lStartTime;

			long tick = (millis * sequence.getResolution()) / 500;
			message.setMessage(type+cc.num, num, cc.velocity);
			MidiEvent event = new MidiEvent(message, tick);
			objTrack.add(event);
			try{Thread.sleep(SOUND_DELAY);}catch(Exception e){}
		}
		catch (Exception ex)
		{
			System.out.println("INVALID MIDI DATA");
		}
	}

	public void setStartTime()
	{
		objTrack = sequence.createTrack(); 
		lStartTime = System.currentTimeMillis();
	}

	public void recordEvent(Vector vSoundProperties, Integer objData)
	{
		// A null property vector records nothing; otherwise index 0 is the instrument name and
		// index 1 the base note.
		if(vSoundProperties != null)
		{
			String sSoundVariable = (String)vSoundProperties.get(0);
			int iNote = ((Integer)vSoundProperties.get(1)).intValue();
			String sTime = (String)vSoundProperties.get(2);
			int iInstrument = 0;
			int iData = iNote;
			// Folds the data value into the note range: a value below the base note is raised by
			// it, then values of 128 or more wrap to remainder plus base note. With base note 60,
			// data 10 gives 70, and data 200 gives 72 + 60 = 132, then 4 + 60 = 64.
			if(objData!=null)
			{
				iData = objData.intValue();
				if(iData<iNote)
					iData+=iNote;
				while(iData>=128)
					iData = (iData%128)+iNote;

			}
			
			try
			{		
				// An unknown name fails on the null lookup result and falls back to instrument 0.
				iInstrument = ((Integer)htInstruments.get(sSoundVariable)).intValue();
			}
			catch (Exception e)
			{
				System.out.println("INSTRUMENT NOT FOUND");
			}

			System.out.println("INST= "+iInstrument+"   NOTE=on "+iData);
			  
			// The extra sleep between note on and note off, added to each event's own delay, puts
			// the note off at a later tick and so gives the note its length.
			createShortEvent(ShortMessage.PROGRAM_CHANGE, iInstrument);
			createShortEvent(ShortMessage.NOTE_ON, iData);
			try{Thread.sleep(SOUND_DELAY);}catch(Exception e){}
			createShortEvent(ShortMessage.NOTE_OFF, iData);

		}
	}


	// Type 47 is the MIDI end-of-track meta event
	public void meta(javax.sound.midi.MetaMessage message)
	{
		if (message.getType() == 47)
		{
			System.out.println("Enabling Playing status");
		}
	}

	public void playRecordedSound()
	{
		System.out.println("Sequencer in Play : "+sequencer);

		sequencer.start();
	}

	public void stopRecordedSound() 
	{
		System.out.println("Sequencer in Stop : "+sequencer);
		sequencer.stop();
	}

	public boolean saveMidiFile(File file)
	{
		try
		{
			// Writes with the first file type the system supports for this sequence. False is
			// returned only when an exception is thrown, which is why a write result of -1 is
			// turned into an IOException.
			int[] fileTypes = MidiSystem.getMidiFileTypes(sequence);
			if (fileTypes.length == 0)
			{
				System.out.println("Can't save sequence");
			}
			else
			{
				if (MidiSystem.write(sequence, fileTypes[0], file) == -1)
				{
					throw new IOException("Problems writing to file");
				}
			}
			return true;
		}
		catch(SecurityException ex)
		{
			System.out.println("FAILED TO SAVE");
			return false;
		}
		catch(Exception ex)
		{
			System.out.println("&^&^&^&^&^&^&^");
			ex.printStackTrace();
			return false;
		}
	}

	public boolean storeRecordedProgram()
	{
		String sFileName = RECORDED_PROGRAM+sProgramName+RECORDED_PROGRAM_FILE_EXTENSION;

		return saveMidiFile(new File(sFileName)); 
	}

	public Sequencer retrieveRecordedProgram()
	{
		File fProgram = new File( RECORDED_PROGRAM+sProgramName+RECORDED_PROGRAM_FILE_EXTENSION) ;

		Object currentSound = null;
		FileInputStream is = null;

		//try to open as MIDI sequence (AudioSystem would render a MIDI file as sampled sound)
	    try
	    {
	    	// Uses the same load path as Player: a parsed Sequence first, else the raw buffered
	    	// file, with null meaning the file could not be opened or set. On success the
	    	// sequencer is left open with the file loaded for playRecordedSound.
	    	currentSound = MidiSystem.getSequence(fProgram);
	    }
	    catch (Exception e1)
	    {
	    	try
	    	{
				is = new FileInputStream(fProgram);
				BufferedInputStream bis = new BufferedInputStream(is,1024);
				currentSound = bis;
	    	}
	    	catch (Exception e3)
	    	{
				currentSound = null;
				return null;
	    	}
	    }

	    if( currentSound instanceof Sequence || currentSound instanceof BufferedInputStream)	 
		{
			try
			{
				sequencer.open();

				if (currentSound instanceof Sequence) 
					sequencer.setSequence((Sequence)currentSound);
	    		else 
	    			sequencer.setSequence((BufferedInputStream)currentSound);
			}
			catch (InvalidMidiDataException imde)
			{
				System.out.println("Unsupported audio file.");
				currentSound = null;
				return null;
			}
			catch (Exception ex)
			{
				currentSound = null;
				return null;
			}
			finally
			{
				// The sequencer has read the stream, or failed to, so it is no longer needed.
				try{if (is != null) is.close();}catch(Exception e){}
			}
	    }
	    return sequencer;
	}
	
	/**
	 * Sounds a note live on channel cc without recording it: note off follows note on at once,
	 * then the SOUND_DELAY pause.
	 */
	public void playNote(int iData)
	{
		cc.channel.noteOn(iData, cc.velocity);
		cc.channel.noteOff(iData, cc.velocity);
		try{Thread.sleep(SOUND_DELAY);}catch(Exception e){}
	}
	
	public void mute(boolean bStatus)
	{
		// Only channel cc is muted, and its ChannelData keeps the state.
		MidiChannel channel = cc.channel;
		
		cc.mute = bStatus;
		channel.setMute(bStatus);
	}
}
