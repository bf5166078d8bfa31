/*
 * Lets the user pick an export format for statements: a text format or a CSV format. Choosing a
 * radio button sets the public index field, 0 for text and 2 for CSV, and enables the Help button
 * only for CSV. On the button bar, OK closes the dialog once a format is chosen, Cancel resets
 * index to -1 and sets cancelled, and Help opens a help page when CSV is chosen. After the dialog
 * is disposed, callers read index or getIndex, and cancelled.
 */
package za.co.quabero.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

public class DlgStatementsExportSelection extends JDialog {

    private SBPanel         pnlMain         = new SBPanel();
    private SBPanel         pnlMidSec       = new SBPanel();
    private SBPanel         pnlButtons      = new SBPanel();
    private SBPanel         pnlHeader       = new SBPanel();

    private SBGroupBox      grbSelect       = new SBGroupBox();

    private SBButtonGroup   bgImportType    = new SBButtonGroup();

    private SBDialogButtonBar dlgButtonBar  = new SBDialogButtonBar();

    /**
     * -1 means no format has been chosen; neither radio button is preselected, so index stays -1
     * until the user clicks one.
     */
    public int index = -1;

    /**
     * Only the Cancel button sets this.
     */
    public boolean cancelled = false;


    public DlgStatementsExportSelection(JFrame frame, String title, boolean modal) {
        super (frame,title,modal);
        init();
    }

    /**
     * jbinit must run first so that pack sizes the complete panel tree.
     */
    private void init() {
        jbinit();
        this.getContentPane().add(pnlMain,BorderLayout.CENTER);
        this.pack();
        // The panel is laid out by pack() above, so its size is known here. The centring uses
        // that size.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension panelSize  = pnlMain.getSize();
        this.setLocation((screenSize.width-panelSize.width)/2,(screenSize.height-panelSize.height)/2);
    }

    /**
     * The radio buttons and layouts are local variables; the user's choice reaches the rest of the
     * dialog only through index, which the item listeners set.
     */
    private void jbinit() {

        BorderLayout              blMain  = new BorderLayout();
        BorderLayout              blMSec  = new BorderLayout();

        SBRadioButton           rbCurrFormat    = new SBRadioButton();
        SBRadioButton           rbCsvFormat     = new SBRadioButton();

        SBLabel     lblMessage  = new SBLabel();

        lblMessage.setText("Export Format");

        pnlMain.setLayout(blMain);

        grbSelect.setLayout(blMSec);

        // The handler compares action commands against these labels, ignoring case.
        dlgButtonBar.setLabels(new String[] {"OK","Cancel","Help"});
        dlgButtonBar.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
                dlgButtonBar_actionPerformed(e);
            }
        });
        dlgButtonBar.setBackground(pnlMain.getBackground());

        // Help starts disabled and is enabled only when the CSV format is chosen.
        dlgButtonBar.setButtonEnabled("Help",false);

        rbCurrFormat.setText("Current Format (text format)");
        rbCurrFormat.addItemListener(new ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent e) {
                rbCurrFormat_itemStateChanged(e);
            }
        });
        rbCsvFormat.setText("Enhanced BOL CSV format");
        rbCsvFormat.addItemListener(new ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent e) {
                rbCsvFormat_itemStateChanged(e);
            }
        });

        bgImportType.add(rbCurrFormat);
        bgImportType.add(rbCsvFormat);


        grbSelect.add(rbCsvFormat,BorderLayout.CENTER);
        pnlHeader.add(lblMessage);

        grbSelect.add(rbCurrFormat,BorderLayout.NORTH);


        pnlMidSec.add(grbSelect);


        pnlButtons.add(dlgButtonBar);


        pnlMain.add(pnlHeader,BorderLayout.NORTH);
        pnlMain.add(pnlMidSec,BorderLayout.CENTER);
        pnlMain.add(pnlButtons,BorderLayout.SOUTH);


        pnlMain.setBackground(Color.white);
        grbSelect.setBackground(Color.white);
        dlgButtonBar.setBackground(Color.white);
        pnlHeader.setBackground(Color.white);
        pnlButtons.setBackground(Color.white);
        pnlMidSec.setBackground(Color.white);
        lblMessage.setBackground(Color.white);
        rbCurrFormat.setBackground(Color.white);
        rbCsvFormat.setBackground(Color.white);
    }





    /**
     * Dispatches on the command text: OK will not close while index is -1, Cancel clears the
     * choice, and any other command is treated as Help.
     */
    protected void dlgButtonBar_actionPerformed(ActionEvent e) {

        if(e.getActionCommand().equalsIgnoreCase("OK")) {
            if (index == -1) {
                // The dialog stays open so that the user can still choose a format.
                SBMessage.showMessageDialog(this,"Please select a format");
            } else {
                dispose();
            }
        } else if(e.getActionCommand().equalsIgnoreCase("Cancel")) {
            // Resetting index lets callers treat -1 as no choice, even after a format was clicked.
            index = -1;
            cancelled = true;
            dispose();
        } else { //Help
            // The CSV listener sets index to 2, so this branch opens help for the CSV format.
            if(index==2) {

                // Builds the path from a help folder and a file name, joined with the host's file
                // separator from Session.
                SBHelp.openHelpURL( "Funds_Transfer"+ Session.getHostFileSeparator()
                                    + "excel_help_import_file.html" );

            }
        }
    }





    /**
     * The text format maps to index 0 and has no help page, so Help is disabled.
     */
    protected void rbCurrFormat_itemStateChanged(ItemEvent e) {
        index = 0;
        dlgButtonBar.setButtonEnabled("Help",false);
    }

    /**
     * CSV maps to index 2, the only value the Help branch acts on.
     */
    protected void rbCsvFormat_itemStateChanged(ItemEvent e) {
        index = 2;
        dlgButtonBar.setButtonEnabled("Help",true);
    }

    public int getIndex() {
        return index;
    }

    /**
     * Changes index without selecting a radio button; any value other than -1 lets OK close the
     * dialog.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
