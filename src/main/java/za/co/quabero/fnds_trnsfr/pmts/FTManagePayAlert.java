/*
 * Builds an abstract Swing panel that lists pay alerts in a read-only grid and can resend a
 * selected alert. The constructor runs jbInit, which adds the title from getScreenTitle, then
 * calls the hooks addDataGrid, customizeDataGrid and addButtons, and last turns backgrounds white.
 * These hooks run while the superclass is still being constructed, so subclass fields set in their
 * declarations are not yet assigned when they run. The grid and the pay alert data set share the
 * column objects, and each column is named by its caption. Because of that, resendPayAlert reads a
 * row's values by caption strings, checks them, sends a resend request through the session client,
 * and on success asks the owner to reload the lists.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.GridControl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;

/**
 * <p>
 * Description: This provides a view displaying all pending and history of
 * payalerts.
 * </p>
 */

public abstract class FTManagePayAlert extends SBPanel {
	private static final long serialVersionUID = 6447743496539147796L;
	/**
	 * Relative help folder joined with the host's file separator; each subclass's getHelpUrl
	 * appends its page name to it.
	 */
	protected static final String HELP_BASE_URL = "Funds_Transfer"
			+ Session.getHostFileSeparator() + "payalert"
			+ Session.getHostFileSeparator();
	protected static final String TXT_CANCEL = "Cancel";
	protected static final String TXT_HELP = "Help";
	protected static final String TXT_PRINT = "Print";
	protected static final String TXT_EXPORT = "Export";
	protected static final String TXT_HISTORY = "History";
	protected static final String TXT_RESEND = "Resend";
	protected static final String TXT_MODIFY = "Modify";
	/**
	 * Captions also serve as column names, since initializeColumn gets the same string for both,
	 * so changing a caption changes the key resendPayAlert uses to read a row.
	 */
	protected static final String CAPTION_STATUS = "Status";
	protected static final String CAPTION_OPERATOR_ID = "Operator Id";
	protected static final String CAPTION_PAY_ALERT_DESTINATION = "Pay Alert Destination";
	protected static final String CAPTION_PAY_ALERT_TYPE = "Pay Alert Type";
	protected static final String CAPTION_AMOUNT = "Amount";
	protected static final String CAPTION_TO_ACCOUNT = "Creditor";
	protected static final String CAPTION_FROM_ACCOUNT = "From Account";
	protected static final String CAPTION_TRANSACTION_NO = "Transaction No";
	protected static final String CAPTION_REFERENCE = "Reference";
	protected static final String CAPTION_SUB_REFERENCE = "Sub Reference";
	protected static final String CAPTION_ACTION_DATE = "Action Date";
	protected static final String CAPTION_PAY_ALERT_SOURCE = "Pay Alert Source";
	protected static final String CAPTION_DATE_SENT = "Date Sent";
	/**
	 * Passed unchanged to Column.setVisible; hidden columns still hold data in the data set.
	 */
	protected static final int COLUMN_VISIBLE = 1;
	protected static final int COLUMN_INVISIBLE = 0;

	/**
	 * Kind codes passed as the second argument to SBUtils.formatString when resendPayAlert builds
	 * its request fields.
	 */
	protected static final int isAlphaNumeric = 0;
	protected static final int isNumeric = 1;
	/**
	 * Screen that hosts this panel; it is asked to show the pay alert lists again after a resend
	 * or a cancel.
	 */
	protected FTPayAlert owner;
	protected SBLabel lblTitle = new SBLabel();
	private GridControl grcPayalerts;
	protected Column colDateSent;
	protected Column colActionDate;
	protected Column colPaymentRef;
	protected Column colPaymentSubRef;
	protected Column colTransactionNo;
	protected Column colFromAccount;
	protected Column colToAccount;
	protected Column colAmount;
	protected Column colStatus;
	protected Column colPayAlerType;
	protected Column colPayAlertDest;
	protected Column colPayAlertSource;
	protected Column colOperatorId = null; // This shall not be
	// initialized in manage pending
	// screen.
	protected SBTableDataSet tdsPayAlerts = new SBTableDataSet();
	protected SBXYLayout xylThis = new SBXYLayout();

