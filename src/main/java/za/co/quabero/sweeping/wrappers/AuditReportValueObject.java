package za.co.quabero.sweeping.wrappers;

import java.io.Serializable;
import java.sql.Date;

/**
 * Holds one audit report row together with its report filter values: start date, end date and
 * interval.
 */
public class AuditReportValueObject implements Serializable 
{
	private String sweepInscnIdN;
	/**
	 * sweepInscnName, acntName, brnchSIbtName, acntProflName and userId are only filled through
	 * their setters; neither constructor sets them.
	 */
	private String sweepInscnName;
	private String transSeqN;
	private String acntN;
	private String acntName;
	private String prcsdDclndI;
	/**
	 * The branch number is an Integer here, so it gets no trimming or padding, unlike the String
	 * branch number in AccountValueObject.
	 */
	private Integer brnchSIbtN;
	private String brnchSIbtName;
	private String acntTypeC;
	private String acntSttusC;
	private String sweepProflC;
	private String sweepProflName;
	private String acntProflC;
	private String acntProflName;
	/**
	 * The java.sql.Date fields are stored by reference in every constructor and setter, without
	 * copying.
	 */
	private Date rportD;
	private String prcsdInscnX;
	private String transA;
	private String transReasnC;
	private String transReasnX;
	private String prtngNomtdAcntI;
	private String userId;
	private Date startDate;
	private Date endDate;
	private Integer interval;
	
	public AuditReportValueObject() {}
	
	/**
	 * The full form also takes the report range and the sweep profile name.
	 */
	public AuditReportValueObject(	String sweepInscnIdN,
									String transSeqN,
									String acntN,
									String prcsdDclndI,
									Integer brnchSIbtN,
									String acntTypeC,
									String acntSttusC,
									String sweepProflC,
									String acntProflC,
									Date rportD,
									String prcsdInscnX,
									String transA,
									String transReasnC,
									String transReasnX,
									String prtngNomtdAcntI,
									Date startDate,
									Date endDate,
									String sweepProflName,
									Integer interval
							) 
	{
		this.sweepInscnIdN = (sweepInscnIdN == null)? null : sweepInscnIdN.trim();
		this.transSeqN = (transSeqN == null)? null : transSeqN.trim();
		this.acntN = (acntN == null)? null : acntN.trim();
		this.prcsdDclndI = (prcsdDclndI == null)? null : prcsdDclndI.trim();
		this.brnchSIbtN = brnchSIbtN;
		this.acntTypeC = (acntTypeC == null)? null : acntTypeC.trim();
		this.acntSttusC = (acntSttusC == null)? null : acntSttusC.trim();
		this.sweepProflC = (sweepProflC == null)? null : sweepProflC.trim();
		this.acntProflC = (acntProflC == null)? null : acntProflC.trim();
		this.rportD = rportD;
		this.prcsdInscnX = (prcsdInscnX == null)? null : prcsdInscnX.trim();
		this.transA = (transA == null)? null : transA.trim();
		this.transReasnC = (transReasnC == null)? null : transReasnC.trim();
		this.transReasnX = (transReasnX == null)? null : transReasnX.trim();
		this.prtngNomtdAcntI = (prtngNomtdAcntI == null)? null : prtngNomtdAcntI.trim();
		this.startDate = startDate;
		this.endDate=endDate;
		// sweepProflName is stored without trimming, both here and in its setter, unlike most
		// other text fields.
		this.sweepProflName=sweepProflName;
		this.interval = interval;
	}
	
