package business;

import static org.junit.jupiter.api.Assertions.*;

import access.Database;
import access.DatabaseConstants;

import java.io.File;
import java.util.Arrays;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.jupiter.api.Test;

public class MainsTest {

   @Test
   void testWritesTheNotesOfItsTwoThreads() throws Exception {
      new File("thread.mid").delete();
      business.Test.main(null);
      Track[] tracks = MidiSystem.getSequence(new File("thread.mid")).getTracks();
      int[] iNotes = new int[128];
      for (Track t : tracks)
         for (int i = 0; i < t.size(); i++)
            if (t.get(i).getMessage() instanceof ShortMessage && ((ShortMessage) t.get(i).getMessage()).getCommand() == ShortMessage.NOTE_ON)
               iNotes[((ShortMessage) t.get(i).getMessage()).getData1()]++;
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
}
