/*
 * Supplies the data for the failed-allocation dialog: a fixed heading, the failed rows as the grid
 * result, ten column definitions, and a code made of the session user's ID and name. The Vector
 * constructor first delegates with a fresh JPanel as the parent. That panel is never shown, so it
 * has a zero size and no screen location, and the dialog ends up centred on the screen.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class AccountProfileAllocationErrorPanel implements DialogViewable
{
    private String viewName;
    
    /**
     * Starts empty; the Vector constructor then replaces it with the given failed-rows vector
     * itself.
     */
    private Vector data = new Vector();
    
    private Component parent;    
    
    private String heading = "Failed Account Allocations";
    
    public AccountProfileAllocationErrorPanel(Vector failedAllocations)
    {
        // Delegation sets parent to a new, unshown JPanel before data is assigned.
        this(new JPanel());
        
        this.data = failedAllocations;
    }
    
    public AccountProfileAllocationErrorPanel(Component parent) 
    {
        try
        {
            this.parent = parent;
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception 
    {
        
    }   
    
    public void requestData(boolean refreshTable) {}
    
    public Component getParentComponent()
    {
        return parent;
    }
    
    public Vector getResult()
    {
        return data;
    }
    
    public String getHeading()
    {
        return heading;
    }
    
    /**
     * Builds ten columns in the order the error rows are laid out: AP code, account number, name,
     * type, branch number and name, balance, sweeping profile, status and error message. If
     * Class.forName fails, the exception is printed and the slots not yet filled stay null.
     */
    public SBEasyColumn[] getColumns()
    {
        SBEasyColumn[] columns = new SBEasyColumn[10];
        try
        {
            columns[0] = new SBEasyColumn("AP Code", 15, Class.forName("java.lang.String"), true);
            columns[1] = new SBEasyColumn("Account No", 16, Class.forName("java.lang.String"), true);
            columns[2] = new SBEasyColumn("Account Name", 10, Class.forName("java.lang.String"), false);
            columns[3] = new SBEasyColumn("Account Type", 5, Class.forName("java.lang.String"), false);
            columns[4] = new SBEasyColumn("Branch No", 5, Class.forName("java.lang.String"), false);
            columns[5] = new SBEasyColumn("Branch Name", 5, Class.forName("java.lang.String"), false);
            columns[6] = new SBEasyColumn("Balance", 5, Class.forName("java.lang.String"), false);
            columns[7] = new SBEasyColumn("Sweeping Profile", 8, Class.forName("java.lang.String"), false);
            columns[8] = new SBEasyColumn("Status", 5, Class.forName("java.lang.String"), false);
            columns[9] = new SBEasyColumn("Error Message", 50, Class.forName("java.lang.String"), true);
        }
        catch (ClassNotFoundException cnfe)
        {
            cnfe.printStackTrace();
        }
        return columns;
    }
    
    /**
     * Lists nine captions. Unlike getColumns it has no Sweeping Profile entry, so from Status
     * onward its positions are one lower than the grid's columns.
     */
    public Vector columnNames()
    {
        Vector names = new Vector();
        names.add("AP Code");
        names.add("Account No");
        names.add("Account Name");
        names.add("Account Type");
        names.add("Branch No");
        names.add("Branch Name");
        names.add("Balance");
        names.add("Status");
        names.add("Error Message");
        return names;
    }
    
    /**
     * The dialog shows this in its top-right label. The current session user is read on each call.
     */
    public String getCode()
    {
        return SweepingSession.getUserID() + " - " + SweepingSession.getUserName();
    }   
}
