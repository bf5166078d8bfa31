/*
 * Shows an operator release level maintenance log in a read-only grid, and lets the user search
 * it, print it, step between the selected reports, go back or open help. The constructor builds
 * the layout and binds the grid to a table dataset. The owning report controller then calls
 * initMaintReport, which sets the Previous/Next buttons and fills the dataset with one backend
 * request for the owner's date range. Data is fetched on the first call and on any refresh;
 * newCriteria re-arms that first-call flag. The grid's columns feed both the screen and the
 * printout built in printReport, and the navigation buttons hand control back to the owner.
 */
package za.co.quabero.oper_maintenance.reports;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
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
 * The panel serves as one page in the owner's sequence of selected reports, so the owner drives it
 * through the OpMReportMaster methods rather than the panel loading itself.
 */
public class OpMReportReleaseLevels extends SBPanel implements OpMReportMaster {
    /**
     * The owner supplies the from/to dates, the parent frame for dialogs and the
     * next/previous/back navigation; the constructor expects a non-null owner, since almost every
     * action dereferences it.
     */
    private OpMReport owner;
    /**
     * Set and returned through the accessors only; nothing else in this class reads it.
     */
    private String    reportPanelName;

    //set to true if this method is loading for the first time, with each new set of criteria it gets set to true in newCriteria().
    private boolean firstTimeCalled   = true;
    SBXYLayout      xyLayoutThis      = new SBXYLayout();
    SBButton        btnSearch         = new SBButton();
    SBButton        btnPrevious       = new SBButton();
    SBButton        btnNext           = new SBButton();
    SBButton        btnBack           = new SBButton();
    SBButton        btnHelp           = new SBButton();
    SBLabel         lblAdd            = new SBLabel();
    SBButton        btnPrint          = new SBButton();
    /**
     * The grid shows tdsReleaseLevels, so whatever rows that dataset holds after a load are what
     * Search and Print operate on.
     */
    SBDisplayGrid   gcReleaseLevels   = new SBDisplayGrid();
    Column          colSubSystem      = new Column();
    Column          colReleaseLevel   = new Column();
    Column          colMandatory      = new Column();
    Column          colDailyLimit     = new Column();
    Column          colOperator       = new Column();
    Column          colOperatorName   = new Column();
    Column          colLogId          = new Column();
    Column          colLogTime        = new Column();
    Column          colLogFunction    = new Column();
    Column          colBeforeAfter    = new Column();
    Column          colLogDate        = new Column();
    private SBTableDataSet tdsReleaseLevels = new SBTableDataSet();
    SBGroupBox      grpReport         = new SBGroupBox();
    SBXYLayout      xYLayout1         = new SBXYLayout();

