/*
 * Runs end-to-end checks of the Rand payments and batch screens through a server started once for
 * the class, with a fresh client signed on before each test. Each test begins on the selection
 * screen, reached from the ICM module's menu. It drives the screens with Swing calls on the event
 * thread, and waits on conditions that yield null until the expected screen, dialog or text is
 * there. It then checks screen text, dialogs, exported and printed text, and rows in the shared
 * store that the screens read. Helpers wrap the recurring steps: listPayments, viewBatch, display,
 * capture, imported, amend and the dialog readers. Tests that change data either work on copied
 * rows under new numbers or restore what they change.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmMain;
import za.co.quabero.icm_dialogs.ICMDlgBOPDetails;
import za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online.ZARPaymentDealViewDisplay;
import za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online.ZARPaymentDealViewModify;
import za.co.quabero.util.ScreenAid;

/** ICM Rand payments and batches, opened from the International Funds Transfer menu, on the stand-in's rows. */
class IcmRandJobsTest {
    /**
     * The main window returned by signOn, set afresh before each test; screens, tables and buttons
     * are looked for under it.
     */
    MainFrame frame;
    /**
     * The selection screen found once the menu item has been clicked; several tests set its
     * checkboxes and fields directly.
     */
    ICMPaymentsZARSelection selection;

    @BeforeAll
    static void start() throws Exception {
        // The server and its store live for the whole class, so changes a test makes to shared
        // rows are seen by the tests after it.
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @BeforeEach
    void signOnDemo1() throws Exception {
        // A new client is started for every test before it signs on.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
        // Picks the ICM module out of the modules available to the signed-on user; get() fails the
        // test if there is none.
        Object icm = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof IcmMain).findFirst().get();
        // The second entry point's popup menu holds the Payments submenu.
        JPopupMenu menu = ((IcmMain) icm).getEntryPoints()[1].getPopupMenu();
        // The lookup yields null while the Payments > Rand Payments item is absent, and the item
        // once it exists.
        JMenuItem item = await(() -> item(menu, "Payments", "Rand Payments"));
        // invokeAndWait returns only after doClick has run on the event thread.
        SwingUtilities.invokeAndWait(item::doClick);
        selection = await(() -> showing(frame, ICMPaymentsZARSelection.class, null));
    }

