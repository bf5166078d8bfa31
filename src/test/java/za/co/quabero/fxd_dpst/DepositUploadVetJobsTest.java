package za.co.quabero.fxd_dpst;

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
import za.co.quabero.beb.BebMain;
import za.co.quabero.lookups.SBDlgAccountLookup;
import za.co.quabero.util.ScreenAid;

/** Part 009's jobs (fixed deposits, cash upload, vet reports), opened from the Domestic menus on the stand-in's rows. */
public class DepositUploadVetJobsTest {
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
    void fixedDepositBalancesListTheDepositsAndShowOnesInterest() throws Exception {
        open("Account Management", "Fixed Deposits", "Balances");
        String t = await(() -> text(frame).contains("650,000.00") ? text(frame) : null);
        assertTrue(t.contains("ACME TRADING 12 MONTH FIXED") && !t.contains("NOTICE"), t);
        pickRow(frame, "ACME TRADING 12 MONTH FIXED");
        press(frame, "Interest Details");
        await(() -> text(frame).contains("PAY TO 070123456") && text(frame).contains("2,301.37") ? true : null);
    }

    @Test
    @Timeout(90)
    void fixedDepositStatementShowsTheDepositsLines() throws Exception {
        open("Account Management", "Fixed Deposits", "Statements");
        pickRow(frame, "ACME TRADING 6 MONTH FIXED");
        press(frame, "Display");
        await(() -> text(frame).contains("INTEREST CAPITALISED") ? true : null);
    }

    @Test
    @Timeout(90)
    void cashUploadViewsTheDepositsAndTheHistory() throws Exception {
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        String t = await(() -> text(frame).contains("CU000102") ? text(frame) : null);
        assertTrue(t.contains("ACME ROSEBANK STORE") && !t.contains("CU000090"), t);
        press(frame, "History");
        await(() -> text(frame).contains("CU000090") ? true : null);
    }

    @Test
    @Timeout(90)
    void cashUploadVerifiesADepositAndTheNextViewShowsItLocked() throws Exception {
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        pickRow(frame, "CU000101");
        AbstractButton verify = await(() -> showing(frame, AbstractButton.class, "Verify"));
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(verify::doClick));
        assertTrue(shown.contains("Batch deposit verified successfully"), shown);
        signOnDemo1();
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        await(() -> text(frame).contains("LOCKED") ? true : null);
    }

    @Test
    @Timeout(90)
    void vetReportListsTheSubSystemsReturnsAndDisplaysOne() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "Electronic Vet Reports");
        press(frame, "Display");
        String t = await(() -> text(frame).contains("Value: 1 / 1,250.00") ? text(frame) : null);
        assertTrue(t.contains("INVALID ACCOUNT NUMBER") && !t.contains("BRANCH CODE INVALID"), t);
        pickRow(frame, "P NKOSI");
        press(frame, "Display");
        await(() -> text(frame).contains("T5002") && text(frame).contains("SANDTON CITY") ? true : null);
    }

    @Test
    @Timeout(90)
    void vetReportRefusesAToDateBeforeTheFromDate() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "Electronic Vet Reports");
        JTextField to = await(() -> all(frame).stream().filter(k -> k instanceof JTextField && k.isShowing()
                && "20261210".equals(((JTextField) k).getText())).map(k -> (JTextField) k).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> to.setText("20261130"));
        AbstractButton display = await(() -> showing(frame, AbstractButton.class, "Display"));
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(display::doClick));
        assertTrue(shown.contains("To Date may not be earlier than From date"), shown);
    }

    @Test
    @Timeout(90)
    void accountLookupListsTheUsersAccountsAndHandsBackTheChosenOne() throws Exception {
        SBDlgAccountLookup[] lookup = new SBDlgAccountLookup[1];
        SwingUtilities.invokeLater(() -> lookup[0] = SBDlgAccountLookup.invoke(frame, "Account Selection", "STOPO"));
        SBDlgAccountLookup dialog = await(() -> showing(null, SBDlgAccountLookup.class, null));
        pickRow(dialog, "ACME TRADING WAGES");
        press(dialog, "OK");
        await(() -> lookup[0]);
        assertEquals(1, lookup[0].getResult());
        assertTrue(lookup[0].getData().contains("70123464"), lookup[0].getData());
    }

    /** Chooses the option and presses OK. */
    void choose(String option) throws Exception {
        AbstractButton b = await(() -> all(frame).stream().filter(k -> k instanceof JRadioButton && k.isShowing()
                && ((JRadioButton) k).getText().trim().equals(option)).map(k -> (AbstractButton) k).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> b.setSelected(true));
        press(frame, "OK");
    }

    /** Selects the row of the screen's grid that shows the text. */
    public static void pickRow(Container screen, String shown) throws Exception {
        JTable grid = await(() -> all(screen).stream().filter(k -> k instanceof JTable && k.isShowing() && text(k).contains(shown))
                .map(k -> (JTable) k).findFirst().orElse(null));
        int r = -1;
        for (int i = 0; i < grid.getRowCount() && r < 0; i++)
            for (int c = 0; c < grid.getColumnCount(); c++)
                if (shown.equals(String.valueOf(grid.getValueAt(i, c)))) r = i;
        int row = r;
        SwingUtilities.invokeAndWait(() -> grid.changeSelection(row, 0, false, false));
    }

    public static void open(String module, String... path) throws Exception {
        BebMain domestic = (BebMain) Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof BebMain).findFirst().get();
        EntryPoint entry = Arrays.stream(domestic.getEntryPoints()).filter(e -> e.getName().equals(module)).findFirst().get();
        JMenuItem item = await(() -> item(entry.getPopupMenu(), path));
        SwingUtilities.invokeLater(item::doClick);
    }
}
