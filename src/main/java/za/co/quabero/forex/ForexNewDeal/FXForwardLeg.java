/*
 * Collects a forward deal's value date, deal type (Fully Optional, Partially Optional or Fixed),
 * optional date and auto-delivery choice inside a group box. The controller's init data model
 * supplies spot dates, the one-year forward limit, pair permission, bid/offer mode and per-account
 * auto-delivery flags. refreshPanel copies trade 0 into the controls, validatePanel checks them,
 * and updateController writes them back into trade 0. Each deal-type change re-runs
 * enableOptionDate and setClientAutoDeliv, so the option-date field and the checkbox follow the
 * selected type.
 */
package za.co.quabero.forex.ForexNewDeal;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.util.FXUtil;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * This class implements the group box on the New Deal screen that shows Forward details.
 */
public class FXForwardLeg
		extends SBGroupBox
		implements FXDealInterface {
	private static final long serialVersionUID = 1L;
//attributes

	// controller
	protected FXCtlrInterface ctlr;

	protected String strTransType;

	// controls attributes
	private XYLayout xYLFXForwardLeg = new XYLayout();
	private VerifyDateField txcValueDate = new VerifyDateField();
	private SBLabel lblValueDate = new SBLabel();
	private VerifyDateField txcOptionDate = new VerifyDateField();
	private SBComboBox chcDealType = new SBComboBox();
	private SBLabel lblOptionDate = new SBLabel();
	private SBLabel lblDealType = new SBLabel();
	/**
	 * Stays false until the first refreshPanel. While it is false, enableOptionDate returns
	 * without touching the option date.
	 */
	private boolean boolInstantiated;

	// fields used to check if client is client-auto-deliv authorised
	// --------------------------------------------------------------------------------------------------
	private SBLabel lblAuto = new SBLabel();
	private SBCheckBox chbAuto = new SBCheckBox();
	/**
	 * True only when setClientAutoDeliv found a flag for the account and Fixed is selected.
	 * getClientAutoDeliv returns null while it is false.
	 */
	private boolean autoDelivEnabled = false;
	/**
	 * Account last passed to setClientAutoDeliv, reused when the deal type changes or the controls
	 * are re-enabled.
	 */
	protected String lastSelectedAccNumber = null;
	// --------------------------------------------------------------------------------------------------


// constructors

	public FXForwardLeg() {

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Methods that read trades or the init data model need ctlr, and the no-argument constructor
	 * leaves it null.
	 */
	public FXForwardLeg(String strTransType, FXCtlrInterface ctlr) {
		this.strTransType = strTransType;
		this.ctlr = ctlr;
		boolInstantiated = false;

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

//private methods

	/**
	 * Method to initialize Graphical User Interface
	 */
	private void jbInit() throws Exception {
		this.setLabel("Forward");
		xYLFXForwardLeg.setHeight(110);
		xYLFXForwardLeg.setWidth(335);
		this.setLayout(xYLFXForwardLeg);
		lblValueDate.setText("Value Date");
		// Item order gives indices 0 to 2. Index -1 means no deal type is selected.
		chcDealType.addItem("Fully Optional");
		chcDealType.addItem("Partially Optional");
		chcDealType.addItem("Fixed");
		chcDealType.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				chcDealType_itemStateChanged(event);
			}
		});
		lblOptionDate.setText("Optional Date");
		lblDealType.setText("Deal Type");
		lblAuto.setText("Auto Delivery");
		txcValueDate.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent event) {
				txcValueDate_focusLost(event);
			}
		});
		txcOptionDate.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent event) {
				txcOptionDate_focusLost(event);
			}
		});
		// Labels sit at x 10 and fields at about x 120, in rows 26 pixels apart (0, 26, 52, then
		// 77 to 79 for auto delivery).
		this.add(lblOptionDate, new XYConstraints(10, 52, -1, -1));
		this.add(lblDealType, new XYConstraints(10, 26, -1, -1));
		this.add(lblValueDate, new XYConstraints(10, 0, -1, -1));
		this.add(txcValueDate, new XYConstraints(122, 0, 120, 20));
		this.add(chcDealType, new XYConstraints(122, 26, 165, 20));
		this.add(txcOptionDate, new XYConstraints(122, 52, 120, 20));

		this.add(lblAuto, new XYConstraints(10, 79, -1, -1));
		this.add(chbAuto, new XYConstraints(118, 77, 165, 20));
		
		// Set background
		chcDealType.setBackground(Color.white);
		chbAuto.setBackground(Color.white);
		setAllComponentsToWhiteBg(this);
	}
	
	/**
	 * Walks the component tree depth-first, recursing into every Container before colouring it.
	 * Only JPanel or SBGroupBox instances are painted white, so other components keep their own
	 * background.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
		Component[] components = container.getComponents();

		for (Component component : components) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container) component);
			}
			if (component instanceof JPanel || component instanceof SBGroupBox) {
				component.setBackground(Color.WHITE);
			}
		}
	}

//public methods

	/**
	 * Update Controller
	 */
	public void updateController() {
		// Only trade 0 is written. An empty option-date field sets the optional date to null
		// instead of parsing blank text. The settlement account comes from the init data model,
		// not from any control.
		Trade trade = ctlr.getTrade(0);
		trade.setValueDate(FXUtil.dateFromString(txcValueDate.getText().trim()));
		if (txcOptionDate.getText().trim().length() != 0) {
			trade.setOptionalDate(FXUtil.dateFromString(txcOptionDate.getText().trim()));
		} else {
			trade.setOptionalDate(null);
		}
		trade.setExecTypeModifier(ForexUtils.getForwardExecTypeModifier(chcDealType.getSelectedItem().toString().trim()));
		trade.setSettlementAccount(ForexUtils.getSettlmentAccountForForward(ctlr.getInitDataModel()));
	}

	/**
	 * Retrieve information on view before refreshing it.
	 */
	public void retrievePanel() {
	}

	/**
	 * Validate panel
	 * @return true if valid otherwise false
	 */
	public boolean validatePanel() {
		// Checks stop at the first failure, in this order: general forward checks, then the option
		// date against spot date 7 (only while that field is editable), then the value-date
		// window, then an option date in the past. The last two mirror the focus-lost handlers and
		// show no message here.
		if (!ForexUtils.validateForward(txcValueDate, txcOptionDate, chcDealType, ctlr.getInitDataModel())) {
			return false;
		}
		if (txcOptionDate.isEnabled() && !ForexUtils.isValidOptionDate(txcValueDate.getText(), txcOptionDate.getText(), ctlr.getInitDataModel().getOneSpotDate(7).toString())) {
			txcOptionDate.requestFocus();
			MessageBox.error(this, "Invalid optional date.");
			return false;
		}
		if (ForexUtils.isValidDate(txcValueDate.getText()) && !ForexUtils.isForwardDate(txcValueDate.getText(), ctlr.getInitDataModel().getOneSpotDate(4).toString(), ctlr.getInitDataModel().getFwdOneYearDate())) {

			//don't fire focuslost again	
			return false;
		}
		if (ForexUtils.isValidDate(txcOptionDate.getText()) && ForexUtils.isDateInPast(txcOptionDate.getText(), ctlr.getInitDataModel().getOneSpotDate(7))) {
			//don't fire focuslost again	
			return false;
		}
		return true;
	}

	/**
	 * Panel clear
	 */
	protected void panelClear() {
	}

	/**
	 * Refresh panel
	 */
	public void refreshPanel() {
		Trade trade = ctlr.getTrade(0);
		ForexUtils.setValueDate(trade, txcValueDate);

		// A null exec type modifier means no deal type is stored, so Fixed is selected and the
		// option date is emptied.
		if (trade.getExecTypeModifier() == null) {
			txcOptionDate.setText("");
			chcDealType.setSelectedItem("Fixed");
			enableOptionDate();
		} else {
			chcDealType.setSelectedItem(ForexUtils.getDealType(trade.getExecTypeModifier()));
			if (trade.getOptionalDate() == null) {
				txcOptionDate.setText("");
				enableOptionDate();
			} else {
				// A stored optional date is shown only when the mapped deal type is not Fixed.
				if (!chcDealType.getSelectedItem().toString().equals("Fixed")) {
					txcOptionDate.setText(FXUtil.stringFromDate(trade.getOptionalDate()));
				} else {
					txcOptionDate.setText("");
				}
			}
		}
		// The first refresh disables every control. The enableOptionDate calls above, including
		// those fired by setSelectedItem through the item listener, return early during this pass.
		if (!boolInstantiated) {
			setControlsEnabled(false);
			boolInstantiated = true;
		}
	}

	/**
	 * Fixed clears, disables and greys the option date. Fully Optional fills it with spot date 7
	 * and locks it. Partially Optional clears it and makes it editable. The method leaves the
	 * field unchanged before the first refresh or when nothing is selected.
	 */
	private void enableOptionDate() {
		boolean boolDateEnabled = false;
		if ((!boolInstantiated) || (chcDealType.getSelectedIndex() == -1)) {
			return;
		}
		if (chcDealType.getSelectedItem().equals("Fixed")) {
			boolDateEnabled = false;
		} else {
			boolDateEnabled = true;
		}
		if (!boolDateEnabled) {
			txcOptionDate.setText("");
			txcOptionDate.setEnabled(false);
			txcOptionDate.setBackground(Color.lightGray);
		} else {
			if ( chcDealType.getSelectedItem().equals("Fully Optional") ) {
				txcOptionDate.setText(ctlr.getInitDataModel().getOneSpotDate(7));
				txcOptionDate.setEnabled(false);	// Don't allow the user to change it.
				txcOptionDate.setBackground(Color.lightGray);
			} else {
				txcOptionDate.setText("");
				txcOptionDate.setEnabled(true);
				txcOptionDate.setBackground(Color.white);
			}
		}
	}

	/**
	 * Clears the dates, clearing the option date only while it is editable. The controls are
	 * enabled only when getPairAllow is true.
	 */
	public void enablePanel() {
		if (txcOptionDate.isEnabled()) {
			txcOptionDate.setText("");
		}
		txcValueDate.setText("");
		if (ctlr.getInitDataModel().getPairAllow()) {
			setControlsEnabled(true);
		} else {
			setControlsEnabled(false);
		}
	}

	/**
	 * Method for client panels to enable this panel on demand.
	 */
	public void enableDealType(boolean blnEnable, boolean blnFixedDeal) {
		// Acts only while the value date is enabled. Fixed is forced before the enabled state
		// changes, so enableOptionDate works from the final selection.
		if (txcValueDate.isEnabled()) { //is date enabled
			if (chcDealType.getItemCount() > 0 && (chcDealType.getSelectedIndex() == -1 || blnFixedDeal)) {
				chcDealType.setSelectedItem("Fixed"); //force fixed type
			}

			if (chcDealType.isEnabled() != blnEnable) {
				chcDealType.setEnabled(blnEnable);
			}

			enableOptionDate();
		}
	}

	public void setControlsEnabled(boolean blnEnable) {
		// Each control changes only when its enabled state differs from blnEnable, so repeated
		// calls with the same value don't wipe entered text.
		if (txcValueDate.isEnabled() != blnEnable) {
			if (!blnEnable) {
				txcValueDate.setText("");
			}
			txcValueDate.setEnabled(blnEnable);
			if (blnEnable) {
				txcValueDate.setBackground(Color.white);
			} else {
				txcValueDate.setBackground(Color.lightGray);
			}
		}
		if (chcDealType.isEnabled() != blnEnable) {
			// In bid/offer mode "T", the deal type is pinned to Fixed and disabled whatever
			// blnEnable is, and the option date is left as it is.
			if (ctlr.getInitDataModel().getBidOffer().equals("T")) { //tc
				if (chcDealType.getItemCount() > 0) {
					chcDealType.setSelectedItem("Fixed");
				}
				chcDealType.setEnabled(false);
			} else { //standard
				if (!blnEnable) {
					// Clearing the selection to -1 also makes setClientAutoDeliv treat the deal as
					// not Fixed.
					chcDealType.setSelectedIndex(-1);
				} else if (chcDealType.getItemCount() > 0) {
					chcDealType.setSelectedItem("Fixed");
				}
				chcDealType.setEnabled(blnEnable);
				if (blnEnable) {
					chcDealType.setBackground(Color.white);
					enableOptionDate();
				} else {
					chcDealType.setBackground(Color.lightGray);
					txcOptionDate.setText("");
					txcOptionDate.setEnabled(false);
				}
			}
		}
		// Re-evaluate the auto delivery checkbox when enabling, otherwise disable it
		if (blnEnable) {
			// Re-runs the lookup with the last account, so the checkbox follows the current deal
			// type.
			setClientAutoDeliv(lastSelectedAccNumber);
		} else {
			autoDelivEnabled = false;
			chbAuto.setSelected(false);
			chbAuto.setEnabled(false);
			lblAuto.setEnabled(false);
		}
	}

	public boolean isInstrumentTCForClientBuy() {
		return false;
	}

	void chcDealType_itemStateChanged(ItemEvent event) {
		enableOptionDate();

		// re-evaluate the auto delivery checkbox for the new deal type
		setClientAutoDeliv(lastSelectedAccNumber);
	}

	void txcValueDate_focusLost(FocusEvent event) {
		// Temporary focus loss is ignored. Text that is not a valid date is left for
		// validatePanel. A valid date that is not after spot date 4 or is beyond the one-year
		// forward date sends focus back with a message.
		if (!event.isTemporary()) {
			if (ForexUtils.isValidDate(txcValueDate.getText())) {
				if (!ForexUtils.isForwardDate(txcValueDate.getText(), ctlr.getInitDataModel().getOneSpotDate(4).toString(), ctlr.getInitDataModel().getFwdOneYearDate())) {
					ForexUtils.focusBack(txcValueDate, "Invalid value date, must be after " + ctlr.getInitDataModel().getOneSpotDate(4) + " and before or on " + ctlr.getInitDataModel().getFwdOneYearDate() + " Please call the dealing room for deals exceeding a year.");
				}
			}
		}
	}

	void txcOptionDate_focusLost(FocusEvent event) {
		// Uses the same pattern as the value date, checking the option date against spot date 7.
		if (!event.isTemporary()) {
			if (ForexUtils.isValidDate(txcOptionDate.getText())) {
				if (ForexUtils.isDateInPast(txcOptionDate.getText(), ctlr.getInitDataModel().getOneSpotDate(7))) {
					ForexUtils.focusBack(txcOptionDate, "Invalid optional date.");
				}
			}
		}
	}

	/**
	 * Method for invoking client auto delivery authorisation test.
	 */
	public void setClientAutoDeliv(String actNumber) {
		// Example: with Fixed selected, flag "Y" gives a checked, enabled box, any other flag
		// gives an unchecked, enabled box, and a null flag or empty account gives a disabled box.
		// Any other deal type, or no selection, overrides these to unchecked and disabled.
		boolean autoDeliv = false;
		autoDelivEnabled = false; //default
		
		if ((actNumber != null) && (actNumber.length() > 0)) {
			String autoDelivFlag = ctlr.getInitDataModel().getClientAutoDeliv(actNumber);

			if (autoDelivFlag != null) {
				if (autoDelivFlag.equals("Y")) {
					autoDeliv = true;
					autoDelivEnabled = true;
				} else {
					autoDelivEnabled = true; //enabled, unchecked
				}
			}
		}
		

		// Auto delivery only applies when a fixed deal is selected
		if (chcDealType.getSelectedIndex() == -1 || !chcDealType.getSelectedItem().equals("Fixed")) {
			autoDeliv = false;
			autoDelivEnabled = false;
		}

		chbAuto.setSelected(autoDeliv);
		chbAuto.setEnabled(autoDelivEnabled);
		lblAuto.setEnabled(autoDelivEnabled);
		
		// Preserve values
		this.lastSelectedAccNumber = actNumber;
	}

	public String getClientAutoDeliv() {
		String clielntAutoDelv = null;

		// "Y" or "N" comes from the checkbox only while auto delivery applies. Otherwise the
		// method returns null.
		if (autoDelivEnabled) {
			clielntAutoDelv = chbAuto.isSelected() ? "Y" : "N";
		}

		return clielntAutoDelv;
	}
}
