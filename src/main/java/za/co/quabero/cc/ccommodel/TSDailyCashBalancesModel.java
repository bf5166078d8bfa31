/*
 * Drives the daily cash balances report for funds on one date. populate stores the fund, the
 * executed date and the fund description. getSBParams turns the fund and date into a single
 * parameter set together with the fixed cash indicator B. print lays the grid out as a PDF with
 * one group per fund and currency and a new page for each fund.
 */
package za.co.quabero.cc.ccommodel;

import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.TSListFundNames;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.TableInfo;
import za.co.quabero.common.util.print.PDFGenerator;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * This class implements the Daily Cash Balances Report model.
 */
public class TSDailyCashBalancesModel extends ClientInformationModel
{
	/**
	 * Report date taken from the EXECUTED_DATE input; it is sent as EDATE and printed in the page
	 * heading.
	 */
	String executedDate;
	String fund_NameDesc = null;

	public String getModelName()
	{
		return "Cash Balances";
	}

	public void clear()
	{
		setExecutedDate(null);
		super.clear();
	}

	public void setExecutedDate(String execuetd_Date)
	{
		this.executedDate = execuetd_Date;
	}

	public String getExecutedDate()
	{
		return executedDate;
	}

	/**
	 * Fund description copied by populate from the Fund Name Desc entry of the input map.
	 */
	private void setFundNameDesc(String fnd)
	{
		this.fund_NameDesc = fnd;
	}

	private String getFundNameDesc()
	{
		return fund_NameDesc;
	}

	public String getMessageId()
	{
		return new String("TSDailyCash");
	}

	public String getCashIndicator()
	{
		return "B";
	}

	/**
	 * Builds a new Vector holding exactly one SBParams instead of starting from the base list, and
	 * the inner braces only limit the scope of sbParams. All three values come from fields that
	 * populate set.
	 */
	Vector getSBParams()
	{
		Vector params = new Vector();
		{
			SBParams sbParams = new SBParams();
			sbParams.addParam("FUND", getFundNames());
			sbParams.addParam("EDATE", getExecutedDate());
			sbParams.addParam("INDI", getCashIndicator());
			params.addElement(sbParams);
		}
		return params;
	}

	public void populate(HashMap inf)
	{
		// Each missing key stores null, so a later populate never keeps an earlier fund or date.
		setFundNames(inf.containsKey(TSFUND_NAME) ? (String)inf.get(TSFUND_NAME) : null);
		setExecutedDate(inf.containsKey(EXECUTED_DATE) ? (String) inf.get(EXECUTED_DATE) : null);
		setFundNameDesc(inf.containsKey("Fund Name Desc") ? (String)inf.get("Fund Name Desc") : null);
	}

	public HashMap getComponents()
	{
		HashMap components = new HashMap();
		components.put(TSFUND_NAME, 	new CCComponent("Fund Name", 			95, TSFUND_NAME, 	new Vector(), -1, true, 240, 0, new TSListFundNames(), 1, true));
		components.put(EXECUTED_DATE,  new CCComponent("Date", 				95, EXECUTED_DATE, 	new Vector(), 0, true, 100, 0, new VerifyDateField(), 3, true));
		return components;
	}

	/**
	 * print uses these positions: columns 1 and 2 drive grouping and page breaks, 3 and 4 are
	 * printed, and Date (column 0) reaches the PDF only through the heading's executed date.
	 */
	public Column[] getColumns()
	{
		Column[] columns = new Column[5];
		columns[0] = new Column("Date");
		columns[0].setDataType(8);
		columns[0].setRenderer(new DateRenderer("yyyyMMdd"));
		columns[0].setCellEditor(new DateCellEditor(8, 0));
		columns[0].setWidth(100);
		columns[0].setColLen(8);
		columns[0].setCaption("Date");
		columns[1] = new Column("Fund Name");
		columns[1].setDataType(0);
		columns[1].setWidth(250);
		columns[1].setColLen(12);
		columns[1].setCaption("Fund Name");
		columns[2] = new Column("Currency");
		columns[2].setDataType(0);
		columns[2].setWidth(80);
		columns[2].setColLen(8);
		columns[2].setCaption("Currency");
		columns[3] = new Column("Desription");
		columns[3].setDataType(0);
		columns[3].setWidth(250);
		columns[3].setColLen(50);
		columns[3].setCaption("Description");
		columns[4] = new Column("Amount");
		columns[4].setDataType(6);
		columns[4].setWidth(127);
		columns[4].setColLen(20);
		columns[4].setCaption("Amount");
		return columns;
	}

	public String getTitle()
	{
		return "Daily Cash Balances";
	}

	/**
	 * Uses the same HEDR, TMPL and TABL layout as the capital and income report, with the executed
	 * date in the heading. It always returns true and reports failure only through a message box.
	 */
	public boolean print(JTablePane table)
	{
		boolean ok = true;

		PParams pparams = new PParams();
    SBPrintParams space = new SBPrintParams();
    space.setOrientation(1);
    space.setCGCPrint(false);
    space.setTITLE(" ");
    try
    {
	    // If building the logo URL throws, alignRight and setImage are skipped and the header
	    // prints without the image.
	    URL url = new URL("http://" + System.getProperty("weburl", "127.0.0.1") + "/images/company_logo.gif");
			space.alignRight();
			space.setImage(url);

    }
    catch(Exception e)
    {
    	e.printStackTrace();
    }
    space.setHeaderReqd(true);
    pparams.addPrintParams("HEDR", space);

		SBPrintParams printParamsTempl = new SBPrintParams();
		printParamsTempl.setFontSize(10);
		printParamsTempl.repeatAfterRowBreak();
		printParamsTempl.repeatOnPage();
		printParamsTempl.setTEXT("DAILY CASH BALANCES REPORT", 2);

		printParamsTempl.addParam("Date : "+getExecutedDate(),"");
		printParamsTempl.addParam("","");
		printParamsTempl.setPercentWidth(new int[] { 40, 20, 20, 20});
		printParamsTempl.addBlankLine(1);
		pparams.addPrintParams("TMPL", printParamsTempl);

		SBPrintParams printParamsTable = new SBPrintParams();
		TableInfo table1 = new TableInfo(table);
		table1.printColumns(new Column[] { getColumns()[3], getColumns()[4]});
        table1.printCaptionInUpperCase();
        // Rows are grouped on fund name and currency together, and pageBreakAfter on fund name
        // then starts each fund on a new page.
        table1.onBreakOf(new Column[] { getColumns()[1], getColumns()[2]}, 3, " ");
        table1.pageBreakAfter(new Column[] { getColumns()[1] });
        table1.setCellBorder(false);
        table1.setBlankWhenZero(true);
        table1.setOutlineBorder(true);
        table1.resetPageNoAtPageBreak(true);
		printParamsTable.addTABLE(table1);

		pparams.addPrintParams("TABL",printParamsTable);

		try
    {
	    // Constructing the generator produces the PDF; an exception goes to the catch, which shows
	    // the failure message instead of the success one.
	    new PDFGenerator(pparams);
	    JMessageBox.information(Session.getMainFrame(), "Report successfully created under your 'sbic' folder on your C: drive.");
    }
    catch(Exception e)
    {
    	JMessageBox.information(Session.getMainFrame(), "Report creation failed.");
    	e.printStackTrace();
    }
		return ok;
	}

	public int getMaxNoRows()
	{
		return 3;
	}
}
