/*
 * Provides the Account Management entry point, a popup menu whose items open ICM balance, exposure
 * and statement panels in the host main frame. The constructor builds the menu tree and attaches a
 * fixed access token to each menu and item. Each item's listener calls a handler that repaints the
 * frame and then adds a new panel. setMainFrame must be called before any item is chosen, since
 * forceRefresh and the handlers use parent directly.
 */
package za.co.quabero.icm;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBSecureMenu;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.icm_acc_mangmt.balances.cfc_balances.IcmCFCBalanceEnquiryDisplay;
import za.co.quabero.icm_acc_mangmt.balances.historic_balances.IcmCFCHistoricBalanceEnquiryDisplay;
import za.co.quabero.icm_acc_mangmt.exposures.cfc_exposures.IcmCFCExposureEnquiry;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_cash_man.view.ICMCashMan;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_intrst_stmnt.view.ICMInterestStmnt;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view.ICMOffShoreStmnt;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view.ICMTransactionStatement;
import za.co.quabero.profile.AccessToken;

public class IcmAccMgmnt implements EntryPoint
{
    /**
     * Root of the menu; it holds the Statements submenu and the balance, historic balance and
     * exposure items, and is guarded by the same token getAccessToken returns.
     */
    SBSecurePopupMenu startMenu = new SBSecurePopupMenu();
    MainFrame parent;
    /**
     * Submenu grouping the four statement items.
     */
    SBSecureMenu menStatements = new SBSecureMenu();

    SBSecureMenuItem menBalance = new SBSecureMenuItem();
    SBSecureMenuItem menHistoricBalance = new SBSecureMenuItem();
    SBSecureMenuItem menExposure = new SBSecureMenuItem();
    SBSecureMenuItem menStatementsTrnCFC = new SBSecureMenuItem();
    SBSecureMenuItem menStatementsTrnOffShore = new SBSecureMenuItem();
    SBSecureMenuItem menStatementsInterest = new SBSecureMenuItem();
    SBSecureMenuItem menStatementsCMS = new SBSecureMenuItem();

