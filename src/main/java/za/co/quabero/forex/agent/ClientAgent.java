/*
 * Wraps one forex Transaction in an AgentState and follows its progress for a client. Status and
 * message live inside the stored transaction, so each accessor rebuilds it with GenericState,
 * reads or changes one field, and writes it back. process runs a command picked from the current
 * status. launchWaiter starts a Waiter thread that polls the bank through ClientAgentManagerHTTP,
 * pulls quoted or final transactions back through TradeDataInverter, and reports status changes to
 * the DoneListener as DoneEvents. deactivate clears the state and listener, and the Waiter checks
 * for that between steps so it can stop.
 */
package za.co.quabero.forex.agent;

import za.co.quabero.forex.agent.clientcommand.ClientAgentCommandFactory;
import za.co.quabero.forex.components.trade.Transaction;
import za.co.quabero.forex.state.GenericState;

public class ClientAgent extends ClientBaseAgent {

	/**
	 * Receiver of DoneEvents, set once by the constructor and cleared by deactivate; once it is
	 * null the Waiter stops.
	 */
	private DoneListener itsCallBackObject = null;

	/**
	 * Gives a new agent its starting status; it must run after itsState is assigned, because
	 * setStatus reads and rewrites the transaction stored there.
	 */
	private void init() {
		setStatus(268435458L);
	}
	
	public ClientAgent(Transaction tr, DoneListener theCallBackObject){
		itsCallBackObject = theCallBackObject;
		itsState = new AgentState(0L, tr.createStateFromClass());
		init(); 
	}

	/**
	 * Rebuilds the transaction from the stored state on every call, so the setters below pair each
	 * read with setTransaction to write a change back; returns null if the state cannot be turned
	 * back into a Transaction.
	 */
	public Transaction getTransaction(){
		Transaction tr = null;
		try{
			tr = (Transaction)GenericState.createClassFromState(itsState.getStateOf());	
		}catch(Exception e){
			System.err.println("(EXCEPTION) ClientAgent.getTransaction(): An Exception, "+e+", has occured");
			e.printStackTrace();	
		}
		return tr;
	}
	
	public void setTransaction(Transaction tr){
		itsState.setStateOf(tr.createStateFromClass());
	}
	
	/**
	 * Agents are equal when they are the same object or when their transactions carry the same
	 * non-null id; an agent whose id is null equals only itself.
	 */
	public boolean equals(Object obj){
		boolean result = false;
		if(obj == this)
			result = true;
		else if(obj instanceof ClientAgent){
			String id = getTransaction().getTransactionId();
			if(id != null && id.equals(((ClientAgent)obj).getTransaction().getTransactionId()))
				result = true;
		}
		return result;		
	}
	
	/**
	 * Overrides the base class so the status is kept on the Transaction rather than as an
	 * AgentState property; each call does a full read, change and write-back.
	 */
	public void setStatus(long status) {
		Transaction tr = getTransaction();
		tr.setStatus(status);
		setTransaction(tr);
	}
	
	public long getStatus() {
		return getTransaction().getStatus();
	}
	
	public void setMessage(String message) {
		Transaction tr = getTransaction();
		tr.setStatusMessage(message);
		setTransaction(tr);
	}

	public String getMessage() {
		return getTransaction().getStatusMessage();
	}

	public void deactivate(){
			ClientAgentManagerHTTP.log("ClientAgent.deactivate(): deactivating agent id = "+getTransaction().getTransactionId());
			itsState = null;
			itsCallBackObject = null;	
	}
	
	/**
	 * The current status chooses which command runs; a ForexException becomes an error status and
	 * message without notifying the listener.
	 */
	public void process(){
		try {
			ClientAgentCommandFactory.createCommandFrom(getStatus()).execute(this);
		} catch (ForexException fe) {
			postErrorToClient(fe.message, false);
		}		
	}

