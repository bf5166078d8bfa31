/*
 * Shows a grid of account profile rows handed in by the caller and lets the user submit the
 * selected ones for audit. OK first checks that at least one row is selected, then gets the access
 * level from getAccessOptions with option 13. It sends the selected rows to
 * controller.auditAccountProfileDetails and passes the reply, together with the grid, to the
 * inherited checkDataFromWrapper. The grid itself serves as the centre panel.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class AccountProfileAuditDetailsPanel extends AccountProfileExistingPanel
{
    private String heading = "Audit Details";   
      
    public AccountProfileAuditDetailsPanel(PanelViewable panel, Vector data)
    {
        // The given vector becomes both tblData and the grid's data.
        tblData = data;
        detailsGrid.setDataVector(tblData);
        this.panelViewable = panel;
        try 
        {
            jbInit();
        } catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception 
    {
        buttonPanel.setButtonVisible(btnOk, true);
        hideAuditAndVerifyAndBalanceButtons();
        ((GeneralSweepingPanel)getGeneralSweepingPanel()).addComponents(this);
        addDefaultPopupItems(detailsGrid);
        detailsGrid.setDefaultReportTitle("Account Profiles: " + getHeading());
    }
    
    protected void btnOK_actionPerformed(ActionEvent actionEvent) 
    {
        auditAccountProfile();
    }
    
    /**
     * With no rows selected, only a message is shown. wrapper stays null, so nothing is sent and
     * checkDataFromWrapper is skipped. The wait cursor is reset on both paths.
     */
    private void auditAccountProfile()
    {
        DataWrapper wrapper = null;
        int access = -1;      
        SBWaitCursor aCursor = new SBWaitCursor(this);
        if(detailsGrid.getSelectionData(true).isEmpty())
        {
            showMessageDialog("Please select at least one row before submitting.", "Audit");
        }
        else
        {
            access = getAccessOptions(13, SweepingSession.getIsViewOnly(), verifyAccessToken.toString(), auditAccessToken.toString());
            wrapper = controller.auditAccountProfileDetails(detailsGrid.getSelectionData(true), access);
        }
        if(wrapper != null)
        {
            checkDataFromWrapper(wrapper, detailsGrid, access);
        }  
        aCursor.reset();      
    } 
       
    public String getHeading()
    {
        return heading;
    }
    
    public JPanel getGeneralSweepingPanel()
     {
        return panelViewable.getGeneralSweepingPanel();
     }
     
     /**
      * There is no split pane here, so the grid fills the centre on its own.
      */
     public JPanel getCenterPanel()
     {
        return detailsGrid;
     }
    
    protected void clearFields() { }
    
    protected void btnHelp_actionPerformed(ActionEvent actionEvent) 
    {
        SweepingUtils.getHelp("Account Profile Audit Details");
    }   
}
