/*
 * Collects an account and a trade number for one deal and then takes one of two paths, chosen by
 * the constructor. The one-argument constructor leaves the controller null: pressing Display
 * checks that the system is available, copies the inputs into the shared high-level filter and
 * notifies registered action listeners. The two-argument constructor creates an
 * FXDealMgrContractCtlr that shares this panel's init data model: pressing Display checks that an
 * account is chosen, loads the trade through the controller, checks that its currency pair may be
 * traded, and only then posts the event to the controller. The integer states passed to initPanel
 * and deInitPanel decide visibility: state 5 shows or hides the panel, and state 1 posts a view
 * event.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.forex.FXDealManagement.FXCtlrMgrInterface;
import za.co.quabero.forex.FXDealManagement.FXDealMgrContractCtlr;
import za.co.quabero.forex.FXDealManagement.FXTradeDataConstants;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;
import za.co.quabero.forex.FXViewMgr.FXViewEvent;
import za.co.quabero.forex.FXViewMgr.FXViewListener;
import za.co.quabero.forex.FXViewMgr.FXViewMulticaster;
import za.co.quabero.forex.FXViewMgr.FXViewNotifier;
import za.co.quabero.forex.ForexNewDeal.FXDealPanelInterface;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Filter panel that asks for the account and trade number of a single deal
 * before the trade data is retrieved, either for enquiries or for deal
 * management transactions.
 */
