/*
 * Singleton AgentManager that passes every AgentRequest to an AgentManagerServiceHTTP created on
 * first use, and supplies the timestamped logging and error texts that ClientAgent relies on.
 * instance() builds the manager once, and process() obtains the service through locateServer on
 * each call, so no service object exists until the first request.
 */
package za.co.quabero.forex.agent;

import java.util.Date;

public class ClientAgentManagerHTTP implements AgentManager {
	public final static String submitExceptionMessage = "There was an exception during the submission of the transaction to the bank. Please perform an enquiry determine if the transaction was finalized. If not, please re-capture your trade request."; 
	public final static String submitExceptionMessage1 = "There was an exception during the submission of the transaction to the bank.";	
	public final static String acceptExceptionMessage = "There was an exception while accepting the transaction. Please perform an enquiry determine if the transaction was finalized. If not, please re-capture your trade request."; 

	//The name of the default log file
	private static final String defaultLogFilename = "c:/standard/forex.log";

    private static AgentManager instance = null;
	private AgentManagerService agentManager = null;
    /**
     * Used only as the lock object that locateServer synchronizes on.
     */
    private int[] mutex = new int[1];
	
	public ClientAgentManagerHTTP(){
            init();
	}
	
	private void init(){
	}
	
	/**
	 * Double-checked creation: the outer check skips locking once the service exists, and the
	 * inner one stops two racing threads from both creating it. The local variable is what gets
	 * returned.
	 */
	private AgentManagerService locateServer() throws ForexException, Exception {
		AgentManagerService agentManager = null;
		if (this.agentManager == null){
		    synchronized(mutex){
			if (this.agentManager == null){
			    agentManager = new AgentManagerServiceHTTP();
			    if(agentManager == null){
				throw new ForexException("ClientAgentManagerHTTP.locateServer()", ClientAgentManagerHTTP.submitExceptionMessage1, System.currentTimeMillis());
			    } else {
				this.agentManager = agentManager;
			    }
			} else {
                agentManager = this.agentManager;
            }
		    }
		} else {
            agentManager = this.agentManager;
        }
		
		return agentManager;
	}
	
	/** singleton */	
	public static AgentManager instance(){
		if(instance==null){
			instance = new ClientAgentManagerHTTP();
		}
		return instance;
	}
	
	public byte[] process(AgentRequest req) throws ForexException, Exception {
		return locateServer().process(req);
	}
	
    /**
     * All three loggers print to standard output with a Date prefix, unlike ClientAgentManager,
     * whose error loggers use standard error.
     */
    public static void log(String msg) {
    	System.out.println(new Date().toString()+" : "+msg);
    }
    
    public static void logException(String exc) {
    	System.out.println(new Date().toString()+" Exception: "+exc);
    }

    public static void logError(String err) {
    	System.out.println(new Date().toString()+" Error: "+err);
    }
}
