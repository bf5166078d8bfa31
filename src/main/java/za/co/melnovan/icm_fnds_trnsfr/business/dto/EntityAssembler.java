/*
 * Converts the incoming DTO graph of funds-transfer deals into entity objects, one static,
 * stateless overload per DTO type. A batch fans out to CFC or ZAR deals. Each deal fans out to its
 * BOP details, and each BOP detail to its category info, third party and import details; deals
 * also get beneficiary details, and batches get a header and trailer. Most public converters
 * return null for a null DTO. They wrap any failure, including one already wrapped by a nested
 * converter, in a new AssemblerException carrying their own message, so the caller sees the
 * outermost message. Numeric strings become BigDecimal, BigInteger or Integer, and a helper
 * compacts ISO-style dates.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ImportDetail;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BOPCatInfo;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_Batch;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BatchHeader;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BatchTrailer;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BopDetail;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZAR_CFCBeneficiaryDetails;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyEntity;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyTypeEnum;

/**
 * This class provides helper methods to convert DTO objects to Entity objects
 */
public class EntityAssembler {

	/**
	 * This methods generates an entity object of {@link MBOP_CFCDeal} from CFCDealDTO Object
	 *
	 * @param CFCDealDTO dto
	 * @return MBOP_CFCDeal
	 * @throws AssemblerException
	 */
	public static MBOP_CFCDeal convertToEntity(CFCDealDTO dto)
			throws AssemblerException {
		// A null DTO returns null. Otherwise BOP details are built first, then beneficiary
		// details, then the deal itself. Any exception along the way ends in a single
		// AssemblerException with the CFC message. That includes a NumberFormatException from
		// parsing or an AssemblerException from a nested converter.
		MBOP_CFCDeal cfcDeal = null;
		MBOP_ZAR_CFCBeneficiaryDetails beneficiaryDetails;
		try {
			if (dto != null) {
				// These deal-level identity values are read once so that every BOP detail of the
				// deal can be stamped with the same ones below.
				String customsClientNumber = dto.getCustomsClientNumber();
				 String taxNumber = dto.getTaxNumber(); 
				 String vatNumber = dto.getVatNumber(); 
				 String taxClearanceCertificateReference = dto.getTaxClearanceCertificateReference();
				 String companyRegistrationNumber = dto.getCompanyRegistrationNumber();
				 // The cast requires the DTO to hold an ArrayList, and a null list fails in the
				 // loop; both cases end in the catch below.
				 ArrayList<BopDetailDTO> bopDetailDTOs = ( ArrayList<BopDetailDTO>) dto.getTransactionBOPDetails();
				ArrayList<MBOP_BopDetail> bopDetailEntities = new ArrayList<MBOP_BopDetail>();
				for (BopDetailDTO bopDetailDTO : bopDetailDTOs) {
					MBOP_BopDetail bopDetailEntity = convertToEntity(bopDetailDTO);
					// These setters overwrite the values the BOP detail converter copied from the
					// detail DTO, even when the deal-level value is null, so the deal's identity
					// numbers are what the entities keep.
					bopDetailEntity.setCustomsClientNumber(customsClientNumber);
					bopDetailEntity.setTaxNumber(taxNumber);
					bopDetailEntity.setVatNumber(vatNumber);
					bopDetailEntity.setTaxClearanceCertificateNumber(taxClearanceCertificateReference);
					bopDetailEntity.setCompanyRegistrationNumber(companyRegistrationNumber);

					bopDetailEntities.add(bopDetailEntity);
				}
				
				// Goes through the DealDTO overload shared with the ZAR converter; its BigDecimal
				// parsing of payment amount and beneficiary limit can throw, which lands in this
				// method's catch.
				beneficiaryDetails = convertoEntity(dto);
				
				// Assemble CFC Deal
				cfcDeal = new MBOP_CFCDeal();
				cfcDeal.setMessageId(dto.getMessageId());
				// The deal number must be a plain integer string of any length, for example
				// "000123" becomes BigInteger 123; null or non-digits abort the whole conversion.
				cfcDeal.setDealNumber(new BigInteger(dto.getDealNumber()));
				cfcDeal.setDealInstructionId(dto.getDealnstructionId());
				cfcDeal.setFinanceCurrencyCode(dto.getFinanceCurrencyCode());
				// Sequence number, record number and accumulated release level are optional for
				// CFC deals. Null or whitespace-only values leave them unset, while "7" becomes
				// Integer 7.
				if(null != dto.getSequenceNumber() && !dto.getSequenceNumber().trim().equals(""))
				{
					cfcDeal.setSequenceNumber(new Integer(dto.getSequenceNumber()));
				}
				if(null != dto.getRecordNo() && !dto.getRecordNo().trim().equals(""))
				{
					cfcDeal.setRecordNo(new Integer(dto.getRecordNo()));
				}
				
				cfcDeal.setValueDate(dto.getValueDate());
				cfcDeal.setCaptureDate(dto.getCaptureDate());
				cfcDeal.setDealStatusCode(dto.getDealStatusCode());
				cfcDeal.setDealStatusDesc(dto.getDealStatusDesc());
				// The finance amount is mandatory; BigDecimal keeps the given scale, so "100.50"
				// stays 100.50 with two decimals.
				cfcDeal.setFinanceAmount(new BigDecimal(dto.getFinanceAmount()));
				cfcDeal.setErrorDescription(dto.getErrorDescription());
				cfcDeal.setIbcBranchNumber(dto.getIbcBranchNumber());
				cfcDeal.setFinanceAmount(new BigDecimal(dto.getFinanceAmount()));
				if(null !=dto.getAccumulatedReleaseLevel() && !dto.getAccumulatedReleaseLevel().trim().equals("")){ cfcDeal.setAccumulatedReleaseLevel(new Integer(dto.getAccumulatedReleaseLevel())); };
				cfcDeal.setResidencyStatusIndicator(dto.getResidencyStatusIndicator());
				cfcDeal.setCaptureUserLevel(dto.getCaptureUserLevel());
				cfcDeal.setUserId(dto.getUserId());
				cfcDeal.setOperatorId(dto.getOperatorId());
				cfcDeal.setModify(dto.isModify());
				cfcDeal.setDetails_of_payment(dto.getDetails_of_payment());
				cfcDeal.setBank_to_Bank_Info(dto.getBank_to_Bank_Info());
				cfcDeal.setUniqueDealId(dto.getUniqueDealId());
				// Account and branch numbers are mandatory. The account number has no size limit
				// as a BigInteger, but the branch number must fit the int range or parsing fails.
				cfcDeal.setAccountNumber(new BigInteger(dto.getAccountNumber()));
				cfcDeal.setBranchNumber(new Integer(dto.getBranchNumber()));
				cfcDeal.setStatementReference(dto.getStatementReference());
				cfcDeal.setCustomerName(dto.getCustomerName());
				cfcDeal.setApplicantName(dto.getApplicantName());
				cfcDeal.setApplicantSurname(dto.getApplicantSurname());
				cfcDeal.setCustomerAddr1(dto.getCustomerAddr1());
				cfcDeal.setCustomerAddr2(dto.getCustomerAddr2());
				cfcDeal.setCustomerAddr3(dto.getCustomerAddr3());
				cfcDeal.setCustomerPost(dto.getCustomerPost());
				cfcDeal.setRetrieve(dto.isRetrieve());
				cfcDeal.setPartOfBatch(dto.isPartOfBatch());
				// Batch number is optional; null or an empty string leaves it unset.
				if(null != dto.getBatchNumber() && !dto.getBatchNumber().equals("")){cfcDeal.setBatchNumber(new Integer(dto.getBatchNumber()));};
				cfcDeal.setExconrefNumber(dto.getExconReferenceNumber());
				cfcDeal.setExconDate(dto.getExconApplicationDate());
				cfcDeal.setAuthorisedDealer(dto.getAuthDealerCode());
				cfcDeal.setExconComplianceType(dto.getExconComplianceType());
				cfcDeal.setComplianceRequired(dto.getComplianceRequired());
				cfcDeal.setBopDetailsChanged(dto.isBopDetailsChanged());
				cfcDeal.setTimeStamp(dto.getTimeStamp());
 
				// The beneficiary details and the stamped BOP detail list built above are attached
				// last, once every scalar field has parsed.
				cfcDeal.setBeneficiaryDetails(beneficiaryDetails);
				cfcDeal.setTransactionBOPDetails(bopDetailEntities);
				cfcDeal.setReasonForCredit(dto.getReasonForCredit());
				cfcDeal.setAutoRate(dto.getAutoRate());
			}
			return cfcDeal;
		} catch (Exception ex) {
			throw new AssemblerException("Failed to assemble CFCDeal Entity Object");
		}
	}

	
	
