/*
 * Shows a grid of beneficiary rows and lets the user act on the selected row through two rows of
 * buttons. jbInit builds the heading, the buttons, their listeners, access tokens and status
 * tokens. setTableModel then loads rows from the selection-grid modeller and places a fresh grid
 * in the centre; the row buttons depend on it having run. Most row handlers copy the selected row
 * into a Vector, record its index on the owner and ask the owner to open another screen with
 * "Details". When a subscreen or audit changes data, updateGrid, updateStatus or
 * changeBeneficiaryStatus edit the shared model in place and rebuild the grid around it.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JGridControl;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.AccessPathKeeper;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBHelp;

/**
 * Acts as a ResultInfo whose processResult does nothing, and as a BeneficiaryAuditController that
 * btnAudit_actionPerformed hands to the audit dialog; owner performs all screen switching.
 */
public class ICMBeneficiaryDetails extends SBPanel implements ResultInfo, BeneficiaryAuditController {
    // ***************
    //
    //   VARIABLES
    //
    // ***************

    private ICMBeneficiary owner;
    private String sCurrentDate;
    private String beneficiaryCode;
    private String focusOnCode = "";
    private String tranType;
    private String rangeTo;
    private String rangeFrom;
    private String toDate;
    private String fromDate;
    private String benStatus;
    private String sOption;
    private boolean viewAll = false;
    private boolean selectedCodes = false;
    private boolean statusError = false;
    private boolean statusSw = false;
    /**
     * Set to false by the Display, Modify, Verify, Authorise Change, Audit and Limit Change
     * handlers.
     */
    private boolean selectionGrid = false;
    private boolean normalPrint = false;
    private boolean errorExists = false;
    /**
     * Reset to true by the Back, Search, Create, Modify, Delete and Limit Change handlers.
     */
    private boolean firstTimeIn = true;
    protected Integer[] iLocatedVal;
    private int iCurrRow;
    private String sUserID;
    private String sUserName;
    private String sTotalProfiles;
    private String sFullPartial;
    private String sNoOfAccounts;
    private String sInitialCount;
    private String sUser;
    private String sTerm;
    private String sTime;
    private String sDate;
    private String sFunction;
    private String sStatus;
    private String sCode;
    private String sRef;
    private String sItemLimit;
    private String sTrName;
    private String sBankName;
    private String sIbt;
    private String sAcc;
    private String sCDI;
    private String sToDate;
    private String sFromDate;
    private int sValueInDates;
    private int noCreditors;
    public static final int CHOICE_ALL = 0;
    public static final int CHOICE_SELECTED = 1;
    public static final int CHOICE_MAINT_CRED = 2;
    public static final int NO_DATES = 0;
    public static final int IS_DATES = 1;
    public static final int SEQ_NONE = 0;
    public static final int SEQ_CODE = 1;
    public static final int SEQ_NAME = 2;
    static final int isAlphaNumeric = 0;
    static final int isNumeric = 1;

    /**
     * Created once in jbInit and used by every setTableModel call to build the model for the given
     * filters.
     */
    ICMBeneficiarySelectionGridModeller benModeller;

    SBLabel       lblBeneficiaryDetails = new SBLabel();
    protected JSBScrollPane     scrPane = new JSBScrollPane();
    /**
     * Replaced by a new instance on each setTableValues call, so it stays null until setTableModel
     * has run; every row handler reads its selected row.
     */
    ICMBeneficiaryGrid          grdBen;
    /**
     * The model behind the grid; handlers cast it to JGridTableModelColumn, so the modeller must
     * return that type.
     */
    TableModel                  benTableModel;

    SBButton      btnHelp          = new SBButton();
    SBButton      btnBack          = new SBButton();
    SBButton      btnSearch        = new SBButton();
    /**
     * Access buttons get only an access token in setAccessPaths.
     */
    SBAccessButton btnCreate        = new SBAccessButton();
    SBAccessButton btnDisplay       = new SBAccessButton();
    SBAccessButton btnPrint         = new SBAccessButton();
    /**
     * Status buttons get an access token and also a status token, and setButtons sets all six of
     * them to one value.
     */
    SBStatusButton btnAudit         = new SBStatusButton();
    SBStatusButton btnVerify        = new SBStatusButton();
    SBStatusButton btnAuthoriseChange = new SBStatusButton();
    SBStatusButton btnModify        = new SBStatusButton();
    SBStatusButton btnDelete        = new SBStatusButton();
    SBStatusButton btnLimitChange   = new SBStatusButton();

