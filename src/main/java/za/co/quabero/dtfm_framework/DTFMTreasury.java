/*
 * Builds the Treasury popup menu of five secured items. Clicking an item opens its screen as a
 * panel in the host frame. jbInit runs from the constructor. setMainFrame must be called before
 * any item is clicked, because every handler adds its panel through parent.
 */
package za.co.quabero.dtfm_framework;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.dtfm_assets.controllers.AssetEnqCntrl;
import za.co.quabero.dtfm_assets.models.AssetEnqModel;
import za.co.quabero.dtfm_assets.views.AssetEnqView;
import za.co.quabero.dtfm_balances.controllers.BalEnqCntrl;
import za.co.quabero.dtfm_balances.models.BalEnqModel;
import za.co.quabero.dtfm_balances.views.BalEnqView;
import za.co.quabero.dtfm_statements.views.StateContainer;
import za.co.quabero.dtfm_transactions.views.DepContainer;
import za.co.quabero.dtfm_transactions.views.WithContainer;
import za.co.quabero.profile.AccessToken;

public class DTFMTreasury implements EntryPoint
{
	/**
	 * The menu and each item carry an AccessToken, presumably so that SBSecure components can
	 * limit what a user sees.
	 */
	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();
	
	MainFrame parent;
	
	SBSecureMenuItem menBalance = new SBSecureMenuItem();
	SBSecureMenuItem menStatements = new SBSecureMenuItem();
	SBSecureMenuItem menAssets = new SBSecureMenuItem();
	
	SBSecureMenuItem menDeposits = new SBSecureMenuItem();
	SBSecureMenuItem menWithdrawals = new SBSecureMenuItem();


	public DTFMTreasury()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			// Exceptions from jbInit are only printed, so a failure partway through leaves a
			// partly built menu.
			e.printStackTrace();
		}
	}

	public String getName()
	{
		return "Treasury";
	}

	public Image getImage()
	{
		return null;
	}

	public void setMainFrame(MainFrame af)
	{
		parent = af;
	}

	public AccessToken getAccessToken()
	{
		// Gives the same padded token string that jbInit sets on startMenu.
		return new AccessToken("DTFM            ");
	}

	/**
	 * Build menu contents here!
	 */
	private void jbInit() throws Exception
	{
		startMenu.setAccessToken(new AccessToken("DTFM            "));
		
		menBalance.setLabel("Treasury Balances");
		// Each item gets its own token, separate from the menu-level token.
		menBalance.setAccessToken(new AccessToken("DTFMBALE        "));
		menBalance.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menBalance_actionPerformed(e);
			}
		});
		
		menStatements.setLabel("Treasury Statements");
		menStatements.setAccessToken(new AccessToken("DTFMSTAT        "));
		menStatements.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menStatements_actionPerformed(e);
			}
		});
		
		menAssets.setLabel("Assets in Safe Custody");
		menAssets.setAccessToken(new AccessToken("DTFMASSE        "));
		menAssets.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menAssets_actionPerformed(e);
			}
		});
        
		menDeposits.setLabel("Deposits");
		menDeposits.setAccessToken(new AccessToken("DTFMDEPO        "));
		menDeposits.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menDeposits_actionPerformed(e);
			}
		});
        
        menWithdrawals.setLabel("Withdrawals");
        menWithdrawals.setAccessToken(new AccessToken("DTFMWITH        "));
        menWithdrawals.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                menWithdrawals_actionPerformed(e);
            }
        });

		// The order of these add calls sets the order of items in the popup.
		startMenu.add(menBalance);
		startMenu.add(menStatements);
		startMenu.add(menAssets);
		
		startMenu.add(menDeposits);
		startMenu.add(menWithdrawals);
		
	}

	/**
	 * Return the popup menu.
	 */
	public javax.swing.JPopupMenu getPopupMenu()
	{
		return startMenu;
	}

	/**
	 * Create the view, model and controller for the selected menu item,
	 * then add the view to the main frame.
	 */
	void menBalance_actionPerformed(ActionEvent e)
	{
		// The view and model are created first, and the controller is built with both. The
		// controller is not kept here; any reference to it lives inside the objects it wires.
		BalEnqView bav = new BalEnqView();
		BalEnqModel bam = new BalEnqModel();
		new BalEnqCntrl(bam,bav);
		// parent is null until setMainFrame runs, so clicking before then throws
		// NullPointerException.
		parent.addSBPanel(bav,"Treasury Balances");
	}
	
	void menStatements_actionPerformed(ActionEvent e)
	{
		// Statements, deposits and withdrawals each use a single container panel instead of the
		// view, model and controller pattern used for balances and assets.
		parent.addSBPanel(new StateContainer(),"Treasury Statements");
	}
	
	void menAssets_actionPerformed(ActionEvent e)
	{
		System.out.println("menAssets_actionPerformed");
		AssetEnqView aav = new AssetEnqView();
		AssetEnqModel aam = new AssetEnqModel();
		// Same wiring as balances: the model and view go to the controller, and only the view is
		// added to the frame.
		new AssetEnqCntrl(aam,aav);
		parent.addSBPanel(aav,"Assets in Safe Custody");
		
	}
    
    void menDeposits_actionPerformed(ActionEvent e)
    {
        parent.addSBPanel(new DepContainer(),"Deposits");
    }
    
    void menWithdrawals_actionPerformed(ActionEvent e)
    {
        parent.addSBPanel(new WithContainer(),"Withdrawals");
    }
}
