/*
 * Drives the Auraliser window through its buttons in method-name order, step1 to step6. Each step
 * relies on what the earlier ones left: the stored network info, the tokens and LSL lines, the
 * decorated folder, the registration, and then a run of the decorated program. An RMI registry on
 * a free local port binds one Server object under both names that are looked up, so the test can
 * read what was registered and which events arrived. A Swing timer answers every modal dialog.
 */
package view;

import static org.junit.jupiter.api.Assertions.*;

import access.Database;
import business.LSLTokens;
import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.swing.*;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.*;
import rmi.AuralizerInterface;
import rmi.EventInfo;
import rmi.ExecPlatformInterface;

/**
 * The Auraliser's jobs as a user runs them, in order: network info, LSL editor, Decorate, Register,
 * then the instrumented program against a stand-in of the Configuration Server (GUI: run under Xvfb).
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
class AuraliserJobsTest
{
	/**
	 * A free port found at start-up. It is used both for the registry and for the network info
	 * entered in step1.
	 */
	static int PORT;
	/**
	 * The Auraliser's output lies under ../../JLISTEN, relative to the working directory. Decorate
	 * puts the program in decorated/Sample there.
	 */
	static final Path DECORATED = Path.of("../../JLISTEN/decorated/Sample");
	/**
	 * main makes one object and calls next twice in its loop. So a run sends START, then
	 * for_body_begin followed by a return-value event on each pass, then END.
	 */
	static final String SAMPLE = """
		public class Sample
		{
			public int next(int iValue)
			{
				return iValue + 1;
			}

			public static void main(String[] args)
			{
				Sample objSample = new Sample();
				for (int iLoop = 0; iLoop < 2; iLoop++)
				{
					objSample.next(iLoop);
				}
			}
		}
		""";

	/** Stand-in of the server's AURALISER_SERVER and EXECPLATFORM_SERVER: notes what it gets. */
	static class Server implements AuralizerInterface, ExecPlatformInterface
	{
		/**
		 * Program name and mapping table from the last registerAuralizedProgram call.
		 */
		String sProgram;
		Hashtable htMappings;
		/**
		 * Events in the order they arrive, as "program eventName". A Vector is used because its
		 * methods are synchronized and RMI calls arrive on RMI's own threads.
		 */
		Vector vEvents = new Vector();

		public boolean registerAuralizedProgram(String sProgramName, Hashtable htEventSoundMapping)
		{
			sProgram = sProgramName;
			htMappings = htEventSoundMapping;
			return true;
		}

		public boolean unRegisterAuralizedProgram(String sProgramName)
		{
			return true;
		}

		public void receiveEvent(String sProgramName, EventInfo objEI)
		{
			vEvents.add(sProgramName + " " + objEI.getEventName());
		}
	}

	/**
	 * One exported object serves both remote interfaces.
	 */
	static Server objServer = new Server();
	static Vector vMessages = new Vector();
	/**
	 * The file that the timer gives to the file chooser. step6 points it at another file.
	 */
	static File fProgram = new File("Sample.java").getAbsoluteFile();
	static AuraliserUI objUI;

	@BeforeAll
	static void start() throws Exception
	{
		// Deletes the whole JLISTEN tree, deepest paths first, so each folder is empty when its
		// turn comes. The run then starts with no earlier decorations, LSL files or mappings.
		if (Files.exists(Path.of("../../JLISTEN")))
			try (Stream<Path> s = Files.walk(Path.of("../../JLISTEN")))
			{
				s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		// Sample.java in the working directory is what Open loads.
		Files.writeString(fProgram.toPath(), SAMPLE);
		// FileManager copies from execplatform/ of the working directory: the build's is target/execplatform
		Files.deleteIfExists(Path.of("execplatform"));
		Files.createSymbolicLink(Path.of("execplatform"), Path.of("../../execplatform"));

		// Stubs advertise the loopback address, so the separate process in step5 can reach the
		// server.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		// Binding port 0 gets a free port from the system. The socket is closed before the
		// registry takes that port.
		try (java.net.ServerSocket objSocket = new java.net.ServerSocket(0)) { PORT = objSocket.getLocalPort(); }
		Registry objRegistry = LocateRegistry.createRegistry(PORT);
		// Port 0 lets RMI choose any port for the exported object itself.
		Remote objStub = UnicastRemoteObject.exportObject(objServer, 0);
		objRegistry.rebind("AURALISER_SERVER", objStub);
		objRegistry.rebind("EXECPLATFORM_SERVER", objStub);

		// Answers the modal dialogs: the file chooser takes the sample program, a message is noted
		new javax.swing.Timer(100, e -> {
			// Every 100 ms the timer runs on the event thread and looks through all windows for a
			// dialog that is showing.
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
				{
					// The first component of the content pane shows what kind of dialog it is.
					// Anything other than a file chooser is treated as a JOptionPane.
					Component c = ((JDialog) w).getContentPane().getComponent(0);
					if (c instanceof JFileChooser)
					{
						((JFileChooser) c).setSelectedFile(fProgram);
						((JFileChooser) c).approveSelection();
					}
					else
					{
						// The message is kept for step1's checks, and the dialog is closed so that
						// the modal call returns.
						vMessages.add(((JOptionPane) c).getMessage());
						w.dispose();
					}
				}
		}).start();
		// AuraliserUI.main runs on the event thread. Once it has built the window, the UI
		// reference is fetched.
		SwingUtilities.invokeAndWait(() -> AuraliserUI.main(new String[0]));
		objUI = AuraliserUI.getAuralizerUIReference();
	}

	/**
	 * Reads a private field of the UI by reflection.
	 */
	static Object field(String sName) throws Exception
	{
		Field f = AuraliserUI.class.getDeclaredField(sName);
		f.setAccessible(true);
		return f.get(objUI);
	}

	static void click(Object objButton) throws Exception
	{
		// invokeAndWait returns only when the click handler finishes, including any modal dialog
		// that the timer closes.
		SwingUtilities.invokeAndWait(((JButton) objButton)::doClick);
	}

	static void update(String sAddress, String sPort) throws Exception
	{
		objUI.jtfConfServerIPAddress.setText(sAddress);
		objUI.jtfConfServerPortNo.setText(sPort);
		click(objUI.jbUpdate);
	}

	static List instructions() throws Exception
	{
		// The lines now in the LSL instruction list, in display order.
		return Collections.list(((DefaultListModel) field("dlmLSLInstructions")).elements());
	}

	@Test
	void step1NetworkInfoStoredAndRefused() throws Exception
	{
		// A valid address and port are followed by an empty address, port 80 and a port that is
		// not a number. Only the first is accepted, and the stored file keeps the "address:port:"
		// form.
		update("localhost", "" + PORT);
		update("", "" + PORT);
		update("localhost", "80");
		update("localhost", "port");
		assertEquals(List.of("Configuration Server IP Address, Port No Successfully Updated !", "Specify Configuration Server IP Address, Port No",
			"Specify Configuration Server Port No", "Specify Configuration Server Port No"), vMessages);
		assertEquals("localhost:" + PORT + ":", Files.readString(Path.of("../../JLISTEN/AURALISER/JL_NETWORK_INFO/config.txt")));
	}

	@Test
	void step2LslEditorAddsTokensAndStatements() throws Exception
	{
		// Open shows the file chooser, and the timer selects Sample.java in it.
		click(field("jbOpenProgram"));
		LSLParameters objP = objUI.objLSLP;
		JList jlEvents = (JList) field("jlEventActivity");

		// The event is selected on the event thread. For method_return_value, each Add takes the
		// value typed into the class name field, so two Adds give the values 1 and 2.
		SwingUtilities.invokeAndWait(() -> jlEvents.setSelectedValue("method_return_value", false));
		objP.jtfMIMethodName.setText("next");
		objP.jtfMIParameters.setText("int");
		objP.jtfPatchMethodName.setText("NEXT");
		objP.jtfMIClassName.setText("1");
		click(objP.jbAdd);
		objP.jtfMIClassName.setText("2");
		click(objP.jbAdd);
		click(objP.jbCancel); // FINISH

		// OK and Cancel come back for the next event
		SwingUtilities.invokeAndWait(() -> jlEvents.setSelectedValue("for_body_begin", false));
		// OK adds a plain for_body_begin token.
		click(objP.jbOK);

		Vector vTokens = (Vector) field("vCurrentLSLTokens");
		// After FINISH, the return type box can no longer be edited.
		assertFalse(objP.jcbMethodReturnType.isEditable());
		assertEquals(List.of("1", "2"), ((LSLTokens) vTokens.get(0)).getMethodReturnValues());
		assertEquals("for_body_begin", ((LSLTokens) vTokens.get(1)).getKeyword());
		// The notify lines are wrapped in begin, specmodule and end lines named after the program.
		// The return-value line shows null as its instrument.
		assertEquals(List.of("begin auralspec", "specmodule Sample", "begin Sample", "notify all rule=method_return_value using null with note=\"C0\" ;",
			"notify all rule=for_body_begin using Piano with note=\"C0\" ;", "end Sample", "end auralspec"), instructions());
	}

	@Test
	void step3DecorateWritesACompilingProgram() throws Exception
	{
		// Decorate writes Sample.java and an rmi folder into the decorated folder.
		click(field("jbDecorate"));
		for (String s : new String[] {"config.txt", "EventInfo.class", "ExecPlatformInterface.class", "ListenerInterface.class", "AuralizerInterface.class", "ConfServerInterface.class"})
			assertTrue(Files.exists(DECORATED.resolve("rmi/" + s)), s);
		// The patch method name NEXT from step2 appears in the source as NEXT_VDAP.
		assertTrue(Files.readString(DECORATED.resolve("Sample.java")).contains("NEXT_VDAP("));
		// The LSL file saved for Sample holds exactly the lines shown in the list.
		assertEquals(instructions(), Files.readAllLines(Path.of("../../JLISTEN/lsl/Sample")));
		// The decorated program and the Connection source beside it must compile, with the
		// decorated folder as the class path.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-proc:none", "-cp", DECORATED.toString(),
			DECORATED + "/Sample.java", DECORATED + "/rmi/Connection.java"));
	}

	@Test
	void step4RegisterSendsAMappingForEachPatchedEvent() throws Exception
	{
		// Register sends the mappings to the registry at the address and port stored in step1.
		click(field("jbRegisterProgram"));
		assertEquals("Sample", objServer.sProgram);
		Set sPatched = new HashSet();
		Matcher m = Pattern.compile("new EventInfo\\( \"(\\w+)\"").matcher(Files.readString(DECORATED.resolve("Sample.java")));
		while (m.find())
			sPatched.add(m.group(1));
		// Three names: for_body_begin and the two return-value events.
		assertEquals(3, sPatched.size());
		assertEquals(sPatched, objServer.htMappings.keySet());
		// The same keys were also written to the .ESM file named after the program.
		assertEquals(sPatched, ((Hashtable) new Database().readObject("../../JLISTEN/AURALISER/JL_EVENT_SOUND_MAPPINGSSample.ESM")).keySet());

		// no registry at the stored address: the registration fails
		business.AuralizerManager objAM = new business.AuralizerManager();
		// A port freed right after it was bound has no registry on it, so registration returns
		// false.
		try (java.net.ServerSocket objSocket = new java.net.ServerSocket(0)) { objAM.setNetworkInfo("localhost", "" + objSocket.getLocalPort()); }
		assertFalse(objAM.registerAuralizedProgram("Sample", objServer.htMappings));
	}

	@Test
	void step5InstrumentedProgramSendsItsEvents() throws Exception
	{
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", ".", "Sample")
			.directory(DECORATED.toFile()).inheritIO().start();
		// waitFor with a timeout returns false if the program is still running after 60 seconds.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		String s = "Sample method_return_value_param_int_0_next";
		// Events arrive in program order. START and END frame the run, and each loop pass sends
		// for_body_begin and then the event for its return value.
		assertEquals(List.of("Sample START", "Sample for_body_begin", s + "1", "Sample for_body_begin", s + "2", "Sample END"), objServer.vEvents);
	}

	@Test
	void step6OpenTakesAFileNameWithoutDotJavaWhole() throws Exception
	{
		// A name without the .java suffix must be kept whole as the program name.
		fProgram = new File("Program").getAbsoluteFile();
		Files.writeString(fProgram.toPath(), SAMPLE);
		click(field("jbOpenProgram"));
		assertEquals("Program", field("sJavaProgramName"));
	}
}
