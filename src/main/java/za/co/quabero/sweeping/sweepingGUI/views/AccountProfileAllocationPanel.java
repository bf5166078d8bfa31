/*
 * Lets the user allocate unallocated accounts to account profiles. A split pane shows the profile
 * tree on the left and a grid of unallocated accounts, loaded from the controller, on the right,
 * and accounts are dragged and dropped between them. On OK the panel gathers the rows added to the
 * grid and the new account children found in the tree, flags whether every one is in SS status,
 * and submits them with an access level chosen from that flag. The reply either reports success
 * and returns to the previous screen, or opens AccountProfileAllocationErrorDialog listing the
 * failures and may print the accounts still unallocated. Inherited fields such as detailsGrid,
 * tree, map, unallocatedAccounts and controller carry the state between these steps.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbtree.SBTree;
import za.co.quabero.SBComponents.sbtree.SBTreeNode;
import za.co.quabero.SBComponents.sbtree.SBUserObject;
import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.models.AccountProfileHeaderUserObject;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class AccountProfileAllocationPanel extends AccountProfileExistingPanel 
{
    /**
     * Through getHeading this becomes part of the grid's default report title.
     */
    private String heading = "Account Allocation";
    private JPanel splitPanel = new JPanel(new BorderLayout());
    private JSplitPane splitPane;
    private AccountProfileHeaderUserObject rootUserObject;
    /**
     * Both positions come from ColumnConstants for table 3 and are looked up once, when the class
     * loads. STATUS_POSITION reads the status from grid rows in btnOK_actionPerformed.
     */
    public static final int ACCOUNT_NUMBER_POSITION = ColumnConstants.getPosition(3, "Account No");
    public static final int STATUS_POSITION = ColumnConstants.getPosition(3, "Status");

    
    public AccountProfileAllocationPanel(PanelViewable panel, AccountProfileHeaderUserObject rootUserObject)
    {
        this.panelViewable = panel;
        this.rootUserObject = rootUserObject;
        // Turned on so that btnOK_actionPerformed can later ask the grid for its added rows
        // through getData(SBEasyGrid.DATA_ADDED).
        detailsGrid.setKeepDataTrack(true);
        unallocatedAccounts = null;
        detailsGrid.setDataVector(new Vector());
                                                                                                
        // When the root user object is null, no tree is built here, so jbInit depends on the
        // inherited tree field already holding one.
        if(this.rootUserObject != null)
        {
            SBTreeNode mainTreeNode = this.rootUserObject.getNodeAsRoot();
            ArrayList htmlList = new ArrayList();
            // The tree is built from the node that controller.setDragableNodes returns. htmlList
            // is passed in but not read afterwards.
            mainTreeNode = controller.setDragableNodes(mainTreeNode, htmlList);
            tree = new SBTree(mainTreeNode);
        }
        try 
        {
            jbInit();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception 
    {
        // requestData must run before the emptiness check below because it fills
        // unallocatedAccounts. The tree must already exist before setDropValidation and the split
        // pane use it.
        buttonPanel.setButtonVisible(btnOk, true);
        hideAuditAndVerifyAndBalanceButtons();
        int[] nonEditableColumns = {ACCOUNT_NUMBER_POSITION, STATUS_POSITION};
        // The account number and status columns are passed as the non-editable ones.
        detailsGrid.setDragDropProperties(false, false, true, new int[]{1,2,3}, "", SBEasyGrid.AFTER_DROP_REMOVE, 0, nonEditableColumns);
        requestData();        
        hideGridColumns(new String[] { "AP Code",
                                       "Account No",
                                       "Account Name",
                                       "Branch No",
                                       "Branch Name",
                                       "Status" });
        // An empty or missing result leaves the grid on the empty vector set in the constructor,
        // or on the placeholder row that requestData adds for indicator 1.
        if (unallocatedAccounts != null && !unallocatedAccounts.isEmpty()) {
            detailsGrid.setDataVector(unallocatedAccounts);
        }
        tree.setDropValidation(0, "Can only drop account at original Account Profile node.");
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tree, detailsGrid);
        splitPane.setContinuousLayout(true);
        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerSize(5);
        // halfScrWidth holds the full width of the general sweeping panel, and the divider goes at
        // (width - 5) / 2. For example, a width of 1005 places the divider at 500 pixels.
        int halfScrWidth = ((GeneralSweepingPanel) getGeneralSweepingPanel()).getWidth();
        splitPane.setDividerLocation((halfScrWidth-5)/2);

        splitPanel.add(splitPane);
        ((GeneralSweepingPanel)getGeneralSweepingPanel()).addComponents(this);
        addDefaultPopupItems(detailsGrid);
        // getHeading returns "Account Allocation", so reports default to the title "Account
        // Profiles: Account Allocation".
        detailsGrid.setDefaultReportTitle("Account Profiles: " + getHeading());
    }
    
    /**
     * Loads unallocated accounts with controller.getUnallocatedAccounts(16, true) and branches on
     * the wrapper's success indicator. Indicator 0 takes the Unallocated vector from the data map,
     * 2 shows nothing, 3 shows an error dialog, and 1 adds a single empty row with an empty Branch
     * No. A null wrapper or any other indicator leaves unallocatedAccounts null.
     */
    public void requestData()
    {
        // Cleared first so that a failed or empty load does not leave accounts from an earlier
        // call.
        unallocatedAccounts = null;
        DataWrapper wrapper = controller.getUnallocatedAccounts(16, true);
        if(wrapper != null)
        {   
            if(wrapper.getSuccessIndice() == 0)
            {
                map = wrapper.getData();
                unallocatedAccounts = (Vector) map.get("Unallocated");                
            }
            else if(wrapper.getSuccessIndice() == 2) 
            {
                /*Nothing to display.*/
            }
            else if(wrapper.getSuccessIndice() == 3)
            {
                new SBErrorDialog(wrapper.getErrorMessage(), wrapper.getException().getMessage());              
            }
            else if(wrapper.getSuccessIndice() == 1)
            {
            	Vector aVector = new Vector();
            	detailsGrid.addRow(aVector);
            	detailsGrid.setValueAt("", 0, "Branch No");
            }
        }
    }
    
    public String getHeading()
    {
        return heading;
    }
    
    public JPanel getGeneralSweepingPanel()
     {
        return panelViewable.getGeneralSweepingPanel();
     }
     
     public JPanel getCenterPanel()
     {
        return splitPanel;
     }
    
    /**
     * Collects allocations from two sources: the rows added to the grid, minus those whose second
     * field is empty, and the new account nodes in the tree. Example: two grid rows with one in
     * SS, plus one SS tree row, give statusAccounts a size of 2 against 3 allocations, so allSS
     * stays false. With nothing to submit, the user is asked to confirm leaving, and only answer
     * index 0 returns to the previous screen.
     */
    protected void btnOK_actionPerformed(ActionEvent actionEvent)
    {
        Vector allocations = new Vector();
        
        Vector newRows = removeEmptyRows(detailsGrid.getData(SBEasyGrid.DATA_ADDED));
        Vector treeAllocations = getAccountsAllocatedToTree();
        String status;
        Vector details;
        boolean allSS = false;
        
        ArrayList statusAccounts = new ArrayList();
        
        int newRowsLength = newRows.size();
                        
        for(int k = 0; k < newRowsLength; k++)
        {
            details = (Vector) newRows.get(k);
            // The status is only compared with the SS description for counting; the row is added
            // to allocations either way.
            status = (String) details.get(STATUS_POSITION);            
            if(status.equals(StatusCode.SS.getDescription()))
            {
                statusAccounts.add(status);
            }            
            allocations.add(details);
        }
        
        int treeAllocationsLength = treeAllocations.size();
                
        for(int i = 0; i < treeAllocationsLength; i++)
        {
            details = (Vector) treeAllocations.get(i);
            // Tree rows carry their status as the last of their nine fields.
            if(StatusCode.SS.getDescription().equals(details.get(8)))
            {
                statusAccounts.add(details.get(8));
            }
            allocations.add((Vector)treeAllocations.get(i));           
        } 
        
        if(!allocations.isEmpty())
        {  
            // Grid and tree rows in SS status are both counted, so allSS holds only when every
            // row is SS.
            if(statusAccounts.size() == allocations.size())
            {
                allSS = true;
            }                        
            submitAllocationDetails(allocations, allSS);
        }
        else if(0 == showConfirmDialog("No Accounts have been selected for Allocation. Are you sure that you want to exit? ", "Cancel"))
        {
             backToPreviousScreen();
        }
    }
    
    /**
     * Keeps only the rows whose second field is a non-empty String, and drops rows where that
     * field is null, not a String, or empty. An empty input gives an empty vector.
     */
    private Vector removeEmptyRows(Vector validAllocations)
    {
        Vector result = new Vector();
        Vector row = null;
        Object aValue = null;
        
        for(int i = 0; i < validAllocations.size(); i++)
        {
            row = (Vector) validAllocations.get(i);
            aValue = row.get(1);
            
            if(aValue != null && (aValue instanceof String) && !((String) aValue).equals(""))
            {
                result.add(row);
            }
        }      
        
        return result;
    }
    
    /**
     * refreshTree runs first so the walk sees the tree's current nodes. Every node, taken in
     * breadth-first order, goes to getNewAccountsInTree, which also recurses into non-leaf
     * children itself. Its contains check stops a row reached twice from being added twice.
     */
    private Vector getAccountsAllocatedToTree()
    {
        Vector result = new Vector();
        SBTreeNode treeNode;
        
        refreshTree();
        Enumeration nodes = tree.getRootNode().breadthFirstEnumeration();
        while(nodes.hasMoreElements())
        {
            treeNode = (SBTreeNode)nodes.nextElement();
            result = getNewAccountsInTree(treeNode, result);
        }
        return result;
    }
    
    /**
     * For a profile header node, turns each child whose AP Code is missing into a nine-field row.
     * The AP code and sweeping profile come from the header, and the other fields come from the
     * child as strings, with status last. Vector.contains compares rows with equals, so an
     * identical row is added only once. Nodes that are not headers add nothing and are not
     * descended into here.
     */
    private Vector getNewAccountsInTree(SBTreeNode authTreeNode, Vector results)
    {        
        SBUserObject aSBUserObject = null;
        AccountProfileHeaderUserObject userObject = null;
        String apCode = null;
        String accountNo = null;
        String accountType = null;
        String sweepingProfile = null;
        String accountName = null;
        String branchNo = null;
        String branchName = null;
        String balance = null;
        String status = null;
        Enumeration children = null;
        SBTreeNode childNode = null;
        Object nodeUserObject = null;
        Vector row = null;       

        nodeUserObject = authTreeNode.getUserObject();
        if(nodeUserObject instanceof AccountProfileHeaderUserObject)
        {
            userObject = (AccountProfileHeaderUserObject) nodeUserObject;
            children = authTreeNode.children();
            while(children.hasMoreElements())
            {
                childNode = (SBTreeNode)children.nextElement();
                nodeUserObject = childNode.getUserObject();
                if(nodeUserObject instanceof SBUserObject)
                {
                    aSBUserObject = (SBUserObject)nodeUserObject;
                    //only newly allocated rows have no ap code, so add it from the parent node for saving purposes.
                    if((aSBUserObject.get(ColumnConstants.getPosition(3, "AP Code")) + "").equalsIgnoreCase("null"))
                    {
                        apCode = userObject.getAccountProfileCode();
                        accountNo = (aSBUserObject.get(ColumnConstants.getPosition(3, "Account No")) + "");
                        accountName = (aSBUserObject.get(ColumnConstants.getPosition(3, "Account Name")) + "");
                        accountType = (aSBUserObject.get(ColumnConstants.getPosition(3, "Account Type")) + "");
                        branchNo = (aSBUserObject.get(ColumnConstants.getPosition(3, "Branch No")) + "");
                        branchName = (aSBUserObject.get(ColumnConstants.getPosition(3, "Branch Name")) + "");
                        balance = (aSBUserObject.get(ColumnConstants.getPosition(3, "Balance")) + "");
                        status = (aSBUserObject.get(ColumnConstants.getPosition(3, "Status")) + "");
                        sweepingProfile = userObject.getSweepingProfileCode();
                                                
                        row = new Vector();
                        row.add(apCode);
                        row.add(accountNo);
                        row.add(accountName);
                        row.add(accountType);
                        row.add(branchNo);
                        row.add(branchName);
                        row.add(balance);
                        row.add(sweepingProfile);
                        row.add(status);
                        
                        if(!results.contains(row))
                        {
                            results.add(row);
                        }
                    }
                }
                // Recursion reaches account nodes nested under deeper headers, and passes results
                // along so that all rows collect in one vector.
                if(childNode.isLeaf() == false)
                {
                    results = getNewAccountsInTree(childNode, results);
                }
            }            
        }
        return results;
    }
    
    /**
     * An all-SS submission uses the fixed access level 23. Otherwise the level comes from
     * getAccessOptions with option 12, the session's view-only flag and the verify and audit
     * tokens. The wait cursor is reset only after the reply is handled, including any modal error
     * dialog, which blocks until it is closed.
     */
    private void submitAllocationDetails(Vector checkedAllocations, boolean allSS)
    {
        SBWaitCursor sbWaitCursor = new SBWaitCursor(this);
        DataWrapper wrapper = null;
        int access = -1;  
        
        if(allSS == false)
        {
            access = getAccessOptions(12, SweepingSession.getIsViewOnly(), verifyAccessToken.toString(), auditAccessToken.toString());
        }
        else
        {
            access = 23;
        }                     
        wrapper = controller.addAllocatedAccounts(checkedAllocations, access);
        checkDataFromWrapper(wrapper, access);
        sbWaitCursor.reset();
    }
    
    /**
     * Handles the submit reply by success indicator. Indicator 0 carries a data map with Errors
     * and Unallocated vectors, 1 shows a success message and returns, and 2 and 3 both show an
     * error dialog built from the wrapper's message and exception. A null wrapper or any other
     * indicator does nothing.
     */
    protected void checkDataFromWrapper(DataWrapper wrapper, int access)
    {
        // Cleared first so that a reply without data does not leave the previous map in place.
        map = null;
        Vector data = null;
                    
        if(wrapper != null)
        {   
            if(wrapper.getSuccessIndice() == 0)
            {
                map = wrapper.getData();
                data = (Vector) map.get("Errors");
                
                // Failed rows open the modal error dialog, whose OK button returns this panel to
                // the previous screen. Execution waits here until that dialog is closed.
                if(!data.isEmpty())
                {
                    AccountProfileAllocationErrorPanel error = new AccountProfileAllocationErrorPanel(data);
                    new AccountProfileAllocationErrorDialog(new JFrame(), "Unsuccessfull Allocations", true, error, this);
                }
                
                // When the access level allows audit printing, the accounts still unallocated are
                // printed as a grid.
                if(canInvokeAuditPrint(access) == true)
                {                
                    data = (Vector) map.get("Unallocated");
                    if(!data.isEmpty())
                    {                        
                        // The print grid reuses detailsGrid's column definitions, so the
                        // Unallocated rows are laid out by the same column order.
                        SBEasyGrid excelGrid = new SBEasyGrid(data, detailsGrid.getEasyColumn(), false);
                        excelGrid.setDefaultReportTitle("Account Profiles: Audit Account Allocation");
                        excelGrid.printGrid();
                    }
                }           
            }
            else if(wrapper.getSuccessIndice() == 2) 
            {
                new SBErrorDialog(wrapper.getErrorMessage(), wrapper.getException().getMessage());                
            }
            else if(wrapper.getSuccessIndice() == 3)
            {
                new SBErrorDialog(wrapper.getErrorMessage(), wrapper.getException().getMessage());               
            }                 
            else if(wrapper.getSuccessIndice() == 1)
            {
                showMessageDialog("Processed Successfully", "Message");
                backToPreviousScreen();
            }
        }
    }
    
    /**
     * Public entry point used by the OK button of AccountProfileAllocationErrorDialog.
     */
    public void closeAndBackToPrevScreen()
    {
        backToPreviousScreen();
    }  
          
    protected void clearFields() { }
    
    protected void btnHelp_actionPerformed(ActionEvent actionEvent) 
    {
        SweepingUtils.getHelp("Account Profile Account Allocation");
    }
}
