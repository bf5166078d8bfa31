/*
 * Drives the portfolio valuation screen and its PDF report. The user picks one fund and a date
 * through the components from getComponents. populate copies the chosen values and a fund
 * description into the model, and getSBParams sends the fund and the date under "ACCNT" and
 * "DATEF". getColumns defines twelve grid columns, and print builds a report from a subset of them
 * chosen by index, with the fund description and the date in a repeating header.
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
 * TSPortfolioValuationModel - this model is for Portfolio Valuation.
 * 
 */

public class TSPortfolioValuationModel extends ClientInformationModel{

	/**
	 * Set by populate or setExecutedDate; it is sent as "DATEF" and printed as the valuation date.
	 */
	String executedDate;
	/**
	 * Display text for the chosen fund, used only in the print header; it stays null until
	 * populate finds the "Fund Name Desc" key.
	 */
	String fund_NameDesc = null;
	
 
    public TSPortfolioValuationModel(){

	}

	public String getModelName() {
		return "Portfolio Valuation";
	}

	/**
	 * Clears the model.
	 */
	public void clear() {
		// Only the parent's state is cleared here; the private fund_NameDesc keeps its value until
		// the next populate.
		super.clear();
	}

	public String getMessageId() {
		return new String("TSPortfolioValuation");
	}

	@Override
	protected SBParams getSBParams(String messageId) {
		SBParams params = new SBParams();
		params.addParam("ACCNT", getFundNames());
		params.addParam("DATEF", getExecutedDate());
		return params;
	}

	@Override
	public HashMap getComponents() {
		HashMap comps = new HashMap(); //add fundnames component
		TSListFundNames fundComponent = new TSListFundNames();
		// Single selection limits each request to one fund, which matches the single fund
		// description shown on the report.
		fundComponent.setMultipleSelection(false);
		comps.put(TSFUND_NAME, new CCComponent("Fund Name",
				95, TSFUND_NAME, new Vector(), -1, true, 240,
				0, fundComponent, 1, true));

		//only to get the date	
		comps.put(EXECUTED_DATE, new CCComponent("Date", 95,
				EXECUTED_DATE, new Vector(), 0, true, 100, 0,
				new VerifyDateField(), 2, true));
		return comps;
	}

	public void populate(HashMap map) {
		// Every key is optional. A missing key sets its value to null instead of keeping the old
		// one, so each populate replaces the whole previous selection. A value that is not a
		// String fails the cast.
		setFundNames(map.containsKey(TSFUND_NAME) ? (String) map
				.get(TSFUND_NAME) : null);
		/* pass the fund description */
		String fundNameDesc = map.containsKey("Fund Name Desc")
									? (String) map.get("Fund Name Desc")
									: null;
		setFundNameDesc(fundNameDesc);
				
		setExecutedDate(map.containsKey(EXECUTED_DATE) ? (String) map
				.get(EXECUTED_DATE) : null);
	}

	public void setExecutedDate(String date) {
		executedDate = date;
	}

	public String getExecutedDate() {
		return executedDate;
	}

	private void setFundNameDesc(String strFundNameDesc) {
		this.fund_NameDesc = strFundNameDesc;
		
	}
	
	private String getFundNameDesc(){
		return this.fund_NameDesc;
	}
	
	
	public Column[] getColumns() {
		// print refers to these columns by index 0 to 11, so reordering the array changes which
		// data is printed and grouped.
		Column[] columns = new Column[12];


		columns[0] = new Column("Fund Name");
		columns[0].setDataType(0);
		columns[0].setWidth(120);
		columns[0].setColLen(30);
		columns[0].setCaption("Fund Name");


		columns[1] = new Column("Currency");
		columns[1].setDataType(6);
		columns[1].setWidth(125);
		columns[1].setColLen(20);
		columns[1].setCaption("Currency");

		columns[2] = new Column("Category");
		columns[2].setDataType(0);
		columns[2].setWidth(110);
		columns[2].setColLen(30);
		columns[2].setCaption("Category");

		columns[3] = new Column("Sector");
		columns[3].setDataType(0);
		columns[3].setWidth(110);
		columns[3].setColLen(40);
		columns[3].setCaption("Sector");

		columns[4] = new Column("Asset Name");
		columns[4].setDataType(0);
		columns[4].setWidth(200);
		columns[4].setColLen(30);
		columns[4].setCaption("Asset Name");

		columns[5] = new Column("Asset Code");
		columns[5].setDataType(0);
		columns[5].setWidth(110);
		columns[5].setColLen(20);
		columns[5].setCaption("Asset Code");


		columns[6] = new Column("Quantity");
		columns[6].setDataType(6);
		columns[6].setWidth(80);
		columns[6].setColLen(20);
		columns[6].setScale(4);
		columns[6].setCaption("Quantity");

		// The newline in the caption splits the header over two lines, and the same holds for the
		// base market value column.
		columns[7] = new Column("Market Value \nNative");
		columns[7].setDataType(6);
		columns[7].setWidth(110);
		columns[7].setColLen(20);
		columns[7].setCaption("Market Value \nNative");

		columns[8] = new Column("Market Value \nBase");
		columns[8].setDataType(6);
		columns[8].setWidth(110);
		columns[8].setColLen(20);
		columns[8].setCaption("Market Value \nBase");

		columns[9] = new Column("Cost (Native)");
		columns[9].setDataType(6);
		columns[9].setWidth(110);
		columns[9].setColLen(20);
		columns[9].setCaption("Cost (Native)");

		columns[10] = new Column("Cost (Base)");
		columns[10].setDataType(6);
		columns[10].setWidth(110);
		columns[10].setColLen(20);
		columns[10].setCaption("Cost (Base)");
		columns[11] = new Column("Exchange rate");
		columns[11].setDataType(0);
		columns[11].setWidth(110);
		columns[11].setColLen(20);
		columns[11].setCaption("Exchange rate");

		
		return columns;
	}
	
