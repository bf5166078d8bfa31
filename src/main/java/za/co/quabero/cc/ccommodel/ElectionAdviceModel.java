/*
 * Model behind a corporate-action election grid whose column layout, form fields, message ids, row
 * limits and posting rules all switch on the action string given to the constructor. getColumns
 * fixes the column order that translateIntoGridData, getAsciiColumns, importAscii and printTotals
 * index into, so these must change together. getOptionsFromQuery groups query rows into one
 * election per account and rebuilds electionsWithOptions, a list of maps pairing each election row
 * with its option tuples; the delete, modify and lookup methods then address that list by the same
 * position. populateStatus fills the event ids and status that getSBParams later packs into the
 * query parameters.
 */
package za.co.quabero.cc.ccommodel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.ElectionOptions;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.common.util.CSVReader;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.BooleanCellRenderer;
import za.co.quabero.common.util.JGrid.ColorRenderer;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.JGrid.NumberRenderer;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyCurrencyField;

public class ElectionAdviceModel extends ClientInstructionModel {

	/**
	 * Holds one HashMap per election, with key ELECTION for the default option row and key OPTIONS
	 * for its option tuples; rebuilt by getOptionsFromQuery and then addressed by position.
	 */
	private Vector electionsWithOptions;
	/**
	 * Read by getSBParams; populateStatus sets it to null when its map lacks the key.
	 */
	private String strateCAId;
	private String CAId;
	/**
	 * Formats totals with thousands grouping and two decimals, e.g. 1234567.5 prints as
	 * 1,234,567.50 and zero as 0.00.
	 */
	private DecimalFormat formatAmount = new DecimalFormat("###,###,###,##0.00");
	/**
	 * One instance reused by every call of getAddComponents as the Option field, so clearNarrative
	 * acts on the component placed in those forms.
	 */
	private ElectionOptions electionOptions = new ElectionOptions();
	/**
	 * The action string, e.g. Add, Add Election, Modify, Update, Status or Ascii Import, chooses
	 * the layout, form fields and message id used by the methods below.
	 */
	public ElectionAdviceModel(String action) {
		setAction(action);
	}

	public void setElectionsWithOptions(Vector electionsWithOptions) {
		this.electionsWithOptions = electionsWithOptions;
	}

	public Vector getElectionsWithOptions() {
		return this.electionsWithOptions;
	}
	public void setStrateCAId(String strateCAId) {
		this.strateCAId = strateCAId;
	}

	public String getStrateCAId() {
		return this.strateCAId;
	}

	public void setCAId(String CAId) {
		this.CAId = CAId;
	}

	public String getCAId() {
		return this.CAId;
	}

	/**
	 * Builds a single SBParams wrapped in a Vector. ACC, the user's account list, is fetched from
	 * the server only for Add Election; STATUS is sent as null when no transaction status has been
	 * set.
	 */
	public Vector getSBParams() {
		Vector vParams = new Vector();
		SBParams paramObj = new SBParams();
	
		paramObj.addParam("USER", SBUser.getUser());
		if (getAction().equals("Add Election")) {
		paramObj.addParam("ACC", getAccountNumbers());
		}
		paramObj.addParam("SCAID", getStrateCAId());
		paramObj.addParam("CAID", getCAId());
		if (getTransactionStatus() != null) {
			paramObj.addParam("STATUS",getTransactionStatus().toString());
		} else {
			paramObj.addParam("STATUS",null);
		}
		vParams.addElement(paramObj);
		return vParams;
	}


        /**
         * Asks CCAccountNo for every account of the current operator through the session's ORB
         * client; the reply is cast to String, so any other type throws ClassCastException.
         */
        private String getAccountNumbers() {
          SBParams params = new SBParams();
          params.addParam("OPERID", SBUser.getOperID());
          CCAccountNo accObj = new CCAccountNo();
          String str = (String)accObj.getAllAccountsForUser(CCSession.getSBOrbClient(), params);
          DebugPrint.println("Accounts = " + str);
          return str;
       }

	/**
	 * Writes the given value into the Client Reference slot of the row, not an ISIN column,
	 * replacing what was there; the row must already reach that index.
	 */
	protected void updateISINorCilentRef(Vector data, String isinCode) {
		data.setElementAt(isinCode
						  , getColumnIndex(CLIENT_REFERENCE));
	}

