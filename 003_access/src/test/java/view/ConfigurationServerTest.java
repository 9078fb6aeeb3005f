/*
 * Exercises the Configuration Server through its window and the RMI services it binds, using one
 * in-process registry on a free loopback port that every test shares. startServer runs once before
 * any test: it wipes the ../JLISTEN tree, creates the registry, then builds the UI. The tests
 * share that registry, the port and the UI, along with ConfigurationManager's static tables, and
 * nothing is reset between tests. Each test that looks up a service stores the network info itself
 * first, and a rebinding of CONF_SERVER_EVENT_RECEIVER replaces whatever receiver an earlier test
 * left there.
 */
package view;

import static org.junit.jupiter.api.Assertions.*;

import business.ConfigurationManager;
import business.EventSoundMapping;

import java.io.File;
import java.net.ServerSocket;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import network.TestClass;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rmi.AuralizerInterface;
import rmi.ConfServerInterface;
import rmi.EventInfo;
import rmi.ExecPlatformInterface;
import rmi.ListenerInterface;

/**
 * The Configuration Server's jobs, through its window and the services it binds in an in-process
 * registry on a loopback port. Runs under Xvfb.
 */
public class ConfigurationServerTest
{
	static String sPort;
	static Registry objRegistry;
	static ConfigurationServerUI objUI;

	/** A listener's CONF_SERVER_EVENT_RECEIVER: keeps what the server relays */
	public static class EventReceiver extends UnicastRemoteObject implements ConfServerInterface
	{
		/**
		 * Relayed events in arrival order, each as "program:event", for example "Stack:push".
		 */
		Vector vEvents = new Vector();
		public EventReceiver() throws RemoteException {}
		public boolean receiveEvent(String sProgramName, EventInfo objEI)
		{
			vEvents.add(sProgramName+":"+objEI.getEventName());
			return true;
		}
	}

	@BeforeAll
	static void startServer() throws Exception
	{
		// Clears files an earlier run left under ../JLISTEN (the tests themselves create
		// ../JLISTEN/CONFSERVER) so stored programs, listeners and network info start empty.
		deleteTree(new File("../JLISTEN"));
		// Port 0 makes the system pick a free port; the socket is closed at once so the registry
		// can bind that number.
		ServerSocket objSocket = new ServerSocket(0);
		sPort = String.valueOf(objSocket.getLocalPort());
		objSocket.close();
		objRegistry = LocateRegistry.createRegistry(Integer.parseInt(sPort));
		// Built after the registry exists, since the window's services bind into it.
		objUI = new ConfigurationServerUI();
	}

	/**
	 * Deletes depth-first, because File.delete fails on a directory that still has entries;
	 * listFiles gives null for a plain or missing file, which ends the recursion.
	 */
	static void deleteTree(File fFile)
	{
		File[] fChildren = fFile.listFiles();
		for(int iLoop=0; fChildren != null && iLoop < fChildren.length; iLoop++)
			deleteTree(fChildren[iLoop]);
		fFile.delete();
	}

	/** Clicks Update in a thread of its own and returns the message of the dialog it opens */
	static String clickUpdate() throws Exception
	{
		// The click runs off the calling thread because the message dialog it opens is modal and
		// blocks it until closed; this thread polls for the dialog meanwhile.
		Thread objClick = new Thread(() -> objUI.jbUpdate.doClick());
		objClick.start();
		// Polls up to 100 times at 100 ms, so about ten seconds, before failing.
		for(int iLoop=0; iLoop < 100; iLoop++)
		{
			for(java.awt.Window objW : java.awt.Window.getWindows())
			{
				if(objW instanceof JDialog && objW.isShowing())
				{
					// Takes the content pane's first component to be the JOptionPane that a
					// message dialog is built around.
					JOptionPane objOP = (JOptionPane)((JDialog)objW).getContentPane().getComponent(0);
					// Disposing on the event thread closes the modal dialog, letting doClick
					// return; the join then waits up to five seconds for the click thread.
					javax.swing.SwingUtilities.invokeLater(objW::dispose);
					objClick.join(5000);
					return (String)objOP.getMessage();
				}
			}
			Thread.sleep(100);
		}
		fail("no dialog");
		// Never reached, since fail throws; the method still needs a return.
		return null;
	}

	static Object lookup(String sService) throws Exception
	{
		return Naming.lookup("rmi://localhost:"+sPort+"/"+sService);
	}

