/*
 * Builds a capture panel with trade, settlement and maturity date fields and fills them with
 * today, today and yesterday. It then validates the panel against a StrateMoneyMarketModel in
 * "Add" mode. ScreenAid.messageDuring captures the message shown while validatePanel runs. The
 * test expects the maturity-date error text and a false result, although the maturity field is
 * built with false as its last argument where the other two have true.
 */
package za.co.quabero.cc.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Dimension;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.StrateMoneyMarketModel;
import za.co.quabero.util.ScreenAid;
import za.co.quabero.validation.control.VerifyDateField;

/** A client instruction's trade details: its optional Maturity Date is checked with the mandatory dates. */
class CCCapturePanelTest {
    @Test
    void maturityDateInThePastFailsTheInstructionsValidation() throws Exception {
        HashMap fields = new HashMap();
        fields.put(CComModel.TRADE_DATE, new CCComponent("Trade Date", 110, CComModel.TRADE_DATE, new Vector(), -1, true, 110, 0, new VerifyDateField(), 1, true));
        fields.put(CComModel.SETTLEMENT_DATE, new CCComponent("Settlement Date", 115, CComModel.SETTLEMENT_DATE, new Vector(), 0, true, 100, 0, new VerifyDateField(), 2, true));
        fields.put(CComModel.MATURITY_DATE, new CCComponent("Maturity Date", 130, CComModel.MATURITY_DATE, new Vector(), 0, true, 100, 0, new VerifyDateField(), 3, false));
        CCCapturePanel trade = new CCCapturePanel(fields, 16, new Dimension(250, 370));
        // Dates are entered as yyyyMMdd: the ISO form of LocalDate with the hyphens removed, so
        // the test stays valid on any run day.
        String today = LocalDate.now().toString().replace("-", "");
        trade.setValue(CComModel.TRADE_DATE, today);
        trade.setValue(CComModel.SETTLEMENT_DATE, today);
        // Yesterday is the nearest past date and fails the rule that the date must be today or
        // later.
        trade.setValue(CComModel.MATURITY_DATE, LocalDate.now().minusDays(1).toString().replace("-", ""));
        // A one-element array lets the lambda store the result, because a lambda can only capture
        // effectively final locals.
        boolean[] valid = {true};
        String shown = ScreenAid.messageDuring(() -> valid[0] = trade.validatePanel(new StrateMoneyMarketModel("Add")));
        // The message starts with the field's constant name; trim() drops any padding the message
        // carries.
        assertEquals(CComModel.MATURITY_DATE + " must be equal to current date or future dated", shown.trim());
        assertFalse(valid[0]);
    }
}
