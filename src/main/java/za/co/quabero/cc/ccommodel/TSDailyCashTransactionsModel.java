/*
 * Defines the grid columns and the PDF report layout for daily cash transactions, and takes
 * everything else from TSDailyCashBalancesModel. getColumns builds a new seven-column array on
 * each call, and print picks columns from it by index, so the two must keep the same order. print
 * puts three parameter blocks into one PParams and hands it to PDFGenerator: the page header with
 * the logo, a title template that repeats, and the table layout.
 */
package za.co.quabero.cc.ccommodel;

import java.net.URL;

import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.TableInfo;
import za.co.quabero.common.util.print.PDFGenerator;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;

/**
 * TSDailyCashTransactionsModel - this model is for Daily Cash Transactions.
 * 
 * 
 */

public class TSDailyCashTransactionsModel extends TSDailyCashBalancesModel{

	/**
	 * Returns the fixed indicator "T"; every other query detail comes from the parent model.
	 */
	public String getCashIndicator(){
		return "T";
	}
	
	public TSDailyCashTransactionsModel() {
	}
	
	public String getModelName(){
		return "Cash Transactions";
	}

	public Column[] getColumns(){
		// print refers to these columns by index 0 to 6, so inserting or reordering a column
		// changes what is printed and grouped.
		Column [] columns = new Column[7];

		columns[0] = new Column("Date");
		columns[0].setDataType(8);
		// The renderer pattern "yyyyMMdd" is eight characters long, which matches the column
		// length of 8 set below.
		columns[0].setRenderer(new DateRenderer("yyyyMMdd"));
		columns[0].setCellEditor(new DateCellEditor(8,0));
		columns[0].setWidth(100);
		columns[0].setColLen(8);
		columns[0].setCaption("Date");

		columns[1] = new Column("Fund Name");
		columns[1].setDataType(0);
		columns[1].setWidth(200);
		columns[1].setColLen(12);
		columns[1].setCaption("Fund Name");

		columns[2] = new Column("Account Code");
		columns[2].setDataType(0);
		columns[2].setWidth(100);
		columns[2].setColLen(12);
		columns[2].setCaption("Account Code");

		columns[3] = new Column("Account Type");
		columns[3].setDataType(0);
		columns[3].setWidth(150);
		columns[3].setColLen(16);
		columns[3].setCaption("Account Type");

		columns[4] = new Column("Currency");
		columns[4].setDataType(0);
		columns[4].setWidth(60);
		columns[4].setColLen(6);
		columns[4].setCaption("Currency");

		columns[5] = new Column("Transaction Description");
		columns[5].setDataType(0);
		columns[5].setWidth(200);
		columns[5].setColLen(40);
		columns[5].setCaption("Transaction Description");

		columns[6] = new Column("Amount");
		columns[6].setDataType(6);
		columns[6].setWidth(127);
		columns[6].setColLen(20);
		columns[6].setCaption("Amount");
		
		return columns;
	}
	
	public boolean print(JTablePane table) {
		boolean status = true;
		PParams printParams= new PParams();
		SBPrintParams _sbPrintParams = new SBPrintParams();

		_sbPrintParams.setOrientation(1);
		_sbPrintParams.setCGCPrint(false);
		_sbPrintParams.setTITLE(" ");
		try
		{
		  String urlImage = "http://" + System.getProperty("weburl", "127.0.0.1") + "/images/logo.gif";
		  URL data = new URL(urlImage);
		  _sbPrintParams.alignRight();
		  _sbPrintParams.setImage(data);
		}
		catch (Exception e1)
		{
		  // If the URL cannot be built, the stack trace is printed and the header is still added,
		  // only without the right-aligned image.
		  e1.printStackTrace();
		}
		_sbPrintParams.setHeaderReqd(true);
		printParams.addPrintParams("HEDR",_sbPrintParams);

		SBPrintParams _template = new SBPrintParams();
		_template.setFontSize(10);
		_template.repeatAfterRowBreak();
		_template.repeatOnPage();		
		_template.setTEXT("DAILY CASH TRANSACTIONS REPORT", 2);
		// The date line shows the executed date inherited from the parent model.
		_template.addParam("Date : " + getExecutedDate(), "");		
		_template.addParam("", "");
		_template.setPercentWidth(new int[]{40,20,20,20});
		_template.addBlankLine(1);

		printParams.addPrintParams("TMPL",_template);
		
		//creating Table Config.
		SBPrintParams _tableParams = new SBPrintParams();
		TableInfo tinfo = new TableInfo(table);
		// The table prints only Account Type, Account Code, Transaction Description and Amount;
		// the Date column is left out.
		tinfo.printColumns(new Column[]{getColumns()[3], getColumns()[2],getColumns()[5],getColumns()[6]});
		tinfo.printCaptionInUpperCase();
		// Fund Name and Currency are printed as group breaks rather than as table columns. Each
		// new fund starts a new page and restarts the page numbering.
		tinfo.onBreakOf(new Column[]{getColumns()[1],getColumns()[4]}, 3, " ");
		tinfo.pageBreakAfter(new Column[]{getColumns()[1]});
		tinfo.setCellBorder(false);//remove the cell borders
		tinfo.setBlankWhenZero(true);
		tinfo.setOutlineBorder(true);
		tinfo.resetPageNoAtPageBreak(true);
		_tableParams.addTABLE(tinfo);
		printParams.addPrintParams("TABL",_tableParams);	
					
		try
		{
			// Building the generator produces the report; any exception it throws is caught and
			// reported to the user.
			new PDFGenerator(printParams);
			JMessageBox.information(Session.getMainFrame(), "Report successfully created under your 'sbic' folder on your C: drive.");
		} catch (Exception ex)
		{
			JMessageBox.information(Session.getMainFrame(), "Report creation failed.");
			ex.printStackTrace();
		}
		
		// status is never changed, so true is returned even when generation fails; the user learns
		// the outcome only from the message box.
		return status;
	}

}