	/**
	 * Builds the input form for adding a record, keyed by field name; the integers 1 to 12 passed
	 * as the second-last argument follow the order the fields are added. The Not Responded field
	 * exists only for Add and Add Election, matching the extra column getColumns adds for those
	 * actions.
	 */
	public HashMap getAddComponents() {
		HashMap map = new HashMap();
		map.put(ACCOUNT_NUMBER
				, new CCComponent("Account Number"
								  , 150
								  , ACCOUNT_NUMBER
								  , new Vector()
								  , 0
								  , false
								  , 130
								  , 0
								  , new SBTextField(true)
								  , 1
								  , true
				)
		);
		map.put(STRATE_CA_ID
				, new CCComponent("STRATE Event Number"
								  , 150
								  , STRATE_CA_ID
								  , new Vector()
								  , 0
								  , false
								  , 150
								  , 0
								  , new SBTextField(true)
								  , 2
								  , false
				)
		);
		map.put(CA_ID
				, new CCComponent("Event Number"
								  , 150
								  , CA_ID
								  , new Vector()
								  , 0
								  , false
								  , 150
								  , 0
								  , new SBTextField(true)
								  , 3
								  , true
				)
		);
		map.put(CLIENT_REFERENCE
				, new CCComponent("Client Reference"
								  , 150
								  , CLIENT_REFERENCE
								  , new Vector()
								  , 0
								  , false
								  , 150
								  , 0
								  , new SBTextField(true)
								  , 4
								  , false
				)
		);
		map.put(EVENT_TYPE
				, new CCComponent("Type of Corporate Event"
								  , 150
								  , EVENT_TYPE
								  , new Vector()
								  , 0
								  , false
								  , 200
								  , 0
								  , new SBTextField(true)
								  , 5
								  , true
				)
		);
		// The Option field uses the shared electionOptions instance rather than a fresh text
		// field.
		map.put(OPTION_TYPE
				, new CCComponent("Option"
								  , 150
								  , OPTION_TYPE
								  , new Vector()
								  , 0
								  , true
								  , 300
								  , 0
								  , electionOptions
								  , 6
								  , true
				)
		);

		map.put(INSTRUMENT_CODE
				, new CCComponent("Instrument Code"
								  , 130
								  , INSTRUMENT_CODE
								  , new Vector()
								  , 0
								  , false
								  , 100
								  , 0
								  , new SBTextField(true)
								  , 7
								  , true
				)
		);
		// Starts blank; unlike Eligibility and Quantity, no decimal-point count is set on this
		// field.
		VerifyCurrencyField fieldLdtPosition = new VerifyCurrencyField();
		fieldLdtPosition.setText("");
		map.put(LDT_POSITION
				, new CCComponent("LDT Position"
								  , 110
								  , LDT_POSITION
								  , new Vector()
								  , 0
								  , false
								  , 100
								  , 0
								  , fieldLdtPosition
								  , 8
								  , true
				)
		);

		VerifyCurrencyField fieldEligibility = new VerifyCurrencyField();
		fieldEligibility.setText("");
		// Eligibility and Quantity both take two decimal places.
		fieldEligibility.setDecimalPoints(2);
		map.put(ELIGIBILITY
				, new CCComponent("Eligibility"
								  , 110
								  , ELIGIBILITY
								  , new Vector()
								  , 0
								  , false
								  , 100
								  , 0
								  , fieldEligibility
								  , 9
								  , true
				)
		);

		VerifyCurrencyField fieldQuantity = new VerifyCurrencyField();
		fieldQuantity.setText("");
		fieldQuantity.setDecimalPoints(2);
		map.put(QUANTITY
				, new CCComponent("Quantity"
								  , 110
								  , QUANTITY
								  , new Vector()
								  , 0
								  , true
								  , 100
								  , 0
								  , fieldQuantity
								  , 10
								  , true
				)
		);

		// Keyed by the literal Event Code, which matches the name of the column built for it in
		// getColumns.
		map.put("Event Code"
				, new CCComponent("Event Code"
								  , 110
								  , "Event Code"
								  , new Vector()
								  , 0
								  , false
								  , 100
								  , 0
								  , new SBTextField(true)
								  , 11
								  , true
				)
		);

		if (getAction().equals("Add") || getAction().equals("Add Election")) {
			map.put(NOT_RESPONDED
					, new CCComponent("Not Responded"
									  , 110
									  , NOT_RESPONDED
									  , new Vector()
									  , 0
									  , false
									  , 100
									  , 0
									  , new SBTextField(true)
									  , 12
									  , false
					)
			);
		}
		return map;
	}

