/*
 * Shows a read-only grid of transaction detail rows for one response timestamp chosen on the
 * owning FTResponseReports screen, with buttons to export, print, go back and open help. The grid
 * is filled each time the panel becomes visible: this_componentShown reads "Response TimeStamp"
 * from the first row of the owner's vector selection and passes it to getRecords. getRecords sends
 * a parameter request through BebSession's client and loads the reply into tdsDataDetails, which
 * is bound to grcEnquiry. Print and export each build a GridInfo over grcEnquiry, so they output
 * what the grid currently holds. The one-argument constructor must be used, because showing the
 * panel, loading and Back all go through owner.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.ExpRecType;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBExport;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class FTResponseTransDetails extends SBPanel {

  private boolean fileOpen = false;
  /**
   * Set only by the one-argument constructor and left null by the no-argument one; it supplies the
   * company code, the selected row and the enquiry card.
   */
  private FTResponseReports owner = null;
  private boolean appendFlag = true;
  private boolean bRefresh = false;
  boolean isNetscape = System.getProperty("java.vendor").startsWith("Netscape");

  Vector vExpRec = new Vector(1000,100);

  /**
   * Backing dataset for grcEnquiry; the column order set in jbInit is the order that the print and
   * export width lists follow.
   */
  SBTableDataSet tdsDataDetails = new SBTableDataSet();
  SBDisplayGrid grcEnquiry = new SBDisplayGrid();
  SBData HostResult;
  SBParams sbp;
  SBXYLayout xylThis = new SBXYLayout();
  SBLabel lblHeading = new SBLabel();
  SBButton btnHelp = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnExport = new SBButton();
  SBButton btnBack = new SBButton();

  Column colStmntDate = new Column();
  Column colBatchRef = new Column();
  Column colTransNo = new Column();
  Column colNaedoCode = new Column();
  Column colAccountNo = new Column();
  Column colBranchNo = new Column();
  Column colAccountName = new Column();
  Column colActionDate = new Column();
  Column colAmount = new Column();
  Column colStmntRef = new Column();

  String sErrorMsg = new String();
  String HELP_NAEDOS_RECALL = "NaedoResponseEnquirySelection.html";
  private String formatType;
  private String strFileName;

  /**
   * Exceptions from jbInit are printed rather than thrown, so a failure leaves a partly built
   * panel instead of failing the caller.
   */
  public FTResponseTransDetails() {
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * owner is assigned only after this() has run jbInit, which is fine because jbInit never touches
   * owner.
   */
  public FTResponseTransDetails(FTResponseReports parent) {
    this();
    owner = parent;
  }

  public void jbInit() throws Exception {
    // Data is loaded from this listener on each show, not at construction, so the owner's
    // selection at the time of showing decides which rows appear.
    this.addComponentListener(new FTResponseTransDetails_this_componentAdapter(this));
    this.setLayout(new BorderLayout());

    lblHeading.setFont(new java.awt.Font("Helvetica", 1, 14));
    lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
    btnHelp.setLabel("Help");
    btnHelp.addActionListener(new FTResponseTransDetails_btnHelp_actionAdapter(this));
    btnPrint.setLabel("Print");
    btnPrint.addActionListener(new FTResponseTransDetails_btnPrint_actionAdapter(this));
    btnExport.setLabel("Export");
    btnExport.addActionListener(new FTResponseTransDetails_btnExport_actionAdapter(this));
    btnBack.setLabel("Back");
    btnBack.addActionListener(new FTResponseTransDetails_btnBack_actionAdapter(this));
    grcEnquiry.setAutoInsert(false);
    grcEnquiry.setAutoEdit(false);
    grcEnquiry.setDefaultColumnWidth(20);
    grcEnquiry.setEditInPlace(false);
    grcEnquiry.setResizableRows(false);
    grcEnquiry.setSelectRow(true);
    grcEnquiry.setSortOnHeaderClick(true);
    colStmntDate.setColumnName("Statement Date");
    colStmntDate.setDataType(com.borland.dx.dataset.Variant.INT);
    colStmntDate.setRequired(true);
    colStmntDate.setWidth(15);
    colStmntDate.setCaption("Statement Date");
    colStmntDate.setHidden(false);
    colBatchRef.setAlignment(3+30);
    colBatchRef.setColumnName("Batch Reference");
    colBatchRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colBatchRef.setRequired(true);
    colBatchRef.setCaption("Batch Reference");
    colBatchRef.setWidth(15);
    colTransNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colTransNo.setColumnName("Transaction No");
    colTransNo.setCaption("Transaction No");
    colTransNo.setDisplayMask("00000");
    colTransNo.setWidth(5);
    colNaedoCode.setColumnName("Naedo Code");
    colNaedoCode.setDataType(com.borland.dx.dataset.Variant.STRING);
    colNaedoCode.setRequired(true);
    colNaedoCode.setCaption("Naedo Code");
    colNaedoCode.setWidth(10);
    colAccountNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colAccountNo.setColumnName("Account No");
    colAccountNo.setCaption("Account No");
    colAccountNo.setWidth(15);
    colBranchNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colBranchNo.setColumnName("Branch No");
    colBranchNo.setCaption("Branch No");
    colBranchNo.setDisplayMask("000000");
    colBranchNo.setWidth(6);
    colBranchNo.setAlignment(3);
    colAccountName.setColumnName("Account Name");
    colAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colAccountName.setRequired(true);
    colAccountName.setCaption("Account Name");
    colAccountName.setWidth(20);
    colActionDate.setColumnName("Action Date");
    colActionDate.setDataType(com.borland.dx.dataset.Variant.STRING);
    colActionDate.setRequired(true);
    colActionDate.setWidth(15);
    colActionDate.setCaption("Action Date");
    colAmount.setColumnName("Amount");
    colAmount.setDataType(com.borland.dx.dataset.Variant.STRING);
    colAmount.setRequired(true);
    colAmount.setCaption("Amount");
    colAmount.setWidth(15);
    colStmntRef.setColumnName("Statement Reference");
    colStmntRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colStmntRef.setRequired(true);
    colStmntRef.setCaption("Statement Reference");
    colStmntRef.setWidth(30);
    // This array fixes the dataset column positions, and the ten widths added in printSBSAFormat
    // and doExport follow the same order.
    tdsDataDetails.setColumns(new Column[] {colStmntDate, colBatchRef, colTransNo, colNaedoCode, colAccountNo, colBranchNo,
      colAccountName, colActionDate, colAmount, colStmntRef});
    grcEnquiry.setDataSet(tdsDataDetails);
    tdsDataDetails.setDisplayErrors(false);
    // The dataset is opened empty here; getRecords later replaces its contents through setSBData.
    tdsDataDetails.open();
    bRefresh = false;

    JPanel jPanelNorth = new JPanel();
    jPanelNorth.add(lblHeading);
    lblHeading.setText("Yo");

    JPanel jPanelSouth = new JPanel();
    jPanelSouth.setLayout(new BoxLayout(jPanelSouth, BoxLayout.LINE_AXIS));
    jPanelSouth.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
    jPanelSouth.add(Box.createHorizontalGlue());
    jPanelSouth.add(btnExport);
    jPanelSouth.add(Box.createRigidArea(new Dimension(10, 0))); // Spacer
    jPanelSouth.add(btnPrint);
    jPanelSouth.add(Box.createRigidArea(new Dimension(10, 0))); // Spacer
    jPanelSouth.add(btnBack);
    jPanelSouth.add(Box.createRigidArea(new Dimension(10, 0))); // Spacer
    jPanelSouth.add(btnHelp);

    add(jPanelNorth, BorderLayout.NORTH);
    add(grcEnquiry, BorderLayout.CENTER);
    add(jPanelSouth, BorderLayout.SOUTH);
    // Must run after every child is added, because it colours only the components present in the
    // tree at the time of the call.
    this.setAllComponentsToWhiteBg(this); // Ensure panels, radio buttons and check boxes are white
  }

  /**
   * Walks the tree depth first, descending into every child that is a Container before colouring
   * it; only JPanel, SBRadioButton and SBCheckBox instances turn white, and everything else keeps
   * its background.
   */
  public void setAllComponentsToWhiteBg(Container container) {
    for (Component component : container.getComponents()) {
      if (component instanceof Container) {
        // Recursive call to apply to nested components
        setAllComponentsToWhiteBg((Container) component);
      }
      if (component instanceof JPanel || component instanceof SBRadioButton || component instanceof SBCheckBox) { // Applies only to panels, radio buttons and check boxes
        component.setBackground(Color.WHITE);
      }
    }
  }


  public void setRefresh(boolean _bvalue) {
    bRefresh = _bvalue;
  }

  public String getResult() {
    return sErrorMsg;
  }

  void btnHelp_actionPerformed(ActionEvent e) {
    // The help path is joined with the host's file separator, not the local one.
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + HELP_NAEDOS_RECALL);
  }

  void btnSearch_actionPerformed(ActionEvent e) {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    SBSearchGrid srSearch = new SBSearchGrid(getParentFrame(), grcEnquiry);
    Dimension useSize = srSearch.getSize();
    // Centres the search dialog on screen; for example, a 1920x1080 screen and a 600x400 dialog
    // give a location of (660, 340).
    srSearch.setLocation((screenSize.width - useSize.width) / 2, (screenSize.height - useSize.height) / 2);
    srSearch.setVisible(true);
  }

  /**
   * Returns true only when the host reply has no error and at least one row is loaded; a host
   * error, a load exception or an empty reply all return false.
   */
  public boolean getRecords(String _timestamp) {
    boolean success = false;
    SBParams sbp = new SBParams();
    SBWaitCursor cursor = new SBWaitCursor(this);
    try {
      // Inserts are enabled so that setSBData can add the reply rows, and they are disabled again
      // after loading so that the grid stays read only.
      tdsDataDetails.setEnableInsert(true);
      Session.showStatusMsg("Processing request for...");
      sbp.setMessageId("N LIST OF NAEDO TRANSACTION RESPONSE DETAILS");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("ACB-NUMBER", SBUtils.formatString(owner.getCoyCode(), 0, 4));
      sbp.addParam("CHANGE-D", SBUtils.formatString(_timestamp, 0, 15));
      // Batch number and transaction number are sent blank, so the request is keyed by user,
      // company code and the timestamp.
      sbp.addParam("BATCH-NUMBER", SBUtils.formatString("", 1, 10));
      sbp.addParam("TRANS-NO", SBUtils.formatString("", 1, 4));
      sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
      SBData HostResult = BebSession.getSBOrbClient(sbp).getData(sbp);
      Session.showStatusMsg("");
      if (!HostResult.hasError()) {
        try {
          tdsDataDetails.setSBData(HostResult, true);
          grcEnquiry.setAutoAppend(false);
          grcEnquiry.setAutoInsert(false);
          grcEnquiry.setAutoEdit(false);
          grcEnquiry.setEditInPlace(false);
          grcEnquiry.setShowPopup(false);
          tdsDataDetails.setEnableInsert(false);
          if (tdsDataDetails.getRowCount() > 0) {
            success = true;
          }
        } catch (DataSetException ex) {
          SBException.showError(ex);
        }
      } else {
        // The host's "no data" reply is not shown to the user, so an empty result simply returns
        // false without a dialog.
        if (!SBException.isAppNoDataMsg(HostResult.getError())) {
          SBException.showError(HostResult.getError());
        }
      }
    } finally {  
      Session.showStatusMsg("");
      cursor.reset();
    }
    return success;
  }

  /**
   * Only element 0 of the owner's selection is used, even if several rows are selected. A
   * DataSetException from reading the timestamp skips the rest of the block, so the buttons and
   * heading are not updated.
   */
  void this_componentShown(ComponentEvent e) {
    try {
      sErrorMsg = "";
      Session.showStatusMsg("");
      getRecords(((DataRow) owner.getVectorSelection().elementAt(0)).getString("Response TimeStamp"));
      btnBack.setEnabled(true);
      btnHelp.setEnabled(true);
      btnExport.setEnabled(true);
      btnPrint.setEnabled(true);
      // The width is set after loading so that it applies to the grid's current column layout.
      grcEnquiry.setColumnWidth(grcEnquiry.indexOfColumn("Statement Date"), 250);
      lblHeading.setText("Naedo Response Enquiry - Transaction Detail");
    } catch (DataSetException ex) {
    }
  }

  void btnBack_actionPerformed(ActionEvent e) {
    owner.showEnquiryCard(true);
    // Revalidation makes the owner lay out the enquiry card it has just switched to.
    owner.bvpEnquiry.revalidate();
  }

  void btnPrint_actionPerformed(ActionEvent e) {
    printSBSAFormat();
  }

  /**
   * Builds a report with a user header group, a separator line, the grid and an end marker, then
   * shows it in a printFrame preview.
   */
  void printSBSAFormat() {
    SBPrintParams pps = new SBPrintParams();
    pps.setOrientation(0);
    pps.setTITLE("NAEDO ENQUIRY RESPONSE REPORT");
    pps.startGroup();
    pps.addParam("Customer No :", SBUtils.formatString(SBUser.getCustomerID(), 0, 8));
    pps.addParam("User ID :", SBUtils.formatString(SBUser.getUser(), 0, 8));
    pps.addParam("User Name :", SBUtils.formatString(SBUser.getUserName(), 0, 8));
    pps.newLine();
    pps.endGroup();
    pps.newLine();
    pps.addBlankLine(1);
    pps.drawLine();
    pps.addBlankLine(1);

    GridInfo gdi = new GridInfo(grcEnquiry);
    gdi.setBlankWhenZero(true);
    // There are ten widths, one for each dataset column in the order set by jbInit.
    gdi.addColWidth(8);
    gdi.addColWidth(10);
    gdi.addColWidth(10);
    gdi.addColWidth(4);
    gdi.addColWidth(20);
    gdi.addColWidth(6);
    gdi.addColWidth(30);
    gdi.addColWidth(8);
    gdi.addColWidth(10);
    gdi.addColWidth(30);
    // Eight positions are selected in the order listed, so the report prints fewer columns than
    // the grid holds and in a different order.
    gdi.printColumns(new Integer[] {new Integer(1),new Integer(2),new Integer(7),new Integer(4),new Integer(5),new Integer(6),
                               new Integer(9),new Integer(8)});
    pps.addGRID(gdi);

    pps.addBlankLine(1);
    pps.startGroup();
    pps.endGroup();
    pps.addBlankLine(1);
    pps.setTEXT(" ** END OF REPORT **", 1);
    printFrame pf = new printFrame(pps);
    pf.setVisible(true);
  }

  void btnExport_actionPerformed(ActionEvent e) {
    try {
      // Export runs only when rows exist; an empty grid does nothing, and a DataSetException from
      // the row count is ignored.
      if (tdsDataDetails.getRowCount() > 0) {
        doExport();
      }
    } catch (DataSetException ex) {
    }
  }

  void doExport() {
    JFrame jf = getParentFrame();
    ExpRecType ert = new ExpRecType();
    GridInfo gdi = new GridInfo(grcEnquiry);
    // These ten widths follow the same column order as the print list but have different values,
    // so export field sizes are independent of the report.
    gdi.addColWidth(10);
    gdi.addColWidth(4);
    gdi.addColWidth(10);
    gdi.addColWidth(18);
    gdi.addColWidth(13);
    gdi.addColWidth(6);
    gdi.addColWidth(20);
    gdi.addColWidth(8);
    gdi.addColWidth(15);
    gdi.addColWidth(30);
    ert = new ExpRecType(gdi);
    // The export dialog is parented to this panel's frame and given the "NAED" tag.
    new SBExport(jf, ert, "NAED");
  }

}
