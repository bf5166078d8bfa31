/*
 * Modal dialog that lets the user pick one export format: Default, plus SAP Multicash and Swift
 * MT940 when the constructor flags allow them. The constructor stores the flags, builds the layout
 * in jbInit and then packs the dialog. OK, Cancel, Help and window-close events reach the handlers
 * below through small adapter classes. A caller shows the dialog, which blocks until it is
 * disposed, and then reads getExportFormat, which yields a format code only after OK.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

public class DlgExportFormat extends JDialog
{
    private JPanel         mainPanel = new JPanel();
    private SBButton       btnOK = new SBButton();
    private SBButton       btnCANCEL = new SBButton();
    private SBButton       btnHELP = new SBButton();
    private SBButtonGroup  cbgExportFormat = new SBButtonGroup();
    private SBRadioButton  rbDefault = new SBRadioButton();
    private SBRadioButton  rbSapMulticash = new SBRadioButton();
    private SBRadioButton  rbSwiftMT940 = new SBRadioButton();

    /**
     * These defaults are overwritten by the constructor before jbInit runs.
     */
    private boolean        sapMulticash = false;
    private boolean        swift = true;
    /**
     * Stays 0 unless OK is pressed, and getExportFormat turns 0 into -1.
     */
    private int            exportFormat;

    public DlgExportFormat (JFrame parent, boolean sapMulticash, boolean swift)
    {
        super(parent, "Select an export format", true);

        try
        {
            // The flags must be set before jbInit, because jbInit reads them to decide which radio
            // buttons are placed.
            this.sapMulticash = sapMulticash;
            this.swift = swift;
            jbInit();
        }
        catch (Exception e)
        {
            // A failed build is only printed, and the panel is still added and packed, so the
            // dialog can appear partly built.
            e.printStackTrace();
        }

        getContentPane().add(mainPanel, BorderLayout.CENTER);
        pack();
    }

    private void jbInit() throws Exception
    {
        this.setResizable(false);
        mainPanel.setForeground(Color.white);
        mainPanel.setFont(new Font("Helvetica", Font.BOLD, 12));
        XYLayout mainPanelLayout = new XYLayout();
        mainPanelLayout.setWidth(380);
        mainPanelLayout.setHeight(181);
        mainPanel.setLayout(mainPanelLayout);
        mainPanel.setBackground(Color.white);
        
        btnOK.setForeground(new Color(0, 0, 127));
        btnOK.setText("OK");
        btnOK.addActionListener(new DlgExportFormat_btnOK_actionAdapter(this));
        
        btnCANCEL.setForeground(new Color(0, 0, 127));
        btnCANCEL.setText("Cancel");
        
        btnHELP.setForeground(new Color(0, 0, 127));
        btnHELP.setText("Help");
        btnHELP.addActionListener(new DlgExportFormat_btnHELP_actionAdapter(this));
        
        cbgExportFormat.add(rbDefault);
        cbgExportFormat.add(rbSapMulticash);
        cbgExportFormat.add(rbSwiftMT940);
        // Default starts selected, so OK finds a selected button even when no other option is
        // placed.
        cbgExportFormat.setSelected(rbDefault.getModel(), true);

        rbDefault.setText("Default");
        rbSapMulticash.setText("Sap Multicash");
        rbSwiftMT940.setText("Swift MT940");
                        
        btnCANCEL.addActionListener(new DlgExportFormat_btnCANCEL_actionAdapter(this));
        this.addWindowListener(new DlgExportFormat_this_windowAdapter(this));
        
        // Each shown option sits 30 pixels below the one before, starting at y=19, and the buttons
        // go 60 below the last option. With both flags true that gives 19, 49 and 79, with the
        // buttons at 139; with both false the buttons land at 79.
        int ypos = 19;
        mainPanel.add(rbDefault,         new XYConstraints(29, ypos, -1, -1));

        if (sapMulticash)
        {
            ypos += 30;
            mainPanel.add(rbSapMulticash,    new XYConstraints(29, ypos, -1, -1));
        }
        
        if (swift)
        {
            ypos += 30;
            mainPanel.add(rbSwiftMT940,      new XYConstraints(29, ypos, -1, -1));
        }
        
        ypos += 60;        
        mainPanel.add(btnOK,             new XYConstraints(21, ypos, 90, 20));
        mainPanel.add(btnCANCEL,         new XYConstraints(121, ypos, 90, 20));
        mainPanel.add(btnHELP,           new XYConstraints(221, ypos, 90, 20));
        
        rbSapMulticash.setVisible(true);
        rbSwiftMT940.setVisible(true);
        
        // Centres the dialog on the screen using the fixed 380x181 layout size, not the packed
        // size. On a 1920x1080 screen the corner is (770, 449), because integer division drops the
        // half pixel.
        Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
        int w = mainPanelLayout.getWidth();
        int h = mainPanelLayout.getHeight();
        this.setLocation((frameSize.width - w) / 2, (frameSize.height - h) / 2);
        setAllComponentsToWhiteBg(mainPanel);
    }

    private void setAllComponentsToWhiteBg(Container c)
    {
        // The recursion runs before the type check, so nested children are reached too. Only
        // panels and radio buttons are turned white, and buttons keep their own background.
        for (Component component : c.getComponents())
        {
            if (component instanceof Container)
            {
                setAllComponentsToWhiteBg((Container) component);
            }
            if (component instanceof JPanel || component instanceof SBRadioButton)
            {
                component.setBackground(Color.WHITE);
            }
        }
    }
    
    void btnOK_actionPerformed(ActionEvent e)
    {
        // Export format codes: 1 = default, 4 = SAP Multicash, 5 = Swift MT940
        if (rbDefault.isSelected())
            exportFormat = 1;        
        else if (rbSapMulticash.isSelected())    
            exportFormat = 4;        
        else if (rbSwiftMT940.isSelected())    
            exportFormat = 5;        
 
        dispose();
    }

    void btnCANCEL_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    void this_windowClosing(WindowEvent e)
    {
        dispose();
    }
    
    /**
     * Cancel or closing the window leaves the field at 0, so the caller gets -1. After OK the
     * caller gets 1, 4 or 5.
     */
    public int getExportFormat ()
    {
        return exportFormat > 0 ? exportFormat : -1;
    }

    void btnHELP_actionPerformed (ActionEvent e)
    {
        // The page path joins a folder and a file name with the host's separator taken from
        // Session.
        SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "exp_date.html");
    }
    
    public static void main (String args[])
    {
        // Both options are enabled here. show blocks because the dialog is modal, and dispose runs
        // once it closes.
        DlgExportFormat dlg = new DlgExportFormat(new JFrame(), true, true);
        dlg.show();
        dlg.dispose();
    }
}
