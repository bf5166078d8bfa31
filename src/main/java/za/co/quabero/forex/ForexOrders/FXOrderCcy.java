/*
 * Collects the currency side of a forex order: a currency pair, the currency the amount is in, the
 * amount, and whether the client buys or sells. Choosing both currencies runs onItemChanged, which
 * checks the pair with FXInitDataModel, shows or hides the invalid-pair panel, and then enables
 * and refills the amount-currency combo. Choosing the amount currency enables the buy and sell
 * radios and sets the amount field's decimal places. validatePanel checks the inputs in order, and
 * populateData then copies them into a MainOrder.
 */
package za.co.quabero.forex.ForexOrders;

import com.borland.jbcl.control.TransparentImage;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.enterprise.framework.backend.forex.MainOrder;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.control.VerifyCurrencyField;

public class FXOrderCcy extends SBGroupBox {
	private static final long serialVersionUID = 1L;
	/**
	 * Order type given to the one-argument constructor. It decides whether amount key releases are
	 * forwarded (LINKED types) and whether a zero amount is accepted (CALL).
	 */
	protected String strOrderType;
	protected MainOrder mainOrder;
	/**
	 * Holds the two currencies of the chosen pair at index 0 and 1, and is rebuilt by
	 * chcCcyAmt_populate each time an allowed pair is chosen.
	 */
	protected Vector currAmount = new Vector(); 
	/**
	 * Listener chain built by addKeyListener and fired only from chcCcyAmt_throwEvent.
	 */
	private KeyListener keyListener=null;

	private XYLayout xYLayout1 = new XYLayout();
	private XYLayout xYLayout2 = new XYLayout();
	private XYLayout xYLayout3 = new XYLayout();
	private SBLabel lblCcyPair = new SBLabel();
	private SBComboBox chcCcy1 = new SBComboBox();
	private SBComboBox chcCcy2 = new SBComboBox();
	private SBComboBox chcCcyAmt = new SBComboBox();
	private SBLabel lblSlash = new SBLabel();
	private SBLabel lblAmount = new SBLabel();
	private SBRadioButton btnSellRadio = new SBRadioButton();
	private SBRadioButton btnBuyRadio = new SBRadioButton();
	private SBGroupBox grbBuySell = new SBGroupBox();
	private SBButtonGroup chgButtonGroup = new SBButtonGroup();
	/**
	 * "Invalid Currency Pair" panel with an icon; it starts hidden and validateCcyPair shows it
	 * when the pair is not allowed.
	 */
	private SBPanel bvpInvalidCurr = new SBPanel();
	private TransparentImage timInvalidCurr = new TransparentImage();
	private SBLabel lblInvalid = new SBLabel();
	private SBLabel lblCurrency = new SBLabel();
	private FXInitDataModel fxInitDataModel = new FXInitDataModel();
	private VerifyCurrencyField txfCurrencyAmount = new VerifyCurrencyField();
	private SBGroupBox sBOrderCcyGroupBox = new SBGroupBox();
	
