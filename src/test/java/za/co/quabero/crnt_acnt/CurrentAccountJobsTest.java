package za.co.quabero.crnt_acnt;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Window;
import java.io.File;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.*;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.beb.BebMain;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.ScreenAid;

/** The Domestic current account jobs, opened from the running client's Account Management menu, on the stand-in's rows. */
public class CurrentAccountJobsTest {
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
    void provisionalStatementShowsTheAccountsLines() throws Exception {
        click(open("Current Accounts", "Statements"), 0);
        press(frame, "Display");
        String t = await(() -> text(frame).contains("CITY TRADERS INV 4471") ? text(frame) : null);
        assertTrue(t.contains("8,074.80") && t.contains("Provisional Statement"), t);
    }

    @Test
    @Timeout(90)
    void statementOnABadDateShowsTheCodesMessage() throws Exception {
        click(open("Current Accounts", "Statements"), 0);
        press(frame, "Specific statement date");
        SBEasyDatePicker date = await(() -> showing(frame, SBEasyDatePicker.class, null) != null
                && showing(frame, SBEasyDatePicker.class, null).isEnabled() ? showing(frame, SBEasyDatePicker.class, null) : null);
        SwingUtilities.invokeAndWait(() -> date.setText("20261340"));
        String shown = ScreenAid.messageDuring(() -> press(frame, "Display"));
        assertTrue(shown.contains("History only available from 20260601"), shown);
    }

    @Test
    @Timeout(90)
    void transactionEnquiryByDatesShowsTheStoredRequest() throws Exception {
        Container screen = open("Current Accounts", "Transaction Enquiry");
        List<SBEasyDatePicker> dates = await(() -> all(screen).stream().filter(c -> c instanceof SBEasyDatePicker && c.isShowing())
                .map(c -> (SBEasyDatePicker) c).collect(Collectors.toList()));
        SwingUtilities.invokeAndWait(() -> {
            dates.get(0).setText("20261201");
            dates.get(1).setText("20261211");
        });
        click(screen, 0);
        press(screen, "OK");
        String t = await(() -> text(screen).contains("CHEQUE 000123 PAID") ? text(screen) : null);
        assertTrue(t.contains("00101") && t.contains("32,500.00") && !t.contains("SALARIES"), t);
    }

    @Test
    @Timeout(90)
    void stopOrderReleasedFromTheStatusListShowsReleased() throws Exception {
        Container screen = open("Current Accounts", "Stop Orders");
        lookup(screen, 0);
        await(() -> text(screen).contains("SAFE INSURE") ? true : null);
        click(screen, 1);
        press(screen, "Release");
        answer("Confirm", "OK");
        answer("Entries successfully released", "OK");
        String t = await(() -> text(screen).contains("PENDING") ? null : text(screen));
        assertTrue(t.contains("SAFE INSURE") && t.contains("RELEASED"), t);
    }

