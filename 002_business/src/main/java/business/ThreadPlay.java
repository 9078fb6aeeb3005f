/*
 * A thread that picks its work by name: the name "1", in any letter case, calls singleRec ten
 * times on the shared MidiSynth, and any other name calls loopRec ten times.
 */
package business;

public class ThreadPlay extends Thread
{
	String name = null;
	MidiSynth midi = null;

	ThreadPlay(String name, MidiSynth midiIn)
	{
		this.name = name;
		this.setName(name);
		midi = midiIn;
	}
	
	public void run()
	{
		System.out.println("NAME=  "+this.getName());
		
		if(this.getName().equalsIgnoreCase("1"))
		{
			for(int i=0;i<10;i++)
			{
				midi.singleRec();
			}
			System.out.println("END 11111111111111111");
		}
		else
		{
			for(int i=0;i<10;i++)
			{
				midi.loopRec();
			}
			System.out.println("END 22222222222");
		}
	}


}
