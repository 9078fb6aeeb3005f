/*
 * Opens the default MIDI synthesizer once and lists the names of its available instruments.
 */
package business;

import java.util.Vector;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;

public class InstrumentLoader
{
	private Synthesizer objSynth          = null;
	private Instrument [] objInstruments  = new Instrument[0];
	/**
	 * Upper bound on the names read, even if the synthesizer reports more instruments.
	 */
	private int MIDI_INSTRUMENTS_LENGTH = 128;

	public InstrumentLoader()
	{
		try 
		{		
			// objSynth is assigned before open(), so if only open() fails it stays non-null and
			// instruments are still read below.
			objSynth = MidiSystem.getSynthesizer();
			objSynth.open();
		} 
		catch ( MidiUnavailableException mue ) 
		{
			mue.printStackTrace();
			System.out.println("MIDI EXCEPTION ");			 
		}

		// Without a synthesizer the list stays empty.
		if (objSynth != null)
			objInstruments        = objSynth.getAvailableInstruments();
	}
	
	public Vector loadInstrumentNames()
	{
		// A new Vector is built on each call.
		Vector vInstrument =  new Vector();
		// Reads at most 128 entries, fewer when fewer are available. Names are trimmed.
		for(int iLoop = 0; iLoop < MIDI_INSTRUMENTS_LENGTH && iLoop < objInstruments.length; iLoop++)
			vInstrument.add(objInstruments[iLoop].getName().trim());

		return vInstrument;
	}

}
