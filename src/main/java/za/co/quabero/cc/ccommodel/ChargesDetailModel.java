/*
 * Defines the charges-detail query and its printed report. populate reads an account number, a
 * current account and an invoice period from the input map. The inherited getSBParams() groups the
 * accounts and calls the override here to build the request for each group, and getColumns fixes
 * the grid layout. print renders the filled grid with an invoice total taken from a row vector.
 * printNoData renders the same header with the selected accounts, a "No Data Found" line and a
 * zero total.
 */
package za.co.quabero.cc.ccommodel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.YearMonth;
import za.co.quabero.common.util.CComUtils;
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
 * ChargesDetailModel is the datatype for the charges detail
 * information.
 */
public class ChargesDetailModel extends ClientInformationModel {

	/**
	 * Current account filter, set only through populate and sent as CACCNT.
	 */
	String currentAccount;
	/**
	 * Formats totals with grouping separators and two decimals, so 1234567.5 prints as
	 * 1,234,567.50.
	 */
	private DecimalFormat formatAmount = new DecimalFormat("###,###,###,##0.00");

	public String getModelName() {
		return "Detail";
	}

	/**
	 * getDateTo returns the date of the invoice, in YYYYMM format
	 */
	public String getDateTo() {
		// Keeps the first six characters of an eight-character stored value, turning YYYYMMDD into
		// YYYYMM; any other length or null gives null. This trimmed form is what goes out as
		// DATET.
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

	private void setCurrentAccount(String value) {
		currentAccount = value;
	}
	private String getCurrentAccount() {
		return currentAccount;
	}

	public String getMessageId() {
		return new String("CCChargesDetail");
	}

	/**
	 * Unlike the inherited version, this sends the current account and no DATEF, CP, JSEC or TT
	 * values; accntNumber is one group of quoted account numbers from getSBParams().
	 */
	protected SBParams getSBParams(String accntNumber) {
		SBParams params = new SBParams();
		params.addParam("OPER", "RMB5");
		params.addParam("ACCNT", accntNumber);
		params.addParam("CACCNT", getCurrentAccount());
		params.addParam("DATET", getDateTo());
		return params;
	}

	public void populate(HashMap map) {
		setAccountNumber((String) (map.containsKey(ACCOUNT_NUMBER) ? map.get(ACCOUNT_NUMBER) : null));
		setCurrentAccount((String) (map.containsKey(CURRENT_ACCOUNT) ? map.get(CURRENT_ACCOUNT) : null));

		// Stored as given, without the "2359" suffix the inherited populate appends, so getDateTo
		// sees the eight-character value.
		setDateTo((String) (map.containsKey(DATE_TO) ? map.get(DATE_TO) : null));
	}

	public HashMap getComponents() {
		HashMap hm = new HashMap();
		// The account number uses a CCAccountNo input, the current account a plain SBTextField and
		// the invoice period a YearMonth input, each keyed by the constant populate reads back.
		hm.put(ACCOUNT_NUMBER, new CCComponent("Account Number", 100, ACCOUNT_NUMBER, new Vector(), 0, true, 130, 0, new CCAccountNo(), 1, true));
		hm.put(CURRENT_ACCOUNT, new CCComponent("Current Account", 100, CURRENT_ACCOUNT, new Vector(), 0, true, 130, 0, new SBTextField(true), 2, false));
		hm.put(DATE_TO, new CCComponent("Invoice Period", 130, DATE_TO, new Vector(), 0, true, 300, 0, new YearMonth(), 3, true));

		return hm;
	}

	public Column[] getColumns() {
		// Column order matters: print reads the invoice total from position 7, which is the
		// Invoice Amount column here.
		Column[] cols = new Column[9];
		cols[0] = new Column("Account Number");
		cols[0].setDataType(0);
		cols[0].setWidth(100);
		cols[0].setColLen(8);
		cols[0].setCaption("Account Number");

		cols[1] = new Column("Account Name");
		cols[1].setDataType(0);
		cols[1].setWidth(200);
		cols[1].setColLen(15);
		cols[1].setCaption("Account Name");

		cols[2] = new Column("Date");
		cols[2].setDataType(8);
		// Dates are displayed with the yyyyMMdd pattern.
		cols[2].setRenderer(new DateRenderer("yyyyMMdd"));
		cols[2].setCellEditor(new DateCellEditor(8, 0));
		cols[2].setWidth(100);
		cols[2].setColLen(8);
		cols[2].setCaption("Date");

		cols[3] = new Column("Reference");
		cols[3].setDataType(0);
		cols[3].setWidth(100);
		cols[3].setColLen(20);
		cols[3].setCaption("Reference");

		cols[4] = new Column("JSE Code");
		cols[4].setDataType(0);
		cols[4].setWidth(100);
		cols[4].setColLen(8);
		cols[4].setCaption("Instrument Code");

		cols[5] = new Column("Quantity");
		cols[5].setDataType(6);
		cols[5].setWidth(100);
		cols[5].setColLen(16);
		cols[5].setCaption("Quantity");

		cols[6] = new Column("Charge Item");
		cols[6].setDataType(0);
 		cols[6].setWidth(130);
		cols[6].setColLen(14);
		cols[6].setCaption("Charge Service");

		cols[7] = new Column("Invoice Amount");
		cols[7].setDataType(6);
		cols[7].setWidth(100);
		cols[7].setColLen(16);
		cols[7].setCaption("Invoice Amount");

		cols[8] = new Column("Current Account");
		cols[8].setDataType(0);
		cols[8].setWidth(100);
		cols[8].setColLen(16);
		cols[8].setCaption("Current Account");

		return cols;
	}

	public boolean print(JTablePane table, Vector vctRows){
		boolean bFlag = true;

		/** Create a PParams object*/
		PParams printparams = new PParams();

		/** add the title*/
		SBPrintParams params = new SBPrintParams();
		params.setOrientation(0);
		params.setFontSize(11);
		params.setTITLE(getTitle());
		printparams.addElement(params);

		params = new SBPrintParams();
		// The header uses the full stored date, not the trimmed getDateTo value.
		params.addParam("Invoice for the month ended ",CComUtils.stripTime((String) SBUtils.nvl(super.getDateTo())));
		params.addBlankLine(1);
		printparams.addElement(params);

		params = new SBPrintParams();
		GridInfo gi = new GridInfo(table);
		// Only the columns returned by getPrintCols are printed, not necessarily every grid
		// column.
		gi.printColumns(getPrintCols());
		params.addGRID(gi);
		printparams.addElement(params);

		DebugPrint.println(vctRows);
		params = new SBPrintParams();

		params.addBlankLine(1);
		// Element 7 must be a BigDecimal or the cast fails; that position lines up with the
		// Invoice Amount column.
		BigDecimal decTotalAmt = (BigDecimal)vctRows.get(7);
		DebugPrint.println(formatAmount.format(decTotalAmt));
		params.addParam("Invoice Total: R",formatAmount.format(decTotalAmt));
		params.addBlankLine(1);

		printparams.addElement(params);

		/** call PrintFrame to implement the print*/
		PrintFrame pf = new PrintFrame(printparams);
		pf.setVisible(true);

		// bFlag is never changed, so the result is always true.
		return bFlag;
	}

	public boolean printNoData(){
		String accnos = "";
		int Ctr = 0;
		boolean bCanPrint = true;
		boolean HeaderPrinted = true;

		// Without an invoice period nothing is printed and false is returned.
		if (super.getDateTo() == null) {
			return false;
		}

		/** Create a PParams object*/
		PParams printparams = new PParams();

		/** add the title*/
		SBPrintParams params = new SBPrintParams();
		params.setOrientation(0);
		params.setFontSize(11);
		params.setTITLE(getTitle());
		printparams.addElement(params);

		params = new SBPrintParams();
		params.addParam("Invoice for the month ended ",CComUtils.stripTime((String) SBUtils.nvl(super.getDateTo())));
		params.addBlankLine(1);

		if (getAccountNumber()!=null && (! getAccountNumber().equals("")))
		{
			// list the account numbers ten to a line
			StringTokenizer st = new StringTokenizer(getAccountNumber(),";");
			while (st.hasMoreTokens())
			{
				Ctr++;
				accnos += st.nextToken() + " ; ";
				if (Ctr >= 10){
					if (HeaderPrinted)
					{
						params.addParam("Account Number: ",accnos);
						HeaderPrinted = false;
					}
					else
			   		params.addParam("    ",accnos);

					params.addBlankLine(1);
					Ctr=0;
					accnos = "";
				}
			}

			// Flushes the remaining tokens; with fewer than ten accounts this is the only line,
			// and it carries the label.
			if (HeaderPrinted)
			{
				params.addParam("Account Number: ",accnos);
				HeaderPrinted = false;
				Ctr = 0;
			}
			else
				params.addParam("    ",accnos);

			params.addBlankLine(1);
		}

		// The current account line appears only when one was entered.
		if (getCurrentAccount()!=null && (! getCurrentAccount().equals("")))
		{
			params.addParam("Current Account :", getCurrentAccount());
			params.addBlankLine(2);
		}
		printparams.addElement(params);

		SBPrintParams NoDataParams = new SBPrintParams();
		NoDataParams.addBlankLine(1);
		NoDataParams.addParam("No Data Found","");
		NoDataParams.addBlankLine(1);
		printparams.addElement(NoDataParams);

		params = new SBPrintParams();

		params.addBlankLine(1);
		// The total is fixed at 0.00 because there are no rows to sum.
		params.addParam("Invoice Total: R","0.00");
		params.addBlankLine(1);

		printparams.addElement(params);

		/** call PrintFrame to implement the print*/
		PrintFrame pf = new PrintFrame(printparams);
		pf.setVisible(true);

		return bCanPrint;
	}
	public String getTitle () {
		return "Charges Detail Advice";
	}
	public int getMaxNoRows() {
		return 2;
	}

}
