/*
 * Holds the selection panel and the maintenance panel as cards in one container with a CardLayout.
 * Each panel is built the first time it is asked for and reused after that, tracked by the init
 * flags. The constructor shows the selection card. acntNr is only a value holder with a getter and
 * setter; these methods do not read it.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import za.co.melnovan.main.selfserv.acctlim.data.AccountICM;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.screens.SBPanel;

/**
 * International Account Maintenance: Parent window takes control of 2 child windows (cards)
 * ICMSelectPanel and IcmAccountMaintenance
 *
 * Implement CardLayout
 *
 */

public class ICMMain extends SBPanel
{
    SBXYLayoutG xYLayout1 = new SBXYLayoutG();
    SBBevelPanel bvpSelection = new SBBevelPanel();
    CardLayout cardLayout1 = new CardLayout();
    ICMSelectPanel bvpSelect;
    IcmAccountMaintenance bvpMaintenance;
    private boolean initSelect = true;
    private boolean initMaintenance = true;
    private String acntNr = "";

    public ICMMain()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception
    {
        bvpSelection.setLayout(cardLayout1);
        setLayout(new BorderLayout());
        add(bvpSelection,BorderLayout.CENTER);
        showSelect();
    }

    public void showSelect()
    {
        if(initSelect)
        {
            bvpSelect = new ICMSelectPanel(this);
            bvpSelection.add(bvpSelect,"bvpSelect");
            initSelect = false;
        }
        cardLayout1.show(bvpSelection,"bvpSelect");
    }

    public void showMaintenance(AccountICM acntDetails)
    {
        if(initMaintenance)
        {
            // On first use the details go to the constructor, and retrieveAccount below is then
            // called with the same details.
            bvpMaintenance = new IcmAccountMaintenance(this, acntDetails);
            bvpSelection.add(bvpMaintenance,"bvpMaintenance");
            initMaintenance = false;
        }
        // The maintenance card is shown only when retrieveAccount returns true; otherwise the
        // current card stays visible.
        if (bvpMaintenance.retrieveAccount(acntDetails))
        {
            cardLayout1.show(bvpSelection,"bvpMaintenance");
        }
    }

    public String getAcntNr()
    {
        return acntNr;
    }

    public void setAcntNr(String acntNr)
    {
        this.acntNr = acntNr;
    }

}
