/*
 * Drives the TPFA screens of the running desktop client end to end against one server started for
 * the whole class, with a new client signed on before each test. Each test opens a screen through
 * the TPFA module's menu, picks rows, sets fields on the event thread and presses buttons, then
 * waits for the expected text, dialog or list content. Buttons that open modal messages are
 * clicked with invokeLater, and the message is read and then disposed so later lookups do not find
 * it. Private screen fields are reached by reflection through member, and printed reports are read
 * page by page from the print preview.
 */
package za.co.quabero.tpfa.client;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;
import static za.co.quabero.fxd_dpst.DepositUploadVetJobsTest.pickRow;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jnlp.BasicService;
import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.views.TpfaAccountsTab;
import za.co.quabero.tpfa.client.views.TpfaCSCAccountNameDiscrepencyReportPanel;
import za.co.quabero.tpfa.client.views.TpfaCSCClientStatementReportPanel;
import za.co.quabero.tpfa.client.views.TpfaClientPanel;
import za.co.quabero.tpfa.client.views.TpfaGteesAccountView;
import za.co.quabero.tpfa.client.views.TpfaGteesClausesView;
import za.co.quabero.tpfa.client.views.TpfaGteesDynamicDataView;
import za.co.quabero.tpfa.client.views.TpfaGteesInterestView;
import za.co.quabero.tpfa.client.views.TpfaGteesInternalSummaryView;
import za.co.quabero.tpfa.client.views.TpfaGteesListView;
import za.co.quabero.tpfa.client.views.TpfaGteesPrfmDraftView;
import za.co.quabero.tpfa.client.views.TpfaGteesSummaryReportView;
import za.co.quabero.tpfa.client.views.TpfaPerfmGteesModifyView;