public class FXEnquiriesSingleDealFilterPanel extends SBPanel
		implements FXEnquiriesInterface, FXViewNotifier,FXDealPanelInterface {

	/**
	 * Shared filter that readFilters writes the trade number into; it is also handed to the bank
	 * details panel when that panel is created.
	 */
	protected FXMainFilter highLevelFilter=null;
	protected boolean bChanged = false;
	private FXEnquiriesBankDetailsPanel bvpBankDetails;

	private ActionListener alActionListener = null;
	/**
	 * Set by DealFilterItemListener: true when the chosen account item is anything other than a
	 * single space.
	 */
	protected boolean bAccount = false;

	XYLayout xYLayout1 = new XYLayout();
	SBGroupBox grbMain = new SBGroupBox();
	SBButton btnHelp = new SBButton();
	SBButton btnDisplay = new SBButton();
	SBLabel lblDealNo = new SBLabel();
	VerifyTextField vfldTradeNo = new VerifyTextField();
	SBLabel lblTittle = new SBLabel();

	private Vector accountList = null;

	/**
	 * Defaults to the enquiry path; the two-argument constructor replaces it before the button and
	 * title texts are derived from it.
	 */
	private String strTransType = new String("Enquiries");
	private String strBtnDisplayText;
	private String strLblTitleText;

    /**
     * Stays null for the enquiry constructor, and jbInit and btnDisplay_actionPerformed branch on
     * that.
     */
    private FXCtlrMgrInterface ctlr = null;
	private FXInitDataModel initDataModel=null;

	protected FXViewMulticaster sender = new FXViewMulticaster();

	public FXEnquiriesSingleDealFilterPanel(FXMainFilter highLevelFilter) {
		this.highLevelFilter = highLevelFilter;
		initDataModel = new FXInitDataModel();
		setBtnDisplayText();
        setLblTittleText();
		try {
			jbInit(); // create and setup the Gui Screen
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public FXEnquiriesSingleDealFilterPanel(
		FXMainFilter highLevelFilter,
		String strTransType) {
		// Must be set before the two text setters run, or the button and title would reflect the
		// default "Enquiries".
		this.strTransType = strTransType;
		setBtnDisplayText();
        setLblTittleText();
		this.highLevelFilter = highLevelFilter;

		initDataModel = new FXInitDataModel();
        /*Controller variable*/
		ctlr = new FXDealMgrContractCtlr(this);
		ctlr.setInitDataModel(initDataModel);

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*********************************** FXEnquiriesInterface ***************************************/

	public boolean isChanged() {
		return bChanged;
	}

	/**
	 * Copies the bank detail choices into the filter only when they were changed, then always
	 * copies the raw trade number text, including an empty one.
	 */
	public void readFilters() {
		if (bvpBankDetails.isChanged()) {
			bvpBankDetails.readFilters();
			bvpBankDetails.takeoutALL();
		}

		highLevelFilter.setStrTradeNo(vfldTradeNo.getText());
	}

	public void retrieve(FXQueryFilter filter) {
	}

	public synchronized void addActionListener(ActionListener listener) {
		alActionListener = AWTEventMulticaster.add(alActionListener, listener);
	}

	public synchronized void removeActionListener(ActionListener listener) {
		alActionListener =
			AWTEventMulticaster.remove(alActionListener, listener);
	}

	protected void fireActionEvent(ActionEvent event) {
		if (alActionListener != null)
			alActionListener.actionPerformed(event);
	}

	/**
	 * Builds the layout, then loads the account names, and only afterwards attaches the item
	 * listener, so events raised while the combo boxes are being filled reach no listener of this
	 * panel.
	 */
	private void jbInit() throws Exception {

		bvpBankDetails = FXEnquiriesFactory.createBankDetailsPanel(highLevelFilter);

		this.btnHelp.setText("Help");
		this.btnHelp.setDefaultCapable(false);
		this.btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnHelp_actionPerformed(e);
			}
		});

		btnDisplay.setText(strBtnDisplayText);
		btnDisplay.setDefaultCapable(false);
		btnDisplay.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDisplay_actionPerformed(e);
			}
		});
		btnDisplay.setEnabled(true);

		// Accepts at most 9 letters or digits. The pattern also matches an empty string, which is
		// why the Display handler checks the length separately.
		vfldTradeNo.setMaxLength(9);
		vfldTradeNo.setRegExp("[a-zA-Z0-9]*");
		vfldTradeNo.setText("");
		btnDisplay.setActionCommand("SingleDealDisplayButton");

		lblDealNo.setText("Trade No");
		lblTittle.setFont(new Font("Arial", 1, 14));
		lblTittle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTittle.setHorizontalTextPosition(SwingConstants.CENTER);
		lblTittle.setText(strLblTitleText);

		this.setLayout(new BorderLayout());

		JPanel jpnTitle = new JPanel();
		jpnTitle.setLayout(new BoxLayout(jpnTitle, BoxLayout.Y_AXIS));

		JPanel pnlTitle = new JPanel();
		pnlTitle.add(lblTittle);
		jpnTitle.add(pnlTitle);

		JPanel jpnCentre = new JPanel();
		jpnCentre.setLayout(new BoxLayout(jpnCentre, BoxLayout.Y_AXIS));

		JPanel pnlGrbMain = new JPanel(new FlowLayout(FlowLayout.CENTER));

		JPanel pnlLayout = new JPanel(new XYLayout());
		pnlLayout.add(bvpBankDetails, new XYConstraints(5, 25, -1, -1));
		pnlLayout.add(lblDealNo, new XYConstraints(45, 195, -1, -1));
		pnlLayout.add(vfldTradeNo, new XYConstraints(130, 193, 129, 20));

		grbMain.setLayout(new FlowLayout(FlowLayout.CENTER));
		grbMain.setPreferredSize(new Dimension(500, 250));

		grbMain.add(pnlLayout);

		pnlGrbMain.add(grbMain);

		jpnCentre.add(pnlGrbMain);

		JPanel pnlFrameButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		// Deal management shows only Display; enquiries show Display and Help.
		if (ctlr != null)
			pnlFrameButton.add(btnDisplay);
		else {
			pnlFrameButton.add(btnDisplay);
			pnlFrameButton.add(btnHelp);
		}

		this.add(jpnTitle, BorderLayout.PAGE_START);
		this.add(jpnCentre, BorderLayout.CENTER);
		this.add(pnlFrameButton, BorderLayout.PAGE_END);
		initData();
		bvpBankDetails.addItemListener(new DealFilterItemListener());
		bvpBankDetails.setAccountSelection();
		SbUiUtil.setAllComponentsToWhiteBg(this);
	}

	class DealFilterItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent evt) {
			// A single-space item is the blank entry and counts as no account chosen.
			String ans = (String) evt.getItem();
			if (!ans.equals(" "))
				bAccount = true;
			else
				bAccount = false;

		}

	}

	/**
	 * Fills the account combo from the init data model and selects index -1 so that no account is
	 * preselected. Any failure is printed and reported to the user, and the combo is left as it
	 * was.
	 */
	private void initData() {
		try {
			accountList = initDataModel.getAccountNames();
			bvpBankDetails.loadComboBoxes(accountList);
			bvpBankDetails.takeoutALL();
		    bvpBankDetails.chcAccount.setSelectedIndex(-1); // default entry


		} catch (Exception ce) {
			System.out.println(ce.getMessage());
			MessageBox.error(this, "The account names could not be loaded.");
		}
	}

	public void showView() {
		// Asks the controller to restart in state 5, the same value initPanel treats as the filter
		// state.
		ctlr.restart(5); // filter state
	}

     public void setBtnDisplayText()
    {
    // Maps the transaction type to the button caption, for example "Early Delivery" gives "Early
    // Deliver". Any other type leaves the field unchanged, which is null on the first call.
    if(strTransType.equals("Enquiries"))
        strBtnDisplayText="Display";
    else if(strTransType.equals("Surrender"))
        strBtnDisplayText="Surrender";
    else if(strTransType.equals("Extension"))
    	strBtnDisplayText="Extend";
    else if(strTransType.equals("Early Delivery"))
	    strBtnDisplayText="Early Deliver";
    else if(strTransType.equals("Normal Delivery"))
		strBtnDisplayText="Deliver";
} //setBtnDisplayText

