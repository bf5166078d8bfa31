package za.co.quabero.icm_export;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.export.Exportable;
import za.co.quabero.export.MultiDataSetLoadable;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.InvalidFieldValue;
import za.co.quabero.importFlow.InvalidFileStructure;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.orb.SBData;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

/**
 * Builds a single balance record "001" from SBData values read in fixed order: branch, account,
 * name, currency, balance, desc.
 */
public class CFCBalanceExportInfo extends Exportable implements MultiDataSetLoadable  
{
	/**
	 * Three record types are declared, but only types[0] is set; the other two entries stay null
	 * and are still passed to ImportedValues.
	 */
	public static final int NUMBER_OF_RECORD_TYPES = 3;
	private ArrayList structureList = new ArrayList();
	private HashMap dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);
	private String[] types = new String[NUMBER_OF_RECORD_TYPES];
  private File fileName;
	private String value;
	private ArrayList record;
    
  Vector vParent = new Vector();
  Vector vTransactions = new Vector();
  Vector vForwardBalance = new Vector();
  public static final char SB_COLTOKEN = 'ß';
	/**
	 * The structure is built once here; loadFromObject fills it later without rebuilding it.
	 */
	public CFCBalanceExportInfo() throws CallProcessingException
	{
      try
      {
          importedValues = createStructure();
      }
      catch(Exception e)
      {
          throw new CallProcessingException(e.getMessage(),e);
      }
  }

	/**
	* sets up the import/export descriptions and the description of the file
	*/
	protected ImportedValues createStructure() throws ClassNotFoundException {
		types[0] = "001";

		ArrayList Items;

		//		record : 001	Balance record
		Items = new ArrayList();

		Items.add(new za.co.quabero.importFlow.ImportDataItem( // Record Type
				"RecType", Class.forName("java.lang.Integer"), 3));

		Items.add(new ImportDataItem( // branch
				"branch", Class.forName("java.lang.String"), 100));
		Items.add(new ImportDataItem( // account
				"account", Class.forName("java.lang.String"), 100));
		Items.add(new ImportDataItem( // name
				"name", Class.forName("java.lang.String"), 100));
		Items.add(new ImportDataItem( // ccy_code
				"ccy_code",	Class.forName("java.lang.String"), 10));

		Items.add(new ImportDataItem( // balance
				"balance", Class.forName("java.lang.String"), 25));

		Items.add(new ImportDataItem( // desc
				"desc",	Class.forName("java.lang.String"), 30));

	
		dataRecordList.put("001", Items);
		structureList = new ArrayList();

		RecordTypeStructure rts = new RecordTypeStructure("001");

		structureList.add(rts); 
		

		return new ImportedValues(NUMBER_OF_RECORD_TYPES, types, dataRecordList, structureList);
	}

	@Override
	protected ImportedValues fillWithData(SBData sbd, ImportedValues importedValues)
			throws DataMismatchError, InvalidFieldValue, InvalidFileStructure {
		String acctNo = "";
		String acctName = "";

		// An SBData flagged with an error is rejected before any values are read.
		if (sbd.hasError())
			throw new DataMismatchError("Result set has error");
		Enumeration e = sbd.elements();

		// Parent record(001)
		try {
			// Capacity 7 matches the record type plus the six data values.
			record = new ArrayList(7);
			
			// Record Type
			addValue(record,"001");
			// branch
			value = (String) e.nextElement();
			addValue(record,value);
			// account
			value = (String) e.nextElement();
			addValue(record,value);
			// name
			value = (String) e.nextElement();
			addValue(record,value);
		
			// ccy code
			value = (String) e.nextElement();
			addValue(record,value);

			// balance
			value = (String) e.nextElement();
			addValue(record,value);

			// desc
			value = (String) e.nextElement();			
			addValue(record,value);

			addRecord(record, importedValues);
		} catch (DataMismatchError ex) {
			System.out.println("Error while building record type 001 : ");
			// Lists the partial record before rethrowing so the failing field can be traced in the
			// log.
			for (int count = 0; count < record.size(); count++) {
				System.out.println("Field " + count + " Value [" + record.get(count) + "]");
			}
			throw ex;
		}

return importedValues;
	}

	private static void addRecord(ArrayList record, ImportedValues values) throws DataMismatchError,
			InvalidFieldValue, InvalidFileStructure {
		try {
			values.addRecord(record);
		} catch (DataMismatchError e) {
			System.out.println("Record causing Error is : ");
			for (int i = 0; i < record.size(); i++) {
				System.out.println("Field " + i + " Value [" + record.get(i) + "]");
			}
			throw e;
		}
	}

	/**
	* loads the supplied data into the ImportedValues from the supplied object.
	*
	* @param fileName <code>SBData</code> object holding the data.
	* @param fileNumber the number of the data source file, counting from 0.
	* @param mapId identifier of the map in which the record is stored (meta data).
	* @exception <code>CallProcessingException</code>
	*                   wraps any exception raised while loading.
	*/
	public void loadFromObject(Object fileName, int fileNumber, String mapId)
			throws CallProcessingException {
		try {
			// Each call appends to the same importedValues, so records from earlier calls are
			// kept; fileNumber and mapId are not used.
			importedValues = fillWithData((SBData)fileName, importedValues);
		} catch (Exception e) {
			throw new CallProcessingException(e.getMessage(), e);
		}
	}

	public static void addValue(ArrayList c,String val)
	{
		// A blank value is stored as a single space rather than empty; other values are trimmed,
		// so "  12 " becomes "12". A null value is also stored as a single space.
		if (val == null || val.trim().equals(""))
			val = " ";
		else 	
			val = val.trim();
		c.add(val);
		System.out.println(" Value = [" + val + "]");
	}
	public static void pause()
	{
		try
		{
			// Blocks until standard input supplies a byte; any read failure is ignored.
			System.in.read();
		}catch(Exception e){
			
		}

	}
}
