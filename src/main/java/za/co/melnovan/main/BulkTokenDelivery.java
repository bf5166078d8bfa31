/*
 * Shows a modal dialog that asks the user to pick one of four recipient types with radio buttons,
 * and hides it when either of its two buttons is clicked. The constructor builds the panels in
 * jbInit and then places the main panel in the content pane. invoke centres the window and shows
 * it, blocking the caller until the dialog is hidden. Closing the window through its frame
 * disposes it.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBRadioButton;

public class BulkTokenDelivery extends JDialog implements WindowListener,ActionListener
{
    private static final long serialVersionUID = -4764810653121485914L;
    static final String CANCEL_COMMAND = "Cancel";
    static final String SELECT_COMMAND = "Select";
    JFrame frame;
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    JFrame parentFrame;
    JLabel lblRadioOne = new JLabel();
    SBRadioButton rbnTrnStatement = new SBRadioButton();
    SBRadioButton rbnProvStatement = new SBRadioButton();
    ButtonGroup chgStatements = new ButtonGroup();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    FlowLayout verticalFlowLayout1 = new FlowLayout(FlowLayout.LEADING);
    BorderLayout bloPnlMain = new BorderLayout();
    BorderLayout dialogBorderLayout = new BorderLayout();
     GridLayout gridLayout1 = new GridLayout(4,1);
    BorderLayout bloPnldDialog = new BorderLayout();
    SBBevelPanel pnlMain = new SBBevelPanel();
    SBBevelPanel pnlRadioButtons = new SBBevelPanel();
    BorderLayout buttonPanelLayout = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    ButtonGroup recipientTypeRadioButtonGroup = new ButtonGroup();
    JLabel lblPickOne = new JLabel();
    public BulkTokenDelivery(JFrame parent,
                        String title)
    {
        // The true argument makes the dialog modal, so setVisible(true) in invoke does not return
        // until the dialog is hidden.
        super(parent, title, true);
        try {
            jbInit();
            parentFrame = parent;
            addWindowListener(this);
            setLayout(dialogBorderLayout);
            getContentPane().add(pnlMain, BorderLayout.CENTER);
        }
        catch(Exception e) {
            // A failure during setup is only printed; the object is still returned, possibly with
            // an incomplete layout.
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
         // invoke centres the dialog using this size.
         this.setSize(300, 250);
      dlgButtonBar.setAlignment(1);
      dlgButtonBar.setLabels(new String[] {"OK"});

      // The holder uses a leading-aligned FlowLayout, which ignores the BorderLayout constraints
      // passed to add below. The label, radio buttons and buttons are therefore laid out in the
      // order they are added, wrapping to the panel width.
      pnlHolder.setLayout(verticalFlowLayout1);
      pnlDialog.setLayout(bloPnldDialog);
      pnlMain.setLayout(bloPnlMain);

      pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        lblPickOne.setText("Recipient Type:");
        
        // Only the first option starts selected. These buttons are local, so once this method ends
        // the choice can be reached only through recipientTypeRadioButtonGroup, which keeps at
        // most one of them selected.
        JRadioButton nonSysAdproradio = new JRadioButton("Designate person who is not an operator",true);
        JRadioButton sysAdminradio = new JRadioButton("Designate person who is an operator",false);
        JRadioButton sysAdminonlyradio = new JRadioButton("Operator",false);
        JRadioButton sysAdminradioonlyradio = new JRadioButton("Designate person who is an operator only",false);
        recipientTypeRadioButtonGroup.add(nonSysAdproradio);
        recipientTypeRadioButtonGroup.add(sysAdminradio);
        recipientTypeRadioButtonGroup.add(sysAdminonlyradio);
        recipientTypeRadioButtonGroup.add(sysAdminradioonlyradio);
        pnlHolder.add(lblPickOne,BorderLayout.NORTH);
        pnlHolder.add(nonSysAdproradio,BorderLayout.CENTER);
        pnlHolder.add(sysAdminradio,BorderLayout.CENTER);
        pnlHolder.add(sysAdminonlyradio,BorderLayout.CENTER);
        pnlHolder.add(sysAdminradioonlyradio,BorderLayout.CENTER);
        // The action command defaults to the button text, so actionPerformed receives "select" or
        // "cancel".
        JButton btnSelect = new JButton("select");
        btnSelect.addActionListener(this);
        JButton btnCancel = new JButton("cancel");
        btnCancel.addActionListener(this);
        pnlHolder.add(btnSelect,BorderLayout.SOUTH);
        pnlHolder.add(btnCancel,BorderLayout.SOUTH);
        
    }

    public void invoke() {
        // Display the dialog centered on the screen...
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension s = getSize();
        
            // With a 1920x1080 screen and the 300x250 size, the dialog is placed at (810, 415).
            setLocation((d.width - s.width) / 2,
                    (d.height - s.height) / 2);
        
            setVisible(true);
    }
    public void actionPerformed(ActionEvent ae)
    {
        
        // Both branches only hide the dialog; no radio selection is read or returned here.
        if(ae.getActionCommand().equals("cancel"))
        {
            
            this.setVisible(false);
        }
        else
        {
            this.setVisible(false);
        }
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
        // The listener is removed first, so the windowClosed event raised by dispose no longer
        // reaches this object.
        removeWindowListener(this);
        dispose();
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

}
