package za.co.quabero.forex.agent.clientcommand;

import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.forex.agent.ForexException;

/**
 * Factory to create client-side "commands" for the client agent, based on the
 * status values in Transaction.  Commands propagating from the user to the
 * agent are simulated with an agent command hierarchy.
 */

public class ClientAgentCommandFactory {

    /**
     * Returns the command associated with the status, which has its execute()
     * method called to execute that command (a simulation of the 
     * Command pattern).
     * 
     * @param status the current status
     * @return the ClientCommandBase instance corresponding to the status
     */

    public static ClientCommandBase createCommandFrom(long status) throws ForexException {
        // Only these six status values produce a command; any other value is logged and rejected
        // with a ForexException instead of returning null.
        if (status == 268435458L) {
            return new ClientTxnSubmit();            
        } 
        else if (status == 2L) {
            return new ClientTxnAccept();
        }
        else if (status == 16L ||
            status == 8L ||
            status == 4L ||
            status == 64L) {
                // Four distinct statuses share one cancel command, which later reads the agent
                // status again to pick the cancellation type.
                return new ClientTxnCancel();
        }
        
        // Something has gone wrong - the status values should result in a command
        ClientAgentManager.logError("ClientAgentCommandFactory.createCommandFrom(): "
            +"Agent has an unexpected status: "+status);
        // The message shown to the user is generic; the status value goes only into the first
        // argument and the error log.
        throw new ForexException("createCommandFrom() "+status,
            "There was an exception during the submission of the transaction to the bank.",
            System.currentTimeMillis());
    }
}
