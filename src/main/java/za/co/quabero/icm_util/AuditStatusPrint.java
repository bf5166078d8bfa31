package za.co.quabero.icm_util;

/**
 * Derives two print flags from one status code once, at construction; the flags never change
 * afterwards.
 */
public class AuditStatusPrint
{
	private String statusCode = new String();
	private String typeOfAudit = null;
	private String reprintInd = null;
	/**
	 * Initial constructor that takes in the responseStatus
	 * @throws Exception
	 */
	public AuditStatusPrint(String status) throws Exception {
		// A null status makes the equals checks below throw a NullPointerException.
		statusCode = status;
		setTypeOfAudit();
		setReprintInd();
	}
	
	/**
	 * Internal method used to determine the type of audit required
	 */
	private void setTypeOfAudit() {
		// Only C4 and CF give a final audit; every other code, including unknown ones, gives
		// interim.
		if (statusCode.equals("C4") || statusCode.equals("CF") ) {
			typeOfAudit = "F";
		}
		else {
			typeOfAudit = "I";			
		}
	}
	
	/**
	 * gets the type of audit
	 * @return Returns "I" for Interim else returns "F" for Final Audit
	 */
	public String getTypeOfAudit() {
		return typeOfAudit;
	}
	
	/**
	 * Internal method used to determine the audit reprint indicator
	 */
	private void setReprintInd() {
		// C4 is both final and not reprinted, while CF is final but still reprinted.
		if ((statusCode.equals("VA"))||
		(statusCode.equals("VC"))||
		(statusCode.equals("C4"))) {
		    reprintInd = "N";
		}
		else {
			reprintInd = "Y";			
		}
	}

	/**
	 * Gets the reprint indicator.
	 * @return Returns "Y" for yes or "N" otherwise.
	 */
	public String getReprintInd() {
		return reprintInd;
	}
}
