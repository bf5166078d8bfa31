/*
 * Turns the fields of an SBData message into records of four kinds, coded "001" to "004", and
 * collects them in the inherited importedValues. createStructure declares the ordered layout of
 * each kind and creates a fresh ImportedValues; loadFromObject then calls extract_Match_Fields and
 * fillWithData in that order. When the counter is 0, extract_Match_Fields reads message fields by
 * position into instance fields. Otherwise it splits each remaining field into a BOP entry and
 * stores it as a finished "004" record in bopDetailsList. fillWithData adds one 001, 002 and 003
 * record built from the stored fields, followed by every stored BOP record, and these fields and
 * the list keep their values from one call to the next.
 */
package za.co.quabero.icm_export;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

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

public class ZARPaymentsExportInfo extends Exportable implements MultiDataSetLoadable {
	/**
	 * Sizes the types array and the starting capacity of dataRecordList, and is passed to
	 * ImportedValues as the count of record kinds; createStructure fills exactly this many codes,
	 * "001" to "004".
	 */
	public final static int NUMBER_OF_RECORD_TYPES = 4;

	/**
	 * Receives one RecordTypeStructure per code each time createStructure runs; being a field, it
	 * is the same list on every call, so later calls append to it.
	 */
	private ArrayList structureList = new ArrayList();

