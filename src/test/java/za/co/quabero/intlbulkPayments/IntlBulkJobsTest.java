/*
 * Drives the running client from end to end. One server runs for the whole class; each test starts
 * a client, signs on as DEMO1 and opens Payments/Collections from the international bulk module's
 * menu. It then clicks through a batch-list action (verify, release, copy, modify, display,
 * audits, add, export, delete or import) and checks the messages and the next list. Swing changes
 * go to the event thread: invokeAndWait for plain edits, and invokeLater for clicks that may raise
 * a modal window, so the test thread stays free to wait for that window. Each await lambda returns
 * null until its condition holds and a value once it does.
 */
package za.co.quabero.intlbulkPayments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.melnovan.main.LogonJobsTest.*;
import static za.co.quabero.fnds_trnsfr.clctns.FTCollectionsJobsTest.weekdayAhead;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.intlbulk.IntlBulkMain;

/** International bulk payments: the batch list jobs, opened from the running client's Payments/Collections menu, on the stand-in's batches. */
class IntlBulkJobsTest {
	/**
	 * The main window signed on for the current test; open() returns it, and most lookups and
	 * presses search it.
	 */
	MainFrame frame;

	@BeforeAll
	static void start() throws Exception {
		// Started once for the class, so every test's client talks to the same server and the same
		// rows.
		startServer();
	}

	@AfterAll
	static void stop() throws Exception {
		stopServer();
	}

	@BeforeEach
	void signOnDemo1() throws Exception {
		// A fresh client and sign-on for every test, so no test begins on a screen or dialog that
		// an earlier test left open.
		new LogonJobsTest().startClient();
		frame = signOn("DEMO1", "SECRET1");
	}

	@Test
	@Timeout(90)
	void verifiedBatchShowsInTheNextList() throws Exception {
		// Row 0 of the batch list; ok() then confirms the Verify action and returns at once, since
		// it only posts the click.
		pick(open(), 0);
		press(frame, "Verify");
		ok();
		await(() -> text(frame).contains("Verified") ? true : null);
	}

	@Test
	@Timeout(90)
	void releasedBatchShowsInTheNextList() throws Exception {
		// Row 1 is the batch that the Release action is run on here.
		pick(open(), 1);
		press(frame, "Release");
		ok();
		await(() -> text(frame).contains("Released") ? true : null);
	}

	@Test
	@Timeout(90)
	void copyNeedsANewDateAndShowsInTheNextList() throws Exception {
		pick(open(), 0);
		press(frame, "Copy");
		ok();
		// The first OK on the copy screen is answered with a prompt for missing details; the copy
		// dialog is only looked up after that prompt is closed.
		close("Enter all relevant information");
		Container copy = await(() -> showing(null, DlgPayCopyBatch.class, null));
		// BASIC_ISO_DATE gives eight digits with no separators, the form the list shows, so the
		// contains check at the await below can find the copy's row.
		String date = java.time.LocalDate.now().plusMonths(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);   // after the other batches' dates
		SwingUtilities.invokeAndWait(() -> ((DlgPayCopyBatch) copy).txfNewActionDate.setText(date));
		ok();
		close("Batch Copied Successfully");
		await(() -> text(frame).contains(date) ? true : null);
		// listed joins the columns with one blank, so the copy must carry the currency USD and the
		// amount 1200.50 as its listed values.
		assertEquals("USD 1200.50", listed(date, "Currency", "Amount"));
		pick(frame, row(date));
		press(frame, "Display");   // the copy's sub-batch and transaction, under its own number
		await(() -> text(frame).contains("Payments/Collections - Display") && text(frame).contains("J KAMAU") ? true : null);
	}

