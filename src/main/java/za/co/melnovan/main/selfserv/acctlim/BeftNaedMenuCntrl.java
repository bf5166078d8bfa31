/*
 * Keeps the user-code list view in step with the model. When notified, it fetches the model's user
 * data and shows the model's last error if the fetch failed. When rows exist it fills the table
 * and enables scrolling; an empty list leaves the view as it is. Exceptions are only printed to
 * standard error.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.util.Vector;

import za.co.quabero.util.SBException;

public class BeftNaedMenuCntrl extends Controller
{
    protected BeftNaedMenuModel model;

    protected BeftNaedMenuView view;

    public BeftNaedMenuCntrl(BeftNaedMenuModel beftNaedMenuModel, BeftNaedMenuView beftNaedMenuView)
    {
        super(beftNaedMenuModel, beftNaedMenuView);
        model = beftNaedMenuModel;
        view = beftNaedMenuView;
    }

    @Override
    public void dataChanged()
    {
        try
        {
            Vector vector = model.getUserData();
            if (vector == null)
            {
                SBException.showError(model.getLastError());
            }
            else if (vector.size() > 0)
            {
                view.setTableValues(vector);
                view.setScrollPane(true);
            }
        }
        catch (Exception exception)
        {
            System.err.println(exception.getMessage());
        }
    }
}
