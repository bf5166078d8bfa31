/*
 * Describes a single record type "001" for BOP details with 16 items. These include deal and
 * sequence numbers, a category, an amount with two decimal places, exchange-control references and
 * ad hoc subject text. createStructure rebuilds the layout and also stores it in importedValues.
 * loadFromSBData calls createStructure, sets the field count and fills the layout from SBData, so
 * getImportedValues and getStructureFileds return whatever the latest createStructure or load
 * produced.
 */
package za.co.quabero.icm_export;

import java.math.BigDecimal;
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

public class BopDetailsInfo extends Exportable implements DataSetLoadable{

	/**
	 * Holds only the record type item, the one built with the five-argument constructor carrying
	 * true and "001".
	 */
	private List rectStructureList = new ArrayList();
	 
	public ImportedValues createStructure() throws ClassNotFoundException{
		  		
		// The list is reset on each call, so repeated loads do not pile up duplicate record type
		// items.
		rectStructureList = new ArrayList();
		
		String rectype[] = { "001"};
		HashMap hmFormatItems = new HashMap(1);
		List listItems = null;
	    ImportDataItem iDataItem = null;
	    
	    /*
	     *BOP Details record : 001 
	     */
	    listItems = new ArrayList();
	   /*1*/	
	    listItems.add(iDataItem = new ImportDataItem (
	        	"RecType", Integer.class, 3,true,"001"));
	        	// Only this item goes into rectStructureList, which is why getStructureFileds
	        	// returns a one-element list.
	        	rectStructureList.add(iDataItem);
	   /*2*/	
		listItems.add(new ImportDataItem (
	            "DebitDealNo", Integer.class,6));  
	   /*3*/	
		listItems.add(new ImportDataItem (
		           "BOPSeqNo", Integer.class,3));  
	   /*4*/	
	    listItems.add(new ImportDataItem (
	        	"BOPCategory", Integer.class, 3));
	   /*5*/	
	    listItems.add(new ImportDataItem (
	        	"BOPAmount",  BigDecimal.class, 15,2));
	   /*6*/	
		listItems.add(new ImportDataItem (
	               "BOPOtherInfo", String.class,100));  
	   /*7*/	
		listItems.add(new ImportDataItem (
		           "BOPAdc", String.class,3));
	   /*8*/	
		listItems.add(new ImportDataItem (
		           "BOPExcon", String.class,8)); 
	  /*9*/	
		listItems.add(new ImportDataItem (
		        "BOPExconDate",  String.class,8));
	  /*10*/	
		listItems.add(new ImportDataItem (
		        "LocationCountry", String.class,2)); 	
	  /*11*/	
		listItems.add(new ImportDataItem (
		        "ImportCntrlNo",  String.class,35));
	  /*12*/	
		listItems.add(new ImportDataItem (
		        "AdHocSub",  String.class,30));
	  /*13*/	
		listItems.add(new ImportDataItem (
		        "AdHocDesc",  String.class,100));
	  /*14*/	
		listItems.add(new ImportDataItem (
		        "TransportDocNo",  String.class,35));
	  /*15*/	
		listItems.add(new ImportDataItem (
		        "ConfRefNo",  String.class,35));
	  /*16*/	
		listItems.add(new ImportDataItem (
		        "IvsEntrySeq",   Integer.class,20));
		hmFormatItems.put("001", listItems);
		 
		ArrayList listStructure = new ArrayList();
		listStructure.add(new RecordTypeStructure(rectype[0]));
		
		// The assignment makes the new layout visible through getImportedValues even before any
		// data is filled in.
		importedValues = new ImportedValues(1, rectype, hmFormatItems, listStructure);
		return importedValues;
	}
	
	/**
     * overridden to create the map of import items keyed by record type,
     * as well as the list describing the file structure.
     */
	public void loadFromSBData(SBData sbd) throws CallProcessingException {
	   
	   try {
		    importedValues = createStructure();
		    // 16 equals every item in the layout, RecType included. The count is set after the
		    // layout is built and before fillWithData runs.
		    setNoOfFields(16);
		    importedValues = fillWithData(sbd, importedValues);
		    // Prints the stored records after each successful fill.
		    System.out.println("BOPDetailsinfo: loadFromSBData() = " + importedValues.getStoredRecords());
		    
	         
		} catch(Exception e) {
	      throw new CallProcessingException(e.getMessage(), e);
	   }	  
	}

	public  ImportedValues getImportedValues(){
		return importedValues;
	}
	
	/**
	 * Returns the list filled by the latest createStructure call. It is empty until
	 * createStructure has run.
	 */
	public List getStructureFileds(){
		return rectStructureList;
	}
}
