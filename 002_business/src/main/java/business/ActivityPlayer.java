/*
 * Plays a note on MIDI channel 1 of the default synthesizer from its own thread, with the
 * instrument chosen by name. The constructor opens the synthesizer and maps each trimmed
 * instrument name to its index; playActivitiesSound stores a four-element property vector and
 * starts the thread. run strikes the note every 500 ms until stopActivitiesSound sets the exit
 * flag, while suspendThread and resumeThread switch the loop to silence and back. These flags are
 * the only state the caller's thread and the player thread share.
 */
package business;

import java.util.Hashtable;
import java.util.Vector;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;

public class ActivityPlayer extends Thread
{
    private	Synthesizer	objSynth			=	null;
    
    private	MidiChannel[] objChannels	=	null;
    
    /**
     * Maps a trimmed instrument name to an Integer index into objInstruments.
     */
    private Hashtable htInstruments		=	null;
    
    private	Instrument[] objInstruments	=	null;
        
    private final int CHANNEL_NUMBER			=	0;
    private final	int	CHANNEL_NUMBER_ACTIVITY	=	1;
    
    private final int DEFAULT_NOTE_ACTIVITY		=	100;
    private	final int VELOCITY                      =	127;
    
    /**
     * Volatile because these are written from the caller's thread and read in the run loop.
     */
    private	volatile boolean	bExitFlag	=	false;
    private	volatile boolean	bSuspend	=	false;
    
    private	Vector vSoundProperties	=	null;
    
    public ActivityPlayer()
    {
        htInstruments = new Hashtable();
        
        try
        {
            objSynth	=	MidiSystem.getSynthesizer();
            objSynth.open();
        }
        catch(MidiUnavailableException mue)
        {
        	System.out.println("MIDI EXCEPTION ");
        }
        
        objInstruments = objSynth.getAvailableInstruments();
        objChannels = objSynth.getChannels();
        mapInstrumentNames();
    }
    
    /**
     * A Thread can be started only once, so a second call throws IllegalThreadStateException; each
     * sound needs a new player.
     */
    public void playActivitiesSound(Vector vSoundProperties)
    {
        this.vSoundProperties	=	vSoundProperties;
        
        this.start();
    }
    
    /**
     * Names come in synthesizer order, trimmed exactly as the map keys are.
     */
    public Vector getInstrumentNames()
    {
        Vector vInstrument = new Vector();
        
        for(int	iLoop = 0 ;	iLoop	<	objInstruments.length ; iLoop++	)
        {
            vInstrument.add(objInstruments[iLoop].getName().trim());
        }
        
        return vInstrument;
    }
    
    private void mapInstrumentNames()
    {
        for(int	iLoop = 0 ;	iLoop	<	objInstruments.length ; iLoop++	)
        {
            htInstruments.put(objInstruments[iLoop].getName().trim(), new Integer(iLoop));
        }
        
    }
    
    public void run()
    {
        // The vector order is instrument name, Integer note, time String, Boolean status, as
        // EventSoundHandler.getSoundProperties builds it.
        String	sSoundVariable	=	(String) vSoundProperties.get(0);
        int	iNote	=	((Integer) vSoundProperties.get(1)).intValue();
        String sTime	=	(String)	vSoundProperties.get(2);
        boolean	bStatus	=	((Boolean) vSoundProperties.get(3)).booleanValue();
        
        int iInstrument = 0;  
        
        try     {    
                    // An unknown name gives null, the unboxing throws, and index 0 stays selected.
                    iInstrument = ((Integer)htInstruments.get(sSoundVariable)).intValue();
        }catch (Exception e)
        {System.out.println("INSTRUMENT NOT FOUND");}
                
        
        // A false status sends a single noteOff and ends without looping.
        if(bStatus)
        {
            objSynth.loadInstrument(objInstruments[iInstrument]);

            // The instrument's own bank and program select it, not its list index.
            objChannels[CHANNEL_NUMBER_ACTIVITY].programChange(objInstruments[iInstrument].getPatch().getBank(), objInstruments[iInstrument].getPatch().getProgram());
            
            while(!bExitFlag)
            {
                // While suspended, each pass silences the channel again and skips the sleep.
                if(bSuspend)
                    objChannels[CHANNEL_NUMBER_ACTIVITY].allNotesOff();
                else
                {
                    // The note is struck again every 500 ms without a matching noteOff, so it
                    // sounds about twice per second.
                    objChannels[CHANNEL_NUMBER_ACTIVITY].noteOn(DEFAULT_NOTE_ACTIVITY,VELOCITY);
                    
                    try
                    {
                        sleep(500);
                    }
                    catch(Exception e)
                    {
                        System.out.println("EXCEPTION SOUND");
                    }
                }
            }  
            // Clearing the flag leaves it false after the loop ends.
            bExitFlag = false;
        }
        else
        {
            objChannels[CHANNEL_NUMBER_ACTIVITY].noteOff(DEFAULT_NOTE_ACTIVITY);
        }
        // The player cannot start again, so its synthesizer is released when the run ends.
        objSynth.close();
    }
    
    public void	suspendThread()
    {
        bSuspend	=	true;
    }
    
    public void	resumeThread()
    {
        bSuspend	=	false;
    }
    
    /**
     * Notes stop at once, but the loop sees the flag only after its current sleep, up to 500 ms
     * later.
     */
    public void stopActivitiesSound()
    {
        bExitFlag = true;
        objChannels[CHANNEL_NUMBER_ACTIVITY].allNotesOff();
    }
    
    public void mute(boolean bStatus)
    {
        // This mutes the channel run plays on.
        objChannels[CHANNEL_NUMBER_ACTIVITY].setMute(bStatus);
    }
    
}
