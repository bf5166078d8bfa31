package za.co.quabero.applications;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;
import static za.co.quabero.oper_maintenance.OpMJobsTest.*;

import java.awt.Container;
import java.util.List;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SARSPayments.FTSARSPayments;
import za.co.quabero.beb.BebAccountMgmt;
import za.co.quabero.beb.BebAdmin;
import za.co.quabero.beb.BebCashMan;
import za.co.quabero.beb.BebFundsTransfer;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.cll_dpst.BICallDepBal;
import za.co.quabero.cll_dpst.BICallDepStmt;
import za.co.quabero.cman.CM2900;
import za.co.quabero.homeloans.HLMain;
import za.co.quabero.util.ScreenAid;

/** Part 015's Domestic jobs, opened from the running client's Domestic menus, on the stand-in's rows. */
class DomesticMiscJobsTest {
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
    void sarsPaymentDeletedIsGoneFromTheNextListOnceConfirmed() throws Exception {
        Container screen = open(frame, BebFundsTransfer.class, FTSARSPayments.class, "Payments", "SARS Payments");
        await(() -> text(screen).contains("EMP201 NOV 2026") ? true : null);
        choose(screen, 1);
        assertTrue(ScreenAid.messageDuring(() -> press(screen, "Delete")).contains("Are you sure you want to delete"));
        assertTrue(text(screen).contains("EMP201 NOV 2026"));
        press(screen, "Delete");
        press(await(() -> showing(null, JDialog.class, null)), "OK");
        await(() -> !text(screen).contains("EMP201 NOV 2026") && text(screen).contains("VAT201 NOV 2026") ? true : null);
    }

    @Test
    @Timeout(90)
    void homeLoanBalanceAndStatementAreShownAndPrinted() throws Exception {
        Container screen = open(frame, BebAccountMgmt.class, HLMain.class, "Home Loans");
        await(() -> text(screen).contains("ACME TRADING HOME LOAN") ? true : null);
        click(screen, 0);
        press(screen, "Statement");
        await(() -> text(screen).contains("INSTALMENT RECEIVED") ? true : null);
        press(screen, "Print ");
        closePrint();
    }

    @Test
    @Timeout(90)
    void limitHierarchyShowsTheLimitsOfUserAndOperatorsAndPrints() throws Exception {
        Container screen = open(frame, BebAdmin.class, LimitHierarchy.class, "Limit Hierarchy");
        await(() -> text(screen).contains("5,000,000.00") && text(screen).contains("Al Brown") ? true : null);
        press(screen, "Print");
        closePrint();
    }

    @Test
    @Timeout(90)
    void callDepositBalancesAreShown() throws Exception {
        Container screen = open(frame, BebAccountMgmt.class, BICallDepBal.class, "Call Deposits", "Balances");
        await(() -> text(screen).contains("ACME TRADING CALL ACCOUNT") && text(screen).contains("250,000.00") ? true : null);
    }

    @Test
    @Timeout(90)
    void callDepositStatementOfADateRangeIsShownAndAToDateBeforeTheFromDateIsRefused() throws Exception {
        Container screen = open(frame, BebAccountMgmt.class, BICallDepStmt.class, "Call Deposits", "Statements");
        click(screen, 0);
        press(screen, "Specific statement date");
        List<SBEasyDatePicker> dates = await(() -> { // statement date, from, to
            List<SBEasyDatePicker> l = all(screen).stream().filter(c -> c instanceof SBEasyDatePicker && c.isEnabled()).map(c -> (SBEasyDatePicker) c).toList();
            return l.size() == 3 ? l : null;
        });
        SwingUtilities.invokeAndWait(() -> dates.get(1).setText("20261130"));
        SwingUtilities.invokeAndWait(() -> dates.get(2).setText("20261101"));
        assertTrue(ScreenAid.messageDuring(() -> press(screen, "Display")).contains("To date smaller than From date"));
        SwingUtilities.invokeAndWait(() -> dates.get(1).setText("20261101"));
        SwingUtilities.invokeAndWait(() -> dates.get(2).setText("20261130"));
        press(screen, "Display");
        await(() -> text(screen).contains("INTEREST CAPITALISED") && text(screen).contains("ROSEBANK") ? true : null);
    }

    @Test
    @Timeout(90)
    void logUsageShowsTheOperatorLogAndRefusesAToDateBeforeTheFromDate() throws Exception {
        LogUsage screen = open(frame, BebAdmin.class, LogUsage.class, "Log Usage");
        press(screen, "Operator Log Details");
        LUSelect select = screen.bvpSelect;
        String from = select.txfEFromDate.getText();
        SwingUtilities.invokeAndWait(() -> select.txfEFromDate.setText(select.txfEToDate.getText()));
        SwingUtilities.invokeAndWait(() -> select.txfEToDate.setText(from));
        assertTrue(ScreenAid.messageDuring(() -> press(screen, "Display")).contains("From Date cannot be greater than To date"));
        SwingUtilities.invokeAndWait(() -> select.txfEToDate.setText(select.txfEFromDate.getText()));
        SwingUtilities.invokeAndWait(() -> select.txfEFromDate.setText(from));
        press(screen, "Display");
        await(() -> text(screen).contains("RELEASED PAYMENT BATCH 0000000043") && text(screen).contains("Al Brown") ? true : null);
    }

    @Test
    @Timeout(90)
    void cashManagementReportOfTheGroupIsShownAndPrinted() throws Exception {
        Container screen = open(frame, BebCashMan.class, CM2900.class, "Reports");
        click(screen, 1);
        press(screen, "Display");
        await(() -> text(screen).contains("ACME TRADING PAYROLL      CLOSING BALANCE") ? true : null);
        press(screen, "Print");
        closePrint();
    }
}
