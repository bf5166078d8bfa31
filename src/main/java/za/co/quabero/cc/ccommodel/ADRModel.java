/*
 * Models the share-and-currency transaction screen. It defines the grid and import column layouts
 * and builds the add and status entry components. It converts between panel values and grid rows,
 * and prepares rows for posting, printing and audit reports. Each share row is paired with its
 * currency rows in a map under "ADRS" and "ADRC", and those maps are kept in shareCurrTransaction;
 * in Add and Ascii Import the entry positions follow the grid rows. The action string given to the
 * constructor selects the column count, message id, row limit and posting path, so most methods
 * branch on it. importAscii or addToCollectionFromQuery fill the collection, getDataToPost stamps
 * statuses on it, and the add-error and add-success methods sort posted entries into two lists
 * that processRecords and printAuditReport use.
 */
package za.co.quabero.cc.ccommodel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CCBicAdr;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.CurrencyCode;
import za.co.quabero.cc.common.PrintDialog;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.cc.common.TransactionType;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.BooleanCellRenderer;
import za.co.quabero.common.util.JGrid.ColorRenderer;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.TwoModelCsvReader;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField_v2;

/**
 * Represents the Client Instruction Utility ADR data model.
 */
public class ADRModel extends ClientInstructionModel {

//----------------------------------------------------------------------
// private data members
//----------------------------------------------------------------------
String tradeRef;
/**
 * Each element is a HashMap with the share row under "ADRS" and a Vector of its currency rows, or
 * null when it has none, under "ADRC". In Add and Ascii Import the entry at position i belongs to
 * grid row i, and getDataToPost and the add-error and add-success methods rely on that order. The
 * error and success lists hold maps of the same shape, built after posting.
 */
private Vector shareCurrTransaction,	// Entire collection of Shares and Currencies
			   errorShareCurrTransaction,
			   successShareCurrTransaction;

// for the print functionality
private JTablePane sharePane, 
				   currencyPane;
// for ascii import functionality
private Vector keepCurrencyTransaction,	// holds currency values for Authorisers of Currency form (previous)
			   currencyTransaction,		// Holds currency transactions extracted from ascii file
			   shareTransaction;		// Holds share transactions extracted from ascii file
/**
 * Formats the printed quantity total with grouping and two decimals; for example 1234567 prints as
 * 1,234,567.00.
 */
private DecimalFormat formatAmount = new DecimalFormat("###,###,###,##0.00");

//----------------------------------------------------------------------
// Constructor
//----------------------------------------------------------------------
/**
 * Creates the model for the given action.
 *
 * @param  action Indicates what action is being performed.
 */
public ADRModel(String action) {
	// The action is compared by exact text ("Add", "Ascii Import", "Status", "Modify", "Update")
	// throughout the model. It decides the column layout, the message id, the row limit and which
	// posting path getDataToPost takes.
	setAction(action);
	}

//----------------------------------------------------------------------
	/*	Holds the trade reference value. */	
	public void setTradeRef(String tradeRef) {
		// Sent by getSBParams as the REFF criterion; populateStatus sets it to null when the
		// status panel holds no trade reference.
		this.tradeRef = tradeRef;	
	}
	
	public String getTradeRef() {
		return tradeRef;
	}

	/**
	 * @param currencyTransactions	previous values entered for Currency Form for Authorisers.
	 */
	public void setCurrencyTransaction(Vector currencyTransactions) {
		// The clone is shallow. Later adds or removes on the caller's vector do not change the
		// kept list, but the row vectors inside it are shared with the caller.
		keepCurrencyTransaction = (currencyTransactions == null) ? null : (Vector)currencyTransactions.clone();
	}
	
	public Vector getCurrencyTransaction() {
		return keepCurrencyTransaction;
	}
	
	public Vector getShareCurrencyTransacton() {
		// Returns the live collection rather than a copy, so changes made through it change the
		// model's state.
		return shareCurrTransaction;
	}
	
	public Vector getErrorShareCurrencyTransaction() {
		return errorShareCurrTransaction;
	}
	
	public Vector getSuccessShareCurrencyTransaction() {
		return successShareCurrTransaction;
	}

//----------------------------------------------------------------------
// public methods
//----------------------------------------------------------------------

    /**
	 * Generates search criteria for this model.<BR>
	 *
	 * @return Vector containing a single SBParams</CODE> object
	 *		 holding the search criteria by name.
	 */
	public Vector getSBParams() {
	    // Every criterion comes from values set earlier, normally by populateStatus. The dates
	    // already carry the time suffix added there. Type and status are sent in their toString
	    // form, so ALL is sent as its own value rather than left out.
	    SBParams params;
		Vector retVector = new Vector();
		params = new SBParams();
	    
	    // transaction date from
		params.addParam("DATEF", getDateFrom());
		
	    // transaction date to (inclusive)
		params.addParam("DATET", getDateTo());

	    // user
		params.addParam("USER", SBUser.getUser());
		
	    // transaction type
		params.addParam("TT", getTransactionType().toString());
		
	    // JSE code
		params.addParam("JSEC", getJseCode());
		
	   // Trade Reference
		params.addParam("REFF", getTradeRef());
	
	    // transaction status
		params.addParam("STAT", getTransactionStatus().toString());
	    
		// Exactly one parameter set is returned, even when every criterion is null.
		retVector.addElement(params);
		return retVector;
	    }
	
