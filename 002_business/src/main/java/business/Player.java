/*
 * Plays back the MIDI file recorded for one program and exposes its playback position and volume
 * as Swing range models. getRecordedProgram must run first: it obtains the sequencer and
 * synthesizer and loads the file into the sequencer. Only then does it build the Position and Gain
 * models that play, stop and hold rely on. While playing, a Swing timer in Position polls the
 * sequencer every 100 ms, moves the position model and loops a held segment. It stops playback
 * once the end-of-track meta event has set the ended flag, and each tick notifies registered
 * ChangeListeners.
 */
package business;

import access.DatabaseConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;
import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.Timer;

public class Player implements  DatabaseConstants , javax.sound.midi.MetaEventListener
{
	private Synthesizer synthesizer;
	private Sequencer sequencer;
	private Sequence currentSound;
	private boolean playing;
	String sProgramName = null;
	private boolean paused;
	private boolean holding;
	/**
	 * Millisecond position where hold began; the timer replays from here to one second past it,
	 * and moving the position model while holding moves it too.
	 */
	private int holdPosition;
	private Position position;
	private Gain gain;

	public boolean isPlaying()
	{
		return playing;
	}

	/**
	 * Applies to every synthesizer channel; synthesizer is set only by init, so getRecordedProgram
	 * must have run first.
	 */
	public void mute(boolean bStatus)
	{
		MidiChannel [] objChannels = synthesizer.getChannels();
		
		for( int i=0; i < objChannels.length; i++)
		{
			objChannels[i].setMute(bStatus);
		}
	}

	public boolean isPaused() 
	{
		return paused;
	}

	public boolean isHolding() 
	{
		return holding;
	}

	public void setBoundedRangeModel(Position boundedPosition)
	{
		position = boundedPosition;
	}

	public BoundedRangeModel getPosition() 
	{
		return position;
	}

	public BoundedRangeModel getVolume()
	{
		return gain;
	}

	public Player(String sProgramName)
	{
		this.sProgramName = sProgramName;
	}

	/**
	 * Returns false when the file cannot be loaded; position and gain are then left unset, so play
	 * should only follow a true result.
	 */
	public boolean getRecordedProgram()
	{
		init();
		if(retrieveRecordedProgram() == null)
			return false;

		position = new Position(this);
		gain = new Gain(this);

		return true;
	}

	private void init()
	{
		try 
		{
			sequencer = MidiSystem.getSequencer();
			sequencer.addMetaEventListener(this);
			synthesizer = MidiSystem.getSynthesizer();
		}
		catch (MidiUnavailableException e)
		{
			System.out.println("Can't access MIDI device");
		}
	}

	/**
	 * The synthesizer is opened before the sequencer starts; on an illegal-argument failure the
	 * sequencer opened by retrieveRecordedProgram is closed as well. Clearing ended keeps an
	 * earlier run's end-of-track flag from stopping this run on the first timer tick.
	 */
	public void play()
	{
		if(sequencer != null)
		{

			try
			{
				synthesizer.open();
			}
			catch (MidiUnavailableException e) 
			{
				System.out.println(e.toString());
				return;
			}
			catch (IllegalArgumentException e) 
			{
				System.out.println(e.toString());
				sequencer.close();
				return;
			}

			sequencer.start();
			playing = true;
			ended = false;
			position.startPlay();
		}
	}

	/**
	 * Resets every flag and closes both devices; the sequencer is opened only inside
	 * retrieveRecordedProgram, so a later play needs getRecordedProgram again.
	 */
	public void stop() 
	{
		if (playing)
		{
			playing = false;
			paused = false;
			holding = false;
			currentSound = null;
			position.stopPlay();
			sequencer.stop();
			synthesizer.close();
			sequencer.close();
		}
	}

	/**
	 * Toggles: the first call halts the sequencer while playing stays true, so the timer keeps
	 * ticking; the second call resumes from the same place.
	 */
	public void pause()
	{
		if (playing)
		{
			if (!paused) 
			{
				paused = true;
				sequencer.stop();
			} 
			else 
			{
				paused = false;
				sequencer.start();
			}
		}
	}

	/**
	 * Toggles a one-second loop that starts at the current model value; does nothing when not
	 * playing.
	 */
	public void hold()
	{
		if (playing) 
		{
			if (!holding) 
			{
				holding = true;
				holdPosition = position.getValue();
			} 
			else 
				holding = false;
		}
	}

	// Holds all the playing position information
  	private static class Position extends DefaultBoundedRangeModel implements ActionListener
	{
	    private Timer timer;
	    private boolean started;
	    private final Player player;

	    /**
	     * Used when the model is changed from outside, such as by a slider: the clamped value
	     * seeks the sequencer. When not playing, the model is held at 0. The timer calls
	     * super.setValue instead, so its own updates do not seek the sequencer back onto itself.
	     */
	    public void setValue(int newValue)
	    {
			if (player.playing)
			{
			    super.setValue(newValue);
			    setPosition(super.getValue());
			    if (player.holding)
					player.holdPosition = newValue;
			}
			else
			    super.setValue(0);
	    }


