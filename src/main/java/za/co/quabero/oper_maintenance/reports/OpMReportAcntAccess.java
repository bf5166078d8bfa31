/*
 * Shows operator account access log entries for the owner's date range in a read-only grid, loaded
 * from the backend with a single request message. The owning OpMReport calls initMaintReport to
 * set Previous and Next and to load the rows. The rows are fetched only on the first call, when a
 * refresh is forced, or after newCriteria sets firstTimeCalled back to true. The buttons hand
 * navigation back to the owner, open a search dialog or a help page, or build print settings over
 * the same grid and pass them to a print frame.
 */
package za.co.quabero.oper_maintenance.reports;

import com.borland.dx.dataset.Column;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * One page in the owner's sequence of selected reports, reached and left through the
 * OpMReportMaster methods the owner calls.
 */
public class OpMReportAcntAccess extends SBPanel implements OpMReportMaster{

  private OpMReport owner;
  private String reportPanelName;
  /**
   * Stays true until a load succeeds, so a failed load is retried on the next initMaintReport
   * call; newCriteria sets it back to true.
   */
  private boolean firstTimeCalled = true;

  SBXYLayout xyLayoutThis = new SBXYLayout();
  SBButton btnSearch = new SBButton();
  SBButton btnPrevious = new SBButton();
  SBButton btnNext = new SBButton();
  SBButton btnBack = new SBButton();
  SBButton btnHelp = new SBButton();
  SBLabel lblAdd = new SBLabel();
  SBButton btnPrint = new SBButton();

  /**
   * Read-only view of tdsAccess: popup, auto insert, edit in place and header sorting are all
   * turned off in jbInit.
   */
  SBDisplayGrid gcAccess = new SBDisplayGrid();

  Column colAccountNumber = new Column();
  Column colSubSystem = new Column();
  Column colOperator = new Column();
  Column colOperatorName = new Column();
  Column colLogId = new Column();
  Column colLogTime = new Column();
  Column colLogFunction = new Column();
  Column colBeforeAfter = new Column();
  Column colLogDate = new Column();

  /**
   * Rows for the grid; its nine columns are set in jbInit and its contents are replaced on each
   * load.
   */
  private SBTableDataSet tdsAccess = new SBTableDataSet();

  SBGroupBox grpReport = new SBGroupBox();
  SBXYLayout xYLayout1 = new SBXYLayout();

