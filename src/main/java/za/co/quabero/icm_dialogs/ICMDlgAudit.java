/*
 * Shows a modal-capable dialog that asks how an audit report is printed: summarised or detailed,
 * and all transactions or one per page. The constructor stores the deal count and then builds the
 * components in jbInit. That count, together with a listener on the Detailed button, decides
 * whether "all transactions" can be chosen. The OK and Cancel handlers record the outcome in
 * fields and dispose the dialog, and callers read those fields afterwards. setHeading can insert a
 * heading row above the options after construction.
 */
package za.co.quabero.icm_dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;

/**
 * Dialog asking how an audit report is printed: summarised or detailed, and all transactions or
 * one per page. Callers read getRequiredPerPage, cancelReport and isDetailedSelected after the
 * dialog is disposed.
 */
public class ICMDlgAudit extends SBDialog implements ChangeListener
{
    private JPanel pnlDetails = new JPanel();
    /**
     * Stays 0 until OK is pressed, so a dialog closed by Cancel or the window frame reports 0.
     */
    private int requiredPerPage; //1 or 2
    /**
     * Number of deals in the report; exactly 1 locks the choice to one transaction per page.
     */
    private int numberOfDeals = 0;
    /**
     * Set only by Cancel, so closing the window from its frame leaves this false while
     * requiredPerPage stays 0.
     */
    private boolean cancelReport = false;
    private SBLabel txfHeading = new SBLabel();
    private SBGroupBox grbGroupBox = new SBGroupBox();
    private SBGroupBox fmtGroupBox = new SBGroupBox();
    private SBButton btnOK = new SBButton("OK");
    private SBButton btnCancel = new SBButton("Cancel");
    private ButtonGroup buttonGroup = new ButtonGroup();
    private ButtonGroup formatGroup = new ButtonGroup();

    private SBRadioButton rbnOne = new SBRadioButton();
    private SBRadioButton rbnAll = new SBRadioButton();
    private SBRadioButton rbnSum = new SBRadioButton();
    private SBRadioButton rbnDtl = new SBRadioButton();

    public ICMDlgAudit(JFrame owner, String sTitle, boolean isModal, int numberOfDeals)
    {
        super(owner, sTitle, isModal);
        try
        {
            // Must be assigned before jbInit, which reads it to decide whether rbnAll is disabled.
            this.numberOfDeals = numberOfDeals;
            jbInit();
        }
        catch (Exception ex)
        {
            // A failure here is only printed, so the dialog may be returned only partly built.
            ex.printStackTrace();
        }
    }