	@Override
	public String getTitle() {
		return "Portfolio Valuation";
	}

	@Override
	public boolean print(JTablePane table) {
		boolean status = true;		
		
		PParams printParams= new PParams();
		SBPrintParams _sbPrintParams = new SBPrintParams();

		_sbPrintParams.setOrientation(0);
		_sbPrintParams.setCGCPrint(false);
		_sbPrintParams.setTITLE(" ");
		try
		{
		  // The logo host comes from the "weburl" system property and defaults to 127.0.0.1. If
		  // the URL is malformed, the stack trace is printed and the header goes out without an
		  // image.
		  String urlImage = "http://" + System.getProperty("weburl", "127.0.0.1") + "/images/logo.gif";
		  URL data = new URL(urlImage);
		  _sbPrintParams.alignRight();
		  _sbPrintParams.setImage(data);
		}
		catch (Exception e1)
		{
		  e1.printStackTrace();
		}
		_sbPrintParams.setHeaderReqd(true);
		printParams.addPrintParams("HEDR",_sbPrintParams);

		SBPrintParams _template = new SBPrintParams();
		_template.setFontSize(10);
		_template.repeatAfterRowBreak();
		_template.repeatOnPage();
		_template.setTEXT("PORTFOLIO VALUATION REPORT", 2);
		_template.addBlankLine(1);
		// If populate received no description, string concatenation prints "Fund Name : null".
		_template.setTEXT("Fund Name : "+getFundNameDesc(), 2);
		_template.addParam("Valuation Date: "+getExecutedDate(), "");		
		_template.addParam("", "");
		_template.setPercentWidth(new int[]{40,20,20,20});
		_template.addBlankLine(1);

		printParams.addPrintParams("TMPL",_template);
		
		SBPrintParams _tableParams = new SBPrintParams();
		TableInfo tinfo = new TableInfo(table);
		// The printed order puts both cost columns before both market value columns, unlike the
		// grid order; Fund Name and Category are not printed.
		tinfo.printColumns(new Column[]{getColumns()[3], getColumns()[4],getColumns()[5], 
				getColumns()[6],getColumns()[9], getColumns()[10], 
				getColumns()[7], getColumns()[8]});
		tinfo.printCaptionInUpperCase();
		// Currency and Exchange rate appear as group break lines. Each new currency starts a new
		// page and restarts the page numbering.
		tinfo.onBreakOf(new Column[]{getColumns()[1], getColumns()[11]}, 3, " ");
		tinfo.pageBreakAfter(new Column[]{getColumns()[1]});
		tinfo.setCellBorder(false);//remove the cell borders
		tinfo.setBlankWhenZero(true);
		tinfo.setOutlineBorder(true);
        tinfo.resetPageNoAtPageBreak(true);
		_tableParams.addTABLE(tinfo);
		printParams.addPrintParams("TABL",_tableParams);	
		try
		{
			// Any exception from generation is caught and shown to the user as a failure message.
			new PDFGenerator(printParams);
			JMessageBox.information(Session.getMainFrame(), "Report successfully created under your 'sbic' folder on your C: drive.");
		} catch (Exception ex)
		{
			JMessageBox.information(Session.getMainFrame(), "Report creation failed.");
			ex.printStackTrace();
		}
	
		
		// Always true, whatever the outcome of generation; failure is only reported through the
		// message box.
		return status;
	}

	/**
	 * Returns the fixed value 2; nothing else in this class reads it.
	 */
	public int getMaxNoRows() {
		return 2;
	}

}
