/*
 * Screen for deleting an instruction header that has no accounts under it. The parent constructor
 * loads the instruction's rows into the grid before this setup runs, so a non-empty grid disables
 * OK and gives it a tooltip. OK sends the header to the controller and passes the result to the
 * shared handler in header mode, which reports the outcome and goes back on success.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 *
 * @info   This class is responsible for displaying a screen for the deletion of
 *          Header instructions
 *          It extends InstructionsSpecificExistingPanel
 *
 */
public class InstructionsSpecificDeletePanel extends InstructionsSpecificExistingPanel {

	public InstructionsSpecificDeletePanel(
	             PanelViewable panelViewable,
	             String sweepingInstructionID,
	             String sweepingInstructionStatus) {
		super(panelViewable, sweepingInstructionID, sweepingInstructionStatus);
		try{
			 jbInit();
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	 }

	 private void jbInit() throws Exception {
		 	 setControlsEnabled(false);
			 buttonPanel.setButtonVisible(this.btnOnDemand,false);
		 	 mainScreen.setEnabled(false);
		 	 // The row count comes from the data the parent constructor requested; the grid is
		 	 // also disabled, so its rows are only shown.
		 	 if (this.mainScreen.getRowCount()>0 ){
			 	btnOK.setEnabled(false);
			 	btnOK.setToolTipText("Can't delete a header with accounts");
		  	 }else{
			    btnOK.setEnabled(true);
		 }
		 addDefaultPopups(mainScreen);
		 mainScreen.setDefaultReportTitle("Sweeping Instructions: " + getHeading());
	}

	protected void btnOK_actionPerformed(ActionEvent event) {
		deleteHeader();
	}

	protected void deleteHeader(){
		 SBWaitCursor wc = new SBWaitCursor(this);
		 	// The instruction's current status goes into a one-element list that is passed to the
		 	// access check along with the two access tokens.
		 	Vector statuses = new Vector();
		 	statuses.add(sweepingInstructionStatus);

			int options = getAccessOptions(1,
                                           SweepingSession.getIsViewOnly(),
                                           InstructionsPanel.ACCESS_TOKEN_VERIFY.toString(),
                                           InstructionsPanel.ACCESS_TOKEN_AUDIT.toString(),
                                           statuses);
			DataWrapper wrapper = controller.deleteSweepingInstructionHeader(populateValueObject(), options);
		 wc.reset();

		 checkDataFromWrapper(wrapper, options, true);
	 }

	 public String getHeading(){
		return "Delete Header";
	 }
}
