/*
 * Builds a Swing screen that lets an operator tick any of sixteen report checkboxes, then logs the
 * selection to the back end and produces each ticked report. Each report box's item events reach
 * checkBox_itemStateChanged through its own adapter. That method keeps vRegisteredCheckBoxes in
 * step with what is ticked, and the vector's size drives three things: whether Print is enabled,
 * whether Select All is ticked, and the count sent to the back end. Select All and the report
 * boxes update each other. The bDeselectAll flag stops that exchange from clearing every box when
 * only one is unticked. Print walks the boxes in a fixed order, unticking each one as it goes
 * unless Select All is on.
 */
package za.co.quabero.user_portfolio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Entry screen for User Portfolio
 */
public class UserPortfolio extends SBPanel {
    SBXYLayout xYLayout1 = new SBXYLayout();
    SBLabel label1 = new SBLabel();
    SBGroupBox grpRepDtl = new SBGroupBox();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBCheckBox cbxCustDtl = new SBCheckBox();
    SBCheckBox cbxUserDtl = new SBCheckBox();
    SBCheckBox cbxUserAccess = new SBCheckBox();
    SBCheckBox cbxOprAccess = new SBCheckBox();
    SBCheckBox cbxOprRLevel = new SBCheckBox();
    SBCheckBox cbxDailyLimit = new SBCheckBox();
    SBCheckBox cbxAccLimits = new SBCheckBox();
    SBCheckBox cbxSpeaker = new SBCheckBox();
    SBCheckBox cbxProcOpt = new SBCheckBox();
    SBCheckBox cbxPlusPlan = new SBCheckBox();
    SBCheckBox cbxBranchInvst = new SBCheckBox();
    SBCheckBox cbxFundsTxf = new SBCheckBox();
    SBCheckBox cbxBusCard = new SBCheckBox();
    SBCheckBox cbxBenef = new SBCheckBox();
    SBCheckBox cbxOprAcntAccess = new SBCheckBox();
    SBCheckBox cbxOprAccRepPerAcnt = new SBCheckBox();
    SBCheckBox cbxAll = new SBCheckBox();
    SBButton btnPRINT = new SBButton();
    SBButton btnHELP = new SBButton();

    public static final int NOOFPRINT_OPTION    = 14;
    public static final int TOTAL_CHECKBOXES    = 14;

    /**
     * Holds the report checkboxes that are ticked right now. Registration checks for an existing
     * entry, so each box appears at most once. The size therefore runs from 0 to 16, and it is the
     * report count that callBackEnd sends.
     */
    private Vector vRegisteredCheckBoxes = new Vector(16);

    /**
     * While this is false, cbxAll_itemStateChanged ignores changes to Select All.
     * deregisterCheckboxDeselected sets it false only for the moment it takes to untick Select
     * All, then sets it back to true.
     */
    private boolean bDeselectAll = true;