	@Test
	void networkInfoIsStoredAndTheServicesBound() throws Exception
	{
		// An empty address must be refused with the prompt before anything is stored.
		objUI.jtfIPAddress.setText("");
		objUI.jtfPortNo.setText(sPort);
		assertEquals("Enter IP Address, Port Number", clickUpdate());

		objUI.jtfIPAddress.setText("localhost");
		assertEquals("Network Information Updated successfully !", clickUpdate());
		assertTrue(Arrays.asList(objRegistry.list()).containsAll(
			Arrays.asList("AURALISER_SERVER", "LISTENER_SERVER", "EXECPLATFORM_SERVER")));

		// a later start binds them again from the stored info
		objRegistry.unbind("LISTENER_SERVER");
		// Constructing the manager is the later start; the next assertion checks that it bound
		// LISTENER_SERVER again.
		assertArrayEquals(new String[] {"localhost", sPort}, new ConfigurationManager().getNetworkInfo());
		assertTrue(Arrays.asList(objRegistry.list()).contains("LISTENER_SERVER"));
	}

	@Test
	void auraliserRegistersAndUnregistersAProgram() throws Exception
	{
		ConfigurationManager objCM = new ConfigurationManager();
		objCM.setNetworkInfo("localhost", sPort);
		AuralizerInterface objAI = (AuralizerInterface)lookup("AURALISER_SERVER");
		Hashtable htMappings = new Hashtable();
		htMappings.put("for", new EventSoundMapping("for", "Piano", "0", 60));

		assertTrue(objAI.registerAuralizedProgram("Sorter", htMappings));
		// The list reloads only on Refresh, so the model is read after the click.
		objUI.jbRefresh.doClick();
		assertTrue(((javax.swing.DefaultListModel)objUI.jlPrograms.getModel()).contains("Sorter"));

		assertTrue(objAI.unRegisterAuralizedProgram("Sorter"));
		assertFalse(ConfigurationManager.getProgramNames().contains("Sorter"));
		objUI.jbRefresh.doClick();
		assertFalse(((javax.swing.DefaultListModel)objUI.jlPrograms.getModel()).contains("Sorter"));
		// a listener logging in is no longer offered it
		ConfigurationManager.registerListener("sorterhost", "1");
		Vector vOffered = ConfigurationManager.login("sorterhost", "1");
		// Login may return null when there is nothing to offer, so either result passes.
		assertTrue(vOffered == null || !vOffered.contains("Sorter"));

		// mappings that can't be stored are no registration
		new File("../JLISTEN/CONFSERVER/Blocked.ESM").mkdirs();
		assertFalse(objAI.registerAuralizedProgram("Blocked", htMappings));
	}

	@Test
	void listenerRegistersLogsInAndTakesAProgram() throws Exception
	{
		ConfigurationManager objCM = new ConfigurationManager();
		objCM.setNetworkInfo("localhost", sPort);
		ListenerInterface objLI = (ListenerInterface)lookup("LISTENER_SERVER");
		Hashtable htMappings = new Hashtable();
		htMappings.put("while", new EventSoundMapping("while", "Guitar", "0", 64));
		// Replaces any receiver an earlier test bound.
		objRegistry.rebind("CONF_SERVER_EVENT_RECEIVER", new EventReceiver());
		assertTrue(objLI.registerListener("localhost", sPort));

		// a server with no programs still lets a listener in
		Vector vPrograms = objLI.loginListener("localhost", sPort);
		// Unregisters every program offered, so the next login returns an empty Vector rather than
		// null.
		for(int iLoop=0; iLoop < vPrograms.size(); iLoop++)
			ConfigurationManager.unRegisterAuralisedProgram((String)vPrograms.get(iLoop));
		assertEquals(new Vector(), objLI.loginListener("localhost", sPort));

		ConfigurationManager.registerAuralisedProgram("Queue", htMappings);
		assertTrue(objLI.loginListener("localhost", sPort).contains("Queue"));
		// Returns the mappings stored for the program, here the note 64 put in above; an unknown
		// program gives null.
		Hashtable htReceived = objLI.registerProgram("Queue", "localhost", sPort);
		assertEquals(64, ((EventSoundMapping)htReceived.get("while")).getNote());
		assertNull(objLI.registerProgram("Unknown", "localhost", sPort));

		JTable jtTable = (JTable)objUI.jspConfiguration.getViewport().getView();
		objUI.loadProgramListenerInfo("Queue");
		assertEquals(1, jtTable.getRowCount());
		assertEquals("localhost", jtTable.getValueAt(0, 0));
		// Column 0 holds the listener's host and column 2 its logged-in flag.
		assertEquals(Boolean.TRUE, jtTable.getValueAt(0, 2));

		assertTrue(objLI.logoutListener("localhost", sPort));
		objUI.loadProgramListenerInfo("Queue");
		// The table lists only logged-in listeners, so logging out empties it.
		assertEquals(0, jtTable.getRowCount());

		assertTrue(objLI.unRegisterProgram("Queue", "localhost", sPort));
		// With its last listener gone, the program has no listener entry and null comes back.
		assertNull(ConfigurationManager.getListeners("Queue"));
		// Registering the same program twice is undone by the one unRegisterListener below.
		objLI.registerProgram("Queue", "localhost", sPort);
		objLI.registerProgram("Queue", "localhost", sPort);
		assertTrue(objLI.unRegisterListener("localhost", sPort));
		assertNull(ConfigurationManager.getListeners("Queue"));
	}

