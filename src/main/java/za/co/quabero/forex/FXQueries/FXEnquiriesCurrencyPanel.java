/*
 * A Swing panel for picking a currency pair from two combo boxes and a trade direction from three
 * radio buttons, then writing that choice into a shared FXMainFilter. A single item listener
 * relabels the direction buttons with the chosen currency codes and marks the panel as changed.
 * readFilters copies the selections into the filter's ccy1, ccy2 and CcyInd1 to CcyInd3 fields and
 * clears the mark. In both combos, the blank " " entry added by loadComboBoxes means no currency.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JLabel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;

public class FXEnquiriesCurrencyPanel extends SBBevelPanel implements FXEnquiriesInterface {
	XYLayout xYLayout1 = new XYLayout();

	SBGroupBox grbCurrency = new SBGroupBox();
	SBComboBox chcCurrencyList1 = new SBComboBox();
	SBComboBox chcCurrencyList2 = new SBComboBox();
	XYLayout xYLayout2 = new XYLayout();
	/**
	 * Set to true by every item event on either combo or any radio button, and cleared only by
	 * readFilters.
	 */
	protected boolean bChange = false;

	/**
	 * Filter supplied by the parent; readFilters writes into it and never reads it except for
	 * console output.
	 */
	private FXMainFilter highLevelFilter = null;

	/**
	 * Text for the group box border; it must be set before jbInit runs, which is why the second
	 * constructor assigns it first.
	 */
	private String strLabel = "Currency";

	//Radio buttons for combinations section
	JLabel jLabel1 = new JLabel();
	/**
	 * Only the Both Combinations button gets fixed text here; the other two are labelled by the
	 * item listener once both combos have a selection.
	 */
	SBRadioButton rbClientSells = new SBRadioButton();
	SBRadioButton rbClientBuys = new SBRadioButton();
	SBRadioButton rbBothCombinations = new SBRadioButton();
	SBButtonGroup rbgCombinationGroup = new SBButtonGroup();

	/**
	 *
	 *@stereotype Constructor
	 */
	public FXEnquiriesCurrencyPanel(FXMainFilter parentPanelFilter) {
		highLevelFilter = parentPanelFilter;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public FXEnquiriesCurrencyPanel(FXMainFilter parentPanelFilter, String locLabel) {
		highLevelFilter = parentPanelFilter;
		strLabel = locLabel; //strLabel is the label on the GroupBox

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 *@stereotype Internal Constructor
	 *@exception java.lang.Exception
	 */
	private void jbInit() throws Exception {
		xYLayout1.setHeight(166);
		xYLayout1.setWidth(376);
		this.setLayout(xYLayout1);
		grbCurrency.setLayout(xYLayout2);
		grbCurrency.setLabel(strLabel);
		chcCurrencyList2.setActionCommand("chcCurrencyList2");
		chcCurrencyList2.addItemListener(new FXCurrencyItemStateChangedListener());
		chcCurrencyList2.addFocusListener(new FXCurrencyFocusListener());
		// Tabbing out of the first currency moves focus to the second.
		chcCurrencyList1.setNextFocusableComponent(chcCurrencyList2);
		chcCurrencyList1.setActionCommand("chcCurrencyList1");
		chcCurrencyList1.addFocusListener(new FXCurrencyFocusListener());
		chcCurrencyList1.addItemListener(new FXCurrencyItemStateChangedListener());

		//combinations
		rbClientSells.addItemListener(new FXCurrencyItemStateChangedListener());
		rbClientBuys.addItemListener(new FXCurrencyItemStateChangedListener());
		rbBothCombinations.addItemListener(new FXCurrencyItemStateChangedListener());

		jLabel1.setFont(new java.awt.Font("Dialog", 1, 20));
		jLabel1.setText("  /");
		rbBothCombinations.setText("Both Combinations");
		this.add(grbCurrency, new XYConstraints(9, 10, 356, 144));
		grbCurrency.add(chcCurrencyList1, new XYConstraints(5, 1, 54, 20));
		grbCurrency.add(chcCurrencyList2, new XYConstraints(93, 1, 54, 20));
		grbCurrency.add(jLabel1, new XYConstraints(61, 0, 30, 24));
		grbCurrency.add(rbClientSells, new XYConstraints(4, 30, -1, -1));
		grbCurrency.add(rbClientBuys, new XYConstraints(4, 58, -1, -1));
		grbCurrency.add(rbBothCombinations, new XYConstraints(4, 86, -1, -1));

		// Both Combinations is the default direction before the group is formed.
		rbBothCombinations.setSelected(true);
		rbgCombinationGroup.add(rbClientSells);
		rbgCombinationGroup.add(rbClientBuys);
		rbgCombinationGroup.add(rbBothCombinations);

	}

	/**
	 *
	 *@stereotype Operation
	 *@return bChange
	 */
	public boolean isChanged() {
		//TRUE once a combo box or radio button has changed since the last readFilters
		return bChange;
	}

	public void retrieve(FXQueryFilter queryFilter) {
	}

	/**
	 *
	 *@stereotype Operation
	 */
	public void resetCombinationGroup(boolean activeCIBQuery) {
		// For an active CIB query the user's current direction is kept; otherwise the panel goes
		// back to Both Combinations.
		if (!activeCIBQuery) {
			rbgCombinationGroup.setSelected(null, true); //deselect all radio buttons
			rbBothCombinations.setSelected(true); // "select" Both Combinations
		}
	}

	/**
	 * The indicator blocks run in sequence and later ones overwrite earlier ones. With Client
	 * sells chosen, the result is Ind1=N, Ind2=Y, Ind3=N. With Client buys, it is Ind1=Y, Ind2=N,
	 * Ind3=N. With Both, the first two blocks leave N and N, then all three become Y.
	 */
	public void readFilters() {
		//CcyInd3 defaults to N; only Both Combinations sets it to Y
		highLevelFilter.setCcyInd3("N");
		//Set the CurrencyList1 & 2
		if (!chcCurrencyList1.getSelectedItem().equals(" ")) {
			// The blank entry is stored as an empty string, not as " ".
			highLevelFilter.setccy1((String) chcCurrencyList1.getSelectedItem());
		} else {
			highLevelFilter.setccy1("");
		}
		if (!chcCurrencyList2.getSelectedItem().equals(" ")) {
			highLevelFilter.setccy2((String) chcCurrencyList2.getSelectedItem());
		} else {
			highLevelFilter.setccy2("");
		}

		//// Setting of Combination flags: ////
		if (rbClientSells.isSelected()) {
			highLevelFilter.setCcyInd2("Y");
			highLevelFilter.setCcyInd1("N");
			System.out.println(highLevelFilter.getCcyInd2());
			System.out.println(highLevelFilter.getCcyInd1());
		} else {
			highLevelFilter.setCcyInd2("N");
			System.out.println(highLevelFilter.getCcyInd2());
		}
		if (rbClientBuys.isSelected()) {
			highLevelFilter.setCcyInd1("Y");
			highLevelFilter.setCcyInd2("N");
			System.out.println(highLevelFilter.getCcyInd1());
			System.out.println(highLevelFilter.getCcyInd2());
		} else {
			highLevelFilter.setCcyInd1("N");
			System.out.println(highLevelFilter.getCcyInd1());
		}
		if (rbBothCombinations.isSelected()) {
			highLevelFilter.setCcyInd1("Y");
			highLevelFilter.setCcyInd2("Y");
			highLevelFilter.setCcyInd3("Y");
			System.out.println(highLevelFilter.getCcyInd3());
		}
		// When no currency is chosen, all three indicators become N whatever direction is
		// selected.
		if (chcCurrencyList1.getSelectedItem().equals(" ") && chcCurrencyList2.getSelectedItem().equals(" ")) {
			highLevelFilter.setCcyInd1("N");
			highLevelFilter.setCcyInd2("N");
			highLevelFilter.setCcyInd3("N");
			System.out.println(highLevelFilter.getCcyInd3());
		}
		// Cleared here, so isChanged reports only edits made after the filters were last read.
		bChange = false;
	}

	/**
	 * The " " entry is added first in each combo. Both readFilters and the listener treat it as no
	 * currency.
	 */
	public void loadComboBoxes(Vector vecCcy) {
		chcCurrencyList1.addItem(" ");
		chcCurrencyList1.addItem(vecCcy);
		chcCurrencyList2.addItem(" ");
		chcCurrencyList2.addItem(vecCcy);
	}

	//Inner class: FXCurrencyFocusListener

	class FXCurrencyFocusListener implements FocusListener {

		/**
		 * Both focus handlers are empty, so registering this listener has no effect on behaviour.
		 */
		FXCurrencyFocusListener() {
		}

		/**
		 *
		 *@stereotype Operation
		 *@param event
		 */
		public void focusLost(FocusEvent event) {
		}

		/**
		 *
		 *@stereotype Operation
		 *@param event
		 */
		public void focusGained(FocusEvent event) {
		}
	}

	/**
	 * Rebuilds the direction labels from whichever currencies are set, using the trimmed combo
	 * text; an empty result counts as no currency.
	 */
	class  FXCurrencyItemStateChangedListener implements ItemListener {

		FXCurrencyItemStateChangedListener() {
		}

		/**
		 *
		 *@stereotype Internal Operation
		 *@param event
		 */
		public void itemStateChanged(ItemEvent event) {

			//Set associated radio buttons accordingly with name of respective currency(s):
			if ( (chcCurrencyList1.getSelectedIndex() != -1) && (chcCurrencyList2.getSelectedIndex() != -1)) {
				// Relabelling happens only when both combos have a selected index; otherwise just
				// bChange is set.
				if (event.getSource().equals(chcCurrencyList1)) {

					if (chcCurrencyList1.getSelectedItem().toString().trim().length() != 0) {

						if (chcCurrencyList2.getSelectedItem().toString().trim().length() == 0) {
							// Example: with USD in the first combo and the second blank, the
							// labels read "Client sells USD" and "Client buys USD".
							String strClientSells = setStrClientSells(chcCurrencyList1.getSelectedItem().toString().trim());
							String strClientBuys = setStrClientBuys(chcCurrencyList1.getSelectedItem().toString().trim());
							rbClientSells.setText(strClientSells);
							rbClientBuys.setText(strClientBuys);
						} else {
							// Example: USD and ZAR give "Client sells USD and buys ZAR" and
							// "Client buys USD and sells ZAR".
							String strClientSells = setStrClientSells(chcCurrencyList1.getSelectedItem().toString().trim(),
									chcCurrencyList2.getSelectedItem().toString().trim());
							String strClientBuys = setStrClientBuys(chcCurrencyList1.getSelectedItem().toString().trim(),
									chcCurrencyList2.getSelectedItem().toString().trim());
							rbClientSells.setText(strClientSells);
							rbClientBuys.setText(strClientBuys);
						}

					} else {
						if (chcCurrencyList2.getSelectedItem().toString().trim().length() == 0) {
							// The helpers trim " " to nothing, so the labels become "Client sells
							// " and "Client buys ".
							String strClientSells = setStrClientSells(" ");
							String strClientBuys = setStrClientBuys(" ");
							rbClientSells.setText(strClientSells);
							rbClientBuys.setText(strClientBuys);
						} else {
							String strClientSells = setStrClientSells(chcCurrencyList2.getSelectedItem().toString().trim());
							String strClientBuys = setStrClientBuys(chcCurrencyList2.getSelectedItem().toString().trim());
							// When only the second currency is set, the texts are swapped. For
							// ZAR, the sell button reads "Client buys ZAR" and the buy button
							// reads "Client sells ZAR", because selling the first currency means
							// buying the second.
							rbClientSells.setText(strClientBuys);
							rbClientBuys.setText(strClientSells);
						}
					}
				} else if (event.getSource().equals(chcCurrencyList2)) {
					//chcCurrencyList2
					if (chcCurrencyList2.getSelectedItem().toString().trim().length() != 0) {
						if (chcCurrencyList1.getSelectedItem().toString().trim().length() == 0) {
							String strClientSells = setStrClientSells(chcCurrencyList2.getSelectedItem().toString().trim());
							String strClientBuys = setStrClientBuys(chcCurrencyList2.getSelectedItem().toString().trim());
							// This mirrors the swapped labelling used when the first combo holds
							// the blank and the second holds a currency.
							rbClientSells.setText(strClientBuys);
							rbClientBuys.setText(strClientSells);
						} else{
							String strClientSells = setStrClientSells(chcCurrencyList1.getSelectedItem().toString().trim(),
									chcCurrencyList2.getSelectedItem().toString().trim());
							String strClientBuys = setStrClientBuys(chcCurrencyList1.getSelectedItem().toString().trim(),
									chcCurrencyList2.getSelectedItem().toString().trim());
							rbClientSells.setText(strClientSells);
							rbClientBuys.setText(strClientBuys);
						}
					} else {
						if (chcCurrencyList1.getSelectedItem().toString().trim().length() == 0) {
							String strClientSells = setStrClientSells(" ");
							String strClientBuys = setStrClientBuys(" ");
							// Both texts come from a blank input, so this swap still gives each
							// button a bare "Client buys " or "Client sells " prefix.
							rbClientSells.setText(strClientBuys);
							rbClientBuys.setText(strClientSells);
						} else {
							// Once the second currency is cleared, the labels fall back to naming
							// the first currency alone, without a swap.
							String strClientSells = setStrClientSells(chcCurrencyList1.getSelectedItem().toString().trim());
							String strClientBuys = setStrClientBuys(chcCurrencyList1.getSelectedItem().toString().trim());
							rbClientSells.setText(strClientSells);
							rbClientBuys.setText(strClientBuys);
						}
					}

				}
			}

			// This also runs when the guard fails and for radio button events.
			bChange = true;

		}

		String setStrClientSells(String ccyX) {
			// The input is trimmed, so padded combo entries do not leave extra spaces in the
			// label.
			return "Client sells " + ccyX.trim();
		}

		/**
		 * The first argument is the currency sold and the second the currency bought.
		 */
		String setStrClientSells(String ccyX, String ccyY) {
			return "Client sells " + ccyX.trim() + " and buys " + ccyY.trim();
		}

		String setStrClientBuys(String ccyX) {
			return "Client buys " + ccyX.trim();
		}

		/**
		 * This is the mirror of the two-currency sell text: the first argument is bought and the
		 * second sold.
		 */
		String setStrClientBuys(String ccyX, String ccyY) {
			return "Client buys " + ccyX.trim() + " and sells " + ccyY.trim();
		}

	}
}
