/*
 * Lists the payments held in the owner's shared table model and acts on the selected row. The
 * selection screen fills owner.tdsPayments, and setFromPanel binds the grid to it, so a new search
 * shows here once setFromPanel runs again. Display and Audit read cells of the selected row by
 * fixed column positions. The audit screen receives this panel, which implements AuditController,
 * and changeStatus writes the new status back into columns 3 and 4 of that row. Create, Back and
 * Help hand control to the owner or the help system, passing mode along.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

/**
 * Status screen listing the CFC payments the selection screen fetched into the owner's table.
 * Display opens the chosen payment, Audit prints its audit report, Create starts a new one and Back returns to the caller.
 */
public class ICMPaymentsCFCDetails extends SBPanel implements AuditController
{
  /**
   * Switches between screens, holds the shared payment table, and gives access to the selection
   * screen that fetches single deals.
   */
  ICMPaymentsCFC owner;
  /**
   * Passed unchanged on every screen switch, so the next screen opens in the same mode.
   */
  int mode;
  SBPanel fromPanel;
  JSBDisplayGridColumn grcStatus = new JSBDisplayGridColumn();
  SBButton btnDisplay = new SBButton("Display");
  SBButton btnAudit = new SBButton("Audit");
  SBButton btnCreate = new SBButton("Create");
  SBButton btnBack = new SBButton("Back");
  SBButton btnHelp = new SBButton("Help");

  public ICMPaymentsCFCDetails(ICMPaymentsCFC owner, int mode)
  {
    this.owner = owner;
    this.mode = mode;
    // The heading goes at the top, the scrolling grid in the centre, and the buttons along the
    // bottom, aligned to the trailing edge.
    setLayout(new BorderLayout());
    SBLabel lblHeading = new SBLabel("CFC Payments - Status");
    lblHeading.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
    JPanel top = new JPanel();
    top.add(lblHeading);
    JSBScrollPane scroll = new JSBScrollPane();
    scroll.setViewportView(grcStatus);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    buttons.add(btnDisplay);
    buttons.add(btnAudit);
    buttons.add(btnCreate);
    buttons.add(btnBack);
    buttons.add(btnHelp);
    add(top, BorderLayout.PAGE_START);
    add(scroll, BorderLayout.CENTER);
    add(buttons, BorderLayout.PAGE_END);
    btnDisplay.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDisplay_actionPerformed(e);
      }
    });
    btnAudit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnAudit_actionPerformed(e);
      }
    });
    btnCreate.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          // This panel is passed together with mode, and any failure while opening the create
          // screen is shown as an error instead of escaping the listener.
          ICMPaymentsCFCDetails.this.owner.displayICMPaymentsCFCCreate(ICMPaymentsCFCDetails.this.mode, ICMPaymentsCFCDetails.this);
        } catch (Exception ex) {
          SBException.showError(ex);
        }
      }
    });
    btnBack.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ICMPaymentsCFCDetails.this.owner.displayICMPaymentsCFCSelection(ICMPaymentsCFCDetails.this.mode);
      }
    });
    btnHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("cfc_payments_status.html", "icmhelp");
      }
    });
  }

  /**
   * Shows the owner's current payment table; the selection screen replaces it on every search.
   */
  public void setFromPanel(SBPanel fromPanel)
  {
    // A null argument keeps the panel stored earlier, but the grid is rebound either way.
    if (fromPanel != null)
      this.fromPanel = fromPanel;
    // Rebinding is needed because each search replaces owner.tdsPayments with a new model instead
    // of refilling the old one.
    grcStatus.setModel(owner.tdsPayments);
  }

  void btnDisplay_actionPerformed(ActionEvent e)
  {
    // A value of -1 means no row is selected, and the index is then used directly as a row of the
    // owner's model.
    int row = grcStatus.getSelectedRow();
    if (row < 0)
    {
      SBException.showError("Select a payment first");
      return;
    }
    // Column 1 holds the deal number
    String dealNo = ((String) owner.tdsPayments.getValueAt(row, 1)).trim();
    // fetchSinglePayment already reports host and system errors, so a null result only needs an
    // early return here.
    MBOP_CFCDeal deal = owner.bvpICMPaymentsCFCSelection.fetchSinglePayment(dealNo);
    if (deal == null)
      return;
    try
    {
      // The fetched deal opens through the pay-away DISPLAY mode instead of starting a new
      // payment.
      owner.displayICMPaymentsCFCCreate(mode, this, ICMPaymentsCFCPayAway.DISPLAY, deal);
    }
    catch (Exception ex)
    {
      SBException.showError(ex);
    }
  }

  void btnAudit_actionPerformed(ActionEvent e)
  {
    int row = grcStatus.getSelectedRow();
    if (row < 0)
    {
      SBException.showError("Select a payment first");
      return;
    }
    // Columns 6, 1 and 3 hold the CFC account, the deal number and the status code
    new ICMPaymentsAudit(owner.getParentFrame(), this, ((String) owner.tdsPayments.getValueAt(row, 6)).trim(),
        ((String) owner.tdsPayments.getValueAt(row, 1)).trim(), ((String) owner.tdsPayments.getValueAt(row, 3)).trim());
  }

  /**
   * The audit report printed: the chosen payment shows the status the host moved it to.
   */
  public void changeStatus(String status)
  {
    // Writes to whichever row is selected when the call arrives, so that selection must still be
    // the payment that was audited.
    int row = grcStatus.getSelectedRow();
    owner.tdsPayments.setValueAt(status, row, 3);
    // Column 4 gets the description for the new code through the constants object shared with the
    // selection screen, so code and text stay in step.
    owner.tdsPayments.setValueAt(ICMPaymentsCFCSelection.sbConstantsAccess.getStatusDescription(status), row, 4);
  }
}
