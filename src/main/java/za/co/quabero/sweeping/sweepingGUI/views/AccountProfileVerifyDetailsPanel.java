/*
 * Lets the user pick rows of account profile details in a grid and send them to the controller for
 * verification, inside the general sweeping panel of the panel that opened it. The constructor
 * fills the grid before set-up, and OK runs the verification and passes any result to the
 * inherited checker.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;

public class AccountProfileVerifyDetailsPanel extends AccountProfileExistingPanel
{
	private String heading = "Verify Details";
  public AccountProfileVerifyDetailsPanel(PanelViewable panelViewable, Vector tblData)
  {
	this.tblData = tblData;
	detailsGrid.setDataVector(this.tblData);
	// Must be set before jbInit, which reaches the general sweeping panel through this field.
	this.panelViewable = panelViewable;
	try
	{
	  jbInit();
	}
	catch (Exception e)
	{
	  e.printStackTrace();
	}
  }

  private void jbInit() throws Exception
  {
	buttonPanel.setButtonVisible(btnOk, true);
	hideAuditAndVerifyAndBalanceButtons();
	((GeneralSweepingPanel)getGeneralSweepingPanel()).addComponents(this);
	addDefaultPopupItems(detailsGrid);
	// The heading field is initialised before this constructor body runs, so the title reads
	// "Account Profiles: Verify Details".
	detailsGrid.setDefaultReportTitle("Account Profiles: "+getHeading());
  }

  protected void btnOK_actionPerformed(ActionEvent ae)
  {
	verifyAccountProfile();
  }

  private void verifyAccountProfile()
  {
	DataWrapper dw = null;
	int accessOptions = -1;

	SBWaitCursor wc = new SBWaitCursor(this);

	// With nothing selected only a message is shown; dw stays null, so the result check below is
	// skipped.
	if (detailsGrid.getSelectionData(true).isEmpty())
	{
	  showMessageDialog("Please select at least one row before submitting.","Verify");
	}
	else
	{
	  accessOptions = 26;
	  dw = controller.verifyAccountProfileDetails(
			detailsGrid.getSelectionData(true), accessOptions);
	}
	if (dw != null)
	{
	  checkDataFromWrapper(dw, detailsGrid, accessOptions);
	}
	wc.reset();
  }

  public String getHeading()
  {
	return heading;
  }

  public JPanel getGeneralSweepingPanel()
  {
	return panelViewable.getGeneralSweepingPanel();
  }

  public JPanel getCenterPanel()
  {
	return detailsGrid;
  }

  protected void clearFields()
  {
  }

  protected void btnHelp_actionPerformed(ActionEvent ae)
  {
	SweepingUtils.getHelp("Account Profile Verify Details");
  }

}
