/*
 * Asks the server for the current user's customer record and prints it as a labelled, single-page
 * details report. Creating the object runs printCustDtl at once; it calls the static getCustDetail
 * to read up to eight trimmed values in reply order, then maps each index to a report line. A null
 * result shows an error message instead of a report.
 */
package za.co.quabero.user_portfolio;

import java.util.Enumeration;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * <p>Title: CustDtl</p>
 * <p>Description: Retrieves and displays customer specific details.</p>
 */
public class CustDtl
{
  /**
   * Size of the detail array; reply values fill these slots in order, so a reply must hold at most
   * this many.
   */
  public static final int NOOFFIELD = 8;
  /**
   * Static, so an error recorded by any call is shared by every instance; nothing here clears it.
   */
  static boolean err = false;

  /**
   * Class default constructor. Calls the print method for customer details.
   */
  public CustDtl()
  {
    printCustDtl();
  }

  /**
   * Construct and print customer details report.
   */
   void printCustDtl()
  {
    // A 45-space blank value printed ahead of each block of lines.
    String name = SBUtils.RPAD(" ", 45, ' ');
    String[] custDetail = getCustDetail();
    if (custDetail != null && custDetail[0] != null)
    {
      SBPrintParams params = new SBPrintParams();
      params.setOrientation(0);
      params.setTITLE("CUSTOMER DETAILS REPORT");
      params.alignCaption(2);
      params.setCaptionDelim(":");
      params.addBlankLine(3);
      params.startGroup();
      params.addParam("", name);
      params.addParam("Customer No",custDetail[0]);
      params.addParam("",custDetail[1]);
      params.addBlankLine(1);
      params.addParam("",name);
      // Index mapping: 0 customer number, 2 AE code/branch, 4 branch number, 6 controlling
      // customer, 7 date; 1, 3 and 5 are printed without a caption under the line before.
      params.addParam("AE Code/Branch Number", custDetail[2]);
      params.addParam("",custDetail[3]);
      params.addBlankLine(1);
      params.addParam("",name);
      // Formatted with the same six-digit "000000" mask used for branch columns in this package's
      // grids.
      params.addParam("Branch Number",SBUtils.displayStringMask(custDetail[4], "000000"));
      params.addParam("",custDetail[5]);
      params.addBlankLine(1);
      params.addParam("",name);
      params.addParam("Controlling Customer No",custDetail[6]);
      params.addBlankLine(1);
      params.addParam("",name);
      // A date of "0" is printed blank rather than as zero.
      if(custDetail[7].equals("0"))
      {
        params.addParam("Registration/Birth Date"," ");
      }
      else
      {
        params.addParam("Registration/Birth Date",custDetail[7]);
      }
      params.endGroup();
      params.addBlankLine(2);
      params.setTEXT("** END OF REPORT **", 1);

      printFrame frame = new printFrame(params, false);
      PrintCanvas[] pc = (PrintCanvas[]) frame.getCanvas();
      PrintCanvas[][] cVas = new PrintCanvas[1][];
      cVas[0] = pc;
      // Wrapped in a one-row outer array because pFrame takes one canvas array per report.
      new pFrame(this, cVas, frame.getOrientation(), false).setVisible(true);
    }
    else
    {
      SBException.showError("Error retrieving data from main-frame");
    }
  }

  /**
   * Retrive customer information from the server.
   * @return String[] Array of information relating to the current customer,
   * or null when nothing was returned.
   */
  public static String[] getCustDetail()
  {
    String[] details = new String[NOOFFIELD];
    SBParams param = new SBParams();
    Session.showStatusMsg("Getting Customer Details...");

    param.setMessageId("N CUSTOMER DETAILS REPORT");
    param.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
    param.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));

    SBData data = BebSession.getSBOrbClient(param).getData(param);
    int cnt = 0;
    if (!data.hasError())
    {
      try
      {
        Enumeration e = data.elements();
        // Each element is cast to String and trimmed, and cnt advances once per element, so the
        // values land in reply order.
        while( e.hasMoreElements())
          details [cnt++] = new String(((String) e.nextElement()).trim());
        Session.showStatusMsg(" ");
      }
      catch (NullPointerException ex)
      {
        SBException.showError(ex);
      }
    }
    else
    {
      // On a server error the array stays empty, so null is returned below.
      err = true;
      Session.showStatusMsg(" ");
      SBException.showError(data.getError());
    }
    // An empty first slot means no data, e.g. a reply with no elements, so the caller gets null
    // rather than an array of nulls.
    return details[0]==null ? null : details;
  }
}