    private void jbInit()
    {
        this.setSize(new Dimension(400, 321));
        Dimension typicalDialogSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension realDialogSize = this.getSize();
        // Centres the dialog on the screen; for example, a 1920x1080 screen and a 400x321 dialog
        // give (760, 379).
        this.setLocation((typicalDialogSize.width - realDialogSize.width) / 2, (typicalDialogSize.height - realDialogSize.height) / 2);
        btnOK.setText("OK");
        btnOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnOK_actionPerformed(e);
            }
        });
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnCancel_actionPerformed(e);
            }
        });

        pnlDetails.setMinimumSize(new Dimension(400, 472));

        // These bounds are superseded once the BorderLayout panels lay the buttons out.
        btnOK.setBounds(new Rectangle(170, 224, 90, 20));
        btnCancel.setBounds(new Rectangle(290, 224, 90, 20));

        rbnSum.setText("Summarised");
        // Summarised is the default, so the format group always starts with one selection.
        rbnSum.setSelected(true);
        rbnDtl.setText("Detailed");
        // The listener is added before either group is filled. ChangeListener also fires on
        // rollover and press, so stateChanged re-applies its rules on each of those events.
        rbnDtl.addChangeListener(this);
        rbnOne.setText("Print One Transaction Per Page");
        rbnOne.setBounds(new Rectangle(70, 48, 250, 21));

        rbnAll.setSelected(true);
        rbnAll.setText("Print All Transactions");
        rbnAll.setBounds(new Rectangle(70, 92, 250, 21));
        // With a single deal, "all" and "one per page" are the same, so only the one-per-page
        // option is left selectable.
        if (numberOfDeals == 1)
        {
            rbnAll.setEnabled(false);
            rbnAll.setSelected(false);
            rbnOne.setSelected(true);
        }

        formatGroup.add(rbnSum);
        formatGroup.add(rbnDtl);

        // rbnAll is added first. In the single-deal case it has already been deselected, so
        // rbnOne's selection survives when it joins the group.
        buttonGroup.add(rbnAll);
        buttonGroup.add(rbnOne);

        fmtGroupBox.setLayout(new BorderLayout());
        fmtGroupBox.add(rbnSum, BorderLayout.NORTH);
        fmtGroupBox.add(rbnDtl, BorderLayout.SOUTH);

        grbGroupBox.setLayout(new BorderLayout());
        grbGroupBox.add(rbnAll, BorderLayout.NORTH);
        grbGroupBox.add(rbnOne, BorderLayout.SOUTH);

        JPanel p = new JPanel();
        p.setLayout(new BorderLayout(10, 10));

        p.add(btnOK, BorderLayout.WEST);
        p.add(btnCancel, BorderLayout.EAST);

        GridBagLayout gbl = new GridBagLayout();
        pnlDetails.setLayout(gbl);

        GridBagConstraints gb = new GridBagConstraints();
        gb.fill = GridBagConstraints.BOTH;
        // REMAINDER ends the row after each component, so every part is stacked on its own row in
        // the order it is added.
        gb.gridwidth = GridBagConstraints.REMAINDER;
        gb.insets = new Insets(10, 10, 10, 10);

        // The heading is checked here, during construction; a heading given later is added to
        // the panel by setHeading.
        if ((txfHeading.getText() != null) && !txfHeading.getText().equals(""))
        {
            gbl.setConstraints(txfHeading, gb);
            pnlDetails.add(txfHeading);
        }

        gbl.setConstraints(fmtGroupBox, gb);
        pnlDetails.add(fmtGroupBox);

        gbl.setConstraints(grbGroupBox, gb);
        pnlDetails.add(grbGroupBox);

        gbl.setConstraints(p, gb);
        pnlDetails.add(p);

        this.getContentPane().add(pnlDetails);

        rbnSum.setBackground(Color.white);
        rbnDtl.setBackground(Color.white);
        rbnOne.setBackground(Color.white);
        rbnAll.setBackground(Color.white);
    }

    private void btnOK_actionPerformed(ActionEvent e)
    {
        // All transactions maps to 2 and one per page maps to 1; there is no other value.
        if (rbnAll.isSelected())
        {
            requiredPerPage = 2;
        }
        else
        {
            requiredPerPage = 1;
        }
        dispose();
    }

    private void btnCancel_actionPerformed(ActionEvent e)
    {
        this.cancelReport = true;
        // Leaves requiredPerPage unchanged, which is 0 unless OK was pressed earlier.
        dispose();
    }

    public void setHeading(String heading)
    {
        txfHeading.setText(heading);
        // The parent check adds the label only once, so later calls just replace its text. Index 0
        // puts the heading above the option boxes, and revalidate lays the panel out again. An
        // empty heading is still added here, unlike the check in jbInit.
        if (txfHeading.getParent() == null)
        {
            GridBagConstraints gb = new GridBagConstraints();
            gb.fill = GridBagConstraints.BOTH;
            gb.gridwidth = GridBagConstraints.REMAINDER;
            gb.insets = new Insets(10, 10, 10, 10);
            pnlDetails.add(txfHeading, gb, 0);
            pnlDetails.revalidate();
        }
    }

    public int getRequiredPerPage()
    {
        // Returns 2 for all transactions, 1 for one per page, or 0 if OK was never pressed.
        return requiredPerPage;
    }

    public boolean cancelReport()
    {
        return cancelReport;
    }

    /**
     * Detailed output forces one transaction per page. Leaving detailed mode enables "all" again,
     * but the single-deal rule is applied afterwards so it still wins.
     */
    public void stateChanged(ChangeEvent e)
    {
        // Only events from rbnDtl are handled; rbnSum has no listener, so leaving detailed mode is
        // seen through rbnDtl's deselection.
        if ((e != null) && (e.getSource() != null) && (e.getSource() == rbnDtl))
        {
            if (rbnDtl.isSelected())
            {
                rbnAll.setEnabled(false);
                // Selecting rbnOne clears rbnAll, because both radio buttons are in buttonGroup.
                rbnOne.setSelected(true);
            }
            else
            {
                // This only re-enables rbnAll and does not select it again. For example, with 3
                // deals, choosing Detailed then Summarised leaves one-per-page selected.
                rbnAll.setEnabled(true);
            }
            if (numberOfDeals == 1)
            {
                rbnAll.setEnabled(false);
                rbnAll.setSelected(false);
                rbnOne.setSelected(true);
            }
        }
    }

    public boolean isDetailedSelected()
    {
        // Reads the button's current state, so the answer reflects the last selection before the
        // dialog was disposed.
        return rbnDtl.isSelected();
    }
}
