/*
 * Builds the daily release limits screen on TestHost replies for the operator list, their limits
 * and the maintain call. Before each test the first operator row is selected and OK is pressed, so
 * every test starts on the modify card with OP001's Payments row. One test then changes the limit
 * and checks the request parameters; the other presses OK unchanged and checks that nothing is
 * sent.
 */
package za.co.quabero.oper_maintenance.oper_limits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.borland.jbcl.control.GridControl;

import za.co.melnovan.main.LogonJobsTest;
import za.co.quabero.beb.TestHost;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.ScreenAid;

/** Daily release limits: the operator picked is listed per sub-system, and a new limit is sent on OK. */
class OpMLimitsTest {
    OpMLimits limits;

    @BeforeEach
    void open() throws Exception {
        TestHost.install();
        TestHost.reply("N GET DATE TIME", new String[] {"20240315", "120000", "15/03/2024"});
        TestHost.reply("N LIST OPERATORS PER USER", new String[] {"OP001", "Jo Smith"}, new String[] {"OP002", "Al Brown"});
        // One limits row for OP001's Payments sub-system, with current and new limit both 1000.00.
        TestHost.reply("N LIST OPERATOR SUBSYSTEM RELEASE LIMIT", new String[] {"OP001", "Jo Smith", "FTPY", "Payments",
                "1000.00", "1000.00", "20240315", "Active", "20240315120000"});
        TestHost.reply("N MAINTAIN OPERATOR RELEASE LIMIT", new String[] {"Successful", "20240315130000"});
        limits = new OpMLimits();
        // Selects the first operator row, which is OP001.
        ScreenAid.find(limits.bvpSelection, GridControl.class, null).getSelection().addRange(0, 0, 0, 1);
        ScreenAid.find(limits.bvpSelection, AbstractButton.class, "OK").doClick();
    }

    @Test
    @Timeout(60)
    void newLimitOfTheSelectedOperatorIsSent() throws Exception {
        // The limits query must be asked for the selected operator.
        assertEquals("OP001", TestHost.param(TestHost.last("N LIST OPERATOR SUBSYSTEM RELEASE LIMIT"), "REQUEST-OPER"));
        OpMLimitsModify modify = limits.bvpModify;
        assertEquals("Payments", modify.tdsLimitsModify.getString("Sub System"));
        // The new limit is set on the data set directly, as an edit in the grid would.
        modify.tdsLimitsModify.setString("New Limit", "2500.00");

        String shown = ScreenAid.messageDuring(() -> LogonJobsTest.click(modify.btnOk));

        assertTrue(shown.contains("Operator Release Limit updated successfully"), shown);
        SBParams sent = TestHost.last("N MAINTAIN OPERATOR RELEASE LIMIT");
        assertEquals("OP001", TestHost.param(sent, "CHANGE-OPER"));
        // 2500.00 is sent as the whole number 250000, that is the amount times 100.
        assertEquals(250000, Long.parseLong(TestHost.param(sent, "NEW-LIMIT")));
    }

    @Test
    @Timeout(60)
    void okWithoutChangesSendsNothing() throws Exception {
        String shown = ScreenAid.messageDuring(() -> LogonJobsTest.click(limits.bvpModify.btnOk));

        assertTrue(shown.contains("There have been no modifications"), shown);
        // No maintain request may be recorded when nothing was changed.
        assertNull(TestHost.last("N MAINTAIN OPERATOR RELEASE LIMIT"));
    }
}
