package za.co.quabero.icm_export;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.export.Exportable;
import za.co.quabero.export.MultiDataSetLoadable;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.InvalidFieldValue;
import za.co.quabero.importFlow.InvalidFileStructure;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.orb.SBData;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public class CFCPaymentsExportInfo extends Exportable implements
		MultiDataSetLoadable {

	/**
	 * Must equal the number of record layouts and type codes that createStructure builds.
	 */
	public static final int NUMBER_OF_RECORD_TYPES = 4;

	private ArrayList structureList = new ArrayList();

	private HashMap dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);

	private String types[] = new String[NUMBER_OF_RECORD_TYPES];

	private ArrayList record;

	/**
	 * Holds the 004 records gathered from later data sets until fillWithData adds them.
	 */
	ArrayList bopDetailsList = new ArrayList();

	private String strSignonUserId = new String();
	
	private String strSignonUserName = new String();
	
	private String strOperid = new String();
	
	private String strCaptureDate = new String();

	private String strCaptureTime = new String();
	
	private String strDealNumber = new String();
	
	private String strISNNumber = new String();
	
	private String strValueDate = new String();
	
	private String strStatusDescription = new String();
	
	private String strTransactionReferenceNumber = new String();
	
	private String strStatementRef = new String();
	
	private String strBranchNumber = new String();
	
	private String strCustomerNumber = new String();
	
	private String strFinanceCurrency = new String();
	
	private String strFinanceAmount = new String();
	
	private String strPaymentCurrency = new String();

	private String strPaymentAmount = new String();
	
	private String strDetailsOfPaymentLine1 = new String();

	private String strDetailsOfPaymentLine2 = new String();
	
	private String strDetailsOfPaymentLine3 = new String();
	
	private String strDetailsOfPaymentLine4 = new String();
	
	private String strSpotCoverNo = new String();
	
	private String strFecNo = new String();
	
	private String strFecFreeFormatInfo = new String();
	
	private String strInstrCurrToFinCurrRate = new String();

	private String strBeneficiaryNumber = new String();

	private String strBeneficiaryName = new String();
	
	private String strBeneficiaryAccount = new String();

	private String strBeneficiaryAddr1 = new String();
	
	private String strBeneficiaryAddr2 = new String();

	private String strBeneficiaryCharges = new String();

	private String strDestinationSwiftAddress = new String();

	private String strBeneficiaryBankersAccount = new String();

	private String strBeneficiaryBankersName = new String();

	private String strBeneficiaryBankersBranch = new String();

	private String strBeneficiaryBankersAddr1 = new String();
	
	private String strBeneficiaryBankersAddr2 = new String();
	
	private String strSettlementBank = new String();
	
	private String strDebitDealNo = new String();
	
	private String strBOPSeqNo = new String();
	
	private String strBOPCat = new String();

	private String strBOPAmt = new String();

	private String strBOPOtherInfo = new String();

	private String strBOPAdc = new String();

	private String strBOPExcon = new String();

	private String strApprovalDate = new String();

	private String strLocCountry = new String();

	private String strImpCntrlNo = new String();

	private String strAdhocSub = new String();
	
	private String strAdhocDesc = new String();
	
	private String strTransDocnNo = new String();

	private String strConfRefNo = new String();
	
	private String strIVSEntrySeq = new String();

	private String strBOPLoanRef  = new String();
	
	private String strBOPLoanCurr  = new String();
	
	private String strBOPLoanAmt  = new String();
	

	public CFCPaymentsExportInfo() throws CallProcessingException {

	}

	/**
	 * Builds four fixed record layouts, 001 to 004, keyed by their type code. Each item gives a
	 * name, type and width, and the first item of each layout fixes the record type value. The
	 * order of items must match the order addValue is called in for that record.
	 */
	protected ImportedValues createStructure() throws ClassNotFoundException {
		// Each code is used as both the key in dataRecordList and the name of its
		// RecordTypeStructure, so the four must stay the same.
		types[0] = "001";
		types[1] = "002";
		types[2] = "003";
		types[3] = "004";
		
		ArrayList listData_001 = new ArrayList();
		ArrayList listData_002 = new ArrayList();
		ArrayList listData_003 = new ArrayList();
		ArrayList listData_004 = new ArrayList();

		listData_001.add(new ImportDataItem("RecType", Integer.class, 3, true,
				"001"));
		listData_001
				.add(new ImportDataItem("UserID", String.class, 10));
		listData_001.add(new ImportDataItem("UserName", String.class, 50));
		listData_001.add(new ImportDataItem("OperatorID", String.class, 10));
		listData_001.add(new ImportDataItem("DateLastChanged", String.class, 10));
		listData_001.add(new ImportDataItem("TimeLastChanged", String.class, 10));
		listData_001.add(new ImportDataItem("DealNo", String.class, 10));
		listData_001.add(new ImportDataItem("IsnNo", Integer.class, 10));
		listData_001.add(new ImportDataItem("ValueDate", String.class, 10));
		listData_001.add(new ImportDataItem("Status", String.class, 50));
		listData_001.add(new ImportDataItem("TransactionRef", String.class, 120));
		listData_001.add(new ImportDataItem("StatementRef", String.class, 120));

		listData_002.add(new ImportDataItem("RecType", Integer.class, 3,
				true, "002"));
		listData_002
				.add(new ImportDataItem("BranchNo", Integer.class, 20));
		listData_002.add(new ImportDataItem("DebitAccount", BigInteger.class,
				20));
		listData_002.add(new ImportDataItem("FinCurrency", String.class, 3));
		listData_002.add(new ImportDataItem("FinAmount", BigDecimal.class, 16, 2));
		listData_002.add(new ImportDataItem("PayCurrency", String.class, 3));
		listData_002.add(new ImportDataItem("PayAmount", BigDecimal.class, 16, 2));
		listData_002.add(new ImportDataItem("PaymentDetails1", String.class, 120));
		listData_002.add(new ImportDataItem("PaymentDetails2", String.class, 120));
		listData_002.add(new ImportDataItem("PaymentDetails3", String.class, 120));
		listData_002.add(new ImportDataItem("PaymentDetails4", String.class, 120));
		listData_002.add(new ImportDataItem("SpotCNo", String.class, 50));
		listData_002.add(new ImportDataItem("FECNo", String.class, 50));
		listData_002.add(new ImportDataItem("ExchangeRateInfo", String.class, 120));
		listData_002.add(new ImportDataItem("ConversionRate", BigDecimal.class, 20));

		listData_003.add(new ImportDataItem("RecType", Integer.class, 3,
				true, "003"));
		listData_003.add(new ImportDataItem("BeneficiaryCode", String.class, 25));
		listData_003.add(new ImportDataItem("BeneficiaryName", String.class, 120));
		listData_003.add(new ImportDataItem("BenAccountNo", String.class, 50));
		listData_003.add(new ImportDataItem("BeneficiaryAdrr1", String.class, 120));
		listData_003.add(new ImportDataItem("BeneficiaryAdrr2", String.class, 120));
		listData_003.add(new ImportDataItem("BeneficiaryCharges", String.class, 50));
		listData_003.add(new ImportDataItem("DestSwiftAddr", String.class, 50));
		listData_003.add(new ImportDataItem("BenBankerAccountNo", String.class, 50));
		listData_003.add(new ImportDataItem("BankerName", String.class, 70));
		listData_003.add(new ImportDataItem("BankerBranch", String.class, 50));
		listData_003.add(new ImportDataItem("BankerAdrr1", String.class, 120));
		listData_003.add(new ImportDataItem("BankerAdrr2", String.class, 120));
		listData_003.add(new ImportDataItem("Settlement Bank", String.class, 70));
		

		listData_004.add(new ImportDataItem("RecType", Integer.class, 3, true,
				"004"));
		listData_004
				.add(new ImportDataItem("DebitDealNo", Integer.class, 6));
		listData_004.add(new ImportDataItem("BOPSeqNo", Integer.class, 3));
		listData_004.add(new ImportDataItem("BOPCategory", Integer.class, 3));
		listData_004.add(new ImportDataItem("BOPAmount", BigDecimal.class, 15, 2));
		listData_004.add(new ImportDataItem("BOPOtherInfo", String.class, 100));
		listData_004.add(new ImportDataItem("BOPAdc", String.class, 3));
		listData_004.add(new ImportDataItem("BOPExcon", String.class, 8));
		listData_004.add(new ImportDataItem("BOPExconDate", String.class, 8));
		listData_004.add(new ImportDataItem("LocationCountry", String.class, 2));
		listData_004.add(new ImportDataItem("ImportCntrlNo", String.class, 35));
		listData_004.add(new ImportDataItem("AdHocSub", String.class, 30));
		listData_004.add(new ImportDataItem("AdHocDesc", String.class, 100));
		listData_004.add(new ImportDataItem("TransportDocNo", String.class, 35));
		listData_004.add(new ImportDataItem("ConfRefNo", String.class, 35));
		listData_004.add(new ImportDataItem("IvsEntrySeq", Integer.class, 20));
		listData_004.add(new ImportDataItem("LoanReference", String.class, 50));
		listData_004.add(new ImportDataItem("BOPLoanCurrency", String.class, 3));
		listData_004.add(new ImportDataItem("BOPLoanAmount", BigDecimal.class, 16, 2));
		
		dataRecordList.put("001", listData_001);
		dataRecordList.put("002", listData_002);
		dataRecordList.put("003", listData_003);
		dataRecordList.put("004", listData_004);
		
		RecordTypeStructure recType001 = new RecordTypeStructure("001");
		RecordTypeStructure recType002 = new RecordTypeStructure("002");
		RecordTypeStructure recType003 = new RecordTypeStructure("003");
		RecordTypeStructure recType004 = new RecordTypeStructure("004");
		
		structureList.add(recType001);
		structureList.add(recType002);
		structureList.add(recType003);
		structureList.add(recType004);
		
		return new ImportedValues(NUMBER_OF_RECORD_TYPES, types,
				dataRecordList, structureList);
	}

	public void loadFromSBData(SBData data) throws CallProcessingException {
		try {
			// Only the structure is built here; no fields are read from the data.
			importedValues = createStructure();
		} catch (Exception ex) {
			throw new CallProcessingException(ex.getMessage(), ex);
		}
	}

	public void extract_Match_Fields(SBData data, int dataSetIndex) {

		// In the first iteration of this method, get all the information except for
		// the BOP details	
		if (dataSetIndex == 0) {
			
			//Get username from session info
			strSignonUserName = SBUser.getUserName();
			
			//Get the value date
			strValueDate = data.nextField();
			
			//Get Deal Number
			strDealNumber = data.nextField();
			
			//Get the statement ref
			strStatementRef = data.nextField();
			
			//Get the status code but disregard
			data.nextField();
			
			//Get Status description
			strStatusDescription = data.nextField();
			
			//Get Branch number
			strBranchNumber = data.nextField();
			
			//Get customer number
			strCustomerNumber = data.nextField();
			
			//Get Finance currency 
			strFinanceCurrency = data.nextField();
			
			//Get finance amount
			strFinanceAmount = data.nextField();
			
			//Get discrepancy flag but disregard
			data.nextField();
			
			//Get user 
			strSignonUserId = data.nextField();
			
			//Get transaction ref number 
			strTransactionReferenceNumber = data.nextField();
			
			//Get date of change
			String dateTimeString = data.nextField();
			
			//Format it to date and time 
			strCaptureDate = dateTimeString.length() >= 8 ? dateTimeString.substring(0,8) : dateTimeString;
			// Assumes the date-time field has a separator at index 8: the first 8 characters
			// become the date and everything from index 9 on becomes the time; a shorter value is
			// kept as the date, with an empty time.
			strCaptureTime = dateTimeString.length() >= 9 ? dateTimeString.substring(9) : "";
			
			//Get account number - Disregard
			data.nextField();
			
			//Get customer number 
			strBeneficiaryNumber = data.nextField();
			
			//Get instr to payment amount 
			strPaymentAmount = data.nextField();
			
			//Get details of payment
			String strDetails = data.nextField();
			
			//Init details to empty strings
			strDetailsOfPaymentLine4 = "";
			// Resetting all four lines first means a shorter text never leaves lines from an
			// earlier call in place.
			strDetailsOfPaymentLine3 = "";
			strDetailsOfPaymentLine2 = "";
			strDetailsOfPaymentLine1 = "";

				//IF lenth of details is more than one line
				if (strDetails.length() > 35) {
					//Set details line 1
					strDetailsOfPaymentLine1 = strDetails.substring(0, 35);

					//IF IT IS MORE THAN TWO LINES
					if (strDetails.length() > 70) {
						//ASSIGN SECOND LINE
						strDetailsOfPaymentLine2 = strDetails.substring(35, 70);
						// Details are cut into 35-character lines, for example a 150-character
						// string gives lines of 35, 35 and 35 characters, with the last 45
						// characters in line 4; the remainder is not cut, so line 4 can be longer
						// than 35.
						if (strDetails.length() > 105){
							//4 LINES IN DETAILS
							strDetailsOfPaymentLine3 = strDetails.substring(70, 105);
							strDetailsOfPaymentLine4 = strDetails.substring(105);
						} else {
							// With 71 to 105 characters the third line takes the rest and line 4
							// stays empty.
							strDetailsOfPaymentLine3 = strDetails.substring(70);
						}
					} else {
						//ASSIGN REST TO SECOND LINE
						strDetailsOfPaymentLine2 = strDetails.substring(35);
					}
				} else {
					// ONE LINE OR LESS
					strDetailsOfPaymentLine1 = strDetails;
				}
			
			//Get spot cover no
			strSpotCoverNo = data.nextField();
			
			//Get fec ref number
			strFecNo = data.nextField();
			
			//Get instr curr - Disregard
			data.nextField();
			
			//Get finance curr
			strPaymentCurrency = data.nextField();
			
			//Get rate
			strInstrCurrToFinCurrRate = data.nextField();
			
			//Get fec free format
			strFecFreeFormatInfo = data.nextField();
			
			//Get instr curr payment amount
			data.nextField();
			
			//Get finance currency amount
			data.nextField();
			
			//Get account number
			strBeneficiaryAccount = data.nextField();
			
			//Get beneficiary name to payment amount 
			strBeneficiaryName = data.nextField();
			
			//Get benef charges
			strBeneficiaryCharges = data.nextField();
			
			//get destination swift address 
			strDestinationSwiftAddress = data.nextField();
			
			//Get Correspondent bank account No
			data.nextField();
			
			//Get beneficiary bankers account number
			strBeneficiaryBankersAccount = data.nextField();
			
			//Get beneficiary bankers name 
			strBeneficiaryBankersName = data.nextField();
			
			//Get beneficiary bankers branch 
			strBeneficiaryBankersBranch = data.nextField();
			
			//Get beneficiary bankers address line 1
			strBeneficiaryBankersAddr1 = data.nextField();
			
			//Get beneficiary bankers address line 2
			strBeneficiaryBankersAddr2 = data.nextField();
			
			//Get beneficiary address line 1
			strBeneficiaryAddr1 = data.nextField();
			
			//Get beneficiary address line 2
			strBeneficiaryAddr2 = data.nextField();
			
			//Get ISN number 
			strISNNumber = data.nextField();
			
			//Get loan ref to payment amount 
			strBOPLoanRef = data.nextField();
			
			//Get loan currency 
			strBOPLoanCurr = data.nextField();
			
			//Get loan amount 
			strBOPLoanAmt = data.nextField();
			
			//Get payment settle instr - Disregard
			data.nextField();
			
			//Get beneficiary reference - Disregard
			data.nextField();
			
			//Get beneficiary account number - Disregard
			data.nextField();
			
			//Get charge code - Disregard
			data.nextField();
			
			//Get source code - Disregard
			data.nextField();
			
			//get client ref - Disregard
			data.nextField();
			
			//Get settlement bank
			strSettlementBank = data.nextField();
			
			//Get operator ID 
			strOperid = data.nextField();
			
			//Get Other Info - Disregard
			data.nextField();
			
		} else {

			// Any later data set is read as BOP detail rows, each a pipe-delimited string that
			// becomes one type 004 record.
			Enumeration elements = data.elements();

			if (elements != null) {

				//Skip the first field
				data.nextField();

				// The loop tests the enumeration but reads through data.nextField(), so it ends
				// only when the two agree or a short row throws IndexOutOfBoundsException.
				while (elements.hasMoreElements()) {

					try {

						//Get a delimited string and break it into the individual fields 
						String[] bopFields = data.nextField().split("[|]", -1);
						// Rows need at least 15 pipe-separated parts; trailing empty fields are
						// kept, and a shorter row ends the loop at that point.
						strDebitDealNo = bopFields[0];
						strBOPSeqNo = bopFields[1];
						strBOPCat = bopFields[2];
						strBOPAmt = bopFields[3];
						strBOPOtherInfo = bopFields[4];
						strBOPAdc = bopFields[5];
						strBOPExcon = bopFields[6];
						strApprovalDate = bopFields[7];
						strLocCountry = bopFields[8];
						strImpCntrlNo = bopFields[9];
						strAdhocSub = bopFields[10];
						strAdhocDesc = bopFields[11];
						strTransDocnNo = bopFields[12];
						strConfRefNo = bopFields[13];
						strIVSEntrySeq = bopFields[14];
						
						//Create record to load 
						record = new ArrayList();

						//Load record with values
						addValue(record, "004");		//1
						addValue(record, strDebitDealNo);//2
						addValue(record, strBOPSeqNo);		//3
						addValue(record, strBOPCat);		//4
						addValue(record, strBOPAmt);		//5
						addValue(record, strBOPOtherInfo);	//6
						addValue(record, strBOPAdc);		//7
						addValue(record, strBOPExcon);		//8
						addValue(record, strApprovalDate);	//9
						addValue(record, strLocCountry);		//10
						addValue(record, strImpCntrlNo);		//11
						addValue(record, strAdhocSub);		//12
						addValue(record, strAdhocDesc); 		//13
						addValue(record, strTransDocnNo);      //14
						addValue(record, strConfRefNo);		    //15
						addValue(record, strIVSEntrySeq);	    //16
						// The loan fields come from the first data set, so every BOP record built
						// here repeats the same loan reference, currency and amount.
						addValue(record, strBOPLoanRef);	    //17
						addValue(record, strBOPLoanCurr);	    //18 
						addValue(record, strBOPLoanAmt);		//19
						
						// Rows are only collected here; they become 004 records in fillWithData
						// after the 001 to 003 headers.
						bopDetailsList.add(record);
											
					} catch (IndexOutOfBoundsException idx) {
						// Stop at the first record with too few fields
						return;
					}
				}
			}
		}
	}

	protected ImportedValues fillWithData(SBData data)
			throws DataMismatchError, InvalidFieldValue, InvalidFileStructure {

		//Load data into record header 1 - 001
		try {
			
			//Load first general info
			record = new ArrayList(12);

			// Fill the record with the correct field values in the correct
			// order
			addValue(record, "001");				// 1
			// Values must follow the order of the 001 layout in createStructure; shifting one
			// moves every later field into the wrong slot and width.
			addValue(record, strSignonUserId);		// 2				
			addValue(record, strSignonUserName);	// 3
			addValue(record, strOperid);			// 4
			addValue(record, strCaptureDate);		// 5
			addValue(record, strCaptureTime);		// 6
			addValue(record, strDealNumber);		// 7
			addValue(record, strISNNumber);			// 8
			addValue(record, strValueDate);			// 9
			addValue(record, strStatusDescription); // 10
			addValue(record, strTransactionReferenceNumber); // 11
			addValue(record, strStatementRef);		// 12
			
			//Add the record to import values
			addRecord(record);
			
		} catch (DataMismatchError e) {
			System.out.println("Error while building record type 001 : ");
			for (int i = 0; i < record.size(); i++) {
				System.out.println("Field " + i + " Value ["
						+ record.get(i) + "]");
			}
			throw e;
		}
		
		//Load data into record header 2 - 002
		try {
			
			//Load General Payment Details
			record = new ArrayList(15);
			
			// The second value is the branch and the third the customer number, which fill the
			// BranchNo and DebitAccount slots of the 002 layout.
			addValue(record, "002"); 							//1
			addValue(record, strBranchNumber);			//2
			addValue(record, strCustomerNumber);		//3
			addValue(record, strFinanceCurrency);				//4
			addValue(record, strFinanceAmount);					//5
			addValue(record, strPaymentCurrency);				//6
			addValue(record, strPaymentAmount);					//7
			addValue(record, strDetailsOfPaymentLine1);			//8
			addValue(record, strDetailsOfPaymentLine2);			//9
			addValue(record, strDetailsOfPaymentLine3);			//10
			addValue(record, strDetailsOfPaymentLine4);			//11
			addValue(record, strSpotCoverNo);					//12
			addValue(record, strFecNo);							//13
			addValue(record, strFecFreeFormatInfo);				//14
			addValue(record, strInstrCurrToFinCurrRate);		//15
			
			addRecord(record);
			
		} catch (DataMismatchError e) {
			System.out.println("Error while building record type 002 : ");
			for (int i = 0; i < record.size(); i++) {
				System.out.println("Field " + i + " Value ["
						+ record.get(i) + "]");
			}
			throw e;
		}

		//Load data into record header 3 - 003
		try {
			
			//Load Beneficiary Details
			record = new ArrayList(14);
			
			// The 14 values here match the 14 items of the 003 layout, ending with the settlement
			// bank.
			addValue(record, "003"); 								//1 
			addValue(record, strBeneficiaryNumber);					//2
			addValue(record, strBeneficiaryName);				//3
			addValue(record, strBeneficiaryAccount);		//4
			addValue(record, strBeneficiaryAddr1);					//5
			addValue(record, strBeneficiaryAddr2);					//6
			addValue(record, strBeneficiaryCharges);				//7
			addValue(record, strDestinationSwiftAddress);			//8
			addValue(record, strBeneficiaryBankersAccount);			//9
			addValue(record, strBeneficiaryBankersName);			//10
			addValue(record, strBeneficiaryBankersBranch);			//11
			addValue(record, strBeneficiaryBankersAddr1);			//12
			addValue(record, strBeneficiaryBankersAddr2);			//13
			addValue(record, strSettlementBank);			//14
			
			addRecord(record);
			
		} catch (DataMismatchError e) {
			System.out.println("Error while building record type 003 : ");
			for (int i = 0; i < record.size(); i++) {
				System.out.println("Field " + i + " Value ["
						+ record.get(i) + "]");
			}
			throw e;
		}

		//Load data into record BOP Details - 004
		for (int i = 0; i < bopDetailsList.size(); i++) {
			try {
				record = (ArrayList) bopDetailsList.get(i);
				addRecord(record);
			} catch (DataMismatchError e) {
				System.out.println("Error while building record type 004 : ");
				for (int b = 0; b < record.size(); b++) {
					System.out.println("Field " + b
							+ " Value [" + record.get(b)
							+ "]");
				}
				throw e;
			}
			
		}
		
		// Returns the same importedValues object that addRecord filled.
		return importedValues;
	}

	public void addValue(ArrayList recordToLoad, String value) {
		String valueToInsert;
		
		//A blank space takes up field spaces.  Thus blank values are set to one space
		if ((value.trim().equals("")) || value.trim() == null) {
			valueToInsert = " ";
		} else {
			valueToInsert = value.trim();
		}

		recordToLoad.add(valueToInsert);
		// Every value is printed to standard output as it is added.
		System.out.println(" Value [" + valueToInsert + "]");
	}

	/**
	 * Prints the fields of a rejected record before passing the error on, so the caller sees what
	 * failed.
	 */
	private void addRecord(ArrayList recordToAdd) throws DataMismatchError,
	InvalidFieldValue, InvalidFileStructure {


		try {
			importedValues.addRecord(recordToAdd);

		} catch (DataMismatchError e) {
			System.out.println("Record causing Error is : ");
			for (int i = 0; i < recordToAdd.size(); i++) {
				System.out.println("Field " + i + " Value ["
						+ recordToAdd.get(i) + "]");
			}
			throw e;
		}
	}

	public void loadFromObject(Object o, int i, String s)
			throws CallProcessingException {

		try {
			// The order matters: the structure must exist before records are added, and fields
			// must be extracted before fillWithData reads them.
			importedValues = createStructure();
			// The int argument is the data set index; 0 reads header fields and anything else
			// reads BOP rows.
			extract_Match_Fields((SBData) o, i);
			fillWithData((SBData) o);
			
		} catch (Exception ex) {
			// Any failure, including a bad cast of the object to SBData, is wrapped in a
			// CallProcessingException.
			throw new CallProcessingException(ex.getMessage(), ex);
		}
	}

}