	public byte[] process(AgentRequest agReq) throws ForexException, Exception {
		return ClientAgentManagerHTTP.instance().process(agReq);
	}

	public void launchWaiter() {
		(new ClientAgent.Waiter()).start();
	}
	
	/**
	 * The status is set before the event is built because DoneEvent copies the status at
	 * construction, so the listener sees 16777217L.
	 */
	public void postErrorToClient(String message, boolean sendEvent) {
		setStatus(16777217L);
		setMessage(message);

		if(sendEvent){
			ClientAgentManagerHTTP.log("Id = "+getTransaction().getTransactionId()+" ClientAgent.postErrorToClient: sending Done Event");
			sendDoneEvent();
		}
	}
	
	/**
	 * Calls the listener synchronously on the current thread, which is the Waiter thread when
	 * called from run, so the next poll waits for the listener to return.
	 */
	private void sendDoneEvent(){
		String transId = getTransaction().getTransactionId();
		System.out.print("Transaction Id = "+transId+" ClientAgent.sendDoneEvent(ClientAgent): agent.getStatus()="+getStatus()+"...");
		ClientAgentManagerHTTP.log("Agent id = "+transId+" Transaction Id = "+transId+" ClientAgentManagerHTTP.sendDoneEvent(ClientAgent): agent.getStatus()="+getStatus()+"... "+Thread.currentThread().getName());
							
		DoneEvent theEvent = new DoneEvent(this);
		ClientAgentManagerHTTP.log("Agent id = "+transId+" Transaction Id = "+transId+" just about to send DoneEvent: "+theEvent+"...  "+Thread.currentThread().getName());
		itsCallBackObject.TransactionDone(theEvent);
		System.out.println("Transaction Id = "+transId+" completed.");
		ClientAgentManagerHTTP.log("Agent id = "+transId+" Transaction Id = "+transId+" sendDoneEvent completed... "+Thread.currentThread().getName());
	}
	
	/** Inner class Waiter **/
	private class Waiter extends Thread {
		/**
		 * Transaction id read once, on the thread that calls launchWaiter; every request this
		 * Waiter sends is addressed with it.
		 */
		private String itsId;

		Waiter() {
			itsId = getTransaction().getTransactionId();
			System.out.println("Waiter "+itsId+" initiated for agent "+itsId);
			ClientAgentManagerHTTP.log("Waiter "+itsId+" initiated for agent "+itsId);
		}

		/**
		 * Sends request code 4 with the agent's current status as the STATUS parameter and decodes
		 * the reply as a serialized Long. Any failure, including the IllegalArgumentException
		 * ByteToLong throws for a reply that is not a Long, sets the connection message and yields
		 * 16777217L, the status postErrorToClient also uses.
		 */
		private long getStatus() {
			System.out.println("Calling AMS.getStatus() for agent_id="+itsId);
			ClientAgentManagerHTTP.log("Calling AMS.getStatus() for agent_id="+itsId);

			long status = 0;

			try {
				AgentRequest ar = new AgentRequest(itsId, 4, new byte[1], new Param[]{new Param("STATUS", ""+getTransaction().getStatus())}, 1);
				byte[] arByte = process(ar);
				status = CommandUtil.ByteToLong(arByte);
			}catch(ForexException e) {
				System.err.println("ClientAgent.Waiter.getStatus(): ForexException caught="+e.toString());
				ClientAgentManagerHTTP.logException("ClientAgent.Waiter.getStatus(): "+e.message);
				e.printStackTrace();
				setMessage("The connection with the bank has been unexpectedly terminated. The status of this deal cannot be verified.");
				status = 16777217L;
			}
			catch (Exception e) {
				System.err.println("ClientAgent.Waiter.getStatus(): Exception caught="+e.toString());
				ClientAgentManagerHTTP.logException("ClientAgent.Waiter.getStatus(): "+e.getMessage());
				e.printStackTrace();
				setMessage("The connection with the bank has been unexpectedly terminated. The status of this deal cannot be verified.");
				status = 16777217L;
			}
			return status;
		}