/** The TPFA jobs, opened from the running client's TPFA module menu, on the stand-in's TPFA rows. */
class TpfaJobsTest {
    /**
     * The main client frame returned by signing on, replaced before each test and the default
     * container most lookups search.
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
        // A new client is started and signed on before each test, so every test gets its own
        // frame.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void accountMaintenanceSavesTheClientDetailsToTheNextQuery() throws Exception {
        Container list = open(TpfaConstants.LIST_OF_ACCOUNTS, TpfaAccountsTab.class);
        pick(list, 0);
        // Row 0 of the account list is expected to be the account whose name must then appear in
        // the frame's text.
        assertTrue(text(frame).contains("BETA HOLDINGS TRUST"));
        press(frame, TpfaConstants.MODIFY_ACCOUNT);
        TpfaClientPanel client = await(() -> showing(frame, TpfaClientPanel.class, null));
        // Both fields are found by the exact text they hold on opening, so they depend on the
        // account's loaded registration number and trade name.
        JTextField regNo = field(client, "2001"), trade = field(client, "ACME PROPERTIES");
        // A cleared registration number must make save refuse with the capture message before
        // anything is stored.
        SwingUtilities.invokeAndWait(() -> regNo.setText(""));
        assertTrue(save().contains("Please capture company registration number"));
        SwingUtilities.invokeAndWait(() -> {
            regNo.setText("2001");
            trade.setText("ACME ESTATES");
        });
        assertTrue(save().contains("Account successfully modified."));
        pick(list, 0);
        press(frame, TpfaConstants.MODIFY_ACCOUNT);
        // The found panel must be a new instance before its field counts, so the trade name is
        // read from the reopened screen and not from the one just edited.
        await(() -> showing(frame, TpfaClientPanel.class, null) != client ? field(frame, "ACME ESTATES") : null);
    }

    @Test
    @Timeout(90)
    void requestPaymentApprovesThePaymentOfTheIssuedGuarantee() throws Exception {
        Container list = open(TpfaConstants.TPFA_GTEE, TpfaGteesListView.class);
        pick(list, 0);
        // The frame's Request Payment button opens the guarantee, and message then presses the
        // button of the same label on that screen to submit it.
        press(frame, TpfaConstants.REQUEST_PAYMENT);
        await(() -> field(frame, "ERF 1234 ROSEBANK JOHANNESBURG"));
        assertTrue(message(TpfaConstants.REQUEST_PAYMENT).contains("Guarantee successfully updated."));
        // The approved status must be followed on the next line by the start of the guarantee's
        // reference, that is, the next cell of the same row.
        await(() -> text(frame).contains(TpfaConstants.PAYMENT_REQUEST_APPROVED + "\nERF 1234") ? true : null);
    }

    @Test
    @Timeout(90)
    void modifyDraftGuaranteeSavesTheNewReferenceToTheList() throws Exception {
        Container list = open(TpfaConstants.TPFA_GTEE, TpfaGteesListView.class);
        // Row 2 is the draft guarantee whose purchaser and reference fields are then matched by
        // their text.
        pick(list, 2);
        press(frame, "Modify");
        JTextField purchaser = await(() -> field(frame, "Q BUYER")), reference = field(frame, "ERF 5 PARKTOWN");
        SwingUtilities.invokeAndWait(() -> purchaser.setText(""));
        // An empty purchaser must be refused before the valid values are restored and saved.
        assertTrue(save().contains("Please capture a purchaser name."));
        SwingUtilities.invokeAndWait(() -> {
            purchaser.setText("Q BUYER");
            reference.setText("ERF 9 PARKTOWN");
        });
        assertTrue(save().contains("Guarantee successfully modified."));
        // The new reference must show in the list container itself, which shows that the list was
        // refreshed after the save.
        await(() -> text(list).contains("ERF 9 PARKTOWN") ? true : null);
    }

    @Test
    @Timeout(90)
    void modifyDraftGuaranteeStoresTheNewAmountForTheListAndTheReopenedScreen() throws Exception {
        Container list = open(TpfaConstants.TPFA_GTEE, TpfaGteesListView.class);
        // The row is found by its reference value, not by a position.
        pickRow(list, "ACME-003");
        press(frame, "Modify");
        await(() -> field(frame, "Q BUYER"));
        press(frame, "Interest Detail");
        TpfaGteesInterestView interest = interestDetail();
        choose(interest, "Basic");      // 8.5% a year, simple, for 60 days
        Object clause = member(interest, "pnlClause1");
        // The L suffix keeps 60 × 24 × 3600 × 1000 = 5 184 000 000 ms in long arithmetic, because
        // that product overflows int.
        Date today = new Date(), payout = new Date(today.getTime() + 60L * 24 * 3600 * 1000);
        SwingUtilities.invokeAndWait(() -> {
            interest.txtAmountPayable.setText("455500.00");
            ((JTextField) member(clause, "txtInterestOn")).setText("455500.00");
            ((JTextField) member(clause, "txtInterestAt")).setText("8.50");
            ((SBEasyDatePicker) member(clause, "txtEffectiveDate")).setCurrentDate(today);
            ((SBEasyDatePicker) member(interest, "txtPayoutDate")).setCurrentDate(payout);
        });
        press(interest, TpfaConstants.SAVE);     // worked out as Calculate does
        // 455500.00 × 8.5% = 38717.50 a year; × 60/365 = 6364.52; added to 455500.00 that gives
        // 461864.52, which must appear in the modify screen after Save.
        await(() -> field(frame, "461864.52"));
        assertTrue(save().contains("Guarantee successfully modified."));
        // The new total must reach the list and come back when the same row is reopened.
        await(() -> text(list).contains("461864.52") ? true : null);
        pickRow(list, "ACME-003");
        press(frame, "Modify");
        await(() -> field(frame, "461864.52"));
    }

    @Test
    @Timeout(90)
    void guaranteeListsFilterTheGuaranteesOfTheTickedStatusIssuedInTheDates() throws Exception {
        // The same filter check runs on the agent's guarantee list and on the internal summary.
        issuedInDecember(open(TpfaConstants.TPFA_GTEE, TpfaGteesListView.class));
        issuedInDecember(open(TpfaConstants.TPFA_GTEE_INTERNAL, TpfaGteesInternalSummaryView.class));   // the bank's list of every agent's
    }

    /** Ticks only Issued, asks for December 2026 and sees the one guarantee issued then. */
    void issuedInDecember(Container list) throws Exception {
        // A known row must be present first, so the list's first load has finished before the
        // filter is changed.
        await(() -> text(list).contains("ROAD 7 CONTRACT") ? true : null);
        click(showing(list, JCheckBox.class, TpfaConstants.ISSUED));
        SwingUtilities.invokeAndWait(() -> {
            ((SBEasyDatePicker) member(list, "txtStartDate")).setCurrentDate(new GregorianCalendar(2026, Calendar.DECEMBER, 1).getTime());
            ((SBEasyDatePicker) member(list, "txtEndDate")).setCurrentDate(new GregorianCalendar(2026, Calendar.DECEMBER, 31).getTime());
        });
        press(list, "Refresh");
        // Exactly one row must remain, with the account name, account number and guarantee number
        // in consecutive cells, and further on its issue date, Issued status and reference.
        await(() -> table(list, 0).getRowCount() == 1 && text(table(list, 0)).contains("ACME TRUST ACCOUNT\n400112233\nG0004\n")
                && text(table(list, 0)).contains("20261205\nIssued\nBRIDGE 12 CONTRACT") ? true : null);
    }

