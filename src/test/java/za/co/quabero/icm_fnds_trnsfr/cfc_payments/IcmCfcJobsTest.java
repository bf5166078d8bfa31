/*
 * Runs the whole client against a server started once for the class; before each test a fresh
 * client signs on as DEMO1. Each test opens a screen from the ICM module's menu and clicks, types
 * and picks rows on the Swing components as a user would. It then waits until the frame, a dialog
 * or a print preview shows the expected text. The store helper reads the server's rows for
 * expected values, and some tests add rows to it before importing. The helpers below chain these
 * steps: newPayment fills the create card, categorised enters a BOP line, imported loads a CSV
 * batch and returns its number, and viewBatch and listPayments drive the selection card.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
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
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBeneficiarySingleMap;
import za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online.CFCPaymentViewOL;
import za.co.quabero.icm_fnds_trnsfr.thirdparty.IcmFundsJobsTest;
import za.co.quabero.util.ScreenAid;

/** ICM CFC payments, currency cut-off times and public holidays, opened from the International Funds Transfer menu. */
class IcmCfcJobsTest {
    /**
     * The main window returned by sign-on for the current test. Most helpers search it for
     * buttons, tables and shown text.
     */
    MainFrame frame;

    /**
     * The server is started once for the whole class rather than once per test.
     */
    @BeforeAll
    static void start() throws Exception {
        startServer();
    }

