/*
 * Screen for auditing a stored sweeping instruction. It audits either the header or, when the
 * status matches the LO code, the detail rows picked in the grid. The parent constructor loads the
 * instruction and its grid rows first, and this class's setup then sets the state, the OK button
 * and the heading from that data. Pressing OK sends the header or the selected rows to the
 * controller for audit and passes the result to the shared result handler.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class InstructionsSpecificAuditPanel extends InstructionsSpecificExistingPanel {

    public InstructionsSpecificAuditPanel(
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

    public InstructionsSpecificAuditPanel(
                    PanelViewable panelViewable,
                    String sweepingInstructionID,
                    String sweepingInstructionStatus,
                    String dataKey) {
        super(panelViewable, sweepingInstructionID, sweepingInstructionStatus, dataKey);
        try{
            jbInit();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs after the parent constructor has already requested the data, so getRowCount reflects
     * the loaded detail rows; with no rows, OK is disabled and given a tooltip.
     */
    private void jbInit() throws Exception {

        setControlsEnabled(false);
        addDefaultPopups();
		buttonPanel.setButtonVisible(this.btnOnDemand,false);

        if(isHeader){
			 currentState = HEADER;
			 btnOK.setEnabled(true);
		 }else{
			 currentState = DETAILS;
			 mainScreen.setSelectionMode(SBEasyGrid.MULTIPLE_INTERVAL_SELECTION);
			 mainScreen.addPopupMenu(new String[]{SBEasyGrid.POP_SELECT_ALL});
			 if (mainScreen.getRowCount()<1){
				 btnOK.setEnabled(false);
				 btnOK.setToolTipText("No details to audit");
			 }
		 }
		 ((GeneralSweepingPanel) panelViewable.getGeneralSweepingPanel()).setHeading(getHeading());
		 mainScreen.setDefaultReportTitle("Sweeping Instructions: Audit Details");
	}

	 protected void btnOK_actionPerformed(ActionEvent event) {
		 if(isHeader){
			 auditHeader();
		 }else{
			 auditDetails();
		 }
	 }

	protected void auditHeader(){
	     SBWaitCursor wc = new SBWaitCursor(this);

		 int options = getAccessOptions(3,
                                        SweepingSession.getIsViewOnly(),
                                        InstructionsPanel.ACCESS_TOKEN_VERIFY.toString(),
                                        InstructionsPanel.ACCESS_TOKEN_AUDIT.toString());
		 DataWrapper wrapper = controller.auditSweepingInstructionHeader(populateValueObject(), options);
		 wc.reset();

		 checkDataFromWrapper(wrapper, options,true);
	}

	protected void auditDetails(){
	 	 SBWaitCursor wc = new SBWaitCursor(this);
		 int options = getAccessOptions(3,
                                        SweepingSession.getIsViewOnly(),
                                        InstructionsPanel.ACCESS_TOKEN_VERIFY.toString(),
                                        InstructionsPanel.ACCESS_TOKEN_AUDIT.toString());
		 // The multiple-interval selection set in jbInit lets several separate row ranges go to
		 // the controller in one call.
		 Vector values = this.mainScreen.getSelectionData(true);
		 DataWrapper wrapper = controller.auditSweepingInstructionDetail(this.getSweepingInstructionID(),values, options);
		 wc.reset();

		 // A result code of 0 carries per-row outcomes; OK is hidden here before
		 // checkDataFromWrapper puts any failed rows into the grid.
		 if(wrapper.getSuccessIndice()==0){
			 btnOK.setVisible(false);
		 }

		 checkDataFromWrapper(wrapper, options, false);
	}

	public String getHeading(){
		// Compares references, which matches because jbInit assigns the HEADER constant itself to
		// currentState.
		if(currentState==(HEADER))
			return "Audit Header";
		else
			return "Audit Details";
}
}
