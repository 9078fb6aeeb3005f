/*
 * Receives remote calls for a ConfigurationServer and runs them on the target object. dispatch
 * first turns the incoming method hash or operation number into an index into operations. It then
 * reads that operation's arguments in order from the call's input stream, releases the stream,
 * invokes the matching ConfigurationServer method and writes the return value to the result
 * stream. Failures while reading arguments become UnmarshalException and failures while writing
 * results become MarshalException. Exceptions thrown by the server method itself leave dispatch
 * unchanged. getOperations reports the nine supported signatures.
 */
package network;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Hashtable;
import java.util.Vector;

import rmi.EventInfo;

public final class ConfigurationServer_Skel implements Skeleton
{
    /**
     * Each entry's position is its operation number, both in the switch and in the hash mapping.
     * Inserting or reordering entries would therefore shift every number after that point and send
     * calls to the wrong method.
     */
    private static final Operation[] operations = {
        new Operation("java.util.Vector loginListener(java.lang.String, java.lang.String)"),
        new Operation("boolean logoutListener(java.lang.String, java.lang.String)"),
        new Operation("void receiveEvent(java.lang.String, rmi.EventInfo)"),
        new Operation("boolean registerAuralizedProgram(java.lang.String, java.util.Hashtable)"),
        new Operation("boolean registerListener(java.lang.String, java.lang.String)"),
        new Operation("java.util.Hashtable registerProgram(java.lang.String, java.lang.String, java.lang.String)"),
        new Operation("boolean unRegisterAuralizedProgram(java.lang.String)"),
        new Operation("boolean unRegisterListener(java.lang.String, java.lang.String)"),
        new Operation("boolean unRegisterProgram(java.lang.String, java.lang.String, java.lang.String)")
    };
    
