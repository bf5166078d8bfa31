package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;

/**
 * UI component for application's screen model for viewing Sweeping Instruction Header and Details.
 * The screen model is displayed in the panel.
 * This class is a container for Header and Details Screen Model, operations on accounts and operations on the model.
 *
 */
public class InstructionsSpecificSuspendPanel extends InstructionsSpecificExistingPanel{

	public InstructionsSpecificSuspendPanel(PanelViewable vi, String pHeaderPanelTitle, String pBorderText){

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

       // The fields are shown read-only and the on-demand button is removed. OK is a no-op here.
       setControlsEnabled(false);
       buttonPanel.remove(btnOnDemand);
       addDefaultPopups();

       // The report title is built from getHeading, so changing the heading also changes the
       // report title.
       mainScreen.setDefaultReportTitle("Sweeping Instructions: " + getHeading());

    } //jbInit;

/**
 * OK button handler;
 * Do nothing for Suspend.
 *
 * @param ae ActionEvent
 */
   protected void btnOK_actionPerformed(ActionEvent ae){

   } //btnOK_actionPerformed

	public String getHeading() {

    	  return "Suspend";
	}
}
