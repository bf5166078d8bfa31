/*
 * Shows the operator access paths maintenance log as one page in a chain of reports run by an
 * OpMReport owner. The constructor builds eleven string columns, a read-only grid over tdsAccess,
 * and the Search, Previous, Next, Print, Back and Help buttons. initMaintReport sets the Previous
 * and Next buttons on every call. It fetches the log for the owner's date range only on the first
 * call, after newCriteria, or when requery is true. printReport prints the same date range and the
 * grid's current rows, and the navigation buttons hand control back to the owner.
 */
package za.co.quabero.oper_maintenance.reports;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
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
 * Report screen listing the operator access paths maintenance log.
 */

public class OpMReportAccessPaths extends SBPanel implements OpMReportMaster {

    /**
     * Supplies the date range and handles navigation between the selected reports.
     */
    private OpMReport owner;
    /**
     * Set and read only through setReportPanelName and getReportPanelName; nothing else in this
     * class uses it.
     */
    private String reportPanelName;
    //Module usage declarations
    private boolean   firstTimeCalled = true;

    SBXYLayout xyLayoutThis = new SBXYLayout();
    SBButton btnSearch = new SBButton();
    SBButton btnPrevious = new SBButton();
    SBButton btnNext = new SBButton();
    SBButton btnBack = new SBButton();
    SBButton btnHelp = new SBButton();
    SBLabel lblAdd = new SBLabel();
    SBButton btnPrint = new SBButton();
    /**
     * Bound to tdsAccess in jbInit; the search dialog and printReport both work from this grid
     * rather than from the data set.
     */
    SBDisplayGrid gcAccess = new SBDisplayGrid();
    /**
     * These Column objects only carry caption, name, type and width; the order in which they are
     * passed to tdsAccess.setColumns decides the grid order, not the order of these fields.
     */
    Column colModule = new Column();
    Column colSubModule = new Column();
    Column colOption = new Column();
    Column colAction = new Column();
    Column colOperator = new Column();
    Column colOperatorName = new Column();
    Column colLogId = new Column();
    Column colLogTime = new Column();
    Column colLogFunction = new Column();
    Column colBeforeAfter = new Column();
    Column colLogDate = new Column();

