/*
 * Describes the beneficiary layout as one record type "001" with 32 items. The items are a record
 * type, name and address details, banker details, a status code and text, a limit currency and
 * amount, a charge indicator, routing codes and passport details. loadFromSBData builds a fresh
 * layout with createStructure on each call and hands it to the inherited fillWithData, so each
 * call fills a new ImportedValues object rather than one left by an earlier load. Any exception
 * from either step is rethrown as CallProcessingException with the original message and cause.
 */
package za.co.quabero.icm_export;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.quabero.export.DataSetLoadable;
import za.co.quabero.export.Exportable;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.orb.SBData;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public class BeneficiaryExportInfo extends Exportable implements
		DataSetLoadable {

	public BeneficiaryExportInfo() {

		// 31 covers the items from BeneficiaryCode through PassportCountry, that is, items 2 to
		// 32: every item except the leading record type.
		setNoOfFields(31);

	}

	/**
	 * Items are added in field order, and the third argument of each ImportDataItem is that item's
	 * size. Reordering or resizing an entry changes the layout that every filled record is checked
	 * against.
	 */
	protected ImportedValues createStructure() 
	    throws ClassNotFoundException{
	  	String rectype[] = { "001" };
	  	HashMap hmFormatItems = new HashMap(1);
	  	
	  	// Record type 001 for beneficiary record
	  	List listItems = new ArrayList();
		  	
	  	// Here the record type is declared as Integer with size 3, while several sibling layouts
	  	// declare it as String.
	  	listItems.add(new ImportDataItem( // 1)Record Type
	  			"RecType", Class.forName("java.lang.Integer"), 3));
	  	listItems.add(new ImportDataItem( // 2)Beneficiary Code
					"BeneficiaryCode", Class.forName("java.lang.String"), 16));
	  	listItems.add(new ImportDataItem( // 3)SBSAIndicator
					"SBSAIndicator", Class.forName("java.lang.String"), 1));
	  	listItems.add(new ImportDataItem( // 4)Beneficiary Type
					"BeneficiaryType", Class.forName("java.lang.String"), 1));
	  	listItems.add(new ImportDataItem( // 5)Beneficiary Name
					"BeneficiaryName", Class.forName("java.lang.String"), 35));
	  	listItems.add(new ImportDataItem( // 6)Beneficiary Surname
					"BeneficiarySurname", Class.forName("java.lang.String"), 35));
	  	listItems.add(new ImportDataItem( // 7)Beneficiary Gender
					"BeneficiaryGender", Class.forName("java.lang.String"), 1));
	  	listItems.add(new ImportDataItem( // 8)Beneficiary Address Line 1
					"BeneficiaryAddr1", Class.forName("java.lang.String"), 35));
	  	listItems.add(new ImportDataItem( // 9)Beneficiary Address Line 2
					"BeneficiaryAddr2", Class.forName("java.lang.String"), 35));
	  	listItems.add(new ImportDataItem( // 10)Beneficiary Address Line 3
					"BeneficiaryAddr3", Class.forName("java.lang.String"), 35));
	  	listItems.add(new ImportDataItem( // 11)Beneficiary City
					"BeneficiaryCity", Class.forName("java.lang.String"), 35));
	  	listItems.add(new ImportDataItem( // 12)Beneficiary Zip code
					"BeneficiaryZipCode", Class.forName("java.lang.String"), 10));
	  	listItems.add(new ImportDataItem( // 13)Beneficiary State
					"BeneficiaryState", Class.forName("java.lang.String"), 35));
	  	listItems.add(new ImportDataItem( // 14)CountryCode
					"CountryCode", Class.forName("java.lang.String"), 2));
	  	listItems.add(new ImportDataItem( // 15)SwiftAddress
					"SwiftAddress", Class.forName("java.lang.String"), 11));
	  	listItems.add(new ImportDataItem( // 16)Beneficiary Status
	  				"BeneficiaryStatus", Class.forName("java.lang.String"), 1));
	  	listItems.add(new ImportDataItem( // 17)Beneficiary FaxNo
					"BeneficiaryFaxNo", Class.forName("java.lang.String"), 16));
	  	listItems.add(new ImportDataItem( // 18)Beneficiary BankerAccount
					"BeneficiaryBankerAccount", Class.forName("java.lang.String"), 35));
	  	listItems.add(new ImportDataItem( // 19)Beneficiary BankerAddr1
					"BeneficiaryBankerAddr1", Class.forName("java.lang.String"), 30));
	  	listItems.add(new ImportDataItem( // 20)Beneficiary BankerAddr2
					"BeneficiaryBankerAddr2", Class.forName("java.lang.String"), 30));
	  	listItems.add(new ImportDataItem( // 21)Beneficiary BankerAddr3
					"BeneficiaryBankerAddr3", Class.forName("java.lang.String"), 30));
	  	listItems.add(new ImportDataItem( // 22)Beneficiary BankerName
					"BeneficiaryBankerName", Class.forName("java.lang.String"), 30));
	  	listItems.add(new ImportDataItem( // 23)Beneficiary StatusCode
					"StatusCode", Class.forName("java.lang.String"), 2));
	  	listItems.add(new ImportDataItem( // 24)Beneficiary Status
					"Status", Class.forName("java.lang.String"), 30));
	  	listItems.add(new ImportDataItem( // 25)Beneficiary LimitCurrency
					"BeneficiaryLimitCurrency", Class.forName("java.lang.String"), 3));
	  	// This is the only item that is not a String. It uses the three-argument form with size 16
	  	// and gives no decimal-place argument, unlike the four-argument BigDecimal item in
	  	// BopDetailsInfo.
	  	listItems.add(new ImportDataItem( // 26)Beneficiary Limit
					"BeneficiaryLimit", Class.forName("java.math.BigDecimal"), 16));
	  	listItems.add(new ImportDataItem( // 27)Beneficiary ChargeInd
					"BeneficiaryChargeInd", Class.forName("java.lang.String"), 3));
	  	listItems.add(new ImportDataItem( // 28)SortCode
		               "SortCode", Class.forName("java.lang.String"), 35));
	  	listItems.add(new ImportDataItem( // 29)ClientSWIFT
		               "ClientSWIFT", Class.forName("java.lang.String"), 11));
	  	listItems.add(new ImportDataItem( // 30)ReceiversCorr
		               "ReceiversCorr", Class.forName("java.lang.String"), 11));
	  	listItems.add(new ImportDataItem( // 31)PassportID
		               "PassportID", Class.forName("java.lang.String"), 20));
	  	listItems.add(new ImportDataItem( // 32)PassportCountry
		               "PassportCountry", Class.forName("java.lang.String"), 2));
	  	
	  	// All 32 items sit under the single key "001", which must be the same value as the one
	  	// entry in rectype.
	  	hmFormatItems.put("001", listItems);
		    
		ArrayList listStructure = new ArrayList(1);
		// Taking rectype[0] keeps the structure's record type in step with the map key above. A
		// capacity of 1 suits the single structure entry.
		listStructure.add(new RecordTypeStructure(rectype[0]));
	
		// The leading 1 matches the single entry in rectype.
		return new ImportedValues(1, rectype, hmFormatItems, listStructure);
	}

	   /**
     * overridden to create the map of import items keyed by record type,
     * as well as the list describing the file structure.
     */
	public void loadFromSBData(SBData sbd) throws CallProcessingException {
				
	   try {
			// Because createStructure returns a new ImportedValues on every call, this line drops
			// any values stored by a previous load.
			importedValues = createStructure();
		    importedValues = fillWithData(sbd, importedValues);
		 } catch (Exception e) {
		      throw new CallProcessingException(e.getMessage(), e);
		 }
	  }

}
