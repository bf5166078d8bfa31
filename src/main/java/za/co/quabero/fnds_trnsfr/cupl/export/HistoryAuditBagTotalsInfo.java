/*
 * Defines the single record layout for the bag totals rows of the history audit report and fills
 * it from a retrieved SBData result. createStructure builds record type "001" followed by nineteen
 * fields: bag number, then declared, contained and difference amounts for notes, coins, cash,
 * cheques and vouchers, plus a float amount and two cheque counts. Each field goes both into the
 * ImportedValues layout and into rectStructureList. loadFromSBData rebuilds the layout on every
 * call before filling it, so the two getters reflect the latest load.
 */
package za.co.quabero.fnds_trnsfr.cupl.export;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.quabero.export.DataSetLoadable;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.orb.SBData;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

/**
 * Load information for retrieving the  History Audit Report - Bag Totals data from the database.
 */

public class HistoryAuditBagTotalsInfo extends ExtendExportable implements DataSetLoadable, Importable{

  /**
   * Mirrors the "001" field list item for item. It is empty before the first createStructure call
   * and replaced by a new list on each call.
   */
  private List rectStructureList = new ArrayList();

  public HistoryAuditBagTotalsInfo() {
    super();
  }

/**
 * Public here, so it can be called without loading data; doing so still replaces importedValues
 * and rectStructureList. Declared lengths are 3 for the record type, 15 for the bag number, 5 for
 * each of the two cheque counts and 17 for each of the sixteen amounts, 300 in all.
 */
public ImportedValues createStructure() throws
  ClassNotFoundException {
rectStructureList = new ArrayList();
//Create list of allowable record types
String[] allRecordTypes = new String[1];
allRecordTypes[0] = "001";
HashMap<String, List> recordStructures = new HashMap(1);
ArrayList<ImportDataItem> detailFields = new ArrayList();
//Create detail fields
ImportDataItem detailRecordType = new ImportDataItem("RecType",
Integer.class, 3,true,"001");
// The RecType entry carries "001", matching allRecordTypes and the map key below.
detailFields.add(detailRecordType);
rectStructureList.add(detailRecordType);


ImportDataItem bagseq = new ImportDataItem("BagNumber", Class.forName(
    "java.lang.String"), 15);
detailFields.add(bagseq);
rectStructureList.add(bagseq);

ImportDataItem delNotes = new ImportDataItem("DeclaredNotesAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(delNotes);
rectStructureList.add(delNotes);

ImportDataItem revNotes = new ImportDataItem("ContainedNotesAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(revNotes);
rectStructureList.add(revNotes);

ImportDataItem locNotes = new ImportDataItem("DifferenceNotesAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(locNotes);
rectStructureList.add(locNotes);

ImportDataItem delCoins = new ImportDataItem("DeclaredCoinsAmt", Class.forName(
"java.lang.String"), 17);
detailFields.add(delCoins);
rectStructureList.add(delCoins);

ImportDataItem contCoins = new ImportDataItem("ContainedCoinsAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(contCoins);
rectStructureList.add(contCoins);

ImportDataItem diffCoins = new ImportDataItem("DifferenceCoinsAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(diffCoins);
rectStructureList.add(diffCoins);

ImportDataItem floatAmt = new ImportDataItem("FloatAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(floatAmt);
rectStructureList.add(floatAmt);

ImportDataItem delTotalAmt = new ImportDataItem("TotalDeclaredCashAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(delTotalAmt);
rectStructureList.add(delTotalAmt);

ImportDataItem contTotalAmt = new ImportDataItem("TotalContainedCashAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(contTotalAmt);
rectStructureList.add(contTotalAmt);

ImportDataItem diffTotalAmt = new ImportDataItem("TotalDifferenceCashAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(diffTotalAmt);
rectStructureList.add(diffTotalAmt);

// The cheque counts are declared with length 5, unlike the 17 used by every amount field.
ImportDataItem totCheqNo = new ImportDataItem("TotalDeclaredCheqNo", Class.forName(
    "java.lang.String"), 5);
detailFields.add(totCheqNo);
rectStructureList.add(totCheqNo);

ImportDataItem totCheqAmt = new ImportDataItem("TotalDeclaredCheqAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(totCheqAmt);
rectStructureList.add(totCheqAmt);

ImportDataItem contCheqNo = new ImportDataItem("TotalContainedCheqNo", Class.forName(
    "java.lang.String"), 5);
detailFields.add(contCheqNo);
rectStructureList.add(contCheqNo);

ImportDataItem contCheqAmt = new ImportDataItem("TotalContainedCheqAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(contCheqAmt);
rectStructureList.add(contCheqAmt);

ImportDataItem diffCheqAmt = new ImportDataItem("TotalDifferenceCheqAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(diffCheqAmt);
rectStructureList.add(diffCheqAmt);

ImportDataItem totVouchAmt = new ImportDataItem("TotalDeclaredVoucherAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(totVouchAmt);
rectStructureList.add(totVouchAmt);

ImportDataItem contVouchAmt = new ImportDataItem("TotalContainedVoucherAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(contVouchAmt);
rectStructureList.add(contVouchAmt);

ImportDataItem diffVouchAmt = new ImportDataItem("TotalDifferenceVoucherAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(diffVouchAmt);
rectStructureList.add(diffVouchAmt);

// Keys the nineteen-field list, plus RecType, under the same "001" code listed in allRecordTypes.
recordStructures.put("001",detailFields);
//Record type structures
ArrayList<RecordTypeStructure> additionalFields = new
  ArrayList(1);
additionalFields.add(new
                RecordTypeStructure("001"));


//Store and return values
importedValues = new ImportedValues(1, allRecordTypes,
          recordStructures, additionalFields);
 // The field holds this unfilled layout until fillWithData replaces it.
 return importedValues;
}

public void loadFromSBData(SBData sbData) throws
  CallProcessingException {
   try {
     // Rebuilding first hands fillWithData a new ImportedValues, so repeated loads never share
     // one.
     importedValues = createStructure();
     //Number of data fields after the record type
     setNoOfFields(19);
     // The count set just above must equal the nineteen fields after RecType; changing the layout
     // in createStructure means updating that number too.
     importedValues = fillWithData(sbData, importedValues);

     System.out.println("HistoryAuditBagTotalsInfo: loadFromSBData() = "+importedValues.getStoredRecords());
   }
   catch (Exception ex) {
     // Any failure, including a ClassNotFoundException from Class.forName, surfaces as
     // CallProcessingException with the original as its cause.
     throw new CallProcessingException(ex.getMessage(), ex);
   }
}

/**
 * @return ImportedValues
 */
public ImportedValues getImportedValues() {
    return importedValues;
}

public List getStructureFileds() {
  // Returns the live list, not a copy. A later createStructure assigns a new list, so a list
  // already returned is left unchanged.
  return rectStructureList;
}
}