    @Test
    @Timeout(90)
    void verifiedPaymentShowsInTheNextList() throws Exception {
        // USD payments are listed first with the blank status entry and then, after the verify,
        // with Verified, so the deal must show up under its new status.
        listPayments("USD", " ");
        // The window text is taken only once the status list's title is there, so the checks below
        // see the listed rows.
        String t = await(() -> text(frame).contains("Rand Payments - Status") ? text(frame) : null);
        // The list is filtered by currency: the USD deal's beneficiary is present and the EUR
        // deal's beneficiary is not.
        assertTrue(t.contains("PACIFIC COMPONENTS INC") && !t.contains("HAMBURG MACHINERY GMBH"), t);
        pick(frame, 0);
        AbstractButton verify = await(() -> showing(frame, AbstractButton.class, "Verify"));
        // The click is queued with invokeLater because the message it raises is modal and would
        // hold up invokeAndWait; the text shown meanwhile is returned for the check.
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(verify::doClick));
        assertTrue(shown.contains("Deal verified successfully"), shown);
        press(frame, "Back");
        listPayments("USD", "Verified");
        await(() -> text(frame).contains("Verified") && text(frame).contains("PACIFIC COMPONENTS INC") ? true : null);
    }

    @Test
    @Timeout(90)
    void releasedPaymentShowsInTheNextList() throws Exception {
        // The first EUR row is picked, so Release acts on that deal.
        listPayments("EUR", " ");
        pick(frame, 0);
        pressEnabled("Release");
        // A release asks for a confirmation and then an exchange control declaration, and both
        // must be answered before the status changes.
        press(dialog("Release"), "OK");
        press(dialog("Exchange Control Declaration"), "Accept");
        // The same list updates its status cell to Released before Back is pressed.
        await(() -> text(table(frame, 0)).contains("Released") ? true : null);
        press(frame, "Back");
        listPayments("EUR", "Released");
        await(() -> text(frame).contains("HAMBURG MACHINERY GMBH") ? true : null);
    }

    @Test
    @Timeout(90)
    void paymentReleasedAfterTheCutOffMovesToTheNextValueDateAccepted() throws Exception {
        listPayments("GBP", " ");
        // Row 0 must be deal 3004 before it is picked, so the test waits for that number in the
        // grid.
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("3004") ? true : null);
        pick(frame, 0);
        pressEnabled("Release");
        press(dialog("Release"), "OK");
        press(dialog("Exchange Control Declaration"), "Accept");
        // Releasing this deal fails the currency cut-off check, and a Confirm dialog offers the
        // next value date.
        Dialog cutOff = dialog("Confirm");
        await(() -> labels(cutOff).contains("failed the currency cut-off time") ? true : null);
        press(cutOff, "Yes");
        // The move is first confirmed in the store's row for deal 3004, and then in the grid
        // listed again with the same date.
        await(() -> "20261214".equals(store.row("icmzarpayments", "DEAL", "3004").get("VALUEDATE")) ? true : null);
        press(frame, "Back");
        listPayments("GBP", " ");
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("20261214") ? true : null);
    }

    @Test
    @Timeout(90)
    void paymentIsExportedToTheChosenFile() throws Exception {
        // A temporary file, deleted at exit, is the target chosen in the save dialog.
        java.io.File file = java.io.File.createTempFile("icmzarpay", ".txt");
        file.deleteOnExit();
        listPayments("USD", " ");
        // Waits for deal 3001 to be listed before row 0 is picked.
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("3001") ? true : null);
        pick(frame, 0);
        pressEnabled("Export");
        fileChosen(file);
        String shown = information();
        assertTrue(shown.contains("Exported Successfully"), shown);
        String t = read(file);
        // The export is comma-separated with numbered record types; the checks cover the 002 line
        // with account and amounts, the beneficiary's name, and the 004 line for deal 3001 with
        // its detail text.
        assertTrue(t.contains("002,4305,071234567,ZAR,185000.00,USD,10000.00") && t.contains("PACIFIC COMPONENTS INC") && t.contains("004,3001,1,101,10000.00,COMPONENTS ON ORDER 5512"), t);
    }

    @Test
    @Timeout(90)
    void printedPaymentListHoldsThePaymentsThenShown() throws Exception {
        listPayments("USD", " ");
        // The JTable itself is kept, so the same grid can be printed again after it is refilled.
        JTable grid = await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("3001") ? table(frame, 0) : null);
        // Deal numbers are matched with a space on each side, so a longer number containing 3001
        // does not match.
        String printed = ScreenAid.printedGrid(grid, "MY RAND PAYMENTS");
        assertTrue(printed.contains(" 3001 "), printed);
        press(frame, "Back");
        listPayments("EUR", " ");   // the same grid, the other currency's payments
        // The refilled grid shows the EUR deals before it is printed again.
        await(() -> text(grid).contains("3003") ? true : null);
        printed = ScreenAid.printedGrid(grid, null);   // under the title given first
        assertTrue(printed.contains(" 3002 ") && printed.contains(" 3003 ") && !printed.contains(" 3001 "), printed);
        // The grid's gridPrinter still holds the first title in reportTitle: printing with null
        // kept it.
        assertEquals("MY RAND PAYMENTS", field(field(grid, "gridPrinter"), "reportTitle"));
    }

    @Test
    @Timeout(90)
    void printedPaymentListHoldsAColumnDraggedToTheFrontUnderItsHeading() throws Exception {
        listPayments("USD", " ");
        JTable grid = await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("3001") ? table(frame, 0) : null);
        String first = ScreenAid.printedGrid(grid, "MY RAND PAYMENTS");
        // Finds the view index of the Beneficiary Name column; getAsInt fails the test if no
        // column has that heading.
        int name = java.util.stream.IntStream.range(0, grid.getColumnCount()).filter(c -> "Beneficiary Name".equals(grid.getColumnName(c))).findFirst().getAsInt();
        SwingUtilities.invokeAndWait(() -> grid.moveColumn(name, 0));   // its header dragged to the front, as a user does
        // moveColumn is applied on the event thread, so the test waits until the heading reads as
        // column 0.
        await(() -> "Beneficiary Name".equals(grid.getColumnName(0)) ? true : null);
        String moved = ScreenAid.printedGrid(grid, null);
        // The first printout must hold the name as a whole cell and contain no '-'; the printout
        // after the move must equal it, so moving a column changes nothing that is printed.
        assertTrue(first.contains(" PACIFIC COMPONENTS INC ") && !first.contains("-"), first);
        assertEquals(first, moved);   // each value under its own heading, the headings in their order
    }

    @Test
    @Timeout(90)
    void sentPaymentShowsItsSwiftConfirmation() throws Exception {
        listPayments("JPY", " ");
        // Deal 3005, the sent JPY payment, must be row 0 before it is picked.
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("3005") ? true : null);
        pick(frame, 0);
        pressEnabled("Swift Confirmation");
        Dialog swift = dialog("SWIFT Confirmation");
        // The dialog's text is read first and the dialog is then disposed, so it is closed before
        // the assertion can fail.
        String t = text(swift);
        SwingUtilities.invokeAndWait(swift::dispose);
        // The :32A: line ends with the currency and amount, and the beneficiary's name line is
        // followed directly by the :70: remittance line.
        assertTrue(t.contains(":32A:20261209JPY280000\n") && t.contains("\nOSAKA PRECISION KK\n:70:INVOICE 5470"), t);
    }

    @Test
    @Timeout(90)
    void swiftConfirmationIsExportedInAFolderNamedWithADotAskingBeforeAnEarlierExportIsOverwritten() throws Exception {
        // A folder whose own name contains a dot, inside a new temporary directory; it is created
        // before the earlier export is written into it.
        java.io.File folder = new java.io.File(java.nio.file.Files.createTempDirectory("icmswift").toFile(), "mt103.exports");
        java.io.File earlier = new java.io.File(folder, "deal3005.txt"), next = new java.io.File(folder, "deal3005b.txt");
        folder.mkdir();
        // A known content stands for the earlier export, so the end can show it was left
        // untouched.
        java.nio.file.Files.writeString(earlier.toPath(), "EARLIER EXPORT");
        earlier.deleteOnExit();
        next.deleteOnExit();
        listPayments("JPY", " ");
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("3005") ? true : null);
        pick(frame, 0);
        pressEnabled("Swift Confirmation");
        Dialog swift = dialog("SWIFT Confirmation");
        press(swift, "Export");
        fileChosen(new java.io.File(folder, "deal3005"));   // the earlier export's name typed without its .txt
        // The overwrite question is found as a JOptionPane anywhere on screen, and its window is
        // taken so it can be read and answered.
        Window asked = SwingUtilities.getWindowAncestor(await(() -> showing(null, javax.swing.JOptionPane.class, null)));
        String question = text(asked);
        // The question names the earlier file with .txt, so the extension was added to the typed
        // name before the check for an existing file.
        assertTrue(question.contains("'" + earlier.getAbsolutePath() + "' already exists"), question);
        press(asked, "No");
        // The test waits for the question to close before exporting again, so the next lookup
        // finds the new message.
        await(() -> asked.isShowing() ? null : true);
        press(swift, "Export");
        fileChosen(new java.io.File(folder, "deal3005b"));
        // The second export, under a new name, is followed by a message that names the saved file.
        Window saved = SwingUtilities.getWindowAncestor(await(() -> showing(null, javax.swing.JOptionPane.class, null)));
        String said = text(saved);
        press(saved, "OK");
        await(() -> saved.isShowing() ? null : true);
        SwingUtilities.invokeAndWait(swift::dispose);
        // The earlier file keeps its content, and the new file, named in the message, holds the
        // confirmation.
        assertEquals("EARLIER EXPORT", read(earlier));
        assertTrue(said.contains("'" + next.getAbsolutePath() + "'") && read(next).contains(":32A:20261209JPY280000"), said);
    }

    @Test
    @Timeout(90)
    void createOffersTheBeneficiariesAndAsksForAValueDate() throws Exception {
        // Create is ticked and OK clicked in one event-thread task, so the checkbox is set before
        // the click is handled.
        SwingUtilities.invokeAndWait(() -> {
            selection.chbCreate.setSelected(true);
            selection.btnOK.doClick();
        });
        press(frame, "From Account List");
        Dialog accounts = dialog("Account Selection");
        pick(accounts, 0);
        press(accounts, "OK");
        press(frame, "Beneficiary List");
        Dialog select = dialog("ZAR Beneficiary Selection");
        press(select, "All");
        press(select, "OK");
        // The beneficiary list is filled but nothing is picked; the dialog is then closed and the
        // value date left empty.
        await(() -> text(select).contains("PACIFIC COMPONENTS INC") ? true : null);
        SwingUtilities.invokeAndWait(select::dispose);
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(ok::doClick));
        // OK on the create screen with no value date is refused with this message.
        assertTrue(shown.contains("A Value Date is required"), shown);
    }

    @Test
    @Timeout(90)
    void createdPaymentShowsInTheNextList() throws Exception {
        // The value date is the USD spot date from the store's currency-pair row, and today's date
        // is formatted yyyyMMdd to match the capture date field.
        String day = store.row("fxpairs", "SEC", "USD").get("SPOT"), today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());   // a value date ahead: the stand-in's spot date
        SwingUtilities.invokeAndWait(() -> {
            selection.chbCreate.setSelected(true);
            selection.btnOK.doClick();
        });
        // The create screen is held on to; the Display later shows the same component again.
        ICMPaymentsZARCreate create = await(() -> showing(frame, ICMPaymentsZARCreate.class, null));
        assertEquals(today, create.txcCaptureDate.getText());   // the host's date
        // The beneficiary that capture picks is paid in euro, so the new deal is listed under EUR.
        capture(create, day, "ACME ORDER 7790");
        press(frame, "Back");
        listPayments("EUR", " ");
        // Grid text has one cell per line, so "\nEUR\n500.00\n" matches a currency cell directly
        // followed by the amount cell.
        String listed = await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("\nEUR\n500.00\n") ? text(table(frame, 0)) : null);
        // Pins the row layout: the value date, the deal number as group 2, three cells, the
        // beneficiary, one cell, EUR, 500.00, and then group 2 again, so the deal number shows
        // twice in the row.
        assertTrue(listed.matches("(?s)(.*\\n)?" + day + "\\n(\\d+)\\n[^\\n]*\\n[^\\n]*\\n[^\\n]*\\nHAMBURG MACHINERY GMBH\\n[^\\n]*\\nEUR\\n500.00\\n\\2\\n.*"), listed);   // on the value date given
        // Takes group 2 from the row that starts with the value date, which is the new deal's
        // number.
        String deal = listed.replaceAll("(?s)(.*\\n)?" + day + "\\n(\\d+)\\n.*", "$2");
        javax.swing.JTable list = table(frame, 0);
        // Picks the grid row whose second column equals that number; getAsInt fails if none does.
        pick(frame, java.util.stream.IntStream.range(0, list.getRowCount()).filter(r -> deal.equals(String.valueOf(list.getValueAt(r, 1)))).findFirst().getAsInt());
        press(frame, "Display");   // opens with the day it was captured
        // The displayed deal must be the new one, with today as its capture date.
        await(() -> create.isShowing() && deal.equals(create.txcPaymentNo.getText().trim()) && today.equals(create.txcCaptureDate.getText()) ? true : null);
        assertTrue(text(create).contains("HAMBURG MACHINERY GMBH\n") && text(create).contains("500.00\n"), text(create));
    }

    @Test
    @Timeout(90)
    void createdPaymentsAuditPrintsTheBankAddressChargesAndSwiftItWasCapturedWith() throws Exception {
        String day = store.row("fxpairs", "SEC", "USD").get("SPOT");
        SwingUtilities.invokeAndWait(() -> {
            selection.chbCreate.setSelected(true);
            selection.btnOK.doClick();
        });
        capture(await(() -> showing(frame, ICMPaymentsZARCreate.class, null)), day, "I115 ORDER 1");   // to HAMBURG MACHINERY GMBH, of DEUTSCHE BANK
        press(frame, "Back");
        listPayments("EUR", " ");
        // The new deal's number comes from the store by its statement reference, so the list is
        // not searched by text.
        String deal = store.rows("icmzarpayments", "STMTREF", "I115 ORDER 1").get(0).get("DEAL");
        // The number is matched between newlines, so it matches a whole cell and not part of
        // another value.
        javax.swing.JTable list = await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("\n" + deal + "\n") ? table(frame, 0) : null);
        pick(frame, java.util.stream.IntStream.range(0, list.getRowCount()).filter(r -> deal.equals(String.valueOf(list.getValueAt(r, 1)))).findFirst().getAsInt());
        press(frame, "Audit");
        Dialog preview = dialog("Print Preview");
        String t = text(preview);
        SwingUtilities.invokeAndWait(preview::dispose);
        // The audit printout must carry the reference, the beneficiary bank's name, its address
        // lines and postcode, the OUR charges code and the bank's SWIFT code as captured.
        assertTrue(t.contains("I115 ORDER 1") && t.contains("DEUTSCHE BANK") && t.contains("TAUNUSANLAGE 12") && t.contains("HAFENSTRASSE 12, , HAMBURG")
                && t.contains("20457") && t.contains("OUR") && t.contains("DEUTDEHHXXX"), t);
    }

    /** The payment on the Create screen captured from the first account to the first beneficiary, of 500.00 on the day with the reference and a BOP line, and sent (OK). */
    void capture(ICMPaymentsZARCreate create, String day, String reference) throws Exception {
        // The first account in the lookup becomes the debit account.
        press(frame, "From Account List");
        Dialog accounts = dialog("Account Selection");
        pick(accounts, 0);
        press(accounts, "OK");
        press(frame, "Beneficiary List");
        Dialog select = dialog("ZAR Beneficiary Selection");
        // All and OK fill the beneficiary list; the first row is then picked and confirmed.
        press(select, "All");
        press(select, "OK");
        pick(select, 0);
        press(select, "OK");
        // The test goes on only once the picked beneficiary's name shows on the screen.
        await(() -> text(frame).contains("HAMBURG MACHINERY GMBH") ? true : null);
        SwingUtilities.invokeAndWait(() -> {
            create.txfValueDate.setText(day);
            create.txfStatRef.setText(reference);
            create.payAway.txfAmount.setText("500.00");
            // The Enter key press is sent straight to the amount field, so its key handling runs
            // as if a user typed Enter.
            create.payAway.txfAmount.dispatchEvent(new KeyEvent(create.payAway.txfAmount, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        press(frame, "BOP Category");
        // The BOP dialog is looked for without a parent window.
        ICMDlgBOPDetails bop = await(() -> showing(null, ICMDlgBOPDetails.class, null));
        // The BOP view's code, country and amount inputs are reached by field name; the line's
        // 500.00 matches the payment amount.
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox) field(bop.bopDetailsView, "chbBOPCode")).setSelectedItem("401");
            ((JComboBox) field(bop.bopDetailsView, "chbLocationCountry")).setSelectedItem("UNITED KINGDOM");
            ((JTextComponent) field(bop.bopDetailsView, "txfAmount")).setText("500.00");
        });
        // Add puts the line in the dialog's grid and OK accepts the lines; the test waits until
        // the dialog has closed.
        press(bop, "Add");
        press(bop, "OK");
        await(() -> bop.isShowing() ? null : true);
        SwingUtilities.invokeAndWait(() -> {
            create.payAway.txaDetails.setText("INVOICE 7790");
            create.payAway.txaExRate.setText("COVER AT SPOT ON VALUE DATE");
        });
        press(frame, "OK");
        // Sending the payment is followed by a Beneficiary Type dialog, which is answered OK.
        press(dialog("Beneficiary Type"), "OK");
        press(dialog("Cover Request"), "No");   // an operator who may deal forex is offered a cover first
        String shown = information();
        assertTrue(shown.contains("Deal created successfully"), shown);
    }

    @Test
    @Timeout(90)
    void verifiedBatchShowsInTheNextList() throws Exception {
        // Batch 17 is Audited Addition before Verify is pressed, which is checked below.
        viewBatch("17");
        String t = await(() -> text(frame).contains("DECEMBER SUPPLIERS") ? text(frame) : null);
        assertTrue(t.contains("Audited Addition"), t);
        AbstractButton verify = await(() -> showing(frame, AbstractButton.class, "Verify"));
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(verify::doClick));
        assertTrue(shown.contains("Batch verified successfully"), shown);
        press(frame, "Back");
        viewBatch("17");
        // The relisted row must read the description, two date cells, a count of 2 with or without
        // .00, and then Verified, in consecutive cells.
        await(() -> table(frame, 0) != null && text(table(frame, 0)).matches("(?s).*DECEMBER SUPPLIERS\n20261210\n20261214\n2(\\.00)?\nVerified.*") ? true : null);
    }

    @Test
    @Timeout(90)
    void batchAuditedThenVerifiedOnTheSameScreenIsReleased() throws Exception {
        // Copies every batch and audit row of batch 17 as batch 96, with its own description and a
        // Validated Addition status, so this test's audit, verify and release leave batch 17 as it
        // was.
        for (String table : new String[] {"icmzarbatches", "icmzarbatchaudit"}) {   // a batch of its own, as captured: batch 17 as 96
            for (java.util.Map<String, String> row : store.rows(table, "BATCH", "17")) {
                java.util.Map<String, String> own = new java.util.LinkedHashMap<>(row);
                own.putAll(java.util.Map.of("BATCH", "96", "DESCR", "I96 SUPPLIERS", "STATUS", "VA", "STATUSDESC", "Validated Addition"));
                // KEY is rebuilt as 96_ plus the row's STAMP, so the copied rows have keys of
                // their own; replace leaves a row with no KEY unchanged.
                own.replace("KEY", "96_" + own.get("STAMP"));
                store.table(table).add(own);
            }
        }
        viewBatch("96");
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("I96 SUPPLIERS") ? true : null);
        pick(frame, 0);
        press(frame, "Audit");
        press(dialog("Print Format"), "OK");
        // The preview is printed, and the audit's success message follows.
        ScreenAid.print(dialog("Print Preview"));
        assertTrue(information().contains("Batch audited successfully"));
        // Verify is awaited until it is enabled, which happens only after the audit.
        AbstractButton verify = await(() -> enabled(showing(frame, AbstractButton.class, "Verify")));
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(verify::doClick));   // with the time stamp the audit's reply left
        assertTrue(String.valueOf(shown).contains("Batch verified successfully"), shown);
        pressEnabled("Release");
        press(dialog("Release"), "OK");
        press(dialog("Exchange Control Declaration"), "Accept");
        assertTrue(information().contains("Batch released successfully"));
        // The store's STATUS for batch 96 is RL once the batch is released.
        assertEquals("RL", store.row("icmzarbatches", "BATCH", "96").get("STATUS"));
    }

    @Test
    @Timeout(90)
    void batchAuditPreviewsItsDeals() throws Exception {
        viewBatch("17");
        pick(frame, 0);
        press(frame, "Audit");
        // OK is pressed with the format the dialog already shows; no format is clicked.
        press(dialog("Print Format"), "OK");
        Dialog preview = dialog("Print Preview");
        String t = text(preview);
        SwingUtilities.invokeAndWait(preview::dispose);
        // The batch audit's title and the description of one of the batch's deals are both in the
        // preview.
        assertTrue(t.contains("ZAR PAYMENTS BATCH INTERIM AUDIT") && t.contains("DEC SUPPLIERS B"), t);
    }

    @Test
    @Timeout(90)
    void paymentAuditPreviewsItsBopCategories() throws Exception {
        listPayments("USD", " ");
        // The list must show the USD deal before row 0 is picked.
        await(() -> text(frame).contains("PACIFIC COMPONENTS INC") ? true : null);
        pick(frame, 0);
        press(frame, "Audit");
        Dialog preview = dialog("Print Preview");
        String t = text(preview);
        SwingUtilities.invokeAndWait(preview::dispose);
        assertTrue(t.contains("ZAR PAYMENTS INTERIM AUDIT REPORT") && t.contains("COMPONENTS ON ORDER 5512"), t);
    }

    @Test
    @Timeout(90)
    void paymentAuditPrintsItsLoanCurrencyAndReferenceUnderTheirHeadings() throws Exception {
        // Deal 3001's BOP row in the shared store is changed in place, so the finally block
        // removes both added keys for the tests that follow.
        java.util.Map<String, String> bop = store.row("icmzarbopdetails", "dealNumber", "3001");
        bop.putAll(java.util.Map.of("LoanCurrency", "JPY", "LoanReference", "LN778899"));   // a loan on its BOP line
        try {
            listPayments("USD", " ");
            await(() -> text(frame).contains("PACIFIC COMPONENTS INC") ? true : null);
            pick(frame, 0);
            press(frame, "Audit");
            Dialog preview = dialog("Print Preview");
            String t = text(preview);
            SwingUtilities.invokeAndWait(preview::dispose);
            // The text is taken from the last Loan Currency heading on, so only the loan grid is
            // compared.
            String loans = t.substring(t.lastIndexOf("Loan Currency"));   // the loan grid, its headings first
            // The headings come in order, and under them come JPY and then LN778899 in the same
            // order.
            assertTrue(loans.indexOf("Loan Currency") < loans.indexOf("Loan Reference") && loans.indexOf("JPY") >= 0
                    && loans.indexOf("JPY") < loans.indexOf("LN778899"), t);
        } finally {
            bop.remove("LoanCurrency");
            bop.remove("LoanReference");
        }
    }

    @Test
    @Timeout(90)
    void paymentIsDisplayedByNumber() throws Exception {
        // Deal 3001 is opened through View with its transaction number.
        display("3001");
        String t = await(() -> text(frame).contains("PACIFIC COMPONENTS INC") ? text(frame) : null);
        assertTrue(t.contains("ACME ORDER 5512") && t.contains("10000.00"), t);
    }

    @Test
    @Timeout(90)
    void unknownPaymentNumberShowsTheHostsMessage() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            selection.chbView.setSelected(true);
            // Number 3099 is one that the host has no deal for.
            selection.txtTranNo.setText("3099");
        });
        // The popup's text is expected to carry the host's own message; String.valueOf lets a null
        // result reach the assertion as text.
        String shown = ScreenAid.messageDuring(() -> click(selection.btnOK));
        assertTrue(String.valueOf(shown).contains("No deal 3099"), shown);
    }

    @Test
    @Timeout(90)
    void batchDealsShippedAndImportedAreDisplayedByNumberWithTheirFrontLine() throws Exception {
        String day = store.row("fxpairs", "SEC", "USD").get("SPOT");
        java.io.File in = java.io.File.createTempFile("icmzarimport", ".csv");
        in.deleteOnExit();
        // The file has a 001 header, one 002 deal for the spot date, its 003 BOP line padded with
        // 43 empty fields, a 004 record and a 005 trailer.
        java.nio.file.Files.writeString(in.toPath(), "001,ZAR," + day + ",I155RANDFILE,02.04\n"
                + "002," + day + ",071234567,4305,ZAR,18500.00,I155RANDONE,,,,,,,,,,,0,,,,,BEN002,1000.00,E,,USD,,,,,,,,,,,,INVOICE\n"
                + "003,401,0,1000.00,US" + ",".repeat(43) + "\n004,1000.00,ICN1,TDN1\n005,1,1,2,1000.00,1000.00,2000.00\n");
        SwingUtilities.invokeAndWait(() -> selection.chbImport.setSelected(true));
        press(selection, "OK");
        fileChosen(in);
        String shown = information();
        // The message must report exactly one deal created.
        assertTrue(shown.contains("imported successfully, 1 Deals created"), shown);
        // The imported deal's number is read from the store by its statement reference.
        String imported = store.rows("icmzarbatchdeals", "STMTREF", "I155RANDONE").get(0).get("DEAL");
        for (String deal : new String[] {"1701", imported}) {   // a shipped batch deal, then the one imported
            // Each pass starts from the selection screen, which the test waits for after Back.
            await(() -> showing(frame, ICMPaymentsZARSelection.class, null));
            ICMPaymentsZARCreate create = displayed(deal);
            // Both deals show the branch code and the branch chosen in the ZAR chooser, joined by
            // a space.
            assertEquals("JHB Johannesburg", create.payAway.getIBCCode() + " " + create.payAway.ibcChooserZAR.getSelectedItem());
            press(frame, "Back");
        }
    }

    @Test
    @Timeout(90)
    void importedDealKeepsItsQuotedPaymentDetailsWithoutTheQuotes() throws Exception {
        String day = store.row("fxpairs", "SEC", "USD").get("SPOT");
        java.io.File in = java.io.File.createTempFile("icmzarimport", ".csv");
        in.deleteOnExit();
        // The 002 record's last field, the payment details, is written inside double quotes.
        java.nio.file.Files.writeString(in.toPath(), "001,ZAR," + day + ",H6RANDFILE,02.04\n"
                + "002," + day + ",071234567,4305,ZAR,18500.00,H6RANDQUOTE,,,,,,,,,,,0,,,,,BEN002,1000.00,E,,USD,,,,,,,,,,,,\"INVOICE7710\"\n"
                + "003,401,0,1000.00,US" + ",".repeat(43) + "\n004,1000.00,ICN1,TDN1\n005,1,1,2,1000.00,1000.00,2000.00\n");
        SwingUtilities.invokeAndWait(() -> selection.chbImport.setSelected(true));
        press(selection, "OK");
        fileChosen(in);
        String shown = information();
        assertTrue(shown.contains("imported successfully, 1 Deals created"), shown);
        // The stored DETAILS keep the text without the quotes.
        assertEquals("INVOICE7710", store.rows("icmzarbatchdeals", "STMTREF", "H6RANDQUOTE").get(0).get("DETAILS"));
    }

    @Test
    @Timeout(90)
    void importedDealWithoutItsBopRecordIsRefusedNamingTheMissingRecord() throws Exception {
        String day = store.row("fxpairs", "SEC", "USD").get("SPOT");
        java.io.File in = java.io.File.createTempFile("icmzarimport", ".csv");
        in.deleteOnExit();
        java.nio.file.Files.writeString(in.toPath(), "001,ZAR," + day + ",H6RANDNOBOP,02.04\n"
                + "002," + day + ",071234567,4305,ZAR,18500.00,H6RANDNOBOP,,,,,,,,,,,0,,,,,BEN002,1000.00,E,,USD,,,,,,,,,,,,INVOICE\n"
                + "004,1000.00,ICN1,TDN1\n005,1,0,1,1000.00,0.00,1000.00\n");   // the 003 BOP record the 004 belongs under left out
        SwingUtilities.invokeAndWait(() -> selection.chbImport.setSelected(true));
        press(selection, "OK");
        fileChosen(in);
        // The refusal comes as an Error dialog, which is read and closed before the checks.
        Dialog error = dialog("Error");
        String shown = labels(error);
        SwingUtilities.invokeAndWait(error::dispose);
        assertTrue(shown.contains("Record type 003 not found in import file."), shown);
        // No deal with this statement reference was stored, so the refused file created nothing.
        assertTrue(store.rows("icmzarbatchdeals", "STMTREF", "H6RANDNOBOP").isEmpty());
    }

    @Test
    @Timeout(90)
    void amendedPaymentShowsInTheNextList() throws Exception {
        display("3003");
        ICMPaymentsZARCreate create = await(() -> showing(frame, ICMPaymentsZARCreate.class, null));
        await(() -> text(frame).contains("HAMBURG MACHINERY GMBH") ? true : null);
        // Modify makes the statement reference editable, and the test waits for that before
        // typing.
        press(frame, "Modify");
        await(() -> create.txfStatRef.isEditable() ? true : null);
        SwingUtilities.invokeAndWait(() -> {
            create.txfStatRef.setText("ACME ORDER 6001");
            create.payAway.txaDetails.setText("INVOICE 6001");
            for (java.awt.event.FocusListener l : create.payAway.txaDetails.getFocusListeners())   // the field left, as a user does
                l.focusLost(new java.awt.event.FocusEvent(create.payAway.txaDetails, java.awt.event.FocusEvent.FOCUS_LOST));
        });
        // sentModified answers the dialogs that OK raises and leaves the screen with Back.
        sentModified();
        listPayments("EUR", " ");
        await(() -> text(frame).contains("ACME ORDER 6001") ? true : null);
        java.util.Map<String, String> amended = store.row("icmzarpayments", "DEAL", "3003");   // its details and cover kept, and when it changed
        // The store's row has the new payment details and still has non-empty FECInfo and CAPTURED
        // values.
        assertTrue("INVOICE 6001".equals(amended.get("details_of_payment")) && !amended.get("FECInfo").isEmpty() && !amended.get("CAPTURED").isEmpty(), amended.toString());
    }

    @Test
    @Timeout(90)
    void amendedPaymentShowsTheBopLinesItWasGiven() throws Exception {
        // Deal 3103 is a copy of 3003 with two BOP lines: 401 1200.00 and 511 442.35.
        paymentWithTwoBopLines("3103");
        ICMDlgBOPDetails bop = modifyingBop("3103");
        // The second line is picked and clicked, so Modify acts on it.
        javax.swing.JTable grid = clickLine(bop, 1);
        press(bop, "Modify");
        // Modify turns the dialog's action to Update; the test waits for that button first.
        await(() -> showing(bop, AbstractButton.class, "Update"));
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox) field(bop.bopDetailsView, "chbBOPCode")).setSelectedItem("401");
            ((JTextComponent) field(bop.bopDetailsView, "txfAmount")).setText("460.10");
        });
        press(bop, "Update");
        // Row 1's amount column shows the updated 460.10 before a new line is added.
        await(() -> "460.10".equals(String.valueOf(grid.getValueAt(1, 2))) ? true : null);
        // The view's inputs then hold a new line, 511 for Portugal at 50.00, which Add appends as
        // a third row.
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox) field(bop.bopDetailsView, "chbBOPCode")).setSelectedItem("511");
            ((JComboBox) field(bop.bopDetailsView, "chbLocationCountry")).setSelectedItem("PORTUGAL");
            ((JTextComponent) field(bop.bopDetailsView, "txfAmount")).setText("50.00");
        });
        press(bop, "Add");
        await(() -> grid.getRowCount() == 3 ? true : null);
        press(bop, "OK");
        await(() -> bop.isShowing() ? null : true);
        amend("I103 ORDER A");
        // The Display lists each line as code and amount, joined by comma and space, in grid
        // order.
        assertEquals("401 1200.00, 401 460.10, 511 50.00", bopLines("3103"));
        amend("I103 ORDER B");   // its BOP lines left alone are kept
        assertEquals("401 1200.00, 401 460.10, 511 50.00", bopLines("3103"));
        ICMDlgBOPDetails removing = modifyingBop("3103");   // a line only removed is gone
        assertEquals("9012345678 4123456789 1999/012345/07", Arrays.stream(new String[] {"txtTaxNumber", "txtVatNumber", "txtCompanyRegistrationNumber"}).map(f -> ((JTextComponent) field(removing, f)).getText()).collect(java.util.stream.Collectors.joining(" ")));   // the lines sent keep the client's numbers
        // The first line, 401 1200.00, is clicked and deleted, leaving two rows in the grid.
        clickLine(removing, 0);
        press(removing, "Delete");
        await(() -> table(removing, 0).getRowCount() == 2 ? true : null);
        press(removing, "OK");
        await(() -> removing.isShowing() ? null : true);
        amend("I103 ORDER C");
        // Only the two lines that remain are stored after the next amend.
        assertEquals("401 460.10, 511 50.00", bopLines("3103"));
    }

    @Test
    @Timeout(90)
    void deletedBopLineLeavesNoLinePickedSoDeleteAgainAsksForOne() throws Exception {
        paymentWithTwoBopLines("3904");   // no payment made earlier in the run has that number
        ICMDlgBOPDetails bop = modifyingBop("3904");
        javax.swing.JTable grid = clickLine(bop, 1);   // the last line
        press(bop, "Delete");
        await(() -> grid.getRowCount() == 1 ? true : null);
        press(bop, "Delete");   // the line picked is gone with it
        Dialog error = dialog("Error");
        String shown = labels(error);
        SwingUtilities.invokeAndWait(error::dispose);
        // A second Delete with no line picked shows an error, and the one remaining row stays.
        assertTrue(shown.contains("Please select a record to Delete"), shown);
        assertEquals(1, grid.getRowCount());
    }

    @Test
    @Timeout(90)
    void accountLookupShownForTheRandsRightAfterItIsMadeListsTheRandAccounts() throws Exception {
        // A one-element array carries the dialog out of the event-thread lambda to the test
        // thread.
        za.co.quabero.icm_dialogs.ICMDlgZARAccountLookup[] lookup = new za.co.quabero.icm_dialogs.ICMDlgZARAccountLookup[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                lookup[0] = new za.co.quabero.icm_dialogs.ICMDlgZARAccountLookup(frame, "Account Selection", false);
            } catch (Exception e) {
                // The constructor's checked exception is rethrown unchecked; invokeAndWait hands
                // it to the test wrapped in an InvocationTargetException.
                throw new IllegalStateException(e);
            }
            // show("ZAR") is called straight after the dialog is constructed, in the same
            // event-thread task.
            lookup[0].show("ZAR");
        });
        try {
            String t = text(lookup[0]);
            // The list must hold the rand account and an End of Data entry.
            assertTrue(t.contains("ACME TRADING ZAR") && t.contains("End of Data"), t);
        } finally {
            // Disposed in finally, so a failed check does not leave the dialog open for later
            // tests.
            SwingUtilities.invokeAndWait(lookup[0]::dispose);
        }
    }

    /** A payment of its own, 3003 copied as the deal given, with two BOP lines (401 1200.00, 511 442.35). */
    static void paymentWithTwoBopLines(String deal) {
        // A copy of deal 3003's payment row: every value is kept except the number and reference
        // columns replaced next.
        java.util.Map<String, String> own = new java.util.LinkedHashMap<>(store.row("icmzarpayments", "DEAL", "3003"));
        // The reference is "I" plus the number without its first digit and " ORDER"; for example,
        // deal 3103 gives I103 ORDER.
        String ref = "I" + deal.substring(1) + " ORDER";
        own.putAll(java.util.Map.of("DEAL", deal, "dealNumber", deal, "TRN", deal, "tranRefNo", deal, "STMTREF", ref, "statementReference", ref));
        store.table("icmzarpayments").add(own);
        // Each line copies deal 3001's BOP row, replaces the deal, code, description, amount and
        // sequence number, and clears subject and reason.
        for (String[] line : new String[][] {{"401", "GIFTS", "1200.00", "1"}, {"511", "TRANSFER OF OWN FUNDS", "442.35", "2"}}) {
            java.util.Map<String, String> bop = new java.util.LinkedHashMap<>(store.row("icmzarbopdetails", "dealNumber", "3001"));
            bop.putAll(java.util.Map.of("dealNumber", deal, "BOPCategory", line[0], "description", line[1], "amount", line[2], "bopSequenceNumber", line[3], "subject", "", "reasonInformation", ""));
            store.table("icmzarbopdetails").add(bop);
        }
    }

    /** The BOP line picked and clicked, as a user does (Modify and Delete wait for the click); the lines' grid. */
    static javax.swing.JTable clickLine(ICMDlgBOPDetails bop, int line) throws Exception {
        // pick selects the row, and the click below is sent on after it.
        pick(bop, line);
        javax.swing.JTable grid = (javax.swing.JTable) field(bop, "reportGrid");
        SwingUtilities.invokeAndWait(() -> {
            // A one-click MouseEvent is passed straight to each of the grid's mouse listeners
            // rather than posted to the event queue, so they run within this invokeAndWait.
            for (java.awt.event.MouseListener l : grid.getMouseListeners())
                l.mouseClicked(new java.awt.event.MouseEvent(grid, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false));
        });
        return grid;
    }

    /** The payment's BOP Category, opened from its Modify screen. */
    ICMDlgBOPDetails modifyingBop(String deal) throws Exception {
        ICMPaymentsZARCreate create = displayed(deal);
        press(frame, "Modify");
        // BOP Category is pressed only once Modify has made the screen editable.
        await(() -> create.txfStatRef.isEditable() ? true : null);
        press(frame, "BOP Category");
        return await(() -> showing(null, ICMDlgBOPDetails.class, null));
    }

    /** The payment of the number on its Display screen. */
    ICMPaymentsZARCreate displayed(String deal) throws Exception {
        display(deal);
        return await(() -> {
            ICMPaymentsZARCreate create = showing(frame, ICMPaymentsZARCreate.class, null);
            // The screen is returned only when it shows the requested number, so one still showing
            // an earlier deal is passed over.
            return create != null && deal.equals(create.txcPaymentNo.getText().trim()) ? create : null;
        });
    }

    /** The BOP lines (code and amount) the payment's Display shows under BOP Category, which is closed again. */
    String bopLines(String deal) throws Exception {
        displayed(deal);
        return bopLines();
    }

    /** The BOP lines (code and amount) the deal's screen shows under BOP Category, which is closed again. */
    String bopLines() throws Exception {
        press(frame, "BOP Category");
        ICMDlgBOPDetails bop = await(() -> showing(null, ICMDlgBOPDetails.class, null));
        // Waits for the BOP grid to have rows, so a grid that is still empty is not read.
        javax.swing.JTable grid = await(() -> table(bop, 0) != null && table(bop, 0).getRowCount() > 0 ? table(bop, 0) : null);
        // Column 1 holds the code and column 2 the amount; for example, two lines read "401
        // 1200.00, 511 442.35".
        String lines = String.join(", ", java.util.stream.IntStream.range(0, grid.getRowCount()).mapToObj(r -> grid.getValueAt(r, 1) + " " + grid.getValueAt(r, 2)).toArray(String[]::new));
        // Back closes the dialog, and the test waits until it has gone so that the next lookup
        // does not find it.
        press(bop, "Back");
        await(() -> bop.isShowing() ? null : true);
        return lines;
    }

    /** The payment on the screen modified with the statement reference and sent (OK), then left (Back). */
    void amend(String reference) throws Exception {
        ICMPaymentsZARCreate create = await(() -> showing(frame, ICMPaymentsZARCreate.class, null));
        if (showing(frame, AbstractButton.class, "Modify") != null) {   // on its Display screen
            press(frame, "Modify");
            await(() -> showing(frame, AbstractButton.class, "OK"));
        }
        // Only the statement reference is changed; every other field is sent as it is shown.
        SwingUtilities.invokeAndWait(() -> create.txfStatRef.setText(reference));
        sentModified();
    }

    /** The payment on its Modify screen sent (OK), its cover instructions kept, and left (Back) once modified. */
    void sentModified() throws Exception {
        // OK sends the modified payment; the Beneficiary Type dialog that follows is answered OK.
        press(frame, "OK");
        press(dialog("Beneficiary Type"), "OK");
        Dialog warning = dialog("Message");   // the cover instructions kept are only told of
        SwingUtilities.invokeAndWait(warning::dispose);
        String shown = information();
        // Back is pressed only after the success message, so the screen is left once the change is
        // stored.
        assertTrue(shown.contains("Deal modified successfully"), shown);
        press(frame, "Back");
    }

    /** Reads and closes the information message. */
    static String information() throws Exception {
        // The dialog is disposed after its labels are read, so the next Information lookup finds a
        // new dialog.
        Dialog info = dialog("Information");
        String shown = labels(info);
        SwingUtilities.invokeAndWait(info::dispose);
        return shown;
    }

    /**
     * Opens the payment of the given number on its Display screen through View and the transaction
     * number field, all in one event-thread task.
     */
    void display(String deal) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            selection.chbView.setSelected(true);
            selection.txtTranNo.setText(deal);
            selection.btnOK.doClick();
        });
    }

    /**
     * Lists the payments of one currency and status; the selection screen is awaited first, since
     * tests call this after Back.
     */
    void listPayments(String currency, String status) throws Exception {
        ICMPaymentsZARSelection s = await(() -> showing(frame, ICMPaymentsZARSelection.class, null));
        SwingUtilities.invokeAndWait(() -> {
            s.chbView.setSelected(true);
            s.chcCurrency.setSelectedItem(currency);
            // The status entry is set with the currency in the same event-thread task as the OK
            // click, so the list is built with both.
            s.chcStatus.setSelectedItem(status);
            s.btnOK.doClick();
        });
    }

    @Test
    @Timeout(90)
    void releasedBatchShowsInTheNextList() throws Exception {
        // Batch 19 goes through the same Release, confirmation and declaration steps as a payment.
        viewBatch("19");
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("DECEMBER ROYALTIES") ? true : null);
        pressEnabled("Release");
        press(dialog("Release"), "OK");
        press(dialog("Exchange Control Declaration"), "Accept");
        String shown = information();
        assertTrue(shown.contains("Batch released successfully"), shown);
        press(frame, "Back");
        viewBatch("19");
        // The relisted batch shows Released.
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("Released") ? true : null);
    }

    @Test
    @Timeout(90)
    void deletedBatchLeavesTheNextList() throws Exception {
        viewBatch("20");
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("DECEMBER SAMPLES") ? true : null);
        // Delete is pressed once it is enabled for batch 20, and the confirmation is answered Yes.
        pressEnabled("Delete");
        press(dialog("Confirm"), "Yes");
        String shown = information();
        assertTrue(shown.contains("Batch 20 deleted successfully"), shown);
        press(frame, "Back");
        ICMPaymentsZARSelection s = await(() -> showing(frame, ICMPaymentsZARSelection.class, null));
        // The deleted batch no longer matches, so viewing it again gives the No ZAR Batches
        // message and no list.
        shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(() -> {
            s.chbViewBatch.setSelected(true);
            s.txtBatchNo.setText("20");
            s.btnOK.doClick();
        }));
        assertTrue(String.valueOf(shown).contains("No ZAR Batches"), shown);
    }

    @Test
    @Timeout(90)
    void modifiedBatchHeaderShowsInTheNextListExportAndAudits() throws Exception {
        viewBatch("18");
        pressEnabled("Modify");
        Dialog modify = dialog("ZAR Batch Header Modify");
        // Finds the header's description input among all the modify dialog's components by its
        // current text.
        JTextComponent description = await(() -> all(modify).stream().filter(k -> k instanceof JTextComponent && "JANUARY IMPORTS".equals(((JTextComponent) k).getText()))
                .map(JTextComponent.class::cast).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> description.setText("JANUARY MACHINE IMPORTS"));
        press(modify, "OK");
        String shown = information();
        assertTrue(shown.contains("Batch modified successfully"), shown);
        press(frame, "Back");
        viewBatch("18");
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("JANUARY MACHINE IMPORTS") ? true : null);
        java.io.File file = java.io.File.createTempFile("icmzarbatch", ".txt");
        file.deleteOnExit();
        pick(frame, 0);
        pressEnabled("Export");
        fileChosen(file);
        // The export line carries the batch number and the new description between commas.
        assertTrue(information().contains("Exported Successfully") && read(file).contains(",18,JANUARY MACHINE IMPORTS,"), read(file));
        for (String format : new String[] {"Summarised", "Detailed"}) {   // the audit lines, then the deals' copy of the header
            press(frame, "Audit");
            Dialog options = dialog("Print Format");
            // Each pass clicks its format's option before OK, so Summarised and then Detailed are
            // previewed.
            click(await(() -> showing(options, AbstractButton.class, format)));
            press(options, "OK");
            Dialog preview = dialog("Print Preview");
            // The preview is read only once deal 1801 appears in it.
            String t = await(() -> text(preview).contains("1801") ? text(preview) : null);
            SwingUtilities.invokeAndWait(preview::dispose);
            assertTrue(t.contains("JANUARY MACHINE") && !t.contains("JANUARY IMPORTS"), t);
            // Only the summarised text is checked for status and description lines; the detailed
            // pass skips this check.
            assertTrue(format.equals("Detailed") || t.contains("Validated Change\nJANUARY MACHINE") && t.contains("BEN002\nValidated Change\nJAN IMPORTS A"), t);   // the batch's status and its deal's, as they are now
        }
        information();   // the detailed audit closed unprinted: "Batch audit cancelled"
    }

    @Test
    @Timeout(90)
    void clearedBatchDescriptionIsAskedForAgain() throws Exception {
        viewBatch("18");
        pressEnabled("Modify");
        Dialog modify = dialog("ZAR Batch Header Modify");
        // The description input is reached by its field name, txfBatchDesc, and emptied.
        JTextComponent description = (JTextComponent) field(modify, "txfBatchDesc");
        SwingUtilities.invokeAndWait(() -> description.setText(""));
        press(modify, "OK");
        Dialog error = dialog("Error");
        String shown = labels(error);
        SwingUtilities.invokeAndWait(error::dispose);
        assertTrue(shown.contains("Enter all relevant information") && modify.isShowing(), shown);   // the dialog stays up, nothing sent
    }

    @Test
    @Timeout(90)
    void batchDealsAreListedAndOneIsDeleted() throws Exception {
        viewBatch("21");
        pick(frame, 0);
        // Display on the picked batch lists its deals, 2101 and 2102.
        pressEnabled("Display");
        String t = await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("2102") ? text(table(frame, 0)) : null);
        assertTrue(t.contains("2101"), t);
        pick(frame, 0);
        pressEnabled("Delete");
        press(dialog("Confirm"), "Yes");
        String shown = information();
        assertTrue(shown.contains("Deal 2101 deleted successfully"), shown);
        // The deal list is refreshed without 2101 before Back is pressed.
        await(() -> table(frame, 0) != null && !text(table(frame, 0)).contains("2101") ? true : null);
        press(frame, "Back");
        // The batch list is known by its Verify button.
        await(() -> showing(frame, AbstractButton.class, "Verify"));
        pick(frame, 0);
        pressEnabled("Display");
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("2102") && !text(table(frame, 0)).contains("2101") ? true : null);
        press(frame, "Back");
        await(() -> showing(frame, AbstractButton.class, "Verify"));
        java.io.File file = java.io.File.createTempFile("icmzarbatch", ".txt");
        file.deleteOnExit();
        pick(frame, 0);
        pressEnabled("Export");   // the batch's audit lines hold the deal left, not the deleted one
        fileChosen(file);
        assertTrue(information().contains("Exported Successfully") && read(file).contains("2102") && !read(file).contains("2101"), read(file));
    }

    @Test
    @Timeout(90)
    void deleteWithNoDealPickedLeavesTheBatchAndItsDeals() throws Exception {
        viewBatch("21");
        pick(frame, 0);
        pressEnabled("Display");
        JTable deals = await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("2102") ? table(frame, 0) : null);
        SwingUtilities.invokeAndWait(deals::clearSelection);   // the picked deal unpicked again, as a ctrl-click does
        AbstractButton delete = await(() -> enabled(showing(frame, AbstractButton.class, "Delete")));
        // The click runs with invokeAndWait inside messageDuring; a checked exception from it is
        // rethrown unchecked.
        String shown = ScreenAid.messageDuring(() -> {
            try {
                SwingUtilities.invokeAndWait(delete::doClick);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertNull(shown, shown);   // no "Empty batch 21 deleted"
        // The deal list stays on screen with 2102 in it.
        assertTrue(deals.isShowing() && text(deals).contains("2102"), text(frame));
        press(frame, "Back");
        await(() -> showing(frame, AbstractButton.class, "Verify") != null && table(frame, 0) != null && table(frame, 0).getRowCount() == 1 ? true : null);   // batch 21 still listed
    }

    @Test
    @Timeout(90)
    void batchAuthorisedForChangeKeepsItsStatusWhenADealIsDeleted() throws Exception {
        java.io.File in = java.io.File.createTempFile("icmzarimport", ".csv");
        in.deleteOnExit();
        // Template of the 002, 003 and 004 records; %1$s is the rand amount, %2$s the statement
        // reference and %3$s the foreign amount, used in all three records.
        String deal = "002," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",071234567,4305,ZAR,%1$s,%2$s,,,,,,,,,,,0,,,,,BEN002,%3$s,E,,USD,,,,,,,,,,,,INVOICE\n003,401,0,%3$s,US" + ",".repeat(43) + "\n004,%3$s,ICN1,TDN1\n";
        // Two deals: 18500.00 rand for 1000.00, and 9250.00 for 500.00; the 005 trailer's 1500.00
        // totals are their sum.
        java.nio.file.Files.writeString(in.toPath(), "001,ZAR," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",I168RANDFILE,02.04\n" + String.format(deal, "18500.00", "I168RANDONE", "1000.00")
                + String.format(deal, "9250.00", "I168RANDTWO", "500.00") + "005,2,2,4,1500.00,1500.00,3000.00\n");
        // imported checks that the message reports 2 deals and returns the new batch's number.
        String batch = imported(in, 2);
        viewBatch(batch);
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("I168RANDFILE") ? true : null);
        pick(frame, 0);
        Dialog detailed = detailedAudit();
        await(() -> text(detailed).contains("I168RANDONE") ? true : null);
        // Printing the detailed audit is followed by the audited message.
        ScreenAid.print(detailed);
        assertTrue(information().contains("Batch audited successfully"));
        pressEnabled("Display");
        String audited = await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("9250.00") ? text(table(frame, 0)) : null);
        // The second deal row is picked, so Modify and Delete show what that deal allows.
        pick(frame, 1);
        assertTrue(audited.contains("Audited Addition") && !audited.contains("Validated Addition") && !showing(frame, AbstractButton.class, "Modify").isEnabled()
                && !showing(frame, AbstractButton.class, "Delete").isEnabled(), audited);   // the deals take the audited batch's status, which may not be changed
        press(frame, "Back");
        await(() -> showing(frame, AbstractButton.class, "Verify"));
        pick(frame, 0);
        // Authorise Change moves the batch to Validated Change, as the list shows next.
        pressEnabled("Authorise Change");
        assertTrue(information().contains("Authorise Change completed successfully"));
        await(() -> text(table(frame, 0)).contains("Validated Change") ? true : null);
        pick(frame, 0);
        pressEnabled("Display");
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("9250.00") ? true : null);
        // The second deal is deleted while the batch is in its changed status.
        pick(frame, 1);
        pressEnabled("Delete");
        press(dialog("Confirm"), "Yes");
        assertTrue(information().contains("deleted successfully"));
        press(frame, "Back");
        String t = await(() -> showing(frame, AbstractButton.class, "Verify") != null ? text(table(frame, 0)) : null);
        assertTrue(t.contains("Validated Change") && !t.contains("Validated Addition"), t);   // the batch's own status, not the deal's copied at import
    }

    @Test
    @Timeout(90)
    void modifiedBatchDealIsDisplayedWithItsChange() throws Exception {
        viewBatch("18");
        pick(frame, 0);
        pressEnabled("Display");
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("1801") ? true : null);
        pick(frame, 0);
        pressEnabled("Modify");
        // The reference input is found by its current text among the showing text components.
        JTextComponent reference = await(() -> all(frame).stream().filter(k -> k instanceof JTextComponent && k.isShowing()
                && "JAN IMPORTS A".equals(((JTextComponent) k).getText())).map(JTextComponent.class::cast).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> reference.setText("JAN IMPORTS A, ORDER 5601"));
        press(frame, "OK");
        press(dialog("Beneficiary Type"), "OK");   // after the profile check of the beneficiary and account
        String shown = information();
        assertTrue(shown.contains("Deal modified successfully"), shown);
        press(frame, "Back");
        await(() -> showing(frame, AbstractButton.class, "Verify"));
        pick(frame, 0);
        pressEnabled("Display");
        // After the modify, the deal list shows Validated Change.
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("Validated Change") ? true : null);
        pick(frame, 0);
        pressEnabled("Display");
        // The deal's display must show the new reference in one of its showing text components.
        await(() -> all(frame).stream().anyMatch(k -> k instanceof JTextComponent && k.isShowing() && "JAN IMPORTS A, ORDER 5601".equals(((JTextComponent) k).getText())) ? true : null);
    }

    @Test
    @Timeout(90)
    void batchDealsModifiedInTurnKeepTheirNewAccountBeneficiaryCoverBranchAndBopLines() throws Exception {
        String day = store.row("fxpairs", "SEC", "USD").get("SPOT");
        java.io.File in = java.io.File.createTempFile("icmzarimport", ".csv");
        in.deleteOnExit();
        // Template of the same records, with %1$s the debit account, %2$s the rand amount, %3$s
        // the reference and %4$s the foreign amount.
        String deal = "002," + day + ",%1$s,4305,ZAR,%2$s,%3$s,,,,,,,,,,,0,,,,,BEN002,%4$s,E,,USD,,,,,,,,,,,,INVOICE\n003,401,0,%4$s,US" + ",".repeat(43) + "\n004,%4$s,ICN1,TDN1\n";
        java.nio.file.Files.writeString(in.toPath(), "001,ZAR," + day + ",I177RANDFILE,02.04\n" + String.format(deal, "071299999", "18500.00", "I177RANDONE", "1000.00")   // the first from an account the list doesn't offer
                + String.format(deal, "071234567", "9250.00", "I177RANDTWO", "500.00") + "005,2,2,4,1500.00,1500.00,3000.00\n");
        // Two deals are expected from the import, and their batch is viewed straight away.
        viewBatch(imported(in, 2));
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("I177RANDFILE") ? true : null);
        pick(frame, 0);
        pressEnabled("Display");
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("9250.00") ? true : null);
        pick(frame, 0);
        pressEnabled("Modify");
        // The modify screen is held on to, so its text and spot cover input can be reached
        // directly.
        ZARPaymentDealViewModify modify = await(() -> showing(frame, ZARPaymentDealViewModify.class, null));
        press(frame, "From Account List");
        Dialog accounts = dialog("Account Selection");
        pick(accounts, 0);   // 071234567
        press(accounts, "OK");
        press(frame, "Beneficiary List");
        Dialog select = dialog("ZAR Beneficiary Selection");
        press(select, "All");
        press(select, "OK");
        pick(select, 2);   // BEN005, NAIROBI TEA BROKERS LTD, of the deal's currency (USD)
        press(select, "OK");
        await(() -> text(modify).contains("NAIROBI TEA BROKERS LTD") ? true : null);
        // Cape Town is chosen as the branch; the display at the end must show it.
        choose(frame, "Cape Town");
        // Spot cover 177001 is entered here and checked on the display at the end.
        SwingUtilities.invokeAndWait(() -> modify.txfSpotCover.setText("177001"));
        press(frame, "BOP Category");
        ICMDlgBOPDetails bop = await(() -> showing(null, ICMDlgBOPDetails.class, null));
        SwingUtilities.invokeAndWait(() -> {   // a second category beside its 401 line
            ((JComboBox) field(bop.bopDetailsView, "chbBOPCode")).setSelectedItem("511");
            ((JComboBox) field(bop.bopDetailsView, "chbLocationCountry")).setSelectedItem("PORTUGAL");
            ((JTextComponent) field(bop.bopDetailsView, "txfAmount")).setText("250.00");
        });
        press(bop, "Add");
        // The BOP grid must show two rows, the imported 401 line and the new one, before OK.
        await(() -> table(bop, 0).getRowCount() == 2 ? true : null);
        press(bop, "OK");
        await(() -> bop.isShowing() ? null : true);
        press(frame, "OK");
        press(dialog("Beneficiary Type"), "OK");
        assertTrue(information().contains("Deal modified successfully"));
        pick(frame, 1);   // the next deal of the same list
        pressEnabled("Modify");
        JTextComponent reference = await(() -> all(frame).stream().filter(k -> k instanceof JTextComponent && k.isShowing()
                && "I177RANDTWO".equals(((JTextComponent) k).getText())).map(JTextComponent.class::cast).findFirst().orElse(null));
        // The second deal keeps its account and beneficiary; only its reference changes.
        SwingUtilities.invokeAndWait(() -> reference.setText("I177RANDTWO B"));
        press(frame, "OK");
        press(dialog("Beneficiary Type"), "OK");
        String shown = information();
        assertTrue(shown.contains("Deal modified successfully"), shown);
        press(frame, "Back");
        String batches = await(() -> showing(frame, AbstractButton.class, "Verify") != null ? text(table(frame, 0)) : null);
        assertTrue(batches.contains("Validated Addition") && !batches.contains("Validated Change"), batches);   // the batch's own status
        pick(frame, 0);
        press(frame, "Audit");
        Dialog options = dialog("Print Format");
        click(await(() -> showing(options, AbstractButton.class, "Summarised")));
        press(options, "OK");
        Dialog preview = dialog("Print Preview");
        String audit = await(() -> text(preview).contains("I177RANDTWO B") ? text(preview) : null);
        SwingUtilities.invokeAndWait(preview::dispose);
        // The summarised audit row shows BEN005, Validated Change, I177RANDONE, a number, and then
        // the account printed as 71234567, without the leading zero of 071234567.
        assertTrue(audit.matches("(?s).*\nBEN005\nValidated Change\nI177RANDONE\n\\d+\n71234567\n.*"), audit);   // its beneficiary and debit account
        pressEnabled("Display");
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("9250.00") ? true : null);
        pick(frame, 0);
        pressEnabled("Display");
        ZARPaymentDealViewDisplay display = await(() -> showing(frame, ZARPaymentDealViewDisplay.class, null));
        // The display must read account 71234567, BEN005, cover 177001 and Cape Town, joined by
        // spaces in that order.
        assertEquals("71234567 BEN005 177001 Cape Town", String.join(" ", ((JTextComponent) field(display, "txfAccNo")).getText(), ((JTextComponent) field(display, "txfBenCode")).getText(),
                display.txfSpotCover.getText(), String.valueOf(((JComboBox) field(display, "ibcChooserZAR")).getSelectedItem())));
        // bopLines reads from the deal already on screen: the imported 401 line is kept and the
        // added 511 line is there.
        assertEquals("401 1000.00, 511 250.00", bopLines());
    }

    @Test
    @Timeout(90)
    void detailedBatchAuditPreviewsTheDealsDetails() throws Exception {
        viewBatch("17");
        pick(frame, 0);
        Dialog preview = detailedAudit();
        // The preview is read once deal 1701 appears in it.
        String t = await(() -> text(preview).contains("1701") ? text(preview) : null);
        SwingUtilities.invokeAndWait(preview::dispose);
        // The detailed preview carries a deal's reference and its payment details text.
        assertTrue(t.contains("ZAR PAYMENTS BATCH") && t.contains("DEC SUPPLIERS A") && t.contains("MOULDS INVOICE 4410"), t);
    }

    @Test
    @Timeout(90)
    void batchIsExportedToTheChosenFile() throws Exception {
        java.io.File file = java.io.File.createTempFile("icmzarbatch", ".txt");
        file.deleteOnExit();
        viewBatch("17");
        pick(frame, 0);
        pressEnabled("Export");
        fileChosen(file);
        String shown = information();
        assertTrue(shown.contains("Exported Successfully"), shown);
        // The export holds the reference of one of batch 17's deals.
        assertTrue(read(file).contains("DEC SUPPLIERS B"), read(file));
    }

    @Test
    @Timeout(90)
    void importedFileIsABatchWhoseDealIsDisplayedExportedAndAudited() throws Exception {
        java.io.File in = java.io.File.createTempFile("icmzarimport", ".csv"), out = java.io.File.createTempFile("icmzarbatch", ".txt");
        in.deleteOnExit();
        out.deleteOnExit();
        // One deal of 18500.00 rand for 1000.00, under the file reference H72RANDFILE.
        java.nio.file.Files.writeString(in.toPath(), "001,ZAR," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",H72RANDFILE,02.04\n"
                + "002," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",071234567,4305,ZAR,18500.00,H72RANDONE,,,,,,,,,,,0,,,,,BEN002,1000.00,E,,USD,,,,,,,,,,,,INVOICE\n"
                + "003,401,0,1000.00,US" + ",".repeat(43) + "\n004,1000.00,ICN1,TDN1\n005,1,1,2,1000.00,1000.00,2000.00\n");
        String batch = imported(in, 1);
        viewBatch(batch);
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("H72RANDFILE") ? true : null);
        pick(frame, 0);
        pressEnabled("Display");
        String t = await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("18500.00") ? text(table(frame, 0)) : null);
        // The imported deal lists its foreign amount and its beneficiary's name.
        assertTrue(t.contains("1000.00") && t.contains("PACIFIC COMPONENTS INC"), t);
        press(frame, "Back");
        await(() -> showing(frame, AbstractButton.class, "Verify"));
        pick(frame, 0);
        pressEnabled("Export");
        fileChosen(out);
        // The export holds both the file reference and the deal's reference.
        assertTrue(information().contains("Exported Successfully") && read(out).contains("H72RANDFILE") && read(out).contains("H72RANDONE"), read(out));
        press(frame, "Audit");
        press(dialog("Print Format"), "OK");
        Dialog preview = dialog("Print Preview");
        String a = await(() -> text(preview).contains("H72RANDONE") ? text(preview) : null);
        SwingUtilities.invokeAndWait(preview::dispose);
        assertTrue(a.contains("H72RANDFILE"), a);
        for (String status : new String[] {"VA", "AA"}) {   // printed as imported, then reprinted once audited
            pick(frame, 0);
            Dialog detailed = detailedAudit();
            String d = await(() -> text(detailed).contains("GIFTS") ? text(detailed) : null);
            assertTrue(d.contains("H72RANDONE") && d.contains("UNITED STATES"), d);   // the deal with its BOP line
            // The count of printouts is taken before printing, so printedText returns only this
            // print's text.
            int from = ScreenAid.printed.size();
            ScreenAid.print(detailed);
            // Runs of whitespace, non-breaking spaces included, collapse to one space, so labels
            // and values compare as plain text.
            String p = ScreenAid.printedText(from).replaceAll("[\\s\\u00a0]+", " ");
            assertTrue(p.contains("Batch Status: " + status + " "), p);   // the batch's status
            assertTrue(p.contains("Beneficiary Address : 400 MARKET ST, , SAN FRANCISCO CA, 94105 ") && p.contains("Destination Swift Address: BOFAUS3NXXX ")
                    && p.contains("Beneficiary Bankers Account: /026009593123456 ") && p.contains("Bankers Name: BANK OF AMERICA ")
                    && p.contains("Bankers Branch: SAN FRANCISCO ") && p.contains("Bankers Address: 555 CALIFORNIA ST SAN FRANCISCO CA "), p);   // BEN002's row as held
            // Only the first pass, of the batch as imported, reads the audited message.
            if (status.equals("VA"))
                assertTrue(information().contains("Batch audited successfully"));
        }
    }

    /** The preview of the detailed audit of the batch picked (Audit, Detailed, OK). */
    Dialog detailedAudit() throws Exception {
        press(frame, "Audit");
        Dialog format = dialog("Print Format");
        // Detailed is clicked before OK, so the preview is the detailed audit.
        click(await(() -> showing(format, AbstractButton.class, "Detailed")));
        press(format, "OK");
        return dialog("Print Preview");
    }

    /** Imports the batch file from the selection screen; the batch number its message gives, of the deals created. */
    String imported(java.io.File in, int deals) throws Exception {
        SwingUtilities.invokeAndWait(() -> selection.chbImport.setSelected(true));
        press(selection, "OK");
        fileChosen(in);
        // The batch number comes from "Batch N imported"; if nothing matches, replaceAll leaves
        // the whole message or an empty number, and either way the assertion fails.
        String shown = information(), batch = shown.replaceAll("(?s).*Batch (\\d*) imported.*", "$1");
        assertTrue(shown.contains("Batch " + batch + " imported successfully, " + deals + " Deals created") && !batch.isEmpty(), shown);
        return batch;
    }

    /** Presses the button of the label once it can be pressed (the batch's status enables it). */
    void pressEnabled(String label) {
        AbstractButton b = await(() -> enabled(showing(frame, AbstractButton.class, label)));
        // Queued with invokeLater, not invokeAndWait, so a modal dialog that the press opens does
        // not hold up the test, which then looks for it.
        SwingUtilities.invokeLater(b::doClick);
    }

    void viewBatch(String batch) throws Exception {
        // The selection screen is awaited first, since tests call this after Back as well as at
        // the start.
        ICMPaymentsZARSelection s = await(() -> showing(frame, ICMPaymentsZARSelection.class, null));
        SwingUtilities.invokeAndWait(() -> {
            s.chbViewBatch.setSelected(true);
            s.txtBatchNo.setText(batch);
            s.btnOK.doClick();
        });
    }
}
