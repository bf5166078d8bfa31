/*
 * Shows an existing sweeping instruction read-only. Both constructors pass the filter "All" to the
 * parent, then jbInit disables the inherited controls and hides the OK and on-demand buttons, so
 * Cancel, which calls back(), is the only action this class wires up.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;

public class InstructionsSpecificViewPanel extends InstructionsSpecificExistingPanel {
    public InstructionsSpecificViewPanel(PanelViewable sp, 
            String name, String aHeading) {
        super(sp, name, aHeading, "All");
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public InstructionsSpecificViewPanel(PanelViewable sp, 
            String name, String aHeading, boolean isLoadFromSession) {
        // Same as the first constructor, except that isLoadFromSession is passed on to the parent.
        super(sp, name, aHeading, "All", isLoadFromSession);

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setControlsEnabled(false);
        buttonPanel.setButtonVisible(btnOK, false);
        buttonPanel.setButtonVisible(btnOnDemand, false);

        addDefaultPopups();
        mainScreen.setDefaultReportTitle("Sweeping Instructions: " + getHeading());
    }

    protected void btnOK_actionPerformed(ActionEvent e) {
        //we wont have an OK button, so nothing here
    }

    protected void btnCancel_actionPerformed(ActionEvent e) {
        back();
    }

    /**
     * Also supplies the grid's default report title, built in jbInit.
     */
    public String getHeading() {
        return "View";
    }
}
