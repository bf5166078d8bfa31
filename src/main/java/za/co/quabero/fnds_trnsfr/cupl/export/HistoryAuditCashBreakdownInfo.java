/*
 * Describes the layout of a bag and denomination audit record and fills it from an SBData result,
 * in the same way as HistoryAuditBatchDetailsInfo. createStructure builds seven ImportDataItem
 * descriptors under record type "001" and keeps a flat copy in rectStructureList. loadFromSBData
 * rebuilds the structure, sets the field count and passes it to the inherited fillWithData.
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

public class HistoryAuditCashBreakdownInfo extends ExtendExportable implements DataSetLoadable, Importable {
    
    private List rectStructureList = new ArrayList();
    
    public ImportedValues createStructure() throws ClassNotFoundException {
        // Replaced on each call so repeated calls do not collect duplicate items;
        // getStructureFileds returns this live list.
        rectStructureList = new ArrayList();
        
        String [] arrRecTypes = new String[1];
        arrRecTypes[0] = "001";
        HashMap hmRecStruct = new HashMap(1);            
        List defaultRecStruct1 = new ArrayList();
       
        // Only the record type item uses the five-argument constructor with the literal "001", the
        // same code used as map key and array entry.
        ImportDataItem recTypeId = new ImportDataItem("RecType", Integer.class, 3, true, "001");
        defaultRecStruct1.add(recTypeId);
        rectStructureList.add(recTypeId);
        
        // All six data items are typed java.lang.String, amounts included; their declared lengths
        // sum to 94 (15 + 13 + 15 + 17 × 3).
        ImportDataItem bagNoField = new ImportDataItem("BagNo", Class.forName("java.lang.String"), 15);
        defaultRecStruct1.add(bagNoField);
        rectStructureList.add(bagNoField);
        
        ImportDataItem denominationTypeField = new ImportDataItem("DenominationType", Class.forName("java.lang.String"), 13);
        defaultRecStruct1.add(denominationTypeField);
        rectStructureList.add(denominationTypeField);
        
        ImportDataItem denominationField = new ImportDataItem("Denomination", Class.forName("java.lang.String"), 15);
        defaultRecStruct1.add(denominationField);
        rectStructureList.add(denominationField);
        
        ImportDataItem declaredAmtField = new ImportDataItem("DeclaredAmt", Class.forName("java.lang.String"), 17);
        defaultRecStruct1.add(declaredAmtField);
        rectStructureList.add(declaredAmtField);
        
        ImportDataItem containedAmtField = new ImportDataItem("ContainedAmt", Class.forName("java.lang.String"), 17);
        defaultRecStruct1.add(containedAmtField);
        rectStructureList.add(containedAmtField);
        
        ImportDataItem differenceField = new ImportDataItem("Difference", Class.forName("java.lang.String"), 17);
        defaultRecStruct1.add(differenceField);
        rectStructureList.add(differenceField);

        hmRecStruct.put("001", defaultRecStruct1);
        
        ArrayList lstMessagesStructure = new ArrayList(1);
        lstMessagesStructure.add(new RecordTypeStructure("001"));
        
        // Assigns the inherited importedValues field, so getImportedValues sees the new structure
        // even before fillWithData runs.
        importedValues = new ImportedValues(1, 
                                             arrRecTypes, 
                                             hmRecStruct, 
                                             lstMessagesStructure);

        
        return importedValues;
    }
    
    public void loadFromSBData(SBData sb) throws CallProcessingException{
        try{
            importedValues = createStructure(); 
            // 6 equals the number of items after RecType in createStructure; keep the two in step
            // when fields change.
            setNoOfFields(6);/// set no of fields to import here
            importedValues = fillWithData(sb, importedValues);
            System.out.println("HistoryAuditCashBreakdownInfo: loadFromSBData() = " + importedValues.getStoredRecords());
        }catch(Exception e){
            // Every exception, checked or runtime, is wrapped together with its message and cause.
            throw new CallProcessingException(e.getMessage(),e);
        }                
    }
    
    public ImportedValues getImportedValues(){
            return importedValues;
    }
    
    public List getStructureFileds(){
        return rectStructureList;
    }
    
}