	/**
	 * Obtains <CODE>CCComponent</CODE> objects for adding trades to this table.<BR>
	 *
	 * @return XRef component array
	 */
	public HashMap getAddComponents() {
		// The constants used as map keys are the same ones translateIntoGridData later reads from
		// the panel data, so a key renamed here must change there too.
		HashMap components = new HashMap();
			
		// Trade Reference		
		components.put(TRADE_REFERENCE, new CCComponent("Trade Reference", 
													 130,
													 TRADE_REFERENCE,
													 new Vector(), 
													 0,
													 true,
													 130,
													 0,
													 new VerifyTextField_v2(NO_SPECIAL_CHARS),
													 1,
													 true));													 		

		// Trade Date
		components.put(TRADE_DATE, new CCComponent("Trade Date", 
												  130,
												  TRADE_DATE,
												  new Vector(), 
												  0,
												  true,
												  100,
												  0,
												  new VerifyDateField(),
												  2,
												  true));
		
		// Settlement Date
		components.put(SETTLEMENT_DATE, new CCComponent("Settlement Date", 
											  		   130,
													   SETTLEMENT_DATE,
													   new Vector(), 
													   0,
													   true,
													   100,
													   0,
													   new VerifyDateField(),	
													   3,
													   true));

		// Transaction Description
		Vector thisComboVec = new Vector(8);
		// Only the eight concrete buy and sale types are offered for a new trade; ALL appears only
		// on the status screen. translateIntoGridData maps the chosen description back to its type
		// with fromDescription.
		thisComboVec.add(TransactionType.ADRSALE.getDescription());
		thisComboVec.add(TransactionType.ADRADRSALE.getDescription());
		thisComboVec.add(TransactionType.CAPESALE.getDescription());
		thisComboVec.add(TransactionType.CAPECAPESALE.getDescription());
		thisComboVec.add(TransactionType.ADRBUY.getDescription());
		thisComboVec.add(TransactionType.ADRADRBUY.getDescription());
		thisComboVec.add(TransactionType.CAPEBUY.getDescription());
		thisComboVec.add(TransactionType.CAPECAPEBUY.getDescription());
		components.put(TRANSACTION_TYPE, new CCComponent("Transaction Type", 
														130,
														TRANSACTION_TYPE,
														thisComboVec,
														-1,
														true,
														130,
														0,
														new JSBComboBox(),
														4,
														true));
		// Broker
		components.put(BROKER, new CCComponent("Broker (Local)",
											   130,
											   BROKER,
											   new Vector(),
											   0,
											   true,
											   450,
											   0,
											   new CCBicAdr(4,
															35,
															"Broker"),
											    5,
												true));
		// Local Bank
		components.put(LOCAL_BANK, new CCComponent("Local Bank", 
												   130,
											       LOCAL_BANK,
											       new Vector(), 
											       0,
											       true,
											       450,
											       0,
											       new CCBicAdr(4,
											   			  		35,
											  			  		"Local Bank"),
											  	   6,
											  	   true));

		// Depository Bank
		components.put(DEPOSITORY_BANK, new CCComponent("Depository Bank", 
												   130,
											       DEPOSITORY_BANK,
											       new Vector(), 
											       0,
											       true,
											       450,
											       0,
											       new CCBicAdr(4,
											  	                 35,
											  		             "Depository Bank"),
											  	   7,
											  	   true));

		// Counter Party
		components.put(COUNTER_PARTY, new CCComponent("Counter Party (Foreign)", 
													   140,
												       COUNTER_PARTY,
												       new Vector(), 
												       0,
												       true,
												       450,
												       0,
												       new CCBicAdr(4,
												  		            35,
												  			        "CounterParty"),
												  	   8,
												  	   true));

		
		// Quantity
		VerifyCurrencyField field = new VerifyCurrencyField();
		// Quantity takes whole numbers only, with no grouping commas and no decimal places. As a
		// result, the text translateIntoGridData hands to the BigDecimal constructor has no
		// separators.
		field.setText("");
		field.setAllowComma(false);
		field.setDecimalPoints(0);
		components.put(QUANTITY, new CCComponent("Quantity",
					   						     130,
												 QUANTITY,
												 new Vector(),
												 0,
												 true,
												 100,
												 0,
												 field,
												 10,
												 true));
												
		components.put(INSTRUMENT_CODE, new CCComponent("Instrument Code", 
														130,
														INSTRUMENT_CODE,
														new Vector(), 
														0,
														true,
													    80,
														0,
														new SBTextField(true),
														11,
														true));
		
		// Additional Info
		components.put(ADDITIONAL_INFORMATION, new CCComponent("Additional Information", 
													 		   130,
													 		   ADDITIONAL_INFORMATION,
													 		   new Vector(),
													 		   0,
													 		   true,
													 		   130,
													 		   0,
													 		   new VerifyTextField_v2(NO_SPECIAL_CHARS),
													 		   12,
													 		   false));
			
		// Currency Code
		thisComboVec.clear();
		// Only these four currencies can be chosen. translateIntoGridData turns the chosen
		// description into its code, and translateIntoPanelData turns the code back into the
		// description.
		thisComboVec.add(CurrencyCode.USD.getDescription());
		thisComboVec.add(CurrencyCode.GBP.getDescription());
		thisComboVec.add(CurrencyCode.CHF.getDescription());
		thisComboVec.add(CurrencyCode.EUR.getDescription());
		components.put(CURRENCY_CODE, new CCComponent("Currency Code",
													  100,
													  CURRENCY_CODE,
													  thisComboVec,
													  -1,
													  true,
													  180,
													  0,
													  new JSBComboBox(),
													  13,
													  false));

		// Currency Button
		thisComboVec.clear();
		thisComboVec.add("Currency Transactions");
		components.put(CURRENCY_TRANSACTION, new CCComponent(null, 
										    				 130,
															 CURRENCY_TRANSACTION,
															 thisComboVec, 
															 0,
															 true,
															 170,
															 7,
															 new SBButton(),
															 14,
															 true,
															 "Add/Modify Currency Transactions"));
		
		return components;
		
		}
	
	/**
	 * Obtains <CODE>CCComponent</CODE> objects for generating a status view.<BR>
	 *
	 * @return XRef relations Vector
	 */
	public HashMap getStatusComponents() {
		HashMap components = new HashMap();
			
		// Trade Reference
		components.put(TRADE_REFERENCE, new CCComponent("Trade Reference", 
													 130,
													 TRADE_REFERENCE,
													 new Vector(), 
													 0,
													 true,
													 130,
													 0,
													 new SBTextField(true),
													 1,
													 false));		
	
					
		// Transaction Description
		Vector thisComboVec = new Vector(8);
		// ALL is listed first so a status search can span every type. populateStatus turns the
		// chosen description back into a TransactionType and falls back to ALL when the panel
		// sends no type.
		thisComboVec.add(TransactionType.ALL.getDescription());
		thisComboVec.add(TransactionType.ADRSALE.getDescription());
		thisComboVec.add(TransactionType.ADRADRSALE.getDescription());
		thisComboVec.add(TransactionType.CAPESALE.getDescription());
		thisComboVec.add(TransactionType.CAPECAPESALE.getDescription());
		thisComboVec.add(TransactionType.ADRBUY.getDescription());
		thisComboVec.add(TransactionType.ADRADRBUY.getDescription());
		thisComboVec.add(TransactionType.CAPEBUY.getDescription());
		thisComboVec.add(TransactionType.CAPECAPEBUY.getDescription());
		components.put(TRANSACTION_TYPE, new CCComponent("Transaction Type", 
														100,
														TRANSACTION_TYPE,
														thisComboVec,
														0,
														true,
														130,
														0,
														new JSBComboBox(),
														2,
														true));
	
		// Date from
		components.put(DATE_FROM, new CCComponent("Date From", 
  												  100,
												  DATE_FROM,
												  new Vector(), 
												  0,
												  true,
											      100,
											      0,
											      new VerifyDateField(),
											      3,
											      true));
						
		components.put(INSTRUMENT_CODE, new CCComponent("Instrument Code", 
														100,
														INSTRUMENT_CODE,
														new Vector(), 
														0,
														true,
													    80,
														0,
														new SBTextField(true),
														4,
														false));
						
		// Transaction Status
		thisComboVec.clear();	
		// getStatusVector fills the cleared vector with the status choices. populateStatus
		// converts the chosen one back with TransactionStatus.fromDescription.
		getStatusVector(thisComboVec);
		components.put(STATUS, new CCComponent("Status", 
											   100,
										       STATUS, 
										       thisComboVec, 
										       0,
										       true,
										      200,
										      0,
										      new JSBComboBox(),
										      5,
										      true));	
							
		// Date to
		components.put(DATE_TO, new CCComponent("Date To", 
												100,
											    DATE_TO,
											    new Vector(), 
											    0,
											    true,
											    100,
											    0,
											    new VerifyDateField(),
											    6,
											    false));

		return components;
   		}
		 
