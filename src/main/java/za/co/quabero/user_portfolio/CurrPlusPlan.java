/*
 * Fetches current and savings (Plus Plan) account rows from the server into a table data set and
 * prints them as a single grid report. printCurrPlusPlan first calls getCurrPlusPlan, which loads
 * tdsAcnt behind gcAcnt and sets err on failure; only while err is still false is the grid turned
 * into a print canvas and shown in a preview frame. The constructor runs jbInit, so the columns
 * exist before any rows are loaded.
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

/**
 * <p>Title: CurrPlusPlan.java</p>
 * <p>Description: Handles Current Accounts and Plus Plan Accounts reports</p>
 */

public class CurrPlusPlan 
{
  /**
   * Bound to tdsAcnt in jbInit; the printed grid is built from it.
   */
  SBGridControl gcAcnt = new SBGridControl();
  Column colSID        = new Column();
  Column colBrNo       = new Column();
  Column colBrName     = new Column();
  Column colAcNo       = new Column();
  Column colAcName     = new Column();
  Column colAcType     = new Column();
  SBTableDataSet tdsAcnt = new SBTableDataSet();

  /**
   * Set when loading fails; nothing in this class clears it, so once it is set, later calls on the
   * same object print nothing.
   */
  boolean err = false;

  /**
   * Constructor used when requesting general Current and Plusplan accounts report.
   */
  public CurrPlusPlan() 
  {
    try 
    {
      jbInit();
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }

  /**
   * Initialise the displays used for this screen.
   */
   
  public void jbInit() throws Exception 
  {
    colSID.setCaption("Suite ID");
    colSID.setColumnName("sID");
    colSID.setDataType(com.borland.dx.dataset.Variant.STRING);

    colBrNo.setCaption("Branch");
    colBrNo.setColumnName("BrNo");
    // The branch is zero-padded to six digits, e.g. 42 shows as 000042.
    colBrNo.setDisplayMask("000000");
    colBrNo.setDataType(com.borland.dx.dataset.Variant.INT);

    colBrName.setCaption("Branch Name");
    colBrName.setColumnName("BrName");
    colBrName.setDataType(com.borland.dx.dataset.Variant.STRING);

    colAcNo.setCaption("Account Number");
    colAcNo.setColumnName("AcNo");
    colAcNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    // The account is padded to 13 digits, e.g. 12345 shows as 0000000012345.
    colAcNo.setDisplayMask("0000000000000");

    colAcName.setCaption("Account Name");
    colAcName.setColumnName("AcName");
    colAcName.setDataType(com.borland.dx.dataset.Variant.STRING);

    colAcType.setCaption("Account Type");
    colAcType.setColumnName("AcType");
    colAcType.setDataType(com.borland.dx.dataset.Variant.STRING);

    // Captions are in the same order as the columns set below, and the six widths in
    // printCurrPlusPlan follow this order.
    gcAcnt.setColumnCaptions(new String[] {"Suite ID", "Branch", "Branch Name","Account Number", "Acount Name", "Account Type"});

    gcAcnt.setDataSet(tdsAcnt);
    tdsAcnt.setColumns(
      new Column[] {colSID, colBrNo, colBrName, colAcNo, colAcName, colAcType});
  }
 
  /** 
   * Method print current/savings accounts report.
   */
  void printCurrPlusPlan() 
  {
    String name = SBUtils.RPAD(" ", 20, ' ');
    
    // The fetch must come first, because it fills the data set the grid reads and decides err.
    getCurrPlusPlan();
    if (!err) 
    {
      SBPrintParams paramsCr = new SBPrintParams();
      paramsCr.setOrientation(0);
      paramsCr.setTITLE("CURRENT/SAVINGS ACCOUNTS REPORT");
      paramsCr.alignCaption(2);
      paramsCr.addBlankLine(1);
      paramsCr.startGroup();
      paramsCr.addParam("User", SBUser.getUser());
      paramsCr.addParam("", SBUser.getUserName());
      paramsCr.addBlankLine(2);
      paramsCr.endGroup();
      GridInfo senderCr = new GridInfo(gcAcnt);
      // Six widths, one per column in jbInit order: suite id 2, branch 6, branch name 30, account
      // 17, name 30, type 15.
      senderCr.addColWidth(2);
      senderCr.addColWidth(6);
      senderCr.addColWidth(30);
      senderCr.addColWidth(17);
      senderCr.addColWidth(30);
      senderCr.addColWidth(15);
      paramsCr.addGRID(senderCr);
      paramsCr.addBlankLine(1);
      paramsCr.setTEXT("** END OF REPORT **", 1);

      printFrame frame = new printFrame(paramsCr, false);
      PrintCanvas[] pcCr = (PrintCanvas[]) frame.getCanvas();
      // pFrame takes one canvas array per report, so this single report is wrapped in a one-row
      // outer array.
      PrintCanvas[][] cVas = new PrintCanvas[1][];
      cVas[0] = pcCr;
      new pFrame(this, cVas, frame.getOrientation(), false).
        setVisible(true);
    }

  }

  /**
   * Retrieves current and plusplan accounts details.
   */
    private void getCurrPlusPlan() 
    {
      SBParams param = new SBParams();
      Session.showStatusMsg("Getting Current/PlusPlan Account/s...");

      param.setMessageId("N CURRENT AND PLUSPLAN ACCOUNT REPORT");
      param.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
      param.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
      // The fixed origin "BACC" and zero-filled suite and account values go with every request,
      // alongside the user and operator IDs padded to five characters.
      param.addParam("ORIGIN-ID", SBUtils.RPAD("BACC", 4, ' '));
      param.addParam("SUITE-ID", SBUtils.RPAD("0", 2, '0'));
      param.addParam("ACCOUNT-NO", SBUtils.RPAD("0", 17, '0'));
      param.addParam("EOF", "N");

      SBData data = BebSession.getSBOrbClient(param).getData(param);
      int cnt = 0;
      if (!data.hasError()) 
      {
        try 
        {
          tdsAcnt.open();
          // Load failures are shown to the user; a DataSetException also sets err so the report
          // is not printed.
          tdsAcnt.setSBData(data, true);
        }
        catch (DataSetException ex) 
        {
          err = true;
          SBException.showError(ex);
        }
        catch (NullPointerException ex) 
        {
          // A NullPointerException is only shown; err keeps its value, so printing goes ahead with
          // whatever rows were loaded.
          SBException.showError(ex);
        }

        Session.showStatusMsg(" ");
      }
      else 
      {
        // On a server error, err is set before the message is shown, so the report is skipped.
        err = true;
        Session.showStatusMsg(" ");
        SBException.showError(data.getError());
      }
    }
}
