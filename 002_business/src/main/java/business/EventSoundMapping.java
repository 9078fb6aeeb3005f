/*
 * Holds one mapping from an event name to a sound variable, a time string and an integer note; it
 * is Serializable so that instances can be written out and read back as objects.
 */
package business;

import java.io.Serializable;

public class EventSoundMapping implements Serializable{
	
	private String sEventName;
	private String sSoundVariable;
	private String sTime;
	private int iNote;
	
	public EventSoundMapping(String sEventName, String sSoundVariable, String sTime, int iNote)
	{
		this.sEventName = sEventName;
		this.sSoundVariable = sSoundVariable;
		this.sTime = sTime;
		this.iNote = iNote;
	}
	
	/**
	 * Leaves all three strings null; the note starts at 0.
	 */
	public EventSoundMapping()
	{
		iNote = 0;
	}
	
	public String getEventName(){
		return sEventName;
	}
	
	public void setEventName(String sEventName){
		this.sEventName = sEventName;
	}
	
	public String getSoundVariable(){
		return sSoundVariable;
	}
	
	public void setSoundVariable(String sSoundVariable){
		this.sSoundVariable = sSoundVariable;
	}
	
	public String getTime(){
		return sTime;
	}
	
	public void setTime(String sTime){
		this.sTime = sTime; 
	}
	
	public int getNote(){
		return iNote;
	}
	
	public void setNote(int iNote){
		this.iNote = iNote; 
	}
	
}
