/*
 * Builds and runs a Swing window where a listener registers with a configuration server, logs in,
 * moves programs between registered and unregistered lists, edits per-program event-to-sound
 * mappings in a table, and marks programs for recording and plays them back. main creates the
 * single frame. The constructor creates the ListenerManager before jbInit lays out the tabs,
 * because layout already reads stored settings through it; addListeners then attaches focus hints.
 * A successful login adds three more tabs and fills the list models that the event-sound combo box
 * and the recorder lists are built from. Program registration, mapping updates and recording
 * control all go through the ListenerManager. Playback creates a Player, rebuilds the position
 * slider on it and runs play() on a SwingWorker, while the player's change events keep the buttons
 * and the time label in step.
 */
package view;

import business.ListenerManager;
import business.Player;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoundedRangeModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

/**
 * Implements the window, focus and change listener interfaces itself. Its actionPerformed handles
 * only the three playback toggle commands; every other button reaches its handler through one of
 * the small adapter classes after this class.
 */
public class MainFrame extends JFrame implements ActionListener,
		ChangeListener, FocusListener, WindowListener {

	//Controlled Variables
	Player objPlayer;

	/**
	 * Worker that runs the current play() call. jbPlay_actionPerformed sets it, and resetData
	 * interrupts and clears it when Stop is pressed.
	 */
	SwingWorker objSwingWorker;

	/**
	 * The frame created by main and returned by getMainFrame. It stays null when the class is
	 * constructed any other way.
	 */
	private static MainFrame objMF;

	/**
	 * Set true only after a login returns program lists. windowClosing checks it before showing
	 * the logout message.
	 */
	private boolean bLogin = false; //Indicates that the listener is logged in

	static final String FRAME_IMAGE_PATH = "./view/jlisten";

	//Dialog box for showing sound names

	private static final JFrame jfSoundDB =
		new JFrame("SOUND VARIABLE - VALUE MAPPING");

	//THE BASIC GUI INITIALISATION

	private JTabbedPane jtpMain = new JTabbedPane();

	//Pane 1 for logging in
	private JPanel jpAuthentication = new JPanel();

	private BorderLayout blAuthentication = new BorderLayout();

	//Header Panel
	private JPanel jpHeader = new JPanel();

	private JLabel jlblHeader = new JLabel();

	//Currently Playing Program

	private String sCurrentlyPlayingProgram = null;

	//Information about network
	private JPanel jpNetworkInfo = new JPanel();

	//Registration Panel
	private JPanel jpRegister = new JPanel();

	private JButton jbLogout = new JButton();

	private JButton jbLogin = new JButton();

	private JPanel jpNetworkInputs = new JPanel();

	private JLabel jlblConfServerIPAddress =
		new JLabel("Configuration Server IP Address");

	private JLabel jlblConfServerPortNo =
		new JLabel("Configuration Server Port No");

	private JLabel jlblHostPortNo = new JLabel("Host Port No");

	private JLabel jlblHostIPAddress = new JLabel("Host IP Address");

	private JTextField jtfHostIPAddress = new JTextField();

	private JTextField jtfConfServerIPAddress = new JTextField();

	private JTextField jtfHostPortNo = new JTextField();

	private JTextField jtfConfServerPortNo = new JTextField();

	//Status AREA

	private JPanel jpStatus = new JPanel();

	private BorderLayout blNetworkInfo = new BorderLayout();

	//ALL INITIALISATIONS FOR THE PROGRAMS LIST

	private JPanel jpPrograms = new JPanel();

	private BorderLayout blPrograms = new BorderLayout();

	private JPanel jpProgramInfoHeader = new JPanel();

	private JLabel jlblProgramInfoHeader = new JLabel();

	private JPanel jpProgramInfoStatus = new JPanel();

	private JLabel jlblProgramStatus = new JLabel();

	private JLabel jlblAuthenticationStatus = new JLabel();

	//Programs List
	private JPanel jpProgramsList = new JPanel();

	private JScrollPane jspRegisteredPrograms = new JScrollPane();

	private JList jlRegisteredPrograms = new JList();

	private DefaultListModel dlmRegisteredPrograms = new DefaultListModel();

	private JScrollPane jspNewProgramsList = new JScrollPane();

	private JList jlNewProgramsList = new JList();

	private DefaultListModel dlmNewProgramsList = new DefaultListModel();

	private JButton jbUnregister = new JButton();

	private JButton jbRegister = new JButton();

	private JLabel jlblRegisteredPrograms = new JLabel();

	private JLabel jlblNewPrograms = new JLabel();

	//Pane for event/sound mapping information
	private JPanel jpEventSoundInfoStatus = new JPanel();

	private JLabel jlblEventSoundInfoStatus = new JLabel();

	private JPanel jpEventSoundInfo = new JPanel();

	private BorderLayout blEventSoundInfo = new BorderLayout();

	private JPanel jpEventSoundMapping = new JPanel();

	private JLabel jlblEventInfoHeader = new JLabel();

	private JPanel jpEventInfoHeader = new JPanel();

	private JLabel jlblProgram = new JLabel();

	private JComboBox jcbProgramsList = new JComboBox();

	private JScrollPane jspEventSoundInfo = new JScrollPane();

	/**
	 * Static so that the static showSoundDB can write the chosen sound into the selected row.
	 * jbInit assigns it, so it is null until a MainFrame has been constructed.
	 */
	private static JTable jtEventSoundInfo;

	/**
	 * Columns are 0 event, 1 status, 2 sound value, 3 update button, 4 note name and 5 note
	 * number. This model's getColumnClass takes each column's class from row 0.
	 */
	private static DefaultTableModel dtmEventSoundInfo;

	private JButton jbUpdate = new JButton();

	private JLabel jlblRecordedProgram = new JLabel();

	private JScrollPane jspOrdinaryPrograms = new JScrollPane();

	private JScrollPane jspRecordedPrograms = new JScrollPane();

	private JList jlRecordedPrograms = new JList();

	private DefaultListModel dlmRecordedPrograms = new DefaultListModel();

	private DefaultListModel dlmOrdinaryPrograms = new DefaultListModel();

	private JList jlOrdinaryPrograms = new JList();

	private JPanel jpRecorderStatus = new JPanel();

	private JLabel jlblRecorderStatus = new JLabel();

	private JPanel jpRecorder = new JPanel();

	private JButton jbAddRecordedProgram = new JButton();

	private JLabel jlblUnrecordedPrograms = new JLabel();

	private BorderLayout blRecorder = new BorderLayout();

	private JPanel jpRecorderInfo = new JPanel();

	private JLabel jlblRecorderHeader = new JLabel();

	private JPanel jpRecorderHeader = new JPanel();

	private JButton jbRemoveRecordedProgram = new JButton();

	private JButton jbUnregisterListener = new JButton();

	private JButton jbRegisterListener = new JButton();

	/**
	 * Entry point for every server-side step: registration, login and logout, program
	 * registration, mapping updates and recording control.
	 */
	ListenerManager objLM = null;

	JPanel jpPlayer = new JPanel();

	JButton jbStop = new JButton();

	JButton jbPlay = new JButton("Play");

	/**
	 * Placeholder position bar with range 0 to 127. initPlayer swaps in a new instance, so always
	 * read jsPlayer afresh rather than keeping an earlier reference.
	 */
	JSlider jsPlayer = new JSlider(0, 127, 0);

	JToggleButton jtHold = new JToggleButton();

	JToggleButton jtPause = new JToggleButton();

	/**
	 * Shows elapsed and total time as m:ss. updatePositionLabel resets it to 0:00 / 0:00 whenever
	 * the player is not playing.
	 */
	JLabel jlblTime = new JLabel("0:00 / 0:00");

	/**Creates a new instance of <code>MainFrame</code>.*/
	public MainFrame() {
		// Created before jbInit, because initialiseRegistrationFields, called near the end of
		// jbInit, reads stored server and listener info through it.
		objLM = new ListenerManager();
		// A failure in layout or listener setup is only printed. The frame is still returned, and
		// main still shows it.
		try {
			jbInit();
			addListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Logs out the listener and terminates the application.
	 *@param we WindowEvent
	 */
	public void windowClosing(WindowEvent we) {
		// The window closes and the process exits either way. The message appears only when the
		// logout succeeds after a successful login in this session.
		if (objLM.logoutListener(
			jtfHostIPAddress.getText(),
			jtfHostPortNo.getText())
			&& bLogin)
			JOptionPane.showMessageDialog(
				null,
				"Logout " + "Successful !",
				"Logged out",
				JOptionPane.PLAIN_MESSAGE);
		// By this point the logout has been attempted whatever bLogin holds: logoutListener is the
		// left operand of the && test and is evaluated first, so only the dialog depends on
		// bLogin.
		setVisible(false);
		// Ends the whole JVM, so a recording or playback worker still running stops with it.
		System.exit(0);
	}

	/**
	 * The remaining WindowListener callbacks need no action; only closing has behaviour.
	 */
	public void windowClosed(WindowEvent we) {
	}

	public void windowOpened(WindowEvent we) {
	}

	public void windowDeactivated(WindowEvent we) {
	}

	public void windowActivated(WindowEvent we) {
	}

	public void windowDeiconified(WindowEvent we) {
	}

	public void windowIconified(WindowEvent we) {
	}

	/**Attaches listeners to required components. */
	private void addListeners() {
		// Runs after jbInit, so these action commands replace the LOGIN, LOGOUT and other commands
		// set there. The listeners also attach to the JLists that jbInit recreated. This frame's
		// actionPerformed matches none of these commands, so here the focus listeners drive the
		// status hints, and the adapters added in jbInit do the button work.
		jtfConfServerIPAddress.setActionCommand("ConfServerIPAddress");
		jtfConfServerIPAddress.addFocusListener(this);
		jtfConfServerPortNo.setActionCommand("ConfServerPortNo");
		jtfConfServerPortNo.addFocusListener(this);
		jtfHostPortNo.setActionCommand("HostIPAddress");
		jtfHostPortNo.addFocusListener(this);
		jtfHostIPAddress.setActionCommand("HostPortNo");
		jtfHostIPAddress.addFocusListener(this);
		jbLogin.setActionCommand("Login");
		jbLogin.addActionListener(this);
		jbLogin.addFocusListener(this);
		jbLogout.setActionCommand("Logout");
		jbLogout.addActionListener(this);
		jbLogout.addFocusListener(this);
		jbRegister.setActionCommand("Register");
		jbRegister.addFocusListener(this);
		jbRegister.addActionListener(this);
		jbUnregister.setActionCommand("Unregister");
		jbUnregister.addFocusListener(this);
		jbUnregister.addActionListener(this);
		jbUnregisterListener.setActionCommand("Unregister Listener");
		jbUnregisterListener.addFocusListener(this);
		jbUnregisterListener.addActionListener(this);
		jbRegisterListener.setActionCommand("Register Listener");
		jbRegisterListener.addFocusListener(this);
		jbRegisterListener.addActionListener(this);
		// Both the scroll pane and the list inside it get focus hints, and
		// handleFocus4ProgramsPane shows the same text for either.
		jspNewProgramsList.addFocusListener(this);
		jlRegisteredPrograms.addFocusListener(this);
		jlNewProgramsList.addFocusListener(this);
	}

	/**
	 * Disables all four account buttons. jbInit calls this before initialiseRegistrationFields,
	 * which then enables only the buttons the stored info allows.
	 */
	public void disableRegistrationFields() {
		disableLogin();
		disableLogout();
		disableRegisterListener();
		disableUnRegisterListener();
	}

	public void actionPerformed(ActionEvent ae) {
		// Stop tears down playback: the player stops, resetData interrupts the worker, the Pause
		// toggle is cleared, the label and slider go back to zero, and only Play stays enabled.
		if (ae.getActionCommand().equalsIgnoreCase("STOP_MUSIC")) {
			objPlayer.stop();
			resetData();
			jtPause.setSelected(false);
			jtPause.setEnabled(false);
			updatePositionLabel();
			jtPause.setSelected(false);
			jsPlayer.setValue(0);
			// handleChange sets the buttons from isPlaying. The explicit settings after it force
			// the Play-only state whatever the player reports.
			handleChange();

			//Updating the buttons
			jbPlay.setEnabled(true);
			jbStop.setEnabled(false);
			jtHold.setEnabled(false);
			jtPause.setEnabled(false);
		} else if (ae.getActionCommand().equalsIgnoreCase("HOLD_MUSIC")) {
			// hold() runs on every click of the toggle, on and off. While Hold is selected, Pause
			// is disabled so the two cannot be combined.
			objPlayer.hold();
			if (jtHold.isSelected())
				jtPause.setEnabled(false);
			else
				jtPause.setEnabled(true);
		} else if (ae.getActionCommand().equalsIgnoreCase("PAUSE_MUSIC")) {
			// pause() is called only while playing, but the button states below follow the
			// toggle's own selection either way. With Pause selected, Hold and Stop are disabled.
			if (objPlayer.isPlaying()) {
				objPlayer.pause();
			}
			if (jtPause.isSelected()) {
				jtHold.setEnabled(false);
				jbStop.setEnabled(false);
			} else {
				jtHold.setEnabled(true);
				jbStop.setEnabled(true);
			}
		}
	}

	/**
	 * Each helper compares the event source with its own pane's components, so focus on any other
	 * component leaves both status labels unchanged.
	 */
	public void focusGained(FocusEvent fe) {
		handleFocus4AuthenticationPane(fe);
		handleFocus4ProgramsPane(fe);
	}

	/** Refreshes the Note value field in the event-sound table.
	 * @param int scrollValue
	 * @param int row
	 */
	public void setNoteValue(int scrollValue, int row) {
		// Column 4 is the note name column; a scroll value of 60, for example, writes C5. It
		// writes into the shared static model, so the row must already exist there.
		dtmEventSoundInfo.setValueAt(getNoteName(scrollValue), row, 4);
	}

	/**
	 * Returns the frame that main stored, or null if main has not run.
	 */
	public static MainFrame getMainFrame() {
		return objMF;
	}

	/** Returns the Note name for a numeric value represented by 'scrollValue'.
	 * @param int scrollValue
	 * @return String Note Name
	 */
	public String getNoteName(int scrollValue) {
		// Splits the value into an octave and a pitch class in twelve-tone steps, names black keys
		// with flats, and appends the octave. For example, 60 gives octave 5 and note 0, so C5; 61
		// gives Db5; 127 gives 127/12 = 10 and 127%12 = 7, so G10.
		int octaveNum = 0;
		int noteNum = 0;
		String midiValueString = null;
		octaveNum = scrollValue / 12;
		noteNum = scrollValue % 12;
		switch (noteNum) {
			case 0 :
				midiValueString = new String("C");
				break;
			case 1 :
				midiValueString = new String("Db");
				break;
			case 2 :
				midiValueString = new String("D");
				break;
			case 3 :
				midiValueString = new String("Eb");
				break;
			case 4 :
				midiValueString = new String("E");
				break;
			case 5 :
				midiValueString = new String("F");
				break;
			case 6 :
				midiValueString = new String("Gb");
				break;
			case 7 :
				midiValueString = new String("G");
				break;
			case 8 :
				midiValueString = new String("Ab");
				break;
			case 9 :
				midiValueString = new String("A");
				break;
			case 10 :
				midiValueString = new String("Bb");
				break;
			case 11 :
				midiValueString = new String("B");
				break;
			// Reached only for a negative value, where % yields a negative remainder. For -1, the
			// octave is 0, so the result is just 0.
			default :
				midiValueString = new String();
		}
		midiValueString = midiValueString + octaveNum;
		return midiValueString;
	}

	/** Displays the list of sounds for event sound mapping.<p>
	 * The chosen sound is written into the selected row of the event-sound table.</p>
	 */
	public static void showSoundDB() {
		// The sound picker is one static window. While it is open, a further call returns at once,
		// so only one picker exists at a time.
		if (jfSoundDB.isVisible())
			return;
		// Each call builds fresh content, so the list shows the instrument names ListenerManager
		// returns at that moment.
		JPanel jpSoundDB = new JPanel();
		JPanel jpNorth = new JPanel();
		JPanel jpSouth = new JPanel();
		JPanel jpCenter = new JPanel();
		jpSoundDB.setLayout(new BorderLayout());
		// getInstrumentNames is called on the class itself, so the picker does not depend on any
		// instance state or a login.
		JList jlSound = new JList(ListenerManager.getInstrumentNames());
		jlSound.setVisibleRowCount(20);
		JScrollPane jspSound = new JScrollPane();
		jspSound.setViewportView(jlSound);
		JButton jbYES = new JButton("  OK  ");
		JButton jbNO = new JButton("CANCEL");
		jpSouth.add(jbYES);
		jpSouth.add(jbNO);
		jbYES.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Writes the chosen name into column 2 of the table's selected row. When no sound
				// is chosen nothing is written, and the picker closes either way.
				String sValue = (String) jlSound.getSelectedValue();
				if (sValue != null)
					dtmEventSoundInfo.setValueAt(
						sValue,
						jtEventSoundInfo.getSelectedRow(),
						2);
				jfSoundDB.setVisible(false);
			}
		});
		jbNO.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Cancel closes the picker without touching the table.
				jfSoundDB.setVisible(false);
			}
		});
		jpNorth.add(new JLabel("SOUND  "));
		jpCenter.add(jspSound);
		jpSoundDB.add(jpNorth, BorderLayout.NORTH);
		jpSoundDB.add(jpSouth, BorderLayout.SOUTH);
		jpSoundDB.add(jpCenter, BorderLayout.CENTER);
		// The frame is shared, so the panel of an earlier call is replaced.
		jfSoundDB.getContentPane().removeAll();
		jfSoundDB.getContentPane().add(jpSoundDB);
		jfSoundDB.setBounds(200, 100, 200, 500);
		jfSoundDB.setVisible(true);
		// The frame outlives each call, so the listener is added only on the first opening.
		// Without this check, every opening would stack another listener.
		if (jfSoundDB.getWindowListeners().length == 0)
			jfSoundDB.addWindowListener(new WindowAdapter() {
			public void WindowClosing(WindowEvent we) {
				jfSoundDB.setVisible(false);
			}
		});
		jfSoundDB.setResizable(false);
	}

	/** Set the Status label message depending upon the component object in focus.
	 * Useful for providing quick help for users.
	 * @param FocusEvent fe
	 */
	private void handleFocus4ProgramsPane(FocusEvent fe) {
		// The hints name the keys '<' and '>', which are the mnemonics that jbInit sets on
		// jbRegister and jbUnregister.
		if (fe.getSource() == jbRegister)
			jlblProgramStatus.setText(
				"Select a New Program, Press " + "'<' to Register");
		else if (fe.getSource() == jbUnregister)
			jlblProgramStatus.setText(
				"Select a Registered Program, Press " + "'>' to Unregister");
		else if (fe.getSource() == jlRegisteredPrograms)
			jlblProgramStatus.setText("List of Registered Programs");
		else if (fe.getSource() == jspNewProgramsList)
			jlblProgramStatus.setText("List of New Programs");
		else if (fe.getSource() == jlNewProgramsList)
			jlblProgramStatus.setText("List of New Programs");
	}

	/**
	 * Each enable and disable helper below toggles one account button. The login and registration
	 * handlers combine them to offer only the allowed next step.
	 */
	private void disableLogout() {
		jbLogout.setEnabled(false);
	}

	private void enableLogout() {
		jbLogout.setEnabled(true);
	}

	private void disableLogin() {
		jbLogin.setEnabled(false);
	}

	private void enableLogin() {
		jbLogin.setEnabled(true);
	}

	private void enableRegisterListener() {
		jbRegisterListener.setEnabled(true);
	}

	private void disableRegisterListener() {
		jbRegisterListener.setEnabled(false);
	}

	private void disableUnRegisterListener() {
		jbUnregisterListener.setEnabled(false);
	}

	private void enableUnregisterListener() {
		jbUnregisterListener.setEnabled(true);
	}

	/** Set the Status label message depending upon the component object in focus.
	 * Useful for providing quick help for users.
	 * @param FocusEvent fe
	 */
	private void handleFocus4AuthenticationPane(FocusEvent fe) {
		if (fe.getSource() == jbLogin)
			jlblAuthenticationStatus.setText("Press 'Alt-i' to Login");
		else if (fe.getSource() == jbLogout)
			jlblAuthenticationStatus.setText("Press 'Alt-o' to Logout");
		else if (fe.getSource() == jtfConfServerIPAddress)
			jlblAuthenticationStatus.setText(
				"Enter Configuration Server IP Address.");
		else if (fe.getSource() == jtfConfServerPortNo)
			jlblAuthenticationStatus.setText(
				"Enter Configuration Server Port No.");
		else if (fe.getSource() == jtfHostPortNo)
			jlblAuthenticationStatus.setText("Enter Host Port No.");
		else if (fe.getSource() == jtfHostIPAddress)
			jlblAuthenticationStatus.setText("Enter Host IP Address.");
		else if (fe.getSource() == jbRegisterListener)
			jlblAuthenticationStatus.setText(
				"Press 'Alt-R' to" + " Register " + "Listener");
		else if (fe.getSource() == jbUnregisterListener)
			jlblAuthenticationStatus.setText(
				"Press 'Alt-U' to" + " Unregister Listener");
	}

	/**
	 * Clears only the authentication status label. The program status hint stays until another
	 * component in that pane gains focus.
	 */
	public void focusLost(FocusEvent fe) {
		jlblAuthenticationStatus.setText("");
	}

	/**Initilisation of Component Objects*/
	private void jbInit() throws Exception {
		// Every Exception is caught and printed at the end. A failure part way through leaves the
		// later components without their setup while the constructor carries on.
		try {
			setState(Frame.NORMAL);
			setTitle("Listener");
			// The icon file name is resolved against the directory the program was started from.
			setIconImage(new ImageIcon("jlisten.jpg").getImage());

			//Table model whose column classes follow the values of the first row.
			dtmEventSoundInfo = new DefaultTableModel() {
				// Column classes follow whatever row 0 holds, so the prototype row added below
				// decides the renderer for each column, for example Boolean gives the status
				// column a check box. A null in row 0 falls back to Object.
				public Class getColumnClass(int columnIndex) {
					final Object o = getValueAt(0, columnIndex);
					return (o == null) ? Object.class : o.getClass();
				}
			};
			// The table is built on the model before any columns exist. Each addColumn below
			// supplies one prototype value, so the model ends up with a single row holding these
			// types.
			jtEventSoundInfo = new JTable(dtmEventSoundInfo);
			dtmEventSoundInfo.addColumn(
				"Event/ Activity",
				new Object[] { new String()});
			dtmEventSoundInfo.addColumn(
				"Status",
				new Object[] { Boolean.FALSE });
			dtmEventSoundInfo.addColumn(
				"Current Value",
				new Object[] { new String()});
			// A JButton and a JSlider are stored as cell values in row 0 so that columns 3 and 5
			// report those classes. initialiseEventSoundInfoTable installs the renderers and
			// editors that draw these columns.
			dtmEventSoundInfo.addColumn(
				"Update",
				new Object[] { new JButton()});
			dtmEventSoundInfo.addColumn(
				"Note",
				new Object[] { new String()});
			dtmEventSoundInfo.addColumn(
				"Change Note",
				new Object[] { new JSlider(0, 127, 0)});
			jtEventSoundInfo.getColumnModel().getColumn(0).setPreferredWidth(
				265);
			jtEventSoundInfo.getColumnModel().getColumn(1).setPreferredWidth(
				60);
			jtEventSoundInfo.getColumnModel().getColumn(2).setPreferredWidth(
				150);
			jtEventSoundInfo.getColumnModel().getColumn(3).setPreferredWidth(
				60);
			jtEventSoundInfo.getColumnModel().getColumn(4).setPreferredWidth(
				50);
			jtEventSoundInfo.getColumnModel().getColumn(5).setPreferredWidth(
				250);
			// The lists created with the fields are replaced by lists on the models, so adding to
			// a DefaultListModel field updates the visible list. addListeners runs later and
			// therefore attaches to these new lists.
			jlRegisteredPrograms = new JList(dlmRegisteredPrograms);
			jlNewProgramsList = new JList(dlmNewProgramsList);
			jlRecordedPrograms = new JList(dlmRecordedPrograms);
			jlOrdinaryPrograms = new JList(dlmOrdinaryPrograms);
			// Single selection means each handler's getSelectedValue and getSelectedIndex refer to
			// one program.
			jlRegisteredPrograms.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
			jlNewProgramsList.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
			jlRecordedPrograms.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
			jlOrdinaryPrograms.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
			jpAuthentication.setToolTipText("Login");
			jpAuthentication.setLayout(blAuthentication);
			jpHeader.setBorder(BorderFactory.createEtchedBorder());
			jpHeader.setMinimumSize(new Dimension(400, 40));
			jpHeader.setPreferredSize(new Dimension(400, 40));
			jlblHostPortNo.setBounds(new Rectangle(41, 85, 98, 29));
			jbLogout.setText("Logout");
			jbLogout.addActionListener(new MainFrame_jbLogout_actionAdapter(this));
			jbLogout.setBounds(new Rectangle(476, 34, 79, 30));
			jbLogout.setToolTipText("Logout");
			jbLogout.setActionCommand("LOGOUT");
			jbLogout.setMnemonic('O');
			jtfHostIPAddress.setBorder(
				BorderFactory.createLineBorder(Color.black));
			jtfHostIPAddress.setOpaque(true);
			jtfHostIPAddress.setToolTipText("Host IP Address");
			jtfHostIPAddress.setBounds(new Rectangle(371, 34, 118, 31));
			// With a null layout, the setBounds rectangles given to the fields and labels are
			// their final positions.
			jpNetworkInputs.setLayout(null);
			jpNetworkInputs.setBorder(BorderFactory.createEtchedBorder());
			jpNetworkInfo.setLayout(blNetworkInfo);
			jlblConfServerIPAddress.setBounds(new Rectangle(41, 136, 182, 31));
			jtfHostPortNo.setBorder(
				BorderFactory.createLineBorder(Color.black));
			jtfHostPortNo.setDebugGraphicsOptions(0);
			jtfHostPortNo.setToolTipText("Host Port No");
			jtfHostPortNo.setBounds(new Rectangle(371, 85, 118, 31));
			jtfConfServerIPAddress.setBorder(
				BorderFactory.createLineBorder(Color.black));
			jtfConfServerIPAddress.setToolTipText(
				"Configuration Server IP Address");
			jtfConfServerIPAddress.setBounds(new Rectangle(371, 136, 118, 31));
			jpStatus.setBorder(BorderFactory.createEtchedBorder());
			jpStatus.setMinimumSize(new Dimension(400, 30));
			jpStatus.setPreferredSize(new Dimension(400, 30));
			jlblConfServerPortNo.setBounds(new Rectangle(41, 186, 182, 28));
			jbLogin.setBounds(new Rectangle(375, 34, 81, 30));
			jbLogin.setToolTipText("Login");
			jbLogin.setActionCommand("LOGIN");
			jbLogin.setMnemonic('I');
			jbLogin.setText("Login");
			jbLogin.addActionListener(new MainFrame_jbLogin_actionAdapter(this));
			jtfConfServerPortNo.setBorder(
				BorderFactory.createLineBorder(Color.black));
			jtfConfServerPortNo.setToolTipText("Configuration Server Port No");
			jtfConfServerPortNo.setBounds(new Rectangle(371, 186, 118, 31));
			jlblHeader.setFont(new Font("SansSerif", Font.BOLD, 16));
			jlblHeader.setBorder(null);
			jlblHeader.setDebugGraphicsOptions(0);
			jlblHeader.setToolTipText("");
			jlblHeader.setText("Listener Network Information");
			jlblHostIPAddress.setBounds(new Rectangle(41, 34, 118, 45));
			jpRegister.setBorder(BorderFactory.createEtchedBorder());
			jpRegister.setMinimumSize(new Dimension(400, 100));
			jpRegister.setPreferredSize(new Dimension(400, 100));
			jpRegister.setLayout(null);
			jpPrograms.setLayout(blPrograms);
			jpProgramInfoHeader.setBorder(BorderFactory.createEtchedBorder());
			jpProgramInfoHeader.setMinimumSize(new Dimension(600, 40));
			jpProgramInfoHeader.setPreferredSize(new Dimension(600, 40));
			jlblProgramInfoHeader.setFont(new Font("SansSerif", Font.BOLD, 16));
			jlblProgramInfoHeader.setHorizontalAlignment(SwingConstants.CENTER);
			jlblProgramInfoHeader.setText("Program Details");
			jpProgramInfoStatus.setBorder(BorderFactory.createEtchedBorder());
			jpProgramInfoStatus.setMinimumSize(new Dimension(600, 30));
			jpProgramInfoStatus.setPreferredSize(new Dimension(600, 30));
			jlblProgramStatus.setHorizontalAlignment(SwingConstants.LEFT);
			jlblProgramStatus.setHorizontalTextPosition(SwingConstants.LEFT);
			jlblProgramStatus.setText("");
			jlblAuthenticationStatus.setHorizontalAlignment(
				SwingConstants.LEFT);
			jlblAuthenticationStatus.setHorizontalTextPosition(
				SwingConstants.LEFT);
			jlblAuthenticationStatus.setText("");
			jpProgramsList.setLayout(null);
			jspRegisteredPrograms.setBorder(
				BorderFactory.createEtchedBorder());
			jspRegisteredPrograms.setToolTipText("Registered Programs");
			jspRegisteredPrograms.setBounds(new Rectangle(43, 84, 201, 153));
			jspNewProgramsList.setToolTipText("New Programs");
			jspNewProgramsList.setBounds(new Rectangle(351, 85, 192, 155));
			jspNewProgramsList.setBorder(BorderFactory.createEtchedBorder());
			jlNewProgramsList.setToolTipText("New Programs");
			jlRegisteredPrograms.setBorder(null);
			jlRegisteredPrograms.setToolTipText("Registered Programs");
			jbUnregister.setBounds(new Rectangle(262, 119, 75, 21));
			jbUnregister.setToolTipText("Unregister Program");
			jbUnregister.setActionCommand("Unregister");
			jbUnregister.setMnemonic('>');
			jbUnregister.setText(">>");
			jbUnregister.addActionListener(
				new MainFrame_jbUnregister_actionAdapter(this));
			jbRegister.setText("<<");
			jbRegister.addActionListener(new MainFrame_jbRegister_actionAdapter(this));
			jbRegister.setBounds(new Rectangle(261, 173, 75, 21));
			jbRegister.setToolTipText("Register Program");
			jbRegister.setActionCommand("Register");
			jbRegister.setMnemonic('<');
			jpProgramsList.setBorder(BorderFactory.createEtchedBorder());
			jlblRegisteredPrograms.setHorizontalAlignment(
				SwingConstants.CENTER);
			jlblRegisteredPrograms.setText("Registered Programs");
			jlblRegisteredPrograms.setBounds(new Rectangle(42, 38, 201, 32));
			jlblNewPrograms.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNewPrograms.setText("UnRegistered Programs");
			jlblNewPrograms.setBounds(new Rectangle(351, 39, 190, 35));
			jpEventSoundInfoStatus.setBorder(
				BorderFactory.createEtchedBorder());
			jpEventSoundInfoStatus.setMinimumSize(new Dimension(600, 30));
			jpEventSoundInfoStatus.setPreferredSize(new Dimension(600, 30));
			jlblEventSoundInfoStatus.setHorizontalAlignment(
				SwingConstants.LEFT);
			jlblEventSoundInfoStatus.setHorizontalTextPosition(
				SwingConstants.LEFT);
			jlblEventSoundInfoStatus.setText("");
			jpEventSoundInfo.setLayout(blEventSoundInfo);
			jpEventSoundMapping.setLayout(null);
			jpEventSoundMapping.setBorder(BorderFactory.createEtchedBorder());
			jlblEventInfoHeader.setFont(new Font("SansSerif", Font.BOLD, 16));
			jlblEventInfoHeader.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEventInfoHeader.setText("Event-Sound Mapping Information");
			jpEventInfoHeader.setBorder(BorderFactory.createEtchedBorder());
			jpEventInfoHeader.setMinimumSize(new Dimension(600, 40));
			jpEventInfoHeader.setPreferredSize(new Dimension(600, 40));
			jlblProgram.setText("Program");
			jlblProgram.setBounds(new Rectangle(153, 16, 142, 30));
			// The combo box is still empty here, so this only clears the selection.
			// initialiseEventSoundInfo fills it after login.
			jcbProgramsList.setSelectedIndex(-1);
			jcbProgramsList.setBounds(new Rectangle(314, 16, 172, 30));
			jspEventSoundInfo.setBorder(BorderFactory.createEtchedBorder());
			jspEventSoundInfo.setBounds(new Rectangle(14, 71, 558, 233));
			jtEventSoundInfo.setToolTipText("Event Sound Info");
			jbUpdate.setBounds(new Rectangle(236, 319, 106, 32));
			jbUpdate.setToolTipText("Update Event Sound Info");
			jbUpdate.setActionCommand("Update");
			jbUpdate.setMnemonic('U');
			jbUpdate.setText("Update");
			jbUpdate.addActionListener(
				new MainFrame_jbUpdate_actionAdapter(this));
			jlblRecordedProgram.setBounds(new Rectangle(44, 16, 201, 32));
			jlblRecordedProgram.setText("Recorded Programs");
			jlblRecordedProgram.setHorizontalAlignment(SwingConstants.CENTER);
			jspOrdinaryPrograms.setBorder(
				BorderFactory.createEtchedBorder());
			jspOrdinaryPrograms.setBounds(
				new Rectangle(349, 49, 192, 155));
			jspOrdinaryPrograms.setToolTipText("New Programs");
			jspRecordedPrograms.setBorder(BorderFactory.createEtchedBorder());
			jspRecordedPrograms.setToolTipText("Recorded Programs");
			jspRecordedPrograms.setBounds(new Rectangle(43, 50, 201, 153));
			jlRecordedPrograms.setBorder(null);
			jlRecordedPrograms.setToolTipText("Recorded Programs");
			jlOrdinaryPrograms.setToolTipText("New Programs");
			jpRecorderStatus.setBorder(BorderFactory.createEtchedBorder());
			jpRecorderStatus.setMinimumSize(new Dimension(600, 30));
			jpRecorderStatus.setPreferredSize(new Dimension(600, 30));
			jlblRecorderStatus.setHorizontalAlignment(SwingConstants.LEFT);
			jlblRecorderStatus.setHorizontalTextPosition(SwingConstants.LEFT);
			jlblRecorderStatus.setText("");
			jpRecorder.setLayout(blRecorder);
			jbAddRecordedProgram.setText("<<");
			jbAddRecordedProgram.addActionListener(
				new MainFrame_jbAddRecordedProgram_actionAdapter(this));
			jbAddRecordedProgram.setBounds(new Rectangle(260, 128, 75, 21));
			jbAddRecordedProgram.setToolTipText("Register Program");
			jbAddRecordedProgram.setActionCommand("Register");
			jbAddRecordedProgram.setMnemonic('<');
			jlblUnrecordedPrograms.setHorizontalAlignment(
				SwingConstants.CENTER);
			jlblUnrecordedPrograms.setText("New Programs");
			jlblUnrecordedPrograms.setBounds(new Rectangle(352, 10, 190, 35));
			jpRecorderInfo.setLayout(null);
			jpRecorderInfo.setBorder(BorderFactory.createEtchedBorder());
			jlblRecorderHeader.setFont(new Font("SansSerif", Font.BOLD, 16));
			jlblRecorderHeader.setHorizontalAlignment(SwingConstants.CENTER);
			jlblRecorderHeader.setText("Recorder");
			jpRecorderHeader.setBorder(BorderFactory.createEtchedBorder());
			jpRecorderHeader.setMinimumSize(new Dimension(600, 40));
			jpRecorderHeader.setPreferredSize(new Dimension(600, 40));
			jbRemoveRecordedProgram.setBounds(new Rectangle(261, 96, 75, 21));
			jbRemoveRecordedProgram.setToolTipText("Unregister Program");
			jbRemoveRecordedProgram.setActionCommand("Unregister");
			jbRemoveRecordedProgram.setMnemonic('>');
			jbRemoveRecordedProgram.setText(">>");
			jbRemoveRecordedProgram.addActionListener(
				new MainFrame_jbRemoveRecordedProgram_actionAdapter(this));
			jpRecorder.setToolTipText("Recorder");
			jbUnregisterListener.setMnemonic('U');
			// Register and Unregister reuse the LOGIN and LOGOUT commands here, but addListeners
			// replaces them later.
			jbUnregisterListener.setActionCommand("LOGOUT");
			jbUnregisterListener.setToolTipText("Unregister Listener");
			jbUnregisterListener.setBounds(new Rectangle(165, 34, 113, 30));
			jbUnregisterListener.setText("Unregister");
			jbUnregisterListener.addActionListener(
				new MainFrame_jbUnregisterListener_actionAdapter(this));
			jbRegisterListener.setText("Register");
			jbRegisterListener.addActionListener(
				new MainFrame_jbRegisterListener_actionAdapter(this));
			jbRegisterListener.setMnemonic('R');
			jbRegisterListener.setActionCommand("LOGIN");
			jbRegisterListener.setToolTipText("Register Listener");
			jbRegisterListener.setBounds(new Rectangle(36, 34, 107, 30));
			jpPlayer.setBorder(BorderFactory.createEtchedBorder());
			jpPlayer.setPreferredSize(new Dimension(100, 100));
			jpPlayer.setToolTipText("");
			jpPlayer.setBounds(new Rectangle(53, 213, 477, 127));
			jpPlayer.setLayout(null);
			jbStop.setText("Stop");
			// Stop, Hold and Pause send their commands to this frame's actionPerformed. Play
			// instead goes through its adapter.
			jbStop.setActionCommand("STOP_MUSIC");
			jbStop.addActionListener(this);
			jbStop.setToolTipText("Stop Playing Program");
			jbStop.setBounds(new Rectangle(372, 36, 78, 30));
			// Playback controls start disabled, so only Play is usable until a program is playing.
			jbStop.setEnabled(false);
			jbStop.setMnemonic('S');
			jbPlay.setBounds(new Rectangle(33, 36, 78, 30));
			jbPlay.setForeground(Color.black);
			jbPlay.setToolTipText("Play Recorded Program");
			jbPlay.setMnemonic('P');
			jbPlay.setText("Play");
			jbPlay.addActionListener(new MainFrame_jbPlay_actionAdapter(this));
			jtHold.setPreferredSize(new Dimension(78, 30));
			jtHold.setActionCommand("HOLD_MUSIC");
			jtHold.addActionListener(this);
			jtHold.setToolTipText("Hold");
			jtHold.setMnemonic('H');
			jtHold.setText("Hold");
			jtHold.setBounds(new Rectangle(147, 36, 78, 30));
			jsPlayer.setBounds(new Rectangle(147, 92, 300, 16));
			jtPause.setToolTipText("Pause the Current Program");
			jtPause.setMnemonic('U');
			jtPause.setText("Pause");
			jtPause.setBounds(new Rectangle(261, 36, 75, 32));
			jtPause.setActionCommand("PAUSE_MUSIC");
			jtPause.addActionListener(this);
			jlblTime.setBounds(new Rectangle(35, 82, 73, 32));
			// Only the Login tab is added now, at index 0. showPanes adds the other three tabs
			// after a successful login.
			getContentPane().add(jtpMain, BorderLayout.CENTER);
			jtpMain.add(jpAuthentication, "Login");
			jpRegister.add(jbRegisterListener, null);
			jpRegister.add(jbUnregisterListener, null);
			jpRegister.add(jbLogin, null);
			jpRegister.add(jbLogout, null);
			jpNetworkInfo.add(jpNetworkInputs, BorderLayout.CENTER);
			jpNetworkInfo.add(jpRegister, BorderLayout.SOUTH);
			jpNetworkInputs.add(jtfHostIPAddress, null);
			jpNetworkInputs.add(jtfHostPortNo, null);
			jpNetworkInputs.add(jtfConfServerIPAddress, null);
			jpNetworkInputs.add(jtfConfServerPortNo, null);
			jpNetworkInputs.add(jlblHostIPAddress, null);
			jpNetworkInputs.add(jlblHostPortNo, null);
			jpNetworkInputs.add(jlblConfServerIPAddress, null);
			jpNetworkInputs.add(jlblConfServerPortNo, null);
			jpAuthentication.add(jpStatus, BorderLayout.SOUTH);
			jpAuthentication.add(jpHeader, BorderLayout.NORTH);
			jpHeader.add(jlblHeader, null);
			jpAuthentication.add(jpNetworkInfo, BorderLayout.CENTER);
			jpPrograms.add(jpProgramInfoHeader, BorderLayout.NORTH);
			jpProgramInfoHeader.add(jlblProgramInfoHeader, null);
			jpPrograms.add(jpProgramInfoStatus, BorderLayout.SOUTH);
			jpProgramInfoStatus.add(jlblProgramStatus, null);
			jpStatus.add(jlblAuthenticationStatus, null);
			jpPrograms.add(jpProgramsList, BorderLayout.CENTER);
			jpProgramsList.add(jspRegisteredPrograms, null);
			jspRegisteredPrograms.getViewport().add(
				jlRegisteredPrograms,
				null);
			jpProgramsList.add(jspNewProgramsList, null);
			jpProgramsList.add(jbUnregister, null);
			jspNewProgramsList.getViewport().add(jlNewProgramsList, null);
			jpProgramsList.add(jbRegister, null);
			jpProgramsList.add(jlblRegisteredPrograms, null);
			jpProgramsList.add(jlblNewPrograms, null);
			jpEventSoundInfo.add(jpEventInfoHeader, BorderLayout.NORTH);
			jpEventInfoHeader.add(jlblEventInfoHeader, null);
			jpEventSoundInfo.add(jpEventSoundInfoStatus, BorderLayout.SOUTH);
			jpEventSoundInfoStatus.add(jlblEventSoundInfoStatus, null);
			jpEventSoundInfo.add(jpEventSoundMapping, BorderLayout.CENTER);
			jpEventSoundMapping.add(jspEventSoundInfo, null);
			jspEventSoundInfo.getViewport().add(jtEventSoundInfo, null);
			jpEventSoundMapping.add(jcbProgramsList, null);
			jpEventSoundMapping.add(jlblProgram, null);
			jpEventSoundMapping.add(jbUpdate, null);
			jpRecorder.add(jpRecorderHeader, BorderLayout.NORTH);
			jpRecorderHeader.add(jlblRecorderHeader, null);
			jpRecorder.add(jpRecorderStatus, BorderLayout.SOUTH);
			jpRecorderStatus.add(jlblRecorderStatus, null);
			jpRecorder.add(jpRecorderInfo, BorderLayout.CENTER);
			jpRecorderInfo.add(jlblRecordedProgram, null);
			jpRecorderInfo.add(jlblUnrecordedPrograms, null);
			jpRecorderInfo.add(jspOrdinaryPrograms, null);
			jpRecorderInfo.add(jspRecordedPrograms, null);
			jpRecorderInfo.add(jbAddRecordedProgram, null);
			jpRecorderInfo.add(jbRemoveRecordedProgram, null);
			jpRecorderInfo.add(jpPlayer, null);
			jpRecorderInfo.add(jpPlayer, null);
			jpPlayer.add(jsPlayer, null);
			jsPlayer.setEnabled(false);
			jpPlayer.add(jtHold, null);
			jpPlayer.add(jbPlay, null);
			jpPlayer.add(jbStop, null);
			jpPlayer.add(jtPause, null);
			jpPlayer.add(jlblTime, null);
			jtHold.setEnabled(false);
			jtPause.setEnabled(false);

			//ASSIGNING THE LISTS TO THEIR SCROLL PANES
			jspRecordedPrograms.setViewportView(jlRecordedPrograms);
			jspOrdinaryPrograms.setViewportView(jlOrdinaryPrograms);
			jtEventSoundInfo.setModel(dtmEventSoundInfo);
			// Everything starts disabled, then initialiseRegistrationFields turns on the buttons
			// that match whether stored registration info exists.
			disableRegistrationFields();

			//FUNCTION CALL TO INITIALISE THE TEXTFIELDS
			initialiseRegistrationFields();
			//INITIALISATION OF EVENT DETAILS TABLE
			initialiseEventSoundInfoTable();
			// The frame registers itself, so closing the window runs windowClosing's logout and
			// exit.
			addWindowListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initialiseRecorderPane() {
		// Fills the recorded list from the server, then builds the ordinary list from registered
		// programs that are not recorded. With registered A, B, C and recorded B, the ordinary
		// list becomes A and C. It reads dlmRegisteredPrograms, so login must fill that model
		// first.
		Vector vRecordedPrograms = objLM.getRecordedPrograms();
		if (vRecordedPrograms != null) {
			System.out.println(
				"Recorded programs Size : " + vRecordedPrograms.size());
			for (int iLoop = 0; iLoop < vRecordedPrograms.size(); iLoop++)
				dlmRecordedPrograms.addElement(vRecordedPrograms.get(iLoop));
		} else
			System.out.println("No Recorded Programs");
		Enumeration enumRP = dlmRegisteredPrograms.elements();
		Vector vRegisteredPrograms = new Vector();
		System.out.println(
			"Registered programs Size : " + vRegisteredPrograms.size());
		while (enumRP.hasMoreElements())
			vRegisteredPrograms.add(enumRP.nextElement());
		// When no recorded list comes back, every registered program counts as ordinary.
		for (int iLoop = 0; iLoop < vRegisteredPrograms.size(); iLoop++)
			if (vRecordedPrograms == null
				|| !vRecordedPrograms.contains(vRegisteredPrograms.get(iLoop))) {
				System.out.println(
					vRegisteredPrograms.get(iLoop) + " : Ordinary Programs");
				dlmOrdinaryPrograms.addElement(vRegisteredPrograms.get(iLoop));
			}
	}

	/** Initilisation of Event-Sound Information for the System**/
	private void initialiseEventSoundInfo() {
		// Index 0 is a placeholder. The listener below treats index 0 as no program selected and
		// empties the table.
		jcbProgramsList.addItem("Select Program");
		for (int iLoop = 0; iLoop < dlmRegisteredPrograms.size(); iLoop++)
			jcbProgramsList.addItem(
				dlmRegisteredPrograms.getElementAt(iLoop));
		// Runs on every selection change, including the reset to index 0 done by
		// removeProgramFromEventSoundTab.
		jcbProgramsList.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				for (int iLoop = 0;
					iLoop < dtmEventSoundInfo.getRowCount();
					iLoop++)
					dtmEventSoundInfo.removeRow(iLoop);
				// Each mapping is a Vector read by position: 0 event name, 1 current sound value,
				// 3 note number as an Integer, and 7 status. The table is sized to the mapping
				// count before the rows are filled.
				if (jcbProgramsList.getSelectedIndex() != 0) {
					Vector vEventSoundMappings =
						objLM.getEventSoundMappings(
							(String) jcbProgramsList.getSelectedItem());
					System.out.println(
						"Size of Event Sound Mappings : "
							+ vEventSoundMappings.size());
					dtmEventSoundInfo.setRowCount(
						vEventSoundMappings.size());
					for (int iLoop = 0;
						iLoop < vEventSoundMappings.size();
						iLoop++) {
						Vector vESM =
							(Vector) vEventSoundMappings.get(iLoop);
						dtmEventSoundInfo.setValueAt(
							vESM.get(0),
							iLoop,
							0);
						dtmEventSoundInfo.setValueAt(
							vESM.get(7),
							iLoop,
							1);
						dtmEventSoundInfo.setValueAt(
							vESM.get(1),
							iLoop,
							2);
						// Columns 4 and 5 come from the same note number: once as a name such as
						// C5, and once as the raw Integer that the slider column uses.
						dtmEventSoundInfo.setValueAt(
							getNoteName(((Integer) vESM.get(3)).intValue()),
							iLoop,
							4);
						dtmEventSoundInfo.setValueAt(
							vESM.get(3),
							iLoop,
							5);
					}
					// Row 0 is marked as the editing row only when at least one mapping exists.
					if (vEventSoundMappings.size() > 0)
						jtEventSoundInfo.setEditingRow(0);
				} else
					dtmEventSoundInfo.setRowCount(0);
			}
		});
	}

	/** Updates the ComboBox items which list the program whose
	 * mapping is to be done.
	 * @param String sProgramName
	 */
	private void removeProgramFromEventSoundTab(String sProgramName) {
		// Names are matched case-insensitively. If the removed program is the one on show, the
		// table is emptied and the placeholder selected first, which also fires the selection
		// listener, so no rows of the removed program remain.
		if (((String) jcbProgramsList.getSelectedItem())
			.equalsIgnoreCase(sProgramName)) {
			dtmEventSoundInfo.setRowCount(0);
			jcbProgramsList.setSelectedIndex(0);
			jcbProgramsList.removeItem(sProgramName);
		} else {
			jcbProgramsList.removeItem(sProgramName);
		}
	}

	/** Adds a program to the ComboBox of the event-sound mapping pane.
	 * @param sProgramName
	 */
	private void addProgramIntoEventSoundTab(String sProgramName) {
		// Appended after the programs loaded at login, so the combo box order follows registration
		// order.
		jcbProgramsList.addItem(sProgramName);
	}

	private void initialiseEventSoundInfoTable() {
		// Text columns get a DefaultCellEditor around a TableField. Column 3 gets its own sound
		// renderer and editor, and column 5 the note renderer and editor, matching the button and
		// slider prototypes in row 0.
		jtEventSoundInfo.getColumnModel().getColumn(0).setCellEditor(
			new DefaultCellEditor(new TableField()));
		jtEventSoundInfo.getColumnModel().getColumn(2).setCellEditor(
			new DefaultCellEditor(new TableField()));
		jtEventSoundInfo.getColumnModel().getColumn(3).setCellEditor(
			new SoundCellEditor());
		jtEventSoundInfo.getColumnModel().getColumn(3).setCellRenderer(
			new SoundCellRenderer());
		jtEventSoundInfo.getColumnModel().getColumn(4).setCellEditor(
			new DefaultCellEditor(new TableField()));
		jtEventSoundInfo.getColumnModel().getColumn(5).setCellRenderer(
			new NoteCellRend());
		jtEventSoundInfo.getColumnModel().getColumn(5).setCellEditor(
			new NoteCellEdit());
	}

	/** Shows the programs pane, the event-sound mapping pane
	 * and the recorder pane.
	 */
	public void showPanes() {
		// Expects the Login tab at index 0. The new tabs become indexes 1 to 3, and Program Info
		// is brought to the front.
		jtpMain.add(jpPrograms, "Program Info");
		jtpMain.add(jpEventSoundInfo, "Event-Sound Info");
		jtpMain.add(jpRecorder, "Recorder");
		jtpMain.setSelectedIndex(1);
	}

	/** Used to remove the Programs Pane, Event-Sound Mapping Pane and the Recorder Pane.
	 */
	public void removePanes() {
		// Removes from the highest index down so each index still points at the intended tab.
		// showPanes must have run first, or JTabbedPane.remove throws for a missing index.
		jtpMain.remove(3);
		jtpMain.remove(2);
		jtpMain.remove(1);
	}

	
	/** Initilises the Registration Fields(IP Address and Port Number TextFields)
	 * with stored Configuration Server Info and current listener Information.
	 */

	public void initialiseRegistrationFields() {
		// Index 0 of each array holds an IP address and index 1 a port. The stored values are used
		// only when both addresses are present; the listener then counts as registered and may log
		// in. Otherwise only Register is offered.
		String[] sConfServerInfo = objLM.getConfigServerInfo();
		String[] sListenerInfo = objLM.getListenerInfo();
		if ((sConfServerInfo[0] != null) && (sListenerInfo[0] != null)) {

			//Initialising with the existing Config Server IP Address.
			jtfConfServerIPAddress.setText(sConfServerInfo[0]);
			jtfConfServerPortNo.setText(sConfServerInfo[1]);
			jtfHostIPAddress.setText(sListenerInfo[0]);
			jtfHostPortNo.setText(sListenerInfo[1]);
			disableRegisterListener();
			enableUnregisterListener();
			enableLogin();
		} else {
			disableLogout();
			disableLogin();
			disableUnRegisterListener();
			enableRegisterListener();
		}
	}

	public static void main(String[] args) {
		// Stored in the static field so getMainFrame can return it.
		objMF = new MainFrame();
		objMF.setResizable(false);
		objMF.setBounds(100, 100, 600, 500);
		objMF.setVisible(true);
		objMF.show();
	}

	/**Method to validate the user inputs to the Registration Fields*/

	private String validateRegistrationFields() {
		return "SUCCESS";
	}

	/**Button action performed when the register button<BR>
	 * is clicked. Registers the listener with the entered network
	 * information; an error message is shown if validation fails.
	 * @param ActionEvent e
	 */

	void jbRegisterListener_actionPerformed(ActionEvent e) {
		String sValidatedMessage = validateRegistrationFields();
		if (sValidatedMessage.equalsIgnoreCase("SUCCESS")) {
			// The four field values go to ListenerManager before registerListener, which takes no
			// arguments. On success the buttons move to the registered state; on failure nothing
			// changes and no message appears.
			objLM.setNetworkInfo(
				jtfConfServerIPAddress.getText(),
				jtfConfServerPortNo.getText(),
				jtfHostIPAddress.getText(),
				jtfHostPortNo.getText());
			if (objLM.registerListener()) {
				disableRegisterListener();
				enableUnregisterListener();
				enableLogin();
			}
		} else {
			JOptionPane.showMessageDialog(
				null,
				sValidatedMessage,
				"ERROR",
				JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Clears the Network Information Fields
	 */

	private void clearRegistrationFields() {
		jtfConfServerIPAddress.setText("");
		jtfConfServerPortNo.setText("");
		jtfHostIPAddress.setText("");
		jtfHostPortNo.setText("");
	}

	void jbUnregisterListener_actionPerformed(ActionEvent e) {
		// A successful unregistration ends the program at once with no further message. A failure
		// keeps the window open and reports it.
		if (objLM.unRegisterListener())
			System.exit(0);
		else
			JOptionPane.showMessageDialog(
				this,
				"Unable to Unregister Listener",
				"Connection Failed",
				JOptionPane.ERROR_MESSAGE);
	}

	/** Attempts to login a listener.
	 * Shows error message if login fails.
	 * @param e ActionEvent
	 */
	void jbLogin_actionPerformed(ActionEvent e) {
		// The result holds two Vectors: index 0 the registered programs and index 1 the
		// unregistered ones. null means the configuration server could not be reached.
		Vector[] vListOfPrograms =
			objLM.loginListener(
				jtfHostIPAddress.getText(),
				jtfHostPortNo.getText());
		if (vListOfPrograms != null) {
			enableUnregisterListener();
			disableLogin();
			enableLogout();
			showPanes();

			//ENTERING THE LIST OF PROGRAMS IN THE WINDOW
			dlmRegisteredPrograms.removeAllElements();
			dlmRegisteredPrograms.removeAllElements();
			dlmNewProgramsList.removeAllElements();
			// Both models are emptied before refilling, so a repeated login does not duplicate
			// entries in these two lists.
			for (int iLoop = 0; iLoop < vListOfPrograms[0].size(); iLoop++)
				dlmRegisteredPrograms.addElement(
					vListOfPrograms[0].get(iLoop));
			for (int iLoop = 0; iLoop < vListOfPrograms[1].size(); iLoop++)
				dlmNewProgramsList.addElement(vListOfPrograms[1].get(iLoop));
			//Initialising the event-sound mapping tab
			initialiseEventSoundInfo();
			// Both initialisers read dlmRegisteredPrograms, so they run only after the loops above
			// have filled it.
			initialiseRecorderPane();
			// Set last, once all panes are filled. windowClosing uses it to decide whether to show
			// the logout message.
			bLogin = true;
		} else {
			System.out.println(
				"Null returned by Login in login_ActionPerformed");
			JOptionPane.showMessageDialog(
				this,
				"Unable to" + " Connect to Configuration Server",
				"Connection Failed",
				JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Clears the Program Lists when the listener is logged out.
	 */

	private void clearProgramsPanel() {
		dlmNewProgramsList.removeAllElements();
		dlmRegisteredPrograms.removeAllElements();
	}

	/** Logs out a listener.
	 * <ul>
	 * <li> Shows a logout message.</li>
	 * <li> Terminates the application.</li>
	 * </ul>
	 * @param e ActionEvent
	 */
	void jbLogout_actionPerformed(ActionEvent e) {
		// A failed logout is reported and the application stays, so the user may try again.
		if (!objLM.logoutListener(
			jtfHostIPAddress.getText(),
			jtfHostPortNo.getText())) {
			JOptionPane.showMessageDialog(
				this,
				"Unable to Logout",
				"Connection Failed",
				JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Reached only after a successful logout; the application then exits.
		JOptionPane.showMessageDialog(
			null,
			"Logout " + "Successful !",
			"Logged out",
			JOptionPane.PLAIN_MESSAGE);
		setVisible(false);
		System.exit(0);
	}

	/** Unregisters a program from the list of Registered Programs.
	 * <ul>
	 * <li> Shows a message if unregistration is successful.</li>
	 * <ul>
	 * @param e ActionEvent
	 */
	void jbUnregister_actionPerformed(ActionEvent e) {
		// Nothing happens when no registered program is selected. The server call comes first;
		// only on success is the name moved back to the unregistered list and removed from the
		// ordinary and recorded lists, the combo box and any recording.
		if (!jlRegisteredPrograms.isSelectionEmpty()) {
			if (objLM
				.unRegisterProgram(
					(String) jlRegisteredPrograms
						.getSelectedValue())) {
				// Read again after the server call. The list has not changed yet, so this is the
				// same name that was sent.
				String sProgramName =
					(String) jlRegisteredPrograms.getSelectedValue();
				dlmNewProgramsList.addElement(sProgramName);
				if (dlmOrdinaryPrograms.indexOf(sProgramName) >= 0)
					dlmOrdinaryPrograms.removeElement(sProgramName);
				if (dlmRecordedPrograms.indexOf(sProgramName) >= 0)
					dlmRecordedPrograms.removeElement(sProgramName);
				dlmRegisteredPrograms.removeElement(sProgramName);
				removeProgramFromEventSoundTab(sProgramName);
				// Recording is stopped and the recorded entry removed for every unregistered
				// program, even one that never appeared in the recorded list.
				objLM.stopRecording(sProgramName);
				objLM.removeRecordedProgram(sProgramName);
				JOptionPane.showMessageDialog(
					null,
					"Program '" + sProgramName + "' Unregistered !",
					"PROGRAM REMOVED",
					JOptionPane.PLAIN_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(
					null,
					"Program Unregistration NOT "
						+ "Successful !",
					"Connection Failed",
					JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/** Registers a program from the list of unregistered program list.
	 *<ul>
	 *<li> Shows a message if registration is successful.</li>
	 * @param e ActionEvent
	 */
	void jbRegister_actionPerformed(ActionEvent e) {
		// Mirrors unregistering: on success the program joins the registered list, the ordinary
		// (not recorded) recorder list and the combo box.
		if (!jlNewProgramsList.isSelectionEmpty()) {
			if (objLM
				.registerProgram(
					(String) jlNewProgramsList.getSelectedValue())) {
				String sProgramName =
					(String) jlNewProgramsList.getSelectedValue();
				dlmRegisteredPrograms.addElement(sProgramName);
				dlmOrdinaryPrograms.addElement(sProgramName);
				dlmNewProgramsList.removeElement(sProgramName);
				addProgramIntoEventSoundTab(sProgramName);
				JOptionPane.showMessageDialog(
					null,
					"Program '" + sProgramName + "' Registered !",
					"PROGRAM REGISTERED",
					JOptionPane.PLAIN_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(
					null,
					"Program Registration NOT "
						+ "Successful !",
					"Connection Failed",
					JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * objPlayer is replaced before the check. When getRecordedProgram reports false, the method
	 * returns with the new Player stored and the old slider still in the panel.
	 */
	private boolean initPlayer(String sProgramName) {
		objPlayer = new Player(sProgramName);
		if (!objPlayer.getRecordedProgram())
			return false;
		// From here on, the player's change events reach stateChanged.
		objPlayer.addChangeListener(this);
		// The new slider is built on the player's position model and takes the place of the
		// previous one, so playback moves it and dragging it seeks.
		jpPlayer.remove(jsPlayer);
		// mkPositionBar also assigns jsPlayer itself, and the cast matches the JSlider it builds.
		jsPlayer = (JSlider) mkPositionBar();
		// Uses the same rectangle as the placeholder, because jpPlayer has a null layout.
		jsPlayer.setBounds(new Rectangle(147, 92, 300, 16));
		jpPlayer.add(jsPlayer, null);
		jpPlayer.validate();
		jsPlayer.validate();
		jsPlayer.updateUI();
		return true;
	}

	/**
	 * Fires on each change from the player. Once playback is no longer running, both toggles are
	 * cleared before handleChange, so a finished program leaves Pause and Hold unselected.
	 */
	public void stateChanged(ChangeEvent e) {
		updatePositionLabel();
		if (!objPlayer.isPlaying()) {
			jtPause.setSelected(false);
			jtHold.setSelected(false);
			handleChange();
		}
	}

	/**
	 * The one place that maps isPlaying onto the controls: Play is enabled only when not playing;
	 * Stop, Pause, Hold and the slider only while playing. Stop, stateChanged and the worker's
	 * post-play callback all call it.
	 */
	final void handleChange() {
		boolean playing = objPlayer.isPlaying();
		jsPlayer.updateUI();
		jsPlayer.validate();
		jbPlay.setEnabled(!playing);
		jbStop.setEnabled(playing);
		jtPause.setEnabled(playing);
		jtHold.setEnabled(playing);
		jsPlayer.setEnabled(playing);
	}

	private JSlider mkS(BoundedRangeModel m, String name) {
		JSlider s = new JSlider(m);
		return s;
	}

	/**
	 * Adds the label to the given container as well as returning it.
	 */
	private JLabel mkL(String name, Container c) {
		JLabel l = new JLabel(name);
		c.add(l);
		return l;
	}

	//This Method creates the slider/scrollbar for the Player Pane
	private JComponent mkPositionBar() {
		// Assigns the field directly as well as returning it, so the caller's cast and the field
		// refer to the same slider.
		jsPlayer = new JSlider(objPlayer.getPosition());
		return jsPlayer;
	}

	//	This Method updates the position label and shows the current
	//status of the playing program
	private void updatePositionLabel() {
		// Shows zeros when not playing. Otherwise the slider value and maximum are divided by 1000
		// before formatting, so 125000 of 240000 reads 2:05 / 4:00.
		if (!objPlayer.isPlaying())
			jlblTime.setText("0:00 / 0:00");
		else {
			String positionValueString =
				getTimeValueString(jsPlayer.getValue() / 1000);
			String positionMaximumString =
				getTimeValueString(jsPlayer.getMaximum() / 1000);
			jlblTime.setText(
				positionValueString + " / " + positionMaximumString);
		}
	}

	//	This method will return Time in the format mm:ss in String format
	private String getTimeValueString(int timeValue) {
		// Formats whole seconds as minutes and zero-padded seconds: 125 gives 2 and 5, so 2:05,
		// and 600 gives 10:00. Minutes are never folded into hours.
		int minutes = timeValue / 60;
		int seconds = timeValue % 60;
		String secondsString;
		if (seconds < 10)
			secondsString = "0" + Integer.toString(seconds);
		else
			secondsString = Integer.toString(seconds);
		String timeValueString =
			new String(
				Integer.toString(minutes) + ":" + secondsString);
		return timeValueString;
	}

	void jbUpdate_actionPerformed(ActionEvent e) {
		// Index 0 is the Select Program placeholder, so no mapping is sent for it.
		if (jcbProgramsList.getSelectedIndex() == 0)
			JOptionPane.showMessageDialog(
				null,
				"No Program is Open !",
				"No Program is Open",
				JOptionPane.ERROR_MESSAGE);
		else {
			Vector vEventNames = new Vector();
			Vector vEventSoundProperties = new Vector();
			// Each row becomes one event name plus a four-element Vector: sound value from column
			// 2, note number from column 5, an empty string, and the status as a Boolean.
			for (int iLoop = 0;
				iLoop < dtmEventSoundInfo.getRowCount();
				iLoop++) {
				vEventNames.add(dtmEventSoundInfo.getValueAt(iLoop, 0));
				Vector vEventInfo = new Vector();
				vEventInfo.add(0, dtmEventSoundInfo.getValueAt(iLoop, 2));
				// The cast expects column 5 to hold an Integer, as the selection listener loads
				// it.
				vEventInfo.add(
					1,
					(Integer) dtmEventSoundInfo.getValueAt(iLoop, 5));
				vEventInfo.add(2, new String(""));
				// Status is tested through its text. A Boolean true gives true, and any value
				// whose text is not true gives false.
				String sSoundStatus =
					dtmEventSoundInfo.getValueAt(iLoop, 1).toString();
				if (sSoundStatus.trim().equalsIgnoreCase("true"))
					vEventInfo.add(3, new Boolean(sSoundStatus));
				else
					vEventInfo.add(3, new Boolean(false));
				vEventSoundProperties.add(vEventInfo);
			}
			// Event names and property Vectors are passed in the same row order, so position i in
			// one matches position i in the other.
			objLM.updateProgramMapping(
				(String) jcbProgramsList.getSelectedItem(),
				vEventNames,
				vEventSoundProperties);
			JOptionPane.showMessageDialog(
				null,
				"Event Sound Mappings Updated Successfully !",
				"Event Sound Mappings Updated",
				JOptionPane.INFORMATION_MESSAGE);
		}
	}

	void jbRemoveRecordedProgram_actionPerformed(ActionEvent e) {
		// The selected value and index are read before removeElementAt changes the list's
		// selection. The program returns to the ordinary list as its recording stops.
		if (!jlRecordedPrograms.isSelectionEmpty()) {
			dlmOrdinaryPrograms.addElement(
				jlRecordedPrograms.getSelectedValue());
			objLM.stopRecording(
				(String) jlRecordedPrograms.getSelectedValue());
			objLM.removeRecordedProgram(
				(jlRecordedPrograms.getSelectedValue()).toString());
			dlmRecordedPrograms.removeElementAt(
				jlRecordedPrograms.getSelectedIndex());
		}
	}

	/**
	 * The program is listed as recorded and its recording is started. The selected index is read
	 * last, just before the element it points to is removed.
	 */
	void jbAddRecordedProgram_actionPerformed(ActionEvent e) {
		if (!jlOrdinaryPrograms.isSelectionEmpty()) {
			dlmRecordedPrograms.addElement(
				jlOrdinaryPrograms.getSelectedValue());
			objLM.startRecording(
				(String) jlOrdinaryPrograms.getSelectedValue());
			dlmOrdinaryPrograms.removeElementAt(
				jlOrdinaryPrograms.getSelectedIndex());
		}
	}

	void jbPlay_actionPerformed(ActionEvent e) {
		// The controls are set to the playing state first, then reverted if no recorded program is
		// selected or initPlayer finds no recording.
		jbPlay.setEnabled(false);
		jbStop.setEnabled(true);
		jtHold.setEnabled(true);
		jtPause.setEnabled(true);
		sCurrentlyPlayingProgram =
			(String) jlRecordedPrograms.getSelectedValue();
		if (sCurrentlyPlayingProgram == null) {
			jbPlay.setEnabled(true);
			jbStop.setEnabled(false);
			jtHold.setEnabled(false);
			jtPause.setEnabled(false);
			JOptionPane.showMessageDialog(
				null,
				"Please Select a Program",
				"Program Selection",
				JOptionPane.INFORMATION_MESSAGE);
		} else if (!initPlayer(sCurrentlyPlayingProgram)) {
			jbPlay.setEnabled(true);
			jbStop.setEnabled(false);
			jtHold.setEnabled(false);
			jtPause.setEnabled(false);
			JOptionPane.showMessageDialog(
				null,
				"Program not yet recorded",
				"Not Available",
				JOptionPane.INFORMATION_MESSAGE);
		} else {
			// play() runs inside the worker's construct rather than directly in this handler, and
			// the button refresh that follows it goes back to the event thread. resetData
			// interrupts this worker on Stop.
			objSwingWorker = new SwingWorker() {
				public Object construct() {
					objPlayer.play();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							handleChange();
						}
					});
					return new Object();
				}
			};
			objSwingWorker.start();
		}
	}

	/**
	 * Only interrupts the worker thread. The sound itself is stopped by objPlayer.stop, which the
	 * Stop handler calls before this.
	 */
	private void resetData() {
		if (objSwingWorker != null) {
			objSwingWorker.interrupt();
			objSwingWorker = null;
		}
	}

}

/**
 * Forwards the Logout button's action to MainFrame. The adapter classes below follow the same
 * pattern, one per button.
 */
class MainFrame_jbLogout_actionAdapter implements ActionListener {
	MainFrame adaptee;

	MainFrame_jbLogout_actionAdapter(MainFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jbLogout_actionPerformed(e);
	}
}

/**
 * Forwards Login clicks to jbLogin_actionPerformed, which fills the program tabs on success.
 */
class MainFrame_jbLogin_actionAdapter implements ActionListener {
	MainFrame adaptee;

	MainFrame_jbLogin_actionAdapter(MainFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jbLogin_actionPerformed(e);
	}
}

/**
 * Forwards the '>>' click that unregisters the selected program.
 */
class MainFrame_jbUnregister_actionAdapter implements ActionListener {
	MainFrame adaptee;

	MainFrame_jbUnregister_actionAdapter(MainFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jbUnregister_actionPerformed(e);
	}
}

/**
 * Forwards the '<<' click that registers the selected new program.
 */
class MainFrame_jbRegister_actionAdapter implements ActionListener {
	MainFrame adaptee;

	MainFrame_jbRegister_actionAdapter(MainFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jbRegister_actionPerformed(e);
	}
}

/**
 * Forwards Update clicks, which send the table's mappings for the selected program.
 */
class MainFrame_jbUpdate_actionAdapter implements ActionListener {
	MainFrame adaptee;

	MainFrame_jbUpdate_actionAdapter(MainFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jbUpdate_actionPerformed(e);
	}
}

/**
 * Forwards the recorder's '<<' click, which starts recording the selected ordinary program.
 */
class MainFrame_jbAddRecordedProgram_actionAdapter implements ActionListener {
	MainFrame adaptee;

	MainFrame_jbAddRecordedProgram_actionAdapter(MainFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jbAddRecordedProgram_actionPerformed(e);
	}
}

/**
 * Forwards the recorder's '>>' click, which stops recording the selected program.
 */
class MainFrame_jbRemoveRecordedProgram_actionAdapter implements ActionListener {
	MainFrame adaptee;

	MainFrame_jbRemoveRecordedProgram_actionAdapter(MainFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jbRemoveRecordedProgram_actionPerformed(e);
	}
}

/**
 * Forwards Unregister Listener clicks; on success the handler exits the application.
 */
class MainFrame_jbUnregisterListener_actionAdapter implements ActionListener {
	MainFrame adaptee;

	MainFrame_jbUnregisterListener_actionAdapter(MainFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jbUnregisterListener_actionPerformed(e);
	}
}

/**
 * Forwards Register Listener clicks with the four network fields as they stand.
 */
class MainFrame_jbRegisterListener_actionAdapter implements ActionListener {
	MainFrame adaptee;

	MainFrame_jbRegisterListener_actionAdapter(MainFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jbRegisterListener_actionPerformed(e);
	}
}

/**
 * Forwards Play clicks. The handler then runs playback on a SwingWorker.
 */
class MainFrame_jbPlay_actionAdapter implements ActionListener {
	MainFrame adaptee;

	MainFrame_jbPlay_actionAdapter(MainFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jbPlay_actionPerformed(e);
	}
}
