/*
 * Drives the sweeping screens end to end through the client's own menus and dialogs, against a
 * server started once for the class. Before each test a new client is started and DEMO1 signs on.
 * Each test then opens an item on one of the three Sweeping tabs, answers the user and profile
 * selection dialogs, and works the grids, trees and confirmation dialogs the way an operator
 * would. The helpers at the end find components by type and text, and wait through await, whose
 * lambdas answer null until the expected state appears. Some tests also read or change the
 * server's stored tables directly through store.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Container;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceMotionListener;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbtree.SBTree;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.sweeping.sweepingGUI.common.SweepingHTTPClient;
import za.co.quabero.sweeping.sweeping_framework.SweepingMain;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/** The sweeping facility jobs, opened from the running client's Sweeping tabs, on the stand-in's sweep tables. */
class SweepingJobsTest {
    /**
     * The main window of the signed-on client. It is set before each test, and every helper below
     * searches it.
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
        // Each test begins from its own sign-on rather than from the screens an earlier test left
        // behind.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void accountPoolOfThePickedProfileTakesAnAccountAndVerifiesOne() throws Exception {
        open(0, "Account Pool");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        see("ACME MAIN ACCOUNT");
        // The profile picked in the second selection dialog must be the session's current profile
        // code.
        assertEquals("SP01", SweepingSession.getSweepingProfileCode());
        popup(SBEasyGrid.class, "Add Account");
        press(frame, "OK");
        // OK on an empty add grid is refused with a message; answer dismisses that dialog and
        // returns its text for the check.
        assertTrue(answer("OK").contains("Please capture at least one row"));
        type("4100018");
        press(frame, "Add");
        // The typed seven-digit number is shown padded with leading zeros to thirteen digits, so
        // 4100018 becomes 0000004100018.
        see("0000004100018");
        press(frame, "OK");
        // The first dialog offers to verify straight away and No declines it; the second dialog
        // reports the outcome.
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        see("0000004100018", "ACME MAIN ACCOUNT");
        press(frame, "Verify");
        press(frame, "OK");
        // Verify with no row selected is refused before anything is processed on screen.
        assertTrue(answer("OK").contains("Please select at least one row"));
        pick(frame, 0);
        press(frame, "OK");
        String done = answer("OK");
        assertTrue(done.contains("Processed Successfully"), done);
        // The expected text joins one row's cells with newlines: name, branch code, branch name
        // and the new status LOCKED.
        see("ACME MAIN ACCOUNT\n051001\nJOHANNESBURG\nLOCKED");
    }

    @Test
    @Timeout(90)
    void accountPoolAddChecksAnElevenDigitAccountByItsLastNineDigits() throws Exception {
        open(0, "Account Pool");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        popup(SBEasyGrid.class, "Add Account");
        // The two numbers differ only in their last digit. The one ending in 0 is refused; the one
        // ending in 9 is accepted and padded to thirteen digits, so 10123456789 becomes
        // 0010123456789.
        type("10123456780");
        press(frame, "Add");
        see("Invalid Account Number");
        type("10123456789");
        press(frame, "Add");
        see("0010123456789", "Added successfully.");
    }

    @Test
    @Timeout(90)
    void accountPoolDeletesAnAccount() throws Exception {
        open(0, "Account Pool");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        see("ACME PETTY CASH");
        pick(frame, 2);
        popup(SBEasyGrid.class, "Delete Account");
        pick(frame, 0);
        press(frame, "OK");
        // Yes verifies in the same step, and the outcome dialog follows.
        assertTrue(answer("Yes").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        // Requiring a remaining account as well as the deleted one's absence stops an empty grid
        // that is still loading from passing the check.
        await(() -> text(frame).contains("ACME MAIN") && !text(frame).contains("ACME PETTY CASH") ? true : null);
    }

    @Test
    @Timeout(90)
    void accountPoolReinstatesASuspendedAccount() throws Exception {
        open(0, "Account Pool");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        // This account starts as MANUAL SUSPEND. The newline-joined cells tie that status to this
        // account's row and not to another row.
        see("ACME PAYROLL\n051001\nJOHANNESBURG\nMANUAL SUSPEND");
        popup(SBEasyGrid.class, "Reinstate Account");
        pick(frame, 0);
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        // Reinstating moves the account from MANUAL SUSPEND to LOCKED.
        see("ACME PAYROLL\n051001\nJOHANNESBURG\nLOCKED");
    }

    @Test
    @Timeout(90)
    void accountPoolAuditsAnAddedAccount() throws Exception {
        open(0, "Account Pool");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        see("ACME TRAVEL\n051001\nJOHANNESBURG\nVALIDATED ADDITION");
        press(frame, "Audit");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Please select at least one row"));
        // pickRow selects by an exact cell value, here the account's name.
        pickRow("ACME TRAVEL");
        press(frame, "OK");
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        see("ACME TRAVEL\n051001\nJOHANNESBURG\nAUDITED ADDITION");
    }

    @Test
    @Timeout(90)
    void accountPoolAddedAccountTakesItsStatusAndItsDeletionAuditedAndVerifiedRemovesIt() throws Exception {
        open(0, "Account Pool");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        popup(SBEasyGrid.class, "Add Account");
        type("4108019");
        press(frame, "Add");
        see("0000004108019");
        press(frame, "OK");
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        // rowOf returns an empty string while the row is missing, so contains stays false until
        // the grid shows the row with its status.
        await(() -> rowOf("0000004108019").contains("VALIDATED ADDITION") ? true : null);
        pickRow("0000004108019");
        popup(SBEasyGrid.class, "Delete Account");
        // The second pick selects the row again in the grid showing once Delete Account has
        // opened.
        pickRow("0000004108019");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        await(() -> rowOf("0000004108019").contains("VALIDATED DELETE") ? true : null);
        press(frame, "Audit");
        // Waiting for the audit screen's OK button keeps pickRow from selecting the row in the
        // grid that was showing before.
        await(() -> showing(frame, AbstractButton.class, "OK"));
        pickRow("0000004108019");
        press(frame, "OK");
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        // An audited deletion still lists the row, now as AUDITED DELETE; only the verify below
        // takes it away.
        await(() -> rowOf("0000004108019").contains("AUDITED DELETE") ? true : null);
        press(frame, "Verify");
        await(() -> showing(frame, AbstractButton.class, "OK"));
        pickRow("0000004108019");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        // The added account must be gone while another account is still listed.
        await(() -> text(frame).contains("ACME MAIN") && !text(frame).contains("0000004108019") ? true : null);
    }

    @Test
    @Timeout(90)
    void accountProfilesShowTheProfilesOfThePickedProfileAndTakeANewHeader() throws Exception {
        open(0, "Account Profiles");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        // seeNodes matches tree nodes that are consecutive in depth-first order; each node reads
        // as its name or account, a comma and its status.
        seeNodes("HEADER , LOCKED\n0000001234587 , LOCKED\nACME DIVISION NORTH");
        popup(SBTree.class, "Add Header");
        press(frame, "Add");
        // Add with no name is refused with this message in the main window.
        see("Enter a Profile Name to Add");
        // The parent profile combo box is told apart from any other combo box by offering AP02
        // among its items; the lookup answers null until such a box is showing.
        JComboBox parents = await(() -> all(frame).stream().filter(k -> k instanceof JComboBox && k.isShowing()
                && java.util.stream.IntStream.range(0, ((JComboBox) k).getItemCount()).anyMatch(i -> "AP02".equals(((JComboBox) k).getItemAt(i))))
                .map(k -> (JComboBox) k).findFirst().orElse(null));
        // Set on the event dispatch thread, like every Swing change in these tests.
        SwingUtilities.invokeAndWait(() -> parents.setSelectedItem("AP02"));
        type("ACME DIVISION SOUTH");
        press(frame, "Add");
        see("Successfully added to grid.");
        press(frame, "OK");
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        seeNodes("ACME DIVISION SOUTH");
    }

    @Test
    @Timeout(90)
    void accountProfileDetailsVerifyAnAllocatedAccount() throws Exception {
        open(0, "Account Profiles");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        // This allocated account starts as AUDITED ADDITION AT ACCOUNT PROFILE; verifying it in
        // Details turns it LOCKED.
        seeNodes("0000001234641 , AUDITED ADDITION AT ACCOUNT PROFILE");
        press(frame, "Details");
        press(frame, "Verify");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Please select at least one row"));
        pickRow("0000001234641");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        seeNodes("0000001234641 , LOCKED");
    }

    @Test
    @Timeout(90)
    void accountProfileDetailsAuditAValidatedAccount() throws Exception {
        open(0, "Account Profiles");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        seeNodes("0000001234690 , VALIDATED ADDITION AT ACCOUNT PROFILE");
        press(frame, "Details");
        press(frame, "Audit");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Please select at least one row"));
        pickRow("0000001234690");
        press(frame, "OK");
        // No declines the follow-on verify, so the account stops at AUDITED ADDITION AT ACCOUNT
        // PROFILE.
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        seeNodes("0000001234690 , AUDITED ADDITION AT ACCOUNT PROFILE");
    }

    @Test
    @Timeout(90)
    void accountProfileAllocationTakesADroppedAccount() throws Exception {
        open(0, "Account Profiles");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        seeNodes("ACME DIVISION CENTRAL");
        press(frame, "Details");
        popup(SBTree.class, "Account Allocation");
        // Account Allocation shows a grid of accounts beside the profile tree. The account is
        // picked in the grid and then dragged onto the tree node.
        pickRow("0000001234579");
        // The tree is looked up by its type alone, with no text to match.
        JTree target = await(() -> showing(frame, JTree.class, null));
        dropOn(target, "0000001234579", "ACME DIVISION CENTRAL");
        press(frame, "OK");
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        // After verification the dropped account is listed as the node right below the profile.
        seeNodes("ACME DIVISION CENTRAL , LOCKED\n0000001234579");
    }

    @Test
    @Timeout(90)
    void accountProfileAllocationOfSystemSuspendedAccountsVerifiesThemWithoutAsking() throws Exception {
        open(0, "Account Profiles");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        seeNodes("ACME DIVISION CENTRAL");
        press(frame, "Details");
        popup(SBTree.class, "Account Allocation");
        pickRow("0000001234732");                     // ACME RESERVE, SYSTEM SUSPEND
        JTree target = await(() -> showing(frame, JTree.class, null));
        dropOn(target, "0000001234732", "ACME DIVISION CENTRAL");
        press(frame, "OK");
        String done = answer("OK");                   // no "Do you wish to Verify ?" for SS accounts only
        assertTrue(done.contains("Processed Successfully"), done);
        seeNodes("0000001234732 , SYSTEM SUSPEND");
        // The stored row is checked as well: the account's account-profile code must now be AP03.
        assertEquals("AP03", store.row("sweep1", "prtngAcntN", "0000001234732").get("acntProflC"));
    }

    @Test
    @Timeout(90)
    void accountProfileAllocationByAnAuditOnlyOperatorNotAuditingIsSentAsAPlainAllocation() throws Exception {
        java.util.List<Integer> functions = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The subclass is made the session's client before any screen opens, so every request the
        // screens send passes through it. The list is a CopyOnWriteArrayList because requests may
        // be sent from a thread other than the test's.
        SweepingSession.setSBOrbClient(new SweepingHTTPClient("SWEEP") {   // notes the function each request asks for
            @Override
            public Object processExecuteObject(Object dataObject, int serviceCode, int functionCode) throws Exception {
                functions.add(functionCode);
                return super.processExecuteObject(dataObject, serviceCode, functionCode);
            }
        });
        // The removed row is kept so that finally can put the same map back.
        java.util.Map<String, String> verify = store.rows("profiles", "OPER", "DEMO1").stream()
                .filter(r -> "VERI".equals(r.get("FUNC")) && "SAPR".equals(r.get("FAC"))).findFirst().get();
        store.table("profiles").remove(verify);        // DEMO1 may audit account profiles but not verify them
        // Map.of gives an immutable map, so its entries are copied into a LinkedHashMap that later
        // updates to the row can change.
        store.table("sweep1").add(new java.util.LinkedHashMap<>(java.util.Map.of("prtngAcntN", "0000001234740", "sweepProflC", "SP01",
                "apoolSttusC", "LO", "acntProflC", "", "acntM", "ACME PROJECTS", "brnchIbtN", "051001", "brnchM", "JOHANNESBURG", "acntTypeC", "CA")));
        try {
            UserProfileManager.setProfile("CORP1", "DEMO1");
            open(0, "Account Profiles");
            pickFirst("Acme Exports Ltd");
            pickFirst("ACME OFFSHORE SWEEP");
            seeNodes("ACME DIVISION CENTRAL");
            press(frame, "Details");
            popup(SBTree.class, "Account Allocation");
            pickRow("0000001234740");
            JTree target = await(() -> showing(frame, JTree.class, null));
            dropOn(target, "0000001234740", "ACME DIVISION CENTRAL");
            // Clearing the list here means that index 0 below is the first request sent by OK.
            functions.clear();
            press(frame, "OK");
            // For this operator the follow-on question is about Audit rather than Verify, and No
            // declines it.
            assertTrue(answer("No").contains("Do you wish to Audit"));
            assertTrue(answer("OK").contains("Processed Successfully"));
            assertEquals(21, functions.get(0));       // allocated without the audit, as without the audit right
        } finally {
            // The rights row and the added account are restored even when a check fails, so tests
            // that run later see the original tables.
            store.table("profiles").add(verify);
            store.table("sweep1").removeIf(r -> "0000001234740".equals(r.get("prtngAcntN")));
        }
    }

    /**
     * Drags the grid's row that holds the account onto the tree's node whose text holds the name, with the mouse.
     * The drop lands where the drag last saw the mouse, so each step waits until the grid's drag has seen it.
     */
    void dropOn(JTree target, String account, String name) throws Exception {
        // The first tree row whose text contains the name is taken; the lookup answers null until
        // the tree lists it.
        javax.swing.tree.TreePath node = await(() -> {
            for (int r = 0; r < target.getRowCount(); r++)
                if (target.getPathForRow(r).getLastPathComponent().toString().contains(name)) return target.getPathForRow(r);
            return null;
        });
        // The account grid is the first table in the main window.
        JTable grid = table(frame, 0);
        // The drag starts at the centre of the account's cell in column 1 and ends at the centre
        // of the node's bounds.
        java.awt.Rectangle cell = grid.getCellRect(row(grid, account), 1, true), bounds = target.getPathBounds(node);
        // Robot works in screen coordinates, so each component's on-screen origin is offset by the
        // in-component centre.
        java.awt.Point from = grid.getLocationOnScreen(), to = target.getLocationOnScreen();
        from.translate(cell.x + cell.width / 2, cell.y + cell.height / 2);
        to.translate(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
        // The counter sits in an array because a lambda can change only an element, not a captured
        // local variable.
        int[] moves = {0};
        java.util.concurrent.atomic.AtomicReference<java.awt.Point> seen = new java.util.concurrent.atomic.AtomicReference<>();
        // The grid's own DragSource is read through its private field ds; getDeclaredField looks
        // only at the grid's runtime class.
        Field source = grid.getClass().getDeclaredField("ds");
        source.setAccessible(true);
        DragSource drag = (DragSource) source.get(grid);
        // The listener keeps the last location the drag reported, which is where a release will
        // drop.
        DragSourceMotionListener watch = e -> seen.set(e.getLocation());
        drag.addDragSourceMotionListener(watch);
        java.awt.Robot robot = new java.awt.Robot();
        // A 20 ms pause follows each Robot event.
        robot.setAutoDelay(20);
        robot.mouseMove(from.x, from.y);
        robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        // Each poll moves the mouse to either 10 or 11 pixels left of the start: 10 on the first
        // poll, 11 on the second, 10 on the third. The polls go on until the drag reports motion.
        await(() -> {                                 // moves within the row until the drag has started
            robot.mouseMove(from.x - 10 - moves[0]++ % 2, from.y);
            return seen.get();
        });
        // Thirty even steps lead to the target point, with integer division; at step 15 the mouse
        // is half way.
        for (int i = 1; i <= 30; i++) robot.mouseMove(from.x + (to.x - from.x) * i / 30, from.y + (to.y - from.y) * i / 30);
        // The button is released only after the drag has seen exactly the target point, so the
        // drop lands on the node.
        await(() -> to.equals(seen.get()) ? true : null);
        robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        // The listener is taken off so it does not stay on the grid's drag source after this drag.
        drag.removeDragSourceMotionListener(watch);
        // The drop is done once the account appears anywhere in the tree.
        await(() -> nodes(target, target.getModel().getRoot()).contains(account) ? true : null);
    }

    @Test
    @Timeout(90)
    void accountProfileVerifyHeaderLocksIt() throws Exception {
        open(0, "Account Profiles");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        // This header starts as AUDITED ADDITION; Verify turns it LOCKED.
        seeNodes("ACME DIVISION NORTH , AUDITED ADDITION");
        press(frame, "Verify");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Please select at least one row"));
        pickRow("ACME DIVISION NORTH");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        seeNodes("ACME DIVISION NORTH , LOCKED");
    }

    @Test
    @Timeout(90)
    void accountProfileDeleteHeaderRemovesIt() throws Exception {
        open(0, "Account Profiles");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        seeNodes("ACME DIVISION WEST");
        popup(SBTree.class, "Delete Header");
        press(frame, "OK");
        // The message is checked in full here because Delete Header words it differently from the
        // other screens.
        assertTrue(answer("OK").contains("Please select at least one row to delete."));
        pickRow("ACME DIVISION WEST");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        // The deletion puts a new tree in place, so each poll looks up the showing tree again. It
        // needs a remaining header present and the deleted one absent.
        await(() -> {
            JTree again = showing(frame, JTree.class, null);
            return again != null && nodes(again, again.getModel().getRoot()).contains("ACME DIVISION NORTH")
                    && !nodes(again, again.getModel().getRoot()).contains("ACME DIVISION WEST") ? true : null;
        });
    }

    @Test
    @Timeout(90)
    void accountProfileModifyHeaderRenamesIt() throws Exception {
        open(0, "Account Profiles");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        seeNodes("ACME GROUP HEADER");
        popup(SBTree.class, "Modify Header");
        doubleClick("ACME GROUP HEADER");
        // With the name field emptied, Modify is refused; the header is double-clicked again to
        // load it before the new name is typed.
        type("");
        press(frame, "Modify");
        see("No Profile Name Added");
        doubleClick("ACME GROUP HEADER");
        type("ACME TREASURY HEADER");
        press(frame, "Modify");
        see("Account Profile Modified");
        // The renamed header is picked by its new name before OK sends it.
        pickRow("ACME TREASURY HEADER");
        press(frame, "OK");
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        seeNodes("ACME TREASURY HEADER");
    }

    @Test
    @Timeout(90)
    void accountProfileReplacesASuspendedNominatedAccount() throws Exception {
        open(0, "Account Profiles");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        seeNodes("ACME DIVISION EAST , SYSTEM SUSPEND");
        popup(SBTree.class, "Replace Suspended Nom Acc");
        doubleClick("ACME DIVISION EAST");
        press(frame, "Replace");
        // A first Replace, with no other account chosen, brings up this message.
        see("Selected current nominated account");
        // The account combo box is found because it offers the replacement account among its
        // items.
        JComboBox accounts = await(() -> all(frame).stream().filter(k -> k instanceof JComboBox && k.isShowing()
                && java.util.stream.IntStream.range(0, ((JComboBox) k).getItemCount()).anyMatch(i -> "0000001234674".equals(((JComboBox) k).getItemAt(i))))
                .map(k -> (JComboBox) k).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> accounts.setSelectedItem("0000001234674"));
        press(frame, "Replace");
        see("Nominated Account Changed", "ACME CENTRAL PAYMENTS");
        pickRow("ACME DIVISION EAST");
        press(frame, "OK");
        // Yes answers the question about pending records, and the outcome dialog follows.
        assertTrue(answer("Yes").contains("Any pending record"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        await(() -> showing(frame, JTree.class, null));
        // The replace screen is opened again to check that the header now lists the new nominated
        // account.
        popup(SBTree.class, "Replace Suspended Nom Acc");
        see("ACME DIVISION EAST", "0000001234674");
    }

    @Test
    @Timeout(90)
    void accountProfileAuditHeaderAuditsAValidatedOne() throws Exception {
        open(0, "Account Profiles");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        seeNodes("ACME DIVISION CAPE , VALIDATED ADDITION");
        press(frame, "Audit");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Please select at least one row"));
        pickRow("ACME DIVISION CAPE");
        press(frame, "OK");
        // No declines the follow-on verify, so the header stops at AUDITED ADDITION.
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        seeNodes("ACME DIVISION CAPE , AUDITED ADDITION");
    }

    @Test
    @Timeout(90)
    void accountProfileBalancesShowTheAccountsBalances() throws Exception {
        open(0, "Account Profiles");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        // The profile tree must be showing before Balance is pressed.
        await(() -> showing(frame, JTree.class, null));
        press(frame, "Balance");
        // Each poll looks up the showing tree again and collects every detail node's balance.
        await(() -> {
            JTree tree = showing(frame, JTree.class, null);
            String shown = balances(tree, tree.getModel().getRoot());
            // ACME DIVISION CAPE follows the last profile that has profiles under it.
            return shown.contains("0000001234625=2500.00") && shown.contains("0000001234716=900.00") ? true : null;
        });
    }

    /**
     * Walks the tree depth first. Each node whose user object is an AccountProfileDetailUserObject
     * adds its account number, "=", its balance and a newline; other nodes add nothing, but their
     * children are still walked. Each node is cast to DefaultMutableTreeNode to reach its user
     * object.
     */
    String balances(JTree tree, Object node) {
        Object user = ((javax.swing.tree.DefaultMutableTreeNode) node).getUserObject();
        StringBuilder s = new StringBuilder(user instanceof za.co.quabero.sweeping.sweepingGUI.models.AccountProfileDetailUserObject
                ? ((za.co.quabero.sweeping.sweepingGUI.models.AccountProfileDetailUserObject) user).getParticipatingAccountNumber() + "="
                + ((za.co.quabero.sweeping.sweepingGUI.models.AccountProfileDetailUserObject) user).getBalance() + "\n" : "");
        for (int i = 0; i < tree.getModel().getChildCount(node); i++) s.append(balances(tree, tree.getModel().getChild(node, i)));
        return s.toString();
    }

    @Test
    @Timeout(90)
    void sweepingInstructionsListAndTakeANewInstruction() throws Exception {
        open(0, "Sweeping Instructions");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        see("MONTH END ZERO BALANCE", "DAILY TARGET BALANCE");
        popup(SBEasyGrid.class, "New Instruction");
        see("Add Header");
        press(frame, "OK");
        // OK with no description is refused with this message.
        assertTrue(answer("OK").contains("Invalid Sweeping Instruction Description"));
        type("WEEKLY TOP UP");
        press(frame, "OK");
        // Yes accepts the start date named in the question, and the outcome dialog follows.
        assertTrue(answer("Yes").contains("start date selected"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        see("WEEKLY TOP UP", "MONTH END ZERO BALANCE");
        // (?s) lets the dot match newlines. The row must begin with a generated number and the
        // description, and VALIDATED ADDITION must be a whole cell somewhere after them.
        assertTrue(rowOf("WEEKLY TOP UP").matches("(?s)\\d+\nWEEKLY TOP UP\n.*VALIDATED ADDITION\n.*"), rowOf("WEEKLY TOP UP"));
        // BASIC_ISO_DATE writes the date as eight digits with no separators, in year, month, day
        // order, which is the form compared with the stored currentD.
        assertEquals(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE),   // the host's date, Modify's lowest start and end date
                store.row("sweep3", "sweepInscnM", "WEEKLY TOP UP").get("currentD"));
        pickRow("WEEKLY TOP UP");
        press(frame, "Audit");
        see("Audit Header");
        press(frame, "OK");
        // No declines the follow-on verify, so the instruction reaches LOCKED only through the
        // separate Verify below.
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        await(() -> rowOf("WEEKLY TOP UP").contains("AUDITED ADDITION") ? true : null);
        pickRow("WEEKLY TOP UP");
        press(frame, "Verify");
        see("Verify Header");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        await(() -> rowOf("WEEKLY TOP UP").contains("LOCKED") ? true : null);
    }

    @Test
    @Timeout(90)
    void instructionSuspendAndReinstateChangeItsStatus() throws Exception {
        open(0, "Sweeping Instructions");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        see("MONTH END SUSPENSE");
        pickRow("MONTH END SUSPENSE");
        // Suspend is reached from the grid's popup once the row is selected.
        popup(SBEasyGrid.class, "Suspend Instruction");
        see("Suspend");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        // The suspended instruction reads MANUAL SUSPEND, and reinstating it brings it back to
        // LOCKED.
        await(() -> rowOf("MONTH END SUSPENSE").contains("MANUAL SUSPEND") ? true : null);
        pickRow("MONTH END SUSPENSE");
        popup(SBEasyGrid.class, "Reinstate Instruction");
        see("Reinstate");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        await(() -> rowOf("MONTH END SUSPENSE").contains("LOCKED") ? true : null);
    }

    @Test
    @Timeout(90)
    void instructionViewShowsTheHeaderWithItsDates() throws Exception {
        open(0, "Sweeping Instructions");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        pick(frame, 0);
        popup(SBEasyGrid.class, "View Instruction");
        // View Instruction shows the header's date together with a detail account's name.
        see("31 January 2026", "ACME SALARIES");
    }

    @Test
    @Timeout(90)
    void instructionModifySavesTheNewDescription() throws Exception {
        open(0, "Sweeping Instructions");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        see("QUARTER END ZERO BALANCE");
        pickRow("QUARTER END ZERO BALANCE");
        popup(SBEasyGrid.class, "Modify Instruction");
        see("ACME PETTY CASH");
        // The description field is found by its current text, because the screen may hold several
        // text fields.
        JTextField description = await(() -> all(frame).stream().filter(k -> k instanceof JTextField && k.isShowing()
                && "QUARTER END ZERO BALANCE".equals(((JTextField) k).getText())).map(k -> (JTextField) k).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> description.setText("QUARTER END SWEEP"));
        press(frame, "OK");
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        see("QUARTER END SWEEP", "MONTH END ZERO BALANCE");
    }

    @Test
    @Timeout(90)
    void instructionDeleteRemovesTheHeader() throws Exception {
        open(0, "Sweeping Instructions");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        see("FRIDAY TOP UP");
        pick(frame, 2);
        popup(SBEasyGrid.class, "Delete Instruction");
        press(frame, "OK");
        // Yes verifies the deletion in the same step, so the header is removed at once.
        assertTrue(answer("Yes").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        // Another header must still be listed, so an empty grid that is still loading does not
        // pass.
        await(() -> text(frame).contains("MONTH END") && !text(frame).contains("FRIDAY TOP UP") ? true : null);
    }

    @Test
    @Timeout(90)
    void instructionVerifyShowsTheNewStatus() throws Exception {
        open(0, "Sweeping Instructions");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        pick(frame, 1);
        press(frame, "Verify");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        // After verification the second row's cells read the description, FINAL STATEMENT and the
        // amount, one after another.
        see("DAILY TARGET BALANCE\nFINAL STATEMENT\n50000.00");
    }

    @Test
    @Timeout(90)
    void instructionAuditAuditsAValidatedHeader() throws Exception {
        open(0, "Sweeping Instructions");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        see("MONTHLY TOP UP");
        pickRow("MONTHLY TOP UP");
        press(frame, "Audit");
        see("Audit Header");
        press(frame, "OK");
        // No declines the follow-on verify, so the header stops at AUDITED ADDITION.
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        await(() -> rowOf("MONTHLY TOP UP").contains("AUDITED ADDITION") ? true : null);
    }

    @Test
    @Timeout(90)
    void instructionOnDemandRunsALockedInstruction() throws Exception {
        open(0, "Sweeping Instructions");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        see("MONTH END ZERO BALANCE");
        pickRow("MONTH END ZERO BALANCE");
        // On Demand is picked from the popup and then run with the screen's own On Demand button;
        // the instruction still reads LOCKED afterwards.
        popup(SBEasyGrid.class, "On Demand");
        see("ACME SALARIES");
        press(frame, "On Demand");
        assertTrue(answer("OK").contains("Processed Successfully"));
        await(() -> rowOf("MONTH END ZERO BALANCE").contains("LOCKED") ? true : null);
    }

    @Test
    @Timeout(90)
    void instructionAuditOfALockedHeaderAuditsItsDetail() throws Exception {
        open(0, "Sweeping Instructions");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        see("MONTH END COLLECTIONS");
        pickRow("MONTH END COLLECTIONS");
        press(frame, "Audit");
        // Audit on this header opens Audit Details, which lists its detail accounts instead of the
        // header.
        see("Audit Details", "0000001234625");
        pickRow("0000001234625");
        press(frame, "OK");
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        see("MONTH END COLLECTIONS");
        pickRow("MONTH END COLLECTIONS");
        popup(SBEasyGrid.class, "View Instruction");
        // The detail's new status is read from the View Instruction grid, which lists the header's
        // detail accounts.
        await(() -> rowOf("0000001234625").contains("AUDITED ADDITION") ? true : null);
    }

    @Test
    @Timeout(90)
    void instructionVerifyOfALockedHeaderLocksItsDetail() throws Exception {
        open(0, "Sweeping Instructions");
        pickFirst("Acme Exports Ltd");
        pickFirst("ACME OFFSHORE SWEEP");
        see("MONTH END COLLECTIONS");
        pickRow("MONTH END COLLECTIONS");
        press(frame, "Verify");
        // Verify on this header likewise opens Verify Details with its detail accounts.
        see("Verify Details", "0000001234641");
        pickRow("0000001234641");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        see("MONTH END COLLECTIONS");
        pickRow("MONTH END COLLECTIONS");
        popup(SBEasyGrid.class, "View Instruction");
        await(() -> rowOf("0000001234641").contains("LOCKED") ? true : null);
    }

    /** The values of the showing grid's row that holds the text, or "" while there is none. */
    String rowOf(String text) {
        JTable t = table(frame, 0);
        // With no table showing, r stays -1 and the loop does not run, so the result is empty and
        // any contains check on it stays false.
        int r = t == null ? -1 : row(t, text);
        StringBuilder s = new StringBuilder();
        // Each cell's value is followed by a newline, so a row reads as its values one after
        // another, which the regular expression above relies on.
        for (int c = 0; r >= 0 && c < t.getColumnCount(); c++) s.append(t.getValueAt(r, c)).append('\n');
        return s.toString();
    }

    @Test
    @Timeout(90)
    void reportsShowTheAuditsAndExceptionsOfThePickedUser() throws Exception {
        // Tab 1 holds the reports. The user is picked only for the first report, and the other two
        // are opened without answering a selection dialog.
        open(1, "Interim Audit Report");
        pickFirst("Acme Exports Ltd");
        see("INSUFFICIENT FUNDS", "15000.00");
        open(1, "Final Audit Report");
        see("22000.00");
        open(1, "Exception Report");
        see("ACCOUNT NOT VALID ON HOST");
    }

    @Test
    @Timeout(90)
    void finalAuditReportOfASingleSweepShowsItsDateSelectsByDateAndCancelLeavesIt() throws Exception {
        open(1, "Final Audit Report");
        // The user list dialog is the showing window whose text holds the user's name.
        JDialog users = await(() -> Arrays.stream(JDialog.getWindows()).filter(w -> w.isShowing() && text(w).contains("Acme Exports Ltd"))
                .map(w -> (JDialog) w).findFirst().orElse(null));
        JTable list = await(() -> table(users, 0));
        // The CORP2 row is selected before OK, in place of the default first row.
        SwingUtilities.invokeAndWait(() -> list.setRowSelectionInterval(row(list, "CORP2"), row(list, "CORP2")));
        answer("OK");
        see("EXPORTS COLLECTIONS", "12500.00", "30 October 2026");   // its one row's balance date
        // OK asks for the sweeps of the date chosen: none the day before, its one row on its own day
        SBEasyDatePicker date = await(() -> showing(frame, SBEasyDatePicker.class, null));
        // Calendar months count from zero, so the named month constant is used; the picker is set
        // to the day before the sweep's own date.
        SwingUtilities.invokeAndWait(() -> date.setCurrentDate(new GregorianCalendar(2026, Calendar.OCTOBER, 29).getTime()));
        press(frame, "OK");
        // A date with no sweeps is refused with this message.
        assertTrue(answer("OK").contains("No Data found for date"));
        SwingUtilities.invokeAndWait(() -> date.setCurrentDate(new GregorianCalendar(2026, Calendar.OCTOBER, 30).getTime()));
        press(frame, "OK");
        see("EXPORTS COLLECTIONS", "12500.00");
        press(frame, "Cancel");
        // The answer is null while the title is still shown, so the wait ends once Cancel has
        // closed the report.
        await(() -> text(frame).contains("Final Audit Report") ? null : true);
    }

    @Test
    @Timeout(90)
    void sweepingProfileAdminTakesANewProfile() throws Exception {
        // Tab 2 holds the admin items.
        open(2, "Maintain Sweeping Profile");
        pickFirst("Acme Exports Ltd");
        see("ACME OFFSHORE SWEEP");
        popup(SBEasyGrid.class, "Add Sweeping Profile");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Please capture at least one row"));
        // The name is typed, Add puts it into the grid, and OK then sends the grid.
        type("ACME TREASURY SWEEP");
        press(frame, "Add");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        see("ACME TREASURY SWEEP", "ACME OFFSHORE SWEEP");
    }

    @Test
    @Timeout(90)
    void sweepingProfileAuditAndVerifyLockIt() throws Exception {
        open(2, "Maintain Sweeping Profile");
        pickFirst("Acme Exports Ltd");
        see("ACME PAYROLL SWEEP\nVALIDATED ADDITION");
        pickRow("ACME PAYROLL SWEEP");
        press(frame, "Audit");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Please select at least one row"));
        pickRow("ACME PAYROLL SWEEP");
        press(frame, "OK");
        // No declines the follow-on verify, so the profile stops at AUDITED ADDITION until the
        // Verify below.
        assertTrue(answer("No").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        see("ACME PAYROLL SWEEP\nAUDITED ADDITION");
        pickRow("ACME PAYROLL SWEEP");
        press(frame, "Verify");
        // Waiting for the verify screen's OK button keeps pickRow from selecting in the grid that
        // was showing before.
        await(() -> showing(frame, AbstractButton.class, "OK"));
        pickRow("ACME PAYROLL SWEEP");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        see("ACME PAYROLL SWEEP\nLOCKED");
    }

    @Test
    @Timeout(90)
    void sweepingProfileDeleteRemovesIt() throws Exception {
        open(2, "Maintain Sweeping Profile");
        pickFirst("Acme Exports Ltd");
        see("ACME DORMANT SWEEP");
        pickRow("ACME DORMANT SWEEP");
        popup(SBEasyGrid.class, "Delete Sweeping Profile");
        pickRow("ACME DORMANT SWEEP");
        press(frame, "OK");
        assertTrue(answer("Yes").contains("Do you wish to Verify"));
        assertTrue(answer("OK").contains("Processed Successfully"));
        await(() -> text(frame).contains("ACME GROUP SWEEP") && !text(frame).contains("ACME DORMANT SWEEP") ? true : null);
    }

    @Test
    @Timeout(90)
    void sweepingProfileModifyRenamesIt() throws Exception {
        open(2, "Maintain Sweeping Profile");
        pickFirst("Acme Exports Ltd");
        see("ACME CALL SWEEP");
        pickRow("ACME CALL SWEEP");
        popup(SBEasyGrid.class, "Modify Sweeping Profile");
        // Modify pressed before a row is picked on the modify screen is refused with this message.
        press(frame, "Modify");
        see("Select a Sweeping Profile to Modify");
        pickRow("ACME CALL SWEEP");
        // The name field is found by holding the profile's current name.
        JTextField name = await(() -> all(frame).stream().filter(k -> k instanceof JTextField && k.isShowing()
                && "ACME CALL SWEEP".equals(((JTextField) k).getText())).map(k -> (JTextField) k).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> name.setText("ACME NOTICE SWEEP"));
        press(frame, "Modify");
        see("Modified successfully.", "ACME NOTICE SWEEP");
        pickRow("ACME NOTICE SWEEP");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        // The renamed profile reads LOCKED after OK, with no verify question asked.
        see("ACME NOTICE SWEEP\nLOCKED", "ACME GROUP SWEEP");
    }

    @Test
    @Timeout(90)
    void userAccessAndOperatorAccessDeleteRemoveTheRows() throws Exception {
        // User Access lists users without a selection dialog, so no pickFirst comes first.
        open(2, "Maintain User Access");
        see("Acme Properties Ltd");
        pickRow("Acme Properties Ltd");
        popup(SBEasyGrid.class, "Delete User Access");
        pickRow("Acme Properties Ltd");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        // Another user must still be listed while the deleted one is gone.
        await(() -> text(frame).contains("Acme Exports Ltd") && !text(frame).contains("Acme Properties Ltd") ? true : null);
        open(2, "Maintain Operator Access");
        pickFirst("Acme Exports Ltd");
        see("DEMO2", "AP02");
        pickRow("DEMO2");
        popup(SBEasyGrid.class, "Delete Operator Access");
        pickRow("DEMO2");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        // One operator must remain while the deleted operator is gone.
        await(() -> text(frame).contains("DEMO1") && !text(frame).contains("DEMO2") ? true : null);
    }

    @Test
    @Timeout(90)
    void userAccessTakesANewUserAndOperatorAccessShows() throws Exception {
        open(2, "Maintain User Access");
        see("Acme Exports Ltd");
        popup(SBEasyGrid.class, "Add User Access");
        press(frame, "Add");
        // Add with empty fields is refused with this message.
        assertTrue(answer("OK").contains("Please complete all fields"));
        // The two texts go to the first two editable fields, in that order.
        type("CORP3", "Acme Holdings Ltd");
        press(frame, "Add");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        see("Acme Holdings Ltd", "Acme Exports Ltd");
        open(2, "Maintain Operator Access");
        pickFirst("Acme Exports Ltd");
        see("DEMO1", "AP01");
    }

    @Test
    @Timeout(90)
    void operatorAccessAddGivesTheOperatorAnotherAccountProfileBesideItsFirstAndDeleteTakesOnlyThatOne() throws Exception {
        open(2, "Maintain Operator Access");
        pickFirst("Acme Exports Ltd");
        // The newline-joined cells tie operator, sweeping profile and account profile to one row.
        see("DEMO1\nSP01\nAP01");
        popup(SBEasyGrid.class, "Add Operator Access");
        choose(frame, "DEMO1", "SP01", "AP03");      // the user's operators, the profiles and their account profiles
        press(frame, "Add");
        see("Access details added.");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        // table(frame, 0) is checked for null first, because the grid may be absent while the
        // screen reloads.
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("DEMO1\nSP01\nAP01")
                && text(table(frame, 0)).contains("DEMO1\nSP01\nAP03") ? true : null);
        pickRow("AP03");                              // deleting one of the operator's rows keeps the other
        popup(SBEasyGrid.class, "Delete Operator Access");
        pickRow("AP03");
        press(frame, "OK");
        assertTrue(answer("OK").contains("Processed Successfully"));
        // The first row stays after the added row is deleted.
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("DEMO1\nSP01\nAP01")
                && !text(table(frame, 0)).contains("AP03") ? true : null);
    }

    /** Waits until the showing tree holds the text (a reload puts a new tree in place of the old one). */
    void seeNodes(String text) {
        await(() -> {
            // The tree is looked up again on each poll, so a tree that has been replaced is not
            // read.
            JTree t = showing(frame, JTree.class, null);
            return t != null && nodes(t, t.getModel().getRoot()).contains(text) ? true : null;
        });
    }

    /**
     * Lists every node's text followed by a newline, in depth-first preorder with the root first.
     * A root with child A, which has child B, gives "root\nA\nB\n", so a text spanning several
     * lines matches a node and the nodes that follow it.
     */
    String nodes(JTree tree, Object node) {
        StringBuilder s = new StringBuilder(node + "\n");
        for (int i = 0; i < tree.getModel().getChildCount(node); i++) s.append(nodes(tree, tree.getModel().getChild(node, i)));
        return s.toString();
    }

    /** Types the texts into the first editable fields of the main window. */
    void type(String... texts) throws Exception {
        // The fields are taken in the order all(frame) returns them; those that are hidden,
        // disabled or read-only are skipped.
        java.util.List<JTextField> f = await(() -> all(frame).stream().filter(k -> k instanceof JTextField && k.isShowing()
                && k.isEnabled() && ((JTextField) k).isEditable()).map(k -> (JTextField) k).toList());
        SwingUtilities.invokeAndWait(() -> {
            // The i-th text goes into the i-th field, and an empty text clears that field.
            for (int i = 0; i < texts.length; i++) f.get(i).setText(texts[i]);
        });
    }

    /** Waits until the main window shows the texts. */
    void see(String... texts) {
        try {
            await(() -> Arrays.stream(texts).allMatch(text(frame)::contains) ? true : null);
        } catch (AssertionError e) {
            // On a timeout the failure carries the window's whole text, which shows what was on
            // screen instead.
            fail(text(frame));
        }
    }

    /** Clicks the item of the given Sweeping tab (0 facility, 1 reports, 2 admin). */
    void open(int tab, String name) throws Exception {
        // The Sweeping module is found among the signed-on user's modules, and its entry points
        // are indexed by tab.
        Object sweeping = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof SweepingMain).findFirst().get();
        JPopupMenu menu = ((SweepingMain) sweeping).getEntryPoints()[tab].getPopupMenu();
        JMenuItem item = await(() -> item(menu, name));
        // invokeLater lets the test thread go on while the item runs. invokeAndWait would block
        // until a modal selection dialog opened by the item closed, and only this thread answers
        // that dialog.
        SwingUtilities.invokeLater(item::doClick);
    }

    /** Presses OK in the selection dialog that lists the given row (its first row is picked). */
    void pickFirst(String row) {
        // Any showing window whose text holds the row will do; answer then presses that window's
        // OK.
        await(() -> Arrays.stream(JDialog.getWindows()).anyMatch(w -> w.isShowing() && text(w).contains(row)) ? true : null);
        answer("OK");
    }

    /** Selects the row of the showing grid that holds the text. */
    void pickRow(String text) throws Exception {
        // The lookup answers null until the first table holds the text, so a grid that is still
        // loading is waited for.
        JTable t = await(() -> {
            JTable k = table(frame, 0);
            return k != null && row(k, text) >= 0 ? k : null;
        });
        // The row is looked up again on the event dispatch thread and then selected there.
        SwingUtilities.invokeAndWait(() -> t.setRowSelectionInterval(row(t, text), row(t, text)));
    }

    /**
     * Compares whole cell values by equals, so a cell that is not a String never matches. The
     * first match scanning row by row wins, and -1 means no row holds the text.
     */
    static int row(JTable t, String text) {
        for (int r = 0; r < t.getRowCount(); r++)
            for (int c = 0; c < t.getColumnCount(); c++) if (text.equals(t.getValueAt(r, c))) return r;
        return -1;
    }

    /** Double-clicks the row of the showing grid that holds the text. */
    void doubleClick(String text) throws Exception {
        // pickRow first waits for the row and selects it.
        pickRow(text);
        JTable t = table(frame, 0);
        // A synthetic MOUSE_CLICKED event with a click count of 2 is dispatched straight to the
        // table, at 5 pixels from the left and 2 pixels into the row's first cell, with no real
        // mouse involved.
        SwingUtilities.invokeAndWait(() -> t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON1_MASK, 5, t.getCellRect(row(t, text), 0, true).y + 2, 2, false)));
    }

    /** Clicks the popup item of the showing grid or tree. */
    void popup(Class<? extends Container> type, String name) throws Exception {
        // popMenu is a private field read from the given class, not from the component's runtime
        // class, so type must be the class that declares it.
        Field f = type.getDeclaredField("popMenu");
        f.setAccessible(true);
        Container grid = await(() -> showing(frame, type, null));
        JPopupMenu menu = (JPopupMenu) f.get(grid);
        JMenuItem item = await(() -> item(menu, name));
        // The item is clicked directly, without the menu being shown on screen.
        SwingUtilities.invokeAndWait(item::doClick);
    }

    /** Presses the button of the modal dialog that shows it; returns the dialog's text. */
    String answer(String button) {
        // A dialog qualifies once it is showing and has a showing button with this label.
        JDialog d = await(() -> Arrays.stream(JDialog.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog
                && showing(w, AbstractButton.class, button) != null).map(w -> (JDialog) w).findFirst().orElse(null));
        // The text is read before the press, because pressing closes the dialog.
        String t = text(d);
        press(d, button);
        // Waiting for the dialog to close keeps the next lookup from finding this same dialog
        // again.
        await(() -> d.isShowing() ? null : true);
        return t;
    }
}
