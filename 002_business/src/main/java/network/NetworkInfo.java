/*
 * Holds the configuration server's address and port and the listener's own address and port, each
 * as a String with a plain getter and setter. All four fields start null and stay null until their
 * setter is called. No setter checks or parses its value, so a port is kept exactly as given. The
 * class is Serializable, so one instance can carry all four values through Java object
 * serialization.
 */
package network;

import java.io.Serializable;

// The Network Information class identifies the IP Address and the Port Number
// of the Configuration Server and of the Listener itself


public class NetworkInfo implements Serializable
{
    /**
     * Ports are Strings, not ints, so a blank or non-numeric value is stored as it is and fails
     * only where it is later parsed.
     */
    private String sConfServerIPAddress = null;
    private String sConfServerPortNo    = null;
    private String sListenerIPAddress   = null;
    private String sListenerPortNo      = null;

    public NetworkInfo()
    {
    }

    public String getConfServerIPAddress()
    {
        return sConfServerIPAddress;
    }

    public void   setConfServerIPAddress(String sConfServerIPAddress)
    {
        this.sConfServerIPAddress = sConfServerIPAddress;
    }

    public String getConfServerPortNo()
    {
        return sConfServerPortNo;
    }

    public void   setConfServerPortNo(String sConfServerPortNo)
    {
        this.sConfServerPortNo = sConfServerPortNo;
    }

    public String getListenerIPAddress()
    {
        return sListenerIPAddress;
    }

    public void   setListenerIPAddress(String sListenerIPAddress)
    {
        this.sListenerIPAddress = sListenerIPAddress;
    }

    public String getListenerPortNo()
    {
        return sListenerPortNo;
    }

    public void   setListenerPortNo(String sListenerPortNo)
    {
        this.sListenerPortNo = sListenerPortNo;
    }
}