    /**
     * tdsAccess
     */
    private SBTableDataSet tdsAccess = new SBTableDataSet();
    /**
     * Holds Previous, Next and Print, placed with its own absolute layout xYLayout1.
     */
    SBGroupBox grpReport = new SBGroupBox();
    SBXYLayout xYLayout1 = new SBXYLayout();

/**
 * OpMReportAccessPaths
 */
public OpMReportAccessPaths(OpMReport owner) {
      super();
      // An exception from jbInit is only printed, so construction always returns, with the panel
      // possibly only partly built.
      try { this.owner = owner; jbInit(); }
      catch (Exception e) { e.printStackTrace(); }
   }
/**
 * jbInit
 */
private void jbInit() throws Exception {

         // Each column gets a grid heading (caption), a name inside tdsAccess and the STRING type;
         // setWidth is called only on some of them, so Module, Sub-Module and Options share 18
         // while Action and Operator Name keep the default.
         colModule.setCaption("Module");
         colModule.setColumnName("Module");
         colModule.setDataType(Variant.STRING);
         colModule.setWidth(18);
         colSubModule.setCaption("Sub-Module");
         colSubModule.setColumnName("SubModule");
         colSubModule.setDataType(Variant.STRING);
         colSubModule.setWidth(18);
         colOption.setCaption("Options");
         colOption.setColumnName("Option");
         colOption.setDataType(Variant.STRING);
         colOption.setWidth(18);
         colAction.setCaption("Action");
         colAction.setColumnName("Action");
         colAction.setDataType(Variant.STRING);
         // A preferred ordinal of -1 leaves the column placed by its position in the setColumns
         // array below.
         colAction.setPreferredOrdinal(-1);
         colOperator.setCaption("Operator");
         colOperator.setColumnName("Operator");
         colOperator.setDataType(Variant.STRING);
         colOperator.setPreferredOrdinal(-1);
         colOperator.setWidth(10);
         colOperatorName.setCaption("Operator Name");
         colOperatorName.setColumnName("Operator Name");
         colOperatorName.setDataType(Variant.STRING);
         colOperatorName.setPreferredOrdinal(-1);
         colLogId.setCaption("Log Id");
         colLogId.setColumnName("Log Id");
         colLogId.setDataType(Variant.STRING);
         colLogId.setPreferredOrdinal(-1);
         colLogId.setWidth(6);
         colLogTime.setCaption("log Time");
         colLogTime.setColumnName("Log Time");
         colLogTime.setDataType(Variant.STRING);
         colLogTime.setPreferredOrdinal(-1);
         colLogTime.setWidth(8);
         colLogFunction.setCaption("Log Function");
         colLogFunction.setColumnName("Log Function");
         colLogFunction.setDataType(Variant.STRING);
         colLogFunction.setPreferredOrdinal(-1);
         colLogFunction.setWidth(9);
         colBeforeAfter.setCaption("Before/After");
         colBeforeAfter.setColumnName("Before/After");
         colBeforeAfter.setDataType(Variant.STRING);
         colBeforeAfter.setPreferredOrdinal(-1);
         colBeforeAfter.setWidth(12);
         colLogDate.setCaption("Log Date");
         colLogDate.setColumnName("Log Date");
         colLogDate.setDataType(Variant.STRING);
         colLogDate.setPreferredOrdinal(-1);
         colLogDate.setWidth(10);

         // grpReport uses SBXYLayout, so its buttons are placed by the SBXYConstraints given when
         // they are added below.
         grpReport.setLayout(xYLayout1);
         grpReport.setLabel("Report");

         lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
         lblAdd.setFont(new java.awt.Font("Helvetica", 1, 14));
         lblAdd.setText("Operator Access Paths");

         // Makes the grid display-only: no popup menu, no automatically added rows and no in-place
         // editing.
         gcAccess.setShowPopup(false);
         gcAccess.setAutoInsert(false);
         gcAccess.setDataSet(tdsAccess);
         gcAccess.setEditInPlace(false);

         // Each button forwards to a package-private handler near the end of the class, which
         // holds the actual behaviour.
         btnSearch.setText("Search");
         btnSearch.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
             btnSearch_actionPerformed(evt);
           }
         });

         btnPrevious.setText("Previous");
         btnPrevious.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
             btnPrevious_actionPerformed(evt);
           }
         });

         btnNext.setText("Next");
         btnNext.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
             btnNext_actionPerformed(evt);
           }
         });

         btnPrint.setText("Print");
         btnPrint.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
             btnPrint_actionPerformed(evt);
           }
         });

         btnBack.setText("Back");
         btnBack.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
             btnBack_actionPerformed(evt);
           }
         });

         btnHelp.setText("Help");
         btnHelp.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
             btnHelp_actionPerformed(evt);
           }
         });

         // Row selection is on and header-click sorting is off, so rows keep the order in which
         // the data set was filled.
         gcAccess.setFont(new java.awt.Font("Helvetica", 0, 12));
         gcAccess.setSelectRow(true);
         gcAccess.setSortOnHeaderClick(false);
         // This order sets the grid columns and must match the eleven widths added in printReport.
         tdsAccess.setColumns(new Column[]{colOperator, colOperatorName, colModule, colSubModule, colOption, colAction, colLogFunction, colBeforeAfter, colLogId, colLogDate, colLogTime});

        //Frame Layout
        this.setLayout(new BorderLayout());

        // The title label sits in its own JPanel, whose default FlowLayout centres it across the
        // top box.
        JPanel panTop = new JPanel();
        panTop.setLayout(new BoxLayout(panTop,BoxLayout.Y_AXIS));
        JPanel pnlLabel = new JPanel();
        pnlLabel.add(lblAdd);
        panTop.add(pnlLabel);

        JPanel panCenter = new JPanel();
        panCenter.setLayout(new BoxLayout(panCenter,BoxLayout.Y_AXIS));
        panCenter.add(gcAccess);
        // Taken while the panel may still have no size, so the preferred size can be negative; the
        // BoxLayout decides the final size.
        gcAccess.setPreferredSize(new Dimension(getSize().width - 20, getSize().height - 20));

        // Right-aligned bar, filled in add order: Search, the report group box, then Back and
        // Help.
        JPanel panBottom = new JPanel();
        panBottom.setLayout(new FlowLayout(FlowLayout.TRAILING));
        panBottom.add(btnSearch);
        panBottom.add(grpReport);
        // 310 by 53 leaves room for the three 90-wide buttons at x 1, 104 and 204; the last one
        // ends at 294.
        grpReport.setPreferredSize(new Dimension(310, 53));
        grpReport.add(btnPrevious, new SBXYConstraints(1, 0, 90, 20));
        grpReport.add(btnNext, new SBXYConstraints(104, 0, 90, 20));
        grpReport.add(btnPrint, new SBXYConstraints(204, 0, 90, 20));
        panBottom.add(btnBack);
        panBottom.add(btnHelp);

        // Title at the top, grid filling the centre, buttons along the bottom.
        this.add(panTop,BorderLayout.PAGE_START);
        this.add(panCenter,BorderLayout.CENTER);
        this.add(panBottom,BorderLayout.PAGE_END);

        // Must run after every child has been added, because it only walks the components present
        // at the time of the call.
        setAllComponentsToWhiteBg(this);

    }

    /**
     * Paints panels, group boxes, radio buttons and check boxes white at any depth; buttons,
     * labels and the grid keep their own colours.
     */
    private void setAllComponentsToWhiteBg(Container panel) {
        // Recurses first, so nested panels and group boxes get the white background at every
        // depth.
        for (Component c : panel.getComponents()) {
            // Every Swing component is a Container, so the recursion also descends into buttons,
            // labels and the grid, not only into panels.
            if (c instanceof Container) {
                setAllComponentsToWhiteBg((Container) c);
            }
            if ((c instanceof JPanel) || (c instanceof SBGroupBox) || ((Object) c instanceof SBRadioButton) || (c instanceof SBCheckBox))
                c.setBackground(java.awt.Color.WHITE);
        }
    }