	/**
	 * Translates Add panel data into a Vector usable by data grids.
	 * @param p_panelData panel data vector
	 * @param status status for new rows
	 * @return new grid data vector
	 */
	public Vector translateIntoGridData(HashMap p_panelData, TransactionStatus status) {
		// Builds one grid row in the column order of getColumns, so each value must be added in
		// exactly that sequence or every later cell lands in the wrong column.
		Column[] columns = getColumns();		
		Vector rowData = new Vector(columns.length);
		// startCol counts the three fixed cells (Marked, operator, user) added before the loop, so
		// the loop starts at 3. Update rows start with Marked set to true, because getDataToPost
		// only posts rows whose element 0 is true; other actions start unmarked.
		int startCol = 0;
	
		// Marked column.
		if (getAction().equals("Update"))
			rowData.addElement(new Boolean(true));	
		else  
			rowData.addElement(new Boolean(false));

		startCol++;
				
		// The first column is the Operator ID column
		rowData.addElement(SBUtils.formatString(SBUser.getOperID(), 0, 5));
		startCol++;
		
		// The next column is the User ID column.
		rowData.addElement(SBUtils.formatString(SBUser.getUser(), 0, 5));
		startCol++;
		
		// Walks the 22 import columns and, in Status, Modify and Update, the trailing
		// sequence-number column, adding one value per column. Branches are tested in order, so
		// STATUS is matched exactly before the prefix tests run. Data type 6 is the type
		// getAsciiColumns gives Quantity, so that panel text becomes a BigDecimal, and a null or
		// non-numeric text makes the constructor throw. Any other column copies the panel value
		// stored under the column's name, or null if there is none.
		for (int i = startCol; i < columns.length; i++) {
			// In Update the existing status from getStatus is kept; otherwise the status passed in
			// is used for the new row.
			if (columns[i].getName().equals(STATUS)) {
			    if (getAction().equals("Update"))
			    	rowData.addElement(getStatus());				
			    else
			    	rowData.addElement(status.toString());
			    }
			  
			else if (columns[i].getName().startsWith(BROKER)) {
			   // Every column whose name starts with BROKER is handed to setBICValues along with
			   // that column's name. Each such column is filled from the single broker vector
			   // taken from the panel. The bank and counter-party branches below work the same
			   // way.
			   Vector broker = (Vector)p_panelData.get(BROKER);									
			   setBICValues(rowData, columns[i].getName(), BROKER, broker);						
				} 
	 
			else if (columns[i].getName().startsWith(LOCAL_BANK)) {
		
				Vector localBank = (Vector)p_panelData.get(LOCAL_BANK);
			
				setBICValues(rowData, columns[i].getName(), LOCAL_BANK, localBank);
				} 
			
			else  if (columns[i].getName().startsWith(DEPOSITORY_BANK)) {
	 	
				Vector depBank = (Vector)p_panelData.get(DEPOSITORY_BANK);
			 
				setBICValues(rowData, columns[i].getName(), DEPOSITORY_BANK, depBank);					   
		     } 
		
			else if (columns[i].getName().startsWith(COUNTER_PARTY)) {

				Vector counterParty = (Vector)p_panelData.get(COUNTER_PARTY);
			
				setBICValues(rowData, columns[i].getName(), COUNTER_PARTY, counterParty);					   
				} 

			else if (columns[i].getName().startsWith(CURRENCY_CODE)) {
				
				// A null currency gives an empty cell. Otherwise the description is turned into
				// its code; for example, the USD description is stored as
				// CurrencyCode.USD.toString().
				String currency = (String)p_panelData.get(CURRENCY_CODE);
				// A description with no matching code prints a stack trace and adds an empty cell,
				// so the later values in that row stay in their columns.
				try {
					if (currency == null)
						rowData.addElement("");			
					else 
						rowData.addElement(CurrencyCode.fromDescription(currency).toString());
				} 
				catch (Exception e) {
					e.printStackTrace();
					rowData.addElement("");
				}
			} 
		
			else if (columns[i].getName().startsWith(TRANSACTION_TYPE))  {
				// A description fromDescription does not match prints a trace and adds an empty
				// cell, so the row keeps its full width.
				String description = (String)p_panelData.get(TRANSACTION_TYPE);
				try {
					rowData.addElement(TransactionType.fromDescription(description).toString());
					}
				catch (Exception e) {
					e.printStackTrace();
					rowData.addElement("");
					}			
				}
			else if (columns[i].getName().startsWith(SEQ_NUMBER))
				rowData.addElement(getSequenceNo());
				
			// if the instrument code is the same as JSE code, then insert ISIN value
			else if (columns[i].getName().equals(ISIN_CODE)) {
				// ISIN is filled only when the trimmed instrument code equals the model's JSE
				// code. For example, an entry of " ABC " with JSE code "ABC" gets getIsinCode();
				// any other code, or none, gives an empty cell.
				if (((String)p_panelData.get(INSTRUMENT_CODE) != null) &&
					((String)p_panelData.get(INSTRUMENT_CODE)).trim().equals(getJseCode())) 
					rowData.addElement(getIsinCode());	
				else
					rowData.addElement("");
				}
					
			else if ((columns[i].getDataType()) == 6) 
				rowData.addElement(new BigDecimal((String)p_panelData.get(columns[i].getName())));
			else 
				rowData.addElement(p_panelData.get(columns[i].getName()));
			}		
		return rowData;
		}
//-----------------------------------------------------------------------------------	
	