	/**
	 * Builds the search form: STRATE event number, Event Number and, except for Add Election, a
	 * Status combo whose choices come from getStatusVector. populateStatus reads the same three
	 * keys back.
	 */
	public HashMap getStatusComponents() {
		HashMap map = new HashMap();
		map.put(STRATE_CA_ID
				, new CCComponent("STRATE Event Number"
								  , 130
								  , STRATE_CA_ID
								  , new Vector()
								  , 0
								  , true
								  , 150
								  , 0
								  , new SBTextField(true)
								  , 1
								  , false
				)
		);
		if (!getAction().equals("Add Election")) {
		// Capacity hint only; getStatusVector fills the list.
		Vector statusList = new Vector(8);
		getStatusVector(statusList);
		map.put(STATUS
				, new CCComponent("Status"
								  , 80
								  , STATUS
								  , statusList
								  , 0
								  , true
								  , 250
								  , 0
								  , new JSBComboBox()
								  , 2
								  , true
				)
		);
		}
		map.put(CA_ID
				, new CCComponent("Event Number"
								  , 100
								  , CA_ID
								  , new Vector()
								  , 0
								  , true
								  , 150
								  , 0
								  , new SBTextField(true)
								  , 3
								  , false
				)
		);

		return map;
	}

	/**
	 * Delegates to the shared Option field used by getAddComponents.
	 */
	public void clearNarrative() {
		this.electionOptions.clearNarrative();
	}

	/**
	 * Turns one form submission into a grid row in getColumns order: the marked flag (true only
	 * for Update), then operator and user ids cut by formatString with 0 and 5, then one value per
	 * remaining column. Values come from model getters for status, ISIN, sequence and account
	 * name, from the OPTION_TYPE vector for option columns, and from fieldValues by column name
	 * otherwise.
	 */
	public Vector translateIntoGridData(HashMap fieldValues
										, TransactionStatus status) {
		Column[] cols = getColumns();
		Vector columnData = new Vector(cols.length);

		int i = 0;

		if (getAction().equals("Update")) {
			columnData.addElement(new Boolean(true));
		} else {
			columnData.addElement(new Boolean(false));
		}
		// i counts the three leading entries, so the loop starts at column 3.
		i++;
		columnData.addElement(SBUtils.formatString(SBUser.getOperID(), 0, 5));
		i++;
		columnData.addElement(SBUtils.formatString(SBUser.getUser(), 0, 5));
		i++;
		for (int j = i; j < cols.length; j++) {
			DebugPrint.println("Column Name:" + cols[j].getName());
			if (cols[j].getName().equals(STATUS)) {
				// For actions other than Update the status argument must be non-null, or toString
				// throws.
				if (getAction().equals("Update")) {
					columnData.addElement(getStatus());
				} else {
					columnData.addElement(status.toString());
				}
			} else if (cols[j].getName().equals(ISIN_CODE)) {
				columnData.addElement(getIsinCode());
			} else if (cols[j].getName().startsWith(SEQ_NUMBER)) {
				columnData.addElement(getSequenceNo());
			} else if (cols[j].getName().equals(ACCOUNT_NAME)) {
				columnData.addElement(getAccountName());
			} else if (cols[j].getName().startsWith("Option")) {
				// The OPTION_TYPE vector must hold at least five entries: setOptionValues reads
				// entries 0 to 3 by column name and entry 4 feeds the column right after STATUS.
				setOptionValues(columnData, cols[j].getName()
								, (Vector)fieldValues.get(OPTION_TYPE));
				// A name that starts with Option never has Narrative at index 0, so only the
				// previous-column test decides; in the Add and Add Election layouts the column
				// after STATUS is OPTION_NARRATIVE.
				if (cols[j].getName().indexOf("Narrative") != 0) {
					if (cols[j-1].getName().equals(STATUS)) {
					columnData.addElement(((Vector)fieldValues.get(OPTION_TYPE)).elementAt(4));
					}
				}
			} else {
				// Data type 6 columns such as LDT Position, Eligibility and Quantity must arrive
				// as numeric Strings; a null or non-numeric value makes the BigDecimal constructor
				// throw.
				if (cols[j].getDataType() == 6) {
					columnData.addElement(new BigDecimal((String)fieldValues.get(cols[j].getName())));
				} else {
					columnData.addElement(fieldValues.get(cols[j].getName()));
				}
			}
		}

		// Debug trace of each entry and its class; null entries print as null.
		for (int k = 0; k < columnData.size(); k++) {
			DebugPrint.println("columnData i = " + k + " data = "
							   + columnData.elementAt(k) + "  type = "
							   + (columnData.elementAt(k) == null ? null
								  : columnData.elementAt(k).getClass()));
		}
		return columnData;
	}

