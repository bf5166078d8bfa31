/*
 * Card-layout host holding one card: either a ClientInformation panel built from the screen name,
 * or a supplied View wired to its controller, shown as soon as it is added.
 */
package za.co.quabero.cc.clientinformation;

import java.awt.CardLayout;
import java.awt.Component;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.cc.common.View;

public class ClientInformationManager extends AbstractPanel
{

    CardLayout crdLayout1 = new CardLayout();
    private AbstractPanel pnlClientInformation;

    /**
     * jbInit must run first so the CardLayout is in place before the card is added under its name;
     * show then uses that same name.
     */
    public ClientInformationManager(String strClientInformation)
    {
        try
        {
            jbInit();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        pnlClientInformation = new za.co.quabero.cc.clientinformation.ClientInformation(strClientInformation);
        add(pnlClientInformation, "pnlClientInformation");
        showClientInformation("pnlClientInformation");
    }

    /**
     * The view is added with the screen name as its card key, given its controller, and shown by
     * that key.
     */
    public ClientInformationManager(String strClientInformation, View pnlView, Object model)
    {
        try
        {
            jbInit();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        add((Component) pnlView, strClientInformation);
        pnlView.setController(model);
        showClientInformation(strClientInformation);
    }

    public void jbInit() throws Exception
    {
        this.setLayout(crdLayout1);
    }

    private void showClientInformation(String strTab)
    {
        crdLayout1.show(this, strTab);
    }

    public void setMainComponent(Component pnl)
    {
    }

    public Component getMainComponent()
    {
        // The manager is its own main component; the other AbstractPanel methods are empty or
        // return null.
        return (ClientInformationManager) this;
    }

    public String[] getButtonNames()
    {
        return null;
    }

    public Object getData()
    {
        return null;
    }


}
