/*
 * Extends the audit destination dialog with a consolidated print choice that sets selection to
 * "C", and shows the host option only when enableHostOption is true. Its jbInit replaces the
 * parent's entirely rather than calling it, so the layout, window listener and button bar adapter
 * are set up once, by this version. The parent's four-argument constructor stores enableHostOption
 * before calling jbInit, which is why the check below sees the caller's value.
 */
package za.co.quabero.applications;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;

import javax.swing.JFrame;

import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.constants.SBConstants;

public class DlgConsolidatedAuditDestination extends DlgAuditDestination implements SBConstants, KeyListener {

    public DlgConsolidatedAuditDestination(JFrame parent, String title, boolean modal, boolean enableHostOption) {
        super(parent, title, modal, enableHostOption);
    }

    protected void jbInit() throws Exception {
        this.setResizable(false);
        pnlMain.setSize(new Dimension(290, 160));

        //set button text
        dlgButtonBar.setLabels(new String[]{OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
        dlgButtonBar.addActionListener(new DlgConsolidatedAuditDestination_dlgButtonBar_actionAdapter(this));

        pnlHolder.setLayout(xYLayout1);
        pnlDialog.setLayout(borderLayout2);
        pnlMain.setLayout(borderLayout1);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.NORTH);
        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        pnlHolder.add(grbSelect, new XYConstraints(10, 12, 290, 130));
        grbSelect.setLayout(new SBXYLayout());
        grbSelect.add(chbOnline, new XYConstraints(10, 20, 240, -1));
        grbSelect.add(chbConsolidatedOnline, new XYConstraints(10, 50, 240, -1));
        // chbHost still joins the button group and gets a listener below when not placed, so it
        // only stays hidden.
        if (enableHostOption) {
            grbSelect.add(chbHost, new XYConstraints(10, 80, 240, -1));
        }

        addWindowListener(new MyListenerConsolidatedAudDest(this));

        //add select radio buttons to button group
        chgSelect.add(chbOnline);
        //select ONLINE
        chbOnline.setSelected(true);
        chbOnline.setText("Print Online Audit Report");
        chbOnline.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                chbOnline_itemStateChanged(ie);
            }
        });

        chgSelect.add(chbConsolidatedOnline);
        // Leaving it unselected keeps chbOnline as the group's choice, so the initial "O" holds.
        chbConsolidatedOnline.setSelected(false);
        chbConsolidatedOnline.setText("Print Consolidated Audit");
        chbConsolidatedOnline.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                chbConsolidatedOnline_itemStateChanged(ie);
            }
        });

        chgSelect.add(chbHost);
        chbHost.setText("Submit a HTH Audit Transmission");
        chbHost.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                chbHost_itemStateChanged(ie);
            }
        });
        dlgButtonBar.setBackground(Color.white);
        pnlDialog.setBackground(Color.white);
        grbSelect.setBackground(Color.white);
        pnlHolder.setBackground(Color.white);
        chbOnline.setBackground(Color.white);
        chbHost.setBackground(Color.white);
        chbConsolidatedOnline.setBackground(Color.white);
    }

    /**
     * Writes the inherited selection field that callers read through getSelection after the dialog
     * closes.
     */
    void chbConsolidatedOnline_itemStateChanged(ItemEvent ie) {
        selection = "C";
    }
}
