package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * Implementation of the <code>InstructionsSpecificExistingPanel</code>
 * where the user is selecting instructions/details to be verified.
 * The verify button is disabled when there are no details to verify.
 */
public class InstructionsSpecificVerifyPanel extends InstructionsSpecificExistingPanel {

    /**
     * Constructor. Calls <code>InstructionsSpecificExistingPanel</code> constructor
     * then populates the panel. 
     *
     * @param sp The parent panel that initialised this one.
     * @param name The name of the panel's tab.
     * @param aHeading The title of the panel.
     */
    public InstructionsSpecificVerifyPanel(PanelViewable sp, String name, String aHeading) {
        super(sp, name, aHeading);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Constructor with a filter.
     *
     * @param filter Only applicable at detail level. Contains filter
     * passed from <code>FilterPanel</code>.
     */
    public InstructionsSpecificVerifyPanel(PanelViewable sp, String name, String aHeading, String filter) {
        super(sp, name, aHeading, filter);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the superclass constructor, so isHeader, mainScreen, buttonPanel and the buttons
     * already exist; the OK button state is fixed here from the row count at construction time.
     */
    private void jbInit() throws Exception {
        setControlsEnabled(false);
        addDefaultPopups();
        buttonPanel.setButtonVisible(btnOnDemand, false);
        // Header mode verifies the whole instruction through the OK button; detail mode lets the
        // user pick several rows, and OK stays disabled when the grid has no rows.
        if (isHeader) {
            super.currentState = HEADER;
            btnOK.setEnabled(true);
        } else {
            super.currentState = DETAILS;
            mainScreen.setSelectionMode(
                    SBEasyGrid.MULTIPLE_INTERVAL_SELECTION);
            mainScreen.addPopupMenu(new String[] {SBEasyGrid.POP_SELECT_ALL});
            // Checked only once, at construction; OK is not re-enabled if rows arrive later.
            if (mainScreen.getRowCount() < 1) {
                btnOK.setEnabled(false);
                btnOK.setToolTipText("No details to verify");
            }
        }
        ((GeneralSweepingPanel)panelViewable.getGeneralSweepingPanel()).setHeading(getHeading());
        mainScreen.setDefaultReportTitle("Sweeping Instructions: Verify Details");
    }

    protected void btnOK_actionPerformed(ActionEvent e) {
        if (isHeader) verifyHeader();
        else verifyDetails();
    }

    protected void verifyHeader() {
        SBWaitCursor sbwc = new SBWaitCursor(this);

        // Both verify paths build the access value the same way, and the same value goes to the
        // controller and to checkDataFromWrapper.
        int v = getAccessOptions(4,
                SweepingSession.getIsViewOnly(),
                InstructionsPanel.ACCESS_TOKEN_VERIFY.toString(),
                InstructionsPanel.ACCESS_TOKEN_AUDIT.toString());
        DataWrapper wrapper = controller.verifySweepingInstructionHeader(populateValueObject(), v);

        // The wait cursor is reset before checkDataFromWrapper, so any dialog it shows appears
        // with the normal cursor.
        sbwc.reset();
        checkDataFromWrapper(wrapper, v, true);
    }

    protected void verifyDetails() {
        SBWaitCursor sbwc = new SBWaitCursor(this);

        int v = getAccessOptions(4,
                SweepingSession.getIsViewOnly(),
                InstructionsPanel.ACCESS_TOKEN_VERIFY.toString(),
                InstructionsPanel.ACCESS_TOKEN_AUDIT.toString());

        // Only the selected detail rows are sent, together with the instruction ID; the last
        // argument to checkDataFromWrapper marks this as detail rather than header.
        Vector selectedSwID = mainScreen.getSelectionData(true);
        DataWrapper wrapper = controller.verifySweepingInstructionDetail(getSweepingInstructionID(), selectedSwID, v);

        sbwc.reset();
        checkDataFromWrapper(wrapper, v, false);
    }

    public String getHeading() {
        if (super.currentState == HEADER) return "Verify Header";
        else return "Verify Details";
    }
}
