/*
 * Three radio buttons in one button group pick the import format. The bank format starts selected,
 * and the CSV button is enabled only when isPayments is true. The dialog is only built here, so
 * the caller shows it; for a modal dialog that call returns once the dialog closes, normally after
 * the button bar's handler has recorded the choice and disposed it.
 */
package za.co.quabero.applications;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYLayout;

/**
 * Modal chooser of the import format. getIndex() gives 0 for a bank-format file, 1 for an Excel
 * sheet read through the column mappings, 2 for a CSV file (payments only); cancelled is set when
 * the dialog is closed without OK.
 */
public class DlgImportSelection extends JDialog {
    /**
     * Starts true so that closing the window without using the button bar also makes getIndex
     * return -1.
     */
    boolean cancelled = true;
    private int index = 0;

    SBBevelPanel pnlMain = new SBBevelPanel();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    SBGroupBox grbSelect = new SBGroupBox();
    SBButtonGroup chgSelect = new SBButtonGroup();
    SBRadioButton[] rbnFormat = {new SBRadioButton(), new SBRadioButton(), new SBRadioButton()};

    public DlgImportSelection(JFrame parent, String title, boolean modal, char debOrCred, boolean isPayments) {
        super(parent, title, modal);
        String[] labels = {"Bank file format", "Excel spreadsheet", "CSV file"};
        pnlMain.setLayout(new BorderLayout());
        grbSelect.setLabel("Select");
        grbSelect.setLayout(new SBXYLayout());
        for (int i = 0; i < rbnFormat.length; i++) {
            rbnFormat[i].setText(labels[i]);
            rbnFormat[i].setBackground(Color.white);
            chgSelect.add(rbnFormat[i]);
            // The buttons sit 30 pixels apart starting at y 20, so they land at 20, 50 and 80.
            grbSelect.add(rbnFormat[i], new XYConstraints(10, 20 + i * 30, 240, -1));
        }
        rbnFormat[0].setSelected(true);
        rbnFormat[2].setEnabled(isPayments);
        grbSelect.setBackground(Color.white);
        dlgButtonBar.setLabels(new String[]{"OK", "Cancel"});
        dlgButtonBar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Any command other than OK, ignoring case, counts as a cancel. The selected index
                // is still recorded, but getIndex then returns -1 instead.
                cancelled = !e.getActionCommand().equalsIgnoreCase("OK");
                for (int i = 0; i < rbnFormat.length; i++)
                    if (rbnFormat[i].isSelected())
                        index = i;
                dispose();
            }
        });
        pnlMain.add(grbSelect, BorderLayout.CENTER);
        pnlMain.add(dlgButtonBar, BorderLayout.SOUTH);
        getContentPane().add(pnlMain);
        setSize(300, 200);
        setLocationRelativeTo(parent);
    }

    public int getIndex() {
        return cancelled ? -1 : index;
    }

    /**
     * Changes only the stored value, not which button is selected, and a later button bar action
     * overwrites it.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
