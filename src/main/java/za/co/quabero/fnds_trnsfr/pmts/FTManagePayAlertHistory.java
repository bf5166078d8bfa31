/*
 * Gives a read-only pay alert resend history screen built on the shared pay alert panel. It
 * replaces the base grid with its own set of columns, including Date Sent and Operator Id, and
 * adds Print, Export, Help and Cancel buttons. Print builds a report from the grid with a header
 * naming the signed-in user and shows it in a preview frame. Export describes the same grid as a
 * comma-separated record and passes it to SBExport. Cancel returns the owner to its pay alert
 * lists.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.ExpRecType;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBExport;
import za.co.quabero.util.SBPrintParams;

/**
 * <p>
 * Description: This provides a view displaying the resend history of
 * payalerts.
 * </p>
 */

public class FTManagePayAlertHistory extends FTManagePayAlert {
	private static final long serialVersionUID = 6447743496539147796L;
	/**
	 * Shown as the screen's title label and, in capitals, as the printed report's title.
	 */
	protected static final String TXT_MANAGE_PAY_ALERT = "Manage Pay Alert - Resend History";
	/**
	 * The history grid names this column "Trans No", not the base's "Transaction No", and it has
	 * no Sub Reference or Pay Alert Source columns.
	 */
	protected static final String CAPTION_TRANS_NO = "Trans No";
	/**
	 * The buttons are created in addButtons, which runs during the superclass constructor, before
	 * this class's own constructor body.
	 */
	SBButton btnHelp;
	SBButton btnCancel;
	SBButton btnPrint;
	SBButton btnExport;

	public FTManagePayAlertHistory(FTPayAlert owner) {
		super(owner);
	}

	/**
	 * Buttons for this view
	 */
	protected void addButtons() {
		btnHelp = new SBButton();
		btnCancel = new SBButton();
		btnPrint = new SBButton();
		btnExport = new SBButton();

		btnPrint.setText(TXT_PRINT);
		btnPrint.addActionListener(new FTManagePayAlert_btnPrint_actionAdapter(
				this));
		btnExport.setText(TXT_EXPORT);
		btnExport
				.addActionListener(new FTManagePayAlert_btnExport_actionAdapter(
						this));
		btnHelp.setText(TXT_HELP);
		btnHelp.addActionListener(new FTManagePayAlert_btnHelp_actionAdapter(
				this));
		btnCancel.setText(TXT_CANCEL);
		btnCancel
				.addActionListener(new FTManagePayAlert_btnCancel_actionAdapter(
						this));

		// Put into panel
		final JPanel pnlButtons = new JPanel();
		// Horizontal glue pushes the four buttons to the right edge, with 10-pixel gaps between
		// them and an empty border of 5, 10, 10 and 2 pixels (top, left, bottom, right).
		pnlButtons.setLayout(new BoxLayout(pnlButtons, BoxLayout.LINE_AXIS));
		pnlButtons.setBorder(BorderFactory
				.createEmptyBorder(5, 10, 10, 2));
		pnlButtons.add(Box.createHorizontalGlue());
		pnlButtons.add(btnPrint);
		pnlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlButtons.add(btnExport);
		pnlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlButtons.add(btnHelp);
		pnlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlButtons.add(btnCancel);

		// Placed below the grid, which sits in the centre, and the title panel at the top.
		this.add(pnlButtons, BorderLayout.PAGE_END);
	}

