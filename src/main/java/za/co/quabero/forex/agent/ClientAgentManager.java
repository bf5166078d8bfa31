/*
 * Static holder of three client-facing error messages and three print helpers; log writes to
 * standard output and logException and logError write to standard error, with no timestamp.
 * ClientAgent in this document takes its messages and logging from ClientAgentManagerHTTP instead.
 */
package za.co.quabero.forex.agent;

public class ClientAgentManager {
	public final static String submitExceptionMessage = "There was an exception during the submission of the transaction to the bank. Please perform an enquiry determine if the transaction was finalized. If not, please re-capture your trade request."; 
	public final static String submitExceptionMessage1 = "There was an exception during the submission of the transaction to the bank.";	
	public final static String acceptExceptionMessage = "There was an exception while accepting the transaction. Please perform an enquiry determine if the transaction was finalized. If not, please re-capture your trade request."; 

	public static void log(String msg) {
	    System.out.println(msg);
	}

	public static void logException(String exc) {
	    System.err.println(exc);
	}

	public static void logError(String err) {
	    System.err.println(err);
	}

}
