package za.co.quabero.fnds_trnsfr;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Container;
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
import za.co.quabero.fnds_trnsfr.dbtr.DlgFTDebtRelease;
import za.co.quabero.fnds_trnsfr.own_trnsfr.DlgFTOwnBatchCopy;
import za.co.quabero.util.MessageBoxDlg;
import za.co.quabero.util.ScreenAid;

/** Own transfers and debtor details, opened from the running client's Funds Transfer menu, on the stand-in's rows. */
class FTOwnDebtorJobsTest {
    MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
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
    void ownBatchIsVerifiedThenReleased() throws Exception {
        open("Own Transfers");
        press(frame, "View Own Transfers");
        press(frame, "OK");
        await(() -> text(grid("Batch No")).contains("PETTY CASH") ? true : null);
        press(frame, "Verify");
        press(null, "OK");
        assertEquals("Batch verified", answer("OK"));
        await(() -> text(grid("Batch No")).contains("SALARY FUNDING\n2\nS\nLO") ? true : null);
        press(frame, "Release");
        press(null, "OK");
        assertEquals("Batch released", answer("OK"));
        await(() -> text(grid("Batch No")).contains("SALARY FUNDING\n2\nS\nRE\nRELEASED") ? true : null);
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
        await(() -> text(grid("Batch No")).contains("PETTY CASH\n1\nS\nCR\nCHANGE AUTHORISED") ? true : null);
    }

    @Test
    @Timeout(90)
    void ownBatchIsDisplayed() throws Exception {
        open("Own Transfers");
        press(frame, "View Own Transfers");
        press(frame, "OK");
        await(() -> text(grid("Batch No")).contains("PETTY CASH") ? true : null);
        press(frame, "Display");
        await(() -> text(frame).contains("ACME MAIN ACCOUNT") && text(frame).contains("ACME WAGES") ? true : null);
    }

    @Test
    @Timeout(90)
    void ownBatchIsCopied() throws Exception {
        open("Own Transfers");
        press(frame, "View Own Transfers");
        press(frame, "OK");
        await(() -> text(grid("Batch No")).contains("PETTY CASH") ? true : null);
        press(frame, "Copy");
        press(await(() -> showing(null, DlgFTOwnBatchCopy.class, null)), "Copy");
        assertEquals("Batch copied", answer("OK"));
        await(() -> text(grid("Batch No")).contains("44\n20261215\nSALARY FUNDING") ? true : null);
    }

    @Test
    @Timeout(90)
    void debtorIsCreatedAndListed() throws Exception {
        open("Creditor/Debtor Details", "Debtor Details");
        press(frame, "Create Debtors");
        ScreenAid.messageDuring(() -> press(frame, "OK")); // the stand-in DataSet's addRow runs the limit's validator on the empty row
        fill("Debtor Code", "DEB777",
                "Bank Account No", "4007770001", "Branch No", "51001", "Debtor Description", "NEW GYM", "Statement Reference", "FEES", "Item Limit", "75.50");
        assertEquals("Debtor details created successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        debtors();
        await(() -> text(frame).contains("NEW GYM") && text(frame).contains("75.50") ? true : null);
    }

    @Test
    @Timeout(90)
    void debtorIsModified() throws Exception {
        debtors();
        select(2);
        press(frame, "Modify");
        fill("Debtor Description", "K NAIDOO FITNESS");
        assertEquals("Debtor details modified successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        await(() -> text(frame).contains("K NAIDOO FITNESS") && text(frame).contains("UPDATED") ? true : null);
    }

    @Test
    @Timeout(90)
    void debtorIsDeleted() throws Exception {
        debtors();
        select(3);
        press(frame, "Delete");
        select(grid("Debtor Description"), 0);
        press(frame, "OK");
        answer("Yes");
        assertEquals("Debtor details deleted successfully", answer("OK"));
        await(() -> text(grid("Bank Account Name")).contains("DEB") && !text(grid("Bank Account Name")).contains("P MOKOENA GYM") ? true : null);
    }

    @Test
    @Timeout(90)
    void debtorIsVerifiedThenReleased() throws Exception {
        debtors();
        select(0);
        press(frame, "Verify");
        press(null, "OK");
        assertEquals("1 debtor(s) processed", answer("OK"));
        await(() -> text(frame).contains("LOCKED\nLO\n20261201") ? true : null);
        select(0);
        press(frame, "Release");
        assertTrue(await(() -> showing(null, JDialog.class, null) instanceof DlgFTDebtRelease ? text(frame) : null).contains("J SMITH GYM"));
        press(null, "OK");
        assertEquals("RELEASED", answer("OK"));
        await(() -> text(frame).contains("RELEASED\nRL\n20261201") ? true : null);
    }

    @Test
    @Timeout(90)
    void debtorHistoryShowsTheLastCollections() throws Exception {
        debtors();
        select(0);
        press(frame, "History");
        await(() -> text(grid("Date 1")).contains("J SMITH GYM\n20261001\n500") && text(grid("Date 1")).contains("480") ? true : null);
    }

    @Test
    @Timeout(90)
    void debtorRangeWithoutAFromCodeShowsTheMessage() throws Exception {
        open("Creditor/Debtor Details", "Debtor Details");
        assertTrue(ScreenAid.messageDuring(() -> press(frame, "OK")).contains("from debtor code is required"));
    }

    /** Lists all debtors through the selection card. */
    void debtors() throws Exception {
        open("Creditor/Debtor Details", "Debtor Details");
        press(frame, "All Debtors");
        press(frame, "OK");
        await(() -> text(grid("Bank Account Name")).contains("DEB") ? true : null);
    }

    /** Reads the message box that is up and answers it with the button. */
    static String answer(String button) throws Exception {
        MessageBoxDlg box = await(() -> showing(null, MessageBoxDlg.class, null));
        StringBuilder s = new StringBuilder();
        for (java.awt.Component k : all(box)) if (k instanceof java.awt.Label) s.append(((java.awt.Label) k).getText()).append(' ');
        press(box, button);
        await(() -> box.isShowing() ? null : true);
        return s.toString().trim();
    }

    /** Clicks a row of the showing grid, as a user does. */
    static void select(int row) throws Exception {
        select(table(MainFrame.getInstance(), 0), row);
    }

    static void select(JTable t, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> t.changeSelection(row, 0, false, false));
    }

    /** The showing grid that has the column. */
    static JTable grid(String column) {
        Container f = MainFrame.getInstance();
        return await(() -> {
            for (int i = 0; table(f, i) != null; i++)
                for (int c = 0; c < table(f, i).getColumnCount(); c++)
                    if (column.equals(table(f, i).getColumnModel().getColumn(c).getHeaderValue())) return table(f, i);
            return null;
        });
    }

    /** Types the values into the first row of the showing grid that has the first column, as a user does. */
    static void fill(String... columnsAndValues) throws Exception {
        JTable grid = grid(columnsAndValues[0]);
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < columnsAndValues.length; i += 2)
                grid.setValueAt(columnsAndValues[i + 1], 0, grid.convertColumnIndexToModel(grid.getColumnModel().getColumnIndex(columnsAndValues[i])));
        });
    }

    static Container open(String... path) throws Exception {
        Object beb = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof BebMain).findFirst().get();
        EntryPoint ft = Arrays.stream(((BebMain) beb).getEntryPoints()).filter(e -> e instanceof BebFundsTransfer).findFirst().get();
        JMenuItem item = await(() -> item(ft.getPopupMenu(), path));
        SwingUtilities.invokeAndWait(item::doClick);
        return MainFrame.getInstance();
    }
}
