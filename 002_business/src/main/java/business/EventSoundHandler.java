/*
 * Holds the sound mapped to one named event: instrument name, note, time text and an on/off
 * status, along with defaults fixed at construction. getSoundProperties packs the current values
 * into a four-element Vector in the order ActivityPlayer.run reads them, and changeMapping applies
 * a vector in that same order. It is Serializable so it can be written with object streams.
 */
package business;

import java.io.Serializable;
import java.util.Vector;

public class EventSoundHandler implements Serializable
{
    private String sEventName;
    private String sSoundVariable;
    private String sTime;
    private int iNote;
    private boolean bStatus;
    
    private String sDefaultSoundVariable;
    private String sDefaultTime;
    private int iDefaultNote;
    
    /**
     * Leaves the strings and all defaults null or 0, with status off.
     */
    public EventSoundHandler()
    {
        super();
        iNote	=	0;
        bStatus	=	false;
    }
    
    /**
     * Starts enabled, and copies each initial value into its default; no setter changes the
     * defaults afterwards.
     */
    public   EventSoundHandler(String  sEventName, String sSoundVariable, String sTime, int iNote)
    {
        super();
        this.sEventName = sEventName;
        
        sDefaultSoundVariable = sSoundVariable;
        this.sSoundVariable	=	sSoundVariable;
        
        sDefaultTime = sTime;
        this.sTime	=	sTime;
        
        iDefaultNote	= iNote;
        this.iNote	= iNote;
        
        bStatus	= true;
    }

    public String getEventName()
    {
        return sEventName;
    }

    public void setEventName(String sEventName) {
        this.sEventName = sEventName;
    }

    public String getSoundVariable() {
        return sSoundVariable;
    }

    public void setSoundVariable(String sSoundVariable) {
        this.sSoundVariable = sSoundVariable;
    }

    public String getTime() {
        return sTime;
    }

    public void setTime(String sTime) {
        this.sTime = sTime;
    }

    public int getNote() {
        return iNote;
    }

    public void setNote(int iNote) {
        this.iNote = iNote;
    }

    public boolean isStatus() {
        return bStatus;
    }

    public void setStatus(boolean bStatus) {
        this.bStatus = bStatus;
    }
    
    /**
     * The vector needs at least four elements or get throws; a null entry keeps the current field.
     * For example, [null, 60, null, false] sets the note to 60 and the status off and keeps the
     * name and time. An entry of the wrong type throws ClassCastException, leaving earlier fields
     * already changed.
     */
    public void changeMapping(Vector vSoundProperties)
    {
            if(vSoundProperties.get(0)!=	null)
            {
                sSoundVariable	=	(String) vSoundProperties.get(0);
                
                System.out.println("sSoundVariable : "+sSoundVariable);
            }
            
            if(vSoundProperties.get(1)!=	null)
            {
                iNote	=	((Integer) vSoundProperties.get(1)).intValue();
                
                System.out.println("iNote : "+iNote);
            }
            
            if(vSoundProperties.get(2)!=	null)
            {
                sTime	=	(String) vSoundProperties.get(2);
                
                System.out.println("sTime : "+sTime);
            }
            
            if(vSoundProperties.get(3)!=	null)
            {
                bStatus	=	((Boolean) vSoundProperties.get(3)).booleanValue();
                
                System.out.println("bStatus : "+bStatus);
            }
    }
    
    /**
     * Builds a new Vector on each call, so changing it does not change this handler; pass it to
     * changeMapping to apply edits.
     */
    public Vector	getSoundProperties()
    {
            Vector	vSoundProperties	=	new Vector();
            
            vSoundProperties.add(sSoundVariable);
            vSoundProperties.add(new Integer(iNote));
            vSoundProperties.add(sTime);
            vSoundProperties.add(new Boolean(bStatus));
            
            return vSoundProperties;
    }

    /**
     * @return Returns the defaultSoundVariable.
     */
    public String getDefaultSoundVariable() {
        // Null after the no-argument constructor, as is the default time.
        return sDefaultSoundVariable;
    }
    
    /**
     * @return Returns the defaultTime.
     */
    public String getDefaultTime() {
        return sDefaultTime;
    }
    
    /**
     * @return Returns the defaultNote.
     */
    public int getDefaultNote() {
        // Zero after the no-argument constructor.
        return iDefaultNote;
    }
}