	/**
	 * Builds the beneficiary details from fields both deal DTO types share through DealDTO. It has
	 * no null check and no catch, so a null DTO or an unparsable amount throws straight into the
	 * calling converter's catch.
	 */
	private static MBOP_ZAR_CFCBeneficiaryDetails convertoEntity(DealDTO dto) {
		MBOP_ZAR_CFCBeneficiaryDetails beneficiaryDetails = new MBOP_ZAR_CFCBeneficiaryDetails();
		beneficiaryDetails.setSpotCoverNumber(dto.getSpotCoverNumber());
		beneficiaryDetails.setFecNumber(dto.getFecNumber());
		beneficiaryDetails.setFECInfo(dto.getFECInfo());
		beneficiaryDetails.setResidentialStatusCode(dto.getResidentialStatusCode());
		beneficiaryDetails.setBankToBankInfo(dto.getBank_to_Bank_Info());
		beneficiaryDetails.setConversionRate(dto.getConversionRate());
		beneficiaryDetails.setCorrBankAcc(dto.getCorrBankAcc());
		beneficiaryDetails.setPaymentReason(dto.getPaymentReason());
		// The automated-cover flag takes the deal's auto-rate value, the same value the deal
		// converters store as the deal's auto rate.
		beneficiaryDetails.setAutomatedCover(dto.getAutoRate());
		// The payment amount is mandatory here; null or a non-numeric string fails the whole deal
		// conversion.
		beneficiaryDetails.setPaymentAmount(new BigDecimal(dto.getPaymentAmount()));
		beneficiaryDetails.setBeneficiaryType(dto.getBeneficiaryType());
		beneficiaryDetails.setBeneficiaryCode(dto.getBeneficiaryCode());
		beneficiaryDetails.setBeneficiaryName(dto.getBeneficiaryName());
		beneficiaryDetails.setBeneficiarySurname(dto.getBeneficiarySurname());
		beneficiaryDetails.setBeneficiaryAddress(dto.getBeneficiaryAddress());
		beneficiaryDetails.setBeneficiaryAddress1(dto.getBeneficiaryAddress1());
		beneficiaryDetails.setBeneficiaryAddress2(dto.getBeneficiaryAddress2());
		beneficiaryDetails.setBeneficiaryAddress3(dto.getBeneficiaryAddress3());
		beneficiaryDetails.setSwiftAddress(dto.getSwiftAddress());
		beneficiaryDetails.setStatus(dto.getStatus());
		beneficiaryDetails.setBeneficiaryStatus(dto.getBeneficiaryStatus());
		beneficiaryDetails.setBeneficiaryFaxNumber(dto.getBeneficiaryFaxNumber());
		beneficiaryDetails.setBeneficiaryBankersAccount(dto.getBeneficiaryBankersAccount());
		beneficiaryDetails.setBeneficiaryBankersAddress1(dto.getBeneficiaryBankersAddress1());
		beneficiaryDetails.setBeneficiaryBankersAddress2(dto.getBeneficiaryBankersAddress2());
		beneficiaryDetails.setBeneficiaryBankersAddress3(dto.getBeneficiaryBankersAddress3());
		beneficiaryDetails.setBeneficiaryBankersName(dto.getBeneficiaryBankersName());
		beneficiaryDetails.setStatusCode(dto.getStatusCode());
		// The beneficiary limit is mandatory as well; for example "0" is stored as BigDecimal 0.
		beneficiaryDetails.setBeneficiaryLimit(new BigDecimal(dto.getBeneficiaryLimit()));
		beneficiaryDetails.setBeneficiaryCharges(dto.getBeneficiaryCharges());
		beneficiaryDetails.setLimitCurrency(dto.getLimitCurrency());
		beneficiaryDetails.setSortCode(dto.getSortCode());
		beneficiaryDetails.setDestinationSwift(dto.getDestinationSwift());
		beneficiaryDetails.setCountryCode(dto.getCountryCode());
		beneficiaryDetails.setReceiversCorrespondentAddress(dto.getReceiversCorrespondentAddress());
		beneficiaryDetails.setSBSAInd(dto.getSBSAInd());
		beneficiaryDetails.setBeneficiaryGender(dto.getBeneficiaryGender());
		beneficiaryDetails.setBeneficiaryPassportNumber(dto.getBeneficiaryPassportNumber());
		beneficiaryDetails.setBeneficiaryPassportCountry(dto.getBeneficiaryPassportCountry());
		beneficiaryDetails.setBeneficiaryState(dto.getBeneficiaryState());
		beneficiaryDetails.setBeneficiaryCity(dto.getBeneficiaryCity());
		beneficiaryDetails.setBeneficiaryZipOrPostalCode(dto.getBeneficiaryZipOrPostalCode());

		return beneficiaryDetails;

	}

 

