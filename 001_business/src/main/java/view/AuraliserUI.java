/*
 * Swing window with two tabs: one for building Listen Specification Language (LSL) statements for
 * a chosen Java program, and one for the configuration server's address and port. The steps run in
 * a fixed order, enforced by enabling and disabling controls: open a program, pick events,
 * decorate, then register, which makes Open available again. Picking an event sets up the shared
 * LSLParameters dialog. Each generateLSL call then builds a token through AuralizerManager, adds
 * it to the current program's token vector and inserts its statement into the instruction list.
 * Decorate and Register pass those tokens and statements to the manager, which is shared by every
 * instance through static fields.
 */
package view;

import business.AuralizerManager;
import business.LSLTokens;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Handles all four buttons itself through actionPerformed, telling them apart by action command.
 */
public class AuraliserUI extends JFrame implements ActionListener
{

	JTabbedPane jtpAuraliser = new JTabbedPane();

	JPanel jpLSLEditor = new JPanel();

	JPanel jpNetworkInfo = new JPanel();

	JPanel jpLSLLabel = new JPanel();

	BorderLayout blLSLEditor = new BorderLayout();

	JPanel jpLSLStaus = new JPanel();

	JPanel jpMainEditor = new JPanel();

	JPanel jpEvents = new JPanel();

	JPanel jInstrumentor = new JPanel();

	JPanel jpInstructions = new JPanel();

	BorderLayout blInstructions = new BorderLayout();

	BorderLayout blEvents = new BorderLayout();

	JLabel jlblEventLabel = new JLabel();

	JLabel jlblInstrumentor = new JLabel();

	JScrollPane jspEventActivity = new JScrollPane();

	/**
	 * Path of the chosen program, passed to the manager on Decorate; stays "c:/" until a file is
	 * chosen.
	 */
	private String sJavaProgramPath = "c:/";

	/**
	 * Program name cut from the chosen path; it names the stored LSL file, the token table key and
	 * the "end <name>" line that statements are inserted before.
	 */
	private static String sJavaProgramName = "test";

	/**
	 * Static, so every instance shares the event names loaded once from the manager.
	 */
	private static DefaultListModel dlmEventActivity = new DefaultListModel();

	/**
	 * Its selection drives both the dialog setup and the keyword that generateLSL stamps on each
	 * token, so it must stay selected while the dialog is in use.
	 */
	private static JList jlEventActivity = new JList(dlmEventActivity);

	JLabel jlProgramName = new JLabel();

	JTextField jtfProgramName = new JTextField();

	private JButton jbOpenProgram = new JButton();

	private JButton jbDecorate = new JButton();

	private JButton jbRegisterProgram = new JButton();

	JLabel jlblLSLInstructions = new JLabel();

	JScrollPane jspInstructions = new JScrollPane();

	/**
	 * Holds the body template plus generated statements, in the order they are written to the LSL
	 * file on Decorate.
	 */
	private static DefaultListModel dlmLSLInstructions = new DefaultListModel();

	private static JList jlLSLInstructions = new JList(dlmLSLInstructions);

	JLabel jlblLSLEditor = new JLabel();

	/**
	 * One manager, shared statically, serves event and instrument lists, token and statement
	 * creation, file storage, registration and network settings.
	 */
	private static AuralizerManager objAM = new AuralizerManager();

	/**
	 * A single dialog object is reused for every event, which is why addEventSoundMapping first
	 * resets it to a baseline.
	 */
	LSLParameters objLSLP = new LSLParameters();

	/**
	 * Set only by main; getAuralizerUIReference returns this, so it is null if the window was
	 * built some other way.
	 */
	private static AuraliserUI auraliserUI1;

	/**
	 * Maps program name to its token vector; opening a program with an existing name replaces its
	 * entry.
	 */
	private static Hashtable htLSLTokens = new Hashtable();

	/**
	 * Same object as the current program's entry in htLSLTokens, so tokens added here are also
	 * reachable through the table.
	 */
	private static Vector vCurrentLSLTokens = new Vector();

	JPanel jpNetworkInfoStatus = new JPanel();

