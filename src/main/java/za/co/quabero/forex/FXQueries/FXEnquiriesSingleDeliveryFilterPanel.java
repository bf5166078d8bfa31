/*
 * Collects an account and a delivery number for one delivery and keeps the Display button disabled
 * until both are present. The panel listens to its own account combo through itemStateChanged and
 * to the delivery number field through keyReleased, and each of these re-runs setDisplayButton.
 * Pressing Display copies the changed bank details and the delivery number into the shared
 * low-level filter and notifies registered action listeners. No controller is created here, so
 * getController returns null.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.forex.FXDealManagement.FXCtlrMgrInterface;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;
import za.co.quabero.forex.FXViewMgr.FXViewEvent;
import za.co.quabero.forex.FXViewMgr.FXViewListener;
import za.co.quabero.forex.FXViewMgr.FXViewMulticaster;
import za.co.quabero.forex.FXViewMgr.FXViewNotifier;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Filter panel asking for the account and delivery number of a single delivery.
 * The display button is only enabled once both are given.
 */
 
public class FXEnquiriesSingleDeliveryFilterPanel extends SBPanel
                implements FXEnquiriesInterface,
                           FXViewNotifier, ItemListener,KeyListener {

	/**
	 * Shared filter that readFilters fills; it is also handed to the bank details panel when that
	 * panel is created.
	 */
	protected FXMainFilter lowLevelFilter=null;
	/**
	 * Set to true by any key release in the delivery number field, even one that leaves the text
	 * unchanged, and never reset here.
	 */
	protected boolean bChanged = false;
	FXEnquiriesFilterTittle bvpFilterTittle;
	private FXEnquiriesBankDetailsPanel bvpBankDetails;

	private ActionListener alActionListener = null;
	/**
	 * True once a non-blank account item is chosen; it is one of the two conditions for enabling
	 * Display.
	 */
	protected boolean bAccount = false;

	XYLayout xYLayout1 = new XYLayout();
	SBButton btnHelp = new SBButton();
	SBButton btnDisplay = new SBButton();
	SBLabel lblDeliveryNo = new SBLabel();
	VerifyTextField vfldDeliveryNo = new VerifyTextField();
	SBLabel lblTittle = new SBLabel();
	SBGroupBox grbMain = new SBGroupBox();

	private Vector accountList = null;


	private String strBtnDisplayText ="Display";

    private FXCtlrMgrInterface ctlr = null;
	private FXInitDataModel initDataModel=null;

	protected FXViewMulticaster sender = new FXViewMulticaster();
	XYLayout xYLayout2 = new XYLayout();

	public FXEnquiriesSingleDeliveryFilterPanel(FXMainFilter lowLevelFilter) {
		this.lowLevelFilter = lowLevelFilter;

		initDataModel = new FXInitDataModel();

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

	public void readFilters() {
		if(bvpBankDetails.isChanged())
			bvpBankDetails.readFilters();

		lowLevelFilter.setStrDeliveryNo(vfldDeliveryNo.getText());
	}

	public void retrieve(FXQueryFilter filter){}

	public synchronized void addActionListener(ActionListener listener) {
		alActionListener = AWTEventMulticaster.add(alActionListener, listener);
	}

	public synchronized void removeActionListener(ActionListener listener) {
		alActionListener = AWTEventMulticaster.remove(alActionListener, listener);
	}

	protected void fireActionEvent(ActionEvent event) {
		if (alActionListener != null)
			alActionListener.actionPerformed(event);
	}


    /**
     * Builds the title, the bank details and the delivery number field. Listeners are attached
     * only after initData, so filling the account combo raises no events in this panel.
     */
    private void jbInit() throws Exception {

		bvpFilterTittle =
			FXEnquiriesFactory.createFilterTittle(
				"Single Delivery");
	    bvpBankDetails = FXEnquiriesFactory.createBankDetailsPanel(lowLevelFilter);

		this.btnHelp.setText("Help");
		this.btnHelp.setDefaultCapable(false);
		this.btnHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnHelp_actionPerformed(e);
			}
		});

		btnDisplay.setText(strBtnDisplayText);
		btnDisplay.setDefaultCapable(false);
		btnDisplay.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDisplay_actionPerformed(e);
			}
		});
		// Starts disabled because no account and no delivery number have been given yet.
		btnDisplay.setEnabled(false);

		// At most 8 letters or digits. Emptiness is handled by setDisplayButton rather than by the
		// pattern.
		vfldDeliveryNo.setMaxLength(8);
		vfldDeliveryNo.setRegExp("[a-zA-Z0-9]*");
		vfldDeliveryNo.setText("");

		btnDisplay.setActionCommand("SingleDeliveryDisplayButton");
		lblDeliveryNo.setText("Delivery Number");

		this.setLayout(new BorderLayout());

		JPanel jpnTitle = new JPanel();
		jpnTitle.setLayout(new BoxLayout(jpnTitle, BoxLayout.Y_AXIS));

		JPanel pnlTitle = new JPanel();
		pnlTitle.add(bvpFilterTittle);
		jpnTitle.add(pnlTitle);

		JPanel pnlWest = new JPanel();
		pnlWest.setLayout(new BoxLayout(pnlWest, BoxLayout.Y_AXIS));

		JPanel jpnCentre = new JPanel();
		jpnCentre.setLayout(new FlowLayout(FlowLayout.CENTER));

        grbMain.setLayout(new FlowLayout(FlowLayout.CENTER));
        grbMain.setPreferredSize(new Dimension(520, 270));

		JPanel pnlLayout = new JPanel(new XYLayout());
		pnlLayout.add(bvpBankDetails, new XYConstraints(-20, 25, -1, -1));
		pnlLayout.add(lblDeliveryNo, new XYConstraints(40, 195, -1, -1));
		pnlLayout.add(vfldDeliveryNo, new XYConstraints(190, 193, 120, 20));

		grbMain.add(pnlLayout);

		jpnCentre.add(grbMain);

		pnlWest.add(jpnCentre);
		
		JPanel pnlFrameButton = new JPanel();
		pnlFrameButton.setLayout(new FlowLayout(FlowLayout.TRAILING));
		pnlFrameButton.add(btnDisplay);
		pnlFrameButton.add(btnHelp);

		this.add(jpnTitle, BorderLayout.PAGE_START);
		this.add(pnlWest, BorderLayout.CENTER);
		this.add(pnlFrameButton, BorderLayout.PAGE_END);
		SbUiUtil.setAllComponentsToWhiteBg(this);
		initData();
		bvpBankDetails.addItemListener(this);
		bvpBankDetails.setAccountSelection();
		vfldDeliveryNo.addKeyListener(this);
	}

	protected void setDisplayButton() {
		// For example, with an account chosen and the field empty, Display stays off; typing "7"
		// fires keyReleased and turns it on, and deleting the text turns it off again.
		if(bAccount && vfldDeliveryNo.getText().length() > 0)
			btnDisplay.setEnabled(true);
		else
			btnDisplay.setEnabled(false);

	}

    private void initData() {
        try {
        	accountList = initDataModel.getAccountNames();
        	bvpBankDetails.loadComboBoxes(accountList);
        	// Selecting index -1 leaves no account chosen, so bAccount stays false until the user
        	// picks one.
        	bvpBankDetails.chcAccount.setSelectedIndex(-1); // default entry

        }catch(Exception e) {
            System.out.println(e.getMessage());
            FXQueriesUtils.showMessage("The account names could not be loaded.");
        }
    }

	public void itemStateChanged(ItemEvent evt) {
	   String ans = (String)evt.getItem();
	   // A single-space item is the blank entry, so choosing it disables Display again.
	   if(!ans.equals(" ")) bAccount = true;
	   else bAccount = false;
	   setDisplayButton();

   }

	public synchronized void closeDown() {
		setVisible(false);
	}

	public void reset() { //deInit the filter object
		closeDown();
	}
	public void addListener(FXViewListener l) {
        sender.addListener(l);
    }
    public void removeListener(FXViewListener l) {
        sender.removeListener(l);
    }
    public void postViewEvent(FXViewEvent evt) {
        sender.postViewEvent(evt);
    }
    /**
     * ctlr is only ever initialized to null in this class, so this always returns null.
     */
    public FXCtlrMgrInterface getController(){return ctlr;}
    public SBPanel getView(){return this;}
	/*****************************************************************************************************/
	void btnDisplay_actionPerformed(ActionEvent evt) {
		// Relies on Display being enabled only when both inputs are present; no further validation
		// happens here.
		System.out.println("Display button pressed, going for readfilters...");
		readFilters();
		fireActionEvent(evt);
	}

	void btnHelp_actionPerformed(ActionEvent evt) {
		ForexUtils.getHelp(this, "fits_filter.html");
	}
	public void setDisplayButtonEnabled(boolean enable) {
		// Changes the button only when its state differs, so calling it repeatedly with the same
		// value has no effect.
		if(btnDisplay.isEnabled() != enable)
	    	btnDisplay.setEnabled(enable);
		
	}

	public void	keyPressed(KeyEvent event) {}
	
	public void keyReleased(KeyEvent event) {
		// Runs on release rather than press so that the field's text already includes the key just
		// typed.
		bChanged = true;
		setDisplayButton();
	}
	
	public void keyTyped(KeyEvent event) {}
}