    public UserPortfolio() {
        // Any exception from jbInit is printed and swallowed, so construction always returns. If
        // jbInit fails partway, the panel holds whatever was built up to that point.
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Graphical initialization
    public void jbInit() throws Exception {
        // Every report box gets its own checkBox adapter, and Select All gets a separate adapter.
        // Because of this, ticking a report box and ticking Select All run different handlers.
        this.setForeground(new Color(0, 0, 127));
        this.setFont(new Font("Helvetica", Font.PLAIN, 12));
        xYLayout1.setWidth(784);
        xYLayout1.setHeight(474);
        label1.setFont(new Font("Helvetica", Font.BOLD, 14));
        label1.setText("User Portfolio");
        grpRepDtl.setFont(new Font("Helvetica", Font.BOLD, 12));
        grpRepDtl.setLayout(xYLayout2);
        grpRepDtl.setLabel("Report Detail");
        cbxCustDtl.setText("Customer Details");
        cbxCustDtl.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxUserDtl.setText("User Details");
        cbxUserDtl.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxUserAccess.setText("User Access");
        cbxUserAccess.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxOprAccess.setText("Operator Access");
        cbxOprRLevel.setText("Sub-system/ Operator release levels");
        cbxOprAccess.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxOprRLevel.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxDailyLimit.setText("General Daily Limits");
        cbxDailyLimit.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxAccLimits.setText("Account Limits");
        cbxAccLimits.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxSpeaker.setText("Speaker Verification");
        cbxSpeaker.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxProcOpt.setText("Processing Options");
        cbxPlusPlan.setText("Current/Savings Account");
        cbxProcOpt.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxPlusPlan.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxBranchInvst.setText("Branch Investment Accounts");
        cbxBranchInvst.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxFundsTxf.setText("Funds Transfer Accounts");
        cbxFundsTxf.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxBusCard.setText("BusinessCard Accounts");
        cbxBusCard.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxBenef.setText("Debtors/Creditors/CDI");
        cbxBenef.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxOprAcntAccess.setText("Operator Account Access");
        cbxOprAcntAccess.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxOprAccRepPerAcnt.setText("Operator Access Report Per Account");
        cbxOprAccRepPerAcnt.addItemListener(new UserPortfolio_checkBox_itemAdapter(this));
        cbxAll.setFont(new Font("Helvetica", Font.BOLD, 12));
        cbxAll.setText("Select All");
        cbxAll.addItemListener(new UserPortfolio_cbxAll_itemAdapter(this));
        // Print starts disabled. It becomes enabled only when registerCheckboxSelected adds the
        // first box to the vector.
        btnPRINT.setEnabled(false);
        btnPRINT.setText("Print");
        btnPRINT.addActionListener(new UserPortfolio_btnPRINT_actionAdapter(this));
        btnHELP.setText("Help");
        btnHELP.addActionListener(new UserPortfolio_btnHELP_actionAdapter(this));

        // Major layout...
        setLayout(new BorderLayout());
        JPanel pnlTitle = new JPanel();
        pnlTitle.setLayout(new BoxLayout(pnlTitle, BoxLayout.Y_AXIS));
        JPanel pnlLbl = new JPanel();
        pnlLbl.add(label1);
        pnlTitle.add(pnlLbl);
        JPanel pnlScreenComponents = new JPanel();
        pnlScreenComponents.setLayout(new FlowLayout(FlowLayout.CENTER));
        JPanel pnlToUse = new JPanel();
        pnlToUse.setLayout(new SBXYLayout());
        pnlToUse.add(grpRepDtl);
        // The group box is given a fixed preferred size. This fixes the area in which the absolute
        // XY positions below are placed.
        grpRepDtl.setPreferredSize(new Dimension(700, 400));
        // The boxes sit in two columns, at x 27 and x 429, with eight boxes in each. Rows are
        // roughly 35 pixels apart, running from y 28 down to y 273.
        grpRepDtl.add(cbxCustDtl, new SBXYConstraints(27, 28, -1, -1));
        grpRepDtl.add(cbxUserDtl, new SBXYConstraints(27, 63, -1, -1));
        grpRepDtl.add(cbxUserAccess, new SBXYConstraints(27, 98, -1, -1));
        grpRepDtl.add(cbxOprAccess, new SBXYConstraints(27, 133, -1, -1));
        grpRepDtl.add(cbxOprRLevel, new SBXYConstraints(27, 168, -1, -1));
        grpRepDtl.add(cbxDailyLimit, new SBXYConstraints(27, 203, -1, -1));
        grpRepDtl.add(cbxAccLimits, new SBXYConstraints(27, 238, -1, -1));
        grpRepDtl.add(cbxSpeaker, new SBXYConstraints(27, 273, -1, -1));
        grpRepDtl.add(cbxProcOpt, new SBXYConstraints(429, 28, -1, -1));
        grpRepDtl.add(cbxPlusPlan, new SBXYConstraints(429, 65, -1, -1));
        grpRepDtl.add(cbxBranchInvst, new SBXYConstraints(429, 98, -1, -1));
        grpRepDtl.add(cbxFundsTxf, new SBXYConstraints(429, 133, -1, -1));
        grpRepDtl.add(cbxBusCard, new SBXYConstraints(429, 168, -1, -1));
        grpRepDtl.add(cbxBenef, new SBXYConstraints(429, 203, -1, -1));
        grpRepDtl.add(cbxOprAcntAccess, new SBXYConstraints(429, 238, -1, -1));
        grpRepDtl.add(cbxOprAccRepPerAcnt, new SBXYConstraints(429, 273, -1, -1));
        pnlScreenComponents.add(pnlToUse);

        JPanel pnlButtons = new JPanel();
        JPanel pnlButtonsSub = new JPanel();
        pnlButtons.setLayout(new BoxLayout(pnlButtons, BoxLayout.LINE_AXIS));
        pnlButtonsSub.setLayout(new FlowLayout(FlowLayout.TRAILING));
        pnlButtonsSub.add(btnPRINT);
        pnlButtonsSub.add(btnHELP);
        // Select All sits at the start of the bottom bar. Print and Help are pushed to the
        // trailing edge by the FlowLayout inside pnlButtonsSub.
        pnlButtons.add(cbxAll);
        pnlButtons.add(pnlButtonsSub);

        add(pnlTitle, BorderLayout.PAGE_START);
        add(pnlScreenComponents, BorderLayout.CENTER);
        add(pnlButtons, BorderLayout.PAGE_END);

        // The colouring walks the component tree as it stands at this moment. This is why it runs
        // last: anything added after this call keeps its default background.
        setAllComponentsToWhiteBg(this);

    }

    /*
    * Sets all components to have white background
    *
    * @param   cont    Container
    * @return  void
    */
    private void setAllComponentsToWhiteBg(Container cont) {
        // The walk is depth first, and a container's children are recoloured before the container
        // itself. The container passed in is not recoloured at all; only what lies inside it is.
        // Labels and buttons are skipped because they are not among the four listed types.
        Component comps[] = cont.getComponents();
        for (Component comp : comps) {
            if (comp instanceof Container)
                setAllComponentsToWhiteBg((Container) comp);
            if (comp instanceof JPanel ||
                    comp instanceof SBGroupBox ||
                    comp instanceof SBRadioButton ||
                    comp instanceof SBCheckBox) {
                comp.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Cater for 'Select All' checkbox as well.
     *
     * @param   e   ItemEvent
     * @return  void
     */
    void cbxAll_itemStateChanged(ItemEvent e) {
        // When this handler runs because deregisterCheckboxDeselected cleared Select All, the flag
        // is false and nothing happens. Without the flag, unticking one report box would also
        // untick the other fifteen.
        if (bDeselectAll) {
            if (cbxAll.isSelected()) {
                // Each box that changes state here fires its own adapter, which registers it. So
                // after this branch the vector holds all sixteen boxes and Print is enabled.
                cbxCustDtl.setSelected(true);
                cbxUserDtl.setSelected(true);
                cbxUserAccess.setSelected(true);
                cbxOprAccess.setSelected(true);
                cbxOprRLevel.setSelected(true);
                cbxDailyLimit.setSelected(true);
                cbxAccLimits.setSelected(true);
                cbxSpeaker.setSelected(true);
                cbxProcOpt.setSelected(true);
                cbxPlusPlan.setSelected(true);
                cbxBranchInvst.setSelected(true);
                cbxFundsTxf.setSelected(true);
                cbxBusCard.setSelected(true);
                cbxBenef.setSelected(true);
                cbxOprAcntAccess.setSelected(true);
                cbxOprAccRepPerAcnt.setSelected(true);
            }
            else {
                // This branch runs only when the user unticks Select All directly. Each box it
                // clears is deregistered, the vector ends up empty, and Print is disabled.
                cbxCustDtl.setSelected(false);
                cbxUserDtl.setSelected(false);
                cbxUserAccess.setSelected(false);
                cbxOprAccess.setSelected(false);
                cbxOprRLevel.setSelected(false);
                cbxDailyLimit.setSelected(false);
                cbxAccLimits.setSelected(false);
                cbxSpeaker.setSelected(false);
                cbxProcOpt.setSelected(false);
                cbxPlusPlan.setSelected(false);
                cbxBranchInvst.setSelected(false);
                cbxFundsTxf.setSelected(false);
                cbxBusCard.setSelected(false);
                cbxBenef.setSelected(false);
                cbxOprAcntAccess.setSelected(false);
                cbxOprAccRepPerAcnt.setSelected(false);
            }
        }
    }

    /**
     * Register/Deregister all selected checkboxes.
     * Store selections in arraylist/vector.
     *
     * @param   e   ItemEvent
     * @return  void
     */
    void checkBox_itemStateChanged(ItemEvent e) {
        // The cast holds because only the sixteen report boxes are wired to this adapter. Select
        // All has a separate adapter.
        SBCheckBox source = (SBCheckBox) e.getSource();
        // Any state change other than DESELECTED is treated as a selection.
        if (e.getStateChange() == ItemEvent.DESELECTED)
            deregisterCheckboxDeselected(source);
        else
            registerCheckboxSelected(source);
    }

    /**
     * Enable/Disable buttons.
     *
     * @param   bValue      boolean - Value to use to set enable status
     * @return  void
     */
    void EnableButtons(boolean bValue) {
        // Only Print is affected here. Help stays enabled at all times.
        btnPRINT.setEnabled(bValue);
    }

    /**
     * Log the number of selected reports to the back end.
     *
     * @return  void
     */
    void callBackEnd() {
        // Sends one usage record to the back end. The record carries the user, the operator, and
        // how many report boxes are registered at the moment of the call.
        SBParams spoSBParams = new SBParams();
        spoSBParams.setMessageId("N LOG ADMIN USAGE PROFILE DOWNLOAD");
        // The user ID and operator ID are padded on the right with spaces to a width of 5.
        spoSBParams.addParam("USER", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
        spoSBParams.addParam("OPER", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
        // The count is padded on the left with zeros to a width of 2. For example, 3 boxes give
        // "03" and all 16 give "16".
        spoSBParams.addParam("NO-OF-REPORT", SBUtils.LPAD(String.valueOf(vRegisteredCheckBoxes.size()), 2, '0'));

        SBData spoSBData = BebSession.getSBOrbClient(spoSBParams).getData(spoSBParams);
        // On error, the error is shown and the status message is reset to a single space. The
        // method returns either way, so btnPRINT_actionPerformed goes on to produce the reports
        // even if logging failed.
        if (spoSBData.hasError()) {
            SBException.showError(spoSBData.getError());
            Session.showStatusMsg(" ");
        }
    }

    /**
     * Generate selected reports.
     *
     * @param   e   ActionEvent
     * @return  void
     */
    void btnPRINT_actionPerformed(ActionEvent e) {
        // Logging runs first, before any box is unticked below. That way the count sent matches
        // the selection at the moment of the click.
        callBackEnd(); // Log selections to the back end...

        // Every block below follows the same pattern: test the box, untick it unless Select All is
        // on, move focus to Print, then construct the report object and, for most reports, call
        // its print method.
        if (cbxCustDtl.isSelected()) {
            try {
                // The box's state was already read by the surrounding if, so unticking it here
                // does not stop this report. Unticking does deregister the box, and once the last
                // box is unticked, Print is disabled. When Select All is on, every box stays
                // ticked, so the same set can be printed again.
                if (!cbxAll.isSelected())
                    cbxCustDtl.setSelected(false);
                btnPRINT.requestFocus();
                CustDtl spoCustDtl = new CustDtl();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        if (cbxUserDtl.isSelected()) {
            try {
                if (!cbxAll.isSelected())
                    cbxUserDtl.setSelected(false);
                btnPRINT.requestFocus();
                UserDtl spoUsrDtl = new UserDtl();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        if (cbxUserAccess.isSelected()) {
            try {
                if (!cbxAll.isSelected())
                    cbxUserAccess.setSelected(false);
                btnPRINT.requestFocus();
                UsrAccess spoUsrAccess = new UsrAccess();
                spoUsrAccess.printUsrAccess();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        if (cbxOprAccess.isSelected()) {
            try {
                if (!cbxAll.isSelected())
                    cbxOprAccess.setSelected(false);
                btnPRINT.requestFocus();
                OprAccess spoOprAccess = new OprAccess();
                spoOprAccess.printOprAccess();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        if (cbxOprRLevel.isSelected()) {
            try {
                if (!cbxAll.isSelected())
                    cbxOprRLevel.setSelected(false);
                btnPRINT.requestFocus();
                OprRLevel spoOprRLevel = new OprRLevel();
                spoOprRLevel.printOprRLevel();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        if (cbxDailyLimit.isSelected()) {
            try {
                if (!cbxAll.isSelected())
                    cbxDailyLimit.setSelected(false);
                btnPRINT.requestFocus();
                GenDailyLimits spoGenDailyLimits = new GenDailyLimits();
                spoGenDailyLimits.printGenDailyLimits();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        if (cbxAccLimits.isSelected()) {
            try {
                if (!cbxAll.isSelected())
                    cbxAccLimits.setSelected(false);
                btnPRINT.requestFocus();
                AccntLimits spoAccntLimits = new AccntLimits();
                spoAccntLimits.printAccntLimits();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        if (cbxSpeaker.isSelected()) {
            try {
                if (!cbxAll.isSelected())
                    cbxSpeaker.setSelected(false);
                btnPRINT.requestFocus();
                SpeakerRep spoSpeakerRep = new SpeakerRep();
                spoSpeakerRep.printSpeakerRep();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }
        if (cbxProcOpt.isSelected()) {
            try {  
                if (!cbxAll.isSelected())
                    cbxProcOpt.setSelected(false);
                btnPRINT.requestFocus();
                ProcOptions procopt = new ProcOptions();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        if (cbxPlusPlan.isSelected()) {
            try {
                if (!cbxAll.isSelected())
                    cbxPlusPlan.setSelected(false);
                btnPRINT.requestFocus();
                CurrPlusPlan spoCurrPlusPlan = new CurrPlusPlan();
                spoCurrPlusPlan.printCurrPlusPlan();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        if (cbxBranchInvst.isSelected()) {
            try {
                if (!cbxAll.isSelected())
                    cbxBranchInvst.setSelected(false);
                btnPRINT.requestFocus();
                BrInvstAcnt spoBrInvstAcnt = new BrInvstAcnt();
                spoBrInvstAcnt.printBrInvstAcnt();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        if (cbxFundsTxf.isSelected()) {
            try {
                if (!cbxAll.isSelected())
                    cbxFundsTxf.setSelected(false);
                btnPRINT.requestFocus();
                FundTxfAcnt spoFundTxfAcnt = new FundTxfAcnt();
                spoFundTxfAcnt.printFundTxfAcnt();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        if (cbxBusCard.isSelected()) {
            try {
                if (!cbxAll.isSelected())
                    cbxBusCard.setSelected(false);
                btnPRINT.requestFocus();
                BusCardAcnt spoBusCardAcnt = new BusCardAcnt();
                spoBusCardAcnt.printBusCardAcnt();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        if (cbxBenef.isSelected()) {
            try {
                if (!cbxAll.isSelected())
                    cbxBenef.setSelected(false);
                btnPRINT.requestFocus();
                CrDrDetails spoCrDrDetails = new CrDrDetails();
                spoCrDrDetails.printCrDrDetails();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        if (cbxOprAcntAccess.isSelected()) {
            try {
                if (!cbxAll.isSelected())
                    cbxOprAcntAccess.setSelected(false);
                btnPRINT.requestFocus();
                OprAccAccess spoOprAccAccess = new OprAccAccess();
                spoOprAccAccess.printOprAccAccess();
            }
            catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        }

        // This last block has no try, so an exception raised here is not passed to
        // SBException.showError.
        if (cbxOprAccRepPerAcnt.isSelected()) {
            if (!cbxAll.isSelected())
                cbxOprAccRepPerAcnt.setSelected(false);
            btnPRINT.requestFocus();
            OprAccessReport spoOprAccReport = new OprAccessReport();
        }
    }

    /**
     * Show online help.
     *
     * @param   e   ActionEvent
     * @return  void
     */
    void btnHELP_actionPerformed(ActionEvent e) {
        // The help path is joined with the host's file separator. With "/" as the separator, the
        // path becomes "Administration/admin_use_port.html".
        SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() +
                "admin_use_port.html");
    }

    /**
     * Register selected checkboxes to vector.
     *
     * @param   cbxToProcess
     * @return  void
     */
    private void registerCheckboxSelected(SBCheckBox cbxToProcess) {
        // The contains check keeps the vector free of duplicates. Print is enabled only on the
        // step from 0 to 1 boxes, not on every selection.
        if (!vRegisteredCheckBoxes.contains(cbxToProcess)) {
            vRegisteredCheckBoxes.add(cbxToProcess);
            if (vRegisteredCheckBoxes.size() == 1)
                EnableButtons(true);
        }
        // TOTAL_CHECKBOXES + 2 is 14 + 2 = 16, the number of report boxes wired to this handler.
        // Reaching 16 ticks Select All. Its handler then selects all sixteen boxes, which are
        // already ticked, so nothing else changes.
        if (vRegisteredCheckBoxes.size() == TOTAL_CHECKBOXES + 2)
            cbxAll.setSelected(true);
    }

    /**
     * Remove deselected checkboxes from vector.
     *
     * @param   cbxToProcess
     * @return  void
     */
    private void deregisterCheckboxDeselected(SBCheckBox cbxToProcess) {
        // Deselecting a box that is not registered does nothing.
        if (vRegisteredCheckBoxes.contains(cbxToProcess)) {
            vRegisteredCheckBoxes.remove(cbxToProcess);
            // The flag is lowered only around setSelected(false), so unticking Select All leaves
            // the other boxes ticked. It is raised again straight after, so a later direct untick
            // of Select All still clears every box.
            if (cbxAll.isSelected()) {
                bDeselectAll = false;
                cbxAll.setSelected(false);
                bDeselectAll = true;
            }
            // Once the last registered box is removed, Print is disabled again.
            if (vRegisteredCheckBoxes.isEmpty())
                EnableButtons(false);
        }
    }
}
