/*
 * Shows NAEDO dispute statements fetched from the host in a grid and lets the user open selected
 * rows in the owner's details card. getRecords sends an enquiry built from the user, the owner's
 * company code and its date range, fills the grid's data set from the reply, and hands the reply
 * and its first field to the owner. Display and Back switch the owner's cards. The owner must be
 * set through the second constructor before getRecords, Display or Back run, because each of them
 * dereferences it.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class FTRetRedNAEDORespDispute extends SBPanel {
  private boolean fileOpen = false;
  private FTRetRedirectElectronic owner = null;
  private boolean appendFlag = true;
  /**
   * Armed by setRefresh and cleared by the next show event, so the reset in this_componentShown
   * runs once per arming.
   */
  private boolean bRefresh = false;
  boolean isNetscape = System.getProperty("java.vendor").startsWith("Netscape");

  Vector vExpRec = new Vector(1000, 100);
  SBTableDataSet tdsDataDetails = new SBTableDataSet();
  SBDisplayGrid grcEnquiry = new SBDisplayGrid();
  SBData HostResult;
  SBParams sbp;

  private String formatType;
  private String strFileName;

  SBXYLayout xylThis = new SBXYLayout();
  SBLabel lblHeading = new SBLabel();
  SBButton btnHelp = new SBButton();
  SBButton btnDisplay = new SBButton();
  SBButton btnBack = new SBButton();
  Column colStmntDate = new Column();
  Column colStmntAmount = new Column();
  Column colRespTimeStamp = new Column();

  /**
   * Returned by getResult; only the refresh path in this_componentShown writes it, and it sets it
   * to empty.
   */
  String sErrorMsg = new String();
  String HELP_NAEDOS_RECALL = "naedos_recalls_status.html";

  public FTRetRedNAEDORespDispute() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * jbInit runs first through the no-argument constructor, so owner is still null while the
   * listeners and layout are built.
   */
  public FTRetRedNAEDORespDispute(FTRetRedirectElectronic owner) {
    this();
    this.owner = owner;
  }

  /**
   * Binds the grid to a three-column string data set and wires the buttons; each call adds a
   * further set of listeners, so it should run once.
   */
  public void jbInit() throws Exception {
    this.addComponentListener(new FTRetRedNAEDORespDispute_this_componentAdapter(this));
    this.setLayout(new BorderLayout());
    lblHeading.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
    btnHelp.setLabel("Help");
    btnHelp.addActionListener(new FTRetRedNAEDORespDispute_btnHelp_actionAdapter(this));
    btnDisplay.setLabel("Display");
    btnDisplay.addActionListener(new FTRetRedNAEDORespDispute_btnDisplay_actionAdapter(this));
    btnBack.setLabel("Back");
    btnBack.addActionListener(new FTRetRedNAEDORespDispute_btnBack_actionAdapter(this));
    grcEnquiry.setAutoInsert(false);
    grcEnquiry.setAutoEdit(false);
    grcEnquiry.setDefaultColumnWidth(20);
    grcEnquiry.setEditInPlace(false);
    grcEnquiry.setResizableRows(false);
    grcEnquiry.setSelectRow(true);
    grcEnquiry.setSortOnHeaderClick(true);
    colStmntDate.setColumnName("Statement Date");
    colStmntDate.setDataType(com.borland.dx.dataset.Variant.STRING);
    colStmntDate.setRequired(true);
    colStmntDate.setWidth(30);
    colStmntDate.setCaption("Statement Date");
    colStmntAmount.setColumnName("Statement Amount");
    colStmntAmount.setDataType(com.borland.dx.dataset.Variant.STRING);
    colStmntAmount.setRequired(true);
    colStmntAmount.setCaption("Statement Amount");
    colStmntAmount.setWidth(60);
    colRespTimeStamp.setColumnName("Response TimeStamp");
    colRespTimeStamp.setDataType(com.borland.dx.dataset.Variant.STRING);
    colRespTimeStamp.setRequired(true);
    colRespTimeStamp.setWidth(40);
    colRespTimeStamp.setCaption("Response TimeStamp");
    colRespTimeStamp.setHidden(true);
    tdsDataDetails.setColumns(new Column[]{colStmntDate, colStmntAmount, colRespTimeStamp});
    grcEnquiry.setDataSet(tdsDataDetails);
    tdsDataDetails.setDisplayErrors(false);
    // The data set is opened while empty, so the grid has its columns before getRecords loads any
    // rows.
    tdsDataDetails.open();
    bRefresh = false;
    JPanel p1 = new JPanel();
    p1.add(lblHeading);
    JPanel p2 = new JPanel();
    p2.setLayout(new BoxLayout(p2, BoxLayout.LINE_AXIS));
    p2.add(grcEnquiry);
    JPanel p4 = new JPanel();
    p4.setLayout(new BoxLayout(p4, BoxLayout.LINE_AXIS));
    p4.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
    p4.add(Box.createHorizontalGlue());
    p4.add(btnDisplay);
    p4.add(Box.createRigidArea(new Dimension(10, 0)));
    p4.add(btnBack);
    p4.add(Box.createRigidArea(new Dimension(10, 0)));
    p4.add(btnBack);
    p4.add(Box.createRigidArea(new Dimension(10, 0)));
    p4.add(btnHelp);
    add(p1, BorderLayout.NORTH);
    add(p2, BorderLayout.CENTER);
    add(p4, BorderLayout.SOUTH);

    // Runs last because it walks only the children present at call time; panels added afterwards
    // keep their default background.
    setAllComponentsToWhiteBg((Container) this);

  }

  /**
   * Walks depth-first, recursing into each child container before colouring that child, and
   * whitens only JPanel, SBRadioButton and SBCheckBox children; the container passed in is not
   * recoloured.
   */
  public void setAllComponentsToWhiteBg(Container panel) {
    Component[] components = panel.getComponents();
    for (Component component : components) {
      if (component instanceof Container) {
        setAllComponentsToWhiteBg((Container) component);
      }
      if (component instanceof JPanel || component instanceof SBRadioButton || component instanceof SBCheckBox) {
        component.setBackground(Color.WHITE);
      }
    }
  }

  public void setRefresh(boolean bRefresh) {
    this.bRefresh = bRefresh;
  }

  public String getResult() {
    return sErrorMsg;
  }

  void btnHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + HELP_NAEDOS_RECALL);
  }

  /**
   * Does nothing when no row is selected; otherwise it hands the selected rows to the owner,
   * switches to the details card and revalidates that panel so it lays out the new content.
   */
  void btnDisplay_actionPerformed(ActionEvent e) {
    Vector vDetails = SBDisplayGrid.getGridSelection(grcEnquiry, tdsDataDetails);
    if (vDetails.isEmpty()) {
      return;
    }

    owner.setVectorSelection(vDetails);
    owner.showNADODetailsCard();
    owner.bvpNADODetails.revalidate();
  }

  public void paint(Graphics g) {
    super.paint(g);
    grcEnquiry.revalidate();
  }

  /**
   * Returns true only when the reply has no error and loads at least one row. A no-data reply
   * returns false with no message, and any other error is shown. The finally block clears the
   * status line and restores the cursor on every path.
   */
  public boolean getRecords() {
    boolean b = false;
    SBParams sbp = new SBParams();
    SBWaitCursor cursor = new SBWaitCursor(this);
    try {
      // Inserts are enabled only while the reply is loaded, and are switched off again once the
      // rows are in.
      tdsDataDetails.setEnableInsert(true);
      Session.showStatusMsg("Processing request for...");
      sbp.setMessageId("N LIST OF NAEDO DISPUTES ENQUIRY STATEMENT");

      // Populate the host fields with data components.
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      // Each value goes through SBUtils.formatString with its field width: 5 for the user, 4 for
      // the company code and 8 for each date.
      sbp.addParam("ACB-NUMBER", SBUtils.formatString(owner.getCoyCode(), 0, 4));
      sbp.addParam("FROM-DATE", SBUtils.formatString(owner.fromDate, 0, 8));
      sbp.addParam("TO-DATE", SBUtils.formatString(owner.toDate, 0, 8));
      sbp.addParam("BATCH-NO", SBUtils.formatString("", 0, 35));
      sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));

      SBData HostResult = BebSession.getSBOrbClient(sbp).getData(sbp);
      Session.showStatusMsg("");

      if (!HostResult.hasError()) {
        try {
          // Retrieve the results and add it to the grid.
          owner.strItemiseInd = HostResult.nextField();
          owner.hostResult = HostResult;
          tdsDataDetails.setSBData(HostResult, true);
          grcEnquiry.setAutoAppend(false);
          grcEnquiry.setAutoInsert(false);
          grcEnquiry.setAutoEdit(false);
          grcEnquiry.setEditInPlace(false);
          grcEnquiry.setShowPopup(false);
          tdsDataDetails.setEnableInsert(false);
          if (tdsDataDetails.getRowCount() > 0) {
            b = true;
          }
        } catch (DataSetException E) {
          SBException.showError(E);
        }
      } else {
        // The host's no-data message counts as an expected empty result, so it is not shown as an
        // error.
        if (!SBException.isAppNoDataMsg(HostResult.getError())) {
          SBException.showError(HostResult.getError());
        }
      }
    } finally {
      Session.showStatusMsg("");
      cursor.reset();
    }
    return b;
  }

  /**
   * The heading is set on every show. The buttons, the status line, sErrorMsg and the Statement
   * Date width of 250 are reset only on the first show after setRefresh(true).
   */
  void this_componentShown(ComponentEvent e) {
    if (bRefresh) {
      bRefresh = false;
      sErrorMsg = "";

      Session.showStatusMsg("");
      btnBack.setEnabled(true);
      btnHelp.setEnabled(true);
      btnDisplay.setEnabled(true);
      int col = grcEnquiry.indexOfColumn("Statement Date");
      grcEnquiry.setColumnWidth(col, 250);
    }
    lblHeading.setText("Naedo Response Enquiry");
  }

  /**
   * Rows are cleared so the next enquiry starts from an empty grid; a failed delete is shown, but
   * the owner still switches back to the selection card.
   */
  void btnBack_actionPerformed(ActionEvent e) {
    try {
      tdsDataDetails.deleteAllRows();
    } catch (DataSetException E) {
      SBException.showError(E);
    }

    owner.showSelectionCard();
  }
}
