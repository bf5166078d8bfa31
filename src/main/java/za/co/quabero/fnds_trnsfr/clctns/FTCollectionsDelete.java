/*
 * Shows the batch row the owner holds as selected in three read-only fields and, once the user
 * confirms, asks the host to delete that whole batch. initializeScreen must run before OK is
 * pressed, since it fills sInternalRef and sSubSystem from the owner's row. btnOk_actionPerformed
 * then chooses the dated or the SSVS maintenance message from the sub-system and sends fixed-width
 * parameters. Cancel returns to the owner's status screen without a reload. A successful delete
 * returns there with a reload.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.DataRow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Collections - Delete: deletes the whole SSVS or dated collection batch selected on the status
 * screen (NAEDO batches have FTCollectionsDeleteNAEDO, BEFT batches the BEFT display).
 */
public class FTCollectionsDelete extends SBPanel {

  /**
   * Supplies the selected batch row, the parent frame for dialogs and the navigation back to the
   * status screen.
   */
  private FTCollections owner;
  /**
   * Copied from the row's "Reference" column by initializeScreen. It is sent as INTERNAL-REF and
   * handed back to the status screen so it can look for that batch. It stays null until
   * initializeScreen runs.
   */
  private String sInternalRef;
  /**
   * Copied from the row's "Sub System" column. It chooses the message and its fields, so pressing
   * OK before initializeScreen has set it throws a NullPointerException on equals.
   */
  private String sSubSystem;
  /**
   * Only this exact value takes the dated message; every other sub-system value is sent the SSVS
   * message.
   */
  private static final String SUB_DATED = "DATE";
  /**
   * Format kinds passed as the second argument of SBUtils.formatString, next to the padded width.
   */
  static final int isAlphaNumeric = 0;
  static final int isNumeric = 1;

  SBLabel lblDelete = new SBLabel();
  SBGroupBox grbDetails = new SBGroupBox();
  SBLabel lblActionDate = new SBLabel();
  SBLabel lblReference = new SBLabel();
  SBLabel lblDescription = new SBLabel();
  SBFieldControl txfActionDate = new SBFieldControl();
  SBFieldControl txfReference = new SBFieldControl();
  SBFieldControl txfDescription = new SBFieldControl();
  SBButton btnOk = new SBButton();
  SBButton btnCancel = new SBButton();
  SBButton btnHelp = new SBButton();

  public FTCollectionsDelete(FTCollections owner) {
    this.owner = owner;
    setLayout(new BorderLayout());
    lblDelete.setForeground(new Color(0, 0, 127));
    lblDelete.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblDelete.setText("Collections - Delete");
    grbDetails.setLayout(new SBXYLayout());
    grbDetails.setLabel("Collection Details");
    grbDetails.add(lblActionDate, new SBXYConstraints(2, 8, 67, 20));
    grbDetails.add(txfActionDate, new SBXYConstraints(83, 8, 75, 20));
    grbDetails.add(lblReference, new SBXYConstraints(174, 8, 63, 20));
    grbDetails.add(txfReference, new SBXYConstraints(250, 8, 90, 20));
    grbDetails.add(lblDescription, new SBXYConstraints(355, 8, 68, 20));
    grbDetails.add(txfDescription, new SBXYConstraints(440, 8, 208, 20));
    grbDetails.setPreferredSize(new Dimension(660, 60));
    lblActionDate.setText("Action Date");
    lblReference.setText("Reference");
    lblDescription.setText("Description");
    // The three fields only display the selected batch: grey and not editable. The OK handler
    // sends the date and description back from their text.
    SBFieldControl[] fields = { txfActionDate, txfReference, txfDescription };
    for (int i = 0; i < fields.length; i++) {
      fields[i].setBackground(Color.lightGray);
      fields[i].setEditable(false);
      fields[i].setFont(new Font("Helvetica", Font.PLAIN, 12));
    }
    btnOk.setText("OK");
    btnOk.addActionListener(e -> btnOk_actionPerformed(e));
    btnCancel.setText("Cancel");
    // Reload flag false: nothing has changed. The reference is passed so the status screen can
    // return to the same batch.
    btnCancel.addActionListener(e -> owner.showFTCollectionsStatus(false, sInternalRef));
    btnHelp.setText("Help");
    btnHelp.addActionListener(e -> SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "coll_delete.html"));

    JPanel headerPanel = new JPanel();
    headerPanel.add(lblDelete);
    add(headerPanel, BorderLayout.NORTH);
    JPanel midPanel = new JPanel();
    midPanel.add(grbDetails);
    add(midPanel, BorderLayout.CENTER);
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(btnOk);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(btnCancel);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(btnHelp);
    add(buttonPanel, BorderLayout.PAGE_END);
    headerPanel.setBackground(Color.WHITE);
    midPanel.setBackground(Color.WHITE);
    buttonPanel.setBackground(Color.WHITE);
    grbDetails.setBackground(Color.WHITE);
  }

  /**
   * Shows the batch selected on the status screen.
   */
  public void initializeScreen() {
    // Expects the owner to hold a selected row; the status screen's getSelectedBatch hands it over
    // before opening this screen.
    DataRow row = owner.getBatchHeaderSelected();
    // "Action Date" is an int column. It is shown as text here and sent back from this text as an
    // 8-wide numeric field.
    txfActionDate.setText(Integer.toString(row.getInt("Action Date")));
    sInternalRef = row.getString("Reference");
    sSubSystem = row.getString("Sub System");
    txfReference.setText(sInternalRef);
    txfDescription.setText(row.getString("Description"));
  }

  /**
   * Asks for confirmation, then sends the delete request. On a host error it shows the message and
   * stays on this screen; on success it returns to the status list with a reload.
   */
  void btnOk_actionPerformed(ActionEvent e) {
    if (!MessageBox.confirmYN(owner.getParentFrame(), "Are you sure you want to delete the whole batch?"))
      return;
    SBParams params = new SBParams();
    params.setMessageId(sSubSystem.equals(SUB_DATED) ? "N BATCH MAINTENANCE FOR DATED" : "N BATCH HEADER MAINTANCE FOR SSVS");
    params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
    params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
    params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
    // The dated message gets blank 30-wide DESC-X and REFERENCE-X fields, while the SSVS message
    // gets the batch description as BATCH-DESC.
    if (sSubSystem.equals(SUB_DATED)) {
      params.addParam("DESC-X", SBUtils.formatString("", isAlphaNumeric, 30));
      params.addParam("REFERENCE-X", SBUtils.formatString("", isAlphaNumeric, 30));
    } else {
      // The upper-casing is applied to the padded string, so the field keeps its 30-character
      // width.
      params.addParam("BATCH-DESC", SBUtils.formatString(txfDescription.getText(), isAlphaNumeric, 30).toUpperCase());
    }
    params.addParam("ACTION-DATE", SBUtils.formatString(txfActionDate.getText(), isNumeric, 8));
    // FUNCTION is a one-character field, and this delete screen sets it to D.
    params.addParam("FUNCTION", SBUtils.formatString("D", isAlphaNumeric, 1));
    SBData data = BebSession.getSBOrbClient(params).getData(params);
    if (data.hasError()) {
      SBException.showError(data.getError());
      return;
    }
    MessageBox.information(this, "Batch deleted successfully.");
    // The reload removes the deleted batch from the list. The status screen then finds no row with
    // this reference, and its search loop leaves the cursor on the last row.
    owner.showFTCollectionsStatus(true, sInternalRef);
  }
}