	/**
	 * Picks the ten columns read from an import file. In the 20-column layout used when the action
	 * is none of Add, Add Election, Modify, Update or Status, the indexes give Account Number,
	 * STRATE event number, Event Code, Instrument Code, ISIN, Eligibility, Quantity, Option
	 * Sequence, Option Type and Option Default; other layouts put different columns at these
	 * positions.
	 */
	public Column[] getAsciiColumns() {
		DebugPrint.println("geting columns");
		// positions in getColumns() of the columns read from the import file
		int columnIndexes[] = {
			3, 5, 9, 
			10, 11, 13
			, 14, 15, 16
			, 18
		};

		int numberOfColumns = columnIndexes.length;
		Column[] asciiCols = new Column[numberOfColumns];
		// The array clone is shallow; the Column objects are the ones just built by getColumns.
		Column[] cols = (Column[])(Column[])this.getColumns().clone();

		for (int i = 0; i < numberOfColumns; i++) {
			DebugPrint.println("i is " + i);
			asciiCols[i] = cols[columnIndexes[i]];
		}
		DebugPrint.println(asciiCols[1].getName());
		return asciiCols;
	}

	/**
	 * Appends one entry of the option tuple chosen by column name, in the order addToOptions
	 * builds it: sequence, type, description, default. Any other name appends nothing.
	 */
	protected void setOptionValues(Vector columnData, String colName
								, Vector options) {
		if (colName.equals(OPTION_SEQUENCE)) {
			columnData.addElement(options.elementAt(0));
		} else if (colName.equals(OPTION_TYPE)) {
			columnData.addElement(options.elementAt(1));
		} else if (colName.equals(OPTION_DESCRIPTION)) {
			columnData.addElement(options.elementAt(2));
		} else if (colName.equals(OPTION_DEFAULT)) {
			columnData.addElement(options.elementAt(3));
		}
	}

	/**
	 * Reads rows from a CSV file using the ascii columns and widens each to the grid layout;
	 * returns null if the reader was cancelled.
	 */
	public Vector importAscii() {
		CSVReader reader = new CSVReader();
		Vector importedData;
		if (reader.isCanceled()) {
			return null;
		}
		reader.setColumns(getAsciiColumns());
		// The clone copies only the outer Vector; the row Vectors changed below are the reader's
		// own.
		importedData = (Vector)reader.getData().clone();

		// Each file row holds the ten ascii values. Three inserts at 0 leave false, operator id
		// and user id at 0 to 2; blanks go in at 4 (Account Name), 6 to 8 (Event Number, Client
		// Reference, Event Type) and 17 (Option Description), zero at 12 (LDT Position); AA is
		// appended as status at 19 and one more empty string follows at 20, giving 21 entries.
		for (int j = 0; j < importedData.size(); j++) {
			((Vector)importedData.elementAt(j)).insertElementAt(
			SBUtils.formatString(SBUser.getUser(), 0, 5), 0);
			((Vector)importedData.elementAt(j)).insertElementAt(
			SBUtils.formatString(SBUser.getOperID(), 0, 5), 0);
			((Vector)importedData.elementAt(j)).insertElementAt(
			new Boolean(false), 0);

			((Vector)importedData.elementAt(j)).insertElementAt("", 4);
                   
			((Vector)importedData.elementAt(j)).insertElementAt("", 6);
			((Vector)importedData.elementAt(j)).insertElementAt("", 7);
			((Vector)importedData.elementAt(j)).insertElementAt("", 8);
			((Vector)importedData.elementAt(j)).insertElementAt(new BigDecimal(0.0), 12);
			((Vector)importedData.elementAt(j)).insertElementAt("", 17);
			((Vector)importedData.elementAt(j)).addElement(
			new String(TransactionStatus.AA.toString()));
			((Vector)importedData.elementAt(j)).addElement("");
		}
		return importedData;
	}