	/**
	 * Gets the columns used for ascii import.
	 * @return column array
	 */
	public Column[] getAsciiColumns() {
		// 22 is exactly the number of slots the two-argument getAsciiColumns fills, starting here
		// at index 0.
		Column[] newColumns = new Column[22];
		int i = 0;
		getAsciiColumns(newColumns, i);
		return newColumns;
		}

//-----------------------------------------------------------------------------------	
	/**
 	 * Fills the ascii columns into the array, starting at the given index.
 	 * @param newColumns array to fill
	 * @param i index of the first ascii column
	 */
	public void getAsciiColumns(Column[] newColumns, int i) {
		// Transaction type
		newColumns[i] = new Column(TRANSACTION_TYPE);
		// Fills 22 consecutive slots from i, so the array needs at least i + 22 places: getColumns
		// passes 3, getColumnsWithID passes 1 and getAsciiColumns() passes 0. This order is also
		// the import file layout through getColumnsWithID. Moving a column therefore shifts fixed
		// positions used elsewhere, such as index 12 for the quantity total in printTotals.
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
		newColumns[i].setColLen(3);
		newColumns[i].setCaption("Transaction\n   Type");
	
		i++;
	
		// Trade date
		newColumns[i] = new Column(TRADE_DATE);
		newColumns[i].setDataType(8);
		// Trade and settlement dates are shown with the yyyyMMdd pattern.
		newColumns[i].setRenderer(new DateRenderer("yyyyMMdd"));
		newColumns[i].setCellEditor(new DateCellEditor(8,
													   0));
		newColumns[i].setWidth(100);
		newColumns[i].setColLen(5);
		newColumns[i].setCaption("Trade Date");
		
		i++;
						
		// Settlement date
		newColumns[i] = new Column(SETTLEMENT_DATE);
		newColumns[i].setDataType(8);
		newColumns[i].setRenderer(new DateRenderer("yyyyMMdd"));
		newColumns[i].setCellEditor(new DateCellEditor(8,
													   0));
		newColumns[i].setWidth(100);
		newColumns[i].setColLen(5);
		newColumns[i].setCaption("Settlement\n  Date");
		newColumns[i].setTooltip("Settlement Date");
						
		i++;
						
		// Trade Reference
		newColumns[i] = new Column(TRADE_REFERENCE);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
		newColumns[i].setColLen(3);
		newColumns[i].setCaption("Trade Reference");
		
		i++;
		
		// Broker Name
		newColumns[i] = new Column(BROKER);
		// Each party (broker, depository bank, local bank and counter party) takes three columns
		// in turn: name, local code and description.
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
	    newColumns[i].setColLen(12);
		newColumns[i].setCaption("Broker");
		
		i++;
		
		// Broker Local Code
		newColumns[i] = new Column(BROKER_CODE);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
	    newColumns[i].setColLen(6);
		newColumns[i].setCaption("Local Code");
		
		i++;
		
		// Broker Description Code
		newColumns[i] = new Column(BROKER_DESCRIPTION);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
	    newColumns[i].setColLen(8);
		newColumns[i].setCaption("Description");
		
		i++;

		// Instrument Code
		newColumns[i] = new Column(INSTRUMENT_CODE);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
		newColumns[i].setColLen(5);
		newColumns[i].setCaption("Instrument Code");
		
		i++;
		
		// ISIN Code
		newColumns[i] = new Column(ISIN_CODE);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
		newColumns[i].setColLen(8);
		newColumns[i].setCaption("ISIN Code");
		
		i++;
				
		// Quantity
		newColumns[i] = new Column(QUANTITY);
		// Type 6 is the type translateIntoGridData converts to BigDecimal. Unlike its neighbours,
		// this column gets no ColorRenderer.
		newColumns[i].setDataType(6);
	  	newColumns[i].setWidth(100);
	    newColumns[i].setColLen(16);
		newColumns[i].setCaption("Quantity"); 

		i++;

		// Depository bank
		newColumns[i] = new Column(DEPOSITORY_BANK);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
	    newColumns[i].setColLen(12);
		newColumns[i].setCaption("Depository Bank");
		
		i++;

		// Depository bank Local Code
		newColumns[i] = new Column(DEPOSITORY_BANK_CODE);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
	    newColumns[i].setColLen(3);
		newColumns[i].setCaption("Local Code");
		
		i++;

		// Depository bank Description
		newColumns[i] = new Column(DEPOSITORY_BANK_DESCRIPTION);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
	    newColumns[i].setColLen(8);
		newColumns[i].setCaption("Description");

		i++;

		// Local bank	
		newColumns[i] = new Column(LOCAL_BANK);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
	    newColumns[i].setColLen(12);
		newColumns[i].setCaption("Local Bank");
		
		i++;		
	 
		// Local bank Local Code
		newColumns[i] = new Column(LOCAL_BANK_CODE);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
	    newColumns[i].setColLen(3);
		newColumns[i].setCaption("Local Code");
		
		i++;		

		// Local bank Description
		newColumns[i] = new Column(LOCAL_BANK_DESCRIPTION);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
	    newColumns[i].setColLen(8);
		newColumns[i].setCaption("Description");
		
		i++;		

		// Counter Party
		newColumns[i] = new Column(COUNTER_PARTY);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
	    newColumns[i].setColLen(12);
		newColumns[i].setCaption("Counter Party");

		i++;		

		// Counter Party Local Code
		newColumns[i] = new Column(COUNTER_PARTY_CODE);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
	    newColumns[i].setColLen(3);
		newColumns[i].setCaption("Local Code");

        i++;		

		// Counter Party Description
		newColumns[i] = new Column(COUNTER_PARTY_DESCRIPTION);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
	    newColumns[i].setColLen(8);
		newColumns[i].setCaption("Description");

		i++;		

		// Additional
		newColumns[i] = new Column(ADDITIONAL_INFORMATION);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
	  	newColumns[i].setColLen(5);
		newColumns[i].setCaption("Additional\nInformation");
		
		i++;	 
		
		// Currency Code
		newColumns[i] = new Column(CURRENCY_CODE);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(70);
	    newColumns[i].setColLen(5);
		newColumns[i].setCaption("Currency\n Code");
		
		i++;
		
		// Transaction Status
		newColumns[i] = new Column(STATUS);
		newColumns[i].setDataType(0);
		newColumns[i].setRenderer(new ColorRenderer());
		newColumns[i].setWidth(100);
		newColumns[i].setColLen(2);	
		newColumns[i].setCaption("Transaction\n  Status");
		}		
	//-----------------------------------------------------------------------------------	
	
public Column[] getPrintColumns() {
	DebugPrint.print("in ADR model: getPrintCols");

	// The print layout is a KEY_NUMBER column followed by all grid columns. Add and Ascii Import
	// grids have 25 columns, so 26 print columns are used; Status, Modify and Update grids have
	// 26, so 27 are used. The key column matches the counter initPrintParams puts at position 0 of
	// each printed share row.
	int noPrintCols = 27;
	Column[] printCols ;

	if (getAction().equals("Add") || getAction().equals("Ascii Import")) 
		noPrintCols --;

	printCols = new Column[noPrintCols];
	// first set the key number column appropriately

	printCols[0] = new Column("KEY_NUMBER");
	printCols[0].setDataType(0);
	printCols[0].setColLen(3);
	printCols[0].setWidth(30);
	printCols[0].setCaption("Key no");

	DebugPrint.print("in ADR model: getPrintCols: added key");

	// copy the grid columns after the key column
	System.arraycopy(getColumns(), 0, printCols, 1, noPrintCols-1);

	DebugPrint.print("noPrintCols is :" + noPrintCols + " and  " + printCols.length);

				
	return printCols;		
	}

	//-----------------------------------------------------------------------------------	
	
	/**
	 * Returns the grid columns for the current action.
	 */
	public Column[] getColumns() {
		Column[] columns;

		int index = 0;
		// The layout is three fixed columns, then the 22 import columns from index 3, giving 25.
		// Status, Modify and Update add a hidden sequence-number column at the end, giving 26.
		int colWidth = 25;

		if ((getAction().equals("Status")) || 
			(getAction().equals("Modify")) ||
			(getAction().equals("Update"))) {
			colWidth++;
			columns = new Column[colWidth];
			}					
		else 
			columns = new Column[colWidth];

		// Marked is an editable Boolean column shown only in Status. getDataToPost reads it at
		// index 0 to choose which rows to post.
		columns[index] = new Column("Marked");
		columns[index].setDataType(7);
		columns[index].setRenderer(new BooleanCellRenderer());
		columns[index].setWidth(50);
		columns[index].setColLen(3);
		columns[index].setCaption("Marked");
		columns[index].setHidden(true);
		columns[index].setReadOnly(false);
			
		if  (getAction().equals("Status"))
			columns[index].setHidden(false);

		index++;
				
		// Operator section.
		columns[index] = new Column(OPERATOR_ID);
		columns[index].setDataType(0);
		columns[index].setRenderer(new ColorRenderer());
		columns[index].setWidth(100);
		columns[index].setColLen(3);
		columns[index].setCaption("Operator Id");
		columns[index].setHidden(true);
		
		index++;
		
		columns[index] = new Column(USER_ID);
		columns[index].setDataType(0);
		columns[index].setRenderer(new ColorRenderer());
		columns[index].setWidth(100);
		columns[index].setColLen(3);
		columns[index].setCaption("User Id");
		columns[index].setHidden(true);
		
		index++;
	
		getAsciiColumns(columns, index);
					
		if (getAction().equals("Status") || 
			getAction().equals("Modify") ||
			getAction().equals("Update")) {
	
			// Index colWidth - 1 is 25, the slot just past the 22 columns getAsciiColumns wrote
			// from index 3.
			columns[colWidth - 1] = new Column(SEQ_NUMBER);
			columns[colWidth - 1].setDataType(0);
			columns[colWidth - 1].setRenderer(new ColorRenderer());
			columns[colWidth - 1].setColLen(8);
			columns[colWidth - 1].setWidth(30);
			columns[colWidth - 1].setCaption("Sequence no");
			columns[colWidth - 1].setHidden(true);
		}
				
		return columns;
	    }

	/**
	 * Gets name of the model.<BR>
	 *
	 */
	public String getModelName() {
		return "Share/Currency Transactions";
		}

		/**
		 * Gets process status message id.<BR>
		 *
		 * @return processStatusMessageId
		 */
		public String getProcessStatusMessageId() {
			return new String("CCADRUpdStatus");
			}

		/**
		 * Gets message id.<BR>
		 *
		 */
		public String getMessageId() {
			String messageId;
	
			// Add and Ascii Import share one message id, Status and Modify share another, Update
			// has its own, and any other action gets null.
			if ( (getAction().equals("Add")) || (getAction().equals("Ascii Import")))
				messageId = new String("CCADR");
			else if ( (getAction().equals("Status")) || (getAction().equals("Modify")))
				messageId = new String("CCADRStatus");
			else if (getAction().equals("Update"))
				messageId = new String("CCADRUpdate");
			else
				messageId = null;
				
			return messageId;
	    	}
	    	
