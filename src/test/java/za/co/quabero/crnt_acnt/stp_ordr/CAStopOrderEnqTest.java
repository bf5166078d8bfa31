/*
 * Builds the stop order screen and opens its enquiry card through the Enquiry button. It then adds
 * one row to the enquiry data set and presses Amend, expecting the amend card to show that row in
 * function M.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Amend on the enquiry card opens the amend card filled with the chosen stop order. */
class CAStopOrderEnqTest {
    @Test
    void amendOpensTheChosenStopOrder() {
        CAStopOrder stopOrder = new CAStopOrder();
        stopOrder.currentDate = "20240301";
        stopOrder.bvpRel.btnEnquiry_actionPerformed(null);
        CAStopOrderEnq enq = stopOrder.bvpEnq;
        enq.tdsDataEnquiry.insertRow(false);
        enq.tdsDataEnquiry.setString("Name", "ACME LTD ");
        enq.tdsDataEnquiry.setString("Start Date", "20240401");
        // post commits the inserted row before Amend reads it.
        enq.tdsDataEnquiry.post();
        enq.btnAmend_actionPerformed(null);
        assertTrue(stopOrder.bvpAmend.isVisible());
        // The name's trailing space is dropped on the amend card.
        assertEquals("ACME LTD", stopOrder.bvpAmend.tfcBenefName.getText());
        assertEquals("20240401", stopOrder.bvpAmend.tfcStartDate.getText());
        assertEquals("M", stopOrder.bvpAmend.strFunction);
    }
}
