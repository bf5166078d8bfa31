package za.co.quabero.fnds_trnsfr;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;
import static za.co.quabero.fnds_trnsfr.FTOwnDebtorJobsTest.*;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.util.ScreenAid;

/** Creditor details, CDI details and the CDI transaction report, opened from the Funds Transfer menu, on the stand-in's rows. */
class FTCreditorCdiJobsTest {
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
    void creditorIsCreatedAndListed() throws Exception {
        open("Creditor/Debtor Details", "Creditor Details");
        press(frame, "Create Creditors");
        ScreenAid.messageDuring(() -> press(frame, "OK")); // the stand-in DataSet's addRow runs the limit's validator on the empty row
        fill("Creditor Code", "CRED77", "Bank Account No", "4107770001", "Branch No", "51001", "Creditor Description", "NEW SUPPLIER",
                "Statement Reference", "INV", "Item Limit", "99.90");
        assertEquals("Creditor details created successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        creditors();
        await(() -> text(grid("Bank Account Name")).contains("NEW SUPPLIER") ? true : null);
    }

    @Test
    @Timeout(90)
    void creditorIsModified() throws Exception {
        creditors();
        select(1);
        press(frame, "Modify");
        fill("Creditor Description", "CLEANING EXPERTS");
        assertEquals("Creditor details modified successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        await(() -> text(grid("Bank Account Name")).contains("CLEANING EXPERTS\n051001") ? true : null);
    }

    @Test
    @Timeout(90)
    void creditorIsDeleted() throws Exception {
        creditors();
        select(3);
        press(frame, "Delete");
        select(grid("Creditor Description"), 0);
        press(frame, "OK");
        answer("Yes");
        assertEquals("Creditor details deleted successfully", answer("OK"));
        await(() -> !text(grid("Bank Account Name")).contains("CATERING CO") ? true : null);
    }

    @Test
    @Timeout(90)
    void creditorIsVerifiedThenReleased() throws Exception {
        creditors();
        select(0);
        press(frame, "Verify");
        press(null, "OK");
        assertEquals("1 creditor(s) processed", answer("OK"));
        await(() -> text(grid("Bank Account Name")).contains("LOCKED\nLO") ? true : null);
        select(0);
        press(frame, "Release");
        press(null, "OK");
        assertEquals("RELEASED", answer("OK"));
        await(() -> text(grid("Bank Account Name")).contains("RELEASED\nRL") ? true : null);
    }

    @Test
    @Timeout(90)
    void creditorHistoryShowsTheLastPayments() throws Exception {
        creditors();
        select(0);
        press(frame, "History");
        await(() -> text(grid("Date 1")).contains("OFFICE SUPPLIES CC\n20261002\n1200") && text(grid("Date 1")).contains("1430") ? true : null);
    }

    @Test
    @Timeout(90)
    void cdiDetailsAreListedAndTheirChangeAuthorised() throws Exception {
        open("Creditor/Debtor Details", "CDI Details");
        press(frame, "All CDI Creditors");
        press(frame, "OK");
        await(() -> text(grid("CDI No")).contains("CITY OF JOHANNESBURG") && text(grid("CDI No")).contains("TELKOM SA") ? true : null);
        press(frame, "Auth Change");
        press(null, "OK");
        await(() -> text(grid("CDI No")).matches("(?s).*JOHANNESBURG\n[^\n]*\nUNLOCKED.*") ? true : null);
    }

    @Test
    @Timeout(90)
    void cdiCreditorIsCreatedAndListed() throws Exception {
        open("Creditor/Debtor Details", "CDI Details");
        press(frame, "Create CDI Creditors");
        ScreenAid.messageDuring(() -> press(frame, "OK")); // the stand-in DataSet's addRow runs the limit's validator on the empty row
        fill("Creditor Code", "WATER01", "Beneficiary Reference", "ACC 5512", "CDI No", "12345", "Item Limit", "450.00");
        assertEquals("CDI details created successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        open("Creditor/Debtor Details", "CDI Details");
        press(frame, "All CDI Creditors");
        press(frame, "OK");
        await(() -> text(grid("CDI No")).contains("WATER01\nACC 5512") ? true : null);
    }

    @Test
    @Timeout(90)
    void cdiCreditorIsModified() throws Exception {
        cdis();
        select(1);
        press(frame, "Modify");
        fill("Beneficiary Reference", "TEL 0119990000");
        assertEquals("CDI details modified successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        await(() -> text(grid("CDI No")).contains("TEL 0119990000") ? true : null);
    }

    @Test
    @Timeout(90)
    void cdiCreditorIsDeleted() throws Exception {
        cdis();
        select(2);
        press(frame, "Delete");
        select(grid("Beneficiary Reference"), 0);
        press(frame, "OK");
        answer("Yes");
        assertEquals("CDI details deleted successfully", answer("OK"));
        await(() -> !text(grid("CDI No")).contains("EGOLI GAS") ? true : null);
    }

    void cdis() throws Exception {
        open("Creditor/Debtor Details", "CDI Details");
        press(frame, "All CDI Creditors");
        press(frame, "OK");
        await(() -> text(grid("CDI No")).contains("TELKOM") ? true : null);
    }

    @Test
    @Timeout(90)
    void cdiReportShowsTheChosenCdisPayments() throws Exception {
        open("CDI Transaction Report");
        select(grid("CDI Number"), 0);
        dates("20261201", "20261210");
        press(frame, "OK");
        String t = await(() -> text(grid("Payment Date")).contains("WATER DEC") ? text(grid("Payment Date")) : null);
        assertTrue(t.contains("RATES DEC") && !t.contains("PHONE DEC"), t);
    }

    @Test
    @Timeout(90)
    void cdiReportWithoutDatesShowsTheMessage() throws Exception {
        open("CDI Transaction Report");
        select(grid("CDI Number"), 0);
        dates("", "");
        assertTrue(ScreenAid.messageDuring(() -> press(frame, "OK")).contains("from Date is required"));
    }

    void creditors() throws Exception {
        open("Creditor/Debtor Details", "Creditor Details");
        press(frame, "All Creditors");
        press(frame, "OK");
        grid("Bank Account Name");
    }

    void dates(String from, String to) throws Exception {
        SBEasyDatePicker[] d = all(frame).stream().filter(k -> k instanceof SBEasyDatePicker && k.isShowing()).toArray(SBEasyDatePicker[]::new);
        SwingUtilities.invokeAndWait(() -> {
            d[0].setText(from);
            d[1].setText(to);
        });
    }
}
