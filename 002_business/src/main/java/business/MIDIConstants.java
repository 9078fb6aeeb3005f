package business;

/**
 * Any class which implements this interface can reuse the constants declared here without re-declaring them.
 */

public interface MIDIConstants
{
	/**
	 * Standard MIDI status bytes for program change, note on and note off.
	 */
	int PROGRAM = 0xC0;
	int NOTEON = 0x90;
	int NOTEOFF = 0x80;
	int NOTE_ON = 24;
	int NOTE_OFF = 24;
	int SOUND_DELAY = 75;
	int REVERB = 0x5B;
	int SUSTAIN = 0x40;

	int MIDI_INSTRUMENTS_LENGTH = 128;
	int RESOLUTION = 200;
	int MAX_NOTES = 128;
}
