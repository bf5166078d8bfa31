/*
 * Lets the user pick account profile header rows in a grid and submit them to the controller for
 * verification, inside the general sweeping panel of the panel that opened it. It follows the same
 * flow as the details variant, except that the access options are computed from the session's
 * view-only flag and the verify and audit tokens.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class AccountProfileVerifyHeaderPanel extends AccountProfileExistingPanel
{
	private String heading = "Verify Header";
  public AccountProfileVerifyHeaderPanel(PanelViewable panelViewable, Vector tblData)
  {
	this.tblData = tblData;
	headerGrid.setDataVector(this.tblData);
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
	addDefaultPopupItems(headerGrid);
	headerGrid.setDefaultReportTitle("Account Profiles: "+getHeading());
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

	// An empty selection only shows a message and leaves dw null, so the result check is skipped.
	if (headerGrid.getSelectionData(true).isEmpty())
	{
	  showMessageDialog("Please select at least one row before submitting.","Verify");
	}
	else
	{
	  // Combines the fixed first argument, the view-only flag and the string forms of both
	  // inherited tokens into the options sent with the request and then passed on to the result
	  // check.
	  accessOptions = getAccessOptions(4,
		  SweepingSession.getIsViewOnly(), verifyAccessToken.toString(),
		  auditAccessToken.toString());
	  dw = controller.verifyAccountProfileHeaders(
			headerGrid.getSelectionData(true), accessOptions);
	}
	if (dw != null)
	{
	  checkDataFromWrapper(dw, headerGrid, accessOptions);
	}
	// Restores the cursor on both the empty-selection path and the submitted path when they return
	// normally.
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
	return headerGrid;
  }

  protected void clearFields()
  {
  }

  protected void btnHelp_actionPerformed(ActionEvent ae)
  {
	SweepingUtils.getHelp("Account Profile Verify Headers");
  }
}