	@Test
	@Timeout(90)
	void modifiedBatchNeedsADescriptionAndShowsInTheNextList() throws Exception {
		store.row("ibbatches", "INT_REF", "17").put("ACTION_D", weekdayAhead());   // the batch's date, which the screen checks on OK
		pick(open(), 0);
		press(frame, "Modify");
		await(() -> text(frame).contains("Payments/Collections - Modify") && text(frame).contains("J KAMAU") ? true : null);
		// The description field is found by the text it holds, not by a name; findFirst().get()
		// throws if no field holds that text, which fails the test.
		SBTextField description = (SBTextField) all(frame).stream()
				.filter(k -> k instanceof SBTextField && "May salaries Nairobi".equals(((SBTextField) k).getText())).findFirst().get();
		SwingUtilities.invokeAndWait(() -> description.setText(""));
		ok();
		// An empty description is rejected first, so the second OK only succeeds with the new
		// text.
		close("No Batch Description Specified");
		SwingUtilities.invokeAndWait(() -> description.setText("June salaries Nairobi"));
		ok();
		close("Transaction(s) successfully modified");
		await(() -> text(frame).contains("June salaries Nairobi") ? true : null);
	}

	@Test
	@Timeout(90)
	void displayShowsTheBatchsTransactionsAndGoesBack() throws Exception {
		pick(open(), 1);
		press(frame, "Display");
		// Display of row 1 must list its MULLER GMBH transaction before Back is pressed.
		await(() -> text(frame).contains("Payments/Collections - Display") && text(frame).contains("MULLER GMBH") ? true : null);
		press(frame, "Back");
		// The Interim Audit button is what marks the batch list as shown again.
		await(() -> showing(frame, AbstractButton.class, "Interim Audit"));
	}

	@Test
	@Timeout(90)
	void interimAuditPreviewsTheBatchsReport() throws Exception {
		pick(open(), 0);
		press(frame, "Interim Audit");
		Window preview = dialog("Print Preview");
		String t = text(preview);
		// The preview is disposed before the assertion, so a failing check still leaves no window
		// open for the next test.
		SwingUtilities.invokeAndWait(preview::dispose);
		assertTrue(t.contains("INTERIM AUDIT REPORT") && t.contains("J KAMAU"), t);
	}

	@Test
	@Timeout(90)
	void addTakesTheChosenFromAccountAndAdHocPaymentNeedsAnAccount() throws Exception {
		open();
		press(frame, "Add");
		await(() -> text(frame).contains("Payments/Collections - Create") ? true : null);
		press(frame, "Select");
		Window accounts = dialog("From Account Selection");
		pick(accounts, 1);
		press(accounts, "OK");
		// await returns the Create button, and its click is posted with invokeLater because it may
		// raise a modal window.
		SwingUtilities.invokeLater(await(() -> showing(null, AbstractButton.class, "Create"))::doClick);
		await(() -> text(frame).contains("ACME TRADING EUR") ? true : null);
		press(frame, "Add");
		Window adhoc = dialog("Payment Details - Adhoc");
		press(adhoc, "OK");
		// OK on an empty adhoc form must be refused for the missing account; Cancel then closes
		// the form.
		close("No Account Number Specified");
		press(adhoc, "Cancel");
	}

	@Test
	@Timeout(90)
	void accountAndAdHocDialogsOpenedAtAPositionWorkOnTheCallersController() throws Exception {
		open();
		press(frame, "Add");
		await(() -> text(frame).contains("Payments/Collections - Create") ? true : null);
		press(frame, "Select");   // the own accounts loaded, as the Select button loads them
		Window first = dialog("From Account Selection");
		press(first, "Cancel");
		// Waiting for the first dialog to go means dialog() below finds the newly opened one, not
		// the one closing.
		await(() -> first.isShowing() ? null : true);
		// The controller is taken from the frame's shown components, so the dialogs below are
		// given the same instance the create screen uses.
		IBPaymentController controller = await(() -> showing(frame, IBPaymentController.class, null));
		SwingUtilities.invokeLater(() -> DlgPayTransferAcct.invoke(frame, "From Account Selection", 200, 150, controller, ""));
		Window accounts = dialog("From Account Selection");
		pick(accounts, 1);
		press(accounts, "OK");
		// Picking row 1 must set this controller's account to 1234567891, which shows that the
		// dialog worked on the caller's controller.
		await(() -> "1234567891".equals(controller.pdm.getAccnt()) ? true : null);
		SwingUtilities.invokeLater(() -> DlgPaymentAdhoc.invoke(frame, "Payment Details - Adhoc", 200, 150, controller, ""));
		Window adhoc = dialog("Payment Details - Adhoc");
		press(adhoc, "OK");
		close("No Account Number Specified");
		press(adhoc, "Cancel");
	}