	/**
	 * This function sets the data to the table data set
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
	 * Data grid that holds the pay alert resend history
	 */
	protected void addDataGrid() {
		this.getPayAlertGrid().setShowPopup(false);
		this.getPayAlertGrid().setAutoEdit(false);
		this.getPayAlertGrid().setAutoInsert(false);
		this.getPayAlertGrid().setColumnHeaderHeight(20);

		this
				.getPayAlertGrid()
				.setColumnCaptions(
						new String[] { CAPTION_DATE_SENT, CAPTION_ACTION_DATE,
								CAPTION_REFERENCE, CAPTION_TRANS_NO,
								CAPTION_FROM_ACCOUNT, CAPTION_TO_ACCOUNT,
								CAPTION_AMOUNT, CAPTION_PAY_ALERT_TYPE,
								CAPTION_PAY_ALERT_DESTINATION, CAPTION_STATUS,
								CAPTION_OPERATOR_ID

						});

		this.getPayAlertGrid().setDataSet(tdsPayAlerts);
		this.getPayAlertGrid().setFont(new Font("Helvetica", Font.PLAIN, 12));
		this.getPayAlertGrid().setSelectRow(true);
		// In-place editing is switched on, but each column below is created with editable set to
		// false.
		this.getPayAlertGrid().setEditInPlace(true);

		colDateSent = initializeColumn(16, CAPTION_DATE_SENT,
				CAPTION_DATE_SENT, 20, false, COLUMN_VISIBLE);
		colActionDate = initializeColumn(16, CAPTION_ACTION_DATE,
				CAPTION_ACTION_DATE, 15, false, COLUMN_VISIBLE);
		colPaymentRef = initializeColumn(16, CAPTION_REFERENCE,
				CAPTION_REFERENCE, 15, false, COLUMN_VISIBLE);
		colTransactionNo = initializeColumn(16,
				CAPTION_TRANS_NO, CAPTION_TRANS_NO, 10, false,
				COLUMN_VISIBLE);
		colFromAccount = initializeColumn(16, CAPTION_FROM_ACCOUNT,
				CAPTION_FROM_ACCOUNT, 18, false, COLUMN_VISIBLE);
		colToAccount = initializeColumn(16, CAPTION_TO_ACCOUNT,
				CAPTION_TO_ACCOUNT, 18, false, COLUMN_VISIBLE);
		colAmount = initializeColumn(10, CAPTION_AMOUNT,
				CAPTION_AMOUNT, 21, false, COLUMN_VISIBLE);
		colAmount.setScale(2);
		colAmount.setDisplayMask("#,###,###,###,##0.00#");

		colPayAlerType = initializeColumn(16,
				CAPTION_PAY_ALERT_TYPE, CAPTION_PAY_ALERT_TYPE, 15,
				false, COLUMN_VISIBLE);
		colPayAlertDest = initializeColumn(16,
				CAPTION_PAY_ALERT_DESTINATION, CAPTION_PAY_ALERT_DESTINATION,
				70, false, COLUMN_VISIBLE);
		colStatus = initializeColumn(16, CAPTION_STATUS,
				CAPTION_STATUS, 14, false, COLUMN_VISIBLE);
		// Only this screen assigns the operator id column; it stays null in the base class.
		colOperatorId = initializeColumn(16, CAPTION_OPERATOR_ID,
				CAPTION_OPERATOR_ID, 15, false, COLUMN_VISIBLE);

		tdsPayAlerts.setColumns(new Column[] { colDateSent, colActionDate,
				colPaymentRef, colTransactionNo, colFromAccount, colToAccount,
				colAmount, colPayAlerType, colPayAlertDest, colStatus,
				colOperatorId });

		this.add(getPayAlertGrid(), BorderLayout.CENTER);
	}

	/**
	 * Utility function to customize the data grid.
	 */
	protected void customizeDataGrid() {

	}

	/**
	 * Returns the title of this screen
	 */
	protected String getScreenTitle() {
		return TXT_MANAGE_PAY_ALERT;
	}

	protected String getHelpUrl() {
		return HELP_BASE_URL + "manage_payalert_history.html";
	}

