package za.co.quabero.forex.agent.clientcommand;

import za.co.quabero.forex.ApplicationException;
import za.co.quabero.forex.agent.AcceptBuilder;
import za.co.quabero.forex.agent.AgentRequest;
import za.co.quabero.forex.agent.ClientAgent;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.forex.agent.ClientBaseAgent;
import za.co.quabero.forex.agent.ForexException;
import za.co.quabero.forex.agent.Param;
import za.co.quabero.forex.agent.TradeDataInverter;
import za.co.quabero.forex.components.trade.Transaction;
import za.co.quabero.forex.state.GenericState;

/**
 * Client-side pseudo-command that accepts the transaction held by the
 * coordinating agent, in simulation of the Command pattern.
 */
public class ClientTxnAccept extends ClientCommandBase {

    /**
     * Sends the accepted deal types of the transaction to the agent manager
     * and stores the returned transaction in the coordinating agent.
     *
     * @param agent the coordinating agent
     * @throws ForexException upon exception
     */

    public void execute(ClientBaseAgent agent) throws ForexException {
        ClientAgent client = null;
        
        // Convert base agent to instance of client agent
        try {
            // A ClassCastException here, or any other failure, is turned into a ForexException
            // thrown to the caller, before any server request is made.
            client = (ClientAgent) agent;
        }
        catch (Exception e) {
            ClientAgentManager.logException("TxnAccept.execute(): "+e.toString() );
            throw new ForexException("TxnAccept.execute()",
                "There was an exception during the submission of the transaction to the bank.",
                System.currentTimeMillis());
        }
        
        // Try to run the accept on the server
        try { 
        
            // The agent id is the transaction id
            String agentId = client.getTransaction().getTransactionId();
            ClientAgentManager.log("[*]TxnAccept.execute(): agent id="+agentId);  
              
            // Create accept builder
            ClientAgentManager.log("TransactionId = "+agentId+" Creating builder");
            AcceptBuilder acceptBuilder = new AcceptBuilder();

            ClientAgentManager.log("TransactionId = "+agentId+" Posting builder to transaction");
            client.getTransaction().accept(acceptBuilder);

            // The selected deal types
            String[] agentDealTypes = acceptBuilder.getAcceptDealTypes();
            // Assumes the builder returned at least three deal types; a shorter array throws
            // ArrayIndexOutOfBoundsException, which the final catch turns into a posted client
            // error.
            String displayStr = agentDealTypes[0]+", "+agentDealTypes[1]+", "+agentDealTypes[2]; 

            // Now post the request with the deal types
            ClientAgentManager.log("TransactionId = "+agentId+" Sending deal types as: "+displayStr);  

            // All deal types are sent, not only the three that are logged.
            String commaSeperatedStr = commaSeperate(agentDealTypes);

            byte[] svcState = client.process( 
                    new AgentRequest(agentId,
                            3,
                            new byte[1],
                            new Param[] {new Param("AgentDealTypes",
                                commaSeperatedStr)} ,1));
        
            // Convert the returned byte array to a Transaction
            // object
            Transaction transaction = (Transaction) GenericState.createClassFromState(svcState);
            transaction = TradeDataInverter.invert( transaction );
            // Only this exact status counts as a completed accept; anything else posts an error
            // but still stores the returned transaction below.
            if ( transaction.getStatus() != 67108865L ) {
                // The agent did not complete successfully
                ClientAgentManager.logError("Could not complete processing of accept task "
                    + "on agent "+agentId+"\n"+client);
                client.postErrorToClient("There was an exception while accepting the transaction. Please perform an enquiry determine if the transaction was finalized. If not, please re-capture your trade request.", false);
            }
            // Runs even after a failed accept, so the agent always holds the server's latest view
            // of the transaction.
            client.setTransaction( transaction );

        } catch (ApplicationException ae) {
            ClientAgentManager.logException("TxnAccept.execute(): "+ae.getMessage() );
            // Print a stack dump for debug purposes
            ae.printStackTrace();
            // Errors from the request are reported to the client rather than thrown, so the caller
            // sees a normal return.
            client.postErrorToClient(ae.getMessage(), false);
        } catch (ForexException fe) {
            ClientAgentManager.logException("TxnAccept.execute(): "+fe.message );
            // Print a stack dump for debug purposes
            fe.printStackTrace();
            client.postErrorToClient(fe.message, false);
        } catch (Exception e) {
            ClientAgentManager.logException("TxnAccept.execute(): "+e.toString() );
            // Print a stack dump for debug purposes
            e.printStackTrace();
            client.postErrorToClient("There was an exception while accepting the transaction. Please perform an enquiry determine if the transaction was finalized. If not, please re-capture your trade request.", false);
        }
    }

    /**
     * Joins the strings of a string array as comma-separated values.
     */

    private String commaSeperate(final String[] input) {
        // Joins the array with commas and no trailing comma; for {"A","B","C"} this gives "A,B,C",
        // and an empty array gives "".
        String commaSeperated=new String();
        for(int i=0; i<input.length; i++) {
            commaSeperated+=input[i];
            if(i<input.length-1) commaSeperated+=",";
        }
        return commaSeperated;
    }
}