	/**
	 * This methods generates an entity object of {@link ImportDetail} from ImportDetailDTO Object
	 * 
	 * @param ImportDetailDTO
	 *            dto
	 * @return ImportDetail
	 * @throws AssemblerException
	 */
	public static ImportDetail convertToEntity(ImportDetailDTO dto)
			throws AssemblerException {
		// A null DTO returns null. Otherwise the amount is parsed and the remaining fields are
		// copied unchanged.
		ImportDetail ImportDetail = null;
		try {
			if (dto != null) {
				ImportDetail = new ImportDetail();
				// The amount is mandatory; null or non-numeric text ends in the ImportDetail
				// AssemblerException.
				ImportDetail.setAmount(new BigDecimal(dto.getAmount()));
				ImportDetail.setSequenceNumber(dto.getSequenceNumber());
				ImportDetail.setImportControlNumber(dto
						.getImportControlNumber());
				ImportDetail.setIVSCallReferenceNumber(dto
						.getIvsCallReferenceNumber());
				ImportDetail.setTransportDocumentNumber(dto
						.getTransportDocumentNumber());
				ImportDetail.setMrnStatusCode(dto.getMrnStatusCode());
				ImportDetail.setMrnStatusDescription(dto
						.getMrnStatusDescription());
			}
			return ImportDetail;
		} catch (Exception ex) {
			throw new AssemblerException(
					"Failed to assemble ImportDetail Entity Object");
		}
	}