	    private int getPosition()
	    {
			// Microseconds divided by 1000 give the millisecond units the model uses; 2,500,000
			// becomes 2500.
			return (int) (player.sequencer.getMicrosecondPosition() / 1000L);
	    }


	    private void setPosition(int value)
	    {
	   		player.sequencer.setMicrosecondPosition(value * 1000L);
	    }


	    public Position(Player player)
	    {
			this.player = player;
			started = false;
			// Fires actionPerformed every 100 ms once started; a Swing Timer is created stopped.
			timer = new Timer(100, this);
		}


		public void startPlay()
		{
	    
	    	timer.start();
	    	updLength();
	   		started = true;
		}


		public void stopPlay()
		{
	    	timer.stop();
	    	updLength();
		}


		private void updLength()
		{
		    int length;

		    // Also refreshes player.currentSound. The maximum becomes the sequence length in
		    // milliseconds, or 0 when no sequence is set, which pins the value to 0.
		    player.currentSound = player.sequencer.getSequence();
		    if (player.currentSound != null) 
				length = (int) (player.currentSound.getMicrosecondLength() / 1000L);    
		    else
		    	length = 0;
		    super.setMaximum(length);
		}


		public void actionPerformed(ActionEvent e)
		{
		    if (player.playing)	
		    {
				if (player.ended)
				    player.stop();
				else
				{
			    	// On the first tick after startPlay the current Gain value is pushed to the
			    	// channels, so the default of 80 takes effect once playback is under way.
			    	if (started)
			    	{
						player.gain.updateGain();
						started = false;
			    	}
			    	
					if (player.holding)
					{
					    // Loops the held second: with holdPosition 5000, once the sequencer
					    // reaches 6000 it is moved back to 5000 and the model shows 5000.
					    if (getPosition() >= player.holdPosition + 1000)
					    {		
							setPosition(player.holdPosition);
							super.setValue(player.holdPosition);
					    }
					    else
					    	super.setValue(getPosition());
					}
					else
					   super.setValue(getPosition());
			   }
		    } 
		    else
		    	player.stop();
		    // Listeners are notified on every tick, whether playing or not.
		    player.onChange();
    	}
	}

	public Sequencer retrieveRecordedProgram()
	{
		File fProgram = new File( RECORDED_PROGRAM+sProgramName+RECORDED_PROGRAM_FILE_EXTENSION) ;

		Object currentSound = null;
		FileInputStream is = null;

		//try to open as MIDI sequence (AudioSystem would render a MIDI file as sampled sound)
	    try
	    {
	    	// Parsing straight to a Sequence is tried first; if that throws, the raw file is
	    	// handed to the sequencer as a buffered stream for it to parse. A null return means
	    	// the file could not be opened or loaded.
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
				// Opening the sequencer here is what play later depends on.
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
				ex.printStackTrace();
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

	private boolean ended =  false;
	
	// Type 47 is the MIDI end-of-track meta event
	public void meta(javax.sound.midi.MetaMessage message)
	{
		if (message.getType() == 47)
		{
			ended = true;
		}
	}
	
	// Holds all the gain information.
    private static class Gain extends DefaultBoundedRangeModel 
    {
    	private final Player player;

    	public Gain(Player player)
		{
	    	// Range 0 to 100 with extent 0 and an initial value of 80.
	    	super(80, 0, 0, 100);
	    	this.player = player;
		}
		
		
		public void setValue(int pos) 
		{
	    	super.setValue(pos);
	    	updateGain();
		}


		private void updateGain() 
		{
	    	int	pos = getValue();
	    	// Scales 0 to 100 onto the 0 to 127 controller range, truncating, so 80 gives 101.
	    	// Controller 7 is MIDI channel volume, and it is sent to every synthesizer channel.
	    	int value = (int)(127.0 * (pos / 100.0));
	    	MidiChannel[] cs = player.synthesizer.getChannels();
	    	
	    	for (int i = 0; i < cs.length; i++)
				cs[i].controlChange(7, value);
	    }
	}

	// Listener Handling  

	public void addChangeListener(javax.swing.event.ChangeListener l) 
	{
		listeners.add(l);
	}

	public void removeChangeListener(javax.swing.event.ChangeListener l)
	{
		listeners.remove(l);
	}

	public void onChange()
	{
		javax.swing.event.ChangeEvent e = new javax.swing.event.ChangeEvent(this);
		// Listeners are copied first, so one can add or remove listeners while being notified
		// without disturbing the loop.
		Object[] ls = listeners.toArray();
		
		for (int i = 0; i < ls.length; i++)
	    	((javax.swing.event.ChangeListener)ls[i]).stateChanged(e);
	}
	
	private Vector listeners = new Vector();
}
