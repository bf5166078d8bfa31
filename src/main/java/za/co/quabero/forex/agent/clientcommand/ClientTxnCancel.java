/*
 * Cancels the transaction held by a client agent and records the server's answer on that agent.
 * The agent's current status picks a cancellation type, which is sent as request 2, and the reply
 * bytes are read back as a new status. A superseded status is replaced by the status of the
 * transaction fetched with request 6. A finished status either stores a freshly fetched, inverted
 * transaction or just the new status. Only a failed cast escapes to the caller; later failures are
 * logged and posted to the client as error text.
 */
package za.co.quabero.forex.agent.clientcommand;

import za.co.quabero.forex.agent.AgentConstants;
import za.co.quabero.forex.agent.AgentRequest;
import za.co.quabero.forex.agent.CancellationType;
import za.co.quabero.forex.agent.ClientAgent;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.forex.agent.ClientBaseAgent;
import za.co.quabero.forex.agent.CommandUtil;
import za.co.quabero.forex.agent.ForexException;
import za.co.quabero.forex.agent.Param;
import za.co.quabero.forex.agent.TradeDataInverter;
import za.co.quabero.forex.components.trade.Transaction;
import za.co.quabero.forex.state.GenericState;

/**
 * A class representing a client-side pseudo-command to be executed
 * in the coordinating agent, in simulation of the Command pattern.
 */

public class ClientTxnCancel extends ClientCommandBase {
	
    /**
     * Invoke the cancel through the agent manager, and record the
     * outcome in the status of the agent.  If the transaction was
     * completed anyway, it is fetched and stored in the agent as a
     * "too late" transaction.
     *
     * @param agent the coordinating agent
     * @throws ForexException thrown on exception
     */	
	
