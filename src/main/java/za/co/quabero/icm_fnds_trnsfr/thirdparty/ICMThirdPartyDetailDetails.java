/*
 * Shows a grid of third-party records with their status and lets the user pick a row to display,
 * modify or delete, create a record, search the grid, go back or open help. jbInit builds the
 * heading, the buttons and their access tokens, but the grid and its table model stay null until
 * setTableModel fetches a model and builds the grid, so the row-based actions need that call
 * first. Each row action passes the selected row through removeFullAddressColumn, records the
 * operation and row index on the owner, and asks the owner for the next screen with "Details" as
 * the screen to return to. updateGrid applies a create, delete or edit to the same model and
 * rebuilds the grid.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JGridControl;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.AccessPathKeeper;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SbUiUtil;

/**
 * Title:        ICMThirdPartyDetailDetails
 * Description:  Class For Displaying The Details.
 * @version 1.0
 */

@SuppressWarnings("all")
public class ICMThirdPartyDetailDetails extends SBPanel implements ResultInfo,ThirdPartyDetailAuditController {
    /**
     * Refrence To ICMThirdPartyDetail Class.
     */
    private ICMThirdPartyDetail owner;
    /**
     * Check Whether Selection Has Been Made Or Not.
     */
    private boolean selectionGrid = false;
    /**
     * FirstTimeIn.
     */
    private boolean firstTimeIn = true;
    protected Integer[] iLocatedVal;
    /**
     * Number Constants.
     */
    static final int isAlphaNumeric = 0;
    static final int isNumeric = 1;
    SBLabel lblThirdPartyDetailDetails = new SBLabel();
    protected JSBScrollPane scrPane = new JSBScrollPane();
    ICMThirdPartyDetailGrid grdThirdParty;
    TableModel thridPartyDetailTableModel;
    SBButton btnSearch = new SBButton();
    SBAccessButton btnCreate = new SBAccessButton();
    SBStatusButton btnModify = new SBStatusButton();
    SBStatusButton btnDisplay = new SBStatusButton();
	SBStatusButton btnDelete = new SBStatusButton();
    SBButton btnBack = new SBButton();
    SBButton btnHelp = new SBButton();
    ICMThirdPartyDetailSelectionGridModeller thridPartyDetailModeller;

