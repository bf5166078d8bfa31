/*
 * Fetches branch investment account rows from the host into a five-column table dataset bound to a
 * grid, and prints them as a report in a preview frame. printBrInvstAcnt first calls
 * getBrInvstAcnt and builds the report only when err is false, so a host error shows a dialog and
 * no report.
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


public class BrInvstAcnt
{

  SBGridControl gcAcnt = new SBGridControl();
  Column colSNo = new Column();
  Column colBrNo = new Column();
  Column colBrName = new Column();
  Column colAcNo = new Column();
  Column colAcName = new Column();
  SBTableDataSet tdsAcnt = new SBTableDataSet();
  /**
   * Set to true by getBrInvstAcnt when the host reply has an error; printBrInvstAcnt reads it to
   * decide whether to build the report.
   */
  boolean err = false;

  public BrInvstAcnt()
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
    colBrNo.setCaption("Branch");
    colBrNo.setColumnName("BrNo");
    colBrNo.setDisplayMask("000000");
    colBrNo.setDataType(4);
    colBrName.setCaption("Branch Name");
    colBrName.setColumnName("BrName");
    colBrName.setDataType(16);
    colAcNo.setCaption("Account Number");
    colAcNo.setColumnName("AcNo");
    colAcNo.setDataType(5);
    colAcNo.setDisplayMask("0000000000000");
    colAcName.setCaption("Account Name");
    colAcName.setColumnName("AcName");
    colAcName.setDataType(16);
    colSNo.setCaption("Serial No");
    colSNo.setColumnName("sNo");
    colSNo.setDataType(16);
    // The caption order (branch, branch name, account number, serial, account name) matches the
    // Column array below; the print widths rely on that order.
    gcAcnt.setColumnCaptions(new String[] {"Branch", "Branch Name", "Account Number", "Serial No", "Acount Name"});
    gcAcnt.setDataSet(tdsAcnt);
    tdsAcnt.setColumns(new Column[] {colBrNo, colBrName, colAcNo, colSNo, colAcName});
  }
  void printBrInvstAcnt()
  {
    String free = SBUtils.RPAD(" ", 20, ' ');
    getBrInvstAcnt();
    // A dataset or null-pointer failure during the load does not set err, so the report still
    // opens in that case.
    if(!err)
    {
    SBPrintParams Params = new SBPrintParams();
      Params.setOrientation(0);
      Params.setTITLE("BRANCH INVESTMENT ACCOUNTS REPORT");
      Params.alignCaption(2);
      Params.addBlankLine(1);
      Params.startGroup();
      Params.addParam("User", SBUser.getUser());
      Params.addParam("", SBUser.getUserName());
      Params.addBlankLine(2);
      Params.endGroup();
      GridInfo gi = new GridInfo(gcAcnt);
      // Widths follow column order; the 6-wide branch column fits the 6-digit display
      // mask.
      gi.addColWidth(6);
      gi.addColWidth(30);
      // The account column is 17 wide, enough for the 13-digit display mask; the serial number
      // column is 3 wide.
      gi.addColWidth(17);
      gi.addColWidth(3);
      gi.addColWidth(30);
      Params.addGRID(gi);
      Params.addBlankLine(1);
      Params.setTEXT("** END OF REPORT **", 1);
    printFrame newprintFrame = new printFrame(Params, false);
      PrintCanvas[] can = (PrintCanvas[])newprintFrame.getCanvas();
      // pFrame takes an array of canvas sets, so the single report becomes the only entry,
      // can2[0].
      PrintCanvas[][] can2 = new PrintCanvas[1][];
      can2[0] = can;
    pFrame Add = new pFrame(this, can2, newprintFrame.getOrientation(),false);
      Add.setVisible(true);
    }
  }

  /**
   * Sends user and operator ids under the key USER, not USER-C as in the other requests here,
   * along with origin GDEP, a two-character zero suite id, a 17-character zero account number and
   * EOF N. On success the reply rows are loaded into tdsAcnt and the status bar is cleared.
   */
  private void getBrInvstAcnt()
  {
    SBParams sbp = new SBParams();
    Session.showStatusMsg("Getting Branch Investment Account/s...");
    sbp.setMessageId("N BRANCH INVESTMENT ACCOUNT REPORT");
    sbp.addParam("USER", SBUtils.RPAD(SBUser.getUser(),5,' '));
    sbp.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(),5,' '));
    sbp.addParam("ORIGIN-ID", SBUtils.RPAD("GDEP", 4, ' '));
    sbp.addParam("SUITE-ID", SBUtils.RPAD("0", 2, '0'));
    sbp.addParam("ACCOUNT-NO", SBUtils.RPAD("0", 17, '0'));
    sbp.addParam("EOF", "N");

    SBData orbData = BebSession.getSBOrbClient(sbp).getData(sbp);

  int ctr = 0;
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
      // On a host error, err is set before the dialog appears, so printBrInvstAcnt skips the
      // report after this call returns.
      err = true;
          Session.showStatusMsg(" ");
          SBException.showError(orbData.getError());
       }
  }
}