    @Test
    @Timeout(90)
    void guaranteeListExportsEachRowUnderItsHeader() throws Exception {
        Container list = open(TpfaConstants.TPFA_GTEE, TpfaGteesListView.class);
        await(() -> text(list).contains("ROAD 7 CONTRACT") ? true : null);
        // The grid's popup menu is private, so it is read by reflection from the list's gridGtees
        // field.
        JPopupMenu menu = (JPopupMenu) member(member(list, "gridGtees"), "popMenu");
        // Select All finishes before Export is clicked, so the export covers every row.
        SwingUtilities.invokeAndWait(item(menu, SBEasyGrid.POP_SELECT_ALL)::doClick);
        // Export is clicked with invokeLater because it waits for the file choice that fileChosen
        // then supplies; invokeAndWait would block this thread.
        SwingUtilities.invokeLater(item(menu, SBEasyGrid.POP_EXPORT)::doClick);
        // A fresh temporary directory ensures that no earlier file of that name is present.
        File file = new File(Files.createTempDirectory("tpfa").toFile(), "guarantees.csv");
        fileChosen(file);
        // The message shown after the export is closed before the file is read.
        JOptionPane saved = await(() -> showing(null, JOptionPane.class, null));
        SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(saved)::dispose);
        List<String> lines = Files.readAllLines(file.toPath());
        // Every line must split into as many comma fields as the header; String.split drops
        // trailing empty fields, so a line ending in empty values counts fewer.
        for (String line : lines) assertEquals(lines.get(0).split(",").length, line.split(",").length, line);
        // The third column must be headed Account Number, and the first data row must hold account
        // number 400112233 there.
        assertEquals("Account Number 400112233", lines.get(0).split(",")[2] + " " + lines.get(1).split(",")[2]);
    }

    @Test
    @Timeout(90)
    void createOffersTheStandInsGuaranteeTypesAndAsksForTheAccount() throws Exception {
        create("Performance Guarantee");
        // Saving a draft with no account chosen must be refused with the account prompt.
        assertTrue(message(TpfaConstants.SAVE_DRAFT).contains("Please select a TPFA Account."));
    }

    @Test
    @Timeout(90)
    void accountSelectionOkWithoutARowClickedTakesTheFirstAccount() throws Exception {
        create("Property Guarantee");
        // The draft view is found by type, visibility and getClient(): these tests expect 1 after
        // choosing Property Guarantee and 2 after Performance Guarantee.
        TpfaGteesPrfmDraftView draft = await(() -> all(frame).stream().filter(k -> k instanceof TpfaGteesPrfmDraftView && k.isShowing()
                && ((TpfaGteesPrfmDraftView) k).getClient() == 1).map(k -> (TpfaGteesPrfmDraftView) k).findFirst().orElse(null));
        JComboBox accounts = (JComboBox) member(draft, "chbAccounts");
        // The account combo must be loaded before Select is pressed.
        await(() -> accounts.getItemCount() > 0 ? true : null);
        press(draft, "Select");
        TpfaGteesAccountView selection = await(() -> showing(null, TpfaGteesAccountView.class, null));
        // OK is pressed without any row clicked in the selection dialog.
        press(selection, "OK");
        await(() -> selection.isShowing() ? null : true);
        // Closing the dialog must select the first account and copy its name into the purchaser
        // field.
        assertEquals(0, accounts.getSelectedIndex());
        assertEquals("ACME TRUST ACCOUNT", ((JTextField) member(draft, "txtPurchaser")).getText());
    }

    @Test
    @Timeout(90)
    void createdDraftGuaranteeShowsInTheList() throws Exception {
        Container list = create("Property Guarantee");
        TpfaGteesPrfmDraftView draft = await(() -> all(frame).stream().filter(k -> k instanceof TpfaGteesPrfmDraftView && k.isShowing()
                && ((TpfaGteesPrfmDraftView) k).getClient() == 1).map(k -> (TpfaGteesPrfmDraftView) k).findFirst().orElse(null));
        JComboBox accounts = (JComboBox) member(draft, "chbAccounts");
        await(() -> accounts.getItemCount() > 0 ? true : null);
        // Pressing Clauses before the details are captured must only warn.
        assertTrue(message(draft, TpfaConstants.CLAUSES).contains("Before entering into the Clauses section"));
        SwingUtilities.invokeAndWait(() -> {
            accounts.setSelectedIndex(0);
            ((JTextField) member(draft, "txtProperty")).setText("ERF 8 MELROSE JOHANNESBURG");
            ((JTextField) member(draft, "txtSeller")).setText("M SELLER");
            ((JTextField) member(draft, "txtPurchaser")).setText("N BUYER");
            ((JTextField) member(draft, "txtTransferAttorney")).setText("T ATTORNEY INC");
            ((JTextField) member(draft, "txtGuaranteeRef")).setText("ERF 8 MELROSE");
            ((JTextField) member(draft, "txtBank")).setText("ACME BANK");
            ((JTextField) member(draft, "txtBranch")).setText("051001");
            ((JTextField) member(draft, "txtBeneficaryName")).setText("M SELLER");
            ((JTextField) member(draft, "txtAccountNumber")).setText("4012345670");
        });
        press(draft, TpfaConstants.CLAUSES);
        Window clauses = await(() -> showing(null, TpfaGteesClausesView.class, null));
        // The clauses text must be built from the property, seller and purchaser just captured.
        await(() -> text(clauses).contains("The bank guarantees payment for property ERF 8 MELROSE JOHANNESBURG, sold by M SELLER, to N BUYER") ? true : null);
        SwingUtilities.invokeAndWait(clauses::dispose);
        press(draft, "Interest Detail");
        TpfaGteesInterestView interest = interestDetail();
        choose(interest, "Basic");      // the first clause: 10% a year, simple, for 73 days
        Object clause = member(interest, "pnlClause1");
        // 750000.00 × 10% = 75000.00 a year; 73/365 = 0.2 of a year gives 15000.00 interest, so
        // Calculate must show 765000.00.
        Date today = new Date(), payout = new Date(today.getTime() + 73L * 24 * 3600 * 1000);
        SwingUtilities.invokeAndWait(() -> {
            interest.txtAmountPayable.setText("750000.00");
            ((JTextField) member(clause, "txtInterestOn")).setText("750000.00");
            ((JTextField) member(clause, "txtInterestAt")).setText("10.00");
            ((SBEasyDatePicker) member(clause, "txtEffectiveDate")).setCurrentDate(today);
            ((SBEasyDatePicker) member(interest, "txtPayoutDate")).setCurrentDate(payout);
        });
        press(interest, "Calculate");
        await(() -> field(interest, "765000.00"));
        press(interest, TpfaConstants.SAVE);
        // Save copies the total into the draft; only the start is compared, so any text the draft
        // adds after the figure is ignored.
        await(() -> ((JTextField) member(draft, "txtTotalAmountPayable")).getText().startsWith("765000.00") ? true : null);
        assertTrue(message(TpfaConstants.SAVE_DRAFT).contains("Guarantee draft successfully created."));
        await(() -> text(list).contains("ERF 8 MELROSE") ? true : null);
        pickRow(list, "ERF 8 MELROSE");     // listed with its account's number, reopened, modified and requested
        // Column 2 of the selected row holds the account number of the chosen account.
        assertEquals("400112233", table(list, 0).getValueAt(table(list, 0).getSelectedRow(), 2));
        press(frame, "Modify");
        JTextField reference = await(() -> field(frame, "ERF 8 MELROSE"));
        // The reopened draft must load both the reference and the property.
        assertNotNull(field(frame, "ERF 8 MELROSE JOHANNESBURG"));
        SwingUtilities.invokeAndWait(() -> reference.setText("ERF 8 MELROSE EAST"));
        assertTrue(save().contains("Guarantee successfully modified."));
        // The Draft status must sit directly before the new reference in the list text.
        await(() -> text(list).contains("Draft\nERF 8 MELROSE EAST") ? true : null);
        pickRow(list, "ERF 8 MELROSE EAST");
        press(frame, "Request");
        await(() -> field(frame, "ERF 8 MELROSE JOHANNESBURG"));
        assertTrue(message(TpfaConstants.REQUEST).contains("Guarantee successfully updated."));
        // After Request the row's status must become the guarantee-request-approved text.
        await(() -> text(list).contains(TpfaConstants.GTEE_REQUEST_APPROVED + "\nERF 8 MELROSE EAST") ? true : null);
    }

    @Test
    @Timeout(90)
    void guaranteeDetailsAskForTheStandInsDetailsOfThePerformanceGuarantee() throws Exception {
        Container list = create("Performance Guarantee");
        // The dynamic details dialog opens from the frame button labelled with the dialog's title
        // text.
        press(frame, TpfaGteesDynamicDataView.TITLE_BAR);
        TpfaGteesDynamicDataView details = await(() -> showing(null, TpfaGteesDynamicDataView.class, null));
        // The performance guarantee's two labels must show with empty values between them.
        assertTrue(text(details).contains("Contract Description\n\nContract Value\n"), text(details));
        // Saving the empty details must be refused with the missing-text message.
        assertTrue(message(details, TpfaConstants.SAVE).contains("Please capture a the missing Guarante text."));
        // This relies on the text fields' container order following the labels: description first,
        // value second.
        JTextField[] fields = all(details).stream().filter(k -> k instanceof JTextField).toArray(JTextField[]::new);
        SwingUtilities.invokeAndWait(() -> {
            fields[0].setText("BRIDGE WORKS");
            fields[1].setText("250000");
        });
        press(details, TpfaConstants.SAVE);
        // Save closes the dialog, and reopening must show the saved description before the draft
        // itself is saved.
        await(() -> details.isShowing() ? null : true);
        press(frame, TpfaGteesDynamicDataView.TITLE_BAR);
        await(() -> details.isShowing() && field(details, "BRIDGE WORKS") != null ? true : null);
        SwingUtilities.invokeAndWait(() -> details.setVisible(false));
        TpfaGteesPrfmDraftView draft = await(() -> all(frame).stream().filter(k -> k instanceof TpfaGteesPrfmDraftView && k.isShowing()
                && ((TpfaGteesPrfmDraftView) k).getClient() == 2).map(k -> (TpfaGteesPrfmDraftView) k).findFirst().orElse(null));
        JComboBox accounts = (JComboBox) member(draft, "chbAccounts");
        JTextField amount = (JTextField) member(draft, "txtGteeAmount");
        await(() -> accounts.getItemCount() > 0 ? true : null);
        SwingUtilities.invokeAndWait(() -> {
            accounts.setSelectedIndex(0);
            amount.setText("250000.00");
            // The focus listeners are called directly with a FOCUS_LOST event, so the draft reacts
            // as if the user left the amount field without real focus moving.
            Arrays.stream(amount.getFocusListeners()).forEach(l -> l.focusLost(new FocusEvent(amount, FocusEvent.FOCUS_LOST)));
            ((JTextField) member(draft, "txtGuaranteeRef")).setText("BRIDGE 14 CONTRACT");
            ((SBEasyDatePicker) member(draft, "txtExpiryDate")).setCurrentDate(new GregorianCalendar(2027, Calendar.JUNE, 30).getTime());
            ((JTextField) member(draft, "txtBank")).setText("ACME BANK");
            ((JTextField) member(draft, "txtBranch")).setText("051001");
            ((JTextField) member(draft, "txtBeneficaryName")).setText("CITY OF JOHANNESBURG");
            ((JTextField) member(draft, "txtAccountNumber")).setText("4012345680");
        });
        assertTrue(message(TpfaConstants.SAVE_DRAFT).contains("Guarantee draft successfully created."));
        await(() -> text(list).contains("BRIDGE 14 CONTRACT") ? true : null);
        pickRow(list, "BRIDGE 14 CONTRACT");     // reopened with its account and dynamic details
        press(frame, "Modify");
        // The reopened guarantee must load both its reference and its beneficiary name.
        await(() -> field(frame, "BRIDGE 14 CONTRACT") != null && field(frame, "CITY OF JOHANNESBURG") != null ? true : null);
        press(frame, TpfaGteesDynamicDataView.TITLE_BAR);
        TpfaGteesDynamicDataView again = await(() -> showing(null, TpfaGteesDynamicDataView.class, null));
        // The details of the reopened guarantee must hold the description saved before the draft.
        await(() -> field(again, "BRIDGE WORKS"));
        SwingUtilities.invokeAndWait(() -> again.setVisible(false));
    }

    @Test
    @Timeout(90)
    void modifyPerformanceGuaranteeShowsItsDynamicDetailsAndSavesThemToTheNextDisplay() throws Exception {
        Container list = open(TpfaConstants.TPFA_GTEE, TpfaGteesListView.class);
        // Row 4 is a performance guarantee with dynamic details.
        pick(list, 4);
        press(frame, "Modify");
        JTextField reference = await(() -> field(frame, "ROAD 7 CONTRACT"));
        assertNotNull(field(frame, "PO BOX 440 PRETORIA 0001"));
        press(frame, TpfaGteesDynamicDataView.TITLE_BAR);
        TpfaGteesDynamicDataView details = await(() -> showing(null, TpfaGteesDynamicDataView.class, null));
        JTextField contract = await(() -> field(details, "ROAD 7 RESURFACING"));
        SwingUtilities.invokeAndWait(() -> contract.setText("ROAD 7 REBUILDING"));
        // Details are saved first; the guarantee save below must then store them with it.
        press(details, TpfaConstants.SAVE);
        await(() -> details.isShowing() ? null : true);
        SwingUtilities.invokeAndWait(() -> reference.setText(""));
        // An empty reference must be refused before the valid one is saved.
        assertTrue(save().contains("Please capture a guarantee reference."));
        SwingUtilities.invokeAndWait(() -> reference.setText("ROAD 7 CONTRACT B"));
        assertTrue(save().contains("Guarantee successfully modified."));
        pick(list, 4);
        press(frame, "Modify");
        await(() -> field(frame, "ROAD 7 CONTRACT B"));
        press(frame, TpfaGteesDynamicDataView.TITLE_BAR);
        TpfaGteesDynamicDataView again = await(() -> showing(null, TpfaGteesDynamicDataView.class, null));
        await(() -> field(again, "ROAD 7 REBUILDING"));
        // The contract value, left unchanged, must also reload.
        assertNotNull(field(again, "120000"));
        SwingUtilities.invokeAndWait(() -> again.setVisible(false));
    }

    @Test
    @Timeout(90)
    void modifyPerformanceGuaranteeChecksTheBeneficiaryNameAndTotalsMillionsAsCaptured() throws Exception {
        Container list = open(TpfaConstants.TPFA_GTEE, TpfaGteesListView.class);
        pick(list, 4);
        press(frame, "Modify");
        JTextField name = await(() -> field(frame, "CITY OF TSHWANE"));
        SwingUtilities.invokeAndWait(() -> name.setText("SMITH & SONS"));
        // A beneficiary name containing an ampersand must be refused.
        assertTrue(save().contains("Special characters are not allowed in the beneficiary name."));
        // The total check then runs on the same modify screen.
        totalOf12Million(await(() -> showing(frame, TpfaPerfmGteesModifyView.class, null)));
    }

    @Test
    @Timeout(90)
    void createPerformanceGuaranteeTotalsMillionsAsCaptured() throws Exception {
        create("Performance Guarantee");
        totalOf12Million(await(() -> all(frame).stream().filter(k -> k instanceof TpfaGteesPrfmDraftView && k.isShowing()
                && ((TpfaGteesPrfmDraftView) k).getClient() == 2).map(k -> (TpfaGteesPrfmDraftView) k).findFirst().orElse(null)));
    }

    /** Opens Create from the guarantee list on its first row and picks the guarantee type; returns the list. */
    Container create(String type) throws Exception {
        Container list = open(TpfaConstants.TPFA_GTEE, TpfaGteesListView.class);
        // Create needs a row picked; row 0 is used.
        pick(list, 0);
        press(frame, "Create");
        // The type combo is recognised as the showing combo with exactly three items.
        JComboBox types = await(() -> all(frame).stream().filter(k -> k instanceof JComboBox && k.isShowing()
                && ((JComboBox) k).getItemCount() == 3).map(k -> (JComboBox) k).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> types.setSelectedItem(type));
        return list;
    }

    /** Types a guarantee amount of 12 000 000.00, leaves the field and reads the total payable. */
    void totalOf12Million(Container screen) {
        JTextField amount = (JTextField) member(screen, "txtGteeAmount"), total = (JTextField) member(screen, "txtTotalAmountPayable");
        // The amount is set and focus loss is simulated on the event thread without blocking here,
        // and the result is then awaited from the total field.
        SwingUtilities.invokeLater(() -> {
            amount.setText("12000000.00");
            Arrays.stream(amount.getFocusListeners()).forEach(l -> l.focusLost(new FocusEvent(amount, FocusEvent.FOCUS_LOST)));
        });
        // The total must read exactly 12000000.00: two decimals and no grouping or exponent.
        await(() -> total.getText().equals("12000000.00") ? true : null);
    }

    @Test
    @Timeout(90)
    void interestDetailRefusesAMaximumBelowTheAmountPayableOfAPlusClause() throws Exception {
        Container list = open(TpfaConstants.TPFA_GTEE, TpfaGteesListView.class);
        pickRow(list, "ACME-003");
        press(frame, "Modify");
        await(() -> field(frame, "Q BUYER"));
        press(frame, "Interest Detail");
        TpfaGteesInterestView interest = interestDetail();
        choose(interest, "Basic");      // Plus, fixed
        Object clause = member(interest, "pnlClause1");
        Date today = new Date(), payout = new Date(today.getTime() + 60L * 24 * 3600 * 1000);
        SwingUtilities.invokeAndWait(() -> {
            interest.txtAmountPayable.setText("455500.00");
            ((JTextField) member(interest, "txtMaxGteeAmount")).setText("400000.00");
            ((JTextField) member(clause, "txtInterestOn")).setText("455500.00");
            ((JTextField) member(clause, "txtInterestAt")).setText("8.50");
            ((SBEasyDatePicker) member(clause, "txtEffectiveDate")).setCurrentDate(today);
            ((SBEasyDatePicker) member(interest, "txtPayoutDate")).setCurrentDate(payout);
        });
        // The maximum of 400000.00 is below the 455500.00 payable, so Save must refuse.
        assertTrue(message(interest, TpfaConstants.SAVE).contains("Please capture a valid maximum amount."));
    }

    @Test
    @Timeout(90)
    void pdfOpensTheGuaranteesPdfInTheBrowser() throws Exception {
        // the browser's address has no port setting: the client is started with the stand-in's port in its hosts
        String port = System.getProperty("webport");
        try {
            System.setProperty("weburl", "127.0.0.1:" + port);
            System.setProperty("webport", "");
            System.setProperty("downloadWebUrl", "127.0.0.1:" + port);
            System.setProperty("downloadContext", "downloadFrameworkWeb");
            // A new client is started after the properties change, so it picks up the new download
            // settings.
            signOnDemo1();
            Container list = open(TpfaConstants.TPFA_GTEE, TpfaGteesListView.class);
            pick(list, 0);
            // SHOWN is cleared before each press, so index 0 is the URL opened by that press.
            BasicService.SHOWN.clear();
            press(frame, "PDF");
            URL url = await(() -> BasicService.SHOWN.isEmpty() ? null : BasicService.SHOWN.get(0));
            // The URL must point to the download action on the saved port and carry a token.
            assertTrue(url.toString().startsWith("http://127.0.0.1:" + port + "/downloadFrameworkWeb/tpfaPDFDownloadAction.do?forward=yes&token="), url.toString());
            HttpURLConnection pdf = (HttpURLConnection) url.openConnection();
            // The response must be served as PDF, and its first page is read as text.
            assertEquals("application/pdf", pdf.getContentType());
            String text = new PdfTextExtractor(new PdfReader(pdf.getInputStream())).getTextFromPage(1);
            assertTrue(text.contains("guaranteeReference: ERF 1234 ROSEBANK"), text);
            pick(list, 3);  // a performance guarantee: printed from its dynamic print data and paragraphs
            BasicService.SHOWN.clear();
            press(frame, "PDF");
            URL performance = await(() -> BasicService.SHOWN.isEmpty() ? null : BasicService.SHOWN.get(0));
            text = new PdfTextExtractor(new PdfReader(performance.openStream())).getTextFromPage(1);
            assertTrue(text.startsWith("Performance Guarantee") && text.contains("beneficiaryAddress: PO BOX 1049 JOHANNESBURG 2000")
                    && text.contains("This guarantee expires on 30/06/2027."), text);
        } finally {
            // The properties are restored even on failure, so later tests start clients with the
            // host and port settings again.
            System.setProperty("weburl", "127.0.0.1");
            System.setProperty("webport", port);
            System.setProperty("downloadWebUrl", "127.0.0.1");
            System.clearProperty("downloadContext");
        }
    }

    @Test
    @Timeout(90)
    void guaranteeSummaryReportTotalsAndPrintsTheGuarantees() throws Exception {
        Container report = open(TpfaConstants.TPFA_GTEE_SUMMARY_REPORT, TpfaGteesSummaryReportView.class);
        // Opening the report must show the total of the maximum amounts, 3570000.00.
        await(() -> text(report).contains("Total - Maximum Amount: 3570000.00") ? true : null);
        press(report, "Print");
        // The preview is found among all windows by its text starting with Print Preview, since it
        // is not inside the frame.
        Window print = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && text(w).startsWith("Print Preview")).findFirst().orElse(null));
        assertTrue(text(print).contains("ERF 5 PARKTOWN"), text(print));
        SwingUtilities.invokeAndWait(print::dispose);
    }

    @Test
    @Timeout(90)
    void internalSummaryShowsAndPrintsTheGuaranteesOfEachAgent() throws Exception {
        Container report = open(TpfaConstants.TPFA_GTEE_INTERNAL, TpfaGteesInternalSummaryView.class);
        // The first agent's row must show its two amounts and then its first reference.
        await(() -> text(report).contains("CORP1\n5000000.00\n3200000.00\nACME-001\n") ? true : null);
        press(report, "Print");
        Window print = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && text(w).startsWith("Print Preview")).findFirst().orElse(null));
        assertTrue(text(print).contains("CORP1") && text(print).contains("ERF 77 SANDTON"), text(print));
        SwingUtilities.invokeAndWait(print::dispose);
        // The agent combo is recognised as the one holding exactly three items.
        JComboBox agents = await(() -> all(report).stream().filter(k -> k instanceof JComboBox
                && ((JComboBox) k).getItemCount() == 3).map(k -> (JComboBox) k).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> agents.setSelectedItem("CORP2"));
        press(report, "Refresh");      // no dates: every guarantee of the agent, of whom none are held
        await(() -> table(report, 0).getRowCount() == 0 ? true : null);
        // With every date picker set to today, the agent must still show no rows.
        SwingUtilities.invokeAndWait(() -> all(report).stream().filter(c -> c instanceof SBEasyDatePicker)
                .forEach(c -> ((SBEasyDatePicker) c).setCurrentDate(new Date())));
        press(report, "Refresh");
        await(() -> table(report, 0).getRowCount() == 0 ? true : null);
    }

    @Test
    @Timeout(90)
    void guaranteeSummaryPrintsEachGuaranteeOfAReportLongerThanAPageOnce() throws Exception {
        Container report = open(TpfaConstants.TPFA_GTEE_SUMMARY_REPORT, TpfaGteesSummaryReportView.class);
        await(() -> text(report).contains("Total - Maximum Amount: 3570000.00") ? true : null);
        // A landscape page holds 37 rows, the first 26 beside the report's header: 63 guarantees
        // leave exactly one page over, 64 one page and a row.
        copies(report, 63, 63);
        // With 26 rows on the first page and 37 on the second, 63 rows fill two pages exactly;
        // matching REF 001 to REF 063 in order shows that each is printed once.
        assertEquals(references(63), printedReferences(printed(report)));
        copies(report, 64, 64);
        List<String> pages = printed(report);
        assertEquals(references(64), printedReferences(pages));
        // 64 = 26 + 37 + 1, so one row spills onto a third page.
        assertEquals(3, pages.size());
    }

    @Test
    @Timeout(90)
    void internalSummaryPrintsTheGuaranteesOfAnAgentAfterOneThatSpillsOverAPage() throws Exception {
        Container report = open(TpfaConstants.TPFA_GTEE_INTERNAL, TpfaGteesInternalSummaryView.class);
        await(() -> text(report).contains("CORP1\n5000000.00\n3200000.00\nACME-001\n") ? true : null);
        // CORP1's 26 guarantees take the first page's 24 free rows and 2 of the next page, where
        // CORP2's one follows.
        copies(report, 27, 26);
        List<String> pages = printed(report);
        assertEquals(references(27), printedReferences(pages));
        // The second page must carry CORP2's heading and its single guarantee, REF 027.
        assertTrue(pages.get(1).contains("Agent: CORP2") && pages.get(1).contains("REF 027"), pages.get(1));
    }

    /** Fills the report's grid with copies of its first row, numbered REF 001, REF 002…; the rows after the first agent's are CORP2's. */
    static void copies(Container report, int rows, int firstAgentRows) throws Exception {
        SBEasyGrid grid = (SBEasyGrid) member(report, "gridGtees");
        SwingUtilities.invokeAndWait(() -> {
            // The first row is read before the data is replaced, and each new row is a new Vector
            // holding the same cell values.
            Vector first = (Vector) grid.getDataVector().get(0);
            Vector data = new Vector();
            for (int i = 1; i <= rows; i++) {
                Vector row = new Vector(first);
                // The reference column is found by its header name; %03d pads, so row 7 becomes
                // REF 007.
                row.set(grid.getColumnIndex("Guarantee Reference"), String.format("REF %03d", i));
                // Column 0 is set to CORP2 for the rows after firstAgentRows; for example rows 27
                // and firstAgentRows 26 change only REF 027.
                if (i > firstAgentRows) row.set(0, "CORP2");
                data.add(row);
            }
            // The whole data vector is replaced at once on the event thread, so the grid shows
            // exactly these rows.
            grid.setDataVector(data);
        });
    }

    /** Prints the report and reads each page of the print preview, which it then closes. */
    static List<String> printed(Container report) throws Exception {
        press(report, "Print");
        Window print = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && text(w).startsWith("Print Preview")).findFirst().orElse(null));
        // The page count is read from the preview's navigation text, Print Page 1 of N, laid out
        // one cell per line.
        Matcher count = Pattern.compile("Print Page\n1\nof\n(\\d+)\n").matcher(await(() -> text(print)));
        assertTrue(count.find(), text(print));
        List<String> pages = new ArrayList<>();
        for (int page = 1; page <= Integer.parseInt(count.group(1)); page++) {
            // Next is pressed for pages 2 onward, and each page's text is taken only once its
            // number shows, so a page is never read from the one before.
            if (page > 1) press(print, "Next");
            String shown = "Print Page\n" + page + "\n";
            pages.add(await(() -> text(print).contains(shown) ? text(print) : null));
        }
        // The preview is disposed so the next Print finds a new preview window.
        SwingUtilities.invokeAndWait(print::dispose);
        return pages;
    }

    /** REF 001 to the given number. */
    static List<String> references(int rows) {
        List<String> refs = new ArrayList<>();
        for (int i = 1; i <= rows; i++) refs.add(String.format("REF %03d", i));
        return refs;
    }

    /** The guarantee references the pages print, in order. */
    static List<String> printedReferences(List<String> pages) {
        List<String> refs = new ArrayList<>();
        // The pages are joined without a separator, and every REF followed by three digits is
        // collected in print order, so a repeated or missing reference makes the list differ from
        // references(n).
        Matcher m = Pattern.compile("REF \\d{3}").matcher(String.join("", pages));
        while (m.find()) refs.add(m.group());
        return refs;
    }

    @Test
    @Timeout(90)
    void nameDiscrepancyReportShowsTheAccountsToRename() throws Exception {
        Container report = open(TpfaConstants.ACCOUNT_NAME_DISCREPENCY_REPORT, TpfaCSCAccountNameDiscrepencyReportPanel.class);
        await(() -> text(report).contains("BETA HOLDINGS TRUST\n4001122\nBETA HOLDINGS\n") ? true : null);
    }

    @Test
    @Timeout(90)
    void statementDeliveryReportActionsTheChangeForTheNextQuery() throws Exception {
        Container report = open(TpfaConstants.CLIENT_STATEMENT_REPORT, TpfaCSCClientStatementReportPanel.class);
        pick(report, 1);
        assertTrue(message("Actioned").contains("Action Updated Successfully"));
        press(report, "Refresh");
        await(() -> text(report).contains("20250815\nDEMO1\n") ? true : null);
        pick(report, 1);
        assertTrue(message("Actioned").contains("Already actioned"));
    }

    static JTextField field(Container c, String text) {
        // Returns the first showing text field whose text equals the given text exactly, or null
        // when none does, which is the not-yet value the await lambdas use.
        return (JTextField) all(c).stream().filter(k -> k instanceof JTextField && k.isShowing()
                && text.equals(((JTextField) k).getText())).findFirst().orElse(null);
    }

    /** A field of the screen, read as the screen holds it. */
    static Object member(Object screen, String name) {
        // The search walks up from the runtime class, so a field declared in a superclass is found
        // as well.
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                // setAccessible lets private fields be read; the value is the object the screen
                // holds now, not a copy.
                f.setAccessible(true);
                return f.get(screen);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (ReflectiveOperationException e) {
                // Any reflection failure other than an undeclared name stops the test.
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class up the hierarchy declares the name.
        throw new IllegalStateException("no field " + name);
    }

    String save() throws Exception {
        // Presses the frame's Save button and returns the message it shows.
        return message(TpfaConstants.SAVE);
    }

    /** Presses the button and reads and closes the message it opens (TpfaUtils shows it in a text area). */
    String message(String button) throws Exception {
        return message(frame, button);
    }

    /** Presses the screen's or dialog's button and reads and closes the message it opens. */
    String message(Container screen, String button) throws Exception {
        // The button is found by its label within the screen and must be enabled before it is
        // clicked.
        AbstractButton b = await(() -> enabled(showing(screen, AbstractButton.class, button)));
        // invokeLater is needed because the click opens a modal message, and a blocking call would
        // not return until that message closed.
        SwingUtilities.invokeLater(b::doClick);
        // The message pane is searched across all windows, passing a null container, because it
        // opens in its own dialog.
        JOptionPane pane = await(() -> showing(null, JOptionPane.class, null));
        Window d = SwingUtilities.getWindowAncestor(pane);
        String t = text(d);
        // The dialog is disposed after its text is read, so later message lookups do not find it
        // again.
        SwingUtilities.invokeAndWait(d::dispose);
        return t;
    }

    Container open(String title, Class<? extends Container> screen) {
        try {
            // The TPFA module is found among the user's available modules, and its first entry
            // point's popup menu holds the job items.
            Object tpfa = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof TpfaMain).findFirst().get();
            JPopupMenu menu = ((TpfaMain) tpfa).getEntryPoints()[0].getPopupMenu();
            JMenuItem item = await(() -> item(menu, title));
            SwingUtilities.invokeAndWait(item::doClick);
        } catch (Exception e) {
            // Any failure to find or click the item, including a missing TPFA module, surfaces as
            // an IllegalStateException.
            throw new IllegalStateException(e);
        }
        // The result is the opened screen of the given class once it shows inside the frame.
        return await(() -> showing(frame, screen, null));
    }

    /** The Interest Detail dialog once it is the active window: its Calculate and Save begin by focusing the active window. */
    private static TpfaGteesInterestView interestDetail() {
        return await(() -> {
            TpfaGteesInterestView v = showing(null, TpfaGteesInterestView.class, null);
            return v != null && v.isActive() ? v : null;
        });
    }
}