    @Test
    @Timeout(90)
    void stopPaymentAddedShowsInTheEnquiry() throws Exception {
        Container screen = open("Current Accounts", "Stop Payments");
        lookup(screen, 0);
        List<JTextComponent> f = await(() -> all(screen).stream().filter(c -> c instanceof JTextComponent && c.isShowing())
                .map(c -> (JTextComponent) c).collect(Collectors.toList()));
        String[] values = {null, "125", "ACME PRINTERS", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), "1250.00"};
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 1; i < values.length; i++) {
                f.get(i).setText(values[i]);
                f.get(i).dispatchEvent(new KeyEvent(f.get(i), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
            }
        });
        press(screen, "OK");
        answer("Confirm", "OK");
        answer("Stop Payment added sucessfully", "OK");
        press(screen, "Enquiry");
        SwingUtilities.invokeAndWait(() -> { }); // the enquiry card is up
        lookup(screen, 0);
        press(screen, "OK");
        String t = await(() -> text(screen).contains("ACME PRINTERS") ? text(screen) : null);
        assertTrue(t.contains("BUILDMART SUPPLIES") && t.contains("1,250.00"), t);
    }

    @Test
    @Timeout(90)
    void monthEndStatementsListTheAccountsAndCheckTheMonth() throws Exception {
        Container screen = open("Current Accounts", "Month-end Statements");
        await(() -> text(screen).contains("ACME TRADING COLLECTIONS") ? true : null);
        JTextComponent month = await(() -> all(screen).stream().filter(c -> c instanceof JTextComponent && c.isShowing()
                && ((JTextComponent) c).isEditable()).map(c -> (JTextComponent) c).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> {
            month.setText("202613");
            month.dispatchEvent(new KeyEvent(month, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_3, '3'));
        });
        await(() -> text(frame).contains("Please enter statement month in format YYYYMM") ? true : null);
    }

    @Test
    @Timeout(90)
    void balanceSummaryAndHistoryOfTheChosenAccount() throws Exception {
        Container screen = open("Current Accounts", "Balances");
        click(screen, 0);
        press(screen, "Summary");
        Window summary = answer("Balance Summary", null);
        assertTrue(text(summary).contains("125,430.55") && text(summary).contains("101,005.35"), text(summary));
        press(summary, "Back");
        press(screen, "History");
        Window history = answer("History Selections", null);
        press(history, "Final balance as at 20261208");
        press(history, "OK");
        JTable balances = await(() -> text(screen).contains("History Balances") ? table(screen, 0) : null);
        assertTrue(text(balances).contains("-3,120.40") && !text(balances).contains("1,200.00"), text(balances));
    }

    @Test
    @Timeout(90)
    void stopOrderAddedShowsPendingInTheStatusList() throws Exception {
        Container screen = open("Current Accounts", "Stop Orders");
        lookup(screen, 1);
        press(screen, "Add");
        type(screen, 1, "P NAIDOO", "0115550199", null, "20271231", "ACME CLEANING", "62005544332", "FIRST BANK", "ROSEBANK",
                "CLEAN 77", "950.00");
        press(screen, "OK");
        answer("Add Stop Order?", "OK");
        answer("Stop Order added successfully", "OK");
        press(screen, "Back");
        String t = await(() -> text(screen).contains("ACME CLEANING") ? text(screen) : null);
        assertTrue(t.contains("PENDING") && t.contains("950.00"), t);
    }

    @Test
    @Timeout(90)
    void stopOrderWithoutAnEndDateIsRefused() throws Exception {
        Container screen = open("Current Accounts", "Stop Orders");
        lookup(screen, 1);
        press(screen, "Add");
        type(screen, 1, "P NAIDOO");
        press(screen, "OK");
        answer("Add Stop Order?", "OK");
        answer("End Date cannot be blank", "OK");
    }

    @Test
    @Timeout(90)
    void stopOrderAmendedFromTheEnquiryAwaitsRelease() throws Exception {
        Container screen = open("Current Accounts", "Stop Orders");
        lookup(screen, 2);
        press(screen, "Enquiry");
        await(() -> text(screen).contains("CITY WATER") ? true : null);
        click(screen, 0);
        press(screen, "Amend");
        type(screen, 3, "20270115", null, null, null, null, null, null, "3300.00");
        press(screen, "OK");
        answer("Add Stop Order?", "OK");
        answer("Message sent to branch", "OK");
        press(screen, "Back");
        String t = await(() -> text(screen).contains("3,300.00") ? text(screen) : null);
        assertTrue(t.contains("PENDING") && t.contains("20270115"), t);
    }

    @Test
    @Timeout(90)
    void provisionalStatementExportedAsTextHoldsTheAccountsRecords() throws Exception {
        click(open("Current Accounts", "Statements"), 0);
        press(frame, "Export");
        Window format = answer("Export Format", null);
        press(format, "Current Format (text format)");
        press(format, "OK");
        Window dates = answer("Export Date Format", null);
        press(dates, "Current (DDMM)");
        press(dates, "OK");
        File file = new File(System.getProperty("java.io.tmpdir"), "castatement" + System.nanoTime() + ".txt");
        JFileChooser chooser = await(() -> showing(null, JFileChooser.class, null));
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        answer("Successfully Exported", "OK");
        assertTrue(read(file).contains("0312 DEPOSIT CITY TRADERS INV 4471") && !read(file).contains("SALARIES"), read(file));
        file.delete();
    }

    @Test
    @Timeout(90)
    void provisionalStatementPrintsToThePreview() throws Exception {
        click(open("Current Accounts", "Statements"), 0);
        press(frame, "Display");
        await(() -> text(frame).contains("CITY TRADERS INV 4471") ? true : null);
        press(frame, "Print");
        closeStatementPreview();
    }

    /** The statement's print preview (part 015's pFrame) is shown; the test closes it before any printer dialog. */
    public static void closeStatementPreview() throws Exception {
        Window preview = await(() -> showing(null, pFrame.class, null));
        SwingUtilities.invokeAndWait(preview::dispose);
    }

    /** Types the values (null: left as is) into the screen's showing text fields from the one given on. */
    public static void type(Container screen, int from, String... values) throws Exception {
        List<JTextComponent> f = await(() -> all(screen).stream().filter(c -> c instanceof JTextComponent && c.isShowing())
                .map(c -> (JTextComponent) c).collect(Collectors.collectingAndThen(Collectors.toList(), l -> l.size() < from + values.length ? null : l)));
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < values.length; i++) {
                if (values[i] != null) f.get(from + i).setText(values[i]);
            }
        });
    }

    /** Picks the account in the row of the lookup the screen's blank (lookup) button opens. */
    public static void lookup(Container screen, int row) throws Exception {
        press(screen, "");
        Window dialog = answer("Account Selection", null);
        click(dialog, row);
        press(dialog, "OK");
    }

    /** The showing dialog that holds the text; the button given is pressed on it. */
    public static Window answer(String text, String button) {
        Window d = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof Dialog && w.isShowing()
                && (text(w) + all(w).stream().filter(c -> c instanceof Label).map(c -> ((Label) c).getText())
                        .collect(Collectors.joining())).contains(text)).findFirst().orElse(null));
        if (button != null) press(d, button);
        return d;
    }

    /** Clicks the row in the screen's first grid, as a user does. */
    public static void click(Container screen, int row) throws Exception {
        JTable t = await(() -> table(screen, 0) != null && table(screen, 0).getRowCount() > row ? table(screen, 0) : null);
        Rectangle r = t.getCellRect(row, 0, true);
        SwingUtilities.invokeAndWait(() -> {
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
                t.dispatchEvent(new MouseEvent(t, id, 0, MouseEvent.BUTTON1_DOWN_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
        });
    }

    Container open(String... path) throws Exception {
        Object domestic = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof BebMain).findFirst().get();
        JMenuItem item = await(() -> item(((BebMain) domestic).getEntryPoints()[0].getPopupMenu(), path));
        SwingUtilities.invokeAndWait(item::doClick);
        return (Container) await(() -> all(frame).stream().filter(c -> c instanceof SBPanel && c.isShowing()).findFirst().orElse(null));
    }
}
