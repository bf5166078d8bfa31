/*
 * Fetches account and limit history for a date range with one remote request, then prints it as an
 * HTML report. getAccountICMDetail must run first, because printICMStatement reads the retData it
 * stores. The report has a header group, then one seven-column, six-row grid per record, with a
 * page break after every four grids, and is handed to DcmPrint. retData is cleared when printing
 * ends, so each print fetches the data again. If the request fails, retData stays null; the loop's
 * exception is caught and printed, and a report with only the header and end line is still
 * produced.
 */
package za.co.melnovan.main.selfserv.acctlim;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.TableDataSet;
import com.borland.jbcl.control.GridControl;

import java.util.Enumeration;

import za.co.quabero.PrintCanvas.PrintCanvas;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Prints the international account and limit history report.
 */

public class ICMHistAuditReport
{
    /**
     * Static, so one client instance is shared by every report object.
     */
    private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
    public static String TAB = "&nbsp;&nbsp;&nbsp;&nbsp;";
    static boolean err = false;
    SBGridControl gcAccess = new SBGridControl();
    PrintCanvas[][] cVas;
    String sCustNo;
    String fromDate = "";
    String toDate = "";
    SBData retData = null;
    char delim = (char) 160;   // non-breaking space used for padding

    void printICMStatement(String startFromDate,String endToDate)
    {
        fromDate = startFromDate;
        toDate = endToDate;
        getAccountICMDetail();
        cVas = new PrintCanvas[1][];
        HtmlPrintParams prnParam = new HtmlPrintParams();
        prnParam.setOrientation(0);
        prnParam.alignCaption(0);
        boolean stretchTable = prnParam.isStretchTableToWidth();

        prnParam.startGroup();
        prnParam.addParam("User ID:",SBUser.getUser() + " - " + SBUser.getUserName());
        prnParam.newLine();
        prnParam.addParam("Report extract from:", fromDate);
        prnParam.newLine();
        prnParam.addParam("To  :", endToDate);
        prnParam.newLine();
        prnParam.addBlankLine(1);
        prnParam.endGroup();

        prnParam.setTITLE("Maintain User Account & Limit - International History Report");
        prnParam.alignCaption(2);
        prnParam.addBlankLine(1);
        prnParam.startGroup();

        GridControl gcMyGrid = new GridControl();

        try
        {
            int accCount = 0;   // 4 accounts per page

            // The flat result is cut into records of 17 consecutive strings. With 34 elements this
            // gives two records. With 35, a third record holds only row[0], and its other entries
            // stay null.
            for (Enumeration e = retData.elements(); e.hasMoreElements(); )
            {
                // Only indices 0 to 16 are filled; row[17] is never set.
                String[] row = new String[18];
                // Checking hasMoreElements here stops a short final record from throwing
                // NoSuchElementException.
                for (int j = 0; e.hasMoreElements() && j < 17; j++)
                {
                    row[j] = ((String) e.nextElement()).trim();
                }

                TableDataSet tds = new TableDataSet();

                Column col0 = new Column("Administrator","Administrator<br>Operator ID",16);
                Column col1 = new Column("Account Number","Account<br>Number",16);
                Column col2 = new Column("Branch","Branch",16);
                Column col3 = new Column("Account Name","Account<br>Name",16);
                Column col4 = new Column("Account Type","Account<br>Type",16);
                Column col5 = new Column("Transaction Limit","Transaction<br>Limit",16);
                Column col6 = new Column("Status","Status",16);

                Column[] cols = {col0, col1, col2, col3, col4, col5, col6};
                // Despite the name, this holds the column indices 0 to 6 in order, one per column,
                // and is passed to printColumns.
                Integer[] widths = {new Integer(0), new Integer(1), new Integer(2), new Integer(3),
                                    new Integer(4), new Integer(5), new Integer(6)};

                tds.setColumns(cols);
                tds.open();
                tds.insertRow(true);
                // First grid row, from record fields 2, 4, 3, 5, 6, 9 and 16. Each value is
                // right-padded with non-breaking spaces to a fixed width, for example 25 for the
                // account number.
                tds.setString(0,SBUtils.RPAD(row[2],8,delim));
                tds.setString(1,SBUtils.RPAD(row[4],25,delim));
                tds.setString(2,SBUtils.RPAD(row[3],10,delim));
                tds.setString(3,SBUtils.RPAD(row[5],25,delim));
                tds.setString(4,SBUtils.RPAD(row[6],10,delim));
                tds.setString(5,SBUtils.RPAD(row[9],15,delim));
                tds.setString(6,SBUtils.RPAD(row[16],25,delim));

                tds.post();

                tds.insertRow(true);
                tds.setString(0,"");
                tds.setString(1,"");
                tds.setString(2,"");
                tds.setString(3,"");
                tds.setString(4,"");
                tds.setString(5,"");
                tds.setString(6,"");

                tds.post();

                // Underlined sub-headings for the detail row below; the <u> tags take effect
                // because the report is rendered as HTML.
                tds.insertRow(true);
                tds.setString(0,"<u>Log Date</u>");
                tds.setString(1,"<u>Account Address</u>");
                tds.setString(2,"<u>Currency</u>");
                tds.setString(3,"<u>Swift Address</u>");
                tds.setString(4,"<u>FITS Deal Limit</u>");
                tds.setString(5,"");
                tds.setString(6,"");

                tds.post();

                tds.insertRow(true);
                // Detail row: log date from row[1], first address line from row[10], currency from
                // row[13], SWIFT address from row[14] and FITS limit from row[15].
                tds.setString(0,SBUtils.RPAD(row[1],8,delim));
                tds.setString(1,SBUtils.RPAD(row[10],25,delim));
                tds.setString(2,SBUtils.RPAD(row[13],10,delim));
                tds.setString(3,SBUtils.RPAD(row[14],25,delim));
                tds.setString(4,SBUtils.RPAD(row[15],10,delim));
                tds.setString(5,SBUtils.RPAD("",15,delim));
                tds.setString(6,SBUtils.RPAD("",25,delim));

                tds.post();

                tds.insertRow(true);
                tds.setString(0,SBUtils.RPAD("",8,delim));
                // row[11] and row[12] continue the address under the Account Address column; every
                // other cell holds only padding.
                tds.setString(1,SBUtils.RPAD(row[11],25,delim));
                tds.setString(2,SBUtils.RPAD("",10,delim));
                tds.setString(3,SBUtils.RPAD("",25,delim));
                tds.setString(4,SBUtils.RPAD("",50,delim));
                tds.setString(5,SBUtils.RPAD("",15,delim));
                tds.setString(6,SBUtils.RPAD("",25,delim));

                tds.post();

                tds.insertRow(true);
                tds.setString(0,SBUtils.RPAD("",8,delim));
                tds.setString(1,SBUtils.RPAD(row[12],25,delim));
                tds.setString(2,SBUtils.RPAD("",10,delim));
                tds.setString(3,SBUtils.RPAD("",25,delim));
                tds.setString(4,SBUtils.RPAD("",50,delim));
                tds.setString(5,SBUtils.RPAD("",15,delim));
                tds.setString(6,SBUtils.RPAD("",25,delim));

                tds.post();

                prnParam.addBlankLine(1);
                prnParam.drawLine();

                tds.first();

                gcMyGrid.setDataSet(tds);
                GridInfo info = new GridInfo(gcMyGrid);
                info.setPrintCaption(false);
                info.printColumns(widths);

                prnParam.addGRID(info, false);
                // The counter resets after the fourth grid, so page breaks follow grids 4, 8, 12
                // and so on.
                ++accCount;
                if (accCount > 3)
                {
                    accCount = 0;
                    prnParam.addPageBreak();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Restores the stretch setting read before the loop and closes the group even when the
            // loop fails.
            prnParam.setStretchTableToWidth(stretchTable);
            prnParam.endGroup();
            retData = null;
        }
        prnParam.setTEXT("** END OF REPORT **", 1);

        new DcmPrint(this,prnParam);
    }


    private void getAccountICMDetail()
    {
        SBParams param = new SBParams();
        Session.showStatusMsg("Getting International Account Details...");

        param.setMessageId("N SELFSERV AUDIT ACCTLIM ICM");
        // Each field is padded to a fixed width: user and operator codes are right-padded with
        // spaces to 5 characters, and REQ-NR to 11.
        param.addParam("ADMIN-USER-C",SBUtils.RPAD(SBUser.getUser(),5,' '));
        param.addParam("ADMIN-C",SBUtils.RPAD(SBUser.getOperID(),5,' '));
        param.addParam("REQ-NR",SBUtils.RPAD("ICM",11,' '));
        param.addParam("USER-C",SBUtils.RPAD(SBUser.getUser(),5,' '));
        param.addParam("ACTION",SBUtils.RPAD("H",1,' '));
        // Dates are left-padded with zeros to 8 characters, so a 7-digit value gains one leading
        // '0'.
        param.addParam("DATE-FROM",SBUtils.LPAD(fromDate,8,'0'));
        param.addParam("DATE-TO",SBUtils.LPAD(toDate,8,'0'));
        param.addParam("EOF","N");
        param.addParam("RESTART",SBUtils.RPAD("",10,' '));

        SBData tmpData = orbClient.getData(param);

        // On success only retData is set; on failure err becomes true and stays true, and the
        // error is shown to the user.
        if (!tmpData.hasError())
        {
            try
            {
                retData = tmpData;
            }
            catch(NullPointerException npe)
            {
                SBException.showError(npe);
            }
            Session.showStatusMsg(" ");   // clear status message
        }
        else
        {
            err = true;
            Session.showStatusMsg(" ");
            SBException.showError(tmpData.getError());
        }
    }
}
