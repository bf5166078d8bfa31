/*
 * Describes the layout of a single batch-audit record type and fills it from an SBData result.
 * createStructure builds twenty-four ImportDataItem descriptors under record type "001", wraps
 * them in an ImportedValues and keeps a flat copy in rectStructureList. loadFromSBData rebuilds
 * that structure, sets the field count and hands both to the inherited fillWithData. The
 * ImportedValues instance lives in a field inherited from ExtendExportable, so createStructure,
 * loadFromSBData and getImportedValues all read and replace that one field.
 */
package za.co.quabero.fnds_trnsfr.cupl.export;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.quabero.export.DataSetLoadable;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.orb.SBData;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

/**
 * Each call to loadFromSBData throws away the previous structure and data held by this instance.
 */
public class HistoryAuditBatchDetailsInfo extends ExtendExportable implements DataSetLoadable, Importable {
    
    /**
     * Flat list of the same ImportDataItem objects placed in the "001" structure, in the same
     * order; empty until createStructure runs, and replaced rather than cleared on each call.
     */
    private List rectStructureList = new ArrayList();
    
    /**
     * Builds one record type, "001", whose map entry holds a single ordered item list. The same
     * code is the array entry, the map key and the RecordTypeStructure name, so the three must
     * change together. ClassNotFoundException is declared only because of the Class.forName
     * lookups.
     */
    public ImportedValues createStructure() throws ClassNotFoundException {
        // A fresh list keeps repeated calls from appending a second copy of every item.
        rectStructureList = new ArrayList();
        
        String [] arrRecTypes = new String[1];
        arrRecTypes[0] = "001";
        HashMap hmRecStruct = new HashMap(1);            
        List defaultRecStruct1 = new ArrayList();
       
        // Only the record type item is built with the five-argument constructor, carrying the
        // literal "001". It is not counted in setNoOfFields.
        ImportDataItem recTypeId = new ImportDataItem("RecType", Integer.class, 3, true, "001");
        defaultRecStruct1.add(recTypeId);
        rectStructureList.add(recTypeId);
        
        // Class.forName("java.lang.Integer") yields Integer.class. Every later item uses
        // java.lang.String, dates and amounts included.
        ImportDataItem customerNo = new ImportDataItem("CustomerNo", Class.forName("java.lang.Integer"), 9);
        defaultRecStruct1.add(customerNo);
        rectStructureList.add(customerNo);
        
        ImportDataItem userName = new ImportDataItem("UserName", Class.forName("java.lang.String"), 30);
        defaultRecStruct1.add(userName);
        rectStructureList.add(userName);
        
        ImportDataItem valueForCheqIndicatorField = new ImportDataItem("ValueForCheqIndicator", Class.forName("java.lang.String"), 1);
        defaultRecStruct1.add(valueForCheqIndicatorField);
        rectStructureList.add(valueForCheqIndicatorField);
        
        ImportDataItem statusDescription = new ImportDataItem("StatusDescription", Class.forName("java.lang.String"), 30);
        defaultRecStruct1.add(statusDescription);
        rectStructureList.add(statusDescription);
        
        ImportDataItem batchDescriptionField = new ImportDataItem("BatchDescription", Class.forName("java.lang.String"), 35);
        defaultRecStruct1.add(batchDescriptionField);
        rectStructureList.add(batchDescriptionField);
        
        ImportDataItem cashCentreName = new ImportDataItem("CashCentreName", Class.forName("java.lang.String"), 30);
        defaultRecStruct1.add(cashCentreName);
        rectStructureList.add(cashCentreName);
        
        ImportDataItem storeName = new ImportDataItem("StoreName", Class.forName("java.lang.String"), 30);
        defaultRecStruct1.add(storeName);
        rectStructureList.add(storeName);
        
        ImportDataItem batchStoreNumberField = new ImportDataItem("BatchStoreNumber", Class.forName("java.lang.String"), 10);
        defaultRecStruct1.add(batchStoreNumberField);
        rectStructureList.add(batchStoreNumberField);
        
        ImportDataItem batchCreateDateField = new ImportDataItem("BatchCreateDate", Class.forName("java.lang.String"), 10);
        defaultRecStruct1.add(batchCreateDateField);
        rectStructureList.add(batchCreateDateField);
        
        ImportDataItem batchCreateTimeField = new ImportDataItem("BatchCreateTime", Class.forName("java.lang.String"), 8);
        defaultRecStruct1.add(batchCreateTimeField);
        rectStructureList.add(batchCreateTimeField);
        
        ImportDataItem batchCreateOperatorField = new ImportDataItem("BatchCreateOperator", Class.forName("java.lang.String"), 5);
        defaultRecStruct1.add(batchCreateOperatorField);
        rectStructureList.add(batchCreateOperatorField);
        
        ImportDataItem batchReleaseDateField = new ImportDataItem("BatchReleaseDate", Class.forName("java.lang.String"), 10);
        defaultRecStruct1.add(batchReleaseDateField);
        rectStructureList.add(batchReleaseDateField);
        
        ImportDataItem batchReleaseTimeField = new ImportDataItem("BatchReleaseTime", Class.forName("java.lang.String"), 10);
        defaultRecStruct1.add(batchReleaseTimeField);
        rectStructureList.add(batchReleaseTimeField);
        
        ImportDataItem batchReleaseOperatorField = new ImportDataItem("BatchReleaseOperator", Class.forName("java.lang.String"), 5);
        defaultRecStruct1.add(batchReleaseOperatorField);
        rectStructureList.add(batchReleaseOperatorField);
        
        ImportDataItem batchProcessDateField = new ImportDataItem("BatchProcessDate", Class.forName("java.lang.String"), 10);
        defaultRecStruct1.add(batchProcessDateField);
        rectStructureList.add(batchProcessDateField);    
        
        ImportDataItem batchDeclaredAmtField = new ImportDataItem("BatchDeclaredAmt", Class.forName("java.lang.String"), 17);
        defaultRecStruct1.add(batchDeclaredAmtField);
        rectStructureList.add(batchDeclaredAmtField);   
        
        ImportDataItem batchContainedAmtField = new ImportDataItem("BatchContainedAmt", Class.forName("java.lang.String"), 17);
        defaultRecStruct1.add(batchContainedAmtField);
        rectStructureList.add(batchContainedAmtField);   
        
        ImportDataItem batchAmtDifferenceField = new ImportDataItem("BatchAmtDifference", Class.forName("java.lang.String"), 17);
        defaultRecStruct1.add(batchAmtDifferenceField);
        rectStructureList.add(batchAmtDifferenceField);   
        
        ImportDataItem batchDeclaredCashAmtField = new ImportDataItem("BatchDeclaredCashAmt", Class.forName("java.lang.String"), 17);
        defaultRecStruct1.add(batchDeclaredCashAmtField);
        rectStructureList.add(batchDeclaredCashAmtField);   
        
        ImportDataItem batchContainedCashAmtField = new ImportDataItem("BatchContainedCashAmt", Class.forName("java.lang.String"), 17);
        defaultRecStruct1.add(batchContainedCashAmtField);
        rectStructureList.add(batchContainedCashAmtField);   
        
        ImportDataItem batchCashDifferenceAmtField = new ImportDataItem("BatchCashDifferenceAmt", Class.forName("java.lang.String"), 17);
        defaultRecStruct1.add(batchCashDifferenceAmtField);
        rectStructureList.add(batchCashDifferenceAmtField);   
        
        ImportDataItem batchDeclaredChequeAmtField = new ImportDataItem("BatchDeclaredChequeAmt", Class.forName("java.lang.String"), 17);
        defaultRecStruct1.add(batchDeclaredChequeAmtField);
        rectStructureList.add(batchDeclaredChequeAmtField);   
        
        ImportDataItem batchFloatAmtField = new ImportDataItem("BatchFloatAmt", Class.forName("java.lang.String"), 17);
        defaultRecStruct1.add(batchFloatAmtField);
        rectStructureList.add(batchFloatAmtField);   
        
        // The declared lengths of all 24 items add up to 372, with eight amount fields of 17 each
        // contributing 136.
        hmRecStruct.put("001", defaultRecStruct1);
        
        ArrayList lstMessagesStructure = new ArrayList(1);
        lstMessagesStructure.add(new RecordTypeStructure("001"));
        
        // The 1 matches the single entry in arrRecTypes and the single RecordTypeStructure.
        // Assigning the inherited field here means createStructure alone already changes what
        // getImportedValues returns.
        importedValues = new ImportedValues(1, 
                                             arrRecTypes, 
                                             hmRecStruct, 
                                             lstMessagesStructure);

        
        return importedValues;
    }
    
    /**
     * The structure is rebuilt first because fillWithData receives it, and the field count is set
     * before fillWithData runs.
     */
    public void loadFromSBData(SBData sb) throws CallProcessingException{
        try{
            importedValues = createStructure(); 
            // 23 is the number of items after RecType in createStructure, which adds 24 in all.
            // Adding or removing a field there needs this count changed too.
            setNoOfFields(23);/// set no of fields to import here
            importedValues = fillWithData(sb, importedValues);
            System.out.println("HistoryAuditBatchDetailsinfo: loadFromSBData() = " + importedValues.getStoredRecords());
        }catch(Exception e){
            // Any failure, including ClassNotFoundException and runtime exceptions from
            // fillWithData, is rethrown as CallProcessingException with the original message and
            // cause.
            throw new CallProcessingException(e.getMessage(),e);
        }                
    }
    
    /**
     * Returns the inherited field as it stands, so it reflects the latest createStructure or
     * loadFromSBData call.
     */
    public ImportedValues getImportedValues(){
            return importedValues;
    }
    
    /**
     * Returns the live list, not a copy, so changes made by callers stay in the list held here
     * until createStructure replaces it.
     */
    public List getStructureFileds(){
        return rectStructureList;
    }
    
}
