/*
 * Hosts the user-code screen for one subsystem as two cards, a code list and a maintenance panel,
 * swapped with a CardLayout. The constructor puts the logon's profile connection into the session,
 * then builds the list view, the maintenance panel, the model and a controller tying the model to
 * the list. It then asks the model for user data. With no data the cards are never added and
 * hasUserData is false; with exactly one row it goes to the maintenance card, otherwise it shows
 * the list.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.melnovan.main.Logonable;
import za.co.melnovan.main.MainFrame;
import za.co.melnovan.main.selfserv.acctlim.data.ChangeRequest;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

public class BeftNaedMenu extends SBPanel
{
    private static final long serialVersionUID = 1L;
    /**
     * Subsystem keys passed in as rsType; the model matches its SUB-SYSTEM value against these
     * strings.
     */
    public static final String SUBSYSTEM_BEFT = "SUBBEFT";
    public static final String SUBSYSTEM_NAEDO = "SUBNAED";
    

    SBBevelPanel beftUserCodeSelectionCards = new SBBevelPanel();

    CardLayout cardLayout = new CardLayout(); 

    BeftMaintCode bvpBeftMaintCode;

    BeftNaedMenuModel beftNaedMenuModel;

    Logonable logonable;

    JFrame parentFrame;

    MainFrame mainFrame;

    /**
     * False once the model returned no user data and the panel was left without cards.
     */
    private boolean hasUserData;
    
    public BeftNaedMenu(Logonable ref, JFrame parentFrame, String rsType) throws Exception
    {
        super();
        this.parentFrame = parentFrame;
        this.logonable = ref;
        setLayout(new BorderLayout());
        hasUserData = true;

        Session.setSBOrbClient(this.logonable.getProfileConnection());

        BeftNaedMenuView bvplistBeft = new BeftNaedMenuView(this, rsType);
        bvpBeftMaintCode = new BeftMaintCode(this);
        beftNaedMenuModel = new BeftNaedMenuModel(ref, rsType);
        new BeftNaedMenuCntrl(beftNaedMenuModel, bvplistBeft);

        beftUserCodeSelectionCards.setLayout(cardLayout);

        remove(beftUserCodeSelectionCards);
        // getUserData fetches from the middle tier if nothing is loaded yet; null means the fetch
        // failed.
        Vector userData = beftNaedMenuModel.getUserData();

        beftUserCodeSelectionCards.add(bvplistBeft, "bvpBeftNaedMenuView");
        beftUserCodeSelectionCards.add(bvpBeftMaintCode, "bvpBeftNaedMaintCode");

        if (userData != null)
        {
            add(beftUserCodeSelectionCards);
        
            // a single user code goes straight to its maintenance screen
            if (userData.size() == 1)
            {
                // Each row is read as code, effective date, description.
                Vector userDataItems = (Vector) userData.get(0);
                String beftCode = (String) userDataItems.get(0);
                String effectiveDate = (String) userDataItems.get(1);
                String description = (String) userDataItems.get(2);
                
                ChangeRequest changeRequest = BeftNaedMenuView.getChangeRequest(rsType, beftCode, false);
                this.displayBeftMaintCode(beftCode, rsType, changeRequest, effectiveDate, description); 
            }
            else
            {
                this.displayBeftNaedMenuView();
            }
        }
        else
        {
            remove(beftUserCodeSelectionCards);
            hasUserData = false;
        }
    }
    
    public boolean isHasUserData()
    {
        return hasUserData;
    }
    
    public void setHasUserData(boolean rbChanged)
    {
        hasUserData = rbChanged;
    }
    
    @Override
    public JFrame getParentFrame()
    {
        return parentFrame;
    }

    public void displayMessage(String message)
    {
        MessageBox.information(Session.getMainFrame(), message);
    }

    public void displayBeftNaedMenuView()
    {
        cardLayout.show(beftUserCodeSelectionCards, "bvpBeftNaedMenuView");
    }
    
    /**
     * The list view was the first card added, so this shows the same card as
     * displayBeftNaedMenuView.
     */
    public void reDisplayBeftNaedMenuView()
    {
        cardLayout.first(beftUserCodeSelectionCards);
    }

    /**
     * A null or empty code is ignored and the current card stays. Otherwise the maintenance panel
     * is refreshed before it becomes visible.
     */
    public void displayBeftMaintCode(String beftCode, String subSystem, ChangeRequest changeRequest, String effectiveDate, String description)
    {
        if (beftCode == null || beftCode.equals(""))
        {
            return;
        }
        bvpBeftMaintCode.refresh(beftCode, subSystem, changeRequest, effectiveDate, description, true);
        cardLayout.show(beftUserCodeSelectionCards, "bvpBeftNaedMaintCode");
    }
}
