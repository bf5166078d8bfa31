/*
 * Holds the currency-transaction model for ADRModel's form and grid screens. It supplies the entry
 * form, the grid, ASCII, ID-keyed and print column layouts, and converts rows between form values
 * and grid vectors. Most methods branch on getAction(), so the column count and the row layout
 * change together and must stay in step. translateIntoGridData writes values in the order
 * getColumns defines, and translateIntoPanelData reverses the currency-code and currency-party
 * conversions for the form.
 */
package za.co.quabero.cc.ccommodel;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CCBicAdr;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.CurrencyCode;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.BooleanCellRenderer;
import za.co.quabero.common.util.JGrid.ColorRenderer;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.JGrid.NumberRenderer;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;

public class CurrencyModel extends ADRModel {
	public CurrencyModel(String aModel) {
		super(aModel);
	}

	/**
	 * Builds the entry form as a map keyed by field constant. Every field except currency code
	 * receives isEdited, which is true only for Add or Update; currency code gets a fixed false in
	 * that slot. The integer before the final true runs 1 to 7 across the fields.
	 */
	public HashMap getAddComponents() {
		HashMap cmps = new HashMap();
		boolean isEdited = false;
		if(getAction().equals("Add") || getAction().equals("Update"))
			isEdited = true;
				
		cmps.put(CURRENCY_CODE, new CCComponent("Currency Code", 100, CURRENCY_CODE, new Vector(), -1, false, 180, 0, new SBTextField(true), 1, true));	
		cmps.put(SETTLEMENT_DATE, new CCComponent("Settlement Date", 130, SETTLEMENT_DATE, new Vector(), 0, isEdited, 130, 0, new VerifyDateField(), 2, true));
		VerifyCurrencyField vfCCurrency = new VerifyCurrencyField();
		vfCCurrency.setText("");
		cmps.put(LOCAL_AMOUNT, new CCComponent("Local Amount", 100, LOCAL_AMOUNT, new Vector(), 0, isEdited, 130, 0,vfCCurrency, 3, true));
		cmps.put(CURRENCY_PARTY, new CCComponent("Currency Party (Local Bank)", 160, CURRENCY_PARTY, new Vector(), 0, isEdited, 450, 0, new CCBicAdr(4,35), 4, true));
		VerifyCurrencyField vfEx = new VerifyCurrencyField();
		// Six decimal places match the scale of 6 given to the RATE grid column in
		// getAsciiColumns.
		vfEx.setDecimalPoints(6);
		vfEx.setText("");
		cmps.put(RATE, new CCComponent("Rate", 100, RATE, new Vector(), 0, isEdited, 100, 0, vfEx, 5, true));	
		cmps.put(TRADE_DATE, new CCComponent("Trade Date", 100, TRADE_DATE, new Vector(), 0, isEdited, 130, 0, new VerifyDateField(), 6, true));
		VerifyCurrencyField vfFCurrency = new VerifyCurrencyField();
		vfFCurrency.setText("");
		cmps.put(FOREIGN_AMOUNT, new CCComponent("Foreign Amount", 100, FOREIGN_AMOUNT, new Vector(), 0, isEdited, 130, 0, vfFCurrency, 7, true));
		return cmps;
	}


	/**
	 * Produces one grid row whose elements line up one-to-one with getColumns(). The first three
	 * values fill the Marked, operator and user columns, so the loop resumes at index 3. Marked is
	 * true only under Update, and under Update the status column takes getStatus() instead of the
	 * status argument.
	 */
	public Vector translateIntoGridData(HashMap values, TransactionStatus status) {	
		Column[] cols = getColumns();
		
		Vector v = new Vector(cols.length); 
		int col = 0;

		if(getAction().equals("Update"))
			v.addElement(new Boolean(true));
		else
			v.addElement(new Boolean(false));

		col++;
		v.addElement(SBUtils.formatString(SBUser.getOperID(), 0, 5));
		col++;
		v.addElement(SBUtils.formatString(SBUser.getUser(), 0, 5));
		col++;

		for(int i=col; i< cols.length; i++) {
			// Branch order matters. Any column whose name begins with the CURRENCY_PARTY name goes
			// to setBICValues, and the data-type test reaches only columns no name test matched.
			// Data type 6 columns (local amount, foreign amount, rate) are parsed from the form
			// string into BigDecimal, which throws if the text is null or not numeric.
			if(cols[i].getName().equals(STATUS)) {
				if(getAction().equals("Update"))
					v.addElement(getStatus());
				else
					v.addElement(status.toString());
			}
			else if(cols[i].getName().startsWith(CURRENCY_PARTY))
				setBICValues(v, cols[i].getName(), CURRENCY_PARTY, (Vector)values.get(CURRENCY_PARTY));
			else if(cols[i].getName().startsWith(SEQ_NUMBER))
				v.addElement(getSequenceNo());
			else if(cols[i].getName().startsWith(CURRENCY_CODE)) {
				// The form holds the currency description; the grid stores the code. If the lookup
				// throws, the form value is kept in this column so the row stays aligned.
				String curCode = (String)values.get(CURRENCY_CODE);
				try{
					v.addElement(CurrencyCode.fromDescription(curCode).toString());}
				catch(Exception e){
					e.printStackTrace();
					v.addElement(curCode);
					}
			}
			else if(cols[i].getDataType() == 6)
				v.addElement(new BigDecimal((String)values.get(cols[i].getName())));
			else
				v.addElement(values.get(cols[i].getName()));
		}
		return v;
	}