		/**
		 * Pulls the bank's copy of the transaction with request code 6 and inverts it before
		 * returning it; returns null on any failure, which callers turn into an error posted
		 * without an event.
		 */
		private Transaction fetchTransaction(){
			Transaction tr = null;
			try {
				System.out.print("Waiter "+itsId+" ClientAgent$Waiter.fetchTransaction(): ");
				ClientAgentManagerHTTP.log("Waiter "+itsId+" ClientAgent$Waiter.fetchTransaction(): ");

				AgentRequest ar = new AgentRequest(itsId, 6, new byte[1], new Param[]{new Param("", "")}, 1);
                                
				Transaction aNewTransaction = (Transaction)GenericState.createClassFromState(process(ar));
				tr = TradeDataInverter.invert(aNewTransaction);
								
				System.out.println("Waiter "+itsId+" transaction status="+tr.getStatus());
				ClientAgentManagerHTTP.log("Waiter "+itsId+" transaction status="+tr.getStatus());
			}catch(ForexException e){
				System.err.println("ClientAgent.Waiter.fetchTransaction(): ForexException caught="+e.toString());
				ClientAgentManagerHTTP.logException("ClientAgent.Waiter.fetchTransaction(): ForexException caught="+e.toString());
				tr = null;
			}
			catch (Exception e) {
				System.err.println("ClientAgent.Waiter.fetchTransaction(): Exception caught="+e.toString());
				ClientAgentManagerHTTP.logException("ClientAgent.Waiter.fetchTransaction(): Exception caught="+e.toString());
				tr = null;
			}
			return tr;
		}
		
		private void withdrawPermission(boolean permitted){
                  
                  // Tell the server whether the withdraw request is granted
                                      
                  try{
                        AgentRequest ar = new AgentRequest(itsId, 5, new byte[1], new Param[]{new Param("WithdrawPermissionFlag", (new Boolean(permitted)).toString())}, 1);
                        process(ar);
                        ClientAgentManagerHTTP.log("ClientAgent.Waiter: = "+itsId +"  withdraw request granted="+permitted);
                  }catch(ForexException fe){
                        System.err.println("ClientAgent.Waiter.withdrawPermission: ForexException caught="+fe.toString());
                        fe.printStackTrace();
                        ClientAgentManagerHTTP.logException("ClientAgent.Waiter.withdrawPermission: ForexException caught="+fe.toString());
                  }catch(Exception e){
                        System.err.println("ClientAgent.Waiter.withdrawPermission: Exception caught="+e.toString());
                        e.printStackTrace();
                        ClientAgentManagerHTTP.log("ClientAgent.Waiter.withdrawPermission: Exception caught="+e.toString());                        
                  }
            }
            
            /**
             * The itsState check covers deactivate running on another thread during the poll.
             * setTransaction replaces the whole transaction, status included, so setStatus must
             * come after it to put the polled status on the stored copy.
             */
            private void handleQuotedStatus(long status) {
                        if (itsState != null) {
                              ClientAgentManagerHTTP.log("ClientAgent.Waiter: = "+itsId +"  handleQuoted");
                              Transaction tr = fetchTransaction();
                              if(tr != null){
                                    setTransaction(tr);
                                    
                                    setStatus(status);
                                    System.out.println("Waiter = "+itsId+" newTransaction="+tr+", agent.getTransaction()="+getTransaction());
                                    ClientAgentManagerHTTP.log("Waiter = "+itsId+" newTransaction="+tr+", agent.getTransaction()="+getTransaction());
                              }else
                                    postErrorToClient(ClientAgentManagerHTTP.submitExceptionMessage1, false);
                        }
            }
            
