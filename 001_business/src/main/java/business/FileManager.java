package business;

import access.DatabaseConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import query.Node;
import query.Parse;

/**
* This class manages the various files like RMI files that supports the generation of decorated java files, 
* LSLs, decorated java files
*  
*
*/
public class FileManager implements DatabaseConstants
{
	/**
	 * All paths are relative to the working directory. Sources under execplatform must exist there
	 * when packages are built.
	 */
	private final String sMainPath="../../JLISTEN";
	private final String sLSLPath="../../JLISTEN/lsl/";
	private final String sDecoratedPath="../../JLISTEN/decorated/";
	private final String sRMIInterface="ExecPlatformInterface.class";
	private final String sActualFilesPath="execplatform";
	private final String sStubPath="execplatform/ConfigurationServer_Stub.class";
	private final String sSkelPath="execplatform/ConfigurationServer_Skel.class";
	private final String sRMIPath="execplatform/ExecPlatformInterface.class";
	private final String sEventInfoPath="execplatform/EventInfo.class";
	private final String sConnectionFilePath = "execplatform/Connection.java";
	private final String sConfigurationFilePath = "../../JLISTEN/AURALISER/JL_NETWORK_INFO/config.txt";
	private final String sImportConnectionHeader = "package ";
	private final String sRMIPackage = "rmi";
	private final String sNetworkPackage = "network";

	/**
	* Creates the lsl directory if it does not exist
	*/ 
	public FileManager()
	{
		// mkdirs also creates missing parent directories.
		File fLSLDir = new File (sLSLPath);
		if(!fLSLDir.exists())
			fLSLDir.mkdirs();
		
	}
	
	private void writeDecoratedCode(String sJavaFilePath,Parse objParse)
	{
		// A null Parse writes nothing. I/O errors are only printed, so the caller is not told.
		if(objParse!=null)
		{
		try
		{
			System.out.println("Java File Path : "+sJavaFilePath);
			Node objRoot= objParse.getRoot();
			File fDecoratedFile = new File(sJavaFilePath);
			FileWriter fwDecoratedFile = new FileWriter(fDecoratedFile);
			objRoot.print(objParse.getCommentList(), fwDecoratedFile);
			fwDecoratedFile.close();
		}
		catch(IOException e)
		{
			System.out.println("DECORATED FILE EXCEPTION");
		}
		}
	}
	/**
	* This method creates an LSL file with the global sLSLPath appended with the JavaFileName. The LSLs are stored in this.
	* @param sLSL[] String array containing LSLs
	* @param sJavaFileName Java file name xxx.java
	* @return Returns false if exception occurs otherwise true
*/
	public boolean storeLSLFile(String[] sLSL,String sJavaFileName)
	{//store a lsl file with the appended name
		FileWriter fwLSL = null;
		try
		{
			// The file is named exactly sJavaFileName with no extension added, and an existing
			// file is overwritten.
			fwLSL = new FileWriter (sLSLPath+sJavaFileName);
			for(int iLoop = 0;iLoop<sLSL.length;iLoop++)
			{
				fwLSL.write(sLSL[iLoop]);
				// Each LSL entry is followed by a newline (character 10).
				fwLSL.write(10);
			}
			fwLSL.close();
		}
		catch(Exception e){System.out.println("Exception Occurred while storing LSL");return false;}
		finally
		{
			try { if(fwLSL != null) fwLSL.close(); } catch(IOException e) {}
		}
		return true;
	}
	
	/**
	* This stores the decorated file with the global decorated path appended with the javafile name
	* @param sJavaFileName java file name xxx.java
	* @param objParse Parse Object returns by the parser for the java file
	* @return true 
*/
	public boolean createInstrumentedPackage(String sJavaFileName,Parse objParse)
	{//creates the decorated package directories and copies the supporting files into them
		String sImportConnection = "";
		// For example, sJavaFileName "Foo" gives ../../JLISTEN/decorated/Foo/ with rmi/ and
		// network/ below it.
		String sDecorated = sDecoratedPath +sJavaFileName+"/";
		String sRMIinDecorated = sDecorated +sRMIPackage+"/";
		String sNetworkinDecorated = sDecorated +sNetworkPackage+"/";
		int iChar = -1;
		File fRMIPackage = new File(sRMIinDecorated);
		File fDecoratedPackage = new File(sDecorated);
		File fNetworkPackage = new File(sNetworkinDecorated);
		
		// mkdirs returns false when the directory already exists, so a false status here is not by
		// itself an error.
		System.out.println("Decorated Package made status : "+fDecoratedPackage.mkdirs());
		System.out.println("RMI Package made status : "+fRMIPackage.mkdirs());
		System.out.println("Network Package made status : "+fNetworkPackage.mkdirs());

			
		try
		{
				//adds the interfaces and required classes to the packages of the decorated class
			
				fileCopy(sEventInfoPath,sRMIinDecorated+"EventInfo.class");
				// Stub and skeleton go into network/ and everything else into rmi/. fileCopy's
				// false result is not checked, so a missing source does not stop the build.
				fileCopy(sStubPath,sNetworkinDecorated+"ConfigurationServer_Stub.class");
				fileCopy(sSkelPath,sNetworkinDecorated+"ConfigurationServer_Skel.class");
				fileCopy(sConfigurationFilePath, sRMIinDecorated+"config.txt");
				fileCopy(sRMIPath,sRMIinDecorated+"ExecPlatformInterface.class");
				
				fileCopy(sActualFilesPath+"/ListenerInterface.class", sRMIinDecorated+"ListenerInterface.class");
				fileCopy(sActualFilesPath+"/AuralizerInterface.class", sRMIinDecorated+"AuralizerInterface.class");
				fileCopy(sActualFilesPath+"/ConfServerInterface.class", sRMIinDecorated+"ConfServerInterface.class");
				
				//adds the connection creation file
				fileCopy(sConnectionFilePath, sRMIinDecorated+"Connection.java");
				
				writeDecoratedCode(sDecorated+"/"+sJavaFileName+".java",objParse);
				
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Exception Occurred in File Manager");
		}
		
		// Returns true even when copying or writing failed.
		return true;
	}
	
	/**
	* Copies the source file to the destination path under the specified name from the source path
	* @param sSource String containing source path of the file
	* @param sDestination String containing destination path of the file
	* @return true if the operation is successful
*/
	
	public boolean fileCopy(String sSource,String sDestination)
	{
  	  try 
	  {
  	  	FileInputStream fis=  new FileInputStream(sSource);
  	  	FileOutputStream fos = new FileOutputStream(sDestination);
  	  	// The whole file is copied through one buffer sized by available(). An empty source
  	  	// returns false, but by then the destination has already been created empty.
  	  	int iSize = fis.available();
  	  	byte[] bArray = null;
  	  	//size 0
  	  	if( iSize == 0 )
  	  	{
  	  		fis.close();
  	  		fos.close();
  	  		return false;
  	  	}
  	  	
  	  	bArray = new byte[iSize];
  	  	fis.read(bArray);
  	  	fos.write(bArray);
  	  	fis.close();
  	  	fos.close();
  	  	
      } 
      catch(IOException ioe) {
      System.out.println ("Exceptoin Occurred while copying File : Source - "+sSource+" Destination - "+sDestination);
	  return false;
     } 

	return true;

	}

}
