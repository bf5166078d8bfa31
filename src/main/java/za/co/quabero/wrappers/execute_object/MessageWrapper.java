package za.co.quabero.wrappers.execute_object;

import java.io.Serializable;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;

/**
 * Base of the execute objects the server runs for processExecuteObject. The server hands in the
 * data server connection and the object the client sent, then calls execute(MessageInfo) and
 * sends its result back to the client. processMessage makes one back-end call for the wrapper
 * with the caller's credentials from the MessageInfo.
 */
public abstract class MessageWrapper {

    private SBOrbClient dataServer;

    public MessageWrapper() {
    }

    /**
     * The connection processMessage sends the back-end calls through.
     */
    public void setDataServer(SBOrbClient dataServer) {
        this.dataServer = dataServer;
    }

    public abstract void setDataObject(Object paramObj) throws ClassCastException;

    public abstract Serializable execute();

    public abstract Serializable execute(MessageInfo messageInfo) throws ResultInErrorException, ExecObjectException, CallProcessingException;

    /**
     * Sends one message to the data server as the operator, password and user of messageInfo.
     * An error reply is returned as it is (hasError set); a failed call is a CallProcessingException.
     */
    protected SBData processMessage(SBParams params, MessageInfo messageInfo) throws CallProcessingException {
        try {
            return dataServer.getData(params, messageInfo.operId, messageInfo.password, messageInfo.user);
        } catch (Exception e) {
            throw new CallProcessingException("Call " + params.getMessageId() + " failed: " + e.getMessage(), e);
        }
    }
}
