package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.services.SweepingServiceMapping;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;

/**
 * UI component for application's screen model for viewing Sweeping Instruction Header and Details.
 * The screen model is displayed in the panel.
 * This class is a container for Header and Details Screen Model, operations on accounts and operations on the model.
 *
 */
public class InstructionsSpecificReinstatePanel extends InstructionsSpecificExistingPanel{

	public InstructionsSpecificReinstatePanel(PanelViewable vi, String pHeaderPanelTitle, String pBorderText){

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

       // The fields are shown read-only and the on-demand button is removed; OK acts on the
       // header as a whole, so it needs no row selected.
       setControlsEnabled(false);
       buttonPanel.remove(btnOnDemand);
       btnOK.setEnabled(true);
       addDefaultPopups();

       // The report title is built from getHeading, so changing the heading also changes the
       // report title.
       mainScreen.setDefaultReportTitle("Sweeping Instructions: " + getHeading());

    } //jbInit;

/**
 * OK button handler;
 * sends the header to be reinstated, as delete does.
 * @param ac ActionEvent
 */
   protected void btnOK_actionPerformed(ActionEvent ac)
   {
       SBWaitCursor waitCursor = new SBWaitCursor(this);
       DataWrapper wrapper = controller.modifySweepingInstructionHeader(populateValueObject(), SweepingServiceMapping.REINSTATE);
       waitCursor.reset();
       checkDataFromWrapper(wrapper, SweepingServiceMapping.REINSTATE, true);
   } //btnOK_actionPerformed

   public String getHeading()
   {
    	  return "Reinstate";
   }

}