	@Test
	@Timeout(90)
	void createdBatchWithAnAdHocPaymentIsDisplayedFromTheNextList() throws Exception {
		open();
		press(frame, "Add");
		await(() -> text(frame).contains("Payments/Collections - Create") ? true : null);
		press(frame, "Select");
		Window accounts = dialog("From Account Selection");
		pick(accounts, 1);
		press(accounts, "OK");
		SwingUtilities.invokeLater(await(() -> showing(null, AbstractButton.class, "Create"))::doClick);
		await(() -> text(frame).contains("ACME TRADING EUR") ? true : null);
		IBPaymentMaintView view = await(() -> showing(frame, IBPaymentMaintView.class, null));
		SBEasyGrid contra = (SBEasyGrid) field(view, "contraGrid");
		SwingUtilities.invokeAndWait(() -> {   // the new sub-batch's statement reference typed into its cell, as a user does: the payment takes it
			javax.swing.JTable t = contra.getTable();
			// Editing through the cell editor and then stopCellEditing commits the value through
			// the table's editor, the path that typing takes, unlike setValueAt.
			t.editCellAt(0, t.getColumnModel().getColumnIndex("Statement Reference"));
			((javax.swing.text.JTextComponent) t.getEditorComponent()).setText("ACME JULY HAULAGE");
			t.getCellEditor().stopCellEditing();
		});
		press(frame, "Add");
		Window adhoc = dialog("Payment Details - Adhoc");
		// fill asserts that each field is enabled and editable, so a field that the adhoc form
		// keeps locked fails the test here.
		fill(adhoc, "txtAcctNr=0407312400", "txtAcctType=1", "txtAcctName=RHEIN LOGISTIK GMBH", "txtAmount=2500.00",
				"txtBranch=500105", "txtAddit=INVOICE 7731", "txtCountry=DE");
		press(adhoc, "OK");
		await(() -> text(frame).contains("RHEIN LOGISTIK GMBH") ? true : null);
		// The action date is taken from weekdayAhead, and the description is the text later used
		// to find the new batch's row.
		fill(view, "jTextDescription=July haulage Hamburg", "jTextActionDate=" + weekdayAhead());
		ok();
		close("Transaction(s) successfully added");   // the header, its sub-batch and the transaction, each added in turn
		assertEquals("EUR", listed("July haulage Hamburg", "Currency"));   // the batch takes its sub-batch's currency
		pick(frame, row("July haulage Hamburg"));
		press(frame, "Display");
		await(() -> text(frame).contains("Payments/Collections - Display") && text(frame).contains("RHEIN LOGISTIK GMBH")
				&& text(frame).contains("ACME JULY HAULAGE") && text(frame).contains("0407312400") ? true : null);   // the account as typed
		assertEquals("1234567891 51001", contra.getValueAt(0, "Account No") + " " + contra.getValueAt(0, "Branch"));   // the sub-batch's contra as picked, unpadded
	}

