/*
 * Drives the running client through the Funds Transfer creditor and CDI screens, then checks what
 * the grids, message boxes, exported files and the server's stored rows show afterwards. The
 * server starts once for the class and serves every test. Each test starts a client and signs on
 * before it runs. A test reaches its screen through open or one of the list helpers at the end,
 * acts with press, select and fill, and then waits on a grid's text, so each check passes as soon
 * as the screen has caught up. Where a status or a second row matters, a test first copies or
 * edits rows in the server's tables through store, then lists them.
 */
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
import za.co.quabero.crnt_acnt.CurrentAccountJobsTest;
import za.co.quabero.fnds_trnsfr.cdi.DlgCDIListSelect;
import za.co.quabero.fnds_trnsfr.cdi.DlgFTCDIExport;
import za.co.quabero.fnds_trnsfr.crdtr.DlgBrnchSelect;
import za.co.quabero.fnds_trnsfr.crdtr.DlgFTCredRelease;
import za.co.quabero.fnds_trnsfr.crdtr.DlgFTCreditorsExport;
import za.co.quabero.fnds_trnsfr.crdtr.DlgPayAlerts;
import za.co.quabero.lookups.SBDlgBranchList;
import za.co.quabero.lookups.SBDlgCDIList;
import za.co.quabero.util.ScreenAid;

