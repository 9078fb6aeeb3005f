/*
 * Swing window with two tabs: one lists program names on the left and, for the selected program, a
 * table of its listeners' IP address, port and availability; the other edits the server's IP
 * address and port. Static ConfigurationManager calls supply program names and listener vectors,
 * while the objCM instance reads and writes the network settings. jbInit builds the table model,
 * table, list and panels, loads the programs and network fields, and wires the listeners, so the
 * constructor runs it before showing the frame. Selecting a program or pressing Refresh refills
 * the shared table model through loadProgramListenerInfo.
 */
package view;

import access.DatabaseConstants;

import business.ConfigurationManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

//Configuration Server UI contains list of Programs, Listeners and their information
//This also contains Network Information
public class ConfigurationServerUI extends JFrame implements WindowListener,DatabaseConstants,ListSelectionListener
{
	//Models
	private DefaultListModel dlmProgramsList=new DefaultListModel();
	/**
	 * Null until jbInit builds it with the column-class override; loading listener info before
	 * jbInit would throw NullPointerException.
	 */
	private DefaultTableModel dtmProgramListenerInfo=null;
    /**
     * Given the still-null model, this table falls back to its own default model; jbInit replaces
     * it, and the scroll pane shows a table created there.
     */
    private JTable jtConfiguration= new JTable(dtmProgramListenerInfo);

	TitledBorder titledBorder2 = new TitledBorder("Program Name");
    TitledBorder titledBorder3 = new TitledBorder("Configuration Details");

	/**
	 * Used only for the network settings; program and listener data come from static
	 * ConfigurationManager methods instead.
	 */
	ConfigurationManager objCM=new ConfigurationManager();

	//Configuration Server UI
	JTabbedPane jtpConfServer=new JTabbedPane();
    JPanel jpConfServer = new JPanel();
    BorderLayout blConfigurationServer = new BorderLayout();
    JPanel jpHeader = new JPanel();
    FlowLayout objFLLabel = new FlowLayout();
    FlowLayout objFLHeader = new FlowLayout();
    JLabel jlblStatus = new JLabel();

    JPanel jpLabel = new JPanel();
    /**
     * jbInit replaces this list with a new one on the same model before it goes into the scroll
     * pane or gets the selection listener.
     */
    JList jlPrograms = new JList(dlmProgramsList);
    JPanel jpContents = new JPanel();
    JLabel jlblHeader = new JLabel();

	JScrollPane jspConfiguration;
    JScrollPane jspPrograms = new JScrollPane();

	//Network Information
	JPanel jpNetworkInfo = new JPanel();
    BorderLayout blNetworkInfo = new BorderLayout();
    JPanel jpNetworkInfoHeader = new JPanel();
    JPanel jpNetworkInfoStatus = new JPanel();
    JPanel jpNetworkInputs = new JPanel();
    JPanel jpConfServerInfo = new JPanel();
    JLabel jlblConfServerIPAddress = new JLabel();
    JLabel jlblConfServerPortNo = new JLabel();
    JTextField jtfIPAddress = new JTextField();
    JTextField jtfPortNo = new JTextField();
    JButton jbUpdate = new JButton();
    JLabel jlblNetworkInfo = new JLabel();
	JLabel jlblProgramsList   = new JLabel();
    JLabel jlblListenersList   = new JLabel();

	JButton jbRefresh = new JButton("Refresh");
	
    public ConfigurationServerUI()
    {
        try
        {
            jbInit();

            // Sizes only the content pane; main sets the frame's own bounds afterwards.
            getContentPane().setBounds(100,100,520,400);
			setVisible(true);
			show();
        }
        catch(Exception e)
        {
            // If jbInit throws, the visibility calls above are skipped and the frame may be partly
            // built.
            e.printStackTrace();
        }
    }
	/**
	 * Closing the window ends the whole JVM with status 0, not just this frame.
	 */
	public void windowClosing(WindowEvent we)
	{
		setVisible(false);
		System.exit(0);
	}
	public void windowClosed(WindowEvent we)
	{
		setVisible(false);
		System.exit(0);
	}
	public void windowOpened(WindowEvent we) {}
	public void windowDeactivated(WindowEvent we) {}
	public void windowActivated(WindowEvent we) {}
	public void windowDeiconified(WindowEvent we) {}
	public void windowIconified(WindowEvent we) {}

