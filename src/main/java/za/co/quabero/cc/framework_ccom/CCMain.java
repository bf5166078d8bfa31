/*
 * Installs the custody communications module. The constructor picks a connection profile from the
 * RUN_ENVIRONMENT system property and stores the resulting ORB connection in CCSession. It then
 * builds the entry points and fetches the user's instruction address from the host.
 * getMervaAddress reads the connection stored just before it, so that order matters. Construction
 * errors are reported through SBException rather than thrown. The frame must call setMainFrame
 * before getEntryPoints, which refuses to run without a parent.
 */
package za.co.quabero.cc.framework_ccom;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.omg.CORBA.NO_IMPLEMENT;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.Installable;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.connection.ClientConnectionFactory;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class CCMain implements Installable {

	/**
	 * The two database choices offered in UAT mode: db1 maps to profile CCOM, and any other choice
	 * maps to CCOM2.
	 */
	String db1 = "UBANCS";
	String db2 = "SBANCS";

	MainFrame parent;
	EntryPoint[] entryPoints;

	/**
	 * Run environment system property and its values
	 */
	public static final String SYSTEM_PROPERTY_NAME_RUN_ENV = "RUN_ENVIRONMENT";
	public static final String VALUE_DEV = "DEV";
	public static final String VALUE_UAT = "UAT";
	public static final String VALUE_PROD = "PROD";
	public static final String VALUE_PROD_RESIZE = "prod_resize";

	public CCMain() {
		try {			
			// Which db1/db2 is selected for UAT
			String profile = "CCOM";
			
			// Production, and any value other than UAT (for example DEV or an unset property),
			// keep profile CCOM; only UAT mode asks the user.
			if (isProductionMode()) {
				profile = "CCOM";
			} else
				if (isUATMode()) {
				
					profile = "CCOM";
					Object[] possibilities = { db1, db2 };
					Object s = null;

					int n = JOptionPane.showOptionDialog(Session.getMainFrame(),
							"Select Database", "Database Selection",
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
							null, possibilities, possibilities[0]);
		
					String db = "UBANCS";
		
					// showOptionDialog returns the index of the chosen button, or -1 when the
					// dialog is closed. Choosing SBANCS gives n = 1, db = SBANCS and profile
					// CCOM2, while closing the dialog falls back to db1 and CCOM.
					if (n != -1) {
						db = (String) possibilities[n];
					} else {
						// User cancelled, set to default
						db = this.db1;
					}
					
					if (db.equals(db1)) {
						profile = "CCOM";
					} else {
						profile = "CCOM2";
					}
				}
			
			
			// The cache is cleared before the new connection is stored, and the connection must
			// exist before getMervaAddress queries the host.
			CCSession.clearCache();
			CCSession.setSBOrbClient(ClientConnectionFactory.getInstance()
					.getConnection(profile));
			entryPoints = buildEntryPoints();
			getMervaAddress();
			
		} catch (NO_IMPLEMENT noImp) {
			SBException.showError("No CORBA objects visible on the network");
		} catch (Exception e) {
			e.printStackTrace();
			SBException.showError(e);
		}
	}

	private EntryPoint[] buildEntryPoints() {

		List list = new ArrayList();
		// Investor services is added only if the user passes its access test; the other four
		// entries are always added, in this order.
		if (UserProfileManager.testAccess(CCInvestorServices.accessToken
				.toString())) {
			list.add(new CCInvestorServices());
		}

		list.add(new CCClientInstructions());
		list.add(new CCClientInformation());
		list.add(new CCMaintenence());
		list.add(new CCHelp());
		return (EntryPoint[]) list.toArray(new EntryPoint[0]);
	}

	public void getMervaAddress() {
		// Get Merva address from Host

		SBParams aParams = new SBParams();

		// User, operator and specific user are each passed through RPAD with width 5 and a space
		// fill before being sent.
		aParams.setMessageId("N GET USER INFORMATION FOR CUSTODY COMM");
		aParams.addParam("USER", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
		aParams.addParam("OPER", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
		aParams.addParam("SPECIFIC_USER", SBUtils.RPAD(SBUser.getUser(), 5, ' '));

		SBData aData = CCSession.getSBOrbClient().getData(aParams);

		String aRawData = new String(aData.getDataBuffer());
		System.out.println("Data [" + aRawData + "]");
		try {
			
			// A host error and a missing address are both raised as IndexOutOfBoundsException only
			// to reach the shared catch. That catch prints the raw data and shows a warning dialog
			// instead of failing construction.
			if((aData.getError()!= null)){
				throw new IndexOutOfBoundsException(aData.getError());
			} else {
				// The first two fields are skipped and the third is taken as the address; null or
				// a single space counts as missing.
				aData.nextField();
				aData.nextField();
				String aMervaAddress = aData.nextField();
		
				if (aMervaAddress == null || aMervaAddress.equals(" ")) {
					throw new IndexOutOfBoundsException("Merva Address is Empty");
		
				} else {
					CCSession.setMervaAddress(aMervaAddress);
				}
			}
		} catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
			System.out.println("Data [" + aRawData + "]");
			// When this runs from the constructor, parent is still null, so a new JFrame owns the
			// dialog.
			JMessageBox
					.error(
							(parent == null) ? new JFrame() : parent,
							"No instruction address is loaded to your profile. This will effect the status on all incoming instructions.\n Please contact the CATS help desk before loading instructions");
		}
	}

	public EntryPoint[] getEntryPoints() {
		// Enforces the call order: setMainFrame must come first.
		if (parent == null)
			throw new NullPointerException("Null parent member");
		return entryPoints;
	}

	public String getLongName() {
		return "Custody Communications";
	}

	public String getName() {
		return "CCOM";
	}

	public Image getSplash() throws MalformedURLException {
		// Looks first through the system class loader under an upper-case name, then through the
		// thread's context loader under a mixed-case name.
		URL url = ClassLoader.getSystemResource("pictures/CATS3WHI.GIF");
		if (null == url) {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			url = cl.getResource("pictures/Cats3whi.gif");
		}
		Image result = Toolkit.getDefaultToolkit().getImage(url);

		try {
			// Waits for the image to load, with parent as the tracker's component. An interrupt or
			// a NullPointerException during the wait is ignored, so the image may be returned
			// before it has fully loaded.
			MediaTracker mt = new MediaTracker(parent);
			mt.addImage(result, 0);
			try {
				mt.waitForID(0);
			} catch (InterruptedException ie) {
			}
		} catch (NullPointerException ne) {
		}
		return result;
	}

	public void setMainFrame(MainFrame newMainFrame) {
		this.parent = newMainFrame;
	}

	/**
	 * @return true iff in production mode
	 */
	public static boolean isProductionMode() {
		// The empty default means an unset property is neither production nor UAT. Both PROD and
		// prod_resize count as production, compared without regard to case.
		String value = System.getProperty(SYSTEM_PROPERTY_NAME_RUN_ENV, "");
		return (null != value)
				&& (value.equalsIgnoreCase(VALUE_PROD) || value
						.equalsIgnoreCase(VALUE_PROD_RESIZE));
	}

	public static boolean isUATMode() {
		String value = System.getProperty(SYSTEM_PROPERTY_NAME_RUN_ENV, "");
		return (null != value) && (value.equalsIgnoreCase(VALUE_UAT));
	}
}