	/**
	 * Returns a changed copy of a grid row for the form, so setElementAt never touches the
	 * caller's vector. The currency party cell is replaced by translateCParty's result, and the
	 * currency code cell by its description. Each step is skipped when getColumnIndex returns -1.
	 */
	public Vector translateIntoPanelData(Vector v) {
		Vector vec = (Vector)v.clone();
		int colIndex = getColumnIndex(CURRENCY_PARTY);
		if(colIndex != -1)
			vec.setElementAt(translateCParty((String)vec.elementAt(colIndex)), colIndex);
		
		colIndex = getColumnIndex(CURRENCY_CODE);
		// If the cast or CurrencyCode.fromString throws, the exception is swallowed and the cell
		// keeps the raw code.
		try{
			if(colIndex != -1){
				DebugPrint.println("translateIntoPanelData - " + (String)vec.elementAt(colIndex));
				CurrencyCode currCode = CurrencyCode.fromString((String)vec.elementAt(colIndex));
				String curDesc = currCode.getDescription();
				DebugPrint.println("translateIntoPanelData - " + curDesc);
				vec.setElementAt(curDesc, colIndex);
			}
		}catch(Exception e){}
		return vec;
	}

	
	/**
	 * Ten slots exactly fit the ten columns getAsciiColumns writes from index 0.
	 */
	public Column[] getAsciiColumns() {
		Column[] cols = new Column[10];
		getAsciiColumns(cols,  0);
		return cols;
	}

	/**
	 * Writes ten consecutive columns into cols starting at index i, so the array needs at least i
	 * + 10 slots. getColumns starts it at 3 and getColumnsWithID at 1, so this order fixes the
	 * business-column order of every layout.
	 */
	public void getAsciiColumns(Column cols[], int i) {
		cols[i] = new Column(CURRENCY_CODE);
		cols[i].setDataType(0);
		cols[i].setWidth(70);
		cols[i].setColLen(5);
		cols[i].setCaption("Currency\n Code");
		
		i++;
		cols[i] = new Column(LOCAL_AMOUNT);
		cols[i].setDataType(6);
		cols[i].setWidth(100);
		cols[i].setColLen(10);
		cols[i].setCaption("Local Amount");
		
		i++;
		cols[i] = new Column(FOREIGN_AMOUNT);
		cols[i].setDataType(6);
		cols[i].setWidth(100);
		cols[i].setColLen(10);
		cols[i].setCaption("Foreign\nAmount");
				
		i++;
		cols[i] = new Column(RATE);
		cols[i].setRenderer(new NumberRenderer(6,6));
		cols[i].setDataType(6);
		cols[i].setScale(6);
		cols[i].setWidth(100);
		cols[i].setColLen(16);
		cols[i].setCaption("Rate");
				
		i++;
		// Both date columns render with the pattern yyyyMMdd.
		cols[i] = new Column(TRADE_DATE);
		cols[i].setDataType(8);
		cols[i].setRenderer(new DateRenderer("yyyyMMdd"));
		cols[i].setCellEditor(new DateCellEditor(8, 0));
		cols[i].setWidth(100);
		cols[i].setColLen(5);
		cols[i].setCaption("Trade Date");
		
		i++;
		cols[i] = new Column(SETTLEMENT_DATE);
		cols[i].setDataType(8);
		cols[i].setRenderer(new DateRenderer("yyyyMMdd"));
		cols[i].setCellEditor(new DateCellEditor(8, 0));
		cols[i].setWidth(100);
		cols[i].setColLen(5);
		cols[i].setCaption("Settlement\n  Date");
		cols[i].setTooltip("Currency Settlement Date");
		
		i++;
		cols[i] = new Column(CURRENCY_PARTY);
		cols[i].setDataType(0);
		cols[i].setWidth(100);
		cols[i].setColLen(12);
		cols[i].setCaption("Currency Party");
		
		i++;
		cols[i] = new Column(CURRENCY_PARTY_CODE);
		cols[i].setDataType(0);
		cols[i].setWidth(100);
		cols[i].setColLen(3);
		cols[i].setCaption("Local Code");
		
		i++;
		cols[i] = new Column(CURRENCY_PARTY_DESCRIPTION);
		cols[i].setDataType(0);
		cols[i].setWidth(100);
		cols[i].setColLen(8);
		cols[i].setCaption("Description");
		
		
		i++;
		cols[i] = new Column(STATUS);
		cols[i].setDataType(0);
		cols[i].setWidth(100);
		cols[i].setColLen(2);
		cols[i].setCaption("Transaction\n  Status");
	}

