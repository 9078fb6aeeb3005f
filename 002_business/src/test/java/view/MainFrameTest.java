package view;

import static org.junit.jupiter.api.Assertions.*;

import access.RegisteredProgramsDB;
import business.EventSoundMapping;
import business.ListenerManager;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Synthesizer;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rmi.ConfServerInterface;
import rmi.EventInfo;
import rmi.ListenerInterface;

/**
 * The Listener's window against a test stand-in of the Configuration Server's LISTENER_SERVER, in
 * an in-process registry on a loopback port that the listener also binds its receiver to.
 */
public class MainFrameTest {

   /** Test stand-in of the server: logs each call and answers from its fields. */
   static class Server extends UnicastRemoteObject implements ListenerInterface {
      /**
       * Every call in arrival order with its arguments; tests compare either the whole log string
       * or single entries.
       */
      Vector vCalls = new Vector();
      /**
       * While false, each method still logs its call but refuses: booleans come back false, and
       * registerProgram and loginListener return null.
       */
      boolean bAccept = true;

      Server() throws RemoteException {}

      boolean log(String s) { vCalls.add(s); return bAccept; }

      /**
       * The three mappings use notes 60, 50 and 40; eventsPlay later listens for exactly these
       * notes.
       */
      public Hashtable registerProgram(String sProg, String sIP, String sPort) {
         if (!log("registerProgram " + sProg + " " + sIP + " " + sPort)) return null;
         Hashtable ht = new Hashtable();
         ht.put("ev", new EventSoundMapping("ev", "Electric Piano 2", "", 60));
         ht.put("act", new EventSoundMapping("act", "Clavi", "", 50));
         ht.put("inner", new EventSoundMapping("inner", "Celesta", "", 40));
         return ht;
      }
      public boolean unRegisterProgram(String sProg, String sIP, String sPort) { return log("unRegisterProgram " + sProg); }
      public boolean registerListener(String sIP, String sPort) { return log("registerListener " + sIP + " " + sPort); }
      public boolean unRegisterListener(String sIP, String sPort) { return log("unRegisterListener " + sIP + " " + sPort); }
      /**
       * P and Q are the programs that the login then offers as new.
       */
      public Vector loginListener(String sIP, String sPort) { return log("loginListener " + sIP + " " + sPort) ? new Vector(Arrays.asList("P", "Q")) : null; }
      public boolean logoutListener(String sIP, String sPort) { return log("logoutListener " + sIP + " " + sPort); }
   }

   /**
    * Kept as a String because it is typed into text fields and appears inside the expected log
    * strings.
    */
   static String sPort;
   static Registry objRegistry;
   static Server objServer;
   static Vector vMessages = new Vector();
   /**
    * Relative to the working directory; it is removed before each test so that no stored network
    * info or program survives from another test.
    */
   static final File LISTENER = new File("../JLISTEN/LISTENER");
   MainFrame f;