	/**
	 * Cancel button event handler
	 */
	class FTManagePayAlert_btnCancel_actionAdapter implements
			ActionListener {
		FTManagePayAlertHistory adaptee;

		FTManagePayAlert_btnCancel_actionAdapter(
				FTManagePayAlertHistory adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(final ActionEvent e) {
			// Calls the owner's showPayAlertLists with no argument, unlike the base class's resend
			// path, which passes true.
			adaptee.owner.showPayAlertLists();
		}
	}

	/**
	 * Print button event handler
	 */
	class FTManagePayAlert_btnPrint_actionAdapter implements
			ActionListener {
		FTManagePayAlertHistory adaptee;

		FTManagePayAlert_btnPrint_actionAdapter(FTManagePayAlertHistory adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(final ActionEvent evt) {
			doPrint();
		}

		/**
		 * Orientation 0 is passed as-is. The report is the header, the grid, a blank line and an
		 * end marker. printFrame turns it into canvases, which are wrapped as a single page set
		 * for the pFrame preview window.
		 */
		private void doPrint() {
			final SBPrintParams printParams = new SBPrintParams();
			printParams.setOrientation(0);

			createHeader(printParams);
			printParams.addGRID(createGridInfo());
			printParams.addBlankLine(1);
			printParams.setTEXT("** END OF REPORT **", 1);

			final printFrame pFrame = new printFrame(printParams, false);
			final PrintCanvas[] pc = (PrintCanvas[]) pFrame.getCanvas();
			final PrintCanvas[][] pcArray = new PrintCanvas[1][];
			pcArray[0] = pc;
			new pFrame(this, pcArray, pFrame.getOrientation(), false)
					.setVisible(true);
		}

		/**
		 * Set up print report header
		 */
		private void createHeader(final SBPrintParams printParams) {
			printParams.setTITLE(TXT_MANAGE_PAY_ALERT.toUpperCase());
			printParams.startGroup();
			printParams.addBlankLine(3);
			printParams.addParam("Customer No:", SBUser.getCustomerID());
			printParams.addBlankLine(1);
			printParams.addParam("User Id:", SBUser.getUser());
			printParams.addBlankLine(1);
			printParams.addParam("User Name", SBUser.getUserName());
			printParams.addBlankLine(3);
			printParams.endGroup();
			printParams.drawLine();
			printParams.addBlankLine(3);
		}

		/**
		 * Set up grid info
		 */
		private GridInfo createGridInfo() {
			// Adds eleven print widths, one for each of the eleven grid columns; the destination
			// gets 17 here.
			final GridInfo gridInfo = new GridInfo(getPayAlertGrid());

			gridInfo.addColWidth(8);
			gridInfo.addColWidth(8);
			gridInfo.addColWidth(10);
			gridInfo.addColWidth(5);
			gridInfo.addColWidth(13);
			gridInfo.addColWidth(16);
			gridInfo.addColWidth(16);
			gridInfo.addColWidth(5);
			gridInfo.addColWidth(17);
			gridInfo.addColWidth(5);
			gridInfo.addColWidth(5);
			return gridInfo;
		}
	}

	/**
	 * Export button event handler
	 */
	class FTManagePayAlert_btnExport_actionAdapter implements
			ActionListener {
		FTManagePayAlertHistory adaptee;

		FTManagePayAlert_btnExport_actionAdapter(
				FTManagePayAlertHistory adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(final ActionEvent evt) {
			doExport();
		}

		/**
		 * Describes the grid's columns, wraps that description in an export record, and hands it
		 * to SBExport with no parent and an empty string as its last argument.
		 */
		private void doExport() {
			new ExpRecType();
			final GridInfo gridInfo = new GridInfo(getPayAlertGrid());
			addColumns(gridInfo);
			final ExpRecType exportData = new ExpRecType(gridInfo);
			new SBExport(null, exportData, "");
		}

		/**
		 * Adds eleven widths separated by ten "," entries, with none after the last. The widths
		 * differ from the print layout, for example 64 for the destination instead of 17 and 9 for
		 * the status instead of 5.
		 */
		private void addColumns(final GridInfo gridInfo) {
			gridInfo.addColWidth(8);
			gridInfo.addCol(",");
			gridInfo.addColWidth(8);
			gridInfo.addCol(",");
			gridInfo.addColWidth(10);
			gridInfo.addCol(",");
			gridInfo.addColWidth(5);
			gridInfo.addCol(",");
			gridInfo.addColWidth(13);
			gridInfo.addCol(",");
			gridInfo.addColWidth(16);
			gridInfo.addCol(",");
			gridInfo.addColWidth(16);
			gridInfo.addCol(",");
			gridInfo.addColWidth(5);
			gridInfo.addCol(",");
			gridInfo.addColWidth(64);
			gridInfo.addCol(",");
			gridInfo.addColWidth(9);
			gridInfo.addCol(",");
			gridInfo.addColWidth(5);
		}
	}
}
