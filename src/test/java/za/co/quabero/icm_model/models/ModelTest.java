/*
 * Builds a deal grid view, a multi-deal model and a grid controller over both, and fills the grid
 * with one thirteen-value deal row. It then edits that row in place and fires the model's change
 * notice. The test passes only if the view's selected deal number reads the edited value.
 */
package za.co.quabero.icm_model.models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import za.co.quabero.icm_fnds_trnsfr.xfund_payments.XFundDealGridControl;
import za.co.quabero.icm_fnds_trnsfr.xfund_payments.XFundDealGridView;
import za.co.quabero.icm_fnds_trnsfr.xfund_payments.XFundMultiDealModel;
import za.co.quabero.icm_fnds_trnsfr.xfund_payments.XFundSelectionControl;
import za.co.quabero.icm_util.UserInformation;

/** A model's dataChanged reaches the view through the controller registered with it. */
class ModelTest {
    @Test
    void dataChangedRefreshesTheView() throws Exception {
        XFundDealGridView view = new XFundDealGridView(new UserInformation());
        XFundMultiDealModel model = new XFundMultiDealModel(new UserInformation());
        // The controller is never kept in a variable, so the test depends on its construction
        // alone to join model and view.
        new XFundDealGridControl(model, view, new XFundSelectionControl());
        Vector row = new Vector(Arrays.asList("20240315", "12", "ref", "VA", "Verify", "0001", "123",
            "USD", "100.00", "ZAR", "0.00", "ts", "0"));
        Vector deals = new Vector();
        deals.add(row);
        view.populateGrid(deals);
        // The row changes after populateGrid has run, so the view can only show "13" by way of the
        // dataChanged call that follows.
        row.set(1, "13");
        model.dataChanged();
        assertEquals("13", view.getSelectedDealNo());
    }
}
