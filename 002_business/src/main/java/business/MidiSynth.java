package business;

import java.io.File;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;

/**
 * Plays notes through the synthesizer and records each into one track at the time elapsed since
 * startTimer, so that several threads (see Test and ThreadPlay) record into the same sequence.
 */
public class MidiSynth implements MIDIConstants
{
	private Synthesizer objSynth = null;
	private MidiChannel[] objChannels = null;
	private Sequence objSequence = null;
	private Track objTrack = null;
	private long lStartTime = 0;

	private final int CHANNEL_NUMBER = 0;
	private final int CHANNEL_NUMBER_ACTIVITY = 1;
	private final int DEFAULT_NOTE = 60;
	private final int DEFAULT_NOTE_ACTIVITY = 100;
	private final int VELOCITY = 64;

	public void open()
	{
		try
		{
			objSynth = MidiSystem.getSynthesizer();
			objSynth.open();
			objSequence = new Sequence(Sequence.PPQ, RESOLUTION);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return;
		}
		objChannels = objSynth.getChannels();
	}

	public void startRec()
	{
		objTrack = objSequence.createTrack();
	}

	public void startTimer()
	{
		lStartTime = System.currentTimeMillis();
	}

	/**
	 * Plays and records one event note.
	 */
	public void singleRec()
	{
		playRec(CHANNEL_NUMBER, DEFAULT_NOTE);
	}

	/**
	 * Plays and records one beat of the looping activity note.
	 */
	public void loopRec()
	{
		playRec(CHANNEL_NUMBER_ACTIVITY, DEFAULT_NOTE_ACTIVITY);
	}

	private void playRec(int iChannel, int iNote)
	{
		objChannels[iChannel].noteOn(iNote, VELOCITY);
		createShortEvent(ShortMessage.NOTE_ON + iChannel, iNote);
		try{Thread.sleep(SOUND_DELAY);}catch(Exception e){}
		objChannels[iChannel].noteOff(iNote, VELOCITY);
		createShortEvent(ShortMessage.NOTE_OFF + iChannel, iNote);
	}

	private void createShortEvent(int iType, int iNote)
	{
		try
		{
			// At the default 120 bpm a quarter note lasts 500 ms.
			long lTick = ((System.currentTimeMillis() - lStartTime) * RESOLUTION) / 500;
			ShortMessage objMessage = new ShortMessage();
			objMessage.setMessage(iType, iNote, VELOCITY);
			objTrack.add(new MidiEvent(objMessage, lTick));
		}
		catch(Exception ex)
		{
			System.out.println("INVALID MIDI DATA");
		}
	}

	public boolean saveMidiFile(File file)
	{
		try
		{
			int[] fileTypes = MidiSystem.getMidiFileTypes(objSequence);
			MidiSystem.write(objSequence, fileTypes[0], file);
			return true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}
}
