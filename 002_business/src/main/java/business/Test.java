/*
 * Opens the shared MidiSynth and calls startRec, then starts its timer and two ThreadPlay threads
 * that use that same instance. Once both threads end, the result is saved to thread.mid.
 */
package business;

import java.io.File;

public class Test
{
	static MidiSynth midi = new MidiSynth();
	static ThreadPlay tp1 = new ThreadPlay("1", midi);
	static ThreadPlay tp2 = new ThreadPlay("new", midi);

	public Test()
	{
		midi.open();
		midi.startRec();
	}

	public void test()
	{
		System.out.println("T1=  "+ "\n" + "T2=  " + "\n" + "******************\n"+
							tp1.getName()+""+tp2.getName());
		midi.startTimer();
		tp1.start();
		tp2.start();
	}

	public static void main(String args[])
	{
		Test t = new Test();
		t.test();

		try
		{
			// This empty loop spins until both threads have ended. Any exception from saving
			// prints the interrupted message, and the saved message prints either way.
			while(tp1.isAlive() || tp2.isAlive())
			{}

			midi.saveMidiFile(new File("thread.mid"));
		}
		catch(Exception e)
		{
			System.out.println("INTERRUPTED++++++++++++++++");
		}

		System.out.println("SAVED==============================");
	}	
}