    // ********************
    //
    //   CONSTRUCTOR
    //
    // *********************

    public ICMBeneficiaryDetails(ICMBeneficiary owner) {
        // Any exception from jbInit is only printed, so a failure leaves the panel partly built
        // and later steps of jbInit unrun.
        try {
            this.owner = owner;
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //   FRAMEWORK SETUP
    //   ***************

    public void   jbInit() throws Exception {
        // The heading goes to PAGE_START, the buttons to PAGE_END, and setTableValues later fills
        // CENTER with the grid.
        this.setLayout( new BorderLayout() );

        // Must exist before setTableModel is called.
        benModeller = new ICMBeneficiarySelectionGridModel();

        this.setBeneficiaryDetailsLabel();
        this.setButtonsPreferedSize();
        this.addToButtonPanel();
        this.setButtonsLabel();
        this.setButtonsActionListeners();
        // Runs after the button setup because these tokens go on the same status buttons that
        // already hold access tokens.
        this.setButtonStatusTokens();
        // Runs last so the recursive walk reaches every panel added by the earlier steps; the
        // scroll pane added later gets a white viewport in setTableValues instead.
        this.setAllComponentsToWhiteBg(this);

    }

    public void   setBeneficiaryDetailsLabel() {

        lblBeneficiaryDetails.setAlignmentX(1.0f);
        // Style value 1 is Font.BOLD, giving a 14-point bold heading in dark blue.
        lblBeneficiaryDetails.setFont( new Font( "Helvetica", 1, 14 ) );
        lblBeneficiaryDetails.setForeground( new Color( 0, 0, 127 ) );
        lblBeneficiaryDetails.setText("Beneficiary Details - Status");

        // panel0 keeps the default centred FlowLayout for the label, and panel1 stacks it
        // vertically.
        JPanel panel0 = new JPanel();
        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        panel0.add(lblBeneficiaryDetails);
        panel1.add(panel0);
        this.add(panel1, BorderLayout.PAGE_START);

    }

    public void setButtonsPreferedSize() {
        // Single-word buttons share 90 by 20 pixels; the two longer labels get 180 pixels of
        // width.
        Dimension preferredDim = new Dimension(90, 20);

        btnHelp.setPreferredSize(preferredDim);
        btnBack.setPreferredSize(preferredDim);
        btnVerify.setPreferredSize(preferredDim);
        btnAudit.setPreferredSize(preferredDim);
        btnDisplay.setPreferredSize(preferredDim);
        btnSearch.setPreferredSize(preferredDim);
        btnPrint.setPreferredSize(preferredDim);
        btnCreate.setPreferredSize(preferredDim);
        btnModify.setPreferredSize(preferredDim);
        btnDelete.setPreferredSize(preferredDim);
          btnAuthoriseChange.setPreferredSize(new Dimension(180,20));
        btnLimitChange.setPreferredSize(new Dimension(180,20));
    }

    protected void addToButtonPanel() {

        // The outer trailing FlowLayout pushes the two stacked button rows to the right edge of
        // the panel.
        JPanel gridLayoutPanel = new JPanel();
        gridLayoutPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));

        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));

        JPanel flowLayoutPanel1 = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        flowLayoutPanel1.add(btnLimitChange);
        flowLayoutPanel1.add(btnSearch);
        flowLayoutPanel1.add(btnCreate);
        flowLayoutPanel1.add(btnModify);
        flowLayoutPanel1.add(btnDelete);
        flowLayoutPanel1.add(btnDisplay);

        JPanel flowLayoutPanel2 = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        flowLayoutPanel2.add(btnAuthoriseChange);
        flowLayoutPanel2.add(btnAudit);
        flowLayoutPanel2.add(btnVerify);
        flowLayoutPanel2.add(btnPrint);
        flowLayoutPanel2.add(btnBack);
        flowLayoutPanel2.add(btnHelp);

        panel1.add(flowLayoutPanel1);
        panel1.add(flowLayoutPanel2);
        gridLayoutPanel.add(panel1);
        this.add(gridLayoutPanel, BorderLayout.PAGE_END);
    }

    /**
     * Recurses into every child Container before deciding on its colour, so nested panels at any
     * depth are reached; only JPanel, SBGroupBox, SBRadioButton and SBCheckBox are set to white.
     */
    private void setAllComponentsToWhiteBg(Container container) {
        Component[] comps = container.getComponents();
        for (Component comp : comps) {
            if (comp instanceof Container) {
                setAllComponentsToWhiteBg((Container)comp);
            }
            if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
                comp.setBackground(Color.WHITE);
            }
        }
    }

    public void setButtonsLabel() {
        btnBack.setLabel("Back");
        btnHelp.setLabel("Help");
        btnVerify.setLabel("Verify");
        btnAudit.setLabel("Audit");

        btnAuthoriseChange.setLabel("Authorise Change");
        btnLimitChange.setLabel("Modify Limit");

        btnDisplay.setLabel("Display");
        btnSearch.setLabel("Search");
        btnPrint.setLabel("Print");
        btnCreate.setLabel("Create");
        btnModify.setLabel("Modify");
        btnDelete.setLabel("Delete");
    }

    public void setButtonsActionListeners() throws InstantiationException
    {
	// Runs before any listener is attached; if it throws InstantiationException, no button gets a
	// listener and the constructor's catch prints the error.
	setAccessPaths();		// Set the access paths to the buttons that have them

        // Each adapter holds this panel and forwards its event to the matching handler below.
        btnHelp.addActionListener(new ICMBeneficiaryDetails_btnHelp_actionAdapter(this));
        btnBack.addActionListener(new ICMBeneficiaryDetails_btnBack_actionAdapter(this));
        btnVerify.addActionListener(new ICMBeneficiaryDetails_btnVerify_actionAdapter(this));
        btnAudit.addActionListener(new ICMBeneficiaryDetails_btnAudit_actionAdapter(this));
        btnAuthoriseChange.addActionListener(new ICMBeneficiaryDetails_btnAuthoriseChange_actionAdapter(this));
        btnLimitChange.addActionListener(new ICMBeneficiaryDetails_btnLimitChange_actionAdapter(this));
        btnDisplay.addActionListener(new ICMBeneficiaryDetails_btnDisplay_actionAdapter(this));
        btnSearch.addActionListener(new ICMBeneficiaryDetails_btnSearch_actionAdapter(this));
        btnPrint.addActionListener(new ICMBeneficiaryDetails_btnPrint_actionAdapter(this));
        btnCreate.addActionListener(new ICMBeneficiaryDetails_btnCreate_actionAdapter(this));
        btnModify.addActionListener(new ICMBeneficiaryDetails_btnModify_actionAdapter(this));
        btnDelete.addActionListener(new ICMBeneficiaryDetails_btnDelete_actionAdapter(this));
    }
    
    /**
     * Sets the access paths on the buttons that have one
     * 
     * @throws InstantiationException
     */
    private void setAccessPaths() throws InstantiationException
    {
	// Every access token comes from the keeper of the singleton factory; Help, Back and Search get
	// none.
	AccessPathKeeper ak = BenAccessPathFactory.getInstance().getAccessPathKeeper();	
	
	// Set the access paths on the buttons that have them
	btnVerify.setAccessToken(new AccessToken(ak.getVerifyAccessPath()));
	btnAudit.setAccessToken(new AccessToken(ak.getAuditAccessPath()));
	btnAuthoriseChange.setAccessToken(new AccessToken(ak.getAuthChangeAccessPath()));
	btnLimitChange.setAccessToken(new AccessToken(ak.getModifyAccessPath()));		// Use the modify access path - same as modify maintenance
	btnDisplay.setAccessToken(new AccessToken(ak.getDisplayAccessPath()));
	btnPrint.setAccessToken(new AccessToken(ak.getPrintAccessPath()));
	btnCreate.setAccessToken(new AccessToken(ak.getCreateAccessPath()));
	btnModify.setAccessToken(new AccessToken(ak.getModifyAccessPath()));
	btnDelete.setAccessToken(new AccessToken(ak.getDeleteAccessPath()));
    }
    
    public void setButtonStatusTokens()
    {
    	// Only the six status buttons take a status token; the access buttons Create, Display and
    	// Print do not.
    	btnDelete.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryDelete);
    	btnModify.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryModify);	
    	btnVerify.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryVerify);
    	btnAuthoriseChange.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryAuthorisedChanged);
        btnAudit.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryAudit);
    	btnLimitChange.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryLimitChange);
    }

    // **********************************
    //
    //   TABLE RELATED METHODS
    //
    // **********************************

    public void setTableModel(String beneficiaryCode, String tranType, String rangeFrom, String rangeTo,
                                        String fromDate, String toDate, String benStatus, String focusOnCode, String sOption)
                throws MainframeConnectionException {
        try {
            TableModel tmp = null;
            // The previous model stays in place if this call throws, because benTableModel is
            // assigned only after it returns.
            tmp = benModeller.getBeneficiariesModel(beneficiaryCode, tranType, rangeFrom, rangeTo,
                                                 fromDate, toDate, benStatus, focusOnCode, sOption);
            benTableModel = tmp;
            setTableValues(tmp);
        }
        catch (MainframeConnectionException mfe) {
            // Rethrown as a new exception that keeps only the message, so the original stack trace
            // is not carried along.
            throw new MainframeConnectionException(mfe.getMessage());

        }
    }

    public TableModel getTableModel() {
        return benTableModel;
    }

    public int getRowCount() {
        // Needs setTableModel to have run first, because benTableModel starts as null.
        return benTableModel.getRowCount();
    }



    protected void setTableValues(TableModel tmpModel) {
        // The grid gets this panel as its second argument; a new grid on each call means any row
        // selection is lost and must be restored by the caller.
        grdBen = new ICMBeneficiaryGrid(tmpModel, this);
        // create a scroll pane to contain the selection list
        scrPane.setViewportView((JGridControl)grdBen);
        scrPane.getViewport().setBackground(Color.white);
        // scrPane is the same instance each time, so adding it again keeps a single grid in the
        // centre.
        this.add(scrPane, BorderLayout.CENTER);
    }

    /**
     * The same value goes to all six status buttons; how each one reads it is up to
     * SBStatusButton.
     */
    void setButtons(String enbBtn) {
        btnDelete.setButton(enbBtn);
        btnModify.setButton(enbBtn);
        btnVerify.setButton(enbBtn);
        btnAuthoriseChange.setButton(enbBtn);
        btnAudit.setButton(enbBtn);
        btnLimitChange.setButton(enbBtn);
    }

    /**
     * Only a row of exactly 31 values is rebuilt: values 0 to 6 are copied, value 7 is replaced by
     * its status code, and the rest are copied, so the result still holds 31 values. A row of any
     * other size comes back as the same Vector. For example, a 31-value row with "X" at index 7
     * returns a new Vector with statDB.getStatusCode("X") at index 7.
     */
    public Vector removeFullAddressColumn(Vector vec) {

        ICMBeneficiaryStatus statDB = new ICMBeneficiaryStatus();

        // Starts with capacity 30 and grows as the 31st value is added.
        Vector newVec = new Vector(30);
        Enumeration enu = vec.elements();
        if (vec.size() == 31) {
            newVec.add(enu.nextElement());
            newVec.add(enu.nextElement());
            newVec.add(enu.nextElement());
            newVec.add(enu.nextElement());
            newVec.add(enu.nextElement());
            newVec.add(enu.nextElement());
            newVec.add(enu.nextElement());
            // Value 7 must be a String, otherwise the cast throws ClassCastException.
            newVec.add(statDB.getStatusCode((String) enu.nextElement()));
            while (enu.hasMoreElements())
                newVec.add(enu.nextElement());
            return newVec;
        }
        else
          return vec;
    }

    // ***********************************
    //
    //   ACTION LISTENERS FOR BUTTONS
    //
    // ***********************************

    void btnHelp_actionPerformed(ActionEvent e) {
        // open the help page on the help guide corresponding the button pressed
        SBHelp.openHelpURL("ben_details_status.html", "icmhelp");
    }

    void btnBack_actionPerformed(ActionEvent e) {
        // Clears the status line, then clears the owner's selection grid before switching back to
        // the selection screen.
        Session.showStatusMsg("");
        // show the beneficiary selection screen
        owner.setSelectionGrid(null);
        owner.displayICMBeneficiarySelection();
        this.firstTimeIn = true;
    }

    void btnDisplay_actionPerformed(ActionEvent e) {

        // Assumes a grid row is selected; the row is read from the model by the grid's selected
        // index.
        Vector vec = ((JGridTableModelColumn)this.getTableModel()).getRow(this.grdBen.getSelectedRow());
        vec = this.removeFullAddressColumn(vec);

        // Stored on the owner so that updateGrid and updateStatus later change this same row.
        owner.setSelectedRowIndex(this.grdBen.getSelectedRow());
        owner.displayICMBeneficiaryDisplay(vec, "Details");
        Session.showStatusMsg("");
        selectionGrid = false;
    }

    void btnSearch_actionPerformed(ActionEvent e) {
        this.firstTimeIn = true;
        // Opens a search dialog over the current grid, framed by the parent frame.
        new JSBSearchGrid(getParentFrame(), grdBen).setVisible(true);
    }

    void btnPrint_actionPerformed(ActionEvent e) {
        // Print
        Vector vec = ((JGridTableModelColumn)this.getTableModel()).getRow(this.grdBen.getSelectedRow());
        // Print maps the raw row, without removeFullAddressColumn, and only constructs
        // ICMBeneficiaryPrint from the map.
        HashMap beneficiaryMap = createRowHashMap(vec);
        ICMBeneficiaryPrint benPrint = new ICMBeneficiaryPrint(beneficiaryMap);
    }

    void btnCreate_actionPerformed(ActionEvent e) {
        // show the create beneficiary screen
        owner.setOptionSelected("Create Beneficiary");
        // No row is involved in creation, so the row-related arguments are all null.
        owner.displayICMBeneficiaryCreate(null, null, null, null, null, null, "Details");
        this.firstTimeIn = true;
    }

    void btnModify_actionPerformed(ActionEvent e) {
        // show the modify beneficiary screen
        this.firstTimeIn = true;

        Vector vec = ((JGridTableModelColumn)this.getTableModel()).getRow(this.grdBen.getSelectedRow());
        vec = this.removeFullAddressColumn(vec);
        owner.setSelectedRowIndex(this.grdBen.getSelectedRow());
        owner.displayICMBeneficiaryModify(vec, "Details");
        Session.showStatusMsg("");
        selectionGrid = false;
    }

    void btnDelete_actionPerformed(ActionEvent e) {
        // show the delete beneficiary screen
        this.firstTimeIn = true;

        // Unlike the other row handlers, Delete leaves selectionGrid unchanged.
        Vector vec = ((JGridTableModelColumn)this.getTableModel()).getRow(this.grdBen.getSelectedRow());
        vec = this.removeFullAddressColumn(vec);

        owner.setSelectedRowIndex(this.grdBen.getSelectedRow());
        owner.displayICMBeneficiaryDelete(vec, "Details");
        Session.showStatusMsg("");
    }

    void btnVerify_actionPerformed(ActionEvent e) {
        // show the verify beneficiary screen
        Vector vec = ((JGridTableModelColumn)this.getTableModel()).getRow(this.grdBen.getSelectedRow());
            vec = this.removeFullAddressColumn(vec);
            owner.setSelectedRowIndex(this.grdBen.getSelectedRow());
            // Verify opens the owner's lock screen for the row.
            owner.displayICMBeneficiaryLock(vec, "Details");
            Session.showStatusMsg("");
        selectionGrid = false;
    }

    void btnAuthoriseChange_actionPerformed(ActionEvent e) {
        Vector vec = ((JGridTableModelColumn)this.getTableModel()).getRow(this.grdBen.getSelectedRow());
            vec = this.removeFullAddressColumn(vec);
            owner.setSelectedRowIndex(this.grdBen.getSelectedRow());
            // Authorise Change opens the owner's unlock screen for the row.
            owner.displayICMBeneficiaryUnlock(vec, "Details");
        Session.showStatusMsg("");
        selectionGrid = false;
    }

    void btnAudit_actionPerformed(ActionEvent e) {
        // audit
        JGridTableModelColumn tModel = (JGridTableModelColumn)this.getTableModel();
        // Reads three values by column name rather than by position; each must be a String or the
        // cast fails.
        String benCode = (String) tModel.getValueAtFromData(grdBen.getSelectedRow(),"Beneficiary Code");
        String curr = (String)tModel.getValueAtFromData(grdBen.getSelectedRow(),"Limit Currency");
        String account = (String) tModel.getValueAtFromData(grdBen.getSelectedRow(),"Beneficiary Bankers Account");
        owner.setSelectedRowIndex(this.grdBen.getSelectedRow());
        // The dialog gets this panel along with the beneficiary code, currency and account of the
        // selected row.
        new ICMBeneficiaryAudit(owner.getParentFrame(), this, benCode, curr, account);
        selectionGrid = false;
    }

    void btnLimitChange_actionPerformed(ActionEvent e) {
        this.firstTimeIn = true;

        Vector vec = ((JGridTableModelColumn)this.getTableModel()).getRow(this.grdBen.getSelectedRow());
        vec = this.removeFullAddressColumn(vec);
        owner.setSelectedRowIndex(this.grdBen.getSelectedRow());
        owner.displayICMBeneficiaryModifyLimit(vec, "Details");
        Session.showStatusMsg("");
        selectionGrid = false;
    }

    /**
     * Maps row values by position to print labels and reads 32 values in all: 31 stored and the
     * third skipped. A row with fewer values makes nextElement throw NoSuchElementException, and
     * any values after the 32nd are ignored.
     */
    public HashMap createRowHashMap(Vector vec) {
        Enumeration enu = vec.elements();
        HashMap newMap = new HashMap();
        newMap.put("Beneficiary Code", enu.nextElement());
        newMap.put("Beneficiary Name", enu.nextElement());
        // the third column is not printed
        enu.nextElement();
        newMap.put("Beneficiary Address 1", enu.nextElement());
        newMap.put("Beneficiary Address 2", enu.nextElement());
        newMap.put("Beneficiary Address 3", enu.nextElement());
        newMap.put("Destination SWIFT Address", enu.nextElement());
        newMap.put("Beneficiary Status", enu.nextElement());
        newMap.put("Beneficiary Fax No", enu.nextElement());
        newMap.put("Beneficiary Bankers Account", enu.nextElement());
        newMap.put("Beneficiary Bankers Branch", enu.nextElement());
        newMap.put("Beneficiary Bankers Address 1", enu.nextElement());
        newMap.put("Beneficiary Bankers Address 2", enu.nextElement());
        newMap.put("Beneficiary Bankers Name", enu.nextElement());
        newMap.put("Status Code", enu.nextElement());
        newMap.put("Status", enu.nextElement());
        // The limit is normalised through BigDecimal when it is a String, e.g. "0100.50" becomes
        // "100.50"; an empty or non-numeric String is stored as is.
        Object tmpObj = enu.nextElement();
        try {
            newMap.put("Beneficiary Limit", new BigDecimal((String) tmpObj).toString());
        }
        catch (ClassCastException ex) {
            // value is not a String, store it as is
            newMap.put("Beneficiary Limit", tmpObj);
        }
        catch (NumberFormatException ex) {
            // value is not numeric, store it as is
            newMap.put("Beneficiary Limit", tmpObj);
        }
        newMap.put("Beneficiary Charges", enu.nextElement());
        newMap.put("Beneficiary Limit Currency", enu.nextElement());
        newMap.put("Sort Code", enu.nextElement());
        newMap.put("SWIFT Address", enu.nextElement());
        newMap.put("Country Code", enu.nextElement());
        newMap.put("Receivers Correspondent Address", enu.nextElement());
        
        // These three values are cast to String, so a non-String value here throws
        // ClassCastException, unlike the limit above, whose failures are caught.
        newMap.put("SBSA Ind", (String) enu.nextElement());
        newMap.put("Beneficiary City", enu.nextElement());
        newMap.put("Beneficiary Gender", (String) enu.nextElement());
        newMap.put("Beneficiary State", enu.nextElement());
        newMap.put("Beneficiary Surname", enu.nextElement());
        newMap.put("Beneficiary Type", (String) enu.nextElement());
        newMap.put("Beneficiary Zip Code", enu.nextElement());
        newMap.put("Passport ID", enu.nextElement());
        newMap.put("Passport Country", enu.nextElement());
        
        return newMap;
    }

    /**
     * Process the results returned by the subscreen.
     * Not used by this screen.
     */
    public void processResult(Object newSelGrd, Object currPrev)
    {
		// Do nothing
    }

    /**
     * Setting an interval from index to index selects only that single row.
     */
    public void setSelectedRowIndex(int index) {
        // Selects just the one row at index.
        grdBen.setRowSelectionInterval(index,index);
    }

    /**
     * Remembers the selected row on the owner before updateStatus rebuilds the grid, which drops
     * the selection, and then selects that row again in the new grid.
     */
    public void changeBeneficiaryStatus(boolean fromAudit, String statusCode, String statusDescr) {
        int i = grdBen.getSelectedRow();
        owner.setSelectedRowIndex(i);
        updateStatus(statusCode, statusDescr);
        setSelectedRowIndex(owner.getSelectedRowIndex());
    }

    /**
     * delete takes precedence: with delete and update both true, only the row at the owner's
     * stored index is removed. With only update true, data is inserted as a row. Otherwise the
     * first 32 columns of the stored row are overwritten with data's values as strings, so data
     * must hold at least 32 values or get throws. In every case the grid is rebuilt afterwards.
     */
    public void updateGrid(boolean update, boolean delete, Vector data) {
        JGridTableModelColumn model = (JGridTableModelColumn) this.getTableModel();
        if (delete)
            model.removeRow(owner.getSelectedRowIndex());
        else if (update)
            model.insertRow(data);
        else {
            int iRow = owner.getSelectedRowIndex();
            model.getColumnInfo();
            for (int i = 0; i < 32; i++)
                model.setValueAt(data.get(i).toString(),iRow, i);
        }
        benTableModel = model;
        setTableValues(benTableModel);
    }

    /**
     * Update the beneficiary table with a new beneficiary status.
     *
     * @param statusCode
     * @param statusDescr
     */
    public void updateStatus(String statusCode, String statusDescr) {
        // Writes both values by column name into the row at the owner's stored index, keeps what
        // the model's getTableModel returns as the current model, and rebuilds the grid.
        JGridTableModelColumn model = (JGridTableModelColumn) this.getTableModel();
        model.setValueAtFromData(statusDescr, owner.getSelectedRowIndex(), "Status");
        model.setValueAtFromData(statusCode, owner.getSelectedRowIndex(), "Status Code");
        benTableModel = model.getTableModel();
        setTableValues(getTableModel());
    }

    /**
     * These setters only store filter values on this panel; setTableModel uses its own arguments
     * and does not read these fields.
     */
    public void setBeneficiaryCode(String beneficiaryCode) {
        this.beneficiaryCode = beneficiaryCode;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public void setRangeFrom(String rangeFrom) {
        this.rangeFrom = rangeFrom;
    }

    public void setRangeTo(String rangeTo) {
        this.rangeTo = rangeTo;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setBeneficiaryStatus(String beneficiaryStatus) {
        this.benStatus = beneficiaryStatus;
    }

    public void setFocusOnCode(String focusOnCode) {
        this.focusOnCode = focusOnCode;
    }

}
