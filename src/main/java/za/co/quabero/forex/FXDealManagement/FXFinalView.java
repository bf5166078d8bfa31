/*
 * Swing panel that shows the result of a foreign-exchange deal or deal action as a header row and
 * up to four rows of trade number, type, rate and amount, with OK and Print buttons. updateView
 * gets the current transaction from the controller and picks a branch by its type. That branch
 * fills the shared FXFinalData with a header and up to four sections: final rate, short leg, long
 * leg and conversion leg. dispalyFinalData then places the non-empty sections on rows 1 to 4 and
 * hides the rest. Forward simple deals and swaps rebuild the group box as a six-column grid, spot
 * deals rebuild the four-column grid jbInit starts with, and the other branches keep the grid as
 * it stands. OK hides the panel and passes the button's event to listeners added through
 * addActionListener, while Print hands the transaction and the same FXFinalData to a print form.
 */
package za.co.quabero.forex.FXDealManagement;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.forex.ForexCommonGUI.FXFinalData;
import za.co.quabero.forex.ForexNewDeal.FXCtlrInterface;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.ForexPrintForms.FXNewDealPrintForm;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.trade.DebitCreditType;
import za.co.quabero.forex.components.trade.DerivedSwapTransaction;
import za.co.quabero.forex.components.trade.EarlyDelivery;
import za.co.quabero.forex.components.trade.ExecType;
import za.co.quabero.forex.components.trade.Extension;
import za.co.quabero.forex.components.trade.NormalDelivery;
import za.co.quabero.forex.components.trade.SimpleTransaction;
import za.co.quabero.forex.components.trade.Surrender;
import za.co.quabero.forex.components.trade.SwapTransaction;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.Transaction;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.FXUtil;

