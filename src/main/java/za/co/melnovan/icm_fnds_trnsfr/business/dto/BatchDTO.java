package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_Batch;

/**
 * JavaBean which represents Import Batch 
 */
public class BatchDTO implements Serializable {

	/**
	 * Keep this value fixed so serialized batches stay compatible with this class.
	 */
	private static final long serialVersionUID = 8838186699562412693L;
	private String messageId = "";
	/**
	 * The raw list is used for deals and getDeals returns it directly, so callers can change it in
	 * place.
	 */
	private List deals = new ArrayList();
	/**
	 * Not set by either constructor; stays null until setValueDate is called.
	 */
	private Date valueDate;
	private String batchNumber;
	/**
	 * Not set by either constructor; false until setRetrieve is called.
	 */
	private boolean retrieve;
	private boolean cfcBatch;
	private boolean beneficiaryBatch = false; // true if it is a beneficiary batch...false otherwise
	private String financeAmount = "";
	private String paymentStatus = "";
	private String financeCurrency = "";
	/**
	 * Header and trailer are never set by the constructors and stay null until set.
	 */
	private HeaderDTO header;
	private TrailerDTO trailer;
	
	/**
	 * Constructor
	 */
	public BatchDTO(MBOP_Batch batch)
	{
		// The batch argument must not be null, nor its finance amount, since toString is called on
		// it.
		this.batchNumber = batch.getBatchNumber();
		this.cfcBatch = batch.isCfcBatch();
		this.beneficiaryBatch = batch.isBeneficiaryBatch();
		this.financeAmount = batch.getFinanceAmount().toString();
		this.paymentStatus = batch.getPaymentStatus();
		this.financeCurrency = batch.getFinanceCurrency();
		// The MBOP constructor replaces the "" defaults with the batch values, which may be null.
		this.messageId = batch.getMessageId();
	}
        
        /** Default constructor */
        public BatchDTO() {}
	
	
	/**
	 * Returns the batchNumber.
	 * @return String
	 */
	public String getBatchNumber() {
		return batchNumber;
	}

	/**
	 * Sets the batchNumber.
	 * @param batchNumber The batchNumber to set
	 */
	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	/**
	 * Returns the deals.
	 * @return List
	 */
	public List getDeals() {
		return deals;
	}

	/**
	 * Sets the deals.
	 * @param deals The deals to set
	 */
	public void setDeals(List deals) {
		this.deals = deals;
	}

	/**
	 * @return the financeAmount
	 */
	public String getFinanceAmount() {
		return financeAmount;
	}

	/**
	 * @param financeAmount the financeAmount to set
	 */
	public void setFinanceAmount(String financeAmount) {
		this.financeAmount = financeAmount;
	}

	/**
	 * @param financeCurrency the financeCurrency to set
	 */
	public void setFinanceCurrency(String financeCurrency) {
		this.financeCurrency = financeCurrency;
	}

	/** return header **/
		public HeaderDTO getHeader() {
		return header;
	}
	/** set header **/
	public void setHeader(HeaderDTO header) {
		this.header = header;
	}


	/**
	 * @return the financeCurrency
	 */
	public String getFinanceCurrency() {
		return financeCurrency;
	}

	/**
	 * @return the paymentStatus
	 */
	public String getPaymentStatus() {
		return paymentStatus;
	}

	/**
	 * @param paymentStatus the paymentStatus to set
	 */
	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

  
	/**
	 * Returns the retrieve.
	 * @return boolean
	 */
	public boolean isRetrieve() {
		return retrieve;
	}

	/**
	 * Sets the retrieve.
	 * @param retrieve The retrieve to set
	 */
	public void setRetrieve(boolean retrieve) {
		this.retrieve = retrieve;
	}

	/**
	 * Returns the trailer.
	 * @return TrailerDTO
	 */
	public TrailerDTO getTrailer() {
		return trailer;
	}

	/**
	 * Sets the trailer.
	 * @param trailer The trailer to set
	 */
	public void setTrailer(TrailerDTO trailer) {
		this.trailer = trailer;
	}

	/**
	 * Returns the valueDate.
	 * @return Date
	 */
	public Date getValueDate() {
		return valueDate;
	}

	/**
	 * Sets the valueDate.
	 * @param valueDate The valueDate to set
	 */
	public void setValueDate(Date valueDate) {
		this.valueDate = valueDate;
	}

	/**
	 * Returns the cfcBatch.
	 * @return boolean
	 */
	public boolean isCfcBatch() {
		return cfcBatch;
	}

	/**
	 * Sets the cfcBatch.
	 * @param cfcBatch The cfcBatch to set
	 */
	public void setCfcBatch(boolean cfcBatch) {
		this.cfcBatch = cfcBatch;
	}

	/**
	 * @return the messageId
	 */
	public String getMessageId() {
		return messageId;
	}

	/**
	 * @param messageId the messageId to set
	 */
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	
	/**
	 * @return the beneficiaryBatch
	 */
	public boolean isBeneficiaryBatch() {
		return beneficiaryBatch;
	}
	
	/**
	 * @return true if it is not a beneficiary batch
	 */
	public boolean isPaymentBatch() {
		// Always the opposite of beneficiaryBatch; no separate field backs it.
		return ((this.beneficiaryBatch == false));
	}
	
	/**
	 * @param beneficiaryBatch the beneficiaryBatch to set
	 */
	public void setBeneficiaryBatch(boolean beneficiaryBatch) {
		// Also flips isPaymentBatch, since that is derived from this flag.
		this.beneficiaryBatch = beneficiaryBatch;
	}
	
}