  /**
   * Errors from jbInit are only printed, so a failure there leaves a panel that is partly built
   * but still returned to the owner.
   */
  public OpMReportAcntAccess(OpMReport owner) {
    try {
      this.owner = owner;
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    xyLayoutThis.setWidth(784);
    xyLayoutThis.setHeight(474);
    this.setLayout(xyLayoutThis);

    colAccountNumber.setCaption("Account Number");
    colAccountNumber.setColumnName("Account Number");
    colAccountNumber.setDataType(com.borland.dx.dataset.Variant.STRING);
    colAccountNumber.setWidth(14);
    colSubSystem.setCaption("Sub System");
    colSubSystem.setColumnName("Sub System");
    colSubSystem.setDataType(com.borland.dx.dataset.Variant.STRING);
    colSubSystem.setWidth(20);
    colOperator.setCaption("Operator");
    colOperator.setColumnName("Operator");
    colOperator.setDataType(com.borland.dx.dataset.Variant.STRING);
    colOperator.setPreferredOrdinal( -1);
    colOperator.setWidth(8);
    colOperatorName.setCaption("Operator Name");
    colOperatorName.setColumnName("Operator Name");
    colOperatorName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colOperatorName.setPreferredOrdinal( -1);
    colOperatorName.setWidth(20);
    colLogId.setCaption("Log Id");
    colLogId.setColumnName("Log Id");
    colLogId.setDataType(com.borland.dx.dataset.Variant.STRING);
    colLogId.setPreferredOrdinal( -1);
    colLogId.setWidth(6);
    colLogTime.setCaption("log Time");
    colLogTime.setColumnName("Log Time");
    colLogTime.setDataType(com.borland.dx.dataset.Variant.STRING);
    colLogTime.setPreferredOrdinal( -1);
    colLogTime.setWidth(8);
    colLogFunction.setCaption("Log Function");
    colLogFunction.setColumnName("Log Function");
    colLogFunction.setDataType(com.borland.dx.dataset.Variant.STRING);
    colLogFunction.setPreferredOrdinal( -1);
    colLogFunction.setWidth(9);
    colBeforeAfter.setCaption("Before/After");
    colBeforeAfter.setColumnName("Before/After");
    colBeforeAfter.setDataType(com.borland.dx.dataset.Variant.STRING);
    colBeforeAfter.setPreferredOrdinal( -1);
    colBeforeAfter.setWidth(12);
    colLogDate.setCaption("Log Date");
    colLogDate.setColumnName("Log Date");
    colLogDate.setDataType(com.borland.dx.dataset.Variant.STRING);
    colLogDate.setPreferredOrdinal( -1);
    colLogDate.setWidth(10);

    grpReport.setLayout(xYLayout1);
    grpReport.setLabel("Report");
    lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
    // AWT style 1 is Font.BOLD; the grid font further down uses 0, Font.PLAIN.
    lblAdd.setFont(new Font("Helvetica", 1, 14));
    lblAdd.setText("Operator Account Access");
    gcAccess.setShowPopup(false);
    gcAccess.setAutoInsert(false);
    gcAccess.setDataSet(tdsAccess);
    gcAccess.setEditInPlace(false);

    this.add(lblAdd, new SBXYConstraints(300, 0, -1, -1));


    btnSearch.setText("Search");
    btnSearch.addActionListener(new java.awt.event.ActionListener() {public void actionPerformed(final ActionEvent event) { btnSearch_actionPerformed(event);}});

    btnPrevious.setText("Previous");
    btnPrevious.addActionListener(new java.awt.event.ActionListener() {public void actionPerformed(final ActionEvent event) { btnPrevious_actionPerformed(event);}});

    btnNext.setText("Next");
    btnNext.addActionListener(new java.awt.event.ActionListener() {public void actionPerformed(final ActionEvent event) { btnNext_actionPerformed(event);}});

    btnPrint.setText("Print");
    btnPrint.addActionListener(new java.awt.event.ActionListener() {public void actionPerformed(final ActionEvent event) { btnPrint_actionPerformed(event);}});
    btnBack.setText("Back");
    btnBack.addActionListener(new java.awt.event.ActionListener() {public void actionPerformed(final ActionEvent event) { btnBack_actionPerformed(event);}});
    btnHelp.setText("Help");
    btnHelp.addActionListener(new java.awt.event.ActionListener() {public void actionPerformed(final ActionEvent event) { btnHelp_actionPerformed(event);}});
    gcAccess.setFont(new Font("Helvetica", 0, 12));
    gcAccess.setSelectRow(true);
    gcAccess.setSortOnHeaderClick(false);
    // This array, not the field order above, sets the column order that the grid shows and that
    // the print widths in printReport follow.
    tdsAccess.setColumns(new com.borland.dx.dataset.Column[] {colOperator, colOperatorName, colAccountNumber, colSubSystem, colLogFunction, colBeforeAfter, colLogId, colLogDate, colLogTime});
    this.add(btnSearch, new SBXYConstraints(175, 444, 90, 20));
    this.add(btnBack, new SBXYConstraints(584, 444, 90, 20));
    this.add(btnHelp, new SBXYConstraints(684, 444, 90, 20));

    // The grid fills most of the 784 by 474 layout, and the button row sits below it at y 444.
    this.add(gcAccess, new SBXYConstraints(13, 30, 760, 386));
    this.add(grpReport, new SBXYConstraints(270, 423, 309, 50));
    // Previous, Next and Print sit inside the Report group box, so their x values count from the
    // box's left edge, not the panel's.
    grpReport.add(btnPrevious, new SBXYConstraints(4, -1, 90, 20));
    grpReport.add(btnNext, new SBXYConstraints(104, -1, 90, 20));
    grpReport.add(btnPrint, new SBXYConstraints(204, -1, 90, 20));
  }

  /**
   * Enables Previous and Next from the flags the owner passes in, then loads the data if needed.
   * Returns false when the backend reports an error or the load fails.
   */
  public boolean initMaintReport(boolean blnHasPrevious, boolean blnHasNext, boolean blnForceRefresh) {
    //set the previous and next buttons here.
    boolean blnRC = true;
    // Button state is set on every call, even when no reload follows, so the owner can move this
    // page in its sequence without refetching.
    if (blnHasPrevious) {
      btnPrevious.setEnabled(true);
    }
    else {
      btnPrevious.setEnabled(false);
    }
    if (blnHasNext) {
      btnNext.setEnabled(true);
    }
    else {
      btnNext.setEnabled(false);
    }

    // Once a load has succeeded, later calls only update the buttons unless the owner forces a
    // refresh or newCriteria has run.
    if (firstTimeCalled || blnForceRefresh) {

      try {
        // Opening and then deleting all rows clears the previous result, so a reload replaces the
        // rows instead of appending to them.
        tdsAccess.open();
        tdsAccess.deleteAllRows();

        SBParams param = new SBParams();
        Session.showStatusMsg("Processing request... ");
        param.setMessageId("N OPERATOR ACCOUNT ACCESS LOG DETAIL");
        param.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        param.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        param.addParam("FROM-DATE", SBUtils.formatString(owner.getFromDate(), 1, 8));
        param.addParam("TO-DATE", SBUtils.formatString(owner.getToDate(), 1, 8));
        // RESTART-KEY goes out as a formatted empty string and EOF as N, and only one getData call
        // is made, so one reply fills the grid with no paging loop.
        param.addParam("RESTART-KEY", SBUtils.formatString("", 0, 52));
        param.addParam("EOF", "N");
        // The client is looked up from the same params that are then sent, and a backend error
        // comes back in sbData rather than as an exception.
        SBData sbData = BebSession.getSBOrbClient(param).getData(param);
        if (!sbData.hasError()) {
          tdsAccess.setSBData(sbData, true);
          // Cleared only on success; after an error branch or an exception the next call tries the
          // load again.
          firstTimeCalled = false;
        }
        else {
          blnRC = false;
          SBException.showError(sbData.getError());
        }
      }
      catch (Exception ex) {
        blnRC = false;
        SBException.showError(ex);
      }
      finally {
        // Runs on success, error and exception alike, so the processing message never stays up
        // after the load.
        Session.showStatusMsg(" ");
      }
    }

    // Also true when no load was needed, so false means only that an attempted load failed.
    return blnRC;
  }

  /**
   * Puts the user, the user name and the owner's date range in a grouped header above a copy of
   * gcAccess, then passes the settings and this panel to printFrame.
   */
  public void printReport() {
    SBPrintParams printParams = new SBPrintParams();
    printParams.setOrientation(0);
    printParams.setTITLE("OPERATOR ACCOUNT ACCESS MAINTENANCE LOG");
    printParams.alignCaption(2);
    printParams.startGroup();
    printParams.addParam("User", SBUser.getUser());
    printParams.addParam("", SBUser.getUserName());
    printParams.newLine();
    printParams.addBlankLine(1);
    printParams.addParam("From Date:", owner.getFromDate());
    printParams.addParam("To Date:", owner.getToDate());
    printParams.newLine();
    printParams.endGroup();
    printParams.addBlankLine(1);

    GridInfo grd = new GridInfo(gcAccess);
    // Nine widths are added to match the nine columns, in the order set for tdsAccess: Operator
    // first and Log Time last.
    grd.addColWidth(4);
    grd.addColWidth(17);
    grd.addColWidth(10);
    grd.addColWidth(18);
    grd.addColWidth(7);
    grd.addColWidth(7);
    grd.addColWidth(4);
    grd.addColWidth(6);
    grd.addColWidth(5);
    printParams.addGRID(grd);

    // Text printed after the grid rows.
    printParams.setTEXT("** END OF REPORT **", 1);

    Vector v = new Vector(999);
    printFrame printFrame = new printFrame(this, printParams, false);

  }

  /**
   * Called when the selection criteria change, so the next initMaintReport reloads even if
   * blnForceRefresh is false.
   */
  public void newCriteria() {
    firstTimeCalled = true;
  }

  public void setReportPanelName(String reportPanelName) {
    this.reportPanelName = reportPanelName;
  }

  public String getReportPanelName() {
    return this.reportPanelName;
  }

  void btnSearch_actionPerformed(ActionEvent e) {
    JFrame frame = owner.getParentFrame();
    // The search dialog works on gcAccess itself and takes the owner's frame as its parent.
    SBSearchGrid grd = new SBSearchGrid(frame, gcAccess);
    grd.setVisible(true);
  }

  void btnHelp_actionPerformed(ActionEvent e) {
    // The help path is joined with the host's file separator instead of a fixed slash.
    SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() + "admin_mnt_rep_acnt_access.html");
  }

  void btnBack_actionPerformed(ActionEvent e) {
    // The selection is reset before the select screen is shown, so that screen starts with nothing
    // chosen.
    owner.resetSelectedReports();
    owner.showOpMSelectReport();

  }

  void btnNext_actionPerformed(ActionEvent e) {
    // The owner picks the next report in its list from this panel's place in it; Previous uses the
    // same rule going back.
    owner.showNextSelectedReport(this);
  }

  void btnPrint_actionPerformed(ActionEvent e) {
    // The status message is set here, before the print settings are built.
    Session.showStatusMsg("Processing request...");
    this.printReport();
  }

  void btnPrevious_actionPerformed(ActionEvent e) {
    owner.showPreviousSelectedReport(this);
  }
}
