package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;

/**
 * UI component for application's screen model for viewing Sweeping Instruction Header and Details.
 * The screen model is displayed in the panel.
 * This class is a container for Header and Details Screen Model, operations on accounts and operations on the model.
 *
 */
public class InstructionsSpecificOnDemandPanel extends InstructionsSpecificExistingPanel{

	public InstructionsSpecificOnDemandPanel(PanelViewable vi, String pHeaderPanelTitle, String pBorderText){

	       super(vi, pHeaderPanelTitle, pBorderText);

	       try{
	          jbInit();
	       }
	       catch (Exception e){
	          e.printStackTrace();
	       }
	}

	private void jbInit()
    throws Exception{

       // Read-only view: the fields are disabled and OK does nothing.
       setControlsEnabled(false);
       buttonPanel.remove(btnOnDemand);
       addDefaultPopups();

       mainScreen.setDefaultReportTitle("Sweeping Instructions: " + getHeading());

    } //jbInit;

/**
 * OK button handler;
 * Do nothing for OnDemand.
 * @param ae ActionEvent
 */
   protected void btnOK_actionPerformed(ActionEvent ae){

   } //btnOK_actionPerformed

	/**
	 * The only action on this panel. It sends the whole header with a fixed options value of 27.
	 */
	protected void btnOnDemand_actionPerformed(ActionEvent pActionEvent){

		SBWaitCursor waitCursor = new SBWaitCursor(this);
		// The same value is passed to checkDataFromWrapper, so it also controls the follow-up
		// handling.
		int          options    = 27;
		DataWrapper  wrapper    = controller.onDemandSweepingInstructionHeader(populateValueObject(), options);

		waitCursor.reset();
		checkDataFromWrapper(wrapper, options, true);
	}

    public String getHeading(){

    	return "On Demand";
    }
}
