/*
 * Shared base for screens that act on a sweeping instruction that is already stored. Each
 * constructor records its options and then loads the instruction from the controller, so the
 * header fields and grid rows exist before a subclass constructor body runs. Instructions whose
 * status matches the LO code are handled as detail work, and all others as header work. Subclasses
 * send their action to the controller and pass the returned wrapper to checkDataFromWrapper, which
 * reports the outcome, may print the successful rows and goes back.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.util.Vector;

import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;
import za.co.quabero.sweeping.wrappers.SweepInstructionHeaderValueObject;

public abstract class InstructionsSpecificExistingPanel extends InstructionsSpecificPanel {
	/**
	 * Key into the loaded data map that picks which row list is passed to setTableValues; it
	 * defaults to All.
	 */
	protected String dataKey = "All";
    protected boolean isHeader = true;

    public static String HEADER = "Header";
    public static String DETAILS = "Details";

    protected String currentState = "";
    protected boolean isCleintView=false;

    public InstructionsSpecificExistingPanel(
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

    public InstructionsSpecificExistingPanel(
                    PanelViewable panelViewable, 
                    String sweepingInstructionID,
                    String sweepingInstructionStatus,
                    String dataKey) {
        super(panelViewable, sweepingInstructionID, sweepingInstructionStatus);
        // Assigned before jbInit, so requestData reads the caller's key and not the default.
        this.dataKey = dataKey;
        try{
            jbInit();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public InstructionsSpecificExistingPanel(PanelViewable panelViewable,
                                             String sweepingInstructionID,
                                             String sweepingInstructionStatus,
                                             String dataKey,
                                             boolean isCleintView) {
        super(panelViewable, sweepingInstructionID, sweepingInstructionStatus);
        this.dataKey = dataKey;
        this.isCleintView=isCleintView;
        try{
            jbInit();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


	/**
	 * In client view the data is requested in view-only form whatever the session says; otherwise
	 * the session's view-only flag decides.
	 */
	private void jbInit() throws Exception {
            if(sweepingInstructionStatus.equals(StatusCode.LO.getDescription()))
                isHeader = false;
            if (isCleintView)
                requestData(isCleintView);
            else
                requestData(SweepingSession.getIsViewOnly());
    }
    
    protected void createMainPanel(){
        super.createMainPanel();

        if(!SweepingSession.getIsViewOnly()){
            this.panelNorth.add(this.panelConsolidated, BorderLayout.SOUTH);
        }
        mainPanel.add(panelNorth, BorderLayout.NORTH);
        mainPanel.add(mainScreen,BorderLayout.CENTER);
    }

    /**
     * Returns true only after printing the successful rows; every other path returns false. Result
     * code 1 confirms and goes back, 0 carries Errors and Successful lists, and 2 shows the
     * wrapper's error and goes back; any other code does nothing.
     */
    protected boolean checkDataFromWrapper(DataWrapper wrapper, int options, boolean isHeader){
         if(wrapper.getSuccessIndice()==1){
             showMessageDialog("Processed Successfully", "Message");
             this.back();
         }else if(wrapper.getSuccessIndice()==0){
             // Each entry is itself a row Vector; in header mode the last element of the first
             // error row is the message that is shown.
             Vector errors = (Vector)wrapper.getData().get("Errors");
             Vector successful = (Vector)wrapper.getData().get("Successful");

             SBEasyColumn [] theColumns = null;

             if(isHeader){
                    if(!errors.isEmpty())
                        showMessageDialog((String)((Vector)errors.firstElement()).lastElement(),"Error");
                    theColumns = InstructionsPanel.getColumns();
             }else{
                    theColumns = getColumns();
                    if(!errors.isEmpty()){
                         // In detail mode the failed rows replace the grid's data, with their
                         // Error Message column shown and Status hidden; with no errors the grid
                         // is emptied.
                         mainScreen.setDataVector(errors);
                         mainScreen.showColumn("Error Message", 15);
                         mainScreen.hideColumn("Status");
                    }else{
                         mainScreen.setDataVector(new Vector());
                    }
             }

             // Printing uses a separate grid built from the successful rows with the columns
             // chosen above: InstructionsPanel's columns for headers, this panel's own columns for
             // details.
             if(canInvokeAuditPrint(options)){
                 if(!successful.isEmpty()){
                     SBEasyGrid grid =  new SBEasyGrid(successful,
                                                       theColumns,
                                                       false);
                     if(isHeader)
                        grid.setDefaultReportTitle("Sweeping Instructions: Audit Headers");
                     else
                         grid.setDefaultReportTitle("Sweeping Instructions: Audit Details");
                     grid.printGrid();
                     return true;
                 }
             }
          }
        else if(wrapper.getSuccessIndice()==2){
            showMessageDialog(wrapper.getErrorMessage(), "Error");
            this.back();
        }
        return false;
    }

	/**
	 * Code 0 stores the returned map, passes its Headers entry to updateHeadersDetails and the
	 * list under dataKey to setTableValues; code 2 shows an error dialog and goes back, and code 1
	 * only goes back.
	 */
	public void requestData(boolean isViewOnly){
                SBWaitCursor wc = new SBWaitCursor(this);
                try{
                    DataWrapper wrapper = controller.getSweepingInstructionDetails(isViewOnly, sweepingInstructionID, sweepingInstructionStatus );
                    if(wrapper.getSuccessIndice()==0){
                            this.map = wrapper.getData();
                            updateHeadersDetails((SweepInstructionHeaderValueObject)map.get("Headers"));
                            setTableValues((Vector)map.get(dataKey));
                    }else if(wrapper.getSuccessIndice()==2){
                        new SBErrorDialog(wrapper.getErrorMessage(), wrapper.getException());
                        this.back();
                    } else if (wrapper.getSuccessIndice()==1)
                        this.back();
                }finally {
		    // Reset in finally so the wait cursor is cleared even if the controller call throws.
		    wc.reset();
                }
	}
   
}
