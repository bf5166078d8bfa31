package za.co.quabero.sweeping.wrappers;

import java.text.DecimalFormat;

/**
 * Account entity fields. Text fields are trimmed, and the branch number is also zero-padded when
 * it is shorter than four characters.
 */
public class AccountValueObject implements SerializableValueObject 
{
	private String prtngAcntN;
	private String apoolSttusC;
	private String sweepProflC;
	private String acntProflC;
	private String brnchIbtN;
	private String brnchM;
	private String acntM;
	private String acntTypeC;
	/**
	 * errorMsg is never set by a constructor and is stored without trimming.
	 */
	private String errorMsg;
	
	/**
	 * NAMES: AccountValueObject()
	 * DESCR: Create the account value object.
	 * @param none
	 * @return none
	 */
	public AccountValueObject() {}
	
	/**
	 * NAMES: AccountValueObject()
	 * DESCR: Create the account value object.
	 * @return none
	 */
	public AccountValueObject(	String prtngAcntN,
								String apoolSttusC,
								String sweepProflC,
								String acntProflC,
								String brnchIbtN,
								String brnchM,
								String acntM,
								String acntTypeC
							) 
	{
		this.prtngAcntN = (prtngAcntN == null)? null : prtngAcntN.trim();
		this.apoolSttusC = (apoolSttusC == null)? null : apoolSttusC.trim();
		this.sweepProflC = (sweepProflC == null)? null : sweepProflC.trim();
		this.acntProflC = (acntProflC == null)? null : acntProflC.trim();
		// The branch number is trimmed first so that the length test below sees only the digits.
		this.brnchIbtN = brnchIbtN;
		
		if( this.brnchIbtN != null)
		{
			this.brnchIbtN = this.brnchIbtN.trim();
			
			// Only values shorter than four characters are reformatted; values of four or more
			// characters are kept exactly as trimmed.
			if(this.brnchIbtN.length() < 4)
			{
				// pad to four digits with leading zeros
				DecimalFormat df = new DecimalFormat("0000");
				// A branch value such as "52" becomes "0052". A non-numeric or empty short value
				// throws a NumberFormatException from this constructor.
				this.brnchIbtN = df.format(Long.parseLong(this.brnchIbtN));
			}
		}
		
		this.brnchM = (brnchM == null)? null : brnchM.trim();
		this.acntM = (acntM == null)? null : acntM.trim();
		this.acntTypeC = (acntTypeC == null)? null : acntTypeC.trim();
	}

	/**
	 * NAMES: getPrtngAcntN()
	 * DESCR: Obtain the participating account number.
	 * @param none
	 * @return String participating account number
	 */
	public String getPrtngAcntN() {
		return this.prtngAcntN;
	}
	
	/**
	 * NAMES: getApoolSttusC()
	 * DESCR: Obtain the account pool status.
	 * @param none
	 * @return String account pool status
	 */
	public String getApoolSttusC() {
		return this.apoolSttusC;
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
	 * NAMES: getBrnchIbtN()
	 * DESCR: Obtain the branch number.
	 * @param none
	 * @return String branch number
	 */
	public String getBrnchIbtN() {
		return this.brnchIbtN;
	}

	/**
	 * NAMES: getBrnchM()
	 * DESCR: Obtain the branch name.
	 * @param none
	 * @return String branch name
	 */
	public String getBrnchM() {
		return this.brnchM;
	}

	/**
	 * NAMES: getAcntM()
	 * DESCR: Obtain the account name.
	 * @param none
	 * @return String account name
	 */
	public String getAcntM() {
		return this.acntM;
	}

	/**
	 * NAMES: getAcntTypeC()
	 * DESCR: Obtain the account type code.
	 * @param none
	 * @return String account type code
	 */
	public String getAcntTypeC() {
		return this.acntTypeC;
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
	
	/**
	 * NAMES: setPrtngAcntN
	 * DESCR: Set the participating account field.
	 * @param String participating account number
	 * @return none
	 */
	public void setPrtngAcntN(String prtngAcntN) {
		this.prtngAcntN = (prtngAcntN == null)? null : prtngAcntN.trim();
	}
	
	/**
	 * NAMES: setApoolSttusC()
	 * DESCR: Set the account pool status.
	 * @param String account pool status
	 * @return none
	 */
	public void setApoolSttusC(String apoolSttusC) {
		this.apoolSttusC = (apoolSttusC == null)? null : apoolSttusC.trim();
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

	/**
	 * NAMES: setBrnchIbtN
	 * DESCR: Set the branch number field.
	 * @param String branch number
	 * @return none
	 */
	public void setBrnchIbtN(String brnchIbtN) {
		// Applies the same trimming and padding as the constructor, so values stored either way
		// agree.
		this.brnchIbtN = brnchIbtN;
		
		if( this.brnchIbtN != null)
		{
			this.brnchIbtN = this.brnchIbtN.trim();
			
			if(this.brnchIbtN.length() < 4)
			{
				// pad to four digits with leading zeros
				DecimalFormat df = new DecimalFormat("0000");
				// "7" becomes "0007". A short value that is not numeric, or is empty, throws
				// NumberFormatException to the caller.
				this.brnchIbtN = df.format(Long.parseLong(this.brnchIbtN));
			}
		}
	}
	
	/**
	 * NAMES: setBrnchM
	 * DESCR: Set the branch name field.
	 * @param String branch name
	 * @return none
	 */
	public void setBrnchM(String brnchM) {
		this.brnchM = (brnchM == null)? null : brnchM.trim();
	}
	
	/**
	 * NAMES: setAcntM
	 * DESCR: Set the account name field.
	 * @param String account name
	 * @return none
	 */
	public void setAcntM(String acntM) {
		this.acntM = (acntM == null)? null : acntM.trim();
	}

	/**
	 * NAMES: setAcntTypeC
	 * DESCR: Set the account type code field.
	 * @param String account type code
	 * @return none
	 */
	public void setAcntTypeC(String acntTypeC) {
		this.acntTypeC = (acntTypeC == null)? null : acntTypeC.trim();
	}

}
