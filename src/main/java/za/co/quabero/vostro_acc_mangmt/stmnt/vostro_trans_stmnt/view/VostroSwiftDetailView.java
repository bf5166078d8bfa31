/*
 * A Swing panel that shows Swift detail text, read-only, in a scroll pane under a heading, with
 * Help, Print and Back buttons. The text comes from VostroSwiftDetailCntrl.refreshData, through
 * getData or dataChanged. Print sends the displayed text to the controller's print method, and
 * Back calls the controller's flowCancel. setController has to be called before data is loaded or
 * a button is used, because viewCntrl is null until then.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextArea;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.views.View;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;

public class VostroSwiftDetailView extends SBPanel implements View
{
    //Controller reference
    VostroSwiftDetailCntrl viewCntrl;
    //Construct components.
    JSBScrollPane jScrollPane1 = new JSBScrollPane();
    SBLabel lblHeading    = new SBLabel();
    SBButton btnPrint        = new SBButton();
    SBButton btnBack         = new SBButton();
    SBButton btnHelp         = new SBButton();
    BorderLayout borderLayout1 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel pnlSouth = new JPanel();
    JPanel pnlNorth = new JPanel();
    SBTextArea pnlData = new SBTextArea();

    SBPanel owner;

    //Build the view
    public VostroSwiftDetailView ()
    {
        System.out.println (">> view Constructor");
        // A setup failure is only printed, so the view can exist with an incomplete layout.
        try  { jbInit (); }
        catch (Exception e)  { e.printStackTrace (); }
    }

    //Component initialization.
    void jbInit () throws Exception
    {
        this.setLayout(borderLayout1);
        btnPrint.setText ("Print");
        btnPrint.addActionListener (
            new java.awt.event.ActionListener ()
            {
                public void actionPerformed (ActionEvent e)
                {
                    btnPrint_actionPerformed (e);
                }
            }
        );

        btnBack.setText ("Back");
        btnBack.addActionListener (
            new ActionListener ()
            {
                public void actionPerformed (ActionEvent e)
                {
                    btnBack_actionPerformed (e);
                }
            }
        );

        btnHelp.setText ("Help");
        lblHeading.setText ("Swift Details");
        pnlData.setBackground (java.awt.Color.white);
        // Disabling the text area stops the user from editing it; setText still changes what is
        // shown.
        pnlData.setEnabled (false);
        jScrollPane1.getViewport ().add(pnlData, null);
        jScrollPane1.getViewport ().setEnabled (true);
        jScrollPane1.getVerticalScrollBar ().setBackground (java.awt.Color.darkGray);
        pnlSouth.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        pnlSouth.add(btnHelp, null);
        pnlSouth.add(btnPrint, null);
        pnlSouth.add(btnBack, null);
        pnlNorth.add (lblHeading, null);
        this.add(pnlNorth, BorderLayout.NORTH);
        this.add(pnlSouth, BorderLayout.SOUTH);
        this.add(jScrollPane1, BorderLayout.CENTER);
        // This runs after every child has been added, so the recursive pass reaches all of them.
        setAllComponentsToWhiteBg(this);
        // The viewport is not a JPanel, so the recursive pass skips it and its background is set
        // here.
        jScrollPane1.getViewport ().setBackground (java.awt.Color.white);
    }

    /**
     * Walks the component tree depth first, descending into every Container (Swing components are
     * Containers too), but recolors only JPanels. Here that means pnlNorth and pnlSouth, while
     * buttons and labels keep their own colours.
     */
    private void setAllComponentsToWhiteBg(Container container)
    {
        for (Component component : container.getComponents())
        {
            if (component instanceof Container)
            {
                setAllComponentsToWhiteBg((Container) component);
            }

            if (component instanceof JPanel)
            {
                component.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Unlike dataChanged, this method passes a load failure to its caller as a new Exception that
     * keeps only the message.
     */
    public void getData () throws Exception
    {
        try
        {
            String str = viewCntrl.refreshData();
            pnlData.setText (str);
        }
        catch (Exception e)
        {
            throw (new Exception (e.getMessage()));
        }
    }

    void btnBack_actionPerformed(ActionEvent e) {
        viewCntrl.flowCancel();
    }

    void btnPrint_actionPerformed (ActionEvent e) {
       // Prints whatever the text area currently holds, which is the last text loaded by getData
       // or dataChanged.
       viewCntrl.print (pnlData.getText());
    }

    public void setController (Controller c) {
        viewCntrl = (VostroSwiftDetailCntrl)c;
    }

    /**
     * Errors are reported to the user in a message box instead of being thrown, so a failed
     * refresh leaves the previous text in place.
     */
    public void dataChanged () {
        try {
            pnlData.setText (viewCntrl.refreshData());
            // Moving the caret to the start makes the scroll pane show the top of the newly loaded
            // text.
            pnlData.setCaretPosition(0);
        } catch (Exception e) 
        {
            MessageBox.error(this, e.getMessage());
        }
    }
}
