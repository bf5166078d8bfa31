/*
 * Runs a signed-on client against a local test server and works the business card, returned
 * transaction, NAEDO and administration screens through their menus. It checks what each screen
 * lists, displays, prints and exports. The server is started once for the class, and a fresh
 * client signs on before each test. The open, pickRow and press helpers drive the screens, and
 * await polls until its supplier returns something other than null. Some tests change stored rows
 * before opening a screen. Exported files are read back through a shared save-as helper.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;
import static za.co.quabero.fxd_dpst.DepositUploadVetJobsTest.open;
import static za.co.quabero.fxd_dpst.DepositUploadVetJobsTest.pickRow;

import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.quabero.dialogs.DlgGetEFTSComp;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.util.ScreenAid;

/** The business card, returned transaction, NAEDO and admin report jobs, opened from the Domestic menus on the stand-in's rows. */
class ReturnedNaedoAdminJobsTest {
    /**
     * The main window of the client signed on before each test.
     */
    MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // Started once for all tests of the class and stopped after the last one.
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @BeforeEach
    void signOnDemo1() throws Exception {
        // Each test begins with a new client and sign-on, so no screen opened by an earlier test
        // is reused.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void businessCardShowsTheMasterItsSubsidiariesAndStatement() throws Exception {
        store.row("bcardstatements", "MERCHANT", "CITY LODGE SANDTON").put("MONTH", java.time.YearMonth.now().toString().replace("-", ""));   // the month the statement opens on
        open("Account Management", "Business Card Accounts");
        pickRow(frame, "ACME TRADING BUSINESS CARD");
        press(frame, "Statement");
        await(() -> text(frame).contains("CITY LODGE SANDTON") ? true : null);
        // Back returns to the account list, so the account has to be picked again before
        // Subsidiary.
        press(frame, "Back");
        pickRow(frame, "ACME TRADING BUSINESS CARD");
        press(frame, "Subsidiary");
        await(() -> text(frame).contains("P NKOSI") && text(frame).contains("100000.00") ? true : null);
    }

    @Test
    @Timeout(90)
    void businessCardStatementOfAnotherMonthListsThatMonthsLines() throws Exception {
        String now = java.time.YearMonth.now().toString(), before = java.time.YearMonth.now().minusMonths(1).toString();   // yyyy-MM
        // One merchant line is dated in the current month and the other in the previous month, so
        // the listing can only switch from one to the other through the month and year fields.
        store.row("bcardstatements", "MERCHANT", "CITY LODGE SANDTON").put("MONTH", now.replace("-", ""));
        store.row("bcardstatements", "MERCHANT", "WOOLWORTHS SANDTON").put("MONTH", before.replace("-", ""));
        open("Account Management", "Business Card Accounts");
        pickRow(frame, "ACME TRADING BUSINESS CARD");
        press(frame, "Statement");
        await(() -> text(frame).contains("CITY LODGE SANDTON") ? true : null);
        // Finds the showing currency field whose text equals the string given. The month field is
        // found by characters 5 onward of the yyyy-MM value, and the year field by characters 0 to
        // 4.
        java.util.function.Function<String, javax.swing.text.JTextComponent> field = t -> all(frame).stream().filter(c -> c instanceof za.co.quabero.validation.control.VerifyCurrencyField
                && c.isShowing() && t.equals(((javax.swing.text.JTextComponent) c).getText())).map(c -> (javax.swing.text.JTextComponent) c).findFirst().orElse(null);
        // The month field is awaited because the statement screen may still be filling it. The
        // year field is looked up right after, once the month has been found.
        javax.swing.text.JTextComponent month = await(() -> field.apply(now.substring(5))), year = field.apply(now.substring(0, 4));
        // Both fields are set to the previous month on the event thread before List, so the
        // listing is expected to swap one merchant for the other.
        SwingUtilities.invokeAndWait(() -> { year.setText(before.substring(0, 4)); month.setText(before.substring(5)); });
        press(frame, "List");
        await(() -> text(frame).contains("WOOLWORTHS SANDTON") && !text(frame).contains("CITY LODGE SANDTON") ? true : null);
    }