	/**
	 * Any exception from building the layout is only printed, so the panel may be left partly
	 * built rather than failing construction.
	 */
	public FTManagePayAlert(FTPayAlert owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The placing of the components is done here
	 */
	public void jbInit() throws Exception {
		// The order is title, grid, grid customisation, buttons; the whitening step comes last so
		// it also reaches components the subclass hooks added.
		this.setLayout(new BorderLayout());
		lblTitle.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblTitle.setText(getScreenTitle());

		// Panel for title
		JPanel result = new JPanel();
		result.add(lblTitle);
		this.add(result, BorderLayout.NORTH);

		// Add data grid
		addDataGrid();
		// Runs after addDataGrid so the subclass hook sees a grid whose data set and columns are
		// already bound.
		customizeDataGrid();
		// Add buttons to the screen.
		addButtons();

		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Recursively sets the background of panels, group boxes, radio buttons
	 * and check boxes to white.
	 *
	 * @param container
	 */
	public void setAllComponentsToWhiteBg(final Container container) {

		final Component[] comps = container.getComponents();

		// Every Swing component is a Container, so the walk reaches the whole tree; only panels,
		// group boxes, radio buttons and check boxes get recoloured.
		for (Component element : comps) {
			if (element instanceof Container) {
				setAllComponentsToWhiteBg((Container) element);
			}

			if (element instanceof JPanel || element instanceof SBGroupBox
					|| element instanceof SBRadioButton
					|| element instanceof SBCheckBox) {
				element.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * This is a function that will return the title in implementing subclasses
	 */
	protected abstract String getScreenTitle();

	/**
	 * Data grid that holds the open payalerts
	 */
	protected void addDataGrid() {
		// Set up the Pending Payments GridControl
		this.getPayAlertGrid().setShowPopup(false);
		this.getPayAlertGrid().setAutoEdit(false);
		this.getPayAlertGrid().setAutoInsert(false);
		this.getPayAlertGrid().setColumnHeaderHeight(20);
		// The caption order must match the column array given to tdsPayAlerts below, with Action
		// Date first and Pay Alert Source last.
		this
				.getPayAlertGrid()
				.setColumnCaptions(
						new String[] { CAPTION_ACTION_DATE,
								CAPTION_REFERENCE, CAPTION_SUB_REFERENCE,
								CAPTION_TRANSACTION_NO, CAPTION_FROM_ACCOUNT,
								CAPTION_TO_ACCOUNT, CAPTION_AMOUNT,
								CAPTION_STATUS, CAPTION_PAY_ALERT_TYPE,
								CAPTION_PAY_ALERT_DESTINATION,
								CAPTION_PAY_ALERT_SOURCE });

		this.getPayAlertGrid().setDataSet(tdsPayAlerts);
		this.getPayAlertGrid().setFont(new Font("Helvetica", Font.PLAIN, 12));
		this.getPayAlertGrid().setSelectRow(true);
		this.getPayAlertGrid().setEditInPlace(false);

		// The first argument is a data type code passed straight to Column.setDataType; Action
		// Date uses a different code from the text columns.
		colActionDate = initializeColumn(4, CAPTION_ACTION_DATE,
				CAPTION_ACTION_DATE, 15, false, COLUMN_VISIBLE);
		colPaymentRef = initializeColumn(16, CAPTION_REFERENCE,
				CAPTION_REFERENCE, 15, false, COLUMN_VISIBLE);
		// Sub Reference and, further down, Pay Alert Source are hidden but stay in the data set,
		// because resendPayAlert reads both from the selected row.
		colPaymentSubRef = initializeColumn(16,
				CAPTION_SUB_REFERENCE, CAPTION_SUB_REFERENCE, 15,
				false, COLUMN_INVISIBLE);
		colTransactionNo = initializeColumn(16,
				CAPTION_TRANSACTION_NO, CAPTION_TRANSACTION_NO, 10,
				false, COLUMN_VISIBLE);
		colFromAccount = initializeColumn(16, CAPTION_FROM_ACCOUNT,
				CAPTION_FROM_ACCOUNT, 18, false, COLUMN_VISIBLE);
		colToAccount = initializeColumn(16, CAPTION_TO_ACCOUNT,
				CAPTION_TO_ACCOUNT, 18, false, COLUMN_VISIBLE);
		colAmount = initializeColumn(10, CAPTION_AMOUNT,
				CAPTION_AMOUNT, 21, false, COLUMN_VISIBLE);
		colAmount.setScale(2);
		// With scale 2 the mask groups thousands, so 1234567.5 displays as 1,234,567.50.
		colAmount.setDisplayMask("#,###,###,###,##0.00#");
		colStatus = initializeColumn(16, CAPTION_STATUS,
				CAPTION_STATUS, 14, false, COLUMN_VISIBLE);

		colPayAlerType = initializeColumn(16,
				CAPTION_PAY_ALERT_TYPE, CAPTION_PAY_ALERT_TYPE, 15,
				false, COLUMN_VISIBLE);
		colPayAlertDest = initializeColumn(16,
				CAPTION_PAY_ALERT_DESTINATION, CAPTION_PAY_ALERT_DESTINATION,
				70, false, COLUMN_VISIBLE);
		colPayAlertSource = initializeColumn(16,
				CAPTION_PAY_ALERT_SOURCE, CAPTION_PAY_ALERT_SOURCE, 5,
				false, COLUMN_INVISIBLE);

		tdsPayAlerts.setColumns(new Column[] { colActionDate, colPaymentRef,
				colPaymentSubRef, colTransactionNo, colFromAccount,
				colToAccount, colAmount, colStatus, colPayAlerType,
				colPayAlertDest, colPayAlertSource });

		// Added with no constraint, which BorderLayout places in the centre, between the title at
		// the top and the subclass's buttons.
		this.add(getPayAlertGrid());
	}

	/**
	 * Utility function to instantiate GridControl
	 */
	protected GridControl getPayAlertGrid() {
		// Creates the grid lazily and keeps one instance per panel, so layout, printing and export
		// all work on the same grid.
		if (grcPayalerts == null) {
			grcPayalerts = new SBDisplayGrid();
		}
		return grcPayalerts;
	}

	protected abstract void customizeDataGrid();

	/**
	 * Buttons for this view
	 */
	protected abstract void addButtons();

	/**
	 * Helper method to initialize a column
	 */
	protected Column initializeColumn(final int dataType,
			final String columnName, final String caption, final int width,
			final boolean editable, final int visible) {
		final Column column = new Column();
		column.setDataType(dataType);
		column.setColumnName(columnName);
		column.setCaption(caption);
		column.setWidth(width);
		column.setEditable(editable);
		column.setVisible(visible);
		return column;
	}

	protected abstract String getHelpUrl();

	/**
	 * Opens the data set before loading, then passes the resend flag through to setSBData; a
	 * DataSetException is shown to the user and not rethrown.
	 */
	public void setAlertData(final SBData alertData, final boolean resend) {
		try {
			tdsPayAlerts.open();
			tdsPayAlerts.setSBData(alertData, resend);
		} catch (final DataSetException e) {
			SBException.showError(e);
		}
	}

	/**
	 * This method is used to resend selected pay alerts.
	 */
	protected void resendPayAlert(final DataRow selectedPayAlert) {
		// Each value is looked up by its caption name; the amount is read as a BigDecimal and
		// turned into text, so a value of 150.00 becomes "150.00".
		try {
			final String referenceNum = selectedPayAlert
					.getString(CAPTION_REFERENCE);
			final String subBatch = selectedPayAlert
					.getString(CAPTION_SUB_REFERENCE);
			final String transactionNo = selectedPayAlert
					.getString(CAPTION_TRANSACTION_NO);
			final String toAccount = selectedPayAlert
					.getString(CAPTION_TO_ACCOUNT);
			final String amount = selectedPayAlert.getBigDecimal(
					CAPTION_AMOUNT).toString();
			final String alertType = selectedPayAlert
					.getString(CAPTION_PAY_ALERT_TYPE);
			final String alertDestination = selectedPayAlert
					.getString(CAPTION_PAY_ALERT_DESTINATION);
			final String alertSource = selectedPayAlert
					.getString(CAPTION_PAY_ALERT_SOURCE);
			final String status = selectedPayAlert.getString(CAPTION_STATUS);

			// The finally block replaces this message with "Done." on every exit, whether by early
			// return, success, error reply or exception.
			Session.showStatusMsg(" Processing request....");
			final SBParams inParam = new SBParams();
			// When validation fails no request is built or sent.
			if (hasError(alertType, alertDestination, status)) {
				return;
			}
			inParam.setMessageId("N PAY ALERTS RESEND - RESEND TRANSACTION");

			// Each field goes through SBUtils.formatString with a kind code and a width, from 3
			// for the sub batch to 64 for the alert destination and source.
			inParam.addParam("USER", SBUtils.formatString(SBUser.getUser(),
					isAlphaNumeric, 5));
			inParam.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),
					isAlphaNumeric, 5));
			inParam.addParam("REFERENCE-NO", SBUtils.formatString(referenceNum,
					isNumeric, 10));
			inParam.addParam("SUB-BATCH", SBUtils.formatString(subBatch,
					isAlphaNumeric, 3));
			inParam.addParam("TRANS-NO", SBUtils.formatString(transactionNo,
					isNumeric, 5));
			inParam.addParam("TO-ACCOUNT", SBUtils.formatString(toAccount,
					isAlphaNumeric, 16));
			inParam.addParam("AMOUNT", SBUtils.formatString(amount,
					isNumeric, 16));
			inParam.addParam("ALERT-TYPE", SBUtils.formatString(alertType,
					isAlphaNumeric, 5));
			inParam.addParam("ALERT-DEST", SBUtils.formatString(
					alertDestination, isAlphaNumeric, 64));
			inParam.addParam("SOURCE", SBUtils.formatString(alertSource,
					isAlphaNumeric, 64));

			SBData sbData = null;
			// The client is obtained for the same parameters that are then sent to it.
			sbData = BebSession.getSBOrbClient(inParam).getData(inParam);

			// On a clean reply the owner reloads its lists with true; otherwise the reply's error
			// is shown and the view stays as it was.
			if (!sbData.hasError()) {
				owner.showPayAlertLists(true);
			} else {
				SBException.showError(sbData.getError());
			}
		} finally {
			Session.showStatusMsg("Done.");
		}
	}

	/**
	 * Checks both rules and shows one message for each rule broken. For example, an empty alert
	 * type on a row with status "Pending" gives two dialogs and returns true. A non-zero result
	 * from Validation.isEmpty counts as empty, and the status check ignores case.
	 */
	private boolean hasError(final String alertType,
			final String alertDestination, final String status) {
		boolean error = false;
		if ((Validation.isEmpty(alertType) != 0)
				|| (Validation.isEmpty(alertDestination) != 0)) {
			SBException
					.showError("The required fields can not be empty");
			error = true;
		}
		if ("Pending".equalsIgnoreCase(status)) {
			SBException.showError("Cant resend the pending pay alert");
			error = true;
		}
		return error;
	}

	/**
	 * Opens the page returned by the subclass's getHelpUrl in the help window named "bebhelp".
	 */
	class FTManagePayAlert_btnHelp_actionAdapter implements
			ActionListener {
		FTManagePayAlert adaptee;

		FTManagePayAlert_btnHelp_actionAdapter(FTManagePayAlert adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(final ActionEvent e) {
			SBHelp.openHelpURL(getHelpUrl(), "bebhelp");
		}
	}
}