	/**
	 * This methods generates an entity object of {@link MBOP_BopDetail} from BopDetailDTO Object
	 * 
	 * @param BopDetailDTO
	 *            dto
	 * @return MBOP_BopDetail
	 * @throws AssemblerException
	 */
	public static MBOP_BopDetail convertToEntity(BopDetailDTO dto)
			throws AssemblerException {
		// A null DTO returns null. The category info is converted first, so a failure there
		// surfaces as this method's BopDetail message.
		MBOP_BopDetail bopDetail = null;
		MBOP_BOPCatInfo bopCatInfo = null;
		try {
			if (dto != null) {
				// Resolves to the BOPCatInfoDTO overload; a null category DTO yields a null
				// category on the detail.
				bopCatInfo = convertToEntity(dto.getBopCatInfo());
				bopDetail = new MBOP_BopDetail();
				bopDetail.setBopSequenceNumber(dto.getBopSequenceNumber());
				bopDetail.setLoanReference(dto.getLoanReference());
				bopDetail.setLoanCurrency(dto.getLoanCurrency());
				bopDetail.setLoanInterestRate(dto.getLoanInterestRate()); 
				// The tenor is stored in compact form, for example "2016-02-13" becomes
				// "20160213". A null tenor becomes "", and other lengths pass through unchanged.
				bopDetail.setLoanTenor( getBusinessOnlineDateFormat(dto.getLoanTenor()));
				String loanAmount = dto.getLoanAmount();
				// The loan amount is optional, but only null and the exact empty string are
				// skipped; a whitespace-only value reaches BigDecimal and fails.
				if(null != loanAmount && !loanAmount.equals("")) {bopDetail.setLoanAmount(new BigDecimal(loanAmount));};
				bopDetail.setApplicantResidentInd(dto.getApplicantResidentInd());
				bopDetail.setApplicantCountryCode(dto.getApplicantCountryCode());
				bopDetail.setBOPBenRes(dto.getBOPBenRes());
				bopDetail.setBOPBenCountryCode(dto.getBOPBenCountryCode());
				bopDetail.setApplicantType(dto.getApplicantType());
				bopDetail.setBeneficiaryType(dto.getBeneficiaryType());
				bopDetail.setBeneficiaryName(dto.getBeneficiaryName());
				bopDetail.setBeneficiarySurname(dto.getBeneficiarySurname());
				// When this detail is built by a deal converter, these five identity values are
				// replaced afterwards by the deal's own values.
				bopDetail.setCustomsClientNumber(dto.getCustomsClientNumber());
				bopDetail.setVatNumber(dto.getVatNumber());
				bopDetail.setTaxNumber(dto.getTaxNumber());
				bopDetail.setTaxClearanceCertificateNumber(dto.getTaxClearanceCertificateNumber());
				bopDetail.setCompanyRegistrationNumber(dto.getCompanyRegistrationNumber());
				bopDetail.setBopCatInfo(bopCatInfo);
				bopDetail.setCreditLeg(dto.isCreditLeg());
 
			}
			return bopDetail;
		} catch (Exception ex) {
			throw new AssemblerException(
					"Failed to assemble BopDetail  entity Object");
		}
	}

