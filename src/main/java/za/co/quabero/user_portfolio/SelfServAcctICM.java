/*
 * Fetches the international account limit audit log and prints it as a one-frame report of
 * two-column record blocks. printAccountICM first calls getAccountICMDetail, which puts the reply
 * in retData only when it carries no error. It then walks the reply token by token and clears
 * retData when done. Requests go through one HTTP client shared by all instances.
 */
package za.co.quabero.user_portfolio;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import za.co.quabero.PrintCanvas.PrintCanvas;
import za.co.quabero.PrintCanvas.printFrame;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class SelfServAcctICM {

    private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
    /**
     * Static, so one failed fetch in any instance sets it; nothing in this class sets it back to
     * false.
     */
    static boolean err = false;

     SBGridControl gcAccess = new SBGridControl();

     PrintCanvas cVas[][];
     String sCustNo;
     String fromDate = "";
     String toDate = "";

    SBData retData = null;
    char delim = '\u00A0';

    /**
     * Fetch first. If the fetch fails, retData stays null and no report is shown.
     */
    void printAccountICM() {
      	getAccountICMDetail();
      	if (retData == null) {
      	    return;
      	}

	cVas = new PrintCanvas[1][];
	SBPrintParams params = new SBPrintParams();
	params.setOrientation(0);

    params.alignCaption(2);
    params.startGroup();
    SimpleDateFormat sdf= new SimpleDateFormat("yyyyMMdd");
    // These locals shadow the fromDate and toDate fields, which keep their empty values. The
    // printed range is the 30 days up to today.
    String toDate= sdf.format(new Date());

    Calendar cal= new GregorianCalendar();
    cal.setTime(new Date());
    cal.add(Calendar.DAY_OF_YEAR,-30);
    String fromDate= sdf.format(cal.getTime());

    params.addParam("Logged User ID :", SBUser.getUser());
    params.addParam("",SBUser.getUserName());
    params.newLine();
    params.addParam("Date From:", fromDate);
    params.newLine();
    params.addParam("Date To  :", toDate);
    params.newLine();
    params.addBlankLine(1);
    params.endGroup();

    params.setTITLE("Maintain User Account & Limit - International History Report");
    params.alignCaption(2);
    params.addBlankLine(1);

    try {
            Enumeration elements = retData.elements();
            String tmp[];
            while(elements.hasMoreElements())
            {
	        // Tokens fill tmp[0] to tmp[16] by position, so tmp[17] stays null; a short final
	        // record leaves its remaining slots null.
	        tmp = new String[18];
                // Each record holds up to 17 fields
                int count=0;
                while(  elements .hasMoreElements() && count < 17)
                {
                tmp[count] = new String((String)elements.nextElement()).trim();

                count++;
                }
              // Labels are added in the same order as the value params after them, so position k
              // of the labels matches position k of the values, for example Administrator and
              // Operator ID with tmp[2]; tmp[9] appears in both blocks.
              params.startGroup();
	      params.addBlankLine(1);
	      params.addParam("Administrator","Account ");
	      params.addParam("Branch","Account ");
	      params.addParam("Account ","Transaction");
	      params.addParam("Status "," ");
	      params.addBlankLine(1);
	      params.addParam("Operator ID","Number ");
	      params.addParam(" ","Name ");
	      params.addParam("Type ","Limit");
	      params.addParam("  "," ");
	      params.addBlankLine(1);
   	      params.addParam(SBUtils.RPAD(tmp[2],8,delim),SBUtils.RPAD(tmp[4], 11, delim));
          params.addParam(SBUtils.RPAD(tmp[3],8,delim),SBUtils.RPAD(tmp[5], 30, delim));
	      params.addParam(SBUtils.RPAD(tmp[6],16,delim),SBUtils.RPAD(tmp[9], 11, delim));
	      params.addParam(" "," ");
	      params.addBlankLine(1);
	      params.addBlankLine(1);
	      params.addParam("Log Date","Address ");
	      params.addParam("Currency","Swift Address ");
	      params.addParam("FITS Limit ","Transaction Limit");
	      params.addParam(" "," ");
	      params.addBlankLine(1);
   	      params.addParam(SBUtils.RPAD(tmp[1],12,delim),SBUtils.RPAD(tmp[10], 30, delim));
          params.addParam(SBUtils.RPAD(tmp[13],8,delim),SBUtils.RPAD(tmp[14], 11, delim));
	      params.addParam(SBUtils.RPAD(tmp[15],15,delim),SBUtils.RPAD(tmp[9], 15, delim));
	      params.addParam(" "," ");
	      params.addBlankLine(1);
	      params.drawLine();
	      params.endGroup();
	     }
        } finally {
            // Clearing in finally means a later call whose fetch fails finds null and returns
            // early instead of reprinting this log.
            retData = null;
         }

    params.setTEXT("** END OF REPORT **",1);
    // Unlike the BEFT report, this frame is made visible directly.
    printFrame ff1= new printFrame("",params, false);
	ff1.setVisible(true);
    }

    /**
     * Sends the STATEMENT audit request with REQ-NR set to ICM padded to 11 characters and zero
     * dates; only an error-free reply is stored in retData.
     */
    private void getAccountICMDetail() {
	SBParams params = new SBParams();
        Session.showStatusMsg("Getting International Account Details...");

        params.setMessageId("N SELFSERV AUDIT ACCTLIM STATEMENT");

        params.addParam("ADMIN-USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
        params.addParam("ADMIN-C",SBUtils.RPAD(SBUser.getOperID(),5,' '));
        params.addParam("REQ-NR", SBUtils.RPAD("ICM",11,' '));
        params.addParam("USER-C",SBUtils.RPAD(SBUser.getUser(),5,' '));

        params.addParam("ACTION",SBUtils.RPAD("C",1,' '));

        params.addParam("DATE-FROM",SBUtils.LPAD("0",8,'0'));
        params.addParam("DATE-TO",SBUtils.LPAD("0",8,'0'));
        params.addParam("EOF","N");
        params.addParam("RESTART",SBUtils.RPAD("",10,' '));
        SBData data = orbClient.getData(params);

        if(!data.hasError()) {
            try{

                    retData = data;

           } catch (NullPointerException e) {
                 SBException.showError(e);
            }
            Session.showStatusMsg(" ");
        } else {
            // On error retData is left as it was; printAccountICM counts on that being null so it
            // can skip the report.
            err = true;
            Session.showStatusMsg(" ");
            SBException.showError(data.getError());
        }

    }


}
