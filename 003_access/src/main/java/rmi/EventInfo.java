/*
 * Serializable carrier for one event's name, activity flag, activity type and Integer data; the
 * four-argument constructor sets all of them at once, and each can also be changed later through
 * its own setter.
 */
package rmi;

import java.io.Serializable;

public class EventInfo implements Serializable
{
    private String sEventName = null;
    private boolean bActivity = false;
    private String sActivityType = null;
    private Integer objData = null;

    public EventInfo(String sEvent, boolean bStatus, String sType,Integer objInt){

        sEventName = sEvent;
        bActivity = bStatus;
        sActivityType = sType;
        objData = objInt;
    }

    /**
     * Every field keeps its declared default here: null strings and data, activity false.
     */
    public EventInfo(){
    }

    public String getEventName() { return sEventName; }

    public void setEventName(String sEvent) { sEventName = sEvent; }

    public Integer getData() { return objData; }

    public void setData(Integer objInt) { objData = objInt; }

    public boolean isActivity(){ return bActivity; }

    public void setActivity(boolean bActivity) { this.bActivity = bActivity; }

    public String getActivityType() { return sActivityType; }

    public void setActivityType(String sActivityType) { this.sActivityType = sActivityType; }
}
;
