/*
 * Reads and writes a fixed-width beneficiary batch file made of one header record (type 001),
 * detail records (type 002) and a trailer record (type 003). loadBatch describes that layout
 * through setBenBatchStructure and hands it to FileImporter. The Batch superclass then parses the
 * imported values, and populateBeneficiary turns each 002 record into an ICMBatchBeneficiaryDetail
 * that is added to the batch. saveBatch rebuilds the same layout and writes a header, one detail
 * record per entry of getDealList and a trailer carrying the count, all through TextFileCreator.
 * The types array, dataRecordList and structureList are state shared by both directions and are
 * refilled by setBenBatchStructure before each import or export. The detail field order in
 * setBenBatchStructure must match both populateBeneficiary and addBatchDetails.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import za.co.quabero.icm_fnds_trnsfr.business.Batch;
import za.co.quabero.icm_fnds_trnsfr.business.FileVersionException;
import za.co.quabero.importFlow.CounterListener;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.importFlow.FileImporter;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportFileValidationError;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.InvalidFieldValue;
import za.co.quabero.importFlow.InvalidFileStructure;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.util.DataObject;
import za.co.quabero.util.TextFileCreator;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public class ICMBeneficiaryBatch extends Batch {

	private static final long serialVersionUID = -7742819242354967378L;
	/**
	 * Sizes the types array and the record map, and is passed to FileImporter and ImportedValues;
	 * it matches the three codes 001, 002 and 003.
	 */
	public static final int NUMBER_OF_RECORD_TYPES = 3;
	/**
	 * Top-level record structures handed to the importer and exporter; setBenBatchStructure
	 * replaces this list with a new one on every call.
	 */
	private ArrayList structureList = new ArrayList();
	/**
	 * Maps each record type code to its list of ImportDataItem field definitions; each put
	 * overwrites the previous list, so repeated layout builds still leave exactly three keys.
	 */
	private HashMap dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);
	/**
	 * Record type codes in index order, filled by setBenBatchStructure.
	 */
	private String[] types = new String[NUMBER_OF_RECORD_TYPES];
	/**
	 * Target file of the last saveBatch call.
	 */
	private File fileName;
	/**
	 * BEN version
	 */
	public static final String FILE_VERSION = "01.02";

	/**
	 * loadBatch method
	 * @param importedFileName
	 * @param counter
	 * @throws InvalidFieldValue
	 * @throws ImportFileValidationError
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws FileVersionException
	 */
	public void loadBatch(File importedFileName, CounterListener counter)
	throws InvalidFieldValue, ImportFileValidationError, FileNotFoundException, IOException, FileVersionException{
		// setBenBatchStructure must run before the FileImporter is built, because it assigns a new
		// structureList and the importer receives the field references as they stand at
		// construction.
		try {
			setBenBatchStructure();
			FileImporter fileImporter = new FileImporter(NUMBER_OF_RECORD_TYPES, types, dataRecordList, structureList, counter);
			ImportedValues importedValues = fileImporter.importFile(importedFileName);
			// Batch-level parsing runs in the superclass before the beneficiaries are built from
			// the same imported values.
			super.parseBenBatch(importedValues, counter);
			populateBeneficiary(importedValues, counter);
		} catch (ClassNotFoundException e) {
			// A layout class that cannot be loaded by Class.forName is reported as a file
			// validation error, so callers see one error type for layout problems.
			throw new ImportFileValidationError(e.getMessage());
		}
		
	}
	
	/**
	 * Returns the file version for a ICM File Import
	 */
	public String getFileVersion() {
		return FILE_VERSION;
	}
	
	/**
	 * Builds a beneficiary from every detail record of the imported file
	 * and adds it to the batch
	 */
	protected void populateBeneficiary(ImportedValues importedValues, CounterListener counter) {
		@SuppressWarnings("rawtypes")
		ArrayList storedRecords = importedValues.getStoredRecords();
		@SuppressWarnings("unused")
		int recordCounter = 0;

		// Walks every stored record and then every data object inside it; each data object holds
		// its fields in layout order, with the record type code first.
		for(DataObject storedRecord : (ArrayList<DataObject>)storedRecords) {
			for(DataObject dataObject : (java.util.Vector<DataObject>)storedRecord.getDataObjectList()) {
				// counterField steps through the fields in layout order: 0 is the type code, 1 the
				// beneficiary code, 8 to 10 the beneficiary address lines, 18 to 20 the bank
				// address lines, 22 the limit and 29 the SBSAInd flag.
				int counterField = 0;
				ArrayList records = dataObject.getFields();
				// Every field value is cast to String, including those declared Integer or
				// BigDecimal in the layout.
				String recordType = (String) records.get(counterField++);
				ICMBatchBeneficiaryDetail beneficiary = new ICMBatchBeneficiaryDetail();
				// Only detail records become beneficiaries; header and trailer data objects fall
				// through without being added.
				if(recordType.equals("002")) {
					recordCounter++;
					// Progress is reported to the counter once per detail record.
					updateDialog(counter);
					beneficiary.setBeneficiaryCode((String)records.get(counterField++));
					beneficiary.setBenType((String)records.get(counterField++));
					beneficiary.setBenName((String)records.get(counterField++));
					beneficiary.setBenSurname((String)records.get(counterField++));
					beneficiary.setBenGender((String)records.get(counterField++));
					beneficiary.setPassportID((String)records.get(counterField++));
					beneficiary.setPassportCountry((String)records.get(counterField++));
					// The three address lines are kept in file order, so addBatchDetails can read
					// them back by index 0, 1 and 2.
					ArrayList benAddresses = new ArrayList(3);
					benAddresses.add((String)records.get(counterField++));
					benAddresses.add((String)records.get(counterField++));
					benAddresses.add((String)records.get(counterField++));
					beneficiary.setBenAddress(benAddresses);
					beneficiary.setSwiftAddress((String)records.get(counterField++));
					beneficiary.setBenStatus((String)records.get(counterField++));
					beneficiary.setFaxNum((String)records.get(counterField++));
					beneficiary.setBenBankAcc((String)records.get(counterField++));
					beneficiary.setBenCity((String)records.get(counterField++));		
					beneficiary.setBenState((String)records.get(counterField++));
					beneficiary.setBenZipCode((String)records.get(counterField++));
					ArrayList bankAddresses = new ArrayList(3);
					bankAddresses.add((String)records.get(counterField++));
					bankAddresses.add((String)records.get(counterField++));
					bankAddresses.add((String)records.get(counterField++));
					beneficiary.setBenBankAddress(bankAddresses);
					beneficiary.setBenBankName((String)records.get(counterField++));
					// The limit text is parsed into a BigDecimal; blank or non-numeric text makes
					// the BigDecimal constructor throw NumberFormatException, which this method
					// does not catch.
					beneficiary.setBenLimit(new BigDecimal((String)records.get(counterField++)));
					beneficiary.setChargeInd((String)records.get(counterField++));
					beneficiary.setBenCurrency((String)records.get(counterField++));
					beneficiary.setAction((String)records.get(counterField++));
					beneficiary.setSortCode((String)records.get(counterField++));
					beneficiary.setSwiftAddress2((String)records.get(counterField++));
					beneficiary.setCountryCode((String)records.get(counterField++));
					beneficiary.setSBSAInd((String)records.get(counterField++));

					
					// The finished beneficiary is added only after all thirty fields have been
					// read.
					addBeneficiary(beneficiary);
				}
			}
		}
	}

	/**
	 * The setBenBatchStructure method sets the structure the import program will use to parse
	 * the file
	 * @throws ClassNotFoundException
	 */
	protected void setBenBatchStructure() throws ClassNotFoundException {
		// The same code strings key dataRecordList and name the RecordTypeStructure objects below.
		types[0] = "001";
		types[1] = "002";
		types[2] = "003";
		
		ArrayList benHeaderFields, benDetailFields, benTrailerFields;
		benHeaderFields = new ArrayList();
		benDetailFields = new ArrayList();
		benTrailerFields = new ArrayList();
		
		//Setup benHeaderFields
		benHeaderFields.add(new ImportDataItem("RecType", Class.forName("java.lang.Integer"),3));
		// SubSystem carries the literal BEN, the same value that addBatchHeader writes on export.
		benHeaderFields.add(new ImportDataItem("SubSystem", Class.forName("java.lang.String"),4,true, "BEN"));
		// FILE_VERSION is five characters long, matching the 5 given for this item.
		benHeaderFields.add(new ImportDataItem("FileVersion", Class.forName("java.lang.String"),5,true, true));	
		
		//Setup benDetailFields
		benDetailFields.add(new ImportDataItem("RecType", Class.forName("java.lang.Integer"),3));
		// The detail items below, together with RecType, give thirty fields in the exact order
		// that populateBeneficiary reads and addBatchDetails writes; inserting or moving one
		// shifts every later index.
		benDetailFields.add(new ImportDataItem("BeneficiaryCode", Class.forName("java.lang.String"),16,false, true));
		benDetailFields.add(new ImportDataItem("BeneficiaryType", Class.forName("java.lang.String"),1,false, true));
		benDetailFields.add(new ImportDataItem("BeneficiaryName", Class.forName("java.lang.String"),35,false, true));
		benDetailFields.add(new ImportDataItem("BeneficiarySurname", Class.forName("java.lang.String"),35,false, true));
		benDetailFields.add(new ImportDataItem("BeneficiaryGender", Class.forName("java.lang.String"),1,false, true));
		benDetailFields.add(new ImportDataItem("PassportID", Class.forName("java.lang.String"),20,false, true));
		benDetailFields.add(new ImportDataItem("PassportCountry", Class.forName("java.lang.String"),2,false, true));	
		benDetailFields.add(new ImportDataItem("BeneficiaryAddress1", Class.forName("java.lang.String"),35,false, true));
		benDetailFields.add(new ImportDataItem("BeneficiaryAddress2", Class.forName("java.lang.String"),35,false, true));
		benDetailFields.add(new ImportDataItem("BeneficiaryAddress3", Class.forName("java.lang.String"),35,false, true));
		benDetailFields.add(new ImportDataItem("SwiftAddress", Class.forName("java.lang.String"),11,false, true));
		benDetailFields.add(new ImportDataItem("BeneficiaryStatus", Class.forName("java.lang.Integer"),1));		
		benDetailFields.add(new ImportDataItem("FaxNumber", Class.forName("java.lang.String"),16,false, true));		
		benDetailFields.add(new ImportDataItem("BeneficiaryBankAccount", Class.forName("java.lang.String"),35,false, true));
		benDetailFields.add(new ImportDataItem("BeneficiaryCity", Class.forName("java.lang.String"),35,false, true));
		benDetailFields.add(new ImportDataItem("BeneficiaryState", Class.forName("java.lang.String"),35,false, true));		
		benDetailFields.add(new ImportDataItem("BeneficiaryZipCode", Class.forName("java.lang.String"),10,false, true));		
		benDetailFields.add(new ImportDataItem("BeneficiaryBankAddress1", Class.forName("java.lang.String"),30,false, true));
		benDetailFields.add(new ImportDataItem("BeneficiaryBankAddress2", Class.forName("java.lang.String"),30,false, true));
		benDetailFields.add(new ImportDataItem("BeneficiaryBankAddress3", Class.forName("java.lang.String"),30,false, true));
		benDetailFields.add(new ImportDataItem("BeneficiaryBankName", Class.forName("java.lang.String"),30,false, true));
		// The limit is declared as BigDecimal; populateBeneficiary parses it and addBatchDetails
		// writes it back with toString.
		benDetailFields.add(new ImportDataItem("BeneficiaryLimit", Class.forName("java.math.BigDecimal"),16));
		benDetailFields.add(new ImportDataItem("ChargeIndicator", Class.forName("java.lang.String"),3,false, true));
		benDetailFields.add(new ImportDataItem("BeneficiaryCurrency", Class.forName("java.lang.String"),3,false, true));
		benDetailFields.add(new ImportDataItem("Action", Class.forName("java.lang.String"),1,false, true));
		benDetailFields.add(new ImportDataItem("SortCode", Class.forName("java.lang.String"),35,false, true));
		benDetailFields.add(new ImportDataItem("AdditionalSwiftAddress", Class.forName("java.lang.String"),11,false, true));
		benDetailFields.add(new ImportDataItem("CountryCode", Class.forName("java.lang.String"),2,false, true));
		benDetailFields.add(new ImportDataItem("SBSAInd", Class.forName("java.lang.String"),1,false, true));
		
		//Setup benTrailerFields
		benTrailerFields.add(new ImportDataItem("RecType", Class.forName("java.lang.Integer"),4));		
		// On export updateImportedValues fills this with the number of detail records written.
		benTrailerFields.add(new ImportDataItem("BenCount", Class.forName("java.lang.Integer"),5));

		
		// Each record type code is tied to its field list.
		dataRecordList.put("001", benHeaderFields);
		dataRecordList.put("002", benDetailFields);
		dataRecordList.put("003", benTrailerFields);
		
		//Reset structure list
		structureList = new ArrayList();
		
		//Setup the Record Structures
		RecordTypeStructure benHeaderRecordStructure = new RecordTypeStructure("001");
		RecordTypeStructure benDetailRecordStructure = new RecordTypeStructure("002");
		RecordTypeStructure benTrailerRecordStructure = new RecordTypeStructure("003");

		
		//Add Record Structures to list
		benHeaderRecordStructure.addSubRecordStructure(benDetailRecordStructure);
		// The detail structure is nested under the header, while the trailer sits at top level
		// after it, giving the shape header, details, trailer.
		structureList.add(benHeaderRecordStructure);
		structureList.add(benTrailerRecordStructure);
		
	}
	
	/**
	 * Returns the same map the importer and exporter use, so changes made through it affect later
	 * layout use until setBenBatchStructure refills it.
	 */
	public HashMap getDataRecordList() {
		return dataRecordList;
	}
	
	public ArrayList getStructureList() {
		return structureList;
	}
	public String[] getTypes() {
		return types;
	}

	public void saveBatch(File exportedFileName) throws IOException, DataMismatchError,
	InvalidFieldValue, InvalidFileStructure, CallProcessingException {
		// The target file is stored before the values are built.
		fileName = exportedFileName;
		ImportedValues values = populateImportedValues();
		
		TextFileCreator textFileCreator = new TextFileCreator(fileName, values);
		textFileCreator.createFile();
	}
	
	private ImportedValues populateImportedValues() throws DataMismatchError, InvalidFieldValue,
	InvalidFileStructure {
		
		// If the layout cannot be built, the stack trace is printed and null is returned.
		ImportedValues importedValues = null;
		try {
			setBenBatchStructure();
			// ImportedValues receives the freshly rebuilt layout, the same one an import would
			// use.
			importedValues = new ImportedValues(NUMBER_OF_RECORD_TYPES,types,dataRecordList,structureList);
			updateImportedValues(importedValues);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return importedValues;
	}
	
	private void updateImportedValues(ImportedValues importedValues) throws DataMismatchError,
	InvalidFieldValue, InvalidFileStructure {

		// Records are added in header, details, trailer order to match structureList.
		ArrayList headerArrayList = new ArrayList();
		addBatchHeader("001", headerArrayList);
		importedValues.addRecord(headerArrayList);
		
		// Counts detail records for the trailer: with three beneficiaries in the batch the trailer
		// becomes 003 followed by 3.
		int benCount = 0;

		
		Iterator benIterator = getDealList().iterator();
		while(benIterator.hasNext()) {
			benCount++;
			ArrayList arrayList = new ArrayList();
			ICMBatchBeneficiaryDetail beneficiaryDetails = new ICMBatchBeneficiaryDetail();
			// Every entry of getDealList is cast to ICMBatchBeneficiaryDetail; any other type
			// throws ClassCastException.
			beneficiaryDetails = (ICMBatchBeneficiaryDetail) benIterator.next();
			
			arrayList = addBatchDetails("002", beneficiaryDetails);
			importedValues.addRecord(arrayList);
		}
		
		ArrayList trailerArrayList = new ArrayList();
		
		// The trailer holds the type code and the detail count as text.
		trailerArrayList.add("003");
		trailerArrayList.add(String.valueOf(benCount));
		importedValues.addRecord(trailerArrayList);
	}
	
	/**
	 * Writes the three header fields in layout order: type code, BEN and FILE_VERSION.
	 */
	private void addBatchHeader(String subDataType, ArrayList headerArrayList) {
		headerArrayList.add(subDataType);
		headerArrayList.add("BEN");
		headerArrayList.add(FILE_VERSION);
	}
	
	/**
	 * Builds the field list of a detail record for the given beneficiary.
	 */
	private ArrayList addBatchDetails(String subDataType, ICMBatchBeneficiaryDetail beneficiaryDetails) {
		
		// The fields are added in the same order as benDetailFields, so the beneficiary limit
		// lands at index 22 and SBSAInd at index 29.
		ArrayList addDataArrayList = new ArrayList();
		
		addDataArrayList.add(subDataType);
		addDataArrayList.add(beneficiaryDetails.getBeneficiaryCode());
		addDataArrayList.add(beneficiaryDetails.getBenType());
		addDataArrayList.add(beneficiaryDetails.getBenName());
		addDataArrayList.add(beneficiaryDetails.getBenSurname());
		addDataArrayList.add(beneficiaryDetails.getBenGender());
		addDataArrayList.add(beneficiaryDetails.getPassportID());
		addDataArrayList.add(beneficiaryDetails.getPassportCountry());
		
			// The beneficiary address list also needs at least three entries; a shorter list
			// throws IndexOutOfBoundsException.
			ArrayList benAddresses = beneficiaryDetails.getBenAddress();
			addDataArrayList.add(benAddresses.get(0));
			addDataArrayList.add(benAddresses.get(1));
			addDataArrayList.add(benAddresses.get(2));
			
			addDataArrayList.add(beneficiaryDetails.getSwiftAddress());
			
			addDataArrayList.add(beneficiaryDetails.getBenStatus());
			addDataArrayList.add(beneficiaryDetails.getFaxNum());
			addDataArrayList.add(beneficiaryDetails.getBenBankAcc());
			addDataArrayList.add(beneficiaryDetails.getBenCity());
			addDataArrayList.add(beneficiaryDetails.getBenState());
			addDataArrayList.add(beneficiaryDetails.getBenZipCode());
			
			ArrayList bankAddresses = beneficiaryDetails.getBenBankAddress();
			// The bank address list needs at least three entries. populateBeneficiary adds exactly
			// three.
			addDataArrayList.add(bankAddresses.get(0));
			addDataArrayList.add(bankAddresses.get(1));
			addDataArrayList.add(bankAddresses.get(2));
			
			addDataArrayList.add(beneficiaryDetails.getBenBankName());
			// A limit parsed from 1500.00 on load is written back as 1500.00, because BigDecimal
			// keeps its scale; a null limit throws NullPointerException here.
			addDataArrayList.add(beneficiaryDetails.getBenLimit().toString());
			addDataArrayList.add(beneficiaryDetails.getChargeInd()); //ChargeInd
			addDataArrayList.add(beneficiaryDetails.getBenCurrency()); //BenCurrency
			addDataArrayList.add(beneficiaryDetails.getAction()); //Function
			addDataArrayList.add(beneficiaryDetails.getSortCode()); //SORTCODE
			addDataArrayList.add(beneficiaryDetails.getSwiftAddress2()); //BenSwiftAddress2
			addDataArrayList.add(beneficiaryDetails.getCountryCode()); //CountryCode
			addDataArrayList.add(beneficiaryDetails.getSBSAInd()); //SBSAInd


		// The list is returned to updateImportedValues, which adds it as one detail record.
		return addDataArrayList;

	}
}