/**
* initMaintReport
* This method enables the previous button if passed parameter is true
 * and the next button if passed parameter is also true.
 *
* @param hasPrev
* @param hasNext
* @param requery
* @return boolean
*/
public boolean initMaintReport(boolean hasPrev, boolean hasNext, boolean requery) {

        // Stays true when no fetch is needed, so a call with firstTimeCalled false and requery
        // false reports success without touching the data.
        boolean ok = true;
        //Set the state of the previous and next buttons according to input params
        if (hasPrev) btnPrevious.setEnabled(true); else btnPrevious.setEnabled(false);
        // Button state is applied before and apart from the fetch, so it matches the owner's
        // position even when the fetch fails.
        if (hasNext) btnNext.setEnabled(true); else btnNext.setEnabled(false);

        //Called for the first time
        if (firstTimeCalled || requery) {

            // firstTimeCalled is cleared only on a successful reply, so after an error or
            // exception the next call fetches again even without requery.
            try {
                tdsAccess.open();
                // Clears rows from an earlier fetch so a failed call does not leave stale data
                // shown under new criteria.
                tdsAccess.deleteAllRows();

                //Create new parameter object
                SBParams Param = new SBParams();
                // Whatever the outcome, the finally block below resets this status message to a
                // single space.
                Session.showStatusMsg("Processing request... ");
                //Call procedure to get DBusObj
                //not required everytime this method gets called
                Param.setMessageId("N OPERATOR ACCESS PATHS LOG DETAIL");
                //Add INPUT data
                Param.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
                // Every value goes through SBUtils.formatString with a fixed length: 5 for user
                // and operator id, 8 for each date, 47 for the restart key.
                Param.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
                Param.addParam("FROM-DATE", SBUtils.formatString(owner.getFromDate(),1,8));
                Param.addParam("TO-DATE", SBUtils.formatString(owner.getToDate(),1,8));
                // A blank restart key with EOF set to N asks for data from the start; this method
                // sends a single request per fetch.
                Param.addParam("RESTART-KEY", SBUtils.formatString("",0,47));
                Param.addParam("EOF", "N");
                //Get DBusObj
                SBData dbData = BebSession.getSBOrbClient(Param).getData(Param);

                // On error the grid stays empty after deleteAllRows, and firstTimeCalled keeps its
                // value.
                if (!dbData.hasError()) {
                    //Set the new paramObj to the one returned by the DBusObj
                    tdsAccess.setSBData(dbData, true);
                    //Don't initiate everytime window is called, only when called for the first time
                    firstTimeCalled = false;
                }
                else {
                    // Returning false tells the caller there is no fresh data; the error itself is
                    // already shown to the user here.
                    ok = false;
                    SBException.showError(dbData.getError());
                }
            }
            catch (Exception ex){ ok = false; SBException.showError(ex); }
            finally { Session.showStatusMsg(" "); }
        }
    return ok;
}

