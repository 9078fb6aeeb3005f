/*
 * Sets the network info to a local host and port, then registers two sample auralised programs
 * with ConfigurationManager. All of this runs in the constructor, and main only creates one
 * instance.
 */
package network;

import business.ConfigurationManager;
import business.EventSoundMapping;

import java.util.Hashtable;

public class TestClass
{
	public TestClass()
	{		

		ConfigurationManager objCM = new ConfigurationManager();
		
		objCM.setNetworkInfo("localhost","1099");
		
		Hashtable htEvents = new Hashtable();

		// The three mappings are built from identical arguments. Hashtable.put keeps one value for
		// each equal key, so if their event names are equal, only the last mapping stays in
		// htEvents.
		EventSoundMapping objESM1 = new EventSoundMapping("dtrack","Piano","0",0);
		EventSoundMapping objESM2 = new EventSoundMapping("dtrack","Piano","0",0);
		EventSoundMapping objESM3 = new EventSoundMapping("dtrack","Piano","0",0);

		htEvents.put(objESM1.getEventName(),objESM1);
		htEvents.put(objESM2.getEventName(),objESM2);
		htEvents.put(objESM3.getEventName(),objESM3);

		ConfigurationManager.registerAuralisedProgram("Test.java",htEvents);

		Hashtable htEvents1 = new Hashtable();

		// These three mappings differ only in their first argument and share the instrument and
		// the remaining values.
		EventSoundMapping objESM11 = new EventSoundMapping("for"    ,"guitar","0",0);
		EventSoundMapping objESM21 = new EventSoundMapping("while"  ,"guitar","0",0);
		EventSoundMapping objESM31 = new EventSoundMapping("do_while","guitar","0",0);

		htEvents1.put(objESM11.getEventName(),objESM11);
		htEvents1.put(objESM21.getEventName(),objESM21);
		htEvents1.put(objESM31.getEventName(),objESM31);
		
		ConfigurationManager.registerAuralisedProgram("SecondTest.java",htEvents1);
	}

	public static void main(String[] args)
	{
		new TestClass();
	}
}