	/**
	 * Builds the layout for the current action: 20 columns by default, 22 for Add and Add Election
	 * (Not Responded and Option Narrative), 26 for Modify and Update and 27 for Status
	 * (Cancellation Reference, plus Action Date for Status). Every index-based method in this
	 * class relies on this order.
	 */
	public Column[] getColumns() {
		int size = 20;
		int column = 0;
		Column[] cols;

		if (getAction().equals("Modify") ||
			getAction().equals("Update")) {
			size = 26;
			cols = new Column[size];
		} else if (getAction().equals("Status")) {
			size = 27;
			cols = new Column[size];
		} else {
			if (getAction().equals("Add") || getAction().equals("Add Election")) {
				size = 22;
			}
			cols = new Column[size];
		}

		// Marked is editable and shown only for Status.
		cols[column] = new Column("Marked");
		cols[column].setDataType(7);
		cols[column].setRenderer(new BooleanCellRenderer());
		cols[column].setWidth(50);
		cols[column].setColLen(3);
		cols[column].setCaption("Marked");
		cols[column].setHidden(true);
		cols[column].setReadOnly(false);
		if (getAction().equals("Status")) {
			cols[column].setHidden(false);
		}

		column++;
		cols[column] = new Column(OPERATOR_ID);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(3);
		cols[column].setCaption("Operator Id");
		cols[column].setHidden(true);

		column++;
		cols[column] = new Column(USER_ID);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(3);
		cols[column].setCaption("User Id");
		cols[column].setHidden(true);

		column++;
		cols[column] = new Column(ACCOUNT_NUMBER);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(7);
		cols[column].setCaption("Account Number");

		column++;
		cols[column] = new Column(ACCOUNT_NAME);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(200);
		cols[column].setColLen(30);
		cols[column].setCaption("Account Name");

		column++;
		cols[column] = new Column(STRATE_CA_ID);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(8);
		cols[column].setCaption("STRATE Event\n  Number");

		column++;
		cols[column] = new Column(CA_ID);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(8);
		cols[column].setCaption("Event Number");

		column++;
		cols[column] = new Column(CLIENT_REFERENCE);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(15);
		cols[column].setCaption("Client Reference");

		column++;
		cols[column] = new Column(EVENT_TYPE);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(24);
		cols[column].setCaption("Event Type");

		column++;
		cols[column] = new Column("Event Code");
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(8);
		cols[column].setCaption("Event Code");

		column++;
		cols[column] = new Column(INSTRUMENT_CODE);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(5);
		cols[column].setCaption("Instrument\n Code");

		column++;
		cols[column] = new Column(ISIN_CODE);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(12);
		cols[column].setCaption("ISIN Code");

		column++;
		// Data type 6 columns carry no renderer here and are turned into BigDecimal by
		// translateIntoGridData.
		cols[column] = new Column(LDT_POSITION);
		cols[column].setDataType(6);
		cols[column].setWidth(100);
		cols[column].setColLen(18);
		cols[column].setCaption("LDT Position");

		column++;
		cols[column] = new Column(ELIGIBILITY);
		cols[column].setDataType(6);
		cols[column].setWidth(100);
		cols[column].setColLen(18);
		cols[column].setCaption("Eligibility");

		column++;
		cols[column] = new Column(QUANTITY);
		cols[column].setDataType(6);
		cols[column].setWidth(100);
		cols[column].setColLen(18);
		cols[column].setCaption("Quantity");

		// Only Add and Add Election get Not Responded at index 15, which moves the option columns
		// one place right.
		if (getAction().equals("Add") || getAction().equals("Add Election")) {
			column++;
			cols[column] = new Column(NOT_RESPONDED);
			cols[column].setDataType(0);
			cols[column].setRenderer(new ColorRenderer());
			cols[column].setWidth(100);
			cols[column].setColLen(5);
			cols[column].setCaption("Not Responded");
		}

		column++;
		cols[column] = new Column(OPTION_SEQUENCE);
		// Option Sequence is shown with no decimals.
		cols[column].setRenderer(new NumberRenderer(6, 0));
		cols[column].setDataType(6);
		cols[column].setScale(0);
		cols[column].setWidth(100);
		cols[column].setColLen(10);
		cols[column].setCaption("Option\nSequence");

		column++;
		cols[column] = new Column(OPTION_TYPE);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(10);
		cols[column].setCaption("Option\nType");

		column++;
		cols[column] = new Column(OPTION_DESCRIPTION);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(10);
		cols[column].setCaption("Option\nDescription");

		column++;
		cols[column] = new Column(OPTION_DEFAULT);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(10);
		cols[column].setCaption("Option\nDefault");
		cols[column].setHidden(true);

		column++;
		// Cancellation Reference is hidden and present only for Status, Modify and Update, so
		// STATUS lands at index 21 there, at 20 for Add and Add Election and at 19 otherwise.
		if (getAction().equals("Status") || getAction().equals("Modify")
			|| getAction().equals("Update")) {
			cols[column] = new Column(CANC_REFERENCE);
			cols[column].setDataType(0);
			cols[column].setRenderer(new ColorRenderer());
			cols[column].setWidth(100);
			cols[column].setColLen(15);
			cols[column].setCaption("Cancellation Reference");
			cols[column].setHidden(true);
			column++;
		}

		cols[column] = new Column(STATUS);
		cols[column].setDataType(0);
		cols[column].setRenderer(new ColorRenderer());
		cols[column].setWidth(100);
		cols[column].setColLen(2);
		cols[column].setCaption("Transaction\n  Status");

		column++;
		// In Add and Add Election the hidden Option Narrative follows STATUS at index 21, filling
		// all 22 slots.
		if (getAction().equals("Add") || getAction().equals("Add Election")) {
			cols[column] = new Column(OPTION_NARRATIVE);
			cols[column].setDataType(0);
			cols[column].setRenderer(new ColorRenderer());
			cols[column].setWidth(100);
			cols[column].setColLen(10);
			cols[column].setCaption("Option\nNarrative");
			cols[column].setHidden(true);
			column++;
		}

		// Action Date exists only for Status and is rendered with the yyyyMMdd HH:mm:ss pattern.
		if (getAction().equals("Status")) {
			cols[column] = new Column(ACTION_DATE);
			cols[column].setDataType(8);
			cols[column].setRenderer(new DateRenderer("yyyyMMdd HH:mm:ss"));
			cols[column].setWidth(100);
			cols[column].setColLen(5);
			cols[column].setHidden(true);
			cols[column].setCaption(ACTION_DATE);
			column++;
		}

		// For Status, Modify and Update five trailing slots are still unset at this point;
		// addAckNackColumns receives the array and its full size.
		if (getAction().equals("Status") || getAction().equals("Modify")
			|| getAction().equals("Update")) {
			addAckNackColumns(cols, size);
		}

		return cols;
	}