	BorderLayout blNetworkInfo = new BorderLayout();

	JLabel jlblNetworkInfo = new JLabel();

	JPanel jpNetworkInfoLabel = new JPanel();

	JPanel jpConfServerInfo = new JPanel();

	JPanel jpConfServerDetails = new JPanel();

	JLabel jlblConfServerPortNo = new JLabel();

	JLabel jlblConfServerIPAddress = new JLabel();

	JTextField jtfConfServerPortNo = new JTextField();

	JTextField jtfConfServerIPAddress = new JTextField();

	JButton jbUpdate = new JButton();

	/**
	 * Builds the components, then fills the server fields from stored settings, which must be an
	 * array with the IP address at 0 and the port at 1.
	 */
	public AuraliserUI()
	{
		try
		{
			jbInit();

			// showing Network Informaiton already stored
			String[] sNetworkInfo = objAM.getNetworkInfo();

			// With no stored settings the fields stay empty, and Register and Update will refuse
			// to run until they are filled.
			if (sNetworkInfo != null)
			{
				jtfConfServerIPAddress.setText(sNetworkInfo[0]);
				jtfConfServerPortNo.setText(sNetworkInfo[1]);
			} else
				System.out.println("No data found for NETWORK INFO");

		} catch (Exception e)
		{
			// Any failure while building is only printed, leaving the window partly set up.
			e.printStackTrace();
		}
	}

	/**
	 * Shows the splash screen for as long as construction takes, then hides it once the fixed-size
	 * window is visible.
	 */
	public static void main(String[] args)
	{
		// The splash screen shows while the window is built.
		SplashScreen objSplash = new SplashScreen();
		objSplash.showScreen();
		auraliserUI1 = new AuraliserUI();
		auraliserUI1.setBounds(100, 100, 675, 575);
		auraliserUI1.setResizable(false);
		auraliserUI1.setVisible(true);
		auraliserUI1.show();
		objSplash.hideScreen();
	}