	/**
	 * The short form sets the range fields, sweepProflName and interval explicitly to null.
	 */
	public AuditReportValueObject(	String sweepInscnIdN,
							String transSeqN,
							String acntN,
							String prcsdDclndI,
							Integer brnchSIbtN,
							String acntTypeC,
							String acntSttusC,
							String sweepProflC,
							String acntProflC,
							Date rportD,
							String prcsdInscnX,
							String transA,
							String transReasnC,
							String transReasnX,
							String prtngNomtdAcntI
							) 
	{
		this.sweepInscnIdN = (sweepInscnIdN == null)? null : sweepInscnIdN.trim();
		this.transSeqN = (transSeqN == null)? null : transSeqN.trim();
		this.acntN = (acntN == null)? null : acntN.trim();
		this.prcsdDclndI = (prcsdDclndI == null)? null : prcsdDclndI.trim();
		this.brnchSIbtN = brnchSIbtN;
		this.acntTypeC = (acntTypeC == null)? null : acntTypeC.trim();
		this.acntSttusC = (acntSttusC == null)? null : acntSttusC.trim();
		this.sweepProflC = (sweepProflC == null)? null : sweepProflC.trim();
		this.acntProflC = (acntProflC == null)? null : acntProflC.trim();
		this.rportD = rportD;
		this.prcsdInscnX = (prcsdInscnX == null)? null : prcsdInscnX.trim();
		this.transA = (transA == null)? null : transA.trim();
		this.transReasnC = (transReasnC == null)? null : transReasnC.trim();
		this.transReasnX = (transReasnX == null)? null : transReasnX.trim();
		this.prtngNomtdAcntI = (prtngNomtdAcntI == null)? null : prtngNomtdAcntI.trim();
		// Explicit nulls make clear that this form carries no report range.
		this.startDate = null;
		this.endDate = null;
		this.sweepProflName=null;
		this.interval = null;
	}

	public String getSweepInscnIdN() {
		return this.sweepInscnIdN;
	}
	
	/**
	 * NAMES: getSweepInscnName()
	 * DESCR: Obtain the sweep instruction name.
	 * @param none
	 * @return String sweep instruction name
	 */
	public String getSweepInscnName() {
		return this.sweepInscnName;
	}

	/**
	 * NAMES: getTransSeqN()
	 * DESCR: Obtain the transaction sequence number.
	 * @param none
	 * @return String transaction sequence number
	 */
	public String getTransSeqN() {
		return this.transSeqN;
	}
	
	/**
	 * NAMES: getAcntN()
	 * DESCR: Obtain the account number.
	 * @param none
	 * @return String account number
	 */
	public String getAcntN() {
		return this.acntN;
	}

	/**
	 * NAMES: getAcntName()
	 * DESCR: Obtain the account name.
	 * @param none
	 * @return String account name
	 */
	public String getAcntName() {
		return this.acntName;
	}

	/**
	 * NAMES: getPrcsdDclndI()
	 * DESCR: Obtain the processed or declined indicator
	 * @param none
	 * @return String processed or declined indicator
	 */
	public String getPrcsdDclndI() {
		return this.prcsdDclndI;
	}

	/**
	 * NAMES: getBrnchSIbtN()
	 * DESCR: Obtain the branch number.
	 * @param none
	 * @return Integer branch number
	 */
	public Integer getBrnchSIbtN() {
		return this.brnchSIbtN;
	}

