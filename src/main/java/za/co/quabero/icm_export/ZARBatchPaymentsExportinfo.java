/*
 * Converts a flat SBData sequence of strings into batch payment records of three linked types: a
 * batch header (001), a financial leg (002) and a payment leg (003). createStructure fills
 * instance fields with the three field layouts and wraps them in the inherited importedValues.
 * fillWithData then walks the data, skipping the first element and emitting one 001, 002 and 003
 * record per pass. Each value is trimmed through addValue, and each finished record goes through
 * addRecord into importedValues. loadFromSBData runs createStructure first because addRecord
 * writes into importedValues; any exception is rethrown as CallProcessingException.
 */
package za.co.quabero.icm_export;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import za.co.quabero.export.DataSetLoadable;
import za.co.quabero.export.Exportable;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.InvalidFieldValue;
import za.co.quabero.importFlow.InvalidFileStructure;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public class ZARBatchPaymentsExportinfo extends Exportable implements DataSetLoadable
{
   /**
    * structureList, dataRecordList and types are filled by createStructure and handed by reference
    * to ImportedValues; a second call on the same instance appends three more structures while the
    * map entries are overwritten.
    */
   private ArrayList    structureList   = new ArrayList();
   /**
    * NUMBER_OF_RECORD_TYPES is a compile-time constant, so it can size these fields even though it
    * is declared below them.
    */
   private HashMap      dataRecordList  = new HashMap(NUMBER_OF_RECORD_TYPES);
   private String[]     types           = new String[NUMBER_OF_RECORD_TYPES];
   private String       value;
   /**
    * Holds the record being built, so the catch blocks in fillWithData can print what was
    * collected before a failure.
    */
   private ArrayList    record;

   private String       SubSystem       = new String();
   public static final int NUMBER_OF_RECORD_TYPES = 3;

   /**
    * Sets no field count; only the base constructor runs.
    */
   public ZARBatchPaymentsExportinfo ()
      throws CallProcessingException 
   {
      super ();

   }

   protected ImportedValues createStructure ()
      throws ClassNotFoundException
   {

      types[0] = "001";
      types[1] = "002";
      types[2] = "003";

      ArrayList typeFields1     = new ArrayList();
      ArrayList typeFields2     = new ArrayList();
      ArrayList typeFields3     = new ArrayList();

      // The RecType item of each layout carries that layout's code as its last argument, the same
      // string fillWithData writes first into the matching record.
      typeFields1.add ( new ImportDataItem ("RecType",         Integer.class, 3, true, "001"));
      typeFields1.add ( new ImportDataItem ("SubSystem",       String.class, 20));
      typeFields1.add ( new ImportDataItem ("BatchNo",         String.class, 15));
      typeFields1.add ( new ImportDataItem ("BatchDescription",String.class, 120));
      typeFields1.add ( new ImportDataItem ("ValueDate",       String.class, 10));
      typeFields1.add ( new ImportDataItem ("UserID",          String.class, 15));      
      typeFields1.add ( new ImportDataItem ("BatchStatus",     String.class, 70));
      typeFields1.add ( new ImportDataItem ("OperatorID",      String.class, 15));

      typeFields2.add ( new ImportDataItem ("RecType",         Integer.class, 3, true, "002"));
      typeFields2.add ( new ImportDataItem ("DateLastChanged", String.class, 16));
      typeFields2.add ( new ImportDataItem ("DealNo",          String.class, 20));
      typeFields2.add ( new ImportDataItem ("BranchNo",        String.class, 25));
      typeFields2.add ( new ImportDataItem ("DebitAccount",    String.class, 20));
      typeFields2.add ( new ImportDataItem ("FinCurrency",     String.class, 5));
      typeFields2.add ( new ImportDataItem ("FinAmount",       BigDecimal.class, 16,  2));

      typeFields3.add ( new ImportDataItem ("RecType",         Integer.class, 3, true, "003"));
      typeFields3.add ( new ImportDataItem ("PayCurrency",     String.class, 5, true ));
      typeFields3.add ( new ImportDataItem ("PayAmount",       BigDecimal.class,16, 2));
      typeFields3.add ( new ImportDataItem ("BeneficiaryCode", String.class, 120));
      typeFields3.add ( new ImportDataItem ("BeneficiaryName", String.class, 120));
      typeFields3.add ( new ImportDataItem ("DealStatus",      String.class, 70));
      typeFields3.add ( new ImportDataItem ("StatementRef",    String.class, 120));
      typeFields3.add ( new ImportDataItem ("ISNNo",           String.class, 10));

      dataRecordList.put ( "001", typeFields1);
      dataRecordList.put ( "002", typeFields2);
      dataRecordList.put ( "003", typeFields3);

      RecordTypeStructure structure1  = new RecordTypeStructure ( "001");
      RecordTypeStructure structure2  = new RecordTypeStructure ( "002");
      RecordTypeStructure structure3  = new RecordTypeStructure ( "003");

      structureList.add (structure1);
      structureList.add (structure2);
      structureList.add (structure3);

      // The first argument is 3, matching the three codes in types.
      return new ImportedValues (
         NUMBER_OF_RECORD_TYPES,
         types,
         dataRecordList,
         structureList);

   }

   public void loadFromSBData(SBData p_data) throws CallProcessingException
   {
      try
      {
         importedValues = createStructure();

         // The return value is not kept because the one-argument fillWithData writes into
         // importedValues directly and returns that same object.
         fillWithData (
            p_data);

      }
      catch (Exception e)
      {
         throw new CallProcessingException (e.getMessage(), e);
      }
   }

   /**
    * Each loop pass consumes 19 elements: 6 for the header, 6 for the 002 leg and 7 for the 003
    * leg. For example, 1 + 19 × 2 = 39 elements give two records of each type. Any count that does
    * not land on a pass boundary makes nextElement throw NoSuchElementException partway through a
    * pass, after earlier records were already added. Every element is cast to String, so a
    * non-String element throws ClassCastException.
    */
   protected ImportedValues fillWithData (SBData p_data)
      throws DataMismatchError, InvalidFieldValue, InvalidFileStructure

   {
      // SubSystem is a fixed label, written as the second value of every 001 record rather than
      // read from the data.
      SubSystem                              = "ZAR Payments Batch";
      SBConstantsAccess   SBConstants        = new SBConstantsAccess();
      // An empty data set makes the first nextElement call below throw NoSuchElementException
      // before any record is built.
      Enumeration dataEnum                   = p_data.elements();

      /*
      The first vector is the Headings ! : must remove it
      */

      dataEnum.nextElement();
      // hasMoreElements is checked only at the start of a pass; the 19 reads inside assume the
      // elements are there.
      while ( dataEnum.hasMoreElements () )
      {
         try {
         // The 001 record holds the literal code, SubSystem and six data values, 8 in all,
         // matching the eight fields of typeFields1.
         record = new ArrayList(8);
         addValue ( record, "001");
         addValue ( record, SubSystem);
         addValue ( record, (String) dataEnum.nextElement());
         addValue ( record, (String) dataEnum.nextElement());
         addValue ( record, (String) dataEnum.nextElement());
         addValue ( record, (String) dataEnum.nextElement());
         // The fifth data value is a status code translated to its description before storing; a
         // null description makes addValue throw NullPointerException.
         addValue ( record, SBConstants.getStatusDescription ((String) dataEnum.nextElement()));
         addValue ( record, (String) dataEnum.nextElement());
         addRecord ( record);

         }catch ( DataMismatchError dme) {
            // addRecord has already printed the fields; this adds which record type failed before
            // rethrowing, so processing stops at the first mismatched record.
            System.out.println ( "Error while building record type 001 : " );
            for ( int i= 0; i < record.size(); i++ ) {
               System.out.println ( "Field " + i + " Value [" + record.get ( i) + "]");
            }
            throw dme;
         }
         try {
         record = new ArrayList(7);
         // The 002 record is the code plus six data values, matching the seven fields of
         // typeFields2.
         addValue ( record, "002");
         addValue ( record, (String) dataEnum.nextElement());
         addValue ( record, (String) dataEnum.nextElement());
         addValue ( record, (String) dataEnum.nextElement());
         addValue ( record, (String) dataEnum.nextElement());
         addValue ( record, (String) dataEnum.nextElement());
         addValue ( record, (String) dataEnum.nextElement());
         addRecord ( record);
         }catch ( DataMismatchError dme) {
               System.out.println ( "Error while building record type 002 : " );
               for ( int i= 0; i < record.size(); i++ ) {
                  System.out.println ( "Field " + i + " Value [" + record.get ( i) + "]");
               }
               throw dme;
         }
         try {
         record = new ArrayList(8);
         // The 003 record is the code plus seven data values; the fourth is again a status code
         // translated through getStatusDescription.
         addValue ( record, "003");
         addValue ( record, (String) dataEnum.nextElement());
         addValue ( record, (String) dataEnum.nextElement());
         addValue ( record, (String) dataEnum.nextElement());
         addValue ( record, (String) dataEnum.nextElement());
         addValue ( record, SBConstants.getStatusDescription ((String) dataEnum.nextElement()));
         addValue ( record, (String) dataEnum.nextElement());
         addValue ( record, (String) dataEnum.nextElement());
         addRecord ( record);
      }catch ( DataMismatchError dme) {
         System.out.println ( "Error while building record type 003 : " );
         for ( int i= 0; i < record.size(); i++ ) {
            System.out.println ( "Field " + i + " Value [" + record.get ( i) + "]");
         }
         throw dme;
      }



      } // end while

      // Returns the same importedValues object that createStructure produced, now holding the
      // added records.
      return importedValues;
   }

   /**
    * Trims the value and stores a single space in place of an empty or all-whitespace one, e.g. "
    * " becomes " " and " 12 " becomes "12". A null value throws NullPointerException on trim.
    */
   public void addValue ( ArrayList record, String value) {

      String val;
      if ( ( value.trim ().equals ("")) || ( value.trim () == null )  ) {
         val = " ";
      } else
         val   = value.trim();
         // Despite the indentation, this runs for both branches, so exactly one entry is added per
         // call.
         record.add ( val);
         // Every stored value is echoed to standard output.
         System.out.println ( " Value [" + val + "]");
   }

   /**
    * Passes the record to importedValues.addRecord; on DataMismatchError it prints each field with
    * its index and rethrows the same error, while InvalidFieldValue and InvalidFileStructure pass
    * through without printing.
    */
   private void addRecord ( ArrayList record)
      throws DataMismatchError, InvalidFieldValue, InvalidFileStructure
   {

      try {
         importedValues.addRecord ( record);
      } catch ( DataMismatchError dme) {
         System.out.println ( "Record causing Error is : ");
         for ( int i = 0; i < record.size(); i++ ) {
            System.out.println ( "Field " + i + " Value [" + record.get ( i) + "]");
         }
         throw dme;
      }
   }
}
