package za.co.quabero.lmreport.common;

public class LMReportException extends Exception {
	
	
	/**
	 * Held in its own field as well as passed to the superclass constructor.
	 */
	protected Throwable cause;
	
	public LMReportException(String message) {
		super(message);
	}
	
	public LMReportException(String message, Throwable ex) {
	    super(message, ex);
		this.cause = ex;
	}

}