/**
* printReport
*/
public void printReport() {

        SBPrintParams pParams = new SBPrintParams();
        pParams.setOrientation(0);
        pParams.setTITLE("OPERATOR ACCESS PATHS MAINTENANCE LOG");

        pParams.alignCaption(2);

        // The header group holds the user code and name on one line, then a blank line and the
        // owner's date range, the same dates that drive the fetch.
        pParams.startGroup();
        pParams.addParam("User", SBUser.getUser());
        pParams.addParam("", SBUser.getUserName());
        pParams.newLine();

        pParams.addBlankLine(1);
        pParams.addParam("From Date:", owner.getFromDate());
        pParams.addParam("To Date:",  owner.getToDate());
        pParams.newLine();

        pParams.endGroup();

        pParams.addBlankLine(1);
        // Built from the grid, so the printout shows whatever was last loaded into tdsAccess;
        // printing never fetches.
        GridInfo grdInfo = new GridInfo(gcAccess);
        //Set column widths
        grdInfo.addColWidth(4);
        grdInfo.addColWidth(17);
        grdInfo.addColWidth(15);
        grdInfo.addColWidth(15);
        grdInfo.addColWidth(15);
        grdInfo.addColWidth(9);
        grdInfo.addColWidth(7);
        grdInfo.addColWidth(7);
        grdInfo.addColWidth(4);
        grdInfo.addColWidth(6);
        grdInfo.addColWidth(5);
        // The grid follows the header group and a blank line, and the end-of-report text comes
        // after it.
        pParams.addGRID(grdInfo);

        pParams.setTEXT("** END OF REPORT **", 1);

        Vector   vecHeaders = new Vector(999);
        // Building the print frame starts the print; the object is not kept.
        printFrame printMe = new printFrame(this,pParams,false);
}

/**
* newCriteria
*/
public void newCriteria() {
    // Only marks the data as stale; the actual fetch waits for the owner's next initMaintReport
    // call.
    firstTimeCalled = true;
}

/**
* setReportPanelName
* @param panelName
*/
public void setReportPanelName(String panelName ) {
    reportPanelName = panelName;
}

/**
* getReportPanelName
*/
public String getReportPanelName() {
    return reportPanelName;
    }

    void btnSearch_actionPerformed(ActionEvent event) {
      // The search dialog is parented on the owner's frame, not on this panel.
      JFrame frmParent = owner.getParentFrame();
      // Searches inside the rows already loaded in the grid; no new data is fetched.
      SBSearchGrid  schGrid = new SBSearchGrid(frmParent,gcAccess);

      schGrid.setVisible(true);
    }

    void btnHelp_actionPerformed(ActionEvent event) {
        // The help page path is joined with the host's file separator, so the same relative page
        // is opened on each host.
        SBHelp.openHelpURL("Administration"+Session.getHostFileSeparator()+"admin_mnt_rep_access_paths.html");
    }

    void btnBack_actionPerformed(ActionEvent event) {
      //Remove all reports selected previously
      owner.resetSelectedReports();
      // The selection is cleared first, so the select screen opens with no reports chosen.
      owner.showOpMSelectReport();
    }

    void btnNext_actionPerformed(ActionEvent event) {
      // Passes itself so the owner can find this report in its selection and show the one after
      // it.
      owner.showNextSelectedReport(this);
    }

    void btnPrint_actionPerformed(ActionEvent event) {
      // Prints only this report, unlike OpMReport.printSelectedReports, and leaves the selection
      // in place.
      Session.showStatusMsg("Processing request...");
      printReport();
    }

    void btnPrevious_actionPerformed(ActionEvent event) {
      // Mirrors Next, stepping backwards through the owner's selected reports.
      owner.showPreviousSelectedReport(this);
    }
}