	    	/**
	    	 * Builds the maps to send and records the posted grid rows in dataPosted. In Update
	    	 * and Status, only marked rows accepted by statusChangeAllow are used, and grid row i
	    	 * is matched to collection entry i, so the grid and shareCurrTransaction must be in
	    	 * the same order. Each row gets a fresh StringBuffer of the status, and its text after
	    	 * statusChangeAllow is the status that is applied.
	    	 */
	    	public Vector getDataToPost(Vector p_rowData, String status, boolean returnRow) {
		Vector retData = new Vector();	
		clearDataPosted();		
				
		if (getAction().equals("Update") || getAction().equals("Status") ) {
			
			for (int i = 0; i < p_rowData.size(); i++) {
				
				Vector rowData = (Vector)p_rowData.elementAt(i);
				
				// get the individual rows, not the maps
								// if its checked add to dataPosted for future updating
				StringBuffer tempStatus = new StringBuffer(status);
				if (((Boolean)rowData.elementAt(0)).booleanValue() == true) {
					if (statusChangeAllow(rowData, tempStatus, returnRow) == true) {
						
						if (dataPosted == null)
							dataPosted = new Vector();
							
						dataPosted.add(rowData);
				
					// get the map stored in index i		
					HashMap table_row = (HashMap)shareCurrTransaction.elementAt(i);
					
					// get the share transactions from the map
					Vector shareTransactions = (Vector)table_row.get("ADRS");
					
					// Update writes the status into the stored share and currency rows through
					// getUpdatedElement. Status builds its row from the share vector through
					// getStatusRow.
					if (getAction().equals("Update"))
						retData.addElement(getUpdatedElement(table_row, tempStatus.toString()));

					else 
						retData.addElement(getStatusRow(shareTransactions, tempStatus.toString()));
					
					}	
				}			
			} 
		} 

		else {
			// For every other action, each entry is posted whatever its Marked value. With a
			// status other than AA, the status is written into each share and its currency rows.
			// With AA, the status formatImportedData gives imported rows, the entries go out as
			// they are, in a shallow copy of the collection.
			if (!status.equals(TransactionStatus.AA.toString())) {
				// shareCurrTransaction stores the shares and currencies collection
				for (Iterator it = shareCurrTransaction.iterator(); it.hasNext();) {
					HashMap _shareTran = (HashMap)it.next();
					retData.addElement(getUpdatedElement(_shareTran, status));
					}
				} else 
					retData = (Vector)shareCurrTransaction.clone();
				DebugPrint.println("ADRModel retData = " + retData);

			}		
		return retData;
		}
	
/* Sets the search criteria from the status panel values. */
protected void populateStatus(java.util.HashMap p_values) {

		// Panel dates get a time-of-day suffix: "0000" on the start and "2359" on the end. A
		// search therefore runs from the first minute of the start day to the last minute of the
		// end day, so the end date is inclusive.
		if (p_values.containsKey(DATE_FROM))
			setDateFrom((String)p_values.get(DATE_FROM) + "0000");
		else
			setDateFrom(null);
		
		if (p_values.containsKey(DATE_TO))
			setDateTo((String)p_values.get(DATE_TO) + "2359");
		else
			setDateTo(null);

		// An unknown description makes fromDescription throw, and the exception is ignored,
		// leaving the previously set type in place. The status block below works the same way.
		try {
			if (p_values.containsKey(TRANSACTION_TYPE))
				setTransactionType(TransactionType.fromDescription((String)p_values.get(TRANSACTION_TYPE)));
			else
				setTransactionType(TransactionType.ALL);
			}
		catch (Exception e) {
		}
		
		if (p_values.containsKey(INSTRUMENT_CODE))
			setJseCode((String)p_values.get(INSTRUMENT_CODE));
		else
			setJseCode(null);
		
		if (p_values.containsKey(TRADE_REFERENCE))
			setTradeRef((String)p_values.get(TRADE_REFERENCE));
		else
			setTradeRef(null);
		
		try {
			if (p_values.containsKey(STATUS))
				setTransactionStatus(TransactionStatus.fromDescription((String)p_values.get(STATUS)));	
			else
				setTransactionStatus(TransactionStatus.ALL);
		} catch (Exception e) {}	
	}
	
	/**
	 * Translates grid data into a Vector usable by CCInit and DatePanel.
	 * @param p_gridData grid data vector
	 * @return new panel data vector
	 */
	public Vector translateIntoPanelData(Vector p_gridData) {
		// After the base conversion, each party column's value is passed through translateCParty.
		// The currency column's code is turned back into its description for the combo box, which
		// reverses translateIntoGridData. A column missing from the current layout gives index -1
		// and is skipped.
		Vector panelData = super.translateIntoPanelData(p_gridData);

		int index = getColumnIndex(LOCAL_BANK);
		if (index != -1) {
			String bicA = (String)panelData.elementAt(index);
			panelData.setElementAt(translateCParty(bicA), index);
			}		
		
		index = getColumnIndex(BROKER);
		if (index != -1) {
			String bicA = (String)panelData.elementAt(index);
			panelData.setElementAt(translateCParty(bicA), index);			
			}
			
		index = getColumnIndex(DEPOSITORY_BANK);
		if (index != -1) {
			String bicA = (String)panelData.elementAt(index);
			panelData.setElementAt(translateCParty(bicA), index);	
			}
			
		index = getColumnIndex(COUNTER_PARTY);
		if (index != -1) {
			String bicA = (String)panelData.elementAt(index);
			panelData.setElementAt(translateCParty(bicA), index);
			}

		index = getColumnIndex(CURRENCY_CODE);
		if (index != -1) {
			String temp;
			// A null code becomes an empty string. A code fromString does not know throws, and the
			// cell keeps the code unchanged.
			try {
				if ((String)panelData.elementAt(index) == null)
					temp = "";
				else 
					temp = CurrencyCode.fromString((String)panelData.elementAt(index)).getDescription();
				panelData.setElementAt(temp, index);					
				}
			catch (Exception e) {
			}
		} 		
		return panelData;
	}	

	public int getMaxNoRows() {
		// Add and Update allow up to 9 rows; every other action allows 3.
		int size = 3;
		
		if (getAction().equals("Add") || getAction().equals("Update"))
			size = 9;

		return size;
	}

 
//-----------------------------------------------------------------------------------	
/*Inserts the passed in adr rows and currency rows into the shared collection in a Key-Pair with a Hashmap*/
	public void addToCollection(Vector adrRows, Vector currencyRows) {
		// Each currency row is copied into a new vector, so later setElementAt calls on the
		// caller's rows do not reach the stored ones; the share row is stored as given. A null
		// currencyRows stores null under ADRC rather than an empty vector.
		HashMap table_row = new HashMap();
		Vector currency = null;
		
		if (currencyRows != null) {
			currency = new Vector();
					
			for(int i = 0; i < currencyRows.size(); i++) {
				Vector aCurrency = new Vector();
				aCurrency.addAll((Vector)currencyRows.elementAt(i));
				currency.add(aCurrency);
				}
			}

		table_row.put("ADRS", adrRows);	
		table_row.put("ADRC", currency);	

		if (shareCurrTransaction == null) 
			shareCurrTransaction = new Vector();
			
		// Entries are appended, so their order is the order of calls, and the collection is
		// created on first use.
		shareCurrTransaction.add(table_row);
		}	
	
