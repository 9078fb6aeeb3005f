/*
 * A serializable carrier for one event passed over RMI, holding a name, an activity flag, a type
 * string and an optional Integer value. The no-argument constructor leaves these at false and null
 * until the setters fill them.
 */
package rmi;

import java.io.Serializable;

public class EventInfo implements Serializable
{
	private boolean bActivity = false ;
	private String sActivityType = null;
	/**
	 * This is null when the event carries no number, and getData returns it as stored.
	 */
	private Integer objData = null ;
	private String sEventName = null;


	public EventInfo()
	{}

	public EventInfo(String sEvent, boolean bStatus,String sType,Integer objInt)
	{
		sEventName = sEvent;
		bActivity = bStatus ;
		sActivityType = sType;
		objData = objInt;
	}

	public String getActivityType()
	{
		return sActivityType;
	}

	public Integer getData()
	{
		return objData;
	}

	public String getEventName()
	{
		return sEventName ;
	}

	public boolean isActivity()
	{
		return bActivity;
	}

	public void setActivity(boolean bActivity)
	{
		this.bActivity = bActivity ;
	}

	public void setActivityType(String sActivityType)
	{
		this.sActivityType = sActivityType;
	}

	public void setData(Integer objInt)
	{
		this.objData = objInt ;
	}

	public void setEventName(String sEvent)
	{
		this.sEventName = sEvent ;
	}

}
