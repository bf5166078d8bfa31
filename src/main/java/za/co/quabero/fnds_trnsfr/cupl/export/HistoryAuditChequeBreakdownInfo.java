/*
 * Defines the "001" record layout for cheque breakdown rows and loads rows from an SBData into it.
 * createStructure builds the ordered ImportDataItem fields and puts the same objects both in the
 * layout map and in rectStructureList. It then wraps the map in a new ImportedValues held in the
 * inherited importedValues field. loadFromSBData calls createStructure, then setNoOfFields, then
 * the inherited fillWithData, so the structure is rebuilt before every fill. getImportedValues and
 * getStructureFileds hand back whatever the latest createStructure or fill left behind.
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
 * Describes the single "001" record layout for cheque breakdown rows.
 */
public class HistoryAuditChequeBreakdownInfo extends ExtendExportable implements DataSetLoadable, Importable {
    
    /**
     * Holds the same ImportDataItem objects as the "001" layout, in the same order. Each
     * createStructure call replaces the list instead of clearing it, so a list already handed out
     * keeps its old contents.
     */
    private List rectStructureList = new ArrayList();
    
    public ImportedValues createStructure() throws ClassNotFoundException {
        // Reset so that repeated calls do not duplicate entries.
        rectStructureList = new ArrayList();
        
        // arrRecTypes, hmRecStruct and lstMessagesStructure each carry one "001" entry, and they
        // must stay in step if a record type is added.
        String [] arrRecTypes = new String[1];
        arrRecTypes[0] = "001";
        HashMap hmRecStruct = new HashMap(1);            
        List defaultRecStruct1 = new ArrayList();
       
        // RecType uses the five-argument constructor, which gives it the fixed value "001" and a
        // width of 3, and it is placed first in the row.
        ImportDataItem recTypeId = new ImportDataItem("RecType", Integer.class, 3, true, "001");
        defaultRecStruct1.add(recTypeId);
        rectStructureList.add(recTypeId);
        
        // BagNo comes straight after RecType with width 15, the same as in the voucher layout.
        ImportDataItem bagNoField = new ImportDataItem("BagNo", Class.forName("java.lang.String"), 15);
        defaultRecStruct1.add(bagNoField);
        rectStructureList.add(bagNoField);
        
        // The Integer fields here are parsed as numbers. CheqAccountNo is given 16 positions.
        ImportDataItem cheqSeqNoField = new ImportDataItem("CheqSeqNo", Class.forName("java.lang.Integer"), 6);
        defaultRecStruct1.add(cheqSeqNoField);
        rectStructureList.add(cheqSeqNoField);
        
        ImportDataItem drawerNameField = new ImportDataItem("DrawerName", Class.forName("java.lang.String"), 30);
        defaultRecStruct1.add(drawerNameField);
        rectStructureList.add(drawerNameField);
        
        // With a width of 4, CheqNo can hold values up to 9999.
        ImportDataItem cheqNoField = new ImportDataItem("CheqNo", Class.forName("java.lang.Integer"), 4);
        defaultRecStruct1.add(cheqNoField);
        rectStructureList.add(cheqNoField);
        
        ImportDataItem cheqBranchField = new ImportDataItem("CheqBranch", Class.forName("java.lang.Integer"), 6);
        defaultRecStruct1.add(cheqBranchField);
        rectStructureList.add(cheqBranchField);
        
        ImportDataItem cheqAccountNoField = new ImportDataItem("CheqAccountNo", Class.forName("java.lang.Integer"), 16);
        defaultRecStruct1.add(cheqAccountNoField);
        rectStructureList.add(cheqAccountNoField);

        // The cheque amount is kept as a 13-character string with no numeric conversion.
        ImportDataItem cheqAmtField = new ImportDataItem("CheqAmt", Class.forName("java.lang.String"), 13);
        defaultRecStruct1.add(cheqAmtField);
        rectStructureList.add(cheqAmtField);
        
        // The nine widths add up to 123: 3+15+6+30+4+6+16+13+30.
        ImportDataItem statusDescrField = new ImportDataItem("StatusDescr", Class.forName("java.lang.String"), 30);
        defaultRecStruct1.add(statusDescrField);
        rectStructureList.add(statusDescrField);

        // The key must match arrRecTypes[0].
        hmRecStruct.put("001", defaultRecStruct1);
        
        // The single RecordTypeStructure is named "001" to match the one entry in arrRecTypes.
        ArrayList lstMessagesStructure = new ArrayList(1);
        lstMessagesStructure.add(new RecordTypeStructure("001"));
        
        // The result is assigned to the inherited field as well as returned, so getImportedValues
        // also reflects a direct createStructure call.
        importedValues = new ImportedValues(1, 
                                             arrRecTypes, 
                                             hmRecStruct, 
                                             lstMessagesStructure);

        
        return importedValues;
    }
    
    /**
     * setNoOfFields is applied after the fresh structure exists and before fillWithData receives
     * it; fillWithData's return value then replaces importedValues.
     */
    public void loadFromSBData(SBData sb) throws CallProcessingException{
        try{
            importedValues = createStructure(); 
            // 9 layout items minus RecType gives 8 data fields. Keep this in step with the layout
            // above.
            setNoOfFields(8);/// set no of fields to import here
            importedValues = fillWithData(sb, importedValues);
            // Prints the stored records to standard output after every successful load.
            System.out.println("HistoryAuditChequeBreakdownInfo: loadFromSBData() = " + importedValues.getStoredRecords());
        }catch(Exception e){
            // Wraps any exception, including ClassNotFoundException from createStructure, with its
            // message and keeps it as the cause.
            throw new CallProcessingException(e.getMessage(),e);
        }                
    }
    
    /**
     * Returns null before any createStructure call. After a failed fill it still holds the
     * structure that createStructure just built.
     */
    public ImportedValues getImportedValues(){
            return importedValues;
    }
    
    /**
     * Returns the live list, not a copy, so a caller's changes affect this object until the next
     * createStructure call.
     */
    public List getStructureFileds(){
        return rectStructureList;
    }
    
}
