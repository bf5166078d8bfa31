/*
 * Turns one SBData result set into export rows of two fixed layouts: a single header row tagged
 * "001", followed by any number of detail rows tagged "002". The constructor calls createStructure
 * to register the column layout for each tag and stores the result in the inherited importedValues
 * field. loadFromObject then passes each incoming SBData to fillWithData, which walks the elements
 * in order, normalises each value with addValue and appends each finished row through addRecord.
 * The record field holds the row being built, so the catch blocks can print its partial contents
 * before rethrowing a DataMismatchError.
 */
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

public class CashManStatementExportInfo extends Exportable implements MultiDataSetLoadable {

	public static final char SB_COLTOKEN = (char) 223;
	/**
	 * Sizes both the types array and the layout map, and is passed to ImportedValues as the count
	 * of record types; it must match the number of tags assigned in createStructure.
	 */
	public static final int NUMBER_OF_RECORD_TYPES = 2;

	private ArrayList structureList = new ArrayList();
	private HashMap dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);
	private String[] types = new String[NUMBER_OF_RECORD_TYPES];

	private File fileName;
	private String value;

	/**
	 * Row currently being built, kept as a field rather than a local so the error handlers in
	 * fillWithData can print whatever fields were added before the failure.
	 */
	private ArrayList record;

	Vector vParent = new Vector();
	Vector vTransactions = new Vector();
	Vector vForwardBalance = new Vector();

	/**
	 * Any failure in createStructure, in practice a ClassNotFoundException from Class.forName, is
	 * rewrapped as CallProcessingException, so construction fails rather than leaving
	 * importedValues unset.
	 */
	public CashManStatementExportInfo() throws CallProcessingException {
		super();
		try {
			importedValues = createStructure();
		} catch (Exception e) {
			throw new CallProcessingException(e.getMessage(), e);
		}
	}

	/**
	 * Builds the positional layout for each tag: layout 001 has 27 items and layout 002 has 4,
	 * each list keyed in dataRecordList by its tag. The third ImportDataItem argument is a width.
	 * Rows are plain lists with no names, so fillWithData must add values in exactly this item
	 * order.
	 */
	protected ImportedValues createStructure() throws ClassNotFoundException {

		types[0] = "001";
		types[1] = "002";

		ArrayList l = new ArrayList();
		ArrayList m = new ArrayList();
	
		l.add(new ImportDataItem("RecType", Class.forName("java.lang.Integer"), 3));
		l.add(new ImportDataItem("account_code", Class.forName("java.lang.String"), 20));
		l.add(new ImportDataItem("group_name", Class.forName("java.lang.String"), 100));
		l.add(new ImportDataItem("t_adj_dr_1", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_cr_1", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_nett_1", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_dr_2", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_cr_2", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_nett_2", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_dr_3", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_cr_3", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_nett_3", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_dr_4", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_cr_4", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_nett_4", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_dr_5", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_cr_5", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_nett_5", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_dr_6", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_cr_6", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_nett_6", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_dr_7", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_cr_7", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_adj_nett_7", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("Adj_int", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("Curr_int", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("Nett_int", Class.forName("java.lang.String"), 25));

		m.add(new ImportDataItem("RecType", Class.forName("java.lang.String"), 3));
		m.add(new ImportDataItem("Day_date", Class.forName("java.lang.String"), 25));
		m.add(new ImportDataItem("Day_bal", Class.forName("java.lang.String"), 25));
		m.add(new ImportDataItem("Day_rate", Class.forName("java.lang.String"), 25));		

		dataRecordList.put(types[0], l);
		dataRecordList.put(types[1], m); 

		// The field is replaced with a fresh list rather than appended to, and the tag order here
		// follows the types array.
		structureList = new ArrayList();
		RecordTypeStructure structure001 = new RecordTypeStructure("001");
		RecordTypeStructure structure003 = new RecordTypeStructure("002");
		structureList.add(structure001);
		structureList.add(structure003);


		return new ImportedValues(NUMBER_OF_RECORD_TYPES, types, dataRecordList, structureList);
	}

	/**
	 * Returns importedValues untouched when the buffer is null or has no elements. Otherwise the
	 * first 26 elements become the header row, which with its tag gives the 27 items of layout
	 * 001. Each following group of 3 elements becomes one 002 row, which with its tag gives 4
	 * items. Example: 26 + 6 elements give one header and two detail rows. With 26 + 7, one
	 * element is left over and the next nextElement call fails partway through a row. Rows go into
	 * the passed-in object, which is also the return value.
	 */
	@Override
	protected ImportedValues fillWithData(SBData data, ImportedValues importedValues)
		throws DataMismatchError, InvalidFieldValue, InvalidFileStructure {
			
		if (data.getDataBuffer() != null) {
		
			String no_fwrd = "";
			String no_tran = "";

			Enumeration e = data.elements();
			int intNbFields = 0;
			
			if (e.hasMoreElements()) {
				
				try {
				record = new ArrayList(25);
				addValue(record, "001");
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				value = (String) e.nextElement();
				addValue(record, value);
				
				addRecord(record, importedValues);
				// Set only after the header row is added successfully. It is the number of values
				// read per 002 row, matching the three data items after RecType in layout 002.
				intNbFields = 3;

				}
				catch (DataMismatchError ex) {
					System.out.println("Error while building record type 001 : ");
					for (int i=0; i < record.size(); i++) {
						System.out.println ("Field "+i+" Value ["+record.get(i)+"]");
					}
					throw ex;
				}				
				
				while (e.hasMoreElements()) {
					try {
						record = new ArrayList(30);
						addValue(record, "002");
						int cnt = 0;
						// Reads exactly intNbFields values with no hasMoreElements check inside,
						// so the remaining elements must come in whole groups of three.
						while (cnt < intNbFields) {
							value = (String) e.nextElement();
							addValue(record, value);
							cnt ++;
						}
					addRecord(record, importedValues);
					
					} 

					catch (DataMismatchError ex) {
						System.out.println("Error while building record type 003 : ");
						for (int i=0; i < record.size(); i++) {
							System.out.println ("Field "+i+" Value ["+record.get(i)+"]");
						}
						throw ex;
					}				
				}
			}
		}	
		return importedValues;
	}	
	
	/**
	 * Hands the finished row to ImportedValues.addRecord, which checks it against the layout for
	 * its tag. On DataMismatchError it prints each field with its index and rethrows the same
	 * exception; InvalidFieldValue and InvalidFileStructure pass straight through.
	 */
	private static void addRecord(ArrayList record, ImportedValues importedValues)
		throws DataMismatchError, InvalidFieldValue, InvalidFileStructure {
			
		try {
			importedValues.addRecord(record);
		}
		catch (DataMismatchError ex) {
			System.out.println ("Record causing Error is : ");
			for (int i=0; i < record.size(); i++) {
				System.out.println ("Field "+i+" Value ["+record.get(i)+"]"); 
			}
			throw ex;
		}
	}	

	/**
	 * Data whose hasError() is true is skipped, leaving importedValues as it was. Any exception,
	 * including a ClassCastException when o is not an SBData, is wrapped in
	 * CallProcessingException. The same ImportedValues is passed back in on each call, so rows
	 * from every call go into that one object.
	 */
	public void loadFromObject(Object o, int index, String segmentName) throws CallProcessingException {

		try {
			if (!((SBData) o).hasError()) {
				importedValues = fillWithData((SBData) o, importedValues);
			}
		} catch (Exception e) {
			throw new CallProcessingException(e.getMessage(), e);
		}
	}
	
	/**
	 * Normalises one value before appending it. An empty or all-whitespace value becomes a single
	 * space and anything else is trimmed, so "  12.50 " is stored as "12.50" and "   " as " ". A
	 * null value makes trim throw NullPointerException. Each stored value is also echoed to
	 * standard output.
	 */
	public static void addValue(ArrayList record, String value) {
		if (value.trim().equals("")||value.trim()==null) {
			value = " ";
		}
		else {
			value = value.trim();
		}
		
		record.add(value);
		System.out.println (" Value ["+value+"]");
	}	
}