    public IcmAccMgmnt()
    {
        try
        {

            // An exception here is only printed, leaving a partly built menu that is still
            // returned by getPopupMenu.
            jbInit();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public String getName()
    {
        return "Account Management";
    }

    /**
     * Recomputes the frame layout and paints it at once, instead of waiting for a queued repaint,
     * before a new panel is added.
     */
    protected void forceRefresh()
    {
        parent.invalidate();
        parent.validate();
        // getGraphics may return null when the frame is not displayable, hence the null check
        // before dispose.
        Graphics myGraphics = parent.getGraphics();
        try
        {
            parent.paint(myGraphics);
        }
        finally
        {
            if (myGraphics != null)
            {
                myGraphics.dispose();
            }
        }

    }

    /**
     * No icon is supplied for this entry point.
     */
    public Image getImage()
    {
        return null;
    }

    public void setMainFrame(MainFrame parent)
    {
        this.parent = parent;
    }

    /**
     * A new token is built on each call, with the same value as the root menu's token.
     */
    public AccessToken getAccessToken()
    {
        return new AccessToken("IACC            ");
    }

    private void jbInit() throws Exception
    {
        // Token strings are space-padded to sixteen characters, e.g. "IACC" followed by twelve
        // spaces.
        startMenu.setAccessToken(new AccessToken("IACC            "));

// ICM Statements
        menStatements.setLabel("Statements");
        menStatements.setAccessToken(new AccessToken("IACCSTAT        "));
        menBalance.setLabel("Balance Enquiry");
        menBalance.setAccessToken(new AccessToken("IACCBALE        "));
        menBalance.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                menBalance_actionPerformed(e);
            }
        }
        );
        //ICM Historic Balances Screen setup
        menHistoricBalance.setLabel("Historic Balances");
        // Shares the balance-enquiry token, so one permission governs both balance items.
        menHistoricBalance.setAccessToken(new AccessToken("IACCBALE        "));
        menHistoricBalance.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                menHistoricBalance_actionPerformed(e);
            }
        }
        );
        //ICM Exposure Screen setup
        menExposure.setLabel("Exposure Enquiry");
        menExposure.setAccessToken(new AccessToken("IACCEXPE        "));
        menExposure.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                menExposure_actionPerformed(e);
            }
        }
        );
        //ICM CFC Transaction Statement Screen setup
        menStatementsTrnCFC.setLabel("Transaction Statement CFC");
        menStatementsTrnCFC.setAccessToken(new AccessToken("IACCSTATTRAN    "));
        menStatementsTrnCFC.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                menStatementsTrnCFC_actionPerformed(e);
            }
        }
        );
        //ICM CFC Offshore Transaction Statement Screen setup
        menStatementsTrnOffShore.setLabel("Transaction Statement Offshore");
        menStatementsTrnOffShore.setAccessToken(new AccessToken("IACCSTATOITR    "));
        menStatementsTrnOffShore.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                menStatementsTrnOffShore_actionPerformed(e);
            }
        }
        );
        //ICM CFC Interest Statement Screen setup
        menStatementsInterest.setLabel("Interest Statement (CFC)");
        menStatementsInterest.setAccessToken(new AccessToken("IACCSTATINTS    "));
        menStatementsInterest.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                menStatementsInterest_actionPerformed(e);
            }
        }
        );
        //ICM CFC(CMS ACCOUNT) Cash Management Statement Screen setup
        menStatementsCMS.setLabel("Cash Management Statement (CFC)");
        menStatementsCMS.setAccessToken(new AccessToken("IACCSTATCASH    "));
        menStatementsCMS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                menStatementsCMS_actionPerformed(e);
            }
        }
        );

        // Statements is added first, so it heads the popup above the three direct items.
        startMenu.add(menStatements);
        startMenu.add(menBalance);
        startMenu.add(menHistoricBalance);
        startMenu.add(menExposure);
        // Order of these calls sets the order of the statement entries in the submenu.
        menStatements.add(menStatementsTrnCFC);
        menStatements.add(menStatementsTrnOffShore);
        menStatements.add(menStatementsInterest);
        menStatements.add(menStatementsCMS);

    }

    /**
     * Returns the same menu instance built in jbInit on every call.
     */
    public JPopupMenu getPopupMenu()
    {
        return (startMenu);
    }


    //************* STATEMENTS **************

    //ICM Transaction Statement CFC Screen Setup
    void menStatementsTrnCFC_actionPerformed(ActionEvent e)
    {
        // Each statement panel is created fresh per click, so choosing the item twice adds two
        // panels.
        forceRefresh();
        parent.addSBPanel(new ICMTransactionStatement(), "Transaction Statement CFC");
    }

    //ICM Transaction Statement Offshore Screen Setup
    void menStatementsTrnOffShore_actionPerformed(ActionEvent e)
    {
        forceRefresh();
        parent.addSBPanel(new ICMOffShoreStmnt(), "Transaction Statement Offshore");
    }

    //ICM Interest Statement Screen Setup
    void menStatementsInterest_actionPerformed(ActionEvent e)
    {
        forceRefresh();
        parent.addSBPanel(new ICMInterestStmnt(), "Interest Statement");
    }

    //ICM Cash Management Statement Screen Setup
    void menStatementsCMS_actionPerformed(ActionEvent e)
    {
        forceRefresh();
        parent.addSBPanel(new ICMCashMan(), "Cash Management Statement");
    }

    //************* BALANCE **************
    //ICM Balance Equiry Screen Setup
    void menBalance_actionPerformed(ActionEvent e)
    {
        forceRefresh();
        // Unlike the statement panels, the balance, historic balance and exposure panels receive
        // the main frame in their constructors.
        parent.addSBPanel(new IcmCFCBalanceEnquiryDisplay(parent), "Balance Enquiry");
    }

    //ICM Historic Balances Screen Setup
    void menHistoricBalance_actionPerformed(ActionEvent e)
    {
        forceRefresh();
        parent.addSBPanel(new IcmCFCHistoricBalanceEnquiryDisplay(parent), "Historic Balances");
    }

    //ICM Exposure Screen Setup
    void menExposure_actionPerformed(ActionEvent e)
    {
        forceRefresh();
        parent.addSBPanel(new IcmCFCExposureEnquiry(parent), "Exposure Enquiry");
    }
}
