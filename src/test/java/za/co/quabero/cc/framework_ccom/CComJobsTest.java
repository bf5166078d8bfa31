package za.co.quabero.cc.framework_ccom;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Component;
import java.awt.Window;
import java.time.LocalDate;
import java.util.Arrays;

import javax.swing.*;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCBicAdr;
import za.co.quabero.cc.common.CCCapturePanel;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.util.ScreenAid;

/** The custody enquiries and instructions, opened from the running client's CCOM menus, on the stand-in's custody data. */
class CComJobsTest {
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
    void custodyHoldingsAsksForAnAccountAndOffersTheUsersCustodyAccounts() throws Exception {
        open(1, "Custody Holdings");
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "Ok"));
        String shown = ScreenAid.messageDuring(ok::doClick);
        assertTrue(shown.contains("Account Number: Value required"), shown);
        BasicArrowButton accounts = await(() -> showing(frame, BasicArrowButton.class, null));
        SwingUtilities.invokeLater(accounts::doClick);
        JDialog d = await(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && text(w).contains("ACME TRADING BONDS")) return (JDialog) w;
            return null;
        });
        pick(d, 1);
        press(d, "Ok");
        await(() -> text(frame).contains("CC1000131") ? true : null);
        press(frame, "Ok");
        await(() -> text(frame).contains("ZAE000015889") && text(frame).contains("19200.00") ? true : null);
        java.io.File file = new java.io.File(System.getProperty("java.io.tmpdir"), "holdings" + System.nanoTime() + ".csv");
        press(frame, "Export");
        Window header = await(() -> { for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing() && text(w).contains("Export Column Header")) return w; return null; });
        press((JDialog) header, "Yes");
        JFileChooser chooser = await(() -> showing(null, JFileChooser.class, null));
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        assertTrue(await(() -> read(file).contains("ZAE000109815") ? true : null));
    }

    @Test
    @Timeout(90)
    void settlementStatusShowsTheAccountsCurrentTrades() throws Exception {
        open(1, "Settlement Status");
        query("CC1000131");
        await(() -> text(frame).contains("TR88240") && text(frame).contains("ORD5521") ? true : null);
    }

    @Test
    @Timeout(90)
    void instrumentCodeEnquiryShowsTheQuotedInstrumentsOfACode() throws Exception {
        open(1, "Instrument Code");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.JSE_CODE, "R186"));
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("ZAG000016320"));
        assertFalse(text(grid).contains("ZAE000109815"));
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.JSE_CODE, "XYZ"));
        String shown = ScreenAid.messageDuring(() -> press(frame, "Ok"));
        assertTrue(shown != null && shown.contains("No Data Found"), shown);
    }

    @Test
    @Timeout(90)
    void generalNotificationsShowTheEventsFromTheDateOn() throws Exception {
        open(1, "Corporate Actions", "Notifications", "General Notifications");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.DATE_FROM, "20261101"));
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("CA55120"));
        assertFalse(text(grid).contains("CA55031"));
    }

    @Test
    @Timeout(90)
    void chargesDetailShowsTheInvoiceOfTheMonth() throws Exception {
        open(1, "Charges", "Detail");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        SwingUtilities.invokeAndWait(() -> {
            ((CCAccountNo) form.getComponent(CComModel.ACCOUNT_NUMBER)).setText("CC1000131");
            JComboBox<?>[] period = all(form.getComponent(CComModel.DATE_TO)).stream().filter(k -> k instanceof JComboBox).toArray(JComboBox[]::new);
            period[0].setSelectedItem(2026);
            period[1].setSelectedItem("November");
        });
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("INV2611-02"));
        assertFalse(text(grid).contains("INV2610-01"));
        press(frame, "Print");
        printed();
    }

    @Test
    @Timeout(90)
    void dailyCashShowsTheBalancesOfTheFundChosen() throws Exception {
        open(1, "Trustee Services", "Daily Cash Report");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        SwingUtilities.invokeLater(((BasicArrowButton) ScreenAid.find(form, BasicArrowButton.class, null))::doClick);
        JDialog funds = (JDialog) await(() -> { for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing() && text(w).contains("ACME PROVIDENT FUND")) return w; return null; });
        pick(funds, 0);
        press(funds, "Ok");
        await(() -> text(form).contains("ACME PENSION FUND") ? true : null);
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.EXECUTED_DATE, "20261211"));
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("CLOSING BALANCE CALL ACCOUNT"));
        assertTrue(text(grid).contains("2450300.55") && !text(grid).contains("880120.10"), text(grid));
    }

    @Test
    @Timeout(90)
    void queryTrackerShowsTheUsersQueriesLoggedFromTheDateOn() throws Exception {
        open(1, "Query Tracker");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.DATE_FROM, "20261101"));
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("DIVIDEND SBK NOT RECEIVED ON CC1000131"));
        assertFalse(text(grid).contains("39876"));
    }

    @Test
    @Timeout(90)
    void moneyMarketInstructionAddedShowsInTheStatusListAndIsVerified() throws Exception {
        open(0, "Physical Money Market");
        CCCapturePanel add = await(() -> showing(frame, CCCapturePanel.class, null));
        JButton toGrid = await(() -> showing(frame, JButton.class, "Add"));
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(toGrid::doClick));
        assertTrue(shown != null && shown.contains("Maturity Amount: Value required"), shown);
        String today = LocalDate.now().toString().replace("-", ""), later = LocalDate.now().plusDays(90).toString().replace("-", "");
        SwingUtilities.invokeAndWait(() -> {
            ((CCAccountNo) add.getComponent(CComModel.ACCOUNT_NUMBER)).setText("CC1000131");
            add.setValue(CComModel.TRANSACTION_TYPE, "B Buy");
            for (String[] f : new String[][] {{CComModel.TRADE_DATE, today}, {CComModel.SETTLEMENT_DATE, today},
                    {CComModel.NOMINAL_AMOUNT, "500000.00"}, {CComModel.INSTRUMENT_TYPE, "NCD"}, {CComModel.MATURITY_DATE, later},
                    {CComModel.MATURITY_AMOUNT, "500000.00"}, {CComModel.ISSUE_DATE, today}, {CComModel.REFERENCE_NUMBER, "MM2026777"}})
                add.setValue(f[0], f[1]);
            ((CCBicAdr) add.getComponent(CComModel.COUNTER_PARTY)).setText("STRAZAJJ", "1234", "STRATE");
            ((CCBicAdr) add.getComponent(CComModel.ISSUE_BANK)).setText("SBZAZAJJ", "5678", "ISSUING BANK");
        });
        assertNull(ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(toGrid::doClick)));
        await(() -> inGrid("MM2026777"));
        assertTrue(ScreenAid.messageDuring(() -> press(frame, "Ok")).contains("Do you want to release this transaction?"));
        printed();
        press(frame, "Status");
        statusQuery();
        JTable grid = await(() -> inGrid("MM2026777"));
        int row = await(() -> { for (int r = 0; r < grid.getRowCount(); r++) if ("MM2026777".equals(grid.getModel().getValueAt(r, 15))) return r; return null; });
        assertEquals("AA", grid.getModel().getValueAt(row, 23));
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, row, 0));
        press(frame, "Verify");
        printed();
        statusQuery();
        await(() -> inGrid("MM2026777") != null && "LO".equals(inGrid("MM2026777").getModel().getValueAt(row, 23)) ? true : null);
    }

    /** Lists the instructions of the account from a month ago on. */
    void statusQuery() throws Exception {
        CCCapturePanel status = await(() -> {
            for (Component k : all(frame))
                if (k instanceof CCCapturePanel && k.isShowing() && ((CCCapturePanel) k).getComponent(CComModel.DATE_FROM) != null) return (CCCapturePanel) k;
            return null;
        });
        SwingUtilities.invokeAndWait(() -> {
            ((CCAccountNo) status.getComponent(CComModel.ACCOUNT_NUMBER)).setText("CC1000131");
            status.setValue(CComModel.DATE_FROM, LocalDate.now().minusMonths(1).toString().replace("-", ""));
        });
        press(frame, "Ok");
    }

    /** A print (an enquiry's, or the audit report of a post): all columns chosen, the preview closed. */
    void printed() throws Exception {
        JDialog columns = (JDialog) await(() -> { for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing() && text(w).contains("Print Columns")) return w; return null; });
        press(columns, "Ok");
        Window preview = await(() -> { for (Window w : Window.getWindows()) if (w instanceof PrintFrame && w.isShowing()) return w; return null; });
        SwingUtilities.invokeAndWait(preview::dispose);
    }

    /** The grid showing the value, or null. */
    JTable inGrid(String value) {
        for (Component k : all(frame))
            if (k instanceof JTable && k.isShowing() && text(k).contains(value)) return (JTable) k;
        return null;
    }

    /** Opens the item of the CCOM entry point (0 instructions, 1 information, 2 maintenance). */
    void open(int entry, String... path) throws Exception {
        Object cc = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof CCMain).findFirst().get();
        JMenuItem item = await(() -> item(((CCMain) cc).getEntryPoints()[entry].getPopupMenu(), path));
        SwingUtilities.invokeAndWait(item::doClick);
    }

    /** Queries the account on the screen opened. */
    void query(String account) throws Exception {
        CCAccountNo no = await(() -> showing(frame, CCAccountNo.class, null));
        SwingUtilities.invokeAndWait(() -> no.setText(account));
        press(frame, "Ok");
    }
}