public void setLblTittleText(){
    // Every type except "Enquiries" gets the deal management title.
    if(strTransType.equals("Enquiries"))
		strLblTitleText = "Foreign Exchange - Single Deal Filter Screen";
	else
	{
		strLblTitleText = "Foreign Exchange - Deal Management Filter Screen";
    }
} //setLblTittleText
	public void start() {
		System.out.println("Filter Panel - start **" + ctlr + "***\n");
		setVisible(true);
		grabFocus();
		doLayout();
	}

	public synchronized void closeDown() {
		setVisible(false);
	}

	public void reset() { //deInit the filter object
		closeDown();
	}

	/*********************************** FXViewNotifier view interface ***************************************/
	public void addListener(FXViewListener l) {
		sender.addListener(l);
	}
	public void removeListener(FXViewListener l) {
		sender.removeListener(l);
	}
	public void postViewEvent(FXViewEvent evt) {
		sender.postViewEvent(evt);
	}
	public FXCtlrMgrInterface getController(){return ctlr;}
	public void deInitPanel(int state) {
		System.out.println("FXEnquiriesSingleDealFilterPanel deInitPanel state = " + state);
		// Only state 5 hides the panel; other states are ignored.
		if(state == 5) {
			reset();
		}

	}
	public void initPanel(int state){
		// State 5 shows the panel; state 1 posts view event 1 named "bvpFXTxnDeal" to the
		// registered view listeners; other states do nothing.
		if(state == 5) {
				System.out.println("FXEnquiriesSingleDealFilterPanel InitPanel STATE_FILTER");
			start();
		}
		else if(state == 1) {
				System.out.println("FXEnquiriesSingleDealFilterPanel InitPanel SCREEN_NEW");
			postViewEvent(new FXViewEvent(this, 1, "bvpFXTxnDeal", null));

		}
	}
	public SBPanel getView(){return this;}
	/*****************************************************************************************************/

	void btnDisplay_actionPerformed(ActionEvent evt) {
		// The button is disabled while the request runs and enabled again at the end, whichever
		// branch was taken.
		btnDisplay.setEnabled(false);
		if(vfldTradeNo.getText().length() <= 0)
           MessageBox.error(this, "Please enter trade number");
		else if (ctlr != null){
			//FXDealMgrContractCtlr
			System.out.println("Filter trade Data: btnDisplay_actionPerformed; ctlr!=null");
			// The short-circuit order matters: getTradeData reads the selected account item, so it
			// runs only after validateAccountDetails has confirmed that an account was chosen.
			if(validateAccountDetails() && getTradeData()) {
				// Both currency codes come from the trade just loaded and are trimmed before the
				// check. The event reaches the controller only when the pair is allowed.
				if (ctlr.getInitDataModel().isPairAllow(
				     (ctlr.getTradeData().get(FXTradeDataConstants.MAJORCURRENCY)).trim(),
				     (ctlr.getTradeData().get(FXTradeDataConstants.OTHERCURRENCY)).trim()))
				     	ctlr.postEvent(evt);

			      else {
			      	MessageBox.error(this,
			      	   "The currency pair of the original deal may not be traded via FX Trading. Please call the dealing room.");
			      }
			}
		} // ctlr
		else {
			if (FXQueriesUtils.checkSystemAvailable(initDataModel)) {
				readFilters();
				fireActionEvent(evt);
			}
		}
	btnDisplay.setEnabled(true);
	} //btnDisplay_actionPerformed

	private boolean validateAccountDetails() {
		// The bank details panel's change flag is the test for whether an account was picked. When
		// it is not set, focus returns to that panel.
		if(!bvpBankDetails.isChanged()) {
        	MessageBox.error(this, "Please select account");
			bvpBankDetails.requestFocus();
			return false;
		}
		return true;
	}

	private boolean getTradeData() {
	   int tradeResultCount = 0;
	   // The account number is looked up from the selected account name. The trade number is
	   // trimmed, while the IBT text and the transaction type are passed unchanged. The result is
	   // whatever the trade data reports.
	   return ctlr.getTradeData().loadTradeData(
        	         vfldTradeNo.getText().trim(),
        	         (initDataModel.getAccountNumber(
        	         		bvpBankDetails.chcAccount.getSelectedItem().toString())),
        	         bvpBankDetails.txfIBT.getText(),strTransType);
	}


	void btnHelp_actionPerformed(ActionEvent evt) {
		ForexUtils.getHelp(this, "fits_filter.html");
	}

	public void setDisplayButtonEnabled(boolean enable) {
		// Touches the button only when its state actually differs.
		if(btnDisplay.isEnabled() != enable)
	    	btnDisplay.setEnabled(enable);
	}
}
