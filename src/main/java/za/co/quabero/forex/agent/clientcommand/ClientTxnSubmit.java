package za.co.quabero.forex.agent.clientcommand;

import za.co.quabero.forex.agent.AgentConstants;
import za.co.quabero.forex.agent.AgentRequest;
import za.co.quabero.forex.agent.ClientAgent;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.forex.agent.ClientBaseAgent;
import za.co.quabero.forex.agent.ForexException;
import za.co.quabero.forex.agent.Param;
import za.co.quabero.forex.agent.TradeDataInverter;
import za.co.quabero.forex.components.trade.QuoteType;
import za.co.quabero.forex.components.trade.Transaction;
import za.co.quabero.forex.state.GenericState;

/**
 * Client-side pseudo-command for sending a transaction
 * for processing.  We perform an inversion of the transaction
 * prior to sending it, and again on the returned transaction.
 */

public class ClientTxnSubmit extends ClientCommandBase {
  

    /**
     * Performs the work of the client-side processing of the
     * transaction.  Upon return, the returned transaction is stored
     * in the client-side agent and a waiter is launched unless the
     * agent is in error.
     *
     * @param agent The coordinating agent
     * @throws ForexException on exception
     * @see za.co.quabero.forex.agent.clientcommand.ClientAgentCommandFactory
     */

    public void execute(ClientBaseAgent agent) throws ForexException {

       ClientAgent client = null;
        // Convert base agent to instance of client agent
        try {
            client = (ClientAgent) agent;
        }
        catch (Exception e) {
            ClientAgentManager.logException("TxnSubmit.execute(): "+e.toString() );
            throw new ForexException("TxnSubmit.execute()",
                    "There was an exception during the submission of the transaction to the bank.",
                    System.currentTimeMillis());
        }

        // Now carry out the work of the command
        try { 

            ClientAgentManager.log("TxnSubmit.execute(): parentValueDate = "
                +client.getTransaction().getTrade().getParentValueDate());

            Transaction transaction = client.getTransaction();
            // The transaction id is reset to "0" before sending; the same id is used in the
            // request, and the server's reply carries the real id.
            transaction.setTransactionId("0");
            client.setTransaction( transaction );

            // Do the send-to-the-server work here
            client.setTransaction( TradeDataInverter.invert(client.getTransaction()) );
            
            byte[] serviceState = client.process(new AgentRequest("0",
                            1,
                            client.getStateOf(),
                            new Param[] {new Param("", "")} ,1));

            Transaction transaction2 = (Transaction) 
                GenericState.createClassFromState(serviceState);

            transaction2 = TradeDataInverter.invert( transaction2 );
            // The error check after this reads the status of the returned transaction, so it must
            // come after setTransaction.
            client.setTransaction( transaction2 );

            if (!AgentConstants.isError(client.getStatus())) {
                // A waiter is started only for a non-error status; otherwise the agent's message
                // is posted to the client.
                client.launchWaiter();
                ClientAgentManager.log("TxnSubmit.execute(): launching waiter for agent id = "
                    +client.getTransaction().getTransactionId() );
            }
            else {
                client.postErrorToClient(client.getMessage(),false);
            }
        }
        catch (ForexException fe) {
            ClientAgentManager.logException("TxnSubmit.execute(): "+fe.message ); 
            // Print a stack dump for debug purposes
            fe.printStackTrace();
            client.postErrorToClient(fe.message, false);
        }
        catch (Exception e) {
            ClientAgentManager.logException("TxnSubmit.execute(): Exception caught = "
                +e.toString() );
            // Print a stack dump for debug purposes
            e.printStackTrace();
            // Preaccepted quotes get the longer message that asks for an enquiry, since the bank
            // may already have finalised the trade.
            if (client.getTransaction().getTrade().getQuoteType().equals(QuoteType.PREACCEPTED)) {
                client.postErrorToClient("There was an exception during the submission of the transaction to the bank. Please perform an enquiry determine if the transaction was finalized. If not, please re-capture your trade request.", false);
            } else {
                client.postErrorToClient("There was an exception during the submission of the transaction to the bank.", false);                
            }
        }
        // Logged on every path that does not throw, including errors posted to the client.
        ClientAgentManager.log("TxnSubmit.execute(): completed. Status = "
             +client.getStatus());
    }
}
