package business;

import java.io.Serializable;

/**
 * This class represents a listener and maintains its information
 */
public class ListenerInfo implements Serializable
{	
	/** Listener Port */
	private String sPort;
	/** Listener IP address */	
	private String sIPAddress;
	/** Listener availibility  */
	private boolean bAvailable;
	
/**
 * Obtains the Listener Port
 * @return String
 */
public String getPort()
{
	return sPort;
}

/**
 * Sets the Listener Port No Information
 * @param sPort
 */
public void setPort(String sPort)
{
	// The port is kept as text and appended unchanged to the IP address to form the listener key.
	this.sPort = sPort;
}	

/**
 * Obtains the IP address information
 * @return String
 */
public String getIPAddress()
{
	return sIPAddress;
}

/**
 * Sets the IP address information
 * @param sIPAddress
 */
public void setIPAddress(String sIPAddress)
{
	this.sIPAddress = sIPAddress;
}

/**
 * Obtains whether the listener is available
 * @return  boolean
 */
public boolean isAvailable()
{
	return bAvailable;
}

/**
 * Sets whether listener is available
 * @param bAvailable
 */
public void setAvailable(boolean bAvailable)
{
	// The flag is serialized with the listener, so a stored table keeps whatever value it had when
	// last written.
	this.bAvailable = bAvailable;
}

}
