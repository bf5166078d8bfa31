/*
 * Shows a single bold dark-blue title line naming the kind of forex transaction, chosen from the
 * type string passed to the constructor. Its FXDealInterface methods are empty and validatePanel
 * always passes, so it holds no deal data.
 */
package za.co.quabero.forex.ForexNewDeal;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.screens.SBPanel;

public class FXTxnNewTitlePanel extends SBPanel implements FXDealInterface
{

    XYLayout xYLTitle = new XYLayout();
    SBLabel lblNewTransaction = new SBLabel();
    String strTitle;

    /**
     * Leaves strTitle null, so the label gets no text.
     */
    public FXTxnNewTitlePanel()
    {
        try
        {
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    } //End constructor.

    /**
     * Sets strTitle before jbInit because jbInit copies it into the label only once; changing
     * strTitle later does not update the label.
     */
    public FXTxnNewTitlePanel(String a_txnType)
    {
        strTitle = getTitle(a_txnType);
        try
        {
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    } //End constructor with text parameter

    /**
     * Using section name to determine title of current transaction area.
     * @param a_tranType String
     * @return String
     */
    private String getTitle(String a_tranType)
    {
        // Matches the type against seven names, ignoring case; anything else returns null and
        // leaves the title blank. A null argument throws NullPointerException on this first
        // comparison.
        if(a_tranType.equalsIgnoreCase("SPOT"))
        {
            return new String("Foreign Exchange - Spot Transaction");
        }
        else if(a_tranType.equalsIgnoreCase("FORWARD"))
        {
            return new String("Foreign Exchange - Forward Transaction");
        }
        else if(a_tranType.equalsIgnoreCase("SWAP"))
        {
            return new String("Foreign Exchange - Swap Transaction");
        }
        else if(a_tranType.equalsIgnoreCase("Extension"))
        {
            return new String("Foreign Exchange - Extension");
        }
        else if(a_tranType.equalsIgnoreCase("Surrender"))
        {
            return new String("Foreign Exchange - Surrender");
        }
        else if(a_tranType.equalsIgnoreCase("Early Delivery"))
        {
            return new String("Foreign Exchange - Early Delivery");
        }
        else if(a_tranType.equalsIgnoreCase("Normal Delivery"))
        {
            return new String("Foreign Exchange - Normal Delivery");
        }
        return null;
    }

    public void updateController() {}
    public void retrievePanel() {}
    /**
     * The panel has nothing to check, so it always returns true.
     */
    public boolean validatePanel()
    {
        return true;
    }
    public void refreshPanel() {}
    public void clearPanel(boolean x) {}
    /**
     * Standard JBuilder method of handling gui components. Lays out all GUI
     * components on panel.
     * @throws Exception Generic exception handler
     */
    protected void jbInit() throws Exception
    {

        // The label sits at x 110 with its natural width and a height of 20, inside a fixed 490 by
        // 33 layout.
        xYLTitle.setHeight(33);
        xYLTitle.setWidth(490);
        this.setLayout(xYLTitle);
        lblNewTransaction.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblNewTransaction.setForeground(new Color(0, 0, 127));
        lblNewTransaction.setText(strTitle);
        add(lblNewTransaction, new XYConstraints(110, 4, -1, 20));
        setAllComponentsToWhiteBg(this);
    } //End jbInit();
    /**
     * Recurses into each Container child first, then sets a white background only on JPanel and
     * SBGroupBox instances.
     */
    private void setAllComponentsToWhiteBg(Container container) {
        for (Component c : container.getComponents()) {
            if(c instanceof Container)
            	setAllComponentsToWhiteBg((Container)c);
            if(c instanceof JPanel || c instanceof SBGroupBox)
                c.setBackground(Color.WHITE);
        }
    }
	/**
	 * Does nothing, since the title has no input to disable.
	 */
	public void setDisabled(boolean disabled) {
	}
} //End class definition Title Panel.