	/**
	 * NAMES: getBrnchSIbtName()
	 * DESCR: Obtain the branch name.
	 * @param none
	 * @return String branch name
	 */
	public String getBrnchSIbtName() {
		return this.brnchSIbtName;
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
	 * NAMES: getAcntSttusC()
	 * DESCR: Obtain the account status code.
	 * @param none
	 * @return String account status code
	 */
	public String getAcntSttusC() {
		return this.acntSttusC;
	}

	/**
	 * NAMES: getSweepProflC()
	 * DESCR: Obtain the sweep profile code.
	 * @param none
	 * @return String sweep profile code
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
	 * NAMES: getAcntProflName()
	 * DESCR: Obtain the account profile name.
	 * @param none
	 * @return String account profile name
	 */
	public String getAcntProflName() {
		return this.acntProflName;
	}

	/**
	 * NAMES: getRportD()
	 * DESCR: Obtain the report date.
	 * @param none
	 * @return Date report date
	 */
	public Date getRportD() {
		return this.rportD;
	}

	/**
	 * NAMES: getPrcsdInscnX()
	 * DESCR: Obtain the processed explanation.
	 * @param none
	 * @return String processed explanation
	 */
	public String getPrcsdInscnX() {
		return this.prcsdInscnX;
	}

	/**
	 * NAMES: getTransA()
	 * DESCR: Obtain the transaction amount.
	 * @param none
	 * @return String transaction amount
	 */
	public String getTransA() {
		return this.transA;
	}

	/**
	 * NAMES: getTransReasnC()
	 * DESCR: Obtain the transaction reason code.
	 * @param none
	 * @return String transaction reason code
	 */
	public String getTransReasnC() {
		return this.transReasnC;
	}

	/**
	 * NAMES: getTransReasnX()
	 * DESCR: Obtain the transaction reason explanation.
	 * @param none
	 * @return String transaction reason explanation
	 */
	public String getTransReasnX() {
		return this.transReasnX;
	}

	public String getPrtngNomtdAcntI() {
		return this.prtngNomtdAcntI;
	}
	
	public String getUserId() {
		return this.userId;
	}

	/**
	 * Like most text setters, this trims its input and keeps null as null.
	 */
	public void setSweepInscnIdN(String sweepInscnIdN) {
		this.sweepInscnIdN = (sweepInscnIdN == null)? null : sweepInscnIdN.trim();
	}
	
	/**
	 * NAMES: setSweepInscnName
	 * DESCR: Set the sweep instruction name.
	 * @param String sweep instruction name
	 * @return none
	 */
	public void setSweepInscnName(String sweepInscnName) {
		this.sweepInscnName = (sweepInscnName == null)? null : sweepInscnName.trim();
	}

	/**
	 * NAMES: setTransSeqN
	 * DESCR: Set the transaction sequence number.
	 * @param String transaction sequence number
	 * @return none
	 */
	public void setTransSeqN(String transSeqN) {
		this.transSeqN = (transSeqN == null)? null : transSeqN.trim();
	}
	
	/**
	 * NAMES: setAcntN
	 * DESCR: Set the account number.
	 * @param String account number
	 * @return none
	 */
	public void setAcntN(String acntN) {
		this.acntN = (acntN == null)? null : acntN.trim();
	}

	/**
	 * NAMES: setAcntName
	 * DESCR: Set the account name.
	 * @param String account name
	 * @return none
	 */
	public void setAcntName(String acntName) {
		this.acntName = (acntName == null)? null : acntName.trim();
	}

	/**
	 * NAMES: setPrcsdDclndI
	 * DESCR: Set the Processed or declined indicator.
	 * @param String Processed or declined indicator
	 * @return none
	 */
	public void setPrcsdDclndI(String prcsdDclndI) {
		this.prcsdDclndI = (prcsdDclndI == null)? null : prcsdDclndI.trim();
	}

	/**
	 * NAMES: setBrnchSIbtN()
	 * DESCR: Set the branch number.
	 * @param Integer branch number
	 * @return none
	 */
	public void setBrnchSIbtN(Integer brnchSIbtN) {
		this.brnchSIbtN = brnchSIbtN;
	}

	/**
	 * Stored without trimming, unlike the other name setters in this class.
	 */
	public void setBrnchSIbtName(String brnchSIbtName) {
		this.brnchSIbtName = brnchSIbtName;
	}
	
	/**
	 * NAMES: setAcntTypeC
	 * DESCR: Set the account type code.
	 * @param String account type code
	 * @return none
	 */
	public void setAcntTypeC(String acntTypeC) {
		this.acntTypeC = (acntTypeC == null)? null : acntTypeC.trim();
	}

	/**
	 * NAMES: setAcntSttusC
	 * DESCR: Set the account status code.
	 * @param String account status code
	 * @return none
	 */
	public void setAcntSttusC(String acntSttusC) {
		this.acntSttusC = (acntSttusC == null)? null : acntSttusC.trim();
	}

	/**
	 * NAMES: setSweepProflC
	 * DESCR: Set the sweep profile code.
	 * @param String sweep profile code
	 * @return none
	 */
	public void setSweepProflC(String sweepProflC) {
		this.sweepProflC = (sweepProflC == null)? null : sweepProflC.trim();
	}

	/**
	 * NAMES: setAcntProflC()
	 * DESCR: Set the account profile code.
	 * @param String account profile code
	 * @return none
	 */
	public void setAcntProflC(String acntProflC) {
		this.acntProflC = (acntProflC == null)? null : acntProflC.trim();
	}
	
	/**
	 * NAMES: setAcntProflName()
	 * DESCR: Set the account profile name.
	 * @param String account profile name
	 * @return none
	 */
	public void setAcntProflName(String acntProflName) {
		this.acntProflName = (acntProflName == null)? null : acntProflName.trim();
	}

	/**
	 * NAMES: setRportD()
	 * DESCR: Set the report date.
	 * @param Date report date
	 * @return none
	 */
	public void setRportD(Date rportD) {
		this.rportD = rportD;
	}

	/**
	 * NAMES: setPrcsdInscnX()
	 * DESCR: Set the Processed explanation.
	 * @param String Processed explanation
	 * @return none
	 */
	public void setPrcsdInscnX(String prcsdInscnX) {
		this.prcsdInscnX = (prcsdInscnX == null)? null : prcsdInscnX.trim();
	}

	/**
	 * NAMES: setTransA()
	 * DESCR: Set the transaction amount.
	 * @param String transaction amount
	 * @return none
	 */
	public void setTransA(String transA) {
		this.transA = (transA == null)? null : transA.trim();
	}

	/**
	 * NAMES: setTransReasnC()
	 * DESCR: Set the transaction reason code.
	 * @param String transaction reason code
	 * @return none
	 */
	public void setTransReasnC(String transReasnC) {
		this.transReasnC = (transReasnC == null)? null : transReasnC.trim();
	}

	/**
	 * NAMES: setTransReasnX()
	 * DESCR: Set the transaction reason explanation.
	 * @param String transaction reason explanation
	 * @return none
	 */
	public void setTransReasnX(String transReasnX) {
		this.transReasnX = (transReasnX == null)? null : transReasnX.trim();
	}

	public void setPrtngNomtdAcntI(String prtngNomtdAcntI) {
		this.prtngNomtdAcntI = (prtngNomtdAcntI == null)? null : prtngNomtdAcntI.trim();
	}

	public void setUserId(String userId) {
		this.userId = (userId == null)? null :  userId.trim();
	}

	/**
	 * NAMES: getEndDate()
	 * DESCR: Obtain the end-date.
	 * @param none
	 * @return Date end-date
	 */
	public Date getEndDate() {
		return this.endDate;
	}

	/**
	 * NAMES: setEndDate()
	 * DESCR: Set the end-date.
	 * @param Date end-date
	 * @return none
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * NAMES: getStartDate()
	 * DESCR: Obtain the start-date.
	 * @param none
	 * @return Date start-date
	 */
	public Date getStartDate() {
		return this.startDate;
	}
	
	/**
	 * NAMES: setStartDate()
	 * DESCR: Set the start-date.
	 * @param Date start-date
	 * @return none
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	
	/**
	 * NAMES: getSweepProflName()
	 * DESCR: Obtain the sweep profile Name.
	 * @param none
	 * @return String sweep profile name
	 */
	public String getSweepProflName() {
		return this.sweepProflName;
	}

	/**
	 * NAMES: setSweepProflName()
	 * DESCR: Set the sweep profile Name.
	 * @param String sweep profile name
	 * @return none
	 */
	public void setSweepProflName(String sweepProflName) {
		// Stored without trimming, the same as in the full constructor.
		this.sweepProflName = sweepProflName;
	}
	
	/**
	 * NAMES: getInterval()
	 * DESCR: Obtain the interval
	 * @return Integer Interval
	 */
	public Integer getInterval() {
		return this.interval;
	}

	/**
	 * NAMES: setInterval()
	 * @return none
	 */
	public void setInterval(Integer interval) {
		// Null is accepted, and the short constructor itself stores null here.
		this.interval = interval;
	}
}
