package za.co.quabero.tpfa.client;

import java.awt.Image;

import org.omg.CORBA.NO_IMPLEMENT;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.Installable;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.client.connection.ClientConnectionFactory;
import za.co.quabero.util.SBException;

/**
 * Installable for the TPFA client. The TPFA models send through BebSession, so its ORB client
 * is connected here as BebMain does, and the one entry point opens the TPFA screens.
 */
public class TpfaMain implements Installable
{
	MainFrame parent;
	EntryPoint[] entryPoints;

	public TpfaMain()
	{
		try
		{
			// Users of type BEST use the BESTP connection; every other type uses CATSP.
			BebSession.setSBOrbClient(ClientConnectionFactory.getInstance().getConnection(
					SBUser.getUserType().equals("BEST") ? "BESTP" : "CATSP"));
			entryPoints = new EntryPoint[] { new TpfaMenu() };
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

	/**
	 * setMainFrame must be called before this.
	 */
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
		return "Third Party Funds Administration";
	}

	public String getName()
	{
		return "TPFA";
	}

	public void setMainFrame(MainFrame parent)
	{
		this.parent = parent;
	}

	public Image getSplash()
	{
		return null;
	}
}