	public String getModelName() {
		return "Corporate Action Election";
	}

	public String getProcessStatusMessageId() {
		return new String("CCElectionUpdStatus");
	}

	/**
	 * Maps the action to the message id sent to the server; Modify, Update and any other action
	 * get null.
	 */
	public String getMessageId() {
		if (getAction().equals("Add") || getAction().equals("Ascii Import")) {
			return new String("CCElection");
		} else if (getAction().equals("Add Election")) {
			return new String("CCElectionView");
		} else if (getAction().equals("Status")) {
			return new String("CCElectionStatus");
		} else {
			return null;
		}
	}

	/**
	 * Copies search form values into the model for getSBParams. A missing status key means ALL; if
	 * fromDescription throws, the exception is swallowed and the previous transaction status
	 * stays.
	 */
	public void populateStatus(HashMap data) {
		setStrateCAId(data.containsKey(STRATE_CA_ID)
					  ? ((String)data.get(STRATE_CA_ID)) : null);
		setCAId(data.containsKey(CA_ID)
				? ((String)data.get(CA_ID)) : null);
		try {
			setTransactionStatus(data.containsKey(STATUS)
						 ? TransactionStatus.fromDescription((String)
				data.get(STATUS)) : TransactionStatus.ALL);
		} catch (Exception e) {}
	}

	/**
	 * For Add, each row from the parent is shallow-copied, its Not Responded entry dropped and its
	 * operator and user ids rewritten from the current login. Other actions get a shallow copy of
	 * the parent's list, with rows shared.
	 */
	public Vector getDataToPost(Vector data, String user
								, boolean isRowMarked) {
		Vector vSource = super.getDataToPost(data, user, isRowMarked);
		Vector vResult = null;
		if (getAction().equals("Add")) {
			vResult = new Vector();
			for (int i=0; i<vSource.size(); i++) {
				Vector v =  (Vector)((Vector)vSource.elementAt(i)).clone();
				// The operator and user id columns come before Not Responded in getColumns, so the
				// removal does not move them for the next two writes; every later entry shifts one
				// place left.
				v.removeElementAt(getColumnIndex(NOT_RESPONDED));
				v.setElementAt(SBUtils.formatString(SBUser.getOperID(),0,5),getColumnIndex(OPERATOR_ID));
				v.setElementAt(SBUtils.formatString(SBUser.getUser(),0,5),getColumnIndex(USER_ID));
				vResult.add(v);
			}
		} else {
			vResult = (Vector)vSource.clone();
		}
		return vResult;
	}

