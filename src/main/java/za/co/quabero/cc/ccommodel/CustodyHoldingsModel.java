/*
 * Drives the custody holdings enquiry. populate reads the account number, instrument code and date
 * selection from the form. The current or end-of-month choice then decides the message id, whether
 * a date is sent, and the title. print adds a total quantity line under the grid. The choice is
 * kept in a static field, so every instance shares it and the last setCurrent call wins.
 */
package za.co.quabero.cc.ccommodel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.DateSelection;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.JGrid.NumberRenderer;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;

public class CustodyHoldingsModel extends ClientInformationModel {
	/**
	 * Static, so a setCurrent on one instance changes getTitle, getMessageId and getDateTo for all
	 * others.
	 */
	private static boolean current;
	/**
	 * Formats the printed total with grouping and two decimals; 1234567.891 prints as
	 * 1,234,567.89.
	 */
	private DecimalFormat formatAmount = new DecimalFormat("###,###,###,##0.00");
	
	public String getModelName() {
		return "Holdings Enquiry";
	}

	public String getMoneyMarketInd() {
		return "H";
	}

	public void setCurrent(boolean b) {
		DebugPrint.println("Setting Current to " + b);
		current = b;
	}

	public boolean getCurrent() {
		return current;
	}

	public void clear() {
		super.clear();
	}

	/**
	 * Returns a value only for an end-of-month enquiry with an eight-character date, and that
	 * value is its first six characters. In current mode, or when the date is null or another
	 * length, it returns null.
	 */
	public String getDateTo() {
		String ret = super.getDateTo();
		if(!getCurrent() && (ret != null) && (ret.length() == 8))
			return ret.substring(0, 6);
		return null;
	}

	public String getMessageId() {
		if(getCurrent())
			return new String("CCHoldings");
		return new String("EOMHoldings");
	}

	/**
	 * Puts the message id under ACCNT. DATET is added only for end-of-month enquiries and carries
	 * the six-character value from getDateTo.
	 */
	protected SBParams getSBParams(String aMessageId) {
		SBParams sbp = new SBParams();
		sbp.addParam("OPER", "RMB5");
		sbp.addParam("ACCNT", aMessageId);
		sbp.addParam("JSEC", getJseCode());
		if(!getCurrent())
			sbp.addParam("DATET", getDateTo());
		sbp.addParam("MM", getMoneyMarketInd());
		return sbp;
	}

	/**
	 * Expects the DATE_TO entry as a Vector holding a Boolean current flag at index 0 and the date
	 * string at index 1. With no DATE_TO entry the enquiry defaults to current with a null date.
	 * The account number and instrument code become null when absent.
	 */
	public void populate(HashMap items) {
		setAccountNumber(items.containsKey(ACCOUNT_NUMBER)? (String)items.get(ACCOUNT_NUMBER) : null);
		setJseCode(items.containsKey(JSE_CODE)? (String)items.get(JSE_CODE) : null);
		setCurrent(items.containsKey(DATE_TO)? ((Boolean)((Vector)items.get(DATE_TO)).elementAt(0)).booleanValue() : true);

		setDateTo(items.containsKey(DATE_TO)? (String)((Vector)items.get(DATE_TO)).elementAt(1) : null);

	}

	public HashMap getComponents() {
		HashMap ret = new HashMap();

		ret.put(ACCOUNT_NUMBER, new CCComponent("Account Number", 100, ACCOUNT_NUMBER, new Vector(), 0, true, 150, 0, new CCAccountNo(), 1, true));
		ret.put(JSE_CODE, new CCComponent("Instrument Code", 100, JSE_CODE, new Vector(), 0, true, 150, 0, new SBTextField(true), 2, false));
		// The date selection has no label and is keyed by DATE_TO, the entry populate unpacks into
		// the flag and date.
		ret.put(DATE_TO, new CCComponent(null, 0, DATE_TO, new Vector(), 0, true, 300, 0, new DateSelection(), 4, true));

   		return ret;
	}

	public Column[] getColumns() {
		Column[] ret = new Column[8];

		ret[0] = new Column("Statement Date");
		ret[0].setDataType(8);
		ret[0].setRenderer(new DateRenderer("yyyyMMdd"));
		ret[0].setCellEditor(new DateCellEditor(8, 0));
		ret[0].setWidth(100);
		ret[0].setColLen(5);
		ret[0].setCaption("Statement Date");

		ret[1] = new Column("Account Number");
		ret[1].setDataType(0);
		ret[1].setWidth(100);
		ret[1].setColLen(10);
		ret[1].setCaption("Account Number");

		ret[2] = new Column("Client Name");
		ret[2].setDataType(0);
		ret[2].setWidth(300);
		ret[2].setColLen(25);
		ret[2].setCaption("Client Name");

		ret[3] = new Column("Gross Quantity");
		ret[3].setDataType(6);
		ret[3].setWidth(120);
		ret[3].setColLen(16);
		ret[3].setCaption("Gross Quantity");

		ret[4] = new Column("JSE Code");
		ret[4].setDataType(0);
		ret[4].setWidth(80);
		ret[4].setColLen(15);
		ret[4].setCaption("Instrument\nCode");

		ret[5] = new Column("Isin Code");
		ret[5].setDataType(0);
		ret[5].setWidth(100);
		ret[5].setColLen(8);
		ret[5].setCaption("Isin\nCode");

		ret[6] = new Column("Share Price");
		ret[6].setRenderer(new NumberRenderer(6,6));
		ret[6].setDataType(6);
		ret[6].setScale(6);
		ret[6].setWidth(100);
		ret[6].setColLen(5);
		ret[6].setCaption("Share Price");
		
		ret[7] = new Column("Pledged Status");
		ret[7].setDataType(0);
		ret[7].setWidth(100);
		ret[7].setColLen(15);
		ret[7].setCaption("Pledged\nStatus");

		return ret;
	}

	public String getTitle() {
		DebugPrint.println("Current is " + getCurrent());
		if(getCurrent())
			return "Custody Holdings : Current";
		else
			return "Custody Holdings : End of Month";
	}

	/**
	 * Prints the title, the grid limited to getPrintCols, and a Total Quantity line. aVec must
	 * hold a BigDecimal at index 3, which lines up with Gross Quantity. Another type there raises
	 * ClassCastException, and a null makes DecimalFormat.format throw.
	 */
	public boolean print(JTablePane aTab, Vector aVec
            )
     {
          boolean rc = true;
          DebugPrint.println("Alex: calling print in Custody Holdings");

          PParams pp = new PParams();
          SBPrintParams sbpp0 = new SBPrintParams();
          sbpp0.setOrientation(0);
          sbpp0.setFontSize(11);
          sbpp0.setTITLE(getTitle());
          pp.addElement(sbpp0);
          
          SBPrintParams sbpp1 = new SBPrintParams();
          sbpp1.addParam("", "");
          pp.addElement(sbpp1); 
          
          SBPrintParams sbpp4 = new SBPrintParams();
          GridInfo gi = new GridInfo(aTab);
          gi.printColumns(getPrintCols());
          sbpp4.addGRID(gi);
          pp.addElement(sbpp4);
          
          SBPrintParams sbpp = new SBPrintParams();
          sbpp.addBlankLine(1);
          BigDecimal total = (BigDecimal)aVec.get(3);
          DebugPrint.println(formatAmount.format(total));
          sbpp.addParam("Total Quantity: ", formatAmount.format(total));
          sbpp.addBlankLine(1);
          pp.addElement(sbpp);
            
          new PrintFrame(pp).setVisible(true);       
          return rc;
    }
    
	public int getMaxNoRows() {
		return 3;
	}
}
