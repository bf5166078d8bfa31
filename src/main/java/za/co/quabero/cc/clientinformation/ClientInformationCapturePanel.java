/*
 * Capture panel for the client information screens, with helpers that act on the capture card
 * currently showing and a dialog listing accounts that returned no data or an error.
 */
package za.co.quabero.cc.clientinformation;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import za.co.quabero.cc.common.CapturePanel;

public class ClientInformationCapturePanel extends CapturePanel
{

    public ClientInformationCapturePanel(String panelName)
    {
        super(panelName);
    }

    public void setAccPreviousSelection()
    {
        getCapturePanel()[getCurrentCardShowing()].setAccPreviousSelection();
    }

    /**
     * Shows a modal dialog 300 pixels wide whose height follows the AccountErrorPanel built from
     * the collected results, with the default option and no custom buttons.
     */
    void showAccountErrorPanel(Vector accCodeError)
    {
        JPanel accErrorPane = new AccountErrorPanel(accCodeError);
        JScrollPane accPane = new JScrollPane(accErrorPane);
        accPane.setSize(300, accErrorPane.getHeight() + 10);
        accPane.setMaximumSize(new Dimension(300, accErrorPane.getHeight()));
        accPane.setPreferredSize(new Dimension(300, accErrorPane.getHeight()));
        JOptionPane.showOptionDialog(this, accPane, "No Data/Error Report", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
    }

    private void enableDate()
    {
        getCapturePanel()[getCurrentCardShowing()].enableDate();
    }

    /**
     * After the base enabling, the date control is enabled again only when enabling and the
     * current card's model is "Holdings Enquiry" or "Money Market Details"; disabling skips this
     * step.
     */
    @Override
    public void enablePanel(boolean b)
    {
        super.enablePanel(b);
        if (b && (getModel()[getCurrentCardShowing()].getModelName().equals("Holdings Enquiry")
                || getModel()[getCurrentCardShowing()].getModelName().equals("Money Market Details")))
            enableDate();
    }
}