   @BeforeAll
   static void startServer() throws Exception {
      System.setProperty("java.rmi.server.hostname", "127.0.0.1");
      // Port 0 makes the system pick a free port; the socket is closed at once so that the
      // registry can bind that port.
      try (ServerSocket s = new ServerSocket(0)) { sPort = "" + s.getLocalPort(); }
      objRegistry = LocateRegistry.createRegistry(Integer.parseInt(sPort));
      objServer = new Server();
      // Bound under the name the listener looks up when it contacts the server.
      objRegistry.rebind("LISTENER_SERVER", objServer);
      // Closes each message box and keeps its text.
      Set<Window> seen = Collections.newSetFromMap(new WeakHashMap<>());
      Thread t = new Thread(() -> {
         while (true) {
            for (Window w : Window.getWindows())
               if (w instanceof JDialog && w.isShowing()) {
                  if (seen.add(w))
                     vMessages.add(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
                  // on the event thread: closing it from here can leave its modal loop waiting
                  SwingUtilities.invokeLater(w::dispose);
               }
            try { Thread.sleep(50); } catch (InterruptedException e) {}
         }
      });
      // A daemon thread, so this endless loop does not keep the JVM alive once the tests finish.
      t.setDaemon(true);
      t.start();
   }

   @BeforeEach
   void clean() throws Exception {
      // Reverse ordering puts every child path before its parent, so files are deleted before the
      // folders holding them; File.delete does not remove a non-empty folder.
      if (LISTENER.exists())
         Files.walk(LISTENER.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
      objServer.vCalls.clear();
      objServer.bAccept = true;
      vMessages.clear();
   }

   @AfterEach
   void close() {
      if (f != null) f.dispose();
   }

   /**
    * Given a Class, reads a static field of that class; otherwise reads an instance field of the
    * object's own class. Only fields declared directly in that class are found, not inherited
    * ones, and the result is cast to whatever type the caller expects.
    */
   static <T> T get(Object o, String sName) {
      try {
         Field fd = (o instanceof Class ? (Class) o : o.getClass()).getDeclaredField(sName);
         fd.setAccessible(true);
         return (T) fd.get(o);
      } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
   }

   /**
    * Depth-first search in component order that returns the first component of type k, or null
    * when none is found.
    */
   static <T> T find(Container c, Class<T> k) {
      for (java.awt.Component o : c.getComponents()) {
         if (k.isInstance(o)) return (T) o;
         if (o instanceof Container && find((Container) o, k) != null) return find((Container) o, k);
      }
      return null;
   }

   /**
    * Waits up to 100 × 50 ms, about 5 s, for the condition, then asserts it, so a condition still
    * false at the end fails the test.
    */
   static void until(BooleanSupplier b) throws Exception {
      for (int i = 0; i < 100 && !b.getAsBoolean(); i++) Thread.sleep(50);
      assertTrue(b.getAsBoolean());
   }

   /** Runs r with System.exit refused, and tells whether it tried to exit. */
   static boolean exits(Runnable r) {
      // checkPermission allows everything, so only exiting is refused.
      System.setSecurityManager(new SecurityManager() {
         public void checkPermission(Permission p) {}
         public void checkExit(int i) { throw new SecurityException(); }
      });
      // doClick runs the action listeners on the calling thread, so the exception thrown by
      // checkExit surfaces here; the finally block removes the manager again.
      try { r.run(); return false; }
      catch (SecurityException e) { return true; }
      finally { System.setSecurityManager(null); }
   }

   void click(String sButton) { ((AbstractButton) get(f, sButton)).doClick(); }

   boolean on(String sButton) { return ((AbstractButton) get(f, sButton)).isEnabled(); }

   /**
    * The model's toString yields the bracketed form, such as "[P, Q]", that the tests compare
    * against.
    */
   String list(String sModel) { return get(f, sModel).toString(); }

   /**
    * The false argument means the list is not scrolled to the selected value.
    */
   void select(String sList, String sValue) { ((JList) get(f, sList)).setSelectedValue(sValue, false); }

   void start() {
      MainFrame.main(null);
      f = MainFrame.getMainFrame();
   }

   void register() throws Exception {
      start();
      for (String s : new String[] { "jtfHostIPAddress", "jtfConfServerIPAddress" })
         ((JTextField) get(f, s)).setText("localhost");
      for (String s : new String[] { "jtfHostPortNo", "jtfConfServerPortNo" })
         ((JTextField) get(f, s)).setText(sPort);
      click("jbRegisterListener");
   }

   void loginWithP() throws Exception {
      register();
      click("jbLogin");
      select("jlNewProgramsList", "P");
      click("jbRegister");
      // Cleared so that a test's message assertions see only the boxes shown after this setup.
      vMessages.clear();
   }

   /**
    * Looks the receiver up again on every call, so it always reaches whatever receiver is bound at
    * that moment.
    */
   static void send(String sEvent, boolean bActivity, String sType, Integer objData) throws Exception {
      ((ConfServerInterface) Naming.lookup("rmi://localhost:" + sPort + "/CONF_SERVER_EVENT_RECEIVER"))
         .receiveEvent("P", new EventInfo(sEvent, bActivity, sType, objData));
   }

   /**
    * True while the player's synthesizer has an active voice on that note.
    */
   static boolean sounds(Object objPlayer, int iNote) {
      return Arrays.stream(((Synthesizer) get(objPlayer, "objSynth")).getVoiceStatus()).anyMatch(v -> v.active && v.note == iNote);
   }

   @Test
   void registerAndUnregisterListener() throws Exception {
      start();
      // Login stays disabled until the listener has been registered.
      assertFalse(on("jbLogin"));
      f.dispose();
      register();
      assertEquals("[registerListener localhost " + sPort + "]", objServer.vCalls.toString());
      assertTrue(on("jbLogin"));
      assertFalse(on("jbRegisterListener"));
      f.dispose();
      // A restart reads the stored network info and offers Login at once.
      start();
      assertEquals(sPort, ((JTextField) get(f, "jtfConfServerPortNo")).getText());
      assertTrue(on("jbLogin"));
      // Unregistering ends the program and removes the whole listener folder, as the next two
      // assertions show.
      assertTrue(exits(() -> click("jbUnregisterListener")));
      assertTrue(objServer.vCalls.contains("unRegisterListener localhost " + sPort));
      assertFalse(LISTENER.exists());
   }

   @Test
   void refusedByServer() throws Exception {
      objServer.bAccept = false;
      register();
      assertFalse(on("jbLogin"));
      f.dispose();
      // The network info is stored all the same, so a restart offers Login.
      start();
      click("jbLogin");
      assertFalse(exits(() -> click("jbUnregisterListener")));
      // Both refusals show a box: the one from registering, then the one from the failed
      // unregister, which neither exits nor deletes the folder.
      assertEquals("[Unable to Connect to Configuration Server, Unable to Unregister Listener]", vMessages.toString());
      assertTrue(LISTENER.exists());
   }

   @Test
   void loginAndRegisterPrograms() throws Exception {
      register();
      click("jbLogin");
      assertEquals("[]", list("dlmRegisteredPrograms"));
      assertEquals("[P, Q]", list("dlmNewProgramsList"));
      // Clicking Register with nothing selected registers nothing and calls no server method.
      click("jbRegister");
      assertEquals("[]", list("dlmRegisteredPrograms"));
      select("jlNewProgramsList", "P");
      objServer.bAccept = false;
      // Refused once by the server and then accepted, giving the two messages checked below in
      // that order.
      click("jbRegister");
      objServer.bAccept = true;
      click("jbRegister");
      assertTrue(objServer.vCalls.contains("registerProgram P localhost " + sPort));
      assertEquals("[P]", list("dlmRegisteredPrograms"));
      assertEquals("[Q]", list("dlmNewProgramsList"));
      assertEquals("[P]", list("dlmOrdinaryPrograms"));
      assertEquals(3, new RegisteredProgramsDB().retrieveProgramHandler("P").getEvents().size());
      assertEquals("[Program Registration NOT Successful !, Program 'P' Registered !]", vMessages.toString());
      f.dispose();
      // The next login lists P as registered here and only Q as new.
      start();
      click("jbLogin");
      assertEquals("[P]", list("dlmRegisteredPrograms"));
      assertEquals("[Q]", list("dlmNewProgramsList"));
      assertEquals(2, ((JComboBox) get(f, "jcbProgramsList")).getItemCount());
      select("jlOrdinaryPrograms", "P");
      click("jbAddRecordedProgram");
      select("jlRegisteredPrograms", "P");
      click("jbUnregister");
      assertEquals("[]", list("dlmRecordedPrograms"));
      assertTrue(f.objLM.getRecordedPrograms().isEmpty());
      assertTrue(objServer.vCalls.contains("unRegisterProgram P"));
      assertEquals("[]", list("dlmRegisteredPrograms"));
      // An unregistered program goes back to the end of the list of new programs.
      assertEquals("[Q, P]", list("dlmNewProgramsList"));
      assertNull(new RegisteredProgramsDB().retrieveProgramHandler("P"));
   }

   @Test
   void eventSoundTab() throws Exception {
      loginWithP();
      // Update with no program chosen only shows "No Program is Open !", the first message checked
      // at the end.
      click("jbUpdate");
      JComboBox jcb = get(f, "jcbProgramsList");
      jcb.setSelectedItem("P");
      JTable jt = get(MainFrame.class, "jtEventSoundInfo");
      assertEquals(3, jt.getRowCount());
      int r = 0;
      while (!jt.getValueAt(r, 0).equals("ev")) r++;
      // Columns 0, 1, 2, 4 and 5 hold the event, its enabled flag, its sound, the note's name and
      // its number; note 60 is shown as "C5". Column 3 holds the button.
      assertEquals(Arrays.asList("ev", true, "Electric Piano 2", "C5", 60),
         Arrays.asList(jt.getValueAt(r, 0), jt.getValueAt(r, 1), jt.getValueAt(r, 2), jt.getValueAt(r, 4), jt.getValueAt(r, 5)));
      // The row's button opens the sound list; OK writes the chosen sound into the row.
      jt.setRowSelectionInterval(r, r);
      // Editing column 3 puts SoundCellEditor's button in the cell; its click stops the edit and
      // opens the sound list.
      jt.editCellAt(r, 3);
      ((JButton) jt.getEditorComponent()).doClick();
      JFrame jfSound = get(MainFrame.class, "jfSoundDB");
      assertTrue(jfSound.isVisible());
      find(jfSound.getContentPane(), JList.class).setSelectedValue("Harpsichord", false);
      // The first button found in the sound list's window is taken to be its OK.
      find(jfSound.getContentPane(), JButton.class).doClick();
      assertFalse(jfSound.isVisible());
      jt.editCellAt(r, 5);
      ((JSlider) jt.getEditorComponent()).setValue(70);
      // Stopping the edit commits the slider's value 70 into the row before Update saves it.
      jt.getCellEditor().stopCellEditing();
      jt.setValueAt(false, r, 1);
      click("jbUpdate");
      assertEquals("[Harpsichord, 70, , false]", new RegisteredProgramsDB().retrieveProgramHandler("P").getSoundProperties("ev").toString());
      // Switched off, the event plays no more.
      send("ev", false, null, null);
      // The event is switched off, so note 70 appears on no voice at all, active or not.
      assertTrue(Arrays.stream(((Synthesizer) get(get(ListenerManager.class, "objSS"), "objSynth")).getVoiceStatus()).noneMatch(v -> v.note == 70));
      assertEquals("[No Program is Open !, Event Sound Mappings Updated Successfully !]", vMessages.toString());
   }

   @Test
   void eventsPlay() throws Exception {
      loginWithP();
      Object objSS = get(ListenerManager.class, "objSS");
      send("ev", false, null, null);
      assertTrue(Arrays.stream(((Synthesizer) get(objSS, "objSynth")).getVoiceStatus()).anyMatch(v -> v.note == 60 && v.program == 5));
      // The data 10 shifts the note from 60 to 70.
      send("ev", false, null, 10);
      assertTrue(Arrays.stream(((Synthesizer) get(objSS, "objSynth")).getVoiceStatus()).anyMatch(v -> v.note == 70));
      // An activity loops its note until its END; a nested one suspends it meanwhile.
      Stack st = get(ListenerManager.class, "stActivityPlayer");
      send("act", true, "START", null);
      // Each START pushes a new player thread, so the top of the stack is the most recently
      // started one.
      Thread outer = (Thread) st.peek();
      until(() -> sounds(outer, 50));
      send("inner", true, "START", null);
      Thread inner = (Thread) st.peek();
      until(() -> sounds(inner, 40));
      // While the inner activity plays, the outer one falls silent.
      until(() -> !sounds(outer, 50));
      // Keeps the inner activity running for a while before it is ended.
      Thread.sleep(500);
      send("inner", true, "END", null);
      inner.join(2000);
      assertFalse(inner.isAlive());
      // After the inner END the outer activity is heard again.
      until(() -> sounds(outer, 50));
      send("act", true, "END", null);
      outer.join(2000);
      assertFalse(outer.isAlive());
      // Both ENDs have removed their players from the stack.
      assertTrue(st.isEmpty());
      // Each ended player has released its synthesizer.
      assertFalse(((Synthesizer) get(inner, "objSynth")).isOpen() || ((Synthesizer) get(outer, "objSynth")).isOpen());
   }

   @Test
   void recordAndReplay() throws Exception {
      loginWithP();
      // With nothing selected, Play shows "Please Select a Program"; the second Play, for P with
      // no recording yet, shows "Program not yet recorded".
      click("jbPlay");
      select("jlOrdinaryPrograms", "P");
      click("jbAddRecordedProgram");
      assertEquals("[P]", list("dlmRecordedPrograms"));
      select("jlRecordedPrograms", "P");
      click("jbPlay");
      send("START", false, null, null);
      // Leaves 1.2 s between START and the event, so the recorded note lands well past tick 0; the
      // check below expects a tick of at least 20.
      Thread.sleep(1200);
      send("ev", false, null, 10);
      send("END", false, null, null);
      assertEquals("[Please Select a Program, Program not yet recorded]", vMessages.toString());
      Sequence seq = MidiSystem.getSequence(new File("../JLISTEN/LISTENER/JL_RECORDED_PROGRAM/P.MID"));
      // Looks in each track for a second event that is the shifted note 70.
      assertTrue(Arrays.stream(seq.getTracks()).anyMatch(t -> t.size() > 1 && t.get(1).getMessage() instanceof ShortMessage
         && ((ShortMessage) t.get(1).getMessage()).getData1() == 70 && t.get(1).getTick() >= 20));
      // The manager replays the recording as well.
      assertTrue(f.objLM.playRecordedSound("P"));
      assertTrue(((Sequencer) get(get(ListenerManager.class, "objPlayingRecordedProgram"), "sequencer")).isRunning());
      f.objLM.stopPlayingRecordedProgram("P");
      click("jbPlay");
      until(() -> f.objPlayer.isPlaying());
      // The label shows elapsed over total time, and the recording lasts about one second.
      until(() -> f.jlblTime.getText().endsWith(" / 0:01"));
      assertTrue(f.jsPlayer.isEnabled() && f.jsPlayer.getMaximum() > 1000);
      click("jtPause");
      assertTrue(f.objPlayer.isPaused());
      // While paused, Stop is disabled.
      assertFalse(f.jbStop.isEnabled());
      click("jtPause");
      click("jtHold");
      assertTrue(f.objPlayer.isHolding());
      // While holding, Pause is disabled.
      assertFalse(f.jtPause.isEnabled());
      click("jbStop");
      assertFalse(f.objPlayer.isPlaying());
      // Stopping resets the time label and enables Play again.
      assertEquals("0:00 / 0:00", f.jlblTime.getText());
      assertTrue(f.jbPlay.isEnabled());
      // Played to its end, the player stops by itself.
      click("jbPlay");
      until(() -> f.objPlayer.isPlaying());
      // the mouse reaches the slider on the player's position, the only one in the panel
      assertSame(f.jsPlayer, f.jpPlayer.getComponentAt(f.jsPlayer.getX() + 150, f.jsPlayer.getY() + 8));
      assertEquals(1, Arrays.stream(f.jpPlayer.getComponents()).filter(c -> c instanceof JSlider).count());
      until(() -> !f.objPlayer.isPlaying() && f.jbPlay.isEnabled());
      // Removing the recording moves P back to the ordinary list and deletes its MIDI file.
      click("jbRemoveRecordedProgram");
      assertEquals("[P]", list("dlmOrdinaryPrograms"));
      assertFalse(new File("../JLISTEN/LISTENER/JL_RECORDED_PROGRAM/P.MID").exists());
      assertTrue(f.objLM.getRecordedPrograms().isEmpty());
   }

   @Test
   void logout() throws Exception {
      register();
      click("jbLogin");
      assertTrue(exits(() -> click("jbLogout")));
      assertTrue(objServer.vCalls.contains("logoutListener localhost " + sPort));
      // Logging out also unbinds the listener's event receiver from the registry.
      assertFalse(Arrays.asList(objRegistry.list()).contains("CONF_SERVER_EVENT_RECEIVER"));
      f.dispose();
      start();
      click("jbLogin");
      objServer.vCalls.clear();
      // Closing the window logs out as well; with the log cleared just before, it is the only
      // server call, and each logout shows its own "Logout Successful !" box.
      assertTrue(exits(() -> f.windowClosing(null)));
      assertEquals("[logoutListener localhost " + sPort + "]", objServer.vCalls.toString());
      assertEquals("[Logout Successful !, Logout Successful !]", vMessages.toString());
   }
}
