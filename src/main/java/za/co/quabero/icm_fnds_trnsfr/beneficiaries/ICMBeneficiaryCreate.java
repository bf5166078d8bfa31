/*
 * Swing panel for creating one beneficiary, wrapping an ICMBeneficiarySingleMap form with OK, New,
 * Audit, Verify, Cancel and Help buttons. OK validates the form and, only if validation returns
 * SUCCESSFUL, has the form maintain the beneficiary with function A, then locks the fields on
 * success. Verify sends the LOC function and refreshes the status, while Audit opens
 * ICMBeneficiaryAudit with this panel as the controller that reports back through
 * changeBeneficiaryStatus. After each action, setButtons passes the form's status code to the
 * status buttons and moves focus to the first of them that is enabled. Cancel returns to the
 * owner's selection or details screen according to previousScreen.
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
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.AccessPathKeeper;
import za.co.quabero.util.SBHelp;

public class ICMBeneficiaryCreate extends SBPanel implements BeneficiaryAuditController {

	private ICMBeneficiary owner;
	private ICMBeneficiarySingleMap pnlBeneficiary;
	/**
	 * Cancel only acts when this is Selection or Details; any other value leaves the screen in
	 * place.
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
	private String displayFunction = "Beneficiary Details - Create";
	/**
	 * Function code sent to the form when Verify is pressed.
	 */
	private String lock = "LOC";
	private int newChoice;
	private boolean someWereNotSuccessful = false;
	private boolean someWereSuccessful = false;
	private boolean credCodeFine = true;
	private boolean credNameFine = false;
	private boolean credBranchFine = false;
	private boolean credItemLimFine = false;
	private boolean credCredAccFine = false;
	protected final static int CURRENT_ROW = -1;
	/**
	 * Compared with the integer results of the form's validateBeneficiary and maintainBeneficiary.
	 */
	final static int SUCCESSFUL = 0;
	final static int UNSUCCESSFUL = -1;
	final static int isAlphaNumeric = 0;
	final static int isNumeric = 1;

	XYLayout xYLayout1 = new XYLayout();
	SBLabel lblAdd = new SBLabel();
	SBTableDataSet tdsBeneficiaryStatus = new SBTableDataSet();
	SBStatusButton btnBeneficiaryDetLock = new SBStatusButton();
	SBStatusButton btnBeneficiaryDetAudit = new SBStatusButton();
	SBStatusButton btnBeneficiaryDetOK = new SBStatusButton();
	SBButton btnBeneficiaryDetNew = new SBButton();
	SBButton btnBeneficiaryDetCancel = new SBButton();
	SBButton btnBeneficiaryDetHelp = new SBButton();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	XYLayout xYLayout4 = new XYLayout();

	/** construct the frame */
	public ICMBeneficiaryCreate(ICMBeneficiary beneficiary) {

		// Any setup failure is printed and rethrown, so no partly built screen is returned.
		try {
			// The owner is set first because the form is built with it.
			owner = beneficiary;
			pnlBeneficiary = new ICMBeneficiarySingleMap(owner, this.displayFunction);

			// Any setup failure in jbInit, including a missing access path, is wrapped by the
			// constructor's catch.
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("Beneficiary create screen could not be built", e);
		}
	}

	/** Component initialization */
	public void jbInit() throws Exception  {

		// Access tokens are set before the listeners are attached, so each button carries its
		// token from the start.
		setAccessPaths();

		btnBeneficiaryDetOK.setLabel("OK");

		btnBeneficiaryDetOK.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryCreate);
		btnBeneficiaryDetOK.addActionListener(new ICMBeneficiaryCreate_btnBeneficiaryDetOK_actionAdapter(this));
		// Verify and Audit start disabled until setButtons enables them from a status code.
		btnBeneficiaryDetLock.setEnabled(false);
		btnBeneficiaryDetAudit.setEnabled(false);
		btnBeneficiaryDetNew.setLabel("New");
		btnBeneficiaryDetNew.addActionListener(new ICMBeneficiaryCreate_btnBeneficiaryDetNew_actionAdapter(this));
		btnBeneficiaryDetLock.setLabel("Verify");
		btnBeneficiaryDetLock.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryVerify);
		btnBeneficiaryDetLock.addActionListener(new ICMBeneficiaryCreate_btnBeneficiaryDetLock_actionAdapter(this));
		btnBeneficiaryDetAudit.setLabel("Audit");
		btnBeneficiaryDetAudit.setStatusToken(SBAccessConstants.ICMStatusBeneficiaryAudit);
		btnBeneficiaryDetAudit.addActionListener(new ICMBeneficiaryCreate_btnBeneficiaryDetAudit_actionAdapter(this));
		btnBeneficiaryDetCancel.setLabel("Cancel");
		btnBeneficiaryDetCancel.addActionListener(new ICMBeneficiaryCreate_btnBeneficiaryDetCancel_actionAdapter(this));
		btnBeneficiaryDetHelp.setLabel("Help");
		btnBeneficiaryDetHelp.addActionListener(new ICMBeneficiaryCreate_btnBeneficiaryDetHelp_actionAdapter(this));
		this.setLayout(new BorderLayout());
		JPanel pnlContainer = new JPanel();
		pnlContainer.add(pnlBeneficiary);
		JPanel pnlButtons = new JPanel();
		pnlButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.add(btnBeneficiaryDetOK);
		pnlButtons.add(btnBeneficiaryDetNew);
		pnlButtons.add(btnBeneficiaryDetAudit);
		pnlButtons.add(btnBeneficiaryDetLock);
		pnlButtons.add(btnBeneficiaryDetCancel);
		pnlButtons.add(btnBeneficiaryDetHelp);
		this.add(pnlContainer, BorderLayout.CENTER);
		this.add(pnlButtons, BorderLayout.PAGE_END);
		// Runs after all panels are added, so the recursion reaches every nested component.
		setAllComponentsToWhiteBg(this);

		// set focus on first field
		pnlBeneficiary.txfBeneficiaryCode.requestFocus();
	}

	/** Let the panel and all its children have a white background
	 */
	private void setAllComponentsToWhiteBg(Container panel) {
		// Descends into each child container first, then colours only JPanels and SBRadioButtons
		// white; other components keep their own background.
		Component[] compList = panel.getComponents();

		for (Component comp : compList) {
			Container container = null;
			if(comp instanceof Container){
				container = (Container) comp;
				setAllComponentsToWhiteBg(container);
		    }
			if(comp instanceof JPanel || comp instanceof SBRadioButton ){
				comp.setBackground(Color.WHITE);
			}
		}
	}

	private void setAccessPaths() throws InstantiationException {
		// All three status buttons take their access paths from the same keeper.
		AccessPathKeeper keeper = BenAccessPathFactory.getInstance().getAccessPathKeeper();

		btnBeneficiaryDetOK.setAccessToken(new AccessToken(keeper.getCreateAccessPath()));
		btnBeneficiaryDetLock.setAccessToken(new AccessToken(keeper.getVerifyAccessPath()));
		btnBeneficiaryDetAudit.setAccessToken(new AccessToken(keeper.getAuditAccessPath()));
	}

	void btnBeneficiaryDetAudit_actionPerformed(ActionEvent localeEvent) 	{

		int successState = SUCCESSFUL;
		String limitCurrencyN;

		// Fields are locked before the audit dialog opens; code, limit currency and account
		// identify the beneficiary to audit.
		pnlBeneficiary.protectAllFields();
		String beneficiaryCodeN = pnlBeneficiary.getBeneficiaryCode();
		limitCurrencyN = pnlBeneficiary.getLimitCurrency();
		String beneficiaryAccountN = pnlBeneficiary.getBeneficiaryAccount();

		// The dialog reports status changes back through changeBeneficiaryStatus on this panel.
		new ICMBeneficiaryAudit(owner.getParentFrame(), this, beneficiaryCodeN, limitCurrencyN, beneficiaryAccountN);
	}

	@Override
	public void  changeBeneficiaryStatus(boolean successfulTransaction, String statusCode, String statusText) {

		// Status text and code are written to the form before setButtons reads the code back.
		pnlBeneficiary.setStatus(statusText);
		pnlBeneficiary.setStatusCode(statusCode);
		setButtons();
	}

	void btnBeneficiaryDetLock_actionPerformed(ActionEvent localeEvent){

		int successState = SUCCESSFUL;

		// Verify locks the fields, sends the LOC function and refreshes the status before updating
		// the buttons.
		pnlBeneficiary.protectAllFields();
		pnlBeneficiary.setFunction(lock);
		pnlBeneficiary.updateBeneficiaryStatus();
		setButtons();

	}

	void btnBeneficiaryDetOK_actionPerformed(ActionEvent localeEvent){

		int successState =0;

		// Validation runs first; createBeneficiary is reached only when it returns SUCCESSFUL.
		successState = pnlBeneficiary.validateBeneficiary();

		int result = UNSUCCESSFUL;

		if (successState == SUCCESSFUL) {

			result = createBeneficiary();
		}

		// On failure the fields stay editable so the user can correct them.
		if (result == SUCCESSFUL)
			pnlBeneficiary.protectAllFields();

		setButtons();
	}

	void btnBeneficiaryDetCancel_actionPerformed(ActionEvent localeEvent) {

		// previousScreen chooses which owner screen Cancel shows.
		if (previousScreen.equals("Selection"))
			owner.displayICMBeneficiarySelection();
		else if (previousScreen.equals("Details"))
			owner.displayICMBeneficiaryDetails();
	}

	void setButtons(){

		//The Audit, Verify and OK Buttons need to be set according to the Status Code
		btnBeneficiaryDetAudit.setButton(pnlBeneficiary.getStatusCode());
		btnBeneficiaryDetLock.setButton(pnlBeneficiary.getStatusCode());
		btnBeneficiaryDetOK.setButton(pnlBeneficiary.getStatusCode());

		// Focus goes to OK, then Verify, then Audit, whichever is enabled first.
		if (btnBeneficiaryDetOK.isEnabled()) {
			btnBeneficiaryDetOK.requestFocus();
		} else if (btnBeneficiaryDetLock.isEnabled()) {
			btnBeneficiaryDetLock.requestFocus();
		} else if (btnBeneficiaryDetAudit.isEnabled()) {
			btnBeneficiaryDetAudit.requestFocus();
		}
	}

	public void setPreviousScreen(String fromDetails) {

		previousScreen = fromDetails;
		// Button states are refreshed whenever the calling screen is set.
		setButtons();
	}
	public void setRangeFrom(String range)	{
		rangeFrom = range;
	}

	public void setTranType(String trantyp)	{
		tranType = trantyp;
	}

	public void setRangeTo(String range)	{
		rangeTo = range;
	}

	public void setDateFrom(String date)	{
		fromDate = date;
	}

	public void setDateTo(String date)	{

		toDate = date;
	}

	public void setBeneficiaryStatus(String sBenStatus)	{
		benStatus = sBenStatus;
	}
	int createBeneficiary() {

		// The function A is set on the form before maintainBeneficiary runs.
		pnlBeneficiary.setFunction("A");

		Session.showStatusMsg("Processing request...");

		int beneficiaryOk = UNSUCCESSFUL;

		if (pnlBeneficiary.maintainBeneficiary()== SUCCESSFUL)
			beneficiaryOk = SUCCESSFUL;

		// The status message is cleared whatever the result.
		Session.showStatusMsg("");

		return beneficiaryOk;
	}

	void btnBeneficiaryDetHelp_actionPerformed(ActionEvent localeEvent){

		SBHelp.openHelpURL("ben_details_create.html", "icmhelp");
	}

	public void setDataRow(DataRow criteriaRow) {

		// The criteria row is passed straight to the form.
		this.pnlBeneficiary.setDataRow(criteriaRow);

	}

	void btnBeneficiaryDetNew_actionPerformed(ActionEvent localeEvent) {

		// New clears and unlocks the form, refocuses the code field and refreshes the buttons.
		pnlBeneficiary.clearFields();
		pnlBeneficiary.unProtectAllFields();
		btnBeneficiaryDetCancel.setLabel("Cancel");

		pnlBeneficiary.txfBeneficiaryCode.requestFocus();

		setButtons();
	}
}
