/*
 * Builds an HTML print of the balance grid and sends it to the printer as soon as it is
 * constructed.
 */
package za.co.quabero.icm_acc_mangmt.balances.cfc_balances;

import com.borland.jbcl.control.GridControl;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;

public class IcmCFCBalanceEnquiryReport {

    private SBDisplayGrid grcAccountTable = null;
    private String dateTime = null;

    public IcmCFCBalanceEnquiryReport(SBDisplayGrid grcAccountTable, String dateTime) {
        this.grcAccountTable = grcAccountTable;
        this.dateTime = dateTime;
        printForm();
    }

    /**
     * The header group holds the date and the current user's id, name and operator id, followed by
     * a blank line and a rule.
     */
    private void printForm() {
        HtmlPrintParams sbp = new HtmlPrintParams();
        sbp.setOrientation(0);
        sbp.setTITLE("CFC ACCOUNT BALANCE ENQUIRY PRINT");		
        sbp.startGroup();
        sbp.addParam("Date:", dateTime);
        sbp.newLine();
        sbp.addParam("User Id:",SBUser.getUser());
        sbp.newLine();
        sbp.addParam("User Name:",SBUser.getUserName());
        sbp.newLine();
        sbp.addParam("Operator Id:", SBUser.getOperID());
        sbp.endGroup();
        sbp.addBlankLine(1);
        sbp.drawLine();

        String[] captions = grcAccountTable.getColumnCaptions();
        // A new GridControl shares the display grid's data set and captions, so the printed rows
        // are the ones loaded on screen.
        GridControl grd = new GridControl();
        grd.setDataSet(grcAccountTable.getDataSet());
        grd.setColumnCaptions(captions);

        GridInfo gridInfo = new GridInfo(grd);
        // Prints columns 0 to 4, branch through balance, and leaves out the sixth column,
        // Exception.
        gridInfo.printColumns(new Integer[]{0,1,2,3,4});
        sbp.addGRID(gridInfo);
        sbp.addBlankLine(1);
        
                
        sbp.setTEXT("** END OF REPORT **", 1);

        // DcmPrint receives this report and the built parameters, and the output goes through it.
        new DcmPrint(this, sbp);
        
    }
}
