/*
 * Loads the Forex trading module into the host application. The constructor connects to the FOREX
 * service, reloads and retrieves the shared FXInitParams singleton, and checks the run-date flag.
 * It may warn about accounts that are not KYC compliant. It then builds the entry-point list, with
 * the trading menus only when the system is available for trading. The host must call setMainFrame
 * before getEntryPoints, which throws otherwise. Failures during setup are shown to the user, and
 * entryPoints stays null if the failure comes before the array is assigned.
 */
package za.co.quabero.forex.framework_forex;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.omg.CORBA.NO_IMPLEMENT;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.Installable;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.client.connection.ClientConnectionFactory;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXInitParams.FXInitParams;
import za.co.quabero.forex.FXInitParams.FXRunDate;
import za.co.quabero.forex.FXInitParams.ObjectNotFoundException;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;

public class ForexMain implements Installable
{
    /**
     * Set only through setMainFrame; getEntryPoints refuses to run while it is null.
     */
    MainFrame parent;
    /**
     * Filled once by the constructor and returned as is; it is null if setup threw before the
     * array was built.
     */
    EntryPoint[] entryPoints;

    public ForexMain()
    {
        try
        {
            // With no RUN_ENVIRONMENT system property, the module behaves as DEV.
            String env = System.getProperty("RUN_ENVIRONMENT", "DEV");
            String connectionName ="";

            // Every branch, including an unrecognised value, currently yields the same connection
            // name.
            if (env.equals("PROD"))
                connectionName = "FOREX";
            else if (env.equals("UAT"))
                connectionName = "FOREX";
            else if (env.equals("DEV"))
                connectionName = "FOREX";
            else
                connectionName = "FOREX";

            if (env.equals("STANDALONE"))
                FXSession.setSBOrbClient(ClientConnectionFactory.getInstance().getConnection(connectionName));
            else
                FXSession.setSBOrbClient(ClientConnectionFactory.getInstance().getConnection(connectionName));

            // Order matters: the instance is refreshed and its objects loaded, then retrieved,
            // before checkSystemAvailable reads FXRunDate from that same singleton.
            FXInitParams.createRefreshInstance().loadObjects();
            FXInitParams.getInstance().retrieve();
            boolean systemAvailable = checkSystemAvailable();
            FXInitDataModel data = new FXInitDataModel();
            if (!data.getNonKycAccount().isEmpty())
            {
                MessageBox.message(Session.getMainFrame(), "Warning", "User Account is NOT KYC compliant- Please contact your RM\t\n                     "+data.getNonKycAccount().toString());
            }
            // When the system is available the list holds five menus (three trading plus enquiries
            // and help); otherwise it holds only enquiries and help.
            Vector v = new Vector();
            if (systemAvailable)
            {
                v.add(new FXOutrights());
                v.add(new FXManagement());
                v.add(new FXOrders());
            }
            v.add(new FXEnquiriesMenu());
            v.add(new ForexHelp());

            // The array is pre-sized to the vector, so toArray fills it in place and returns it
            // typed as EntryPoint[].
            entryPoints = new EntryPoint[ v.size() ];
            entryPoints = (EntryPoint[]) v.toArray(entryPoints);
        }
        catch (NO_IMPLEMENT e)
        {
            // Raised by the CORBA layer when the remote service has no implementation reachable.
            SBException.showError("No CORBA objects visible on the network");
        }
        catch (ObjectNotFoundException ofe)
        {
            SBException.showError(ofe);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            SBException.showError(e);
        }

        try
        {
            // Any failure to register this property is ignored, so construction finishes even if
            // the session rejects it.
            Session.addProperty("AgentManagerService", "TestAgentManager");
        }
        catch (Exception e)
        {
        }
    }

    public EntryPoint[] getEntryPoints()
    {
        // Enforces the call order: setMainFrame must run before the host asks for entry points.
        if (parent == null)
            throw new NullPointerException("Null parent member");
        return entryPoints;
    }

    public String getLongName()
    {
        return "Forex Internet Trading System";
    }

    public String getName()
    {
        return "FX Trading";
    }

    public Image getSplash() throws java.net.MalformedURLException
    {
        // Three lookups are tried in turn (system class loader, this class with an absolute path,
        // the thread's context loader), and the first non-null URL wins.
        URL f = ClassLoader.getSystemResource("pictures/CATS3WHI.GIF");
        if (f == null)
            f = ForexMain.class.getResource("/pictures/CATS3WHI.GIF");
        if (f == null)
            f = Thread.currentThread().getContextClassLoader().getResource("pictures/Cats3whi.gif");
        if (f != null)
            return (Toolkit.getDefaultToolkit().getImage(f));
        else
            throw new java.net.MalformedURLException("Unable to load image: " + "pictures/Cats3whi.gif");
    }

    public void setMainFrame(MainFrame parent)
    {
        this.parent = parent;
    }

    public boolean checkSystemAvailable() throws Exception
    {
        // Stays false unless the flag is exactly "Y".
        boolean result = false;
        try
        {
            FXRunDate runDateObject = (FXRunDate) FXInitParams.getInstance().getObject("FXRunDate");
            if (!runDateObject.getSystemAvailable().equals("Y"))
            {
                // For example, flag "Q" or a false error indicator gives the enquiries-only
                // warning; flag "N" with the error indicator true gives the unavailable error.
                if (runDateObject.getSystemAvailable().equals("Q") || !runDateObject.getErrorIndicator())
                {
                    MessageBox.message(Session.getMainFrame(), "Warning", "The Forex Internet Trading System is currently available for enquiries, not trading.");
                }
                else
                {
                    MessageBox.message(Session.getMainFrame(), "Error", "The Forex Internet Trading System is currently unavailable. Please try again later.");
                    // The leading prefix matched by the pattern is stripped before the server
                    // message goes to standard error; the user sees only the generic text.
                    System.err.println("ERROR: " + runDateObject.getErrorMessage().replaceAll("^@ORA.[S|V][Y|A][S|L][ |-]", ""));
                }
            }
            else
                result = true;
        }
        catch (ObjectNotFoundException e)
        {
            // A missing FXRunDate object is treated as unavailable; other exceptions propagate to
            // the constructor's general handler.
            e.printStackTrace();
            MessageBox.message(Session.getMainFrame(), "Error", "The Forex Internet Trading System is currently unavailable. Please try again later.");
        }
        return result;
    }
}