	/** Types into the text fields of the window ("field=text"), as a user does: only into a field that is enabled. */
	static void fill(Object window, String... values) throws Exception {
		// An assertion that fails inside the runnable comes back from invokeAndWait wrapped in an
		// InvocationTargetException, which still fails the test.
		SwingUtilities.invokeAndWait(() -> {
			for (String v : values) {
				// split with a limit of 2 keeps any further '=' in the text: "a=b=c" types "b=c"
				// into field a.
				javax.swing.text.JTextComponent f = (javax.swing.text.JTextComponent) field(window, v.split("=", 2)[0]);
				assertTrue(f.isEnabled() && f.isEditable(), v);
				f.setText(v.split("=", 2)[1]);
			}
		});
	}

	@Test
	@Timeout(90)
	void exportWritesTheBatchsTransactionsToTheChosenFile() throws Exception {
		File file = File.createTempFile("intlbulk", ".txt");
		// Deleting the new temp file leaves only its path, so whatever is read back later was
		// written by the export.
		file.delete();
		pick(open(), 1);
		press(frame, "Export");
		fileChosen(file);
		close("Payments exported successfully");
		// The file is read twice: once for the check and once as the failure message that shows
		// its contents.
		assertTrue(read(file).contains("MULLER GMBH"), read(file));
	}

	@Test
	@Timeout(90)
	void finalAuditPreviewsTheBatchsReport() throws Exception {
		pick(open(), 1);
		press(frame, "Final Audit");
		Window preview = dialog("Print Preview");
		String t = text(preview);
		SwingUtilities.invokeAndWait(preview::dispose);
		assertTrue(t.contains("FINAL AUDIT REPORT") && t.contains("MULLER GMBH"), t);
	}

	@Test
	@Timeout(90)
	void deleteAllRemovesTheBatchFromTheNextList() throws Exception {
		pick(open(), 2);
		// Waiting for the June freight Mombasa row before counting means the count covers the full
		// list, and the delete must remove exactly one row.
		await(() -> text(frame).contains("June freight Mombasa") ? true : null);
		int rows = table(frame, 0).getRowCount();
		press(frame, "Delete");
		JCheckBox all = await(() -> showing(frame, JCheckBox.class, "Delete All"));
		// Ticking Delete All comes before the Confirm dialog, whose OK is pressed next.
		SwingUtilities.invokeLater(all::doClick);
		press(dialog("Confirm"), "OK");
		close("Batch deleted successfully");
		await(() -> table(frame, 0).getRowCount() == rows - 1 ? true : null);
	}

	@Test
	@Timeout(90)
	void transactionDeletedFromTheBatchLeavesItsDisplay() throws Exception {
		store.row("ibbatches", "INT_REF", "21").put("ACTION_D", weekdayAhead());   // the batch's date, which the screen checks on OK
		pick(open(), row("July freight Dar es Salaam"));
		press(frame, "Modify");
		await(() -> text(frame).contains("Payments/Collections - Modify") && text(frame).contains("COASTAL HAULIERS LTD") ? true : null);
		IBPaymentMaintView view = await(() -> showing(frame, IBPaymentMaintView.class, null));
		javax.swing.JTable trans = ((SBEasyGrid) field(view, "transGrid")).getTable();
		// Scans every cell for the name and returns its row, or null while the grid has not loaded
		// it, so await keeps polling until the row shows.
		int coastal = await(() -> {
			for (int r = 0; r < trans.getRowCount(); r++)
				for (int c = 0; c < trans.getColumnCount(); c++) if ("COASTAL HAULIERS LTD".equals(trans.getValueAt(r, c))) return r;
			return null;
		});
		// Selecting the row makes it the target of the Remove menu item, whose click is posted
		// later because it raises a Confirm dialog.
		SwingUtilities.invokeAndWait(() -> trans.changeSelection(coastal, 0, false, false));
		SwingUtilities.invokeLater(((JMenuItem) field(view, "mitRemove"))::doClick);
		press(dialog("Confirm"), "OK");
		// OK is pressed only once the row has left the grid, so the modification sent excludes it.
		await(() -> text(trans).contains("COASTAL HAULIERS LTD") ? null : true);
		ok();
		close("Transaction(s) successfully modified");
		pick(frame, row("July freight Dar es Salaam"));
		press(frame, "Display");
		await(() -> text(frame).contains("Payments/Collections - Display") && text(frame).contains("DAR PORT SERVICES")
				&& !text(frame).contains("COASTAL HAULIERS LTD") ? true : null);
	}

