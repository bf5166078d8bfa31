/*
 * Registers the International Cash Management module with the host application. The constructor
 * picks a middle-tier connection from the RUN_ENVIRONMENT system property, stores it in
 * IcmSession, builds three entry points and then sends an InitStrt request over the stored
 * connection. The host must call setMainFrame before getEntryPoints, which otherwise throws.
 * getSplash looks for its image through three class loaders in turn.
 */
package za.co.quabero.icm;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import org.omg.CORBA.NO_IMPLEMENT;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.Installable;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.client.connection.ClientConnectionFactory;
import za.co.quabero.init_params.InitStrt;
import za.co.quabero.util.SBException;

public class IcmMain implements Installable {
	MainFrame parent;
	EntryPoint[] entryPoints;
	public IcmMain() {
		try {
			String runEnv = System.getProperty("RUN_ENVIRONMENT","DEV");
			String transport="";
			// PREPROD selects ICM_PREPROD; PROD, UAT, the DEV default and any other value all
			// select ICM.
			if (runEnv.equals("PROD")) transport="ICM";
         else if (runEnv.equals("UAT")) transport="ICM";
         else if (runEnv.equals("PREPROD")) transport="ICM_PREPROD";
         else transport="ICM";
			IcmSession.setSBOrbClient(ClientConnectionFactory.getInstance().getConnection(transport));
			entryPoints = new EntryPoint[3];
			entryPoints[0]=new IcmAccMgmnt();
			entryPoints[1]=new IcmFundsTransfer();
			entryPoints[2]=new IcmHelp();
		}
		catch(NO_IMPLEMENT e) {
			// A CORBA NO_IMPLEMENT from the connection lookup is reported with a fixed message;
			// other failures print their trace and show the exception.
			SBException.showError("No CORBA objects visible on the network");
		}
		catch(Exception e) {
			e.printStackTrace();
			SBException.showError(e);
		}
		// Runs after the try/catch, so it is reached even when connection or entry point setup
		// threw, using whatever IcmSession holds at that point.
		InitStrt is = new InitStrt(IcmSession.getSBOrbClient());
		is.doRequest();
	}
	/**
	 * Returns the EntryPoint array.
	 * @return EntryPoint[]
	 */
	public EntryPoint[] getEntryPoints() {
		// Enforces the call order: setMainFrame must have run before the entry points are handed
		// out.
		if(parent==null) throw new NullPointerException("Null parent member");
		return entryPoints;
	}
	/**
	 * @see Installable#getName()
	 */
	public String getName() {
		return "International";
	}
	/**
	 * @see Installable#getLongName()
	 */
	public String getLongName() {
		return "International Cash Management";
	}
	/**
	 * Returns the splash.
	 * @return Image
	 */
	public Image getSplash() throws MalformedURLException {
		// The first non-null lookup wins; the class-relative lookup needs the leading slash to
		// resolve from the classpath root.
		URL url = ClassLoader.getSystemResource("pictures/Cats3whi.gif");
		if (url == null)
			url = IcmMain.class.getResource("/pictures/Cats3whi.gif");
		if (url == null)
			url =
				Thread.currentThread().getContextClassLoader().getResource("pictures/Cats3whi.gif");
		if (url == null)
			throw new MalformedURLException("Unable to load image: /pictures/Cats3whi.gif");
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	/**
	 * @see Installable#setMainFrame(MainFrame)
	 */
	public void setMainFrame(MainFrame parent) {
		this.parent = parent;
	}
}
