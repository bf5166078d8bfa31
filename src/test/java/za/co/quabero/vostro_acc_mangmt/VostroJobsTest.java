/*
 * Runs the vostro account jobs end to end through a running client. A server is started once for
 * the class, and before each test a client is started and signed on, its MainFrame kept in frame.
 * Each test opens a job through open, which clicks an item of the vostro module's first
 * entry-point menu, then drives the screen with the LogonJobsTest helpers press, pick, await and
 * text, and checks the shown, printed or exported text for known references and amounts.
 * transactionStatements and export are shared steps that several tests chain.
 */
package za.co.quabero.vostro_acc_mangmt;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.Arrays;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.util.ScreenAid;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.vostro.VostroMain;

/** The ZAR Accounts jobs, opened from the running client's Account Management menu, on the stand-in's vostro rows. */
class VostroJobsTest {
    /**
     * The signed-on main window; open returns it and the helpers search it for buttons, fields and
     * text.
     */
    MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // One server for all tests; each test gets its own client and sign-on in signOnDemo1.
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @BeforeEach
    void signOnDemo1() throws Exception {
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void transactionStatementShowsSortsPrintsAndOpensSwiftDetail() throws Exception {
        transactionStatements();
        press(frame, "Display");
        // Display fills the statement asynchronously, so await polls the window's text until a
        // known reference appears.
        await(() -> text(frame).contains("LDN2612080007") ? true : null);
        press(frame, "Print");
        // Print opens a preview; closePreview shuts it before sorting is tried.
        closePreview();
        press(frame, "Enable Sort");
        // Enable Sort turns its own caption into Disable Sort; the wait needs both that caption
        // and a second reference in the text.
        await(() -> text(frame).contains("Disable Sort") && text(frame).contains("LDN2612020001") ? true : null);
        // Selects the row at index 1 so SWIFT Details has a transaction to open; the detail text
        // begins with the :20: reference field.
        pick(frame, 1);
        press(frame, "SWIFT Details");
        await(() -> text(frame).contains(":20:LDN2612") ? true : null);
    }

    @Test
    @Timeout(90)
    void transactionStatementExportsToTheChosenFile() throws Exception {
        transactionStatements();
        assertTrue(export().contains("LDN2612020001"));
    }

    @Test
    @Timeout(90)
    void interestStatementExportsToTheChosenFile() throws Exception {
        // pick on the returned frame chooses the first account before exporting.
        pick(open("Statement", "Interest Statements"), 0);
        assertTrue(export().contains("1250.40"));
    }

    @Test
    @Timeout(90)
    void balanceEnquiryShowsTheAccountsAndPrints() throws Exception {
        open("Balance");
        // Waits for the account name and the overdrawn balance together and keeps the whole text
        // for the date check.
        String t = await(() -> text(frame).contains("ACME BANK ZURICH ZAR VOSTRO") && text(frame).contains("-15200.00") ? text(frame) : null);
        // The run day as the screen shows it: two-digit day, three-letter English month and
        // four-digit year, upper-cased with no separators.
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("ddMMMyyyy", java.util.Locale.ENGLISH)).toUpperCase();
        assertTrue(t.contains(today), t);   // Balance as at: the run day
        press(frame, "Print");
        // previewed, from the collections job tests, returns the text of the print preview.
        String p = za.co.quabero.fnds_trnsfr.clctns.FTCollectionsJobsTest.previewed();
        assertTrue(p.contains("2,450,310.25") && p.contains("-15,200.00"), p); // every account, the last one too
    }

    @Test
    @Timeout(90)
    void transactionSearchShowsTheTransactionsOfTheDates() throws Exception {
        pick(open("Statement", "Transaction Statements"), 0);
        press(frame, "Transaction Search");
        await(() -> showing(frame, VerifyAmountField.class, null));
        java.util.List<Component> fields = all(frame);
        // Keeps only the showing date and amount fields, in component order; the indexes below
        // rely on it, with the two dates first and index 4 an amount field.
        fields.removeIf(k -> !(k instanceof VerifyDateField || k instanceof VerifyAmountField) || !k.isShowing());
        // Sets both dates and an amount on the event thread; the later reference falls outside the
        // dates and must not be listed.
        SwingUtilities.invokeAndWait(() -> {
            ((VerifyDateField) fields.get(0)).setText("20261201");
            ((VerifyDateField) fields.get(1)).setText("20261205");
            ((VerifyAmountField) fields.get(4)).setText("1000");
        });
        press(frame, "OK");
        String t = await(() -> text(frame).contains("LDN2612020001") ? text(frame) : null);
        assertFalse(t.contains("LDN2612080007"), t);
    }

    /** Opens the transaction statements on the first account from the first of the stand-in's statements' month (it opens on the run date's). */
    void transactionStatements() throws Exception {
        pick(open("Statement", "Transaction Statements"), 0);
        // The statement opens with a date field showing; the first one found is the from date, set
        // on the event thread.
        VerifyDateField from = await(() -> showing(frame, VerifyDateField.class, null));
        SwingUtilities.invokeAndWait(() -> from.setText("20261201"));
    }

    /** Presses Export, picks a new file in the chooser and returns what is written to it. */
    String export() throws Exception {
        // A new empty temp file, so an empty read means nothing has been written yet.
        File file = File.createTempFile("vostro", ".csv");
        press(frame, "Export");
        // fileChosen answers the file chooser that Export opens with this file.
        fileChosen(file);
        // Polls until the export has written something, then returns the whole content.
        return await(() -> read(file).isEmpty() ? null : read(file));
    }

    @Test
    @Timeout(90)
    void interestStatementShowsTheMonthAndPrints() throws Exception {
        pick(open("Statement", "Interest Statements"), 0);
        press(frame, "Display");
        String t = await(() -> text(frame).contains("Interest due") ? text(frame) : null);
        // The account balance and both interest amounts must all be in the displayed statement.
        assertTrue(t.contains("2450310.25") && t.contains("1258.80") && t.contains("1250.40"), t);
        press(frame, "Print");
        closePreview();
    }

    @Test
    @Timeout(90)
    void transactionSearchWithoutADateShowsTheCodesMessage() throws Exception {
        pick(open("Statement", "Transaction Statements"), 0);
        press(frame, "Transaction Search");
        // Waits for the search card's OK button, which is then clicked with no date typed.
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        // messageDuring runs the click and returns the text of the message it brings up;
        // invokeAndWait's checked exceptions are rethrown unchecked because the lambda cannot
        // throw them.
        String shown = ScreenAid.messageDuring(() -> {
            try {
                SwingUtilities.invokeAndWait(ok::doClick);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(shown.contains("At least one date must be provided"), shown);
    }

    Container open(String... path) throws Exception {
        // Finds the vostro module among the signed-on user's modules; get throws if there is none.
        Object vostro = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof VostroMain).findFirst().get();
        // The first entry point's popup menu holds the job items; item finds the one at the menu
        // path, and await retries until it does.
        JPopupMenu menu = ((VostroMain) vostro).getEntryPoints()[0].getPopupMenu();
        JMenuItem item = await(() -> item(menu, path));
        // Clicked on the event thread; the job opens inside frame, which is returned for pick and
        // press.
        SwingUtilities.invokeAndWait(item::doClick);
        return frame;
    }
}