	/**
	 * Prepends a KEY_NUMBER column to the columns from getColumns. For Add or Ascii Import the
	 * array has 14 slots and takes all 13 columns getColumns returns. For Status, Modify or Update
	 * it has 15 and takes all 14, including the sequence number.
	 */
	public Column[] getPrintColumns() {
		DebugPrint.println("In Currency Model: getPrintColumns");
		Column[] ret = null;
		int colLen = 15;
		if(getAction().equals("Add") || getAction().equals("Ascii Import"))
			colLen = colLen - 1;

		ret  = new Column[colLen];
		Column[] pcol = getColumns();
		ret[0] = new Column("KEY_NUMBER");
		ret[0].setDataType(0);
		ret[0].setColLen(3);
		ret[0].setWidth(30);
		ret[0].setCaption("Key no");
		System.arraycopy(pcol, 0, ret, 1, colLen-1);
		DebugPrint.println("In Currency Model: before return");
		return ret;
	}


	/**
	 * Lays out three hidden leading columns (Marked, operator id, user id) and then the ten
	 * business columns. For Status, Modify or Update it adds a fourteenth hidden sequence-number
	 * column. The Marked column is shown only under Status.
	 */
	public Column[] getColumns() {
		Column[] cols = null;
		int no = 0;
		int colLen = 13;
		
		if(getAction().equals("Status") || getAction().equals("Modify") || getAction().equals("Update")) {
			colLen +=1 ;
			cols = new Column[colLen];
		}
		else
			cols = new Column[colLen];
			
		cols[no] = new Column("Marked");
		cols[no].setDataType(7);
		cols[no].setRenderer(new BooleanCellRenderer());
		cols[no].setWidth(50);
		cols[no].setColLen(3);
		cols[no].setCaption("Marked");
		cols[no].setHidden(true);
		cols[no].setReadOnly(false);
		
		if(getAction().equals("Status"))
			cols[no].setHidden(false);
		no++;
		
		cols[no] = new Column(OPERATOR_ID);
		cols[no].setDataType(0);
		cols[no].setRenderer(new ColorRenderer());		
		cols[no].setWidth(100);
		cols[no].setColLen(3);
		cols[no].setCaption("Operator Id");
		cols[no].setHidden(true);
		no++;
		
		cols[no] = new Column(USER_ID);
		cols[no].setDataType(0);
		cols[no].setRenderer(new ColorRenderer());
		cols[no].setWidth(100);
		cols[no].setColLen(3);
		cols[no].setCaption("User Id");
		cols[no].setHidden(true);
		no++;
		
		getAsciiColumns(cols, no);

		if(getAction().equals("Status") || getAction().equals("Modify") ||  getAction().equals("Update")) {
			// colLen - 1 is index 13 here, the slot right after the ten columns written from index
			// 3.
			cols[colLen-1] = new Column(SEQ_NUMBER);
			cols[colLen-1].setDataType(0);
			cols[colLen-1].setRenderer(new ColorRenderer());
			cols[colLen-1].setColLen(8);
			cols[colLen-1].setWidth(30);
			cols[colLen-1].setCaption("Sequence no");
			cols[colLen-1].setHidden(true);
		}
		
		return cols;	
	}


	// Number of fix rows
	public int getMaxNoRows() {
		return 4;
	}


	/**
	 * Eleven slots hold a hidden ID column at index 0 followed by the ten business columns at
	 * indexes 1 to 10.
	 */
	public Column[] getColumnsWithID() {
		Column cols[] = new Column[11];
		int no = 0;
		cols[no] = new Column("ID");
		cols[no].setDataType(2);
		cols[no].setWidth(50);
		cols[no].setColLen(3);
		cols[no].setCaption("ID");
		cols[no].setHidden(true);
		no++;
		getAsciiColumns(cols, no);
		return cols;
	}

/**
 * Sends a title section and a grid section to a new PrintFrame and shows it. The grid prints the
 * columns chosen by getPrintCols rather than the full layout, and the method returns true on every
 * path.
 */
public boolean print(JTablePane aTab
            )
     {
          boolean rc = true;
          DebugPrint.println("Alex: calling print in Orphan Currency");
          PParams pp = new PParams();
          SBPrintParams sbpp0 = new SBPrintParams();
          sbpp0.setOrientation(0);
          sbpp0.setFontSize(11);
          sbpp0.setTITLE(getTitle());
          pp.addElement(sbpp0);
          
          int len = getColumns().length;
          int pcol[] = new int[len];
          int i = 0;
          if(len == 8)
          	i++;
          while(i < len)
          {
              pcol[i] = i++;
          }

          SBPrintParams sbpp4 = new SBPrintParams();
          GridInfo gi = new GridInfo(aTab);
          gi.printColumns(getPrintCols());
         
          sbpp4.addGRID(gi);
          pp.addElement(sbpp4);
          new PrintFrame(pp).setVisible(true);
          
          return rc;
    }

	
	/**
	 * Supplies the printed title used by print().
	 */
	public String getTitle() {
		return "Currency Transactions";
	}

	
}
