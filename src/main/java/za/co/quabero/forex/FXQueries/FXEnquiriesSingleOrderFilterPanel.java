/*
 * Builds the single-order filter screen: a bank-details sub-panel for the account, an order-number
 * field, and Display and Help buttons, all feeding a shared FXMainFilter. The constructor lays the
 * screen out once and loads the account names. After that, account item events and order-number
 * key releases each recompute whether Display is enabled, which needs a non-blank account and a
 * non-empty order number. Pressing Display first copies the screen values into the filter through
 * readFilters, then hands the same button event to every registered ActionListener, so listeners
 * read an up-to-date filter. View events go out separately through the FXViewMulticaster.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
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
import za.co.quabero.validation.control.VerifyTextField;

public class FXEnquiriesSingleOrderFilterPanel extends SBPanel
		implements FXEnquiriesInterface, FXViewNotifier, KeyListener, ItemListener {
	protected FXMainFilter lowLevelFilter = null;
	// keeps track of changes for enabling or disabling the Display button
	protected boolean bChanged = false;

	/**
	 * encapsulate the bank details panel
	 */
	private FXEnquiriesBankDetailsPanel bvpBankDetails;
	/**
	 * Head of the listener chain built by AWTEventMulticaster; null until a listener is added, and
	 * null again once all are removed.
	 */
	private ActionListener alActionListener = null;

	/**
	 * True while the account selector shows a non-blank item; together with the order-number text
	 * it decides whether Display is enabled.
	 */
	protected boolean bAccount = false;
	XYLayout xYLayout1 = new XYLayout();
	SBGroupBox grbMain = new SBGroupBox();
	XYLayout xYLayout2 = new XYLayout();
	SBButton btnHelp = new SBButton();
	SBButton btnDisplay = new SBButton();
	SBLabel lblDealNo = new SBLabel();
	VerifyTextField vfldOrderNo = new VerifyTextField();
	SBLabel lblTittle = new SBLabel();
	private Vector accountList = null;
	private String strBtnDisplayText = "Display";
	private String strLblTitleText = "Foreign Exchange - Single Order Filter Screen";
	private FXCtlrMgrInterface ctlr = null;
	private FXInitDataModel initDataModel = null;
	/**
	 * Fans FXViewEvents out to the FXViewListeners added through addListener.
	 */
	protected FXViewMulticaster sender = new FXViewMulticaster();

	/**
	 * FXEnquiriesSingleOrderFilterPanel constructor
	 *
	 * @param lowLevelFilter the filter the screen values are written to
	 */
	public FXEnquiriesSingleOrderFilterPanel(FXMainFilter lowLevelFilter) {

		this.lowLevelFilter = lowLevelFilter;
		// Must exist before jbInit runs, because initData, called from jbInit, reads the account
		// names from it.
		initDataModel = new FXInitDataModel();
		try {
			// Any exception while building is printed and swallowed, so the panel can come up
			// partly built.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * isChanged
	 * tells us if the appropriate panels data has changed since originally
	 * instantiated
	 *
	 * @return boolean
	 */
	public boolean isChanged() {
		return bChanged;
	}

	/**
	 * Method invoked to read the filters from the screen and capture it to the lowLevelFilter object
	 * The lowLevelFilter has been further segregated into it's dependent filter objects
	 */
	@Override
	public void readFilters() {
		// The bank-details values are copied only when that panel reports a change; otherwise the
		// filter keeps whatever it already holds for them.
		if (bvpBankDetails.isChanged()) {
			bvpBankDetails.readFilters();
		}
		// The order number is written on every call, even when empty, although Display is only
		// enabled when there is a value.
		lowLevelFilter.setStrOrderNo(vfldOrderNo.getText());

	}

	/**
	 * retrieve method is not really used, its for placement on the interface
	 *
	 * @param filterObject
	 */
	@Override
	public void retrieve(FXQueryFilter filterObject) {
	}
	
	public synchronized void addActionListener(ActionListener l) {
		alActionListener = AWTEventMulticaster.add(alActionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		alActionListener = AWTEventMulticaster.remove(alActionListener, l);
	}

	protected void fireActionEvent(ActionEvent e) {
		if (alActionListener != null) {
			// The multicaster calls each registered listener in turn with the same event, which
			// carries the Display button's action command.
			alActionListener.actionPerformed(e);
		}
	}

	private void jbInit() throws Exception {
		// Built from the same filter object, so its readFilters writes into the filter this panel
		// fills.
		bvpBankDetails = FXEnquiriesFactory.createBankDetailsPanel(lowLevelFilter);
		grbMain.setLayout(xYLayout2);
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
		// Order numbers are limited to 8 characters of letters and digits; the pattern's star also
		// admits the empty string.
		vfldOrderNo.setMaxLength(8);
		vfldOrderNo.setRegExp("[a-zA-Z0-9]*");
		vfldOrderNo.setText("");
		// Listeners reached through fireActionEvent receive this button's own event, so they can
		// tell the source by this command.
		btnDisplay.setActionCommand("SingleOrderDisplayButton");
		lblDealNo.setText("Order No");
		lblTittle.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
		lblTittle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTittle.setHorizontalTextPosition(SwingConstants.CENTER);
		lblTittle.setText(strLblTitleText);
		this.setLayout(new BorderLayout());
		//add the title
		JPanel pnlTopPanel = new JPanel();
		pnlTopPanel.setLayout(new BoxLayout(pnlTopPanel, BoxLayout.Y_AXIS));
		JPanel pnlTitle = new JPanel();
		pnlTitle.add(lblTittle);
		pnlTopPanel.add(pnlTitle);
		//add the filter panel 
		JPanel testPanel = new JPanel();
		testPanel.setLayout(new BoxLayout(testPanel, BoxLayout.Y_AXIS));
		JPanel pnlFilter = new JPanel();
		pnlFilter.setLayout(new FlowLayout(FlowLayout.CENTER));
		// Replaces the XYLayout set on grbMain earlier in this method; from here on the group box
		// is laid out by this FlowLayout.
		grbMain.setLayout(new FlowLayout(FlowLayout.CENTER));
		grbMain.setPreferredSize(new Dimension(520, 270));
		JPanel filterPanel = new JPanel(new XYLayout());
		// A width and height of -1 make XYLayout use the component's preferred size.
		filterPanel.add(bvpBankDetails, new XYConstraints(-20, 25, -1, -1));
		filterPanel.add(lblDealNo, new XYConstraints(30, 195, -1, -1));
		filterPanel.add(vfldOrderNo, new XYConstraints(110, 193, 120, 20));
		grbMain.add(filterPanel);
		pnlFilter.add(grbMain);
		testPanel.add(pnlFilter);

        this.add(pnlTopPanel, BorderLayout.PAGE_START);
        this.add(testPanel, BorderLayout.CENTER);
        
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		btnPanel.add(btnDisplay);
		btnPanel.add(btnHelp);
		this.add(btnPanel, BorderLayout.PAGE_END);
		initData();

		// The item listener is added only after initData has loaded the account list and cleared
		// its selection.
		bvpBankDetails.addItemListener(this);
		bvpBankDetails.setAccountSelection();

		vfldOrderNo.addKeyListener(this);

		// Called last so that the recursive recolouring reaches every panel added above.
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Walks the tree depth first, recursing into each child that is itself a Container before
	 * testing it. Only panels, group boxes, radio buttons and check boxes are set to white, so
	 * labels, buttons and text fields keep their colours.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof Container) {
                setAllComponentsToWhiteBg((Container) child);
            }
            if (child instanceof JPanel || child instanceof SBGroupBox || child instanceof SBRadioButton || child instanceof SBCheckBox) {
                child.setBackground(Color.WHITE);
            }
        }
    }


	protected void setDisplayButton() {
		// Example: with account X chosen and order text AB12, Display is enabled; deleting the
		// text to length 0, or choosing the blank single-space item, disables it again.
		if (bAccount == true && vfldOrderNo.getText().length() > 0) {
			btnDisplay.setEnabled(true);
		} else {
			btnDisplay.setEnabled(false);
		}
	}

	private void initData() {
		try {
			accountList = initDataModel.getAccountNames();
			bvpBankDetails.loadComboBoxes(accountList);
			// Index -1 leaves no account selected, so bAccount stays false and Display stays
			// disabled until the user picks one.
			bvpBankDetails.chcAccount.setSelectedIndex(-1);
		} catch (Exception exc) {
			// A failure loading accounts is printed and reported; the panel still builds, but with
			// an empty or partial account list.
			System.out.println(exc.getMessage());
			FXQueriesUtils.showMessage("The account names could not be loaded.");
		}
	}

	public void itemStateChanged(ItemEvent ie) {
		// The item must be a String, or the cast throws. A single space means no account; any
		// other value, including an empty string, counts as chosen. Selection and deselection
		// events are treated alike, because only the item text is checked.
		if (!((String) ie.getItem()).equals(" ")) {
			bAccount = true;
		} else {
			bAccount = false;
		}
		setDisplayButton();
	}

	/**
	 * closeDown
	 * called to hide this panel
	 */
	public synchronized void closeDown() {
		this.setVisible(false);
	}

	/**
	 * see interface description
	 *
	 */
	public void reset() {
		// Only hides the panel; the order number, the account choice and bChanged keep their
		// values.
		closeDown();
		return;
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

	public void postViewEvent(FXViewEvent event) {
		sender.postViewEvent(event);
	}

	public FXCtlrMgrInterface getController() {
		return ctlr;
	}

	public SBPanel getView() {
		return this;
	}


	void btnDisplay_actionPerformed(ActionEvent e) {
		// readFilters runs before the listeners are told, so they see a filter that already holds
		// this screen's values.
		readFilters();
		fireActionEvent(e);

	}

	void btnHelp_actionPerformed(ActionEvent e) {
		ForexUtils.getHelp(this, "fits_filter.html");
	}

	/**
	 * Lets a caller force Display on or off, calling setEnabled only when the state differs. The
	 * next key release or account change recomputes the state through setDisplayButton and can
	 * undo this.
	 */
	public void setDisplayButtonEnabled(boolean enabled) {
		if (btnDisplay.isEnabled() != enabled) {
			btnDisplay.setEnabled(enabled);
		}
	}

	public void keyPressed(KeyEvent e) {
		// do nothing
	}

	// enables/disables the Display button as the order number is edited
	public void keyReleased(KeyEvent e) {
		// Any key released in the order field, including arrow or shift keys, marks the panel
		// changed; nothing here sets it back to false.
		bChanged = true;
		setDisplayButton();
	}

	public void keyTyped(KeyEvent e) {
		// do nothing
	}

}
