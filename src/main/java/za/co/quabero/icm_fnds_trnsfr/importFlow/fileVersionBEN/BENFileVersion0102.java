/*
 * Describes the layout of a beneficiary import file (version number 2) and turns its parsed
 * records into a beneficiary batch. The constructor chain first creates empty record-type
 * collections. setFileStructure then fills them with a "002" detail layout and a "003" layout of
 * two fields, and setupHeader reads the first stored record. populateObject later walks the stored
 * records, maps each "002" record's fields by position onto an MBOP_BeneficiaryDetail, and puts
 * the list into the batch inherited from BENFileVersion. The field order declared in
 * setFileStructure and the read order in populateObject must stay in step.
 */
package za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionBEN;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BeneficiaryDetail;
import za.co.quabero.importFlow.CounterListener;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.util.DataObject;

public class BENFileVersion0102 extends BENFileVersion
{
	Object[] versionInfo;

	/**
	 * Only allocates the containers that setFileStructure fills; the public constructor runs it
	 * before anything else, and it passes 2 as the version number.
	 */
	protected BENFileVersion0102() throws ClassNotFoundException
	{
		super(2);

		versionInfo = new Object[3];
		// Both the map and the types array are sized by the inherited NUMBER_OF_RECORD_TYPES, but
		// only types[0] and types[1] are set here.
		dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);
		structureList = new ArrayList();// create record type structures
		types = new String[NUMBER_OF_RECORD_TYPES];
	}

	/**
	 * Order matters: this() must create dataRecordList, structureList and types before
	 * setFileStructure writes into them, or it would fail on null.
	 */
	public BENFileVersion0102(ImportedValues values) throws ClassNotFoundException
	{
		this();

		setFileStructure();

		setupHeader(values);
	}

	protected void setFileStructure() throws ClassNotFoundException
	{
		// create new RecordTypeStructures
		types[0] = "002";
		// These two codes are the keys into dataRecordList and the names of the
		// RecordTypeStructures below, so all three uses must match.
		types[1] = "003";

		ArrayList dRecords = new ArrayList();
		ArrayList tRecords = new ArrayList();

		// Position in this list is the position populateObject reads from: index 0 is RecType,
		// index 1 BeneficiaryCode, and so on to index 29, SBSAInd, 30 items in all.
		dRecords.add(new ImportDataItem("RecType", Class.forName("java.lang.Integer"), 3));
		dRecords.add(new ImportDataItem("BeneficiaryCode", Class.forName("java.lang.String"),16,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryType", Class.forName("java.lang.String"),1,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryName", Class.forName("java.lang.String"),35,false,true));
		dRecords.add(new ImportDataItem("BeneficiarySurname", Class.forName("java.lang.String"),35,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryGender", Class.forName("java.lang.String"),1,false,true));
		// Pairing with setters is by position, not by name: "Passport ID" lands in
		// setBeneficiaryPassportNumber, and likewise ChargeIndicator, BeneficiaryCurrency and
		// AdditionalSwiftAddress feed setters with other names.
		dRecords.add(new ImportDataItem("Passport ID", Class.forName("java.lang.String"),20,false,true));
		dRecords.add(new ImportDataItem("Passport Country", Class.forName("java.lang.String"),2,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryAddress1", Class.forName("java.lang.String"),35,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryAddress2", Class.forName("java.lang.String"),35,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryAddress3", Class.forName("java.lang.String"),35,false,true));
		dRecords.add(new ImportDataItem("SwiftAddress", Class.forName("java.lang.String"),11,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryStatus", Class.forName("java.lang.Integer"),1));
		dRecords.add(new ImportDataItem("FaxNumber", Class.forName("java.lang.String"),16,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryCity", Class.forName("java.lang.String"),35,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryState", Class.forName("java.lang.String"),35,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryZipCode", Class.forName("java.lang.String"),10,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryBankAccount", Class.forName("java.lang.String"),35,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryBankAddress1", Class.forName("java.lang.String"),30,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryBankAddress2", Class.forName("java.lang.String"),30,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryBankAddress3", Class.forName("java.lang.String"),30,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryBankName", Class.forName("java.lang.String"),30,false,true));
		dRecords.add(new ImportDataItem("BeneficiaryLimit", Class.forName("java.math.BigDecimal"),16));
		dRecords.add(new ImportDataItem("ChargeIndicator", Class.forName("java.lang.String"), 3, false, true));
		dRecords.add(new ImportDataItem("BeneficiaryCurrency", Class.forName("java.lang.String"),3,false,true));
		dRecords.add(new ImportDataItem("Action", Class.forName("java.lang.String"),1,false,true));
		dRecords.add(new ImportDataItem("SortCode", Class.forName("java.lang.String"),35,false,true));
		dRecords.add(new ImportDataItem("AdditionalSwiftAddress", Class.forName("java.lang.String"),11,false,true));
		dRecords.add(new ImportDataItem("CountryCode", Class.forName("java.lang.String"),2,false,true));
		dRecords.add(new ImportDataItem("SBSAInd", Class.forName("java.lang.String"),1,false,true));
	
		// The "003" layout has only a record type and a count; populateObject builds nothing from
		// records of this type.
		tRecords.add(new ImportDataItem("RecType", Class.forName("java.lang.Integer"), 4));
		tRecords.add(new ImportDataItem("BenCount", Class.forName("java.lang.Integer"), 5));
	
		// put replaces any earlier list under the same code, so running setFileStructure twice
		// leaves one layout per code.
		dataRecordList.put(types[0], dRecords);
		dataRecordList.put(types[1], tRecords);
		// A fresh list replaces the one from the constructor, so the two structures added below
		// are its only entries, even if this method runs again.
		structureList = new ArrayList();
	
		RecordTypeStructure structure0 = new RecordTypeStructure(types[0]);
		RecordTypeStructure structure1 = new RecordTypeStructure(types[1]);
		structureList.add(structure0);
		structureList.add(structure1);
	
	
	}

	/**
	 * Builds one MBOP_BeneficiaryDetail per "002" record, in stored order, then marks the batch as
	 * a beneficiary batch and stores the list as its deals.
	 */
	@Override
	public Object populateObject(CounterListener counter)
	{
		// populate the batch object
		// get data
		ArrayList storedRecords = impValues.getStoredRecords();

		// create the beneficiaries
		ArrayList beneficiaries = new ArrayList();
		

		// populate beneficiaries
		
		for (Iterator i = storedRecords.iterator(); i.hasNext();)
		{

			// Reset for each record, so every record is read from its own index 0.
			int counter2 = 0;
			DataObject dObj = (DataObject) i.next();
			ArrayList fields = dObj.getFields();
			// The first field is the record type; it is read as a String, and its value alone
			// decides whether the record becomes a beneficiary.
			String rType = (String) fields.get(counter2++);

			MBOP_BeneficiaryDetail beneficiary = new MBOP_BeneficiaryDetail();
			// Any other type, such as "003", falls through and adds nothing; a null type here
			// throws a NullPointerException.
			if (rType.equals("002"))
			{
				// Each call reads the next index, so one field inserted or removed in the layout
				// shifts every value after it onto the wrong setter.
				beneficiary.setBeneficiaryCode((String)fields.get(counter2++));
				beneficiary.setBeneficiaryType((String)fields.get(counter2++));
				beneficiary.setBeneficiaryName((String)fields.get(counter2++));
				beneficiary.setBeneficiarySurname((String)fields.get(counter2++));
				beneficiary.setBeneficiaryGender((String)fields.get(counter2++));
				beneficiary.setBeneficiaryPassportNumber((String)fields.get(counter2++));
				beneficiary.setBeneficiaryPassportCountry((String)fields.get(counter2++));
				beneficiary.setBeneficiaryAddress1((String)fields.get(counter2++));
				beneficiary.setBeneficiaryAddress2((String)fields.get(counter2++));
				beneficiary.setBeneficiaryAddress3((String)fields.get(counter2++));
				beneficiary.setSwiftAddress((String)fields.get(counter2++));
				beneficiary.setBeneficiaryStatus((String)fields.get(counter2++));
				beneficiary.setBeneficiaryFaxNumber((String)fields.get(counter2++));
				beneficiary.setBeneficiaryCity((String)fields.get(counter2++));
				beneficiary.setBeneficiaryState((String)fields.get(counter2++));
				beneficiary.setBeneficiaryZipOrPostalCode((String)fields.get(counter2++));
				beneficiary.setBeneficiaryBankersAccount((String)fields.get(counter2++));
				beneficiary.setBeneficiaryBankersAddress1((String)fields.get(counter2++));
				beneficiary.setBeneficiaryBankersAddress2((String)fields.get(counter2++));
				beneficiary.setBeneficiaryBankersAddress3((String)fields.get(counter2++));
				beneficiary.setBeneficiaryBankersName((String)fields.get(counter2++));
				// new BigDecimal rejects an empty or non-numeric string with
				// NumberFormatException, which ends the whole loop with no batch returned.
				beneficiary.setBeneficiaryLimit(new BigDecimal((String)fields.get(counter2++)));
				beneficiary.setBeneficiaryCharges((String)fields.get(counter2++));
				beneficiary.setLimitCurrency((String)fields.get(counter2++));
				beneficiary.setAction((String)fields.get(counter2++));
				beneficiary.setSortCode((String)fields.get(counter2++));
				beneficiary.setReceiversCorrespondentAddress((String)fields.get(counter2++));
				beneficiary.setCountryCode((String)fields.get(counter2++));
				beneficiary.setSBSAInd((String)fields.get(counter2++));
			
				// Only filled "002" beneficiaries reach the list; the object created for other
				// record types is dropped.
				beneficiaries.add(beneficiary);
			}
			
		}

		// Sets both flags so the batch reads as beneficiary-only and not CFC.
		batch.setBeneficiaryBatch(true);
		batch.setCfcBatch(false);
		batch.setDeals(beneficiaries);

		// The same batch instance held in importObj is returned, now carrying the new deals.
		return batch;
	}


	/**
	 * Reads only the first stored record and its first three fields; the values are not kept
	 * anywhere, so this has no effect on the batch. It does nothing if no records are stored.
	 */
	void setupHeader(ImportedValues values)
	{
		// Guards against an empty file; on non-empty input the first record must hold at least
		// three fields, or get throws.
		if (values.getStoredRecords().isEmpty())
			return;
		DataObject headerObj = (DataObject) values.getStoredRecords().iterator().next();
		ArrayList fields = headerObj.getFields();
		String name = (String) fields.get(0);
		String authorisedPerson = (String) fields.get(1);
		String phone = (String) fields.get(2);
	}

}
