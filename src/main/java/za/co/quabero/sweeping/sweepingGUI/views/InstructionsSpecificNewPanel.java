/*
 * Captures a new sweeping instruction header. The constructor fills in defaults: an empty
 * description, a desired result of 0.0, the actual balance type, today as start date, and daily
 * frequency. OK sends the header to the controller only after the input is valid and the start
 * date is confirmed. The local two-argument checkDataFromWrapper then goes back on success or on
 * result 2. On result 0 it shows the first error and may print the successful rows.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

@SuppressWarnings({"rawtypes", "unchecked"})
public class InstructionsSpecificNewPanel extends InstructionsSpecificPanel{


	   public InstructionsSpecificNewPanel(PanelViewable vi){

	      super(vi);
	      try
	      {
	         jbInit();
	      }
	      catch (Exception e){
	         e.printStackTrace();
	      }
	   }

	 //Component initialization

	   private void jbInit()
	     throws Exception{

	      setDefaultValues();

	      buttonPanel.setButtonVisible(btnOnDemand, false);
	      btnOK.setEnabled(true);

	      mainScreen.setDefaultReportTitle("Sweeping Instructions: " + getHeading());

	   }


	   private void setDefaultValues()
	   {
		   setSweepingInstructionDescription("");
	       setDesiredResult("0.0");
	 	   setBalanceType(BALANCE_TYPE_ACTUAL);
	 	   dpStartDt.setCurrentDate(new Date(System.currentTimeMillis()));
	       setStatement("");
	       setFreqency("D");
	       // Both balance radio buttons are disabled, so the balance type stays at actual as set
	       // above.
	       rbtnActualBal.setEnabled(false);
	       rbtnAvailBal.setEnabled(false);
	       buttonPanel.remove(this.btnOnDemand);
	   }

	 	@Override
		protected void createMainPanel()
		{
			super.createMainPanel();

			JPanel jpnPrivPan = new JPanel(new BorderLayout());
			jpnPrivPan.add(Box.createVerticalStrut(70), BorderLayout.CENTER);

			// The consolidated panel is added under the spacer only when the session is not
			// view-only.
			if(!SweepingSession.getIsViewOnly())//If not View Only
			{
				jpnPrivPan.add(panelConsolidated, BorderLayout.SOUTH);
			}


			mainPanel.add(Box.createVerticalStrut(70), BorderLayout.NORTH);
			mainPanel.add(panelNorth, BorderLayout.CENTER);
			mainPanel.add(jpnPrivPan, BorderLayout.SOUTH);

		}

	 protected void btnOK_actionPerformed(ActionEvent ae){

	       if(validScreenInput() && startDateConfirmed())
	       {
	          addSweepingInstructionHeader();
	       } //if
	 } //btnOK_actionPerformed

		// The empty body means any call to requestData loads nothing into this panel.
		@Override
		public void requestData(boolean viewOnly)
		{

		}

	   private void addSweepingInstructionHeader(){

	     SBWaitCursor   waitCursor   = new SBWaitCursor(this);
	     // A fixed option code, used both for the call and for deciding on the audit print.
	     int            options      = 4;
	     DataWrapper    wrapper      = controller.addSweepingInstructionHeader(populateValueObject(), options);

	     waitCursor.reset();
	     checkDataFromWrapper(wrapper, options);
	   }

	    // Branches on the success indicator: 1 shows a message and goes back, 0 reports errors
	    // without leaving, and 2 shows the wrapper's error and goes back; any other value does
	    // nothing.
	    protected void checkDataFromWrapper(DataWrapper wrapper, int pOptions){

	       if(wrapper.getSuccessIndice()==1){
	           showMessageDialog("Processed Successfully", "Message");
	           back();
	       }
	       else if(wrapper.getSuccessIndice()==0){
	         Vector obErrorData = (Vector)wrapper.getData().get("Errors");
	         Vector obSuccessfulData = (Vector) wrapper.getData().get("Successful");
	         SBEasyGrid gridSuccess = null;

	         if (!obErrorData.isEmpty()){
	           // Shows only the first error row's last cell; the other error rows are not shown.
	           showMessageDialog((String)((Vector)obErrorData.firstElement()).lastElement(), "Error");
	         }
	         InstructionsPanel.getColumns();
	         if (canInvokeAuditPrint(pOptions))
	           if (!obSuccessfulData.isEmpty()){
	             gridSuccess = new SBEasyGrid((Vector)obSuccessfulData, InstructionsPanel.getColumns(), false);
	             gridSuccess.setDefaultReportTitle("Sweeping Instructions: Audit Headers");
	             gridSuccess.printGrid();
	           }
	       }
	       else if(wrapper.getSuccessIndice()==2){
	            showMessageDialog(wrapper.getErrorMessage(), "Error");
	        	back();
	       }
	    } //checkDataFromWrapper

	   public String getHeading(){

	     return "Add Header";
	   }
}