	protected void clearRecords() {
		// The error and success lists are emptied but kept as objects, so vectors earlier returned
		// by their getters are now empty rather than stale.
		super.clearRecords();
		if (errorShareCurrTransaction != null)
			errorShareCurrTransaction.removeAllElements();
		if (successShareCurrTransaction != null)
			successShareCurrTransaction.removeAllElements();
		}
	
	// stores a failed share with its currencies, marking the currency errors
	protected void addErrorShareCurrencyTransaction(Vector p_rowData, int index, 
												  	Vector errorBean) {
		// Stores the failed share with a copy of its currency list, writing each currency's error
		// message into that row's status. In Add and Ascii Import the entry is found by position
		// index; otherwise it is looked up by the share's sequence number.
		HashMap table_row = new HashMap();
		Vector share = (Vector)p_rowData.elementAt(index), 
			   currency;
		HashMap _shareCurrencyTransaction;
			
		if (getAction().equals("Add") || getAction().equals("Ascii Import"))
			_shareCurrencyTransaction = (HashMap)shareCurrTransaction.elementAt(index);
		else 
			_shareCurrencyTransaction = getShareCurrencyBySequenceNumber((String)share.get(getColumnIndex(SEQ_NUMBER)));

		// get CurrencyTransactions 
		currency = (Vector)_shareCurrencyTransaction.get("ADRC");

		Vector _origCurrency = null;		
		// The clone is shallow, so the status text written below lands in the same row vectors
		// that shareCurrTransaction holds.
		if (currency != null)	
			_origCurrency = (Vector)currency.clone();
		
		CurrencyModel _cModel = new CurrencyModel(getAction());
		// if there are exceptions then process them
		if (errorBean != null &&
		    _origCurrency != null) {
		    errorBean.trimToSize(); 
			// concatenate errors
			for (int i = 0; i < errorBean.size(); i++) {					
				// errorBean element i belongs to currency row i, and only Exception elements
				// change a row. The exception's message replaces the status at the STATUS index of
				// the currency layout; for example, errorBean [ok, Exception("x")] sets the second
				// currency row's status to "x".
				if (errorBean.elementAt(i) instanceof Exception) {
					String temp = ((Exception)errorBean.elementAt(i)).getMessage();
					Vector _row = (Vector)_origCurrency.elementAt(i);
					// set the status
					_row.setElementAt(temp, _cModel.getColumnIndex(STATUS));
					}
				}
			}		

		table_row.put("ADRS", share);	
		table_row.put("ADRC", _origCurrency);		

		if (errorShareCurrTransaction == null)
				errorShareCurrTransaction = new Vector();

		errorShareCurrTransaction.add(table_row);
		}

	// stores a successfully posted share with its currencies
	protected void addSuccessShareCurrencyTransaction(Vector p_rowData, int index, 
												  	Vector errors) {
		// Uses the same lookup as the error case, but stores the currency rows without changing
		// their status.
		HashMap table_row = new HashMap();
		Vector share = (Vector)p_rowData.elementAt(index), 
			   currency;
		HashMap _shareCurrencyTransaction;

		if (getAction().equals("Add") || getAction().equals("Ascii Import"))
			_shareCurrencyTransaction = (HashMap)shareCurrTransaction.elementAt(index);
		else 
			_shareCurrencyTransaction = getShareCurrencyBySequenceNumber((String)share.get(getColumnIndex(SEQ_NUMBER)));

		// get CurrencyTransactions 
		currency = (Vector)_shareCurrencyTransaction.get("ADRC");

		Vector _origCurrency = null;		
		if (currency != null)	
			_origCurrency = (Vector)currency.clone();
					
		table_row.put("ADRS", share);	
		table_row.put("ADRC", _origCurrency);		

		if (successShareCurrTransaction == null)
				successShareCurrTransaction = new Vector();

		successShareCurrTransaction.add(table_row);
		}	

	/**
	 * Scans the collection for the first entry whose share row holds seqNo in the SEQ_NUMBER
	 * column and returns a shallow copy of that map. Returns null when nothing matches or the
	 * collection was never created.
	 */
	private HashMap getShareCurrencyBySequenceNumber(String seqNo) {
		HashMap _row = null;
		
		if (shareCurrTransaction != null) {
			for(Iterator it = shareCurrTransaction.iterator(); it.hasNext(); ) {
				HashMap aCollection = (HashMap)it.next();
				if (((String)((Vector)aCollection.get("ADRS")).get(getColumnIndex(SEQ_NUMBER))).equals(seqNo)) {
					_row = (HashMap)aCollection.clone();
					break;
					}		
				}
			}
		return _row;
		}
	
/*Adds the passed in vectors into the collection ADRC is default*/
	public void addToCollectionFromQuery(Vector adrRows, Vector currencyRows) {
		// Rebuilds the collection from query results, pairing each share row with the currency
		// rows that carry its sequence number, in the order the shares arrive.
		clearCollection();
		
		for(Iterator it = adrRows.iterator(); it.hasNext();) {
			Vector shareTransaction = (Vector)it.next();
			Vector cTransaction  = getCurrencyForShare(shareTransaction, currencyRows);
			addToCollection(shareTransaction, cTransaction);
			}	
		}
		
//-----------------------------------------------------------------------------------	
	/*Searches the currency rows for the currency transactions that correspond to the adr
	  share transaction.*/
	public Vector getCurrencyForShare(Vector shareTransaction, Vector currencyTransaction) {
		
		Vector retCurrencyTransaction = null;
		
		// The share's sequence number is compared with element 13 of each currency row; for
		// example, a share with sequence "42" collects every currency row whose element 13 is
		// "42". Null rows are skipped, and when nothing matches the result is null, not an empty
		// vector.
		String seqNo = (String)shareTransaction.elementAt(getColumnIndex(SEQ_NUMBER)).toString();
		
		for (Iterator it = currencyTransaction.iterator(); it.hasNext();) {			
			Vector cTran = (Vector)it.next();

			if (cTran != null) {
				String temp = (String)cTran.elementAt(13);			
				if (temp.equals(seqNo)) {
					if (retCurrencyTransaction == null) retCurrencyTransaction = new Vector();	 	
					retCurrencyTransaction.add(cTran);
					}
				}
			}
			DebugPrint.println("getCurrencyForShare - retCurrencyTransaction = " + retCurrencyTransaction);
		return retCurrencyTransaction;
		}
//-----------------------------------------------------------------------------------	

	public void deleteFromCollection(int rowIndex) {
		// Later entries shift down one place, so positions stay aligned with the grid only if the
		// grid row at rowIndex is removed as well.
		shareCurrTransaction.remove(rowIndex);
		}

	//-----------------------------------------------------------------------------------	
	
	public void modifyCollection(int rowIndex, Vector adrRow, Vector currencyRows) {
		// Replaces the share and currency rows of an existing entry in place. Unlike
		// addToCollection, currencyRows is stored without copying, and it may be null.
		HashMap table_row = (HashMap)shareCurrTransaction.elementAt(rowIndex);

		table_row.remove("ADRS");
		table_row.remove("ADRC");

		table_row.put("ADRS", adrRow);	
		table_row.put("ADRC", currencyRows);	
		}

	//-----------------------------------------------------------------------------------	
	
	public Vector getCurrencyTransaction(int rowNumber) {
		// Returns the stored currency list itself, which is null for a share without currencies.
		HashMap collection = (HashMap)shareCurrTransaction.elementAt(rowNumber);
		return (Vector)collection.get("ADRC");
		}

	//-----------------------------------------------------------------------------------	
	
	public void clearCollection() {
		// The vector object is kept, so a collection that was never created stays null.
		if (shareCurrTransaction != null)
			shareCurrTransaction.clear();
		}

		
	//-----------------------------------------------------------------------------------	
	
