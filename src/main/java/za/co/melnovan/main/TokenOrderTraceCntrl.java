/*
 * Controller for the trace of one token order, working like TokenOrderCntrl but over a
 * TokenOrderTraceModel. A background thread started by the constructor waits for MainFrame,
 * pauses, and asks the model for trace data. dataChanged pushes any rows into the view's table.
 */
package za.co.melnovan.main;

import java.util.Vector;

import za.co.quabero.util.SBException;

public class TokenOrderTraceCntrl extends Controller implements Runnable
{
    protected TokenOrderTraceModel model;
    protected TokenOrderView view;

    public TokenOrderTraceCntrl(TokenOrderTraceModel model, TokenOrderView view)
    {
        super(model, view);
        this.model = model;
        this.view = view;

        // The model and view fields are assigned before the thread starts, so run sees them set.
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * Reads the model field, which this constructor assigns; any exception thrown is
     * logged.
     */
    public void dataChanged()
    {
        try
        {
            Vector data = model.getTokenOrderTraceData();

            if (data == null)
            {
                // Null signals a failed call or a reply flagged as an error; successful results
                // are padded by the model to at least 16 rows, so the other branch always has rows
                // to show.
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
                // continues.
                Thread.sleep(200);
            }
            catch (InterruptedException ignored)
            {
            }
        }
        try
        {
            // A further 500 ms pause once the frame exists, before the trace is requested.
            Thread.sleep(500);
        }
        catch (InterruptedException ignored)
        {
        }
        // The returned vector is discarded; the call is made only for its effect on the model.
        model.getTokenOrderTraceData();
    }

    public void displayButtonPressed(TokenOrderView view)
    {
    }
}
