/*
 * Builds the TPFA single sign-on menu from three secure items, each with its own access token.
 * Choosing an item asks SSOHelper to build a sign-on for a target system id, using the default ORB
 * client from BebSession. ACCESS_PATH guards the entry point as a whole, and BebMain tests it
 * before adding this menu. BebSession must hold a default client before any item is chosen.
 */
package za.co.quabero.beb;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.client.connection.datawrappers.SSOHelper;
import za.co.quabero.client.connection.datawrappers.SingleSignOnTO;
import za.co.quabero.profile.AccessToken;

public class BebTPFASSO
	implements EntryPoint
{
	/**
	 * Public so BebMain can test the same path before creating this entry point.
	 */
	public static final AccessToken ACCESS_PATH 			= new AccessToken("TPFN            ");
	/**
	 * Token strings are passed verbatim, padding included.
	 */
	private static final String TPFA_AGENT_ACCESS_PATH 	= "TPFNTPF1        ";
	private static final String TPFA_ADMIN_ACCESS_PATH 	= "TPFNTPF3        ";
	private static final String PG_ACCESS_PATH         	= "TPFNTPF2        ";

	/**
	 * System ids given to SingleSignOnTO, one per menu item.
	 */
	public static final String TPFA_AM_AGENT_SYSTEM_ID 	= "TPFA";
	public static final String TPFA_AM_ADMIN_SYSTEM_ID 	= "BVATPFA";
	public static final String PG_SYSTEM_ID 			= "TPFNTPF2";

  MainFrame parent;
  SBSecurePopupMenu startMenu = new SBSecurePopupMenu();

  SBSecureMenuItem mitAccMngtAgent = new SBSecureMenuItem();
  SBSecureMenuItem mitAccMngtAdmin = new SBSecureMenuItem();
  SBSecureMenuItem mitPropGuar = new SBSecureMenuItem();

  public BebTPFASSO()
  {
    jbInit();
  }

  private void jbInit()
  {
    // Menu order follows these adds; the items are configured after being added.
    startMenu.add(mitAccMngtAgent);
    startMenu.add(mitAccMngtAdmin);
    startMenu.add(mitPropGuar);

    mitAccMngtAgent.setText("TPFA Account Management");
    mitAccMngtAgent.setAccessToken(new AccessToken(TPFA_AGENT_ACCESS_PATH));

    mitAccMngtAdmin.setText("TPFA Bank Administration");
    mitAccMngtAdmin.setAccessToken(new AccessToken(TPFA_ADMIN_ACCESS_PATH));

    //open TPFA System Property Guarantees
    mitPropGuar.setAccessToken(new AccessToken(PG_ACCESS_PATH));
    mitPropGuar.setText("Property Guarantees");

    mitAccMngtAgent.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
		// The agent item passes true, false; the admin item passes the reverse; the property item
		// uses the single-argument form.
		SSOHelper.buildSSOUrl(BebSession.getSBOrbClient(), new SingleSignOnTO(TPFA_AM_AGENT_SYSTEM_ID, true, false));
      }
    });

    mitAccMngtAdmin.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
		SSOHelper.buildSSOUrl(BebSession.getSBOrbClient(), new SingleSignOnTO(TPFA_AM_ADMIN_SYSTEM_ID, false, true));
      }
    });

    mitPropGuar.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        SSOHelper.buildSSOUrl(BebSession.getSBOrbClient(), new SingleSignOnTO(PG_SYSTEM_ID));
      }
    });
  }

  public Image getImage()
  {
    return null;
  }

  public String getName()
  {
    return "TPFA (new)";
  }
  /**
   * @return za.co.quabero.profile.AccessToken
   */
  public AccessToken getAccessToken()
  {
    return ACCESS_PATH;
  }

  public JPopupMenu getPopupMenu()
  {
    return startMenu;
  }

  public void setMainFrame(MainFrame parent)
  {
    this.parent = parent;
  }

}
