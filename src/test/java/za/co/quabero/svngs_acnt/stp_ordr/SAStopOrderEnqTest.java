package za.co.quabero.svngs_acnt.stp_ordr;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The stop-order enquiry card is reached from the status card and its Back returns there. */
class SAStopOrderEnqTest {
    @Test
    void enquiryCardOpensAndGoesBack() {
        SAStopOrder stopOrder = new SAStopOrder();
        stopOrder.bvpRel.btnEnquiry_actionPerformed(null);
        assertTrue(stopOrder.bvpEnq.isVisible());
        assertFalse(stopOrder.bvpEnq.btnRelease.isVisible());
        stopOrder.bvpEnq.btnBack_actionPerformed(null);
        assertTrue(stopOrder.bvpRel.isVisible());
        assertFalse(stopOrder.bvpEnq.isVisible());
    }
}
