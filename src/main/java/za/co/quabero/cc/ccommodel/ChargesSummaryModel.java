/*
 * Defines the charges-summary query and its printed report. populate takes only an account number
 * and an invoice period. The inherited getSBParams() groups the accounts and calls the override
 * here for each group, which sends the group and the trimmed YYYYMM period. getColumns lays out a
 * ten-column grid, and print passes that grid, a title and a period header to a PrintFrame.
 */
package za.co.quabero.cc.ccommodel;

import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.YearMonth;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * ChargesSummaryModel is the datatype for the charges summary
 * information.
 */
public class ChargesSummaryModel extends ClientInformationModel {

	public String getModelName() {
		return "Summary";
	}

	/**
	 * getDateTo returns the date of the invoice, in YYYYMM format
	 */
	public String getDateTo() {
		// Uses the same trimming as the detail model: an eight-character value keeps its first six
		// characters, and anything else gives null.
		String date = super.getDateTo();
		if ((date == null) || (date.length() != 8))
			return null;
		else
			return date.substring(0,6);
	}

	/**
	 * This clears this model of all the data previously set.<BR>
	 */
	public void clear() {
		super.clear();
	}

	public String getMessageId() {
		return new String("CCChargesSumm");
	}

	/**
	 * Sends only OPER, ACCNT and DATET; it adds no current account and none of the inherited
	 * DATEF, CP, JSEC or TT values, so the transaction type need not be set.
	 */
	protected SBParams getSBParams(String accntNumber) {
		SBParams params = new SBParams();
		params.addParam("OPER", "RMB5");
		params.addParam("ACCNT", accntNumber);
		params.addParam("DATET", getDateTo());
		return params;
	}

	public void populate(HashMap map) {
		setAccountNumber((String) (map.containsKey(ACCOUNT_NUMBER) ? map.get(ACCOUNT_NUMBER) : null));

		// Stored without the "2359" suffix the inherited populate appends, so it stays eight
		// characters long for getDateTo.
		setDateTo((String) (map.containsKey(DATE_TO) ? map.get(DATE_TO) : null));
	}

	public HashMap getComponents() {
		HashMap hm = new HashMap();
		// Uses the same account number and invoice period inputs as the detail model; there is no
		// current account field.
		hm.put(ACCOUNT_NUMBER, new CCComponent("Account Number", 100, ACCOUNT_NUMBER, new Vector(), 0, true, 130, 0, new CCAccountNo(), 1, true));
		hm.put(DATE_TO, new CCComponent("Invoice Period", 130, DATE_TO, new Vector(), 0, true, 300, 0, new YearMonth(), 3, true));

		return hm;
	}

	public Column[] getColumns() {
		// Unlike the detail grid, this one has a separate Charge Amount column at position 7,
		// which moves Invoice Amount to 8 and Current Account to 9.
		Column[] cols = new Column[10];
		cols[0] = new Column("Account Number");
		cols[0].setDataType(0);
		cols[0].setWidth(100);
		cols[0].setColLen(8);
		cols[0].setCaption("Account Number");

		cols[1] = new Column("Account Name");
		cols[1].setDataType(0);
		cols[1].setWidth(200);
		cols[1].setColLen(8);
		cols[1].setCaption("Account Name");

		cols[2] = new Column("Date");
		cols[2].setDataType(8);
		cols[2].setRenderer(new DateRenderer("yyyyMMdd"));
		cols[2].setCellEditor(new DateCellEditor(8, 0));
		cols[2].setWidth(100);
		cols[2].setColLen(5);
		cols[2].setCaption("Date");

		cols[3] = new Column("Reference");
		cols[3].setDataType(0);
		cols[3].setWidth(100);
		cols[3].setColLen(5);
		cols[3].setCaption("Reference");

		cols[4] = new Column("JSE Code");
		cols[4].setDataType(0);
		cols[4].setWidth(40);
		cols[4].setColLen(3);
		cols[4].setCaption("JSE Code");

		cols[5] = new Column("Quantity");
		cols[5].setDataType(3);
		cols[5].setWidth(100);
		cols[5].setColLen(6);
		cols[5].setCaption("Quantity");

		cols[6] = new Column("Charge Item");
		cols[6].setDataType(0);
		cols[6].setWidth(100);
		cols[6].setColLen(5);
		cols[6].setCaption("Charge Item");

		cols[7] = new Column("Charge Amount");
		cols[7].setDataType(6);
		cols[7].setWidth(40);
		cols[7].setColLen(6);
		cols[7].setCaption("Charge Amount");

		cols[8] = new Column("Invoice Amount");
		cols[8].setDataType(6);
   		cols[8].setWidth(100);
		cols[8].setColLen(6);
		cols[8].setCaption("Invoice Amount");

		cols[9] = new Column("Current Account");
		cols[9].setDataType(0);
   		cols[9].setWidth(100);
		cols[9].setColLen(7);
		cols[9].setCaption("Current Account");

		return cols;
	}

	public boolean print(JTablePane table){
		boolean bFlag = true;
		DebugPrint.println("Jordan: calling print in Charges Summary");

		PParams printparams = new PParams();

		/** add the title*/
		SBPrintParams params = new SBPrintParams();
		params.setOrientation(0);
		params.setFontSize(11);
		params.setTITLE(getTitle());
		printparams.addElement(params);

		params = new SBPrintParams();
		// Prints the trimmed YYYYMM period, passed through SBUtils.nvl.
		params.addParam("Invoice Period Date To",SBUtils.nvl(getDateTo()));
		params.addBlankLine(1);
		printparams.addElement(params);

		params = new SBPrintParams();
		GridInfo gi = new GridInfo(table);
		// Every table column is printed, not a chosen subset.
		gi.printColumns(table.getColumns());
		params.addGRID(gi);
		printparams.addElement(params);

		/** call PrintFrame to implement the print*/
		PrintFrame pf = new PrintFrame(printparams);
		pf.setVisible(true);
		// bFlag is never changed, so the result is always true.
		return bFlag;
	}

	public int getMaxNoRows() {
		return 2;
	}
	public String getTitle () {
		return "Summary";
	}
}
