/*
 * Converts between a fixed-layout CFC text file and an in-memory batch of CFCDeal objects, each
 * holding beneficiaries with a BopDetail and its BOPCatInfo groups. Both directions first call
 * setCFCBatchStructure, which fills types, dataRecordList and structureList with the four record
 * layouts. loadBatch hands these to FileImporter and then walks the parsed tree in populateDeal.
 * saveBatch feeds them to ImportedValues, adds records in batch, deal, beneficiary, trailer order,
 * and passes the result to TextFileCreator. Fields are addressed by position only, so the field
 * order in setCFCBatchStructure, the reads in populateDeal and the writes in addBeneficiaryDetails
 * must stay aligned.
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

public class CFCBatch extends Batch {
	private static final long serialVersionUID = -1017624874673121240L;
	
	/**
	 * Count of record codes held in types; passed to FileImporter and ImportedValues together with
	 * the layouts.
	 */
	public static final int NUMBER_OF_RECORD_TYPES = 4;
	
	/**
	 * Top-level record structures: the batch record, with deals nested under it and beneficiaries
	 * under deals, followed by the trailer. Reassigned on every setCFCBatchStructure call.
	 */
	private ArrayList structureList = new ArrayList();
	/**
	 * Maps each record code in types to the ordered list of ImportDataItem definitions for that
	 * record; entries are overwritten each time the layout is rebuilt.
	 */
	private HashMap dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);
	/**
	 * Record codes by position: 0 batch header, 1 deal, 2 beneficiary, 3 trailer. Other methods
	 * index this array directly, so these positions must not change.
	 */
	private String [] types = new String[4];
	
	/**
	 * Target of the most recent saveBatch call.
	 */
	private File fileName;
	/**
	 * Written into the FileVersion slot of every saved header and returned by getFileVersion.
	 */
	public static final String FILE_VERSION = "01.03";	
	
	public void CFCBatch() {
	}
	
	/**
	 * The layout is built first because FileImporter receives types, dataRecordList and
	 * structureList when it is constructed. The imported values then go to the inherited parse
	 * before populateDeal turns them into deals.
	 */
	public void loadBatch(File file, CounterListener cbToUse) throws InvalidFieldValue, ImportFileValidationError, FileNotFoundException, IOException, FileVersionException {
		ImportedValues iv = null;
		try {
			setCFCBatchStructure();
			
			FileImporter FI = new FileImporter(NUMBER_OF_RECORD_TYPES, types, dataRecordList, structureList,cbToUse);
			iv = FI.importFile(file);
			
			super.parse(iv,cbToUse);
			
			populateDeal(iv,cbToUse);
		} catch (ClassNotFoundException e) {
			// A ClassNotFoundException raised while building the layout reaches callers as an
			// ImportFileValidationError carrying the same message.
			throw new ImportFileValidationError(e.getMessage());
		}		
	}	

	public String getFileVersion() {
		return FILE_VERSION;
	}
	
	/**
	 * Populates the Deal list. 
	 */
	protected void populateDeal(ImportedValues iv,CounterListener cbToUse){
		
		// Walks two levels below each stored record. Every sub-object whose first field is "002"
		// becomes a CFCDeal, and each "003" child of that deal becomes a beneficiary attached to
		// it; sub-objects with any other code are skipped. Fields are read strictly by position,
		// with i or z advancing after each read.
		Iterator recordIter = iv.getStoredRecords().iterator();
		int x = 0;
		
		while (recordIter.hasNext()) {							
			Vector subDetails= ((za.co.quabero.util.DataObject) recordIter.next()).getDataObjectList();
			
			for(Iterator details = subDetails.iterator(); details.hasNext(); ) {
				za.co.quabero.util.DataObject detail = (za.co.quabero.util.DataObject) details.next();
				ArrayList detailDetails= detail.getFields();
				
				//Check first item in details list
				int i = 0;
				
				String recType = (String) detailDetails.get(i++);
				
				CFCDeal cfcDeal = new CFCDeal();
				
				if(recType.equals("002")){	
					this.updateDialog(cbToUse);
					
					// new Integer, new BigInteger and new BigDecimal throw the unchecked
					// NumberFormatException on text that is not a number, such as an empty string.
					// The exception leaves the method, and deals already added stay in the list.
					cfcDeal.setBranchNumber(new Integer((String) detailDetails.get(i++)));
					cfcDeal.setAccountNumber(new BigInteger((String) detailDetails.get(i++)));
					cfcDeal.setFinanceCurrency((String) detailDetails.get(i++));
					cfcDeal.setStatementReference((String) detailDetails.get(i++));
				
					// The deal is registered before its beneficiaries are read; later
					// addBeneficiary calls still reach it because the list holds the same object.
					addDeal(cfcDeal);
					
					Iterator subDetails2= detail.getDataObjectList().iterator();
					// RecordCount rises once per deal, not per beneficiary.
					RecordCount++;
					int y = 0;
					int z = 0;
							
					while (subDetails2.hasNext()) {				
						ArrayList detailDetails2= ((za.co.quabero.util.DataObject) subDetails2.next()).getFields();
						z = 0;
						
						// z restarts for each beneficiary. After the type code it reads 13
						// beneficiary fields (z 1 to 13), then 5 loan fields (14 to 18), then
						// three groups of 11 (19 to 51), 52 fields in all, matching the
						// beneficiary layout.
						String recType2 = (String) detailDetails2.get(z++);
						
						ZAR_CFCBeneficiaryDetails zarBen = new ZAR_CFCBeneficiaryDetails();
						
						if(recType2.equals("003")){
							
							
							this.updateDialog(cbToUse);
							
							zarBen.setBeneficiaryCode((String) (String) detailDetails2.get(z++));
							zarBen.setBeneficiaryType((String) (String) detailDetails2.get(z++));
							zarBen.setBeneficiaryIndividualName((String) (String) detailDetails2.get(z++));
							zarBen.setBeneficiaryIndividualSurname((String) (String) detailDetails2.get(z++));
							zarBen.setBeneficiaryCurrency((String) (String) detailDetails2.get(z++));
							zarBen.setDealInstrID((String) (String) detailDetails2.get(z++));
							zarBen.setBeneficiaryAmount(new BigDecimal((String) detailDetails2.get(z++)));
							zarBen.setSpotCoverNum((String) (String) detailDetails2.get(z++));
     						zarBen.setFECNum((String) detailDetails2.get(z++));
							zarBen.setFECInfo((String) (String) detailDetails2.get(z++));
							zarBen.setBenResCode(new Integer((String) (String) detailDetails2.get(z++)));
							zarBen.setPaymentDetails((String) (String) detailDetails2.get(z++));
							// The slot declared as PrefIbc in the layout is stored here as
							// bank-to-bank info.
							zarBen.setBankToBankInfo((String) (String) detailDetails2.get(z++));

							
							BopDetail bopDetail = new BopDetail();
							
							bopDetail.setLoanReference((String) detailDetails2.get(z++));
							bopDetail.setLoanCurrency((String) detailDetails2.get(z++));
							bopDetail.setLoanAmount(new BigDecimal((String) detailDetails2.get(z++)));
							bopDetail.setApplResInd((String) detailDetails2.get(z++));
							bopDetail.setApplCountryCode((String) detailDetails2.get(z++));
																
							// Builds exactly three BOPCatInfo objects, one per group in the
							// layout, whatever their content. The Amount and BOPCategory
							// conversions in each group still need numeric text.
							for (int e = 0; e < 3; e++){	
								
								BOPCatInfo bopCatInfo = new BOPCatInfo();
								
								bopCatInfo.setReasonInfo((String) detailDetails2.get(z++));
								bopCatInfo.setAmount(new BigDecimal((String) detailDetails2.get(z++)));
								bopCatInfo.setExchangeCtlRefNo((String) detailDetails2.get(z++));
								bopCatInfo.setAuthDealerCode((String) detailDetails2.get(z++));							
								bopCatInfo.setCreationDate((String) detailDetails2.get(z++));
								bopCatInfo.setBOPCategory(new Integer((String) detailDetails2.get(z++)));
								bopCatInfo.setLocationCountry((String) detailDetails2.get(z++));
								bopCatInfo.setImportControlNum((String) detailDetails2.get(z++));
								bopCatInfo.setSubject((String) detailDetails2.get(z++));
								bopCatInfo.setDescription((String) detailDetails2.get(z++));
								bopCatInfo.setTransportDocumentNumber((String) detailDetails2.get(z++));
								
								bopDetail.addBopCatInfo(bopCatInfo);
							
							}
							
							zarBen.addBOPDetail(bopDetail);
							
							cfcDeal.addBeneficiary(zarBen);
							y++;			
						}
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds the whole file layout from scratch. loadBatch and populateImportedValues both call
	 * it first, so repeated calls leave the same codes, definitions and structure.
	 */
	protected void setCFCBatchStructure() throws ClassNotFoundException {
	
		// Setting the reocrd types that can be imported
		types[0] = "001";
		types[1] = "002";
		types[2] = "003";
		types[3] = "004";
	
		ArrayList batch = new ArrayList();
		ArrayList deal = new ArrayList();
		ArrayList beneficiary = new ArrayList();
		ArrayList trailer = new ArrayList();
		//Batch
		batch.add(new ImportDataItem("RecType", Integer.class, 3, true, "001"));
		batch.add(new ImportDataItem("SubSystem", String.class, 4, true, "CFC"));
		batch.add(new ImportDataItem("ValueDate", Date.class, 8, true));
		batch.add(new ImportDataItem("BatchDescription", String.class, 30));
		batch.add(new ImportDataItem("FileVersion", String.class, 5));
		//Deal
		deal.add(new ImportDataItem("RecType", Integer.class, 3, true, "002"));
		deal.add(new ImportDataItem("BranchNo", Integer.class, 6));
		deal.add(new ImportDataItem("AccountNo", BigInteger.class, 13, true));
		deal.add(new ImportDataItem("FinCurrency", String.class, 3, true));
		deal.add(new ImportDataItem("StatementRef", String.class, 70));
		//Beneficiary
		beneficiary.add(new ImportDataItem("RecType", Integer.class, 3, true, "003"));
		beneficiary.add(new ImportDataItem("BeneficiaryCode", String.class, 16, true));
		beneficiary.add(new ImportDataItem("BeneficiaryType", String.class, 1, true));
		beneficiary.add(new ImportDataItem("BeneficiaryName", String.class, 30));
		beneficiary.add(new ImportDataItem("BeneficiarySurname", String.class, 30));
		beneficiary.add(new ImportDataItem("BeneficiaryCurrency", String.class, 3, true));
		beneficiary.add(new ImportDataItem("DealInstrID", String.class, 6, true));
		beneficiary.add(new ImportDataItem("BeneficiaryAmount", BigDecimal.class,16, true, 2));
		beneficiary.add(new ImportDataItem("SpotCoverNo", String.class, 10)); 
		beneficiary.add(new ImportDataItem("FECNo", Integer.class, 10));   
		beneficiary.add(new ImportDataItem("FECInfo", String.class, 75));
		beneficiary.add(new ImportDataItem("BenResStatusCode", Integer.class, 1));
		beneficiary.add(new ImportDataItem("PaymentDetails", String.class, 75));
		beneficiary.add(new ImportDataItem("PrefIbc", String.class, 8));

		//BOP Item Fields
		beneficiary.add(new ImportDataItem("LoanReference", String.class, 20));
		beneficiary.add(new ImportDataItem("LoanCurrency", String.class, 3));
		beneficiary.add(new ImportDataItem("LoanAmount", BigDecimal.class, 16, 2));
		beneficiary.add(new ImportDataItem("BOPApplRes", String.class, 1));
		beneficiary.add(new ImportDataItem("ApplCountryCode", String.class, 2));

		//BOP Cat Info - 1st
		beneficiary.add(new ImportDataItem("ReasonInfo", String.class, 50));
		beneficiary.add(new ImportDataItem("Amount", BigDecimal.class, 16, 2));
		beneficiary.add(new ImportDataItem("ExchangeCtlRef", String.class, 8));
		beneficiary.add(new ImportDataItem("AuthDealerCode", String.class, 3));
		beneficiary.add(new ImportDataItem("ExconDate", String.class, 8));
		beneficiary.add(new ImportDataItem("BOPCategory", Integer.class, 3, true));
		beneficiary.add(new ImportDataItem("LocationCountry", String.class, 2, true));
		beneficiary.add(new ImportDataItem("ImportControlNumber", String.class, 35));
		beneficiary.add(new ImportDataItem("AdhocSubject", String.class, 30));
		beneficiary.add(new ImportDataItem("AdhocDescription", String.class, 100));
		beneficiary.add(new ImportDataItem("TransportDocNumber", String.class, 35));
			
		//BOP Cat Info - 2nd
		beneficiary.add(new ImportDataItem("ReasonInfo", String.class, 50));
		beneficiary.add(new ImportDataItem("Amount", BigDecimal.class, 16, 2));
		beneficiary.add(new ImportDataItem("ExchangeCtlRef", String.class, 8));
		beneficiary.add(new ImportDataItem("AuthDealerCode", String.class, 3));
		beneficiary.add(new ImportDataItem("ExconDate", String.class, 8));
		beneficiary.add(new ImportDataItem("BOPCategory", Integer.class, 3));
		beneficiary.add(new ImportDataItem("LocationCountry", String.class, 2));
		beneficiary.add(new ImportDataItem("ImportControlNumber", String.class, 35));
		beneficiary.add(new ImportDataItem("AdhocSubject", String.class, 30));
		beneficiary.add(new ImportDataItem("AdhocDescription", String.class, 100));
		beneficiary.add(new ImportDataItem("TransportDocNumber", String.class, 35));
		//BOP Cat Info - 3rd
		beneficiary.add(new ImportDataItem("ReasonInfo", String.class, 50));
		beneficiary.add(new ImportDataItem("Amount", BigDecimal.class, 16, 2));
		beneficiary.add(new ImportDataItem("ExchangeCtlRef", String.class, 8));
		beneficiary.add(new ImportDataItem("AuthDealerCode", String.class, 3));
		beneficiary.add(new ImportDataItem("ExconDate", String.class, 8));
		beneficiary.add(new ImportDataItem("BOPCategory", Integer.class, 3));
		beneficiary.add(new ImportDataItem("LocationCountry", String.class, 2));
		beneficiary.add(new ImportDataItem("ImportControlNumber", String.class, 35));
		beneficiary.add(new ImportDataItem("AdhocSubject", String.class, 30));
		beneficiary.add(new ImportDataItem("AdhocDescription", String.class, 100));
		beneficiary.add(new ImportDataItem("TransportDocNumber", String.class, 35));
					
		//Trailer 
		trailer.add(new ImportDataItem("RecType", Integer.class, 3, true, "004"));
		trailer.add(new ImportDataItem("DealCount", Integer.class, 5));

		// Update map
		dataRecordList.put(types[0], batch); // Batch
		dataRecordList.put(types[1], deal); // Deal
		dataRecordList.put(types[2], beneficiary); // Beneficiary
		dataRecordList.put(types[3], trailer); // Trailer
		
		// Setup valid structure of file
		structureList = new ArrayList();
		RecordTypeStructure batchStructure 		= new RecordTypeStructure(types[0]);
		
		RecordTypeStructure dealStructure 		= new RecordTypeStructure(types[1]);
		RecordTypeStructure benStructure 		= new RecordTypeStructure(types[2]);
		RecordTypeStructure trailerStructure 	= new RecordTypeStructure(types[3]);
		
		dealStructure.addSubRecordStructure(benStructure);
		
		batchStructure.addSubRecordStructure(dealStructure);
		
		// End setup valid structure of file
		// End setup batch structute
		structureList.add(batchStructure);
		structureList.add(trailerStructure);
	}
	
	/**
	 * Returns the live map, not a copy.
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
	
	/**
	 * Constructs the fnds file according to the batch object and saves it to the specified fileName.
	 * @param fileName
	 */
	
	public void saveBatch(File fileName)  throws IOException, DataMismatchError,
										InvalidFieldValue, InvalidFileStructure, CallProcessingException {
		
		// The target is kept in the field and passed to TextFileCreator together with the values
		// built below.
		this.fileName = fileName;
		
	    ImportedValues iv = populateImportedValues();
		
		TextFileCreator textFileCreator = new TextFileCreator(this.fileName, iv);
		textFileCreator.createFile();
	}
	
	/**
	 * Returns the values to write, or null if building the layout throws ClassNotFoundException,
	 * which is only printed.
	 */
	private ImportedValues populateImportedValues() throws DataMismatchError, 
																InvalidFieldValue, InvalidFileStructure{
		
		// Start data structures to allow to fill in data
	    ImportedValues iv = null;
		
		try {
			setCFCBatchStructure();
				    
			// Setup info for import process
		    iv = new ImportedValues(NUMBER_OF_RECORD_TYPES, types, dataRecordList, structureList);
		    updateImportedValues(iv);

	    		
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		return iv;
	}
	
	/**
	 * Adds records in the order the structure nests them: the header, then each deal immediately
	 * followed by its beneficiaries, then the trailer. Example: two deals with three and one
	 * beneficiaries give 001, 002, 003, 003, 003, 002, 003, 004, and the trailer carries "2".
	 */
	private void updateImportedValues(ImportedValues iv) throws DataMismatchError, InvalidFieldValue, InvalidFileStructure{
		// Write batch details first
		int dealCount = 0;
		
		ArrayList batchRecord = new ArrayList();
		addBatchDetails(types[0], batchRecord);
		iv.addRecord(batchRecord);

		// Add all trxs and deals	
		for(Iterator deals = getDealList().iterator(); deals.hasNext(); ) {
			
			dealCount++;
			
			ArrayList dealRecord = new ArrayList();
			CFCDeal cfcDeal = new CFCDeal();
			cfcDeal = (CFCDeal) deals.next();
			addDealDetails(types[1], dealRecord, cfcDeal);
			iv.addRecord(dealRecord);
			
			for(Iterator benDetails = cfcDeal.getBeneficiaryDetailsList().iterator(); benDetails.hasNext(); ) {
				ArrayList benRecord = new ArrayList();
				ZAR_CFCBeneficiaryDetails zarCFCBeneficaryDetails = new ZAR_CFCBeneficiaryDetails();
				zarCFCBeneficaryDetails = (ZAR_CFCBeneficiaryDetails) benDetails.next();
				
				// The deal is passed along because one slot in the beneficiary record is filled
				// from the deal's IBC branch.
				addBeneficiaryDetails(types[2], benRecord,zarCFCBeneficaryDetails, cfcDeal);
				iv.addRecord(benRecord);
			}
		}
		
		// Add trailer details
		ArrayList trailerRecord = new ArrayList();
		trailerRecord.add(types[3]);
		// dealCount counts deals only; beneficiaries are not included.
		trailerRecord.add(String.valueOf(dealCount));
		iv.addRecord(trailerRecord);
	}
	
	
	private void addBatchDetails(String type, ArrayList batchRecord) {
		
		batchRecord.add(type);
		batchRecord.add("CFC");
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
	    // A null value date is added as null; otherwise it becomes eight digits, year then month
	    // then day.
	    batchRecord.add(this.getValueDate() == null ? null : formatter.format(this.getValueDate()));
		batchRecord.add(this.getBatchDescription());
		batchRecord.add(FILE_VERSION);
	}
	
	private void addDealDetails(String type, ArrayList dealRecord, CFCDeal cfcDeal){
		dealRecord.add(type);
		// Null branch or account numbers are written as "0"; currency and reference go in as they
		// are, null included.
		dealRecord.add(cfcDeal.getBranchNumber() == null ? "0" : String.valueOf(cfcDeal.getBranchNumber()));
		dealRecord.add(cfcDeal.getAccountNumber() == null ? "0" : String.valueOf(cfcDeal.getAccountNumber()));
		dealRecord.add(cfcDeal.getFinanceCurrency());
		dealRecord.add(cfcDeal.getStatementReference());
	}
	
	/**
	 * Writes fields in the order populateDeal reads them. The slot after payment details, declared
	 * as PrefIbc, is filled from the deal's trimmed IBC branch.
	 */
	private void addBeneficiaryDetails(String type, ArrayList benRecord, ZAR_CFCBeneficiaryDetails zarBen, CFCDeal cfcDeal){
		benRecord.add(type);
		benRecord.add(zarBen.getBeneficiaryCode());
		benRecord.add(zarBen.getBeneficiaryType());
		benRecord.add(zarBen.getBeneficiaryIndividualName());
		benRecord.add(zarBen.getBeneficiaryIndividualSurname());
		benRecord.add(zarBen.getBeneficiaryCurrency());
		benRecord.add(zarBen.getDealInstrID());
		// Null numeric values are written as "0", so these numeric slots always get text.
		benRecord.add(zarBen.getBeneficiaryAmount() == null ? "0" : String.valueOf(zarBen.getBeneficiaryAmount()));
		benRecord.add(zarBen.getSpotCoverNum());
		benRecord.add(zarBen.getFECNum());
		benRecord.add(zarBen.getFECInfo());
		benRecord.add(zarBen.getBenResCode() == null ? "0" : String.valueOf(zarBen.getBenResCode()));
		benRecord.add(zarBen.getPaymentDetails());
		benRecord.add(cfcDeal.getIbcBranch());
		
		benRecord.add(zarBen.getBOPDetail().getLoanReference());
		benRecord.add(zarBen.getBOPDetail().getLoanCurrency());
		benRecord.add(zarBen.getBOPDetail().getLoanAmount() == null ? "0" : String.valueOf(zarBen.getBOPDetail().getLoanAmount()));
		benRecord.add(zarBen.getBOPDetail().getApplResInd());
		benRecord.add(zarBen.getBOPDetail().getApplCountryCode());

		// i counts the groups written from real BOPCatInfo entries; the loop at the end pads the
		// record up to three groups.
		int i = 0;
		
		for(Iterator bopCatInfo = zarBen.getBOPDetail().getBopCatInfo().iterator(); bopCatInfo.hasNext(); ) {
			
			BOPCatInfo bopCatInformation = (BOPCatInfo) bopCatInfo.next();
				
			benRecord.add(bopCatInformation.getReasonInfo());
			benRecord.add(bopCatInformation.getAmount()== null ? "0" : String.valueOf(bopCatInformation.getAmount()));
			benRecord.add(bopCatInformation.getExchangeCtlRefNo());
			benRecord.add(bopCatInformation.getAuthDealerCode());
			benRecord.add(bopCatInformation.getCreationDate());
			benRecord.add(bopCatInformation.getBOPCategory()== null ? "0" : String.valueOf(bopCatInformation.getBOPCategory()));
			benRecord.add(bopCatInformation.getLocationCountry());
			benRecord.add(bopCatInformation.getImportControlNum());
			benRecord.add(bopCatInformation.getSubject());
			benRecord.add(bopCatInformation.getDescription());
				
			if(i <= 2){
				benRecord.add(bopCatInformation.getTransportDocumentNumber());
			}

			i++;		
			
		}
		
		// Pads with groups from fresh BOPCatInfo objects so the record reaches three groups of 11.
		// Example: with one real group, i is 1 and this adds two groups, giving 52 fields.
		for(int y = i; y < 3; y++){
			BOPCatInfo bopCatInformation = new BOPCatInfo();
			
			benRecord.add(bopCatInformation.getReasonInfo());
			benRecord.add(bopCatInformation.getAmount()== null ? "0" : String.valueOf(bopCatInformation.getAmount()));
			benRecord.add(bopCatInformation.getExchangeCtlRefNo());
			benRecord.add(bopCatInformation.getAuthDealerCode());
			benRecord.add(bopCatInformation.getCreationDate());
			benRecord.add(bopCatInformation.getBOPCategory()== null ? "0" : String.valueOf(bopCatInformation.getBOPCategory()));
			benRecord.add(bopCatInformation.getLocationCountry());
			benRecord.add(bopCatInformation.getImportControlNum());
			benRecord.add(bopCatInformation.getSubject());
			benRecord.add(bopCatInformation.getDescription());
			
			// A null transport document number is written as an empty string here.
			benRecord.add(bopCatInformation.getTransportDocumentNumber() == null ? "" : bopCatInformation.getTransportDocumentNumber());			
		}
	}
}
