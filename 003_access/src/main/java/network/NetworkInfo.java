/*
 * Holds the configuration server's host address and port as two strings. It is Serializable so the
 * pair can be stored and read back as a single object.
 */
package network;

import java.io.Serializable;

// The Network Informaton class identifies the IP Address and the Port Number
// of Host of the Configuartion Server Object


public class NetworkInfo implements Serializable
{
    private String sConfServerIPAddress = null;
    private String sConfServerPortNo    = null;

    public NetworkInfo()
    {
    }

    /**
     * Stores both values as given; no check is made for null or for a numeric port.
     */
    public NetworkInfo(String sConfServerIPAddress, String sConfServerPortNo)
    {
        this.sConfServerIPAddress =sConfServerIPAddress;
        this.sConfServerPortNo    =sConfServerPortNo   ;
    }

    public String getConfServerIPAddress()
    {
        return sConfServerIPAddress;
    }

    public void   setConfServerIPAddress(String sConfServerIPAddress)
    {
        this.sConfServerIPAddress =sConfServerIPAddress;
    }


    public String getConfServerPortNo()
    {
        return sConfServerPortNo;
    }


    public void   setConfServerPortNo(String sConfServerPortNo)
    {
        this.sConfServerPortNo = sConfServerPortNo;
    }


    public String[] getNetworkInfo()
    {
        // Returns a new two-element array, with the address at index 0 and the port at index 1.
        // Either entry is null if it was never set.
        String[] sNetworkInfo = new String[2];
        sNetworkInfo[0] = sConfServerIPAddress;
        sNetworkInfo[1] = sConfServerPortNo;
        return sNetworkInfo;
    }

}