	public void replaceCurrencyValue(Vector rowsToProcess, String cCode) {
		
			// Writes the code for description cCode into position 3 of every row; for example, the
			// GBP description sets position 3 to CurrencyCode.GBP.toString(). A description that
			// fromDescription does not know prints a trace and leaves that row unchanged.
			DebugPrint.println("replaceCurrencyValue = " +cCode);
			DebugPrint.println("replaceCurrencyValue = " +rowsToProcess);
			if (rowsToProcess != null) {
				for(int i = 0; i < rowsToProcess.size(); i ++) {
					Vector thisRow = (Vector)rowsToProcess.elementAt(i);
					try {
						// set the currency code
						thisRow.setElementAt(CurrencyCode.fromDescription(cCode).toString(), 3);
						// set the updated row
						rowsToProcess.setElementAt(thisRow, i);
						} 
					catch (Exception e) {
						e.printStackTrace();
						}
						
					}		
				}
			DebugPrint.println("replaceCurrencyValue out = " +rowsToProcess);
		}
		
		
		public void processRecords(Vector p_rowData, Vector goodRows) {
			// After the base processing, the collection is reset to hold only the failed entries
			// with their currency rows, so successfully posted shares drop out of it.
			super.processRecords(p_rowData, goodRows);	
			
			shareCurrTransaction.removeAllElements();
			
			if (errorShareCurrTransaction != null) {
				shareCurrTransaction.addAll(errorShareCurrTransaction);
				DebugPrint.println("processRecords errorShareCurrTransaction; shareCurrTransaction = " + shareCurrTransaction);
				}
					
		}

	public HashMap getUpdatedElement(HashMap _map, String status) {
		// Writes the status into the share's STATUS column and into element 12 of each currency
		// row, changing those row vectors in place. It returns a new two-entry map that refers to
		// the same rows.
		HashMap toReturn = new HashMap(2);
		// get the share and set the status
		Vector _aShare = (Vector)_map.get("ADRS");
		Vector _orgCurrency = (Vector)_map.get("ADRC");
		// set the status of the share
		_aShare.setElementAt(status, getColumnIndex(STATUS));
		
		// set the status of the currency
		if (_orgCurrency != null &&	_orgCurrency.size() > 0) {
			for( int i = 0; i < _orgCurrency.size(); i++) {
				Vector _aCurr = (Vector)_orgCurrency.elementAt(i);
				_aCurr.setElementAt(status, 12);
				}
			}

		toReturn.put("ADRS", _aShare);
		toReturn.put("ADRC", _orgCurrency);
		return toReturn;
		}

	public Column[] getColumnsWithID() {
		
		int index = 0;
		// One hidden ID column followed by the 22 import columns gives 23. This layout and the
		// currency model's own ID layout are what the import reader receives.
		int colWidth = 23;

		Column[] newCols = new Column[colWidth];

		// add a column to hold the track id of rows
		 newCols[index] = new Column("ID");
		 newCols[index].setDataType(2);
		 newCols[index].setWidth(50);
		 newCols[index].setColLen(3);
		 newCols[index].setCaption("ID");
		 newCols[index].setHidden(true);
		 
		 index ++;
		 
		 getAsciiColumns(newCols, index);
		return newCols;
		}
		
	/**
	 * Clears the previous import, then reads a two-layout file with share columns from
	 * getColumnsWithID and currency columns from CurrencyModel. The rows are grouped with
	 * sortImportedData. It returns null if the user cancels, and otherwise only the share rows;
	 * the grouped entries go into shareCurrTransaction.
	 */
	public Vector importAscii() {
		// clear the vector collection before retrieving values
		if (currencyTransaction != null)
			currencyTransaction.removeAllElements();
			
		if (shareTransaction != null)
			shareTransaction.removeAllElements();

		if (shareCurrTransaction != null)
			shareCurrTransaction.removeAllElements();
		TwoModelCsvReader csvReader = new TwoModelCsvReader();

		Column[] columns = getColumnsWithID();

		CurrencyModel cModel = new CurrencyModel("import");

		Column[] currencyCols = cModel.getColumnsWithID();

		csvReader.setColumns(columns, currencyCols);

		// if the cancel button is pressed then return null
		if (csvReader.isCanceled() == true)
			return null;
		else
			 sortImportedData((Vector)csvReader.getData().clone());
		return shareTransaction;
		}

	/* This method will be responsible for adding necessary information to the shares and currency and for trimming of the
	   trailing line type number.  The formatted vector is therefore returned */
	private Vector formatImportedData(Vector rowData, int lineType) {
		// making room for the additional columns
		rowData.trimToSize();
		// Inserting at 0 three times, with the last insert ending up first, leaves the row as
		// Marked (false), operator id, user id, then the file fields, and finally status AA
		// appended at the end. That is the column order of getColumns. The row is changed in place
		// and the same vector is returned.
		String sUserID = SBUtils.formatString(SBUser.getUser(), 0, 5);
		String sOperID = SBUtils.formatString(SBUser.getOperID(), 0, 5);
			
		// add the User ID column
		rowData.insertElementAt(sUserID, 0);
		// add the Oper ID column
		rowData.insertElementAt(sOperID, 0);
		// add the marked column
		rowData.insertElementAt(new Boolean(false), 0);
		//	add the status column - all as default to status "AA"
		rowData.addElement(new String(TransactionStatus.AA.toString()));


		return rowData;
		}




	
	/* This method iterates through all the trades extracting all the shares and currency for each share and passing this 
	collection of vectors and adding them into a HashMap.  This will generate a
	map that looks as follows:
	
	KEY				VALUE(Vector)
	ADRS --> share_one
	ADRC --> curr_1
			 curr_2.....
	ADRS --> share_two
	ADRC --> curr_1, curr_2......
	 */
	public void sortImportedData(Vector rowData) {
		// Holds the current currencyVector to be added with the share
		Vector currencyVector = new Vector();
		// holds a share data
		Vector shareDataVector = new Vector();
		// holds imported shares
		shareTransaction = new Vector();
		// holds imported currencyTransactions
		currencyTransaction = new Vector();
			
		// get the values and add them to the collection
		for( int i=0; i < rowData.size(); i++) {
			// get the lineType column (should be shown at 0 in the vector
			Vector tRow = (Vector)rowData.get(i);
			// Each row starts with an Integer line type. 1 opens a new share; any other value is a
			// currency row for the latest share. For example, with types 1,2,2,1,2, the second 1
			// (i = 3) adds share A with its two currencies, and the last row adds share B with its
			// one currency.
			int lineType = ((Integer)tRow.get(0)).intValue();
			// trim the lineType box
			tRow.remove(0);
			// pass the row and lineType to add the necessary columns
			Vector currRow = formatImportedData(tRow, lineType);

			// if the Type is  1 then its a share transaction - else currency transaction			
			if (lineType == 1) {
				// add the share to the imported shares
				shareTransaction.add(currRow);
				
				// add the previous share with its currencies to the collection
				if (i != 0) {
					// The i != 0 test avoids adding the empty starting share when the file begins
					// with a share line. If the file begins with currency lines, the first share
					// line adds them paired with an empty share vector.
					addToCollection(shareDataVector, isCurrenciesEmpty(currencyVector));
					}
				shareDataVector = currRow;	
				// empty the currencyVector for next use	
				currencyVector = new Vector();						
				}	
			else {
				// add the currency to the currency vector	
				currencyVector.add(currRow); 	
				currencyTransaction.add(currRow);				
				}

			// if this is the last iteration of the for then add to the collection
			if (rowData.lastElement().equals(currRow))  {
				// On the final row, the pending share and its currencies are added, since no later
				// share line will add them. An empty input adds nothing.
				addToCollection(shareDataVector, 
								isCurrenciesEmpty(currencyVector));
				} 
			}
		}
		
