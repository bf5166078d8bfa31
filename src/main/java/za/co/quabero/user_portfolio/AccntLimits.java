/*
 * Loads account general daily limit rows from the host into a five-column table dataset bound to a
 * grid, then lays out that grid as a print report and opens it in a preview frame.
 * printAccntLimits fetches for sub-system OWN first and prints second, so the grid already holds
 * the reply rows when GridInfo reads it.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class AccntLimits
{
  SBGridControl gcAcnt = new SBGridControl();
  Column colAcNo = new Column();
  Column colAcName = new Column();
  Column colLimit = new Column();
  Column colDate = new Column();
  Column colStatus = new Column();
  SBTableDataSet tdsAcnt = new SBTableDataSet();
  /**
   * Set to true when the host reply carries an error.
   */
  boolean err = false;

  public AccntLimits()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception
  {
    colAcNo.setCaption("Account");
    colAcNo.setColumnName("AcNo");
    colAcNo.setDisplayMask("0000000000000");
    colAcNo.setDataType(5);
    colAcNo.setEditMask("");
    colAcName.setCaption("Name/Debtor's Code/Reference");
    colAcName.setColumnName("AcName");
    colAcName.setDataType(16);
    colLimit.setCaption("General Daily Limit");
    colLimit.setColumnName("Limit");
    colLimit.setDataType(10);
    colDate.setCaption("General Effective Date");
    colDate.setColumnName("EffDate");
    colDate.setDataType(16);
    colStatus.setCaption("Status");
    colStatus.setColumnName("stat");
    colStatus.setDataType(16);

    // The grid captions and the Column array list the same five columns in the same order, and the
    // widths in printSubModule follow that order.
    gcAcnt.setColumnCaptions(new String[] {"Account", "Name/Debtor's Code/Reference", "General Daily Limit", "Effective Date", "Status"});
    gcAcnt.setDataSet(tdsAcnt);
    tdsAcnt.setColumns(new Column[] {colAcNo, colAcName, colLimit, colDate, colStatus});
  }
  /**
   * The fetch must come first, because printSubModule renders whatever tdsAcnt holds at that
   * moment.
   */
  void printAccntLimits()
  {
    getAccntLimits("OWN");
    printSubModule("OWN");
  }

  /**
   * Builds the print parameters: title, a group with user id and user name, the grid with fixed
   * column widths, and an end-of-report line. It then wraps the frame's canvases for pFrame and
   * opens the preview.
   */
  void printSubModule(String subSystem)
  {
  SBPrintParams Params = new SBPrintParams();
    Params.setOrientation(0);
    Params.setTITLE("ACCOUNT GENERAL DAILY LIMIT DETAILS REPORT");
    Params.alignCaption(2);
    Params.addBlankLine(1);
    Params.startGroup();
    Params.addParam("User", SBUser.getUser());
    Params.addParam("", SBUser.getUserName());
    Params.newLine();
    Params.addBlankLine(2);
    Params.endGroup();
    GridInfo gi = new GridInfo(gcAcnt);
    // Widths follow column order: account 17, which leaves room for the 13-digit display mask,
    // then name 30, limit 20, date 10 and status 15.
    gi.addColWidth(17);
    gi.addColWidth(30);
    gi.addColWidth(20);
    gi.addColWidth(10);
    gi.addColWidth(15);
    Params.addGRID(gi);
    Params.addBlankLine(1);
    Params.setTEXT("** END OF REPORT **", 1);
    System.out.println("voor nuwe goed");
  printFrame newprintFrame = new printFrame(Params, false);
    PrintCanvas[] can = (PrintCanvas[])newprintFrame.getCanvas();
    PrintCanvas[][] can2 = new PrintCanvas[1][];
    // pFrame takes an array of canvas sets, so the single report becomes the only entry, can2[0].
    can2[0] = can;
  pFrame Add = new pFrame(this, can2, newprintFrame.getOrientation(),false);
    Add.setVisible(true);
  }

  /**
   * Requests limit rows for the given sub-system, with account number, type and serial sent as
   * zero fields of 13, 3 and 3 characters and EOF set to N. On success it opens the dataset and
   * loads the reply into it. A dataset or null-pointer failure shows a dialog but leaves err
   * false; only a host error sets err.
   */
  private void getAccntLimits(String subSys)
  {
    SBParams sbp = new SBParams();            // Local object - Getting data
    Session.showStatusMsg("Getting General Account Limits...");
    sbp.setMessageId("N ACCOUNT GENERAL DAILY LIMIT DETAILS");
    sbp.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
    sbp.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(),5,' '));
    sbp.addParam("SUB-SYSTEM", SBUtils.RPAD(subSys, 4, ' '));  //Data thru sub-system
    sbp.addParam("ACCOUNT-NO", SBUtils.RPAD("0", 13, '0'));    //ACCOUNT-NO
    sbp.addParam("ACCOUNT-TYPE", SBUtils.RPAD("0", 3, '0'));   //Send ACCOUNT-TYPE
    sbp.addParam("SERIAL-NO", SBUtils.RPAD("0", 3, '0'));     //Send SERIAL-NO
    sbp.addParam("EOF", "N");

    SBData orbData = BebSession.getSBOrbClient(sbp).getData(sbp);

    if (!orbData.hasError())
    {
      try
        {
          // The dataset is opened before setSBData loads the reply rows into it.
          tdsAcnt.open();
          tdsAcnt.setSBData(orbData, true);
        }
        catch(DataSetException dse) { SBException.showError(dse); }
        catch(NullPointerException npe) { SBException.showError(npe); }
      Session.showStatusMsg(" ");
      }
    else
     {
      // The status bar is cleared before the error dialog is shown.
      err = true;
        Session.showStatusMsg(" ");
        SBException.showError(orbData.getError());
     }
  }
}
