/*
 * Builds the account management popup menu, a Statement submenu holding transaction and interest
 * statement items plus a Balance item, and attaches an access token to the menu, the submenu and
 * each item. Each leaf item's listener calls a callback that adds a newly built panel to the main
 * frame under a fixed title. The callbacks use parent, so setMainFrame must be called before any
 * item is chosen, or the call throws a NullPointerException.
 */
package za.co.quabero.vostro;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBSecureMenu;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.vostro_acc_mangmt.balances.vostro_balances.VostroBalanceEnquiryDisplay;
import za.co.quabero.vostro_acc_mangmt.stmnt.vostro_intrst_stmnt.view.VostroInterestStmnt;
import za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.view.VostroTransactionStatement;

public class VostroAccMgmnt implements EntryPoint
{
	//--------------------------------------------------------------------------
	// Variables
	//--------------------------------------------------------------------------

    SBSecurePopupMenu startMenu= new SBSecurePopupMenu();
    /**
     * Set only through setMainFrame, and stays null until then.
     */
    MainFrame parent;

    /**
     * The submenu has no action listener of its own and only groups the two statement items added
     * at the end of jbInit.
     */
    SBSecureMenu    menStatements = new SBSecureMenu();
    SBSecureMenuItem menBalance = new SBSecureMenuItem();
    SBSecureMenuItem menStatementsTrnCFC = new SBSecureMenuItem();
    SBSecureMenuItem menStatementsInterest = new SBSecureMenuItem();
    
	//--------------------------------------------------------------------------
	// Constructors
	//--------------------------------------------------------------------------
	public VostroAccMgmnt()
	{
		// Any exception from jbInit is printed and swallowed, so the object is still created,
		// possibly with a partly built menu.
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	//--------------------------------------------------------------------------
	// EntryPoint Public Methods
	//--------------------------------------------------------------------------

	public String getName()
	{
		return "Account Management";
	}


	public Image getImage()
	{
		return null;
	}


	public void setMainFrame(MainFrame parent)
	{
		this.parent = parent;
	}


	public AccessToken getAccessToken()
	{
		// Builds a new token on each call from the same space-padded string that jbInit gives
		// startMenu, so a change to one should be matched in the other.
		return new AccessToken("VACC            ");
	}


	private void jbInit() throws Exception
	{
		// Every token string in this class is padded with trailing spaces to the same width.
		startMenu.setAccessToken(new AccessToken("VACC            "));

		menStatements.setLabel("Statement");
		menStatements.setAccessToken(new AccessToken("VACCSTAT        "));

		menBalance.setLabel("Balance");
		menBalance.setAccessToken(new AccessToken("VACCBALE        "));
		menBalance.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					menBalance_actionPerformed(e);
				}
			});

		menStatementsTrnCFC.setLabel("Transaction Statements");
		menStatementsTrnCFC.setAccessToken(new AccessToken("VACCSTATTRAN    "));
		menStatementsTrnCFC.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					menStatementsTrnCFC_actionPerformed(e);
				}
			});
			
		menStatementsInterest.setLabel("Interest Statements");
		menStatementsInterest.setAccessToken(new AccessToken("VACCSTATINTS    "));
		menStatementsInterest.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					menStatementsInterest_actionPerformed(e);
				}
			});
		

		// The order of the add calls sets the menu order: Statement first, then Balance.
		startMenu.add(menStatements);
		startMenu.add(menBalance);

		// Inside the submenu, Transaction Statements comes before Interest Statements.
		menStatements.add(menStatementsTrnCFC);
		menStatements.add(menStatementsInterest);

	}


	/**
	 * Gets the popup menu of this entry point
	 *
	 * @return A JPopupMenu (startMenu) which contains the account
	 *         management menu items
	 */
	public JPopupMenu getPopupMenu()
	{
	 return startMenu;
	}


	//--------------------------------------------------------------------------
	// Callback Methods
	//--------------------------------------------------------------------------
    void menStatementsTrnCFC_actionPerformed(ActionEvent e)
    {
    	// Each click builds a fresh panel instance before handing it to the main frame.
    	parent.addSBPanel(new VostroTransactionStatement(), "Transaction Statements");
    }
    
    void menStatementsInterest_actionPerformed(ActionEvent e)
    {
    	parent.addSBPanel(new VostroInterestStmnt(), "Interest Statements");
    }
    
    void menBalance_actionPerformed(ActionEvent e)
    {
    	// Only the balance panel receives the main frame in its constructor.
    	parent.addSBPanel(new VostroBalanceEnquiryDisplay(parent),"Balance");
    }
}