	/**
	 * Builds both tabs, wires the listeners and loads the event and instrument names. Panels with
	 * a null layout place their children by setBounds alone, so their bounds must be kept when
	 * changing the layout.
	 */
	private void jbInit() throws Exception
	{
		this.setTitle("Auraliser");
		this.setIconImage(new ImageIcon("jlisten.jpg").getImage());
		jtpAuraliser.setToolTipText("Auraliser");
		jpLSLEditor.setBorder(BorderFactory.createEtchedBorder());
		jpLSLEditor.setToolTipText("LSLEditor");
		jpLSLEditor.setLayout(blLSLEditor);
		jpNetworkInfo.setBorder(BorderFactory.createEtchedBorder());
		jpNetworkInfo.setToolTipText("Network Information");
		jpNetworkInfo.setLayout(blNetworkInfo);
		jpLSLLabel.setBorder(BorderFactory.createEtchedBorder());
		jpLSLLabel.setPreferredSize(new Dimension(600, 40));
		jpLSLStaus.setBorder(BorderFactory.createEtchedBorder());
		jpLSLStaus.setPreferredSize(new Dimension(600, 30));
		// Null layout: jpEvents, jInstrumentor and jpInstructions appear only where their
		// Rectangles place them.
		jpMainEditor.setLayout(null);
		jpMainEditor.setBorder(BorderFactory.createEtchedBorder());
		jpEvents.setBorder(BorderFactory.createEtchedBorder());
		jpEvents.setBounds(new Rectangle(16, 19, 289, 202));
		jpEvents.setLayout(blEvents);
		jInstrumentor.setBorder(BorderFactory.createEtchedBorder());
		jInstrumentor.setBounds(new Rectangle(352, 18, 280, 202));
		jInstrumentor.setLayout(null);
		jpInstructions.setBorder(BorderFactory.createEtchedBorder());
		jpInstructions.setToolTipText("Listen Specification Language");
		jpInstructions.setBounds(new Rectangle(14, 225, 618, 209));
		jpInstructions.setLayout(blInstructions);
		jlblEventLabel.setBorder(null);
		jlblEventLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jlblEventLabel.setText("Event-Activity List");
		jlblInstrumentor.setText("Instrumentor");
		jlblInstrumentor.setBounds(new Rectangle(0, 1, 285, 23));
		jlblInstrumentor.setBorder(null);
		jlblInstrumentor.setHorizontalAlignment(SwingConstants.CENTER);
		jlProgramName.setText("Java Program");
		jlProgramName.setBounds(new Rectangle(3, 52, 98, 25));
		// The field only displays the chosen path; the name is taken from the file chooser, not
		// from typed text.
		jtfProgramName.setEnabled(false);
		jtfProgramName.setBorder(BorderFactory.createLineBorder(Color.black));
		jtfProgramName.setEditable(true);
		jtfProgramName.setText("");
		jtfProgramName.setBounds(new Rectangle(91, 52, 123, 25));
		jbOpenProgram.setBounds(new Rectangle(225, 52, 42, 24));
		jbOpenProgram.setText("..");
		jbDecorate.setBounds(new Rectangle(106, 102, 88, 24));
		jbDecorate.setToolTipText("Decorate Java Program");
		jbDecorate.setMnemonic('D');
		jbDecorate.setText("Decorate");
		jbRegisterProgram.setText("Register");
		jbRegisterProgram.setToolTipText("Register Program");
		jbRegisterProgram.setBounds(new Rectangle(107, 154, 88, 24));
		jbRegisterProgram.setMinimumSize(new Dimension(86, 26));
		jbRegisterProgram.setMnemonic('R');
		jlblLSLInstructions.setPreferredSize(new Dimension(41, 25));
		jlblLSLInstructions.setHorizontalAlignment(SwingConstants.CENTER);
		jlblLSLInstructions.setText("Listen Specifiction Language - Java");
		jlLSLInstructions.setToolTipText("Instructions");
		jlEventActivity.setBorder(BorderFactory.createEtchedBorder());
		jlblLSLEditor.setFont(new java.awt.Font("Serif", Font.BOLD, 18));
		jlblLSLEditor.setToolTipText("");
		jlblLSLEditor.setText("LSL EDITOR");
		jpNetworkInfoStatus.setPreferredSize(new Dimension(600, 30));
		jpNetworkInfoStatus.setBorder(BorderFactory.createEtchedBorder());
		jlblNetworkInfo.setText("Configuration Server  Information");
		jlblNetworkInfo.setToolTipText("");
		jlblNetworkInfo.setFont(new java.awt.Font("Serif", Font.BOLD, 18));
		jpNetworkInfoLabel.setPreferredSize(new Dimension(600, 40));
		jpNetworkInfoLabel.setBorder(BorderFactory.createEtchedBorder());
		jpConfServerInfo.setBorder(BorderFactory.createEtchedBorder());
		jpConfServerInfo.setLayout(null);
		jpConfServerDetails.setBorder(BorderFactory.createLineBorder(Color.black));
		jpConfServerDetails.setBounds(new Rectangle(92, 89, 462, 211));
		jpConfServerDetails.setLayout(null);
		jlblConfServerPortNo.setBounds(new Rectangle(36, 93, 199, 32));
		jlblConfServerPortNo.setText("Configuration Server Port No");
		jlblConfServerIPAddress.setText("Configuration Server IP Address");
		jlblConfServerIPAddress.setBounds(new Rectangle(36, 33, 195, 32));
		jtfConfServerPortNo.setBounds(new Rectangle(268, 97, 161, 28));
		jtfConfServerPortNo.setText("jTextField1");
		jtfConfServerPortNo.setText("");
		jtfConfServerIPAddress.setText("");
		jtfConfServerIPAddress.setBounds(new Rectangle(268, 37, 161, 28));
		jbUpdate.setBounds(new Rectangle(167, 163, 123, 30));
		jbUpdate.setToolTipText("Update Network Information");
		jbUpdate.setMnemonic('U');
		jbUpdate.setText("Update");
		// Tab order matters: index 0 is the editor and index 1 the network tab, which the Register
		// error path selects by number.
		getContentPane().add(jtpAuraliser, BorderLayout.CENTER);
		jtpAuraliser.add(jpLSLEditor, "LSLEditor");
		jtpAuraliser.add(jpNetworkInfo, "NetworkInfo");
		jpNetworkInfo.add(jpNetworkInfoStatus, BorderLayout.SOUTH);
		jpLSLEditor.add(jpLSLLabel, BorderLayout.NORTH);
		jpLSLLabel.add(jlblLSLEditor, null);
		jpLSLEditor.add(jpLSLStaus, BorderLayout.SOUTH);
		jpLSLEditor.add(jpMainEditor, BorderLayout.CENTER);
		jpMainEditor.add(jpEvents, null);
		jpMainEditor.add(jInstrumentor, null);
		jpMainEditor.add(jpInstructions, null);
		jpEvents.add(jlblEventLabel, BorderLayout.NORTH);
		jInstrumentor.add(jlblInstrumentor, null);
		jpEvents.add(jspEventActivity, BorderLayout.CENTER);
		jspEventActivity.getViewport().add(jlEventActivity, null);
		jInstrumentor.add(jbRegisterProgram, null);
		jInstrumentor.add(jbDecorate, null);
		jInstrumentor.add(jtfProgramName, null);
		jInstrumentor.add(jlProgramName, null);
		jInstrumentor.add(jbOpenProgram, null);
		jpInstructions.add(jspInstructions, BorderLayout.CENTER);
		jpInstructions.add(jlblLSLInstructions, BorderLayout.NORTH);
		jspInstructions.getViewport().add(jlLSLInstructions, null);

		// action performed event

		jbOpenProgram.addActionListener(this);
		// These command strings are the ones actionPerformed compares, ignoring case.
		jbOpenProgram.setActionCommand("OpenProgram");
		jbDecorate.addActionListener(this);
		jbDecorate.setActionCommand("Decorate");
		jbRegisterProgram.addActionListener(this);
		jbRegisterProgram.setActionCommand("RegisterProgram");
		jbUpdate.addActionListener(this);
		jbUpdate.setActionCommand("Update");

		// adding List Selection Listener to the Event List

		jlEventActivity.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// A null selection, as after clearEventActivitySelection, opens no dialog, so clearing the
		// list does not set up an empty mapping.
		jlEventActivity.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent lse)
			{
				if (jlEventActivity.getSelectedValue() != null)
				{
					String sEventActivity = (String) jlEventActivity.getSelectedValue();
					addEventSoundMapping(sEventActivity);
				}
			}
		});

		// this method puts all the events into the editor
		initialiseEventActivitiesList();
		// Instrument names go to the dialog before any event can be picked.
		initialiseInstrumentNames();
		// Runs last so that at start only Open is usable: the event list, Decorate and Register
		// are all disabled.
		initialisePanels();
		jpNetworkInfo.add(jpNetworkInfoLabel, BorderLayout.NORTH);
		jpNetworkInfoLabel.add(jlblNetworkInfo, null);
		jpNetworkInfo.add(jpConfServerInfo, BorderLayout.CENTER);
		jpConfServerInfo.add(jpConfServerDetails, null);
		jpConfServerDetails.add(jbUpdate, null);
		jpConfServerDetails.add(jlblConfServerPortNo, null);
		jpConfServerDetails.add(jtfConfServerPortNo, null);
		jpConfServerDetails.add(jtfConfServerIPAddress, null);
		jpConfServerDetails.add(jlblConfServerIPAddress, null);
	}

	/**
	 * Once emptied, the next addLSLStatement lays down a fresh body template before its statement.
	 */
	public void clearInstructionsList()
	{
		dlmLSLInstructions.removeAllElements();
	}

	/**
	 * The commands are tested one after another with separate ifs; each button sends exactly one
	 * of them.
	 */
	public void actionPerformed(ActionEvent ae)
	{

		// Showing the File Dialog to select a Java Program

		if (ae.getActionCommand().equalsIgnoreCase("OpenProgram"))
		{
			JFileChooser jfcOpenProgram = new JFileChooser();
			jfcOpenProgram.setFileFilter(new JavaFileFilter());
			int iStatus = jfcOpenProgram.showOpenDialog(null);

			if (iStatus == JFileChooser.APPROVE_OPTION)
			{
				File fJavaProgram = jfcOpenProgram.getSelectedFile();

				// getting the name of Java Program from its path

				sJavaProgramPath = fJavaProgram.getAbsolutePath();
				jtfProgramName.setText(sJavaProgramPath);

				// If ".java" is missing (-1) or occurs only before the last separator, the name
				// runs to the end: "/x.javadir/Bar" has ".java" at 2, before the separator at 10,
				// so the name is "Bar".
				int iIndex = sJavaProgramPath.lastIndexOf(File.separator);
				int iDotJavaIndex = sJavaProgramPath.lastIndexOf(".java");
				if (iDotJavaIndex < iIndex)
					iDotJavaIndex = sJavaProgramPath.length();

				// The name is the text between the last separator and the last ".java", so
				// "/src/Foo.java" gives "Foo"; a file name without ".java" is taken whole.
				sJavaProgramName = sJavaProgramPath.substring(iIndex + 1, iDotJavaIndex);

				// Events become selectable and a fresh token vector is started under the new name.
				// Open is then locked, so the name cannot change while statements are being built.
				enableEventActivityList();
				setLSLInfo(sJavaProgramName);
				disableFileDialog();
			}
		}

		// Decorating Java Program with Appropriate LSL Statements

		if (ae.getActionCommand().equalsIgnoreCase("Decorate"))
		{
			// The manager gets the collected tokens first; then every instruction line, template
			// included, is copied in list order and stored under the program name.
			objAM.decorate(sJavaProgramName, sJavaProgramPath, vCurrentLSLTokens);

			// storing LSL File

			String[] sLSLStatments = new String[dlmLSLInstructions.getSize()];

			for (int iLoop = 0; iLoop < dlmLSLInstructions.getSize(); iLoop++)
			{
				sLSLStatments[iLoop] = (String) dlmLSLInstructions.getElementAt(iLoop);
			}

			objAM.storeLSLFile(sLSLStatments, sJavaProgramName);
			// Locking Decorate and the event list leaves Register as the only next step, so the
			// stored file and the tokens stay in step.
			disableDecorate();
			disableEventActivityList();
			enableRegisterProgram();
		}

		if (ae.getActionCommand().equalsIgnoreCase("RegisterProgram"))
		{

			// Registration needs both server fields to be non-empty; this path checks only that
			// they are present, not the port's value.
			if (jtfConfServerIPAddress.getText().length() > 0 && jtfConfServerPortNo.getText().length() > 0)
			{

				// Mappings must be generated from the tokens before they are read back and sent
				// with the registration.
				objAM.generateEventSoundMappings(sJavaProgramName, vCurrentLSLTokens);
				Hashtable htEventSoundMappings = objAM.getEventSoundMappings(sJavaProgramName);
				objAM.registerAuralizedProgram(sJavaProgramName, htEventSoundMappings);
				// Resets for the next program: the instructions are emptied and Open is enabled
				// again. The event list stays disabled until another file is chosen.
				clearInstructionsList();
				disableRegisterProgram();
				enableFileDialog();

			} else
			{
				JOptionPane.showMessageDialog(null, "Specify Configuration Server IP Address, Port No" , "Error", JOptionPane.ERROR_MESSAGE);
				
				jtpAuraliser.setSelectedIndex(1);	//shifting to the Network Configuration
				return;
			}

		}

		if (ae.getActionCommand().equalsIgnoreCase("Update"))
		{

			if (jtfConfServerIPAddress.getText().length() > 0 && jtfConfServerPortNo.getText().length() > 0)
			{
				try
				{
					// A non-numeric port or one below 1024 is refused without saving: "80" and
					// "abc" are rejected, "5000" is accepted.
					Integer objPortNo = new Integer(jtfConfServerPortNo.getText());

					if (objPortNo.intValue() < 1024)
					{
						JOptionPane.showMessageDialog(null, "Specify Configuration Server Port No" , "Error", JOptionPane.ERROR_MESSAGE);
						return;
					}

				} catch (NumberFormatException nfe)
				{
					JOptionPane.showMessageDialog(null, "Specify Configuration Server Port No" , "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}

				// Saved through the manager; the constructor reads it back to fill these fields at
				// the next start.
				objAM.setNetworkInfo(jtfConfServerIPAddress.getText(), jtfConfServerPortNo.getText());
				JOptionPane.showMessageDialog(null, "Configuration Server IP Address, Port No Successfully Updated !" , "Updated", JOptionPane.INFORMATION_MESSAGE);
				

			} else
			{
				JOptionPane.showMessageDialog(null, "Specify Configuration Server IP Address, Port No" , "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Sets the starting state in which only Open, and the network tab, can be used.
	 */
	private void initialisePanels()
	{
		disableEventActivityList();
		disableRegisterProgram();
		disableDecorate();
	}

	// enabling file dialog

	private void enableFileDialog()
	{
		jbOpenProgram.setEnabled(true);
	}

	/**
	 * Lets other classes reach the window that main built.
	 */
	public static AuraliserUI getAuralizerUIReference()
	{
		return auraliserUI1;
	}

	// disabling the file dialog

	private void disableFileDialog()
	{
		jbOpenProgram.setEnabled(false);
	}

	// enabling the Decorate button

	private void enableDecorate()
	{
		jbDecorate.setEnabled(true);
	}

	// disabling the Decorate button

	private void disableDecorate()
	{
		jbDecorate.setEnabled(false);
	}

	// disabling the event activity Panel

	private void disableEventActivityList()
	{
		jlEventActivity.setEnabled(false);
	}

	// enabling the Event Activity Panel

	private void enableEventActivityList()
	{
		jlEventActivity.setEnabled(true);
	}

	// enabling the Register Program Button

	private void enableRegisterProgram()
	{
		jbRegisterProgram.setEnabled(true);
	}

	// disabling the register button

	private void disableRegisterProgram()
	{
		jbRegisterProgram.setEnabled(false);
	}

	// clearing the selection of event activity list

	public void clearEventActivitySelection()
	{
		jlEventActivity.clearSelection();
	}

	/**
	 * Sets up the shared dialog for one event. It first restores a baseline (labels, every field
	 * on, value fields and Add off, OK on, Cancel named "Cancel"), then each branch switches off
	 * what that event does not use. An event matching no branch keeps the baseline, and the dialog
	 * is shown last.
	 */
	public void addEventSoundMapping(String sEventActivity)
	{
		// settting the necessary labels

		objLSLP.setClassLabel();
		objLSLP.setMethodParameterLabel();

		// enabling all text fields

		objLSLP.enableAllFields();
		objLSLP.disableValueFields();
		objLSLP.disableAddButton();
		// method_return_value turns OK off and Cancel into FINISH: every other event gets them back
		objLSLP.enableOKButton();
		objLSLP.changeCancelButtonName("Cancel");
		objLSLP.initLSLMethodReturnValue();

		// Looping statements

		if (sEventActivity.equalsIgnoreCase("for_body_begin") || sEventActivity.equalsIgnoreCase("after_for_loop") || sEventActivity.equalsIgnoreCase("after_do_while_loop") || sEventActivity.equalsIgnoreCase("after_while_loop") || sEventActivity.equalsIgnoreCase("after_if_statement"))
		{
			// Loop and if events use neither the class nor the method fields.
			objLSLP.disableClass();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("before_for_loop") || sEventActivity.equalsIgnoreCase("before_do_while_loop") || sEventActivity.equalsIgnoreCase("before_while_loop") || sEventActivity.equalsIgnoreCase("before_if_statement"))
		{
			objLSLP.disableClass();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("method_return_value"))
		{
			// Here Add replaces OK and Cancel becomes FINISH, so several return values can be
			// entered before closing. The class field is relabelled to take the patch return
			// value, and the value fields are switched on.
			objLSLP.disableOKButton();
			objLSLP.enableAddButton();
			objLSLP.changeCancelButtonName("FINISH");
			objLSLP.disableScopeMethod();
			objLSLP.changeClassLabel("Patch Return Value");
			objLSLP.enableValueFields();

		} else if (sEventActivity.equalsIgnoreCase("for_body_end"))
		{
			objLSLP.disableClass();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("while_body_begin"))
		{
			objLSLP.disableClass();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("while_body_end"))
		{
			objLSLP.disableClass();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("if_body_begin") || sEventActivity.equalsIgnoreCase("atrack_for") || sEventActivity.equalsIgnoreCase("atrack_while") || sEventActivity.equalsIgnoreCase("atrack_do_while") || sEventActivity.equalsIgnoreCase("atrack_if"))
		{
			objLSLP.disableClass();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("if_body_end"))
		{
			objLSLP.disableClass();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("do_while_body_begin"))
		{
			objLSLP.disableClass();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("do_while_body_end"))
		{
			objLSLP.disableClass();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("continue"))
		{
			objLSLP.disableClass();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("break"))
		{
			objLSLP.disableClass();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("method_body_begin") || sEventActivity.equalsIgnoreCase("recursion_method_body_begin"))
		{
			// Method-body events keep the method field but lose the class field and the method
			// scope.
			objLSLP.disableScopeMethod();
			objLSLP.disableClass();

		} else if (sEventActivity.equalsIgnoreCase("method_body_end") || sEventActivity.equalsIgnoreCase("recursion_method_body_end"))
		{
			objLSLP.disableScopeMethod();
			objLSLP.disableClass();

		} else if (sEventActivity.equalsIgnoreCase("method_call_begin") || sEventActivity.equalsIgnoreCase("method_body_begin") || sEventActivity.equalsIgnoreCase("recursion_method_body_begin"))
		{
			objLSLP.disableClass();
		} else if (sEventActivity.equalsIgnoreCase("method_call_end") || sEventActivity.equalsIgnoreCase("method_body_end") || sEventActivity.equalsIgnoreCase("recursion_method_body_end"))
		{
			objLSLP.disableClass();
		} else if (sEventActivity.equalsIgnoreCase("constructor"))
		{
			// Constructor events turn off both scopes and the method field.
			objLSLP.disableScopeClass();
			objLSLP.disableScopeMethod();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("dtrack"))
		{
			// dtrack keeps the class field but relabels it "Identifier", so it collects a variable
			// name.
			objLSLP.disableMethod();
			objLSLP.changeClassLabel("Identifier");

		} else if (sEventActivity.equalsIgnoreCase("atrack_method") || sEventActivity.equalsIgnoreCase("atrack_recursion_method"))
		{
			objLSLP.disableScopeMethod();
			objLSLP.disableClass();

		} else if (sEventActivity.equalsIgnoreCase("atrack_class"))
		{
			objLSLP.disableScopeMethod();
			objLSLP.disableScopeClass();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("finalize"))
		{
			objLSLP.disableScopeClass();
			objLSLP.disableScopeMethod();
			objLSLP.disableMethod();

		} else if (sEventActivity.equalsIgnoreCase("finally"))
		{
			objLSLP.disableScopeMethod();
			objLSLP.disableClass();

		} else if (sEventActivity.equalsIgnoreCase("super"))
		{
			objLSLP.disableScopeMethod();
			objLSLP.disableMethod();
			objLSLP.disableScopeClass();

		} else if (sEventActivity.equalsIgnoreCase("switch_case_begin"))
		{
			// switch_case_begin reuses the method-parameter field, relabelled, to collect the case
			// value.
			objLSLP.changeMethodParameterLabel("Case Value");
			objLSLP.disableClass();
			objLSLP.disableOnlyMethod();
		}

		// Shown only after every setting above, so the user never sees a half-configured dialog.
		objLSLP.setVisible(true);
	}

	// Add Event Activity names to the Event Activity List

	private void initialiseEventActivitiesList()
	{
		// Events are added in the order the manager returns them; a null array would throw and end
		// setup in the constructor's catch.
		String[] sEvents = objAM.getEvents();
		for (int iLoop = 0; iLoop < sEvents.length; iLoop++)
		{
			dlmEventActivity.addElement(sEvents[iLoop]);
		}
	}

	private void initialiseInstrumentNames()
	{
		// The dialog's instrument choices come straight from the manager.
		objLSLP.initialiseInstrumentNames(objAM.getInstrumentNames());
	}

	private void setLSLInfo(String sJavaFile)
	{
		// A new vector each time a file is opened, so tokens from an earlier program are not
		// carried over.
		vCurrentLSLTokens = new Vector();
		htLSLTokens.put(sJavaFile, vCurrentLSLTokens);
	}

	/**
	 * Builds a token with one instrument and one note. Its keyword is then replaced by the
	 * selected event, so the sKeyword argument does not decide it.
	 */
	public void generateLSL(String sPackage, String sClass, String sMethod, Vector vMethodParameters, String sKeyword, String sIdentifier, boolean bActivity, String sInstrument, Vector vParameters, int iNote)
	{
		LSLTokens objlsl = objAM.createLSLToken(sPackage, sClass, sMethod, vMethodParameters, sKeyword, sIdentifier, bActivity, sInstrument, vParameters, iNote);
		objlsl.setKeyword((String) jlEventActivity.getSelectedValue());

		// Activity comes from the keyword and overrides bActivity: "atrack_for" gives true,
		// "for_body_begin" gives false.
		if (objlsl.getKeyword().startsWith("atrack") == true)
			objlsl.setActivity(true);
		else
			objlsl.setActivity(false);

		// The token goes into the current vector, used by Decorate and Register, and its statement
		// into the visible list.
		vCurrentLSLTokens.add(objlsl);
		addLSLStatement(objAM.createLSLStatement(objlsl));
	}

	/**
	 * Puts the body template into an empty instruction list, then the statement before "end
	 * <program>".
	 */
	private void addLSLStatement(String sLSLStatement)
	{
		// decorate is enabled when atleast one Instruction is in the List

		if (dlmLSLInstructions.size() == 0)
		{
			// The template is fetched only when the list is empty, so it appears once per program;
			// the first statement also enables Decorate.
			String[] sLSLTemplate = objAM.getLSLBodyTemplate(sJavaProgramName);
			for (int iLoop = 0; iLoop < sLSLTemplate.length; iLoop++)
			{
				dlmLSLInstructions.addElement(sLSLTemplate[iLoop]);
			}
			enableDecorate();
		}
		// The template must contain the exact line "end " followed by the program name. Each
		// statement goes just before it, keeping creation order: with [T, "end Foo"], the first
		// statement lands at 1 and the next at 2.
		dlmLSLInstructions.add(dlmLSLInstructions.indexOf("end " + sJavaProgramName), sLSLStatement);
	}

	/**
	 * Same flow as the single-instrument variant, for tokens carrying vectors of values,
	 * instruments and notes, plus a datatype code and a patch method name.
	 */
	public void generateLSL(String sPackage, String sClass, String sMethod, Vector vMethodParameters, String sKeyword, Vector vValues, boolean bActivity, Vector vInstrument, Vector vParameters, Vector vNote, int iDatatype, String sPatchMethodName, String sIdentifier)
	{
		LSLTokens objlsl = objAM.createLSLToken(sPackage, sClass, sMethod, vMethodParameters, sKeyword, sIdentifier, vValues, bActivity, vInstrument, vParameters, vNote, iDatatype, sPatchMethodName);
		// As in the other variant, the selected event replaces the keyword, and the "atrack"
		// prefix test below sets the activity flag.
		objlsl.setKeyword((String) jlEventActivity.getSelectedValue());

		if (objlsl.getKeyword().startsWith("atrack") == true)
			objlsl.setActivity(true);
		else
			objlsl.setActivity(false);

		vCurrentLSLTokens.add(objlsl);
		addLSLStatement(objAM.createLSLStatement(objlsl));
	}
}
