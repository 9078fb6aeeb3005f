package business;

import java.util.Hashtable;
import java.util.Vector;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;

public class SoundSynthesizer implements MIDIConstants
{
	private Synthesizer objSynth = null;
	private ChannelData[] objChannels = null;
	private ChannelData cc = null;
	private Hashtable htInstruments = null;	
	private Instrument[] objInstruments = null;
	private final int CHANNEL_NUMBER = 0;

	public SoundSynthesizer()
	{
		htInstruments = new Hashtable();
		open();
		mapInstrumentNames();
		// Controller 91 is the reverb depth
		cc.channel.controlChange(REVERB, cc.reverb);
		cc.channel.setChannelPressure(cc.pressure);
		cc.channel.setPitchBend(cc.bend);
	}
	
	class ChannelData
	{
		// Channel associated with this ChannelData
		MidiChannel channel;
		// Channel's state
		boolean solo;
		boolean mono;
		boolean mute;
		boolean sustain;
		// Channel's configuration
		int velocity;
		int pressure;
		int bend;
		int reverb;
		int num;
		// Build a ChannelData for the given MIDI channel and its number
		public ChannelData(MidiChannel channel, int num)
		{
			this.channel = channel;
			this.num = num;
			sustain = true;
			reverb = 64;
			pressure = 64;
			velocity = 64;
			// Centre position of the pitch bend wheel
			bend = 8192;
		}
	} // class ChannelData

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
    
		// The line below may return null when no soundbank file
		// is available to the synthesizer.
		Soundbank sb = objSynth.getDefaultSoundbank();
		if (sb != null) 
		{
			objInstruments = objSynth.getDefaultSoundbank().getInstruments();
		}
    
		MidiChannel[] midiChannels = objSynth.getChannels();
		objChannels = new ChannelData[midiChannels.length];
    
		for (int i = 0; i < objChannels.length; i++) 
		{
			objChannels[i] = new ChannelData(midiChannels[i], i);
		}

		cc = objChannels[CHANNEL_NUMBER];
	}

	public void playNote(Vector vSoundProperties, Integer objData)
	{
		String sSoundVariable = (String)vSoundProperties.get(0) ;
		int iNote = (Integer)vSoundProperties.get(1);
		String sTime = (String)vSoundProperties.get(2) ;
		boolean bStatus = ((Boolean)vSoundProperties.get(3)).booleanValue();
		int iData = iNote;

		if (objData != null) 
		{
			iData = objData.intValue();
			if (iData < iNote) iData += iNote;
			// Fold the value back into the MIDI note range
			while (iData >= 128) 
			{
				iData = iData % 128 + iNote;
			}
		}

		// Get the instrument (set the soundbank to this instrument) and
		// program change the channel to it.
		// The same index is used for the soundbank and the program number.

		int iInstrument = 0 ;
		try
		{
			iInstrument = ((Integer)htInstruments.get(sSoundVariable)).intValue();
		}
		catch(Exception e)
		{
			System.out.println("INSTRUMENT NOT FOUND");
		}

		if (bStatus==true)
		{
			objSynth.loadInstrument(objInstruments[iInstrument]);
			cc.channel.programChange(iInstrument);
		}

		if(bStatus==true)
		{
			cc.channel.noteOn(iData, cc.velocity);

			try
			{
				Thread.sleep(SOUND_DELAY);
			}
			catch(Exception et){}

			cc.channel.noteOff(iData, cc.velocity);
		}
	}

	public Vector getInstrumentNames()
	{
		Vector vInstrument = new Vector();

		for(int iLoop=0;iLoop<MIDI_INSTRUMENTS_LENGTH;iLoop++)
		{
			vInstrument.add(objInstruments[iLoop].getName().trim());
		}

		return vInstrument;
	}

	private void mapInstrumentNames()
	{
		for(int iLoop=0;iLoop<MIDI_INSTRUMENTS_LENGTH;iLoop++)
		{
			htInstruments.put(objInstruments[iLoop].getName().trim(),new Integer(iLoop));
		}
	}

}
