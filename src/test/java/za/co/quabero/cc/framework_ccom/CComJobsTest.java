/*
 * End-to-end tests of the custody screens, run against a server started once per class. Before
 * each test the client starts and signs on as DEMO1. Each test opens a menu item through open,
 * sets form values on the event thread, presses buttons and waits for grids, dialogs, prints or
 * files. The helpers at the bottom find capture panels by the field they hold, locate grid rows by
 * a column value and answer the Print Columns and release prompts. They also run status queries
 * from listedFrom, so the month listed always includes today. Tests that need a stored row to be
 * open for change edit it through store before opening the screen.
 */
package za.co.quabero.cc.framework_ccom;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;
import static za.co.quabero.fnds_trnsfr.clctns.FTCollectionsJobsTest.window;

import java.applet.AppletContext;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.*;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.melnovan.main.SelfAdminJobsTest;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.ClientInstructions.ClientInstructionsCapturePanel;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCBicAdr;
import za.co.quabero.cc.common.CCCapturePanel;
import za.co.quabero.cc.common.CapturePanel;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.ScreenAid;

/** The custody enquiries and instructions, opened from the running client's CCOM menus, on the stand-in's custody data. */
class CComJobsTest {
    /**
     * The main window of the current sign-on; it is replaced before every test and is the root for
     * nearly every search of showing components.
     */
    MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // One server serves the whole class, and every test signs on to it again.
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @BeforeEach
    void signOnDemo1() throws Exception {
        // Every test starts the client and signs on again, so frame always points at this test's
        // window and not at one left by an earlier test.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void custodyHoldingsAsksForAnAccountAndOffersTheUsersCustodyAccounts() throws Exception {
        // Entry 1 is the Client Information menu; open maps the index to the entry point's name.
        open(1, "Custody Holdings");
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "Ok"));
        // Pressing Ok with no account must report the account as required; messageDuring returns
        // the text of the message shown during the press.
        String shown = ScreenAid.messageDuring(() -> LogonJobsTest.click(ok));
        assertTrue(shown.contains("Account Number: Value required"), shown);
        // A null label takes the first showing BasicArrowButton, which on this screen is the
        // account picker; invokeLater keeps its modal list from blocking the test thread.
        BasicArrowButton accounts = await(() -> showing(frame, BasicArrowButton.class, null));
        SwingUtilities.invokeLater(accounts::doClick);
        Window d = window("ACME TRADING BONDS");
        press(d, "Select All");
        press(d, "Ok");
        // Both picked accounts must appear in the frame's text before querying; the await lambda
        // returns null to keep waiting.
        await(() -> text(frame).contains("CC1000123") && text(frame).contains("CC1000131") ? true : null);
        press(frame, "Ok");
        await(() -> text(frame).contains("ZAE000015889") && text(frame).contains("19200.00") ? true : null);
        // The file is named after nanoTime under the temp directory, so a rerun never reads an
        // earlier export.
        File file = new File(System.getProperty("java.io.tmpdir"), "holdings" + System.nanoTime() + ".csv");
        press(frame, "Export");
        Window header = window("Export Column Header");
        // The header question comes before the file chooser; fileChosen then supplies the target
        // file.
        press(header, "Yes");
        fileChosen(file);
        // The export may still be writing when first checked, so the file is read again until it
        // holds the ISIN.
        assertTrue(await(() -> read(file).contains("ZAE000109815") ? true : null));
    }

    @Test
    @Timeout(90)
    void custodyHoldingsAtAMonthEndAndMoneyMarketDetailsShowTheAccountsHoldingsOfThatDate() throws Exception {
        open(1, "Custody Holdings");
        // monthEnd switches the card to the month-end query and runs it for the account.
        monthEnd();
        JTable holdings = await(() -> inGrid("176.900000"));
        // Only the price held at the chosen month end may show; the two other prices would mean
        // holdings of another date were listed.
        assertFalse(text(holdings).contains("182.350000") || text(holdings).contains("171.200000"), text(holdings));
        press(frame, "Money Market Details");
        CapturePanel cards = await(() -> showing(frame, CapturePanel.class, null));
        // Waits until the card has switched before querying; querying earlier would find the
        // account field of the previous card.
        await(() -> "Money Market Details".equals(cards.getSelectedCard()) ? true : null);
        query("CC1000131");
        JTable current = await(() -> inGrid("LS77120"));
        // The current query and the month-end query below must list different references for the
        // same account.
        assertFalse(text(current).contains("LS76555"));
        monthEnd();
        JTable november = await(() -> inGrid("LS76555"));
        assertFalse(text(november).contains("LS77120"));
    }

    /** Queries account CC1000131's holdings at the end of November 2026 on the card shown. */
    void monthEnd() throws Exception {
        // Pressing the month-end option enables its year and month choices, and the wait confirms
        // the option is selected before they are read.
        press(frame, "End of the Month:");
        await(() -> showing(frame, AbstractButton.class, "End of the Month:").isSelected() ? true : null);
        SwingUtilities.invokeAndWait(() -> {
            // Only showing, enabled combos are kept, so period[0] takes an Integer year and
            // period[1] a month name; this relies on the year combo coming before the month combo
            // in component order.
            JComboBox<?>[] period = all(frame).stream().filter(k -> k instanceof JComboBox && k.isShowing() && k.isEnabled()).toArray(JComboBox[]::new);
            period[0].setSelectedItem(2026);
            period[1].setSelectedItem("November");
        });
        query("CC1000131");
    }

    @Test
    @Timeout(90)
    void investorServicesOpensTheSignedOnPageWithAnEncryptedToken() throws Exception {
        List<URL> opened = new ArrayList<>();
        // Shown URLs go into a local list instead of SHOWN; the finally block puts a null context
        // back, so later tests are unaffected.
        SBHelp.setContext((AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AppletContext.class},
                (proxy, method, args) -> method.getName().equals("showDocument") ? opened.add((URL) args[0]) : null));
        try {
            // The button is found by its action command rather than its label.
            JButton button = await(() -> (JButton) all(frame).stream().filter(k -> k instanceof JButton
                    && "Investor services".equals(((JButton) k).getActionCommand())).findFirst().orElse(null));
            // Selects the tab that contains the button, so the button is on the showing tab when
            // it is clicked, as a user would see it.
            SwingUtilities.invokeAndWait(() -> {
                JTabbedPane systems = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, button);
                for (int i = 0; i < systems.getTabCount(); i++)
                    if (SwingUtilities.isDescendingFrom(button, systems.getComponentAt(i))) systems.setSelectedIndex(i);
            });
            // The click itself shows no modal window, so invokeAndWait can wait for it to finish.
            SwingUtilities.invokeAndWait(button::doClick);
            URL page = await(() -> opened.isEmpty() ? null : opened.get(0));
            assertEquals("/investorservices/sso", page.getPath());
            try (java.io.InputStream in = page.openStream()) {   // the page the stand-in serves reads the encrypted token
                String signedOn = new String(in.readAllBytes(), "UTF-8");
                // The served page must confirm the sign-on and carry DEMO1 as userId between other
                // parameters; the ampersands on both sides keep a longer user id from matching.
                assertTrue(signedOn.contains("ISSO signed on") && signedOn.contains("&userId=DEMO1&"), signedOn);
            }
        } finally {
            SBHelp.setContext(null);
        }
    }

    @Test
    @Timeout(90)
    void settlementStatusShowsTheAccountsCurrentTrades() throws Exception {
        // Current trades need only the account, with no date criterion.
        open(1, "Settlement Status");
        query("CC1000131");
        await(() -> text(frame).contains("TR88240") && text(frame).contains("ORD5521") ? true : null);
    }

    @Test
    @Timeout(90)
    void pendingSettlementShowsTheAccountsTradesDueFromTheDateOn() throws Exception {
        open(1, "Settlement Status");
        press(frame, "Pending Settlement Status");
        CapturePanel cards = await(() -> showing(frame, CapturePanel.class, null));
        await(() -> "Pending Settlement Status".equals(cards.getSelectedCard()) ? true : null);
        // The date goes to the card currently showing, found by getCurrentCardShowing in the
        // panel's array of capture panels.
        SwingUtilities.invokeAndWait(() -> cards.getCapturePanel()[cards.getCurrentCardShowing()].setValue(CComModel.DATE_FROM, "20261201"));
        query("CC1000131");
        JTable grid = await(() -> inGrid("AWAITING SECURITIES"));
        // A trade due before the From date must be left out of the list.
        assertFalse(text(grid).contains("TR87001"));
    }

    @Test
    @Timeout(90)
    void settledStatusHistoryShowsTheAccountsTradesFromTheDateOn() throws Exception {
        open(1, "Settlement Status");
        // Here the button label and the card name are the same text; the unmatched orders case
        // below passes two different strings.
        settlementCard("Settled Status - History", "Settled Status - History", "20261101");
        JTable grid = await(() -> inGrid("TR87512"));
        assertFalse(text(grid).contains("TR87115"));
    }

    @Test
    @Timeout(90)
    void strateOrdersStatusShowsTheAccountsOrdersSettlingFromTheDateOn() throws Exception {
        open(1, "Settlement Status");
        settlementCard("STRATE Orders Status", "STRATE Orders Status", "20261201");
        JTable grid = await(() -> inGrid("SO88301"));
        assertFalse(text(grid).contains("SO87402"));
    }

    @Test
    @Timeout(90)
    void unmatchedStrateOrdersShowTheAccountsOrdersSettlingFromTheDateOn() throws Exception {
        open(1, "Settlement Status");
        // The button's first line is shorter than the card's name, so settlementCard waits on the
        // full name.
        settlementCard("Unmatched STRATE", "Unmatched STRATE Orders", "20261201");
        // These rows are told apart by their amounts: the amount in range must show and the
        // earlier one must not.
        JTable grid = await(() -> inGrid("54705.00"));
        assertFalse(text(grid).contains("61990.00"));
    }

    @Test
    @Timeout(90)
    void failedTradesShowTheAccountsTradesDueFromTheDateOn() throws Exception {
        open(1, "Settlement Status");
        settlementCard("Failed Trades", "Failed Trades", "20261201");
        JTable grid = await(() -> inGrid("INSUFFICIENT SECURITIES"));
        assertFalse(text(grid).contains("TR87420"));
    }

    @Test
    @Timeout(90)
    void offMarketTradeAllegementsShowTheAccountsAllegementsOfTheStatusChosen() throws Exception {
        open(1, "Settlement Status");
        press(frame, "Off-Market Trade Allegements");
        CapturePanel cards = await(() -> showing(frame, CapturePanel.class, null));
        await(() -> "Off-Market Trade Allegements".equals(cards.getSelectedCard()) ? true : null);
        // The date and the status filter are set in one event-thread task, so the query sees both.
        SwingUtilities.invokeAndWait(() -> {
            cards.getCapturePanel()[cards.getCurrentCardShowing()].setValue(CComModel.DATE_FROM, "20261201");
            cards.getCapturePanel()[cards.getCurrentCardShowing()].setValue(CComModel.STATUS, "NEWM");
        });
        query("CC1000131");
        JTable grid = await(() -> inGrid("AL88510"));
        assertFalse(text(grid).contains("AL88522"));
    }

    @Test
    @Timeout(90)
    void proxyResultsShowTheAccountsMeetingsOfRecordDatesFromTheDateOn() throws Exception {
        // The path walks nested menus, first the group and then the item within it.
        open(1, "Corporate Actions", "Proxy Results");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.DATE_FROM, "20261101"));
        query("CC1000131");
        JTable grid = await(() -> inGrid("SBK ANNUAL GENERAL MEETING"));
        assertFalse(text(grid).contains("CA65031"));
    }

    @Test
    @Timeout(90)
    void electionsStatusShowsTheElectionsOfTheStatusChosen() throws Exception {
        open(1, "Corporate Actions", "Elections Status");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        // Ok on an empty form must demand one of the two event numbers before any query runs.
        String shown = ScreenAid.messageDuring(() -> press(frame, "Ok"));
        assertTrue(shown != null && shown.contains("Event Number or STRATE Event Number: Value required."), shown);
        SwingUtilities.invokeAndWait(() -> {
            form.setValue(CComModel.EVENT_N, "CA55120");
            form.setValue(CComModel.ELECT_STATUS, "Authorised");
        });
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("EL2026201"));
        // The election with another status must be filtered out.
        assertFalse(text(grid).contains("EL2026202"));
    }

    @Test
    @Timeout(90)
    void paymentAdvicesShowTheAccountsPaymentsFromTheDateOn() throws Exception {
        open(1, "Corporate Actions", "Payment Advice");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.DATE_FROM, "20261101"));
        query("CC1000131");
        JTable grid = await(() -> inGrid("SBK FINAL CASH DIVIDEND"));
        assertFalse(text(grid).contains("CA55031"));
    }

    @Test
    @Timeout(90)
    void notificationsWithHoldingsShowTheAccountsCurrentAndHistoricalEvents() throws Exception {
        open(1, "Corporate Actions", "Notifications", "Notifications With Holdings");
        CapturePanel cards = await(() -> showing(frame, CapturePanel.class, null));
        SwingUtilities.invokeAndWait(() -> cards.getCapturePanel()[cards.getCurrentCardShowing()].setValue(CComModel.DATE_FROM, "20261101"));
        query("CC1000131");
        JTable current = await(() -> inGrid("SBK SPECIAL CASH DIVIDEND"));
        assertFalse(text(current).contains("CA55090"));
        press(frame, "Historical Notifications ");
        await(() -> "Historical Notifications ".equals(cards.getSelectedCard()) ? true : null);
        SwingUtilities.invokeAndWait(() -> cards.getCapturePanel()[cards.getCurrentCardShowing()].setValue(CComModel.DATE_FROM, "20261101"));
        query("CC1000131");
        JTable history = await(() -> inGrid("SBK INTERIM CASH DIVIDEND"));
        assertFalse(text(history).contains("CA54010") || text(history).contains("CA55140"), text(history));
    }

    @Test
    @Timeout(90)
    void instrumentCodeEnquiryShowsTheQuotedInstrumentsOfACode() throws Exception {
        open(1, "Instrument Code");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        // The code is set through setValue and queried with Ok, because this enquiry has no
        // account field.
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.JSE_CODE, "R186"));
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("ZAG000016320"));
        assertFalse(text(grid).contains("ZAE000109815"));
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.JSE_CODE, "XYZ"));
        // An unknown code must report No Data Found through a message, not leave an empty grid.
        String shown = ScreenAid.messageDuring(() -> press(frame, "Ok"));
        assertTrue(shown != null && shown.contains("No Data Found"), shown);
    }

    @Test
    @Timeout(90)
    void eligibilityShowsTheAccountsEventsFromTheRecordDateOn() throws Exception {
        open(1, "Corporate Actions", "Eligibility");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.DATE_FROM, "20261101"));
        query("CC1000131");
        JTable grid = await(() -> inGrid("CA55120"));
        assertFalse(text(grid).contains("CA55031"));
    }

    @Test
    @Timeout(90)
    void counterpartyIdentificationShowsTheCounterpartyOfABic() throws Exception {
        open(1, "Counterparty Identification");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        // The BIC is typed directly; the grid must show only that BIC's counterparty.
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.BIC, "SBZAZAJJ"));
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("THE STANDARD BANK OF SOUTH AFRICA LIMITED"));
        assertFalse(text(grid).contains("STRATE LIMITED"));
    }

    @Test
    @Timeout(90)
    void stpVolumesShowTheAccountsShareOfStraightThroughInstructions() throws Exception {
        open(1, "Management Information", "STP Information");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.DATE_FROM, "20261101"));
        query("CC1000131");
        JTable grid = await(() -> inGrid("92.00"));
        // Only the queried account's figures may show; the other account's number must be absent.
        assertFalse(text(grid).contains("CC1000123"));
    }

    @Test
    @Timeout(90)
    void nonStpDetailShowsTheAccountsFailedInstructionsFromTheDateOn() throws Exception {
        open(1, "Management Information", "STP Information");
        settlementCard("Non-STP Detail", "Non-STP Detail", "20261101");
        JTable grid = await(() -> inGrid("E012 INVALID PLACE OF SETTLEMENT"));
        assertFalse(text(grid).contains("TR87188"));
    }

    @Test
    @Timeout(90)
    void nonStpMessageDetailShowsTheAccountsVolumesPerMessageType() throws Exception {
        open(1, "Management Information", "STP Information");
        settlementCard("Non-STP Message Detail", "Non-STP Message Detail", "20261101");
        JTable grid = await(() -> inGrid("MT543"));
        assertFalse(text(grid).contains("MT540"));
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
            // DATE_TO is a year-and-month pair of combos inside one component; the first combo
            // takes an Integer year and the second a month name.
            JComboBox<?>[] period = all(form.getComponent(CComModel.DATE_TO)).stream().filter(k -> k instanceof JComboBox).toArray(JComboBox[]::new);
            period[0].setSelectedItem(2026);
            period[1].setSelectedItem("November");
        });
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("INV2611-02"));
        assertFalse(text(grid).contains("INV2610-01"));
        // Print leads to the Print Columns dialog and a preview, both handled by printed.
        press(frame, "Print");
        printed();
    }

    @Test
    @Timeout(90)
    void dailyCashShowsTheBalancesOfTheFundChosen() throws Exception {
        open(1, "Trustee Services", "Daily Cash Report");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        // The fund must be picked before the date and Ok; pickFirstFund waits until the fund name
        // shows on the form.
        pickFirstFund(form);
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.EXECUTED_DATE, "20261211"));
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("CLOSING BALANCE CALL ACCOUNT"));
        // The closing balance of the chosen fund must show and another balance must not.
        assertTrue(text(grid).contains("2450300.55") && !text(grid).contains("880120.10"), text(grid));
    }

    @Test
    @Timeout(90)
    void portfolioValuationShowsTheAssetsOfTheFundChosen() throws Exception {
        open(1, "Trustee Services", "Portfolio Valuation");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        pickFirstFund(form);
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.EXECUTED_DATE, "20261211"));
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("STANDARD BANK GROUP"));
        assertTrue(text(grid).contains("NASPERS") && !text(grid).contains("R186 2026"), text(grid));
    }

    @Test
    @Timeout(90)
    void capitalAndIncomeReconShowsTheFundsEntriesFromTheDateOn() throws Exception {
        open(1, "Trustee Services", "Capital and Income Account Recon");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        pickFirstFund(form);
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.DATE_FROM, "20261201"));
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("CONTRIBUTIONS RECEIVED"));
        assertTrue(text(grid).contains("MANAGEMENT FEES PAID") && !text(grid).contains("AUDIT FEES PAID"), text(grid));
    }

    @Test
    @Timeout(90)
    void transactionHistoryShowsTheFundsTransactionsOfTheTypeChosenFromTheDateOn() throws Exception {
        open(1, "Trustee Services", "Transaction History Report");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        pickFirstFund(form);
        SwingUtilities.invokeAndWait(() -> {
            form.setValue(CComModel.DATE_FROM, "20261101");
            form.setValue(CComModel.TSTRANSACTION_TYPE, "CONTRIBUTION RECEIVED");
        });
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("MEMBER CONTRIBUTIONS NOVEMBER"));
        // Neither a transaction of another type nor an earlier month's contribution may appear.
        assertTrue(!text(grid).contains("RETIREMENT BENEFIT") && !text(grid).contains("SEPTEMBER"), text(grid));
    }

    @Test
    @Timeout(90)
    void queryTrackerShowsTheUsersQueriesLoggedFromTheDateOn() throws Exception {
        open(1, "Query Tracker");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.DATE_FROM, "20261101"));
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("DIVIDEND SBK NOT RECEIVED ON CC1000131"));
        // A query logged before the From date, identified by its number, must be absent.
        assertFalse(text(grid).contains("39876"));
    }

    @Test
    @Timeout(90)
    void moneyMarketInstructionAddedShowsInTheStatusListAndIsVerified() throws Exception {
        // Entry 0 is the Client Instructions menu.
        open(0, "Physical Money Market");
        CCCapturePanel add = await(() -> showing(frame, CCCapturePanel.class, null));
        JButton toGrid = await(() -> showing(frame, JButton.class, "Add"));
        // invokeLater and not invokeAndWait: a modal message shown during the click would keep
        // invokeAndWait from returning, and messageDuring captures that message.
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(toGrid::doClick));
        // On the blank form the maturity amount must be reported as required.
        assertTrue(shown != null && shown.contains("Maturity Amount: Value required"), shown);
        // Today's date and a maturity 90 days on keep the instruction valid whatever day the test
        // runs.
        String today = LocalDate.now().toString().replace("-", ""), later = LocalDate.now().plusDays(90).toString().replace("-", "");
        // All fields are set on the event thread, as Swing components require, before Add is
        // clicked again.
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
        // Null means the filled form raised no message on Add.
        assertNull(ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(toGrid::doClick)));
        await(() -> inGrid("MM2026777"));
        // Posting asks about release; the audit print follows it.
        released("Ok");
        printed();
        press(frame, "Status");
        statusQuery();
        JTable grid = await(() -> inGrid("MM2026777"));
        // In this grid column 15 holds the reference, and column 23 holds the two-letter code that
        // is checked.
        int row = row(grid, 15, "MM2026777");
        assertEquals("AA", grid.getModel().getValueAt(row, 23));
        // Column 0 is the row's tick box, set through the model; status actions act on the ticked
        // rows.
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, row, 0));
        press(frame, "Verify");
        printed();
        statusQuery();
        // After Verify, the re-query is polled until the code moves from AA to LO.
        await(() -> inGrid("MM2026777") != null && "LO".equals(inGrid("MM2026777").getModel().getValueAt(row, 23)) ? true : null);
    }

    @Test
    @Timeout(90)
    void moneyMarketInstructionDeletedFromTheGridLeavesTheTotalOfTheOthers() throws Exception {
        open(0, "Physical Money Market");
        CCCapturePanel add = await(() -> showing(frame, CCCapturePanel.class, null));
        JButton toGrid = await(() -> showing(frame, JButton.class, "Add"));
        String today = LocalDate.now().toString().replace("-", ""), later = LocalDate.now().plusDays(90).toString().replace("-", "");
        // Two instructions with settlement amounts of 100000.00 and 250000.00, added one after the
        // other with the same other fields.
        for (String[] mm : new String[][] {{"MM2026777", "100000.00"}, {"MM2026778", "250000.00"}}) {
            SwingUtilities.invokeAndWait(() -> {
                ((CCAccountNo) add.getComponent(CComModel.ACCOUNT_NUMBER)).setText("CC1000131");
                add.setValue(CComModel.TRANSACTION_TYPE, "B Buy");
                for (String[] f : new String[][] {{CComModel.TRADE_DATE, today}, {CComModel.SETTLEMENT_DATE, today}, {CComModel.SETTLEMENT_AMOUNT, mm[1]},
                        {CComModel.NOMINAL_AMOUNT, "500000.00"}, {CComModel.INSTRUMENT_TYPE, "NCD"}, {CComModel.MATURITY_DATE, later},
                        {CComModel.MATURITY_AMOUNT, "500000.00"}, {CComModel.ISSUE_DATE, today}, {CComModel.REFERENCE_NUMBER, mm[0]}})
                    add.setValue(f[0], f[1]);
                ((CCBicAdr) add.getComponent(CComModel.COUNTER_PARTY)).setText("STRAZAJJ", "1234", "STRATE");
                ((CCBicAdr) add.getComponent(CComModel.ISSUE_BANK)).setText("SBZAZAJJ", "5678", "ISSUING BANK");
            });
            SwingUtilities.invokeLater(toGrid::doClick);
            // Each add waits for its reference before the next fill, so the form is not
            // overwritten while the first add is still being handled.
            await(() -> inGrid(mm[0]));
        }
        JTable grid = inGrid("MM2026777");
        // The grid's total is 100000.00 + 250000.00 = 350000.00, which must appear before the
        // delete.
        await(() -> inGrid("350000.00"));
        // An empty string means the row click opened no dialog, so the row is selected for Delete.
        assertEquals("", clickRow(grid, row(grid, 15, "MM2026777")));
        press(frame, "Delete");
        await(() -> text(grid).contains("MM2026777") ? null : true);
        // With the first instruction gone, the total is only 250000.00, so 350000.00 must no
        // longer show.
        assertNull(inGrid("350000.00"));
    }

    @Test
    @Timeout(90)
    void counterpartyLookupClosedWithOkAndNoRowPickedClearsTheCounterparty() throws Exception {
        open(0, "Physical Money Market");
        // form finds the panel that holds the counterparty field, and the component in it is the
        // BIC address input.
        CCBicAdr party = (CCBicAdr) form(CComModel.COUNTER_PARTY).getComponent(CComModel.COUNTER_PARTY);
        SwingUtilities.invokeAndWait(() -> party.setText("STRAZAJJ", "1234", "STRATE"));
        // The arrow opens a modal lookup, so the click is queued rather than waited for.
        SwingUtilities.invokeLater(ScreenAid.find(party, BasicArrowButton.class, null)::doClick);
        Window lookup = dialog("BIC Address/CPARTY");
        press(lookup, "Ok");
        // Ok with no row chosen must leave the field's text empty.
        await(() -> party.getText().isEmpty() ? true : null);
    }

    @Test
    @Timeout(90)
    void adrSharesReleasedAndStrippedShowTheirCurrenciesAndAreProcessedToFinalAudit() throws Exception {
        open(2, "ADRs", "Share/Currency Transactions");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        // Process before any query reports that there is nothing to process.
        String shown = ScreenAid.messageDuring(() -> press(frame, "Process"));
        assertTrue(shown != null && shown.contains("No data to process"), shown);
        SwingUtilities.invokeAndWait(() -> {
            form.setValue(CComModel.STATUS, "RS Released and Stripped");
            form.setValue(CComModel.DATE_FROM, "20261201");
        });
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("ADR26101"));
        assertFalse(text(grid).contains("ADR26102"));
        // Selecting a row before the query's controls come back would be lost to the grid's
        // refresh.
        enabledButton(frame, "Ok"); // the query has ended
        SwingUtilities.invokeAndWait(() -> grid.setRowSelectionInterval(0, 0));
        // Click count 2 makes this a double-click on the selected row, which opens the share's
        // currency window.
        SwingUtilities.invokeLater(() -> grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, 2, false)));
        // The currency window is found by the amount it shows; the other share's amount must be
        // absent.
        Window currencies = window("25000.00");
        assertFalse(text(currencies).contains("40000.00"));
        press(currencies, "Close");
        press(frame, "Process");
        // After Process the row leaves this status's list, and it is then found again under the
        // final-audit status.
        await(() -> inGrid("ADR26101") == null ? true : null);
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.STATUS, "C4 Final Audit to be Downloaded"));
        press(frame, "Ok");
        await(() -> inGrid("ADR26101"));
    }

    @Test
    @Timeout(90)
    void adrCurrencyTransactionsCancelReleasedAndStrippedAreProcessed() throws Exception {
        open(2, "ADRs", "Currency Transactions");
        CCCapturePanel form = await(() -> showing(frame, CCCapturePanel.class, null));
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.STATUS, "CS Cancel Released and Stripped"));
        // Without a date, the query's message must name the From date.
        String shown = ScreenAid.messageDuring(() -> press(frame, "Ok"));
        assertTrue(shown != null && shown.contains("Date From"), shown);
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.DATE_FROM, "20261201"));
        press(frame, "Ok");
        await(() -> inGrid("ADRC2601"));
        press(frame, "Process");
        // Process removes the row from the cancel list, and the final-audit status lists it again.
        await(() -> inGrid("ADRC2601") == null ? true : null);
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.STATUS, "CA Cancel Final Audit to be Downloaded"));
        press(frame, "Ok");
        await(() -> inGrid("ADRC2601"));
    }

    @Test
    @Timeout(90)
    void iaReportOfAPortfolioIsExportedToTheFolderChosen() throws Exception {
        open(1, "IA Reports");
        // The client combo is the first showing combo that has items.
        JComboBox<?> client = await(() -> { for (Component k : all(frame)) if (k instanceof JComboBox && k.isShowing() && ((JComboBox<?>) k).getItemCount() > 0) return (JComboBox<?>) k; return null; });
        assertEquals("ACME PENSION FUND", client.getItemAt(0));
        SwingUtilities.invokeAndWait(() -> client.setSelectedIndex(0));
        // The portfolio combo is the other showing combo, recognised by holding exactly two items.
        JComboBox<?> portfolio = await(() -> { for (Component k : all(frame)) if (k instanceof JComboBox && k != client && k.isShowing() && ((JComboBox<?>) k).getItemCount() == 2) return (JComboBox<?>) k; return null; });
        SwingUtilities.invokeAndWait(() -> portfolio.setSelectedItem("ACME BALANCED PORTFOLIO"));
        JTree current = await(() -> showing(frame, JTree.class, null));
        // Expands rows while looping on the growing row count, so children revealed by one
        // expansion are expanded in the same pass; it returns null to retry until the report leaf
        // appears.
        int row = await(() -> {
            for (int r = 0; r < current.getRowCount(); r++) current.expandRow(r);
            for (int r = 0; r < current.getRowCount(); r++) if ("Valuation Summary".equals(current.getPathForRow(r).getLastPathComponent().toString())) return r;
            return null;
        });
        String tree = "";
        // Collects every visible row's label to check which months are listed.
        for (int r = 0; r < current.getRowCount(); r++) tree += current.getPathForRow(r).getLastPathComponent() + "\n";
        assertTrue(tree.contains("November 2026") && !tree.contains("October 2026"), tree);
        SwingUtilities.invokeAndWait(() -> current.setSelectionRow(row));
        File dir = Files.createTempDirectory("ia").toFile();
        press(frame, "Export");
        JFileChooser chooser = await(() -> showing(null, JFileChooser.class, null));
        // A directory is approved, and the export writes into it under a name made of the report
        // type and the report name.
        SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(dir); chooser.approveSelection(); });
        File file = new File(dir, "Valuation_Valuation Summary.csv");
        // The file is polled until its line holds ISIN, name and quantity together.
        assertTrue(await(() -> read(file).contains("ZAE000109815,STANDARD BANK GROUP,2500") ? true : null));
    }

    @Test
    @Timeout(90)
    void moneyMarketInstructionVerifiedIsReleasedAndStamped() throws Exception {
        open(0, "Physical Money Market");
        press(frame, "Status");
        statusQuery();
        JTable grid = await(() -> inGrid("MM2026002"));
        // Release with no row ticked must be refused.
        String shown = ScreenAid.messageDuring(() -> press(frame, "Release"));
        assertTrue(shown != null && shown.contains("Status update not allowed for selected data"), shown);
        int row = row(grid, 15, "MM2026002");
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, row, 0));
        press(frame, "Release");
        printed();
        // The release confirmation is closed by disposing it directly.
        Window released = window("Released Successfully");
        SwingUtilities.invokeAndWait(released::dispose);
        statusQuery();
        String today = LocalDate.now().toString().replace("-", "");
        // Column 24 must start with today's yyyyMMdd and a space, so a time follows the release
        // date.
        await(() -> inGrid("MM2026002") != null && "RL".equals(inGrid("MM2026002").getModel().getValueAt(row, 23))
                && String.valueOf(inGrid("MM2026002").getModel().getValueAt(row, 24)).startsWith(today + " ") ? true : null);
    }

    @Test
    @Timeout(90)
    void equityBondInstructionAuditedIsDeleted() throws Exception {
        open(0, "Equity/Bonds");
        press(frame, "Status");
        statusQuery();
        JTable grid = await(() -> inGrid("EB2026101"));
        assertTrue(text(grid).contains("EB2026102"));
        // In the Equity/Bonds grid the reference sits in column 6 and the code in column 39.
        int row = row(grid, 6, "EB2026101");
        assertEquals("AA", grid.getModel().getValueAt(row, 39));
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, row, 0));
        press(frame, "Delete");
        printed();
        statusQuery();
        // Delete moves the code from AA to DL.
        await(() -> inGrid("EB2026101") != null && "DL".equals(inGrid("EB2026101").getModel().getValueAt(row, 39)) ? true : null);
    }

    @Test
    @Timeout(90)
    void emmSettlementInstructionAtFinalAuditIsCancelled() throws Exception {
        open(0, "Electronic Money Market", "Settlement & Report Money Market");
        press(frame, "Status");
        statusQuery();
        JTable grid = await(() -> inGrid("EMS2026101"));
        // Row 0 is used directly, because this list holds the instruction as its first row; the
        // code C4 in column 30 must become CL after Cancel.
        assertEquals("C4", grid.getModel().getValueAt(0, 30));
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, 0, 0));
        press(frame, "Cancel");
        printed();
        statusQuery();
        await(() -> inGrid("EMS2026101") != null && "CL".equals(inGrid("EMS2026101").getModel().getValueAt(0, 30)) ? true : null);
    }

    @Test
    @Timeout(90)
    void emmNewIssueInstructionAtFinalAuditIsAudited() throws Exception {
        open(0, "Electronic Money Market", "New Issue Money Market");
        press(frame, "Status");
        CCCapturePanel[] status = new CCCapturePanel[1];
        // statusQuery runs inside messageDuring because Ok without a transaction type raises a
        // message; the checked exception is wrapped because the lambda cannot throw it.
        String shown = ScreenAid.messageDuring(() -> {
            try {
                status[0] = statusQuery();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(shown != null && shown.contains("Transaction Type"), shown);
        SwingUtilities.invokeAndWait(() -> status[0].setValue(CComModel.TRANSACTION_TYPE, "New Issue"));
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("EMI2026101"));
        assertEquals("C4", grid.getModel().getValueAt(0, 23));
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, 0, 0));
        press(frame, "Audit");
        printed();
        statusQuery();
        // Audit moves the code in column 23 from C4 to CF.
        await(() -> inGrid("EMI2026101") != null && "CF".equals(inGrid("EMI2026101").getModel().getValueAt(0, 23)) ? true : null);
    }

    @Test
    @Timeout(90)
    void moneyMarketInstructionsImportedFromAFileShowInTheStatusList() throws Exception {
        String today = LocalDate.now().toString().replace("-", ""), later = LocalDate.now().plusDays(60).toString().replace("-", "");
        // One comma-separated line ended by a newline; after the import, the status query uses the
        // account given in the file.
        imported("CC0000100147,B,NCD,250000.00,250000.00,250000.00,7.250000," + today + "," + today + ","
                + today + "," + later + ",MM2026888,STRAZAJJ,1234,STRATE,SBZAZAJJ,5678,ISSUING BANK,IMPORTED NCD\n", "MM2026888", "Physical Money Market");
        printed();
        press(frame, "Status");
        // The query uses the account in the file, not the default account that statusQuery()
        // takes.
        statusQuery("CC0000100147");
        JTable grid = await(() -> inGrid("MM2026888"));
        int row = row(grid, 15, "MM2026888");
        assertEquals("AA", grid.getModel().getValueAt(row, 23));
    }

    @Test
    @Timeout(90)
    void moneyMarketInstructionWithANominalOfThreeDecimalsIsRefusedOnImport() throws Exception {
        String today = LocalDate.now().toString().replace("-", ""), later = LocalDate.now().plusDays(60).toString().replace("-", "");
        File file = File.createTempFile("ccimport", ".csv");
        // The fifth field, 250000.125, has three decimals, which the import must refuse.
        Files.writeString(file.toPath(), "CC0000100147,B,NCD,250000.00,250000.125,250000.00,7.250000," + today + "," + today + ","
                + today + "," + later + ",MM2026889,STRAZAJJ,1234,STRATE,SBZAZAJJ,5678,ISSUING BANK,IMPORTED NCD\n");
        open(0, "Physical Money Market");
        press(frame, "Ascii Import");
        JFileChooser chooser = await(() -> showing(null, JFileChooser.class, null));
        SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
        // The refusal window is found by its message, and its text must name the line, counted
        // from 1.
        Window refused = window("exceeds 2 digits");
        assertTrue(text(refused).contains("Line 1 - "), text(refused));
        // Closing the refusal leads to a request to correct the data.
        String shown = ScreenAid.messageDuring(() -> press(refused, "OK"));
        assertTrue(shown.contains("Please correct the data"), shown);
    }

    @Test
    @Timeout(90)
    void asciiImportWithNoFileChosenHasNoDataToProcess() throws Exception {
        open(0, "Physical Money Market");
        press(frame, "Ascii Import");
        JFileChooser chooser = await(() -> showing(null, JFileChooser.class, null));
        // Cancelling the chooser leaves no imported rows, so Ok has nothing to post.
        SwingUtilities.invokeAndWait(chooser::cancelSelection);
        String shown = ScreenAid.messageDuring(() -> press(frame, "Ok"));
        assertTrue(shown != null && shown.contains("No data to process"), shown);
    }

    @Test
    @Timeout(90)
    void equityInstructionAddedWithTheInstrumentsIsinShowsInTheStatusList() throws Exception {
        open(0, "Equity/Bonds");
        JComboBox<?> places = (JComboBox<?>) form(CComModel.PLACE_OF_SETTLEMENT).getComponent(CComModel.PLACE_OF_SETTLEMENT);
        // The settlement place list must include the physical option, checked through its model.
        assertTrue(((DefaultComboBoxModel<?>) places.getModel()).getIndexOf("PHYSZAJJ - Physical Settlement") >= 0);
        String today = LocalDate.now().toString().replace("-", "");
        SwingUtilities.invokeAndWait(() -> {
            ((CCAccountNo) form(CComModel.ACCOUNT_NUMBER).getComponent(CComModel.ACCOUNT_NUMBER)).setText("CC1000131");
            // form(f[0]) finds the panel that holds each field, because these fields lie on
            // different panels of the screen.
            for (String[] f : new String[][] {{CComModel.TRANSACTION_TYPE, "B Buy"}, {CComModel.SENDERS_REFERENCE, "EB2026777"},
                    {CComModel.PLACE_OF_SETTLEMENT, "STRAZAJJ - STRATE Settlement"}, {CComModel.PLACE_OF_TRADE, "Equity - On Market"},
                    {CComModel.TRADE_DATE, today}, {CComModel.SETTLEMENT_DATE, today}, {CComModel.DEAL_PRICE, "182.25"},
                    {CComModel.INSTRUMENT_CODE, "SBK"}, {CComModel.EB_TRANSACTION_TYPE, "TRAD - Trade Settlement"}, {CComModel.QUANTITY, "700.00"}})
                form(f[0]).setValue(f[0], f[1]);
            ((CCBicAdr) form(CComModel.DELIVERING_AGENT).getComponent(CComModel.DELIVERING_AGENT)).setText("STRAZAJJ", "1234", "STRATE");
        });
        JButton toGrid = await(() -> showing(frame, JButton.class, "Add"));
        SwingUtilities.invokeLater(toGrid::doClick);
        JTable added = await(() -> inGrid("EB2026777"));
        // The grid row must carry the ISIN found for the instrument code entered and the
        // settlement agent's BIC.
        assertTrue(text(added).contains("ZAE000109815") && text(added).contains("STRAZAJJ"), text(added));
        released("Ok");
        printed();
        press(frame, "Status");
        statusQuery();
        JTable grid = await(() -> inGrid("EB2026777"));
        int row = row(grid, 6, "EB2026777");
        assertEquals("AA", grid.getModel().getValueAt(row, 39));
        // The status list must keep the ISIN in column 13.
        assertEquals("ZAE000109815", grid.getModel().getValueAt(row, 13));
    }

    @Test
    @Timeout(90)
    void equityInstructionModifiedShowsItsChangeInTheStatusList() throws Exception {
        open(0, "Equity/Bonds");
        press(frame, "Modify");
        statusQuery();
        JTable grid = await(() -> inGrid("EB2026103"));
        int row = row(grid, 6, "EB2026103");
        // Waits for Update before the row click, so the click fills the edit form.
        await(() -> showing(frame, JButton.class, "Update"));
        assertEquals("", clickRow(grid, row));
        // This form helper waits until the row click has put the reference into the field.
        CCCapturePanel trade = form(CComModel.SENDERS_REFERENCE, "EB2026103");
        // The stored codes must show as the descriptions the combos offer.
        assertEquals("STRAZAJJ - STRATE Settlement", ((JComboBox<?>) trade.getComponent(CComModel.PLACE_OF_SETTLEMENT)).getSelectedItem());
        assertEquals("Bonds - On Market", ((JComboBox<?>) trade.getComponent(CComModel.PLACE_OF_TRADE)).getSelectedItem());
        SwingUtilities.invokeAndWait(() -> {
            trade.setValue(CComModel.SETTLEMENT_DATE, LocalDate.now().toString().replace("-", ""));
            // The quantity lies on another panel, so it is found by its field.
            form(CComModel.QUANTITY).setValue(CComModel.QUANTITY, "900000.00");
        });
        press(frame, "Update");
        await(() -> inGrid("900000.00"));
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, row, 0));
        // Modify posts the ticked change and asks about release.
        released("Modify");
        printed();
        press(frame, "Status");
        // Waits for the Status card before querying, or statusQuery could take the modify screen's
        // panel that holds the same field.
        statusCard();
        statusQuery();
        await(() -> inGrid("EB2026103") != null && text(inGrid("EB2026103")).contains("900000.00") ? true : null);
    }

    @Test
    @Timeout(90)
    void emmNewIssueInstructionAddedShowsInTheStatusList() throws Exception {
        open(0, "Electronic Money Market", "New Issue Money Market");
        String today = LocalDate.now().toString().replace("-", ""), later = LocalDate.now().plusDays(180).toString().replace("-", "");
        SwingUtilities.invokeAndWait(() -> {
            ((CCAccountNo) form(CComModel.ACCOUNT_NUMBER).getComponent(CComModel.ACCOUNT_NUMBER)).setText("CC1000131");
            for (String[] f : new String[][] {{CComModel.SENDERS_REFERENCE, "EMI2026777"}, {CComModel.TRANSACTION_TYPE, "New Issue"},
                    {CComModel.QUANTITY, "3000000.00"}, {CComModel.GENERIC_CATEGORY, "Generic Category - 1"}, {CComModel.INSTRUMENT_LONG_NAME, "ACME CP 180 DAYS"},
                    {CComModel.ISSUE_DATE, today}, {CComModel.MATURITY_DATE, later}, {CComModel.INSTRUMENT_TYPE, "CPBX"},
                    {CComModel.MIN_TRADABLE_DENOMINATION, "1000000.00"}})
                form(f[0]).setValue(f[0], f[1]);
        });
        JButton toGrid = await(() -> showing(frame, JButton.class, "Add"));
        SwingUtilities.invokeLater(toGrid::doClick);
        await(() -> inGrid("EMI2026777"));
        released("Ok");
        printed();
        press(frame, "Status");
        JTable grid = emmNewIssueStatus("EMI2026777");
        // In the new issue grid column 3 holds the reference, column 23 the code and column 13 the
        // instrument type.
        int row = row(grid, 3, "EMI2026777");
        assertEquals("AA", grid.getModel().getValueAt(row, 23));
        assertEquals("CPBX", grid.getModel().getValueAt(row, 13));
    }

    @Test
    @Timeout(90)
    void emmNewIssueInstructionModifiedShowsItsChangeInTheStatusList() throws Exception {
        // The maturity is set relative to today, so the instruction is not matured on any run day.
        store.row("ccomemmissue", "SENDREF", "EMI2026102").put("MATDATE", LocalDate.now().plusMonths(3).toString().replace("-", ""));   // still to mature
        open(0, "Electronic Money Market", "New Issue Money Market");
        press(frame, "Modify");
        JTable grid = emmNewIssueStatus("EMI2026102");
        int row = row(grid, 3, "EMI2026102");
        await(() -> showing(frame, JButton.class, "Update"));
        assertEquals("", clickRow(grid, row));
        // The row click must fill the long name from the stored instruction before its fields are
        // changed.
        CCCapturePanel isin = form(CComModel.INSTRUMENT_LONG_NAME, "ACME CP 2027");
        assertEquals("CPBX", ((JComboBox<?>) isin.getComponent(CComModel.INSTRUMENT_TYPE)).getSelectedItem());
        SwingUtilities.invokeAndWait(() -> {
            isin.setValue(CComModel.GENERIC_CATEGORY, "Generic Category - 1"); // the model does not turn the row's code back into the description
            isin.setValue(CComModel.INSTRUMENT_TYPE, "CPBX"); // the category chosen offers its instrument types anew
            isin.setValue(CComModel.ISSUE_DATE, LocalDate.now().toString().replace("-", ""));
            isin.setValue(CComModel.QUANTITY, "2500000.00");
        });
        press(frame, "Update");
        await(() -> inGrid("2500000.00"));
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, row, 0));
        released("Modify");
        printed();
        press(frame, "Status");
        statusCard();
        JTable after = emmNewIssueStatus("EMI2026102");
        await(() -> text(after).contains("2500000.00") ? true : null);
    }

    @Test
    @Timeout(90)
    void emmSettlementInstructionAddedShowsInTheStatusList() throws Exception {
        open(0, "Electronic Money Market", "Settlement & Report Money Market");
        String today = LocalDate.now().toString().replace("-", "");
        SwingUtilities.invokeAndWait(() -> {
            ((CCAccountNo) form(CComModel.ACCOUNT_NUMBER).getComponent(CComModel.ACCOUNT_NUMBER)).setText("CC1000131");
            for (String[] f : new String[][] {{CComModel.SENDERS_REFERENCE, "EMS2026777"}, {CComModel.INSTRUCTION_TYPE, "Settlement Only"},
                    {CComModel.EMM_TRANSACTION_TYPE, "TRAD - Trade Settlement"}, {CComModel.ISIN_NO, "ZAE000199999"}, {CComModel.BUY_OR_SELL, "B Buy"},
                    {CComModel.TRADE_DATE, today}, {CComModel.SETTLEMENT_DATE, today}, {CComModel.PLACE_OF_SETTLEMENT, "STRAZAJJ - STRATE Settlement"},
                    {CComModel.QUANTITY, "750000.00"}, {CComModel.SETTLEMENT_AMOUNT, "741000.00"}})
                form(f[0]).setValue(f[0], f[1]);
            ((CCBicAdr) form(CComModel.COUNTER_PARTY_CUSTODIAN).getComponent(CComModel.COUNTER_PARTY_CUSTODIAN)).setText("SBZAZAJJ", "5678", "SBSA CUSTODY");
        });
        JButton toGrid = await(() -> showing(frame, JButton.class, "Add"));
        SwingUtilities.invokeLater(toGrid::doClick);
        await(() -> inGrid("EMS2026777"));
        released("Ok");
        printed();
        press(frame, "Status");
        statusQuery();
        JTable grid = await(() -> inGrid("EMS2026777"));
        // In the settlement grid column 3 holds the reference, column 30 the code and column 5 the
        // transaction type code.
        int row = row(grid, 3, "EMS2026777");
        assertEquals("AA", grid.getModel().getValueAt(row, 30));
        assertEquals("TRAD", grid.getModel().getValueAt(row, 5));
    }

    @Test
    @Timeout(90)
    void emmSettlementInstructionModifiedShowsItsChangeInTheStatusList() throws Exception {
        // The maturity is moved three months after today before the screen lists the row.
        store.row("ccomemmsettle", "SENDREF", "EMS2026102").put("MATDATE", LocalDate.now().plusMonths(3).toString().replace("-", ""));   // still to mature
        open(0, "Electronic Money Market", "Settlement & Report Money Market");
        press(frame, "Modify");
        statusQuery();
        JTable grid = await(() -> inGrid("EMS2026102"));
        int row = row(grid, 3, "EMS2026102");
        await(() -> showing(frame, JButton.class, "Update"));
        assertEquals("", clickRow(grid, row));
        // The form is recognised by the stored settlement amount the row click filled in.
        CCCapturePanel trade = form(CComModel.SETTLEMENT_AMOUNT, "494000.00");
        assertEquals("STRAZAJJ - STRATE Settlement", ((JComboBox<?>) trade.getComponent(CComModel.PLACE_OF_SETTLEMENT)).getSelectedItem());
        SwingUtilities.invokeAndWait(() -> {
            // the model turns neither the instruction's codes for these back into the descriptions the form offers
            form(CComModel.INSTRUCTION_TYPE).setValue(CComModel.INSTRUCTION_TYPE, "Settlement Only");
            form(CComModel.EMM_TRANSACTION_TYPE).setValue(CComModel.EMM_TRANSACTION_TYPE, "TRAD - Trade Settlement");
            trade.setValue(CComModel.BUY_OR_SELL, "S Sell");
            trade.setValue(CComModel.SETTLEMENT_DATE, LocalDate.now().toString().replace("-", ""));
            trade.setValue(CComModel.SETTLEMENT_AMOUNT, "495500.00");
        });
        press(frame, "Update");
        await(() -> inGrid("495500.00"));
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, row, 0));
        released("Modify");
        printed();
        press(frame, "Status");
        statusCard();
        statusQuery();
        await(() -> inGrid("EMS2026102") != null && text(inGrid("EMS2026102")).contains("495500.00") ? true : null);
    }

    @Test
    @Timeout(90)
    void adrShareInstructionAddedWithItsCurrencyShowsInTheStatusList() throws Exception {
        open(0, "ADR's", "Share/Currency Transactions");
        String today = LocalDate.now().toString().replace("-", "");
        SwingUtilities.invokeAndWait(() -> {
            for (String[] f : new String[][] {{CComModel.TRADE_REFERENCE, "ADR26777"}, {CComModel.TRADE_DATE, today}, {CComModel.SETTLEMENT_DATE, today},
                    {CComModel.TRANSACTION_TYPE, "ADR Buy"}, {CComModel.QUANTITY, "300"}, {CComModel.INSTRUMENT_CODE, "SBK"},
                    {CComModel.CURRENCY_CODE, "USD - United States Dollars"}})
                form(f[0]).setValue(f[0], f[1]);
            // Each row gives the field and then the three parts that CCBicAdr.setText takes.
            for (String[] b : new String[][] {{CComModel.BROKER, "BNYMUS33", "0451", "NY BROKER"}, {CComModel.LOCAL_BANK, "SBZAZAJJ", "5678", "LOCAL BANK"},
                    {CComModel.DEPOSITORY_BANK, "IRVTUS3N", "0452", "DEPOSITORY BANK"}, {CComModel.COUNTER_PARTY, "STRAZAJJ", "1234", "STRATE"}})
                ((CCBicAdr) form(b[0]).getComponent(b[0])).setText(b[1], b[2], b[3]);
        });
        press(frame, "Currency Transactions");
        JDialog currency = (JDialog) dialog("Currency Transactions");
        // The dialog's capture panel is the one that has a local amount field.
        CCCapturePanel capture = await(() -> { for (Component k : all(currency)) if (k instanceof CCCapturePanel && ((CCCapturePanel) k).getComponent(CComModel.LOCAL_AMOUNT) != null) return (CCCapturePanel) k; return null; });
        SwingUtilities.invokeAndWait(() -> {
            for (String[] f : new String[][] {{CComModel.TRADE_DATE, today}, {CComModel.SETTLEMENT_DATE, today}, {CComModel.LOCAL_AMOUNT, "54675.00"},
                    {CComModel.RATE, "18.225000"}, {CComModel.FOREIGN_AMOUNT, "3000.00"}})
                capture.setValue(f[0], f[1]);
            ((CCBicAdr) capture.getComponent(CComModel.CURRENCY_PARTY)).setText("CITIUS33", "0460", "CURRENCY BANK");
        });
        press(currency, "Add");
        // Add puts the currency row into the dialog's grid; Ok then closes the dialog.
        await(() -> text(currency).contains("54675.00") ? true : null);
        press(currency, "Ok");
        // The share is added only after the currency dialog has closed.
        await(() -> currency.isShowing() ? null : true);
        JButton toGrid = await(() -> showing(frame, JButton.class, "Add"));
        SwingUtilities.invokeLater(toGrid::doClick);
        await(() -> inGrid("ADR26777"));
        released("Ok");
        // This screen asks for print columns once for the share itself, before printed handles the
        // audit print.
        Window shareColumns = window("Print Columns");
        press(shareColumns, "Ok");
        await(() -> shareColumns.isShowing() ? null : true);
        printed();
        press(frame, "Status");
        CCCapturePanel status = form(CComModel.DATE_FROM);
        SwingUtilities.invokeAndWait(() -> {
            // Listing from two weeks back includes today's addition; the status filter limits the
            // list to audited additions.
            status.setValue(CComModel.DATE_FROM, listedFrom());
            status.setValue(CComModel.STATUS, "AA Audited Addition");
        });
        press(frame, "Ok");
        // currenciesShown opens the share's currency window and finds the amount added above.
        currenciesShown("ADR26777", "54675.00");
    }

    @Test
    @Timeout(90)
    void adrShareCurrencyWindowClosedKeepsItsCurrencyTransactions() throws Exception {
        open(0, "ADR's", "Share/Currency Transactions");
        String today = LocalDate.now().toString().replace("-", "");
        SwingUtilities.invokeAndWait(() -> form(CComModel.CURRENCY_CODE).setValue(CComModel.CURRENCY_CODE, "USD - United States Dollars"));
        press(frame, "Currency Transactions");
        JDialog currency = (JDialog) dialog("Currency Transactions");
        CCCapturePanel capture = await(() -> { for (Component k : all(currency)) if (k instanceof CCCapturePanel && ((CCCapturePanel) k).getComponent(CComModel.LOCAL_AMOUNT) != null) return (CCCapturePanel) k; return null; });
        SwingUtilities.invokeAndWait(() -> {
            for (String[] f : new String[][] {{CComModel.TRADE_DATE, today}, {CComModel.SETTLEMENT_DATE, today}, {CComModel.LOCAL_AMOUNT, "54675.00"},
                    {CComModel.RATE, "18.225000"}, {CComModel.FOREIGN_AMOUNT, "3000.00"}})
                capture.setValue(f[0], f[1]);
            ((CCBicAdr) capture.getComponent(CComModel.CURRENCY_PARTY)).setText("CITIUS33", "0460", "CURRENCY BANK");
        });
        press(currency, "Add");
        await(() -> text(currency).contains("54675.00") ? true : null);
        press(currency, "Ok");
        await(() -> currency.isShowing() ? null : true);
        press(frame, "Currency Transactions");
        JDialog again = (JDialog) dialog("Currency Transactions");
        await(() -> text(again).contains("54675.00") ? true : null);
        // Closing through the window's own close event, not Ok, must still keep the rows added
        // before.
        SwingUtilities.invokeLater(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
        await(() -> again.isShowing() ? null : true);
        press(frame, "Currency Transactions");
        JDialog third = (JDialog) dialog("Currency Transactions");
        // The third opening must still show the amount after both the Ok close and the window
        // close.
        assertTrue(text(third).contains("54675.00"));
        SwingUtilities.invokeLater(third::dispose);
    }

    @Test
    @Timeout(90)
    void adrShareInstructionModifiedShowsItsChangeInTheStatusList() throws Exception {
        // The stored trade date is moved to today, so the listing from two weeks back finds the
        // row.
        store.row("ccomadrshares", "TRADEREF", "ADR26104").put("TRADEDATE", LocalDate.now().toString().replace("-", ""));   // within the month listed
        open(0, "ADR's", "Share/Currency Transactions");
        press(frame, "Modify");
        CCCapturePanel query = form(CComModel.DATE_FROM);
        SwingUtilities.invokeAndWait(() -> query.setValue(CComModel.DATE_FROM, listedFrom()));
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("ADR26104"));
        int row = row(grid, 6, "ADR26104");
        await(() -> showing(frame, JButton.class, "Update"));
        assertEquals("", clickRow(grid, row));
        CCCapturePanel share = form(CComModel.TRADE_REFERENCE, "ADR26104");
        // The stored transaction type and currency must show as their descriptions.
        assertEquals("ADR Sale", ((JComboBox<?>) share.getComponent(CComModel.TRANSACTION_TYPE)).getSelectedItem());
        assertEquals("USD - United States Dollars", ((JComboBox<?>) share.getComponent(CComModel.CURRENCY_CODE)).getSelectedItem());
        SwingUtilities.invokeAndWait(() -> {
            share.setValue(CComModel.SETTLEMENT_DATE, LocalDate.now().toString().replace("-", ""));
            share.setValue(CComModel.QUANTITY, "175");
        });
        press(frame, "Update");
        await(() -> text(grid).contains("175") ? true : null);
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, row, 0));
        released("Modify");
        Window shareColumns = window("Print Columns");
        press(shareColumns, "Ok");
        await(() -> shareColumns.isShowing() ? null : true);
        printed();
        press(frame, "Status");
        statusCard();
        CCCapturePanel status = form(CComModel.DATE_FROM);
        SwingUtilities.invokeAndWait(() -> status.setValue(CComModel.DATE_FROM, listedFrom()));
        press(frame, "Ok");
        await(() -> {
            JTable after = inGrid("ADR26104");
            // Column 12 is compared through String.valueOf, so a number or a string in the model
            // both match "175".
            for (int r = 0; after != null && r < after.getRowCount(); r++)
                if ("ADR26104".equals(after.getModel().getValueAt(r, 6)) && "175".equals(String.valueOf(after.getModel().getValueAt(r, 12)))) return true;
            return null;
        });
    }

    @Test
    @Timeout(90)
    void adrCurrencyInstructionAddedShowsInTheStatusList() throws Exception {
        open(0, "ADR's", "Currency Transactions");
        String today = LocalDate.now().toString().replace("-", "");
        SwingUtilities.invokeAndWait(() -> {
            for (String[] f : new String[][] {{CComModel.TRADE_REFERENCE, "ADRC2777"}, {CComModel.SETTLEMENT_DATE, today}, {CComModel.TRANSACTION_TYPE, "S Sell"},
                    {CComModel.CURRENCY_CODE, "EUR - EURO"}, {CComModel.LOCAL_AMOUNT, "98000.00"}, {CComModel.TRADE_DATE, today},
                    {CComModel.RATE, "19.600000"}, {CComModel.FOREIGN_AMOUNT, "5000.00"}})
                form(f[0]).setValue(f[0], f[1]);
            ((CCBicAdr) form(CComModel.CURRENCY_PARTY).getComponent(CComModel.CURRENCY_PARTY)).setText("CITIUS33", "0460", "CURRENCY BANK");
            ((CCBicAdr) form(CComModel.BROKER).getComponent(CComModel.BROKER)).setText("BNYMUS33", "0451", "NY BROKER");
        });
        JButton toGrid = await(() -> showing(frame, JButton.class, "Add"));
        SwingUtilities.invokeLater(toGrid::doClick);
        await(() -> inGrid("ADRC2777"));
        released("Ok");
        printed();
        press(frame, "Status");
        JTable grid = orphanStatus("ADRC2777");
        // In the currency grid column 8 holds the reference, column 17 the code and column 7 the
        // currency.
        int row = row(grid, 8, "ADRC2777");
        assertEquals("AA", grid.getModel().getValueAt(row, 17));
        assertEquals("EUR", grid.getModel().getValueAt(row, 7));
    }

    @Test
    @Timeout(90)
    void adrCurrencyInstructionModifiedShowsItsChangeInTheStatusList() throws Exception {
        // The trade date is set to today before listing.
        store.row("ccomadrorphans", "TRADEREF", "ADRC2603").put("TRADEDATE", LocalDate.now().toString().replace("-", ""));   // within the month listed
        open(0, "ADR's", "Currency Transactions");
        press(frame, "Modify");
        JTable grid = orphanStatus("ADRC2603");
        int row = row(grid, 8, "ADRC2603");
        await(() -> showing(frame, JButton.class, "Update"));
        assertEquals("", clickRow(grid, row));
        CCCapturePanel currency = form(CComModel.TRADE_REFERENCE, "ADRC2603");
        assertEquals("GBP - British Pound", ((JComboBox<?>) currency.getComponent(CComModel.CURRENCY_CODE)).getSelectedItem());
        SwingUtilities.invokeAndWait(() -> {
            currency.setValue(CComModel.SETTLEMENT_DATE, LocalDate.now().toString().replace("-", ""));
            currency.setValue(CComModel.FOREIGN_AMOUNT, "12000.00");
        });
        press(frame, "Update");
        await(() -> inGrid("12000.00"));
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, row, 0));
        released("Modify");
        printed();
        press(frame, "Status");
        statusCard();
        JTable after = orphanStatus("ADRC2603");
        await(() -> text(after).contains("12000.00") ? true : null);
    }

    /** Lists the currency transactions from two weeks back on and returns the grid once it shows the reference. */
    JTable orphanStatus(String reference) throws Exception {
        // The currency screens name their From field EB_DATE instead of DATE_FROM.
        CCCapturePanel status = form(CComModel.EB_DATE);
        SwingUtilities.invokeAndWait(() -> status.setValue(CComModel.EB_DATE, listedFrom()));
        press(frame, "Ok");
        return await(() -> inGrid(reference));
    }

    @Test
    @Timeout(90)
    void corporateActionElectionsAddedForAnEventShowInTheStatusList() throws Exception {
        open(0, "Corporate Action Election");
        press(frame, "Add");
        // The event id is entered on the panel found by that field; Ok then lists the eligible
        // accounts.
        CCCapturePanel event = form(CComModel.CA_ID);
        SwingUtilities.invokeAndWait(() -> event.setValue(CComModel.CA_ID, "CA55130"));
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("CC1000123"));
        // Adding for one event lists both accounts under that event's dividend, and no row of
        // another event type.
        assertTrue(text(grid).contains("CC1000131") && text(grid).contains("CASH DIVIDEND") && !text(grid).contains("SCRIP DIVIDEND"), text(grid));
        released("Ok");
        printed();
        press(frame, "Status");
        statusCard();
        CCCapturePanel status = form(CComModel.CA_ID);
        SwingUtilities.invokeAndWait(() -> status.setValue(CComModel.CA_ID, "CA55130"));
        press(frame, "Ok");
        JTable elections = await(() -> inGrid("CA55130"));
        // One election per listed account gives two rows, each with code AA in column 20.
        assertEquals(2, elections.getRowCount());
        assertEquals("AA", elections.getModel().getValueAt(0, 20));
    }

    @Test
    @Timeout(90)
    void adrCurrencyInstructionsImportedFromAFileShowInTheStatusList() throws Exception {
        String today = LocalDate.now().toString().replace("-", "");
        // One currency line, posted with released and printed as in the other imports.
        imported("B,BNYMUS33,0451,NY BROKER,USD,ADRC2888,36450.00,2000.00,18.225000," + today + "," + today
                + ",CITIUS33,0460,CURRENCY BANK\n", "ADRC2888", "ADR's", "Currency Transactions");
        printed();
        press(frame, "Status");
        JTable grid = orphanStatus("ADRC2888");
        int row = row(grid, 8, "ADRC2888");
        assertEquals("AA", grid.getModel().getValueAt(row, 17));
    }

    @Test
    @Timeout(90)
    void equityInstructionsImportedFromAFileShowInTheStatusList() throws Exception {
        String today = LocalDate.now().toString().replace("-", "");
        imported("CC0000100147,B,EB2026888,STRAZAJJ,Equity - On Market," + today + "," + today + ",182.25,SBK,ZAE000109815,TRAD,N,"
                + "1000.00,182250.00,0.00,500.00,STRAZAJJ,1234,STRATE,,,,,SBZAZAJJ,5678,LOCAL BANK,0087654321,CUM,0.000000,0.00,0.00,0.00,0.00,0.00,0.00\n",
                "EB2026888", "Equity/Bonds");
        printed();
        press(frame, "Status");
        statusQuery("CC0000100147");
        JTable grid = await(() -> inGrid("EB2026888"));
        int row = row(grid, 6, "EB2026888");
        assertEquals("AA", grid.getModel().getValueAt(row, 39));
    }

    @Test
    @Timeout(90)
    void emmNewIssuesImportedFromAFileShowInTheStatusList() throws Exception {
        String today = LocalDate.now().toString().replace("-", ""), later = LocalDate.now().plusMonths(3).toString().replace("-", "");
        imported("EMI2026888,ISSU,CC0000100147,,ACME IMPORTED CP," + today + "," + later + ",2000000.00,1,CPBX,,,,,,500000.00,,,SBZAZAJJ\n",
                "EMI2026888", "Electronic Money Market", "New Issue Money Market");
        printed();
        press(frame, "Status");
        JTable grid = emmNewIssueStatus("CC0000100147", "EMI2026888");
        int row = row(grid, 3, "EMI2026888");
        assertEquals("AA", grid.getModel().getValueAt(row, 23));
    }

    @Test
    @Timeout(90)
    void emmTopUpWithoutAnIssueDateIsTakenInOnImport() throws Exception {
        String later = LocalDate.now().plusMonths(3).toString().replace("-", "");
        // Stops at the grid: the test only checks that a line without an issue date is taken in.
        importedToGrid("EMT2026889,TOPU,CC0000100147,ZAE000199999,,," + later + ",500000.00,,,,,,,,,,,SBZAZAJJ\n",
                "EMT2026889", "Electronic Money Market", "New Issue Money Market");
    }

    @Test
    @Timeout(90)
    void emmSettlementsImportedFromAFileShowInTheStatusList() throws Exception {
        String today = LocalDate.now().toString().replace("-", "");
        imported("EMS2026888,S,TRAD,ZAE000199999,IMPORTED SETTLEMENT,CC0000100147,B," + today + ",,," + today + ",,750000.00,741000.00,,,,,,,,,SBZAZAJJ,STRAZAJJ\n",
                "EMS2026888", "Electronic Money Market", "Settlement & Report Money Market");
        printed();
        press(frame, "Status");
        statusQuery("CC0000100147");
        JTable grid = await(() -> inGrid("EMS2026888"));
        int row = row(grid, 3, "EMS2026888");
        assertEquals("AA", grid.getModel().getValueAt(row, 30));
    }

    @Test
    @Timeout(90)
    void adrSharesImportedFromAFileWithTheirCurrenciesShowInTheStatusList() throws Exception {
        String today = LocalDate.now().toString().replace("-", "");
        // A share line and its currency line; their first fields are 1 and 2.
        imported("1,ADR Buy," + today + "," + today + ",ADR26888,BNYMUS33,0451,NY BROKER,SBK,,300,IRVTUS3N,0452,DEPOSITORY BANK,SBZAZAJJ,5678,LOCAL BANK,"
                + "STRAZAJJ,1234,STRATE,,USD\n2,USD,54675.00,3000.00,18.225000," + today + "," + today + ",CITIUS33,0460,CURRENCY BANK\n",
                "ADR26888", "ADR's", "Share/Currency Transactions");
        Window shareColumns = window("Print Columns");
        press(shareColumns, "Ok");
        await(() -> shareColumns.isShowing() ? null : true);
        printed();
        press(frame, "Status");
        CCCapturePanel status = form(CComModel.DATE_FROM);
        SwingUtilities.invokeAndWait(() -> {
            status.setValue(CComModel.DATE_FROM, listedFrom());
            status.setValue(CComModel.STATUS, "AA Audited Addition");
        });
        press(frame, "Ok");
        currenciesShown("ADR26888", "54675.00");
    }

    @Test
    @Timeout(90)
    void corporateActionElectionsImportedFromAFileShowInTheStatusList() throws Exception {
        // The election is identified by the second field, which the status query uses as its event
        // id.
        imported("CC1000131,ST2026130,ELECT,SBK,ZAE000109815,2400.00,2300.00,1,CASH,DEFAULT\n", "ST2026130", "Corporate Action Election");
        printed();
        press(frame, "Status");
        statusCard();
        CCCapturePanel status = form(CComModel.STRATE_CA_ID);
        SwingUtilities.invokeAndWait(() -> status.setValue(CComModel.STRATE_CA_ID, "ST2026130"));
        press(frame, "Ok");
        JTable elections = await(() -> inGrid("ST2026130"));
        assertEquals(1, elections.getRowCount());
        // The option imported must show in column 16, and the code AA in column 20.
        assertEquals("CASH", elections.getModel().getValueAt(0, 16));
        assertEquals("AA", elections.getModel().getValueAt(0, 20));
    }

    /** Imports the file's lines from the instruction screen as a user does (Ascii Import, the file chosen, Ok, released). */
    void imported(String lines, String reference, String... screen) throws Exception {
        // Posting follows the grid wait, so released runs only once the rows are in place.
        importedToGrid(lines, reference, screen);
        released("Ok");
    }

    /** Ascii Import of the file's lines on the instruction screen, up to the reference showing in its grid. */
    void importedToGrid(String lines, String reference, String... screen) throws Exception {
        // A fresh temp file per call, so imports in one run do not share a file.
        File file = File.createTempFile("ccimport", ".csv");
        Files.writeString(file.toPath(), lines);
        open(0, screen);
        press(frame, "Ascii Import");
        JFileChooser chooser = await(() -> showing(null, JFileChooser.class, null));
        SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
        // The import is complete once the reference shows in a grid.
        await(() -> inGrid(reference));
    }

    /** Lists the account's new issues from two weeks back on and returns the grid once it shows the reference. */
    JTable emmNewIssueStatus(String reference) throws Exception {
        // The default account is the one the tests sign on with and add to.
        return emmNewIssueStatus("CC1000131", reference);
    }

    /**
     * Sets the account, the From date and the transaction type together; without the type this
     * status query raises a message.
     */
    JTable emmNewIssueStatus(String account, String reference) throws Exception {
        CCCapturePanel status = form(CComModel.DATE_FROM);
        SwingUtilities.invokeAndWait(() -> {
            ((CCAccountNo) status.getComponent(CComModel.ACCOUNT_NUMBER)).setText(account);
            status.setValue(CComModel.DATE_FROM, listedFrom());
            status.setValue(CComModel.TRANSACTION_TYPE, "New Issue");
        });
        press(frame, "Ok");
        return await(() -> inGrid(reference));
    }

    /** Clicks the grid's row as a user does; returns the message the click left up, or "" (the form filled without one). */
    String clickRow(JTable grid, int row) {
        // done is set by a task queued after the click, so when it has run the click's own
        // handling is over.
        boolean[] done = new boolean[1];
        SwingUtilities.invokeLater(() -> {
            grid.setRowSelectionInterval(row, row);
            grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
        });
        SwingUtilities.invokeLater(() -> done[0] = true);
        return await(() -> {
            // Any showing dialog gives its text plus the text of any AWT Label inside it.
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing())
                    return text(w) + all(w).stream().filter(k -> k instanceof Label).map(k -> ((Label) k).getText()).collect(Collectors.joining());
            // Empty string only once the queued task has run with no dialog up; null keeps
            // waiting.
            return done[0] ? "" : null;
        });
    }

    /** The showing capture panel that holds the field. */
    CCCapturePanel form(String field) {
        // Returns the first showing capture panel that holds the field, and waits until one
        // appears.
        return await(() -> {
            for (Component k : all(frame))
                if (k instanceof CCCapturePanel && k.isShowing() && ((CCCapturePanel) k).getComponent(field) != null) return (CCCapturePanel) k;
            return null;
        });
    }

    /** The showing capture panel whose field shows the text (a row clicked has filled it). */
    CCCapturePanel form(String field, String shown) {
        // The panel is found again on each poll and compared after trimming the field's text.
        return await(() -> shown.equals(((JTextField) form(field).getComponent(field)).getText().trim()) ? form(field) : null);
    }

    /** The row of the grid whose column holds the value. */
    int row(JTable grid, int column, String value) {
        // Compares with equals against the model's value, so only a cell holding an equal String
        // matches; it waits until such a row appears.
        return await(() -> { for (int r = 0; r < grid.getRowCount(); r++) if (value.equals(grid.getModel().getValueAt(r, column))) return r; return null; });
    }

    /** Presses the button that posts the instructions; the post asks whether to release them. */
    void released(String button) throws Exception {
        // The message captured during the press must ask whether to release.
        assertTrue(ScreenAid.messageDuring(() -> press(frame, button)).contains("Do you want to release this transaction?"));
    }

    /** Waits for the Status card the Status button shows. */
    void statusCard() {
        // The Status button switches cards, and queries must wait for the switch.
        await(() -> "Status".equals(showing(frame, ClientInstructionsCapturePanel.class, null).getSelectedCard()) ? true : null);
    }

    CCCapturePanel statusQuery() throws Exception {
        return statusQuery("CC1000131");
    }

    /** The From date the status lists are asked from: two weeks back, so the month listed from it holds today (from a month back it ends before today on the 29th-31st after a shorter month). */
    static String listedFrom() {
        // Fourteen days back followed by a month's span always reaches past today, whichever month
        // it is.
        return LocalDate.now().minusWeeks(2).toString().replace("-", "");
    }

    @Test
    @Timeout(90)
    void moneyMarketInstructionModifiedShowsItsChangeInTheStatusList() throws Exception {
        store.row("ccommm", "REF", "MM2026001").put("MATDATE", LocalDate.now().plusMonths(3).toString().replace("-", ""));   // still to mature
        open(0, "Physical Money Market");
        press(frame, "Modify");
        statusQuery();
        JTable grid = await(() -> inGrid("MM2026001"));
        int row = row(grid, 15, "MM2026001");
        await(() -> showing(frame, JButton.class, "Update"));
        // The click runs with invokeAndWait here, because this row click shows no message.
        SwingUtilities.invokeAndWait(() -> {
            grid.setRowSelectionInterval(row, row);
            grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
        });
        // The form must be filled with the stored additional information before it is edited.
        CCCapturePanel form = form(CComModel.ADDITIONAL_INFORMATION, "FIRSTNCD");
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.ADDITIONAL_INFORMATION, "AMENDEDNCD"));
        String shown = ScreenAid.messageDuring(() -> press(frame, "Update"));
        // The stored settlement date is not accepted, so Update is refused until the date is set
        // to today.
        assertTrue(shown != null && shown.contains("Settlement Date must be equal to current date or future dated"), shown);
        SwingUtilities.invokeAndWait(() -> form.setValue(CComModel.SETTLEMENT_DATE, LocalDate.now().toString().replace("-", "")));
        press(frame, "Update");
        await(() -> inGrid("AMENDEDNCD"));
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, row, 0));
        released("Modify");
        printed();
        press(frame, "Status");
        statusCard();
        statusQuery();
        await(() -> inGrid("AMENDEDNCD") != null && text(inGrid("AMENDEDNCD")).contains("MM2026001") ? true : null);
    }

    @Test
    @Timeout(90)
    void corporateActionElectionAuditedIsVerified() throws Exception {
        open(0, "Corporate Action Election");
        press(frame, "Status");
        statusCard();
        // The Status card's default criteria list the audited election without any change.
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("EL2026101"));
        assertEquals("AA", grid.getModel().getValueAt(0, 20));
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, 0, 0));
        press(frame, "Verify");
        printed();
        press(frame, "Ok");
        await(() -> inGrid("EL2026101") != null && "LO".equals(inGrid("EL2026101").getModel().getValueAt(0, 20)) ? true : null);
    }

    @Test
    @Timeout(90)
    void adrShareInstructionAuditedIsVerified() throws Exception {
        open(0, "ADR's", "Share/Currency Transactions");
        press(frame, "Status");
        CCCapturePanel status = form(CComModel.DATE_FROM);
        SwingUtilities.invokeAndWait(() -> {
            status.setValue(CComModel.DATE_FROM, "20261201");
            status.setValue(CComModel.STATUS, "AA Audited Addition");
        });
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("ADR26103"));
        assertFalse(text(grid).contains("ADR26101"));
        // Verify with no row ticked must be refused.
        String shown = ScreenAid.messageDuring(() -> press(frame, "Verify"));
        assertTrue(shown != null && shown.contains("Status update not allowed for selected data"), shown);
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, 0, 0));
        press(frame, "Verify");
        Window shareColumns = window("Print Columns");
        press(shareColumns, "Ok");
        await(() -> shareColumns.isShowing() ? null : true);
        printed();
        SwingUtilities.invokeAndWait(() -> status.setValue(CComModel.STATUS, "LO Verified"));
        press(frame, "Ok");
        // Listed again under the verified status, column 24 must hold LO.
        await(() -> inGrid("ADR26103") != null && "LO".equals(inGrid("ADR26103").getModel().getValueAt(0, 24)) ? true : null);
    }

    @Test
    @Timeout(90)
    void adrCurrencyInstructionAuditedIsVerified() throws Exception {
        open(0, "ADR's", "Currency Transactions");
        press(frame, "Status");
        CCCapturePanel status = form(CComModel.EB_DATE);
        SwingUtilities.invokeAndWait(() -> {
            status.setValue(CComModel.EB_DATE, "20261201");
            status.setValue(CComModel.STATUS, "AA Audited Addition");
        });
        press(frame, "Ok");
        JTable grid = await(() -> inGrid("ADRC2602"));
        assertFalse(text(grid).contains("ADRC2601"));
        SwingUtilities.invokeAndWait(() -> grid.getModel().setValueAt(Boolean.TRUE, 0, 0));
        press(frame, "Verify");
        printed();
        SwingUtilities.invokeAndWait(() -> status.setValue(CComModel.STATUS, "LO Verified"));
        press(frame, "Ok");
        // Column 17 must move to LO once the list is shown under the verified status.
        await(() -> inGrid("ADRC2602") != null && "LO".equals(inGrid("ADRC2602").getModel().getValueAt(0, 17)) ? true : null);
    }

    /** Lists the instructions of the account from two weeks back on (Equity/Bonds name their date field apart). */
    CCCapturePanel statusQuery(String account) throws Exception {
        // Remembers which of the two From fields the panel found holds, since Equity/Bonds uses
        // EB_DATE.
        String[] from = new String[1];
        CCCapturePanel status = await(() -> {
            for (Component k : all(frame))
                for (String f : new String[] {CComModel.DATE_FROM, CComModel.EB_DATE})
                    if (k instanceof CCCapturePanel && k.isShowing() && ((CCCapturePanel) k).getComponent(f) != null) {
                        from[0] = f;
                        return (CCCapturePanel) k;
                    }
            return null;
        });
        SwingUtilities.invokeAndWait(() -> {
            ((CCAccountNo) status.getComponent(CComModel.ACCOUNT_NUMBER)).setText(account);
            status.setValue(from[0], listedFrom());
        });
        press(frame, "Ok");
        // The panel is returned so that a caller can change its criteria and press Ok again.
        return status;
    }

    /** A print (an enquiry's, or the audit report of a post): all columns chosen, the preview closed. */
    void printed() throws Exception {
        // Both kinds of print ask for columns first; the preview is a PrintFrame and is disposed
        // without printing.
        Window columns = window("Print Columns");
        press(columns, "Ok");
        Window preview = await(() -> { for (Window w : Window.getWindows()) if (w instanceof PrintFrame && w.isShowing()) return w; return null; });
        SwingUtilities.invokeAndWait(preview::dispose);
    }

    /** Picks the user's first trust fund (ACME PENSION FUND) in the fund list of the form. */
    void pickFirstFund(CCCapturePanel form) throws Exception {
        SwingUtilities.invokeLater(ScreenAid.find(form, BasicArrowButton.class, null)::doClick);
        Window funds = window("ACME PROVIDENT FUND");
        // The fund window is found by a name it shows, and row 0 is the first fund.
        pick(funds, 0);
        press(funds, "Ok");
        await(() -> text(form).contains("ACME PENSION FUND") ? true : null);
    }

    /** Shows the card of an enquiry's choices (its choice button's first line given apart), sets its date from and queries account CC1000131. */
    void settlementCard(String button, String card, String from) throws Exception {
        press(frame, button);
        CapturePanel cards = await(() -> showing(frame, CapturePanel.class, null));
        await(() -> card.equals(cards.getSelectedCard()) ? true : null);
        // The date goes to the card currently showing before the account query.
        SwingUtilities.invokeAndWait(() -> cards.getCapturePanel()[cards.getCurrentCardShowing()].setValue(CComModel.DATE_FROM, from));
        query("CC1000131");
    }

    /** Double-clicks the share's row of the status list once the screen holds its currencies (it lists the shares first, then their currencies,
     *  then enables its controls), and sees the amount in the window of them; the row is picked in the click's turn (the grid's refresh drops a pick). */
    void currenciesShown(String share, String amount) throws Exception {
        JTable grid = await(() -> inGrid(share));
        int row = row(grid, 6, share);
        // An enabled Status button marks the end of the load described above.
        enabledButton(frame, "Status");
        SwingUtilities.invokeLater(() -> {
            grid.setRowSelectionInterval(row, row);
            grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
        });
        Window currencies = window(amount);
        SwingUtilities.invokeAndWait(currencies::dispose);
    }

    /** The button once it is enabled: the screens disable their buttons and choices while a request runs, and enable them again once update has seen the last account. */
    static AbstractButton enabledButton(Container c, String label) {
        // Waits until the labelled button is both showing and enabled.
        return await(() -> enabled(showing(c, AbstractButton.class, label)));
    }

    /** Presses the button once it is enabled (pressed while disabled, it does nothing). */
    static void press(Container c, String label) {
        SelfAdminJobsTest.pressEnabled(c, label);
    }

    /** The grid showing the value, or null. */
    JTable inGrid(String value) {
        // The first showing grid whose text contains value is returned, as a substring match.
        for (Component k : all(frame))
            if (k instanceof JTable && k.isShowing() && text(k).contains(value)) return (JTable) k;
        return null;
    }

    /** Opens the item of the CCOM entry point (0 instructions, 1 information, 2 maintenance). */
    void open(int entry, String... path) throws Exception {
        Object cc = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof CCMain).findFirst().get();
        // The index selects the entry point's name: 0, 1 or 2.
        String name = new String[] {"Client Instructions", "Client Information", "Maintenance"}[entry];
        EntryPoint point = Arrays.stream(((CCMain) cc).getEntryPoints()).filter(e -> e.getName().equals(name)).findFirst().get();
        JMenuItem item = await(() -> item(point.getPopupMenu(), path));
        // Waits for the click to run, so the screen has begun opening before the caller searches
        // for it.
        SwingUtilities.invokeAndWait(item::doClick);
    }

    /** Queries the account on the screen opened. */
    void query(String account) throws Exception {
        // Waits for the account field to show, then sets it on the event thread before Ok.
        CCAccountNo no = await(() -> showing(frame, CCAccountNo.class, null));
        SwingUtilities.invokeAndWait(() -> no.setText(account));
        press(frame, "Ok");
    }
}
