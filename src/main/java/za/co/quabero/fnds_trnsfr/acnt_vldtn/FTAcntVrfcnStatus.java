/*
 * Turns the validation status screen into the verification one by swapping its message id, help
 * page and title. It overrides the routing handlers, so Display, Create, Integrate and Back go to
 * this class's FTAcntVrfcn owner, and import and export use the verification tools. An Integrate
 * button is added and is enabled along with Display on each initializeScreen.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import com.borland.dx.dataset.DataRow;

import java.awt.event.ActionEvent;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.applications.AZImport;
import za.co.quabero.applications.ExportAcntVrfcn;

/**
 * Status screen of account verification: the validation status screen over the verification
 * batches, with Integrate to turn verified accounts into creditors, debtors, payments and
 * collections.
 */
public class FTAcntVrfcnStatus extends FTAcntVldtnStatus
{
  /**
   * Separate from the parent's private owner, which stays null because super() is used. Every
   * parent handler that reads that field is overridden here.
   */
  private FTAcntVrfcn owner;

  SBButton btnIntegrate = new SBButton();

  /**
   * Constructor
   */
  public FTAcntVrfcnStatus(FTAcntVrfcn owner)
  {
    super();
    this.owner = owner;
    // Set after super() has run jbInit. Both are read later, at load and at Help click, so these
    // values are the ones used.
    sListMessage = "N HEADER LIST FOR ACCOUNT VERIFICATION";
    sHelpPage = "FundsTransfer_AccountVerification_Status.html";
    lblStatus.setText("Account Verification - Status");
    btnIntegrate.setLabel("Integrate");
    btnIntegrate.addActionListener(e -> btnIntegrate_actionPerformed(e));
    // Index 1 puts Integrate right after the leading glue, ahead of Display.
    pnlButtons.add(btnIntegrate, 1);
  }

  public void initializeScreen()
  {
    super.initializeScreen();
    btnIntegrate.setEnabled(btnDisplay.isEnabled());
  }

  void btnDisplay_actionPerformed(ActionEvent e)
  {
    DataRow row = getSelectedRow();
    if (row != null)
    {
      owner.setBatchHeaderSelected(row);
      owner.showFTAcntVrfcnDisplay();
    }
  }

  void btnIntegrate_actionPerformed(ActionEvent e)
  {
    DataRow row = getSelectedRow();
    if (row != null)
    {
      owner.setBatchHeaderSelected(row);
      owner.showFTAcntVrfcnIntegrate();
    }
  }

  void btnCreate_actionPerformed(ActionEvent e)
  {
    owner.showFTAcntVrfcnCreate();
  }

  void btnImport_actionPerformed(ActionEvent e)
  {
    // The parent's sRef and bRefresh are private, so the setters do what the parent's import does
    // inline.
    setInternalRef(new AZImport(getParentFrame()).getInternalRef());
    setRefresh(true);
    initializeScreen();
  }

  void btnExport_actionPerformed(ActionEvent e)
  {
    if (getSelectedRow() != null)
      new ExportAcntVrfcn(grcStatus.getDataColumn("Reference", tdsStatus.getRow()).trim(), getParentFrame());
  }

  void btnBack_actionPerformed(ActionEvent e)
  {
    owner.showFTAcntVrfcnSelection();
  }
}
