package za.co.quabero.sweeping.wrappers;

import java.io.Serializable;

/**
 * NAMES: OperAccessValueObject
 * DESCR: Operator access Value Object Class
 * 	  This represent the operator access entity. In short it encapsulate all the attribute data
 * 	  of the operator access entity.
 */
public class OperAccessValueObject implements Serializable 
{
	/**
	 * Operator access entity. Text fields are trimmed in the constructors and setters, except
	 * errorMsg in setErrorMsg.
	 */
	private String oprtrIdN;
	private String usridN;
	private String sweepProflC;
	private String acntProflC;
	private String errorMsg;
	
	public OperAccessValueObject() {}

	/**
	 * Short form: the profile codes and errorMsg stay null.
	 */
	public OperAccessValueObject(	String oprtrIdN,
								String usridN
							) 
	{
		this.oprtrIdN = (oprtrIdN == null)? null : oprtrIdN.trim();
		this.usridN = (usridN == null)? null : usridN.trim();
	}
	
	/**
	 * NAMES: OperAccessValueObject()
	 * DESCR: Create the operator access value object.
	 * @return none
	 */
	public OperAccessValueObject(	String oprtrIdN,
								String usridN,
								String sweepProflC,
								String acntProflC,
								String errorMsg
							) 
	{
		this.oprtrIdN = (oprtrIdN == null)? null : oprtrIdN.trim();
		this.usridN = (usridN == null)? null : usridN.trim();
		this.sweepProflC = (sweepProflC == null)? null : sweepProflC.trim();
		this.acntProflC = (acntProflC == null)? null : acntProflC.trim();
		// The constructor trims errorMsg, but setErrorMsg stores its value without trimming.
		this.errorMsg = (errorMsg == null)? null : errorMsg.trim();
	}

	public String getOprtrIdN() {
		return this.oprtrIdN;
	}

	public String getUsridN() {
		return this.usridN;
	}
	
	/**
	 * NAMES: getSweepProflC()
	 * DESCR: Obtain the sweeps profile code.
	 * @param none
	 * @return String sweeps profile code
	 */
	public String getSweepProflC() {
		return this.sweepProflC;
	}

	/**
	 * NAMES: getAcntProflC()
	 * DESCR: Obtain the account profile code.
	 * @param none
	 * @return String account profile code
	 */
	public String getAcntProflC() {
		return this.acntProflC;
	}

	/**
	 * NAMES: getErrorMsg()
	 * DESCR: Obtain the error msg.
	 * @param none
	 * @return String error msg
	 */
	public String getErrorMsg() {
		return this.errorMsg;
	}

	/**
	 * NAMES: setErrorMsg()
	 * DESCR: Set the error msg
	 * @param String error msg
	 * @return none
	 */
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	public void setOprtrIdN(String oprtrIdN) {
		this.oprtrIdN = (oprtrIdN == null)? null : oprtrIdN.trim();
	}
	
	/**
	 * NAMES: setUsridN()
	 * DESCR: Set the user id field
	 * @param String the user id
	 * @return none
	 */
	public void setUsridN(String usridN) {
		this.usridN = (usridN == null)? null : usridN.trim();
	}

	/**
	 * NAMES: setSweepProflC()
	 * DESCR: Set the sweeps profile code field
	 * @param String the sweeps profile code
	 * @return none
	 */
	public void setSweepProflC(String sweepProflC) {
		this.sweepProflC = (sweepProflC == null)? null : sweepProflC.trim();
	}

	/**
	 * NAMES: setAcntProflC
	 * DESCR: Set the account profile field.
	 * @param String account profile
	 * @return none
	 */
	public void setAcntProflC(String acntProflC) {
		this.acntProflC = (acntProflC == null)? null : acntProflC.trim();
	}
	
}
