/*
 * Shows one beneficiary's details in an ICMBeneficiarySingleMap panel and surrounds it with
 * buttons to modify, change the limit, copy, delete, verify, authorise a change, audit, cancel and
 * open help. Each button reaches its handler here through a small adapter class. Most handlers set
 * a function code on the map, call one of its maintain or status-update methods, and then call
 * setStatusButtons. setStatusButtons is the shared step: it gives the map's current status code to
 * every status button and then locks or unlocks map fields to match which buttons ended up
 * enabled. The fields previousScreen, limitChangeInd, copyFunction and preCopyKey carry state from
 * one button press to the next.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import com.borland.dx.dataset.DataRow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.AccessPathKeeper;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class ICMBeneficiaryModify extends SBPanel implements BeneficiaryAuditController {
    /**
     * Parent screen; it switches the view back to the selection or details screen and supplies the
     * selected row index and the parent frame for the audit dialog.
     */
    private ICMBeneficiary owner;
    /**
     * Holds every beneficiary field shown; all reads, writes and server maintenance calls in this
     * class go through it.
     */
    private ICMBeneficiarySingleMap BenMap;

    /**
     * Compared with "Selection" by Cancel and with "Details" by Cancel, OK and Limit Change; any
     * other value makes Cancel do nothing.
     */
    private String previousScreen = "Selection";    // Which screen to return to on close of this screen
    /**
     * Passed to the map when it is built and compared in setStatusButtons; it is never reassigned
     * here, so that comparison always matches.
     */
    private String displayFunction = "Beneficiary Details - Modify";

    private Vector vResult = new Vector();
    private String branchNo, branchName;
    private String sBeneficiaryCode="all";
    private String sFocusOnCode;
    private String tranType, rangeFrom, rangeTo, fromDate, toDate, benStatus;
    private SBData result;

    /* These are used to *lock* or *unlock* beneficiaries*/
    private String lock = "LOC";
    /**
     * "LOC" is the function code that Verify sends and "UNL" is the one that Authorise Change
     * sends, both through updateBeneficiaryStatus.
     */
    private String unlock = "UNL";
    /**
     * Code, account and currency joined as they stood when Copy was pressed, for example "ABC" +
     * "123" + "ZAR" gives "ABC123ZAR"; modifyBeneficiary refuses to add a record whose key still
     * matches it.
     */
    private String preCopyKey = "";
    private int    newChoice;
    
    private boolean someWereNotSuccessful = false;
    private boolean someWereSuccessful = false;
    private boolean credCodeFine = true;
    private boolean credNameFine = false;
    private boolean credBranchFine = false;
    private boolean credItemLimFine = false;
    private boolean credCredAccFine = false;
    /**
     * When true, OK carries the limit-change status token, modifyBeneficiary calls
     * maintainBeneficiaryLimit, and setStatusButtons leaves only the item limit editable; the
     * Limit Change handler sets it and this class never clears it.
     */
    private boolean limitChangeInd = false;
    
    /**
     * Set by Copy so that the next modifyBeneficiary adds a record ("A") instead of updating one
     * ("U"); it is cleared only after a maintain call has been made.
     */
    private boolean copyFunction = false;

    protected static final int CURRENT_ROW=-1;
    /**
     * Compared with the return values of the map's validateBeneficiary and
     * validateBeneficiaryLimit.
     */
    static final int SUCCESSFUL = 0;
    static final int UNSUCCESSFUL = -1;

    /*field validation types*/
    static final int isAlphaNumeric = 0;
    static final int isNumeric = 1;

    SBLabel lblAdd = new SBLabel();
    SBTableDataSet tdsBeneficiaryStatus = new SBTableDataSet();

    /**
     * Each status button is enabled or disabled by setButton(statusCode) inside setStatusButtons,
     * according to its status token; Cancel and Help are plain buttons and are not affected.
     */
    SBStatusButton btnBeneficiaryDetOK = new SBStatusButton();
    SBStatusButton btnCopyBeneficicaryDet = new SBStatusButton();
    SBButton btnBeneficiaryDetCancel = new SBButton();
    SBButton btnBeneficiaryDetHelp = new SBButton();
    SBStatusButton btnBeneficiaryDetDelete = new SBStatusButton();
    SBStatusButton btnBeneficiaryDetVerify = new SBStatusButton();
    SBStatusButton btnBeneficiaryDetAudit = new SBStatusButton();
    SBStatusButton btnBeneficiaryDetAuthChange = new SBStatusButton();
    SBStatusButton btnBeneficiaryDetLimitChange = new SBStatusButton();

    /*=====================================================================================================================================

    ICMBeneficiaryModify

    Method          :   ICMBeneficiaryModify(ICMBeneficiary owner)

    Description     :   Constructor

    ======================================================================================================================================*/
    public ICMBeneficiaryModify(ICMBeneficiary owner) {

        try {
            // owner must be assigned before the map is built, because the map's constructor takes
            // it; any exception from jbInit is only printed, so the panel can be left partly
            // built.
            this.owner = owner;
            BenMap = new ICMBeneficiarySingleMap(owner, displayFunction); 
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /*=====================================================================================================================================

    ICMBeneficiaryModify

    Method          :   ICMBeneficiaryModify(ICMBeneficiary owner, boolean limitChangeInd)

    Description     :   Constructor

    ======================================================================================================================================*/
    public ICMBeneficiaryModify(ICMBeneficiary owner, boolean limitChangeInd) {

        try {
            this.owner = owner;
            // Must be set before jbInit runs, because jbInit chooses the OK button's status token
            // from it.
            this.limitChangeInd = limitChangeInd;
            BenMap = new ICMBeneficiarySingleMap(owner, displayFunction); 
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }


    /*=====================================================================================================================================

    ICMBeneficiaryModify

    Method          :   jbInit()

    ======================================================================================================================================*/
    public void jbInit() throws Exception {


        // Access tokens are attached before the layout is built; an InstantiationException here
        // propagates to the constructor's catch.
        setAccessPaths();

        /* Buttons ---------------------------------------------------------------------------------*/
        btnBeneficiaryDetDelete.setLabel("Delete");
        btnBeneficiaryDetDelete.setText("Delete");
        btnBeneficiaryDetDelete.addActionListener(new ICMBeneficiaryModify_btnBeneficiaryDetDelete_actionAdapter(this));
        btnBeneficiaryDetDelete.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryDelete);

        btnBeneficiaryDetVerify.addActionListener(new ICMBeneficiaryModify_btnBeneficiaryDetVerify_actionAdapter(this));
        btnBeneficiaryDetVerify.setLabel("Verify");
        btnBeneficiaryDetVerify.setText("Verify");
        btnBeneficiaryDetVerify.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryVerify);

        btnBeneficiaryDetAudit.addActionListener(new ICMBeneficiaryModify_btnBeneficiaryDetAudit_actionAdapter(this));
        btnBeneficiaryDetAudit.setLabel("Audit");
        btnBeneficiaryDetAudit.setText("Audit");
        btnBeneficiaryDetAudit.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryAudit);

        btnBeneficiaryDetAuthChange.addActionListener(new ICMBeneficiaryModify_btnBeneficiaryDetAuthChange_actionAdapter(this));
        btnBeneficiaryDetAuthChange.setLabel("Authorise Change");
        btnBeneficiaryDetAuthChange.setText("Authorise Change");
        btnBeneficiaryDetAuthChange.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryAuthorisedChanged);

        btnBeneficiaryDetLimitChange.addActionListener(new ICMBeneficiaryModify_btnBeneficiaryDetLimitChange_actionAdapter(this));
        btnBeneficiaryDetLimitChange.setLabel("Modify Limit");
        btnBeneficiaryDetLimitChange.setText("Modify Limit");
        btnBeneficiaryDetLimitChange.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryLimitChange);

        // In limit mode OK shares the Limit Change status token, so both buttons become enabled
        // under the same statuses.
        if (limitChangeInd==true) {
            btnBeneficiaryDetOK.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryLimitChange);
        } else {
            btnBeneficiaryDetOK.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryModify);
        }
        
        btnBeneficiaryDetOK.addActionListener(new ICMBeneficiaryModify_btnBeneficiaryDetOK_actionAdapter(this));

        btnCopyBeneficicaryDet.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryModify);
        btnCopyBeneficicaryDet.addActionListener(new ICMBeneficiaryModify_btnCopyBeneficiaryDet_actionAdapter(this));

        btnBeneficiaryDetCancel.setLabel("Cancel");
        btnBeneficiaryDetCancel.addActionListener(new ICMBeneficiaryModify_btnBeneficiaryDetCancel_actionAdapter(this));

        btnBeneficiaryDetHelp.setLabel("Help");
        btnBeneficiaryDetHelp.addActionListener(new ICMBeneficiaryModify_btnBeneficiaryDetHelp_actionAdapter(this));

        /* --------------------------------------------------------------------------------------*/

        setLayout(new BorderLayout());


        JPanel labelPanel = new JPanel();
        labelPanel.add(lblAdd);

        JPanel benPanel = new JPanel();
        benPanel.add(BenMap);

        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
        
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.Y_AXIS));
        
        JPanel authButtonsPanel = new JPanel();
        authButtonsPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
        
        JPanel actionButtonsPanel = new JPanel();
        actionButtonsPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));


        // Authorisation buttons form the upper row and action buttons the lower row; both rows are
        // right-aligned and stacked vertically in the bottom area.
        authButtonsPanel.add(btnBeneficiaryDetAuthChange);
        authButtonsPanel.add(btnBeneficiaryDetAudit);
        authButtonsPanel.add(btnBeneficiaryDetVerify);
        authButtonsPanel.add(btnBeneficiaryDetDelete);


        btnBeneficiaryDetAuthChange.setPreferredSize(new Dimension(120, 20));
        btnCopyBeneficicaryDet.setPreferredSize(new Dimension(120, 20));
        
               
        actionButtonsPanel.add(btnBeneficiaryDetLimitChange);
        actionButtonsPanel.add(btnCopyBeneficicaryDet);
        actionButtonsPanel.add(btnBeneficiaryDetOK);
        actionButtonsPanel.add(btnBeneficiaryDetCancel);
        actionButtonsPanel.add(btnBeneficiaryDetHelp);
        
        buttonsPanel.add(authButtonsPanel);
        buttonsPanel.add(actionButtonsPanel);
        
        bottomPanel.add(buttonsPanel);
        
        this.add(labelPanel, BorderLayout.PAGE_START);
        this.add(benPanel, BorderLayout.CENTER);
        this.add(bottomPanel, BorderLayout.PAGE_END);
        
        //sets all the panels and group boxes to white background
        setAllComponentsToWhiteBg(this);

        // The code field starts protected; setStatusButtons protects it again whenever it unlocks
        // the other fields.
        BenMap.setBeneficiaryCodeProtected();
    }
    
    //set all children components to white bckground
    private void setAllComponentsToWhiteBg(Container container) {
        // Depth-first: children are recoloured before their parent, and only panels, group boxes,
        // radio buttons and check boxes become white.
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container)component);
            }
            if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton
                    || component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }

    /*=====================================================================================================================================

    ICMBeneficiaryModify

    Method          :   setAccessPath

    Description     :   Sets the access paths on the Beneficiary Buttons

    ======================================================================================================================================*/
    private void setAccessPaths() throws InstantiationException {
        // Limit Change, OK and Copy all use the modify access path, while Delete, Verify, Audit
        // and Authorise Change each have their own.
        AccessPathKeeper accessPathKeeper =  BenAccessPathFactory.getInstance().getAccessPathKeeper();
        btnBeneficiaryDetDelete.setAccessToken(new AccessToken(accessPathKeeper.getDeleteAccessPath()));
        btnBeneficiaryDetVerify.setAccessToken(new AccessToken(accessPathKeeper.getVerifyAccessPath()));
        btnBeneficiaryDetAudit.setAccessToken(new AccessToken(accessPathKeeper.getAuditAccessPath()));
        btnBeneficiaryDetAuthChange.setAccessToken(new AccessToken(accessPathKeeper.getAuthChangeAccessPath()));
        btnBeneficiaryDetLimitChange.setAccessToken(new AccessToken(accessPathKeeper.getModifyAccessPath()));
        btnBeneficiaryDetOK.setAccessToken(new AccessToken(accessPathKeeper.getModifyAccessPath()));
        btnCopyBeneficicaryDet.setAccessToken(new AccessToken(accessPathKeeper.getModifyAccessPath()));
    }

    /*=====================================================================================================================================

    ICMBeneficiaryModify

    Method          :   public void setButtonVisible (boolean flag)

    Description     :   Button Visibility



    ======================================================================================================================================*/
    public void setButtonVisible (boolean flag){
        // OK, Copy, Cancel and Help stay visible whatever flag is passed.
        btnBeneficiaryDetAudit.setVisible(flag);
        btnBeneficiaryDetAuthChange.setVisible(flag);
        btnBeneficiaryDetDelete.setVisible(flag);
        btnBeneficiaryDetVerify.setVisible(flag);
        btnBeneficiaryDetLimitChange.setVisible(flag);
    }


    /**========================================================================================================================================================================

    Procedure 		: 	btnBeneficiaryDetOK_actionPerformed

    Method 			:	void btnBeneficiaryDetOK_actionPerformed(ActionEvent e)

    Remarks			:	Button Action

    ===========================================================================================================================================================================*/
    void btnBeneficiaryDetOK_actionPerformed(ActionEvent e) {
        int validation = 0;
        
        // The update runs only when the map reports 0; on a failed validation the buttons are
        // still refreshed below.
        if (BenMap.validateBeneficiary() == SUCCESSFUL) 
        {
            modifyBeneficiary();
            // Once a change has been sent, Cancel reads "Back", since there is nothing left to
            // cancel.
            btnBeneficiaryDetCancel.setLabel("Back");
            if (previousScreen.equals("Details")) {
                owner.displayICMBeneficiaryDetails(owner.getSelectedRowIndex());
            }   
        }
        // Runs whether or not validation passed, so the buttons follow any status change made by
        // the maintain call.
        setStatusButtons();
    }
    
    @Override
    public void changeBeneficiaryStatus(boolean deleted, String statusCode, String statusName) {
        // Called by the audit dialog, which receives this panel as its controller; the code and
        // name are stored before setStatusButtons reads the code again.
        BenMap.setStatusCode(statusCode);
        BenMap.setStatus(statusName);
        setStatusButtons();
    }


    void btnBeneficiaryDetCancel_actionPerformed(ActionEvent e) {
        // Returns to whichever screen opened this one; on "Details" the owner's current row is
        // shown again.
        if(previousScreen.equals("Selection")){
            owner.displayICMBeneficiarySelection();
        }
        else if(previousScreen.equals("Details")){
            owner.displayICMBeneficiaryDetails(owner.getSelectedRowIndex());
        }
    }

    /**========================================================================================================================================================================

    Procedure 		: 	btnBeneficiaryDetDelete_actionPerformed

    Method 			:	void btnBeneficiaryDetDelete_actionPerformed(ActionEvent e)

    ===========================================================================================================================================================================*/
    void btnBeneficiaryDetDelete_actionPerformed(ActionEvent e) {
        // Delete sends function "D" right away, with no confirmation at this point.
        BenMap.setFunction("D");
        BenMap.maintainBeneficiary();
        btnBeneficiaryDetCancel.setLabel("Back");
        setStatusButtons();
    }

    /**========================================================================================================================================================================

    Procedure 		: 	btnBeneficiaryDetVerify_actionPerformed

    Method 			:	void btnBeneficiaryDetVerify_actionPerformed(ActionEvent e)

    Remarks			:	Verify button executed on the BenDetailsModify - Verify and unlock details screen
    						must change buttons after perform



    ===========================================================================================================================================================================*/

    void btnBeneficiaryDetVerify_actionPerformed(ActionEvent e) {
        // The SWIFT address is protected before the "LOC" status update is sent.
        BenMap.setFunction(lock);
        BenMap.setDestinationSWIFTAddressProtected();
        BenMap.updateBeneficiaryStatus();
        setStatusButtons();
    }

    /**========================================================================================================================================================================

    Procedure 		: 	btnBeneficiaryDetAudit_actionPerformed

    Method 			:	void btnBeneficiaryDetAudit_actionPerformed(ActionEvent e)

    Remarks			:	Opens dialog audit for current beneficiary


    ===========================================================================================================================================================================*/
    void btnBeneficiaryDetAudit_actionPerformed(ActionEvent e) {
        ICMBeneficiaryAudit icmAudit;
        
        String beneficiary_code = BenMap.getBeneficiaryCode();
        String beneficiary_currency = BenMap.getLimitCurrency();
        String beneficiary_account = BenMap.getBeneficiaryAccount();
        
        icmAudit = new ICMBeneficiaryAudit(owner.getParentFrame(), this, beneficiary_code, beneficiary_currency, beneficiary_account);
        setStatusButtons();
    }

    /**========================================================================================================================================================================

    Procedure 		: 	btnBeneficiaryDetAuthChange_actionPerformed

    Method 			:	void btnBeneficiaryDetAuthChange_actionPerformed(ActionEvent e)

    Remarks			:	Authorize Change button performed on the BenDetailsModify - Verify and unlock details screen
    						must change buttons after perform



    ===========================================================================================================================================================================*/
    void btnBeneficiaryDetAuthChange_actionPerformed(ActionEvent e) {
        // The "UNL" update is sent only when there are no pending payments or the user agrees to
        // go ahead.
        if (checkPendingPayments(BenMap.getBeneficiaryCode(), BenMap.getLimitCurrency(), BenMap.getBeneficiaryAccount())){
            BenMap.setFunction(unlock);
            BenMap.setDestinationSWIFTAddressProtected();
            BenMap.updateBeneficiaryStatus();
            setStatusButtons();
        }
    }
    
    /**========================================================================================================================================================================

     Procedure       :   btnBeneficiaryDetLimitChange_actionPerformed

     Method          :   void btnBeneficiaryDetLimitChange_actionPerformed(ActionEvent e)

     Remarks         :   Modify Limit button performed on the individual Beneficiary Maintenance screen



     ===========================================================================================================================================================================*/
     void btnBeneficiaryDetLimitChange_actionPerformed(ActionEvent e) {
        int validation = 0;

        // Only the limit is validated, not the whole record.
        if (BenMap.validateBeneficiaryLimit() == SUCCESSFUL)
        {
            // Switches the screen into limit mode for good, so modifyBeneficiary uses the limit
            // maintain call and later refreshes keep only the item limit editable.
            limitChangeInd=true;
            modifyBeneficiary();
            btnBeneficiaryDetCancel.setLabel("Back");
            if (previousScreen.equals("Details")) {
                // Uses the overload without a row index, unlike the OK handler.
                owner.displayICMBeneficiaryDetails();
            }
        }

        setStatusButtons();
    }

    /**========================================================================================================================================================================

    Procedure 		: 	checkPendingPayments

    Method 			:	public boolean checkPendingPayments(String beneficiaryCode, String limitCurrency, String beneficiaryAccount)

    Remarks			:	Returns true when there are no pending payments or the user chooses to proceed anyway


    ===========================================================================================================================================================================*/
    public boolean checkPendingPayments(String beneficiaryCode, String limitCurrency, String beneficiaryAccount) {
        SBParams params = new SBParams();
        SBData answer;

        // Asks the server whether payments are pending for this code, currency and account; the
        // code and currency are upper-cased, and the values are formatted to widths of 5, 16, 3
        // and 35. The code and currency must not be null, because toUpperCase is called on them.
        params.setMessageId("O ICMisPaymentPending");
        params.addParam("USER-C", SBUser.getUser());
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("beneficiary_code", SBUtils.formatString(beneficiaryCode.toUpperCase(), 0, 16));
        params.addParam("beneficiary_currency", SBUtils.formatString(limitCurrency.toUpperCase(), 0, 3));
        params.addParam("beneficiary_account", SBUtils.formatString(beneficiaryAccount, 0, 35));
               
        answer = IcmSession.getSBOrbClient().getData(params);
        boolean exists = false;

        // On a server error the message is shown and false is returned, so the authorise change is
        // blocked.
        if(answer.hasError()) SBException.showError(answer.getError());
        else {
            // "0" as the first field lets the change go ahead silently; any other value makes the
            // user confirm.
            if(answer.nextField().equals("0")){
                exists = true;
            }
            else {
                exists = MessageBox.confirmYN(this, "There are pending payments on file for this "
                        +"beneficiary. Do you still wish to proceed with the "
                        +"authorise change function?");
            }
        }
        // True here means "may proceed", not that payments exist.
        return (exists);
    }


    /*=====================================================================================================================================

    ICMBeneficiaryModify

    Method          : public void setPreviousScreen (String screen)

    Description     : Sets the Previous Screen and the text of the OK Button

    ======================================================================================================================================*/


    public void setPreviousScreen (String screen) {
        previousScreen = screen;
        // Only the OK button's label depends on the previous screen; Copy reads "Copy Details"
        // either way.
        if ( previousScreen.equals("Details")) {
            btnBeneficiaryDetOK.setLabel("OK");

            btnCopyBeneficicaryDet.setLabel("Copy Details");
        }
        else {
            btnBeneficiaryDetOK.setLabel("Modify");

            btnCopyBeneficicaryDet.setLabel("Copy Details");
        }
    }

    /**========================================================================================================================================================================

    Procedure 		: 	modifyBeneficiary

    Method 			:	void modifyBeneficiary()

    Remarks			:	Adds the beneficiary when copying, otherwise updates it


    ===========================================================================================================================================================================*/
    void modifyBeneficiary() {
        if (copyFunction) {
            BenMap.setFunction("A");
            // Example: after Copy from "ABC123ZAR", changing only the currency to USD gives
            // "ABC123USD", so the add goes ahead. With no change, the error is shown and the
            // method returns with copyFunction still true.
            if((BenMap.getBeneficiaryCode()+BenMap.getBeneficiaryAccount()+BenMap.getLimitCurrency()).equalsIgnoreCase(preCopyKey)) {
                MessageBox.error(this, "The supplied Beneficiary Details already exist in the system");
                return;
            }
        }
        else {
            BenMap.setFunction("U");
        }
        // The status message covers the server call and is cleared at the end of the method.
        Session.showStatusMsg("Processing request...");
        
        if (limitChangeInd) {
            BenMap.maintainBeneficiaryLimit();
        } else {
            BenMap.maintainBeneficiary();
        }
        // Copy mode lasts for one add; refreshing the buttons locks the key fields again.
        if (copyFunction) {
            copyFunction=false;
            setStatusButtons();
        }
        Session.showStatusMsg("");
        
    }


    /*=====================================================================================================================================

    ICMBeneficiaryModify

    Method          : btnBeneficiaryDetHelp_actionPerformed(ActionEvent e)

    Description     : Help

    ======================================================================================================================================*/

    void btnBeneficiaryDetHelp_actionPerformed(ActionEvent e) {
        // Opens this screen's page in the "icmhelp" help set.
        SBHelp.openHelpURL("ben_details_modify.html", "icmhelp");
    }

    /*=====================================================================================================================================

    ICMBeneficiaryModify

    Method          : setData

    Description     : Populate the Data for the Screen

    ======================================================================================================================================*/

    public void setData(SBData data) {
        // Each overload hands the data to the map in its own form and then refreshes the buttons,
        // so their states match the loaded record's status.
        BenMap.setData(data);
        setStatusButtons();
    }

    public void setData(DataRow row) {
        BenMap.setData(row);
        setStatusButtons();
    }

    public void setData(Vector nextField) {
        BenMap.setData(nextField);
        setStatusButtons();
    }

    public void setData(Enumeration benDetails) {
        BenMap.setData(benDetails);
        setStatusButtons();
    }

    void setStatusButtons() {

        // Every status button receives the same status code, and each one decides from it whether
        // it is enabled.
        btnBeneficiaryDetAuthChange.setButton(BenMap.getStatusCode());
        btnBeneficiaryDetDelete.setButton(BenMap.getStatusCode());
        btnBeneficiaryDetOK.setButton(BenMap.getStatusCode());
        btnBeneficiaryDetVerify.setButton(BenMap.getStatusCode());
        btnBeneficiaryDetAudit.setButton(BenMap.getStatusCode());
        btnBeneficiaryDetLimitChange.setButton(BenMap.getStatusCode());

        //disable all fields
        if (!btnBeneficiaryDetOK.isEnabled() && !btnBeneficiaryDetLimitChange.isEnabled()){
            // Neither OK nor Limit Change is allowed for this status, so the whole record becomes
            // read-only.
            BenMap.protectAllFields();
        }
        //enable all fields
        else if ((!limitChangeInd) && (!btnBeneficiaryDetLimitChange.isEnabled())) {
           // Reached only outside limit mode and with Limit Change disabled, for example when OK
           // is enabled and Limit Change is not.
           BenMap.unProtectAllFields();

            //always protect Beneficiary Code, Item currency and Account number
            if (this.displayFunction.equalsIgnoreCase("Beneficiary Details - Modify")) {
                BenMap.setBeneficiaryCodeProtected();
                BenMap.setItemCurrencyProtected();
                BenMap.setAccountNoProtected();
            }
        }
        //only the item limit may be changed
        else {
            // Reached in limit mode, or whenever Limit Change is enabled: for example, with both
            // OK and Limit Change enabled outside limit mode, only the item limit stays editable.
            BenMap.protectAllFields();
            BenMap.setItemLimitUnprotected();
        }

        // Focus goes to the first enabled button in the order OK, Verify, Authorise Change, Audit;
        // Delete and Limit Change never receive focus here.
        if (this.btnBeneficiaryDetOK.isEnabled()) {
            this.btnBeneficiaryDetOK.requestFocus();
        }
        else if (this.btnBeneficiaryDetVerify.isEnabled()) {
            this.btnBeneficiaryDetVerify.requestFocus();
        }
        else if (this.btnBeneficiaryDetAuthChange.isEnabled()) {
            this.btnBeneficiaryDetAuthChange.requestFocus();
        }
        else if (this.btnBeneficiaryDetAudit.isEnabled()) {
            this.btnBeneficiaryDetAudit.requestFocus();
        }

    }

    public void btnCopyBeneficiaryDet_actionPerformed(ActionEvent e) {
        // Copy mode is set before the question, so even answering No makes the next OK add a new
        // record.
        copyFunction=true;
        // Answering Yes deletes the current record on the server before the copy is edited.
        if(MessageBox.confirmYN(this, "Do you want to delete current Beneficiary Details?")) {
            BenMap.setFunction("D");
            BenMap.maintainBeneficiary();
        }
        // The key fields are unlocked so the user can enter a different code, currency or account.
        BenMap.setBeneficiaryCodeUnprotected();
        BenMap.setItemCurrencyUnprotected();
        BenMap.setAccountNoUnprotected();
        // Only the displayed status name is cleared; the status code is left alone, so the button
        // states do not change.
        BenMap.setStatus("");
        // Taken after the key fields are unlocked but before the user edits them, so it records
        // the original key.
        preCopyKey = BenMap.getBeneficiaryCode()+BenMap.getBeneficiaryAccount()+BenMap.getLimitCurrency();
    }


}