	//Called when a Program is selected in Left side inorder to show information
	//about the Listeners
	public void valueChanged(ListSelectionEvent lse)
	{
		System.out.println(jlPrograms.getSelectedValue());

		//loads the listeners and their status for a particular program
		loadProgramListenerInfo((String)jlPrograms.getSelectedValue());
	}
	//Load Program Names into Left side ListBox
	public void loadPrograms()
	{
		// Appends without clearing, so a second call would list every name twice; jbInit calls it
		// once and Refresh clears the model itself.
		Vector vProgramNames=ConfigurationManager.getProgramNames();
		if(vProgramNames!= null)
		{
			//set model
			for(int iLoop=0;iLoop<vProgramNames.size();iLoop++)
				dlmProgramsList.addElement(vProgramNames.get(iLoop));
		}
		else
			return;
	}
	//Load Listeners Information for a particular program and set in the table
	public void loadProgramListenerInfo(String sProgramName)
	{		
		// Clearing first means a null result leaves an empty table rather than the previous
		// program's rows.
		dtmProgramListenerInfo.setRowCount(0);
		//Vector Array contains the Vector of IP Addresses,Port Nos, Login Status
		Vector[] vListenerInfo=ConfigurationManager.getListeners(sProgramName);
		if(vListenerInfo!= null)
		{
			// Row count comes from the IP vector alone, so the port and status vectors must be at
			// least as long or get throws; for example three IPs give rows 0 to 2, each filled
			// across columns 0, 1 and 2.
			dtmProgramListenerInfo.setRowCount(vListenerInfo[0].size());			
			for(int iLoop=0;iLoop<vListenerInfo[0].size();iLoop++)
			{
				//setting Listener IP Address to the first column
				dtmProgramListenerInfo.setValueAt(vListenerInfo[0].get(iLoop),iLoop,0);		
				//setting Listener Port Number to the second column
				dtmProgramListenerInfo.setValueAt(vListenerInfo[1].get(iLoop),iLoop,1);							
				//setting ListenerLogin Status to third column
				System.out.println(vListenerInfo[2].size());
				// Each status element must be a Boolean or the cast fails; storing a Boolean keeps
				// column 2 reporting Boolean as its class, so it renders as a check box.
				boolean bStatus=((Boolean)vListenerInfo[2].get(iLoop)).booleanValue(); 
				dtmProgramListenerInfo.setValueAt(new Boolean(bStatus),iLoop,2);		
			}
		}
		else
		{
			// The table stays empty here, since it was cleared at the start.
			System.out.println("No Listeners Registered");
		}
	}
    public static void main(String[] args)
    {
        ConfigurationServerUI objCSUI = new ConfigurationServerUI();
        // main fixes the size and places the frame at 100,100 with size 520 by 400, after the
        // constructor has already shown it.
        objCSUI.setResizable(false);
        objCSUI.setBounds(100,100,520,400);
        objCSUI.setVisible(true);
        objCSUI.show();
    }