	/**
	 * This methods generates an entity object of {@link MBOP_BOPCatInfo} from BOPCatInfoDTO Object
	 * 
	 * @param BOPCatInfoDTO
	 *            dto
	 * @return MBOP_BOPCatInfo
	 * @throws AssemblerException
	 */
	public static MBOP_BOPCatInfo convertToEntity(BOPCatInfoDTO dto)
			throws AssemblerException {

		// A null DTO returns null. The amount is mandatory, the third party is delegated, and
		// import details are converted only when present.
		MBOP_BOPCatInfo bopCatInfo = null;
		try {
			if (dto != null) {
				bopCatInfo = new MBOP_BOPCatInfo();
				bopCatInfo.setCannotCategoriseReasonInfo(dto.getReasonInfo());
				// The category amount is mandatory; "250.00" is kept as 250.00 with scale 2.
				bopCatInfo.setAmount(new BigDecimal(dto.getAmount()));
				bopCatInfo.setAuthDealerCode(dto.getAuthDealerCode());
				bopCatInfo.setBOPCategory(dto.getBOPCategory());
				bopCatInfo.setAuthDealerInternalAuthNumber(dto
						.getAuthDealerInternalAuthNumber());
				bopCatInfo.setSarbAuthApplicationNumber(dto.getSarbAuthApplicationNumber());
				bopCatInfo.setAuthDealerInternalAuthNumberDate(dto.getAuthDealerInternalAuthNumberDate());	
				bopCatInfo.setSarbAuthReferenceNumber(dto.getSarbAuthReferenceNumber());
				bopCatInfo.setLocationCountryDescription(dto.getLocationCountryDescription());
				bopCatInfo.setLocationCountryCode(dto.getLocationCountryCode());
				bopCatInfo.setSubject(dto.getSubject());
				bopCatInfo.setDescription(dto.getDescription());
				bopCatInfo.setStrateReferenceNumber(dto.getStrateReferenceNumber());
				// Calls the ThirdPartyDTO overload. A null third party yields null.
				bopCatInfo.setThirdParty(convertToEntity(dto.getThirdPartyDTO()));
				bopCatInfo.setMoneyTransferAgentIndicator(dto.getMoneyTransferAgentIndicator());
				bopCatInfo.setLetterOfUnderTaking(dto.getLetterOfUnderTaking());
				bopCatInfo.setReverseBopCode(dto.getReverseBopCode());
				bopCatInfo.setReverseAmount(dto.getReverseAmount());
				bopCatInfo.setReverseTransactionReferenceNumber(dto.getReverseTransactionReferenceNumber());
				bopCatInfo.setReverseSequenceNumber(dto.getReverseSequenceNumber());

				 // The import detail list is set only when the DTO list is non-null and non-empty;
				 // otherwise the entity's list is left as the entity itself initialises it.
				 if(null != dto.getImportDetailDTOList() && dto.getImportDetailDTOList().size() >0)
				 {
					 ArrayList<ImportDetail> importDetailList = new ArrayList<ImportDetail>();
					 // The unchecked cast trusts the DTO list to hold ImportDetailDTO elements; a
					 // null element converts to null and is added as a null entry.
					 for (ImportDetailDTO importDetailDTO : (List<ImportDetailDTO>) dto.getImportDetailDTOList()) {
					 importDetailList.add(convertToEntity(importDetailDTO));
					 }
					 bopCatInfo.setImportDetailList(importDetailList);
				 }
			}
			return bopCatInfo;
		} catch (Exception ex) {
			throw new AssemblerException(
					"Failed to assemble BOP CategoryInfo Entity  Object");
		}

	}
	
