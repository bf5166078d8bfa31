package za.co.quabero.vostro;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.Installable;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.client.connection.ClientConnectionFactory;
import za.co.quabero.util.SBException;

/**
 * Installable for the vostro application. The constructor connects the shared ORB client and
 * builds the two entry points.
 */
public class VostroMain implements Installable
{
	//--------------------------------------------------------------------------
	// Variables
	//--------------------------------------------------------------------------
	EntryPoint[] entryPoints;
	MainFrame parent;

	//--------------------------------------------------------------------------
	// Constructors
	//--------------------------------------------------------------------------

	/**
	 * Connects to the environment's ORB and creates the entry points
	 */
	public VostroMain()
	{
		try {
			// RUN_ENVIRONMENT defaults to DEV. Only PREPROD maps to a different ORB name; every
			// other value, unknown ones included, uses VOSTRO.
			String env = System.getProperty("RUN_ENVIRONMENT", "DEV");
			String orb = "";

			if (env.equals("PROD")) {
				orb = "VOSTRO";
			} else if (env.equals("UAT")) {
				orb = "VOSTRO";
			} else if (env.equals("PREPROD")){
				orb = "VOSTRO_PREPROD";
			}  else {
				orb = "VOSTRO";
			}

			// The connection is stored before the entry points are built. If it throws,
			// entryPoints stays null and the error is shown to the user.
			VostroSession.setSBOrbClient(ClientConnectionFactory.getInstance().getConnection(orb));

			entryPoints = new EntryPoint[2];
			entryPoints[0] = new VostroAccMgmnt();
			entryPoints[1] = new VostroHelp();
		}
		catch (Exception se)
		{
			se.printStackTrace();
			SBException.showError(se);
		}
	}

	//--------------------------------------------------------------------------
	// Installable Public Methods
	//--------------------------------------------------------------------------
	/**
	 * Returns all available modules for the
	 * menu bar of the main frame.
	 *
	 * @exception NullPointerException This Exception occurs if
	 *      the parent is not set.
	 */
	public EntryPoint[] getEntryPoints()
	{
		// Callers must call setMainFrame first, even though entryPoints does not depend on parent.
		if (parent == null)
		{
			throw new NullPointerException("Null parent member");
		}
		return entryPoints;
	}


	/**
	 * Gets the name of this application
	 *
	 * @return The name value
	 */
	public String getName()
	{
		return "ZAR Accounts";
	}


	/**
	 *  Gets the long name of this application
	 *
	 *@return    The longName value
	 */
	public String getLongName()
	{
		return "Bussiness Online";
	}


	/**
	 * loads in a picture from a specified location. This
	 * method is used to set the splash screen on the mainframe.
	 *
	 * @return The splash value
	 */
	public Image getSplash() throws MalformedURLException
	{
		URL imageURL;

		if (System.getProperty("pictureURL") == null)
		{
			//default, not overridden
			imageURL = ClassLoader.getSystemResource("pictures/vostro.gif");
		}
		else
		{
			imageURL = new URL(System.getProperty("pictureURL")+"vostro.gif");
		}

		// If the system class loader cannot find the image, the thread's context class loader is
		// tried next.
		if (null==imageURL)
		{
			imageURL=Thread.currentThread().getContextClassLoader().getResource("pictures/vostro.gif");
		}

		if (imageURL == null)
		{
			throw new MalformedURLException("Unable to load image: /pictures/vostro.gif");
		}
		else
		{
			Image image = Toolkit.getDefaultToolkit().getImage(imageURL);

			try
			{
				// This waits for the image to load fully. With no main frame, MediaTracker fails
				// and the image is returned unloaded.
				MediaTracker tracker = new MediaTracker(parent);
				tracker.addImage(image, 0);
				tracker.waitForID(0);
			}
			catch (InterruptedException ie)
			{
				// Ignored: the image is returned even if loading was interrupted
			}
			catch (NullPointerException npe)
			{
				// Ignored: no main frame has been set yet
			}
			return image;
		}
	}


	/**
	 * Sets the main frame of this application
	 *
	 * @param parent mainFrame object
	 */
	public void setMainFrame(MainFrame parent)
	{
		this.parent = parent;
	}

}