		/**
		 * Unlike the quoted case, the fetched transaction is stored as it is, so the agent takes
		 * whatever status the bank's transaction carries.
		 */
		private void handleDoneStatus() {
			ClientAgentManagerHTTP.log("ClientAgent.Waiter: = "+itsId +"  handleDone");
			Transaction tr = fetchTransaction();
			if(tr != null) {
				setTransaction(tr);
				
				System.out.println("Waiter = "+itsId+" newTransaction="+tr+", agent.getTransaction()="+getTransaction());
				ClientAgentManagerHTTP.log("Waiter = "+itsId+" newTransaction="+tr+", agent.getTransaction()="+getTransaction());
			} else  {
				postErrorToClient(ClientAgentManagerHTTP.acceptExceptionMessage, false);				
			}
		}

		public void run() {
			// Last status reported to the listener; starting at -1 lets the first reportable
			// status be posted.
			long tempLastDone = -1;
			while(itsState != null && !AgentConstants.isDone(ClientAgent.this.getStatus()) && !AgentConstants.isError(ClientAgent.this.getStatus()) && !AgentConstants.isSuperceded(ClientAgent.this.getStatus())){
				ClientAgentManagerHTTP.log("Waiter "+itsId+" calling getStatus()");
				// Remote call; deactivate may run meanwhile, hence the null check right after it.
				long status = getStatus();
				if(itsState == null)
					break;
				ClientAgentManagerHTTP.log("Waiter "+itsId+" received a status of "+status);
				if(status==268435457L){  // quoted: fetch the quoted transaction
                                    handleQuotedStatus(status);                                                      
                              }else if(AgentConstants.isDone(status)){  // done: fetch the final transaction
					handleDoneStatus();
				}else if(AgentConstants.isWithdrawing(status)) {  // a withdraw is only acted on at the quoted stage
                                    ClientAgentManagerHTTP.log("ClientAgent.Waiter: "+itsId+"  withdraw request received.");
                                    if (!AgentConstants.isQuoted(ClientAgent.this.getStatus())) {
                                          ClientAgentManagerHTTP.log("ClientAgent.Waiter: "+itsId+"  Bypassing event posting for status: "+status);
                                          // continue skips the event check at the bottom and goes
                                          // straight back to polling.
                                          continue;
                                    } else {
                                          // The status is set before sendDoneEvent so the event
                                          // carries it; the check at the bottom excludes
                                          // 33554434L, so this withdraw is not reported twice, and
                                          // permission is granted only after the listener returns.
                                          setStatus(33554434L);
                                          ClientAgentManagerHTTP.log("ClientAgent.Waiter: "+itsId+"  posting done event");
                                          sendDoneEvent();
                                          withdrawPermission(true);
                                    }
                              }else{  // anything else treat as an update
					setStatus(status);
				}

				// sendDoneEvent needs both the state and the listener, so the loop ends once
				// deactivate has cleared either.
				if(itsState == null || itsCallBackObject == null)
					break;
				// post a done event whenever the status changes to one the client must be told about
				if(!AgentConstants.isSuperceded(ClientAgent.this.getStatus()) && 
				    (ClientAgent.this.getStatus()!=33554434L) && 
				     (ClientAgent.this.getStatus()!=2L) && 
				      (ClientAgent.this.getStatus()!=16L) &&
				       (tempLastDone!=ClientAgent.this.getStatus())){					  
						// Superseded statuses and 33554434L, 2L and 16L are never posted here. If
						// a poll returns X twice, the first round posts it and sets tempLastDone
						// to X, and the second round skips it.
						ClientAgentManagerHTTP.log("ClientAgent.Waiter: "+itsId+"  posting done event");
						sendDoneEvent();
						tempLastDone = ClientAgent.this.getStatus();

				}
			}
			ClientAgentManagerHTTP.log("Waiter "+itsId+" destroyed, exit status = "+(itsState != null ? ""+ClientAgent.this.getStatus() : "deactivated"));
		}
	}

}