	public FXOrderCcy() {
		try {			
			jbInit();	
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * jbInit runs first, resetting every selection, and only then does retrievePanel load the
	 * currency lists. An exception from either step is printed and swallowed, so the box can be
	 * left partly built.
	 */
	public FXOrderCcy(String strOrderType) {
		try {
			this.strOrderType = strOrderType;
			jbInit();			
			retrievePanel();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		
		lblCcyPair.setText("Currency Pair");
		this.setLayout(xYLayout1);
		lblSlash.setFont(new java.awt.Font("Helvetica", 0, 24));
		lblSlash.setText("/");
		lblAmount.setText("Amount");
		sBOrderCcyGroupBox.setLabel("Currency");
		this.setLabel("Currency");

		grbBuySell.setLayout(xYLayout2);

		xYLayout1.setHeight(210);
		xYLayout1.setWidth(367);
		
		this.add(lblCcyPair, new XYConstraints(10, 0, -1, -1));
		
		this.add(chcCcy1, new XYConstraints(10, 21, 54, 20));
		
		this.add(grbBuySell, new XYConstraints(89,88, 182, 71));
		
		grbBuySell.add(btnSellRadio, new XYConstraints(47, 5, -1, -1));
		grbBuySell.add(btnBuyRadio, new XYConstraints(47, 28, -1, -1));
		
		this.add(chcCcyAmt, new XYConstraints(89, 53, 54, 20));
		this.add(lblAmount, new XYConstraints(20, 53, -1, -1));
		this.add(txfCurrencyAmount, new XYConstraints(169, 53, 100, 20));
		this.add(chcCcy2, new XYConstraints(89, 21, 54, 20));
		this.add(bvpInvalidCurr, new XYConstraints(194, 0, 110, 50));
		
		txfCurrencyAmount.setAllowComma(true);
		chgButtonGroup.add(btnSellRadio);
		chgButtonGroup.add(btnBuyRadio);

		// These run before the item listeners below are attached, so resetting the selections here
		// does not reach onItemChanged.
		clearPanel();
		enableItems(false);

		chcCcy1.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent event) {
				chcCcy1_itemStateChanged(event);
			}
		});

		chcCcy2.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent event) {
				chcCcy2_itemStateChanged(event);
			}
		});
		chcCcyAmt.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent event) {
				chcCcyAmt_itemStateChanged();
			}
		});

		// Each key release in the amount field goes to chcCcyAmt_throwEvent, which passes it on to
		// outside listeners for linked order types.
		txfCurrencyAmount.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent arg0) {}

			public void keyReleased(KeyEvent e) {
				chcCcyAmt_throwEvent(e);
			}

			public void keyTyped(KeyEvent arg0) {}
			
		});			

		//Image
		bvpInvalidCurr.setLayout(xYLayout3);
		xYLayout3.setHeight(50);
		xYLayout3.setWidth(130);
		bvpInvalidCurr.setLayout(xYLayout3);
		timInvalidCurr.setImageName("");
		bvpInvalidCurr.setVisible(false);
		lblInvalid.setText("Invalid ");
				
		lblCurrency.setText("Currency Pair");
		timInvalidCurr.setDrawEdge(false);
		// The icon path is the session base URL, then "pictures", the host file separator and the
		// file name. An IOException from setImage is only logged, and the panel shows no icon.
		URL url = new URL(Session.getBaseURL() + "pictures" + Session.getHostFileSeparator() + "crossBuy.gif");
		Image img = java.awt.Toolkit.getDefaultToolkit().getImage(url);
		try {
			timInvalidCurr.setImage(img);
		} catch (IOException e) {
			System.out.println("Couldn't find image file");
		}
		bvpInvalidCurr.add(lblInvalid, new XYConstraints(32, 3, 53, 17));
		bvpInvalidCurr.add(lblCurrency, new XYConstraints(32, 23, 86, 16));
		bvpInvalidCurr.add(timInvalidCurr, new XYConstraints(4, 5, 20, 20));
		this.add(lblSlash, new XYConstraints(72, 14, 13, -1));
		
		setAllComponentsToWhiteBg(this);
		btnSellRadio.setBackground(Color.white);
		btnBuyRadio.setBackground(Color.white);
	}
    /**
     * Walks the component tree depth first, recursing into each Container child. Only panels,
     * group boxes, radio buttons, check boxes and combo boxes are set to white, so labels keep
     * their own background.
     */
    private void setAllComponentsToWhiteBg(Container cont) {
        Component comps[] = cont.getComponents();
        for (Component c : comps) {
            if (c instanceof Container) {
                this.setAllComponentsToWhiteBg((Container) c);
            }
            if (c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton || c instanceof SBCheckBox || c instanceof SBComboBox) {
                c.setBackground(Color.WHITE);
            }
        }
    }
	
	/**
	 * Fetches the non-legacy currency list from FXInitDataModel once for each side, adds it to
	 * each combo, then clears both selections so no pair is chosen until the user picks one.
	 */
	public void retrievePanel() {
		Vector currency1 = new Vector();
		Vector currency2 = new Vector();
		currency1 = fxInitDataModel.getNonLegacyCurrencies();
		currency2 = fxInitDataModel.getNonLegacyCurrencies();
		chcCcy1.addItem(currency1);
		chcCcy2.addItem(currency2);
		chcCcy1.setSelectedIndex(-1);
		chcCcy2.setSelectedIndex(-1);

	}

	protected void chcCcy1_itemStateChanged(ItemEvent event) {
		onItemChanged(true);
	}

	protected void chcCcy2_itemStateChanged(ItemEvent event) {
		onItemChanged(true);
	}

	/**
	 * There are three outcomes. If either side is empty, the amount inputs are disabled and left
	 * as they are. If the pair is not allowed, they are disabled and reset to no currency and "0".
	 * If the pair is allowed, they are enabled and the amount-currency list is rebuilt from the
	 * pair.
	 */
	void onItemChanged(boolean focus) {

		if (chcCcy1.getSelectedIndex() == -1 || chcCcy2.getSelectedIndex() == -1) {
			chcCcyAmt.setEnabled(false);
			txfCurrencyAmount.setEnabled(false);
			return;
		} else if(!validateCcyPair()) {
			chcCcyAmt.setEnabled(false);
			txfCurrencyAmount.setEnabled(false);
			chcCcyAmt.setSelectedIndex(-1);
			txfCurrencyAmount.setText("0");			
		} else {
			chcCcyAmt.setEnabled(true);
			txfCurrencyAmount.setEnabled(true);
			chcCcyAmt_populate();
		}
	}

	/**
	 * The amount-currency choices become exactly the two chosen currencies, for example USD and
	 * ZAR for USD/ZAR. None is selected, so the user must pick which side the amount is in.
	 */
	void chcCcyAmt_populate() {

		chcCcyAmt.removeAllItems();
		currAmount.clear();
		currAmount.add(0, chcCcy1.getSelectedItem());
		currAmount.add(1, chcCcy2.getSelectedItem());
		chcCcyAmt.addItem(currAmount);
		chcCcyAmt.setSelectedIndex(-1);
	}

	/**
	 * The radios are enabled only when all three combos have a selection. The maximum length is 11
	 * plus the currency's decimals, so 2 decimals allows 13 characters. The amount resets to "0"
	 * only when the decimal count changes, so switching between currencies with the same decimals
	 * keeps the typed amount.
	 */
	protected void chcCcyAmt_itemStateChanged() {
		if((chcCcy1.getSelectedIndex() != -1) &&
				(chcCcy2.getSelectedIndex() != -1) &&
				(chcCcyAmt.getSelectedIndex() != -1)){
			btnSellRadio.setEnabled(true);
			btnBuyRadio.setEnabled(true);
			int noDec= 0;
			noDec = fxInitDataModel.getNoDecimals(chcCcyAmt.getSelectedItem().toString());
			txfCurrencyAmount.setMaxLength(11+noDec);
			if(txfCurrencyAmount.getDecimalPoints()!=noDec) {
				txfCurrencyAmount.setDecimalPoints(noDec);
				txfCurrencyAmount.setText("0");
			}
			btnSellRadio.setText("Client sells " + chcCcyAmt.getSelectedItem());
			btnBuyRadio.setText("Client buys " + chcCcyAmt.getSelectedItem());
		}else{
			btnSellRadio.setEnabled(false);
			btnBuyRadio.setEnabled(false);
		}
		 			
	}
	/**
	 * Each call chains another listener onto the private keyListener field instead of registering
	 * it with the box itself. Those listeners hear only the amount-field key releases that
	 * chcCcyAmt_throwEvent forwards.
	 */
	public synchronized void addKeyListener(KeyListener l) {
	   keyListener= AWTEventMulticaster.add(keyListener, l);
	}

	/**
	 * Forwards only for LINKED, LINKED STOP LOSS and LINKED PROFIT TAKE; any other order type
	 * drops the event.
	 */
	public void chcCcyAmt_throwEvent(KeyEvent event) {
		if (strOrderType.equals("LINKED") || strOrderType.equals("LINKED STOP LOSS") || strOrderType.equals("LINKED PROFIT TAKE")) {
		keyListener.keyReleased(event);
		}
	}
	public VerifyCurrencyField getCurrencyAmount() {
		return txfCurrencyAmount;
	}


	/**
	 * Checks in order and stops at the first failure, setting focus and showing an error box. The
	 * checks are: both currencies chosen, an amount currency chosen, a nonzero amount (skipped for
	 * CALL), and a buy or sell choice.
	 */
	public boolean validatePanel() {
		if (chcCcy1.getSelectedIndex() != -1 && chcCcy2.getSelectedIndex() != -1) {
			if (chcCcyAmt.getSelectedIndex() == -1) {
				chcCcyAmt.requestFocus();
				MessageBox.error( this, "Please select currency");
				return false;
			} 
			if (!strOrderType.equals("CALL")) {
				if (ForexUtils.getAmount(txfCurrencyAmount) == 0) {
					txfCurrencyAmount.requestFocus();
					MessageBox.error( this, "Please, re-enter amount.");
					return false;
				}
			}
			if (!btnSellRadio.isSelected() && !btnBuyRadio.isSelected()) {
				btnSellRadio.requestFocus();
				MessageBox.error( this,  "Please select Deal Choice.");
				return false;
			} 
		} else {
			chcCcy1.requestFocus();
			MessageBox.error( this,  "Invalid Currency pair. Please, re-enter.");
			return false;
		}
		return true;
	}

	/**
	 * Acts only when the visibility actually changes. It lays out both this box and the panel
	 * again, and repaints only when hiding so the area the panel covered is redrawn.
	 */
	protected void setImageVisible(boolean visible){
		
		if(bvpInvalidCurr.isVisible() != visible) {
			bvpInvalidCurr.setVisible(visible);
			this.doLayout();
			bvpInvalidCurr.doLayout();
			
			if(!visible) {
				this.repaint();	
			}
		}
	}

	/**
	 * Both combos must have a selection when this runs, as onItemChanged ensures before calling
	 * it.
	 */
	private boolean validateCcyPair() {

		if (fxInitDataModel.isPairAllow(chcCcy1.getSelectedItem().toString(), chcCcy2.getSelectedItem().toString())){
			setImageVisible(false);
		}else{
			setImageVisible(true);
			return false;
		}
		return true;			
	} 

	/**
	 * Expects validatePanel to have passed, so every combo has a selection. The buy/sell indicator
	 * is left unset if neither radio is chosen, and the amount-currency selection becomes the
	 * primary currency.
	 */
	public void populateData(MainOrder orders) {

		orders.setOrderSeq("0");
		if (btnSellRadio.isSelected()) {
			orders.setBuySellI("S");
		}else if (btnBuyRadio.isSelected()) {
			orders.setBuySellI("B");
		}

		orders.setCcyCode1(chcCcy1.getSelectedItem().toString());
		orders.setCcyCode2(chcCcy2.getSelectedItem().toString());
		orders.setPrimaryCcy(chcCcyAmt.getSelectedItem().toString());
		orders.setAmount(txfCurrencyAmount.getText().trim());
	}

	/**
	 * Returns the box to its starting state: nothing selected, amount "0", amount inputs and
	 * radios disabled with generic labels, and the button group cleared.
	 */
	public void clearPanel() {

		chcCcy1.setSelectedIndex(-1);
		chcCcy2.setSelectedIndex(-1);
		chcCcyAmt.setSelectedIndex(-1);
		txfCurrencyAmount.setText("0");

		chcCcyAmt.setEnabled(false);
		txfCurrencyAmount.setEnabled(false);

		btnBuyRadio.setSelected(false);
		btnSellRadio.setSelected(false);

		//gets enabled once both currencies and the amount currency are selected
		btnSellRadio.setEnabled(false);
		btnBuyRadio.setEnabled(false);
		btnSellRadio.setText("Client Sells");
		btnBuyRadio.setText("Client Buys");
		chgButtonGroup.setSelected(null, true);
	}
	/**
	 * The two currency combos are not touched here and stay usable.
	 */
	public void enableItems(boolean enable){
		chcCcyAmt.setEnabled(enable);
		txfCurrencyAmount.setEnabled(enable);
		btnSellRadio.setEnabled(enable);
		btnBuyRadio.setEnabled(enable);
	}
}
