/*
 * Turns one SBData result set into three kinds of export row: exactly one header tagged "001", a
 * run of "002" rows ended by a "*" marker element, and exactly one trailing "003" row.
 * createStructure, called from the constructor, registers the positional column layout for each
 * tag in the inherited importedValues. loadFromObject passes each SBData to fillWithData, which
 * consumes the elements strictly in sequence, trims each one through addValue and hands each
 * finished row to addRecord. The shared record field holds the row in progress, so the error
 * handlers can print it before rethrowing.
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

public class CfcExposureExportInfo extends Exportable implements MultiDataSetLoadable {

	public static final char SB_COLTOKEN = (char) 223;
	/**
	 * Must equal the number of tags set in createStructure. It sizes the types array and the
	 * layout map, and is passed to ImportedValues.
	 */
	public static final int NUMBER_OF_RECORD_TYPES = 3;

	private ArrayList structureList = new ArrayList();
	private HashMap dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);
	private String[] types = new String[NUMBER_OF_RECORD_TYPES];

	private File fileName;
	private String value;

	/**
	 * Row being built, held as a field so each catch block in fillWithData can print the fields
	 * added before a DataMismatchError.
	 */
	private ArrayList record;

	Vector vParent = new Vector();
	Vector vTransactions = new Vector();
	Vector vForwardBalance = new Vector();

	/**
	 * Failures from createStructure, such as a ClassNotFoundException from Class.forName, surface
	 * as CallProcessingException.
	 */
	public CfcExposureExportInfo() throws CallProcessingException {
		super();
		try {
			importedValues = createStructure();
		} catch (Exception e) {
			throw new CallProcessingException(e.getMessage(), e);
		}
	}

	/**
	 * Builds three positional layouts keyed by tag: 001 with 12 items, 002 with 11 and 003 with
	 * 25. The third ImportDataItem argument is a width. Rows carry no names, so fillWithData must
	 * add values in exactly this item order.
	 */
	protected ImportedValues createStructure() throws ClassNotFoundException {

		types[0] = "001";
		types[1] = "002";
		types[2] = "003";

		ArrayList l = new ArrayList();
		ArrayList m = new ArrayList();
		ArrayList n = new ArrayList();

		l.add(new ImportDataItem("RecType", Class.forName("java.lang.Integer"), 3));
		l.add(new ImportDataItem("RunDate", Class.forName("java.lang.String"), 19));
		l.add(new ImportDataItem("limitCcy", Class.forName("java.lang.String"), 3));
		l.add(new ImportDataItem("t_limit_ccy_usd_rate", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_limit_amount", Class.forName("java.lang.String"), 25));
		l.add(new ImportDataItem("t_exp_date_1", Class.forName("java.lang.String"), 19));
		l.add(new ImportDataItem("t_exp_date_2", Class.forName("java.lang.String"), 19));
		l.add(new ImportDataItem("t_exp_date_3", Class.forName("java.lang.String"), 19));
		l.add(new ImportDataItem("t_exp_date_4", Class.forName("java.lang.String"), 19));
		l.add(new ImportDataItem("t_exp_date_5", Class.forName("java.lang.String"), 19));
		l.add(new ImportDataItem("t_exp_date_6", Class.forName("java.lang.String"), 19));
		l.add(new ImportDataItem("t_exp_date_7", Class.forName("java.lang.String"), 19));

		m.add(new ImportDataItem("RecType", Class.forName("java.lang.String"), 3));
		m.add(new ImportDataItem("ccy_code", Class.forName("java.lang.String"), 3));
		m.add(new ImportDataItem("exp1", Class.forName("java.lang.String"), 25));
		m.add(new ImportDataItem("exp2", Class.forName("java.lang.String"), 25));
		m.add(new ImportDataItem("exp3", Class.forName("java.lang.String"), 25));
		m.add(new ImportDataItem("exp4", Class.forName("java.lang.String"), 25));
		m.add(new ImportDataItem("exp5", Class.forName("java.lang.String"), 25));
		m.add(new ImportDataItem("exp6", Class.forName("java.lang.String"), 25));
		m.add(new ImportDataItem("exp7", Class.forName("java.lang.String"), 25));
		m.add(new ImportDataItem("exprate", Class.forName("java.lang.String"), 25));		
		m.add(new ImportDataItem("expzarrate", Class.forName("java.lang.String"), 25));

		// Layout 003 is three blocks, each a heading followed by seven values; with RecType that
		// gives 1 + 3 × 8 = 25 items.
		n.add(new ImportDataItem("RecType", Class.forName("java.lang.String"), 3));
		n.add(new ImportDataItem("heading1", Class.forName("java.lang.String"), 100));
		n.add(new ImportDataItem("expusd1", Class.forName("java.lang.String"), 25));		
		n.add(new ImportDataItem("expusd2", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("expusd3", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("expusd4", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("expusd5", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("expusd6", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("expusd7", Class.forName("java.lang.String"), 25));	
		n.add(new ImportDataItem("heading2", Class.forName("java.lang.String"), 100));
		n.add(new ImportDataItem("expzar1", Class.forName("java.lang.String"), 25));		
		n.add(new ImportDataItem("expzar2", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("expzar3", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("expzar4", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("expzar5", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("expzar6", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("expzar7", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("heading3", Class.forName("java.lang.String"), 100));
		n.add(new ImportDataItem("avail1", Class.forName("java.lang.String"), 25));		
		n.add(new ImportDataItem("avail2", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("avail3", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("avail4", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("avail5", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("avail6", Class.forName("java.lang.String"), 25));
		n.add(new ImportDataItem("avail7", Class.forName("java.lang.String"), 25));
		
		dataRecordList.put(types[0], l);
		dataRecordList.put(types[1], m); 
		dataRecordList.put(types[2], n); 

		// Tag order in structureList follows the types array.
		structureList = new ArrayList();
		RecordTypeStructure structure001 = new RecordTypeStructure("001");
		RecordTypeStructure structure002 = new RecordTypeStructure("002");
		RecordTypeStructure structure003 = new RecordTypeStructure("003");
		structureList.add(structure001);
		structureList.add(structure002);
		structureList.add(structure003);


		return new ImportedValues(NUMBER_OF_RECORD_TYPES, types, dataRecordList, structureList);
	}

	/**
	 * There is no null-buffer, empty or hasMoreElements check before the header, so at least the
	 * header's elements must be present. The elements are read as follows: 15 header elements, of
	 * which 11 are kept; then groups of 10 elements as 002 rows until an element equals "*"; then
	 * 24 elements for the 003 row. Example: 15 + 10 + 10 + 1 + 24 = 60 elements yield one 001, two
	 * 002 and one 003 row. Any elements after the 003 values are left unread.
	 */
	@Override
	protected ImportedValues fillWithData(SBData data, ImportedValues importedValues)
		throws DataMismatchError, InvalidFieldValue, InvalidFileStructure {
			
			
		String no_fwrd = "";
		String no_tran = "";

		Enumeration e = data.elements();
		
		//***** Record 001 *****
		try {
			record = new ArrayList(12);
			addValue(record, "001");
			value = (String) e.nextElement();
			addValue(record, value);
			value = (String) e.nextElement();
			addValue(record, value);
			value = (String) e.nextElement();
			addValue(record, value);
			value = (String) e.nextElement();
			addValue(record, value);
			// Element 5 is read and then overwritten before any addValue. The header therefore
			// keeps elements 1 to 4, followed by the seven values read next.
			value = (String) e.nextElement();
			// *must ignore*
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
			// Elements 13 to 15 are consumed without being stored, so the 002 section starts at
			// element 16. The header row now holds the tag plus 11 values, the 12 items of layout
			// 001.
			value = (String) e.nextElement();
			// *must ignore*
			value = (String) e.nextElement();
			value = (String) e.nextElement();
			
			addRecord(record, importedValues);

		}
		catch (DataMismatchError ex) {
			System.out.println("Error while building record type 001 : ");
			for (int i=0; i < record.size(); i++) {
				System.out.println ("Field "+i+" Value ["+record.get(i)+"]");
			}
			throw ex;
		}			
		
		//***** Record 002 *****
		while (e.hasMoreElements()) {
			
			try {
				// The first element of each group decides its role: "*" ends the 002 section and
				// is consumed itself, and any other value is the first data item of a new row.
				value = (String) e.nextElement();
				
				if (!value.equals("*")){


					// The tag, the value already read and the nine values read below make up the
					// 11 items of layout 002.
					record = new ArrayList(12);
					addValue(record, "002");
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
				
				}
				else {
					// The loop leaves the enumeration just past the marker, where the 003 block
					// begins. If the elements run out before any "*", the loop ends normally and
					// the first nextElement of the 003 block fails instead.
					break;
				
				}		

			} 

			catch (DataMismatchError ex) {
				System.out.println("Error while building record type 002 : ");
				for (int i=0; i < record.size(); i++) {
					System.out.println ("Field "+i+" Value ["+record.get(i)+"]");
				}
				throw ex;
			}				
		}

		//***** Record 003 *****
		try {
			// Exactly one 003 row is built from the next 24 elements, added in the item order of
			// layout 003.
			record = new ArrayList(25);
			addValue(record, "003");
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
			
		} 

		catch (DataMismatchError ex) {
			System.out.println("Error while building record type 003 : ");
			for (int i=0; i < record.size(); i++) {
				System.out.println ("Field "+i+" Value ["+record.get(i)+"]");
			}
			throw ex;
		}				

		return importedValues;
	}
	
	
	/**
	 * Hands the row to ImportedValues.addRecord. On DataMismatchError it prints each field with
	 * its index and rethrows the same exception, so the catch block in fillWithData prints the row
	 * a second time. InvalidFieldValue and InvalidFileStructure pass straight through.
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
	 * Every SBData is parsed whether or not it reports an error. Any exception is wrapped in
	 * CallProcessingException, including a ClassCastException when o is not an SBData and an
	 * unchecked exception from reading past the last element in fillWithData.
	 */
	public void loadFromObject(Object o, int index, String segmentName) throws CallProcessingException {

		try {
			importedValues = fillWithData((SBData) o, importedValues);
		} catch (Exception e) {
			throw new CallProcessingException(e.getMessage(), e);
		}
	}
	
	/**
	 * An empty or all-whitespace value is stored as one space and any other value is trimmed, so "
	 * 1.25 " becomes "1.25". A null value throws NullPointerException at trim. Each stored value
	 * is echoed to standard output.
	 */
	public static void addValue(ArrayList record, String value) {
		if (value.trim().equals("")||value.trim()==null) {
			value = " ";
		}
		else {
			value = value.trim();
		}
		
		record.add(value);
		System.out.println (" Value = ["+value+"]");
	}	
}