	/**
	 * Builds the third-party entity from a DTO and returns null for a null DTO. It declares no
	 * checked exception and has no catch, so any runtime failure propagates to the category
	 * converter's catch.
	 */
	private static ThirdPartyEntity convertToEntity(ThirdPartyDTO dto)
	{
		ThirdPartyEntity thirdPartyEntity = null;
		if(null != dto)
		{
			thirdPartyEntity = new ThirdPartyEntity();
			
			// Contact, postal, street and tax fields are copied for both third-party types before
			// the type-specific branch.
			thirdPartyEntity.setContactName(dto.getContactName());
			thirdPartyEntity.setContactSurname(dto.getContactSurname());
			thirdPartyEntity.setCustomsClientNumber(dto.getCustomsClientNumber());
			thirdPartyEntity.setEmailAddress(dto.getEmailAddress());
			thirdPartyEntity.setFaxNumber(dto.getFaxNumber());
			thirdPartyEntity.setTelephoneNumber(dto.getTelephoneNumber());

			
			thirdPartyEntity.setPostalAddressCity(dto.getPostalAddressCity());
			thirdPartyEntity.setPostalAddressLine1(dto.getPostalAddressLine1());
			thirdPartyEntity.setPostalAddressLine2(dto.getPostalAddressLine2());
			thirdPartyEntity.setPostalAddressPostalCode(dto.getPostalAddressPostalCode());
			thirdPartyEntity.setPostalAddressProvince(dto.getPostalAddressProvince());
			thirdPartyEntity.setPostalAddressSuburb(dto.getPostalAddressSuburb());
			
			thirdPartyEntity.setStreetAddressCity(dto.getStreetAddressCity());
			thirdPartyEntity.setStreetAddressLine1(dto.getStreetAddressLine1());
			thirdPartyEntity.setStreetAddressLine2(dto.getStreetAddressLine2());
			thirdPartyEntity.setStreetAddressPostalCode(dto.getStreetAddressPostalCode());
			thirdPartyEntity.setStreetAddressProvince(dto.getStreetAddressProvince());
			thirdPartyEntity.setStreetAddressSuburb(dto.getStreetAddressSuburb());
			
			thirdPartyEntity.setTaxNumber(dto.getTaxNumber());
			thirdPartyEntity.setVatNumber(dto.getVatNumber());
			
			// The type is decided by the individual surname alone. Any non-blank surname means
			// INDIVIDUAL, and a blank or missing one means LEGAL_ENTITY, even if legal-entity
			// fields are empty.
			if(null != dto.getIndividualSurname() && dto.getIndividualSurname().trim().length() > 0)
			{
				thirdPartyEntity.setThirdPartyType(ThirdPartyTypeEnum.INDIVIDUAL);
				thirdPartyEntity.setName(dto.getIndividualName());
				thirdPartyEntity.setSurname(dto.getIndividualSurname());
				thirdPartyEntity.setGender(dto.getIndividualGender());
				thirdPartyEntity.setPassPortCountryCode(dto.getIndividualPassPortCountry());
				thirdPartyEntity.setIdNumber(dto.getIndividualDNumber());
				thirdPartyEntity.setDateOfBirth(dto.getIndividualDateOfBirth());
				thirdPartyEntity.setPassPortNumber(dto.getIndividualPassPortNumber());
				thirdPartyEntity.setTemporalResidencePermit(dto.getIndividualTemporalResidencePermit());
			}
			else
			{
				// In the legal-entity branch no individual fields are set, and the shared name
				// field holds the legal entity name instead of a person's name.
				thirdPartyEntity.setThirdPartyType(ThirdPartyTypeEnum.LEGAL_ENTITY);
				thirdPartyEntity.setRegistrationNumber(dto.getLegalEntityRegistrationNumber());
				thirdPartyEntity.setName(dto.getLegalEntityName());
			}			 
		}
		
		return thirdPartyEntity;
	}
	/**
	 * This methods generates an entity object of {@link MBOP_ZARDeal} from ZARDealDTO Object
	 * 
	 * @param ZARDealDTO
	 *            dto
	 * @return MBOP_ZARDeal
	 * @throws AssemblerException
	 */
	public static MBOP_ZARDeal convertToEntity(ZARDealDTO dto)
			throws AssemblerException {
		// Mirrors the CFC converter: BOP details are stamped with deal-level identity values,
		// scalar fields are parsed, and beneficiary details are attached. Failures end in an
		// AssemblerException with the ZAR message.
		MBOP_ZARDeal zarDeal = null;
		try {
			if (dto != null) {
				// Transpose BOP Details
				String customsClientNumber = dto.getCustomsClientNumber();
				String taxNumber = dto.getTaxNumber(); 
				String vatNumber = dto.getVatNumber(); 
				String taxClearanceCertificateReference = dto.getTaxClearanceCertificateReference();
				String companyRegistrationNumber = dto.getCompanyRegistrationNumber();
				ArrayList<BopDetailDTO> bopDetailDTOs = ( ArrayList<BopDetailDTO>) dto.getTransactionBOPDetails();
				ArrayList<MBOP_BopDetail> bopDetailEntities = new ArrayList<MBOP_BopDetail>();
				// As in the CFC converter, the deal-level identity values overwrite whatever each
				// BOP detail DTO carried.
				for (BopDetailDTO bopDetailDTO : bopDetailDTOs) {
					MBOP_BopDetail bopDetailEntity = convertToEntity(bopDetailDTO);
					bopDetailEntity.setCustomsClientNumber(customsClientNumber);
					bopDetailEntity.setTaxNumber(taxNumber);
					bopDetailEntity.setVatNumber(vatNumber);
					bopDetailEntity.setTaxClearanceCertificateNumber(taxClearanceCertificateReference);
					bopDetailEntity.setCompanyRegistrationNumber(companyRegistrationNumber);

					bopDetailEntities.add(bopDetailEntity);
				}

				zarDeal = new MBOP_ZARDeal();
				zarDeal.setCustIbt(dto.getCustIbt());
				zarDeal.setChargeInd(dto.getChangeInd());
				zarDeal.setRec_corr_addr1(dto.getRec_corr_addr1());
				zarDeal.setRec_corr_addr2(dto.getRec_corr_addr2());
				zarDeal.setRec_corr_addr3(dto.getRec_corr_addr3());
				zarDeal.setRec_corr_addr4(dto.getRec_corr_addr4());
				zarDeal.setTranRefNo(dto.getTranRefNo());
				zarDeal.setPrefIbc(dto.getPrefIbc());
				zarDeal.setApplicantType(dto.getApplicantType());
				zarDeal.setForAgent(dto.getForAgent());
				zarDeal.setCustResCode(dto.getCustResCode());
				zarDeal.setChargeInd(dto.getChargeInd());
				zarDeal.setAdvalPerc(dto.getAdvalPerc());
				zarDeal.setChargeIbt(dto.getChargeIbt());
				zarDeal.setChargeAccType(dto.getChargeAccType());
				zarDeal.setChargeAcc(dto.getChargeAcc());
				zarDeal.setRegBirthDate(dto.getRegBirthDate());
				zarDeal.setGeogArea(dto.getGeogArea());
				zarDeal.setMarketCode(dto.getMarketCode());
				zarDeal.setCommision(dto.getCommision());
				zarDeal.setPopIBT(dto.getPopIBT());
				// The limit amount is mandatory for ZAR deals and is parsed before any other
				// numeric field.
				zarDeal.setLimitAmount(new BigDecimal(dto.getLimitAmount()));
				zarDeal.setMessageId(dto.getMessageId());
				zarDeal.setDealNumber(new BigInteger(dto.getDealNumber()));
				zarDeal.setFinanceCurrencyCode(dto.getFinanceCurrencyCode());
				// Unlike the CFC converter, sequence number, record number and accumulated release
				// level are parsed unconditionally here, so null or blank values abort the ZAR
				// conversion.
				zarDeal.setSequenceNumber(new Integer(dto.getSequenceNumber()));
				zarDeal.setRecordNo(new Integer(dto.getRecordNo()));
				zarDeal.setValueDate(dto.getValueDate());
				zarDeal.setCaptureDate(dto.getCaptureDate());
				zarDeal.setDealStatusCode(dto.getDealStatusCode());
				zarDeal.setDealStatusDesc(dto.getDealStatusDesc());
				zarDeal.setFinanceAmount(new BigDecimal(dto.getFinanceAmount()));
				zarDeal.setErrorDescription(dto.getErrorDescription());
				zarDeal.setIbcBranchNumber(dto.getIbcBranchNumber());
				zarDeal.setFinanceAmount(new BigDecimal(dto.getFinanceAmount()));
				zarDeal.setAccumulatedReleaseLevel(new Integer(dto.getAccumulatedReleaseLevel()));
				zarDeal.setResidencyStatusIndicator(dto.getResidencyStatusIndicator());
				zarDeal.setDealInstructionId(dto.getDealnstructionId());
				zarDeal.setCaptureUserLevel(dto.getCaptureUserLevel());
				zarDeal.setUserId(dto.getUserId());
				zarDeal.setOperatorId(dto.getOperatorId());
				zarDeal.setModify(dto.isModify());
				zarDeal.setDetails_of_payment(dto.getDetails_of_payment());
				zarDeal.setBank_to_Bank_Info(dto.getBank_to_Bank_Info());
				zarDeal.setUniqueDealId(dto.getUniqueDealId());
				zarDeal.setAccountNumber(new BigInteger(dto.getAccountNumber()));
				zarDeal.setBranchNumber(new Integer(dto.getBranchNumber()));
				zarDeal.setStatementReference(dto.getStatementReference());
				zarDeal.setCustomerName(dto.getCustomerName());
				zarDeal.setApplicantName(dto.getApplicantName());
				zarDeal.setApplicantSurname(dto.getApplicantSurname());
				zarDeal.setCustomerAddr1(dto.getCustomerAddr1());
				zarDeal.setCustomerAddr2(dto.getCustomerAddr2());
				zarDeal.setCustomerAddr3(dto.getCustomerAddr3());
				zarDeal.setCustomerPost(dto.getCustomerPost());
				zarDeal.setRetrieve(dto.isRetrieve());
				zarDeal.setPartOfBatch(dto.isPartOfBatch());
				// Same guard as in the CFC conversion: a null or empty batch number leaves it unset.
				if(null != dto.getBatchNumber() && !dto.getBatchNumber().equals("")){zarDeal.setBatchNumber(new Integer(dto.getBatchNumber()));};

				zarDeal.setBopDetailsChanged(dto.isBopDetailsChanged());
				// The excon reference comes from the ZAR DTO's own reference getter, not from the
				// one the CFC converter reads.
				zarDeal.setExconrefNumber(dto.getExconRefNo());
				zarDeal.setExconDate(dto.getExconApplicationDate());
				zarDeal.setAuthorisedDealer(dto.getAuthDealerCode());
				zarDeal.setExconComplianceType(dto.getExconComplianceType());
				zarDeal.setComplianceRequired(dto.getComplianceRequired());
				zarDeal.setTimeStamp(dto.getTimeStamp());

				zarDeal.setReasonForCredit(dto.getReasonForCredit());
				zarDeal.setAutoRate(dto.getAutoRate());
				
				// Transpose Beneficiary Details
				MBOP_ZAR_CFCBeneficiaryDetails beneficiaryDetails = convertoEntity(dto);
				
				// Beneficiary details are built after the deal fields here, but a failure still
				// ends in the same ZAR AssemblerException.
				zarDeal.setBeneficiaryDetails(beneficiaryDetails);
				zarDeal.setTransactionBOPDetails(bopDetailEntities);
			}
			return zarDeal;
		} catch (Exception ex) {
			throw new AssemblerException(
					"Failed to assemble  ZARDeal Entity Object");
		}
	}

