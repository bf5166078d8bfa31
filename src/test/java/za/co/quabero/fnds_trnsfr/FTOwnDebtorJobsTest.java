/*
 * Drives the running client through own transfer batches and debtor details. It also holds the
 * helpers that the creditor tests import statically: finding a grid by a column header, finding a
 * row by a cell, clicking rows, typing into grids, opening menu items, answering message boxes and
 * working the file dialog for imports and exports. Changes to components go through invokeAndWait
 * or invokeLater on the Swing event thread. Lookups pass a lambda to await that returns null until
 * the wanted thing is there. The server runs once for the class, and tests edit its stored rows
 * before listing them wherever a state or date matters.
 */
package za.co.quabero.fnds_trnsfr;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;
import static za.co.quabero.fnds_trnsfr.clctns.FTCollectionsJobsTest.weekdayAhead;

import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebFundsTransfer;
import za.co.quabero.beb.BebMain;
import za.co.quabero.crnt_acnt.CurrentAccountJobsTest;
import za.co.quabero.fnds_trnsfr.dbtr.DlgFTDebtAuthChange;
import za.co.quabero.fnds_trnsfr.dbtr.DlgFTDebtRelease;
import za.co.quabero.fnds_trnsfr.dbtr.DlgFTDebtorsExport;
import za.co.quabero.fnds_trnsfr.dbtr.DlgFTPrintHistoryDebt;
import za.co.quabero.fnds_trnsfr.own_trnsfr.DlgFTOwnBatchCopy;
import za.co.quabero.lookups.SBDlgFTAccountLookup;
import za.co.quabero.util.MessageBoxDlg;
import za.co.quabero.util.ScreenAid;