    public void execute(ClientBaseAgent agent) throws ForexException {

       // Declared outside both try blocks so the catch handlers below can still post errors
       // through the agent.
       ClientAgent client = null;

        // Convert base agent to instance of client agent
        try {
            // Every later step needs ClientAgent methods, so a base agent of another type cannot
            // be handled here.
            client = (ClientAgent) agent;
        }
        catch (Exception e) {
            ClientAgentManager.logException("TxnCancel.execute(): "+e.toString() );
            // The one exception that leaves this method, because without a ClientAgent there is
            // nowhere to post the error.
            throw new ForexException("TxnCancel.execute()",
                    "There was an exception during the submission of the transaction to the bank.",
                    System.currentTimeMillis()  );
        } 
        
        // Now carry out the work of the command.
        // Try to cancel the transaction
        try {          
            // The transaction id doubles as the agent id for every request sent below.
            String agentId = client.getTransaction().getTransactionId();
            ClientAgentManager.log("TxnCancel.execute(): agent id = "
                +agentId);            
                        
            // Request a cancellation of the transaction
            CancellationType cantype = null;
            // The factory sends statuses 16, 8, 4 and 64 here; 8, and any other value, falls
            // through to TIMEOUT.
            long agentStatus = client.getStatus();
            if (agentStatus == 16L) {
                cantype = CancellationType.CLIENT_CANCEL;
            }
            else if (agentStatus == 4L) {
                cantype = CancellationType.CLIENT_REJECT;
            }
            else if (agentStatus == 64L) {
                cantype = CancellationType.CLIENT_INDICATION;
            }
            else {
                cantype = CancellationType.TIMEOUT;
            }
            // Request type 2 carries the cancellation type as its integer value in decimal text,
            // for example "3" if value() returned 3.
            byte[] response = client.process(
                    new AgentRequest(agentId,
                            2,
                            new byte[1],
                            new Param[] {new Param("AgentCancellationTypes", Integer.toString(cantype.value()))  } ,1));
                              
            // The reply is a status encoded as bytes, not a serialized transaction, so it is
            // converted with CommandUtil rather than GenericState.
            long newStatus = CommandUtil.ByteToLong(response);
            System.out.println("Transaction Id = " +agentId+ " AgentManager "
                    +"returned a status = "+newStatus );
            ClientAgentManager.log("Transaction Id = " +agentId+ "cancel: "
                    +"AgentManager returned a status = "+newStatus );


            // If the status is superseded, fetch the current status of the
            // transaction.
            if (AgentConstants.isSuperceded(newStatus)) {
                // A superseded status says nothing final, so the transaction is fetched again to
                // learn its real status.
                try {
                    byte[] svcState = client.process(new AgentRequest(agentId,
                            6,
                            new byte[1],
                            new Param[] {new Param("", "")} ,1));
                    // Only the status is taken from this fetch; the transaction itself is neither
                    // inverted nor stored.
                    Transaction transaction = 
                        (Transaction) GenericState.createClassFromState(svcState);
                    newStatus = transaction.getStatus();
                    System.out.println("Transaction Id = " +agentId+ " "
                            +"TxnCancel.execute() "
                            +"- got superseeded thereafter fetch status = "
                            +newStatus);
                    ClientAgentManager.log("Transaction Id = " +agentId+ " "
                            +"TxnCancel.execute() "
                            +"- got superseeded thereafter fetch status = "
                            +newStatus);
                } catch (ForexException fe) {
                    System.out.println("Transaction Id = " +agentId+ " "
                            +"Exception - "+fe.toString() );
                    ClientAgentManager.log("Transaction Id = " +agentId+ " "
                            +"Exception - "+fe.toString() );
                    // This throw stays inside the outer try, so the outer ForexException handler
                    // catches it and posts this message in place of the original one.
                    throw new ForexException("TxnCancel.execute()",
                            "There was an exception during the submission of the transaction to the bank. Please perform an enquiry determine if the transaction was finalized. If not, please re-capture your trade request.",
                            System.currentTimeMillis()  );
                }
            }
            // Here is where we handle getting the status in the coordinating
            // agent.  For timeouts, therefore, the view will understand
            // what it is getting.
            if(!AgentConstants.isDone(newStatus)) {
                    // A status that is still not done after cancelling leaves the outcome unknown,
                    // so the user is asked to run an enquiry.
                    ClientAgentManager.logError("Could not complete processing of "
                    +"cancel task on agent "+agentId+"\n"+client);
                    client.postErrorToClient("There was an exception during the submission of the transaction to the bank. Please perform an enquiry determine if the transaction was finalized. If not, please re-capture your trade request.", false);
            }
            else {    
                // If the transaction was completed anyway, fetch it and
                // keep it as a "too late" transaction
                if ((newStatus & 0x4000001L) == 67108865L) {    
                    // 0x4000001 equals 67108865, so the test holds only when both of those bits
                    // are set in the new status, whatever the other bits are.
                    try {
                        byte[] svcState = client.process( new AgentRequest(agentId,
                                6,
                                new byte[1],
                                new Param[] {new Param("", "")} ,1));
                        Transaction transaction = 
                            (Transaction) GenericState.createClassFromState(svcState);
                        // Fetched transactions are inverted before storing, as in the accept and
                        // submit commands, so the agent always keeps the client-side form.
                        transaction = TradeDataInverter.invert( transaction );
                        // Here the stored transaction replaces the status update; the agent's
                        // status comes from this transaction, not from newStatus.
                        client.setTransaction( transaction );
                        System.out.println("Transaction Id = " +agentId+ " "
                            +"TxnCancel.execute() - too late transaction "
                            +"created: newTransaction="+transaction
                            +", agent.getTransaction()="+client.getTransaction());
                        ClientAgentManager.log("Transaction Id = " +agentId+ " "
                            +"TxnCancel.execute() - too late transaction "
                            +"created: newTransaction="+transaction
                            +", agent.getTransaction()="+client.getTransaction());
                    } catch (ForexException fe) {
                        System.out.println("Transaction Id = " +agentId+ " "
                            +"Exception - "+fe.toString() );
                        ClientAgentManager.log("Transaction Id = " +agentId+ " "
                            +"Exception - "+fe.toString() );
                        // As with the earlier fetch, the outer handler catches this and posts its
                        // message to the client.
                        throw new ForexException("TxnCancel.execute()",
                            "There was an exception while accepting the transaction. Please perform an enquiry determine if the transaction was finalized. If not, please re-capture your trade request.",
                            System.currentTimeMillis());
                    }
                }
                else {
                    // For a finished cancel without both bits set, only the status changes and the
                    // held transaction stays as it was.
                    client.setStatus( newStatus );
                }
            }   
        }
        catch (ForexException fe) {
            ClientAgentManager.logException("TxnCancel.execute(): "
                +fe.message );
            // Print a stack dump for debug purposes
            fe.printStackTrace();
            // fe.message is the user-facing text that each ForexException was built with,
            // including the ones thrown from the fetch steps above.
            client.postErrorToClient(fe.message, false);
        }
        catch (Exception e) {
            ClientAgentManager.logException("TxnCancel.execute(): "
                +e.toString() );
            // Print a stack dump for debug purposes
            e.printStackTrace();
            // Any other failure, such as a null transaction or a bad cast of the fetched state,
            // ends up here with the generic enquiry advice.
            client.postErrorToClient("There was an exception during the submission of the transaction to the bank. Please perform an enquiry determine if the transaction was finalized. If not, please re-capture your trade request.",
                    false);
        }
    }

}