	/**
	 * This methods generates an entity object of {@link MBOP_Batch} from BatchDTO Object
	 * 
	 * @param BatchDTO
	 *            dto
	 * @return MBOP_Batch
	 * @throws AssemblerException
	 */

	public static MBOP_Batch convertToEntity(BatchDTO dto)
			throws AssemblerException {
		// Converts the batch fields, then each deal with the CFC or ZAR overload, then header and
		// trailer. Any failure in a deal surfaces with the Batch message.
		MBOP_Batch batch = null;
		// A raw list lets the same collection hold either CFC or ZAR deal entities, depending on
		// the batch type.
		ArrayList dealList = new ArrayList<>();  
		
		try {
			if (dto != null) {
				batch = new MBOP_Batch();
				batch.setBatchNumber(dto.getBatchNumber());
				batch.setFinanceAmount(new BigDecimal(dto.getFinanceAmount()));
				batch.setFinanceCurrency(dto.getFinanceCurrency());
				batch.setPaymentStatus(dto.getPaymentStatus());
				batch.setMessageId(dto.getMessageId());

				// The batch flag decides how the deal list is cast. A list holding the other DTO
				// type fails with a ClassCastException during iteration, which ends in the catch.
				if (dto.isCfcBatch()) {
					ArrayList<CFCDealDTO> cfcDeals = (ArrayList<CFCDealDTO>) dto.getDeals();
					for (CFCDealDTO cfcDealDto : cfcDeals) { 
						dealList.add(convertToEntity(cfcDealDto));
					}
					batch.setDeals(dealList);
				}
				else
				{
					ArrayList<ZARDealDTO> zarDeals = (ArrayList<ZARDealDTO>) dto.getDeals();
					for (ZARDealDTO zardealDO : zarDeals) {
						dealList.add(convertToEntity(zardealDO));
					}
					batch.setDeals(dealList);
				}
					batch.setDeals(dealList);

			}
			// Header and trailer are converted after the deals; a null header or trailer DTO gives
			// a null header or trailer on the batch.
			MBOP_BatchHeader header = convertToEntity(dto.getHeader());
			MBOP_BatchTrailer trailer = convertToEntity(dto.getTrailer()); 
			batch.setTrailer(trailer);
			
			batch.setHeader(header);
			return batch;
		}
		catch (Exception ex) {
			throw new AssemblerException("Failed to assemble Batch Entity Object");
		}
	}

