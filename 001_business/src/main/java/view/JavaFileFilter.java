package view;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter of the Open button: shows folders and Java source files.
 */
public class JavaFileFilter extends FileFilter
{
	public boolean accept(File fFile)
	{
		return fFile.isDirectory() || fFile.getName().toLowerCase().endsWith(".java");
	}

	public String getDescription()
	{
		return "Java Programs (*.java)";
	}
}
