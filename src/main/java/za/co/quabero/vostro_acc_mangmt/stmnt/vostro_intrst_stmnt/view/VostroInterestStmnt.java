/*
 * Holds a selection card and, when asked, a display card for one customer, currency and date, and
 * switches between them through a CardLayout using name strings. The selection panel gets this
 * panel as its parent, and the display card is built from scratch on each request.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_intrst_stmnt.view;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;

public class VostroInterestStmnt extends SBPanel
{
    private String[]                    account;
    private String[]                    currency;
    private String                      fromDate;
    private String                      toDate;
    String strFormDisplayClass;
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Field initializers run before the constructor body, so this panel and its account list exist
     * by the time jbInit checks for accounts.
     */
    VostroInterestStmntSelection bvpVostroInterestStmntSelection =
        new VostroInterestStmntSelection(this);
    SBBevelPanel bvpVostroInterestStmntCards = new SBBevelPanel();
    CardLayout cardLayout1 = new CardLayout();

    public VostroInterestStmnt()
    {
        try {
            // Any non-fatal exception during setup is only printed, so the panel may be left
            // partly built.
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With no accounts the panel is left with no layout or cards.
     */
    private void jbInit() throws Exception
    {
        if(!bvpVostroInterestStmntSelection.accountList.hasAccounts()) {
            return ;
        }
        this.setLayout(new BorderLayout());
        bvpVostroInterestStmntCards.setLayout(cardLayout1);
        this.add(bvpVostroInterestStmntCards);
        // This card name must match the one passed to show in displayVostroInterestStmntSelection,
        // or CardLayout silently shows nothing new.
        bvpVostroInterestStmntCards.add(bvpVostroInterestStmntSelection,
                                        "bvpVostroInterestStmntSelection");
        displayVostroInterestStmntSelection();
    }

    public void displayVostroInterestStmntSelection()
    {
        cardLayout1.show(bvpVostroInterestStmntCards,
                         "bvpVostroInterestStmntSelection");
        bvpVostroInterestStmntSelection.btnDisplay.requestFocus();
    }

    /**
     * Each successful call replaces any previous display card with a new one and shows it. On a
     * DataException only an error message is shown, and the current card stays visible.
     */
    public void displayVostroInterestStmntDisplay(String customerNumber,
            String currencyCode, String date)
    {
        VostroInterestStmntDisplay sdlStmntDisplay;

        try
        {
            sdlStmntDisplay = new VostroInterestStmntDisplay(this, customerNumber,
                    currencyCode, date);
            // Earlier display cards are removed by type, not by name. Adding another card under
            // the same name would leave the older component in the container.
            for (Component c : bvpVostroInterestStmntCards.getComponents()) {
                if (c instanceof VostroInterestStmntDisplay) {
                    bvpVostroInterestStmntCards.remove(c);
                }
            }
            bvpVostroInterestStmntCards.add(sdlStmntDisplay, "bvpVostroInterestStmntDisplay");
            cardLayout1.show(bvpVostroInterestStmntCards, "bvpVostroInterestStmntDisplay");
        }
        catch (DataException de)
        {
            SBException.showError(de.getMessage());
        }
    }
}
