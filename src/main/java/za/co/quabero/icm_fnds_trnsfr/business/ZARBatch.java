/*
 * Reads and writes a fixed-layout ZAR batch file made of four record types: a 001 header, 002 deal
 * records, 003 beneficiary records and a 004 trailer that holds the deal count. Loading and saving
 * both begin with setZARBatchStructure, which fills the shared types array, the per-type field
 * layouts in dataRecordList and the record nesting in structureList. On load, FileImporter turns
 * the file into ImportedValues, the superclass parses it, and populateDeal builds ZARDeal objects
 * with their beneficiaries and BOP details. On save, populateImportedValues flattens the deal list
 * back into records in the same field order, and TextFileCreator writes them.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.importFlow.CounterListener;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.importFlow.FileImporter;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportFileValidationError;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.InvalidFieldValue;
import za.co.quabero.importFlow.InvalidFileStructure;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.util.TextFileCreator;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public class ZARBatch extends Batch {

    private static final long serialVersionUID = 5269262929223281794L;
    public Vector zarDealList;

    /**
     * Sizes the types array and the layout map, and is passed to FileImporter and ImportedValues
     * as the record type count, so it must match the four codes set in setZARBatchStructure.
     */
    public static final int NUMBER_OF_RECORD_TYPES = 4;
    /**
     * Holds the top-level record nesting. setZARBatchStructure replaces this list with a new one
     * on every call, so a reference taken earlier through getStructureList no longer reflects the
     * current layout.
     */
    private ArrayList structureList = new ArrayList();
    //field definitions per record type
    private HashMap dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);
    /**
     * Holds the record type codes 001 to 004 in index order; every entry is null until
     * setZARBatchStructure has run.
     */
    private String[] types = new String[NUMBER_OF_RECORD_TYPES];
    /**
     * Set by saveBatch to the output file; loadBatch works from its own parameter instead.
     */
    private File fileName;

    /**
     * Returned by getFileVersion and written as the last header field by addBatchDetails.
     */
    private static final String FILE_VERSION = "01.03";

    public void ZARBatch() {
    }

    /**
     * Progress is reported to counter both while the file is imported and while deals are built
     * from it.
     */
    @Override
    public void loadBatch(File fileName, CounterListener counter) throws InvalidFieldValue, ImportFileValidationError,
            FileNotFoundException, IOException, FileVersionException {
        try {
            /**
             * Call super class implementation to import header info. Then call populateDeal to do rest
             */

            setZARBatchStructure();
            // FileImporter reads types, dataRecordList and structureList, so the layouts must be
            // built by the call above before this line runs.
            ImportedValues importedValues = new FileImporter(NUMBER_OF_RECORD_TYPES, types, dataRecordList, structureList, counter).importFile(fileName);
            super.parse(importedValues, counter);
            populateDeal(importedValues, counter);
        } catch (ClassNotFoundException e) {
            throw new ImportFileValidationError(e.getMessage());
        }
    }

    /**
     * Reports the fixed layout version that this class both reads and writes.
     */
    @Override
    public String getFileVersion() {
        return FILE_VERSION;
    }

    /**
     * Returns the live layout map keyed by record type code, not a copy; it stays empty until a
     * load or save has built the layouts.
     */
    public HashMap getDataRecordList() {
        return dataRecordList;
    }

    /**
     * Returns the current nesting list itself; the list is replaced on each layout rebuild.
     */
    public ArrayList getStructureList() {
        return structureList;
    }

    /**
     * Returns the shared codes array itself, not a copy.
     */
    public String[] getTypes() {
        return types;
    }

    /**
     * Relies on the nesting set in setZARBatchStructure: deal records are children of the stored
     * top-level records, and beneficiary records are children of each deal. Fields are read by
     * position, so the order of the setters must stay in step with the layout lists and with
     * addDealDetails and addBeneficiaryDetails.
     */
    protected void populateDeal(ImportedValues importedValues, CounterListener cnt) {
        Iterator recordIterator;
        Iterator dealRecordIterator;
        za.co.quabero.util.DataObject parentRecord;
        za.co.quabero.util.DataObject zarDataObject;
        ZARDeal zarDeal;
        za.co.quabero.util.DataObject beneficiaryDataObject;
        Iterator beneficiaryRecordIterator;
        int cnt2 = 0;
        int beneficiaryCount;
        String recordType;
        ArrayList fields;
        ZAR_CFCBeneficiaryDetails zarBeneficiary;
        int counter;
            BopDetail bd;
            BOPCatInfo bci;

        recordIterator = importedValues.getStoredRecords().iterator();
        while (recordIterator.hasNext()) {
            parentRecord = (za.co.quabero.util.DataObject) recordIterator.next();
            dealRecordIterator = parentRecord.getDataObjectList().iterator();
            while (dealRecordIterator.hasNext()) {
                zarDataObject = (za.co.quabero.util.DataObject) dealRecordIterator.next();
                fields = zarDataObject.getFields();
                // Position 0 of every record holds its type code; counter then walks the remaining
                // fields in layout order.
                counter = 0;
                recordType = (String) fields.get(counter++);

                zarDeal = new ZARDeal();

                    // Only 002 children become deals; any other child is passed over, and the
                    // ZARDeal made for it is dropped.
                    if (recordType.equals("002")) {
                        updateDialog(cnt);
                    // Numeric text is parsed here, so a value that is not a number makes
                    // Integer.valueOf or the BigInteger constructor throw NumberFormatException
                    // and stops the load.
                    zarDeal.setBranchNumber(Integer.valueOf((String) fields.get(counter++)));
                    zarDeal.setAccountNumber(new BigInteger((String) fields.get(counter++)));
                    zarDeal.setFinanceCurrency((String) fields.get(counter++));
                    zarDeal.setStatementReference((String) fields.get(counter++));
                    // The deal is registered before its beneficiaries are read, and they are
                    // attached to this same object afterwards.
                    this.addDeal(zarDeal);
                    beneficiaryRecordIterator = zarDataObject.getDataObjectList().iterator();//get beneficairy info
                    // The inherited RecordCount rises once per deal record; beneficiary records do
                    // not add to it.
                    RecordCount++;
                    beneficiaryCount = 0;
                    while (beneficiaryRecordIterator.hasNext()) {
                        beneficiaryDataObject = (za.co.quabero.util.DataObject) beneficiaryRecordIterator.next();
                        fields = beneficiaryDataObject.getFields();
                        counter = 0;
                        recordType = (String) fields.get(counter++);
                            zarBeneficiary = new ZAR_CFCBeneficiaryDetails();
                            // Only 003 children become beneficiaries; for any other child the
                            // object built just above is discarded.
                            if (recordType.equals("003")) {
                                updateDialog(cnt);
                            zarBeneficiary.setBeneficiaryCode((String) fields.get(counter++));
                            zarBeneficiary.setBeneficiaryType((String) fields.get(counter++));
                            zarBeneficiary.setBeneficiaryIndividualName((String) fields.get(counter++));
                            zarBeneficiary.setBeneficiaryIndividualSurname((String) fields.get(counter++));
                            zarBeneficiary.setBeneficiaryCurrency((String) fields.get(counter++));
                            zarBeneficiary.setDealInstrID((String) fields.get(counter++));
                            zarBeneficiary.setBeneficiaryAmount(new BigDecimal((String) fields.get(counter++)));
                            zarBeneficiary.setSpotCoverNum((String) fields.get(counter++));
                            zarBeneficiary.setFECNum((String) fields.get(counter++));
                            zarBeneficiary.setFECInfo((String) fields.get(counter++));
                            zarBeneficiary.setBenResCode(Integer.valueOf((String) fields.get(counter++)));
                                zarBeneficiary.setPaymentDetails((String) fields.get(counter++));
                            // The IBC branch arrives on each beneficiary record but is stored on
                            // the deal, so when a deal has several beneficiaries it keeps the
                            // value from the last one read.
                            zarDeal.setIbcBranch((String) fields.get(counter++));
                                // By this point counter is 14 (the type code plus 13 beneficiary
                                // fields), so the five loan and applicant fields occupy positions
                                // 14 to 18.
                                bd = new BopDetail();
                            bd.setLoanReference((String) fields.get(counter++));
                                bd.setLoanCurrency((String) fields.get(counter++));
                                bd.setLoanAmount(new BigDecimal((String) fields.get(counter++)));
                                bd.setApplResInd((String) fields.get(counter++));//Applicant residence indicator
                                bd.setApplCountryCode((String) fields.get(counter++));//Applicant residence country
                                // Each pass reads 11 fields, so the three categories cover
                                // positions 19 to 51 and the record must hold all 52 fields of the
                                // 003 layout. A shorter list makes fields.get throw
                                // IndexOutOfBoundsException.
                                for (int bopCount = 0; bopCount < 3; bopCount++) {
                                    bci = new BOPCatInfo();
                                bci.setReasonInfo((String) fields.get(counter++));
                                    bci.setAmount(new BigDecimal((String) fields.get(counter++)));
                                bci.setExchangeCtlRefNo((String) fields.get(counter++));
                                bci.setAuthDealerCode((String) fields.get(counter++));
                                bci.setCreationDate((String) fields.get(counter++));
                                bci.setBOPCategory(Integer.valueOf((String) fields.get(counter++)));
                                bci.setLocationCountry((String) fields.get(counter++));
                                bci.setImportControlNum((String) fields.get(counter++));
                                bci.setSubject((String) fields.get(counter++));   //subject.  Free Format Field
                                bci.setDescription((String) fields.get(counter++));

                                bci.setTransportDocumentNumber((String) fields.get(counter++));  //Transport Doc Number without Location country.  This where it is in the ZAR file format
                                    bd.addBopCatInfo(bci);
                                }
                                    // Each beneficiary receives one BopDetail, which always holds
                                    // the three category entries built in the loop above.
                                    zarBeneficiary.addBOPDetail(bd);

                                zarDeal.addBeneficiary(zarBeneficiary);
                                beneficiaryCount++;
                        }

                    }

                }

            }
        }
    }

    /**
     * Writes the header fields in 001 layout order: type code, the subsystem literal, value date,
     * description and version. A null value date is passed on as null; any other date is formatted
     * as eight digits (year, month, day) to fit the 8-character ValueDate item.
     */
    private void addBatchDetails(String recordType, ArrayList fields) {
        SimpleDateFormat simpleDF;
        fields.add(recordType);
        fields.add("ZAR");
        simpleDF = new SimpleDateFormat("yyyyMMdd");
        fields.add(this.getValueDate() == null ? null : simpleDF.format(this.getValueDate()));
        fields.add(this.getBatchDescription());
        fields.add(FILE_VERSION);
    }

    /**
     * The layouts are rebuilt from scratch before writing, so a save does not depend on a load
     * having run first.
     */
    @Override
    public void saveBatch(File file) throws IOException, DataMismatchError, InvalidFieldValue, InvalidFileStructure, CallProcessingException {
        this.fileName = file;
        ImportedValues importedValues = populateImportedValues();
        TextFileCreator fileCreator = new TextFileCreator(this.fileName, importedValues);
        fileCreator.createFile();
    }

    /**
     * Produces the five 002 fields that populateDeal reads back. A missing branch or account
     * number is written as "0", while currency and statement reference pass through unchanged,
     * null included.
     */
    private void addDealDetails(String recordType, ArrayList fields, ZARDeal zarDeal) {
        //////////ZAR record type////////////
        fields.add(recordType);
        fields.add(zarDeal.getBranchNumber() == null ? "0" : String.valueOf(zarDeal.getBranchNumber()));
        fields.add(zarDeal.getAccountNumber() == null ? "0" : String.valueOf(zarDeal.getAccountNumber()));

        fields.add(zarDeal.getFinanceCurrency());
        fields.add(zarDeal.getStatementReference());
    }

    /**
     * Emits records in file order: one header, then each deal followed directly by its own
     * beneficiaries, then the trailer. For example, two deals with three beneficiaries and one
     * beneficiary give 001, 002, 003, 003, 003, 002, 003, 004, and the trailer count is 2.
     */
    private void updateImportedValues(ImportedValues values) throws DataMismatchError, InvalidFieldValue,
            InvalidFileStructure {
        ArrayList fields;
        int dealCount = 0;
        ZARDeal zarDeal;
        Iterator beneficairyIterator;
        fields = new ArrayList();
        addBatchDetails("001", fields); //adds header fields

        values.addRecord(fields);
        Iterator iterator = getDealList().iterator();
        while (iterator.hasNext()) {
            // dealCount counts 002 records only; beneficiary records do not add to it.
            dealCount++;
            fields = new ArrayList();
            zarDeal = (ZARDeal) iterator.next();
            addDealDetails("002", fields, zarDeal); //adds ZAR deal field
            values.addRecord(fields);
            beneficairyIterator = zarDeal.getBeneficiaryDetailsList().iterator();
            while (beneficairyIterator.hasNext()) {
                ZAR_CFCBeneficiaryDetails ben = (ZAR_CFCBeneficiaryDetails) beneficairyIterator.next();
                fields = new ArrayList();
                addBeneficiaryDetails("003", fields, ben, zarDeal);
                values.addRecord(fields);
            }
        }

        // The trailer is written on every call and carries "0" when the deal list is empty.
        fields = new ArrayList();
        fields.add("004");
        fields.add(String.valueOf(dealCount)); //get count of deal line record//
        values.addRecord(fields);
    }

    /**
     * Each list holds ImportDataItem entries in the exact positional order that populateDeal reads
     * and the add...Details methods write, so inserting or moving an entry shifts every later
     * index on both sides. A repeat call overwrites types, puts new lists under the same map keys
     * and replaces structureList, so repeated loads and saves do not pile up entries.
     */
    protected void setZARBatchStructure() throws ClassNotFoundException {

        ArrayList fields001 = new ArrayList(),
                fields002 = new ArrayList(),
                fields003 = new ArrayList(),
                fields004 = new ArrayList();

        types[0] = "001";
        types[1] = "002";
        types[2] = "003";
        types[3] = "004";

        //---- Header Record 001
        fields001.add(new ImportDataItem("RecType", Integer.class, 3, true, "001"));
        fields001.add(new ImportDataItem("SubSystem", String.class, 4, true, "ZAR"));
        fields001.add(new ImportDataItem("ValueDate", Date.class, 8));
        fields001.add(new ImportDataItem("BatchDescription", String.class, 30, false, true));
        fields001.add(new ImportDataItem("FileSpecificationVersion", String.class, 5));

        //---- ZAR CFC Deal Details Record 002
        fields002.add(new ImportDataItem("RecType", Integer.class, 3, true, "002"));
        fields002.add(new ImportDataItem("BranchNo", Integer.class, 6));
        fields002.add(new ImportDataItem("AccountNo", java.math.BigInteger.class, 13));
        fields002.add(new ImportDataItem("FinCurrency", String.class, 3, true, "ZAR"));
        fields002.add(new ImportDataItem("StatementRef", String.class, 30, false, true));

        //---- ZAR CFC Beneficiary Details Record 003
        fields003.add(new ImportDataItem("RecType", Integer.class, 3, true, "003"));
        // The 003 layout totals 52 items: the type code, 13 beneficiary fields, 5 loan and
        // applicant fields, and three groups of 11 category fields.
        fields003.add(new ImportDataItem("BeneficiaryCode", String.class, 16));
        fields003.add(new ImportDataItem("BeneficiaryType", String.class, 1, true));
        fields003.add(new ImportDataItem("BeneficiaryName", String.class, 30));
        fields003.add(new ImportDataItem("BeneficiarySurname", String.class, 30));
        fields003.add(new ImportDataItem("BeneficiaryCurrency", String.class, 3));
        fields003.add(new ImportDataItem("DealInstrID", String.class, 6));
        fields003.add(new ImportDataItem("BeneficiaryAmount", BigDecimal.class, 16, true, 2));
        fields003.add(new ImportDataItem("SpotCoverNo", String.class, 10));
        fields003.add(new ImportDataItem("FECNo", Integer.class, 10));
        fields003.add(new ImportDataItem("FECInfo", String.class, 75, false, true));
        fields003.add(new ImportDataItem("BenResStatusCode", Integer.class, 1));
        fields003.add(new ImportDataItem("PaymentDetails", String.class, 75, false, true));
        fields003.add(new ImportDataItem("PrefIbc", String.class, 8, false, true));

        //-- ZAR CFC BOP details one occurance
        fields003.add(new ImportDataItem("LoanReference", String.class, 20, false, true));
        fields003.add(new ImportDataItem("LoanCurrency", String.class, 3, false, true));
        fields003.add(new ImportDataItem("LoanAmount", BigDecimal.class, 16, 2));
        fields003.add(new ImportDataItem("BOPApplRes", String.class, 1));
        fields003.add(new ImportDataItem("ApplCountryCode", String.class, 2));

        //-- ZAR CFC BOP Category details three occurances
        //BOP category 1
        fields003.add(new ImportDataItem("ReasonInfo", String.class, 50, false, true));
        fields003.add(new ImportDataItem("Amount", BigDecimal.class, 16, 2));
        fields003.add(new ImportDataItem("ExchangeCtlRef", String.class, 8, false, true));
        fields003.add(new ImportDataItem("AuthDealerCode", String.class, 3, false, true));
        fields003.add(new ImportDataItem("ExconDate", String.class, 8, false, true));
        // In the first category group, BOPCategory and LocationCountry are given an extra true
        // argument that the second and third groups leave out.
        fields003.add(new ImportDataItem("BOPCategory", Integer.class, 3, true));
        fields003.add(new ImportDataItem("LocationCountry", String.class, 2, true));
        fields003.add(new ImportDataItem("ImportControlNumber", String.class, 35));
        fields003.add(new ImportDataItem("AdhocSubject", String.class, 30));
        fields003.add(new ImportDataItem("AdhocDescription", String.class, 100));
        fields003.add(new ImportDataItem("TransportDocNumber", String.class, 35));
        //BOP category 2
        fields003.add(new ImportDataItem("ReasonInfo", String.class, 50, false, true));
        fields003.add(new ImportDataItem("Amount", BigDecimal.class, 16, 2));
        fields003.add(new ImportDataItem("ExchangeCtlRef", String.class, 8, false, true));
        fields003.add(new ImportDataItem("AuthDealerCode", String.class, 3, false, true));
        fields003.add(new ImportDataItem("ExconDate", String.class, 8, false, true));
        fields003.add(new ImportDataItem("BOPCategory", Integer.class, 3));
        fields003.add(new ImportDataItem("LocationCountry", String.class, 2));
        fields003.add(new ImportDataItem("ImportControlNumber", String.class, 35));
        fields003.add(new ImportDataItem("AdhocSubject", String.class, 30));
        fields003.add(new ImportDataItem("AdhocDescription", String.class, 100));
        fields003.add(new ImportDataItem("TransportDocNumber", String.class, 35));
        //BOP category 3
        fields003.add(new ImportDataItem("ReasonInfo", String.class, 50, false, true));
        fields003.add(new ImportDataItem("Amount", BigDecimal.class, 16, 2));
        fields003.add(new ImportDataItem("ExchangeCtlRef", String.class, 8, false, true));
        fields003.add(new ImportDataItem("AuthDealerCode", String.class, 3, false, true));
        fields003.add(new ImportDataItem("ExconDate", String.class, 8, false, true));
        fields003.add(new ImportDataItem("BOPCategory", Integer.class, 3));
        fields003.add(new ImportDataItem("LocationCountry", String.class, 2));
        fields003.add(new ImportDataItem("ImportControlNumber", String.class, 35));
        fields003.add(new ImportDataItem("AdhocSubject", String.class, 30));
        fields003.add(new ImportDataItem("AdhocDescription", String.class, 100));
        fields003.add(new ImportDataItem("TransportDocNumber", String.class, 35));


        ///////////////////////////////////////////////////////////
        //includes count of deals in batch
        fields004.add(new ImportDataItem("RecType", Integer.class, 4, true, "004"));
        fields004.add(new ImportDataItem("DealCount", Integer.class, 5));




        /**
         * Build HashMap for record data
         */
        dataRecordList.put("001", fields001);
        dataRecordList.put("002", fields002);
        dataRecordList.put("003", fields003);
        dataRecordList.put("004", fields004);

        /**
         * build Strucutre arraylist
         */

        RecordTypeStructure zarRecord001,
                zarRecord002,
                zarRecord003,
                zarRecord004;
        // A fresh list replaces any earlier one, so a repeat call does not add a second 001 or 004
        // entry.
        structureList = new ArrayList();
        zarRecord001 = new RecordTypeStructure("001");
        zarRecord002 = new RecordTypeStructure("002");
        zarRecord003 = new RecordTypeStructure("003");
        zarRecord004 = new RecordTypeStructure("004");

        //build up file
        zarRecord002.addSubRecordStructure(zarRecord003);
        zarRecord001.addSubRecordStructure(zarRecord002);

        //add to structure array list
        structureList.add(zarRecord001);
        structureList.add(zarRecord004);

    }

    /**
     * Builds an ImportedValues from the current layouts and fills it from the deal list. If
     * building the layouts throws ClassNotFoundException, the stack trace is printed and null is
     * returned.
     */
    private ImportedValues populateImportedValues() throws DataMismatchError, InvalidFieldValue, InvalidFileStructure {
        ImportedValues importedValues = null;
        try {
            setZARBatchStructure();
            importedValues = new ImportedValues(NUMBER_OF_RECORD_TYPES, types, dataRecordList, structureList);
            updateImportedValues(importedValues);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return importedValues;
    }

    /**
     * Writes a 003 record in the same 52-position order that populateDeal reads, taking the IBC
     * branch from the deal rather than from the beneficiary. A null beneficiary amount, resident
     * status code, loan amount or category is written as "0"; other null values pass through as
     * they are.
     */
    private void addBeneficiaryDetails(String recordType, ArrayList fields, ZAR_CFCBeneficiaryDetails benDetails, ZARDeal zarDeal) {
        //////////ZAR Beneficiary record type////////////
        fields.add(recordType);
        fields.add(benDetails.getBeneficiaryCode());
        fields.add(benDetails.getBeneficiaryType());
        fields.add(benDetails.getBeneficiaryIndividualName());
        fields.add(benDetails.getBeneficiaryIndividualSurname());
        fields.add(benDetails.getBeneficiaryCurrency());
        fields.add(benDetails.getDealInstrID());
        fields.add(benDetails.getBeneficiaryAmount() == null ? "0" : String.valueOf(benDetails.getBeneficiaryAmount()));
        fields.add(benDetails.getSpotCoverNum());
        fields.add(benDetails.getFECNum());
        fields.add(benDetails.getFECInfo());
        fields.add(benDetails.getBenResCode() == null ? "0" : String.valueOf(benDetails.getBenResCode()));
        fields.add(benDetails.getPaymentDetails());
        fields.add(zarDeal.getIbcBranch());

        fields.add(benDetails.getBOPDetail().getLoanReference());
        fields.add(benDetails.getBOPDetail().getLoanCurrency());
        fields.add(benDetails.getBOPDetail().getLoanAmount() == null ? "0" : String.valueOf(benDetails.getBOPDetail().getLoanAmount()));
        fields.add(benDetails.getBOPDetail().getApplResInd());
        fields.add(benDetails.getBOPDetail().getApplCountryCode());
        // Counts how many category groups came from the beneficiary's BOP detail, so the loop
        // below knows how many blank groups to add.
        int bopCount = 0;
        for (Iterator bopCatInfoIter = benDetails.getBOPDetail().getBopCatInfo().iterator(); bopCatInfoIter.hasNext(); ) {
            BOPCatInfo bci = (BOPCatInfo) bopCatInfoIter.next();
            fields.add(bci.getReasonInfo());
            fields.add(bci.getAmount() == null ? "0" : String.valueOf(bci.getAmount()));
            fields.add(bci.getExchangeCtlRefNo());
            fields.add(bci.getAuthDealerCode());
            fields.add(bci.getCreationDate());
            fields.add(bci.getBOPCategory() == null ? "0" : String.valueOf(bci.getBOPCategory()));
            fields.add(bci.getLocationCountry());
            fields.add(bci.getImportControlNum());
            fields.add(bci.getSubject());
            fields.add(bci.getDescription());
            //Transport Doc Number without Location country.  This where it is in the ZAR file format
            if (bopCount <= 2)
                fields.add(bci.getTransportDocumentNumber());
            bopCount++;
        }
        //if three BOP Category entries were not given from the input file fill in the gap with empty values
        for (int i = bopCount; i < 3; i++) {
            // Each padding group takes its values from a newly made BOPCatInfo, writing a null
            // amount or category as "0" and a null transport document number as an empty string.
            // For example, a beneficiary with one category gets two padding groups of 11 fields,
            // and the record still ends at 52 fields.
            BOPCatInfo bci = new BOPCatInfo();
            fields.add(bci.getReasonInfo());
            fields.add(bci.getAmount() == null ? "0" : String.valueOf(bci.getAmount()));
            fields.add(bci.getExchangeCtlRefNo());
            fields.add(bci.getAuthDealerCode());
            fields.add(bci.getCreationDate());
            fields.add(bci.getBOPCategory() == null ? "0" : String.valueOf(bci.getBOPCategory()));
            fields.add(bci.getLocationCountry());
            fields.add(bci.getImportControlNum());
            fields.add(bci.getSubject());
            fields.add(bci.getDescription());
            fields.add(bci.getTransportDocumentNumber() == null ? "" : bci.getTransportDocumentNumber());
        }


    }
}
