/*
 * Turns a parsed CFC import file into MBOP deal objects on the inherited batch. The file has a 002
 * record per deal, 003 BOP records nested under each 002, 004 import records nested under each
 * 003, and a 005 trailer. The public constructor first fills the inherited dataRecordList,
 * structureList and types with the field layouts and nesting, then builds the batch header from
 * the first stored record. populateObject walks the stored records in order and reads each field
 * by position. It checks each deal with validDeal and then the whole batch against the trailer
 * with isValidBatch. It returns the batch on success, a String for errors it finds itself, or null
 * after a validation method has already reported through SBException.showError.
 */
package za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ImportDetail;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BOPCatInfo;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BatchHeader;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BatchTrailer;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BopDetail;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZAR_CFCBeneficiaryDetails;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyEntity;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyTypeEnum;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm_dialogs.BOPDetails;
import za.co.quabero.icm_dialogs.ICMDlgBenSelection;
import za.co.quabero.icm_util.SBDate;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.importFlow.CounterListener;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.util.DataObject;
import za.co.quabero.util.SBException;
import za.co.quabero.validation.Validation;

public class CFCFileVersion0204 extends CFCFileVersion {

	/**
	 * Collects the layouts built by setFileStructure: slot 0 is the record-code-to-field-list map,
	 * slot 1 the nesting structures and slot 2 the record codes; slot 3 is not filled in this
	 * class.
	 */
	Object[] versionInfo = new Object[4];
	
