package za.co.quabero.orb.SBOrb;

import za.co.melnovan.distributed_exception.DistributedException;

/**
 * The data server the IIOP client binds to (see SBOrbClientIIOP): Natural/Oracle messages by
 * message id, execute objects, and the server's three event counters.
 */
public interface SBDataServer
    extends org.omg.CORBA.Object
{
    /**
     * Runs the message with its parameters as the given operator, password and user from the
     * client at ip on the named logical server. The reply buffer comes back in responseData; the
     * result is the status (0 is success).
     */
    int getData(byte[] messageId, paramsStruct[] params, byte[] operatorId, byte[] password,
                byte[] user, byte[] ip, byte[] serverName, byteArrayHolder responseData)
        throws DistributedException;

    /**
     * Runs the request in data (for EXEC_OBJECT a MessageInfo) on the named logical server and
     * returns the reply (for EXEC_OBJECT a ReturnData) in result.
     */
    void process(MessageTypes messageType, org.omg.CORBA.Any data, org.omg.CORBA.AnyHolder result,
                 byte[] serverName)
        throws DistributedException;

    void getEvents(org.omg.CORBA.IntHolder event1, org.omg.CORBA.IntHolder event2,
                   org.omg.CORBA.IntHolder event3);

    void clearEvents();
}
