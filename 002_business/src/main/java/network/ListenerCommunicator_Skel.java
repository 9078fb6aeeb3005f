/*
 * Receives remote calls for a ListenerCommunicator's single operation, receiveEvent, and runs them
 * on the target object. dispatch works out which operation is meant, reads the two arguments from
 * the call, invokes the method and sends back its boolean result. getOperations reports the one
 * supported signature.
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

import rmi.EventInfo;

public final class ListenerCommunicator_Skel implements Skeleton
{
    /**
     * Only one entry, so 0 is the only operation number the switch in dispatch accepts.
     */
    private static final Operation[] operations = {
        new Operation("boolean receiveEvent(java.lang.String, rmi.EventInfo)")
    };
    
    private static final long interfaceHash = -4528614372820700757L;
    
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
        throws Exception
    {
        // A negative operation number means the caller names the method by a per-method hash. The
        // single recognised hash maps to operation 0 and any other hash is rejected. A
        // non-negative number is accepted only when the accompanying hash equals interfaceHash.
        if (opnum < 0) {
            if (hash == 627246819847565056L) {
                opnum = 0;
            } else {
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }
        
        ListenerCommunicator server = (ListenerCommunicator) obj;
        switch (opnum) {
        case 0:
            {
                // boolean receiveEvent(java.lang.String, rmi.EventInfo)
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
                    // Because this is in finally, the argument stream is freed whether reading
                    // succeeded or threw, and it is freed before the server method runs.
                    theCall.releaseInputStream();
                }
                boolean $result = server.receiveEvent($param_String_1, $param_EventInfo_2);
                try {
                    // Passing true asks for a normal-return stream. The result is written as a
                    // primitive boolean, not as an object.
                    ObjectOutput out = theCall.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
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
