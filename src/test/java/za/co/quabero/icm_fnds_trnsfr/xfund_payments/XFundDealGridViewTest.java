/*
 * Builds a deal grid view, a multi-deal model and a grid control over them, then feeds the view
 * one deal row and checks that the view reports that row's deal number as the one selected.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import za.co.quabero.icm_util.UserInformation;

/** The XFund deal grid shows the model's rows and hands the selected deal number on. */
class XFundDealGridViewTest {
    @Test
    void gridShowsDealsAndSelectedDealNumber() throws Exception {
        XFundDealGridView view = new XFundDealGridView(new UserInformation());
        XFundMultiDealModel model = new XFundMultiDealModel(new UserInformation());
        // The control is built only for what its constructor does; no reference to it is kept.
        new XFundDealGridControl(model, view, new XFundSelectionControl());
        // The grid is fed a Vector of rows, each a Vector of thirteen strings in column order; the
        // second string is the deal number read back below.
        Vector deals = new Vector();
        deals.add(new Vector(Arrays.asList("20240315", "12", "ref", "VA", "Verify", "0001", "123",
            "USD", "100.00", "ZAR", "0.00", "ts", "0")));
        view.populateGrid(deals);
        // With one row populated, the selected deal number is that row's second field, "12".
        assertEquals("12", view.getSelectedDealNo());
    }
}