public class FXFinalView extends SBPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Chain of listeners built with AWTEventMulticaster; it is null while none is registered,
	 * which fireActionEvent checks.
	 */
	private ActionListener actionListener = null;

	/**
	 * Layout of the panel itself; setUpNewDealSize lowers its height from 199 to 139.
	 */
	XYLayout xylThis = new XYLayout();

	/**
	 * Holds the header labels and the four rows of text fields; buildSpotView and
	 * buildSwapAndForwardView clear and refill it.
	 */
	SBGroupBox grbDetails = new SBGroupBox();

	XYLayout xYLayout2 = new XYLayout();

	SBLabel lblTradeNo = new SBLabel();

	SBLabel lblTradeType = new SBLabel();

	SBLabel lblTradeRate = new SBLabel();

	/**
	 * The digit after a field name is its row in displayRow, 1 to 4. The TradePoints and AllInRate
	 * fields are added to the group box only by buildSwapAndForwardView, for the six-column grid.
	 */
	SBTextField txfTradePoints1 = new SBTextField();

	SBTextField txfAllInRate1 = new SBTextField();

	SBTextField txfTradePoints2 = new SBTextField();

	SBTextField txfAllInRate2 = new SBTextField();

	SBTextField txfTradeNo1 = new SBTextField();

	SBTextField txfTradeNo2 = new SBTextField();

	SBTextField txfTradeType1 = new SBTextField();

	SBTextField txfTradeType2 = new SBTextField();

	SBTextField txfRate1 = new SBTextField();

	SBTextField txfRate2 = new SBTextField();

	/**
	 * Filled by the set...Details methods and read by dispalyFinalData, the print form and
	 * getFinalDetails; it is reset at the start of each updateView.
	 */
	private FXFinalData finalDetails;

	SBButton btnOK = new SBButton();

	SBButton btnPrint = new SBButton();

	/**
	 * Source of the transaction and of its trades, indexed from 0. It is set after jbInit runs, so
	 * jbInit must not use it.
	 */
	private FXCtlrInterface ctlr = null;

	SBTextField txfAmount1 = new SBTextField();

	SBTextField txfAmount2 = new SBTextField();

	SBLabel lblAmount = new SBLabel();

	/**
	 * Header labels for the points and total columns. Only the six-column grid adds them, and only
	 * displayRow's six-column branch gives them text.
	 */
	SBLabel lblTradePoints = new SBLabel();

	SBLabel lblTotalRate = new SBLabel();

	SBTextField txfAmount3 = new SBTextField();

	SBTextField txfTradeType3 = new SBTextField();

	SBTextField txfRate3 = new SBTextField();

	SBTextField txfTradeNo3 = new SBTextField();

	SBTextField txfTradePoints3 = new SBTextField();

	SBTextField txfAllInRate3 = new SBTextField();

	SBTextField txfAmount4 = new SBTextField();

	SBTextField txfTradeType4 = new SBTextField();

	SBTextField txfRate4 = new SBTextField();

	SBTextField txfTradeNo4 = new SBTextField();

	SBTextField txfTradePoints4 = new SBTextField();

	SBTextField txfAllInRate4 = new SBTextField();

	/**
	 * Kept so setUpNewDealSize can move the buttons and shorten the group box after jbInit has
	 * placed them.
	 */
	XYConstraints xyConstOK;
	XYConstraints xyConstPrint;
	XYConstraints xyConstGbDetails;

	/**
	 * Builds the components first. An exception from jbInit is printed and the constructor still
	 * completes, setting the controller and an empty FXFinalData afterwards.
	 */
	public FXFinalView(FXCtlrInterface FXCtlrIinterface) {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		ctlr = FXCtlrIinterface;
		finalDetails = new FXFinalData();
	}

	/**
	 * Makes the text fields read-only with a light grey background and a lowered bevel, places the
	 * group box and the buttons, and starts with the four-column grid.
	 */
	private void jbInit() throws Exception {
		xylThis.setWidth(764);
		xylThis.setHeight(199);
		this.setLayout(xylThis);
		grbDetails.setLayout(xYLayout2);
		xYLayout2.setHeight(190);
		xYLayout2.setWidth(744);
		txfTradeNo1.setBackground(Color.lightGray);
		txfTradeNo1.setBorder(BorderFactory.createLoweredBevelBorder());
		txfTradeType1.setBackground(Color.lightGray);
		txfTradeType1.setBorder(BorderFactory.createLoweredBevelBorder());
		txfRate1.setBackground(Color.lightGray);
		txfRate1.setBorder(BorderFactory.createLoweredBevelBorder());
		txfTradePoints1.setBackground(Color.lightGray);
		txfTradePoints1.setBorder(BorderFactory.createLoweredBevelBorder());
		txfTradePoints1.setEditable(false);
		txfAllInRate1.setBackground(Color.lightGray);
		txfAllInRate1.setBorder(BorderFactory.createLoweredBevelBorder());
		txfAllInRate1.setEditable(false);
		txfRate2.setBackground(Color.lightGray);
		txfRate2.setBorder(BorderFactory.createLoweredBevelBorder());
		txfTradeType2.setBackground(Color.lightGray);
		txfTradeType2.setBorder(BorderFactory.createLoweredBevelBorder());
		txfTradeNo2.setBackground(Color.lightGray);
		txfTradeNo2.setBorder(BorderFactory.createLoweredBevelBorder());
		txfTradePoints2.setBackground(Color.lightGray);
		txfTradePoints2.setBorder(BorderFactory.createLoweredBevelBorder());
		txfTradePoints2.setEditable(false);
		txfAllInRate2.setBackground(Color.lightGray);
		txfAllInRate2.setBorder(BorderFactory.createLoweredBevelBorder());
		txfAllInRate2.setEditable(false);
		grbDetails.setLabel("Deal Details");
		txfAmount1.setEditable(false);
		txfAmount1.setBorder(BorderFactory.createLoweredBevelBorder());
		txfAmount1.setBackground(Color.lightGray);
		txfAmount2.setEditable(false);
		txfAmount2.setBorder(BorderFactory.createLoweredBevelBorder());
		txfAmount2.setBackground(Color.lightGray);
		lblAmount.setText("Amount");
		txfAmount3.setBackground(Color.lightGray);
		txfAmount3.setBorder(BorderFactory.createLoweredBevelBorder());
		txfAmount3.setEditable(false);
		txfTradeType3.setEditable(false);
		txfTradeType3.setBorder(BorderFactory.createLoweredBevelBorder());
		txfTradeType3.setBackground(Color.lightGray);
		txfRate3.setEditable(false);
		txfRate3.setBorder(BorderFactory.createLoweredBevelBorder());
		txfRate3.setBackground(Color.lightGray);
		txfTradeNo3.setEditable(false);
		txfTradeNo3.setBorder(BorderFactory.createLoweredBevelBorder());
		txfTradeNo3.setBackground(Color.lightGray);
		txfTradePoints3.setBackground(Color.lightGray);
		txfTradePoints3.setBorder(BorderFactory.createLoweredBevelBorder());
		txfTradePoints3.setEditable(false);
		txfAllInRate3.setBackground(Color.lightGray);
		txfAllInRate3.setBorder(BorderFactory.createLoweredBevelBorder());
		txfAllInRate3.setEditable(false);
		txfAmount4.setBackground(Color.lightGray);
		txfAmount4.setBorder(BorderFactory.createLoweredBevelBorder());
		txfAmount4.setEditable(false);
		txfTradeType4.setEditable(false);
		txfTradeType4.setBorder(BorderFactory.createLoweredBevelBorder());
		txfTradeType4.setBackground(Color.lightGray);
		txfRate4.setEditable(false);
		txfRate4.setBorder(BorderFactory.createLoweredBevelBorder());
		txfRate4.setBackground(Color.lightGray);
		txfTradeNo4.setEditable(false);
		txfTradeNo4.setBorder(BorderFactory.createLoweredBevelBorder());
		txfTradeNo4.setBackground(Color.lightGray);
		txfTradePoints4.setBackground(Color.lightGray);
		txfTradePoints4.setBorder(BorderFactory.createLoweredBevelBorder());
		txfTradePoints4.setEditable(false);
		txfAllInRate4.setBackground(Color.lightGray);
		txfAllInRate4.setBorder(BorderFactory.createLoweredBevelBorder());
		txfAllInRate4.setEditable(false);


		// The group box spans x 10 to 754 and y 0 to 160; the buttons sit 8 pixels below it.
		xyConstGbDetails = new XYConstraints(10, 0, 744, 160);
		this.add(grbDetails, xyConstGbDetails);

		btnOK.setText("OK");
		btnOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed(e);
			}
		});
		btnPrint.setText("Print");
		btnPrint.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnPrint_actionPerformed(e);
			}
		});
		lblTradeNo.setText("New Trade Number ");
		lblTradeType.setText("Trade Type ");
		lblTradeRate.setText("Rate ");
		txfTradeNo1.setEditable(false);
		txfTradeNo2.setEditable(false);
		txfTradeType1.setEditable(false);
		txfTradeType2.setEditable(false);
		txfRate1.setEditable(false);
		txfRate2.setEditable(false);
		// btnOK_actionPerformed passes the button's own event on to listeners, so that event
		// carries this command.
		btnOK.setActionCommand("finalViewOKButton");
		btnPrint.setActionCommand("finalViewPrintButton");
		// The panel starts in the four-column layout; updateView may switch it later.
		buildSpotView();

		// OK ends at x 754, level with the group box's right edge. Print at x 564 ends at 654,
		// which leaves a 10-pixel gap.
		xyConstOK = new XYConstraints(664, 168, 90, 20);
		this.add(btnOK, xyConstOK);

		xyConstPrint = new XYConstraints(564, 168, 90, 20);
		this.add(btnPrint, xyConstPrint);

		// Runs last so that it reaches the group box added above.
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Makes a trip to the provided container, checking all objects and setting
	 * their background colours to WHITE if they are JPanel's or SBGroupBox's
	 * 
	 * @param container
	 */
	private void setAllComponentsToWhiteBg(Container container) {
		// Recurses into each child Container before colouring the child. Only the children are
		// recoloured; the container passed in keeps its own background.
		for (Component component : container.getComponents()) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container) component);
			}
			if (component instanceof JPanel || component instanceof SBGroupBox) {
				component.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * Rebuilds the display from the controller's current transaction, which must not be null.
	 */
	public void updateView() {

		Transaction transaction = ctlr.getTransaction();

		// Clearing first leaves every section that a branch does not fill empty, so
		// dispalyFinalData hides its row.
		finalDetails.reset();
		if (transaction.getDealerIntervention() == null)
			grbDetails.setLabel("Deal Details");
		else
			grbDetails.setLabel(" Deal Rated By "
					+ ctlr.getTransaction().getDealerIntervention()
							.getDealerName());

		// Order matters: the specific kinds are tested before SwapTransaction and
		// SimpleTransaction, so an object that is also one of those two still gets its own branch.
		// Only the swap and simple branches shrink the panel.
		if (transaction instanceof Surrender) {
			setSurrenderDetails();
			dispalyFinalData();
		} else if (transaction instanceof Extension) {
			setExtensionDetails();
			dispalyFinalData();
		} else if (transaction instanceof NormalDelivery) {
			setNormalDeliveryDetails();
			dispalyFinalData();
		} else if (transaction instanceof EarlyDelivery) {
			setEarlyDeliveryDetails();
			dispalyFinalData();
		} else if (transaction instanceof SwapTransaction) {
			setUpNewDealSize();
			setSwapDetails();
			dispalyFinalData();
		} else if (transaction instanceof SimpleTransaction) {
			setUpNewDealSize();
			setSpotFwdDetails();
			dispalyFinalData();
		} else {
			// Any other type is only logged. dispalyFinalData is not called, so the rows keep
			// their earlier text.
			System.out.println("*******Wrong Transaction******* ");
		}
	}

	/**
	 * Shortens the panel to 139 and the group box to 100, and moves both buttons up to y 108,
	 * still 8 below the box (100 + 8). It does this by editing the constraint objects jbInit added
	 * them with and then laying out again.
	 */
	private void setUpNewDealSize() {
		xylThis.setHeight(139);
		this.setLayout(xylThis);

		xyConstGbDetails.setHeight(100);
		xyConstOK.setY(108);
		xyConstPrint.setY(108);
		doLayout();
	}

	/**
	 * Fills only the short leg, from trade 0. The seven label arguments and the seven value
	 * arguments line up position for position, so each header sits above its value.
	 */
	private void setSpotFwdDetails() {

		Trade trade1;

		trade1 = ctlr.getTrade(0);

		finalDetails.setLabel("Trade Number", "Trade Type", "Rate", "Amount",
				"Trade Date", "Points", "Spot Rate");
		// Only forward trades switch to the six-column layout and the forward label set. A spot
		// trade is given the four-column layout of jbInit again.
		if (trade1.getExecType().equals(ExecType.FORWARD)) {
			buildSwapAndForwardView();
			finalDetails.setLabel("Trade Number", "Trade Type", "All in Rate",
					"Amount", "Trade Date", "Fwd Points", "Rate");
		} else {
			buildSpotView();
		}

		// Trade 0 is the deal itself, so the controller must hold at least one trade.
		finalDetails.setShortLeg(trade1.getTradeNumber(), ForexUtils
				.getExecTypeAsString(trade1.getExecType()), trade1
				.getExchangeRate().getRateString(), trade1.getBalance(), trade1
				.getTradeDate(), trade1.getExchangeRate().getPointsString(),
				trade1.getExchangeRate().getBaseRateString());
	}

	/**
	 * Trade 0 becomes the short leg and trade 1 the long leg, so the controller must hold two
	 * trades. These calls pass six values, without the trade date that the simple-deal row
	 * carries.
	 */
	private void setSwapDetails() {

		Trade trade1;
		Trade trade2;

		trade1 = ctlr.getTrade(0);

		buildSwapAndForwardView();
		finalDetails.setLabel("Trade Number", "Trade Type", "Total", "Amount",
				"Points", "Rate");
		finalDetails.setShortLeg(trade1.getTradeNumber(), ForexUtils
				.getExecTypeAsString(trade1.getExecType()), trade1
				.getExchangeRate().getRateString(), trade1.getBalance(), trade1
				.getExchangeRate().getPointsString(), trade1.getExchangeRate()
				.getBaseRateString());

		trade2 = ctlr.getTrade(1);

		finalDetails.setLongLeg(trade2.getTradeNumber(), ForexUtils
				.getExecTypeAsString(trade2.getExecType()), trade2
				.getExchangeRate().getRateString(), trade2.getBalance(), trade2
				.getExchangeRate().getPointsString(), trade2.getExchangeRate()
				.getBaseRateString());
	}

	/**
	 * Six columns 120 wide at x 10, 130, 250, 370, 490 and 610, ending at 730, with value rows at
	 * y 20, 45, 70 and 95, 25 apart. removeAll runs first so that no component stays where the
	 * other layout put it.
	 */
	private void buildSwapAndForwardView() {
		grbDetails.removeAll();
		grbDetails.add(lblTradeNo, new XYConstraints(10, 0, -1, -1));
		grbDetails.add(lblTradeType, new XYConstraints(130, 0, -1, -1));
		grbDetails.add(lblTradeRate, new XYConstraints(250, 0, -1, -1));
		grbDetails.add(lblTradePoints, new XYConstraints(370, 0, -1, -1));
		grbDetails.add(lblTotalRate, new XYConstraints(490, 0, -1, -1));
		grbDetails.add(lblAmount, new XYConstraints(610, 0, -1, -1));

		grbDetails.add(txfTradeNo1, new XYConstraints(10, 20, 120, 20));
		grbDetails.add(txfTradeNo2, new XYConstraints(10, 45, 120, 20));
		grbDetails.add(txfTradeType1, new XYConstraints(130, 20, 120, 20));
		grbDetails.add(txfTradeType2, new XYConstraints(130, 45, 120, 20));
		grbDetails.add(txfRate1, new XYConstraints(250, 20, 120, 20));

		grbDetails.add(txfRate2, new XYConstraints(250, 45, 120, 20));
		grbDetails.add(txfTradePoints1, new XYConstraints(370, 20, 120, 20));
		grbDetails.add(txfTradePoints2, new XYConstraints(370, 45, 120, 20));
		grbDetails.add(txfAllInRate1, new XYConstraints(490, 20, 120, 20));
		grbDetails.add(txfAllInRate2, new XYConstraints(490, 45, 120, 20));
		grbDetails.add(txfAmount1, new XYConstraints(610, 20, 120, 20));
		grbDetails.add(txfAmount2, new XYConstraints(610, 45, 120, 20));

		grbDetails.add(txfAmount3, new XYConstraints(610, 70, 120, 20));
		grbDetails.add(txfTradeType3, new XYConstraints(130, 70, 120, 20));
		grbDetails.add(txfRate3, new XYConstraints(250, 70, 120, 20));
		grbDetails.add(txfTradeNo3, new XYConstraints(10, 70, 120, 20));
		grbDetails.add(txfAmount4, new XYConstraints(610, 95, 120, 20));
		grbDetails.add(txfTradeType4, new XYConstraints(130, 95, 120, 20));
		grbDetails.add(txfRate4, new XYConstraints(250, 95, 120, 20));
		grbDetails.add(txfTradeNo4, new XYConstraints(10, 95, 120, 20));

		grbDetails.add(txfTradePoints3, new XYConstraints(370, 70, 120, 20));
		grbDetails.add(txfTradePoints4, new XYConstraints(370, 95, 120, 20));
		grbDetails.add(txfAllInRate3, new XYConstraints(490, 70, 120, 20));
		grbDetails.add(txfAllInRate4, new XYConstraints(490, 95, 120, 20));
	}

	/**
	 * Four columns 150 wide at x 65, 215, 365 and 515, with the same row heights as the six-column
	 * grid. The points and all-in fields and their header labels are not added, and removeAll
	 * takes them out if the six-column grid was showing.
	 */
	private void buildSpotView() {
		grbDetails.removeAll();
		grbDetails.add(lblTradeNo, new XYConstraints(65, 0, -1, -1));
		grbDetails.add(lblTradeType, new XYConstraints(215, 0, -1, -1));
		grbDetails.add(lblTradeRate, new XYConstraints(365, 0, -1, -1));
		grbDetails.add(lblAmount, new XYConstraints(515, 0, -1, -1));

		grbDetails.add(txfTradeNo1, new XYConstraints(65, 20, 150, 20));
		grbDetails.add(txfTradeNo2, new XYConstraints(65, 45, 150, 20));
		grbDetails.add(txfTradeType1, new XYConstraints(215, 20, 150, 20));
		grbDetails.add(txfTradeType2, new XYConstraints(215, 45, 150, 20));
		grbDetails.add(txfRate1, new XYConstraints(365, 20, 150, 20));
		grbDetails.add(txfRate2, new XYConstraints(365, 45, 150, 20));
		grbDetails.add(txfAmount1, new XYConstraints(515, 20, 150, 20));
		grbDetails.add(txfAmount2, new XYConstraints(515, 45, 150, 20));
		grbDetails.add(txfAmount3, new XYConstraints(515, 70, 150, 20));
		grbDetails.add(txfTradeType3, new XYConstraints(215, 70, 150, 20));
		grbDetails.add(txfRate3, new XYConstraints(365, 70, 150, 20));
		grbDetails.add(txfTradeNo3, new XYConstraints(65, 70, 150, 20));
		grbDetails.add(txfAmount4, new XYConstraints(515, 95, 150, 20));
		grbDetails.add(txfTradeType4, new XYConstraints(215, 95, 150, 20));
		grbDetails.add(txfRate4, new XYConstraints(365, 95, 150, 20));
		grbDetails.add(txfTradeNo4, new XYConstraints(65, 95, 150, 20));
	}

	/**
	 * Fills the short leg from trade 0, typed "Surrender", and puts a cash-flow line in the
	 * conversion leg. The last value here is the rate string, not the base rate used for simple
	 * deals and swaps.
	 */
	private void setSurrenderDetails() {
		Trade trade1;
		Trade trade2;

		trade1 = ctlr.getTrade(0); // Short leg

		finalDetails.setLabel("New Trade Number", "Trade Type", "Total",
				"Amount", "Points", "Rate");
		finalDetails.setShortLeg(trade1.getTradeNumber(), "Surrender", trade1
				.getExchangeRate().getRateString(), trade1.getBalance(), trade1
				.getExchangeRate().getPointsString(), trade1.getExchangeRate()
				.getRateString());

		Money newAmount;
		String rate = new String(" ");
		// With a conversion, the amount is trade 1's equivalent and the rate is trade 1's rate.
		// Without one, the amount is the surrender's profit or loss and the rate is blank.
		if ((((Surrender) ctlr.getTransaction()).isConversionRequired())) {
			trade2 = ctlr.getTrade(1);
			newAmount = new Money(trade2.getEquivalent());
			rate = trade2.getExchangeRate().getRateString();
		} else { // No conversion Trade
			try {
				newAmount = new Money(((Surrender) ctlr.getTransaction())
						.getProfitLossAmount());
				rate = " ";
			} catch (Exception e) {
				e.printStackTrace();
				// If the profit or loss cannot be read, the conversion leg stays empty and only
				// the short leg is shown.
				return;
			}
		}
		System.out.println("Amount = " + newAmount.getValue());

		// A debit is shown as negative: a profit or loss of 250.00 flagged DEBIT becomes -250.00,
		// while a credit keeps its sign.
		if (((Surrender) ctlr.getTransaction()).getProfitLossIndicator()
				.equals(DebitCreditType.DEBIT)) {
			newAmount.setValue(-1.0 * newAmount.getValue());
		}
		finalDetails.setConversionLeg(" ", "CashFlow", rate, newAmount);
	}

	/**
	 * Trade 0 fills the short leg only when it is a forward, trade 1 always fills the long leg,
	 * and a cash-flow conversion leg follows. The type column shows each trade's value date
	 * instead of its kind.
	 */
	private void setExtensionDetails() {

		Trade trade1;
		Trade trade2;

		trade1 = ctlr.getTrade(0); // Short leg
		Extension extension = (Extension) ctlr.getTransaction();

		finalDetails.setLabel("New Trade Number", "Trade Type/Date", "Total",
				"Amount", "Points", "Rate");
		// A spot trade 0 leaves the short leg empty, so dispalyFinalData puts the long leg on row
		// 1 and the cash flow on row 2.
		if (trade1.getExecType().equals(ExecType.FORWARD)) {

			finalDetails.setShortLeg(trade1.getTradeNumber(), FXUtil
					.stringFromDate(trade1.getValueDate()), trade1
					.getExchangeRate().getRateString(),
					trade1.getBalance(), trade1.getExchangeRate()
							.getPointsString(), trade1.getExchangeRate()
							.getRateString());
		}

		trade2 = ctlr.getTrade(1);

		finalDetails.setLongLeg(trade2.getTradeNumber(), FXUtil
				.stringFromDate(trade2.getValueDate()), trade2
				.getExchangeRate().getRateString(), trade2.getBalance(), trade2
				.getExchangeRate().getPointsString(), trade2.getExchangeRate()
				.getRateString());

		Money newAmount;
		String rate = new String(" ");

		// A conversion makes trade 2, a third trade, required. Without one, the rate stays the
		// blank set above.
		if ((extension.isConversionRequired())) {
			trade2 = ctlr.getTrade(2);
			newAmount = new Money(trade2.getEquivalent());
			rate = trade2.getExchangeRate().getRateString();
		} else { // No conversion Trade
			try {
				newAmount = new Money(extension.getCashFlowAmount());
			} catch (Exception e) {
				e.printStackTrace();
				// If the cash-flow amount cannot be read, the conversion leg stays empty.
				return;
			}
		}
		// The same sign rule as a surrender applies: a DEBIT cash flow is negated.
		if (extension.getCashFlowIndicator().equals(DebitCreditType.DEBIT)) {
			newAmount.setValue(-1.0 * newAmount.getValue());
		}
		finalDetails.setConversionLeg(" ", "Cash flow ", rate, newAmount);

	}

	/**
	 * Fills the short and long legs from trades 0 and 1, a delivery line as the final rate, and
	 * either a spot conversion leg from trade 2 or a cash-flow line. With all four sections set,
	 * dispalyFinalData shows final rate, conversion, short leg and long leg on rows 1 to 4.
	 */
	private void setEarlyDeliveryDetails() {

		EarlyDelivery earlyDelivery = (EarlyDelivery) ctlr.getTransaction();
		Trade trade1 = ctlr.getTrade(0);
		Trade trade2 = ctlr.getTrade(1);

		finalDetails.setLabel("Delivery Number", "Trade Type/Date", "Total",
				"Amount", "Trade Date", "Points", "Rate");
		finalDetails.setShortLeg(trade1.getTradeNumber(), FXUtil
				.stringFromDate(trade1.getValueDate()), trade1
				.getExchangeRate().getRateString(), trade1.getBalance(), trade1
				.getTradeDate(), trade1.getExchangeRate().getPointsString(),
				trade1.getExchangeRate().getRateString());

		finalDetails.setLongLeg(trade2.getTradeNumber(), FXUtil
				.stringFromDate(trade2.getValueDate()), trade2
				.getExchangeRate().getRateString(), trade2.getBalance(), trade2
				.getTradeDate(), trade2.getExchangeRate().getPointsString(),
				trade2.getExchangeRate().getRateString());

		String rateType = "Delivery";
		// The legacy-currency check uses trade 0's currency mnemonic trimmed of spaces; a match
		// labels the row "Delivery (EUR)".
		if (ctlr.getInitDataModel().isLegacyCurrency(
				trade1.getBalance().getCurrency().getMnemonic().trim())) {

			rateType = rateType + " (EUR)";
		}

		// Double.toString gives the shortest exact form, such as 14.25 as "14.25", and switches to
		// exponent form below 0.001, such as 0.0001 as "1.0E-4".
		finalDetails.setFinalRate(earlyDelivery.getDeliveryNumber(), rateType,
				Double.toString(earlyDelivery.getFinalRate()), earlyDelivery
						.getFinalAmount(), earlyDelivery.getTrade()
						.getTradeDate());

		if (earlyDelivery.isConversionRequired()) {
			Trade nextTrade = ctlr.getTrade(2);

			finalDetails.setConversionLeg(earlyDelivery.getDeliveryNumber(),
					"Spot USD/ZAR", nextTrade.getExchangeRate().getRateString(),
					nextTrade.getBalance(),
					earlyDelivery.getTrade().getTradeDate());
		}

		Money newAmount = null;
		// If the cash-flow amount fails to convert, newAmount stays null and no cash-flow line is
		// shown.
		try {
			newAmount = new Money(earlyDelivery.getCashFlowAmount());
			if (earlyDelivery.getCashFlowIndicator().equals(
					DebitCreditType.DEBIT)) {
				newAmount.setValue(-1.0 * newAmount.getValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The cash-flow line takes the conversion leg's place only when there is no conversion leg
		// (a transaction with one holds no cash-flow amount).
		if (!earlyDelivery.isConversionRequired() && newAmount != null)
			finalDetails.setConversionLeg(" ", "Cash flow ", "", newAmount);
	}

	/**
	 * Shows a delivery line as the final rate and, when a conversion is required, a spot line from
	 * trade 2. No short or long leg is set, so at most rows 1 and 2 are shown.
	 */
	private void setNormalDeliveryDetails() {

		Trade trade = ctlr.getTrade(0);
		NormalDelivery normalDelivery = (NormalDelivery) ctlr.getTransaction();

		finalDetails.setLabel("Delivery Number", "Trade Type/Date", "Rate",
				"Equivalent", "Trade Date", "Forward Points", "Spot Rate");

		// Trade 0's currency is read only to decide the "(EUR)" label.
		boolean isLegacyCurrency = ctlr.getInitDataModel()
				.isLegacyCurrency(
						trade.getBalance().getCurrency().getMnemonic().trim());

		String rateType = "Delivery";
		if (isLegacyCurrency) {
			rateType = rateType + " (EUR)";
		}

		finalDetails.setFinalRate(normalDelivery.getDeliveryNumber(), rateType,
				Double.toString(normalDelivery.getFinalRate()), normalDelivery
						.getFinalAmount(), normalDelivery.getTrade()
						.getTradeDate());

		if (normalDelivery.isConversionRequired()) {
			// Reads the third trade; trade 1 is not used by this method.
			Trade nextTrade = ctlr.getTrade(2);

			finalDetails.setConversionLeg(normalDelivery.getDeliveryNumber(),
					"Spot USD/ZAR", nextTrade.getExchangeRate()
							.getRateString(), nextTrade.getBalance(),
					normalDelivery.getTrade().getTradeDate());
		}
	}

	/**
	 * Synchronized so that a concurrent add and remove cannot lose a listener from the chain.
	 * Adding to a null chain returns the listener itself.
	 */
	public synchronized void addActionListener(ActionListener listener) {
		this.actionListener = AWTEventMulticaster.add(actionListener, listener);
	}

	/**
	 * Removing the last listener leaves the chain null.
	 */
	public synchronized void removeActionListener(ActionListener listener) {
		this.actionListener = AWTEventMulticaster
				.remove(actionListener, listener);
	}

	/**
	 * Calls every listener in the chain with the same event.
	 */
	protected void fireActionEvent(ActionEvent eventObj) {
		if (actionListener != null) {
			actionListener.actionPerformed(eventObj);
		}
	}

	public void closeDown() {
		this.setVisible(false);
	}

	/**
	 * Only hides the panel; the displayed data stays until the next updateView.
	 */
	public void reset() {
		closeDown();
	}

	public void start() {
		this.setVisible(true);
	}

	/**
	 * Acts only while the panel is visible. It hides the panel before firing, so listeners find it
	 * already closed.
	 */
	void btnOK_actionPerformed(ActionEvent e) {

		if (this.isVisible()) {
			closeDown();
			System.out.println("Final - Send btn_OK");
			fireActionEvent(e);
		}
	}

	/**
	 * Passes the FXFinalData filled by the last updateView to a new print form; nothing happens
	 * while the panel is hidden.
	 */
	void btnPrint_actionPerformed(ActionEvent e) {

		if (this.isVisible()) {
			new FXNewDealPrintForm(ctlr.getTransaction(), finalDetails);
		}
	}

	/**
	 * Row 0 is the header. Rows 1 to 4 take the non-empty sections in a fixed order, and every
	 * unused row is hidden. Each getter must return a non-null Vector, empty when unset, since
	 * size() is called on each.
	 */
	public void dispalyFinalData() {

		displayRow(finalDetails.getLabel(), 0);

		// With a final rate, the order is final rate, conversion, short leg, long leg. A delivery
		// with a conversion and no legs, for example, shows rows 1 and 2 and hides rows 3 and 4.
		if (finalDetails.getFinalRate().size() > 0) {
			displayRow(finalDetails.getFinalRate(), 1);

			if (finalDetails.getConversionLeg().size() > 0) {
				displayRow(finalDetails.getConversionLeg(), 2);

				if (finalDetails.getShortLeg().size() > 0) {
					displayRow(finalDetails.getShortLeg(), 3);
					displayRow(finalDetails.getLongLeg(), 4);
				} else {
					if (finalDetails.getLongLeg().size() > 0)
						displayRow(finalDetails.getLongLeg(), 3);
					else
						displayRow(null, 3);
					displayRow(null, 4);
				}
			} else if (finalDetails.getShortLeg().size() > 0) {
				displayRow(finalDetails.getShortLeg(), 2);
				displayRow(finalDetails.getLongLeg(), 3);
				displayRow(null, 4);
			} else if (finalDetails.getLongLeg().size() > 0) {
				displayRow(finalDetails.getLongLeg(), 2);
				displayRow(null, 3);
				displayRow(null, 4);
			} else {
				displayRow(null, 2);
				displayRow(null, 3);
				displayRow(null, 4);
			}
		} else if (finalDetails.getShortLeg().size() > 0) {
			displayRow(finalDetails.getShortLeg(), 1);

			if (finalDetails.getLongLeg().size() > 0) {
				displayRow(finalDetails.getLongLeg(), 2);
				if (finalDetails.getConversionLeg().size() > 0) {
					displayRow(finalDetails.getConversionLeg(), 3);
				} else {
					displayRow(null, 3);
				}
			} else if (finalDetails.getConversionLeg().size() > 0) {
				displayRow(finalDetails.getConversionLeg(), 2);
				displayRow(null, 3);
			} else {
				displayRow(null, 2);
				displayRow(null, 3);
			}
			displayRow(null, 4);
		} else {
			if (finalDetails.getLongLeg().size() > 0) {
				displayRow(finalDetails.getLongLeg(), 1);
				if (finalDetails.getConversionLeg().size() > 0)
					displayRow(finalDetails.getConversionLeg(), 2);
				else
					displayRow(null, 2);
			} else {
				if (finalDetails.getConversionLeg().size() > 0)
					displayRow(finalDetails.getConversionLeg(), 1);
				else
					displayRow(null, 1);

				displayRow(null, 2);
			}
			displayRow(null, 3);
			displayRow(null, 4);
		}
	}

	/**
	 * Forward simple deals and swaps use the six-column layout: the Rate column shows the spot or
	 * base rate, and the all-in rate moves to the Total column. A surrender, a delivery or an
	 * extension (a deal's management) keeps the four columns of jbInit and shows each row's rate
	 * (its cash flow, delivery and spot leg rows hold no separate spot rate).
	 */
	private boolean showsSpotRate() {
		// The && short-circuits, so trade 0 is requested only for a SimpleTransaction that is not
		// a Surrender. The test runs again for every row displayed.
		return (ctlr.getTransaction() instanceof SimpleTransaction
				&& !(ctlr.getTransaction() instanceof Surrender) && ForexUtils
				.getExecTypeAsString(ctlr.getTrade(0).getExecType())
				.equals("FORWARD"))
				|| (ctlr.getTransaction() instanceof SwapTransaction && !(ctlr
						.getTransaction() instanceof DerivedSwapTransaction));
	}

	/**
	 * Null data hides the row. Otherwise the row is shown and its cells are set from the Vector
	 * using FXFinalData's index constants. A shown row outside 0 to 4 is ignored, and a hidden row
	 * keeps its old text.
	 */
	private void displayRow(Vector data, int row) {

		if (data != null) {
			setRowVisible(true, row);
			switch (row) {
			case 0:
				// Header row: the four base labels always get text here.
				lblTradeNo.setText(data.elementAt(FXFinalData.TRADE_NO)
						.toString());
				lblTradeRate.setText(data.elementAt(FXFinalData.TRADE_RATE)
						.toString());
				lblTradeType.setText(data.elementAt(FXFinalData.TRADE_TYPE)
						.toString());
				lblAmount.setText(data.elementAt(FXFinalData.TRADE_AMOUNT)
						.toString());

				// The same test is made for every row, so all rows switch together.
				if (showsSpotRate()) {
					lblTradeRate.setText(data.elementAt(FXFinalData.TRADE_SPOT)
							.toString());
					lblTradePoints.setText(data.elementAt(
							FXFinalData.TRADE_POINTS).toString());
					lblTotalRate.setText(data.elementAt(FXFinalData.TRADE_RATE)
							.toString());
				}
				break;

			case 1:
				// TRADE_RATE goes into the Rate field first. For the six-column grid it is then
				// replaced there by the spot rate and moved to the all-in field. In the
				// four-column grid the points and all-in fields are not set, and they are not in
				// the group box.
				txfTradeNo1.setText(data.elementAt(FXFinalData.TRADE_NO)
						.toString());
				txfRate1.setText(data.elementAt(FXFinalData.TRADE_RATE)
						.toString());
				txfTradeType1.setText(data.elementAt(FXFinalData.TRADE_TYPE)
						.toString());
				txfAmount1.setText(data.elementAt(FXFinalData.TRADE_AMOUNT)
						.toString());

				if (showsSpotRate()) {
					txfRate1.setText(data.elementAt(FXFinalData.TRADE_SPOT)
							.toString());
					txfTradePoints1.setText(data.elementAt(
							FXFinalData.TRADE_POINTS).toString());
					txfAllInRate1.setText(data.elementAt(FXFinalData.TRADE_RATE)
							.toString());
				}
				break;
			// Rows 2 to 4 repeat row 1's steps with their own fields.
			case 2:
				txfTradeNo2.setText(data.elementAt(FXFinalData.TRADE_NO)
						.toString());
				txfRate2.setText(data.elementAt(FXFinalData.TRADE_RATE)
						.toString());
				txfTradeType2.setText(data.elementAt(FXFinalData.TRADE_TYPE)
						.toString());
				txfAmount2.setText(data.elementAt(FXFinalData.TRADE_AMOUNT)
						.toString());

				if (showsSpotRate()) {
					txfRate2.setText(data.elementAt(FXFinalData.TRADE_SPOT)
							.toString());
					txfTradePoints2.setText(data.elementAt(
							FXFinalData.TRADE_POINTS).toString());
					txfAllInRate2.setText(data.elementAt(FXFinalData.TRADE_RATE)
							.toString());
				}
				break;
			case 3:
				txfTradeNo3.setText(data.elementAt(FXFinalData.TRADE_NO)
						.toString());
				txfRate3.setText(data.elementAt(FXFinalData.TRADE_RATE)
						.toString());
				txfTradeType3.setText(data.elementAt(FXFinalData.TRADE_TYPE)
						.toString());
				txfAmount3.setText(data.elementAt(FXFinalData.TRADE_AMOUNT)
						.toString());

				if (showsSpotRate()) {
					txfRate3.setText(data.elementAt(FXFinalData.TRADE_SPOT)
							.toString());
					txfTradePoints3.setText(data.elementAt(
							FXFinalData.TRADE_POINTS).toString());
					txfAllInRate3.setText(data.elementAt(FXFinalData.TRADE_RATE)
							.toString());
				}
				break;
			case 4:
				txfTradeNo4.setText(data.elementAt(FXFinalData.TRADE_NO)
						.toString());
				txfRate4.setText(data.elementAt(FXFinalData.TRADE_RATE)
						.toString());
				txfTradeType4.setText(data.elementAt(FXFinalData.TRADE_TYPE)
						.toString());
				txfAmount4.setText(data.elementAt(FXFinalData.TRADE_AMOUNT)
						.toString());

				if (showsSpotRate()) {
					txfRate4.setText(data.elementAt(FXFinalData.TRADE_SPOT)
							.toString());
					txfTradePoints4.setText(data.elementAt(
							FXFinalData.TRADE_POINTS).toString());
					txfAllInRate4.setText(data.elementAt(FXFinalData.TRADE_RATE)
							.toString());
				}
				break;
			default:
				;
			}
		} else {
			setRowVisible(false, row);
		}
	}

	/**
	 * Row 0 switches only the four base labels, so the points and total headers are never hidden
	 * here. Rows 1 to 4 switch all six fields, including the two that the four-column grid leaves
	 * out.
	 */
	private void setRowVisible(boolean visible, int row) {
		switch (row) {
		case 0:
			lblTradeNo.setVisible(visible);
			lblTradeRate.setVisible(visible);
			lblTradeType.setVisible(visible);
			lblAmount.setVisible(visible);
			break;
		case 1:
			txfTradeNo1.setVisible(visible);
			txfRate1.setVisible(visible);
			txfTradeType1.setVisible(visible);
			txfAmount1.setVisible(visible);
			txfTradePoints1.setVisible(visible);
			txfAllInRate1.setVisible(visible);
			break;
		case 2:
			txfTradeNo2.setVisible(visible);
			txfRate2.setVisible(visible);
			txfTradeType2.setVisible(visible);
			txfAmount2.setVisible(visible);
			txfTradePoints2.setVisible(visible);
			txfAllInRate2.setVisible(visible);

			break;
		case 3:
			txfTradeNo3.setVisible(visible);
			txfRate3.setVisible(visible);
			txfTradeType3.setVisible(visible);
			txfAmount3.setVisible(visible);
			txfTradePoints3.setVisible(visible);
			txfAllInRate3.setVisible(visible);
			break;
		case 4:
			txfTradeNo4.setVisible(visible);
			txfRate4.setVisible(visible);
			txfTradeType4.setVisible(visible);
			txfAmount4.setVisible(visible);
			txfTradePoints4.setVisible(visible);
			txfAllInRate4.setVisible(visible);
			break;
		}
	}

	/**
	 * Returns the same object that updateView refills, so its content changes with each update.
	 */
	public FXFinalData getFinalDetails() {
		return finalDetails;
	}

}
