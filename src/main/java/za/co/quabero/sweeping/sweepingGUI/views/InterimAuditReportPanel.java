/*
 * Shows the day's interim audit report as a grid that the user can narrow by sweeping profile code
 * and by transaction outcome. requestData asks the controller for "PROCESSED ONLINE" records and
 * keeps the result in gridData, a map from profile code to a pair of row lists. It then fills the
 * code drop-down and shows every row. Later changes to the combo box or the radio buttons only
 * re-filter gridData through update and sortData, with no new server call, while Refresh runs
 * requestData again. Because jbInit loads the data before addListeners runs, the first fill of the
 * drop-down triggers none of this panel's handlers.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.controllers.ControllerFactory;
import za.co.quabero.sweeping.sweepingGUI.controllers.SweepingController;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * The Audit Report panel that shows all the sweeps thats
 * been processed online for the day.
 * 
 * */

public class InterimAuditReportPanel extends GeneralSweepingPanel implements PanelViewable
{
    //---------------------------------------------------------------------
    //      Attributes
    //---------------------------------------------------------------------
    protected SweepingController controller;
    /**
     * Used as the panel title and in the report title; btnCancel and btnHelp pass the same text as
     * separate literals, so keep all of them in step.
     */
    private String heading = "Interim Audit Report";
    
    private JPanel mainPanel = new JPanel(new BorderLayout());
    private SBLabel lblSpCode = new SBLabel("SP Code : ");
    private SBComboBox cboSPCode = new SBComboBox();
    private SBLabel lblSpName = new SBLabel("Name : ");
    private SBTextField txfSPName = new SBTextField();
    private SBRadioButton rBtnAllTxan = new SBRadioButton("All");
    private SBRadioButton rBtnSuccessTxan = new SBRadioButton("Successful");
    private SBRadioButton rBtnUnsuccessTxan = new SBRadioButton("Unsuccessful");
    /**
     * Filled by requestData. Each key is a profile code and each value is a Vector whose element 0
     * holds the successful rows and element 1 the unsuccessful rows. It stays null after a request
     * that returns no data or fails.
     */
    private HashMap gridData = new HashMap();
 
    /**
     * getColumns runs here during field initialisation, before the constructor body; it reads only
     * ColumnConstants, so it does not depend on any other field being set.
     */
    private SBEasyGrid mainScreen = new SBEasyGrid(new Vector(), getColumns(), false);
    private SBButton btnCancel = new SBButton("Cancel"); 
    private SBButton btnHelp = new SBButton("Help");
    private SBButton btnRefresh = new SBButton("Refresh");
    
    private AbstractButton[] processBtns = new AbstractButton[] {btnRefresh,btnCancel,btnHelp}; 
    private ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(processBtns);
    /**
     * Read once when the panel is built; Refresh passes this stored value again rather than asking
     * the session a second time.
     */
    private boolean isViewOnly = SweepingSession.getIsViewOnly();
    /**
     * Quoted, comma-separated list that populateDropDown appends to. For example, codes A and B
     * add "'A', 'B', " after whatever the field already holds.
     */
    private String SPCodes = "" ;
    private boolean controlsDisabled;
    
    //---------------------------------------------------------------------
    //      Static Attributes
    //---------------------------------------------------------------------
    private static final int SUCCESSFUL = 0;
    /**
     * Grouping codes for sortData. SUCCESSFUL and UNSUCCESSFUL also equal the index of the
     * matching row list inside each gridData pair, whereas ALL is not an index and means both
     * lists.
     */
    private static final int UNSUCCESSFUL = 1;
    private static final int ALL = 2;
    
    //---------------------------------------------------------------------
    //      Constructor
    //---------------------------------------------------------------------
    public InterimAuditReportPanel() {
        // The controller must be in place before jbInit, because jbInit calls requestData, which
        // uses it.
        controller = ControllerFactory.getInstance().getController();
        try {
            jbInit();
        } 
        catch(Exception e) {
            e.printStackTrace();
        } 
    } 