	/**
	 * Only allocates empty containers for the inherited layout fields, sized by
	 * NUMBER_OF_RECORD_TYPES. setFileStructure must run afterwards, because types is allocated
	 * here but its slots stay null until then.
	 */
	protected CFCFileVersion0204() throws ClassNotFoundException {
		super(4);
		dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);
		structureList = new ArrayList();
		types = new String[NUMBER_OF_RECORD_TYPES];
	}
	

	/**
	 * Order matters: this() allocates the containers, setFileStructure fills them, and only then
	 * does setupHeader read the first stored record of iv into the batch header.
	 */
	public CFCFileVersion0204(ImportedValues iv) throws ClassNotFoundException {
		this();
		setFileStructure();
		setupHeader(iv);
	}
	/**
	 * Defines the ordered list of fixed-width fields for each record code, and how the codes nest.
	 * Item order in each list is the order in which populateObject reads fields by index.
	 * Inserting, removing or reordering an item here shifts every later read there. types needs at
	 * least four slots or the assignments below throw ArrayIndexOutOfBoundsException.
	 */
	protected void setFileStructure() throws ClassNotFoundException {
		
		types[0] = "002";
		types[1] = "003";
		types[2] = "004";
		types[3] = "005";
		
		List headerList = new ArrayList();
		List bopList = new ArrayList();
		List importList = new ArrayList();
		List trailerList = new ArrayList();
		
		// Layout of a 002 deal record, 39 items in all. populateObject steps over UnusedField,
		// ITSFrontLineCode and the three SBSA fields without storing them, but they must stay here
		// to keep later positions aligned.
		headerList.add(new ImportDataItem("RecType", Integer.class, 3, true, "002"));
		headerList.add(new ImportDataItem("ActionDate", Date.class, 8));
		headerList.add(new ImportDataItem("AccountNo", BigInteger.class, 13, true));
		headerList.add(new ImportDataItem("BranchNo", Integer.class, 8));
		headerList.add(new ImportDataItem("FinanceCurrency", String.class, 3, true));
		headerList.add(new ImportDataItem("FinanceAmount", BigDecimal.class, 16, 2));
		headerList.add(new ImportDataItem("StatementRef", String.class, 70, true, true));
		headerList.add(new ImportDataItem("BankToBankInfo", String.class, 210));
		headerList.add(new ImportDataItem("RegistrationNumber", String.class, 30));
		headerList.add(new ImportDataItem("TaxNumber", String.class, 30));
		headerList.add(new ImportDataItem("VatNumber", String.class, 20));
		headerList.add(new ImportDataItem("ComplianceType", String.class, 15));
		headerList.add(new ImportDataItem("AuthDealer", String.class, 3));
		headerList.add(new ImportDataItem("authDealerInternalAuthNumberOrSarbAuthApplicationNumber", String.class, 15));
		headerList.add(new ImportDataItem("sarbAuthReferenceNumber", String.class, 15));
		headerList.add(new ImportDataItem("authDealerInternalAuthNumberDate", Date.class, 10));
		headerList.add(new ImportDataItem("SpotCoverNo", String.class, 10, false));
		headerList.add(new ImportDataItem("FECNo", Integer.class, 10, false));
		headerList.add(new ImportDataItem("FECInfo", String.class, 75, false));
		headerList.add(new ImportDataItem("UnusedField", String.class, 1, false, true));
		headerList.add(new ImportDataItem("ITSFrontLineCode", String.class, 4, false, true));
		headerList.add(new ImportDataItem("Autorate", String.class, 1));
		headerList.add(new ImportDataItem("BeneficiaryCode", String.class, 16, true));
		headerList.add(new ImportDataItem("BeneficiaryAmount", BigDecimal.class, 16, true, 2));
		headerList.add(new ImportDataItem("EntityorIndividualCode", String.class, 1, false));
		headerList.add(new ImportDataItem("BeneficiaryAccount", String.class, 35, false));
		headerList.add(new ImportDataItem("BeneficiaryCurrency", String.class, 3, false));
		headerList.add(new ImportDataItem("BeneficiaryName", String.class, 50, false));
		headerList.add(new ImportDataItem("BeneficiarySurname", String.class, 35, false));
		headerList.add(new ImportDataItem("BeneficiaryGender", String.class, 1));
		headerList.add(new ImportDataItem("BeneficiaryCity", String.class, 35));
		headerList.add(new ImportDataItem("BeneficiaryState", String.class, 35));
		headerList.add(new ImportDataItem("BeneficiaryZipCode", String.class, 10));
		headerList.add(new ImportDataItem("PassportNumber", String.class, 20));
		headerList.add(new ImportDataItem("PassportCountry", String.class, 2));
		headerList.add(new ImportDataItem("SBSAPensionIndicator", String.class, 1));
		headerList.add(new ImportDataItem("SBSAChargeAccountIBT", String.class, 6));
		headerList.add(new ImportDataItem("SBSAChargeAccountNumber", String.class, 16));
		headerList.add(new ImportDataItem("PaymentDetails", String.class, 75, false, true));
		
		// Layout of a 003 BOP record. populateObject consumes these in exactly this order,
		// including the split of the third party into individual, legal-entity, common, street,
		// postal and contact groups.
		bopList.add(new ImportDataItem("RecType", Integer.class, 3, true, "003"));
		bopList.add(new ImportDataItem("BOPCategoryCode", String.class, 3));
		bopList.add(new ImportDataItem("BOPSubCategory", Integer.class, 2));
		bopList.add(new ImportDataItem("BOPAmount", BigDecimal.class, 16, 2, true));
		bopList.add(new ImportDataItem("LocationCountryCode", String.class, 2, true));
		bopList.add(new ImportDataItem("AuthDealerCode", String.class, 3, false, true));
		bopList.add(new ImportDataItem("authDealerInternalAuthNumberOrSarbAuthApplicationNumber", String.class, 15));
		bopList.add(new ImportDataItem("sarbAuthReferenceNumber", String.class, 15));
		bopList.add(new ImportDataItem("authDealerInternalAuthNumberDate", Date.class, 10));
		bopList.add(new ImportDataItem("CustomsClientNumber", String.class, 15));
		bopList.add(new ImportDataItem("TaxClearanceCertificate", String.class, 30));
		bopList.add(new ImportDataItem("CannotCategorise", String.class, 100));
		bopList.add(new ImportDataItem("Subject", String.class, 30));
		bopList.add(new ImportDataItem("Description", String.class, 100));
		bopList.add(new ImportDataItem("LoanReferenceNumber", String.class, 20, false, true));
		bopList.add(new ImportDataItem("loanTenor", String.class, 10));
		bopList.add(new ImportDataItem("LoanInterestRate", String.class, 25));
		bopList.add(new ImportDataItem("StrateRefNumber", String.class, 30));
		bopList.add(new ImportDataItem("IndividualThirdPartyName", String.class, 35));
		bopList.add(new ImportDataItem("IndividualThirdPartySurname", String.class, 35));
		bopList.add(new ImportDataItem("IndividualThirdPartyGender", String.class, 1));
		bopList.add(new ImportDataItem("IndividualThirdPartyIDNumber", String.class, 20));
		bopList.add(new ImportDataItem("IndividualThirdPartyDateOfBirth", Date.class, 10));
		bopList.add(new ImportDataItem("IndividualThirdPartyTempResPermitNumber", String.class, 20));
		bopList.add(new ImportDataItem("IndividualThirdPartyPassportNumber", String.class, 20));
		bopList.add(new ImportDataItem("IndividualThirdPartyPassportCountry", String.class, 2));
		bopList.add(new ImportDataItem("LegalEntityThirdPartyName", String.class, 50));
		bopList.add(new ImportDataItem("LegalEntityThirdPartyRegistrationNumber", String.class, 30));
		bopList.add(new ImportDataItem("ThirdPartyCustomsClientNumber", String.class, 15));
		bopList.add(new ImportDataItem("ThirdPartyTaxNumber", String.class, 20));
		bopList.add(new ImportDataItem("ThirdPartyVatNumber", String.class, 20));
		bopList.add(new ImportDataItem("ThirdPartyAddressLine1", String.class, 70));
		bopList.add(new ImportDataItem("ThirdPartyAddressLinr2", String.class, 70));
		bopList.add(new ImportDataItem("ThirdPartySuburb", String.class, 35));
		bopList.add(new ImportDataItem("ThirdPartyStreetCity", String.class, 35));
		bopList.add(new ImportDataItem("ThirdPartyStreetProvince", String.class, 35));
		bopList.add(new ImportDataItem("ThirdPartyStreetPostalCode", String.class, 10));
		bopList.add(new ImportDataItem("ThirdPartyPostalAddressLine1", String.class, 70));
		bopList.add(new ImportDataItem("ThirdPartyPostalAddressLinr2", String.class, 70));
		bopList.add(new ImportDataItem("ThirdPartyPostalSuburb", String.class, 35));
		bopList.add(new ImportDataItem("ThirdPartyPostalCity", String.class, 35));
		bopList.add(new ImportDataItem("ThirdPartyPostalProvince", String.class, 35));
		bopList.add(new ImportDataItem("ThirdPartyPostalPostalCode", String.class, 10));
		bopList.add(new ImportDataItem("ThirdPartyContactSurname", String.class, 35));
		bopList.add(new ImportDataItem("ThirdPartyContactName", String.class, 35));
		bopList.add(new ImportDataItem("ThirdPartyEmail", String.class, 120));
		bopList.add(new ImportDataItem("ThirdPartyFax", String.class, 15));
		bopList.add(new ImportDataItem("ThirdPartyTelephone", String.class, 15));
		
		// Layout of a 004 import record. Each one becomes one ImportDetail under its parent BOP
		// record.
		importList.add(new ImportDataItem("RecType", Integer.class, 3, true,"004"));
		importList.add(new ImportDataItem("BOPImportAmount", BigDecimal.class, 16, 2));
		importList.add(new ImportDataItem("ImportControlNumber", String.class, 35));
		importList.add(new ImportDataItem("TransportDocumentNumber", String.class, 35));
		
		// Layout of the 005 trailer. Its three counts and three amounts are what isValidBatch
		// compares against totals recomputed from the deals.
		trailerList.add(new ImportDataItem("RecType", Integer.class, 3, true, "005"));
		trailerList.add(new ImportDataItem("NumberOfBOPTransactions", Integer.class, 15, true));
		trailerList.add(new ImportDataItem("ContraOrBeneficiaryRecordCount", Integer.class, 15, true));
		trailerList.add(new ImportDataItem("TotalBOPandContraRecordCount", Integer.class, 15, true));
		trailerList.add(new ImportDataItem("TotalBeneficiaryRecordAmount", BigDecimal.class, 16, 2));
		trailerList.add(new ImportDataItem("TotalBOPAmount", BigDecimal.class, 16, 2));
		trailerList.add(new ImportDataItem("BatchNetAmount", BigDecimal.class, 16, 2));
		
		// Keys are the same record codes placed in types, so a lookup by the code read from a
		// record finds its field list.
		dataRecordList.put("002", headerList);
		dataRecordList.put("003", bopList);
		dataRecordList.put("004", importList);
		dataRecordList.put("005", trailerList);
	
		// Replaces the list allocated by the constructor, so any entries added earlier are
		// dropped.
		structureList = new ArrayList();
		
		RecordTypeStructure beneficiaryStructure = new RecordTypeStructure("002");
		RecordTypeStructure bopStructure = new RecordTypeStructure("003");
		RecordTypeStructure importStructure = new RecordTypeStructure("004");
		RecordTypeStructure trailerStructure = new RecordTypeStructure("005");
		
		// A 002 record owns its 003 records, and each 003 owns its 004 records; populateObject
		// reaches these through getDataObjectList. The trailer is a top-level sibling, so it sits
		// among the stored records next to the 002 records.
		beneficiaryStructure.addSubRecordStructure(bopStructure);
		bopStructure.addSubRecordStructure(importStructure);
		structureList.add(beneficiaryStructure);
		structureList.add(trailerStructure);
		
		versionInfo[0] = dataRecordList;
		versionInfo[1] = structureList;
		versionInfo[2] = types;
		
	}

	/**
	 * Each record's fields arrive as Strings in layout order and are consumed with a running
	 * index, so every cast and increment must line up with setFileStructure. Results: a String
	 * with the first problem this method detects itself; null if validDeal or isValidBatch
	 * rejected the data after reporting it; otherwise the batch, flagged as CFC.
	 */
	public Object populateObject( CounterListener counter) {
		
		int count = 0;
		ArrayList deals = new ArrayList();
		Iterator<DataObject> headerItr = impValues.getStoredRecords().iterator();
	
		
		// Action, excon, auth-number and loan dates are all read as yyyyMMdd. Text that does not
		// parse makes sdf.parse throw, and the outer catch turns that into a "File import error"
		// message.
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("yyyyMMdd");
		
		// Any exception inside this block ends the import with the exception message. That
		// includes ParseException, NumberFormatException from the numeric constructors,
		// ClassCastException, index errors, and null values hitting trim or toUpperCase.
		try {
			while (headerItr.hasNext()) {
	
				DataObject dataItem = headerItr.next();
	
				ArrayList theList = dataItem.getFields();
				
				// env is the field index. Position 0 is always the record code, and it is read
				// before the type is known, so each branch below starts at 1.
				int env = 0;
				String recordType = (String) theList.get(env++);
				
				// A deal object is created for every stored record, but only 002 records fill it
				// and add it to deals.
				MBOP_CFCDeal deal = new MBOP_CFCDeal();
				
				
				if (recordType.equals("002")) {
					
						// do the deal record
						count++;
						
						// Empty or non-numeric text in the account, branch or amount fields throws
						// here and aborts the whole import through the catch.
						deal.setValueDate(sdf.parse((String) theList.get(env++)));
						deal.setAccountNumber(new BigInteger((String) theList.get(env++)));
						deal.setBranchNumber(new Integer((String) theList.get(env++)));
						deal.setFinanceCurrencyCode((String) theList.get(env++));
						deal.setFinanceAmount(new BigDecimal((String) theList.get(env++)));
						deal.setStatementReference((String) theList.get(env++));
						// Bank-to-bank info is trimmed and upper-cased before it is stored and
						// checked, so the option lookup compares the upper-case form. An empty
						// value skips the check entirely.
						deal.setBank_to_Bank_Info(((String) theList.get(env++)).trim().toUpperCase());
						if ((deal.getBank_to_Bank_Info().length() > 0) && (false == isValidBankToBankInfo(deal.getBank_to_Bank_Info()))) {
							return "Invalid value for Bank To Bank Info: " + deal.getBank_to_Bank_Info();
						}
						deal.setCompanyRegistrationNumber((String) theList.get(env++));
						deal.setTaxNumber((String) theList.get(env++));
						deal.setVatNumber((String) theList.get(env++));
						deal.setExconComplianceType((String) theList.get(env++));
						
						MBOP_ZAR_CFCBeneficiaryDetails benDetails = new MBOP_ZAR_CFCBeneficiaryDetails();
						
						deal.setAuthorisedDealer((String) theList.get(env++));
						deal.setAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber((String) theList.get(env++));
						deal.setSarbAuthReferenceNumber((String) theList.get(env++));
						
						// The excon date is optional: it is parsed only when non-empty and is
						// otherwise left unset. validDeal rejects an unset date only when the
						// compliance type is EXCON_APPROVAL.
						String exconDateStr = (String) theList.get(env++);
						if (null != exconDateStr && false == exconDateStr.equals("")) {
							deal.setExconDate(sdf.parse(exconDateStr));
						}
						
						// The spot cover and FEC fields belong to the beneficiary details rather
						// than the deal. FECNo is declared as Integer in the layout but is stored
						// here as its String.
						benDetails.setSpotCoverNumber((String) theList.get(env++));
						benDetails.setFecNumber((String) theList.get(env++));
						benDetails.setFECInfo((String) theList.get(env++));
						
						// Unused fields: UnusedField and ITSFrontLineCode
						env++;
						// Both increments are needed so that the next read lands on Autorate
						// rather than on a skipped field.
						env++;
						
						deal.setAutoRate((String) theList.get(env++));
						
						benDetails.setBeneficiaryCode((String) theList.get(env++));
						// The beneficiary amount must be a decimal string. It feeds both the
						// beneficiary total and the net amount in isValidBatch.
						benDetails.setPaymentAmount(new BigDecimal((String) theList.get(env++)));
						// This is the EntityorIndividualCode field; validDeal later accepts only
						// "E" or "I", compared case-sensitively.
						benDetails.setBeneficiaryType((String) theList.get(env++));
						benDetails.setBeneficiaryBankersAccount((String) theList.get(env++));
						benDetails.setLimitCurrency((String) theList.get(env++));
						benDetails.setBeneficiaryName((String) theList.get(env++));
						benDetails.setBeneficiarySurname((String) theList.get(env++));
						benDetails.setBeneficiaryGender((String) theList.get(env++));
						benDetails.setBeneficiaryCity((String) theList.get(env++));
						benDetails.setBeneficiaryState((String) theList.get(env++));
						benDetails.setBeneficiaryZipOrPostalCode((String) theList.get(env++));
						benDetails.setBeneficiaryPassportNumber((String) theList.get(env++));
						benDetails.setBeneficiaryPassportCountry((String) theList.get(env++));
						benDetails.setBeneficiaryPassportCountry(benDetails.getBeneficiaryPassportCountry().toUpperCase());

						// Skipped: pension indicator, charge account IBT and charge account number
						theList.get(env++);
						theList.get(env++);
						theList.get(env++);
						
						// PaymentDetails is the last 002 field; once it is read, env is 39, the
						// size of headerList.
						deal.setDetails_of_payment((String) theList.get(env++));
						
						// The deal's nested 003 records are turned into one MBOP_BopDetail each,
						// in file order.
						List list = dataItem.getDataObjectList();
						Iterator co = list.iterator();
						ArrayList bopDetails = new ArrayList();

						while (co.hasNext()) {
							DataObject bopItem = (DataObject) co.next();
							ArrayList bopList = bopItem.getFields();
							// bop is the field index within one BOP record, again starting after
							// the record code.
							int bop = 0;
							String type = (String) bopList.get(bop++);
							MBOP_BopDetail details = new MBOP_BopDetail();
							MBOP_BOPCatInfo catInfo = new MBOP_BOPCatInfo();
							ThirdPartyEntity ent = new ThirdPartyEntity();

							if (type.equals("003")) {
							
								String category = (String) bopList.get(bop++);
								String subCategoryStr = (String) bopList.get(bop++);
								// Defaults to 0, which means "no sub-category".
								int subCategoryVal = 0;
								
								// A blank or non-numeric sub-category leaves subCategoryVal at 0
								// instead of aborting the import.
								try {
									subCategoryVal = Integer.parseInt(subCategoryStr.trim());
								} catch (NumberFormatException e) {
									// do nothing here
								}
								
								// The category code is built from the sub-category: category "101"
								// with sub-category "1" gives "101-01", with "12" gives "101-12",
								// and with "00", blank or "x" gives just "101". validDeal's
								// category lists depend on this exact form.
								if (subCategoryVal > 0) {
									String subCategory = subCategoryVal + "";
									if (subCategory.length() < 2) {
										subCategory = "0" + subCategory; 
									}
									catInfo.setBOPCategory(category + "-" + subCategory);
								}
								else {
									catInfo.setBOPCategory(category);	
								}
								
								// The BOP amount is summed by isValidBatch into the BOP total and
								// the net amount.
								catInfo.setAmount(new BigDecimal( (String) bopList.get(bop++)));
								catInfo.setLocationCountryCode((String) bopList.get(bop++));
								catInfo.setLocationCountryCode(catInfo.getLocationCountryCode().toUpperCase());
								catInfo.setAuthDealerCode((String) bopList.get(bop++));
									
								// The auth number is held in a local until the date has been read,
								// because its setter needs to know whether a date was supplied.
								String fileValue = (String) bopList.get(bop++);
								catInfo.setSarbAuthReferenceNumber((String) bopList.get(bop++));
								String adldnDateStr = (String) bopList.get(bop++);
								
								// The second argument is true only when the trimmed date is
								// non-empty. The checks below read the number back through the
								// getter rather than using fileValue.
								catInfo.setAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber(fileValue, (null != adldnDateStr && adldnDateStr.trim().length() > 0));
								if (null != adldnDateStr && false == adldnDateStr.equals("")) {
									catInfo.setAuthDealerInternalAuthNumberDate(sdf.parse(adldnDateStr));
								} 
								
								// With non-null inputs, the checks up to the format test leave two
								// valid shapes. Either the auth number, dealer code, date and SARB
								// reference are all blank, or the auth number and dealer code are
								// given with exactly one of the date or the SARB reference. The
								// first failure returns its message.
								if	((null != catInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber()) 
										&& (catInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber().trim().length() > 0)) {

									if (null != adldnDateStr && adldnDateStr.trim().length() == 0) {
										// 'Authorised Dealer Internal Auth No Date' and 'sarbAuthReferenceNumber' cannot both be empty if 'authDealerInternalAuthNumberOrSarbAuthApplicationNumber' has a value
										if ((null != catInfo.getSarbAuthReferenceNumber()) && (catInfo.getSarbAuthReferenceNumber().trim().length() == 0)) {
											return "Either 'AD Internal Auth No. Date' or 'SARB Ref No.' must be entered if an 'AD Internal Auth No./SARB Auth Application No.' is entered.";
										}
									}
								}
								
								// An auth number requires a dealer code. Conversely, the else
								// branch rejects a dealer code given without an auth number,
								// including when the getter returns null.
								if	(	(null != catInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber()) 
											&& 
											(catInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber().trim().length() > 0)
										&&
											((null == catInfo.getAuthDealerCode())
										|| 
										 	(catInfo.getAuthDealerCode().trim().length() == 0))
									) {
									return "Authorised Dealer Code must be entered if an 'AD Internal Auth No./SARB Auth Application No.' is entered.";
								}
								else {
									if ((null == catInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber())
											|| 
										(catInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber().trim().length() == 0)) {

										if (null != catInfo.getAuthDealerCode() && catInfo.getAuthDealerCode().trim().length() > 0) {
											return "An 'AD Internal Auth No./SARB Auth Application No.' is required if an Authorised Dealer Code is entered.";
										}
									}
								}
								
								// These two rules apply only when the getter returns a blank,
								// non-null value. A date or SARB reference must then not appear
								// without a number.
								if (null != catInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber()) {
									if (catInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber().trim().length() == 0) {
										if ((null != adldnDateStr) && (adldnDateStr.trim().length() > 0)) {
											return "An 'AD Internal Auth No.' must be entered if an 'AD Internal Auth No. Date' has been entered.";
										}

										if ((null != catInfo.getSarbAuthReferenceNumber()) && (catInfo.getSarbAuthReferenceNumber().trim().length() > 0)) {
											return "'SARB Auth Application No.' must be entered if a 'SARB Ref No.' has been entered.";
										}
									}
								}
								
								// The date and the SARB reference are mutually exclusive;
								// supplying both is an error even when an auth number is present.
								if ((null != catInfo.getSarbAuthReferenceNumber()) && (catInfo.getSarbAuthReferenceNumber().trim().length() > 0) && (null != adldnDateStr) && (adldnDateStr.trim().length() > 0)) {
									return "Entering both 'AD Internal Auth No. Date' and 'SARB Ref No.' is not allowed.";
								}
								
								// The SARB reference format rule and its message both come from
								// BOPDetails. The offending value is quoted in front of that
								// message.
								if ((null != catInfo.getSarbAuthReferenceNumber()) && (catInfo.getSarbAuthReferenceNumber().trim().length() > 0) && (false == BOPDetails.isValidSarbAuthReferenceNumberFormat(catInfo.getSarbAuthReferenceNumber()))) {
									return "'" + catInfo.getSarbAuthReferenceNumber() + "': " + BOPDetails.getInvalidSarbAuthReferenceNumberFormatErrorMessage();
								}
								
								details.setCustomsClientNumber((String) bopList.get(bop++));
								details.setTaxClearanceCertificateNumber((String) bopList.get(bop++));
								catInfo.setCannotCategoriseReasonInfo((String) bopList.get(bop++));
								// The subject is upper-cased, so "ihq123" in the file becomes
								// "IHQ123". validDeal's case-sensitive IHQ test therefore still
								// recognises it.
								catInfo.setSubject(((String) bopList.get(bop++)).toUpperCase());
								catInfo.setDescription((String) bopList.get(bop++));
								details.setLoanReference((String) bopList.get(bop++));
								details.setLoanTenor((String) bopList.get(bop++));	
								
								// A loan tenor may be blank, "ON DEMAND" in any case, or exactly 8
								// digits (CCYYMMDD) that isFutureDate accepts. Anything else, such
								// as a hyphenated date or one with letters, returns the format
								// message.
								String loanTenorStr = details.getLoanTenor().trim();
								if (loanTenorStr.length() > 0) {
									if (false == "ON DEMAND".equalsIgnoreCase(loanTenorStr)) {
										String msg = "Invalid format for Loan Tenor [" + loanTenorStr + "]. Expected format: CCYYMMDD or ON DEMAND";
										if (loanTenorStr.length() == 8) {
											if (isNumericValue(loanTenorStr)) {
												if (loanTenorStr.trim().length() > 0) {
													// isFutureDate also returns false when the system
													// date cannot be read or is not numeric, and that
													// case is reported here as a past date.
													if (false == isFutureDate(loanTenorStr.trim())) {
														return "Loan Tenor date is in the past"; 									
													}
												}
											}
											else {
												return msg;
											}
										}
										else {
											return msg;	
										}
									}
								}
								
								// The interest rate is stored upper-cased as free text; it is not
								// parsed as a number.
								details.setLoanInterestRate(((String) bopList.get(bop++)).toUpperCase());
								catInfo.setStrateReferenceNumber((String) bopList.get(bop++));
								
								// All third-party fields are read into locals in layout order
								// first, so every position is consumed whichever entity type is
								// chosen below.
								String fname = (String) bopList.get(bop++);
								String sname = (String) bopList.get(bop++);
								String gender = (String) bopList.get(bop++);
								String idNumber = (String) bopList.get(bop++);
								String dob = (String) bopList.get(bop++);
								String trpNumber = (String) bopList.get(bop++);
								String passNumber = (String) bopList.get(bop++);
								String passCountry = (String) bopList.get(bop++);
								passCountry = passCountry.toUpperCase();
								
								String legalName = (String) bopList.get(bop++);
								String registration = (String) bopList.get(bop++);
								
								String cusClient = (String) bopList.get(bop++);
								String taxNumber = (String) bopList.get(bop++);
								String vatNumber = (String) bopList.get(bop++);
								
								String alone = (String) bopList.get(bop++);
								String lone = (String) bopList.get(bop++);
								String suburb = (String) bopList.get(bop++);
								String city = (String) bopList.get(bop++);
								String province = (String) bopList.get(bop++);
								String postNumber = (String) bopList.get(bop++);
								
								String poAlone = (String) bopList.get(bop++);
								String poLone = (String) bopList.get(bop++);
								String poSuburb = (String) bopList.get(bop++);
								String poCity = (String) bopList.get(bop++);
								String poProvince = (String) bopList.get(bop++);
								String poPostPlace = (String) bopList.get(bop++);
								
								String cnSurname = (String) bopList.get(bop++);
								String cnName = (String) bopList.get(bop++);
								String emailAdd = (String) bopList.get(bop++);
								String faxNumber = (String) bopList.get(bop++);
								String teleNumber = (String) bopList.get(bop++);
								
									
								// The third party is an individual only when name, surname and
								// gender are all non-empty. Otherwise the legal-entity name and
								// registration are used and the individual fields are dropped. For
								// example, a name and surname with a blank gender yields a legal
								// entity, even if its legal name is empty.
								if (fname == null || fname.equals("") || sname == null || sname.equals("") || gender == null || gender.equals("")) {
									ent.setName(legalName);  
									ent.setRegistrationNumber(registration);
									ent.setThirdPartyType(ThirdPartyTypeEnum.LEGAL_ENTITY);
										
									// setCommonFields also attaches ent to catInfo, so both
									// branches rely on this call for the third party to be kept.
									setCommonFields(catInfo, ent, cusClient, taxNumber, vatNumber,
												alone, lone, suburb, city, province, postNumber,
												poAlone, poLone, poSuburb, poCity, poProvince, poPostPlace,
												cnName, cnSurname, emailAdd, faxNumber, teleNumber);
							
								} else {
										ent.setName(fname);
										ent.setSurname(sname);
										ent.setGender(gender);
										ent.setIdNumber(idNumber);
										ent.setDateOfBirth(dob);
										ent.setTemporalResidencePermit(trpNumber);
										ent.setPassPortNumber(passNumber);
										ent.setPassPortCountryCode(passCountry);
										ent.setThirdPartyType(ThirdPartyTypeEnum.INDIVIDUAL);
										
										setCommonFields(catInfo, ent, cusClient, taxNumber, vatNumber,
												alone, lone, suburb, city, province, postNumber,
												poAlone, poLone, poSuburb, poCity, poProvince, poPostPlace,
												cnName, cnSurname, emailAdd, faxNumber, teleNumber);
								}
	
								List l = bopItem.getDataObjectList();
								Iterator cf = l.iterator();
								ArrayList importDetails = new ArrayList();
								// Sequence numbers are per BOP record, restarting for each one.
								int impSeq = 0;
								
								while (cf.hasNext()) {
									DataObject dataObj = (DataObject) cf.next();
									ArrayList importList = dataObj.getFields();
									int impO = 0;
									String impType = (String) importList.get(impO++);
									ImportDetail impDetail = new ImportDetail();
									
									if (impType.equals("004")) {
										// The pre-increment makes the first 004 record "1", the
										// next "2", and so on, stored as strings.
										impDetail.setSequenceNumber(++impSeq + "");
										impDetail.setAmount(new BigDecimal((String) importList.get(impO++)));				
										impDetail.setImportControlNumber((String) importList.get(impO++));
										impDetail.setTransportDocumentNumber((String) importList.get(impO++));
									}					
									 importDetails.add(impDetail);
								}								
							
								// The import list is attached even when empty, so a BOP record
								// without 004 children gets an empty list.
								catInfo.setImportDetailList(importDetails);
							}					
							details.setBopCatInfo(catInfo);	
							bopDetails.add(details);				
						}
					
					// The details must be attached before validDeal runs, because it reads the
					// beneficiary type and the BOP list from the deal.
					deal.setBeneficiaryDetails(benDetails);
					deal.setTransactionBOPDetails(bopDetails);
					// Returning null stops processing at the first invalid deal; deals already
					// collected are not put on the batch.
					if (validDeal(deal) == false) {
						// message gets displayed in the called method
						return null;
					}
															
					deals.add(deal);
				}
	
				// Trailer fields are read from env, which is still 1 here because the 002 branch
				// was not taken.
				if (recordType.equals("005")) {
					
					MBOP_BatchTrailer trailer = new MBOP_BatchTrailer();
					
					// Integer.parseInt throws for values above 2147483647, even though the fields
					// are 15 wide, and that aborts the import through the catch.
					int bopTransactions = Integer.parseInt((String) theList.get(env++));
					int numberOfContraRecords = Integer.parseInt((String) theList.get(env++));
					int totalRecords = Integer.parseInt((String) theList.get(env++));
					
					// new BigDecimal keeps the scale written in the file. That matters because
					// isValidBatch compares amounts with equals.
					BigDecimal beneficiaryTotal = new BigDecimal((String) theList.get(env++));
					BigDecimal bopTotal = new BigDecimal((String) theList.get(env++));
					BigDecimal batchNet = new BigDecimal((String) theList.get(env++));
					
					trailer.setNumberOfBOPTransactions(bopTransactions);
					trailer.setNumberOfContraRecords(numberOfContraRecords);
					trailer.setNumberofRecords(totalRecords);
					trailer.setBeneficiaryAmountTotal(beneficiaryTotal);
					trailer.setBopAmountTotal(bopTotal);
					trailer.setNetAmount(batchNet);
					
					// If more than one 005 record appears, each one replaces the previous trailer.
					batch.setTrailer(trailer);
	
				}
			}
			// The deals are stored only after every record has been read, and isValidBatch reads
			// them back from the batch.
			batch.setDeals(deals);
		} catch (Exception e) {
			e.printStackTrace();
			return "File import error : " + e.getMessage();		
		}
	
		// This runs after the try, so it validates the deals and trailer set above. The CFC flag
		// is set only when the batch is valid.
		if (isValidBatch() == false) {
			// message gets displayed in the called method
			return null;
		} else {
			batch.setCfcBatch(true);
		}
		
		return batch;
	}

	/**
	 * Copies the tax, address and contact fields shared by individual and legal-entity third
	 * parties onto ent, then attaches ent to catInfo.
	 */
	private void setCommonFields(MBOP_BOPCatInfo catInfo, ThirdPartyEntity ent, String cusClient, String taxNumber, String vatNumber, String alone, String lone,
			String suburb, String city, String province, String postNumber, String poAlone, String poLone,
			String poSuburb, String poCity, String poProvince, String poPostPlace, String cnName, String cnSurname,
			String emailAdd, String faxNumber, String teleNumber) {
		ent.setCustomsClientNumber(cusClient);
		ent.setTaxNumber(taxNumber);
		
		ent.setVatNumber(vatNumber);
		
		ent.setStreetAddressLine1(alone);
		ent.setStreetAddressLine2(lone);
		ent.setStreetAddressSuburb(suburb);
		ent.setStreetAddressCity(city);
		ent.setStreetAddressProvince(province);
		ent.setStreetAddressPostalCode(postNumber);
		
		ent.setPostalAddressLine1(poAlone);
		ent.setPostalAddressLine2(poLone);
		ent.setPostalAddressSuburb(poSuburb);
		ent.setPostalAddressCity(poCity);
		ent.setPostalAddressProvince(poProvince);
		ent.setPostalAddressPostalCode(poPostPlace);
	
		ent.setContactName(cnName);
		ent.setContactSurname(cnSurname);
		ent.setEmailAddress(emailAdd);
		ent.setFaxNumber(faxNumber);		
		ent.setTelephoneNumber(teleNumber);
		
		// This is the only place where the third party is linked to its BOP category info.
		catInfo.setThirdParty(ent);
		
	}

	/**
	 * Runs the deal-level checks in order. On the first failure it reports through
	 * SBException.showError and returns false, which populateObject turns into a null result.
	 */
	private boolean validDeal(MBOP_CFCDeal deal) {
		// The finance currency must be exactly three characters and is not trimmed: "USD" passes,
		// "US" fails. A null value throws, and populateObject's catch reports it.
		if (deal.getFinanceCurrencyCode().length() != 3) {
			SBException.showError("Record  error:  Invalid Finance Code supplied  with value :"
							+ deal.getFinanceCurrencyCode());
			return false;
		}
		
		// The outer condition holds for any value, so the inner test decides. Only "E" or "I"
		// passes, case-sensitively, so "e" is rejected.
		if (deal.getBeneficiaryDetails().getBeneficiaryType().equals("E") == false
				|| deal.getBeneficiaryDetails().getBeneficiaryType().equals("I") == false) {
			
			if (deal.getBeneficiaryDetails().getBeneficiaryType().equals("E") == false
					&& deal.getBeneficiaryDetails().getBeneficiaryType().equals("I") == false) {
				SBException.showError("Record  error:  Invalid Beneficiary type supplied   with value :"
								+ deal.getBeneficiaryDetails().getBeneficiaryType());
				return false;
			}
		}
		
		// A non-blank auth number is parsed untrimmed with Long.parseLong. It must therefore be an
		// optionally signed integer within long range with no surrounding spaces: "12345" passes,
		// "12A45" fails.
		if ((deal.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber()) != null 
				&& (deal.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber().trim().length() > 0)) {
			try {
				Long.parseLong( deal.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber());
				
			} catch (NumberFormatException e) {
				SBException.showError("Record  error: Excon Reference Number must be numeric when supplied");
				return false;
			}
		}
		
		// For compliance type EXCON_APPROVAL, matched case-insensitively, the excon date, auth
		// number and authorised dealer code are all required.
		if (deal.getExconComplianceType() != null) {
			if (deal.getExconComplianceType().equalsIgnoreCase("EXCON_APPROVAL")) {
				if (deal.getExconDate() == null) {
					SBException.showError("Record  error:  Excon Compliance Date must be supplied if Excon Reference Number is : EXCON_APPROVAL");
					return false;
				}
				if( deal.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber() == null 
					|| deal.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber().trim().length() == 0) {					
					SBException.showError("Record  error:  Excon Reference Number must be supplied if Excon Compliance Type is: EXCON_APPROVAL");
					return false;
				}
				if (deal.getAuthorisedDealer()==null || deal.getAuthorisedDealer().trim().length() == 0) {
					SBException.showError("Record  error:  Authorised Dealer Code  must be supplied if Excon Compliance Type is : EXCON_APPROVAL");
					return false;
				}
			}
		}
		
		String bopCategory;
		String adhocSubject;
		String adhocDescription;
		int size = deal.getTransactionBOPDetails().size();
		// Checks each BOP detail in turn. Details whose category is null or empty skip every check
		// below.
		for (int i = 0; i < size; i++) {
			MBOP_BopDetail boPdETAIL = (MBOP_BopDetail) deal.getTransactionBOPDetails().get(i);
			bopCategory = boPdETAIL.getBopCatInfo().getBOPCategory();
			boPdETAIL.getBopCatInfo().getBOPCategory();
			adhocSubject = boPdETAIL.getBopCatInfo().getSubject();
			adhocDescription = boPdETAIL.getBopCatInfo().getDescription();
			
			if (null != bopCategory && false == bopCategory.isEmpty()) {
				
				// A description is allowed only when a subject is also present.
				if ((null == adhocSubject) || (adhocSubject.isEmpty())) {
					if (null != adhocDescription && false == adhocDescription.isEmpty()) {
						SBException.showError(" Description will only be completed if Subject is used");
						return false;
					}
				}
				
				// For 101-01, 109-01 and 110, a subject, if given, must be "ZAMBIAN GRAIN" in any
				// case.
				if (((bopCategory.equals("101-01")) || (bopCategory.equals("109-01")) || (bopCategory.equals("110")))) {
					if ((null != adhocSubject) && (false == adhocSubject.isEmpty())) {
						if (false == adhocSubject.equalsIgnoreCase("ZAMBIAN GRAIN")) {
							SBException.showError("Invalid BOP Adhoc Subject and Adhoc Description supplied for BOP Category");
							return false;
						}
					}
				}
				
				// For 512-01, 512-07 and 513, a subject, if given, must be YES, NO or
				// INVALIDIDNUMBER in any case, or must start with "IHQ". The IHQ form is checked
				// further below.
				if (((bopCategory.equals("512-01")) || (bopCategory.equals("512-07")) || (bopCategory.equals("513")))) {
					if ((null != adhocSubject) && (false == adhocSubject.isEmpty())) {
						if ((false == adhocSubject.equalsIgnoreCase("YES")) && (false == adhocSubject.equalsIgnoreCase("NO")) && (false == adhocSubject.equalsIgnoreCase("INVALIDIDNUMBER"))) {
							if (false == adhocSubject.startsWith("IHQ")) {
								SBException.showError("Invalid BOP Adhoc Subject supplied for BOP Category");
								return false;
							}
						}
					}
				}
				
				// For the listed categories, the subject and description must not both be empty.
				// For every other category they must not both be filled: category "401" with a
				// subject and a description fails, while "401" with only a subject passes.
				if (((bopCategory.equals("101-01")) || (bopCategory.equals("109-01")) || (bopCategory.equals("110"))
						|| bopCategory.equals("512-01") || bopCategory.equals("512-02") || bopCategory.equals("512-03") || bopCategory.equals("512-04") || bopCategory.equals("512-05") || bopCategory.equals("512-06") || bopCategory.equals("512-07")
						|| bopCategory.equals("511-01") || bopCategory.equals("511-02") || bopCategory.equals("511-03") || bopCategory.equals("511-04") || bopCategory.equals("511-05") || bopCategory.equals("511-06") || bopCategory.equals("511-07")
						|| bopCategory.equals("513")) ) {
					if ((null == adhocSubject) || (adhocSubject.isEmpty())) {
						if ((null == adhocDescription) || (adhocDescription.isEmpty())) {
							SBException.showError("BOP Adhoc Subject and Adhoc Description is required for this BOP Category");
							return false;
						}
					}
				} else {
					if ((null != adhocSubject) && (false == adhocSubject.isEmpty())) {
						if ((null != adhocDescription) && (false == adhocDescription.isEmpty())) {
							SBException.showError("BOP Adhoc Subject and Adhoc Description must be empty for this BOP Category");
							return false;
						}
					}
				}
				
				// A subject starting with "IHQ" must have exactly three digits after it: "IHQ123"
				// passes, while "IHQ12", "IHQ1234", "IHQ12A" and a bare "IHQ" (which leaves res
				// empty) fail.
				if ((null != adhocSubject) && (false == adhocSubject.isEmpty())) {
					if (adhocSubject.startsWith("IHQ")) {
						String res = "";
						if (adhocSubject.length() > 3) {
							res = adhocSubject.substring(3, adhocSubject.length());
						}
						
						if (res.length() != 3) {
							SBException.showError("If value IHQ is populated, it must be followed by three numeric values");
							return false;						
						}
						else {
							char[] resArr = res.toCharArray();
							for (char c : resArr) {
								if (Character.isDigit(c) == false) {
									SBException.showError("If value IHQ is populated, it must be followed by three numeric values");
									return false;									
								}
							}
						}
					}
				}
			}
		}
		// Reached only when every check above passed for the deal and for all of its BOP details.
		return true;
	}

	/**
	 * Recomputes counts and amounts from batch.getDeals() and compares them with the trailer. The
	 * first mismatch is reported and returns false. Example: two deals paying 100.00 and 50.00,
	 * with BOP amounts 100.00 for the first and 30.00 and 20.00 for the second. That gives contra
	 * 2, BOP 3, record total 5, beneficiary total 150.00, BOP total 150.00 and net 300.00.
	 */
	private boolean isValidBatch() {
	
		int bopCount = 0;
		int contraCount = 0;
		BigDecimal bopAmntTotal = new BigDecimal("0");
		BigDecimal benDetailAmntTotal = new BigDecimal("0");
		BigDecimal newAmnt = new BigDecimal("0");
		int size = batch.getDeals().size();
		// Each deal, that is each 002 record, counts as one contra record; 004 import records are
		// not counted anywhere.
		contraCount = size;
		Iterator<MBOP_CFCDeal> ico = ((List<MBOP_CFCDeal>) (List) batch.getDeals()).iterator();
		MBOP_CFCDeal deal;
		Iterator<MBOP_BopDetail> en;
		
        while (ico.hasNext()) {
        	deal = ico.next();
			benDetailAmntTotal = benDetailAmntTotal.add(deal.getBeneficiaryDetails().getPaymentAmount());
			// The net amount is the sum of every beneficiary amount plus every BOP amount.
			newAmnt = newAmnt.add(deal.getBeneficiaryDetails().getPaymentAmount());
        	en = ((List<MBOP_BopDetail>) (List) deal.getTransactionBOPDetails()).iterator();
        	while (en.hasNext()) {
        		MBOP_BopDetail det = en.next();

                bopAmntTotal = bopAmntTotal.add(det.getBopCatInfo().getAmount());
				newAmnt = newAmnt.add(det.getBopCatInfo().getAmount());
        		bopCount++;
        	}        	
        }
        
		MBOP_BatchTrailer tr = batch.getTrailer();
				
		int totalRecordCount = contraCount + bopCount;		

		// The checks run in a fixed order: BOP count, total records, contra count, net amount,
		// beneficiary total, BOP total.
		if (tr.getNumberOfBOPTransactions() != bopCount) {
			SBException.showError("Trailer error:  BOP count does not match value supplied in file  trailer");
			return false;
		}

		if (tr.getNumberofRecords() != totalRecordCount) {
			SBException.showError("Trailer error:  Record Count does not match with file trailer");
			return false;
		}

		if (tr.getNumberOfContraRecords() != contraCount) {
			SBException.showError("Trailer error:  Contra count does not match value supplied file trailer");
			return false;
		}

		// BigDecimal.equals also compares scale, so "300.0" in the trailer does not match a
		// computed 300.00. The file's amounts must carry matching decimal places.
		if (tr.getNetAmount().equals(newAmnt) == false) {
			SBException.showError("Trailer error:  Net Amount does not match value supplied in file  trailer");
			return false;
		}
		
		if (tr.getBeneficiaryAmountTotal().equals(benDetailAmntTotal) == false) {
			SBException.showError("Trailer error: Beneficiary amount does not match value supplied in file trailer");
			return false;
		}

		if (tr.getBopAmountTotal().equals(bopAmntTotal) == false) {
			SBException.showError("Trailer error: BOP Detail Amount does not match value supplied in file  trailer ");
			return false;
		}			
		
 		return true;
	}

	/**
	 * Builds the batch header from the first stored record only. That record's fields 0 to 4 are
	 * used as record type, sub-system, a yyyyMMdd date, description and file version.
	 */
	void setupHeader(ImportedValues iv) {
		
		Iterator recJob = iv.getStoredRecords().iterator();
		
		SimpleDateFormat sdf = new SimpleDateFormat();
		// This pattern is used only for the default description below; the value date is split by
		// hand instead.
		sdf.applyPattern( "yyyy-MM-dd");
		Date now = new Date();
		
		// Only the first stored record holds the header
		if (recJob.hasNext()) {

			DataObject dataItem =   (DataObject) recJob.next();
		
			ArrayList theList = dataItem.getFields();
			int irec = 0;
			String type = (String) theList.get(irec++);
			String sub = (String) theList.get(irec++);
			String dater = (String)theList.get(irec++);
			     
			String desc = (String) theList.get(irec++);
			String version = (String) theList.get(irec++);
			
			// The first eight characters are split into year, month and day. A shorter string or
			// non-digits throw a runtime exception that is not caught here, so it propagates out
			// of the constructor.
			int year = Integer.valueOf(dater.substring(0,4));
			int month = Integer.valueOf(dater.substring(4,6));
			int day = Integer.valueOf(dater.substring(6,8));
			SBDate date = new SBDate(year,month,day);
							
		
			MBOP_BatchHeader hp= new MBOP_BatchHeader();
	    	hp.setRecordType(type);
	    	hp.setSubSystemType(sub);
	    	hp.setValueDate(date.getDate());
	    	// A blank description is replaced with today's date as yyyy-MM-dd, followed by "  :"
	    	// and the current operator id.
	    	if (desc==null || desc.trim().equals("")) {
	    		desc = sdf.format(now) + "  :" + SBUser.getOperID();
	    	}
	    	hp.setDescription(desc);
	    	hp.setFileVersion(version);
	 
	    	
	    	batch.setHeader(hp);
	 
		}

	}
	
	/**
	 * Returns true only when Validation.matchesRegularExpression returns 0 for the digits-only
	 * pattern. Any exception from that call counts as not numeric.
	 */
	private boolean isNumericValue(String strVal) {
		try {
			if (Validation.matchesRegularExpression(strVal, "[0-9]*") == 0) {
				return true;
			}
		}
		catch (Exception e) {
			
		}
		return false;
	}

	/**
	 * Returns true when the value is blank, when the options vector is null, or when fetching the
	 * options throws (after the stack trace is printed). Otherwise it returns true only if the
	 * vector contains exactly this string.
	 */
	private boolean isValidBankToBankInfo(String bankToBankInfoValue) {
		boolean ret = true;
		Vector bankToBankOptionsVector;
		try {
			bankToBankOptionsVector = ICMDlgBenSelection.getBankToBankOptionsVector();
			if ((null != bankToBankInfoValue) && (bankToBankInfoValue.trim().length() > 0)) {
				if (null != bankToBankOptionsVector) {
					ret = bankToBankOptionsVector.contains(bankToBankInfoValue);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Compares the system date from SBOracleDates with the given string as whole numbers. The
	 * result is only meaningful when both use the same digit layout, such as CCYYMMDD. Non-numeric
	 * input or any exception yields false.
	 */
	private boolean isFutureDate(String dateAsString) {
		String sysDate;
		boolean ret = false;
		try {
			new SBOracleDates();
			sysDate = SBOracleDates.getSystemsDate();
			if ((isNumericValue(sysDate)) && (isNumericValue(dateAsString))) {
				// Uses <=, so a date equal to the system date counts as future.
				if (Long.parseLong(sysDate) <= Long.parseLong(dateAsString)) {
					ret = true;
				}
			}			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return ret;	
	}
}
