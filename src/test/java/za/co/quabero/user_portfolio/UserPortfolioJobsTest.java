/*
 * Drives the running client end to end. A server is started once for the class, and before each
 * test a client is started and signed on as DEMO1. Each test opens a report screen from the
 * administration module, selects reports and presses Print. The previews helper then waits for
 * each print preview dialog in turn, collects its label text and the strings drawn on its pages,
 * and disposes it so the next report can show. The tests match those texts against expected
 * values.
 */
package za.co.quabero.user_portfolio;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Dialog;
import java.awt.Label;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.util.Previews;
import za.co.quabero.beb.BebAdmin;
import za.co.quabero.oper_maintenance.OpMJobsTest;

/** The user portfolio and the self service central audit, printed from the running client's Domestic Administration menu. */
class UserPortfolioJobsTest {
    /**
     * The signed-on main frame, replaced before each test.
     */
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
        // A new client per test, so each test starts from its own sign-on.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(180)
    void everyPortfolioReportIsPrintedWithTheUsersData() throws Exception {
        UserPortfolio screen = OpMJobsTest.open(frame, BebAdmin.class, UserPortfolio.class, "User Portfolio");
        AbstractButton all = await(() -> showing(screen, AbstractButton.class, "Select All"));
        // Clicked through invokeAndWait so every report is selected before Print is pressed.
        SwingUtilities.invokeAndWait(all::doClick);
        press(screen, "Print");
        // Sixteen previews are expected from the full selection. Their texts are joined so each
        // value is looked for anywhere in the output, not in one given report.
        String shown = String.join("\n", previews(16));
        for (String seen : new String[] {"ACME TRADING (PTY) LTD", "PO BOX 1234", "USER ACCESS REPORT", "OPERATOR ACCESS REPORT", "TPFN",
                "SAME DAY VALUE PAYMENTS", "250,000.00", "SAME DAY PAYMENTS", "40,000.00", "750,000.00", "SUSPENDED",
                "PROCESSING OPTIONS DETAIL REPORT", "ACME TRADING PLUSPLAN", "ACME TRADING CALL DEPOSIT", "ACME PAY",
                "4901234500001234", "OFFICE SUPPLIES CC", "CITY OF JOHANNESBURG", "J SMITH GYM", "0000070654321", "ACC MAN OWN"})
            assertTrue(shown.contains(seen), seen);
    }

    @Test
    @Timeout(90)
    void operatorGivenAccessToAnAccountIsListedUnderItInTheAccessReportPerAccount() throws Exception {
        // Copies the first existing row so the new row has every column the table holds, then
        // overrides the fields this test needs. The table must already have a row, or get(0)
        // throws.
        Map<String, String> access = new LinkedHashMap<>(store.table("opmacnts").get(0));
        access.putAll(Map.of("OPER", "OPR24", "NAME", "Lu Dube", "ACCOUNT", "070999888", "AN", "ACME TRADING SAVINGS",
                "ACCMAN", "No", "OWN", "Yes", "PAYCOLL", "Yes"));
        // Added before the screen is opened, so the report it prints can include the row.
        store.table("opmacnts").add(access);   // a row added to the operators' account access
        UserPortfolio screen = OpMJobsTest.open(frame, BebAdmin.class, UserPortfolio.class, "User Portfolio");
        AbstractButton report = await(() -> showing(screen, AbstractButton.class, "Operator Access Report Per Account"));
        SwingUtilities.invokeAndWait(report::doClick);
        press(screen, "Print");
        // Non-breaking space entities become spaces and whitespace runs collapse to one, so the
        // pattern can match across line breaks. For example, "ACCOUNT\n070999888" becomes "ACCOUNT
        // 070999888".
        String shown = previews(1).get(0).replace("&#160;", " ").replaceAll("\\s+", " ");
        // The -+ accepts a run of dashes of any length between the account name and the operator
        // entry.
        assertTrue(shown.matches(".*ACCOUNT 070999888 ACME TRADING SAVINGS -+ OPR24 Lu Dube OWN PAYMENTS/COLLECTIONS.*"), shown);
    }

    @Test
    @Timeout(180)
    void everyCentralAuditReportIsPrintedWithTheAdministratorsChanges() throws Exception {
        SelfServCentralReport screen = OpMJobsTest.open(frame, BebAdmin.class, SelfServCentralReport.class, "Self Service Central Audit");
        AbstractButton all = await(() -> showing(screen, AbstractButton.class, "Select All"));
        SwingUtilities.invokeAndWait(all::doClick);
        press(screen, "Print");
        // Each preview is disposed before the next is awaited, so index i holds the i-th report
        // shown.
        List<String> shown = previews(10);   // the reports in the screen's order, each shown until closed
        String[][] seen = {{"PASSWORD/TOKEN REPORT", "PASSWORD RESET"}, {"Sequence Number Reset Report", "0000143"},
                {"Resend File Requests Report", "STATEMENTS", "FINAL AUDIT", "UNPAIDS"}, {"Service Subscriptions Report", "MT940 STATEMENTS"},
                {"Maintain Operators", "al@acme.example", "DISPATCHED", "Acme Exports Ltd", "ALLP", "070654321", "25000.00", "20261202"},
                {"Statements Report", "070654321"}, {"BEFT Report", "ACME PAY", "300000.00", "3000000.00", "1500000.00"},
                {"Naedos Report", "ACME COL", "150000.00", "900000.00"}, {"SSVS & OWN Transfers", "ADDED", "250000.00", "1000000.00"},
                {"ACME TRADING USD CFC"}};
        // Each group is looked for only in its own report's text, so unlike the portfolio test the
        // order of the reports matters here.
        for (int i = 0; i < seen.length; i++)
            for (String s : seen[i]) assertTrue(shown.get(i).contains(s), s + " in " + shown.get(i));
    }

    /** Closes each print preview the reports open, as they come, until the number have shown; their texts. */
    static List<String> previews(int count) throws ReflectiveOperationException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Only titled, showing dialogs are considered. A titled dialog that is not a preview
            // fails the wait at once with its title and labels, instead of leaving the wait to
            // time out.
            Dialog preview = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof Dialog && w.isShowing()
                    && ((Dialog) w).getTitle() != null).map(Dialog.class::cast).filter(d -> {
                        if (!"Print Preview".equals(d.getTitle())) throw new AssertionError(d.getTitle() + ": " + text(d)   // a message box's lines are Labels
                                + all(d).stream().filter(k -> k instanceof Label).map(k -> ((Label) k).getText()).collect(Collectors.joining(" ")));
                        return true;
                    }).findFirst().orElse(null));
            // The dialog's own label text followed by the strings drawn on its page canvases.
            texts.add(text(preview) + Previews.text(preview));
            try {
                // Disposed on the event thread and waited for, so the next pass does not find the
                // same preview still showing.
                SwingUtilities.invokeAndWait(preview::dispose);
            } catch (Exception e) {
                // The method declares only ReflectiveOperationException, so the interruption or
                // event-thread failure is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
        return texts;
    }
}
