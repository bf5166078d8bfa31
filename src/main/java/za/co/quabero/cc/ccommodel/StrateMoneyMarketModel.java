/*
 * Adapts the inherited bond/equity model to an electronic money market screen. getColumns reshapes
 * the inherited grid columns by dropping fee, tax and place-of-trade columns, reusing index 5 for
 * buy/sell and appending money-market columns. That column order is shared by getAsciiColumns,
 * translateIntoGridData and importAscii. Form values are turned into grid rows and back, CSV files
 * are imported only when every row passes validation, and status-screen values become query
 * criteria. The current action string chooses the message id and the first grid value, and the
 * instrument code stored by populateStatus is sent by getSBParams as JSEC.
 */
package za.co.quabero.cc.ccommodel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.DatabaseTime;
import za.co.quabero.cc.common.EMMTransactionType;
import za.co.quabero.cc.common.ElectronicMoneyMarketAsciiValRules;
import za.co.quabero.cc.common.ElectronicMoneyMarketPanel;
import za.co.quabero.cc.common.InstructionType;
import za.co.quabero.cc.common.InvalidDataException;
import za.co.quabero.cc.common.PlaceOfSettlement;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.cc.common.TransactionType;
import za.co.quabero.common.util.AsciiValidationDialog;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.COMMONUTIL;
import za.co.quabero.common.util.CSVReader;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.ColorRenderer;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.NumberRenderer;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyDateField;

public class StrateMoneyMarketModel extends EquityBondModel {

	public StrateMoneyMarketModel(String productType) {
		super(productType);
	}
	
	/**
	 * Every parameter object built by the superclass gets the current JSE code under JSEC, so each
	 * request carries it.
	 */
	public Vector getSBParams()	{
		Vector p = super.getSBParams();		
		for (Iterator iter = p.iterator(); iter.hasNext();) {
			SBParams sp = (SBParams) iter.next();
			sp.addParam("JSEC", this.getJseCode());
		}
		return p;
	}

	public Column[] getAsciiColumns() {
		
		DebugPrint.println("geting columns");
		// These are indices into getColumns(): 0 to 2 are the update flag, operator id and user,
		// and 4 is left out, which is why importAscii prepends three values and inserts an empty
		// string at index 4. There are 32 entries: 3, then 5 through 35.
		int columns[] = {3,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35};
		int nCols = columns.length;
		Column colN[] = new Column[nCols];
		// colNames has one fewer slot than the selected columns. The last caption's write falls
		// outside it and the exception is caught, so only the first 31 captions reach the CSV
		// validation rules.
		this.colNames = new String[nCols-1];
		Column cols[] = (Column[]) getColumns().clone();
		for(int i=0; i<nCols; i++) {
			colN[i] = cols[columns[i]];
			try {
				colNames[i] = colN[i].getCaption();
			}
			catch (ArrayIndexOutOfBoundsException obe) {}
		}
		DebugPrint.println(colN[1].getName());
		return colN;
	}
	
	/**
	 * Builds a hidden, read-only placeholder column with an empty name and the caption "Empty".
	 */
	protected Column createEmptyColumn() {
		Column ec = new Column(""); 
		ec.setHidden(true);
		ec.setWidth(50);
		ec.setColLen(3);
		ec.setCaption("Empty");
		ec.setReadOnly(true);
		return ec; 
	}
	
	/**
	 * The add screen holds a single component, an ElectronicMoneyMarketPanel stored under
	 * ELECTRONIC_MONEY_MARKETS.
	 */
	public HashMap getAddComponents()	{
		HashMap hm = new HashMap();		

		hm.put(ELECTRONIC_MONEY_MARKETS, new CCComponent(null, 0,
						ELECTRONIC_MONEY_MARKETS, new Vector(), 0, true, 630, 0, new ElectronicMoneyMarketPanel(), 1, true));

		return hm;
	}
	

