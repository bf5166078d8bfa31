/*
 * Modal or modeless dialog that shows an AbstractPanel centred over that panel's main component.
 */
package za.co.quabero.common.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.AbstractPanel;

public class SBDialog extends JDialog
{
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * This field is static and shared by every dialog. jbInit adds whatever panel it holds at
     * construction time, so invoke must set it before constructing.
     */
    static AbstractPanel workingPanel = null;

    public SBDialog(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        // Errors during setup are printed, not rethrown, so the dialog can still come back without
        // its panel.
        try
        {
            jbInit();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public SBDialog()
    {
        this(null, "", false);
    }


    public static SBDialog invoke(JFrame parent, String title, boolean modal, AbstractPanel panel)
    {
        workingPanel = panel;
        SBDialog dialog = new SBDialog(parent, title, modal);
        Rectangle parentBounds = workingPanel.getMainComponent().getBounds();
        Rectangle dimensions = dialog.getBounds();
        Point sBCStatementsStart = workingPanel.getMainComponent().getLocationOnScreen();
        // Centres the dialog on the main component's screen position. For example, a component at
        // (100,50) sized 800x600 and a dialog of 320x200 give x=100+(800-320)/2=340 and
        // y=50+(600-200)/2=250.
        dialog.setLocation((int)(sBCStatementsStart.getX()+(parentBounds.getWidth() - dimensions.getWidth())/2),(int)(sBCStatementsStart.getY()+(parentBounds.getHeight() - dimensions.getHeight())/2));
        // When modal is true, this blocks until the dialog is closed.
        dialog.show();
        return dialog;
    }

    void jbInit() throws Exception
    {
        panel1.setLayout(borderLayout1);
        panel1.setFont(new java.awt.Font("Dialog", 1, 12));
        panel1.setForeground(new Color(0, 0, 127));
        panel1.setMinimumSize(new Dimension(320, 50));
        getContentPane().add(panel1, BorderLayout.CENTER);
        panel1.add(workingPanel,BorderLayout.CENTER);

    }


    public void close()
    {
        dispose();
    }
    
    
}
