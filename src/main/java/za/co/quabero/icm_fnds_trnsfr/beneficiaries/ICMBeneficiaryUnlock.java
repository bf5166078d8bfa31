/*
 * Shows one beneficiary's details read-only so the user can authorise a change, confirming any
 * pending payments before unlocking. The owner builds the panel, fills the embedded
 * ICMBeneficiarySingleMap through the setData overloads, and may call setPreviousScreen. Pressing
 * OK runs checkPendingPayments, then unlockBeneficiary switches the map to the UNL function and
 * asks it to update the status. previousScreen decides whether OK and Cancel return to the owner's
 * details view for its selected row. The two adapter classes route the button events here.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import com.borland.dx.dataset.DataRow;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ICMBeneficiaryUnlock extends SBPanel
{

    /**
     * The screen that created this panel, used to navigate back to its details view.
     */
    private ICMBeneficiary owner;
    /**
     * Embedded detail map that holds the shown data and performs the status update; jbInit
     * protects every one of its fields.
     */
    private ICMBeneficiarySingleMap BenMap;
    /**
     * The previousScreen will used to see the source of navigation procedures
     * within the Unlock Beneficiary Screen
     */
    private String previousScreen = "Selection";
    private Vector vResult = new Vector();
    private String branchNo;
    private String branchName;
    private String sBeneficiaryCode = "all";
    private String sFocusOnCode;
    private String tranType;
    private String rangeFrom;
    private String rangeTo;
    private String fromDate;
    private String toDate;
    private String benStatus;
    private SBData result;
    /**
     * Passed to the map's constructor.
     */
    private String displayFunction = "Beneficiary Details - Authorise Change";
    /**
     * Function code set on the map just before updateBeneficiaryStatus is called.
     */
    private String unlock = "UNL";
    private int newChoice;
    private boolean someWereNotSuccessful = false;
    private boolean someWereSuccessful = false;
    private boolean credCodeFine = true;
    private boolean credNameFine = false;
    private boolean credBranchFine = false;
    private boolean credItemLimFine = false;
    private boolean credCredAccFine = false;

    protected static final int CURRENT_ROW = -1;

    // Finals
    final static int SUCCESSFUL = 0;
    final static int UNSUCCESSFUL = -1;
    final static int isAlphaNumeric = 0;
    final static int isNumeric = 1;

    XYLayout xYLayout1 = new XYLayout();
    SBLabel lblAdd = new SBLabel();
    SBTableDataSet tdsBeneficiaryStatus = new SBTableDataSet();
    SBButton btnBeneficiaryDetOK = new SBButton();
    SBButton btnBeneficiaryDetCancel = new SBButton();

    /**
     * Default constructor for the ICMBeneficiaryUnlock Class Passes on default
     * Value to the ICMBeneficiarySingleMap
     *
     *
     */
    public ICMBeneficiaryUnlock(ICMBeneficiary owner) {
        // Any exception from building the map or laying out the screen is printed and swallowed,
        // so the constructor itself never throws.
        try {
            this.owner = owner;
            BenMap = new ICMBeneficiarySingleMap(owner, this.displayFunction);
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Protects the fields of the Map, adds the listeners needed and lays out
     * the screen
     *
     *
     */
    public void jbInit() throws Exception {
        this.setLayout(new BorderLayout());

        // **************ALL THE FIELDS IN THE BENMAP MUST BE PROTECTED
        BenMap.setBeneficiaryCodeProtected();
        BenMap.setAccountNoProtected();
        BenMap.setAddSWIFTAddressProtected();
        BenMap.setBeneficiaryAddress1Protected();
        BenMap.setBeneficiaryAddress2Protected();
        BenMap.setBeneficiaryAddress3Protected();
        BenMap.setBeneficiaryBankerAddress1Protected();
        BenMap.setBeneficiaryBankerAddress2Protected();
        BenMap.setBeneficiaryBankerBranchProtected();
        BenMap.setBeneficiaryBankNameProtected();
        BenMap.setBeneficiaryFaxNoProtected();
        BenMap.setBeneficiaryNameProtected();
        BenMap.setBeneficiaryStatusProtected();
        BenMap.setItemCurrencyProtected();
        BenMap.setItemLimitProtected();
        BenMap.setSortCodeProtected();
        BenMap.setChargesProtected();
        BenMap.setDestinationSWIFTAddressProtected();
        BenMap.setReceiversCorresAddrProtected();
        BenMap.setBankersAccountProtected();
        BenMap.setSortCodeRadioProtected();
        BenMap.setCountryProtected();
        BenMap.setSbsaIndProtected();
        BenMap.setBeneficiaryCityProtected();
        BenMap.setBeneficiaryGenderProtected();
        BenMap.setBeneficiaryStateProtected();
        BenMap.setBeneficiarySurnameProtected();
        BenMap.setBenTypeProtected();
        BenMap.setBeneficiaryZipCodeProtected();
        BenMap.setPassportIDProtected();
        BenMap.setPassportCountryProtected();

        btnBeneficiaryDetOK.setLabel("OK");
        // The adapters forward clicks to the package-private handlers below.
        btnBeneficiaryDetOK.addActionListener(new ICMBeneficiaryUnlock_btnBeneficiaryDetOK_actionAdapter(this));
        btnBeneficiaryDetCancel.setLabel("Cancel");
        btnBeneficiaryDetCancel.addActionListener(new ICMBeneficiaryUnlock_btnBeneficiaryDetCancel_actionAdapter(this));


        /*****************************
         *              *
         *  DESIGNING  *
         *              *
         *****************************/
        this.setLayout(new BorderLayout());
        JPanel panId = new JPanel();
        panId.add(lblAdd);

        JPanel panDet = new JPanel();
        panDet.add(BenMap);

        JPanel panBtn = new JPanel();
        panBtn.setLayout(new FlowLayout(FlowLayout.TRAILING));
        panBtn.add(btnBeneficiaryDetOK);
        panBtn.add(btnBeneficiaryDetCancel);

        this.add(panId, BorderLayout.PAGE_START);
        this.add(panDet, BorderLayout.CENTER);
        this.add(panBtn, BorderLayout.PAGE_END);

        // set all components to white background
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Recurses into each child container before colouring it, so nested panels at any depth turn
     * white. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances are recoloured; other
     * components keep their own background.
     */
    private void setAllComponentsToWhiteBg(Container c) {
        for (Component comp : c.getComponents()) {
            if (comp instanceof Container) {
                setAllComponentsToWhiteBg((Container) comp);
            }
            if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
                comp.setBackground(Color.WHITE);
            }
        }
    }

    /* ****************************************
     *  OK Button                             * 
     * ****************************************
     */
    void btnBeneficiaryDetOK_actionPerformed(ActionEvent e) {
        /**
         * Unlocks the beneficiary once pending payments are confirmed, then
         * returns to the Details screen if that is where we came from
         */
        if (checkPendingPayments(this.BenMap.getBeneficiaryCode(), this.BenMap.getLimitCurrency(), this.BenMap.getBeneficiaryAccount())) {
            // Runs only when checkPendingPayments returns true, meaning no payments are pending or
            // the user confirmed. OK is then disabled, so this screen cannot send the same unlock
            // again.
            unlockBeneficiary();
            btnBeneficiaryDetOK.setEnabled(false);
            // Only "Details" navigates back. With the default "Selection", both OK and Cancel
            // leave this screen showing.
            if (this.previousScreen.equals("Details")) {
                owner.displayICMBeneficiaryDetails(owner.getSelectedRowIndex());
            }
        }
    }

    /*  ****************************************
     *   Cancels the current screen and goes back to the      *
     *   Details screen if that is where we came from         *
     * ****************************************
     */
    void btnBeneficiaryDetCancel_actionPerformed(ActionEvent e) {
        if (this.previousScreen.equals("Details")) {
            owner.displayICMBeneficiaryDetails(owner.getSelectedRowIndex());

        }
    }

    /*  *******************************************
     *  Changes the Pre-Defined Value of the screen *
     * ********************************************/
    public void setPreviousScreen(String value) {
        this.previousScreen = value;
    }

    /**
     * Shows a status message first, then puts the UNL function in place before the update call.
     */
    void unlockBeneficiary() {
        Session.showStatusMsg("Processing request...");

        this.BenMap.setFunction(this.unlock);
        this.BenMap.updateBeneficiaryStatus();

    }

    /**
     * Asks the mainframe whether payments are pending and returns whether to go on. A reply error
     * is shown and yields false, and a first field of "0" yields true without asking. Any other
     * value, such as "3", asks a yes/no question and returns the answer. Code and currency are
     * upper-cased before formatting, so a null for either throws NullPointerException.
     */
    public boolean checkPendingPayments(String beneficiaryCode, String currency, String account) {
        SBParams params = new SBParams();
        SBData result;
        boolean proceed = false;
        params.setMessageId("O ICMisPaymentPending");
        // The user value is added without formatString, unlike the operator and the other fields.
        params.addParam("USER-C", SBUser.getUser());
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("beneficiary_code", SBUtils.formatString(beneficiaryCode.toUpperCase(), 0, 16));
        params.addParam("beneficiary_currency", SBUtils.formatString(currency.toUpperCase(), 0, 3));
        params.addParam("beneficiary_account", SBUtils.formatString(account, 0, 35));

        result = IcmSession.getSBOrbClient().getData(params);

        if (result.hasError()) {
            SBException.showError(result.getError());
        } else {
            if (result.nextField().equals("0")) {
                proceed = true;
            } else {
                String message = "There are pending payments on file for this beneficiary. Do you still wish to proceed with the authorise change function?";
                proceed = MessageBox.confirmYN(this, message);

            }
        }

        return proceed;
    }

    /*
     * ****************************************************
     * 		Methods for the BenMap Starts Here
     * ****************************************************
     */
    public void setData(SBData data) {
        // Each setData overload hands its data straight to the embedded map; this panel keeps no
        // copy.
        this.BenMap.setData(data);
    }

    public void setData(DataRow row) {
        this.BenMap.setData(row);
    }

    public void setData(Enumeration data) {
        this.BenMap.setData(data);
    }

    public void setData(Vector data) {
        this.BenMap.setData(data);
    }
}