	public Column[] getColumns() {

		Column[] cols = super.getColumns();
		
		// The size assumes all 11 excluded names occur exactly once in the inherited columns. With
		// N inherited columns, N-11 are kept and 9 are appended below, giving N-2. If fewer names
		// match, the appends run past the end of the array.
		Column visibleColumn[] = new Column[cols.length-2]; 
		int n=0;
			
		for (int i=0; i<cols.length; i++) {

			String name = cols[i].getName();			

			if (!name.equals(PLACE_OF_TRADE)
					&& !(name.equals(UST_PAYABLE))
					&& !name.equals(EXCUM_IND)	
					&& !name.equals(BROKER_COMMISION)
					&& !name.equals(SEC_TAX)
					&& !name.equals(VAT_AMT)
					&& !name.equals(STRATE_FEE)
					&& !name.equals(INSIDER_LEVEY)
					&& !name.equals(BESA_CHARGE)
					&& !name.equals(ISIN_CODE)
					&& !name.equals(EB_TRANSACTION_TYPE)) {

				// The instrument code column stays in the array, so later indices do not shift,
				// but it is not shown.
				if (cols[i].getName().equals(INSTRUMENT_CODE))
					cols[i].setHidden(true);
				visibleColumn[n++] = cols[i];
			}
		}

		// column 5 becomes the buy/sell indicator
		visibleColumn[5] = new Column(BUY_OR_SELL);
		// Whatever kept column sat at index 5 is overwritten, not shifted, so the count of kept
		// columns is unchanged.
		visibleColumn[5].setDataType(0);
		visibleColumn[5].setRenderer(new ColorRenderer());
		visibleColumn[5].setWidth(80);
		visibleColumn[5].setColLen(3);
		visibleColumn[5].setCaption("Buy Sell\nIndicator");
		visibleColumn[5].setTooltip("Buy Sell Indicator");	
		
		// Appended columns start at n, the first slot after the kept columns.
		visibleColumn[n] = new Column(EMM_TRANSACTION_TYPE);
		visibleColumn[n].setDataType(0);
		visibleColumn[n].setRenderer(new ColorRenderer());
		visibleColumn[n].setWidth(100);
		visibleColumn[n].setColLen(12);
		visibleColumn[n].setCaption("Transaction\n Type");
		n++;
		
		visibleColumn[n] = new Column(ISIN_NO);
		visibleColumn[n].setDataType(0);
		visibleColumn[n].setRenderer(new ColorRenderer());
		visibleColumn[n].setWidth(100);
		visibleColumn[n].setColLen(12);
		visibleColumn[n].setCaption("ISIN No");
		n++;
		
		visibleColumn[n] = new Column(INSTRUMENT_TYPE);
		visibleColumn[n].setDataType(0);
		visibleColumn[n].setRenderer(new ColorRenderer());
		visibleColumn[n].setWidth(100);
		visibleColumn[n].setColLen(12);
		visibleColumn[n].setCaption("Instrument\n Type");
		n++;

		visibleColumn[n] = new Column(MATURITY_DATE);
		// Data type 8 pairs with a yyyyMMdd renderer and date editor, so values for this column
		// are expected as eight-character date strings.
		visibleColumn[n].setDataType(8);
		visibleColumn[n].setRenderer(new DateRenderer("yyyyMMdd"));
		visibleColumn[n].setCellEditor(new DateCellEditor(8, 0));
		visibleColumn[n].setWidth(100);
		visibleColumn[n].setColLen(8);
		visibleColumn[n].setCaption("Maturity  \n  Date");

		visibleColumn[n].setTooltip("Maturity Date");
		n++;

		visibleColumn[n] = new Column(MATURITY_AMOUNT);
		// Data type 6 marks a numeric column. translateIntoGridData turns its string form value
		// into a BigDecimal.
		visibleColumn[n].setDataType(6);
		visibleColumn[n].setRenderer(new NumberRenderer(6, 6));
		visibleColumn[n].setWidth(100);
		visibleColumn[n].setColLen(8);
		visibleColumn[n].setCaption("Maturity  \n  Amount");

		visibleColumn[n].setTooltip("Maturity Amount");
		n++;

		visibleColumn[n] = new Column(ISSUE_RATE);
		visibleColumn[n].setRenderer(new NumberRenderer(6, 6));
		visibleColumn[n].setDataType(6);
		visibleColumn[n].setScale(6);
		visibleColumn[n].setWidth(100);
		visibleColumn[n].setColLen(8);
		visibleColumn[n].setCaption("Issue Rate");
		n++;
		
		visibleColumn[n] = new Column(ISSUE_DATE);
		visibleColumn[n].setDataType(8);
		visibleColumn[n].setRenderer(new DateRenderer("yyyyMMdd"));
		visibleColumn[n].setCellEditor(new DateCellEditor(8, 0));
		visibleColumn[n].setWidth(100);
		visibleColumn[n].setColLen(5);
		visibleColumn[n].setCaption("Issue Date");

		n++;
		visibleColumn[n] = new Column(ADDITIONAL_INFORMATION);
		visibleColumn[n].setDataType(0);
		visibleColumn[n].setRenderer(new ColorRenderer());
		visibleColumn[n].setWidth(100);
		visibleColumn[n].setColLen(25);
		visibleColumn[n].setCaption("Additional\nInformation");
		n++;
		
		// n is not incremented after this column, because it fills the final slot, index length-1.
		visibleColumn[n] = new Column(INSTRUCTION_TYPE);
		visibleColumn[n].setDataType(0);
		visibleColumn[n].setRenderer(new ColorRenderer());
		visibleColumn[n].setWidth(100);
		visibleColumn[n].setColLen(16);
		visibleColumn[n].setCaption("Instruction\n Type");

		return visibleColumn;

	}