    //Component initialization
    private void jbInit() throws Exception
    {
		setIconImage(new javax.swing.ImageIcon("jlisten.jpg").getImage());
/*----------Initial SetBounds and all for Layout-Manager-------*/

		//column class is taken from the value in the first row
		dtmProgramListenerInfo= new DefaultTableModel() {
			// JTable uses this class to choose a renderer, so the Boolean in row 0 of Availability
			// shows as a check box; a null in row 0 falls back to Object.
			public Class getColumnClass(int columnIndex) {
				Object o = getValueAt(0, columnIndex);
				if(o == null)
					return Object.class;
				return o.getClass();
			}
		};
		jtConfiguration=new JTable(dtmProgramListenerInfo);
		jtConfiguration.setEnabled(false);
		// Each column gets one value, which creates a single placeholder row of two empty strings
		// and FALSE; that row supplies the column types until real data loads.
		dtmProgramListenerInfo.addColumn("IP Address" ,new Object[] {new String()});
		dtmProgramListenerInfo.addColumn("Port No" ,new Object[] {new String()});
		dtmProgramListenerInfo.addColumn("Availability" ,new Object[] {Boolean.FALSE});
		// Recreated on the same model; this instance is the one placed in jspPrograms and given
		// the selection listener below.
		jlPrograms = new JList(dlmProgramsList);

		jspConfiguration=new JScrollPane(jtConfiguration);

        setTitle("CONFIGURATION SERVER");
        addWindowListener(this);
        // With a null layout every child of jpContents is placed only by its setBounds rectangle.
        jpContents.setLayout(null);
        jspConfiguration.setBounds(new Rectangle(190, 48, 291, 209));
        jspPrograms.setBounds(new Rectangle(27, 48, 118, 209));
		// Program names load only here and on Refresh.
		loadPrograms();
        jtConfiguration = new JTable(dtmProgramListenerInfo);
		jtConfiguration.setEnabled(false);   
        jpHeader.setMinimumSize(new Dimension(246, 38));
        jpLabel.setBorder(BorderFactory.createEtchedBorder());
// creating border for the rest of the panel area   
       jpContents.setBorder(BorderFactory.createEtchedBorder());
        jlblProgramsList.setHorizontalAlignment(SwingConstants.CENTER);
        jlblProgramsList.setText("Programs");
        jlblProgramsList.setBounds(new Rectangle(25, 7, 119, 21));
        jlblListenersList.setHorizontalAlignment(SwingConstants.CENTER);
        jlblListenersList.setText("Listeners Status");
        jlblListenersList.setBounds(new Rectangle(266, 9, 132, 20));
        jpContents.add(jlblProgramsList, null);
        jpContents.add(jlblListenersList, null);          
        jpContents.add(jspConfiguration, null);
        jpContents.add(jspPrograms,  null);
        jspPrograms.setViewportView(jlPrograms);    
        jpConfServer.setLayout(blConfigurationServer);
        jpHeader.setBorder(BorderFactory.createEtchedBorder());
        jpHeader.setPreferredSize(new Dimension(400, 40));
        jpHeader.setRequestFocusEnabled(true);
        jpHeader.setLayout(objFLHeader);
        jlblStatus.setHorizontalAlignment(SwingConstants.CENTER);
        jlblStatus.setHorizontalTextPosition(SwingConstants.TRAILING);
        jlblStatus.setText("");
        jpLabel.setPreferredSize(new Dimension(400, 50));
        jpLabel.setLayout(objFLLabel);
        // Registered on the recreated list, so clicks on the visible list reach valueChanged.
        jlPrograms.addListSelectionListener(this);

		jpContents.setPreferredSize(new Dimension(400, 300));
        jpContents.setLayout(null);
        jlblHeader.setFont(new java.awt.Font("SansSerif", Font.BOLD, 18));
        jlblHeader.setHorizontalAlignment(SwingConstants.CENTER);
        jlblHeader.setText("CONFIGURATION SERVER");
        jspConfiguration.setBorder(BorderFactory.createEtchedBorder());
        jspPrograms.setBorder(BorderFactory.createEtchedBorder());
        jpNetworkInfo.setLayout(blNetworkInfo);
        jpNetworkInfoHeader.setBorder(BorderFactory.createEtchedBorder());
        jpNetworkInfoHeader.setMinimumSize(new Dimension(600, 40));
        jpNetworkInfoHeader.setPreferredSize(new Dimension(600, 40));
        jpNetworkInfoStatus.setPreferredSize(new Dimension(600, 30));
        jpNetworkInfoStatus.setBorder(BorderFactory.createEtchedBorder());
        jpNetworkInfoStatus.setMinimumSize(new Dimension(600, 30));
        jtpConfServer.setPreferredSize(new Dimension(805, 376));
        jpNetworkInputs.setBorder(BorderFactory.createEtchedBorder());
        jpNetworkInputs.setLayout(null);
        jpConfServerInfo.setBorder(BorderFactory.createLineBorder(Color.black));
        jpConfServerInfo.setBounds(new Rectangle(92, 43, 317, 190));
        jpConfServerInfo.setLayout(null);
        jlblConfServerIPAddress.setText("IP Address");
        jlblConfServerIPAddress.setBounds(new Rectangle(28, 39, 94, 23));
        jlblConfServerPortNo.setBounds(new Rectangle(28, 84, 94, 23));
        jlblConfServerPortNo.setText("Port Number");
        jtfIPAddress.setText("");
        jtfIPAddress.setBounds(new Rectangle(179, 39, 98, 22));
        jtfPortNo.setBounds(new Rectangle(179, 84, 98, 22));
        jtfPortNo.setText("");
        jbUpdate.setBounds(new Rectangle(105, 132, 89, 27));
        jbUpdate.setToolTipText("");
        jbUpdate.setMnemonic('U');
        jbUpdate.setText("Update");
        jlblNetworkInfo.setFont(new java.awt.Font("SansSerif", Font.BOLD, 16));
        jlblNetworkInfo.setText("Network Information");
        getContentPane().add(jtpConfServer, BorderLayout.NORTH);
        jtpConfServer.add(jpConfServer, "Configuration Server");
		
		//Refresh
		jbRefresh.setBounds(200,0,150,30);
		jbRefresh.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				try
				{
					// The name is captured before the model is cleared, because removing all
					// elements drops the list's selection.
					String sSelectedProgram=null;
					if(!jlPrograms.isSelectionEmpty())
						sSelectedProgram=(String)jlPrograms.getSelectedValue();
					//load Programs
					Vector vPrograms=ConfigurationManager.getProgramNames();
					// A null result leaves the current list and table untouched.
					if(vPrograms!= null)
					{
						dlmProgramsList.removeAllElements();
						for(int iLoop=0;iLoop<vPrograms.size();iLoop++)
							dlmProgramsList.addElement(vPrograms.get(iLoop));
						//Load Listener Program Info for that program
						if(sSelectedProgram != null)
						{
							// Reselects and scrolls to the saved name; the next line reloads the
							// table even if that name is no longer listed.
							jlPrograms.setSelectedValue(sSelectedProgram,true);
							loadProgramListenerInfo(sSelectedProgram);
						}
					}
					else
						System.out.println("No Programs registered so far");
				}
				catch(Exception e)
				{
					// Any failure is reduced to this message and the list may be left partly
					// filled.
					System.out.println("Exception Occurred while refreshing Listener, Program details");
				}	
			}
		});
		jpLabel.add(jbRefresh);


        jpConfServer.add(jpHeader, BorderLayout.NORTH);
        jpHeader.add(jlblHeader, null);
        jpConfServer.add(jpLabel, BorderLayout.SOUTH);
        jpLabel.add(jlblStatus, null);
        jpConfServer.add(jpContents, BorderLayout.CENTER);
        jtpConfServer.add(jpNetworkInfo, "Network Info");
        jpNetworkInfo.add(jpNetworkInfoHeader, BorderLayout.NORTH);
        jpNetworkInfoHeader.add(jlblNetworkInfo, null);
        jpNetworkInfo.add(jpNetworkInfoStatus, BorderLayout.SOUTH);
        jpNetworkInfo.add(jpNetworkInputs, BorderLayout.CENTER);
        jpNetworkInputs.add(jpConfServerInfo, null);
        jpConfServerInfo.add(jlblConfServerIPAddress, null);
        jpConfServerInfo.add(jlblConfServerPortNo, null);
        jpConfServerInfo.add(jtfIPAddress, null);
        jpConfServerInfo.add(jtfPortNo, null);
        jpConfServerInfo.add(jbUpdate, null);
        // Runs after the network fields are created so they can be prefilled from the stored
        // settings.
        initialiseNetworkInfo();
        jbUpdate.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent ae)
            {
                // Only checks that both fields are non-empty, where spaces count; whether the
                // values are accepted depends on setNetworkInfo's boolean result.
                if( jtfIPAddress.getText().length() > 0 && jtfPortNo.getText().length() > 0 )
                {
                    if(objCM.setNetworkInfo( jtfIPAddress.getText(), jtfPortNo.getText() ) )
                    {
                        JOptionPane.showMessageDialog( null, "Network Information Updated successfully !", "Update Successful", JOptionPane.INFORMATION_MESSAGE );
                    }
                    else
                    {
                        JOptionPane.showMessageDialog( null, "Network Information Not Updated !", "Error", JOptionPane.ERROR_MESSAGE );
                    }
                }
                else
                    JOptionPane.showMessageDialog( null, "Enter IP Address, Port Number", "Error", JOptionPane.ERROR_MESSAGE );
            }
        });
    }
    private void initialiseNetworkInfo()
    {
         // Element 0 is read as the IP address and element 1 as the port, so the array needs at
         // least two entries.
         String[] sNetworkInfo = objCM.getNetworkInfo();
         // If either value is null both fields stay blank.
         if( sNetworkInfo[0] != null && sNetworkInfo[1] != null )
         {
            jtfIPAddress.setText( sNetworkInfo[0] );
            jtfPortNo.setText( sNetworkInfo[1] );
         }
    }
}