	/**
	 * Groups query rows into elections, one per run of consecutive rows sharing an account number.
	 * Within a run every row adds its option tuple and the last row marked DEFAULT becomes the
	 * election data; a run with no DEFAULT row yields an empty election. Returns the elections in
	 * order and rebuilds electionsWithOptions so entry i pairs with returned element i. Example:
	 * rows A (default), A, B give two elections, A with two options and B with one.
	 */
	public Vector getOptionsFromQuery(Vector vResults) {
		Vector elections = new Vector();
		Vector aElection = null;
		String prevAccNo = null;
		Vector currOptions = new Vector();
		Vector electionInfo = new Vector();
		boolean isFirst = true;
		int index = 0;
		// Reused if present, so other holders of this Vector see the rebuilt content.
		if (electionsWithOptions != null) {
			electionsWithOptions.removeAllElements();
		} else {
			electionsWithOptions = new Vector();
		}

		for (Iterator iter = vResults.iterator(); iter.hasNext();) {
			Vector aRow = (Vector)iter.next();
			// The account number must be non-null for rows after the first, since equals is called
			// on it.
			String currAccNo = (String)aRow.elementAt(getColumnIndex(ACCOUNT_NUMBER));
			if (!isFirst) {
				// Only adjacent rows are compared, so input must be sorted by account; one account
				// in two separate runs becomes two elections.
				if (!currAccNo.equals(prevAccNo)) {
					// The clone keeps the stored election apart from electionInfo, which is
					// cleared a few lines below.
					addToCollection((Vector)electionInfo.clone()
									, currOptions);
					aElection = new Vector();
					aElection.addAll(electionInfo);
					elections.add(index, aElection);
					index++;
					// Both vectors were already copied into the collection and aElection, so
					// clearing them leaves the stored election intact.
					electionInfo.removeAllElements();
					currOptions.removeAllElements();
					prevAccNo = new String(currAccNo);
					if (isDefault(aRow)) {
						electionInfo = (Vector)aRow.clone();
					}
					currOptions.add(addToOptions(aRow));
				} else {
					if (isDefault(aRow)) {
						electionInfo = (Vector)aRow.clone();
					}
					currOptions.add(addToOptions(aRow));
				}
			} else {
				if (isDefault(aRow)) {
					electionInfo = (Vector)aRow.clone();
				}
				currOptions.add(addToOptions(aRow));
				isFirst = false;
				if (prevAccNo == null) {
					prevAccNo = new String(currAccNo);
				}
			}
		}

		//The last election needs to be added
		if (prevAccNo != null) {
			// Flushes the final run; prevAccNo stays null only when vResults is empty, leaving
			// both lists empty.
			addToCollection((Vector)electionInfo.clone()
							, currOptions);
			aElection = new Vector();
			aElection.addAll(electionInfo);
			elections.add(index, aElection);
			index++;
		}

		return elections;
	}

	/**
	 * Stores a two-key map; options is cloned so clearing the caller's vector later does not empty
	 * the stored list, though the tuples are shared. electionsWithOptions must exist first,
	 * through getOptionsFromQuery or the setter.
	 */
	public void addToCollection(Vector electionData
								, Vector options) {
		HashMap map = new HashMap(2);
		map.put("ELECTION", electionData);
		map.put("OPTIONS", options.clone());
		electionsWithOptions.add(map);
	}

	/**
	 * Writes the four option values, in addToOptions order, into the option columns of every row
	 * of v in place, then returns a new Vector holding those same rows.
	 */
	public Vector updateOptions(Vector optionValues, Vector v) {
		Vector options = new Vector();
		for (int i = 0; i < v.size(); i++) {
			Vector row = (Vector)v.elementAt(i);
			row.setElementAt(optionValues.elementAt(0)
							 , getColumnIndex(OPTION_SEQUENCE));
			row.setElementAt(optionValues.elementAt(1)
							 , getColumnIndex(OPTION_TYPE));
			row.setElementAt(optionValues.elementAt(2)
							 , getColumnIndex(OPTION_DESCRIPTION));
			row.setElementAt(optionValues.elementAt(3)
							 , getColumnIndex(OPTION_DEFAULT));
			v.setElementAt(row, i);
		}
		options.addAll(v);
		return options;
	}

