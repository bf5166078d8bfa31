/*
 * Specialises the custody holdings model for money market holdings. It reports the indicator "M"
 * and defines a fifteen-column grid running from statement date to pledged status. It prints that
 * grid, limited to getPrintCols(), under a title that says whether the figures are current or end
 * of month. The print layout is assembled the same way as in the instrument code model.
 */
package za.co.quabero.cc.ccommodel;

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

public class MoneyMarketModel extends CustodyHoldingsModel
{
    /**
     * Fixed indicator for this model; every instance returns "M" whatever its state.
     */
    public String getMoneyMarketInd()
    {
	return "M";
    }

    public  String getModelName()
    {
	return "Money Market Details";
    }
    /**
     * Columns are filled in index order 0 to 14; date columns use the yyyyMMdd renderer with a
     * DateCellEditor, and the interest rate column sets a scale of 6 on the column as well as
     * passing 6 to its NumberRenderer.
     */
    public Column[] getColumns()
    {
	Column[] columns = new Column[15];

	columns[0] = new Column("Statement Date");
	columns[0].setDataType(8);
	columns[0].setRenderer(new DateRenderer("yyyyMMdd"));
	columns[0].setCellEditor(new DateCellEditor(8,0)) ;
	columns[0].setWidth(100);
	columns[0].setColLen(8);
	columns[0].setCaption("Statement\nDate");


	columns[1] = new Column("Account Number");
	columns[1].setDataType(0);
	columns[1].setWidth(100);
	columns[1].setColLen(8);
	columns[1].setCaption("Account\nNumber");

	columns[2] = new Column("Client Name");
	columns[2].setDataType(0);
	columns[2].setWidth(200);
	columns[2].setColLen(24);
	columns[2].setCaption("Client Name");

	columns[3] = new Column("Instrument Type");
	columns[3].setDataType(0);
	columns[3].setWidth(100);
	columns[3].setColLen(24);
	columns[3].setCaption("Instrument\nType");
	columns[4] = new Column("Maturity Date");
	columns[4].setDataType(8);
	columns[4].setRenderer(new DateRenderer("yyyyMMdd"));
	columns[4].setCellEditor(new DateCellEditor(8,0)) ;
	columns[4].setWidth(100);
	columns[4].setColLen(8);
	columns[4].setCaption("Maturity\nDate");

	columns[5] = new Column("Quantity");
	columns[5].setDataType(6);
	columns[5].setWidth(100);
	columns[5].setColLen(16);
	columns[5].setCaption("Quantity");

	columns[6] = new Column("Denomination");
	columns[6].setDataType(6);
	columns[6].setWidth(100);
	columns[6].setColLen(16);
	columns[6].setCaption("Denomination");

	// The certificate count is the only column here given both a NumberRenderer and an explicit
	// scale of 0; the From and To certificate columns share its data type but set no renderer.
	columns[7] = new Column("Number of Certificates");
	columns[7].setRenderer(new NumberRenderer(3,0));
	columns[7].setDataType(3);
	columns[7].setScale(0);
	columns[7].setWidth(70);
	columns[7].setColLen(5);
	columns[7].setCaption("Number\nof\nCertificates");


	columns[8] = new Column("Certificate Number From");
	columns[8].setDataType(3);
	columns[8].setWidth(70);
	columns[8].setColLen(6);
	columns[8].setCaption("Certificate\nNumber\nFrom");


	columns[9] = new Column("Certificate Number To");
	columns[9].setDataType(3);
	columns[9].setWidth(70);
	columns[9].setColLen(6);
	columns[9].setCaption("Certificate\nNumber\nTo");

	columns[10] = new Column("Issuer");
	columns[10].setDataType(0);
	columns[10].setWidth(100);
	columns[10].setColLen(4);
	columns[10].setCaption("Issuer");

	columns[11] = new Column("Lodgement Slip No");
	columns[11].setDataType(0);
	columns[11].setWidth(100);
	columns[11].setColLen(7);
	columns[11].setCaption("Lodgement\nSlip No");

	columns[12] = new Column("Next Interest Date");
	columns[12].setDataType(8);
	columns[12].setRenderer(new DateRenderer("yyyyMMdd"));
	columns[12].setCellEditor(new DateCellEditor(8,0)) ;
	columns[12].setWidth(100);
	columns[12].setColLen(8);
	columns[12].setCaption("Next\nInterest\nDate");

	columns[13] = new Column("Interest Rate");
	columns[13].setRenderer(new NumberRenderer(6,6));
	columns[13].setDataType(6);
	columns[13].setScale(6);
	columns[13].setWidth(100);
	columns[13].setColLen(10);
	columns[13].setCaption("Interest\nRate");

	columns[14] = new Column("Pledged Status");
	columns[14].setDataType(0);
	columns[14].setWidth(100);
	columns[14].setColLen(8);
	columns[14].setCaption("Pledged\nStatus");

	return columns;
    }

    /**
     * Builds three print sections: a header with orientation, font size 11 and title, then a
     * section with one empty name-value pair, then the table grid limited to getPrintCols(). It
     * shows the preview and always returns true.
     */
    public boolean print(JTablePane table)
    {
	boolean ok = true;

	PParams param_table;
	SBPrintParams param1;
	SBPrintParams param2;
	SBPrintParams params;
	DebugPrint.println("Marlo: calling print in Money Market");
	param_table = new PParams();
	param1 = new SBPrintParams();
	param1.setOrientation(0);
	param1.setFontSize(11);
	param1.setTITLE(this.getTitle());
	param_table.addElement(param1);
	param2 = new SBPrintParams();
	param2.addParam("","");
	param_table.addElement(param2);


	params = new SBPrintParams();
	GridInfo grid = new GridInfo(table);
	grid.printColumns(getPrintCols());
	params.addGRID(grid);
	param_table.addElement(params);
	PrintFrame printframe = new PrintFrame(param_table);
	printframe.setVisible(true);

	return ok;
    }

    /**
     * The suffix follows the inherited getCurrent flag: true gives "Money Market Details :
     * Current", and false gives "Money Market Details : End of Month".
     */
    public String getTitle()
    {
	String string = "Money Market Details";
	if(getCurrent())
	{
	    string = string + " : Current";
	}
	else
	{
	    string = string + " : End of Month";
	}

	return string;
    }


    public int getMaxNoRows()
    {
	return 3;
    }
}
