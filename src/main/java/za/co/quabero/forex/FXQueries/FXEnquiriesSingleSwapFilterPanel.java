/*
 * Builds the single-swap filter screen: a title panel, a bank-details sub-panel, an
 * original-trade-number field, and Display and Help buttons, all feeding a shared FXMainFilter.
 * The constructor lays the screen out and loads the account names once. From then on, account item
 * events and swap-number key releases recompute whether Display is enabled, which needs a
 * non-blank account and a non-empty swap number. Pressing Display logs a message, copies the
 * screen values into the filter through readFilters, then hands the same button event to every
 * registered ActionListener. View events are fanned out separately through the FXViewMulticaster.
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

public class FXEnquiriesSingleSwapFilterPanel extends SBPanel implements
		FXEnquiriesInterface, FXViewNotifier, ItemListener, KeyListener {
	/**
	 * The shared filter this screen writes into; the bank-details panel is built from the same
	 * object, so both write to one filter.
	 */
	protected FXMainFilter highLevelFilter = null;

	// keeps track of changes for enabling or disabling the Display button
	protected boolean bChanged = false;

	/**
	 * encapsulates the filter tittle panel
	 */
	FXEnquiriesFilterTittle bvpFilterTittle;

	/**
	 * encapsulate the bank details panel
	 */
	private FXEnquiriesBankDetailsPanel bvpBankDetails;
	/**
	 * Listener chain built by AWTEventMulticaster; null when no ActionListener is registered.
	 */
	private ActionListener alActionListener = null;

	/**
	 * Set from the account selector: true for a non-blank item. It can already be true after
	 * initData if the loaded combo box starts with an item selected.
	 */
	protected boolean bAccount = false;
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	SBButton btnHelp = new SBButton();
	SBButton btnDisplay = new SBButton();
	SBLabel lblSwapNo = new SBLabel();
	VerifyTextField vfldSwapNo = new VerifyTextField();
	SBGroupBox grbMain = new SBGroupBox();
	SBLabel lblTittle = new SBLabel();
	private Vector accountList = null;

	private String strBtnDisplayText = "Display";
	private FXInitDataModel initDataModel = null;
	protected FXViewMulticaster sender = new FXViewMulticaster();
	private FXCtlrMgrInterface ctlr = null;

	/**
	 * FXEnquiriesSingleSwapFilterPanel constructor
	 * 
	 * @param highLevelFilter the filter the screen values are written to
	 */
	public FXEnquiriesSingleSwapFilterPanel(FXMainFilter highLevelFilter) {
		this.highLevelFilter = highLevelFilter;
		// Must exist before jbInit runs, because its initData call reads the account names from
		// it.
		initDataModel = new FXInitDataModel();
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	/**
	 * tells us if the appropriate panels data has changed since originally
	 * instantiated
	 * 
	 * @return boolean
	 */
	public boolean isChanged() {
		return bChanged;
	}

	/**
	 * Method invoked to read the filters from the screen and capture it to the highLevelFilter object
	 * The highLevelFilter has been further segregated into it's dependent filter objects
	 */
	public void readFilters() {
		// The bank details are copied, and the account logged, only when that panel reports a
		// change; the swap number is written on every call, empty or not.
		if (bvpBankDetails.isChanged()) {
			bvpBankDetails.readFilters();
			System.out.println("after bank details readfilters:"
					+ highLevelFilter.getstrBankAccount());
		}
		highLevelFilter.setStrSwapNo(vfldSwapNo.getText());
	}

	public synchronized void addActionListener(ActionListener l) {
		alActionListener = AWTEventMulticaster.add(alActionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		alActionListener = AWTEventMulticaster.remove(alActionListener, l);
	}

	protected void fireActionEvent(ActionEvent e) {
		if (alActionListener != null) {
			alActionListener.actionPerformed(e);
		}
	}

	private void jbInit() throws Exception {
		// The title comes from the factory, built from this text, rather than from a label made
		// here.
		bvpFilterTittle = FXEnquiriesFactory.createFilterTittle("Single Swap");
		bvpBankDetails = FXEnquiriesFactory
				.createBankDetailsPanel(highLevelFilter);
		btnHelp.setText("Help");
		btnHelp.setDefaultCapable(false);
		btnHelp.addActionListener(new java.awt.event.ActionListener() {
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
		btnDisplay.setEnabled(false);
		// Swap numbers are at most 8 characters of letters and digits; the pattern also allows an
		// empty field.
		vfldSwapNo.setMaxLength(8);
		vfldSwapNo.setRegExp("[a-zA-Z0-9]*");
		vfldSwapNo.setText("");
		// Forwarded events carry this command, so shared listeners can tell this screen's Display
		// press apart.
		btnDisplay.setActionCommand("SingleSwapDisplayButton");
		lblSwapNo.setText("Original Trade Number");
		this.setLayout(new BorderLayout());
		//add the title
		JPanel pnlTopPanel = new JPanel();
		pnlTopPanel.setLayout(new BoxLayout(pnlTopPanel, BoxLayout.Y_AXIS));
		JPanel pnlTitle = new JPanel();
		pnlTitle.add(bvpFilterTittle);
		pnlTopPanel.add(pnlTitle);
		//add the filter panel 
		JPanel testPanel = new JPanel();
		testPanel.setLayout(new BoxLayout(testPanel, BoxLayout.Y_AXIS));
		JPanel pnlFilter = new JPanel(new FlowLayout(FlowLayout.CENTER));
		grbMain.setLayout(new FlowLayout(FlowLayout.CENTER));
		grbMain.setPreferredSize(new Dimension(520, 270));
		JPanel filterPanel = new JPanel(new XYLayout());
		filterPanel.add(bvpBankDetails, new XYConstraints(-20, 25, -1,
				-1));
		filterPanel.add(lblSwapNo, new XYConstraints(40, 195, -1, -1));
		filterPanel.add(vfldSwapNo, new XYConstraints(190, 193, 120, 20));
		grbMain.add(filterPanel);
		pnlFilter.add(grbMain);
		testPanel.add(pnlFilter);
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
		btnPanel.add(btnDisplay);
		btnPanel.add(btnHelp);
		//adding the panels on this panel
		this.add(pnlTopPanel, BorderLayout.PAGE_START);
		this.add(testPanel, BorderLayout.CENTER);
		this.add(btnPanel, BorderLayout.PAGE_END);
		// Recolours the component tree as assembled above; it runs before initData loads the
		// accounts.
		SbUiUtil.setAllComponentsToWhiteBg(this);
		initData();
		bvpBankDetails.addItemListener(this);
		bvpBankDetails.setAccountSelection();
		vfldSwapNo.addKeyListener(this);
	}
	
	protected void setDisplayButton() {
		// Example: with account ACC1 chosen and swap text S1, Display is enabled; clearing the
		// text or choosing the single-space item disables it.
		if (bAccount == true && vfldSwapNo.getText().length() > 0) {
			btnDisplay.setEnabled(true);
		} else {
			btnDisplay.setEnabled(false);
		}
	}
	
	private void initData() {
		try {
			accountList = initDataModel.getAccountNames();
			bvpBankDetails.loadComboBoxes(accountList);

			// The loaded selection is kept: a selected item that still has text after trimming
			// sets bAccount, while a single space trims to empty and leaves it false. A null
			// selection makes toString throw, and the catch leaves bAccount false. Display is not
			// updated here, so it stays disabled until the first item or key event.
			if (bvpBankDetails.chcAccount.getSelectedItem().toString().trim()
					.length() > 0) {
				bAccount = true;
			}

		} catch (Exception exc) {
			System.out.println(exc.getMessage());
		}
	}

	public void itemStateChanged(ItemEvent ie) {
		// The item must be a String. Only a single space counts as no account, and selection and
		// deselection events are handled the same way.
		if (!((String) ie.getItem()).equals(" ")) {
			bAccount = true;
		} else {
			bAccount = false;
		}
		setDisplayButton();
	}

	
	void btnDisplay_actionPerformed(ActionEvent e) {
		System.out.println("Display button pressed, going for readfilters...");
		// readFilters runs first so that the listeners reached by fireActionEvent read a filled
		// filter.
		readFilters();
		fireActionEvent(e);

	}

	void btnHelp_actionPerformed(ActionEvent e) {
		ForexUtils.getHelp(this, "fits_filter.html");
	}

	
	/**
	 * Lets a caller force Display on or off; the next key release or account change recomputes it
	 * through setDisplayButton.
	 */
	public void setDisplayButtonEnabled(boolean enabled) {
		if (btnDisplay.isEnabled() != enabled) {
			btnDisplay.setEnabled(enabled);
		}
	}
	
	/**
	 * retrieve method is not really used, its for placement on the interface
	 *
	 * @param filterObject
	 */
	public void retrieve(FXQueryFilter filterObject) {
	}

	public void postViewEvent(FXViewEvent event) {
		sender.postViewEvent(event);
	}

	public FXCtlrMgrInterface getController() {
		return ctlr;
	}

	/**
	 * addListener
	 * see interface description
	 *
	 * @param listener FXViewListener
	 */
	public void addListener(FXViewListener listener) {
		sender.addListener(listener);
	}// addListener

	/**
	 * removeListener
	 * see interface description
	 *
	 * @param listener FXViewListener
	 */
	public void removeListener(FXViewListener listener) {
		sender.removeListener(listener);
	}// removeListner

	public void keyPressed(KeyEvent e) {
		// do nothing
	}

	public void keyReleased(KeyEvent e) {
		// Any key release in the swap field marks the panel changed and rechecks Display; bChanged
		// is never cleared here.
		bChanged = true;
		setDisplayButton();
	}

	public void keyTyped(KeyEvent e) {
		// do nothing
	}

}
