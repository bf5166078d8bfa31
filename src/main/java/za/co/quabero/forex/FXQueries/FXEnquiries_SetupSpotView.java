/*
 * Builds a dialog where the operator picks up to nine currency pairs for spot rates, each row
 * holding a position label, a display tick box and two currency drop-downs. Construction lays out
 * the screen, builds the rows from a currency list cached in a static field, with XAU appended to
 * it, then loads the operator's saved pairs into the rows their positions name. OK checks each
 * row, collects the complete pairs with their display flag and 1-based position, and saves them
 * for the operator through the rates model. Clear resets the rows and Cancel closes without
 * saving. Rows occupy main panel indices 1 to 9, after the headings at index 0, and every row
 * lookup relies on that.
 */
package za.co.quabero.forex.FXQueries;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBFrame;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.mvc.Controller;
import za.co.quabero.common.mvc.View;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXQueries.exceptions.InvalidCurrencyPairException;
import za.co.quabero.forex.FXQueries.model.FXIndRatesModel;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SbUiUtil;

/**
 * Receives clicks from its own OK, Cancel and Clear buttons; the other mouse callbacks are empty.
 */
public class FXEnquiries_SetupSpotView extends SBDialog implements View,
		MouseListener {

	private static final String SELECT_ONE_CCY_PAIR = "Select at least one currency pair";
	private static final String BOTH_PARTS_CCY_PAIR = "Please select an associated currency";

	private SBPanel pnlMain = new SBPanel();
	private SBPanel pnlHeadings = new SBPanel();
	private SBPanel pnlButtons = new SBPanel();
	private SBButton btnOK = new SBButton("OK");
	private SBButton btnCancel = new SBButton("Cancel");
	private SBButton btnClear = new SBButton("Clear");
	private SBLabel lblPosHeader = new SBLabel("Position");
	private SBLabel lblDispHeader = new SBLabel("Display");
	private SBLabel lblCcy1Header = new SBLabel("Currency 1");
	private SBLabel lblCcy2Header = new SBLabel("Currency 2");
	/**
	 * Passed to each row so the row can check whether a chosen pair is allowed.
	 */
	private FXInitDataModel initmodel = null;
	private FXIndRatesModel indRatesModel = null;
	/**
	 * Static and shared across all instances of this dialog; it is filled on first use and then
	 * handed to every row.
	 */
	private static Vector currencies = null;
	/**
	 * Refilled on every OK press with the pairs that will be saved.
	 */
	private ArrayList currencyPairs = new ArrayList();
	/**
	 * Becomes true only once the save succeeds.
	 */
	private boolean okPressed = false;
	private Log log = LogFactory.getInstance().getLogger(
			FXEnquiries_SetupSpotView.class.getName());

	public FXEnquiries_SetupSpotView(JFrame parent) {
		super(parent, "Spot Currency Selection", true);

		indRatesModel = new FXIndRatesModel();
		initmodel = new FXInitDataModel();
		setSize(350, 325);
		setResizable(false);
		// Builds all widgets and loads the saved settings before the caller displays the dialog.
		jbInit();
	}

	/**
	 * setup widgets on the screen
	 */
	private void jbInit() {
		// Headings go in before the rows so that rows can be inserted at indices 1 to 9, and
		// currencies are loaded before rows are built from them. Saved settings come after the
		// rows exist because they are placed by index.
		setLayouts();
		addHeadings();
		addMainPanels();
		getCurrencyDropDownData();
		addSpotConfigurations();
		addButtons();
		addButtonListeners();
		initialiseDataForOperator();
		// Runs last, once every panel, row and button is in place.
		SbUiUtil.setAllComponentsToWhiteBg(this);
	}

	/**
	 * add the listeners for the buttons
	 */
	private void addButtonListeners() {
		btnCancel.addMouseListener(this);
		btnClear.addMouseListener(this);
		btnOK.addMouseListener(this);
	}

	/**
	 * get the currency dropdown data
	 */
	private void getCurrencyDropDownData() {
		FXInitDataModel model = new FXInitDataModel();

		// Fetched and extended only while the cache is empty, so XAU is appended once per class
		// load rather than once per dialog.
		if (currencies == null) {
			currencies = model.getCurrencyList(1);
			currencies.add("XAU");
		}
	}

	/**
	 * get the setup configuration for the corresponding operator
	 */
	private void initialiseDataForOperator() {
		// Loads the saved spot configuration for the current operator's ID.
		populateScreenWithConfigData(indRatesModel.getSpotRatesConfigFor(SBUser
				.getOperID()));
	}

	/**
	 * pass the configuration data to the screen
	 */
	private void populateScreenWithConfigData(SBData data) {
		ArrayList currencyPairs = new ArrayList();

		// If the first element is DEFAULT, ignoring case, loading stops and every row stays blank
		// with Display ticked.
		if (((String) data.elements().nextElement())
				.equalsIgnoreCase("DEFAULT")) {
			return;
		}
		currencyPairs = indRatesModel.getCurrencyPairListFrom(data);
		FXIndicativeRatesCcyPairVO tmpVO = null;

		// The saved position doubles as the main panel index; for example, position 9 fills the
		// last row at index 9.
		for (int i = 0; i < currencyPairs.size(); ++i) {
			((FXSpotConfiguration) pnlMain.getComponent(((FXIndicativeRatesCcyPairVO) currencyPairs
					.get(i)).getPosition())).setValues(((FXIndicativeRatesCcyPairVO) currencyPairs
					.get(i)));
		}
	}

	/**
	 * set the layouts of the panels
	 */
	private void setLayouts() {
		// The headings plus the nine rows fill all ten grid rows exactly. The button panel's
		// layout is later cast to FlowLayout, so it must already be one.
		pnlMain.setLayout(new GridLayout(10, 1));
		pnlMain.setBorder(new TitledBorder(new EtchedBorder(
				EtchedBorder.LOWERED), "Select"));
		pnlHeadings.setLayout(new GridLayout(1, 4));
		getContentPane().setLayout(new BorderLayout());
		((FlowLayout) pnlButtons.getLayout())
				.setAlignment(FlowLayout.RIGHT);
	}

	/**
	 * add the main panel
	 */
	private void addMainPanels() {
		pnlMain.add(pnlHeadings);
		getContentPane().add(pnlMain, BorderLayout.NORTH);
		getContentPane().add(pnlButtons, BorderLayout.CENTER);
	}

	/**
	 * add the buttons to the panel
	 */
	private void addButtons() {
		pnlButtons.add(btnOK);
		pnlButtons.add(btnCancel);
		pnlButtons.add(btnClear);
	}

	/**
	 * add the spot configurations to the screen
	 */
	private void addSpotConfigurations() {
		// Explicit indices 1 to 9 are valid only because the headings were added first at index 0.
		pnlMain.add(new FXSpotConfiguration("1", currencies, initmodel), 1);
		pnlMain.add(new FXSpotConfiguration("2", currencies, initmodel), 2);
		pnlMain.add(new FXSpotConfiguration("3", currencies, initmodel), 3);
		pnlMain.add(new FXSpotConfiguration("4", currencies, initmodel), 4);
		pnlMain.add(new FXSpotConfiguration("5", currencies, initmodel), 5);
		pnlMain.add(new FXSpotConfiguration("6", currencies, initmodel), 6);
		pnlMain.add(new FXSpotConfiguration("7", currencies, initmodel), 7);
		pnlMain.add(new FXSpotConfiguration("8", currencies, initmodel), 8);
		pnlMain.add(new FXSpotConfiguration("9", currencies, initmodel), 9);
	}

	/**
	 * add the corresponding headings to the table
	 */
	private void addHeadings() {
		pnlHeadings.add(lblPosHeader);
		pnlHeadings.add(lblDispHeader);
		pnlHeadings.add(lblCcy1Header);
		pnlHeadings.add(lblCcy2Header);
		lblPosHeader.setHorizontalAlignment(SwingConstants.CENTER);
		lblDispHeader.setHorizontalAlignment(SwingConstants.CENTER);
		lblCcy1Header.setHorizontalAlignment(SwingConstants.CENTER);
		lblCcy2Header.setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * initial method
	 */
	public static void main(String[] args) {
		// Standalone launch that opens a host frame and shows the dialog over it.
		SBFrame frame = new SBFrame("Spot Currency Selection");
		frame.setSize(450, 300);
		frame.pack();
		frame.setVisible(true);

		new FXEnquiries_SetupSpotView(frame).show();
	}

	public void dataChanged() { /* screen does not support databinding */
	}

	public void setController(Controller newController) { /* no controller required */
	}

	public void setData(SBData data) {
	}

	/**
	 * clear the configurations
	 */
	private void clearClicked() {

		// Starts at 1 so the heading row is never cast as a configuration row.
		for (int i = 1; i <= 9; ++i) {
			((FXSpotConfiguration) pnlMain.getComponent(i)).clear();

		}
	}

	/**
	 * cancel the operation
	 */
	private void cancelClicked() {
		dispose();
	}

	/**
	 * validate the entered configuration
	 */
	private void okClicked() {
		int counter = 0;
		// Emptied before checking so that pairs from an earlier failed attempt are not saved.
		currencyPairs.clear();
		try {
			for (int i = 0; i < 9; ++i) {
				FXSpotConfiguration con = (FXSpotConfiguration) pnlMain
						.getComponent(i + 1);
				// A row with exactly one currency throws, which abandons the whole loop without
				// saving and shows the message from the outer catch.
				if (isValidCurrencyPair(con.getCurrencyOne(), con
						.getCurrencyTwo())) {
					// i + 1 becomes the saved position, matching the index loading uses; for
					// example the first row, i = 0, is saved as position 1.
					currencyPairs.add(new FXIndicativeRatesCcyPairVO(con
							.getCurrencyOne(), con.getCurrencyTwo(), null, con
							.getVisible(), i + 1));
					++counter;
				}
			}
			// test if any pairs have been selected
			try {
				// Saving needs at least one complete pair; otherwise an error is shown and the
				// dialog stays open.
				if (counter > 0) {
					indRatesModel.setSpotCurrencyPairsFor(SBUser.getOperID(),
							this.currencyPairs);
					this.okPressed = true;
					dispose();
				} else {
					MessageBox.error(this, SELECT_ONE_CCY_PAIR);
				}
			} catch (Exception ex) {
				// On a save failure the dialog stays open with okPressed still false, and the
				// exception is logged.
				MessageBox.error(this, "Screen setup could not be saved.");
				log.error(ex);
			}
		} catch (InvalidCurrencyPairException ex) {
			MessageBox.error(this, ex.getMessage());
		}
	}

	/**
	 * validate that the correct currency pair has been selected
	 */
	private boolean isValidCurrencyPair(String pCurrencyOne, String pCurrencyTwo)
			throws InvalidCurrencyPairException {
		// test if both parts of currency pair has been selected
		if ((pCurrencyOne.equals("") == false && pCurrencyTwo.equals("") == false)
				|| (pCurrencyOne.equals("") && pCurrencyTwo.equals(""))) {
			// Reached only when both currencies are chosen or both are empty. For example EUR with
			// USD returns true, two empty strings return false, and EUR with nothing beside it
			// never gets here but throws below.
			if (pCurrencyOne.equals("") && pCurrencyTwo.equals("")) {
				return false;
			}
			return true;
		}
		throw new InvalidCurrencyPairException(BOTH_PARTS_CCY_PAIR);
	}

	public void mouseClicked(MouseEvent e) {
		// Dispatches on which of the three buttons was clicked, compared by reference.
		if (e.getSource() == btnOK) {
			okClicked();
		} else if (e.getSource() == btnClear) {
			clearClicked();
		} else if (e.getSource() == btnCancel) {
			cancelClicked();
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * The caller checks this after the dialog closes to learn whether new pairs were saved.
	 */
	public boolean isOKPressed() {
		return this.okPressed;
	}
}
