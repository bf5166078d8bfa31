/*
 * Describes a fixed-width layout with one record type, code "001", for third-party details
 * (identity, tax numbers, physical and postal address, contact person), then fills it from an
 * SBData set. loadFromSBData drives the flow: createStructure builds the layout into the inherited
 * importedValues field, and the inherited two-argument fillWithData populates it and returns the
 * result, which is stored back into that field. Any failure along the way surfaces as a
 * CallProcessingException.
 */
package za.co.quabero.icm_export;

import java.util.ArrayList;
import java.util.HashMap;

import za.co.quabero.export.DataSetLoadable;
import za.co.quabero.export.Exportable;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.orb.SBData;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

/**
 * Relies on Exportable for the importedValues field and for the setNoOfFields and fillWithData
 * methods used here.
 */
public class ThirdPartyExportInfo extends Exportable implements DataSetLoadable
{
   public ThirdPartyExportInfo ()
   {
      super ();

      // Only the field count is set at construction; the layout itself is built when
      // loadFromSBData runs.
      setNoOfFields (30);
   }

   /**
    * Builds a fresh layout on every call: a one-entry type array, a map from "001" to its ordered
    * field list, and a one-entry RecordTypeStructure list, all handed to ImportedValues. Field
    * order in typeFields0 is the column order, so inserting or moving an entry shifts every later
    * column. ClassNotFoundException is declared only because of Class.forName, and every name
    * passed is a core java.lang class.
    */
   protected ImportedValues createStructure ()
      throws ClassNotFoundException
   {
      String[] types = new String[1];
      types[0]       = "001";

      HashMap hMap                               = new HashMap (1);
      ArrayList typeFields0                      = new ArrayList();
      ImportDataItem item;

      // RecType is the only Integer field; every field after it is a String of width 35 or 20.
      typeFields0.add (new ImportDataItem ( "RecType", Class.forName ("java.lang.Integer"), 3));

      item = new ImportDataItem ( "Type", Class.forName ("java.lang.String"), 20);
      
      // Writes the Type item's toString to standard output on every structure build.
      System.out.println ( "ITEM ::" + item.toString ());
      
      typeFields0.add (item);
      
      typeFields0.add ( new ImportDataItem ("name", Class.forName ("java.lang.String"), 35));
      typeFields0.add ( new ImportDataItem ("Surname", Class.forName ("java.lang.String"), 35));
      
      typeFields0.add ( new ImportDataItem ("Gender", Class.forName ("java.lang.String"), 35));
      typeFields0.add ( new ImportDataItem ("Party ID", Class.forName ("java.lang.String"), 35));
      typeFields0.add ( new ImportDataItem ("DOB", Class.forName ("java.lang.String"), 35));
      typeFields0.add ( new ImportDataItem ("Temp. Registration Number", Class.forName ("java.lang.String"), 35));
      typeFields0.add ( new ImportDataItem ("Passport Number", Class.forName ("java.lang.String"), 35));
      
      typeFields0.add ( new ImportDataItem ("Country", Class.forName ("java.lang.String"), 35));
      typeFields0.add ( new ImportDataItem ("Entity Registration", Class.forName ("java.lang.String"), 35));
      typeFields0.add ( new ImportDataItem ("CCN Number", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("TAX Number", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("VAT Number", Class.forName ("java.lang.String"), 20));
      
      typeFields0.add ( new ImportDataItem ("Address 1", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("Address 2", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("Suburg", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("City", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("Gauteng", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("Postal Code", Class.forName ("java.lang.String"), 20));
      
      typeFields0.add ( new ImportDataItem ("Post Address 1", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("Post Address 2", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("Post Suburg", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("Post City", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("Post Gauteng", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("Post Postal Code", Class.forName ("java.lang.String"), 20));
      
      typeFields0.add ( new ImportDataItem ("Contact Name", Class.forName ("java.lang.String"), 35));
      typeFields0.add ( new ImportDataItem ("contact Surname", Class.forName ("java.lang.String"), 35));
      typeFields0.add ( new ImportDataItem ("Contact Email", Class.forName ("java.lang.String"), 35));
      typeFields0.add ( new ImportDataItem ("Contact Fax", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("Contact Telephone", Class.forName ("java.lang.String"), 20));

      // The key must equal the code in types and in the RecordTypeStructure below, so that all
      // three describe the same record type.
      hMap.put ( "001", typeFields0);

      ArrayList list = new ArrayList (1);

      list.add ( new RecordTypeStructure ( "001"));

      // The leading 1 is the number of record types, matching the single entry in types.
      return new ImportedValues (
         1,
         types,
         hMap,
         list);
   }

   public void loadFromSBData(SBData p_data) throws za.co.quabero.wrappers.execute_object.CallProcessingException {
      try
      {
         // A new layout is built on each load, so values from an earlier load are discarded rather
         // than appended.
         importedValues = createStructure();

         // The inherited fillWithData returns the populated values, which replace the empty
         // layout.
         importedValues = fillWithData (
            p_data,
            importedValues);

      }
      catch (Exception e)
      {
         // Every exception, checked or runtime, is wrapped with its message and kept as the cause.
         throw new CallProcessingException (e.getMessage(), e);
      }
   }
}