	/**
	 * Turns an empty list into null, so entries without currencies store null under ADRC, which is
	 * the value getUpdatedElement and initPrintParams test for.
	 */
	public Vector isCurrenciesEmpty(Vector p_currencies) {
		Vector toReturn = null;
		// if currencies are not empty then return the vector
		if (!p_currencies.isEmpty()) 
			toReturn = p_currencies;
		return toReturn;
		}

	public void printAuditReport() {
			// Only entries recorded as successfully posted are printed; when there are none, no
			// print window opens.
			if (getSuccessShareCurrencyTransaction() == null ||
		 		getSuccessShareCurrencyTransaction().size() == 0)
				return;
				
		Vector printData = (Vector)getSuccessShareCurrencyTransaction().clone();
		
		Vector temp = new Vector();
		temp.addAll(printData);
		
		initPrintParams(temp);
		print(null,null);
	}

	public void initPrintParams(Vector shareCurrencyTransactions) {
	
	DebugPrint.println("In ADR Model: initPrintParams");

		// Gives each entry a key number counting from 1, placed at position 0 of its share row and
		// of each of its currency rows, so printed currencies can be matched to their share. For
		// example, the second entry's share and currency rows all start with 2. Rows are cloned
		// first so the stored rows keep their own layout.
		Vector printShareTransactions = new Vector();
		Vector printCurrencyTransctions = new Vector();
		Vector _aRow; 
		int counter = 1;
	
		for (Iterator it = shareCurrencyTransactions.iterator(); it.hasNext(); ) {
			HashMap aCollection = (HashMap)it.next();
			_aRow = (Vector)((Vector)aCollection.get("ADRS")).clone();

			if (_aRow != null) {
				//insert the count number (key)
				_aRow.insertElementAt(new Integer(counter), 0);
				// add to vector
				printShareTransactions.add(_aRow);
				}

			// take care of the Currency transactions (for the above share)
			if (aCollection.get("ADRC") != null) {
				Vector aCurrency = (Vector)((Vector)aCollection.get("ADRC")).clone(); 
				for (Iterator it1 = aCurrency.iterator(); it1.hasNext();) {
					Vector _c = (Vector)it1.next();
					Vector copy_c = (Vector) _c.clone();
					copy_c.insertElementAt(new Integer(counter), 0);
					printCurrencyTransctions.add(copy_c);	
					}
				}
			++counter;
			}
			
		DebugPrint.println("In ADR Model: initPrintParams: printShareTransactions = " +printShareTransactions);
				

			//generate JGridPane for the printable columns
		Column[] printableCols = getPrintColumns();		
		
		// The share pane uses getPrintColumns, whose KEY_NUMBER column lines up with the counter
		// inserted above.
		JGridModel sModel = new JGridModel();	
		sharePane = new JTablePane(sModel, printableCols);
		sModel.populateTable(printShareTransactions, true);
		
		// Currency rows use the currency model's print columns for the same action, and the
		// currency pane is left empty when there are no currency rows.
		CurrencyModel cModel = new CurrencyModel(getAction());
		Column[] printableCurrencyCols = cModel.getPrintColumns();

		JGridModel cnModel = new JGridModel();	
		currencyPane = new JTablePane(cnModel,printableCurrencyCols);

		DebugPrint.println("initPrintParams:printCurrencyTransctions" + printCurrencyTransctions);

		if (printCurrencyTransctions != null &&
			printCurrencyTransctions.size() > 0) {
			cnModel.populateTable(printCurrencyTransctions, true);
			}	
		}

	
	/** 
	 * Prints the current trade table data.<BR>.
	 *
	 * @return	true
	 */
	public boolean print(Vector rowData) {
		DebugPrint.println("ADR.print():getShareCurrencyTransacton() = " + getShareCurrencyTransacton());
		// Prints the whole current collection. rowData is passed on as the totals vector for
		// printTotals.
		Vector temp = (Vector)getShareCurrencyTransacton().clone();

		Vector temp1 = new Vector();
		temp1.addAll(temp);

		initPrintParams(temp1);	
		return print(null, rowData);
		}

	public String getTitle() {
		return "Share/Currency Transactions";
		}
	    
	public boolean print(JTablePane table) {
		return print(table, null);
		}
		
	/** 
	 * Prints the ADR rows.<BR>.
	 *
	 * @return	true
	 */
	
	public boolean print(JTablePane table,
		Vector totals) {
		     
	    // Reads sharePane and currencyPane, so initPrintParams must have run first. The print job
	    // holds a config block, an empty criteria line, the share grid, the optional totals and
	    // the currency grid, in that order, shown in a PrintFrame; the method always returns true.
	    boolean proceed = true;
	
		PParams params = new PParams();
		
	    SBPrintParams config = new SBPrintParams();
		config.setOrientation(0);
		config.setFontSize(11);
		config.setTITLE(getTitle());
		params.addElement( config);
		
		SBPrintParams printCriteria = new SBPrintParams();
		printCriteria.addParam("", "");
		printCriteria.addBlankLine(1);
		params.addElement( printCriteria);
		
		SBPrintParams shareParams = new SBPrintParams();
		// The user picks the share columns to print here and the currency columns below, each
		// through its own PrintDialog.
		GridInfo gridInfo = new GridInfo(sharePane);
		
		//  get selected print columns
		gridInfo.printColumns(getSharePrintCols());

		shareParams.addGRID(gridInfo);
		params.addElement( shareParams);
		
        if (totals != null)
	        printTotals(params, totals);
        	        
		SBPrintParams currencyParams = new SBPrintParams();
		gridInfo = new GridInfo(currencyPane);
		gridInfo.printColumns(getCurrencyPrintCols());
		currencyParams.addGRID(gridInfo);
		params.addElement( currencyParams);
		
		PrintFrame frame = new PrintFrame( params);
		frame.setVisible(true);
						
		return proceed;
		}
	// add the totals that need to be printed - will come from grid
	protected void printTotals(PParams params,
		Vector totals) {
		
		DebugPrint.println(totals);
		
		SBPrintParams total_params = new SBPrintParams();
		
		total_params.addBlankLine(1);
		// Element 12 is the Quantity position in getColumns: three fixed columns plus Quantity's
		// place at 9 in the import block. It must hold a BigDecimal for the cast and the format to
		// work.
		BigDecimal sTotal = (BigDecimal)totals.get(12);
		
		DebugPrint.println(formatAmount.format(sTotal));
		total_params.addParam("Total Quantity : ", 
			formatAmount.format(sTotal));
		total_params.addBlankLine(1);
		params.addElement(total_params);	
		}
	
	private int[] getSharePrintCols() {
	
		PrintDialog printDialog;
		
		//  get selected print columns
		Column[] sPrintCols = sharePane.getColumns();
	
		// do the same for the currency transactions
		Column[] cPrintCols = currencyPane.getColumns();					
		
		printDialog = new PrintDialog();
		// Returns the column indexes chosen in the dialog for the share pane.
		return printDialog.showPrintDialog(sPrintCols);
	
		}

	private int[] getCurrencyPrintCols() {
	
	PrintDialog printDialog;
	
	//  get selected print columns
	Column[] cPrintCols = currencyPane.getColumns();					
	cPrintCols  = currencyPane.getColumns();
	

	printDialog = new PrintDialog();
	// Returns the column indexes chosen in the dialog for the currency pane.
	return printDialog.showPrintDialog(cPrintCols);

	}	
	
	}
