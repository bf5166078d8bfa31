/*
 * Holds a deal's number, currency, dates, status and amounts as plain fields, each read and
 * written by a matching getter and setter with no checks. Most fields start as zero or an empty
 * string, while the two dates and resStatus start as null. Beneficiaries are kept in a Vector that
 * getBeneficiaryDetailsList returns directly, so adding to the returned list changes the deal.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/*****************************************************************************
This class represents a deal in a FNDS file

*****************************************************************************/
public class Deal implements Serializable{
	private Integer DealNumber = new Integer(0);
	private String FinanceCurrency = new String();
	private Integer  SequenceNumber = new Integer(0);

	private Vector m_BeneficiaryDetail = new Vector();
	private Integer recordNo = new Integer(0);
	
	private Date ValueDate;
	private Date CaptureDate;
	
	private String statusCode = new String(); 
	private String statusDesc = new String();
	/**
	 * Payment and finance amounts are kept as text and never parsed here.
	 */
	private String paymentAmt = new String();
	private String errorDescription = new String();
	
	/**
	 * Starts as an empty string so getIbcBranch can trim it before any setIbcBranch call.
	 */
	private String ibcBranchNumber = new String("");

	private String	financeAmt = new String();
	private Integer	accumulatedReleaseLevel = new Integer(0);
	
	private String resStatus;

	public void Deal() {
	}
	
	public void setDealNumber(Integer  dealNumber ) {
		DealNumber = dealNumber;
	}
	
	public Integer getDealNumber() {
		return DealNumber;
	}

	
	public void setFinanceCurrency(String  financeCurrency ) {
		FinanceCurrency = financeCurrency;
	}
	
	public String getFinanceCurrency() {
		return FinanceCurrency;
	}
	
	/**
	 * CFC_ZARDeal overrides this method and getBeneficiaryDetailsList with its own list, so this
	 * Vector stays empty for those objects.
	 */
	public void addBeneficiary(BeneficiaryDetail  beneficiaryDetail ) {
		m_BeneficiaryDetail.add(beneficiaryDetail);
	}
	
	public Vector getBeneficiaryDetailsList() {
		return m_BeneficiaryDetail;
	}

	public void setSequenceNumber(Integer  sequenceNumber ) {
		SequenceNumber = sequenceNumber;
	}
	
	public Integer getSequenceNumber() {
		return SequenceNumber;
	}

	public void setRecordNo(Integer i) {
		recordNo = i;
	}

	public Integer getRecordNo() {
		return recordNo;
	}

	public void setValueDate(Date valueDate) {
		ValueDate = valueDate;
	}
	
	public Date getValueDate() {
		return ValueDate;
	}

	public void setCaptureDate(Date captureDate) {
		CaptureDate = captureDate;
	}
	
	public Date getCaptureDate() {
		return CaptureDate;
	}
	
	public void setStatusCode(String statusCode){
		this.statusCode =  statusCode;	
	}
	
	public String getStatusCode(){
		return statusCode;	
	}
	
	public void setStatusDesc(String statusDesc){
		this.statusDesc =  statusDesc;	
	}
	
	public String getStatusDesc(){
		return statusDesc;	
	}
	public void setPaymentAmt(String paymentAmt){
		this.paymentAmt =  paymentAmt;	
	}
	
	public String getPaymentAmt(){
		return paymentAmt;	
	}	
	
	public void setErrorDescription(String errorDescription){
		this.errorDescription =  errorDescription;	
	}
	
	public String getErrorDescription(){
		return errorDescription;	
	}		
	
	public void setFinanceAmt(String financeAmt){
		this.financeAmt =  financeAmt;	
	}
	
	public String getFinanceAmt(){
		return financeAmt;	
	}

	public void setIbcBranch(String ibcBranch){
		this.ibcBranchNumber =  ibcBranch;	
	}
	
	/**
	 * Strips leading and trailing whitespace on each read, so a value stored as " 12 " comes back
	 * as "12" while the stored value keeps its spaces.
	 */
	public String getIbcBranch(){
		return ibcBranchNumber.trim();	
	}

	/**
	 * Stored as accumulatedReleaseLevel, which starts at 0.
	 */
	public void setReleaseLevel(Integer relaseLevel){
		this.accumulatedReleaseLevel =  relaseLevel;	
	}
	
	public Integer getReleaseLevel(){
		return accumulatedReleaseLevel;	
	}

	public void setResStatus(String i){
		this.resStatus = i ;
	}
		
	public String getResStatus(){
		return this.resStatus;
	}
		
}
