/*
 * Presents the offshore payment screens as cards in one panel: a selection card, a create card and
 * a details card. Each card is built the first time it is shown and then reused. Construction
 * first builds the nine-column payments table model, then loads three processing-option flags from
 * the host, then loads the currency list. Only after that does it show the selection card. Each
 * child panel is constructed with this object, so the table model, the option flags and the
 * currency table are state they share.
 */
package za.co.quabero.icm_fnds_trnsfr.offshore_payments;

import com.borland.jbcl.layout.XYLayout;

import java.awt.CardLayout;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_util.CurrencyList;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ICMPaymentsOffshore extends SBPanel {

	private boolean selectedCodes;

	XYLayout xYLayout1 = new XYLayout();
	CardLayout cardLayout = new CardLayout();

	SBPanel currentPanel;

	JFrame frame;

	/**
	 * Filled by fetchProcessingOptions from the first three reply fields, in this order; when the
	 * host returns an error they default to "N", "Y" and "Y".
	 */
	String strReleaseLevelOverride;
	String strAuditPaymentInd;
	String strUnlockPaymentInd;

	ICMPaymentsOffshoreSelection bvpICMPaymentsOffshoreSelection;
	ICMPaymentsOffshoreCreate bvpICMPaymentsOffshoreCreate;
	ICMPaymentsOffshoreDetails bvpICMPaymentsOffshoreDetails;
	/**
	 * Table model built in jbInit over the columns array, starting with an empty row vector.
	 */
	JGridTableModelColumn tdsPayments;

	/**
	 * Sized to exactly the nine entries that jbInit fills, indexes 0 to 8; adding a column means
	 * growing this array as well.
	 */
	ColumnInfo columns[] = new ColumnInfo[9];
	Vector currencyTable;

	/**
	 * Any exception from jbInit is printed and swallowed, so a setup failure leaves a partly built
	 * panel rather than failing the caller.
	 */
	public ICMPaymentsOffshore(int mode, JFrame f) {
		try {
			frame = f;
			jbInit(mode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void jbInit(int mode) throws Exception {
		// The card layout must be installed before any card is added, because each display method
		// looks cards up by their name in it.
		setLayout(cardLayout);
		columns[0] = new ColumnInfo("Value Date", 4, String.class, true, 2, false, true);
		columns[1] = new ColumnInfo("Tran No", 4, String.class, true, 2, false, true);
		columns[2] = new ColumnInfo("Payment Reference", 19, String.class, true, 2, false, true);
		columns[3] = new ColumnInfo("Status code", 2, String.class, false, 2, false, false);
		columns[4] = new ColumnInfo("Status", 17, String.class, true, 2, false, true);
		columns[5] = new ColumnInfo("Offshore Account", 10, String.class, true, 4, false, true);
		columns[6] = new ColumnInfo("Currency", 3, String.class, true, 2, false, true);
		columns[7] = new ColumnInfo("Amount", 12, BigDecimal.class, true, 4, false, true);
		columns[7].setDisplayFormat("#,###,###,###,##0.00#");
		columns[8] = new ColumnInfo("Release", 2, String.class, true, 2, false, true);
		tdsPayments = new JGridTableModelColumn(new Vector(), columns);

		// Does not throw on a host error; it shows the error and falls back to default flags, so
		// setup always continues to the currency load.
		fetchProcessingOptions();
		// A mainframe connection failure falls back to an empty vector, so getCurrencyTable
		// returns an empty list instead of null once setup gets this far.
		try {
			fetchCurrency();
		} catch (MainframeConnectionException ex) {
			ex.printStackTrace();
			currencyTable = new Vector();
		}
		// The selection card is shown last, after the table model, the flags and the currency
		// table have all been set.
		displayICMPaymentsOffshoreSelection(mode);

	}

	public void displayICMPaymentsOffshoreSelection(int mode) {
		// Built once. Later calls only switch back to it, so the mode argument is used only on the
		// first call.
		if (bvpICMPaymentsOffshoreSelection == null) {
			bvpICMPaymentsOffshoreSelection = new ICMPaymentsOffshoreSelection(this, mode);
			add(bvpICMPaymentsOffshoreSelection, "bvpICMPaymentsOffshoreSelection");

		}
		currentPanel = bvpICMPaymentsOffshoreSelection;
		cardLayout.show(this, "bvpICMPaymentsOffshoreSelection");
	}

	/**
	 * On the first call this builds the create card with mode. Later calls ignore mode and reset
	 * the existing card with setModeToCreate. The return panel is recorded on every call, and
	 * focus is requested before the card is shown.
	 */
	public void displayICMPaymentsOffshoreCreate(int mode, SBPanel fromPanel) throws MainframeConnectionException {

		if (bvpICMPaymentsOffshoreCreate == null) {
			bvpICMPaymentsOffshoreCreate = new ICMPaymentsOffshoreCreate(this, mode);
			add(bvpICMPaymentsOffshoreCreate, "bvpICMPaymentsOffshoreCreate");
			cardLayout.addLayoutComponent(bvpICMPaymentsOffshoreCreate, "bvpICMPaymentsOffshoreCreate");
		} else {
			bvpICMPaymentsOffshoreCreate.setModeToCreate();
		}
		bvpICMPaymentsOffshoreCreate.setFromPanel(fromPanel);
		currentPanel = bvpICMPaymentsOffshoreCreate;
		bvpICMPaymentsOffshoreCreate.requestFocusOnFirstField();
		cardLayout.show(this, "bvpICMPaymentsOffshoreCreate");
	}

	/**
	 * Same as the two-argument form but passes modeOfOperation and data. On the first call they go
	 * to the constructor; on later calls they go to changeOperatingMode on the existing card.
	 */
	public void displayICMPaymentsOffshoreCreate(int mode, SBPanel fromPanel, int modeOfOperation, SBData data)
	    throws MainframeConnectionException {
		if (bvpICMPaymentsOffshoreCreate == null) {
			bvpICMPaymentsOffshoreCreate = new ICMPaymentsOffshoreCreate(this, mode, modeOfOperation, data);
			add(bvpICMPaymentsOffshoreCreate, "bvpICMPaymentsOffshoreCreate");
			cardLayout.addLayoutComponent(bvpICMPaymentsOffshoreCreate, "bvpICMPaymentsOffshoreCreate");
		} else {
			bvpICMPaymentsOffshoreCreate.changeOperatingMode(modeOfOperation, data);
		}
		bvpICMPaymentsOffshoreCreate.setFromPanel(fromPanel);
		currentPanel = bvpICMPaymentsOffshoreCreate;
		bvpICMPaymentsOffshoreCreate.requestFocusOnFirstField();
		cardLayout.show(this, "bvpICMPaymentsOffshoreCreate");
	}

	/**
	 * Built once and reused. Each call records fromPanel before the card is shown.
	 */
	public void displayICMPaymentsOffshoreDetails(int mode, SBPanel fromPanel) {

		if (bvpICMPaymentsOffshoreDetails == null) {
			bvpICMPaymentsOffshoreDetails = new ICMPaymentsOffshoreDetails(this, mode);
			add("bvlICMPaymentsOffshoreDetails", bvpICMPaymentsOffshoreDetails);
			cardLayout.addLayoutComponent(bvpICMPaymentsOffshoreDetails, "bvpICMPaymentsOffshoreDetails");
		}
		bvpICMPaymentsOffshoreDetails.setFromPanel(fromPanel);
		currentPanel = bvpICMPaymentsOffshoreDetails;
		cardLayout.show(this, "bvlICMPaymentsOffshoreDetails");
	}

	/**
	 * Returns the shared vector itself; it is the empty fallback vector when the currency load
	 * failed.
	 */
	public Vector getCurrencyTable() {
		return currencyTable;
	}

	/**
	 * The currency list comes from the CurrencyList singleton, so every screen reading it gets the
	 * same source.
	 */
	private void fetchCurrency() throws MainframeConnectionException {
		CurrencyList currencyList = CurrencyList.getInstance();
		currencyTable = currencyList.getCurrencyList();
	}

	/**
	 * Sends one request identified by its message ID and reads three fields from the reply with
	 * nextField, in the same order they are stored.
	 */
	private void fetchProcessingOptions() {
		SBParams sbp = new SBParams();
		sbp.setMessageId("N ICM PROCESSING OPTIONS");
		sbp.addParam("USER-C", SBUser.getUser());
		// USER-C is sent as is here, while the operator ID goes through SBUtils.formatString with
		// 0 and 5, the same shaping the status-change requests in this package use.
		sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

		SBData result = IcmSession.getSBOrbClient().getData(sbp);
		// On an error the message is shown to the user and the defaults below are used instead of
		// reply fields.
		if (result.hasError()) {
			SBException.showError(result.getError());
			strReleaseLevelOverride = "N";
			strAuditPaymentInd = "Y";
			strUnlockPaymentInd = "Y";
		} else {
			strReleaseLevelOverride = result.nextField();
			strAuditPaymentInd = result.nextField();
			strUnlockPaymentInd = result.nextField();
		}
	}

}