	@Test
	@Timeout(90)
	void deletedTransactionLeavesTheBatchsAndSubBatchsTotals() throws Exception {
		pick(open(), row("August freight Beira"));
		press(frame, "Delete");
		await(() -> text(frame).contains("Payments/Collections - Delete") && text(frame).contains("SOFALA TRUCKING LDA") ? true : null);
		IBPaymentMaintView view = await(() -> showing(frame, IBPaymentMaintView.class, null));
		SwingUtilities.invokeAndWait(() -> ((SBEasyGrid) field(view, "transGrid")).getTable().changeSelection(0, 0, false, false));   // transaction 1, 415.00
		SwingUtilities.invokeLater(((JMenuItem) field(view, "mitRemove"))::doClick);
		press(dialog("Confirm"), "OK");
		ok();
		close("Transaction(s) successfully deleted");
		SBEasyGrid batches = (SBEasyGrid) field(await(() -> showing(frame, IBPaymentView.class, null)), "batchGrid");
		int batch = row("August freight Beira");
		// With the 415.00 transaction gone, the batch lists one transaction for 500.00, the count
		// and amount joined with a blank.
		assertEquals("1 500.00", batches.getValueAt(batch, "Transactions") + " " + batches.getValueAt(batch, "Amount"));   // the batch's count and amount
		pick(frame, batch);
		press(frame, "Display");
		await(() -> text(frame).contains("Payments/Collections - Display") && text(frame).contains("SOFALA TRUCKING LDA") ? true : null);
		// The maintenance view found before the delete is read again after Display, so this check
		// relies on Display showing in that same view.
		assertEquals("500.00", String.valueOf(((SBEasyGrid) field(view, "contraGrid")).getValueAt(0, "Amount")));   // the sub-batch's
	}

	@Test
	@Timeout(90)
	void deletedSubBatchTakesItsTransactionsOutOfTheBatchsTotals() throws Exception {
		pick(open(), row("September freight Maputo"));
		press(frame, "Delete");
		await(() -> text(frame).contains("Payments/Collections - Delete") && text(frame).contains("MAPUTO PORT AUTHORITY") ? true : null);
		IBPaymentMaintView view = await(() -> showing(frame, IBPaymentMaintView.class, null));
		SwingUtilities.invokeAndWait(() -> ((SBEasyGrid) field(view, "contraGrid")).getTable().changeSelection(0, 0, false, false));   // sub-batch 1, marked for the delete
		ok();
		close("Transaction(s) successfully deleted");
		assertEquals("2 450.00", listed("September freight Maputo", "Transactions", "Amount"));   // sub-batch 2's
		pick(frame, row("September freight Maputo"));
		press(frame, "Display");
		await(() -> text(frame).contains("Payments/Collections - Display") && text(frame).contains("LIMPOPO HAULAGE LDA")
				&& !text(frame).contains("MAPUTO PORT AUTHORITY") ? true : null);
	}

