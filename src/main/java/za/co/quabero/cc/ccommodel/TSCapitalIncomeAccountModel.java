/*
 * Drives the capital and income account reconciliation report: it defines the fund and date
 * inputs, seven grid columns, one request parameter set and a PDF layout. populate copies the
 * fund, fund description and date range from the input map. getSBParams sends the fund and dates
 * as ACCNT, DATEF and DATET, and print writes the grid to a PDF grouped by fund name. populate
 * sets only these four values and does not call the base populate.
 */
package za.co.quabero.cc.ccommodel;

import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.TSListFundNames;
import za.co.quabero.common.util.JGrid.Column;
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
 * This class implements the Capital & Income Account Reconciliation Report model.
 */
public class TSCapitalIncomeAccountModel extends ClientInformationModel
{
	/**
	 * Fund description copied by populate from the Fund Name Desc entry of the input map.
	 */
	String fund_NameDesc = null;

	public String getModelName()
	{
		return "Capital and Income Account Recon";
	}

	public void clear()
	{
		super.clear();
	}

	public String getMessageId()
	{
		return new String("TSCapitalIncomeAccount");
	}

	/**
	 * Reads the values populate stored, so populate must run first for the request to carry the
	 * chosen fund and dates.
	 */
	protected SBParams getSBParams(String retryActionId)
  {
    SBParams params = new SBParams();
   	params.addParam("ACCNT", getFundNames());
   	params.addParam("DATEF", getDateFrom());
   	params.addParam("DATET", getDateTo());
    return params;
  }

  public HashMap getComponents()
  {
      HashMap components = new HashMap();
      components.put(TSFUND_NAME, new CCComponent("Fund Name", 95, TSFUND_NAME, new Vector(), -1, true, 240, 0, new TSListFundNames(), 1, true));
      components.put(DATE_FROM, 			new CCComponent("Date From", 			95, DATE_FROM, 		new Vector(), 0, true, 100, 0, new VerifyDateField(), 2, true));
      components.put(DATE_TO, 			new CCComponent("Date To", 				90, DATE_TO,		 	new Vector(), 0, true, 100, 1, new VerifyDateField(), 3, false));
      return components;
  }

	public void populate(HashMap inf)
  {
    // A missing key stores null rather than keeping the old value, so each call replaces all four
    // fields.
    setFundNames(inf.containsKey(TSFUND_NAME) ? (String)inf.get(TSFUND_NAME) : null);
    setFundNameDesc(inf.containsKey("Fund Name Desc") ? (String)inf.get("Fund Name Desc"):null);
    setDateFrom(inf.containsKey(DATE_FROM) ? (String)inf.get(DATE_FROM) : null);
    setDateTo(inf.containsKey(DATE_TO) ? (String)inf.get(DATE_TO) : null);
  }

  private void setFundNameDesc(String fnd)
	{
		this.fund_NameDesc = fnd;
	}

	private String getFundNameDesc()
	{
		return fund_NameDesc;
	}

	/**
	 * Positions matter here: print picks columns 1, 2, 4, 5 and 6 by index and groups on column 0,
	 * so reordering this array changes the PDF.
	 */
	public Column[] getColumns()
	{
		Column[] columns = new Column[7];
		columns[0] = new Column("Fund Name");
		columns[0].setDataType(0);
		columns[0].setWidth(200);
		columns[0].setColLen(12);
		columns[0].setCaption("Fund Name");
		columns[1] = new Column("Account Code");
		columns[1].setDataType(0);
		columns[1].setWidth(100);
		columns[1].setColLen(12);
		columns[1].setCaption("Account Code");
		columns[2] = new Column("Account Type");
		columns[2].setDataType(0);
		columns[2].setWidth(150);
		columns[2].setColLen(16);
		columns[2].setCaption("Account Type");
		columns[3] = new Column("Currency");
		columns[3].setDataType(0);
		columns[3].setWidth(60);
		columns[3].setColLen(6);
		columns[3].setCaption("Currency");
		columns[4] = new Column("Transaction Description");
		columns[4].setDataType(0);
		columns[4].setWidth(200);
		columns[4].setColLen(40);
		columns[4].setCaption("Transaction Description");
		columns[5] = new Column("Receipts");
		columns[5].setDataType(6);
		columns[5].setWidth(127);
		columns[5].setColLen(20);
		columns[5].setCaption("Receipts");
		columns[6] = new Column("Payments");
		columns[6].setDataType(6);
		columns[6].setWidth(127);
		columns[6].setColLen(20);
		columns[6].setCaption("Payments");
		return columns;
	}

	public String getTitle()
	{
		return "Capital & Income Account Reconciliation Report";
	}

	/**
	 * Builds header, template and table sections under the keys HEDR, TMPL and TABL and hands them
	 * to PDFGenerator. It always returns true, and success or failure is shown only in a message
	 * box.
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
		// The template repeats after each row break and on each page, so the title and date range
		// head every page.
		printParamsTempl.repeatAfterRowBreak();
		printParamsTempl.repeatOnPage();
		printParamsTempl.setTEXT("CAPITAL & INCOME ACCOUNT RECONCILIATION REPORT", 2);

		printParamsTempl.addParam("Date From: "+getDateFrom()+"  To: "+getDateTo(),"");
		printParamsTempl.addParam("","");
		printParamsTempl.setPercentWidth(new int[] { 40, 20, 20, 20});
		printParamsTempl.addBlankLine(1);
		pparams.addPrintParams("TMPL", printParamsTempl);

		SBPrintParams printParamsTable = new SBPrintParams();
		TableInfo table1 = new TableInfo(table);
		table1.printCaptionInUpperCase();

		// Fund Name is not printed as a column; onBreakOf on column 0 prints it at each change of
		// fund instead. Currency (column 3) is left out of the PDF.
		table1.printColumns(new Column[] {getColumns()[1], getColumns()[2], getColumns()[4], getColumns()[5], getColumns()[6]});
        table1.onBreakOf(new Column[] { getColumns()[0]}, 1, " ");
        table1.setCellBorder(false);
        // With blank-when-zero set, a zero in Receipts or Payments prints as an empty cell.
        table1.setBlankWhenZero(true);
        table1.setOutlineBorder(true);
        table1.resetPageNoAtPageBreak(true);
		printParamsTable.addTABLE(table1);

		pparams.addPrintParams("TABL",printParamsTable);

		try
    {
	    // Constructing the generator produces the PDF; any exception from it goes to the catch,
	    // which shows the failure message in place of the success one.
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
      return 2;
  }
}
