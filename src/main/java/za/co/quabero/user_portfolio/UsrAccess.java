/*
 * Builds and prints a report of the current user's access rights. The constructor defines a
 * three-column string dataset bound to a grid. printUsrAccess first fills that dataset from a
 * remote "N USER ACCESS REPORT" request, then lays out a page with a user header and the grid and
 * passes it to DcmPrint. The shared err flag, set when the request fails, stops printing.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class UsrAccess {
  SBGridControl gcAccess = new SBGridControl();
  Column colModule = new Column();
  Column colSubModule = new Column();
  Column colOptions = new Column();
  SBTableDataSet tdsAccess = new SBTableDataSet();

  /**
   * Set only by getUsrAccess on a remote error and never cleared, so after one failure this
   * instance never prints again.
   */
  boolean err = false;

  /**
   * Setup exceptions are only printed, so a failed jbInit still yields an object.
   */
  public UsrAccess() {
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  public void jbInit() throws Exception {
    colModule.setCaption("Module");
    colModule.setColumnName("module");
    colModule.setDataType(com.borland.dx.dataset.Variant.STRING);

    colSubModule.setCaption("Sub-Module");
    colSubModule.setColumnName("SubModule");
    colSubModule.setDataType(com.borland.dx.dataset.Variant.STRING);

    colOptions.setCaption("Options");
    colOptions.setColumnName("option");
    colOptions.setDataType(com.borland.dx.dataset.Variant.STRING);
    gcAccess.setColumnCaptions(new String[] {"Module", "Sub-Module","Options" });

    // The grid reads its rows from tdsAccess, which GridInfo later prints.
    gcAccess.setDataSet(tdsAccess);
    tdsAccess.setColumns(new Column[] {colModule, colSubModule, colOptions});

  }


  void printUsrAccess(){
    // Must run before the check, since it is what sets err.
    getUsrAccess();
    if(!err){
      HtmlPrintParams pp = new HtmlPrintParams();
      pp.setOrientation(0);
      pp.setTITLE("USER ACCESS REPORT");
      pp.alignCaption(2);
      pp.startGroup();
      pp.addParam("User",SBUser.getUser());
      pp.addParam("",SBUser.getUserName());
      pp.newLine();
      pp.addBlankLine(1);
      pp.endGroup();
      pp.addBlankLine(1);
      GridInfo gi = new GridInfo(gcAccess);
      // One width per column, matching the three column indexes printed next.
      gi.addColWidth(30);
      gi.addColWidth(30);
      gi.addColWidth(30);
     gi.printColumns(new Integer[] {new Integer(0), new Integer(1),new Integer(2)});
      pp.addGRID(gi);
      pp.setTEXT("** END OF REPORT **",1);

      new DcmPrint(pp);
    }
  }



  private void getUsrAccess() {

    SBParams sbp = new SBParams();
    Session.showStatusMsg("Getting User Accesses... ");
    sbp.setMessageId("N USER ACCESS REPORT");
    // Each key is sent padded by SBUtils.RPAD to a fixed width of 5, 5 or 25 characters.
    sbp.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
    sbp.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
    sbp.addParam("USER-ACCESS", SBUtils.RPAD(" ", 25, ' '));
    sbp.addParam("EOF", "N");
    SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);
    if (!sbd.hasError()) {
      try {
       // Dataset errors here are shown but leave err false, so printing still goes ahead.
       tdsAccess.open();
        tdsAccess.setSBData(sbd, true);
      } catch (DataSetException ds) {
        SBException.showError(ds);
      } catch (NullPointerException np) {
        SBException.showError(np);
      }
      Session.showStatusMsg(" ");
    } else { //Failure: Inform user
      err=true;
      SBException.showError(sbd.getError());
      Session.showStatusMsg(" ");
    }

  }

}
