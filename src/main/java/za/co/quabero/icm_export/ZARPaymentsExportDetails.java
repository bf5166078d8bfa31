package za.co.quabero.icm_export;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

import za.co.quabero.export.DataSetLoadable;
import za.co.quabero.export.Exportable;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.InvalidFieldValue;
import za.co.quabero.importFlow.InvalidFileStructure;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.orb.SBData;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public class ZARPaymentsExportDetails extends Exportable implements DataSetLoadable {

  /**
   * The structure passed to ImportedValues uses this count, although createStructure fills only
   * the first three entries of types.
   */
  public static final int NUMBER_OF_RECORD_TYPES = 4;
  private ArrayList structureList = new ArrayList();
  private HashMap dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);
  private String[] types = new String[NUMBER_OF_RECORD_TYPES];
  private String value;
  private ArrayList record;

  // Fields
  private String strSignonUserId = new String(); // RTN,User Code
  private String strSignonUserName = new String(); // RTN,User Name
  private String strOperid = new String(); // RTN,Operator Id
  private String strCaptureDate = new String(); // RTN,Date Last Changed
  private String strCaptureTime = new String(); // RTN,Time Last Changed
  private String strDealNumber = new String(); // RTN,Deal No
  private String strISNNumber = new String(); // RTN,ISN No
  private String strValueDate = new String(); // RTN,Value Date
  private String strStatusCode = new String(); // RTN,Status Code
  private String strStatusDescription = new String(); // RTN,Status
  private String strTransactionReferenceNumber = new String(); // RTN,Transaction Ref
  private String strStatementRef = new String(); // RTN,Statement Ref
  private String strBranchNumber = new String(); // RTN,Branch No
  private String strCustomerNumber = new String(); // RTN,Customer No
  private String strFinanceCurrency = new String(); // RTN,Finance Currency
  private String strFinanceAmount = new String(); // RTN,Finance Amount
  private String strPaymentCurrency = new String(); // RTN,Payment Currency
  private String strPaymentAmount = new String(); // RTN,Payment Amount
  private String strDetailsOfPaymentLine1 = new String(); // RTN,Details of Payment 1
  private String strDetailsOfPaymentLine2 = new String(); // RTN,Details of Payment 2
  private String strDetailsOfPaymentLine3 = new String(); // RTN,Details of Payment 3
  private String strDetailsOfPaymentLine4 = new String(); // RTN,Details of Payment 4
  private String strSpotCoverNo = new String(); // RTN,Spot Contract No
  private String strFecNo = new String(); // RTN,FEC No
  private String strFecFreeFormatInfo = new String(); // RTN,FEC Free? Fmt Info
  private String strInstrCurrToFinCurrRate = new String(); // RTN,Instr Curr To Fin Curr Rate
  private String strBeneficiaryNumber = new String(); // RTN,Beneficiary No
  private String strBeneficiaryName = new String(); // RTN,Beneficiary Name
  private String strBeneficiaryAccount = new String(); // RTN,Beneficiary Account
  private String strBeneficiaryAddr1 = new String(); // RTN,Beneficiary Addr 1
  private String strBeneficiaryAddr2 = new String(); // RTN,Beneficiary Addr 2
  private String strBeneficiaryCharges = new String(); // RTN,Beneficiary Charges
  private String strDestSwiftAddr = new String(); // RTN,Dest Swift Addr
  private String strBeneficiaryBankersName = new String(); // RTN,Beneficiaries Bankers Name
  private String strBeneficiaryBankersBranch = new String(); // RTN,Beneficiaries Bankers Branch
  private String strBeneficiaryBankersAddr1 = new String(); // RTN,Beneficiaries Bankers Addr 1
  private String strBeneficiaryBankersAddr2 = new String(); // RTN,Beneficiaries Bankers Addr 2
  private String strSettlementBank = new String(); // RTN,Settlement Bank
  private String strBOPLoanRef = new String(); // RTN,BOP Loan Ref
  private String strBOPLoanCurr = new String(); // RTN,BOP Loan Currency
  private String strBOPLoanAmt = new String(); // RTN,BOP Loan Amt
  private String strSortCode = new String(); // RTN, Sort Code

  public ZARPaymentsExportDetails() throws CallProcessingException {
    super();
    setNoOfFields(58);
  }

  /**
   * Defines the field layout of each record type. Each list starts with a RecType item holding the
   * type code, and the remaining items give the name, Java type, width and, for amounts, two
   * decimal places. Calling this again adds a second set of RecordTypeStructure entries to
   * structureList, because that list is an instance field that is never cleared.
   */
  protected ImportedValues createStructure() throws ClassNotFoundException {
    types[0] = "001";
    types[1] = "002";
    types[2] = "003";

    ArrayList dataItemList001 = new ArrayList();
    ArrayList dataItemList002 = new ArrayList();
    ArrayList dataItemList003 = new ArrayList();

    // Record Type 001 : Status
    dataItemList001.add(new ImportDataItem("RecType", Integer.class, 3, true, "001"));
    dataItemList001.add(new ImportDataItem("UserID", String.class, 10));
    dataItemList001.add(new ImportDataItem("UserName", String.class, 50));
    dataItemList001.add(new ImportDataItem("OperatorID", String.class, 10));
    dataItemList001.add(new ImportDataItem("DateLastChanged", String.class, 10));
    dataItemList001.add(new ImportDataItem("TimeLastChanged", String.class, 10));
    dataItemList001.add(new ImportDataItem("DealNo", String.class, 10));
    dataItemList001.add(new ImportDataItem("IsnNo", Integer.class, 10));
    dataItemList001.add(new ImportDataItem("ValueDate", String.class, 10));
    dataItemList001.add(new ImportDataItem("Status", String.class, 50));
    dataItemList001.add(new ImportDataItem("TransactionRef", String.class, 120));



    // Record Type 002 : Payment
    dataItemList002.add(new ImportDataItem("RecType", Integer.class, 3, true, "002"));
    dataItemList002.add(new ImportDataItem("BranchNo", Integer.class, 20));
    dataItemList002.add(new ImportDataItem("DebitAccount", BigInteger.class, 25));
    dataItemList002.add(new ImportDataItem("FinCurrency", String.class, 3));
    // FinAmount and PayAmount are BigDecimal values 16 wide with 2 decimal places.
    dataItemList002.add(new ImportDataItem("FinAmount", BigDecimal.class, 16, 2));
    dataItemList002.add(new ImportDataItem("PayCurrency", String.class, 3));
    dataItemList002.add(new ImportDataItem("PayAmount", BigDecimal.class, 16, 2));
    dataItemList002.add(new ImportDataItem("PaymentDetails1", String.class, 120));
    dataItemList002.add(new ImportDataItem("PaymentDetails2", String.class, 120));
    dataItemList002.add(new ImportDataItem("PaymentDetails3", String.class, 120));
    dataItemList002.add(new ImportDataItem("PaymentDetails4", String.class, 120));
    dataItemList002.add(new ImportDataItem("SpotCNo", String.class, 50));
    dataItemList002.add(new ImportDataItem("FECNo", String.class, 50));
    dataItemList002.add(new ImportDataItem("ExchangeRateInfo", String.class, 120));
    dataItemList002.add(new ImportDataItem("ConversionRate", BigDecimal.class, 20));


    // Record Type 003 : Beneficiary
    dataItemList003.add(new ImportDataItem("RecType", Integer.class, 3, true, "003"));
    dataItemList003.add(new ImportDataItem("BeneficiaryCode", String.class, 25));
    dataItemList003.add(new ImportDataItem("BeneficiaryName", String.class, 120));
    dataItemList003.add(new ImportDataItem("BenAccountNo", String.class, 50));
    dataItemList003.add(new ImportDataItem("BeneficiaryAdrr1", String.class, 120));
    dataItemList003.add(new ImportDataItem("BeneficiaryAdrr2", String.class, 120));
    dataItemList003.add(new ImportDataItem("BeneficiaryCharges", String.class, 50));
    dataItemList003.add(new ImportDataItem("DestSwiftAddr", String.class, 50));
    dataItemList003.add(new ImportDataItem("BenBankerAccountNo", String.class, 50));
    dataItemList003.add(new ImportDataItem("BankerName", String.class, 70));
    dataItemList003.add(new ImportDataItem("BankerBranch", String.class, 50));
    dataItemList003.add(new ImportDataItem("BankerAdrr1", String.class, 120));
    dataItemList003.add(new ImportDataItem("BankerAdrr2", String.class, 120));
    dataItemList003.add(new ImportDataItem("Settlement Bank", String.class, 70));

    // The keys must match the type codes in types[] and the RecType default of each list.
    dataRecordList.put("001", dataItemList001);
    dataRecordList.put("002", dataItemList002);
    dataRecordList.put("003", dataItemList003);

    RecordTypeStructure rts001 = new RecordTypeStructure("001");
    RecordTypeStructure rts002 = new RecordTypeStructure("002");
    RecordTypeStructure rts003 = new RecordTypeStructure("003");

    structureList.add(rts001);
    structureList.add(rts002);
    structureList.add(rts003);

    return new ImportedValues(NUMBER_OF_RECORD_TYPES, types, dataRecordList, structureList);
  }

  /**
   * Rebuilds the structure, reads the screen fields, and then fills the records. Any failure,
   * including a parse or substring error, is wrapped in CallProcessingException with the original
   * exception as its cause.
   */
  public void loadFromSBData(SBData sbData) throws CallProcessingException {
    try {

      importedValues = createStructure();
      // The field count is set again here as well as in the constructor, before any fields are
      // read.
      setNoOfFields(58);
      extract_Match_Fields(sbData);

      // Fill the whole bean with data from the screen
      importedValues = fillWithData(sbData);

    } catch (Exception e) {
      throw new CallProcessingException(e.getMessage(), e);
    }
  }

  /**
   * Every nextField call consumes exactly one screen field, so the order of these calls is the
   * field layout itself. Adding, removing or reordering a call shifts every later assignment onto
   * the wrong field. Bare calls discard fields that no record uses but must still be read to stay
   * in step.
   */
  protected void extract_Match_Fields(SBData sbData) {
    // Fields are read in screen order; unused ones are skipped
    strValueDate = sbData.nextField(); // RTN,Value Date       
    strDealNumber = sbData.nextField(); // RTN,Deal No         
    strStatementRef = sbData.nextField(); // RTN,Statement Ref    
    strStatusCode = sbData.nextField(); // RTN,Status Code      
    strStatusDescription = sbData.nextField(); // RTN,Status           
    strBranchNumber = sbData.nextField(); // RTN,Branch No        
    strCustomerNumber = sbData.nextField(); // RTN,Customer No      
    strFinanceCurrency = sbData.nextField(); // RTN,Finance Currenc  
    strFinanceAmount = sbData.nextField(); // RTN,Finance Amount   
    // This field is skipped to keep the read position aligned.
    sbData.nextField();
    strSignonUserId = sbData.nextField(); // RTN,User Code        
    strTransactionReferenceNumber = sbData.nextField(); // RTN,Transaction Ref  
    // Date and time last changed arrive as one field
    String captureTime = sbData.nextField();
    // A value shorter than 9 characters keeps what it has as the date and leaves the time empty.
    // The first 8 characters become the date, the character at
    // index 8 (a separator) is dropped, and the rest becomes the time; a 15-character value yields
    // an 8-character date and a 6-character time.
    strCaptureDate = captureTime.length() >= 8 ? captureTime.substring(0, 8) : captureTime; // RTN,Date Last Changed
    strCaptureTime = captureTime.length() >= 9 ? captureTime.substring(9) : "";
    // This field is skipped to keep the read position aligned.
    sbData.nextField();
    strBeneficiaryNumber = sbData.nextField(); // RTN,Beneficiary  No   
    strPaymentAmount = sbData.nextField(); // RTN,Payment Amount   
    strSpotCoverNo = sbData.nextField(); // RTN,Spot Contract No 
    strFecNo = sbData.nextField(); // RTN,FEC No           
    strPaymentCurrency = sbData.nextField(); // RTN,Payment Currency 
    strInstrCurrToFinCurrRate = sbData.nextField(); // RTN,Instr Curr To Fin Curr R 
    strFecFreeFormatInfo = sbData.nextField(); // RTN,FEC Free? Fmt Info 
    // These two fields are skipped to keep the read position aligned.
    sbData.nextField();
    sbData.nextField();
    strISNNumber = sbData.nextField(); // RTN,ISN No             
    strDetailsOfPaymentLine1 = sbData.nextField(); // RTN,Details of Payment  
    strDetailsOfPaymentLine2 = sbData.nextField(); // RTN,Details of Payment  
    strDetailsOfPaymentLine3 = sbData.nextField(); // RTN,Details of Payment  
    strDetailsOfPaymentLine4 = sbData.nextField(); // RTN,Details of Payment  
    strSignonUserName = sbData.nextField(); // RTN,User Name         
    strBeneficiaryCharges = sbData.nextField(); // RTN,Beneficiary Charges 
    strBeneficiaryBankersName = sbData.nextField(); // RTN,Beneficiaries Bankers Name  
    strBeneficiaryBankersBranch = sbData.nextField(); // RTN,Beneficiaries Bankers Branch        
    strBeneficiaryBankersAddr1 = sbData.nextField(); // RTN,Beneficiaries Bankers Addr Lin        
    strBeneficiaryBankersAddr2 = sbData.nextField(); // RTN,Beneficiaries Bankers Addr Lin        
    strBeneficiaryAddr1 = sbData.nextField(); // RTN,Beneficiary Addr Line 1             
    strBeneficiaryAddr2 = sbData.nextField(); // RTN,Beneficiary Addr Line 2             
    // These six fields are skipped before the destination SWIFT address.
    sbData.nextField();
    sbData.nextField();
    sbData.nextField();
    sbData.nextField();
    sbData.nextField();
    sbData.nextField();
    strDestSwiftAddr = sbData.nextField(); // RTN,Dest Swift Addr                         
    strSortCode = sbData.nextField(); // RTN,Sort Code                              
    strBeneficiaryAccount = sbData.nextField(); // RTN,Beneficiary Account                 
    strBeneficiaryName = sbData.nextField(); // RTN,Beneficiary Name                    
    strBOPLoanRef = sbData.nextField(); // RTN,BOP Loan Ref                        
    strBOPLoanCurr = sbData.nextField(); // RTN,BOP Loan Currency                   
    strBOPLoanAmt = sbData.nextField(); // RTN,BOP Loan Amt                        
    // These six fields are skipped before the settlement bank.
    sbData.nextField();
    sbData.nextField();
    sbData.nextField();
    sbData.nextField();
    sbData.nextField();
    sbData.nextField();
    strSettlementBank = sbData.nextField(); // RTN,Settlement Bank                                   
    strOperid = sbData.nextField(); // RTN,OPERID   
    // The last field is read and discarded.
    sbData.nextField();
  }

  /**
   * Builds records 001, 002 and 003 in that order from the fields captured by
   * extract_Match_Fields, so that method must run first. The values in each record must follow the
   * same order as the ImportDataItem list for that type in createStructure, because values are
   * matched to items by position. If any record fails, it is printed field by field and the error
   * is rethrown, and later records are not added.
   */
  protected ImportedValues fillWithData(SBData fields) throws DataMismatchError, InvalidFieldValue, InvalidFileStructure {

    try {
      // Type 001 declares 11 items, with strStatusDescription in the Status slot. strStatusCode
      // and strStatementRef are captured but not exported.
      record = new ArrayList(11);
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

    } catch (DataMismatchError dme) {
      System.out.println("Error while building record type 001 : ");
      for (int i = 0; i < record.size(); i++) {
        System.out.println("Field " + i + " Value [" + record.get(i) + "]");
      }
      throw dme;
    }

    try {
      // Type 002 declares 15 items. strCustomerNumber fills the DebitAccount slot, which is parsed
      // as a BigInteger, and strInstrCurrToFinCurrRate fills ConversionRate.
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

    } catch (DataMismatchError dme) {
      System.out.println("Error while building record type 002 : ");
      for (int i = 0; i < record.size(); i++) {
        System.out.println("Field " + i + " Value [" + record.get(i) + "]");
      }
      throw dme;
    }


    try {
      // Type 003 declares 14 items, so a 13 capacity only sizes the list initially and does not
      // limit it. strSortCode fills the BenBankerAccountNo slot.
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

    } catch (DataMismatchError dme) {
      System.out.println("Error while building record type 003 : ");
      for (int i = 0; i < record.size(); i++) {
        System.out.println("Field " + i + " Value [" + record.get(i) + "]");
      }
      throw dme;
    }


    return importedValues;
  }

  /**
   * Trims every value, and a value that is blank after trimming becomes a single space, so no
   * field is ever empty. A null value would throw NullPointerException here. The value is printed
   * to standard output.
   */
  private void addValue(ArrayList record, String value) {
    // Blank values are stored as a single space
    if (value.trim().equals("") || value.trim() == null) {
      value = " ";
    } else {
      value = value.trim();
    }
    record.add(value);
    System.out.println(" Value [" + value + "]");
  }

  /**
   * Passes the record to importedValues, which checks it against the structure for its type. On
   * DataMismatchError the offending record is printed before the error is rethrown, so the caller
   * also prints its own dump.
   */
  private void addRecord(ArrayList record) throws DataMismatchError, InvalidFieldValue, InvalidFileStructure {

    try {
      importedValues.addRecord(record);
    } catch (DataMismatchError dme) {
      System.out.println("Record causing Error is : ");
      for (int i = 0; i < record.size(); i++) {
        System.out.println("Field " + i + " Value [" + record.get(i) + "]");
      }

      throw dme;
    }
  }
}
