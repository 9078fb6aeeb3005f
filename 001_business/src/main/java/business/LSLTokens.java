/*
 * Serializable holder for the values one LSL rule is built from: scope (package, class, method and
 * its parameters), event keyword and identifier, sound choice and event parameters. The first
 * constructor fills a single instrument and note, which LSLCreator.createLSLStatement reads; the
 * second fills lists of instruments, notes and return values plus a data type and patch method
 * name, leaving sInstrument null and iNote 0. Fields a constructor does not set keep their
 * defaults, and every field has a getter and a setter.
 */
package business;

import java.io.Serializable;
import java.util.Vector;

//This class is used to store tokens which are specific to LSL rules
public class LSLTokens implements Serializable
{
	
	private String sClassName   =  null;
	private String sMethodName  =  null;
	private String sPackageName =  null;
	/**
	 * Parameters of the method scope; getNoofMethodScopeParameters reports -1 while this is null.
	 */
	private Vector vMethodScopeParameters;

	private String sKeyword     =  null;
	private String sIdentifier  =  null;
	private boolean bActivity   =  false; 
  	private String sInstrument     = null;  
	private Vector vInstrumentList = null;
  
	/**
	 * Event parameters; LSLCreator writes them after "param" joined by "and", or as the case value
	 * for switch_case_begin.
	 */
	private Vector vParameters  = null;
	private Vector vMethodReturnValues = null;
	/**
	 * Stays -1 until the second constructor or setDataType gives a value.
	 */
	private int  iDataType      = -1;
	private String sPatchMethodName = null;
	/**
	 * Note number turned into a name by LSLCreator.getNoteName: 60 becomes C5.
	 */
	private int   iNote             = 0;
	private Vector vNoteList        = null;
	
	/**
	 * Stores the Vector references as passed, not copies, so later changes to those Vectors by the
	 * caller show through here.
	 */
	public LSLTokens(String sPackage,     String sClass,  String sMethod, 
							Vector vMethodParameters, String sKeyword, String sIdentifier, 
							boolean bActivity, String sInstrument, Vector vParameters,int iNote)
	{
			sClassName           = sClass;
			sPackageName         = sPackage;
			sMethodName          = sMethod;
			vMethodScopeParameters  = vMethodParameters;
			this.sKeyword        = sKeyword;
			this.sIdentifier     = sIdentifier;
			this.sInstrument     = sInstrument;
			this.bActivity       = bActivity;
			this.vParameters     = vParameters;
			this.iNote           = iNote;
	}
	
	/**
	 * Takes the identifier as its last argument, and vValues becomes the method return values.
	 */
	public LSLTokens(String sPackage,     String sClass,  String sMethod, 
								Vector vMethodParameters, String sKeyword, Vector vValues, 
								boolean bActivity, Vector vInstrument, Vector vParameters,Vector vNote, int iDataType, String sPatchMethodName,String sIdentifier)
	{
			sClassName           = sClass;
			sPackageName         = sPackage;
			sMethodName          = sMethod;
			vMethodScopeParameters  = vMethodParameters;
			this.sKeyword        = sKeyword;
			this.vMethodReturnValues     = vValues;
			this.vInstrumentList      = vInstrument;
			this.bActivity       = bActivity;
			this.vParameters     = vParameters;
			this.vNoteList             = vNote;
			this.iDataType       = iDataType;
			this.sPatchMethodName= sPatchMethodName;
			this.sIdentifier     = sIdentifier;
				
	}



	/**
	 * Leaves every field at its default; values come in through the setters.
	 */
	public LSLTokens()
	{
	}
	
	public int getNote() {
		return this.iNote;
	}

	public void setNote(int iNote) {
		this.iNote = iNote;
	}

	public String getClassName() {
		return this.sClassName;
	}
	
	public void setClassName(String sClassName) {
		this.sClassName = sClassName;
	}
	public String getMethodName() {
		return this.sMethodName;
	}
	
	public void setMethodName(String sMethodName) {
		this.sMethodName = sMethodName;
	}
	public String getPackageName() {
		return this.sPackageName;
	}
	
	public void setPackageName(String sPackageName) {
		this.sPackageName = sPackageName;
	}
	public String getKeyword() {
		return this.sKeyword;
	}
	
	public void setKeyword(String sKeyword) {
		this.sKeyword = sKeyword;
	}

	public String getIdentifier() {
		return this.sIdentifier;
	}
	
	public void setIdentifier(String sIdentifier) {
		this.sIdentifier = sIdentifier;
	}

	public String getInstrument() {
		return this.sInstrument;
	}
	
	public void setInstrument(String sInstrument) {
		this.sInstrument = sInstrument;
	}

	public Vector getParameters() {
			return this.vParameters;
	}

	public void setParameters(Vector vParameters) {
			this.vParameters = vParameters;
	}

	/**
	 * Returns -1 for a null list but 0 for an empty one; LSLCreator writes parameters only when
	 * this is above 0.
	 */
	public int getNoofParameters() {
			if( this.vParameters == null)
				return -1;
			return this.vParameters.size();
	}
	
	public int getNoofMethodScopeParameters() {
		if( this.vMethodScopeParameters == null)
			return -1;
		return this.vMethodScopeParameters.size();
			
	}

	public boolean isActivity() {
		return this.bActivity;
	}

	public void setActivity(boolean bActivity) {
			this.bActivity = bActivity;
	}
	
	public Vector getMethodScopeParameters() {
		return vMethodScopeParameters;
	}
	
	public void setMethodScopeParameters(Vector vMethodScopeParameters) {
		this.vMethodScopeParameters = vMethodScopeParameters;
	}
	
	public int getDataType() {
		return iDataType;
	}
	
	public void setDataType(int iDataType) {
		this.iDataType = iDataType;
	}
	
	/**
	 * @return Returns the sPatchMethodName.
	 */
	public String getPatchMethodName() {
		return sPatchMethodName;
	}
	/**
	 * @param sPatchMethodName The sPatchMethodName to set.
	 */
	public void setPatchMethodName(String sPatchMethodName) {
		this.sPatchMethodName = sPatchMethodName;
	}
	
	public Vector getMethodReturnValues() {
		return vMethodReturnValues;
	}
	
	public void setMethodReturnValues(Vector vMethodReturnValues) {
		this.vMethodReturnValues = vMethodReturnValues;
	}
	
	public Vector getInstrumentList() {
		return vInstrumentList;
	}
	
	public void setInstrumentList(Vector vInstrumentList) {
		this.vInstrumentList = vInstrumentList;
	}
	
	public void setNoteList(Vector vNoteList) {
		this.vNoteList = vNoteList;
	}
	
	public Vector getNoteList() {
		return vNoteList;
	}
	
}