	@Test
	@Timeout(90)
	void subBatchDeletedFromItsMenuOnModifyIsSentOnOK() throws Exception {
		// The rows are read from the shipped data files rather than the live store, so they are
		// batch 23 as it starts, even if an earlier test deleted from it.
		standin.server.Store shipped = new standin.server.Store(new File("stubs/data/server"));
		for (String table : new String[] {"ibbatches", "ibsubbatches", "ibtrans"})   // a batch of its own, 23 as shipped as 25
			for (java.util.Map<String, String> r : shipped.rows(table, "INT_REF", "23")) {
				// Each row is copied before INT_REF is changed, so the shipped row is untouched;
				// LinkedHashMap keeps the column order.
				java.util.Map<String, String> own = new java.util.LinkedHashMap<>(r);
				own.put("INT_REF", "25");
				store.table(table).add(own);
			}
		// The new description picks out this batch in the list, and the date is there for the
		// check made on OK.
		store.row("ibbatches", "INT_REF", "25").putAll(java.util.Map.of("DESCR", "October freight Nacala", "ACTION_D", weekdayAhead()));
		pick(open(), row("October freight Nacala"));
		press(frame, "Modify");
		await(() -> text(frame).contains("Payments/Collections - Modify") && text(frame).contains("MAPUTO PORT AUTHORITY") ? true : null);
		IBPaymentMaintView view = await(() -> showing(frame, IBPaymentMaintView.class, null));
		SwingUtilities.invokeAndWait(() -> ((SBEasyGrid) field(view, "contraGrid")).getTable().changeSelection(0, 0, false, false));   // sub-batch 1
		// The sub-batch's own remove item, mitContraRemove, is used here, where the other tests
		// use the transaction one, mitRemove.
		SwingUtilities.invokeLater(((JMenuItem) field(view, "mitContraRemove"))::doClick);
		press(dialog("Confirm"), "OK");
		ok();
		close("Transaction(s) successfully modified");
		assertEquals("2 450.00", listed("October freight Nacala", "Transactions", "Amount"));   // sub-batch 2's
	}

	@Test
	@Timeout(90)
	void changedContraReferenceShowsOnTheBatchsTransactions() throws Exception {
		store.row("ibbatches", "INT_REF", "21").put("ACTION_D", weekdayAhead());   // the batch's date, which the screen checks on OK
		pick(open(), row("July freight Dar es Salaam"));
		press(frame, "Modify");
		await(() -> text(frame).contains("Payments/Collections - Modify") && text(frame).contains("DAR PORT SERVICES") ? true : null);
		IBPaymentMaintView view = await(() -> showing(frame, IBPaymentMaintView.class, null));
		SBEasyGrid contra = (SBEasyGrid) field(view, "contraGrid");
		SwingUtilities.invokeAndWait(() -> {
			contra.getTable().changeSelection(0, 0, false, false);
			// The reference is written straight into the grid with setValueAt, unlike the
			// cell-editor path used when adding.
			contra.setValueAt("ACME JULY FREIGHT DAR", 0, "Statement Reference");
		});
		ok();
		close("Transaction(s) successfully modified");
		pick(frame, row("July freight Dar es Salaam"));
		press(frame, "Display");
		await(() -> text(frame).contains("Payments/Collections - Display") && text(frame).contains("ACME JULY FREIGHT DAR")
				&& !text(frame).contains("JULY PORT FEES") && text(frame).contains("0330044556") ? true : null);   // an account left as it was keeps its leading zero
	}

	/** The columns of the row of the batch list that shows the text, once the list is back, joined by blanks. */
	String listed(String text, String... columns) {
		SBEasyGrid batches = (SBEasyGrid) field(await(() -> showing(frame, IBPaymentView.class, null)), "batchGrid");
		// row(text) is looked up again for each column, and a null cell shows as "null" through
		// String.valueOf.
		return String.join(" ", Arrays.stream(columns).map(c -> String.valueOf(batches.getValueAt(row(text), c))).toArray(String[]::new));
	}

	/** The row of the batch list that shows the text. */
	int row(String text) {
		// Waits until the frame's first table exists and its text contains the given text, since
		// the list fills after the screen opens.
		javax.swing.JTable list = await(() -> table(frame, 0) != null && text(table(frame, 0)).contains(text) ? table(frame, 0) : null);
		for (int r = 0; r < list.getRowCount(); r++)
			for (int c = 0; c < list.getColumnCount(); c++) if (text.equals(String.valueOf(list.getValueAt(r, c)))) return r;
		return -1;
	}

