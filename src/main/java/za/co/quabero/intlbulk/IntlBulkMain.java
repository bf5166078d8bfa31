/*
 * Installs the international bulk module: the constructor opens the proxy, ATGV3 and default
 * connections, stores the first two in the shared session and builds the funds-transfer and help
 * entry points. A connection failure is shown to the user and leaves the entry point array null.
 * The main frame must be set before getEntryPoints is called, or that method throws. The splash
 * image is searched for along three class-loading paths in turn.
 */
package za.co.quabero.intlbulk;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import org.omg.CORBA.NO_IMPLEMENT;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.Installable;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.connection.ClientConnectionFactory;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.util.SBException;

public class IntlBulkMain implements Installable 
{
	MainFrame parent;
	EntryPoint [] entryPoints;
	
	public IntlBulkMain() 
	{
		final String defaultClientName	=	"DEFAULT";
		final String defaultEnvironment	=	System.getProperty("RUN_ENVIRONMENT", "DEV");
		final String defaultATGClientName	= "ATGV3";
		// BEST users go through the BESTP proxy; every other user type uses CATSP.
		final String proxyClientCode		=	(SBUser.getUserType().equals("BEST") ? "BESTP" : "CATSP");
		try
		{
			SBOrbClient proxySBOrbClient = ClientConnectionFactory.getInstance().getConnection(proxyClientCode); 
			// The proxy connection is stored as the session's default client, while the ATGV3
			// connection is kept under its own key.
			IntlBulkSession.setSBOrbATGClient(ClientConnectionFactory.getInstance().getConnection(defaultATGClientName));
			IntlBulkSession.setSBOrbClient(proxySBOrbClient);
			// The default connection is opened as well; the result is not kept.
			ClientConnectionFactory.getInstance().getConnection(defaultClientName);
			entryPoints = new EntryPoint[2];
			entryPoints[0] = (EntryPoint)(new IntlBulkFundsTransfer());
			entryPoints[1] = (EntryPoint)(new IntlBulkHelp());
		}
		catch(NO_IMPLEMENT ex)
		{
			SBException.showError("No CORBA objects visible on the network");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			SBException.showError(ex);
		}
	}

	public EntryPoint[] getEntryPoints() 
	{
		if(parent == null)
		{
			throw new NullPointerException("Null parent member");
		}
		return entryPoints;
	}

	public String getLongName() 
	{
		return "International Banking Bulk";
	}

	public String getName() 
	{
		return "International Banking Bulk";
	}

	public void setMainFrame(MainFrame parent) 
	{
		this.parent = parent;
	}

	/**
	 * Tries the system class loader, then this class's loader with an absolute path, then the
	 * thread's context loader, and throws if none of them finds the logo.
	 */
	public Image getSplash() throws MalformedURLException
	{
		URL url = ClassLoader.getSystemResource("pictures/java_cats_logo.gif");
		if (url == null) 
		{
			url = IntlBulkMain.class.getResource("/pictures/java_cats_logo.gif");
	  	}
		if (url == null) 
		{
			url = Thread.currentThread().getContextClassLoader().getResource("pictures/java_cats_logo.gif");
		}
		if (url == null) {
			  throw new MalformedURLException("Unable to load image: " + "/pictures/java_cats_logo.gif");
		}
		return Toolkit.getDefaultToolkit().getImage(url);
	}
}