	/**
	 * Maps each record code to its ordered list of ImportDataItem layouts; createStructure puts
	 * the same four keys on every call, so later calls replace the lists.
	 */
	private HashMap dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);

	private String[] types = new String[NUMBER_OF_RECORD_TYPES];
	
	private String value;

	/**
	 * The record under construction; fillWithData reuses it for 001, 002 and 003, and
	 * extract_Match_Fields assigns each new 004 record to it, so after extraction it refers to the
	 * last BOP record built.
	 */
	private ArrayList record;
	
	/**
	 * Complete 004 records, each holding the code plus 18 values; extract_Match_Fields appends to
	 * it and fillWithData adds its entries in order. Nothing in this class clears it.
	 */
	ArrayList bopDetailsList = new ArrayList();

	/**
	 * Filled from the message when the counter is 0; they start as empty strings, which addValue
	 * writes as a single space, and they keep their last values across calls on the same instance.
	 */
	private String strSignonUserId 					= new String();
	private String strSignonUserName 				= new String();
	private String strOperid 						= new String();
	private String strCaptureDate 					= new String();
	private String strCaptureTime 					= new String();
	private String strDealNumber 					= new String();
	private String strISNNumber 					= new String();
	private String strValueDate 					= new String();
	private String strStatusCode 					= new String();
	private String strStatusDescription 			= new String();
	private String strTransactionReferenceNumber 	= new String();
	private String strStatementRef = new String();
	private String strBranchNumber 					= new String();
	private String strCustomerNumber 				= new String();
	private String strFinanceCurrency 				= new String();
	private String strFinanceAmount 				= new String();
	private String strPaymentCurrency 				= new String();
	private String strPaymentAmount 				= new String();
	private String strDetailsOfPaymentLine1 		= new String();
	private String strDetailsOfPaymentLine2 		= new String();
	private String strDetailsOfPaymentLine3 		= new String();
	private String strDetailsOfPaymentLine4 		= new String();
	private String strSpotCoverNo 					= new String();
	private String strFecNo 						= new String();
	private String strFecFreeFormatInfo 			= new String();
	private String strInstrCurrToFinCurrRate 		= new String();
	private String strBeneficiaryNumber 			= new String();
	private String strBeneficiaryName 				= new String();
	private String strBeneficiaryAccount 			= new String();
	private String strBeneficiaryAddr1 				= new String();
	private String strBeneficiaryAddr2 				= new String();
	private String strBeneficiaryCharges 			= new String();
	private String strDestSwiftAddr 				= new String();
	private String strBeneficiaryBankersName 		= new String();
	private String strBeneficiaryBankersBranch 		= new String();
	private String strBeneficiaryBankersAddr1 		= new String();
	private String strBeneficiaryBankersAddr2 		= new String();
	private String strSettlementBank = new String();
	
	// Other BOP fields
	private String strDebitDealNo					= new String();
	/**
	 * Hold the parts of the BOP entry being processed; once its record is stored in
	 * bopDetailsList, the next entry overwrites them.
	 */
	private String strBOPSeqNo 						= new String();
	private String strBOPCat						= new String();
	private String strBOPAmt						= new String();
	private String strBOPOtherInfo					= new String();
	private String strBOPAdc						= new String();
	private String strBOPExcon						= new String();
	private String strApprovalDate					= new String();
	private String strLocCountry					= new String();
	private String strImpCntrlNo					= new String();
	private String strAdhocSub						= new String();
	private String strAdhocDesc						= new String();
	private String strTransDocnNo					= new String();
	private String strConfRefNo						= new String();
	private String strIVSEntrySeq					= new String();
	/**
	 * The three loan values are not part of a BOP entry; they come from the counter-0 read and are
	 * appended to every 004 record.
	 */
	private String strBOPLoanRef					= new String();
	private String strBOPLoanCurr					= new String();
	private String strBOPLoanAmt					= new String();

	/**
	 * strSortCode is read from the message and written into record 003 in the slot of the
	 * BenBankerAccountNo item.
	 */
	private String strSortCode 					    = new String();
	private String strBenAccount 					= new String();
	
	public ZARPaymentsExportInfo() throws CallProcessingException {
	}
		
	/**
	 * The position of each ImportDataItem is the position its value must take in the records built
	 * by fillWithData and extract_Match_Fields. Every list starts with a RecType item carrying the
	 * same code it is stored under in dataRecordList.
	 */
	protected ImportedValues createStructure() throws ClassNotFoundException {
		types[0] = "001";
		types[1] = "002";
		types[2] = "003";
		types[3] = "004";

		ArrayList structure1 = new ArrayList();
		ArrayList structure2 = new ArrayList();
		ArrayList structure3 = new ArrayList();
		ArrayList structure4 = new ArrayList();

		  // Layout 001 has 11 items, matching the 11 values added for record 001 in fillWithData.
		  structure1 .add(new ImportDataItem("RecType", Integer.class, 3, true,
		  "001")); structure1.add(new ImportDataItem("UserID", String.class, 10));
		  structure1.add(new ImportDataItem("UserName", String.class, 50));
		  structure1.add(new ImportDataItem("OperatorID", String.class, 10));
		  structure1.add(new ImportDataItem("DateLastChanged", String.class, 10));
		  structure1.add(new ImportDataItem("TimeLastChanged", String.class, 10));
		  structure1.add(new ImportDataItem("DealNo", String.class, 10));
		  structure1.add(new ImportDataItem("IsnNo", Integer.class, 10));
		  structure1.add(new ImportDataItem("ValueDate", String.class, 10));
		  structure1.add(new ImportDataItem("Status", String.class, 50));
		 structure1.add(new ImportDataItem("TransactionRef", String.class, 120));
		
		// Layout 002 has 15 items, in the same order as the 15 values of record 002.
		structure2.add(new ImportDataItem("RecType", Integer.class, 3, true, "002"));
		structure2.add(new ImportDataItem("BranchNo", Integer.class, 20));
		structure2.add(new ImportDataItem("DebitAccount", BigInteger.class, 25));
		structure2.add(new ImportDataItem("FinCurrency", String.class, 3));
		structure2.add(new ImportDataItem("FinAmount", BigDecimal.class, 16,2));
		structure2.add(new ImportDataItem("PayCurrency", String.class, 3));
		structure2.add(new ImportDataItem("PayAmount", BigDecimal.class, 16,2));
		structure2.add(new ImportDataItem("PaymentDetails1", String.class, 120));
		structure2.add(new ImportDataItem("PaymentDetails2", String.class, 120));
		structure2.add(new ImportDataItem("PaymentDetails3", String.class, 120));
		structure2.add(new ImportDataItem("PaymentDetails4", String.class, 120));
		structure2.add(new ImportDataItem("SpotCNo", String.class, 50));
		structure2.add(new ImportDataItem("FECNo", String.class, 50));
		structure2.add(new ImportDataItem("ExchangeRateInfo", String.class, 120));
		structure2.add(new ImportDataItem("ConversionRate", BigDecimal.class, 20));

		// Layout 003 has 14 items; the strSortCode value fills the BenBankerAccountNo slot.
		structure3.add(new ImportDataItem("RecType", Integer.class, 3, true, "003"));
		structure3.add(new ImportDataItem("BeneficiaryCode", String.class, 25));
		structure3.add(new ImportDataItem("BeneficiaryName", String.class, 120));
		structure3.add(new ImportDataItem("BenAccountNo", String.class, 50));
		structure3.add(new ImportDataItem("BeneficiaryAdrr1", String.class, 120));
		structure3.add(new ImportDataItem("BeneficiaryAdrr2", String.class, 120));
		structure3.add(new ImportDataItem("BeneficiaryCharges", String.class, 50));
		structure3.add(new ImportDataItem("DestSwiftAddr", String.class, 50));
		structure3.add(new ImportDataItem("BenBankerAccountNo", String.class, 50));
		structure3.add(new ImportDataItem("BankerName", String.class, 70));
		structure3.add(new ImportDataItem("BankerBranch", String.class, 50));
		structure3.add(new ImportDataItem("BankerAdrr1", String.class, 120));
		structure3.add(new ImportDataItem("BankerAdrr2", String.class, 120));
		structure3.add(new ImportDataItem("Settlement Bank", String.class, 70));

		// Layout 004 has 19 items: the code, the 15 parts of a BOP entry, then the loan reference,
		// currency and amount.
		structure4.add(new ImportDataItem("RecType", Integer.class, 3, true, "004"));
		structure4.add(new ImportDataItem("DebitDealNo", Integer.class, 6));
		structure4.add(new ImportDataItem("BOPSeqNo", Integer.class, 3));
		structure4.add(new ImportDataItem("BOPCategory", Integer.class, 3));
		structure4.add(new ImportDataItem("BOPAmount", BigDecimal.class, 15,2));
		structure4.add(new ImportDataItem("BOPOtherInfo", String.class, 100));
		structure4.add(new ImportDataItem("BOPAdc", String.class, 3));
		structure4.add(new ImportDataItem("BOPExcon", String.class, 8));
		structure4.add(new ImportDataItem("BOPExconDate", String.class, 8));
		structure4.add(new ImportDataItem("LocationCountry", String.class, 2));
		structure4.add(new ImportDataItem("ImportCntrlNo", String.class, 35));
		structure4.add(new ImportDataItem("AdHocSub", String.class, 30));
		structure4.add(new ImportDataItem("AdHocDesc", String.class, 100));
		structure4.add(new ImportDataItem("TransportDocNo", String.class, 35));
		structure4.add(new ImportDataItem("ConfRefNo", String.class, 35));
		structure4.add(new ImportDataItem("IvsEntrySeq", Integer.class, 20));
		structure4.add(new ImportDataItem("LoanReference", String.class, 50));
		structure4.add(new ImportDataItem("BOPLoanCurrency", String.class, 3));
		structure4.add(new ImportDataItem("BOPLoanAmount", BigDecimal.class, 16,2));


		dataRecordList.put("001", structure1);
		dataRecordList.put("002", structure2);
		dataRecordList.put("003", structure3);
		dataRecordList.put("004", structure4);

		// One RecordTypeStructure per code, added to structureList in code order.
		RecordTypeStructure structure = new RecordTypeStructure("001");
		RecordTypeStructure structure10 = new RecordTypeStructure("002");
		RecordTypeStructure structure11 = new RecordTypeStructure("003");
		RecordTypeStructure structure12 = new RecordTypeStructure("004");

		structureList.add(structure);
		structureList.add(structure10);
		structureList.add(structure11);
		structureList.add(structure12);

		return (new ImportedValues(NUMBER_OF_RECORD_TYPES, types, dataRecordList, structureList));
	}
	
	/**
	 * Only prepares the layouts; no message fields are read and no records are added here. Any
	 * failure from createStructure is rethrown as CallProcessingException keeping its message and
	 * cause.
	 */
	public void loadFromSBData(SBData data) throws CallProcessingException 
	{
		try 
		{
			importedValues = createStructure();
		}
		catch (Exception ex) 
		{
			throw new CallProcessingException(ex.getMessage(), ex);
		}
	}
	/**
	 * The counter picks the mode: 0 reads the main message fields by position, any other value
	 * reads BOP entries. Each bare nextField call skips one field, so removing or reordering any
	 * read shifts every later value into the wrong field.
	 */
	protected void extract_Match_Fields(SBData sbdata, int multiTxnCnter) throws DataMismatchError,
	InvalidFieldValue, InvalidFileStructure 
	{			
		if(multiTxnCnter == 0) {
			strValueDate = sbdata.nextField();
			strDealNumber = sbdata.nextField();
			strStatementRef = sbdata.nextField();
			strStatusCode = sbdata.nextField();
			strStatusDescription = sbdata.nextField();
			  
			strBranchNumber = sbdata.nextField();

			strCustomerNumber = sbdata.nextField();
			strFinanceCurrency = sbdata.nextField();

			strFinanceAmount = sbdata.nextField();
			sbdata.nextField();
			
			strSignonUserId = sbdata.nextField();
			strTransactionReferenceNumber = sbdata.nextField() ;
			
			// Date and time share one field, separated by a single character
			String dateTime = sbdata.nextField();
			// For example "20240115 10:30" gives date "20240115" and time "10:30". The character at
			// index 8 is dropped. A shorter value is kept as the date, with an empty time.
			strCaptureDate = dateTime.length() >= 8 ? dateTime.substring(0 , 8) : dateTime;
			// A value of exactly 8 or 9 characters also gives an empty time, since the first test
			// fails at 8 and substring(9) of a 9-character value is empty.
			strCaptureTime = dateTime.length() >= 9 ? dateTime.substring(9 ) : "";
	
			sbdata.nextField();
			
			strBeneficiaryNumber = sbdata.nextField();

			strPaymentAmount = sbdata.nextField();
			strSpotCoverNo = sbdata.nextField();
			strFecNo = sbdata.nextField();

			strPaymentCurrency = sbdata.nextField();
			strInstrCurrToFinCurrRate = sbdata.nextField();
			strFecFreeFormatInfo = sbdata.nextField();

			sbdata.nextField();
			sbdata.nextField();

			strISNNumber = sbdata.nextField();
			strDetailsOfPaymentLine1 = sbdata.nextField();
			strDetailsOfPaymentLine2 = sbdata.nextField();
			strDetailsOfPaymentLine3 = sbdata.nextField();
			strDetailsOfPaymentLine4 = sbdata.nextField();
			strSignonUserName = sbdata.nextField();
			strBeneficiaryCharges = sbdata.nextField();
			strBeneficiaryBankersName = sbdata.nextField();
			strBeneficiaryBankersBranch = sbdata.nextField();
			strBeneficiaryBankersAddr1 = sbdata.nextField();
			strBeneficiaryBankersAddr2 = sbdata.nextField();
			strBeneficiaryAddr1 = sbdata.nextField();
			strBeneficiaryAddr2 = sbdata.nextField();
			sbdata.nextField();
			sbdata.nextField();
			sbdata.nextField();
			sbdata.nextField();
			sbdata.nextField();
			sbdata.nextField();
			strDestSwiftAddr = sbdata.nextField();
			strSortCode = sbdata.nextField();
			strBeneficiaryAccount = sbdata.nextField();
			strBeneficiaryName = sbdata.nextField();
			// These loan values are read only in this mode but are written into each 004 record
			// built in the other mode.
			strBOPLoanRef = sbdata.nextField();
			strBOPLoanCurr = sbdata.nextField();
			strBOPLoanAmt = sbdata.nextField();
			sbdata.nextField();
			sbdata.nextField();
			sbdata.nextField();
			sbdata.nextField();
			sbdata.nextField();
			sbdata.nextField();
			strSettlementBank = sbdata.nextField();
			strOperid = sbdata.nextField();
			sbdata.nextField();
		} else {
			// A null enumeration means there is nothing to read, so no BOP records are added.
			Enumeration values = sbdata.elements();
			if (values == null) {
				// Nothing to do
				return;
			}
			// The first field is skipped before the BOP entries are read.
			sbdata.nextField();	
			// Each remaining field is a '|' separated BOP record; reading past the end stops the loop
			while (values.hasMoreElements()) {
				try {
					String temp2 = sbdata.nextField();
					String[] TEMP_ADDRESS = temp2.split("[|]", -1);

					// The negative limit keeps interior and trailing empty fields, so a BOP entry
					// whose last fields are blank still yields all 15 parts.
					strDebitDealNo = TEMP_ADDRESS[0];
					strBOPSeqNo  	= TEMP_ADDRESS[1];
					strBOPCat  = TEMP_ADDRESS[2];
					strBOPAmt  = TEMP_ADDRESS[3];
					strBOPOtherInfo  = TEMP_ADDRESS[4];
					strBOPAdc  = TEMP_ADDRESS[5];
					strBOPExcon   = TEMP_ADDRESS[6];
					strApprovalDate   	= TEMP_ADDRESS[7];
					strLocCountry 		=TEMP_ADDRESS[8];
					strImpCntrlNo   	=TEMP_ADDRESS[9];
					strAdhocSub   	= TEMP_ADDRESS[10];
					strAdhocDesc   	= TEMP_ADDRESS[11];
					strTransDocnNo  = TEMP_ADDRESS[12];
					strConfRefNo  	=TEMP_ADDRESS[13];
					strIVSEntrySeq  = TEMP_ADDRESS[14];

					// Builds the 19 values of layout 004 in order. For example a part that is
					// empty after the split, as the middle of "A||B", is stored by addValue as a
					// single space.
					record = new ArrayList();
					addValue(record, "004");
					addValue(record, strDebitDealNo);
					addValue(record, strBOPSeqNo);
					addValue(record, strBOPCat);
					addValue(record, strBOPAmt);
					addValue(record, strBOPOtherInfo);
					addValue(record, strBOPAdc);
					addValue(record, strBOPExcon);
					addValue(record, strApprovalDate);
					addValue(record, strLocCountry);
					addValue(record, strImpCntrlNo);
					addValue(record, strAdhocSub);
					addValue(record, strAdhocDesc);
					addValue(record, strTransDocnNo);
					addValue(record, strConfRefNo);
					addValue(record, strIVSEntrySeq);
					addValue(record, strBOPLoanRef);
					addValue(record, strBOPLoanCurr);
					addValue(record, strBOPLoanAmt);
					
					bopDetailsList.add(record);
				} catch (IndexOutOfBoundsException e) {
					// An entry with fewer than 15 parts throws before its record is added, and
					// returning ends the loop, so that entry and any after it are left out of
					// bopDetailsList.
					return;
				}
			}
		}					
	}

	
	
	/**
	 * Reads only instance state, so extract_Match_Fields must have run first. Adds one 001, 002
	 * and 003 record, then every record in bopDetailsList, and returns the same importedValues it
	 * added them to.
	 */
	protected ImportedValues fillWithData(SBData msg) throws DataMismatchError, InvalidFieldValue,
	InvalidFileStructure 
	{
		try 
		{			
			 // The 11 values follow the order of layout 001; the status description fills the
			 // Status slot.
			 record = new ArrayList( 11);
				addValue(record, "001");
				addValue(record, strSignonUserId);
				addValue(record, strSignonUserName);
				addValue(record, strOperid);
				addValue(record, strCaptureDate);
				addValue(record, strCaptureTime);
				addValue(record, strDealNumber);
				addValue(record, strISNNumber);
				addValue(record, strValueDate);
				addValue(record, strStatusDescription);
				addValue(record, strTransactionReferenceNumber);
				addRecord(record);									
		}
		catch(DataMismatchError dme) {
			// Each catch prints the record's values and rethrows, so the caller still receives the
			// DataMismatchError; addRecord has already printed the same record.
			System.out.println("Error while building record type 001 : ");

			for(int l = 0; l < record.size(); l++)
				System.out.println("Field " + l + " Value [" + record.get(l) + "]");

			throw dme;
		}
		try 
		{
			// Record Type 2, must match format specified
			record = new ArrayList(15);
			addValue(record, "002");
			addValue(record, strBranchNumber);
			addValue(record, strCustomerNumber);
			addValue(record, strFinanceCurrency);
			addValue(record, strFinanceAmount);
			
			addValue(record, strPaymentCurrency);
			addValue(record, strPaymentAmount);
			addValue(record, strDetailsOfPaymentLine1);
			addValue(record, strDetailsOfPaymentLine2);
			addValue(record, strDetailsOfPaymentLine3);
			addValue(record, strDetailsOfPaymentLine4);
			addValue(record, strSpotCoverNo);
			addValue(record, strFecNo);
			addValue(record, strFecFreeFormatInfo);
			addValue(record, strInstrCurrToFinCurrRate);
			
			addRecord(record);						
		}
		catch(DataMismatchError dme) {
			System.out.println("Error while building record type 002 : ");

			for(int l = 0; l < record.size(); l++)
				System.out.println("Field " + l + " Value [" + record.get(l) + "]");

			throw dme;
		}

		try 
		{
			// Record Type 3, must match format specified
			record = new ArrayList(13);
			addValue(record, "003");
			addValue(record, strBeneficiaryNumber);
			addValue(record, strBeneficiaryName);
			addValue(record, strBeneficiaryAccount);
			addValue(record, strBeneficiaryAddr1);
			addValue(record, strBeneficiaryAddr2);
							
			addValue(record, strBeneficiaryCharges);
			addValue(record, strDestSwiftAddr);
			addValue(record, strSortCode);
			addValue(record, strBeneficiaryBankersName);
			addValue(record, strBeneficiaryBankersBranch);
			addValue(record, strBeneficiaryBankersAddr1);
			addValue(record, strBeneficiaryBankersAddr2);
			addValue(record, strSettlementBank);
			
			addRecord(record);					
		}
		catch(DataMismatchError dme) {
			System.out.println("Error while building record type 003 : ");

			for(int l = 0; l < record.size(); l++)
				System.out.println("Field " + l + " Value [" + record.get(l) + "]");

			throw dme;
		}
		
		// Records go in the order their BOP entries were read; i advances only after a successful
		// add, and a failure leaves the loop by rethrowing.
		int i = 0;
		// Record Type 4
		while (i < bopDetailsList.size()) {
			try 
			{
											
				addRecord((ArrayList) bopDetailsList.get(i));			
				i++;	
			}
			catch(DataMismatchError dme) {
				System.out.println("Error while building record type 004 : ");

				for(int l = 0; l < record.size(); l++)
					System.out.println("Field " + l + " Value [" + record.get(l) + "]");

				throw dme;
			}
		}

		return importedValues;
	}

	/**
	 * Trims the value and stores a single space when the result is empty, so "  " and "" both
	 * become " " while " ab " becomes "ab". The value must not be null, since trim is called on it
	 * first. Each stored value is also printed to standard output.
	 */
	public void addValue(ArrayList record, String value)
	{
		String temp;
		
		if (value.trim().equals("") || value.trim() == null) {
			temp = " "; 
		}
		else {
			temp = value.trim();
		}
	
		record.add(temp);
		System.out.println(" Value [" + temp + "]");
	}
	
	
	
	/**
	 * Passes the record to importedValues; on DataMismatchError it prints each field with its
	 * index and rethrows the same error. InvalidFieldValue and InvalidFileStructure pass through
	 * without printing.
	 */
	private void addRecord(ArrayList record) throws DataMismatchError, InvalidFieldValue,
	InvalidFileStructure {
		try {
			importedValues.addRecord(record);
		}
		catch(DataMismatchError dmmError) {
			System.out.println("Record causing Error is : ");
			for (int counter = 0; counter < record.size() ; counter++)
			{
				System.out.println("Field " + counter + " Value [" + record.get(counter) + "]");
			}
			throw dmmError;
		}
	}
	
	/**
	 * Runs the whole sequence for one message: a fresh ImportedValues, then extraction and record
	 * building. data must be an SBData; a ClassCastException, like any other exception, is wrapped
	 * in CallProcessingException with its message. Since importedValues is replaced but the stored
	 * fields and bopDetailsList are not, a nonzero-counter call writes 001 to 003 from the last
	 * counter-0 call and adds every BOP record gathered so far.
	 */
	public void loadFromObject(Object data, int multiTxnCnter, String targetClass) throws CallProcessingException
	 {
	 	try
	 	{
		 	importedValues = createStructure();
	        SBData msg = (SBData) data;
	        extract_Match_Fields(msg, multiTxnCnter);
	        fillWithData(msg);
	 	}
	 	catch ( Exception ex ) {
	 		throw new CallProcessingException ( ex.getMessage(), ex ) ;
	 	}
	 }
	public  List getStructureFileds()
	{
		return null;
	}
}