    @Test
    @Timeout(90)
    void returnedElectronicTransactionsListTheUnpaidsAndDisplayOne() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "Electronic");
        press(frame, "Display");
        // The grid text is kept so that the assertion can show it if the other listed row is
        // present too.
        String t = await(() -> text(frame).contains("ACME DEC RENT") ? text(frame) : null);
        assertFalse(t.contains("ACME REFUND 9"), t);
        // Picking a row and pressing Display again opens that transaction's detail, which is
        // expected to show its trace and branch.
        pickRow(frame, "S PILLAY");
        press(frame, "Display");
        await(() -> text(frame).contains("T7002") && text(frame).contains("SANDTON CITY") ? true : null);
    }

    @Test
    @Timeout(90)
    void returnedElectronicTransactionsAreExportedInBothFormats() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "Electronic");
        press(frame, "Display");
        await(() -> text(frame).contains("ACME DEC RENT") ? true : null);
        // The first export keeps the dialog's default format. The file is then expected to hold
        // some of the payees and not the others.
        press(frame, "Export");
        press(za.co.quabero.fnds_trnsfr.clctns.FTCollectionsJobsTest.window("ACB Magtape - Export"), "OK");
        String t = za.co.quabero.crnt_acnt.CurrentAccountJobsTest.saveAs("unpaids");
        assertTrue(t.contains("M DLAMINI") && t.contains("S PILLAY") && !t.contains("T MOKOENA") && !t.contains("B ZULU"), t);
        press(frame, "Export");
        java.awt.Window format = za.co.quabero.fnds_trnsfr.clctns.FTCollectionsJobsTest.window("ACB Magtape - Export");
        // The second export chooses the ACB format before OK, and the file is checked for the ACB
        // record text.
        press(format, "Export ACB Format");
        press(format, "OK");
        t = za.co.quabero.crnt_acnt.CurrentAccountJobsTest.saveAs("unpaidsacb");
        assertTrue(t.contains("0043050000070999111000") && t.contains("S PILLAY"), t);
    }

    @Test
    @Timeout(90)
    void returnedTransactionsPrintedWithTotalsShowEachBanksRowsThenItsTotalAndName() throws Exception {
        // Four extra returns are copied from one existing row, and each gets its own ISN, amount,
        // branch and trace, so several banks get more than one row in the printout.
        java.util.List<java.util.Map<String, String>> ours = new java.util.ArrayList<>();
        for (String[] o : new String[][] {{"7101", "123.45", "250655"}, {"7102", "345.67", "632005"}, {"7103", "234.56", "250655"}, {"7104", "456.78", "051001"}}) {
            ours.add(new java.util.HashMap<>(store.row("eunpaids", "ISN", "7001")));   // returns of three banks: FNB, ABSA, Standard Bank
            ours.get(ours.size() - 1).putAll(java.util.Map.of("ISN", o[0], "AMOUNT", o[1], "BRANCH", o[2], "TRACE", "T" + o[0]));
        }
        // They are added before the screen opens and removed again once the preview text is taken,
        // before the assertions run.
        store.table("eunpaids").addAll(ours);
        open("Funds Transfer", "Returned/Redirected Transactions", "Electronic");
        press(frame, "Display");
        await(() -> text(frame).contains("456.78") ? true : null);
        press(frame, "Print");
        java.awt.Dialog format = dialog("Electronic Unpaids - Print");
        // The totals option is chosen on the event thread before OK.
        SwingUtilities.invokeAndWait(() -> showing(format, JRadioButton.class, "Print Transactions with Totals").setSelected(true));
        press(format, "OK");
        Window preview = await(() -> showing(null, za.co.quabero.PrintCanvas2.pFrame.class, null));
        String p = za.co.quabero.util.Previews.text(preview);   // its pages are drawn before it shows
        // The preview is disposed before the assertions, so it is closed whether or not they pass.
        SwingUtilities.invokeAndWait(preview::dispose);
        store.table("eunpaids").removeAll(ours);
        // Whitespace is collapsed so that one pattern can match the whole printout: each bank's
        // traces, then its statement total, then "by" and its name. For example, the total of
        // 358.01 is 123.45 plus 234.56 for the two rows sharing one branch.
        assertTrue(p.replaceAll("\\s+", " ").matches(".*/T7102 .*statement 345\\.67 .*by ABSA .*/T7101 .*/T7103 .*statement 358\\.01 .*by First National Bank "
                + ".*/T7002 .*/T7001 .*/T7104 .*statement 2,232\\.28 .*by Standard Bank .*"), p);
        assertTrue(p.replaceAll("\\s+", " ").matches(".*/T7102 ACME DEC RENT 345\\.67 M DLAMINI 0*70999111 2 632005 .*"), p);   // the hidden Unpaid Code printed under its caption, before the branch
    }

    @Test
    @Timeout(90)
    void beftUnpaidsAreExportedInAcbFormatUnderTheirUserCodes() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "Electronic");
        // The BEFT option is awaited until it is showing, then selected on the event thread before
        // Display.
        JRadioButton beft = await(() -> showing(frame, JRadioButton.class, "BEFT Unpaids"));
        SwingUtilities.invokeAndWait(() -> beft.setSelected(true));
        press(frame, "Display");
        String t = await(() -> text(frame).contains("ACME BEFT 1201") ? text(frame) : null);
        assertFalse(t.contains("ACME DEC RENT"), t);
        press(frame, "Export");
        java.awt.Window format = za.co.quabero.fnds_trnsfr.clctns.FTCollectionsJobsTest.window("ACB Magtape - Export");
        press(format, "Export ACB Format");
        press(format, "OK");
        t = za.co.quabero.crnt_acnt.CurrentAccountJobsTest.saveAs("beftunpaids");
        // a header, the unpaids and a contra (their total) for each user code, then the trailer
        assertTrue(t.matches("(?s)02.*\\n044321.*K MOLEFE.*P NAIDOO.*\\n20051001.{39}00000204525.*\\n92.*\\n044322.*G SITHOLE.*\\n92.*\\n94.*"), t);
        // The export must contain only BEFT unpaids and no row from the default electronic list.
        assertFalse(t.contains("M DLAMINI"), t);
    }

    @Test
    @Timeout(90)
    void naedoDisputesListTheStatementsAndTheDisputedTransactions() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "Electronic");
        JRadioButton disputes = await(() -> showing(frame, JRadioButton.class, "NAEDOS Disputes"));
        // Selecting the disputes option before Display switches the list to statements.
        SwingUtilities.invokeAndWait(() -> disputes.setSelected(true));
        press(frame, "Display");
        pickRow(frame, "20261204");
        assertFalse(text(frame).contains("20261120"), text(frame));
        press(frame, "Display");
        // Display on the picked statement is expected to show its disputed transaction and not one
        // from another statement.
        await(() -> text(frame).contains("K DLAMINI") && !text(frame).contains("L SMIT") ? true : null);
    }

    @Test
    @Timeout(90)
    void acbMagtapeUnpaidsListTheReturnsAndDisplayOne() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "ACB Magtape");
        // The selection panel is found by its class, so that its date fields can be read directly.
        FTRetRedACBSelection selection = await(() -> ScreenAid.find(frame, FTRetRedACBSelection.class, null));
        // The from date is awaited until the panel has filled it, and the to date is read at that
        // point.
        String from = await(() -> selection.txfFromDate.getText().isEmpty() ? null : selection.txfFromDate.getText()), to = selection.txfToDate.getText();
        java.time.format.DateTimeFormatter ymd = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;   // it opens on the last days before the run day, in its month
        // The to date must be yesterday, and the from date must fall between a month ago and the
        // to date. Both are compared as yyyyMMdd strings, which sort in date order.
        assertEquals(java.time.LocalDate.now().minusDays(1).format(ymd), to);
        assertTrue(from.compareTo(java.time.LocalDate.now().minusMonths(1).format(ymd)) >= 0 && from.compareTo(to) <= 0, from);
        press(frame, "Display");
        await(() -> text(frame).contains("ACME INS 11") ? true : null);
        pickRow(frame, "R VAN WYK");
        press(frame, "Display");
        await(() -> text(frame).contains("A0102") && text(frame).contains("SANDTON CITY") ? true : null);
    }

    @Test
    @Timeout(90)
    void acbMagtapeFormatDialogsClosedByTheirWindowPrintAndExportNothing() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "ACB Magtape");
        press(frame, "Display");
        await(() -> text(frame).contains("ACME INS 11") ? true : null);
        press(frame, "Print");
        java.awt.Dialog format = dialog("ACB Magtape - Print");
        // A window-closing event is dispatched, as closing the dialog from its title bar would, so
        // no button in it is pressed.
        SwingUtilities.invokeAndWait(() -> format.dispatchEvent(new java.awt.event.WindowEvent(format, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        await(() -> format.isShowing() ? null : true);
        SwingUtilities.invokeAndWait(() -> { });   // the Print action has read the format and gone on
        // N is the print format expected when the dialog was closed without a choice, and no
        // preview window may be showing.
        assertEquals("N", FTRetRedACBPrt1.getFormat());
        assertNull(showing(null, za.co.quabero.PrintCanvas2.pFrame.class, null));
        press(frame, "Export");   // so too the export format dialog: nothing is exported
        java.awt.Dialog export = dialog("ACB Magtape - Export");
        SwingUtilities.invokeAndWait(() -> export.dispatchEvent(new java.awt.event.WindowEvent(export, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        await(() -> export.isShowing() ? null : true);
        SwingUtilities.invokeAndWait(() -> { });
        // The export format is likewise expected to be NONE, and no file chooser may be showing.
        assertEquals("NONE", FTRetRedACBExp1.getFormat());
        assertNull(showing(null, javax.swing.JFileChooser.class, null));
    }

    @Test
    @Timeout(90)
    void nominatedAccountMovementShowsEachReturnDatesUnpaidsAndTotal() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "ACB Magtape");
        JRadioButton movement = await(() -> showing(frame, JRadioButton.class, "Nominated Account Movement"));
        // The movement option is selected on the event thread, and Display then opens the movement
        // screen.
        SwingUtilities.invokeAndWait(() -> movement.setSelected(true));
        press(frame, "Display");
        FTRetRedACBMovement screen = await(() -> showing(frame, FTRetRedACBMovement.class, null));
        String t = await(() -> text(screen).contains("L DUBE") ? text(screen) : null);
        assertTrue(t.contains("B ZULU") && t.contains("1050.00") && !t.contains("R VAN WYK"), t);
        // The next-return-date button is taken from the screen's field of that name and clicked on
        // the event thread. The list is then expected to show only the other return date's unpaid
        // and total.
        SwingUtilities.invokeAndWait(((AbstractButton) field(screen, "btnNextReturnDate"))::doClick);
        await(() -> text(screen).contains("R VAN WYK") && text(screen).contains("1210.90") && !text(screen).contains("B ZULU") ? true : null);
    }

    @Test
    @Timeout(90)
    void nominatedAccountMovementShowsEachUnpaidsAmountAndReferenceUnderTheirCaptions() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "ACB Magtape");
        JRadioButton movement = await(() -> showing(frame, JRadioButton.class, "Nominated Account Movement"));
        SwingUtilities.invokeAndWait(() -> movement.setSelected(true));
        press(frame, "Display");
        FTRetRedACBMovement screen = await(() -> showing(frame, FTRetRedACBMovement.class, null));
        // The details table is the showing JTable whose text contains the expected payee.
        JTable details = await(() -> (JTable) all(screen).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("L DUBE")).findFirst().orElse(null));
        String[] shown = new String[1];
        // On the event thread, the rows are scanned by column 1 until the payee is found. The
        // Amount and User Reference cells are taken by their header captions, so the check holds
        // in any column order.
        SwingUtilities.invokeAndWait(() -> {
            int r = 0;
            while (!String.valueOf(details.getValueAt(r, 1)).contains("L DUBE"))
                r++;
            shown[0] = String.valueOf(details.getValueAt(r, details.getColumnModel().getColumnIndex("Amount"))).trim() + " "
                    + String.valueOf(details.getValueAt(r, details.getColumnModel().getColumnIndex("User Reference"))).trim();
        });
        assertEquals("410.00 ACME INS 12", shown[0]);
    }

    @Test
    @Timeout(90)
    void acbMagtapeUnpaidsAreExportedInAcbFormat() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "ACB Magtape");
        press(frame, "Display");
        await(() -> text(frame).contains("ACME INS 11") ? true : null);
        press(frame, "Export");
        java.awt.Window format = za.co.quabero.fnds_trnsfr.clctns.FTCollectionsJobsTest.window("ACB Magtape - Export");
        // The ACB format is chosen before OK, and the saved file must contain the ACB record text
        // and both returns.
        press(format, "Export ACB Format");
        press(format, "OK");
        String t = za.co.quabero.crnt_acnt.CurrentAccountJobsTest.saveAs("acbunpaids");
        assertTrue(t.contains("0043050000070777555") && t.contains("B ZULU") && t.contains("R VAN WYK"), t);
    }

    @Test
    @Timeout(90)
    void partialPaymentsListAndExportTheCompanysReturns() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "Partial Payments");
        FTRetRedPartialPaymentSelection selection = await(() -> ScreenAid.find(frame, FTRetRedPartialPaymentSelection.class, null));
        // A filled from date shows that the panel is ready before its code button is clicked.
        await(() -> selection.txfFromDate.getText().isEmpty() ? null : true);
        // The click is queued with invokeLater, so the test thread is free to find and answer the
        // code dialog it opens.
        SwingUtilities.invokeLater(selection.btnGetEFTSCode::doClick);
        DlgGetEFTSComp codes = await(() -> showing(null, DlgGetEFTSComp.class, null));
        pickRow(codes, "ACME TRADING DEBIT ORDERS");
        press(codes, "OK");
        // Choosing the company in the dialog is expected to put its code into the code field,
        // which is trimmed before comparing.
        await(() -> selection.txfEFTSCompCode.getText().trim().equals("42") ? true : null);
        press(frame, "Display");
        String t = await(() -> text(frame).contains("ACME PART 5") ? text(frame) : null);
        assertFalse(t.contains("ACME PART 6"), t);
        press(frame, "Export");
        t = za.co.quabero.crnt_acnt.CurrentAccountJobsTest.saveAs("partial");
        // The export is expected to contain the listed company's return and not the other one.
        assertTrue(t.contains("U0101 B0050") && t.contains("L MAHLANGU") && !t.contains("D FOURIE"), t);
    }

    @Test
    @Timeout(90)
    void naedoRecallsListTheBatchesTheirTransactionsAndOne() throws Exception {
        open("Funds Transfer", "NAEDO", "NAEDO Recalls");
        press(frame, "Display");
        // The screens are walked from batch to transaction to a single transaction, each reached
        // by picking a row and pressing Display.
        pickRow(frame, "NR26120401");
        press(frame, "Display");
        pickRow(frame, "H BOTHA");
        press(frame, "Display");
        await(() -> text(frame).contains("TRK02") && text(frame).contains("SANDTON CITY") ? true : null);
    }

    @Test
    @Timeout(90)
    void naedoRecallBatchesAreExportedWithTheirWholeActionDate() throws Exception {
        open("Funds Transfer", "NAEDO", "NAEDO Recalls");
        press(frame, "Display");
        await(() -> text(frame).contains("NR26120401") ? true : null);
        press(frame, "Export");
        String t = za.co.quabero.crnt_acnt.CurrentAccountJobsTest.saveAs("recalls");
        // The exported file is expected to begin with the batch reference, followed directly by
        // its full eight-digit action date.
        assertTrue(t.startsWith("NR2612040120261204"), t);
    }

    @Test
    @Timeout(90)
    void naedoResponseEnquiryListsTheStatementsAndTheirTransactions() throws Exception {
        open("Funds Transfer", "NAEDO", "Naedo Response Enquiry");
        press(frame, "Display");
        pickRow(frame, "20261205");
        press(frame, "Display");
        await(() -> text(frame).contains("ACME GYM NOV") && text(frame).contains("H BOTHA") ? true : null);
    }

    @Test
    @Timeout(90)
    void userPortfolioPrintsTheUsersAccess() throws Exception {
        open("Administration", "User Portfolio");
        press(frame, "User Access");
        press(frame, "Print");
        // The preview is found as any showing JDialog titled Print Preview. The test passes once
        // it appears, and then disposes it.
        Window preview = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog
                && "Print Preview".equals(((JDialog) w).getTitle())).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(preview::dispose);
    }

    @Test
    @Timeout(90)
    void detailedPaymentReportExportsTheDatesPayments() throws Exception {
        // A temporary name is taken and the file deleted, so any text read from it later can only
        // come from the export.
        File file = File.createTempFile("detpay", ".txt");
        file.delete();
        open("Administration", "Detailed Payment Report");
        press(frame, "Export");
        FileDialog save = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof FileDialog && w.isShowing())
                .map(w -> (FileDialog) w).findFirst().orElse(null));
        // The AWT save dialog is answered by setting its directory and file name and hiding it.
        // The export then writes the file.
        SwingUtilities.invokeAndWait(() -> {
            save.setDirectory(file.getParent());
            save.setFile(file.getName());
            save.setVisible(false);
        });
        String t = await(() -> read(file).isEmpty() ? null : read(file));
        assertTrue(t.contains("ACME SUBS 12") && t.contains("ACME DEC RENT"), t);
    }

    @Test
    @Timeout(90)
    void centralAuditPrintsTheIcmAccountLimitChanges() throws Exception {
        open("Administration", "Self Service Central Audit");
        press(frame, "Maintain User Account & Limit - ICM");
        AbstractButton print = await(() -> showing(frame, AbstractButton.class, "Print"));
        // Print is queued with invokeLater and the message shown in the meantime is captured. It
        // is expected to ask for landscape printing.
        String preview = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(print::doClick));
        assertTrue(preview.contains("Print Page to LANDSCAPE"), preview);
    }

    @Test
    @Timeout(90)
    void detailedPaymentReportRefusesAToDateBeforeTheFromDate() throws Exception {
        open("Administration", "Detailed Payment Report");
        // The to-date field is found by its default value. Setting it earlier than the from date
        // must make Export show the refusal.
        JTextField to = await(() -> all(frame).stream().filter(k -> k instanceof JTextField && k.isShowing()
                && "20261210".equals(((JTextField) k).getText())).map(k -> (JTextField) k).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> to.setText("20261130"));
        AbstractButton export = await(() -> showing(frame, AbstractButton.class, "Export"));
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(export::doClick));
        assertTrue(shown.contains("To Date may not be earlier than From date"), shown);
    }
}
