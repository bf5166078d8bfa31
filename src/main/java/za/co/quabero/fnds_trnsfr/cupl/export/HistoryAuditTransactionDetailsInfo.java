/*
 * Defines the "001" record layout for transaction detail rows, twelve items counting RecType, and
 * loads rows from an SBData into it. createStructure builds the ordered ImportDataItem fields and
 * records each one in both the layout map and rectStructureList. The map is wrapped in a new
 * ImportedValues that is stored in the inherited importedValues field and also returned.
 * loadFromSBData rebuilds the structure, sets the field count, and then passes the structure to
 * the inherited fillWithData. The getters return the state left by the latest of these calls.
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
 * Describes the single "001" record layout for transaction detail rows.
 */
public class HistoryAuditTransactionDetailsInfo extends ExtendExportable implements DataSetLoadable, Importable {
    
    /**
     * Mirrors the "001" layout item for item. Because each createStructure call assigns a new
     * list, a list returned earlier is left unchanged.
     */
    private List rectStructureList = new ArrayList();
    
    public ImportedValues createStructure() throws ClassNotFoundException {
        // Reset so that repeated calls do not duplicate entries.
        rectStructureList = new ArrayList();
        
        // The record type name appears in arrRecTypes, in the hmRecStruct key and in the
        // RecordTypeStructure, and all three must agree.
        String [] arrRecTypes = new String[1];
        arrRecTypes[0] = "001";
        HashMap hmRecStruct = new HashMap(1);            
        List defaultRecStruct1 = new ArrayList();
       
        // RecType takes the five-argument constructor with the fixed value "001" and width 3, and
        // it comes first in the row.
        ImportDataItem recTypeId = new ImportDataItem("RecType", Integer.class, 3, true, "001");
        defaultRecStruct1.add(recTypeId);
        rectStructureList.add(recTypeId);
        
        // TransactionDesc is the first data field, so it is the first of the eleven fields counted
        // by setNoOfFields.
        ImportDataItem transactionDescField = new ImportDataItem("TransactionDesc", Class.forName("java.lang.String"), 30);
        defaultRecStruct1.add(transactionDescField);
        rectStructureList.add(transactionDescField);
        
        // The date is kept as a 10-character String rather than a date type, so its text is not
        // converted.
        ImportDataItem transactionDateField = new ImportDataItem("TransactionDate", Class.forName("java.lang.String"), 10);
        defaultRecStruct1.add(transactionDateField);
        rectStructureList.add(transactionDateField);
        
        // The sequence number is read as an Integer over 3 positions.
        ImportDataItem transactionSeqNoField = new ImportDataItem("TransactionSeqNo", Class.forName("java.lang.Integer"), 3);
        defaultRecStruct1.add(transactionSeqNoField);
        rectStructureList.add(transactionSeqNoField);
        
        // AccountNo and BranchCode are both typed as Integer, with widths 9 and 6.
        ImportDataItem accountNoField = new ImportDataItem("AccountNo", Class.forName("java.lang.Integer"), 9);
        defaultRecStruct1.add(accountNoField);
        rectStructureList.add(accountNoField);
        
        ImportDataItem branchCodeField = new ImportDataItem("BranchCode", Class.forName("java.lang.Integer"), 6);
        defaultRecStruct1.add(branchCodeField);
        rectStructureList.add(branchCodeField);
        
        // StatementReference and AccountName, which comes next, are each 30-character Strings.
        ImportDataItem statementReferenceField = new ImportDataItem("StatementReference", Class.forName("java.lang.String"), 30);
        defaultRecStruct1.add(statementReferenceField);
        rectStructureList.add(statementReferenceField);

        // The field is registered under the name "AccountName", whatever the local variable is
        // called.
        ImportDataItem accountNameDescrField = new ImportDataItem("AccountName", Class.forName("java.lang.String"), 30);
        defaultRecStruct1.add(accountNameDescrField);
        rectStructureList.add(accountNameDescrField);
        
        // Deposit and contra amounts are kept as 17-character strings.
        ImportDataItem transactionDepositAmtField = new ImportDataItem("TransactionDepositAmt", Class.forName("java.lang.String"), 17);
        defaultRecStruct1.add(transactionDepositAmtField);
        rectStructureList.add(transactionDepositAmtField);
        
        // Each amount is followed by its status text: TransactionDepositAmt then
        // TransactionStatusDesc, and ContraDepositAmt then ContraStatusDesc.
        ImportDataItem transactionStatusDescField = new ImportDataItem("TransactionStatusDesc", Class.forName("java.lang.String"), 30);
        defaultRecStruct1.add(transactionStatusDescField);
        rectStructureList.add(transactionStatusDescField);
        
        ImportDataItem contraDepositAmtField = new ImportDataItem("ContraDepositAmt", Class.forName("java.lang.String"), 17);
        defaultRecStruct1.add(contraDepositAmtField);
        rectStructureList.add(contraDepositAmtField);
        
        // The twelve widths add up to 215: 3+30+10+3+9+6+30+30+17+30+17+30.
        ImportDataItem contraStatusDescField = new ImportDataItem("ContraStatusDesc", Class.forName("java.lang.String"), 30);
        defaultRecStruct1.add(contraStatusDescField);
        rectStructureList.add(contraStatusDescField);
         
        // The key must match arrRecTypes[0].
        hmRecStruct.put("001", defaultRecStruct1);
        
        // The single RecordTypeStructure is named "001" to match arrRecTypes.
        ArrayList lstMessagesStructure = new ArrayList(1);
        lstMessagesStructure.add(new RecordTypeStructure("001"));
        
        // Storing the result in the inherited field as well as returning it lets getImportedValues
        // see a structure built by a direct createStructure call.
        importedValues = new ImportedValues(1, 
                                             arrRecTypes, 
                                             hmRecStruct, 
                                             lstMessagesStructure);

        
        return importedValues;
    }
    
    /**
     * The order is createStructure, then setNoOfFields, then fillWithData; the field count is set
     * on the fresh structure before it is filled.
     */
    public void loadFromSBData(SBData sb) throws CallProcessingException{
        try{
            importedValues = createStructure(); 
            // 12 layout items minus RecType gives 11 data fields. Update this number together with
            // the field list.
            setNoOfFields(11);/// set no of fields to import here
            // fillWithData's return value replaces importedValues, so the stored value is whatever
            // it returns.
            importedValues = fillWithData(sb, importedValues);            
            // Prints the stored records to standard output after each successful load.
            System.out.println("HistoryAuditTransactionDetailsInfo: loadFromSBData() = " + importedValues.getStoredRecords());
        }catch(Exception e){
            // Any exception, including ClassNotFoundException, reaches callers wrapped with its
            // message and kept as the cause.
            throw new CallProcessingException(e.getMessage(),e);
        }                
    }
    
    /**
     * Returns null before the first createStructure call. After a failed fill it holds the
     * unfilled structure built by createStructure.
     */
    public ImportedValues getImportedValues(){
            return importedValues;
    }
    
    /**
     * Returns the live list rather than a copy, so a caller's changes persist until the next
     * createStructure call.
     */
    public List getStructureFileds(){
        return rectStructureList;
    }
    
}