	@Test
	void aRestartMapsTheRegisteredListeners()
	{
		// The manager's tables are static; constructing it reloads them.
		new ConfigurationManager();
		ConfigurationManager.registerAuralisedProgram("Heap", new Hashtable());
		ConfigurationManager.registerListener("heaphost", "2");
		ConfigurationManager.login("heaphost", "2");
		ConfigurationManager.registerProgramForListener("Heap", "heaphost", "2");
		// another listener registers, so the listeners' file is written while heaphost is logged in
		ConfigurationManager.registerListener("heaphost", "3");

		// a restart reads the tables again; no listener has logged in to it yet
		new ConfigurationManager();
		// After the reload heaphost is registered but not logged in, and the host list, element 0,
		// holds logged-in listeners only.
		assertEquals(0, ConfigurationManager.getListeners("Heap")[0].size());
		ConfigurationManager.login("heaphost", "2");
		Vector[] vListenerInfo = ConfigurationManager.getListeners("Heap");
		assertEquals(Arrays.asList("heaphost"), vListenerInfo[0]);
		// Element 2 holds each listed listener's logged-in flag.
		assertEquals(Arrays.asList(Boolean.TRUE), vListenerInfo[2]);
		ConfigurationManager.unRegisterProgramForListener("Heap", "heaphost", "2");
		assertNull(ConfigurationManager.getListeners("Heap"));
		ConfigurationManager.registerProgramForListener("Heap", "heaphost", "2");
		vListenerInfo = ConfigurationManager.getListeners("Heap");
		assertEquals(Arrays.asList("heaphost"), vListenerInfo[0]);
		assertEquals(Arrays.asList(Boolean.TRUE), vListenerInfo[2]);
		ConfigurationManager.unRegisterListener("heaphost", "2");
		assertNull(ConfigurationManager.getListeners("Heap"));
	}

	@Test
	void eventsReachEveryLoggedInListenerOfTheProgram() throws Exception
	{
		ConfigurationManager objCM = new ConfigurationManager();
		objCM.setNetworkInfo("localhost", sPort);
		ConfigurationManager.registerAuralisedProgram("Stack", new Hashtable());
		// A fresh receiver, so its record starts empty.
		EventReceiver objReceiver = new EventReceiver();
		objRegistry.rebind("CONF_SERVER_EVENT_RECEIVER", objReceiver);
		ListenerInterface objLI = (ListenerInterface)lookup("LISTENER_SERVER");
		objLI.registerListener("localhost", sPort);
		objLI.loginListener("localhost", sPort);
		objLI.registerProgram("Stack", "localhost", sPort);
		ExecPlatformInterface objEP = (ExecPlatformInterface)lookup("EXECPLATFORM_SERVER");

		objEP.receiveEvent("Stack", new EventInfo("push", false, null, null));
		objEP.receiveEvent("Other", new EventInfo("pop", false, null, null));
		objLI.logoutListener("localhost", sPort);
		objEP.receiveEvent("Stack", new EventInfo("peek", false, null, null));
		// Only push arrives: "Other" has no listeners, and peek comes after the logout.
		assertEquals(new Vector(Arrays.asList("Stack:push")), objReceiver.vEvents);
	}

	@Test
	void testClassRegistersItsTwoPrograms()
	{
		TestClass.main(new String[0]);
		Vector vNames = ConfigurationManager.getProgramNames();
		assertTrue(vNames.contains("Test.java") && vNames.contains("SecondTest.java"));
		// SecondTest.java is registered with three event-sound handlers.
		assertEquals(3, new access.EventSoundMappingDB().getEventSoundHandlers("SecondTest.java").size());
		// reading the mappings leaves no file open
		int iOpen = new File("/proc/self/fd").list().length;
		for(int iLoop=0; iLoop < 50; iLoop++)
			new access.EventSoundMappingDB().getEventSoundHandlers("SecondTest.java");
		assertTrue(new File("/proc/self/fd").list().length < iOpen + 10);
	}
}
