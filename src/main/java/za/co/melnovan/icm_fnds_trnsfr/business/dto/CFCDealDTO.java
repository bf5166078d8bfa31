/*
 * Builds a deal transfer object from a CFC deal in one constructor. It copies the deal's own
 * fields and then the fields of its single beneficiary-details object into setters inherited from
 * DealDTO or declared here. Values the deal holds as objects, such as ids, amounts and numbers,
 * are stored as strings through toString. DTOAssembler creates it, then sets the customs, tax, VAT
 * and registration numbers and replaces the BOP detail list. It may also replace the
 * exchange-control reference.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.util.List;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZAR_CFCBeneficiaryDetails;

public class CFCDealDTO extends DealDTO {
	private static final long serialVersionUID = 6023427876621416186L;

	

	/**
	 * @post updates this DTO with values from the given CFC deal and its
	 *       beneficiary details
	 *
	 * @param dealInfo
	 *            the CFC deal to copy from
	 */
	public  CFCDealDTO(MBOP_CFCDeal dealInfo) {

		// The deal argument must be non-null: this first call dereferences it, so a null deal
		// throws NullPointerException before any field is set.
		super.setCaptureUserLevel(dealInfo.getCaptureUserLevel());
		super.setUserId(dealInfo.getUserId());
		super.setOperatorId(dealInfo.getOperatorId());
		super.setModify(dealInfo.isModify());
		super.setDetails_of_payment(dealInfo.getDetails_of_payment());
		super.setBank_to_Bank_Info(dealInfo.getBank_to_Bank_Info());

		// Each toString call here and below needs its getter to return a non-null object, or the
		// constructor throws NullPointerException. For example, a deal with no batch number fails
		// at the batch-number line, and the partly filled object is never returned.
		super.setUniqueDealId(dealInfo.getUniqueDealId().toString());
		super.setAccountNumber(dealInfo.getAccountNumber().toString());
		super.setBranchNumber(dealInfo.getBranchNumber().toString());
		super.setStatementReference(dealInfo.getStatementReference());
		super.setCustomerName(dealInfo.getCustomerName());
		super.setApplicantName(dealInfo.getApplicantName());
		super.setApplicantSurname(dealInfo.getApplicantSurname());
		super.setCustomerAddr1(dealInfo.getCustomerAddr1());
		super.setCustomerAddr2(dealInfo.getCustomerAddr2());
		super.setCustomerAddr3(dealInfo.getCustomerAddr3());
		super.setCustomerPost(dealInfo.getCustomerPost());
		super.setRetrieve(dealInfo.isRetrieve());
		// The exchange-control reference copied here is replaced by DTOAssembler when it is null
		// or blank. The replacement is the deal's authorised dealer internal or SARB application
		// number.
		setExconRefNo(dealInfo.getExconrefNumber());
		setExconApplicationDate(dealInfo.getExconDate());
		setAuthDealerCode(dealInfo.getAuthorisedDealer());   
		setExconComplianceType(dealInfo.getExconComplianceType());
		setComplianceRequired(dealInfo.getComplianceRequired());
		super.setMessageId(dealInfo.getMessageId());
		super.setDealNumber(dealInfo.getDealNumber().toString());
		super.setFinanceCurrencyCode(dealInfo.getFinanceCurrencyCode());
		super.setSequenceNumber(dealInfo.getSequenceNumber().toString());
		super.setRecordNo(dealInfo.getRecordNo().toString());
		super.setValueDate(dealInfo.getValueDate());
		super.setCaptureDate(dealInfo.getCaptureDate());
		super.setDealStatusCode(dealInfo.getDealStatusCode());
		super.setDealStatusDesc(dealInfo.getDealStatusDesc());
		super.setErrorDescription(dealInfo.getErrorDescription());
		super.setIbcBranchNumber(dealInfo.getIbcBranchNumber());
		super.setFinanceAmount(dealInfo.getFinanceAmount().toString());
		super.setAccumulatedReleaseLevel(dealInfo.getAccumulatedReleaseLevel().toString());
		super.setResidencyStatusIndicator(dealInfo.getResidencyStatusIndicator());
		super.setPartOfBatch(dealInfo.isPartOfBatch());
		super.setBatchNumber(dealInfo.getBatchNumber().toString());
		super.setBopDetailsChanged(dealInfo.isBopDetailsChanged());
		super.setTimeStamp(dealInfo.getTimeStamp());
		setDealnstructionId(dealInfo.getDealInstructionId());
		setMoneyTransferAgentIndicator(dealInfo.getMoneyTransferAgentIndicator());
		setLetterOfUnderTaking(dealInfo.getLetterOfUnderTaking());

		// All values from here on come from the beneficiary details object, so it must be non-null
		// too; a deal without one throws NullPointerException at the next line.
		MBOP_ZAR_CFCBeneficiaryDetails benDetail = dealInfo.getBeneficiaryDetails();
		setSpotCoverNumber(benDetail.getSpotCoverNumber());
		setFecNumber(benDetail.getFecNumber());
		setFECInfo(benDetail.getFECInfo());
		setResidentialStatusCode(benDetail.getResidentialStatusCode());		
		setConversionRate(benDetail.getConversionRate());
		setCorrBankAcc(benDetail.getCorrBankAcc());
		setPaymentReason(benDetail.getPaymentReason());
		setAutomatedCover(benDetail.getAutomatedCover());
		setBeneficiaryType(benDetail.getBeneficiaryType());
		// The payment amount and, further down, the beneficiary limit are converted with toString,
		// so both must be non-null, like the deal amounts above.
		setPaymentAmount(benDetail.getPaymentAmount().toString());
		setBeneficiaryCode(benDetail.getBeneficiaryCode());
		setBeneficiaryName(benDetail.getBeneficiaryName());
		setBeneficiarySurname(benDetail.getBeneficiarySurname());
		setBeneficiaryAddress(benDetail.getBeneficiaryAddress());
		setBeneficiaryAddress1(benDetail.getBeneficiaryAddress1());
		setBeneficiaryAddress2(benDetail.getBeneficiaryAddress2());
		setBeneficiaryAddress3(benDetail.getBeneficiaryAddress3());
		setSwiftAddress(benDetail.getSwiftAddress());
		// The beneficiary status and the general status below are both filled from the same
		// getStatus value.
		setBeneficiaryStatus(benDetail.getStatus());
		setBeneficiaryFaxNumber(benDetail.getBeneficiaryFaxNumber());	
		setBeneficiaryBankersAccount(benDetail.getBeneficiaryBankersAccount());
		setBeneficiaryBankersAddress1(benDetail.getBeneficiaryBankersAddress1());
		setBeneficiaryBankersAddress2(benDetail.getBeneficiaryBankersAddress2());
		setBeneficiaryBankersAddress3(benDetail.getBeneficiaryBankersAddress3());
		setBeneficiaryBankersName(benDetail.getBeneficiaryBankersName());
		setStatusCode(benDetail.getStatusCode());
		setStatus(benDetail.getStatus());
		setBeneficiaryLimit(benDetail.getBeneficiaryLimit().toString());
		setBeneficiaryCharges(benDetail.getBeneficiaryCharges());
		setLimitCurrency(benDetail.getLimitCurrency());
		setSortCode(benDetail.getSortCode());
		setDestinationSwift(benDetail.getDestinationSwift());	
		setCountryCode(benDetail.getCountryCode());
		setReceiversCorrespondentAddress(benDetail.getReceiversCorrespondentAddress());
		setSBSAInd(benDetail.getSBSAInd());
		setBeneficiaryGender(benDetail.getBeneficiaryGender());
		setBeneficiaryPassportNumber(benDetail.getBeneficiaryPassportNumber());
		setBeneficiaryPassportCountry(benDetail.getBeneficiaryPassportCountry());
		setBeneficiaryZipOrPostalCode(benDetail.getBeneficiaryZipOrPostalCode());
		setBeneficiaryState(benDetail.getBeneficiaryState());
		setBeneficiaryCity(benDetail.getBeneficiaryCity());
		

	}

	/**
	 * Both overrides only delegate to DealDTO. DTOAssembler uses the setter to replace the list
	 * with BopDetailDTO objects after construction, so the list holds converted details, not
	 * domain objects.
	 */
	@Override
	public List getTransactionBOPDetails() {
		return super.getTransactionBOPDetails();
	}

	@Override
	public void setTransactionBOPDetails(List transactionBOPDetails) {
		super.setTransactionBOPDetails(transactionBOPDetails);
	}

	

	
	
	
}
