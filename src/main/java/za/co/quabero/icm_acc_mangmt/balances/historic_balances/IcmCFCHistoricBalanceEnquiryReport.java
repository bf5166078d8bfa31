/*
 * Prints the balances currently held in the display's grid. The constructor runs printForm
 * straight away. It builds an HTML print layout with a header naming the user and operator, then
 * the grid's dataset with shorter captions, then an end-of-report line, and passes that layout to
 * DcmPrint.
 */
package za.co.quabero.icm_acc_mangmt.balances.historic_balances;

import com.borland.jbcl.control.GridControl;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;

/**
 * Prints the grid of historic CFC account balances.
 */
public class IcmCFCHistoricBalanceEnquiryReport {
    SBDisplayGrid grcAccountTable;
    String strDateTime;

    // Constructor
    public IcmCFCHistoricBalanceEnquiryReport(SBDisplayGrid grcAccountTable, String strDateTime) {
        this.grcAccountTable = grcAccountTable;
        this.strDateTime = strDateTime;
        printForm();
    }

    /**
     * Constructs the report and prints it
     */
    public void printForm() {

        HtmlPrintParams hpp = new HtmlPrintParams();
        hpp.setOrientation(0);

        hpp.setTITLE("CFC HISTORIC BALANCE ENQUIRY PRINT");
        hpp.startGroup();
        hpp.addParam("User Id:", SBUser.getUser());
        hpp.newLine();
        hpp.addParam("User Name:", SBUser.getUserName());
        hpp.newLine();
        hpp.addParam("Operator Id:", SBUser.getOperID());
        hpp.endGroup();

        hpp.addBlankLine(1);
        hpp.drawLine();

        // These captions match dataset columns 0 to 8 by position, so they must stay in the order
        // the display gives its columns.
        String[] colCaptions = {
                "Date",
                "Account name",
                "Account",
                "Currency",
                "Rate",
                "Closing balance",
                "Adjustments",
                "Capitalised",
                "Final Closing"
        };

        // A separate GridControl on the same dataset lets the print use its own captions without
        // changing the grid on screen.
        GridControl gcAccounts = new GridControl();
        gcAccounts.setDataSet(grcAccountTable.getDataSet());
        gcAccounts.setColumnCaptions(colCaptions);
        GridInfo acctGridInfo = new GridInfo(gcAccounts);

        // print columns
        acctGridInfo.printColumns(new Integer[]{
                new Integer(0), // date
                new Integer(1), // account name
                new Integer(2), // account
                new Integer(3), // ccy
                new Integer(4), // rate
                new Integer(5), // closing
                new Integer(6), // adjust
                new Integer(7), // capi
                new Integer(8) // final
        });

        hpp.addGRID(acctGridInfo);

        // end notation
        hpp.addBlankLine(1);
        hpp.setTEXT("** END OF REPORT **", 1);

        DcmPrint print = new DcmPrint(this, hpp);

    }

}
