/*
 * Installs the Domestic module. The constructor picks a set of connections by user type, stores
 * each in BebSession, then builds the entry points the main frame shows. A user type of BEST
 * selects the BESTP default client and BEB-named statement, payment-maintenance and audit
 * connections. Any other type selects CATSP and CAT-named ones, with DB2 used by both.
 * setMainFrame must be called before getEntryPoints.
 */
package za.co.quabero.beb;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.NO_IMPLEMENT;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.Installable;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.connection.ClientConnectionFactory;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.util.SBException;

public class BebMain implements Installable {
	MainFrame parent;
	EntryPoint[] entryPoints;

public BebMain() {

  String environment=System.getProperty("RUN_ENVIRONMENT","DEV");
  String userType=SBUser.getUserType();
  String client="CATSP";
  // Only the default client name is chosen here; the other connections are picked in the branch
  // below.
  if (userType.equals("BEST")) {
  	client="BESTP";
  }
  
	try {
    // Now get the default sbOrbClient
	  BebSession.setSBOrbClient (ClientConnectionFactory.getInstance().getConnection(client));
	  if (userType.equals("BEST")) {
      BebSession.setSBOrbStateClient (ClientConnectionFactory.getInstance().getConnection("BEBSTAT"));
      BebSession.setSBOrbPayMaintClient (ClientConnectionFactory.getInstance().getConnection("BEBPMAI"));
      BebSession.setSBOrbPayAuditClient (ClientConnectionFactory.getInstance().getConnection("BEBPAUD"));
      BebSession.setSBOrbDB2Client (ClientConnectionFactory.getInstance().getConnection("DB2"));
    }
    else {
    	BebSession.setSBOrbStateClient (ClientConnectionFactory.getInstance().getConnection("CATSTAT"));
      BebSession.setSBOrbPayMaintClient (ClientConnectionFactory.getInstance().getConnection("CATPMAI"));
      BebSession.setSBOrbPayAuditClient (ClientConnectionFactory.getInstance().getConnection("CATPAUD"));
      BebSession.setSBOrbDB2Client (ClientConnectionFactory.getInstance().getConnection("DB2"));
  	}
    // Runs only after every connection is set, so any failure above leaves entryPoints null.
    entryPoints = buildEntryPoints();
	} catch(NO_IMPLEMENT ex) {
		SBException.showError("No CORBA objects visible on the network");
	} catch( Exception e ) {
		e.printStackTrace();
		SBException.showError(e);
	}
}
private EntryPoint[] buildEntryPoints() {
	List entryPoints = new ArrayList();

  entryPoints.add(new BebAccountMgmt());
  entryPoints.add(new BebFundsTransfer());

  // The TPFA menu is added only when the user profile grants the same access path that BebTPFASSO
  // returns as its token.
  if (UserProfileManager.testAccess(BebTPFASSO.ACCESS_PATH.toString())) {
  	entryPoints.add(new BebTPFASSO());
  }
  entryPoints.add(new BebCashMan());
  entryPoints.add(new BebAdmin());
  entryPoints.add(new BebHelp());
	// The array keeps the add order above, which is the order the entry points are returned in.
	return (EntryPoint[])entryPoints.toArray(new EntryPoint[0]);
}

public EntryPoint[] getEntryPoints() {
	// Enforces the call order: setMainFrame must have run first.
	if (parent == null)
		throw new NullPointerException("Null parent member");

	return entryPoints;
}

public String getLongName() {
	return "Domestic Cash Management";
}

public String getName() {
	return "Domestic";
}

public void setMainFrame(MainFrame parent) {
	this.parent = parent;
}

/* (non-Javadoc)
 * @see za.co.melnovan.main.Installable#getSplash()
 */
public Image getSplash() throws MalformedURLException {
	// Tries the system class loader, then a path relative to this class, then the thread context
	// loader, keeping the first URL found.
	URL url = ClassLoader.getSystemResource("pictures/java_cats_logo.gif");
	// next try to load the image relative to this class
	if (url == null)
		url = BebMain.class.getResource("/pictures/java_cats_logo.gif");
	// as a last option use the context's classloader
	if (url == null)
		url = Thread.currentThread().getContextClassLoader().getResource("pictures/java_cats_logo.gif");
	if (url == null)
		throw new MalformedURLException("Unable to load image: /pictures/java_cats_logo.gif");

	return Toolkit.getDefaultToolkit().getImage(url);
}
}