/** Creditor details, CDI details and the CDI transaction report, opened from the Funds Transfer menu, on the stand-in's rows. */
class FTCreditorCdiJobsTest {
    /**
     * The main window returned by the sign-on before each test, where most presses and grid
     * lookups here begin.
     */
    MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // Called once for the class, so a row one test adds, changes or deletes on this server can
        // still be there for tests that run later.
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @BeforeEach
    void signOnDemo1() throws Exception {
        new LogonJobsTest().startClient();
        // Each test signs on again and keeps the main window in frame.
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void creditorIsCreatedAndListed() throws Exception {
        open("Creditor/Debtor Details", "Creditor Details");
        press(frame, "Create Creditors");
        ScreenAid.messageDuring(() -> press(frame, "OK")); // the stand-in DataSet's addRow runs the limit's validator on the empty row
        fill("Creditor Code", "CRED77", "Bank Account No", "4107770001", "Branch No", "261251", "Creditor Description", "NEW SUPPLIER",
                "Statement Reference", "INV", "Item Limit", "99.90");
        // The OK runs the create, and its message is compared with surrounding spaces trimmed.
        assertEquals("Creditor details created successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        creditors();
        // The whole grid text is returned only once the new name appears in it, so t holds the
        // reloaded list and not the list from before the create.
        String t = await(() -> text(grid("Bank Account Name")).contains("NEW SUPPLIER") ? text(grid("Bank Account Name")) : null);
        assertTrue(t.contains("NEW SUPPLIER\n261251\nROSEBANK\n"), t); // the branch's name from the branch table
    }

    @Test
    @Timeout(90)
    void creditorIsModified() throws Exception {
        creditors();
        // Row 1 of the list is CRED02, which card then waits for in the Modify grid.
        select(1);
        press(frame, "Modify");
        String shown = card("CRED02");
        assertTrue(shown.contains("CLEANING SERVICES"), shown);   // the list's description, sent again with the limit changed alone
        // Only the limit is typed into the card's first row, so every other column goes back with
        // the value the list gave it.
        fill("Item Limit", "950.50");
        assertEquals("Creditor details modified successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        await(() -> text(grid("Bank Account Name")).contains("CLEANING SERVICES\n051001\nSTD BANK ROSEBANK\nINVOICES\n950.50") ? true : null);
        // it awaits verification as an added one does: Verify and Release take it again
        select(grid("Bank Account Name"), row(grid("Bank Account Name"), "CLEANING SERVICES"));
        // The row is found again by name because the list was reloaded after the change. Verify
        // then Release act on it, and the grid's status moves to LOCKED with code LO, then to
        // RELEASED with code RL.
        press(frame, "Verify");
        press(null, "OK");
        assertEquals("1 creditor(s) processed", answer("OK"));
        await(() -> text(grid("Bank Account Name")).contains("950.50\nLOCKED\nLO") ? true : null);
        select(grid("Bank Account Name"), row(grid("Bank Account Name"), "CLEANING SERVICES"));
        press(frame, "Release");
        press(null, "OK");
        assertEquals("RELEASED", answer("OK"));
        await(() -> text(grid("Bank Account Name")).contains("950.50\nRELEASED\nRL") ? true : null);
    }

    @Test
    @Timeout(90)
    void creditorModifyCancelledReturnsToTheListWithTheStatusLineCleared() throws Exception {
        // The status line is read from the frame's stbMessage field. Waiting for the login line
        // first means the empty check at the end cannot pass just because nothing had been written
        // yet.
        JLabel status = (JLabel) field(frame, "stbMessage");
        await(() -> status.getText().startsWith("Last login") ? true : null);   // the message alert reader's line, written once after sign-on
        creditors();
        select(1);
        press(frame, "Modify");
        card("CRED02");
        // Cancel on the Modify card goes back to the list, and grid then waits for the list's grid
        // to show again.
        press(frame, "Cancel");
        grid("Bank Account Name");
        SwingUtilities.invokeAndWait(() -> { });   // the list's reload, on its card's shown event, has run
        assertEquals("", status.getText().trim());
    }

    @Test
    @Timeout(90)
    void payAlertChosenInModifyIsKept() throws Exception {
        creditors();
        // The creditor is found by its name rather than by its place, so the test does not depend
        // on the list's order.
        select(grid("Bank Account Name"), row(grid("Bank Account Name"), "SECURITY GUARDS"));
        press(frame, "Modify");
        // The card's first row is clicked before Pay Alert, as a user does before choosing an
        // alert for that creditor.
        select(grid("Creditor Description"), 0);
        // Picks entry 3 of the alert types with a number, and card waits until the grid shows it
        // as Fax beside that number.
        payAlert(3, "0115559876");
        card("Fax\n0115559876");
        assertEquals("Creditor details modified successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        // held reads the server's row: the alert's type letter, its destination and the limit.
        assertEquals("F 0115559876 2500.00", held("CRED03"));
        // reopened (Modify shows no alert) and the limit changed alone: the alert held stays
        await(() -> text(grid("Bank Account Name")).contains("SECURITY GUARDS\n051001\nSTD BANK ROSEBANK\nINVOICES\n2500.00\nAMENDED") ? true : null);
        select(grid("Bank Account Name"), row(grid("Bank Account Name"), "SECURITY GUARDS"));
        press(frame, "Auth Change");   // awaiting verification, as an added one, it is changed again once the change is authorised
        press(null, "OK");
        assertEquals("1 creditor(s) processed", answer("OK"));
        // After Auth Change the status reads UNLOCKED, so Modify may be used on the creditor
        // again.
        await(() -> text(grid("Bank Account Name")).contains("2500.00\nUNLOCKED") ? true : null);
        select(grid("Bank Account Name"), row(grid("Bank Account Name"), "SECURITY GUARDS"));
        press(frame, "Modify");
        card("CRED03");
        fill("Item Limit", "2600.00");
        assertEquals("Creditor details modified successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        // Only the limit moved, from 2500.00 to 2600.00, while the alert letter and number stayed
        // as stored.
        assertEquals("F 0115559876 2600.00", held("CRED03"));
    }

    @Test
    @Timeout(90)
    void creditorsChangedLowerRowFirstAreEachSent() throws Exception {
        for (String code : new String[] {"CRED81", "CRED82"}) {
            // Each new row copies every column of CRED01 and then overrides code, name, limit and
            // status, so each differs from it only in those columns.
            java.util.Map<String, String> c = new java.util.LinkedHashMap<>(store.row("ftcreditors", "CODE", "CRED01"));
            c.putAll(java.util.Map.of("CODE", code, "NAME", "SUPPLIER " + code, "LIMIT", "100.00", "STATUS", "UNLOCKED", "STATIND", "UN"));
            // Added straight to the server's table before the list is opened, so creditors shows
            // both rows.
            store.table("ftcreditors").add(c);
        }
        creditors();
        JTable list = grid("Bank Account Name");
        int first = row(list, "CRED81"), second = row(list, "CRED82");
        SwingUtilities.invokeAndWait(() -> {
            // A plain click on CRED81 and then a toggle click on CRED82 leave both rows selected,
            // as a Ctrl-click does.
            list.changeSelection(first, 0, false, false);
            list.changeSelection(second, 0, true, false);
        });
        press(frame, "Modify");
        card("CRED82");
        limit("CRED82", "182.00");   // the lower row first
        limit("CRED81", "181.00");
        assertEquals("Creditor details modified successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        // Both limits are read back from the server's rows, so a change lost for either creditor
        // fails here.
        assertEquals("181.00 182.00", store.row("ftcreditors", "CODE", "CRED81").get("LIMIT") + " " + store.row("ftcreditors", "CODE", "CRED82").get("LIMIT"));
    }

    @Test
    @Timeout(90)
    void payAlertCancelledInModifyChangesNothing() throws Exception {
        java.util.Map<String, String> c = new java.util.LinkedHashMap<>(store.row("ftcreditors", "CODE", "CRED01"));
        // Both alert columns are emptied, so this creditor starts with no pay alert.
        c.putAll(java.util.Map.of("CODE", "CRED83", "NAME", "SUPPLIER CRED83", "LIMIT", "830.00", "STATUS", "UNLOCKED", "STATIND", "UN", "ALERTTYPE", "", "ALERTDESC", ""));
        store.table("ftcreditors").add(c);
        creditors();
        select(grid("Bank Account Name"), row(grid("Bank Account Name"), "CRED83"));
        press(frame, "Modify");
        card("CRED83");
        select(grid("Creditor Description"), 0);
        press(frame, "Pay Alert");
        DlgPayAlerts alerts = await(() -> showing(null, DlgPayAlerts.class, null));
        JComboBox<?> box = await(() -> showing(alerts, JComboBox.class, null));
        JTextField field = await(() -> showing(alerts, JTextField.class, null));
        SwingUtilities.invokeAndWait(() -> {
            // The same entry and kind of value that payAlert would set, but the dialog is then
            // cancelled and not confirmed.
            box.setSelectedIndex(3);
            field.setText("0115550083");
        });
        press(alerts, "Cancel");
        // Waits until the alert dialog is gone before pressing the card's OK.
        await(() -> alerts.isShowing() ? null : true);
        // With the alert dropped, the card holds no change, so OK reports that nothing was
        // modified.
        assertEquals("There have been no modifications", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        assertEquals("  830.00", held("CRED83"));   // no alert sent
    }

    /** Clicks the creditor's row of the showing Modify grid and types its item limit, as a user does. */
    static void limit(String code, String value) throws Exception {
        // The card's grid is found by its Creditor Description header. The row is found by code,
        // so the order in which a test names codes is the order the rows are edited, whatever
        // their order in the grid.
        JTable grid = grid("Creditor Description");
        int r = row(grid, code);
        select(grid, r);
        SwingUtilities.invokeAndWait(() -> grid.setValueAt(value, r, grid.convertColumnIndexToModel(grid.getColumnModel().getColumnIndex("Item Limit"))));
    }

    /** The stored creditor's pay alert (type letter, destination) and item limit. */
    static String held(String code) {
        // Joins the three columns with single spaces. An empty column still leaves its space, so a
        // row with no alert and a limit of 830.00 gives two spaces followed by 830.00.
        java.util.Map<String, String> c = store.row("ftcreditors", "CODE", code);
        return c.get("ALERTTYPE") + " " + c.get("ALERTDESC") + " " + c.get("LIMIT");
    }

    /** The showing Modify or Delete grid's text, once it holds the text (a creditor's code). */
    static String card(String held) {
        // Returns null until the grid with the Creditor Description header holds the text, and
        // then returns its whole text. grid and text are looked up afresh on every try because the
        // card may not be built yet.
        return await(() -> text(grid("Creditor Description")).contains(held) ? text(grid("Creditor Description")) : null);
    }

    @Test
    @Timeout(90)
    void creditorIsDeleted() throws Exception {
        creditors();
        // Index 3 is the fourth row, CRED04, which card then waits for.
        select(3);
        press(frame, "Delete");
        String shown = card("CRED04");
        assertTrue(shown.contains("CATERING CO"), shown);
        // The Delete card's first row is clicked, and its OK asks for a Yes before the delete
        // runs.
        select(grid("Creditor Description"), 0);
        press(frame, "OK");
        answer("Yes");
        assertEquals("Creditor details deleted successfully", answer("OK"));
        // Passes once the reloaded list no longer has the deleted creditor's name.
        await(() -> !text(grid("Bank Account Name")).contains("CATERING CO") ? true : null);
    }

    @Test
    @Timeout(90)
    void creditorIsVerifiedThenReleased() throws Exception {
        creditors();
        // Index 0 is the first creditor in the list. The release dialog below shows that
        // creditor's name, branch and account.
        select(0);
        press(frame, "Verify");
        press(null, "OK");
        assertEquals("1 creditor(s) processed", answer("OK"));
        await(() -> text(grid("Bank Account Name")).contains("LOCKED\nLO") ? true : null);
        select(0);
        press(frame, "Release");
        // The release dialog's text is read as soon as it shows, before its OK is pressed.
        String shown = text(await(() -> showing(null, DlgFTCredRelease.class, null)));
        assertTrue(shown.contains("OFFICE SUPPLIES CC\n051001\n4101234567\n"), shown);   // beside Branch No and Account No
        press(null, "OK");
        assertEquals("RELEASED", answer("OK"));
        await(() -> text(grid("Bank Account Name")).contains("OFFICE SUPPLIES CC\n051001\nSTD BANK ROSEBANK\nINVOICES\n5000.00\nRELEASED\nRL") ? true : null);
    }

    @Test
    @Timeout(90)
    void creditorChangeIsAuthorised() throws Exception {
        creditors();
        select(grid("Bank Account Name"), row(grid("Bank Account Name"), "RENTAL AGENTS"));
        press(frame, "Auth Change");
        press(null, "OK");
        assertEquals("1 creditor(s) processed", answer("OK"));
        await(() -> text(grid("Bank Account Name")).contains("RENTAL AGENTS\n051001\nSTD BANK ROSEBANK\nINVOICES\n700.00\nUNLOCKED\nUN") ? true : null);
    }

    @Test
    @Timeout(90)
    void creditorHistoryShowsTheLastPayments() throws Exception {
        creditors();
        select(0);
        press(frame, "History");
        // History opens a grid whose first date column is headed Date 1. The check waits for the
        // creditor's name with a payment amount, and for a second amount.
        await(() -> text(grid("Date 1")).contains("OFFICE SUPPLIES CC\n20261002\n1200") && text(grid("Date 1")).contains("1430") ? true : null);
    }

    @Test
    @Timeout(90)
    void creditorsAreExported() throws Exception {
        creditors();
        press(frame, "Export");
        // Export opens its own options dialog first, and that dialog's OK leads on to the file
        // dialog that exported answers.
        press(await(() -> showing(null, DlgFTCreditorsExport.class, null)), "OK");
        String t = exported();
        assertTrue(t.contains("OFFICE SUPPLIES CC") && t.contains("CRED02"), t);
    }

    @Test
    @Timeout(90)
    void creditorsAreImported() throws Exception {
        creditors();
        // One fixed-width record. The account is padded to 13 digits. The branch 51001 is padded
        // to six digits, 051001, the form the list then shows. The name gets 30 characters, the
        // amount 15 digits, the code 16 characters, then a 13-digit zero field, the reference in
        // 30 characters, and 65 characters for the pay alert, a letter followed by the address.
        assertEquals("Import completed successfully - no errors found", imported(String.format("%013d%06d%-30s%015d%-16s%013d%-30s%-65s%n",
                4107771234L, 51001, "IMPORTED SUPPLIER", 12000, "CRED91", 0, "INV", "E" + "ap@supplier.co.za")));
        await(() -> text(grid("Bank Account Name")).contains("IMPORTED SUPPLIER\n051001") ? true : null);
    }

    @Test
    @Timeout(90)
    void creditorIsAudited() throws Exception {
        creditors();
        select(grid("Bank Account Name"), row(grid("Bank Account Name"), "PEST CONTROL"));
        // Audit asks for no confirmation here, and the status becomes PRINTED.
        press(frame, "Audit");
        assertEquals("1 creditor(s) processed", answer("OK"));
        await(() -> text(grid("Bank Account Name")).contains("PEST CONTROL\n051001\nSTD BANK ROSEBANK\nINVOICES\n800.00\nPRINTED") ? true : null);
    }

    @Test
    @Timeout(90)
    void cdiDetailsAreListedAndTheirChangeAuthorised() throws Exception {
        open("Creditor/Debtor Details", "CDI Details");
        // All CDI Creditors followed by OK lists every CDI creditor.
        press(frame, "All CDI Creditors");
        press(frame, "OK");
        await(() -> text(grid("CDI No")).contains("CITY OF JOHANNESBURG") && text(grid("CDI No")).contains("TELKOM SA") ? true : null);
        press(frame, "Auth Change");
        press(null, "OK");
        // (?s) lets .* run across lines, so the status must sit exactly one line after the line
        // that ends with the name.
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
        // The list is reached again from the menu and checked for the new code directly above its
        // reference.
        open("Creditor/Debtor Details", "CDI Details");
        press(frame, "All CDI Creditors");
        press(frame, "OK");
        await(() -> text(grid("CDI No")).contains("WATER01\nACC 5512") ? true : null);
    }

    @Test
    @Timeout(90)
    void cdiCreditorIsModified() throws Exception {
        cdis();
        // Index 1 is the list's second row. Only its reference is changed.
        select(1);
        press(frame, "Modify");
        fill("Beneficiary Reference", "TEL 0119990000");
        assertEquals("CDI details modified successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        await(() -> text(grid("CDI No")).contains("TEL 0119990000") ? true : null);
    }

    @Test
    @Timeout(90)
    void cdisChangedLowerRowFirstAreEachSent() throws Exception {
        for (String code : new String[] {"CDI81", "CDI82"}) {
            // Each new CDI row copies TELCO01's columns and then overrides code, reference and
            // status.
            java.util.Map<String, String> c = new java.util.LinkedHashMap<>(store.row("ftcdis", "CODE", "TELCO01"));
            c.putAll(java.util.Map.of("CODE", code, "BENREF", "REF " + code, "STATUS", "UNLOCKED", "STATIND", "UN"));
            store.table("ftcdis").add(c);
        }
        cdis();
        JTable list = grid("CDI No");
        int first = row(list, "CDI81"), second = row(list, "CDI82");
        SwingUtilities.invokeAndWait(() -> {
            list.changeSelection(first, 0, false, false);
            list.changeSelection(second, 0, true, false);
        });
        press(frame, "Modify");
        JTable grid = grid("Beneficiary Reference");
        for (String code : new String[] {"CDI82", "CDI81"}) {   // the lower row first
            int r = row(grid, code);
            select(grid, r);
            SwingUtilities.invokeAndWait(() -> grid.setValueAt("NEW " + code, r, grid.convertColumnIndexToModel(grid.getColumnModel().getColumnIndex("Beneficiary Reference"))));
        }
        assertEquals("CDI details modified successfully", ScreenAid.messageDuring(() -> press(frame, "OK")).trim());
        // Both references are read back from the server, so an edit lost for either row fails
        // here.
        assertEquals("NEW CDI81 NEW CDI82", store.row("ftcdis", "CODE", "CDI81").get("BENREF") + " " + store.row("ftcdis", "CODE", "CDI82").get("BENREF"));
    }

    @Test
    @Timeout(90)
    void cdiCreditorIsDeleted() throws Exception {
        cdis();
        // Index 2 is the third row, the one whose name must leave the list.
        select(2);
        press(frame, "Delete");
        select(grid("Beneficiary Reference"), 0);
        press(frame, "OK");
        answer("Yes");
        assertEquals("CDI details deleted successfully", answer("OK"));
        await(() -> !text(grid("CDI No")).contains("EGOLI GAS") ? true : null);
    }

    @Test
    @Timeout(90)
    void cdiHistoryShowsTheLastPayments() throws Exception {
        cdis();
        select(grid("CDI No"), row(grid("CDI No"), "TELKOM SA"));
        press(frame, "History");
        // The other CDI's code must be absent, so History shows only the clicked CDI's payments.
        await(() -> text(grid("Date 1")).contains("TELCO01\nTELKOM SA\n20261003\n870.00") && !text(grid("Date 1")).contains("MUNIC01") ? true : null);
    }

    @Test
    @Timeout(90)
    void branchIsPickedFromTheBranchList() throws Exception {
        creditorCreate();
        press(frame, "Branch List");
        // Branch List first opens a selection dialog, and its OK leads on to the branch list
        // itself.
        press(await(() -> showing(null, DlgBrnchSelect.class, null)), "OK");
        SBDlgBranchList list = await(() -> showing(null, SBDlgBranchList.class, null));
        // Waits until the list has more than one row, so that row 1 exists, and then clicks it.
        select(await(() -> table(list, 0) != null && table(list, 0).getRowCount() > 1 ? table(list, 0) : null), 1);
        press(list, "OK");
        // The chosen branch's number and name appear in the create card's grid.
        await(() -> text(grid("Creditor Code")).contains("261251\nROSEBANK") ? true : null);
    }

    @Test
    @Timeout(90)
    void payAlertIsChosen() throws Exception {
        creditorCreate();
        // Entry 2 of the alert types, with an e-mail address as its destination.
        payAlert(2, "accounts@supplier.co.za");
        await(() -> text(grid("Creditor Code")).contains("accounts@supplier.co.za") ? true : null);
    }

    @Test
    @Timeout(90)
    void payAlertWithoutAnAtSignShowsTheMessage() throws Exception {
        creditorCreate();
        // The address has no @, so the OK brings up a message instead of closing the dialog.
        DlgPayAlerts alerts = payAlert(2, "accounts.supplier.co.za");
        JOptionPane message = await(() -> showing(null, JOptionPane.class, null));
        assertEquals("E-mail Address must have one @ sign.", message.getMessage());
        // A JOptionPane is a component inside its own window, so that window is disposed to close
        // the message.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(message).dispose());
        press(alerts, "Cancel");
    }

    @Test
    @Timeout(90)
    void cdiIsPickedFromTheCdiList() throws Exception {
        open("Creditor/Debtor Details", "CDI Details");
        press(frame, "Create CDI Creditors");
        ScreenAid.messageDuring(() -> press(frame, "OK")); // the stand-in DataSet's addRow runs the limit's validator on the empty row
        press(frame, "CDI List");
        press(await(() -> showing(null, DlgCDIListSelect.class, null)), "OK");
        SBDlgCDIList list = await(() -> showing(null, SBDlgCDIList.class, null));
        select(await(() -> table(list, 0) != null && table(list, 0).getRowCount() > 1 ? table(list, 0) : null), 1);
        press(list, "OK");
        // getDataColumn gives the chosen row's CDI Number, and the create card must show it once
        // trimmed.
        await(() -> text(grid("CDI No")).contains(list.getDataColumn("CDI Number").trim()) ? true : null);
    }

    /** Picks the pay alert type (its place in the list) and destination in the dialog the Pay Alert button opens, then its OK. */
    DlgPayAlerts payAlert(int type, String to) throws Exception {
        press(frame, "Pay Alert");
        DlgPayAlerts alerts = await(() -> showing(null, DlgPayAlerts.class, null));
        // The combo box and the text field are the first of each showing in the dialog, and both
        // are set in one event-thread step before OK.
        JComboBox<?> box = await(() -> showing(alerts, JComboBox.class, null));
        JTextField field = await(() -> showing(alerts, JTextField.class, null));
        SwingUtilities.invokeAndWait(() -> {
            box.setSelectedIndex(type);
            field.setText(to);
        });
        press(alerts, "OK");
        // The dialog is returned so a caller can still cancel it, as the no-@ test does.
        return alerts;
    }

    /** The creditor create card, opened from the selection card. */
    void creditorCreate() throws Exception {
        open("Creditor/Debtor Details", "Creditor Details");
        press(frame, "Create Creditors");
        ScreenAid.messageDuring(() -> press(frame, "OK")); // the stand-in DataSet's addRow runs the limit's validator on the empty row
    }

    void cdis() throws Exception {
        open("Creditor/Debtor Details", "CDI Details");
        press(frame, "All CDI Creditors");
        press(frame, "OK");
        // Waits until a known CDI shows, so callers can pick rows straight away.
        await(() -> text(grid("CDI No")).contains("TELKOM") ? true : null);
    }

    @Test
    @Timeout(90)
    void cdiReportShowsTheChosenCdisPayments() throws Exception {
        open("CDI Transaction Report");
        // Row 0 of the grid headed CDI Number picks the CDI the report covers.
        select(grid("CDI Number"), 0);
        dates("20261201", "20261210");
        press(frame, "OK");
        String t = await(() -> text(grid("Payment Date")).contains("WATER DEC") ? text(grid("Payment Date")) : null);
        // Only the chosen CDI's payments within the dates may appear, so PHONE DEC must be
        // missing.
        assertTrue(t.contains("RATES DEC") && !t.contains("PHONE DEC"), t);
    }

    @Test
    @Timeout(90)
    void cdisAreExported() throws Exception {
        cdis();
        press(frame, "Export");
        press(await(() -> showing(null, DlgFTCDIExport.class, null)), "OK");
        String t = exported();
        assertTrue(t.contains("MUNIC01") && t.contains("ACC 778812") && t.contains("CITY OF JOHANNESBURG"), t);
    }

    @Test
    @Timeout(90)
    void cdiReportIsExported() throws Exception {
        open("CDI Transaction Report");
        select(grid("CDI Number"), 0);
        dates("20261201", "20261210");
        press(frame, "OK");
        // The report must be on screen before Export. Here Export goes straight to the file
        // dialog, with no options dialog first.
        await(() -> text(grid("Payment Date")).contains("WATER DEC") ? true : null);
        press(frame, "Export");
        String t = exported();
        assertTrue(t.contains("WATER DEC") && t.contains("RATES DEC") && !t.contains("PHONE DEC"), t);
    }

    @Test
    @Timeout(90)
    void cdiReportWithoutDatesShowsTheMessage() throws Exception {
        open("CDI Transaction Report");
        select(grid("CDI Number"), 0);
        // Empty text in both pickers leaves the report with no from date.
        dates("", "");
        assertTrue(ScreenAid.messageDuring(() -> press(frame, "OK")).contains("from Date is required"));
    }

    void creditors() throws Exception {
        open("Creditor/Debtor Details", "Creditor Details");
        press(frame, "All Creditors");
        press(frame, "OK");
        // Waits only for the list's grid, found by its header, and not for rows to arrive.
        grid("Bank Account Name");
    }

    void dates(String from, String to) throws Exception {
        // The date pickers that are showing, in the order all returns the frame's components. The
        // first is taken as from and the second as to, so the screen must show at least two.
        SBEasyDatePicker[] d = all(frame).stream().filter(k -> k instanceof SBEasyDatePicker && k.isShowing()).toArray(SBEasyDatePicker[]::new);
        SwingUtilities.invokeAndWait(() -> {
            d[0].setText(from);
            d[1].setText(to);
        });
    }
}
