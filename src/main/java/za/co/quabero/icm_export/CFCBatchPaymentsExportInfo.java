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

public class CFCBatchPaymentsExportInfo extends Exportable implements	DataSetLoadable {
	/*
	 * Contsnats indicate how many different types of records
	 */
	public static final int NUMBER_OF_RECORD_TYPES = 3;

	/*
	 * Instance variables of the class
	 */
	private ArrayList structureList = new ArrayList(); // Contains the
														// structure(layout) of
														// the records of the
														// messages, records of
														// same type fall in one
														// element of This list
	private HashMap dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);// contains
																			// the
																			// field
																			// layout
																			// of
																			// each
																			// record
																			// type,
																			// keyed
																			// by
																			// record
																			// type
	private String types[] = new String[NUMBER_OF_RECORD_TYPES];
	private String value;
	private ArrayList record;
	private String SubSystem = new String();

	/*
	 * Constructor for class.
	 */
	public CFCBatchPaymentsExportInfo() throws CallProcessingException {
	}

	/*
	 * Method creates the structure(layout) of a feedback message
	 */

	protected ImportedValues createStructure() throws ClassNotFoundException {
		/* creating record types */

		types[0] = "001";
		types[1] = "002";
		types[2] = "003";

		/* Creating Delperate structures */

		/*
		 * Contains record/Row structure of Each record type
		 */
		ArrayList aMinorStructure = null;
		ArrayList bMinorStructure = null;
		ArrayList cMinorStructure = null;

		/* aMinorStructure declaration */
		aMinorStructure = new ArrayList();

		aMinorStructure.add(new ImportDataItem("RecType", Integer.class, 3,
				true, "001"));

		aMinorStructure.add(new ImportDataItem("SubSystem", String.class, 20));
		aMinorStructure.add(new ImportDataItem("BatchNo", String.class, 15));
		aMinorStructure.add(new ImportDataItem("BatchDescription",
				String.class, 120));
		aMinorStructure.add(new ImportDataItem("ValueDate", String.class, 10));
		aMinorStructure.add(new ImportDataItem("UserID", String.class, 15));
		aMinorStructure.add(new ImportDataItem("BatchStatus", String.class, 70));
		aMinorStructure.add(new ImportDataItem("OperatorID", String.class, 15));

		// bMinorStructure declaration
		bMinorStructure = new ArrayList();

		bMinorStructure.add(new ImportDataItem("RecType", Integer.class, 3,
				true, "002"));

		bMinorStructure.add(new ImportDataItem("DateLastChanged", String.class,
				16));
		bMinorStructure.add(new ImportDataItem("DealNo", String.class, 20));
		bMinorStructure.add(new ImportDataItem("BranchNo", String.class, 25));
		bMinorStructure
				.add(new ImportDataItem("DebitAccount", String.class, 20));
		bMinorStructure.add(new ImportDataItem("FinCurrency", String.class, 5));
		bMinorStructure.add(new ImportDataItem("FinAmount", BigDecimal.class,
				16, 2));

		cMinorStructure = new ArrayList();

		cMinorStructure.add(new ImportDataItem("RecType", Integer.class, 3,
				true, "003"));

		cMinorStructure.add(new ImportDataItem("PayCurrency", String.class, 5,
				true));
		cMinorStructure
				.add(new ImportDataItem("PayAmount", BigDecimal.class, 16, 2));
		cMinorStructure.add(new ImportDataItem("BeneficiaryCode", String.class,
				120));
		cMinorStructure.add(new ImportDataItem("BeneficiaryName", String.class,
				120));
		cMinorStructure.add(new ImportDataItem("DealStatus", String.class, 70));
		cMinorStructure.add(new ImportDataItem("StatementRef", String.class,
				120));
		cMinorStructure.add(new ImportDataItem("ISNNo", String.class, 10));

		// Keys are record type codes, and each maps to its ordered field list. Field order here
		// fixes the order in which fillWithData must add values.
		dataRecordList.put("001", aMinorStructure);
		dataRecordList.put("002", bMinorStructure);
		dataRecordList.put("003", cMinorStructure);

		RecordTypeStructure recordStructure1 = new RecordTypeStructure("001");
		RecordTypeStructure recordStructure2 = new RecordTypeStructure("002");// Represents
																				// Layout
																				// of
																				// All
																				// messages
																				// of
																				// type
																				// 2
		RecordTypeStructure recordStructure3 = new RecordTypeStructure("003");

		// Each call appends to structureList rather than replacing it.
		structureList.add(recordStructure1);
		structureList.add(recordStructure2);// Adding message structure of type
											// 2
		structureList.add(recordStructure3);

		return new ImportedValues(NUMBER_OF_RECORD_TYPES, types,// Pattern which
																// identifies
																// records
				dataRecordList, // Array of the Layout of each base structure
				structureList);
		// array defining how the each base structure relates to the other
	}

	/*
	 * Method intended to facilitate loading from a data set
	 */
	public void loadFromSBData(SBData data) throws CallProcessingException {

		// createStructure must run before fillWithData, because addRecord writes into
		// importedValues and would otherwise have no layout to check records against.
		try {
			importedValues = createStructure();
			fillWithData(data);

		}

		catch (Exception ex) {
			// Any failure, including running out of elements partway through a batch, reaches the
			// caller only as a CallProcessingException carrying the original message and cause.
			throw new CallProcessingException(ex.getMessage(), ex);
		}

	}

	/*
	 * Metod intended to fill instances of this class with data representing a
	 * feedback message
	 */

	protected ImportedValues fillWithData(SBData sbData)
			throws DataMismatchError, InvalidFieldValue,
			InvalidFileStructure // fillWithData
	{
		/* Fill up the message list */

		SubSystem = "CFC Payments Batch";

		SBConstantsAccess sbConstantsAccess = new SBConstantsAccess();

		// The data is read as one flat sequence. Each loop pass takes 19 elements: 6 for record
		// 001, 6 for 002 and 7 for 003. The count after the skipped first element must be a
		// multiple of 19. If it is not, nextElement fails partway through a pass, and only
		// DataMismatchError is caught here.
		Enumeration elements = sbData.elements();

		// The first element is skipped
		elements.nextElement();
		while (elements.hasMoreElements()) {

			try {
				// record is a field rather than a local so the catch block can print whatever
				// values were collected before the failure.
				record = new ArrayList(8);

				// Values are added strictly in the field order of the matching layout in
				// createStructure. The leading "001" fills RecType, and SubSystem is supplied here
				// rather than read from the data, so this record takes 8 values but consumes only
				// 6 elements.
				addValue(record, "001");
				addValue(record, SubSystem); // Added as the SubSystem field is
												// not passed by the orb and but
												// required in the import
												// structure
				addValue(record, (String) elements.nextElement());
				addValue(record, (String) elements.nextElement());
				addValue(record, (String) elements.nextElement());
				addValue(record, (String) elements.nextElement());
				// BatchStatus arrives as a code and is stored as its description, which is why the
				// field allows 70 characters.
				addValue(record, sbConstantsAccess
						.getStatusDescription((String) elements.nextElement()));
				addValue(record, (String) elements.nextElement());

				/* Code for Catching exception */

				addRecord(record);
			} catch (DataMismatchError ex) {
				System.out
						.println("Error while building record type 001 : ");

				for (int i = 0; i < record.size(); i++) {
					System.out
							.println("Field " + i + " Value " + "[" + record.get(i) + "]");
				}

				throw ex;
			}
			/* End of Fill of the record type 1 Being message Header */

			/* For Record Type 002 */

			try {
				record = new ArrayList(7);

				// Record 002 takes all 6 of its fields straight from the data, after the RecType
				// value.
				addValue(record, "002");
				addValue(record, (String) elements.nextElement());
				addValue(record, (String) elements.nextElement());
				addValue(record, (String) elements.nextElement());
				addValue(record, (String) elements.nextElement());
				addValue(record, (String) elements.nextElement());
				addValue(record, (String) elements.nextElement());

				addRecord(record);
			}

			catch (DataMismatchError ex) {
				System.out
						.println("Error while building record type 002 : ");

				for (int i = 0; i < record.size(); i++) {
					System.out
							.println("Field " + i + " Value " + "[" + record.get(i) + "]");
				}

				throw ex;
			}

			/*
			 * For Record Type 003
			 */
			try {
				record = new ArrayList(8);
				addValue(record, "003");
				addValue(record, (String) elements.nextElement());
				addValue(record, (String) elements.nextElement());
				addValue(record, (String) elements.nextElement());
				addValue(record, (String) elements.nextElement());
				// DealStatus is translated from its code the same way as BatchStatus in record
				// 001.
				addValue(record, sbConstantsAccess
						.getStatusDescription((String) elements.nextElement()));
				addValue(record, (String) elements.nextElement());
				addValue(record, (String) elements.nextElement());

				addRecord(record);
			}

			catch (DataMismatchError ex) {
				System.out
						.println("Error while building record type 003 : ");

				for (int i = 0; i < record.size(); i++) {
					System.out
							.println("Field " + i + " Value " + "[" + record.get(i) + "]");
				}

				throw ex;
			}

		} // End of while

		return importedValues;
	} // end fillWithData

	/*
	 * Helper methods
	 */

	public void addValue(ArrayList list, String rawValue) {
		String trimmed = "";

		// Blank or all-whitespace values become a single space instead of an empty string, so
		// every field still holds a value. A null rawValue also becomes a single space.
		if (rawValue == null || rawValue.trim().equals("")) {
			trimmed = " ";
		} else {
			trimmed = rawValue.trim();
		}

		list.add(trimmed);

		// Every value is logged, so the output grows by one line per field.
		System.out.println(" Value " + "[" + trimmed + "]");

	}

	/*
	 * Add record to import structure
	 */
	private void addRecord(ArrayList aMessageRecord)
			throws DataMismatchError, InvalidFieldValue,
			InvalidFileStructure {

		try {
			// Errors are logged with the full record and then rethrown, so callers still see the
			// DataMismatchError.
			importedValues.addRecord(aMessageRecord); // Import functionality

		}

		catch (DataMismatchError ex) {
			System.out.println("Record causing Error is : ");

			for (int i = 0; i < aMessageRecord.size(); i++) {
				System.out.println("Field " + i + " Value " + "["
						+ aMessageRecord.get(i) + "]");
			}

			throw ex;
		}

	}

}