    private void jbInit() throws Exception {
        createMainPanel();
        // Starts the grid empty so that nothing is shown if the request below fails.
        mainScreen.setDataVector(new Vector());
        addComponents(heading, mainPanel, buttonPanel);
        //Get the data
        requestData(isViewOnly);
        // Listeners are attached only after the first load, so the combo box changes made by
        // populateDropDown during that load do not re-enter the handlers.
        addListeners();
        addDefaultPopupItems(mainScreen);
        mainScreen.setDefaultReportTitle("Interim Audit Report: " + getHeading());
        //Make radio buttons to white
        rBtnAllTxan.setBackground(Color.white);
        rBtnSuccessTxan.setBackground(Color.white);
        rBtnUnsuccessTxan.setBackground(Color.white);
    }
    
    // Create the JPanel that can be added to another panel
    private void createMainPanel() {
        
        // A single cell holding tmpPanel, which places the profile box and the radio-button box
        // side by side.
        JPanel gridPanel = new JPanel(new GridLayout(1,1));
        
        JPanel grdSPCodePnl = new JPanel();
        grdSPCodePnl.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(), "Sweeping Profile Details",
            TitledBorder.LEFT, TitledBorder.TOP, 
            new Font("Helvetica", Font.BOLD, 12),
            new Color(0, 0, 127)
        ));
        //The following code is for the Profile details panel
        lblSpCode.setHorizontalAlignment(SBLabel.RIGHT);
        lblSpName.setHorizontalAlignment(SBLabel.RIGHT);
        lblSpCode.setPreferredSize(new Dimension(60,20));
        cboSPCode.setPreferredSize(new Dimension(120,20));
        lblSpName.setPreferredSize(new Dimension(60,20));
        txfSPName.setPreferredSize(new Dimension(250,20));
        // Not editable by the user; the code sets it either to "All Sweeping Profile Codes" or to
        // the name column of the first grid row.
        txfSPName.setEnabled(false);
        
        //Add components to panel now
        grdSPCodePnl.add(lblSpCode);
        grdSPCodePnl.add(cboSPCode);
        grdSPCodePnl.add(lblSpName);
        grdSPCodePnl.add(txfSPName);
        
        //Panel that contains the RadioButtons
        JPanel grdRadioBtnPnl = new JPanel(new GridLayout(3,1));
        grdRadioBtnPnl.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), "Audit Transactions",
                TitledBorder.LEFT, TitledBorder.TOP, 
                new Font("Helvetica", Font.BOLD, 12),
                new Color(0, 0, 127)
        ));
        
        //Make them grouped together
        ButtonGroup bgroup = new ButtonGroup();
        bgroup.add(rBtnAllTxan);
        bgroup.add(rBtnSuccessTxan);
        bgroup.add(rBtnUnsuccessTxan);
        
        rBtnAllTxan.setSelected(true);
        rBtnAllTxan.setMnemonic(KeyEvent.VK_A);
        rBtnSuccessTxan.setMnemonic(KeyEvent.VK_S);
        rBtnUnsuccessTxan.setMnemonic(KeyEvent.VK_U);
        
        rBtnAllTxan.setPreferredSize(new Dimension(120,20));
        rBtnSuccessTxan.setPreferredSize(new Dimension(120,20));
        rBtnUnsuccessTxan.setPreferredSize(new Dimension(120,20));
        
        //Add the buttons to the panel
        grdRadioBtnPnl.add(rBtnAllTxan);
        grdRadioBtnPnl.add(rBtnSuccessTxan);
        grdRadioBtnPnl.add(rBtnUnsuccessTxan);
       
        grdRadioBtnPnl.setPreferredSize(new Dimension(170,80));
        grdSPCodePnl.setPreferredSize(new Dimension(600,80));
        
        JPanel tmpPanel = new JPanel();
        tmpPanel.add(grdSPCodePnl);
        tmpPanel.add(grdRadioBtnPnl);
        gridPanel.add(tmpPanel);
        
        mainPanel.add(gridPanel, BorderLayout.NORTH);
        mainPanel.add(mainScreen, BorderLayout.CENTER);
        
        // Enables the Ctrl+F key on the grid and lets the user select several separate row ranges.
        int[] keys = new int[] {SBEasyGrid.KEY_CNTL_F};
        mainScreen.setKeyPressed(true, keys);
        mainScreen.setSelectionMode(SBEasyGrid.MULTIPLE_INTERVAL_SELECTION);
        
        setlblTopRightText("");
    }
    
    // Add Listeners
    private void addListeners() {
        // Each listener only forwards to a private handler. The radio handlers re-filter gridData
        // for whichever code is currently selected.
        cboSPCode.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                cboSPCode_actionPerformed(e);
            }
        });
        
        rBtnAllTxan.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                rBtnAllTxan_actionPerformed(e);
            }
        });
        
        rBtnSuccessTxan.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                rBtnSuccessTxan_actionPerformed(e);
            }
        });
        
        rBtnUnsuccessTxan.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                rBtnUnsuccessTxan_actionPerformed(e);
            }
        });
        
        btnCancel.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                btnCancel_actionPerformed(e);
            }
        });
        
        btnHelp.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                btnHelp_actionPerformed(e);
            }
        });
        
        btnRefresh.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                btnRefresh_actionPerformed(e);
            }
        });
    }

    public JPanel getButtonPanel() {
        return buttonPanel;
    }

    public JPanel getGeneralSweepingPanel() {
        return this;
    }

    public JPanel getCenterPanel() {
        return mainPanel;
    }
    
    //Delegate the code to an external method
    private void rBtnAllTxan_actionPerformed(ActionEvent e){
        update(ALL,(String)cboSPCode.getSelectedItem());
    }
    
    private void rBtnSuccessTxan_actionPerformed(ActionEvent e){
        update(SUCCESSFUL, (String)cboSPCode.getSelectedItem());
    }
    
    private void rBtnUnsuccessTxan_actionPerformed(ActionEvent e){
        update(UNSUCCESSFUL, (String)cboSPCode.getSelectedItem());
    }
    
    /**
     * Re-filters for the newly chosen code while keeping the current outcome choice, then updates
     * the name field to match.
     */
    private void cboSPCode_actionPerformed(ActionEvent e){
        //Make sure it's able to grab any null exceptions
        try{
            if(rBtnSuccessTxan.isSelected()) update(SUCCESSFUL, (String)cboSPCode.getSelectedItem());
            else if(rBtnUnsuccessTxan.isSelected()) update(UNSUCCESSFUL, (String)cboSPCode.getSelectedItem());
            else update(ALL, (String)cboSPCode.getSelectedItem());
            //Also update the SP name field
            if ((mainScreen.getDataVector() != null) && (! cboSPCode.getSelectedItem().equals("ALL")))
                txfSPName.setText((String)mainScreen.getValueAt(0,ColumnConstants.getColumnName(7,6))) ;
            else
                txfSPName.setText("All Sweeping Profile Codes") ;
        }
        catch(NullPointerException npe){
        }
    }
    
    private void btnRefresh_actionPerformed(ActionEvent e){
        requestData(isViewOnly);
    } 
    
    private void btnCancel_actionPerformed(ActionEvent e){
        // Closes the panel by its title, which must match the text used when the panel was added.
        MainFrame.getInstance().removeSBPanel("Interim Audit Report");
    }
    
    protected void btnHelp_actionPerformed(ActionEvent e) {
            SweepingUtils.getHelp("Interim Audit Report");    	
    }
    
    /**
     * Builds the list of row-list pairs for one code or for all codes, then lets sortData flatten
     * it for the chosen outcome.
     */
    private void update(int aGrouping, String aKey){
        String key = aKey;
        Vector updateData;
        Vector tmpData = new Vector();
        Iterator iter;
        int group = aGrouping;
        
        // The identity comparison matches the drop-down's "ALL" entry because populateDropDown
        // adds that same string literal.
        if(aKey == "ALL"){
            iter = gridData.keySet().iterator();
            while(iter.hasNext()){
                tmpData.add((Vector)gridData.get(iter.next())); 
            }
            updateData = sortData(tmpData, group);
        }
        else{
            // For a code missing from gridData, get returns null, and sortData then throws a
            // NullPointerException when it calls get(0) on that entry.
            tmpData.add((Vector)gridData.get(key));
            updateData = sortData(tmpData, group);
        }
        mainScreen.setDataVector(updateData);    
    }
    
    /**
     * Rebuilds the drop-down from the profile codes in the key set, adding an "ALL" entry only
     * when there is more than one code.
     */
    public void populateDropDown(Set aKey)
    {   
        Set theKeySet = aKey;
        // Copies the keys into a String array, so every key must be a String.
        String[] holder = (String[])theKeySet.toArray(new String [theKeySet.size()]);
        if(holder.length > 1){
            sortDropDown(holder);
        }
        
        cboSPCode.removeAllItems();
        // A DefaultComboBoxModel built from a non-empty array selects its first element. That is
        // how a single code ends up selected with no "ALL" entry.
        cboSPCode.setModel(new DefaultComboBoxModel(holder));
        if(holder.length > 1){
            // Added after sorting, so "ALL" always sits last in the list.
            cboSPCode.addItem("ALL");
            cboSPCode.setSelectedItem("ALL");
            //Set the Name of the SP now
            txfSPName.setText("All Sweeping Profile Codes") ;
        }
        for (int i = 0 ; i < holder.length ; i++)
        {
            // Skips null and empty codes when building SPCodes.
            if ((holder[i] != null) && (holder[i].toString().length() >= 1)) 
                SPCodes = SPCodes + "'" + holder[i] + "', " ;
        }
    }
    
    private SBEasyColumn[] getColumns() {
        // Defines the 15 grid columns, in the same order as getColumnNames. update and requestData
        // read the profile name from column 6.
        SBEasyColumn[] cols = new SBEasyColumn[15];

        try {
         cols[0] = new SBEasyColumn(ColumnConstants.getColumnName(7, 0),
                    7, new String().getClass(), true, 4);
        cols[1] = new SBEasyColumn(ColumnConstants.getColumnName(7, 1),
                    18, new String().getClass(), true);
        cols[2] = new SBEasyColumn(ColumnConstants.getColumnName(7, 2),
                    7, new String().getClass(), true, 4,false,false);
        cols[3] = new SBEasyColumn(ColumnConstants.getColumnName(7, 3),
                    18, new String().getClass(), true, 2,false,false);
        
        cols[4] = new SBEasyColumn(ColumnConstants.getColumnName(7, 4),
                    9, new String().getClass(), true, 4);
        cols[5] = new SBEasyColumn(ColumnConstants.getColumnName(7, 5),
                    8, new String().getClass(), true);
        cols[6] = new SBEasyColumn(ColumnConstants.getColumnName(7, 6),
                    18, new String().getClass(), true, 2,false,false);
        
        
        cols[7] = new SBEasyColumn(ColumnConstants.getColumnName(7, 7),
                    7, new String().getClass(), true);
        cols[8] = new SBEasyColumn(ColumnConstants.getColumnName(7, 8),
                    9, new String().getClass(), true, 2,false,false);
        cols[9] = new SBEasyColumn(ColumnConstants.getColumnName(7, 9),
                    9, new String().getClass(), true);
        
        cols[10] = new SBEasyColumn(ColumnConstants.getColumnName(7, 10),
                    25, new String().getClass(), true);
       
        cols[11] = new SBEasyColumn(ColumnConstants.getColumnName(7, 11),
                    6, new String().getClass(), true, 2,false,false);
        cols[12] = new SBEasyColumn(ColumnConstants.getColumnName(7, 12),
                    15, new String().getClass(), true, 2,false,false);
        
        cols[13] = new SBEasyColumn(ColumnConstants.getColumnName(7, 13),
                    12, new String().getClass(), true);
        
        cols[14] = new SBEasyColumn(ColumnConstants.getColumnName(7, 14),
               7, new String().getClass(), true);
        
        }
        catch(Exception e){
            
        }
        return cols;
    }
    
    public Vector getColumnNames()
    {
        // Must list the same 15 names in the same order as getColumns.
        Vector header = new Vector() ;
        
        header.add(ColumnConstants.getColumnName(7, 0)) ;
        header.add(ColumnConstants.getColumnName(7, 1)) ;
        header.add(ColumnConstants.getColumnName(7, 2)) ;
        header.add(ColumnConstants.getColumnName(7, 3)) ;
        header.add(ColumnConstants.getColumnName(7, 4)) ;
        header.add(ColumnConstants.getColumnName(7, 5)) ;
        header.add(ColumnConstants.getColumnName(7, 6)) ;
        header.add(ColumnConstants.getColumnName(7, 7)) ;
        header.add(ColumnConstants.getColumnName(7, 8)) ;
        header.add(ColumnConstants.getColumnName(7, 9)) ;
        header.add(ColumnConstants.getColumnName(7, 10)) ;
        header.add(ColumnConstants.getColumnName(7, 11)) ;
        header.add(ColumnConstants.getColumnName(7, 12)) ;
        header.add(ColumnConstants.getColumnName(7, 13)) ;
        header.add(ColumnConstants.getColumnName(7, 14)) ;
        
        return header ;
    }
    
    /**
     * Loads the day's records and resets the view to "All" for every code. The wait cursor is
     * restored in the finally block whether the call succeeds or fails.
     */
    public void requestData(boolean isViewOnly) {
        SBWaitCursor sbwc = new SBWaitCursor(this);
        DataWrapper arrivedData = null;
        Vector allData = new Vector();
        // Cleared first so that a failed or empty response leaves no rows from an earlier load
        // behind.
        gridData = null;
        
        try { 
            // Set before the data arrives so that the radio state matches the ALL grouping shown
            // below.
            rBtnAllTxan.setSelected(true);
            arrivedData = controller.getInterimAuditReport("PROCESSED ONLINE", isViewOnly);
            // The success indicator is handled as follows: 0 means data arrived, 1 means nothing
            // was found for today, and 2 means an error whose message is shown to the user.
            if(arrivedData.getSuccessIndice() == 0){
                gridData = arrivedData.getData();
                populateDropDown(gridData.keySet());
                
                Iterator iter = gridData.keySet().iterator();
                while(iter.hasNext()){
                    allData.add((Vector)gridData.get(iter.next())); 
                }   
                mainScreen.setDataVector(sortData(allData,ALL));
                // Make sure that the correct Name of the company is show
                if (cboSPCode.getSelectedItem().equals("ALL"))
                    txfSPName.setText("All Sweeping Profile Codes") ;
                else
                    txfSPName.setText((String)mainScreen.getValueAt(0,ColumnConstants.getColumnName(7,6))) ;
                // Re-enables the combo box and radio buttons that an earlier error or empty load
                // disabled.
                enableControls();
            }
            else if(arrivedData.getSuccessIndice() == 2){
                // The no-data and error paths clear the grid and disable the combo box and radio
                // buttons, so the filters cannot run against a null gridData.
                mainScreen.setDataVector(new Vector());
                cboSPCode.setEnabled(false);
                disableControls();
                JOptionPane.showMessageDialog(
                        this,
                        new SBLabel("The following error occured : " + 
                                arrivedData.getErrorMessage()));
            }
            else if(arrivedData.getSuccessIndice() == 1){
                mainScreen.setDataVector(new Vector());
                cboSPCode.setEnabled(false);
                disableControls();
                JOptionPane.showMessageDialog(this,
                        new SBLabel("No Data found for today"));
            }
        } 
        catch (Exception e) {
            // Catches any failure, including a null response from the controller, and shows it in
            // an error dialog.
            new SBErrorDialog("", e);
        }
        finally{
            sbwc.reset();
        }  
    }
    
    /**
     * Despite its name, this method does not reorder anything. It concatenates rows in the order
     * of the list it is given. For example, profile P with successful [a] and unsuccessful [b],
     * followed by profile Q with successful [c] and unsuccessful [], gives a, b, c for ALL; a, c
     * for SUCCESSFUL; and b for UNSUCCESSFUL. Profiles come from HashMap iteration, so they are
     * not ordered by code.
     */
    public Vector sortData(Vector aVector, int type)
    {
        Vector vector = new Vector();
        Vector testVector;
        Object obj = null;
        
        // A null input, or a type other than the three constants, yields an empty Vector.
        if(aVector != null){ 
            if(type == ALL)
            {
                for (int j = 0; j < aVector.size(); j++) {
                    testVector = (Vector)aVector.get(j);
                    for(Iterator iterSuccess = ((Vector)testVector.get(0)).iterator(); iterSuccess.hasNext();){
                        obj = iterSuccess.next();
                        vector.add(obj);
                        obj = null;
                    }
                    for(Iterator iterUnsuccess = ((Vector)testVector.get(1)).iterator(); iterUnsuccess.hasNext();){
                        obj = iterUnsuccess.next();
                        vector.add(obj);
                        obj = null;
                    }
                }
            }
        
            if(type == UNSUCCESSFUL)
            {
                for (int j = 0; j < aVector.size(); j++) { 
                    testVector = (Vector)aVector.get(j);
                    for(Iterator iterUnsuccess = ((Vector)testVector.get(1)).iterator(); iterUnsuccess.hasNext();){
                        obj = iterUnsuccess.next();
                        vector.add(obj);
                        obj = null;
                    }
                }
                
            }
            if(type == SUCCESSFUL)
            {
               for (int j = 0; j < aVector.size(); j++) { 
                    testVector = (Vector)aVector.get(j);
                    for(Iterator iterSuccess = ((Vector)testVector.get(0)).iterator(); iterSuccess.hasNext();){
                        obj = iterSuccess.next();
                        vector.add(obj);
                        obj = null;
                    }
               }
            }
        }
        return (vector);
    }
    
    private void disableControls() {
        // Disables only the radio buttons; callers disable the combo box themselves.
        rBtnAllTxan.setEnabled(false);
        rBtnSuccessTxan.setEnabled(false);
        rBtnUnsuccessTxan.setEnabled(false);
        
        // Clears the displayed selection and name so that nothing suggests data is loaded.
        cboSPCode.setSelectedItem("");
        txfSPName.setText("");
        
        controlsDisabled = true;
    }
    
    /** 
     * Enables all the controls of the InterimAuditReportPanel.
     */
    private void enableControls() {
        rBtnAllTxan.setEnabled(true);
        rBtnSuccessTxan.setEnabled(true);
        rBtnUnsuccessTxan.setEnabled(true);
        // Also turns the combo box back on, undoing the setEnabled(false) made on the error paths.
        cboSPCode.setEnabled(true);
        
        controlsDisabled = false;
    }

    protected void addDefaultPopupItems(SBEasyGrid grid) {
        // Adds select-all, print, export and search items to mainScreen's popup menu; the grid
        // argument is not used.
        String[] eachItem = {SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT, 
                        SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_SEARCH};

        mainScreen.addPopupMenu(eachItem);
    }
    
    public String getHeading() {
        return heading; 
    }
    
    private void sortDropDown(String[] arrayToSort){
        try{
            // Sorts in plain String order, so "SP10" comes before "SP2" because '1' sorts before
            // '2'.
            Arrays.sort(arrayToSort,new stringComparator());
        }
        catch(Exception e){
            // A null code makes compareTo throw. The exception is printed, and the drop-down keeps
            // whatever order the array has at that point.
            e.printStackTrace();
        }
    }
    
    /**
     * Compares by String.compareTo, so every element must be a String.
     */
    private class stringComparator implements Comparator{
        public int compare(Object obj1, Object obj2){
            return((String)obj1).compareTo((String)obj2);
        }
    }
}