	/**
	 * This methods generates an entity object of {@link MBOP_BatchHeader} from HeaderDTO Object
	 * 
	 * @param HeaderDTO
	 *            dto
	 * @return MBOP_BatchHeader
	 * @throws AssemblerException
	 */

	public static MBOP_BatchHeader convertToEntity(HeaderDTO dto)
			throws AssemblerException {
		// A null DTO returns null. Otherwise the five header fields are copied without any
		// parsing.
		MBOP_BatchHeader header = null;
		try {
			if (dto != null) {
				header = new MBOP_BatchHeader();
				header.setDescription(dto.getDescription());
				header.setFileVersion(dto.getFileVersion());
				header.setRecordType(dto.getRecordType());
				header.setSubSystemType(dto.getSubSystemType());
				header.setValueDate(dto.getValueDate());
			}
			return header;
		} catch (Exception ex) {
			throw new AssemblerException(
					"Failed to assemble BatchHeader Entity Object");
		}
	}

	/**
	 * This methods generates an entity object of {@link MBOP_BatchTrailer} from TrailerDTO Object
	 * 
	 * @param TrailerDTO
	 *            dto
	 * @return MBOP_BatchTrailer
	 * @throws AssemblerException
	 */

	public static MBOP_BatchTrailer convertToEntity(TrailerDTO dto)
			throws AssemblerException {
		// A null DTO returns null. The three amount totals must parse as BigDecimal, while the
		// record counts and record type are copied as given.
		MBOP_BatchTrailer trailer = null;
		try {
			if (dto != null) {
				trailer = new MBOP_BatchTrailer();
				trailer.setBeneficiaryAmountTotal(new BigDecimal(dto.getBeneficiaryAmountTotal()));
				trailer.setBopAmountTotal(new BigDecimal(dto.getBopAmountTotal()));
				trailer.setNetAmount(new BigDecimal(dto.getNetAmount()));
				trailer.setNumberOfBOPTransactions((dto.getNumberOfBOPTransactions()));
				trailer.setNumberOfContraRecords((dto.getNumberOfContraRecords()));
				trailer.setNumberofRecords((dto.getNumberofRecords()));
				trailer.setRecordType((dto.getRecordType()));
			}
			return trailer;
		} catch (Exception ex) {
			throw new AssemblerException(
					"Failed to assemble BatchTrailer Entity Object");
		}
	}
	
	/**
	 * This method converts the date formats (xml - xsd date type) to business online format. e.g  2016-02-13 to 20160213
	 * 
	 * @param String dateString
	 * @return String dateString
	 * @throws IllegalArgumentException
	 */
	public static String getBusinessOnlineDateFormat(String dateString ) throws IllegalArgumentException {
 
		// Conversion happens only when the trimmed length is exactly 10. Characters at positions 4
		// and 7 are dropped without being checked, so "2016-02-13" and "2016/02/13" both become
		// "20160213".
		if(null != dateString && dateString.trim().length() ==10 ) {
			
			String yyyy = dateString.substring(0, 4);
			String mm = dateString.substring(5, 7);
			String dd = dateString.substring(8, 10);
			
			String id = yyyy + mm + dd;

			try {
				// The parse checks only that the joined text is numeric. Eight digits never exceed
				// the int range, so valid dates always pass. Input like "abcd-ef-gh" prints a
				// stack trace and is returned unchanged.
				Integer.parseInt(id);
				dateString = id;
				
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}
		}
		
		// A null input returns "", so callers such as the loan tenor mapping receive a string
		// rather than null.
		if(null == dateString)
		{
			dateString = "";
		}

		return dateString;
	}
}
