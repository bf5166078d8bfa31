package za.co.quabero.export;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.InvalidFieldValue;
import za.co.quabero.importFlow.InvalidFileStructure;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.TextFileCreator;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

/**
 * An abstract class that can be used to create an exportable
 * object. It serves 2 purposes, firstly assist in the fill of an import flow
 * structure from an SBData object and secondly to export and instance of this
 * structure to a flat file on the users PC.
 */

public abstract class Exportable implements Serializable{

  protected ImportedValues importedValues;
  private   Vector data;
  private   int noOfFields;
  /**
   * Checked by Exporter.export(MultiCallLoadInfo) before saving; when set, errorMessage is shown
   * instead of writing a file.
   */
  protected boolean hasError=false;
  protected String errorMessage;

  /**
   * An abstract create structure method that encapsulates the creation of
   * an empty ImportedValues structure until such time that records for export
   * are added.
   * The method is abstract to enable the user of this class to supply a specific
   * data structure for his particular export requirement.
   * @return ImportedValues ImportedValues an empty structure
   */
  protected abstract ImportedValues createStructure() throws ClassNotFoundException;

  /**
   * Set the number of fields that needs to be part of the export stream,
   * this needs to be set in order to map the fields correctly in the export
   * stream that is sent to the file creator object.
   * @param noOfFields int
   */
  protected void setNoOfFields(int noOfFields)
  {
    // Must be set before fillWithData; it decides how many elements form one record.
    this.noOfFields= noOfFields;
  }

  /**
   * Writes whatever populateImportedValues returns, so subclasses that keep data elsewhere must
   * override it.
   */
  public void saveToCSVFile(File fileToSave) throws IOException, CallProcessingException {

    ImportedValues iv = this.populateImportedValues();

    TextFileCreator tfc = new TextFileCreator(fileToSave,
                                                      iv);

    tfc.createFile();
  }

  protected ImportedValues populateImportedValues(){
    // Default implementation of method to allow for not overriding this method
    // in subclasses. Subclasses should change if data is not stored in the
    // importedValues Object
    return importedValues;
  }

  /**
   * Unpack the data SBData Object and fill the importedValues structure with
   * all the records from the SBData object.
   * @param dataToExport SBData the data retrieved from a call to the Middle Tier
   * @param importedValues ImportedValues the structure that will hold all the
   * data records to export.
   * @throws DataMismatchError
   * @throws InvalidFieldValue
   * @throws InvalidFileStructure
   * @return ImportedValues
   */
  protected ImportedValues fillWithData(SBData dataToExport,
                                         ImportedValues importedValues)
                                         throws DataMismatchError,
                                                InvalidFieldValue,
                                                InvalidFileStructure
  {
    String fieldValue;
    SBData thisRecord;
    ArrayList record;
    thisRecord=dataToExport;

    // Elements are read as a flat stream, noOfFields per record; a count that does not divide
    // evenly makes nextElement throw at the end.
    for(Enumeration e=thisRecord.elements();e.hasMoreElements();){
        // One extra slot for the leading "001" marker placed before the field values.
        record = new ArrayList(noOfFields+1);
        record.add("001");
        for(int x=0; x<noOfFields; x++ ){
          fieldValue = ((String)e.nextElement());
          // Blank values become a single space so no field is empty; the null check after trim
          // never fires, and a null element throws before it.
          if (fieldValue.trim().equals("") || fieldValue.trim() == null)
             fieldValue = " ";
          else
            fieldValue = fieldValue.trim();
          System.out.println("Field "+x+" Value ["+fieldValue+"]");
          record.add(fieldValue);
        }
        // On a mismatch the whole record is printed for diagnosis and the error is rethrown.
        try{
          importedValues.addRecordForExport(record);
        }catch (DataMismatchError d){
          System.out.println("Record causing Error is : ");
          for(int x = 0; x< record.size() ; x++){
            System.out.println("Field "+x+" Value ["+record.get(x)+"]");
          }
          throw d;
        }
    }
    return importedValues;
  }
}
