/*
 * Defines a one-type ("001") fixed-width layout for ZAR account rows (branch, account number,
 * name, currency, limit and residence status) and loads an SBData set into it. loadFromSBData
 * builds the layout with createStructure into the inherited importedValues field, then replaces it
 * with what the inherited fillWithData returns, wrapping any failure in CallProcessingException.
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

public class ZARAccountExportInfo extends Exportable implements DataSetLoadable
{
   public ZARAccountExportInfo ()
   {
      super ();

      setNoOfFields ( 6);
   }

   protected ImportedValues createStructure ()
      throws ClassNotFoundException
   {
      String[] types = new String[1];
      types[0]       = "001";

      HashMap hMap              = new HashMap (1);
      ArrayList typeFields0     = new ArrayList();

      // RecordType is typed as a String here, BranchNo and AccountNo as Integer and Long, while
      // Limit Amount stays text.
      typeFields0.add ( new ImportDataItem ("RecordType", Class.forName ("java.lang.String"), 3));
      typeFields0.add ( new ImportDataItem ("BranchNo", Class.forName ("java.lang.Integer"), 4));
      typeFields0.add ( new ImportDataItem ("AccountNo", Class.forName ("java.lang.Long"), 17));
      typeFields0.add ( new ImportDataItem ("AccountName", Class.forName ("java.lang.String"), 20));
      typeFields0.add ( new ImportDataItem ("Currency", Class.forName ("java.lang.String"), 3));
      typeFields0.add ( new ImportDataItem ("Limit Amount", Class.forName ("java.lang.String"), 17));

      typeFields0.add ( new ImportDataItem ("Residence Status", Class.forName ("java.lang.String"), 1));

      // The map key, the types entry and the RecordTypeStructure code must all be the same "001".
      hMap.put ( "001",typeFields0);

      ArrayList list = new ArrayList();

      list.add ( new RecordTypeStructure ( "001"));

      return new ImportedValues (
         1,
         types,
         hMap,
         list);
   }

   public void loadFromSBData(SBData p_data) throws za.co.quabero.wrappers.execute_object.CallProcessingException {
      try
      {
         // Rebuilt on each load, so earlier values are dropped.
         importedValues = createStructure();

         importedValues = fillWithData (
            p_data,
            importedValues);

      }
      catch (Exception e)
      {
         throw new CallProcessingException (e.getMessage(), e);
      }
   }
}
