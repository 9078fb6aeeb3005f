/*
 * Displays a borderless window containing a logo image, sized to match its single panel and
 * centred on screen, with methods to show or hide it.
 */
package view;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class SplashScreen extends JWindow {
	JPanel jpProgressBar;
	JPanel jpScreen;

	int iValue = 0;
	String sProgressText = "";

	boolean bStatus = true;
	boolean bFirstLoading = true;

	public void showScreen()
	{
		setVisible(true);
		show();
	}

	public void hideScreen()
	{
		setVisible(false);
	}

	public SplashScreen()
	{
		super();
		// With no layout manager, the panel keeps the explicit size and location set below.
		getContentPane().setLayout(null);

		jpProgressBar = new JPanel();
		// The image path is relative, so it resolves against the working directory.
		JLabel jlblLogo = new JLabel(new ImageIcon("logo.jpg"));

		jpProgressBar.setSize(300, 230);
		jpProgressBar.setLocation(0, 0);
		jpProgressBar.add(jlblLogo);
		getContentPane().add(jpProgressBar);
		// The window takes the panel's size, centred on the screen.
		setSize(300, 230);
		setLocationRelativeTo(null);
	}
}