	public void deleteFromCollection(int index) {
		// Later elections move down one position after the removal.
		electionsWithOptions.remove(index);
	}

	/**
	 * Replaces only the ELECTION entry; the OPTIONS list at that position is kept. A position
	 * outside the list throws.
	 */
	public void modifyCollection(int index, Vector electionData) {
		DebugPrint.println("modifyCollection index = " + index);
		HashMap map = (HashMap)electionsWithOptions.elementAt(index);
		map.remove("ELECTION");
		map.put("ELECTION", electionData);
	}

	/**
	 * Builds the four-entry tuple sequence, type, description, default that setOptionValues and
	 * updateOptions also follow.
	 */
	private Vector addToOptions(Vector aRow) {
		Vector options = new Vector();
		options.add(aRow.elementAt(getColumnIndex(OPTION_SEQUENCE)));
		options.add(aRow.elementAt(getColumnIndex(OPTION_TYPE)));
		options.add(aRow.elementAt(getColumnIndex(OPTION_DESCRIPTION)));
		options.add(aRow.elementAt(getColumnIndex(OPTION_DEFAULT)));
		return options;
	}

	/**
	 * True only when the Option Default entry equals the exact string DEFAULT; a null entry there
	 * throws NullPointerException.
	 */
	private boolean isDefault(Vector aRow) {
		if (aRow.elementAt(getColumnIndex(OPTION_DEFAULT)).equals("DEFAULT")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the stored OPTIONS Vector itself, so the caller's changes alter the collection.
	 */
	public Vector getOptionsForCurrentElection(int row) {
		HashMap map = (HashMap)electionsWithOptions.elementAt(row);
		return (Vector)map.get("OPTIONS");
	}

	/**
	 * Add and Update allow 7 rows; every other action allows 3.
	 */
	public int getMaxNoRows() {
		if (getAction().equals("Add") || getAction().equals("Update")) {
			return 7;
		} else {
			return 3;
		}
	}

	/**
	 * Prints without a totals section.
	 */
	public boolean print(JTablePane orb) {
		return print(orb, null);
	}

        /**
         * Builds three print sections (title at orientation 0 and font size 11, a blank parameter
         * line, then the grid limited to getPrintCols), adds totals when given and opens a
         * PrintFrame; always returns true.
         */
        public boolean print(JTablePane orb, Vector vTotal) {
		boolean isSuccesful = true;
		PParams params = new PParams();
		SBPrintParams sbPrint1 = new SBPrintParams();
		sbPrint1.setOrientation(0);
		sbPrint1.setFontSize(11);
		sbPrint1.setTITLE(getTitle());

		params.addElement(sbPrint1);
		SBPrintParams sbPrint2 = new SBPrintParams();
		sbPrint2.addParam("", "");
		params.addElement(sbPrint2);
		SBPrintParams sbPrint3 = new SBPrintParams();
		GridInfo gi = new GridInfo(orb);
		gi.printColumns(getPrintCols());
		sbPrint3.addGRID(gi);
		params.addElement(sbPrint3);
		if (vTotal != null) {
			printTotals(params, vTotal);
		}
		new PrintFrame(params).setVisible(true);
		return isSuccesful;
	}

	/**
	 * Takes the total from index 14 of vTotal, the Quantity position in getColumns; it must be a
	 * BigDecimal, e.g. 2500 prints as Total Quantity : 2,500.00.
	 */
	protected void printTotals(PParams params, Vector vTotal) {
		DebugPrint.println(vTotal);
		SBPrintParams sbPrint1 = new SBPrintParams();
		sbPrint1.addBlankLine(1);
		BigDecimal totalValue = (BigDecimal)vTotal.get(14);
		DebugPrint.println(formatAmount.format(totalValue));
		sbPrint1.addParam("Total Quantity : ", formatAmount.format(totalValue));
		sbPrint1.addBlankLine(1);
		params.addElement(sbPrint1);
	}

	public String getTitle() {
		return "Corporate Action Election";
	}
}