    /**
     * Stops the server only after every test of the class has run.
     */
    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    /**
     * Each test gets its own client and sign-on, so frame is reassigned before every test method
     * runs.
     */
    @BeforeEach
    void signOnDemo1() throws Exception {
        // The client must be started before signOn can log in through it.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    /**
     * The Currency Cut-Off list loads asynchronously, so the test waits for a known currency name
     * before reading the rest.
     */
    @Test
    @Timeout(90)
    void cutOffTimesAreListed() throws Exception {
        open("Currency Cut-Off");
        // The lambda returns null until the list holds the awaited name and then returns the
        // frame's whole text. t therefore holds the loaded list rather than an empty screen.
        String t = await(() -> text(frame).contains("JAPANESE YEN") ? text(frame) : null);
        // Passing t as the message prints the screen's text when a check fails. The time and the
        // word are matched exactly as the list shows them.
        assertTrue(t.contains("14:30") && t.contains("Tommorrow"), t);
    }

    @Test
    @Timeout(90)
    void publicHolidaysAreListed() throws Exception {
        open("Public Holidays");
        // Waits for a holiday name, which means the rows have arrived, before checking for a date
        // in the list.
        String t = await(() -> text(frame).contains("DAY OF RECONCILIATION") ? text(frame) : null);
        assertTrue(t.contains("20261225"), t);
    }

    /**
     * Moving a column on the grid changes only its view order. The preview must follow that order
     * while keeping each value under its own heading.
     */
    @Test
    @Timeout(90)
    void publicHolidaysPreviewKeepsEachValueUnderItsHeadingAfterAColumnIsMoved() throws Exception {
        open("Public Holidays");
        // The table is taken only after the rows are in, so the moved column has data in it.
        JTable grid = await(() -> text(frame).contains("DAY OF RECONCILIATION") ? table(frame, 0) : null);
        // moveColumn works on view indexes: the fourth shown column moves to index 0, and the
        // others shift right by one.
        SwingUtilities.invokeAndWait(() -> grid.moveColumn(3, 0));   // the user drags Holiday Description to the front
        press(frame, "Print");
        // Searches all windows, not just the frame's children, for the print preview window of
        // that class.
        Window preview = await(() -> showing(null, za.co.quabero.PrintCanvas.printForm.class, null));
        // The preview lays out its text after it appears, so the test waits for a known row before
        // reading.
        String printed = await(() -> text(preview).contains("DAY OF RECONCILIATION") ? text(preview) : null);
        // The preview is disposed before the assertion, so a failing check does not leave the
        // window open.
        SwingUtilities.invokeAndWait(preview::dispose);
        // The expected run starts with the description, as in the moved view, and then gives the
        // remaining values in their original order. A value printed under another heading would
        // break the sequence.
        assertTrue(printed.contains("DAY OF RECONCILIATION\nZAR\nSOUTH AFRICAN RAND\n20261216\nPUBLIC HOLIDAY\n"), printed);
    }

    @Test
    @Timeout(90)
    void paymentsOfACurrencyAreListed() throws Exception {
        // The path names the submenu and then its item, and open clicks them in that order.
        open("Payments", "CFC Payments");
        // Waits for the selection card, because the payments screen builds it after the menu
        // click.
        ICMPaymentsCFCSelection selection = await(() -> showing(frame, ICMPaymentsCFCSelection.class, null));
        // invokeAndWait runs the ticks and the click on the event thread and returns once the
        // click's handler has run.
        SwingUtilities.invokeAndWait(() -> {
            selection.chbView.setSelected(true);
            selection.chcCurrency.setSelectedItem("EUR");
            selection.btnOK.doClick();
        });
        String t = await(() -> text(frame).contains("CFC Payments - Status") ? text(frame) : null);
        // The EUR list must hold a payee that the EUR data has and leave out the payee that the
        // USD list shows later.
        assertTrue(t.contains("HAMBURG MACHINERY GMBH") && !t.contains("PACIFIC COMPONENTS INC"), t);
    }

    @Test
    @Timeout(90)
    void paymentAuditPreviewsItsBopCategories() throws Exception {
        open("Payments", "CFC Payments");
        ICMPaymentsCFCSelection selection = await(() -> showing(frame, ICMPaymentsCFCSelection.class, null));
        SwingUtilities.invokeAndWait(() -> {
            selection.chbView.setSelected(true);
            selection.chcCurrency.setSelectedItem("EUR");
            selection.btnOK.doClick();
        });
        // A payee's name in the frame shows that the list has rows, so row 0 exists before it is
        // picked.
        await(() -> text(frame).contains("HAMBURG MACHINERY GMBH") ? true : null);
        // Picks the first deal, because Audit works on the selected row.
        pick(frame, 0);
        press(frame, "Audit");
        // The Print Preview dialog is found by its title once it shows.
        Dialog preview = dialog("Print Preview");
        String t = text(preview);
        SwingUtilities.invokeAndWait(preview::dispose);
        // The preview must carry the report's heading and the BOP line text of the deal picked.
        assertTrue(t.contains("CFC PAYMENTS INTERIM AUDIT REPORT") && t.contains("PRESS LINE ON INVOICE 7745"), t);
    }

    @Test
    @Timeout(90)
    void printedPaymentAuditShowsAuditedInTheNextList() throws Exception {
        open("Payments", "CFC Payments");
        listPayments("USD");
        // Reads the table rather than the frame, so the status is matched within the list's rows
        // only.
        String t = await(() -> text(frame).contains("PACIFIC COMPONENTS INC") ? text(table(frame, 0)) : null);
        assertTrue(t.contains("Validated Addition"), t);
        pick(frame, 0);
        // Audit can be pressed only once the deal's status allows it, so the helper waits for the
        // button to be enabled.
        pressEnabled("Audit");
        ScreenAid.print(dialog("Print Preview"));   // printed, so the preview closes and confirms the audit
        // Nothing is run inside messageDuring here, so the message it returns is the one the print
        // step above brings up.
        String shown = ScreenAid.messageDuring(() -> { });
        assertTrue(shown.contains("Deal audited successfully"), shown);
        // Back returns to the selection card, where the same currency is listed again.
        press(frame, "Back");
        listPayments("USD");
        // This bare await has no assertion of its own: if the new status never shows, the test's
        // 90-second timeout fails it.
        await(() -> text(frame).contains("CFC Payments - Status") && text(table(frame, 0)).contains("Audited Addition") ? true : null);
    }

    @Test
    @Timeout(90)
    void printedPaymentAuditHoldsTheBeneficiarysBankAndAddress() throws Exception {
        open("Payments", "CFC Payments");
        listPayments("EUR");
        // The deal must be in the list before dealRow looks for it, because dealRow fails when no
        // row matches.
        await(() -> text(frame).contains("CFC Payments - Status") && text(table(frame, 0)).contains("2002") ? true : null);
        pick(frame, dealRow(table(frame, 0), "2002"));
        pressEnabled("Audit");
        // Counts the pages printed so far, so that printedText(from) reads only what this print
        // adds.
        int from = ScreenAid.printed.size();
        ScreenAid.print(dialog("Print Preview"));   // an audited deal: reprinted
        String shown = ScreenAid.messageDuring(() -> { });
        // For a deal that is already audited, Audit reprints the report instead of auditing again.
        assertTrue(shown.contains("Audit report reprinted"), shown);
        String t = ScreenAid.printedText(from).replaceAll("[\\s\\u00a0]+", " ");   // blanks printed as no-break spaces
        // Each expected piece ends in a space, so a value cannot pass by matching only the start
        // of a longer one.
        for (String s : new String[] {"Beneficiary Charges: OUR ", "Destination Swift Address: DEUTDEHHXXX ", "Beneficiary Bankers Account: /DE89370400440532013000 ",
                "Bankers Name: DEUTSCHE BANK ", "Bankers Branch: HAMBURG BRANCH ", "Bankers Address: TAUNUSANLAGE 12 FRANKFURT ",
                "Beneficiary Address : HAFENSTRASSE 12, , HAMBURG HH, 20457 "})
            assertTrue(t.contains(s), s + " not printed: " + t);   // BEN001's row: charges, destination SWIFT, its bankers' account, name, branch and address, its address, city, state and ZIP (a company: no gender or passport)
    }

    /** The row of the list that holds the deal. */
    static int dealRow(JTable list, String deal) {
        // Looks up the Deal No column by its heading, so the row is found even after the user
        // moves columns. The cell's text is trimmed before the compare. getAsInt throws when no
        // row holds the deal, which fails the calling test at once. getColumnIndex throws when the
        // heading is not shown.
        return java.util.stream.IntStream.range(0, list.getRowCount())
                .filter(r -> deal.equals(String.valueOf(list.getValueAt(r, list.getColumnModel().getColumnIndex("Deal No"))).trim())).findFirst().getAsInt();
    }

    /**
     * Does the same selection steps that several tests write out inline. It returns without
     * waiting for the list, so callers await the list's text next.
     */
    void listPayments(String currency) throws Exception {
        ICMPaymentsCFCSelection selection = await(() -> showing(frame, ICMPaymentsCFCSelection.class, null));
        SwingUtilities.invokeAndWait(() -> {
            selection.chbView.setSelected(true);
            selection.chcCurrency.setSelectedItem(currency);
            selection.btnOK.doClick();
        });
    }

    @Test
    @Timeout(90)
    void paymentIsDisplayedByNumber() throws Exception {
        // A transaction number typed in place of a currency opens that one deal on the Display
        // card instead of the status list.
        open("Payments", "CFC Payments");
        ICMPaymentsCFCSelection selection = await(() -> showing(frame, ICMPaymentsCFCSelection.class, null));
        SwingUtilities.invokeAndWait(() -> {
            selection.chbView.setSelected(true);
            selection.txtTranNo.setText("2002");
            selection.btnOK.doClick();
        });
        String t = await(() -> text(frame).contains("CFC Payments - Display") ? text(frame) : null);
        // Expects the account the deal is paid from and its payee on the Display card.
        assertTrue(t.contains("800123464") && t.contains("HAMBURG MACHINERY GMBH"), t);
    }

    @Test
    @Timeout(90)
    void batchDealsShippedAndImportedShowTheirBeneficiarysStatusByNumber() throws Exception {
        // The value date is read from the server's currency-pair rows rather than fixed, so the
        // imported deals carry a date taken from the server's own data.
        String day = store.row("fxpairs", "SEC", "USD").get("SPOT");
        // The import file is written to a temporary file that the JVM deletes when it exits.
        java.io.File in = java.io.File.createTempFile("icmcfcimport", ".csv");
        in.deleteOnExit();
        // Each deal is three records: a 002 deal with its amount (%1$s) and statement reference
        // (%2$s), a 003 BOP line under category 401 for the same amount, and a 004 import detail.
        // ",".repeat(43) adds 43 empty fields to the 003 record.
        String deal = "002," + day + ",800123456,4305,USD,%1$s,%2$s,,,,,,,,,,,0,,,,,BEN002,%1$s,E,,USD,,,,,,,,,,,,INVOICE\n003,401,0,%1$s,US" + ",".repeat(43) + "\n004,%1$s,ICN1,TDN1\n";
        // A 001 header with the file reference, two deals, and a 005 trailer whose 2000.00 equals
        // 1234.56 + 765.44, the two deal amounts.
        java.nio.file.Files.writeString(in.toPath(), "001,CFC," + day + ",I155CFCFILE,02.04\n" + String.format(deal, "1234.56", "I155CFCONE") + String.format(deal, "765.44", "I155CFCTWO")
                + "005,2,2,4,2000.00,2000.00,4000.00\n");
        open("Payments", "CFC Payments");
        imported(in);
        // Deal numbers are given at import, so the first deal's number is read back from the
        // stored batch deals by its statement reference.
        String one = store.rows("icmcfcbatchdeals", "STMTREF", "I155CFCONE").get(0).get("DEAL");
        // Each pair is a deal number and the amount its Display card must show, and the same steps
        // run for both.
        for (String[] d : new String[][] {{"2101", "30000.00"}, {one, "1234.56"}}) {   // a shipped batch deal (to BEN001), then one imported (to BEN002): both non-resident
            ICMPaymentsCFCSelection selection = await(() -> showing(frame, ICMPaymentsCFCSelection.class, null));
            // invokeLater hands the ticks and the click to the event thread without waiting for
            // them, and the await below picks up the result.
            SwingUtilities.invokeLater(() -> {
                selection.chbView.setSelected(true);
                selection.txtTranNo.setText(d[0]);
                selection.btnOK.doClick();
            });
            // Matching the amount as a line of its own ensures the card shows this round's deal,
            // not the one left from the round before. Only then is the create panel taken.
            ICMPaymentsCFCCreate create = await(() -> text(frame).contains("CFC Payments - Display") && text(frame).contains("Amount\n" + d[1] + "\n") ? showing(frame, ICMPaymentsCFCCreate.class, null) : null);
            // Joins the payment number and the beneficiary status, for example "2101 Non
            // Resident".
            assertEquals(d[0] + " Non Resident", create.txcPaymentNo.getText().trim() + " " + create.payAway.txfStatus.getText());
            // Cancel returns to the selection card, which the next round waits for.
            press(frame, "Cancel");
        }
    }

    @Test
    @Timeout(90)
    void createdPaymentShowsInTheNextListDisplayedAndAudited() throws Exception {
        // A new payment from the EUR account, dated with the server's value date, to the first
        // beneficiary; its BOP dialog is already asked for.
        ICMPaymentsCFCCreate create = newPayment("800123464", "EUR", store.row("fxpairs", "SEC", "USD").get("SPOT"));
        categorised(bopDetails(), "2500.00");
        // The pay-away amount takes the BOP line's 2500.00 once the BOP dialog closes.
        await(() -> "2500.00".equals(create.payAway.txfAmount.getText()) ? true : null);   // shown with no message box on the way
        // Checks every window, so any dialog still showing fails the test here.
        assertTrue(Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof Dialog && w.isShowing()), "a message box showed");
        SwingUtilities.invokeAndWait(() -> {   // typed, then left as a user leaves it (its binder posts it then)
            create.payAway.txaDetails.setText("INVOICE 7788");
            // setText does not move focus, so focusLost is sent to each of the details area's own
            // focus listeners by hand, as a user leaving the field would cause.
            Arrays.stream(create.payAway.txaDetails.getFocusListeners()).forEach(l -> l.focusLost(new FocusEvent(create.payAway.txaDetails, FocusEvent.FOCUS_LOST)));
        });
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        // The click goes through invokeLater, so a modal message box it opens does not block the
        // test thread, and messageDuring returns the text shown.
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(ok::doClick));
        assertTrue(shown.contains("Deal created successfully"), shown);
        String n = create.txcPaymentNo.getText().trim();   // numbered after the batches' deals (2101-2901), the host's one sequence
        // The new number must be above the highest batch deal and must not be held by any stored
        // batch deal.
        assertTrue(Integer.parseInt(n) > 2901 && store.rows("icmcfcbatchdeals", "DEAL", n).isEmpty(), n);
        press(frame, "Cancel");
        ICMPaymentsCFCSelection selection = await(() -> showing(frame, ICMPaymentsCFCSelection.class, null));
        SwingUtilities.invokeAndWait(() -> {
            selection.chbView.setSelected(true);
            selection.chcCurrency.setSelectedItem("EUR");
            selection.btnOK.doClick();
        });
        // Relists the EUR payments and waits until the table holds the new deal number.
        String t = await(() -> text(frame).contains("CFC Payments - Status") && text(table(frame, 0)).contains(n) ? text(table(frame, 0)) : null);
        JTable list = table(frame, 0);
        int deal = dealRow(list, n);
        // Reads the amount by its column heading, on the row found by deal number, so neither the
        // list's order nor its column order matters.
        assertEquals("2500.00", String.valueOf(list.getValueAt(deal, list.getColumnModel().getColumnIndex("Payee Amount"))), t);   // the pay-away amount saved with the deal
        pick(frame, deal);
        press(frame, "Audit");   // audited with its capture time and its BOP line
        Dialog preview = dialog("Print Preview");
        String a = text(preview);
        SwingUtilities.invokeAndWait(preview::dispose);
        // The audit must hold the deal number, amount, payee, today's date in yyyyMMdd form, the
        // BOP category and country, and the details typed.
        assertTrue(a.contains(n) && a.contains("2500.00") && a.contains("HAMBURG MACHINERY GMBH") && a.contains(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()))
                && a.contains("GIFTS") && a.contains("UNITED KINGDOM") && a.contains("INVOICE 7788"), a);
        pick(frame, deal);
        // Display reuses the create panel, so create.payAway is read once the panel shows again.
        press(frame, "Display");   // read back from the host: amount in the payee currency's decimals, status, currency, details
        ICMPaymentsCFCPayAway p = await(() -> create.isShowing() ? create.payAway : null);
        // Joins the amount, status, currency and details so that one comparison checks all four.
        assertEquals("2500.00|Non Resident|EUR|INVOICE 7788", p.txfAmount.getText() + "|" + p.txfStatus.getText() + "|" + p.txfCurrCode.getText() + "|" + p.txaDetails.getText().trim());
    }

    @Test
    @Timeout(90)
    void detailsTypedThenOkClickedWithTheMouseAreSavedWithTheDeal() throws Exception {
        // Robot sends real mouse and key events through the operating system, so this test needs a
        // display and cannot run headless.
        Robot user = new Robot();
        for (int i = 1; i <= 3; i++) {   // the click's release may come before the details lose the focus: tried a few times
            // Each round builds a fresh payment with the same steps, so a round that fails to save
            // only fails its own checks.
            ICMPaymentsCFCCreate create = newPayment("800123464", "EUR", store.row("fxpairs", "SEC", "USD").get("SPOT"));
            categorised(bopDetails(), "2500.00");
            await(() -> "2500.00".equals(create.payAway.txfAmount.getText()) ? true : null);
            // A real click into the details gives the area focus, which the await below confirms
            // before typing starts.
            clicked(user, create.payAway.txaDetails);
            await(() -> create.payAway.txaDetails.isFocusOwner() ? true : null);
            // The typed text differs in each round (INVOICE 7801, 7802, 7803), so the stored value
            // checked later can only come from this round.
            String details = "INVOICE 780" + i;
            typed(user, details);
            // Robot events are queued, so the test waits until the area shows the whole text
            // before clicking OK.
            await(() -> create.payAway.txaDetails.getText().trim().equals(details) ? true : null);
            AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
            // The OK press comes from the mouse, so the details lose focus only as the click
            // happens, which is the order this test covers.
            String shown = ScreenAid.messageDuring(() -> clicked(user, ok));
            assertTrue(shown.contains("Deal created successfully"), shown);
            // Reads the saved details from the server's store by the new deal number, so they are
            // checked as the host holds them and not as the screen shows them.
            assertEquals(details, store.row("icmcfcpayments", "DEAL", create.txcPaymentNo.getText().trim()).get("details_of_payment").trim());
            press(frame, "Cancel");
        }
    }

    /** A click of the mouse in the middle of what the component shows, as a user gives it. */
    static void clicked(Robot user, JComponent c) {
        // Screen position of the component's top-left corner, to which the visible rectangle's
        // centre is added.
        Point p = c.getLocationOnScreen();
        Rectangle r = c.getVisibleRect();
        // Using the visible rectangle aims at the part actually shown. For a component at (100,
        // 200) whose visible rect is (0, 0, 80, 20), the pointer goes to (140, 210).
        user.mouseMove(p.x + r.x + r.width / 2, p.y + r.y + r.height / 2);
        user.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        user.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    }

    /** The text typed on the keyboard (capitals with Shift), as a user types it. */
    static void typed(Robot user, String text) {
        for (char c : text.toCharArray()) {
            // For letters the extended key code is the same for upper and lower case, so case
            // comes only from whether Shift is held.
            int key = KeyEvent.getExtendedKeyCodeForChar(c);
            // Only capitals get Shift; the texts typed here hold only capitals, digits and spaces.
            if (Character.isUpperCase(c)) user.keyPress(KeyEvent.VK_SHIFT);
            user.keyPress(key);
            user.keyRelease(key);
            // Shift is released after the key itself, matching the order in which it was pressed.
            if (Character.isUpperCase(c)) user.keyRelease(KeyEvent.VK_SHIFT);
        }
    }

    @Test
    @Timeout(90)
    void displayedPaymentsBopCategoryShowsItsOwnLinesAfterACapture() throws Exception {
        ICMPaymentsCFCCreate create = newPayment("800123464", "EUR", store.row("fxpairs", "SEC", "USD").get("SPOT"));
        // The dialog opened by newPayment is kept, so its prefilled client numbers can be read.
        ICMDlgBOPDetails captured = bopDetails();   // the client's numbers of the account paid from
        // The VAT field fills after the dialog opens, so the lambda returns null while it is
        // blank. The value must equal the client row's VAT for the account paid from.
        assertEquals(store.row("icmclients", "ACCOUNT", "800123464").get("VAT"), await(() -> {
            String vat = ((JTextComponent) field(captured, "txtVatNumber")).getText().trim();
            return vat.isEmpty() ? null : vat;
        }));
        categorised(captured, "2500.00");
        await(() -> "2500.00".equals(create.payAway.txfAmount.getText()) ? true : null);
        SwingUtilities.invokeAndWait(() -> create.payAway.txaDetails.setText("INVOICE 7791"));
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        // The capture is saved first, so the later BOP dialog could only show it if the lines of
        // different deals were mixed.
        assertTrue(ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(ok::doClick)).contains("Deal created successfully"));
        press(frame, "Cancel");
        ICMPaymentsCFCSelection selection = await(() -> showing(frame, ICMPaymentsCFCSelection.class, null));
        SwingUtilities.invokeAndWait(() -> {
            selection.chbView.setSelected(true);
            selection.txtTranNo.setText("2002");
            selection.btnOK.doClick();
        });
        // Waits for the Display card of deal 2002, identified by its own payment details.
        await(() -> text(frame).contains("CFC Payments - Display") && text(frame).contains("MACHINERY INVOICE 7745") ? true : null);
        press(frame, "BOP Category");   // the shipped deal's own line, not the one just captured
        // Searches all windows, because the BOP dialog need not belong to the frame.
        ICMDlgBOPDetails shown = await(() -> showing(null, ICMDlgBOPDetails.class, null));
        // Waits for rows in the dialog's first table before taking its text, because the lines are
        // loaded after the dialog opens.
        String t = await(() -> table(shown, 0) != null && table(shown, 0).getRowCount() > 0 ? text(shown) : null);
        SwingUtilities.invokeAndWait(shown::dispose);
        // The shipped deal's line (48000.00, GERMANY) must be shown, and neither the country nor
        // the amount of the capture above.
        assertTrue(t.contains("48000.00") && t.contains("GERMANY") && !t.contains("UNITED KINGDOM") && !t.contains("2500.00"), t);
    }

    @Test
    @Timeout(90)
    void paymentIsCoveredByAQuotedAndAcceptedDeal() throws Exception {
        ICMPaymentsCFCCreate create = newPayment("800123456", "USD", store.row("fxpairs", "SEC", "USD").get("SPOT"));   // the stand-in's EUR/USD spot date
        categorised(bopDetails(), "5000.00");
        await(() -> "5000.00".equals(create.payAway.txfAmount.getText()) ? true : null);
        SwingUtilities.invokeAndWait(() -> create.payAway.txaDetails.setText("INVOICE 7790"));
        // Waits until Get Exchange Rate is both shown and enabled, because it becomes usable only
        // after the payment's fields are filled.
        AbstractButton cover = await(() -> {
            AbstractButton b = showing(frame, AbstractButton.class, "Get Exchange Rate");
            return b != null && b.isEnabled() ? b : null;
        });
        // If the click opens a modal dialog, the handler does not return until that dialog closes.
        // invokeLater keeps the test thread free to drive it.
        SwingUtilities.invokeLater(cover::doClick);
        Dialog applying = dialog("Applying for Cover");
        // Accept takes the quoted rate, and the dialog then offers OK once the deal is made.
        click(await(() -> showing(applying, AbstractButton.class, "Accept")));
        await(() -> showing(applying, AbstractButton.class, "OK"));
        // The dialog's text is read before OK closes it, so the deal it reports can be compared
        // with the panel.
        String dealt = text(applying);
        press(applying, "OK");
        // The rate field fills after the dialog closes, so the lambda returns null while it is
        // blank.
        String rate = await(() -> create.payAway.txfConvRate.getText().trim().isEmpty() ? null : create.payAway.txfConvRate.getText().trim());
        String deal = create.payAway.txfSpotCover.getText().trim();
        assertEquals("1.0420", rate);   // the stand-in's EUR/USD offer
        // The cover deal number on the panel must be non-empty and appear in the dialog's text,
        // together with SPOT.
        assertTrue(!deal.isEmpty() && dealt.contains(deal) && dealt.contains("SPOT"), deal + " / " + dealt);
    }

    @Test
    @Timeout(90)
    void reversalTakesInTheSequenceOfAnEarlierPaymentFound() throws Exception {
        ICMDlgBOPDetails bop = bopDetailsOfANewPayment();
        // Category 100 is chosen before Reverse Details is pressed.
        SwingUtilities.invokeAndWait(() -> ((JComboBox) field(bop.bopDetailsView, "chbBOPCode")).setSelectedItem("100"));
        press(bop, "Reverse Details");
        Dialog earlier = dialog("Previous Transaction Selection");
        SwingUtilities.invokeAndWait(() -> ((JTextComponent) field(earlier, "txtReverseTRN")).setText("TRN1955"));
        // Search runs the query for the transaction number typed into the previous-transaction
        // dialog.
        press(earlier, "Search");
        JTable found = await(() -> table(earlier, 0) != null && table(earlier, 0).getRowCount() == 2 && text(table(earlier, 0)) != null ? table(earlier, 0) : null);   // its rows filled, not only counted
        // The found rows must carry category 511 and 2000.00 and must leave out 750.00.
        assertTrue(text(found).contains("511") && text(found).contains("2000.00") && !text(found).contains("750.00"), text(found));
        // changeSelection picks the second row (index 1), as a click on it would.
        SwingUtilities.invokeAndWait(() -> found.changeSelection(1, 0, false, false));
        press(earlier, "OK");
        // Closing the dialog copies the picked row into the BOP view, so the test waits for the
        // reversed transaction number to appear there.
        await(() -> "TRN1955".equals(((JTextComponent) field(bop.bopDetailsView, "txtReverseTRN")).getText().trim()) ? true : null);
        // The fields filled from row index 1 must give sequence 2 and category 511.
        assertEquals("2", ((JTextComponent) field(bop.bopDetailsView, "txtReverseSequenceNr")).getText().trim());
        assertEquals("511", ((JTextComponent) field(bop.bopDetailsView, "txtReverseBopCode")).getText().trim());
    }

    @Test
    @Timeout(90)
    void existingThirdPartyIsTakenInByItsCode() throws Exception {
        ICMDlgBOPDetails bop = bopDetailsOfANewPayment();
        // Third Party is pressed with category 401 chosen.
        SwingUtilities.invokeAndWait(() -> ((JComboBox) field(bop.bopDetailsView, "chbBOPCode")).setSelectedItem("401"));
        press(bop, "Third Party");
        Dialog capture = dialog("Capture Third Party Details");
        press(capture, "Existing");
        Dialog existing = dialog("Select Existing Third Party Details");
        // Waits for the existing third parties to load before OK takes the first row.
        await(() -> table(existing, 0) != null && text(table(existing, 0)).contains("GLOBEX SHIPPING LTD") ? true : null);
        press(existing, "OK");   // the first row, chosen, is fetched whole by its code
        // The third party's registration number shows only once the full record is fetched, so the
        // test waits for it before checking the name and address.
        String t = await(() -> text(capture).contains("2005/123456/07") ? text(capture) : null);
        assertTrue(t.contains("GLOBEX SHIPPING LTD") && t.contains("12 Harbour Rd") && t.contains("Durban"), t);
    }

    @Test
    @Timeout(90)
    void additionalDetailsOpenedAgainShowThoseOfTheExistingThirdPartyChosen() throws Exception {
        ICMDlgBOPDetails bop = bopDetailsOfANewPayment();
        SwingUtilities.invokeAndWait(() -> ((JComboBox) field(bop.bopDetailsView, "chbBOPCode")).setSelectedItem("401"));
        press(bop, "Third Party");
        Dialog capture = dialog("Capture Third Party Details");
        // Opening and cancelling Additional Details before a third party is chosen checks that its
        // first, empty state is not kept.
        press(capture, "Additional Details");   // opened once before a third party is chosen
        Dialog before = dialog("Additional Customer Information");
        press(before, "Cancel");
        // Waits for the cancelled dialog to close, so that the next Additional Customer
        // Information found is the new one.
        await(() -> before.isShowing() ? null : true);
        press(capture, "Existing");
        Dialog existing = dialog("Select Existing Third Party Details");
        await(() -> table(existing, 0) != null && text(table(existing, 0)).contains("GLOBEX SHIPPING LTD") ? true : null);
        press(existing, "OK");
        // The third party is taken in before Additional Details is opened again.
        await(() -> text(capture).contains("2005/123456/07") ? true : null);
        press(capture, "Additional Details");
        Dialog after = dialog("Additional Customer Information");
        String t = await(() -> text(after).contains("9011223344") ? text(after) : null);   // GLOBEX's tax number, and its VAT number
        // The reopened dialog must show the chosen third party's numbers and not the blanks of its
        // first opening.
        assertTrue(t.contains("4011223344"), t);
    }

    @Test
    @Timeout(90)
    void importControlNumberIsCheckedWithIvs() throws Exception {
        ICMDlgBOPDetails bop = bopDetailsOfANewPayment();
        // Category 103 is chosen before Import Details is pressed.
        SwingUtilities.invokeAndWait(() -> ((JComboBox) field(bop.bopDetailsView, "chbBOPCode")).setSelectedItem("103"));
        press(bop, "Import Details");
        Dialog imports = dialog("Import Details");
        // The details view is a field of the dialog, and its text fields are reached through it.
        Object details = field(imports, "importDetailsView");
        // The custom control number goes on the dialog, while the import control number, transport
        // document and amount go on its details view.
        SwingUtilities.invokeAndWait(() -> {
            ((JTextComponent) field(imports, "txtCustomControlNumber")).setText("00012345");
            ((JTextComponent) field(details, "txtImportControlNum")).setText("JHB202612010001234");
            ((JTextComponent) field(details, "txtTransportDocumentNumber")).setText("MSKU4411220");
            ((JTextComponent) field(details, "txfAmount")).setText("1500.00");
        });
        press(imports, "Add");
        // Waits for the added row to show its check result.
        String t = await(() -> table(imports, 0) != null && text(table(imports, 0)).contains("IVS confirmed") ? text(table(imports, 0)) : null);
        assertTrue(t.contains("JHB202612010001234"), t);
        Map<String, String> call = store.row("icmivscalls", "MRN", "JHB202612010001234");
        // The server must have logged the check under the import control number, with the status
        // CR01 and the custom control number that was typed.
        assertTrue(call != null && call.get("STATUS").equals("CR01") && call.get("CCN").equals("00012345"), String.valueOf(call));
    }

    @Test
    @Timeout(90)
    void beneficiariesCreatedOnTheScreenArePaidPastTheirBopCategory() throws Exception {
        // Each extra field is given as "name=value" and is filled after the defaults set by
        // beneficiaryCreated.
        beneficiaryCreated("NON-SBSA", "txfBeneficiaryCode=R22", "txfBeneficiaryName=ZUG PRECISION AG", "txfBeneficiaryAccountNo=CH9300762011623852957",
                "chcBeneficiaryStatus=Non Resident", "txfBeneficiaryBankersName=UBS SWITZERLAND AG", "txfBeneficiaryBankersBranch=ZUG",
                "txfBeneficiaryBankersAddress1=BAHNHOFSTRASSE 45", "txfBeneficiaryBankersAddress2=ZURICH", "txfDestinationSWIFTAddress=UBSWCHZH80A");
        beneficiaryCreated("SBSA", "txfBeneficiaryCode=R23", "txfBeneficiaryName=KAROO WOOL GROWERS", "txfBeneficiaryAccountNo=271045678");   // its SWIFT fields locked
        open("Payments", "CFC Payments");
        press(frame, "OK");
        ICMPaymentsCFCCreate create = await(() -> showing(frame, ICMPaymentsCFCCreate.class, null));
        SwingUtilities.invokeAndWait(() -> {
            create.txcBranch.setText("4305");
            create.txcAccount.setText("800123456");
            // The payment's account and value date are set once, and both beneficiaries are then
            // chosen on the same create card.
            create.txfValueDate.setText(store.row("fxpairs", "SEC", "USD").get("SPOT"));
        });
        // The same steps run for each new beneficiary code in turn.
        for (String code : new String[] {"R22", "R23"}) {
            press(frame, "Beneficiary");
            Dialog select = dialog("CFC Beneficiary Selection");
            // fldSingle narrows the selection to the typed code, and the first row found is
            // picked.
            SwingUtilities.invokeAndWait(() -> ((JTextComponent) field(select, "fldSingle")).setText(code));
            press(select, "OK");
            pick(select, 0);
            press(select, "OK");
            press(dialog("Confirm"), "OK");
            // Waits until the payment shows the chosen code before asking for its BOP category.
            await(() -> code.equals(create.payAway.txfBenCode.getText().trim()) ? true : null);
            press(frame, "BOP Category");   // where the payment goes read from the beneficiary's destination SWIFT
            // The test passes for a code only if the BOP dialog opens for it. Back closes the
            // dialog before the next code is tried.
            ICMDlgBOPDetails bop = bopDetails();
            press(bop, "Back");
            // Waits for the BOP dialog to close, so the next round's bopDetails does not find this
            // one.
            await(() -> bop.isShowing() ? null : true);
        }
    }

    /** A beneficiary of the type (SBSA or NON-SBSA) created on the Beneficiaries screen, an entity in Zug, its fields ("field=value") as given. */
    void beneficiaryCreated(String type, String... fields) throws Exception {
        // The beneficiary is created from its own menu entry, outside the payments screen.
        open("Beneficiaries");
        click(await(() -> showing(frame, AbstractButton.class, "Create Beneficiary")));
        click(await(() -> showing(frame, AbstractButton.class, "OK")));
        ICMBeneficiarySingleMap map = await(() -> showing(frame, ICMBeneficiarySingleMap.class, null));
        SwingUtilities.invokeAndWait(() -> {
            // The defaults are filled first and the caller's fields second, so a field named by
            // the caller overrides any default of the same name.
            IcmFundsJobsTest.fill(map, "chcBenType=Entity", "chcSbsaInd=" + type, "chcItemCurrency=USD", "txfItemLimit=50000.00", "txfBeneficiaryAddress1=INDUSTRIESTRASSE 7",
                    "txfBeneficiaryCity=ZUG", "txfBeneficiaryState=ZG", "txfBeneficiaryZipCode=6300", "txfBeneficiaryCountry=CH");
            IcmFundsJobsTest.fill(map, fields);
        });
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        // Clicks OK and returns the text of the message it brings up, which must report the
        // creation.
        String shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("Beneficiary created successfully"), shown);
        // Cancel leaves the beneficiary screen, so the caller can open another menu entry.
        press(frame, "Cancel");
    }

    /** A new payment from the account in the currency on the value date, to the first beneficiary; its BOP Category dialog is asked for. */
    ICMPaymentsCFCCreate newPayment(String account, String currency, String valueDate) throws Exception {
        // Every call opens CFC Payments afresh from the menu and presses OK on the selection card
        // to reach the create card.
        open("Payments", "CFC Payments");
        press(frame, "OK");
        ICMPaymentsCFCCreate create = await(() -> showing(frame, ICMPaymentsCFCCreate.class, null));
        // The branch is always 4305, and the account, currency and value date come from the
        // caller.
        SwingUtilities.invokeAndWait(() -> {
            create.txcBranch.setText("4305");
            create.txcAccount.setText(account);
            create.chcCurrency.setSelectedItem(currency);
            create.txfValueDate.setText(valueDate);
        });
        firstBeneficiaryChosen();
        // Pressing BOP Category is left to the end, and the caller fetches the dialog it opens
        // through bopDetails.
        press(frame, "BOP Category");
        return create;
    }

    /** The first of all beneficiaries chosen on the payment shown. */
    void firstBeneficiaryChosen() throws Exception {
        press(frame, "Beneficiary");
        Dialog select = dialog("CFC Beneficiary Selection");
        // All lists every beneficiary before OK searches, and the first row found is picked.
        press(select, "All");
        press(select, "OK");
        pick(select, 0);
        press(select, "OK");
        // The Confirm dialog accepts the chosen beneficiary for the payment.
        press(dialog("Confirm"), "OK");
        // The wait names one payee, so the first row found is expected to be that beneficiary.
        await(() -> text(frame).contains("HAMBURG MACHINERY GMBH") ? true : null);
    }

    /** The BOP details of a new USD payment to the first beneficiary. */
    ICMDlgBOPDetails bopDetailsOfANewPayment() throws Exception {
        // A USD payment from the USD account, dated with the server's value date.
        newPayment("800123456", "USD", store.row("fxpairs", "SEC", "USD").get("SPOT"));
        return bopDetails();
    }

    ICMDlgBOPDetails bopDetails() {
        // Searches all windows, not only the frame's children, and waits until the BOP dialog
        // shows.
        return await(() -> showing(null, ICMDlgBOPDetails.class, null));
    }

    /** The amount entered under category 401, United Kingdom, and the BOP details closed. */
    void categorised(ICMDlgBOPDetails bop, String amount) throws Exception {
        // Category, country and amount are set on the event thread before Add puts the line into
        // the grid.
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox) field(bop.bopDetailsView, "chbBOPCode")).setSelectedItem("401");
            ((JComboBox) field(bop.bopDetailsView, "chbLocationCountry")).setSelectedItem("UNITED KINGDOM");
            ((JTextComponent) field(bop.bopDetailsView, "txfAmount")).setText(amount);
        });
        press(bop, "Add");
        // OK closes the dialog and carries the lines' total to the payment.
        press(bop, "OK");
    }

    @Test
    @Timeout(90)
    void releasedBatchShowsInTheNextList() throws Exception {
        open("Payments", "CFC Payments");
        // viewBatch does not wait for the list, so pick acts on the first row that the list shows.
        viewBatch("29");
        pick(frame, 0);
        // Release is enabled only when the batch's status allows it, so the helper waits for it.
        pressEnabled("Release");
        press(dialog("Release"), "OK");
        // The declaration must be accepted before the release completes.
        press(dialog("Confirmation of Declaration"), "Accept");
        Dialog info = dialog("Information");
        // The labels are read before the information dialog is disposed.
        String shown = labels(info);
        SwingUtilities.invokeAndWait(info::dispose);
        assertTrue(shown.contains("Batch released successfully"), shown);
        press(frame, "Back");
        viewBatch("29");
        // After the relist, the batch's status must read Released.
        await(() -> text(table(frame, 0)).contains("Released") ? true : null);
    }

    @Test
    @Timeout(90)
    void batchAuditPreviewsItsDeals() throws Exception {
        open("Payments", "CFC Payments");
        viewBatch("27");
        pick(frame, 0);
        press(frame, "Audit");
        // OK is pressed without choosing Detailed, so this preview is the summary audit.
        press(dialog("Print Format"), "OK");
        Dialog preview = dialog("Print Preview");
        String t = text(preview);
        SwingUtilities.invokeAndWait(preview::dispose);
        // The deal's status comes right after its beneficiary code and before its details.
        assertTrue(t.contains("CFC PAYMENTS BATCH INTERIM AUDIT") && t.contains("BEN001\nAudited Addition\nDEC SUPPLIERS 2"), t);   // the deal's status after its beneficiary
    }

    @Test
    @Timeout(90)
    void verifiedBatchShowsInTheNextList() throws Exception {
        open("Payments", "CFC Payments");
        viewBatch("30");
        // Waits for the list to show the status that must be reached before Verify is pressed.
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("Audited Addition") ? true : null);
        pressEnabled("Verify");
        // information waits for the message, reads it and closes it.
        assertTrue(information().contains("Batch verified successfully"));
        press(frame, "Back");
        viewBatch("30");
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("Verified") ? true : null);
    }

    @Test
    @Timeout(90)
    void modifiedBatchHeaderShowsInTheNextList() throws Exception {
        open("Payments", "CFC Payments");
        viewBatch("28");
        pressEnabled("Modify");
        Dialog modify = dialog("CFC Batch Header Modify");
        // The description field is found by its current text among all components of the dialog,
        // and that also shows the header has been loaded.
        JTextComponent description = await(() -> all(modify).stream().filter(k -> k instanceof JTextComponent && "JANUARY CFC FREIGHT".equals(((JTextComponent) k).getText()))
                .map(JTextComponent.class::cast).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> description.setText("JANUARY CFC SEA FREIGHT"));
        press(modify, "OK");
        assertTrue(information().contains("Batch modified successfully"));
        press(frame, "Back");
        viewBatch("28");
        // The new description must show in the batch list read again from the server.
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("JANUARY CFC SEA FREIGHT") ? true : null);
    }

    @Test
    @Timeout(90)
    void modifiedBatchHeaderShowsInTheBatchsExportAndAudit() throws Exception {
        open("Payments", "CFC Payments");
        viewBatch("33");
        pressEnabled("Modify");
        Dialog modify = dialog("CFC Batch Header Modify");
        JTextComponent description = await(() -> all(modify).stream().filter(k -> k instanceof JTextComponent && "DECEMBER CFC TOOLING".equals(((JTextComponent) k).getText()))
                .map(JTextComponent.class::cast).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> description.setText("CFC DIE SETS"));
        press(modify, "OK");
        assertTrue(information().contains("Batch modified successfully"));
        // The export target is a temporary file that the file chooser is given.
        java.io.File file = java.io.File.createTempFile("icmcfcbatch", ".txt");
        file.deleteOnExit();
        pick(frame, 0);
        pressEnabled("Export");
        fileChosen(file);
        assertTrue(information().contains("Exported Successfully"));
        // In the export, the batch number is followed by its new description as fields separated
        // by commas.
        assertTrue(read(file).contains(",33,CFC DIE SETS,"), read(file));
        press(frame, "Audit");
        press(dialog("Print Format"), "OK");
        Dialog preview = dialog("Print Preview");
        String t = text(preview);
        SwingUtilities.invokeAndWait(preview::dispose);
        // The summary audit must show the new description, with none of the old one left.
        assertTrue(t.contains("CFC DIE SETS") && !t.contains("DECEMBER CFC"), t);
        Dialog detailed = detailedAudit();   // the detailed audit reads the deals' copy of the header
        String d = await(() -> text(detailed).contains("2801") ? text(detailed) : null);
        SwingUtilities.invokeAndWait(detailed::dispose);
        // Both audit formats must show the changed header.
        assertTrue(d.contains("CFC DIE SETS") && !d.contains("DECEMBER CFC"), d);
    }

    @Test
    @Timeout(90)
    void deletedBatchLeavesTheNextList() throws Exception {
        open("Payments", "CFC Payments");
        viewBatch("31");
        // Waits for the batch to be listed before Delete is pressed.
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("DECEMBER CFC SAMPLES") ? true : null);
        pressEnabled("Delete");
        press(dialog("Confirm"), "Yes");
        assertTrue(information().contains("Batch 31 deleted successfully"));
        press(frame, "Back");
        ICMPaymentsCFCSelection selection = await(() -> showing(frame, ICMPaymentsCFCSelection.class, null));
        // After the delete, viewing the same batch must bring up a message instead of a list. The
        // steps run through invokeLater, so the message box does not block.
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(() -> {
            selection.chbViewBatch.setSelected(true);
            selection.txtBatchNo.setText("31");
            selection.btnOK.doClick();
        }));
        assertTrue(shown.contains("No CFC Batches"), shown);
    }

    @Test
    @Timeout(90)
    void batchDealsAreListedAndOneIsDeleted() throws Exception {
        open("Payments", "CFC Payments");
        viewBatch("32");
        pick(frame, 0);
        // Display on a batch opens its Deal Selection card.
        press(frame, "Display");
        String t = await(() -> text(frame).contains("CFC Payments - Deal Selection") && table(frame, 0) != null && text(table(frame, 0)).contains("2702") ? text(table(frame, 0)) : null);
        // && binds tighter than ||, so this passes when the list holds deal 2701 and "SPARE", or
        // when it holds "DEC SPARES 1".
        assertTrue(t.contains("2701") && t.contains("SPARE") || t.contains("DEC SPARES 1"), t);
        pick(frame, 0);
        pressEnabled("Delete");
        press(dialog("Confirm"), "Yes");
        // The message names the deal that was deleted, so its number is checked.
        assertTrue(information().contains("Deal 2701 deleted successfully"));
        press(frame, "Back");   // to the batch, whose deals are asked for again
        await(() -> text(frame).contains("CFC Payments - Batch Selection") ? true : null);
        // The batch is picked and displayed again, and the deleted deal must no longer be listed.
        pick(frame, 0);
        press(frame, "Display");
        await(() -> text(frame).contains("CFC Payments - Deal Selection") && table(frame, 0) != null && text(table(frame, 0)).contains("2702")
                && !text(table(frame, 0)).contains("2701") ? true : null);
        press(frame, "Back");
        await(() -> text(frame).contains("CFC Payments - Batch Selection") ? true : null);
        java.io.File file = java.io.File.createTempFile("icmcfcbatch", ".txt");
        file.deleteOnExit();
        pick(frame, 0);
        pressEnabled("Export");   // the batch's audit lines hold the deal left, not the deleted one
        fileChosen(file);
        // The export must hold the remaining deal's text and not the deleted deal's.
        assertTrue(information().contains("Exported Successfully") && read(file).contains("DEC SPARES 2") && !read(file).contains("DEC SPARES 1"), read(file));
        press(frame, "Back");
        viewBatch("32");   // listed again, its total without the deleted deal's 3100
        // 4200 is the batch total once the deleted deal's 3100 is taken off, so the total before
        // the delete was 7300.
        await(() -> text(frame).contains("CFC Payments - Batch Selection") && text(table(frame, 0)).contains("4200") ? true : null);
    }

    @Test
    @Timeout(90)
    void batchAuthorisedForChangeKeepsItsStatusWhenADealIsDeleted() throws Exception {
        java.io.File in = java.io.File.createTempFile("icmcfcimport", ".csv");
        in.deleteOnExit();
        String deal = "002," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",800123456,4305,USD,%1$s,%2$s,,,,,,,,,,,0,,,,,BEN002,%1$s,E,,USD,,,,,,,,,,,,INVOICE\n003,401,0,%1$s,US" + ",".repeat(43) + "\n004,%1$s,ICN1,TDN1\n";
        // Two deals of 1680.00 and 1681.00. The trailer's 3361.00 is their sum, and 6722.00 is
        // twice that.
        java.nio.file.Files.writeString(in.toPath(), "001,CFC," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",I168FILE,02.04\n" + String.format(deal, "1680.00", "I168ONE") + String.format(deal, "1681.00", "I168TWO") + "005,2,2,4,3361.00,3361.00,6722.00\n");
        open("Payments", "CFC Payments");
        // imported returns the new batch number, which is viewed at once.
        viewBatch(imported(in));
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("I168FILE") ? true : null);
        pick(frame, 0);
        // The detailed audit is printed, not only previewed, so the batch becomes audited.
        Dialog preview = detailedAudit();
        await(() -> text(preview).contains("I168ONE") ? true : null);
        ScreenAid.print(preview);
        assertTrue(information().contains("Batch audited successfully"));
        // Authorise Change is pressed after the audit, and the batch then reads Validated Change.
        pressEnabled("Authorise Change");
        assertTrue(information().contains("Authorise change completed successfully"));
        await(() -> text(table(frame, 0)).contains("Validated Change") ? true : null);
        pick(frame, 0);
        press(frame, "Display");
        await(() -> text(frame).contains("CFC Payments - Deal Selection") && table(frame, 0) != null && text(table(frame, 0)).contains("I168TWO") ? true : null);
        // Picks the second deal (index 1), so one deal is left in the batch.
        pick(frame, 1);
        pressEnabled("Delete");
        press(dialog("Confirm"), "Yes");
        assertTrue(information().contains("deleted successfully"));
        press(frame, "Back");
        String t = await(() -> text(frame).contains("CFC Payments - Batch Selection") ? text(table(frame, 0)) : null);
        assertTrue(t.contains("Validated Change") && !t.contains("Validated Addition"), t);   // the batch's own status, not the deal's copied at import
    }

    @Test
    @Timeout(90)
    void sentBatchDealShowsItsSwiftConfirmation() throws Exception {
        open("Payments", "CFC Payments");
        viewBatch("34");
        pick(frame, 0);
        press(frame, "Display");
        await(() -> text(frame).contains("CFC Payments - Deal Selection") && table(frame, 0) != null && text(table(frame, 0)).contains("2901") ? true : null);
        pick(frame, 0);
        pressEnabled("Swift Confirmation");
        Dialog swift = dialog("SWIFT Confirmation");
        String t = text(swift);
        SwingUtilities.invokeAndWait(swift::dispose);
        // The confirmation uses SWIFT message tags: :32A: carries the value date, currency and
        // amount, :70: the remittance text, and :71A: the charges code.
        assertTrue(t.contains(":32A:20261203USD3100.00\n") && t.contains("\nPACIFIC COMPONENTS INC\n:70:SOFTWARE LICENCES NOVEMBER\n:71A:SHA"), t);
    }

    @Test
    @Timeout(90)
    void batchDealIsDisplayed() throws Exception {
        open("Payments", "CFC Payments");
        viewBatch("27");
        pick(frame, 0);
        press(frame, "Display");
        // Waits for the second deal's number, so that row 1 exists before it is picked.
        await(() -> text(frame).contains("CFC Payments - Deal Selection") && table(frame, 0) != null && text(table(frame, 0)).contains("2102") ? true : null);
        pick(frame, 1);
        press(frame, "Display");
        // A batch deal opens on a card titled "CFC Payment - Display" (singular), not the
        // payments' "CFC Payments - Display".
        String t = await(() -> text(frame).contains("CFC Payment - Display") && text(frame).contains("PRESS TOOLS INVOICE 7802") ? text(frame) : null);
        assertTrue(t.contains("2102") && t.contains("30500.00") && t.contains("HAMBURG MACHINERY GMBH"), t);
    }

    @Test
    @Timeout(90)
    void modifiedBatchDealShowsInTheDealList() throws Exception {
        open("Payments", "CFC Payments");
        viewBatch("28");
        pick(frame, 0);
        press(frame, "Display");
        await(() -> text(frame).contains("CFC Payments - Deal Selection") && table(frame, 0) != null && text(table(frame, 0)).contains("2201") ? true : null);
        pick(frame, 0);
        pressEnabled("Modify");
        // The details field is found by its current text among the shown components only, so
        // hidden components holding the same text are skipped.
        JTextComponent details = await(() -> text(frame).contains("CFC Payment - Modify") ? all(frame).stream().filter(k -> k instanceof JTextComponent
                && k.isShowing() && "SEA FREIGHT JANUARY".equals(((JTextComponent) k).getText())).map(JTextComponent.class::cast).findFirst().orElse(null) : null);
        SwingUtilities.invokeAndWait(() -> details.setText("SEA FREIGHT JANUARY, 2 CONTAINERS"));
        press(frame, "OK");
        // The Beneficiary Type dialog must be accepted before the change is saved.
        press(dialog("Beneficiary Type"), "OK");
        Dialog done = dialog("Modified");
        String shown = labels(done);
        SwingUtilities.invokeAndWait(done::dispose);
        assertTrue(shown.contains("Deal modified successfully"), shown);
        // After the change, the deal's status in the list reads Validated Change.
        await(() -> text(frame).contains("CFC Payments - Deal Selection") && text(table(frame, 0)).contains("Validated Change") ? true : null);
        pick(frame, 0);
        press(frame, "Display");
        await(() -> text(frame).contains("CFC Payment - Display") && text(frame).contains("SEA FREIGHT JANUARY, 2 CONTAINERS") ? true : null);
    }

    @Test
    @Timeout(90)
    void modifiedBatchDealKeepsItsStatementReferenceAccountBranchBeneficiaryAndBopSplit() throws Exception {
        String day = store.row("fxpairs", "SEC", "USD").get("SPOT");
        // Copies are made, so the rows added below do not change the account and client rows they
        // start from.
        Map<String, String> euro = new java.util.HashMap<>(store.row("icmaccounts", "ACCOUNT", "800123464")), client = new java.util.HashMap<>(store.row("icmclients", "ACCOUNT", "800123464"));
        // The copy gets its own account number on branch 4310, and its client row is given the
        // same number.
        euro.putAll(Map.of("BRANCH", "4310", "ACCOUNT", "800123472"));
        client.put("ACCOUNT", "800123472");
        store.table("icmaccounts").add(euro);   // an EUR account of my own on another branch
        store.table("icmclients").add(client);
        java.io.File in = java.io.File.createTempFile("icmcfcimport", ".csv");
        in.deleteOnExit();
        String deal = "002," + day + ",800123456,4305,USD,%1$s,%2$s,,,,,,,,,,,0,,,,,BEN002,%1$s,E,,USD,,,,,,,,,,,,INVOICE\n003,401,0,%1$s,US" + ",".repeat(43) + "\n004,%1$s,ICN1,TDN1\n";
        java.nio.file.Files.writeString(in.toPath(), "001,CFC," + day + ",I177FILE,02.04\n" + String.format(deal, "1770.00", "I177ONE") + String.format(deal, "1771.00", "I177TWO") + "005,2,2,4,3541.00,3541.00,7082.00\n");
        open("Payments", "CFC Payments");
        // imported returns the new batch's number, which is viewed at once.
        viewBatch(imported(in));   // a batch of my own, its deals paid from the USD account
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("I177FILE") ? true : null);
        pick(frame, 0);
        press(frame, "Display");
        String one = store.row("icmcfcbatchdeals", "STMTREF", "I177ONE").get("DEAL");
        JTable deals = await(() -> text(frame).contains("CFC Payments - Deal Selection") && table(frame, 0) != null && text(table(frame, 0)).contains("I177TWO") ? table(frame, 0) : null);
        // The deal is found by its number, so row order in the list does not matter.
        pick(frame, dealRow(deals, one));
        pressEnabled("Modify");
        CFCPaymentViewOL modify = await(() -> text(frame).contains("CFC Payment - Modify") ? showing(frame, CFCPaymentViewOL.class, null) : null);
        // Read before any change, to show the deal's beneficiary status is kept after the modify.
        String status = ((JTextComponent) field(modify, "txfBenStatus")).getText();   // its beneficiary found among mine
        press(frame, "BOP Category");   // its one line (401, 1770.00) split over two categories
        ICMDlgBOPDetails bop = bopDetails();
        JTable grid = (JTable) field(bop, "reportGrid");
        await(() -> grid.getRowCount() == 1 ? true : null);
        SwingUtilities.invokeAndWait(() -> {   // the line clicked, as a user picks it (the click enables Delete)
            grid.setRowSelectionInterval(0, 0);
            grid.dispatchEvent(new java.awt.event.MouseEvent(grid, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        });
        // Waits until Delete is enabled by the click, then removes the imported line.
        click(await(() -> enabled(showing(bop, AbstractButton.class, "Delete"))));
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox) field(bop.bopDetailsView, "chbBOPCode")).setSelectedItem("511");
            ((JComboBox) field(bop.bopDetailsView, "chbLocationCountry")).setSelectedItem("UNITED KINGDOM");
            ((JTextComponent) field(bop.bopDetailsView, "txfAmount")).setText("770.00");
        });
        // The first new line, 511 for 770.00, is added. categorised adds 401 for 1000.00 and
        // presses OK, and 770.00 + 1000.00 = 1770.00, the deal's imported amount.
        press(bop, "Add");
        categorised(bop, "1000.00");
        // Waits for the BOP dialog to close before the account is changed.
        await(() -> bop.isShowing() ? null : true);
        press(frame, "From Account List");
        Dialog accounts = dialog("Account Selection");
        JTable list = await(() -> table(accounts, 0) != null && text(table(accounts, 0)).contains("800123472") ? table(accounts, 0) : null);
        // Picks the new account's row by its Account No column, whatever its place in the list.
        pick(accounts, java.util.stream.IntStream.range(0, list.getRowCount())
                .filter(r -> "800123472".equals(String.valueOf(list.getValueAt(r, list.getColumnModel().getColumnIndex("Account No"))).trim())).findFirst().getAsInt());
        press(accounts, "OK");
        // Waits until the modify card takes in the chosen account before typing the new reference.
        await(() -> "800123472".equals(((JTextComponent) field(modify, "txfAccNo")).getText()) ? true : null);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextComponent) field(modify, "txfStateRef")).setText("I177NEWREF");
            ((JTextComponent) field(modify, "txfSpot")).setText("SP177001");   // the EUR account pays USD: a cross-currency deal needs a cover
        });
        press(frame, "OK");
        press(dialog("Beneficiary Type"), "OK");
        Dialog done = dialog("Modified");
        String message = labels(done);
        SwingUtilities.invokeAndWait(done::dispose);
        assertTrue(message.contains("Deal modified successfully"), message);
        await(() -> text(frame).contains("CFC Payments - Deal Selection") && text(table(frame, 0)).contains("Validated Change") ? true : null);
        pick(frame, dealRow(table(frame, 0), one));
        press(frame, "Display");   // read back from the host
        CFCPaymentViewOL display = await(() -> text(frame).contains("CFC Payment - Display") ? showing(frame, CFCPaymentViewOL.class, null) : null);
        // The lambda returns null until the statement reference shows, then joins the reference,
        // account, branch, currency and cover deal.
        String v = await(() -> {
            String s = ((JTextComponent) field(display, "txfStateRef")).getText();
            return s.isEmpty() ? null : s + " " + ((JTextComponent) field(display, "txfAccNo")).getText() + " " + ((JTextComponent) field(display, "txfBranch")).getText() + " " + ((JComboBox) field(display, "chbCurrency")).getSelectedItem() + " " + ((JTextComponent) field(display, "txfSpot")).getText();
        });
        press(frame, "BOP Category");
        ICMDlgBOPDetails lines = bopDetails();
        JTable shown = (JTable) field(lines, "reportGrid");
        String t = await(() -> shown.getRowCount() > 0 ? text(shown) : null);
        SwingUtilities.invokeAndWait(lines::dispose);
        Map<String, String> ben = store.row("icmbeneficiaries", "CODE", "BEN002");
        // Compares the status, the display fields and the beneficiary's city, state and ZIP from
        // the store in one string. A lost field or a swapped beneficiary changes it.
        assertEquals("Non Resident I177NEWREF 800123472 4310 EUR SP177001 SAN FRANCISCO CA 94105", status + " " + v + " " + ben.get("CITY") + " " + ben.get("STATE") + " " + ben.get("ZIP"));
        assertTrue(shown.getRowCount() == 2 && t.contains("\n511\n770.00\n") && t.contains("\n401\n1000.00\n"), t);   // its two lines, not the one imported (401, 1770.00)
    }

    @Test
    @Timeout(90)
    void batchDealPaidInAWholeNumberCurrencyShowsItsBopCategory() throws Exception {
        String day = store.row("fxpairs", "SEC", "USD").get("SPOT");
        java.io.File in = java.io.File.createTempFile("icmcfcimport", ".csv");
        in.deleteOnExit();
        // Like the other imports, but paid to BEN007, with JPY as the payee currency and JP as the
        // 003 line's country.
        String deal = "002," + day + ",800123456,4305,USD,%1$s,%2$s,,,,,,,,,,,0,,,,,BEN007,%1$s,E,,JPY,,,,,,,,,,,,INVOICE\n003,401,0,%1$s,JP" + ",".repeat(43) + "\n004,%1$s,ICN1,TDN1\n";
        java.nio.file.Files.writeString(in.toPath(), "001,CFC," + day + ",I242FILE,02.04\n" + String.format(deal, "162000.00", "I242ONE") + String.format(deal, "38000.00", "I242TWO")
                + "005,2,2,4,200000.00,200000.00,400000.00\n");   // paid to BEN007, whose currency (JPY) has no decimals
        open("Payments", "CFC Payments");
        viewBatch(imported(in));
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("I242FILE") ? true : null);
        pick(frame, 0);
        press(frame, "Display");
        JTable deals = await(() -> text(frame).contains("CFC Payments - Deal Selection") && table(frame, 0) != null && text(table(frame, 0)).contains("I242TWO") ? table(frame, 0) : null);
        // Picks the deal imported as I242ONE by the number it was given.
        pick(frame, dealRow(deals, store.row("icmcfcbatchdeals", "STMTREF", "I242ONE").get("DEAL")));
        press(frame, "Display");
        await(() -> text(frame).contains("CFC Payment - Display") && text(frame).contains("OSAKA PRECISION KK") ? true : null);
        press(frame, "BOP Category");
        ICMDlgBOPDetails lines = bopDetails();
        JTable shown = (JTable) field(lines, "reportGrid");
        String t = await(() -> shown.getRowCount() > 0 ? text(shown) : null);
        SwingUtilities.invokeAndWait(lines::dispose);
        // "162000" is matched without decimals, because the payee currency has none.
        assertTrue(t.contains("\n401\n") && t.contains("162000") && t.contains("JAPAN"), t);   // the deal's own line
    }

    @Test
    @Timeout(90)
    void detailedBatchAuditPreviewsTheDealsDetails() throws Exception {
        open("Payments", "CFC Payments");
        viewBatch("27");
        pick(frame, 0);
        Dialog preview = detailedAudit();
        // Waits for a value from the deals' pages, so the deal details have been laid out before
        // the text is read.
        String t = await(() -> text(preview).contains("7801") ? text(preview) : null);
        SwingUtilities.invokeAndWait(preview::dispose);
        assertTrue(t.contains("CFC PAYMENTS BATCH INTERIM AUDIT") && t.contains("DEC SUPPLIERS 1") && t.contains("HAMBURG MACHINERY GMBH"), t);
    }

    @Test
    @Timeout(90)
    void batchIsExportedToTheChosenFile() throws Exception {
        java.io.File file = java.io.File.createTempFile("icmcfcbatch", ".txt");
        file.deleteOnExit();
        open("Payments", "CFC Payments");
        viewBatch("27");
        pick(frame, 0);
        pressEnabled("Export");
        // fileChosen supplies the temporary file to the file chooser that Export opens.
        fileChosen(file);
        assertTrue(information().contains("Exported Successfully"));
        // The exported file must hold a deal's text, not just exist.
        assertTrue(read(file).contains("DEC SUPPLIERS 2"), read(file));
    }

    @Test
    @Timeout(90)
    void importedFileIsOneBatchWhoseDealsAreDisplayedExportedAndAudited() throws Exception {
        java.io.File in = java.io.File.createTempFile("icmcfcimport", ".csv"), out = java.io.File.createTempFile("icmcfcbatch", ".txt");
        in.deleteOnExit();
        out.deleteOnExit();
        // This template also takes the 003 line's country as %3$s, so each deal's BOP country can
        // differ.
        String deal = "002," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",800123456,4305,USD,%1$s,%2$s,,,,,,,,,,,0,,,,,BEN002,%1$s,E,,USD,,,,,,,,,,,,INVOICE\n003,401,0,%1$s,%3$s" + ",".repeat(43) + "\n004,%1$s,ICN1,TDN1\n";
        // Deals of 2345.67 (US) and 987.65 (JP). The trailer's 3333.32 is their sum, and 6666.64
        // is twice that.
        String file = "001,CFC," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",H72CFCFILE,02.04\n" + String.format(deal, "2345.67", "H72CFCONE", "US") + String.format(deal, "987.65", "H72CFCTWO", "JP") + "005,2,2,4,3333.32,3333.32,6666.64\n";
        // Replacing ",US," changes only the first deal's country, because the second is JP.
        java.nio.file.Files.writeString(in.toPath(), file.replace(",US,", ",DE,"));   // first a file paid to Germany, one deal deleted, then the batch
        open("Payments", "CFC Payments");
        // The first import's batch number is kept, so that batch can be deleted later.
        String gone = imported(in);
        viewBatch(gone);
        pick(frame, 0);
        press(frame, "Display");
        await(() -> text(frame).contains("CFC Payments - Deal Selection") && table(frame, 0) != null && text(table(frame, 0)).contains("H72CFCTWO") ? true : null);
        pick(frame, 1);
        pressEnabled("Delete");
        press(dialog("Confirm"), "Yes");
        // Takes the digits after "Deal " in the message as the deleted deal's number; (?s) lets .*
        // cross line breaks.
        String dealt = information().replaceAll("(?s).*Deal (\\d+) deleted.*", "$1");
        assertTrue(store.rows("icmcfcbopdetails", "dealNumber", dealt).isEmpty(), dealt);   // the deleted deal's BOP line went with it
        press(frame, "Back");
        await(() -> text(frame).contains("CFC Payments - Batch Selection") ? true : null);
        pick(frame, 0);
        // The batch, now down to one deal, is deleted as a whole.
        pressEnabled("Delete");
        press(dialog("Confirm"), "Yes");
        assertTrue(information().contains("Batch " + gone + " deleted successfully"));
        press(frame, "Back");
        java.nio.file.Files.writeString(in.toPath(), file);   // its deals' numbers are given again
        String batch = imported(in);
        viewBatch(batch);
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("H72CFCFILE") ? true : null);
        pick(frame, 0);
        press(frame, "Display");
        // Waits for the second deal's amount, so both deals are listed before the check.
        String t = await(() -> text(frame).contains("CFC Payments - Deal Selection") && table(frame, 0) != null && text(table(frame, 0)).contains("987.65") ? text(table(frame, 0)) : null);
        assertTrue(t.contains("H72CFCONE") && t.contains("2345.67") && t.contains("H72CFCTWO"), t);
        press(frame, "Back");
        await(() -> text(frame).contains("CFC Payments - Batch Selection") ? true : null);
        pick(frame, 0);
        pressEnabled("Export");
        fileChosen(out);
        // The export must hold both the file's reference and the second deal's statement
        // reference.
        assertTrue(information().contains("Exported Successfully") && read(out).contains("H72CFCFILE") && read(out).contains("H72CFCTWO"), read(out));
        press(frame, "Audit");
        press(dialog("Print Format"), "OK");
        Dialog preview = dialog("Print Preview");
        String a = await(() -> text(preview).contains("H72CFCTWO") ? text(preview) : null);
        SwingUtilities.invokeAndWait(preview::dispose);
        assertTrue(a.contains("H72CFCFILE") && a.contains("H72CFCONE"), a);
        Dialog detailed = detailedAudit();
        // The first deal's page must show its own country and not the country of the first,
        // deleted import.
        String d = await(() -> text(detailed).contains("GIFTS") ? text(detailed) : null);   // the first deal's page, with its BOP line only
        assertTrue(d.contains("H72CFCONE") && d.contains("UNITED STATES") && !d.contains("GERMANY"), d);
        click(await(() -> enabled(showing(detailed, AbstractButton.class, "Next"))));   // once the pages after the first are laid out
        await(() -> text(detailed).contains("END OF INTERIM AUDIT REPORT") ? true : null);   // its third parties' page
        // Moves past the third parties' page to the second deal's page.
        click(await(() -> enabled(showing(detailed, AbstractButton.class, "Next"))));
        d = await(() -> text(detailed).contains("H72CFCTWO") ? text(detailed) : null);
        SwingUtilities.invokeAndWait(detailed::dispose);
        // The second deal's page must show its amount, category and country, and no line from the
        // deleted import.
        assertTrue(d.contains("987.65") && d.contains("GIFTS") && d.contains("JAPAN") && !d.contains("GERMANY"), d);   // a BOP line for Japan names its country
        press(frame, "Back");
        // The search is limited to this batch, because the deleted import used the same statement
        // references.
        String one = store.rows("icmcfcbatchdeals", "BATCH", batch).stream().filter(r -> "H72CFCONE".equals(r.get("STMTREF"))).findFirst().get().get("DEAL");
        ICMPaymentsCFCSelection selection = await(() -> showing(frame, ICMPaymentsCFCSelection.class, null));
        // Opens the imported deal by its number from the selection card, as a single payment.
        SwingUtilities.invokeLater(() -> {   // an imported deal opened by its number
            selection.chbView.setSelected(true);
            selection.txtTranNo.setText(one);
            selection.btnOK.doClick();
        });
        String v = await(() -> text(frame).contains("CFC Payments - Display") && text(frame).contains("H72CFCONE") ? text(frame) : null);
        assertTrue(v.contains("2345.67") && v.contains("PACIFIC COMPONENTS INC"), v);
    }

    @Test
    @Timeout(90)
    void printedDetailedBatchAuditHoldsEachDealsBeneficiaryAndTheBatchsStatus() throws Exception {
        // A copy of BEN002 changed into a person with gender and passport, and with its own
        // bankers and address.
        Map<String, String> ben = new java.util.HashMap<>(store.row("icmbeneficiaries", "CODE", "BEN002"));
        ben.putAll(Map.of("CODE", "BEN162", "NAME", "ANNA MEIER", "TYPE", "I", "GENDER", "F", "PASSPORT", "X1620001", "PASSCOUNTRY", "CH", "ADDR1", "SEESTRASSE 5",
                "DESTSWIFT", "UBSWCHZH80A", "BANKACC", "CH9300762011623852957", "BANKNAME", "UBS SWITZERLAND AG"));
        // Map.of takes at most ten pairs, so the rest of the fields are added in a second putAll.
        ben.putAll(Map.of("BANKADDR1", "ZUG BRANCH", "BANKADDR2", "BAHNHOFSTRASSE 45", "BANKADDR3", "ZURICH", "CITY", "ZUG", "STATE", "ZG", "ZIP", "6300"));
        store.table("icmbeneficiaries").add(ben);   // a beneficiary of my own, a person
        java.io.File in = java.io.File.createTempFile("icmcfcimport", ".csv");
        in.deleteOnExit();
        String deal = "002," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",800123456,4305,USD,%1$s,%2$s,,,,,,,,,,,0,,,,,BEN162,%1$s,E,,USD,,,,,,,,,,,,INVOICE\n003,401,0,%1$s,US" + ",".repeat(43) + "\n004,%1$s,ICN1,TDN1\n";
        java.nio.file.Files.writeString(in.toPath(), "001,CFC," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",H162FILE,02.04\n" + String.format(deal, "1620.00", "H162ONE") + String.format(deal, "1621.00", "H162TWO") + "005,2,2,4,3241.00,3241.00,6482.00\n");
        open("Payments", "CFC Payments");
        viewBatch(imported(in));
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("H162FILE") ? true : null);
        for (String status : new String[] {"VA", "AA"}) {   // printed as imported, then reprinted once audited
            pick(frame, 0);
            // Each round picks the batch again and opens a new detailed preview.
            Dialog preview = detailedAudit();
            await(() -> text(preview).contains("H162ONE") ? true : null);
            int from = ScreenAid.printed.size();
            ScreenAid.print(preview);
            String t = ScreenAid.printedText(from).replaceAll("[\\s\\u00a0]+", " ");   // blanks printed as no-break spaces
            for (String s : new String[] {"Batch Status: " + status + " ", "Status: " + (status.equals("VA") ? "Validated" : "Audited") + " Addition ", "Beneficiary Gender: F ", "Beneficiary Passport Number: X1620001 ", "Beneficiary Country: CH ", "Destination Swift Address: UBSWCHZH80A ",
                    "Beneficiary Bankers Account: CH9300762011623852957 ", "Bankers Name: UBS SWITZERLAND AG ", "Bankers Branch: ZUG BRANCH ", "Bankers Address: BAHNHOFSTRASSE 45 ZURICH ",
                    "Beneficiary Address : SEESTRASSE 5, , ZUG ZG, 6300 "})
                assertTrue(t.contains(s), s + " not printed: " + t);   // the batch's status, each deal's too; each deal's beneficiary's row: gender, passport, destination SWIFT, bankers and address with city, state and ZIP
            // Only the first print audits the batch and brings up this message, which is read and
            // closed before the reprint.
            if (status.equals("VA"))
                assertTrue(information().contains("Batch audited successfully"));
        }
    }

    @Test
    @Timeout(90)
    void importedDealsTakeTheImportingUsersOwnBeneficiary() throws Exception {
        // Two copies of BEN002 with the same code: one belongs to CORP2 and the other stays with
        // the signed-on user.
        Map<String, String> theirs = new java.util.HashMap<>(store.row("icmbeneficiaries", "CODE", "BEN002")), mine = new java.util.HashMap<>(theirs);
        theirs.putAll(Map.of("USER", "CORP2", "CODE", "BEN165", "NAME", "OTAGO FERTILISER LTD", "ADDR1", "12 CUMBERLAND ST", "CITY", "DUNEDIN", "COUNTRY", "NZ", "BANKACC", "010902001234500"));
        theirs.putAll(Map.of("SWIFT", "ANZBNZ22XXX", "DESTSWIFT", "ANZBNZ22XXX", "BANKNAME", "ANZ BANK NEW ZEALAND", "CHARGES", "OUR", "STATE", "", "ZIP", "9016"));
        mine.putAll(Map.of("CODE", "BEN165", "NAME", "TALLINN TIMBER OU", "ADDR1", "NARVA MNT 5", "CITY", "TALLINN", "COUNTRY", "EE", "BANKACC", "EE382200221020145685", "STATE", "", "ZIP", "10117"));
        mine.putAll(Map.of("SWIFT", "HABAEE2XXXX", "DESTSWIFT", "HABAEE2XXXX", "BANKNAME", "SWEDBANK AS", "CHARGES", "SHA"));
        Map<String, String> only = new java.util.HashMap<>(theirs);
        only.putAll(Map.of("CODE", "BEN165B", "NAME", "CANTERBURY SEEDS LTD", "BANKACC", "010902009876500"));
        store.table("icmbeneficiaries").add(0, theirs);   // CORP2's BEN165 ahead of DEMO1's user's, and a code only CORP2 holds
        store.table("icmbeneficiaries").addAll(Arrays.asList(mine, only));
        java.io.File in = java.io.File.createTempFile("icmcfcimport", ".csv");
        in.deleteOnExit();
        String deal = "002," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",800123456,4305,USD,%1$s,%2$s,,,,,,,,,,,0,,,,,%3$s,%1$s,E,,USD,,,,,,,,,,,,INVOICE\n003,401,0,%1$s,US" + ",".repeat(43) + "\n004,%1$s,ICN1,TDN1\n";
        // The first deal names the code that both users hold. The second names the code that only
        // CORP2 holds.
        java.nio.file.Files.writeString(in.toPath(), "001,CFC," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",I165FILE,02.04\n" + String.format(deal, "1650.00", "I165ONE", "BEN165")
                + String.format(deal, "1651.00", "I165TWO", "BEN165B") + "005,2,2,4,3301.00,3301.00,6602.00\n");
        open("Payments", "CFC Payments");
        viewBatch(imported(in));
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("I165FILE") ? true : null);
        pick(frame, 0);
        press(frame, "Display");
        String t = await(() -> text(frame).contains("CFC Payments - Deal Selection") && table(frame, 0) != null && text(table(frame, 0)).contains("I165TWO") ? text(table(frame, 0)) : null);
        // The shared code must resolve to the user's own beneficiary. Neither of CORP2's
        // beneficiaries may show, nor their account numbers, which both begin with 0109020.
        assertTrue(t.contains("TALLINN TIMBER OU") && t.contains("EE382200221020145685") && !t.contains("OTAGO") && !t.contains("CANTERBURY") && !t.contains("0109020"), t);
        Map<String, String> one = store.row("icmcfcbatchdeals", "STMTREF", "I165ONE");
        assertEquals("SHA HABAEE2XXXX", one.get("CHARGES") + " " + one.get("destinationSwift"));   // the user's own payee's charges and destination
    }

    /** The batch number of the file imported from the CFC payments selection. */
    String imported(java.io.File in) throws Exception {
        // Import is ticked on the selection card, and OK then opens the file chooser that
        // fileChosen answers.
        ICMPaymentsCFCSelection selection = await(() -> showing(frame, ICMPaymentsCFCSelection.class, null));
        SwingUtilities.invokeAndWait(() -> selection.chbImport.setSelected(true));
        press(selection, "OK");
        fileChosen(in);
        // (?s) lets .* cross line breaks. If "Batch ... imported" is missing, replaceAll leaves
        // the whole message and the assertion below fails. \d* can match nothing, which
        // !batch.isEmpty() rules out.
        String shown = information(), batch = shown.replaceAll("(?s).*Batch (\\d*) imported.*", "$1");
        // Every import here holds two deals, so the message must report two.
        assertTrue(shown.contains("Batch " + batch + " imported successfully, 2 Deals created") && !batch.isEmpty(), shown);
        return batch;
    }

    /** The preview of the detailed audit of the batch picked (Audit, Detailed, OK). */
    Dialog detailedAudit() throws Exception {
        // Audit opens the Print Format dialog, where Detailed is chosen before OK.
        press(frame, "Audit");
        Dialog format = dialog("Print Format");
        click(await(() -> showing(format, AbstractButton.class, "Detailed")));
        press(format, "OK");
        // Returns the preview without waiting for its pages, so callers await the text they need.
        return dialog("Print Preview");
    }

    /** The text of the information message shown, closed. */
    static String information() throws Exception {
        Dialog info = dialog("Information");
        // The lambda returns null until the labels can be read, and the dialog is disposed once
        // they are taken.
        String shown = await(() -> labels(info));
        SwingUtilities.invokeAndWait(info::dispose);
        return shown;
    }

    /** Presses the button of the label once it can be pressed (the batch's status enables it). */
    void pressEnabled(String label) {
        // Waits until the button is both shown and enabled.
        AbstractButton b = await(() -> enabled(showing(frame, AbstractButton.class, label)));
        // invokeLater returns before the click is handled, so a modal dialog it opens cannot block
        // the test thread. Callers wait on what comes next.
        SwingUtilities.invokeLater(b::doClick);
    }

    void viewBatch(String batch) throws Exception {
        // Views one batch by number. It does not wait for the list, so callers await the table
        // next.
        ICMPaymentsCFCSelection selection = await(() -> showing(frame, ICMPaymentsCFCSelection.class, null));
        SwingUtilities.invokeAndWait(() -> {
            selection.chbViewBatch.setSelected(true);
            selection.txtBatchNo.setText(batch);
            selection.btnOK.doClick();
        });
    }

    @Test
    @Timeout(90)
    void batchIsListedByNumber() throws Exception {
        open("Payments", "CFC Payments");
        viewBatch("27");
        // Waits for the batch number to show in the table before checking which description is
        // listed.
        String t = await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("27") ? text(table(frame, 0)) : null);
        assertTrue(t.contains("DECEMBER CFC SUPPLIERS") && !t.contains("JANUARY CFC FREIGHT"), t);
    }

    @Test
    @Timeout(90)
    void createOffersTheBeneficiariesAndAsksForABranch() throws Exception {
        open("Payments", "CFC Payments");
        press(frame, "OK");
        press(frame, "Beneficiary");
        // Finds the showing dialog with this title among all windows.
        Dialog select = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof Dialog && w.isShowing()
                && "CFC Beneficiary Selection".equals(((Dialog) w).getTitle())).map(Dialog.class::cast).findFirst().orElse(null));
        press(select, "All");
        press(select, "OK");
        await(() -> text(select).contains("HAMBURG MACHINERY GMBH") ? true : null);
        // The dialog is closed without a beneficiary being chosen, so the create card still has no
        // branch.
        SwingUtilities.invokeAndWait(select::dispose);
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(ok::doClick));
        // OK with no branch entered must ask for one.
        assertTrue(shown.contains("Enter a branch"), shown);
    }

    @Test
    @Timeout(90)
    void createAfterADisplayedPaymentAsksForABeneficiary() throws Exception {
        open("Payments", "CFC Payments");
        listPayments("EUR");
        await(() -> text(frame).contains("HAMBURG MACHINERY GMBH") ? true : null);
        pick(frame, 0);
        press(frame, "Display");
        await(() -> text(frame).contains("CFC Payments - Display") ? true : null);
        press(frame, "Cancel");
        await(() -> text(frame).contains("CFC Payments - Status") ? true : null);
        press(frame, "Create");   // the screen of the deal shown, cleared for a new one
        ICMPaymentsCFCCreate create = await(() -> text(frame).contains("CFC Payments - Create") ? showing(frame, ICMPaymentsCFCCreate.class, null) : null);
        SwingUtilities.invokeAndWait(() -> {
            create.txcBranch.setText("4305");
            create.txcAccount.setText("800123464");
            create.txfValueDate.setText(store.row("fxpairs", "SEC", "USD").get("SPOT"));
        });
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(ok::doClick));
        // OK with the branch, account and date filled but no beneficiary chosen must ask for a
        // beneficiary.
        assertTrue(shown.contains("Select a beneficiary"), shown);
        firstBeneficiaryChosen();
        assertEquals("1", create.payAway.txfInstNo.getText());   // the new deal's one instruction, whatever was shown before
    }

    void open(String... path) throws Exception {
        // Finds the ICM module among the modules the signed-on user has. get() throws when there
        // is none.
        Object icm = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof IcmMain).findFirst().get();
        // The second entry point holds the menu that the tests open screens from.
        JPopupMenu menu = ((IcmMain) icm).getEntryPoints()[1].getPopupMenu();
        // Waits until the menu item at the end of the path is found.
        JMenuItem item = await(() -> item(menu, path));
        // The click runs on the event thread, and open returns once it has been handled.
        SwingUtilities.invokeAndWait(item::doClick);
    }
}
