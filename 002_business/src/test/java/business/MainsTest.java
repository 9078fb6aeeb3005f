/*
 * Runs whole programs and business classes end to end and checks what they leave behind: the MIDI
 * file written by the two-thread test program, the listener folders removed by the database's
 * main, descriptors left open after repeated reads, a program handler's sound properties, and an
 * activity player's mute and shutdown. Most tests use real files under the working directory and a
 * real synthesizer, so they depend on the sound system being available.
 */
package business;

import static org.junit.jupiter.api.Assertions.*;

import access.Database;
import access.DatabaseConstants;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;

import org.junit.jupiter.api.Test;

public class MainsTest {

   @Test
   void testWritesTheNotesOfItsTwoThreads() throws Exception {
      // Deleting first ensures the file read below was written by this run and not left over from
      // an earlier one.
      new File("thread.mid").delete();
      business.Test.main(null);
      Track[] tracks = MidiSystem.getSequence(new File("thread.mid")).getTracks();
      // One counter per MIDI key 0 to 127; only NOTE_ON short messages are counted, across every
      // track of the file.
      int[] iNotes = new int[128];
      for (Track t : tracks)
         for (int i = 0; i < t.size(); i++)
            if (t.get(i).getMessage() instanceof ShortMessage && ((ShortMessage) t.get(i).getMessage()).getCommand() == ShortMessage.NOTE_ON)
               iNotes[((ShortMessage) t.get(i).getMessage()).getData1()]++;
      // Twenty note-ons in all, and no single key struck more than ten times.
      assertEquals(20, Arrays.stream(iNotes).sum());
      assertEquals(10, Arrays.stream(iNotes).max().getAsInt());
   }

   @Test
   void databaseMainDeletesTheListenersFolders() throws Exception {
      new Database().createFolders();
      for (String s : new String[] { DatabaseConstants.LISTENER_PROGRAMS + "a.LSS", DatabaseConstants.RECORDED_PROGRAM + "a.MID", DatabaseConstants.NETWORK_INFO + ".NI" })
         new File(s).createNewFile();
      Database.main(null);
      assertFalse(new File(DatabaseConstants.LISTENER_DIRECTORY_PATH).exists());
   }

   @Test
   void databaseReadsLeaveNoFileOpen() throws Exception {
      Database objDB = new Database();
      objDB.createFolders();
      String sFile = DatabaseConstants.LISTENER_PROGRAMS + "a.LSS";
      assertTrue(objDB.writeObject(sFile, new Vector()));
      // Counts this process's open descriptors through /proc/self/fd, which exists only on Linux.
      int iOpen = new File("/proc/self/fd").list().length;
      for (int i = 0; i < 50; i++)
         assertNotNull(objDB.readObject(sFile));
      // Fifty reads must add fewer than ten descriptors; the slack absorbs descriptors opened by
      // unrelated parts of the runtime.
      assertTrue(new File("/proc/self/fd").list().length < iOpen + 10);
   }

   @Test
   void programHandlerMadeWithItsNameTakesMappings() {
      ProgramHandler objPH = new ProgramHandler("P");
      Hashtable ht = new Hashtable();
      ht.put("ev", new EventSoundMapping("ev", "Clavi", "", 60));
      objPH.addEventSoundHandlers(ht);
      // Compared through Vector.toString, so the order of the property entries matters as much as
      // their values.
      assertEquals("[Clavi, 60, , true]", objPH.getSoundProperties("ev").toString());
   }

   @Test
   void activityPlayerMutesItsNoteAndEnds() throws Exception {
      ActivityPlayer objAP = new ActivityPlayer();
      Field fd = ActivityPlayer.class.getDeclaredField("objSynth");
      fd.setAccessible(true);
      Synthesizer objSynth = (Synthesizer) fd.get(objAP);
      objAP.playActivitiesSound(new Vector(Arrays.asList("Clavi", 50, "", true)));
      // Polls for up to 100 × 20 ms, about 2 s, until the player's synthesizer has an active voice
      // on note 100.
      for (int i = 0; i < 100 && Arrays.stream(objSynth.getVoiceStatus()).noneMatch(v -> v.active && v.note == 100); i++)
         Thread.sleep(20);
      objAP.mute(true);
      // Muting leaves the voice active but sets the mute flag on the voice's channel.
      assertTrue(Arrays.stream(objSynth.getVoiceStatus()).anyMatch(v -> v.active && v.note == 100 && objSynth.getChannels()[v.channel].getMute()));
      objAP.stopActivitiesSound();
      objAP.join(2000);
      assertFalse(objAP.isAlive());
      // An ended player has released its synthesizer.
      assertFalse(objSynth.isOpen());
   }
}
