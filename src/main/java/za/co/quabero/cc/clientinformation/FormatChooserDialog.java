/*
 * Modal dialog in which the user picks CSV or PDF as the report format. Save stores the chosen
 * button's action command and closes; Cancel closes without storing. Because the dialog is modal,
 * the caller reads getChoice after setVisible returns, getting "CSV", "PDF" or null.
 * enableCSVRadioButton lets the caller disable CSV before showing it.
 */
package za.co.quabero.cc.clientinformation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBRadioButton;

/**
 * Dialog for allowing choice of report Format
 */

class FormatChooserDialog extends JDialog
{
    private String title = "Select Report Format";
    private SBRadioButton rbnCSV = new SBRadioButton("CSV");
    private SBRadioButton rbnPDF = new SBRadioButton("PDF");

    private ButtonGroup btnGroup = new ButtonGroup();
    private SBButton btnSave = new SBButton("Save");
    private SBButton btnCancel = new SBButton("Cancel");
    /**
     * Stays null until Save is pressed with a format chosen; Cancel leaves it as it is.
     */
    private String selection = null;


    public FormatChooserDialog(JFrame parent)
    {
        // Modal, so showing the dialog blocks the caller until dispose is called.
        super(parent, null, true);
        super.setTitle(title);
        // These action commands are the strings that getChoice returns.
        rbnCSV.setActionCommand("CSV");
        rbnPDF.setActionCommand("PDF");
        // The group makes the two choices exclusive; neither is selected at first.
        btnGroup.add(rbnCSV);
        btnGroup.add(rbnPDF);

        // The empty outer border pads the titled frame around the radio buttons.
        Border outside = BorderFactory.createEmptyBorder(10, 10, 5, 10);
        Border inside = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.GRAY), "Report Format", TitledBorder.LEFT, TitledBorder.TOP, new Font("Arial", Font.BOLD, 12), new Color(0, 0, 127));
        Box rbnBox = Box.createVerticalBox();

        rbnBox.setBorder(BorderFactory.createCompoundBorder(outside, inside));
        rbnBox.add(Box.createVerticalStrut(10));
        rbnBox.add(rbnCSV);
        rbnBox.add(Box.createVerticalStrut(5));
        rbnBox.add(rbnPDF);

        //button panel
        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 5));
        btnPanel.add(btnSave);
        btnPanel.add(btnCancel);
        this.getContentPane().add(rbnBox, BorderLayout.CENTER);
        this.getContentPane().add(btnPanel, BorderLayout.SOUTH);

        btnSave.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnSave_actionPerformed(e);
            }
        });
        btnCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnCancel_actionPerformed(e);
            }
        });
        // The window's close button does nothing, so only Save or Cancel closes the dialog.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        // The dialog is given its final size before it is centred on the parent, so the centring uses
        // that size.
        this.setSize(350, 180);
        this.setLocationRelativeTo(parent);
        rbnCSV.setBackground(Color.white);
        rbnPDF.setBackground(Color.white);
    }

    private void btnSave_actionPerformed(ActionEvent e)
    {
        // If no radio button is selected, getSelection returns null, and the dialog stays open.
        if (btnGroup.getSelection() == null)
        {
            return;
        }
        // The selected button's action command, e.g. "PDF" when the PDF button is chosen.
        selection = btnGroup.getSelection().getActionCommand();
        dispose();
    }

    private void btnCancel_actionPerformed(ActionEvent e)
    {
        // Closes without setting selection, so a caller of a freshly opened dialog gets null.
        dispose();
    }

    public String getChoice()
    {
        return selection;
    }

    public void enableCSVRadioButton(boolean flag)
    {
        // Disabling does not clear a selection already made, so a CSV choice made earlier still
        // counts.
        rbnCSV.setEnabled(flag);
    }
}
