/*
 * Controller for the token order view. Its constructor starts a background thread that waits for
 * the main frame, pauses, and then asks the model for its token order data. dataChanged reads the
 * same data and, when rows exist, loads them into the view's table.
 */
package za.co.melnovan.main;

import java.util.Vector;

import za.co.quabero.util.SBException;

public class TokenOrderCntrl extends Controller implements TokenOrderViewCntrl, Runnable
{
    protected TokenOrderModeller model;
    protected TokenOrderView view;

    public TokenOrderCntrl(TokenOrderModeller model, TokenOrderView view)
    {
        super((Model) model, view);

        this.model = model;
        this.view = view;

        // The model and view fields are assigned before the thread starts, so run sees them set.
        Thread thread = new Thread(this);
        thread.start();
    }

    public void dataChanged()
    {
        try
        {
            Vector data = model.getTokenOrderData();

            // A null vector means the fetch failed, so the model's last error is shown; an empty
            // vector leaves the table untouched.
            if (data == null)
            {
                SBException.showError(model.getLastError());
            }
            else if (data.size()>0)
            {
                view.setTableValues(data);
                view.setScrollPane(true);
            }
        }
        catch (Exception e)
        {
            System.err.println(e.getMessage());
        }
    }

    public void run()
    {
        Object dummy = null;
        MainFrame mainFrame;

        // Wait until the main frame exists before loading data
        while ((mainFrame = MainFrame.getInstance()) == null)
        {
            try
            {
                // Polls every 200 ms with no upper limit; an interrupt is ignored and polling
                // simply continues.
                Thread.sleep(200);
            }
            catch (InterruptedException ignored)
            {
            }
        }
        try
        {
            // A further 500 ms pause once the frame exists, before any data is requested.
            Thread.sleep(500);
        }
        catch (InterruptedException ignored)
        {
        }
        // The returned vector is discarded; the call is made only for its effect on the model.
        model.getTokenOrderData();
    }

    public void displayButtonPressed(TokenOrderView view)
    {
    }
}
