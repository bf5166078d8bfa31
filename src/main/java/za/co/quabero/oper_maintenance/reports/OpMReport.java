package za.co.quabero.oper_maintenance.reports;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;

/**
 * Hosts the selection screen and each report screen as cards, and steps through the reports chosen
 * by the user in the order they were added.
 */
public class OpMReport extends SBPanel {

    //Report required flags
    private boolean initSelection = true;
    private boolean initRepAccessPaths = true;
    private boolean initRepAcntAccess = true;
    private boolean initRepReleaseLevels = true;
    private boolean initRepDailyLimits = true;

    private Vector   maintReports = new Vector(4);
    /**
     * Index into maintReports of the report now on display; -1 means none shown yet, so the next
     * step lands on index 0.
     */
    private int reportPointer = -1;
    private String fromDate, toDate;

    SBXYLayout xYLayout1 = new SBXYLayout();
    SBBevelPanel bvpOpMReport = new SBBevelPanel();
    CardLayout crdlMaintReport = new CardLayout();
    OpMReportSelection bvpSelection;
    OpMReportAccessPaths bvpAccessPaths;
    OpMReportAcntAccess  bvpAcntAccess;
    OpMReportReleaseLevels bvpReleaseLevels;
    OpMReportDailyLimits bvpDailyLimits;

/**
 * OpMReport
 */
public OpMReport() {
      super();
      try { jbInit(); showOpMSelectReport(); }
      catch (Exception e) { e.printStackTrace(); }
   }
/**
 * jbInit
 */
private void jbInit() throws Exception {

         //Components layout manager
         bvpOpMReport.setLayout(crdlMaintReport);

         this.setLayout(new BorderLayout());
         this.add(bvpOpMReport);
    }

/**
* showOpMSelectReport
*/
public void showOpMSelectReport() {

    // The selection card is built once and reused, so returning to it keeps the same panel rather
    // than adding a duplicate card.
    if (initSelection ) {

        bvpSelection = new OpMReportSelection(this);

        //create selection screen
        bvpOpMReport.add(bvpSelection ,"bvpSelection");

        initSelection = false;
     }
     //Bring the desired report screen in display
     crdlMaintReport.show(bvpOpMReport,"bvpSelection");
}

/**
* addReportToList
* @param rep
*/
private void addReportToList(OpMReportMaster rep) {

    //Reset Current report pointer if there are no reports selected
    if (maintReports.size() == 0)
        reportPointer = -1;
    //Clear values for new criteria
    rep.newCriteria();
    //Add the report to the list
    maintReports.addElement(rep);
}

/**
* addAccessPathsRep
*/
public void addAccessPathsRep() {
    //If access paths screen not initialized yet
    if (initRepAccessPaths) {
         bvpAccessPaths = new OpMReportAccessPaths(this);
         bvpAccessPaths.setReportPanelName("bvpAccesPaths");
         //Create screen
         bvpOpMReport.add(bvpAccessPaths,bvpAccessPaths.getReportPanelName());
         initRepAccessPaths = false;
    }
    // Each report panel is created once; selecting it again reuses the panel and only re-adds it
    // to the list, which may then hold it twice.
    addReportToList(bvpAccessPaths);
}

/**
* addAcntAccessRep
*/
public void addAcntAccessRep() {
    //If account access screen not initialized yet
    if (initRepAcntAccess) {
         bvpAcntAccess = new OpMReportAcntAccess(this);
         bvpAcntAccess.setReportPanelName("bvpAcntAcces");
         //Create screen
         bvpOpMReport.add(bvpAcntAccess,bvpAcntAccess.getReportPanelName());
         initRepAcntAccess = false;
    }
    addReportToList(bvpAcntAccess);
}

/**
* addReleaseLevelsRep
*/
public void addReleaseLevelsRep() {
    //If operator release levels screen not initialized yet
    if (initRepReleaseLevels) {
         bvpReleaseLevels = new OpMReportReleaseLevels(this);
         bvpReleaseLevels.setReportPanelName("bvpReleaseLevels");
         //Create screen
         bvpOpMReport.add(bvpReleaseLevels,bvpReleaseLevels.getReportPanelName());
         initRepReleaseLevels = false;
    }
    addReportToList(bvpReleaseLevels);
}

/**
* addDailyLimitsRep
*/
public void addDailyLimitsRep() {
    //If operator daily limits screen not initialized yet
    if (initRepDailyLimits) {
         bvpDailyLimits = new OpMReportDailyLimits(this);
         bvpDailyLimits.setReportPanelName("bvpDailyLimits");
         //Create screen
         bvpOpMReport.add(bvpDailyLimits,bvpDailyLimits.getReportPanelName());
         initRepDailyLimits = false;
    }
    addReportToList(bvpDailyLimits);
}

/**
* resetSelectedReports
*/
public void resetSelectedReports() {
    maintReports.removeAllElements();
    reportPointer = -1;
    return;
}

/**
* showFirstSelectedReport
*/
public void showFirstSelectedReport(Component refComp) {
    // Stepping forward from -1 displays the first report; with an empty list nothing is shown and
    // the pointer stays at -1.
    reportPointer = -1;
    showNextSelectedReport(refComp);
    return;
}

/**
* showNextSelectedReport
*/
public void showNextSelectedReport(Component refComp) {

    // Already on the last report, or the list is empty: stay where we are.
    if (reportPointer >= maintReports.size() - 1)
        return;

    //Move to next report
    reportPointer++;
    OpMReportMaster rep = (OpMReportMaster)maintReports.elementAt(reportPointer);
    //Initialize report
    Session.showStatusMsg("Processing request...");
    //Make sure first selection has from DBusObj user procedure called
    rep.initMaintReport(reportPointer > 0,reportPointer < maintReports.size() - 1, false);
    //Bring the desired report screen in display
    crdlMaintReport.show(bvpOpMReport,rep.getReportPanelName());
    return;
}

/**
* showPreviousSelectedReport
*/
public void showPreviousSelectedReport(Component refComp) {

    // At the first report, or nothing shown yet, there is no previous report.
    if (reportPointer <= 0)
        return;

    //Move to previous report
    reportPointer--;
    OpMReportMaster rep = (OpMReportMaster)maintReports.elementAt(reportPointer);
    //Initialize report
    Session.showStatusMsg("Processing request...");
    //Make sure first selection has from DBusObj user procedure called
    rep.initMaintReport(reportPointer > 0,reportPointer < maintReports.size() - 1, false);
    //Bring the desired report screen in display
    crdlMaintReport.show(bvpOpMReport,rep.getReportPanelName());
    return;
}

/**
* printSelectedReports
*/
public void printSelectedReports(Component refComp) {

        Session.showStatusMsg("Processing request...");

        //Loop through all elements in the vector
        Enumeration repEnum = maintReports.elements();

        while (repEnum.hasMoreElements() ) {
            //Assign report to local object
            OpMReportMaster rep = (OpMReportMaster)repEnum.nextElement();
            //Call report for stored criteria
            if (rep.initMaintReport(false, false, false))
                rep.printReport();
        }

        //Reset report vector after printing
        resetSelectedReports();
        return;
}

/**
* setFromDate
*/
public void setFromDate(String fDate) {
    fromDate = fDate;
}

/**
* getFromDate
*/
public String getFromDate() {
    return fromDate;
}

/**
* setToDate
*/
public void setToDate(String tDate) {
    toDate = tDate;
}

/**
* getToDate
*/
public String getToDate() {
    return toDate;
}
}