    /**
     * Exceptions from building the layout are printed and swallowed, so a failure here still
     * yields a panel, possibly with missing components.
     */
    public OpMReportReleaseLevels(OpMReport owner) {
        try {
            this.owner=owner;
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        grpReport.setLayout(xYLayout1);
        grpReport.setLabel("Report");
        lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
        lblAdd.setFont(new java.awt.Font("Helvetica", 1, 14));
        lblAdd.setText("Operator Release Levels");
        gcReleaseLevels.setShowPopup(false);
        gcReleaseLevels.setAutoInsert(false);
        gcReleaseLevels.setDataSet(tdsReleaseLevels);
        gcReleaseLevels.setEditInPlace(false);
        colSubSystem.setCaption("Sub System");
        colSubSystem.setColumnName("Sub System");
        colSubSystem.setDataType(Variant.STRING);
        colSubSystem.setWidth(18);
        colReleaseLevel.setCaption("Release Level");
        colReleaseLevel.setColumnName("Release Level");
        colReleaseLevel.setDataType(Variant.STRING);
        colReleaseLevel.setWidth(13);
        colReleaseLevel.setAlignment(34);
        colMandatory.setCaption("Mandatory");
        colMandatory.setColumnName("Mandatory");
        colMandatory.setDataType(Variant.STRING);
        colMandatory.setWidth(15);
        colMandatory.setAlignment(34);
        colDailyLimit.setCaption("Release Limit");
        colDailyLimit.setColumnName("Release Limit");
        colDailyLimit.setDataType(Variant.STRING);
        colDailyLimit.setPreferredOrdinal( -1);
        colDailyLimit.setWidth(13);
        colDailyLimit.setAlignment(35);
        colOperator.setCaption("Operator");
        colOperator.setColumnName("Operator");
        colOperator.setDataType(Variant.STRING);
        colOperator.setPreferredOrdinal( -1);
        colOperator.setWidth(10);
        colOperatorName.setCaption("Operator Name");
        colOperatorName.setColumnName("Operator Name");
        colOperatorName.setDataType(Variant.STRING);
        colOperatorName.setPreferredOrdinal(-1);
        colOperatorName.setWidth(18);
        colLogId.setCaption("Log Id");
        colLogId.setColumnName("Log Id");
        colLogId.setDataType(Variant.STRING);
        colLogId.setPreferredOrdinal(-1);
        colLogId.setWidth(6);
        colLogTime.setCaption("log Time");
        colLogTime.setColumnName("Log Time");
        colLogTime.setDataType(Variant.STRING);
        colLogTime.setPreferredOrdinal( -1);
        colLogTime.setWidth(8);
        colLogFunction.setCaption("Log Function");
        colLogFunction.setColumnName("Log Function");
        colLogFunction.setDataType(Variant.STRING);
        colLogFunction.setPreferredOrdinal( -1);
        colLogFunction.setWidth(9);
        colBeforeAfter.setCaption("Before/After");
        colBeforeAfter.setColumnName("Before/After");
        colBeforeAfter.setDataType(Variant.STRING);
        colBeforeAfter.setPreferredOrdinal(-1);
        colBeforeAfter.setWidth(12);
        colLogDate.setCaption("Log Date");
        colLogDate.setColumnName("Log Date");
        colLogDate.setDataType(Variant.STRING);
        colLogDate.setPreferredOrdinal( -1);
        colLogDate.setWidth(10);
        btnSearch.setText("Search");
        btnSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnSearch_actionPerformed(e);
            }
        });
        btnPrevious.setText("Previous");
        btnPrevious.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnPrevious_actionPerformed(e);
            }
        });
        btnNext.setText("Next");
        btnNext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnNext_actionPerformed(e);
            }
        });
        btnPrint.setText("Print");
        btnPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnPrint_actionPerformed(e);
            }
        });
        btnBack.setText("Back");
        btnBack.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBack_actionPerformed(e);
            }
        });
        btnHelp.setText("Help");
        btnHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnHelp_actionPerformed(e);
            }
        });

        gcReleaseLevels.setFont(new java.awt.Font("Helvetica", 0, 12));
        gcReleaseLevels.setSelectRow(true);
        gcReleaseLevels.setSortOnHeaderClick(false);
        // The order of this array is the grid's column order. printReport adds eleven column
        // widths, one per column here, so adding or removing a column should be mirrored there.
        tdsReleaseLevels.setColumns(new Column[] {colOperator,colOperatorName, colSubSystem, colReleaseLevel, colMandatory, colDailyLimit,
                    colLogFunction, colBeforeAfter,colLogId, colLogDate, colLogTime});

        JPanel panNorth=new JPanel();
        panNorth.setLayout(new BoxLayout(panNorth,BoxLayout.Y_AXIS));
        JPanel panLblAdd=new JPanel();
        panLblAdd.add(lblAdd);
        panNorth.add(panLblAdd);

        JPanel panGrid=new JPanel();
        panGrid.setLayout(new BoxLayout(panGrid,BoxLayout.Y_AXIS));
        panGrid.add(gcReleaseLevels);
        gcReleaseLevels.setPreferredSize(new Dimension(this.getSize().width-20,this.getSize().height-20));

        JPanel panSouth=new JPanel();
        panSouth.setLayout(new FlowLayout(FlowLayout.TRAILING));
        panSouth.add(btnSearch);
        // Previous, Next and Print sit at fixed offsets inside the group box: each is 90 wide and
        // starts 100 further right (4, 104, 204), so the last ends at 294, inside the 310-wide
        // box.
        panSouth.add(grpReport);
        grpReport.setPreferredSize(new Dimension(310,53));
        grpReport.add(btnPrevious, new SBXYConstraints(4,0,90,20));
        grpReport.add(btnNext, new SBXYConstraints(104,0,90,20));
        grpReport.add(btnPrint, new SBXYConstraints(204,0,90,20));

        panSouth.add(btnBack);
        panSouth.add(btnHelp);
        this.add(panNorth,BorderLayout.PAGE_START);
        this.add(panGrid, BorderLayout.CENTER);
        this.add(panSouth,BorderLayout.PAGE_END);
        // Runs after every panel has been added, so the recursive walk reaches the whole component
        // tree.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Walks depth-first, recursing into each child container before deciding its own colour. Only
     * JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances turn white; the container passed
     * in is not recoloured itself, only its descendants.
     */
    private void setAllComponentsToWhiteBg(Container cont) {
        for (Component comp:cont.getComponents()) {
            if (comp instanceof Container) {
                setAllComponentsToWhiteBg((Container)comp);
            }
            if (comp instanceof JPanel|| comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
                comp.setBackground(Color.white);
            }
        }
    }

    /**
     * Called by the owner each time this report is shown; the two flags say whether a previous or
     * next report exists. The return value is true when no load was needed or the load succeeded,
     * and false when the backend reported an error or an exception was thrown.
     */
    public boolean initMaintReport(boolean  previous, boolean next, boolean  refresh) {
        boolean blnReturn = true;

        if (previous)
            btnPrevious.setEnabled(true);
        else
            btnPrevious.setEnabled(false);

        if (next)
            btnNext.setEnabled(true);
        else
            btnNext.setEnabled(false);

        // firstTimeCalled stays true after a failed load, so the next call tries again even
        // without refresh.
        if (firstTimeCalled || refresh) {
            try {
                // The dataset is opened and cleared before the request, so a failed fetch leaves
                // an empty grid rather than rows from an earlier date range.
                tdsReleaseLevels.open();
                tdsReleaseLevels.deleteAllRows();

                SBParams pas = new SBParams();
                Session.showStatusMsg( "Processing request... " );
                // The request starts with a blank restart key and EOF set to "N", and only this
                // one request is sent, so the grid holds whatever the backend returns in a single
                // response.
                pas.setMessageId("N OPERATOR RELEASE LEVEL LOG DETAIL");

                pas.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
                pas.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
                // The dates come from the owner at call time, so a change of dates takes effect
                // only when a reload happens (first call, refresh, or after newCriteria).
                pas.addParam("FROM-DATE", SBUtils.formatString(owner.getFromDate(),1,8));
                pas.addParam("TO-DATE", SBUtils.formatString(owner.getToDate(),1,8));
                pas.addParam("RESTART-KEY", SBUtils.formatString("",0,47));
                pas.addParam("EOF","N");
                SBData data = BebSession.getSBOrbClient(pas).getData(pas);
                if (!data.hasError()) {
                    tdsReleaseLevels.setSBData(data, true);
                    // Cleared only on success, so later calls without refresh reuse the loaded
                    // rows instead of querying again.
                    firstTimeCalled=false;
                }
                else {
                    // A backend-reported error or an exception makes this method return false.
                    blnReturn = false;
                    SBException.showError(data.getError());
                }
            } catch (Exception ex) {
                blnReturn = false;
                SBException.showError(ex);
            } finally {
                // Clears the status line whether the load succeeded, reported an error or threw.
                Session.showStatusMsg(" ");
            }
        }

        return blnReturn;
    }

    /**
     * Builds the print layout as a header group, then the grid, then a closing line. The header
     * holds the user code and name on one line and, after a blank line, the date range. The grid
     * rows are taken from gcReleaseLevels as currently loaded.
     */
    public void printReport() {
        SBPrintParams params = new SBPrintParams();
        params.setOrientation(0);
        params.setTITLE("OPERATOR RELEASE LEVELS MAINTENANCE LOG");
        params.alignCaption(2);
        params.startGroup();
        params.addParam("User",SBUser.getUser());
        params.addParam("",SBUser.getUserName());
        params.newLine();
        params.addBlankLine(1);
        params.addParam("From Date:",owner.getFromDate());
        params.addParam("To Date:",owner.getToDate());
        params.newLine();
        params.endGroup();
        params.addBlankLine(1);

        // The eleven widths below are added in the same sequence as the dataset's columns:
        // Operator 4, Operator Name 17, Sub System 17, and so on to Log Time 5.
        GridInfo info = new GridInfo(gcReleaseLevels);
        info.addColWidth(4);
        info.addColWidth(17);
        info.addColWidth(17);
        info.addColWidth(9);
        info.addColWidth(7);
        info.addColWidth(10);
        info.addColWidth(7);
        info.addColWidth(7);
        info.addColWidth(4);
        info.addColWidth(6);
        info.addColWidth(5);

        params.addGRID(info);
        params.setTEXT("** END OF REPORT **",1);

        Vector vcOptions = new Vector(999);
        // The frame is created from this panel and the assembled parameters; no further call is
        // made on it here.
        printFrame pf = new printFrame(this, params, false);
    }

    /**
     * Forces the next initMaintReport call to query the backend even if its refresh argument is
     * false.
     */
    public void newCriteria() {
        firstTimeCalled=true;
    }

    public void setReportPanelName(String reportPanelName) {
        this.reportPanelName = reportPanelName;
    }

    public String getReportPanelName() {
        return reportPanelName;
    }

    /**
     * Opens a search dialog over the grid's current rows, parented to the owner's frame, so it
     * searches loaded data and sends no new backend request.
     */
    void btnSearch_actionPerformed(ActionEvent e)
    {
        try
        {
            JFrame jFrame=owner.getParentFrame();
            SBSearchGrid dlDefine = new SBSearchGrid(jFrame, gcReleaseLevels);
            dlDefine.setVisible(true);
        }finally {}
    }

    void btnHelp_actionPerformed(ActionEvent e)
    {
        // The help page path is joined with the host's file separator so it resolves on the
        // platform the session reports.
        SBHelp.openHelpURL("Administration"+ Session.getHostFileSeparator()+"admin_mnt_rep_release_levels.html");
    }

    /**
     * The owner's selection is cleared before it shows the selection screen, so the user starts a
     * fresh choice of reports.
     */
    void btnBack_actionPerformed(ActionEvent e)
    {
        owner.resetSelectedReports();
        owner.showOpMSelectReport();
    }

    /**
     * Passing this panel lets the owner work out which selected report follows the current one.
     */
    void btnNext_actionPerformed(ActionEvent e)
    {
        owner.showNextSelectedReport(this);
    }

    /**
     * The status message is set before printing; this class does not clear it afterwards.
     */
    void btnPrint_actionPerformed(ActionEvent e)
    {
        Session.showStatusMsg("Processing request...");
        printReport();
    }

    /**
     * As with Next, the owner uses this panel to find the report before it in the selection.
     */
    void btnPrevious_actionPerformed(ActionEvent e)
    {
        owner.showPreviousSelectedReport(this);
    }
}