	@Test
	@Timeout(90)
	void importSendsAWellFormedFileAndNamesABadRecord() throws Exception {
		File file = File.createTempFile("intlbulk", ".txt");
		// The smallest file that imports: a header, one DL detail line and a trailer.
		Files.writeString(file.toPath(), "HD00000001CORP1000000C\nDL00001 MULLER GMBH\nTR\n");
		open();
		press(frame, "Import");
		fileChosen(file);
		close("File imported Successfully");
		// A second import with an unknown record type must be refused, with the message naming the
		// type XX.
		Files.writeString(file.toPath(), "HD00000001CORP1000000C\nXX00001\n");
		press(frame, "Import");
		fileChosen(file);
		close("Invalid Record Type XX");
	}

	@Test
	@Timeout(90)
	void v3ImportNamesARecordWithAnImpossibleDateOrAnAmountThatIsNoNumber() throws Exception {
		File file = File.createTempFile("intlbulk", ".txt");
		Files.writeString(file.toPath(), v3("20261301", "00000000000000250000") + "\n");   // month 13
		open();
		press(frame, "Import");
		fileChosen(file);
		close("Invalid File Date supplied");
		// The date is valid this time, and the debit ends in letters, so the next refusal concerns
		// the amount.
		Files.writeString(file.toPath(), v3("20261210", "00000000000000250EUR") + "\n");
		press(frame, "Import");
		fileChosen(file);
		close("Invalid  Debit amount  supplied");
	}

	/** A V3 detail record of the user's (1818 characters, each field at its column), dated and debiting the amount given. */
	static String v3(String date, String debit) {
		// Starts from 1818 blanks and overwrites each field in place; replace over exactly the
		// text's length keeps the record at 1818, e.g. "154=ZAR" fills characters 154 to 156.
		StringBuilder r = new StringBuilder(" ".repeat(1818));
		String[] fields = {"0=DL", "2=" + date, "10=CORP1", "15=000001", "21=C", "22=ZA", "24=N", "25=00003", "30=00001", "35=PAY",
				"82=0000001234579", "104=INVOICE 7731", "154=ZAR", "157=" + debit, "177=" + date, "185=JULY FREIGHT", "220=MULLER GMBH",
				"425=MUL001", "460=MUL001", "525=DE", "551=00000000000000250000", "571=EUR", "958=SWIFT"};
		for (String f : fields) {
			int at = Integer.parseInt(f.split("=", 2)[0]);
			String text = f.split("=", 2)[1];
			r.replace(at, at + text.length(), text);
		}
		return r.toString();
	}

	/** Waits for the message with the text and closes it. */
	static void close(String message) throws Exception {
		// Searches every open window, matching on its text or its labels, because a message can
		// carry its words in either.
		Window box = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing()
				&& (text(w) + labels(w)).contains(message)).findFirst().orElse(null));
		SwingUtilities.invokeAndWait(box::dispose);
	}

	/** Opens Payments/Collections and waits for the stand-in's batches. */
	Container open() throws Exception {
		// get() throws if the signed-on user has no international bulk module, which fails the
		// test at once.
		Object bulk = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof IntlBulkMain).findFirst().get();
		// The menu item is awaited in the popup of the module's first entry point, since the menu
		// may still be filling after sign-on.
		JMenuItem item = await(() -> item(((IntlBulkMain) bulk).getEntryPoints()[0].getPopupMenu(), "Payments/Collections"));
		SwingUtilities.invokeAndWait(item::doClick);
		// The "Supplier payments" text marks the batch list as loaded, so callers can pick rows
		// straight away.
		await(() -> text(frame).contains("Supplier payments") ? true : null);
		return frame;
	}

	void ok() {
		// Looks for a shown OK button in any window, and posts its click so that a modal message
		// the click raises cannot block the test thread.
		AbstractButton ok = await(() -> showing(null, AbstractButton.class, "OK"));
		SwingUtilities.invokeLater(ok::doClick);
	}
}
