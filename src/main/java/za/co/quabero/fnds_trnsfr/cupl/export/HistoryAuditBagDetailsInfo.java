/*
 * Defines the single record layout for the bag detail rows of the history audit report and fills
 * it from a retrieved SBData result. createStructure builds the layout: record type "001" followed
 * by twelve fields covering bag sequence and number, cashier, status, and declared, contained and
 * difference amounts. Each field is placed both in the ImportedValues layout and in
 * rectStructureList. loadFromSBData rebuilds that layout on every call and then fills it, so
 * getImportedValues and getStructureFileds reflect the most recent load.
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
 * Load information for retrieving the  History Audit Report - Bag details data from the database.
 */

public class HistoryAuditBagDetailsInfo extends ExtendExportable implements
DataSetLoadable, Importable {

  /**
   * Holds the same ImportDataItem objects, in the same order, as the "001" field list. It is empty
   * until createStructure first runs, and each later call replaces it with a new list.
   */
  private List rectStructureList = new ArrayList();

  public HistoryAuditBagDetailsInfo() {
    super();
  }

/**
 * Declared lengths are 3 for the record type, 10 for the sequence, 15 for the bag number, 30 each
 * for cashier and status, and 17 for each of the eight amounts, 224 in all. Only RecType and
 * BagSeqNo are typed Integer, and every amount is a String.
 */
protected ImportedValues createStructure() throws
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
// This RecType entry carries "001", the same code listed in allRecordTypes and used as the map key
// below, so the three must change together.
detailFields.add(detailRecordType);
rectStructureList.add(detailRecordType);


ImportDataItem bagSeq = new ImportDataItem("BagSeqNo", Class.forName(
    "java.lang.Integer"), 10);
detailFields.add(bagSeq);
rectStructureList.add(bagSeq);

ImportDataItem bagNo = new ImportDataItem("BagNo", Class.forName(
    "java.lang.String"), 15);
detailFields.add(bagNo);
rectStructureList.add(bagNo);

ImportDataItem cashier = new ImportDataItem("CashierName", Class.forName(
    "java.lang.String"), 30);
detailFields.add(cashier);
rectStructureList.add(cashier);

ImportDataItem bagDeclared = new ImportDataItem("BagDeclaredAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(bagDeclared);
rectStructureList.add(bagDeclared);

ImportDataItem bagStatus = new ImportDataItem("BagStatusDescription", Class.forName(
    "java.lang.String"), 30);
detailFields.add(bagStatus);
rectStructureList.add(bagStatus);

ImportDataItem bagContained = new ImportDataItem("BagContainedAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(bagContained);
rectStructureList.add(bagContained);

ImportDataItem bagDifference = new ImportDataItem("BagDifferenceAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(bagDifference);
rectStructureList.add(bagDifference);

ImportDataItem bagDeclaredCash = new ImportDataItem("BagDeclaredCashAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(bagDeclaredCash);
rectStructureList.add(bagDeclaredCash);

ImportDataItem bagContainedCash = new ImportDataItem("BagContainedCashAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(bagContainedCash);
rectStructureList.add(bagContainedCash);

ImportDataItem bagDifferenceCash = new ImportDataItem("BagDifferenceCashAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(bagDifferenceCash);
rectStructureList.add(bagDifferenceCash);

ImportDataItem bagDeclaredCheque = new ImportDataItem("BagDeclaredChequeAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(bagDeclaredCheque);
rectStructureList.add(bagDeclaredCheque);

ImportDataItem bagDeclaredFloat = new ImportDataItem("BagDeclaredFloatAmt", Class.forName(
    "java.lang.String"), 17);
detailFields.add(bagDeclaredFloat);
rectStructureList.add(bagDeclaredFloat);

// Keys the field list under the same "001" code listed in allRecordTypes.
recordStructures.put("001",detailFields);
//Record type structures
ArrayList<RecordTypeStructure> additionalFields = new
  ArrayList(1);
additionalFields.add(new
                RecordTypeStructure("001"));

//Store and return values
importedValues = new ImportedValues(1, allRecordTypes,
          recordStructures, additionalFields);
// importedValues is assigned as well as returned, so until fillWithData runs it holds the empty
// layout.
return importedValues;
}

/**
    * Loads the retrieved data into the record structure
    */
public void loadFromSBData(SBData sbData) throws CallProcessingException {
  try {
    // Building the layout first gives fillWithData a new ImportedValues on every call rather than
    // the previous load's object.
    importedValues = createStructure();
    //Number of data fields after the record type
    setNoOfFields(12);
    // The count set just above must equal the twelve fields after RecType in createStructure, so
    // adding or removing a field means changing both.
    importedValues = fillWithData(sbData, importedValues);
   
    System.out.println("HistoryAuditBagDetailsInfo: loadFromSBData() = "+importedValues.getStoredRecords());
  }
  catch (Exception ex) {
    // Every exception, including ClassNotFoundException from the Class.forName lookups, is
    // rethrown as CallProcessingException with its message and cause kept.
    throw new CallProcessingException(ex.getMessage(), ex);
  }
}

/**
 * getImportedValues
 *
 * @return ImportValues
 */
public ImportedValues getImportedValues() {
  return importedValues;
}
/**
 * Returns the list itself rather than a copy. A later createStructure assigns a new list instead
 * of clearing this one, so a list already returned keeps its contents.
 */
public List getStructureFileds() {
    return rectStructureList;
}


}