    /**
     * The Constructor.
     *
     * @param owner Reference To ICMThirdPartyDetail Class.
     */
    public ICMThirdPartyDetailDetails(ICMThirdPartyDetail owner) {
        try {
            this.owner = owner;
           jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Method To Set Up Screen Components.
     *
     * @throws Exception
     */
    public void jbInit() throws Exception {
       setLayout(new BorderLayout());
        // setTableModel asks this modeller for the table model, so it must exist before that call.
        thridPartyDetailModeller = new ICMThirdPartyDetailSelectionGridModel();
        setThirdPartyDetailDetailsLabel();
        setButtonsPreferedSize();
        addToButtonPanel();
        setButtonsLabel();
        setButtonsActionListeners();
        SbUiUtil.setAllComponentsToWhiteBg(this);
        
    }
    
    /**
     * Method To Set The Heading On The Screen.
     */
    public void setThirdPartyDetailDetailsLabel(){
        lblThirdPartyDetailDetails.setAlignmentX(JPanel.RIGHT_ALIGNMENT);
    	// Style 1 is Font.BOLD, so the heading is bold 14-point dark blue.
    	lblThirdPartyDetailDetails.setFont(new Font("Helvetica", 1, 14));
    	lblThirdPartyDetailDetails.setForeground(new Color(0,0,127));
    	lblThirdPartyDetailDetails.setText("Third Party - Status");
    	JPanel panel = new JPanel();
    	panel.add(lblThirdPartyDetailDetails);
    	panel.setBounds(0,5,784,30);
        add(panel,BorderLayout.NORTH);
    }
    
    /**
     * Method To Set The Size Of The Buttons.
     */
    public void setButtonsPreferedSize(){
        Dimension dimSettings = new Dimension(90,20);
        btnHelp.setPreferredSize(dimSettings);
        btnBack.setPreferredSize(dimSettings);
        btnDisplay.setPreferredSize(dimSettings);
        btnSearch.setPreferredSize(dimSettings);
        btnCreate.setPreferredSize(dimSettings);
        btnModify.setPreferredSize(dimSettings);
		btnDelete.setPreferredSize(dimSettings);
    }
    
     /**
     * Method To Add Buttons To Panel.
     */
    protected void addToButtonPanel(){
    	JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    	// With 2 rows set, GridLayout works out its columns from the count. The 8 cells added
    	// below give (8+1)/2 = 4 columns, so the first row is Search, Create, Modify, Delete and
    	// the second is a blank, Display, Back, Help.
    	JPanel buttonPanel = new JPanel(new GridLayout(2,5));
    	// Each button sits in its own FlowLayout panel, so it keeps its 90x20 preferred size
    	// instead of stretching to fill its grid cell.
    	JPanel buttonPanel1 = new JPanel(new FlowLayout());
    	buttonPanel1.add(btnSearch);
        buttonPanel.add(buttonPanel1);  
        buttonPanel1 = new JPanel(new FlowLayout());
        buttonPanel1.add(btnCreate);
        buttonPanel.add(buttonPanel1);
        buttonPanel1 = new JPanel(new FlowLayout());
        buttonPanel1.add(btnModify);
        buttonPanel.add(buttonPanel1);
		buttonPanel1 = new JPanel(new FlowLayout());
        buttonPanel1.add(btnDelete);
        buttonPanel.add(buttonPanel1);
		// This empty panel takes the first cell of the second row, which pushes Display one column
		// to the right.
		buttonPanel.add(new JPanel());
        buttonPanel1 = new JPanel(new FlowLayout());
        buttonPanel1.add(btnDisplay);
        buttonPanel.add(buttonPanel1);
        buttonPanel1 = new JPanel(new FlowLayout());
        buttonPanel1.add(btnBack);
        buttonPanel.add(buttonPanel1);
        buttonPanel1 = new JPanel(new FlowLayout());
    	buttonPanel1.add(btnHelp);
        buttonPanel.add(buttonPanel1);
    	
        panel.add(buttonPanel);
        panel.setBounds(290,413,490,58);
    	add(panel,BorderLayout.PAGE_END);
    }
    /**
     * Method To Set Labels On The Buttons.
     */
    public void setButtonsLabel(){
        btnBack.setLabel("Back");
        btnHelp.setLabel("Help");
        btnDisplay.setLabel("Display");
        btnSearch.setLabel("Search");
        btnCreate.setLabel("Create");
        btnModify.setLabel("Modify");
		btnDelete.setLabel("Delete");
    }
    /**
     * Method To Set Action Listerners On Buttons.
     */
    public void setButtonsActionListeners() throws InstantiationException{
        // Tokens are set before any listener is added. If the factory throws
        // InstantiationException, no listener is attached and the exception reaches the
        // constructor, which prints it.
        setAccessPaths();
        btnHelp.addActionListener(new ICMThirdPartyDetailDetails_btnHelp_actionAdapter(this));
        btnBack.addActionListener(new ICMThirdPartyDetailDetails_btnBack_actionAdapter(this));
        btnDisplay.addActionListener(new ICMThirdPartyDetailDetails_btnDisplay_actionAdapter(this));
        btnSearch.addActionListener(new ICMThirdPartyDetailDetails_btnSearch_actionAdapter(this));
        btnCreate.addActionListener(new ICMThirdPartyDetailDetails_btnCreate_actionAdapter(this));
        btnModify.addActionListener(new ICMThirdPartyDetailDetails_btnModify_actionAdapter(this));
        btnDelete.addActionListener(new ICMThirdPartyDetailDetails_btnDelete_actionAdapter(this));
    }
    /**
     * Method To Set The Access Paths.
     *
     * @throws InstantiationException
     */
    private void setAccessPaths() throws InstantiationException{
        // Only Display, Create, Modify and Delete get an access token; Search, Back and Help are
        // plain buttons.
        ThirdPartyDetailAccessPathFactory accessPathFactory =
                ThirdPartyDetailAccessPathFactory.getInstance();
        AccessPathKeeper accesspathkeeper = accessPathFactory.getAccessPathKeeper();
        btnDisplay.setAccessToken(new AccessToken(accesspathkeeper.getDisplayAccessPath()));
        btnCreate.setAccessToken(new AccessToken(accesspathkeeper.getCreateAccessPath()));
        btnModify.setAccessToken(new AccessToken(accesspathkeeper.getModifyAccessPath()));
		btnDelete.setAccessToken(new AccessToken(accesspathkeeper.getDeleteAccessPath()));
    }

    /**
     * Method To the TableModel on the screen
     *@param cn
     *@param dbStatus
     *@param tmName
     *@param tmStatus
     */
    public void setTableModel(String cn, String dbStatus, String tmName, String tmStatus) throws MainframeConnectionException {
        
    	try{
	        // The model is stored before the grid is built, so getTableModel and the button
	        // handlers read the same model the grid shows.
	        TableModel tMod = thridPartyDetailModeller.getThirdPartyDetailsModel(cn,dbStatus,tmName,tmStatus);
	        thridPartyDetailTableModel = tMod;
	        setTableValues(tMod);
        }catch(MainframeConnectionException e){
            // Rethrows as a new exception that carries only the message, so the original stack
            // trace is not chained.
            throw new MainframeConnectionException(e.getMessage());
        }
    }

    
     /**
     * Method To Get The TableModel.
     * @return
     */
    public TableModel getTableModel() {
        return thridPartyDetailTableModel;
    }
    
     /**
     * Method To get the row Count of the TableModel.
     *@return 
     */
    
    public int getRowCount(){
    	// Throws NullPointerException until setTableModel or updateGrid has stored a model.
    	return thridPartyDetailTableModel.getRowCount();
    }
    
    /**
     * Method To Set The Values Of Grid.
     *
     * @param thridPartyDetailTableModel
     */
    protected void setTableValues(TableModel thridPartyDetailTableModel) {
        // Each call builds a new grid over the given model. The one scroll pane is re-added to the
        // centre, and adding a component that is already in this container moves it rather than
        // adding a second copy.
        grdThirdParty = new ICMThirdPartyDetailGrid(thridPartyDetailTableModel, this);
        scrPane.setViewportView((JGridControl)grdThirdParty);
        scrPane.getViewport().setBackground(Color.white);
        add(scrPane, BorderLayout.CENTER);
    }

	void setButtons(String selectedRows) {
    }
    
    
   /**
    * A row of exactly 9 values is copied with its eighth value replaced by getStatusCode of that
    * value, and the result still has 9 values. For example, [a,b,c,d,e,f,g,s,i] becomes
    * [a,b,c,d,e,f,g,getStatusCode(s),i].
    */
   public Vector removeFullAddressColumn(Vector vRow){
   		 ICMThirdPartyDetailStatus displayThirdPartyStatus = new ICMThirdPartyDetailStatus();
    	Vector vec1 = new Vector(9);
    	Enumeration e1 = vRow.elements();
        if(vRow.size() == 9){
    		vec1.add(e1.nextElement());
		    vec1.add(e1.nextElement());
		    vec1.add(e1.nextElement());
		    vec1.add(e1.nextElement());
		    vec1.add(e1.nextElement());
		    vec1.add(e1.nextElement());
		    vec1.add(e1.nextElement());
            // The eighth value must be a String, or the cast throws ClassCastException.
            vec1.add(displayThirdPartyStatus.getStatusCode((String)e1.nextElement()));
		    while (e1.hasMoreElements()){
		        vec1.add(e1.nextElement());
		    }
    	}
        else{
	       // Rows of any other size come back as the same Vector object, not a copy.
	       vec1 = vRow;
    	}
	    return vec1;
  
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        // Opens the page "tp_details_status.html" under "icmhelp".
        SBHelp.openHelpURL("tp_details_status.html", "icmhelp");
    }
    
    void btnBack_actionPerformed(ActionEvent e) {
        Session.showStatusMsg("");
        // Clears the owner's selection grid before the selection screen is shown.
        owner.setSelectionGrid(null);
        owner.displayICMThirdPartyDetailSelection();
        firstTimeIn = true;
    }
    
  
    void btnDisplay_actionPerformed(ActionEvent e) {
    	// The selected row is read twice, once for the row data and once for the stored index. The
    	// two match only if the selection does not change between the reads.
    	Vector vRow = removeFullAddressColumn(((JGridTableModelColumn)(getTableModel())).getRow(grdThirdParty.getSelectedRow()));
    	owner.setStrOperation("Display");
        owner.setSelectedRowIndex(grdThirdParty.getSelectedRow());
        owner.displayICMThirdPartyDetailDisplay(vRow,"Details");
        Session.showStatusMsg("");    
        selectionGrid = false;
    }
    
    void btnSearch_actionPerformed(ActionEvent e) {
        firstTimeIn = true;
        // Opens a search dialog owned by the parent frame over the current grid, so setTableModel
        // must already have built the grid.
        new JSBSearchGrid(getParentFrame(),grdThirdParty).setVisible(true);
    }
    
    void btnCreate_actionPerformed(ActionEvent e) {
        // Create needs no selected row. The owner gets the option text and "Details" as the screen
        // to return to.
        owner.setOptionSelected("Create ThirdPartyDetail");
        owner.displayICMThirdPartyDetailCreate("Details");
        firstTimeIn = true;
        
    }
    
    void btnModify_actionPerformed(ActionEvent e) {
        firstTimeIn = true;
    	Vector vRow = removeFullAddressColumn(((JGridTableModelColumn)(getTableModel())).getRow(grdThirdParty.getSelectedRow()));
        owner.setStrOperation("Modify");
        owner.setSelectedRowIndex(grdThirdParty.getSelectedRow());
        owner.displayICMThirdPartyDetailModify(vRow,"Details");
        Session.showStatusMsg("");    
        selectionGrid = false;
    }
    
    void btnDelete_actionPerformed(ActionEvent e){
    	
    	firstTimeIn = true;
    	Vector vRow1 = removeFullAddressColumn(((JGridTableModelColumn)(getTableModel())).getRow(grdThirdParty.getSelectedRow()));
        for (Object vRow: vRow1){
        	
        }
    	owner.setStrOperation("Delete");
        owner.setSelectedRowIndex(grdThirdParty.getSelectedRow());
        // Unlike Display and Modify, Delete leaves selectionGrid unchanged.
        owner.displayICMThirdPartyDetailDelete(vRow1,"Details");
    
        Session.showStatusMsg("");    
         	
    }
    /**
     * Maps the first eleven elements of vData, in order, to fixed keys. With fewer than eleven
     * elements, nextElement throws NoSuchElementException; any elements after the eleventh are
     * ignored.
     */
    public HashMap createRowHashMap(Vector vData){
        
        Enumeration enuRan = vData.elements();
        HashMap rowMap = new HashMap();
        rowMap.put("BeneficiaryType", enuRan.nextElement());
        rowMap.put("Name",enuRan.nextElement());
        rowMap.put("Last Name", enuRan.nextElement());
        rowMap.put("Identity Number", enuRan.nextElement());
        rowMap.put("Tempory Resident Permit No", enuRan.nextElement());
        rowMap.put("Passport Number", enuRan.nextElement());
        rowMap.put("Tax Number", enuRan.nextElement());
        rowMap.put("Vat Number",enuRan.nextElement());
        rowMap.put("Registration Number", enuRan.nextElement());
        rowMap.put("CCN Number", enuRan.nextElement());
        rowMap.put("ThirdPartyCode",enuRan.nextElement());
        return rowMap;
    }
    
	public void processResult(Object spaToCall, Object map) {
    }
    public void changeThirdPartyDetailStatus(boolean status, String name, String code){
        

    }
    /**
     * Needs the grid built by setTableModel.
     */
    public void setSelectedRowIndex(int index) {
        // Selects only the row at index.
        grdThirdParty.setRowSelectionInterval(index, index);
    }
    
     public void updateGrid(boolean createRequested,boolean deleteRequested,Vector vData) {        
        JGridTableModelColumn tModel = (JGridTableModelColumn)getTableModel();
        // If both flags are true, delete takes precedence. The removed row is the index a row
        // action last stored on the owner.
        if(deleteRequested){
            tModel.removeRow(owner.getSelectedRowIndex());
        }
        else if( createRequested)
            tModel.insertRow(vData);
        else{
            int rowNum = owner.getSelectedRowIndex();
            tModel.getColumnInfo();
            // An edit overwrites columns 0 to 14 of the stored row with the toString of vData's
            // first 15 elements, so vData needs at least 15 non-null entries. For example,
            // vData.get(3) goes to column 3 of row rowNum.
            for(int iter=0;iter<15 ;iter++){
                String compChange = vData.get(iter).toString();
                tModel.setValueAt(compChange,rowNum,iter);
            }

        }
         thridPartyDetailTableModel = tModel;
         // The grid is rebuilt over the changed model so that it shows the updated rows.
         setTableValues(thridPartyDetailTableModel);
    }

	
   
}