    /**
     * Checked only when the caller sends a non-negative operation number.
     */
    private static final long interfaceHash = -8557120016320515887L;
    
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
        throws Exception
    {
        // Each recognised method hash selects the operation number equal to that method's position
        // in operations. For example, the third branch gives 2, which is receiveEvent. An unknown
        // hash is rejected before any argument is read.
        if (opnum < 0) {
            if (hash == 8951188660944012966L) {
                opnum = 0;
            } else if (hash == -2835264688703594095L) {
                opnum = 1;
            } else if (hash == 7881014428370751219L) {
                opnum = 2;
            } else if (hash == -1988703580872485986L) {
                opnum = 3;
            } else if (hash == 1302565178438697455L) {
                opnum = 4;
            } else if (hash == -4622324108026388581L) {
                opnum = 5;
            } else if (hash == 1336978877864898004L) {
                opnum = 6;
            } else if (hash == -233500161489442429L) {
                opnum = 7;
            } else if (hash == 1277249325101503310L) {
                opnum = 8;
            } else {
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // With an explicit operation number, a different interface hash means the caller and
            // this object disagree about the method list, so the call is refused instead of
            // running whichever method has that number.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }
        
        // The cast assumes dispatch is only ever given a ConfigurationServer; any other Remote
        // fails here with ClassCastException.
        ConfigurationServer server = (ConfigurationServer) obj;
        switch (opnum) {
        // loginListener: the first string read is the IP address and the second is the port.
        // Arguments must be read in the same order the caller wrote them.
        case 0:
            {
                // java.util.Vector loginListener(java.lang.String, java.lang.String)
                String $param_String_1;
                String $param_String_2;
                try {
                    ObjectInput in = theCall.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_String_2 = (String) in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    // Releasing in finally frees the argument stream even if reading threw, and it
                    // happens before the server method is invoked.
                    theCall.releaseInputStream();
                }
                Vector $result = server.loginListener($param_String_1, $param_String_2);
                try {
                    ObjectOutput out = theCall.getResultStream(true);
                    // The Vector is sent with writeObject, so a null returned by loginListener
                    // reaches the caller as null.
                    out.writeObject($result);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
        // logoutListener takes the same two strings, IP then port, and returns a boolean.
        case 1:
            {
                // boolean logoutListener(java.lang.String, java.lang.String)
                String $param_String_1;
                String $param_String_2;
                try {
                    ObjectInput in = theCall.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_String_2 = (String) in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }
                boolean $result = server.logoutListener($param_String_1, $param_String_2);
                try {
                    ObjectOutput out = theCall.getResultStream(true);
                    // A boolean result is written as a primitive, not as an object.
                    out.writeBoolean($result);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
        // receiveEvent returns nothing, but the reply is still needed so the caller sees the call
        // complete normally.
        case 2:
            {
                // void receiveEvent(java.lang.String, rmi.EventInfo)
                String $param_String_1;
                EventInfo $param_EventInfo_2;
                try {
                    ObjectInput in = theCall.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_EventInfo_2 = (EventInfo) in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }
                // The server multicasts the event inside this call, so the reply goes out only
                // after every available listener has been tried.
                server.receiveEvent($param_String_1, $param_EventInfo_2);
                try {
                    /* void */ theCall.getResultStream(true);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
        // registerAuralizedProgram: the event mapping table is read as one object.
        // ClassNotFoundException covers table contents whose classes cannot be loaded on this
        // side.
        case 3:
            {
                // boolean registerAuralizedProgram(java.lang.String, java.util.Hashtable)
                String $param_String_1;
                Hashtable $param_Hashtable_2;
                try {
                    ObjectInput in = theCall.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_Hashtable_2 = (Hashtable) in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }
                boolean $result = server.registerAuralizedProgram($param_String_1, $param_Hashtable_2);
                try {
                    ObjectOutput out = theCall.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
        // registerListener reads IP then port and returns whether ConfigurationManager accepted
        // the listener.
        case 4:
            {
                // boolean registerListener(java.lang.String, java.lang.String)
                String $param_String_1;
                String $param_String_2;
                try {
                    ObjectInput in = theCall.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_String_2 = (String) in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }
                boolean $result = server.registerListener($param_String_1, $param_String_2);
                try {
                    ObjectOutput out = theCall.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
        // registerProgram reads three strings in order: program name, IP and port.
        case 5:
            {
                // java.util.Hashtable registerProgram(java.lang.String, java.lang.String, java.lang.String)
                String $param_String_1;
                String $param_String_2;
                String $param_String_3;
                try {
                    ObjectInput in = theCall.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_String_2 = (String) in.readObject();
                    $param_String_3 = (String) in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }
                Hashtable $result = server.registerProgram($param_String_1, $param_String_2, $param_String_3);
                try {
                    ObjectOutput out = theCall.getResultStream(true);
                    // The returned Hashtable is written with writeObject, so a null result passes
                    // through to the caller unchanged.
                    out.writeObject($result);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
        // The only operation with a single argument, the program name.
        case 6:
            {
                // boolean unRegisterAuralizedProgram(java.lang.String)
                String $param_String_1;
                try {
                    ObjectInput in = theCall.getInputStream();
                    $param_String_1 = (String) in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }
                boolean $result = server.unRegisterAuralizedProgram($param_String_1);
                try {
                    ObjectOutput out = theCall.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
        // unRegisterListener reads IP then port, in the same order as registerListener.
        case 7:
            {
                // boolean unRegisterListener(java.lang.String, java.lang.String)
                String $param_String_1;
                String $param_String_2;
                try {
                    ObjectInput in = theCall.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_String_2 = (String) in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }
                boolean $result = server.unRegisterListener($param_String_1, $param_String_2);
                try {
                    ObjectOutput out = theCall.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
        // unRegisterProgram mirrors registerProgram's argument order but returns a boolean instead
        // of a table.
        case 8:
            {
                // boolean unRegisterProgram(java.lang.String, java.lang.String, java.lang.String)
                String $param_String_1;
                String $param_String_2;
                String $param_String_3;
                try {
                    ObjectInput in = theCall.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_String_2 = (String) in.readObject();
                    $param_String_3 = (String) in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }
                boolean $result = server.unRegisterProgram($param_String_1, $param_String_2, $param_String_3);
                try {
                    ObjectOutput out = theCall.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
        // Reached only by a non-negative operation number beyond 8, because the hash mapping above
        // yields only 0 to 8.
        default:
            throw new UnmarshalException("invalid method number");
        }
        
    }
    
    public Operation[] getOperations()
    {
        // Returns a copy, so callers cannot change the shared static array.
        return (Operation[]) operations.clone();
    }
}