/** Own transfers and debtor details, opened from the running client's Funds Transfer menu, on the stand-in's rows. */
class FTOwnDebtorJobsTest {
    /**
     * The main window from the sign-on that runs before every test.
     */
    MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // Called once, so every test in the class talks to the same server and its stored rows.
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @BeforeEach
    void signOnDemo1() throws Exception {
        new LogonJobsTest().startClient();
        // Each test starts a client and signs on again before it runs.
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void ownBatchIsVerifiedThenReleased() throws Exception {
        open("Own Transfers");
        press(frame, "View Own Transfers");
        press(frame, "OK");
        // Waits until the batch list has loaded before Verify acts on it.
        await(() -> text(grid("Batch No")).contains("PETTY CASH") ? true : null);
        press(frame, "Verify");
        press(null, "OK");
        assertEquals("Batch verified", answer("OK"));
        // After Verify the batch shows status code LO. After Release it shows RE with RELEASED.
        await(() -> text(grid("Batch No")).contains("SALARY FUNDING\n2\nC\nLO") ? true : null);
        press(frame, "Release");
        press(null, "OK");
        assertEquals("Batch released", answer("OK"));
        await(() -> text(grid("Batch No")).contains("SALARY FUNDING\n2\nC\nRE\nRELEASED") ? true : null);
    }

    @Test
    @Timeout(90)
    void ownBatchChangeIsAuthorised() throws Exception {
        open("Own Transfers");
        press(frame, "View Own Transfers");
        press(frame, "OK");
        select(grid("Batch No"), 1);
        press(frame, "Auth Change");
        press(null, "OK");
        assertEquals("Change authorised", answer("OK"));
        // Row 1 is the batch whose status turns to CR with CHANGE AUTHORISED.
        await(() -> text(grid("Batch No")).contains("PETTY CASH\n1\nC\nCR\nCHANGE AUTHORISED") ? true : null);
    }

    @Test
    @Timeout(90)
    void ownBatchIsDisplayed() throws Exception {
        open("Own Transfers");
        press(frame, "View Own Transfers");
        press(frame, "OK");
        await(() -> text(grid("Batch No")).contains("PETTY CASH") ? true : null);
        press(frame, "Display");
        // Display shows the batch's accounts in the frame, so the check reads the whole frame's
        // text.
        await(() -> text(frame).contains("ACME MAIN ACCOUNT") && text(frame).contains("ACME WAGES") ? true : null);
    }

    @Test
    @Timeout(90)
    void ownBatchIsCopied() throws Exception {
        String date = weekdayAhead();   // the batch's date, which the copy takes
        // The batch row is found by its reference and its date is replaced in place, so the list
        // shows the batch with that date.
        store.row("ftownbatches", "REF", "0000000042").put("DATE", date);
        open("Own Transfers");
        press(frame, "View Own Transfers");
        press(frame, "OK");
        await(() -> text(grid("Batch No")).contains("PETTY CASH") ? true : null);
        press(frame, "Copy");
        press(await(() -> showing(null, DlgFTOwnBatchCopy.class, null)), "Copy");
        assertEquals("Batch copied", answer("OK"));
        // The copy's batch number is accepted as either 44 or 45. The server is shared by the
        // class, so a batch created earlier by another test can take the first number.
        await(() -> text(grid("Batch No")).matches("(?s).*\n4[45]\n" + date + "\nSALARY FUNDING\n.*") ? true : null);
    }

    @Test
    @Timeout(90)
    void ownBatchIsCreated() throws Exception {
        open("Own Transfers");
        // OK on the selection card, with no batch chosen, opens an empty create card.
        press(frame, "OK");
        // Waits until exactly two Select buttons are showing, one for each side of the transfer,
        // so the card is fully built.
        java.util.List<AbstractButton> select = await(() -> {
            java.util.List<AbstractButton> l = new java.util.ArrayList<>();
            for (java.awt.Component c : all(frame)) if (c instanceof AbstractButton && c.isShowing() && "Select".equals(((AbstractButton) c).getText())) l.add((AbstractButton) c);
            return l.size() == 2 ? l : null;
        });
        // Rows 0 and 1 of the lookup, so the two sides take different accounts.
        account(select.get(0), 0);
        account(select.get(1), 1);
        // The frame's second table is taken as the grid that holds the Amount column.
        JTable to = table(frame, 1);
        java.util.List<JTextField> f = new java.util.ArrayList<>();
        // The editable text fields that are showing, in component order. The first gets the
        // description and the second the reference.
        for (java.awt.Component c : all(frame)) if (c instanceof JTextField && c.isShowing() && ((JTextField) c).isEditable()) f.add((JTextField) c);
        SwingUtilities.invokeAndWait(() -> {
            to.setValueAt("250.00", 0, to.getColumnModel().getColumnIndex("Amount"));
            f.get(0).setText("RENT TOP UP");
            f.get(1).setText("TOPUP");
        });
        press(frame, "OK");
        assertTrue(answer("OK").startsWith("Batch created successfully"));
        await(() -> text(grid("Batch No")).contains("RENT TOP UP") ? true : null);
    }

    @Test
    @Timeout(90)
    void ownBatchAccountLookupTakesTheChosenAccountOnEnter() throws Exception {
        open("Own Transfers");
        press(frame, "OK");
        AbstractButton select = await(() -> showing(frame, AbstractButton.class, "Select"));
        // invokeLater is used because doClick opens a modal lookup dialog. invokeAndWait would not
        // return until that dialog closed.
        SwingUtilities.invokeLater(select::doClick);
        SBDlgFTAccountLookup d = await(() -> showing(null, SBDlgFTAccountLookup.class, null));
        // Waits until the lookup has at least one account row.
        JTable accounts = await(() -> table(d, 0) != null && table(d, 0).getRowCount() > 0 ? table(d, 0) : null);
        assertNotNull(await(() -> {   // Enter once the rows are in: before that it does nothing
            try {
                // Calls the dialog's keyPressed directly, with an Enter event whose source is the
                // accounts table, as a key listener would receive it.
                SwingUtilities.invokeAndWait(() -> d.keyPressed(new java.awt.event.KeyEvent(accounts, java.awt.event.KeyEvent.KEY_PRESSED,
                        0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n')));
            } catch (Exception e) {
                // Checked exceptions are wrapped because the lambda given to await cannot throw
                // them.
                throw new RuntimeException(e);
            }
            // Keeps retrying until the dialog has closed, and then yields true for assertNotNull.
            return d.isShowing() ? null : true;
        }));
    }

    @Test
    @Timeout(90)
    void ownBatchWithoutAccountsShowsTheMessage() throws Exception {
        open("Own Transfers");
        press(frame, "OK");
        // Waits for the create card's Cancel, so the OK below is pressed on the create card and
        // not on the selection card.
        await(() -> showing(frame, AbstractButton.class, "Cancel"));
        assertTrue(ScreenAid.messageDuring(() -> press(frame, "OK")).contains("Please create the contra and transactions"));
    }

    @Test
    @Timeout(90)
    void ownBatchIsModified() throws Exception {
        store.row("ftownbatches", "REF", "0000000039").put("DATE", weekdayAhead());   // the batch's date, which the screen checks on OK
        ownBatch("FUEL FLOAT");
        press(frame, "Modify");
        await(() -> text(frame).contains("ACME FLEET") ? true : null);
        // The description field has no other handle here, so it is found by the text it currently
        // shows.
        JTextField desc = await(() -> (JTextField) all(frame).stream().filter(c -> c instanceof JTextField && c.isShowing()
                && "FUEL FLOAT".equals(((JTextField) c).getText())).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> desc.setText("FUEL FLOAT JAN"));
        press(frame, "OK");
        assertEquals("Batch modified successfully.", answer("OK"));
        // The changed description is listed with status code CR and MODIFIED.
        await(() -> text(grid("Batch No")).contains("FUEL FLOAT JAN\n1\nC\nCR\nMODIFIED") ? true : null);
    }

    @Test
    @Timeout(90)
    void ownBatchIsDeleted() throws Exception {
        ownBatch("OLD RENT");
        press(frame, "Delete");
        await(() -> text(frame).contains("ACME RENT") ? true : null);
        // Delete All marks every line of the batch, OK asks for a Yes, and the delete then runs.
        press(frame, "Delete All");
        press(frame, "OK");
        answer("Yes");
        assertEquals("Batch deleted successfully", answer("OK"));
        // PETTY CASH must still be listed, so the check runs on a reloaded list and not on an
        // empty one.
        await(() -> text(grid("Batch No")).contains("PETTY CASH") && !text(grid("Batch No")).contains("OLD RENT") ? true : null);
    }

    @Test
    @Timeout(90)
    void ownBatchInterimAuditIsPrinted() throws Exception {
        // Each audit test picks a batch whose stored state chooses the heading: interim or final,
        // first print or reprint.
        ownBatch("PETTY CASH");
        press(frame, "Audit");
        String t = preview();
        assertTrue(t.contains("CUSTOMER OWN TRANSFERS INTERIM AUDIT REPORT") && t.contains("ACME PETTY CASH"), t);
    }

    @Test
    @Timeout(90)
    void ownBatchFinalAuditIsPrinted() throws Exception {
        ownBatch("WATER DEPOSIT");
        press(frame, "Audit");
        String t = preview();
        assertTrue(t.contains("CUSTOMER OWN TRANSFERS FINAL AUDIT REPORT") && t.contains("ACME WATER TRUST"), t);
    }

    @Test
    @Timeout(90)
    void ownBatchInterimAuditIsReprinted() throws Exception {
        ownBatch("BONUS POOL");
        press(frame, "Audit");
        String t = preview();
        assertTrue(t.contains("REPRINT CUSTOMER OWN TRANSFERS INTERIM AUDIT REPORT") && t.contains("ACME BONUS TRUST"), t);
    }

    @Test
    @Timeout(90)
    void ownBatchFinalAuditIsReprinted() throws Exception {
        ownBatch("LEVY ACCOUNT");
        press(frame, "Audit");
        String t = preview();
        assertTrue(t.contains("REPRINT CUSTOMER OWN TRANSFERS FINAL AUDIT REPORT") && t.contains("ACME LEVIES"), t);
    }

    /** Closes the print preview the report opens before any printer dialog; the preview's texts. */
    static String preview() throws Exception {
        Window p = dialog("Print Preview");
        // The preview's text is read before the window is disposed, so the next step finds no
        // preview left open.
        String t = text(p);
        SwingUtilities.invokeAndWait(p::dispose);
        return t;
    }

    /** Lists the own-transfer batches and clicks the one with the description. */
    void ownBatch(String description) throws Exception {
        open("Own Transfers");
        press(frame, "View Own Transfers");
        press(frame, "OK");
        select(grid("Batch No"), row(grid("Batch No"), description));
    }

    /** The row of the grid that has the cell. */
    static int row(JTable t, String cell) {
        // Scans row by row and column by column and returns the first row with a cell whose text,
        // trimmed, equals cell. A null cell reads as the string null. Returns null while no cell
        // matches, so await tries again.
        return await(() -> {
            for (int r = 0; r < t.getRowCount(); r++)
                for (int c = 0; c < t.getColumnCount(); c++) if (cell.equals(String.valueOf(t.getValueAt(r, c)).trim())) return r;
            return null;
        });
    }

    /** Picks the row of the account dialog the Select button opens. */
    static void account(AbstractButton select, int row) throws Exception {
        // invokeLater is used because the lookup is modal, and doClick does not return until the
        // lookup closes.
        SwingUtilities.invokeLater(select::doClick);
        SBDlgFTAccountLookup d = await(() -> showing(null, SBDlgFTAccountLookup.class, null));
        // Waits until the lookup has more than row rows, so the wanted row exists before it is
        // clicked.
        select(await(() -> table(d, 0) != null && table(d, 0).getRowCount() > row ? table(d, 0) : null), row);
        press(d, "OK");
        // Waits until the lookup closes, so the caller's next Select does not find this dialog
        // still showing.
        await(() -> d.isShowing() ? null : true);
    }

    @Test
    @Timeout(90)
    void debtorIsCreatedAndListed() throws Exception {
        open("Creditor/Debtor Details", "Debtor Details");
        press(frame, "Create Debtors");
        ScreenAid.messageDuring(() -> press(frame, "OK")); // the stand-in DataSet's addRow runs the limit's validator on the empty row
        // The branch is typed as 51001, and the list shows it padded to six digits as 051001.
        fill("Debtor Code", "DEB777",
                "Bank Account No", "4007770001", "Branch No", "51001", "Debtor Description", "NEW GYM", "Statement Reference", "FEES", "Item Limit", "75.50");
        assertEquals("Debtor details created successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        debtors();
        // t is the whole frame's text, taken once the new name appears.
        String t = await(() -> text(frame).contains("NEW GYM") ? text(frame) : null);
        assertTrue(t.contains("75.50\nADDED\nAD\n" + today() + "\n"), t);   // the day it was added
        assertTrue(t.contains("NEW GYM\n051001\nSTD BANK ROSEBANK\n"), t);   // the branch's name from the branch table
    }

    @Test
    @Timeout(90)
    void debtorIsModified() throws Exception {
        debtors();
        select(2);
        press(frame, "Modify");
        // Index 2 is DEB003, which card waits for. Only its branch is changed below.
        String shown = card("DEB003");
        assertTrue(shown.contains("K NAIDOO GYM"), shown);   // the list's description, sent again with the branch changed alone
        fill("Branch No", "470010");
        assertEquals("Debtor details modified successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        String t = await(() -> text(grid("Bank Account Name")).contains("K NAIDOO GYM\n470010") ? text(grid("Bank Account Name")) : null);
        assertTrue(t.contains("K NAIDOO GYM\n470010\nCAPE TOWN\nGYM FEES\n250.00\nAMENDED"), t);   // the new branch's name
    }

    @Test
    @Timeout(90)
    void debtorModifyCancelledReturnsToTheListWithTheStatusLineCleared() throws Exception {
        // Reading the login line first means the final empty check cannot pass just because
        // nothing was ever written.
        JLabel status = (JLabel) field(frame, "stbMessage");
        await(() -> status.getText().startsWith("Last login") ? true : null);   // the message alert reader's line, written once after sign-on
        debtors();
        select(2);
        press(frame, "Modify");
        card("DEB003");
        // Cancel goes back to the list, and grid waits for the list's grid.
        press(frame, "Cancel");
        grid("Bank Account Name");
        SwingUtilities.invokeAndWait(() -> { });   // the list's reload, on its card's shown event, has run
        assertEquals("", status.getText().trim());
    }

    @Test
    @Timeout(90)
    void debtorRefusedInAModifyOfTwoIsSentOnceCorrected() throws Exception {
        for (String code : new String[] {"DEB003", "DEB005"}) store.row("ftdebtors", "CODE", code).put("STATIND", "UN");   // statuses that may be modified
        debtors();
        JTable list = grid("Bank Account Name");
        select(list, row(list, "DEB003"));
        int other = row(list, "DEB005");
        // A toggle click adds DEB005 to the selection that already holds DEB003.
        SwingUtilities.invokeAndWait(() -> list.changeSelection(other, 0, true, false));
        press(frame, "Modify");
        // Waits until the Modify grid holds DEB005 as well, so both rows are there before editing.
        JTable grid = await(() -> text(grid("Debtor Description")).contains("DEB005") ? grid("Debtor Description") : null);
        edit(grid, "DEB003", "Statement Reference", "MEMBERSHIP");
        // An empty description is refused, and that row stays in the grid with its message.
        edit(grid, "DEB005", "Debtor Description", "");
        press(frame, "OK");   // DEB003 is updated and leaves the grid, DEB005 stays with its message
        // The grid must show the message and no longer hold DEB003, which was saved.
        await(() -> text(grid).contains("The account name is required.") && !text(grid).contains("DEB003") ? true : null);
        edit(grid, "DEB005", "Debtor Description", "T DLAMINI FITNESS");
        assertEquals("Debtor details modified successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        // The corrected description reached the server's row.
        assertEquals("T DLAMINI FITNESS", store.row("ftdebtors", "CODE", "DEB005").get("NAME"));
    }

    /** Clicks the grid's row that holds the cell and types the value into its column, as a user does. */
    static void edit(JTable grid, String cell, String column, String value) throws Exception {
        // getColumnIndex gives the view index, which is what JTable.setValueAt takes, so the value
        // lands under the named header.
        int r = row(grid, cell);
        select(grid, r);
        SwingUtilities.invokeAndWait(() -> grid.setValueAt(value, r, grid.getColumnModel().getColumnIndex(column)));
    }

    /** The showing Modify or Delete grid's text, once it holds the text (a debtor's code). */
    static String card(String held) {
        // Returns null until the grid with the Debtor Description header holds the text, and then
        // returns its whole text. Both are looked up afresh on every try.
        return await(() -> text(grid("Debtor Description")).contains(held) ? text(grid("Debtor Description")) : null);
    }

    @Test
    @Timeout(90)
    void debtorIsDeleted() throws Exception {
        debtors();
        // Index 3 is DEB004, the debtor that card then waits for.
        select(3);
        press(frame, "Delete");
        String shown = card("DEB004");
        assertTrue(shown.contains("P MOKOENA GYM"), shown);
        select(grid("Debtor Description"), 0);
        press(frame, "OK");
        answer("Yes");
        assertEquals("Debtor details deleted successfully", answer("OK"));
        // The list must still hold debtor codes, so the missing name is checked on a loaded list.
        await(() -> text(grid("Bank Account Name")).contains("DEB") && !text(grid("Bank Account Name")).contains("P MOKOENA GYM") ? true : null);
    }

    @Test
    @Timeout(90)
    void debtorChangeIsAuthorised() throws Exception {
        debtors();
        select(grid("Bank Account Name"), row(grid("Bank Account Name"), "DEB002"));
        press(frame, "Auth Change");
        press(await(() -> showing(null, DlgFTDebtAuthChange.class, null)), "OK");
        assertEquals("1 debtor(s) processed", answer("OK"));
        // After Auth Change the debtor shows UNLOCKED with code UN.
        await(() -> text(frame).contains("A JONES GYM") && text(frame).contains("UNLOCKED\nUN\n20261202") ? true : null);
    }

    @Test
    @Timeout(90)
    void debtorIsVerifiedThenReleased() throws Exception {
        debtors();
        select(0);
        press(frame, "Verify");
        press(null, "OK");
        assertEquals("1 debtor(s) processed", answer("OK"));
        // After Verify the first debtor shows LOCKED with code LO.
        await(() -> text(frame).contains("LOCKED\nLO\n20261201") ? true : null);
        select(0);
        press(frame, "Release");
        String shown = text(await(() -> showing(null, DlgFTDebtRelease.class, null)));
        assertTrue(shown.contains("J SMITH GYM\n051001\n4001234567\n"), shown);   // beside Branch No and Account No
        press(null, "OK");
        assertEquals("RELEASED", answer("OK"));
        // After Release it shows RELEASED with code RL.
        await(() -> text(frame).contains("RELEASED\nRL\n20261201") ? true : null);
    }

    @Test
    @Timeout(90)
    void debtorHistoryShowsTheLastCollections() throws Exception {
        debtors();
        select(0);
        press(frame, "History");
        // The history grid must show the debtor's name with a collection amount, and a second
        // amount.
        await(() -> text(grid("Date 1")).contains("J SMITH GYM\n20261001\n500") && text(grid("Date 1")).contains("480") ? true : null);
    }

    @Test
    @Timeout(90)
    void debtorRangeWithoutAFromCodeShowsTheMessage() throws Exception {
        open("Creditor/Debtor Details", "Debtor Details");
        // OK on the selection card, with neither All Debtors nor a range chosen.
        assertTrue(ScreenAid.messageDuring(() -> press(frame, "OK")).contains("from debtor code is required"));
    }

    @Test
    @Timeout(90)
    void debtorsAreExported() throws Exception {
        debtors();
        press(frame, "Export");
        // Export opens an options dialog first, and its OK leads on to the file dialog.
        press(await(() -> showing(null, DlgFTDebtorsExport.class, null)), "OK");
        String t = exported();
        assertTrue(t.contains("J SMITH GYM") && t.contains("DEB002"), t);
    }

    @Test
    @Timeout(90)
    void debtorsAreImported() throws Exception {
        debtors();
        assertEquals("Import completed successful - no errors found",
                imported(String.format("%013d%06d%-30s%015d%-16s%-30s%n", 4007771234L, 51001, "IMPORTED GYM", 9900, "DEB901", "FEES")));
        String t = await(() -> text(grid("Bank Account Name")).contains("DEB901\n0004007771234\nIMPORTED GYM\n051001") ? text(grid("Bank Account Name")) : null);
        // The text is cut at the imported debtor's name, so the reference, amount, status and date
        // are matched within that debtor's row.
        assertTrue(t.substring(t.indexOf("IMPORTED GYM")).contains("FEES\n99.00\nADDED\nAD\n" + today() + "\n"), t);   // the day it was uploaded
    }

    @Test
    @Timeout(90)
    void debtorHistoryIsPrinted() throws Exception {
        debtors();
        select(0);
        press(frame, "History");
        // Waits for the history grid before Print.
        grid("Date 1");
        press(frame, "Print");
        press(await(() -> showing(null, DlgFTPrintHistoryDebt.class, null)), "OK");
        CurrentAccountJobsTest.closeStatementPreview();
    }

    /** The run day as the debtor list shows a debtor's date. */
    static String today() {
        // BASIC_ISO_DATE gives year, month and day as eight digits with no separators, from the
        // system clock in the default time zone.
        return java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** Lists all debtors through the selection card. */
    void debtors() throws Exception {
        open("Creditor/Debtor Details", "Debtor Details");
        press(frame, "All Debtors");
        press(frame, "OK");
        await(() -> text(grid("Bank Account Name")).contains("DEB") ? true : null);
    }

    /** Saves the export into a new file through the file dialog it opens; the file's text. */
    static String exported() throws Exception {
        File file = File.createTempFile("ftexport", ".txt");
        // Only the temporary file's unique name is kept. The file is deleted so the export writes
        // a new file at that path.
        file.delete();
        choose(file);
        assertEquals("Successfully Exported", answer("OK"));
        // Read before the file is deleted again.
        String t = read(file);
        file.delete();
        return t;
    }

    /** Imports the file's records through the screen's Import button; the message the import ends with. */
    static String imported(String records) throws Exception {
        File file = File.createTempFile("ftimport", ".txt");
        // The records are written in UTF-8, the default charset of Files.writeString.
        Files.writeString(file.toPath(), records);
        // Import is pressed on the main window, the file is picked, and the message that ends the
        // import is returned.
        press(MainFrame.getInstance(), "Import");
        choose(file);
        String message = answer("OK");
        file.delete();
        return message;
    }

    /** Picks the file in the file dialog that is up, as a user does. */
    static void choose(File file) throws Exception {
        // The first showing FileDialog among all the application's windows.
        FileDialog d = await(() -> (FileDialog) Arrays.stream(Window.getWindows()).filter(w -> w instanceof FileDialog && w.isShowing()).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> {
            // The directory is given with a trailing separator, and the file name is given
            // separately.
            d.setDirectory(file.getParent() + File.separator);
            d.setFile(file.getName());
            // Hiding the dialog ends its modal show, so the screen's code that opened it goes on
            // with the directory and file set here.
            d.setVisible(false);
        });
    }

    /** Reads the message box that is up and answers it with the button. */
    static String answer(String button) throws Exception {
        MessageBoxDlg box = await(() -> showing(null, MessageBoxDlg.class, null));
        StringBuilder s = new StringBuilder();
        // The texts of all the box's AWT labels, joined by spaces, so a message spread over
        // several labels comes back as one line.
        for (java.awt.Component k : all(box)) if (k instanceof java.awt.Label) s.append(((java.awt.Label) k).getText()).append(' ');
        press(box, button);
        // Waits for the box to close, so the next answer cannot find this same box again.
        await(() -> box.isShowing() ? null : true);
        return s.toString().trim();
    }

    /** Clicks a row of the showing grid, as a user does. */
    static void select(int row) throws Exception {
        // The first table in the main window.
        select(table(MainFrame.getInstance(), 0), row);
    }

    static void select(JTable t, int row) throws Exception {
        // With toggle and extend both false, the click replaces any selection with this one row.
        SwingUtilities.invokeAndWait(() -> t.changeSelection(row, 0, false, false));
    }

    /** The showing grid that has the column. */
    static JTable grid(String column) {
        Container f = MainFrame.getInstance();
        return await(() -> {
            // Table indexes are tried from 0 until table returns null. The first grid with a
            // header equal to column is returned.
            for (int i = 0; table(f, i) != null; i++)
                for (int c = 0; c < table(f, i).getColumnCount(); c++)
                    if (column.equals(table(f, i).getColumnModel().getColumn(c).getHeaderValue())) return table(f, i);
            return null;
        });
    }

    /** Types the values into the first row of the showing grid that has the first column, as a user does. */
    static void fill(String... columnsAndValues) throws Exception {
        // The grid is chosen by the first column named. Every value goes into row 0.
        JTable grid = grid(columnsAndValues[0]);
        SwingUtilities.invokeAndWait(() -> {
            // Columns and values alternate, so the count must be even, or the last column has no
            // value and the index runs out of range.
            for (int i = 0; i < columnsAndValues.length; i += 2)
                grid.setValueAt(columnsAndValues[i + 1], 0, grid.convertColumnIndexToModel(grid.getColumnModel().getColumnIndex(columnsAndValues[i])));
        });
    }

    static Container open(String... path) throws Exception {
        // The module that is a BebMain among those available to the signed-on user. get throws if
        // there is none.
        Object beb = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof BebMain).findFirst().get();
        EntryPoint ft = Arrays.stream(((BebMain) beb).getEntryPoints()).filter(e -> e instanceof BebFundsTransfer).findFirst().get();
        // Waits until the menu item at the label path exists in the funds transfer entry's popup
        // menu.
        JMenuItem item = await(() -> item(ft.getPopupMenu(), path));
        // The click runs on the event thread.
        SwingUtilities.invokeAndWait(item::doClick);
        return MainFrame.getInstance();
    }
}