	public String getModelName() {
		return "Electronic Money Market";
	}
	
	public String getTitle() {
		return "Electronic Money Market";
	}
	

	/**
	 * Reverses the encoding done by translateIntoGridData: the EMM transaction type code and the
	 * instruction type value are replaced by their descriptions. If a lookup fails, the stack
	 * trace is printed and the stored value is left as it was.
	 */
	public Vector translateIntoPanelData(Vector validRecord) {

		Vector<String> columns = super
				.translateIntoPanelData(validRecord);

		// getColumnIndex returns -1 when the column is absent, and that conversion is then
		// skipped.
		int index = getColumnIndex(EMM_TRANSACTION_TYPE);

		if (index != -1) {
			try {
				columns.setElementAt(EMMTransactionType.fromCode((String)columns.elementAt(index)).getDescription(), index);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		index = getColumnIndex(INSTRUCTION_TYPE);

		if (index != -1) {
			try {
				columns.setElementAt(InstructionType.getDesc((String)columns.elementAt(index)), index);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return columns;

	}

	

	public String getMessageId() {
		

		// getAction() must be non-null here. Add and ASCII import share one message id, Status and
		// Modify share another, and any other action yields null.
		if (this.getAction().equals("Add") || this.getAction().equals("Ascii Import"))
			return new String("CCEMMarkets");	
		else if (this.getAction().equals("Status") || this.getAction().equals("Modify"))
			return new String("CCEMMarketStatus");		
		else if (this.getAction().equals("Update"))
			return new String("CCEMMarketUpdate");

		return null;
	}
	
	/**
	 * Builds one grid row whose positions follow getColumns(). The update flag, operator id and
	 * user fill positions 0 to 2, and the loop starts at 3 to fill the rest.
	 */
	public Vector translateIntoGridData(HashMap hmData, TransactionStatus status) {
		
		System.out.println("hmData => " + hmData);

		Column[] columns = getColumns();

		Vector gridData = new Vector(columns.length);
		int counter = 0;
		
		if (getAction().equals("Update"))
			gridData.addElement(new Boolean(true));
		else 
			gridData.addElement(new Boolean(false));
		
		counter++;
		
		gridData.addElement(SBUtils.formatString(SBUser.getOperID(), 0, 5));
		counter++;
		gridData.addElement(SBUtils.formatString(SBUser.getUser(), 0, 5));
		counter++;
		
		for (int i = counter; i < columns.length; i++) {
			
			// When a new ISIN issue is requested, only buy/sell is converted and the delivering
			// agent, seller and buyer columns are blanked. Status and sequence number are then
			// copied from the form rather than computed, and missing values become "".
			if ("Yes".equals(((String)hmData.get(NEW_ISIN_REQUEST_ISSUE )))) {
				if (columns[i].getName().startsWith(BUY_OR_SELL)) {
					String type = (String) hmData.get(BUY_OR_SELL);
					try {
						gridData.addElement(TransactionType.fromDescription(type).toString());
					} catch (Exception e) {
						e.printStackTrace();
						gridData.addElement("");
					}
				} 
				else if (columns[i].getName().startsWith(DELIVERING_AGENT)
						|| columns[i].getName().startsWith(SELLER)
						|| columns[i].getName().startsWith(BUYER)) {
					gridData.addElement("");
				}
				else {
					// new BigDecimal throws NumberFormatException for non-numeric text, and that
					// exception is not caught here.
					if ( (columns[i].getDataType() == 6) && (hmData.get(columns[i].getName()) != null)) {
						gridData.addElement(new BigDecimal((String)hmData.get(columns[i].getName())));
					} else {
						Object value = hmData.get(columns[i].getName());
						gridData.addElement(value == null ? "" : value);
					}
				}

			} else if (columns[i].getName().equals(STATUS)) {
				// An update keeps the model's current status, while other actions use the status
				// passed in.
				if (this.getAction().equals("Update"))
					gridData.addElement(getStatus());
				else 
					gridData.addElement(status.toString());
			} 
			else if (columns[i].getName().startsWith(DELIVERING_AGENT)) {
				setBICValues(gridData, columns[i].getName(), DELIVERING_AGENT, (Vector) hmData.get(DELIVERING_AGENT));
			}
			else if (columns[i].getName().startsWith(BUYER)
					&& !columns[i].getName().equals(BUYER_ACCOUNT)) {
				setBICValues(gridData, columns[i].getName(), BUYER, (Vector) hmData.get(BUYER));
			}
			else if (columns[i].getName().startsWith(SELLER)
					&& !columns[i].getName().equals(SELLER_ACCOUNT)) {
				setBICValues(gridData, columns[i].getName(), SELLER, (Vector) hmData.get(SELLER));
			} 
			else if (columns[i].getName().startsWith(BUY_OR_SELL)) {
				String type = (String) hmData.get(BUY_OR_SELL);
				try {
					gridData.addElement(TransactionType.fromDescription(type).toString());
				} catch (Exception e) {
					e.printStackTrace();
					gridData.addElement("");
				}
			} 
			else if (columns[i].getName().startsWith(PLACE_OF_SETTLEMENT)) {
				String pos = (String) hmData.get(PLACE_OF_SETTLEMENT);
				try {
					gridData.addElement(PlaceOfSettlement.fromDescription(pos).toString());
				} catch (Exception e) {
					e.printStackTrace();
					gridData.addElement("");
				}
			} 
			else if (columns[i].getName().startsWith(SEQ_NUMBER)) {
				gridData.addElement(getSequenceNo());
			} 
			else if (columns[i].getName().equals(ISIN_CODE)) {
				if (( (String)hmData.get(INSTRUMENT_TYPE)) != null && ( (String)hmData.get(INSTRUMENT_TYPE)).trim().equals(this.getJseCode()))
					gridData.addElement(getIsinCode());
				else
					gridData.addElement("");
			} 
			else if (columns[i].getName().startsWith(INSTRUCTION_TYPE)) {
				// Stores InstructionType.getText of the form's description; translateIntoPanelData
				// turns it back with getDesc.
				gridData.addElement(InstructionType.getText((String)hmData.get(INSTRUCTION_TYPE)));
			}  
			else if (columns[i].getName().startsWith(EMM_TRANSACTION_TYPE)) {
				String emmTransDesp = (String) hmData.get(EMM_TRANSACTION_TYPE);
				try {
					// The form holds the description and the grid holds the code, the reverse of
					// the fromCode lookup in translateIntoPanelData.
					gridData.addElement(EMMTransactionType.fromDescription(emmTransDesp).getCode());
				} catch (InvalidDataException e) {
					e.printStackTrace();
					gridData.addElement("");
				}
			} 
			
			else {
				if ( (columns[i].getDataType() == 6) && (hmData.get(columns[i].getName()) != null)) {
					gridData.addElement(new BigDecimal((String)hmData.get(columns[i].getName())));
				} else {
					// Unlike the new-ISIN branch, a missing value is added as null here, not "".
					gridData.addElement(hmData.get(columns[i].getName()));
				}
			}
		}
		return gridData;
	}
		
	public Vector importAscii() {

		boolean valid = true;
		Vector fVector = null;

		// Read file in & validate
		CSVReader validator = new CSVReader();

		// A cancelled file choice returns null with nothing imported.
		if (validator.isCanceled()) {
			fVector = null;
		} else {
			// This call also fills colNames, which the validation rules below need, so it must
			// come before the loop.
			validator.setColumns(this.getAsciiColumns());
			fVector = (Vector)validator.getData().clone();
			ArrayList alFile = validator.getArrayList();
			
			String date = DatabaseTime.getDBDate()+"";
			// Only the first eight characters of the database date are passed to the validation
			// rules.
			date = date.substring(0, 8);
			ElectronicMoneyMarketAsciiValRules vr = new ElectronicMoneyMarketAsciiValRules(date.trim());
			Vector tempVector = null;
			String[] cRow = null;

			valid = true;
			AsciiValidationDialog valDialog = new AsciiValidationDialog();
			valDialog.setFileName(validator.getFileName());

			// Every raw row is checked before any is used, and errors are collected with 1-based
			// line numbers so all problems are reported at once.
			for (int i = 0; i < alFile.size(); i++) {

				tempVector = (Vector) alFile.get(i);
				cRow = new String[tempVector.size()];
				tempVector.copyInto(cRow);
				if (!vr.validate(cRow, this.colNames)) {
					valid = false;
					valDialog.getTextArea().append("Line " + (i + 1)
							+ " - " + vr.getErrorMsg() + "\n");
				}
			}

			if (valid) {

				Vector dataVector = null;
				// After the three inserts at 0, a row [a, b, …] becomes [false, operId, user, a,
				// "", b, …, AA]. This matches the first three grid values and fills the skipped
				// column 4.
				for (int i = 0; i < fVector.size(); i++) {
					dataVector = (Vector) fVector.elementAt(i);
					dataVector.insertElementAt(SBUtils.formatString(SBUser.getUser(), 0, 5), 0);
					dataVector.insertElementAt(SBUtils.formatString(SBUser.getOperID(), 0, 5), 0);
					dataVector.insertElementAt(new Boolean(false), 0);
					dataVector.insertElementAt("", 4);
					dataVector.addElement(new String(TransactionStatus.AA.toString())); // adding Status
				}

			} else {

				// One invalid line rejects the whole file, and null is returned.
				valDialog.setVisible(true);
				fVector = null;
				COMMONUTIL.displayInfoMessage("Please correct the data in the file and then <br> try again.");
			}
		}
		return fVector;
	}
	
	
	/**
	 * Return HashMap of CCComponent(s)
	 */
	public HashMap getStatusComponents() {
		
		HashMap hm = new HashMap();
				
		hm.put(ACCOUNT_NUMBER, new CCComponent("Account Number", 130,
				ACCOUNT_NUMBER, new Vector(), 0, true, 130, 0,
				new CCAccountNo(), 1, true));

		Vector details = new Vector(2);
		details.clear();
		// The buy-or-sell criterion offers Sell, Buy and All descriptions, which populateStatus
		// maps back with TransactionType.fromDescription.
		details.add(TransactionType.SELL.getDescription());
		details.add(TransactionType.BUY.getDescription());
		details.add(TransactionType.ALL.getDescription());
		
		hm.put(TRANSACTION_TYPE, new CCComponent("Buy or Sell", 130, TRANSACTION_TYPE,
				details, 2,
				true, 110, 0, new JSBComboBox(), 2, true));
    	
    	hm.put(EMM_DATE, new CCComponent("Date From", 130, EMM_DATE,
				new Vector(), 2, true, 100, 0, new VerifyDateField(), 3, true));   	    	
		
		hm.put(INSTRUMENT_CODE, new CCComponent("Instrument Code", 100, INSTRUMENT_CODE,
				new Vector(), 0, true, 80, 0, new SBTextField(true), 4, false));				


		details.clear();
		getStatusVector(details);
		
		hm.put(STATUS, new CCComponent("Status", 80, STATUS,
				details, 0,
				true, 200, 0, new JSBComboBox(), 5, true));


		hm.put(DATE_TO,new CCComponent("Date To",
				80, DATE_TO, new Vector(), 0, true, 100,
				0, new VerifyDateField(), 6, false));


		return hm;
	}
		
	/**
	 * Set the status query criteria from the values in hm
	 */      
	protected void populateStatus(HashMap hm) {
		
		// An absent account number clears the criterion to null.
		this.setAccountNumber(hm.containsKey(ACCOUNT_NUMBER) ? ((String) hm.get(ACCOUNT_NUMBER)) : null);
				
		try {
			// A missing status means ALL. If the description is unknown, the exception is
			// swallowed and the previous status stays.
			this.setTransactionStatus(hm.containsKey(STATUS) ? TransactionStatus.fromDescription((String) hm.get(STATUS)) : TransactionStatus.ALL);
		}
		catch (Exception e) {
		}

		// A four-digit suffix is appended: 0000 for the lower bound here and 2359 for the upper
		// bound below. A missing start date leaves the lower bound null.
		this.setDateFrom(hm.containsKey(EMM_DATE) ? ((String) hm.get(EMM_DATE))+"0000" : null);
		
		// A missing or blank end date falls back to the far-future date, so the range has no
		// practical upper limit.
		if (hm.containsKey(DATE_TO)) {
			String dateTo = ((String) hm.get(DATE_TO));
			if (dateTo != null && dateTo.trim().length() > 0)
				this.setDateTo(dateTo+"2359");
			else
				this.setDateTo(CComUtils.getFarFutureDate()+"2359");
		}
		else {
			this.setDateTo(CComUtils.getFarFutureDate()+"2359");
		}
		
		try {
			// A missing buy-or-sell value defaults to ALL, and an unknown description is ignored
			// and keeps the previous type.
			this.setTransactionType(hm.containsKey(TRANSACTION_TYPE) ? TransactionType.fromDescription((String) hm.get(TRANSACTION_TYPE)) : TransactionType.ALL);
		}
		catch (Exception e) {
		}
		
    	// The instrument code is stored as the JSE code, which getSBParams then sends as JSEC.
    	this.setJseCode(hm.containsKey(INSTRUMENT_CODE) ? ((String) hm.get(INSTRUMENT_CODE)) : null);    	
	}	

}
