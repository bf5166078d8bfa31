/*
 * Shows the header of one selected BEFT batch in a read-only form and, in delete mode, lets the
 * user cancel the whole batch. The panel is owned by either a payments screen or a collections
 * screen, and each call that asks the owner something goes to collOwner when it is set, otherwise
 * to owner. The owner calls getHostInformation: populateScreen takes the batch reference from the
 * owner's selected header row, then getBEFTHeaderDetails sends that reference to the host and
 * fills the fields in reply order. Back and Delete both end by handing control back to the owner's
 * status screen with the same reference.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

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
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyTextField;
import za.co.quabero.fnds_trnsfr.clctns.FTCollections;

/**
 * Allows a batch selected to be browsed
 *
 */
public class FTPaymentsDisplayBEFT extends SBPanel {
    /**
     * Set by the payments constructor; stays null when the panel was built for a collections
     * batch.
     */
    private FTPayments owner;
    /** Set instead of owner when the screen shows a collections batch. */
    private FTCollections collOwner;
    /**
     * Batch reference read from the selected header row by populateScreen; sent as BATCH-REFERENCE
     * in both host requests and passed back to the owner in showStatus.
     */
    private String sInternalRef;
    private String strUserAcbCode;
    private String strTaxCode;
    private String strClassOfEntry;
    private String strTestLiveInd;
    private Vector vPanel;
    private static final String MSG_BEFT_HEADER = "N BEFT HEADER DETAILS";
    /**
     * Mode flags passed as the second argument to SBUtils.formatString when building host
     * parameters.
     */
    final static int isAlphaNumeric = 0;
    final static int isNumeric = 1;
    SBXYLayout xylThis = new SBXYLayout();
    SBXYLayout SBXYLayoutGrbDetails = new SBXYLayout();
    SBGroupBox grbDetails = new SBGroupBox();
    SBLabel lblDisplay = new SBLabel();
    SBLabel lblIntRef = new SBLabel();
    SBLabel lblDescription = new SBLabel();
    SBLabel lblReference = new SBLabel();
    SBLabel lblActionDate = new SBLabel();
    SBLabel lblstatus = new SBLabel();
    SBLabel lbluserACBCode = new SBLabel();
    SBLabel lblacbCode = new SBLabel();
    SBLabel lbltxfStripDate = new SBLabel();
    SBLabel lbltypeService = new SBLabel();
    SBLabel lblTestLiveInd = new SBLabel();
    SBLabel lblHomeIbt = new SBLabel();
    SBLabel lblHomeAcnt = new SBLabel();
    SBLabel lblTransA = new SBLabel();
    SBLabel lblTotTrans = new SBLabel();
    SBLabel lblTotTransReq = new SBLabel();
    SBLabel lblTotTransAmt = new SBLabel();

    VerifyTextField txfIntRef = new VerifyTextField();
    VerifyTextField txfDescription = new VerifyTextField();
    VerifyTextField txfReference = new VerifyTextField();
    VerifyTextField txfActionDate = new VerifyTextField();
    VerifyTextField txfstatus = new VerifyTextField();
    VerifyTextField txfuserACBCode = new VerifyTextField();
    VerifyTextField txfacbCode = new VerifyTextField();
    VerifyTextField txftxfStripDate = new VerifyTextField();
    VerifyTextField txftypeService = new VerifyTextField();
    VerifyTextField txfTestLiveInd = new VerifyTextField();
    VerifyTextField txfHomeIbt = new VerifyTextField();
    VerifyTextField txfHomeAcnt = new VerifyTextField();
    VerifyTextField txfTransA = new VerifyTextField();
    VerifyTextField txfTotTrans = new VerifyTextField();
    VerifyTextField txfTotTransReq = new VerifyTextField();
    VerifyTextField txfTotTransAmt = new VerifyTextField();

    SBButton btnDelete = new SBButton();
    SBButton btnBack = new SBButton();
    SBButton btnHelp = new SBButton();

    /**
     * Builds the layout before storing the owner; an exception from jbInit is only printed, and
     * the constructor still returns.
     */
    public FTPaymentsDisplayBEFT(FTPayments u) {
        try {
            jbInit();
            owner = u;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with a null FTPayments, so owner stays null and collOwner is the one consulted by
     * every later dispatch.
     */
    public FTPaymentsDisplayBEFT(FTCollections c) {
        this((FTPayments) null);
        collOwner = c;
    }

    /**
     * Delete mode is decided by whichever owner is set, checking collOwner first; with collOwner
     * null, owner must be non-null here.
     */
    private boolean getShowDelete() {
        return collOwner != null ? collOwner.getShowDelete() : owner.getShowDelete();
    }

    /**
     * Returns to the owner's status screen, passing true and the current batch reference.
     */
    private void showStatus() {
        if (collOwner != null)
            collOwner.showFTCollectionsStatus(true, sInternalRef);
        else
            owner.showFTPaymentsStatus(true, sInternalRef);
    }

    /**
     * This method sets up the panel for display
     */
    public void jbInit() throws Exception {
        // Labels sit at x=50 (width 120) with fields at x=180, and a second column pairs labels at
        // x=350 with fields at x=500; rows step by 30 px from y=20 to y=290, which fits the
        // 680x370 preferred size set below.
        setLayout(new BorderLayout());
        grbDetails.setLayout(SBXYLayoutGrbDetails);
        setForeground(new Color(0, 0, 127));
        grbDetails.setLabel("Transfer Details");
        grbDetails.add(lblIntRef, new SBXYConstraints(50, 20, 120, 20));
        grbDetails.add(txfIntRef, new SBXYConstraints(180, 20, 140, 20));
        grbDetails.add(lblReference, new SBXYConstraints(50, 50, 120, 20));
        grbDetails.add(txfReference, new SBXYConstraints(180, 50, 300, 20));
        grbDetails.add(lblDescription, new SBXYConstraints(50, 80, 120, 20));
        grbDetails.add(txfDescription, new SBXYConstraints(180, 80, 300, 20));
        grbDetails.add(lblstatus, new SBXYConstraints(50, 110, 120, 20));
        grbDetails.add(txfstatus, new SBXYConstraints(180, 110, 300, 20));

        grbDetails.add(lbluserACBCode, new SBXYConstraints(50, 140, 120, 20));
        grbDetails.add(txfuserACBCode, new SBXYConstraints(180, 140, 140, 20));
        grbDetails.add(lblacbCode, new SBXYConstraints(350, 140, 140, 20));
        grbDetails.add(txfacbCode, new SBXYConstraints(500, 140, 140, 20));
        grbDetails.add(lblHomeIbt, new SBXYConstraints(50, 170, 120, 20));
        grbDetails.add(txfHomeIbt, new SBXYConstraints(180, 170, 140, 20));
        grbDetails.add(lblHomeAcnt, new SBXYConstraints(350, 170, 140, 20));
        grbDetails.add(txfHomeAcnt, new SBXYConstraints(500, 170, 140, 20));

        grbDetails.add(lblActionDate, new SBXYConstraints(50, 200, 120, 20));
        grbDetails.add(txfActionDate, new SBXYConstraints(180, 200, 140, 20));
        grbDetails.add(lbltxfStripDate, new SBXYConstraints(350, 200, 140, 20));
        grbDetails.add(txftxfStripDate, new SBXYConstraints(500, 200, 140, 20));
        grbDetails.add(lbltypeService, new SBXYConstraints(50, 230, 120, 20));
        grbDetails.add(txftypeService, new SBXYConstraints(180, 230, 140, 20));
        grbDetails.add(lblTestLiveInd, new SBXYConstraints(350, 230, 140, 20));
        grbDetails.add(txfTestLiveInd, new SBXYConstraints(500, 230, 140, 20));
        grbDetails.add(lblTransA, new SBXYConstraints(50, 260, 120, 20));
        grbDetails.add(txfTransA, new SBXYConstraints(180, 260, 140, 20));
        grbDetails.add(lblTotTrans, new SBXYConstraints(350, 260, 140, 20));
        grbDetails.add(txfTotTrans, new SBXYConstraints(500, 260, 140, 20));
        grbDetails.add(lblTotTransAmt, new SBXYConstraints(50, 290, 120, 20));
        grbDetails.add(txfTotTransAmt, new SBXYConstraints(180, 290, 140, 20));
        grbDetails.add(lblTotTransReq, new SBXYConstraints(350, 290, 140, 20));
        grbDetails.add(txfTotTransReq, new SBXYConstraints(500, 290, 140, 20));
        lblDescription.setText("Description");
        // Font style 0 is Font.PLAIN; the bold title further down uses style 1, Font.BOLD.
        txfDescription.setFont(new Font("Helvetica", 0, 12));
        lblReference.setText("Reference");
        lblActionDate.setText("Action Date");
        txfActionDate.setFont(new Font("Helvetica", 0, 12));
        txfReference.setFont(new Font("Helvetica", 0, 12));
        lblDisplay.setForeground(new Color(0, 0, 127));
        lblDisplay.setFont(new Font("Helvetica", 1, 14));
        lblDisplay.setText("All Payments  - BEFT Display");
        lblDescription.setText("Description");
        lblIntRef.setText("Internal Reference");
        lblReference.setText("Reference");
        lblActionDate.setText("Action Date");
        lblstatus.setText("Status");
        lbluserACBCode.setText("Customer ACB Code");
        lblacbCode.setText("ACB Code");
        lbltxfStripDate.setText("Processed Date");
        lbltypeService.setText("Type of Service");
        lblTestLiveInd.setText("Test/Live Indicator");
        lblHomeIbt.setText("Homing Branch");
        lblHomeAcnt.setText("Homing Account");
        lblTransA.setText("Batch Amount");
        lblTotTrans.setText("Total Transactions");
        lblTotTransReq.setText("Total Transactions Rej");
        lblTotTransAmt.setText("Total Value Rejected");
        // Every field is read-only; they are only filled from the host reply or cleared by Back.
        txfIntRef.setEditable(false);
        txfDescription.setEditable(false);
        txfReference.setEditable(false);
        txfActionDate.setEditable(false);
        txfstatus.setEditable(false);
        txfuserACBCode.setEditable(false);
        txfacbCode.setEditable(false);
        txftxfStripDate.setEditable(false);
        txftypeService.setEditable(false);
        txfTestLiveInd.setEditable(false);
        txfHomeIbt.setEditable(false);
        txfHomeAcnt.setEditable(false);
        txfTransA.setEditable(false);
        txfTotTrans.setEditable(false);
        txfTotTransReq.setEditable(false);
        txfTotTransAmt.setEditable(false);

        txfIntRef.setFont(new Font("Helvetica", 0, 12));
        txfDescription.setFont(new Font("Helvetica", 0, 12));
        txfReference.setFont(new Font("Helvetica", 0, 12));
        txfActionDate.setFont(new Font("Helvetica", 0, 12));
        txfstatus.setFont(new Font("Helvetica", 0, 12));
        txfuserACBCode.setFont(new Font("Helvetica", 0, 12));
        txfacbCode.setFont(new Font("Helvetica", 0, 12));
        txftxfStripDate.setFont(new Font("Helvetica", 0, 12));
        txftypeService.setFont(new Font("Helvetica", 0, 12));
        txfTestLiveInd.setFont(new Font("Helvetica", 0, 12));
        txfHomeIbt.setFont(new Font("Helvetica", 0, 12));
        txfHomeAcnt.setFont(new Font("Helvetica", 0, 12));
        txfTransA.setFont(new Font("Helvetica", 0, 12));
        txfTotTrans.setFont(new Font("Helvetica", 0, 12));
        txfTotTransReq.setFont(new Font("Helvetica", 0, 12));
        txfTotTransAmt.setFont(new Font("Helvetica", 0, 12));

        // Only the two transaction counts are right-aligned; the amount fields keep default
        // alignment.
        txfTotTrans.setHorizontalAlignment(SwingConstants.RIGHT);
        txfTotTransReq.setHorizontalAlignment(SwingConstants.RIGHT);
        btnBack.setText("Back");
        btnHelp.setText("Help");
        btnDelete.setText("Delete");

        // Each button forwards to its handler method through a small adapter class holding this
        // panel.
        btnBack.addActionListener(new FTPaymentsDisplayBEFT_btnBack_actionAdapter(this));
        btnHelp.addActionListener(new FTPaymentsDisplayBEFT_btnHelp_actionAdapter(this));
        btnDelete.addActionListener(new FTPaymentsDisplayBEFT_btnDelete_actionAdapter(this));

        JPanel jpnlNorth = new JPanel();
        jpnlNorth.add(lblDisplay);
        this.add(jpnlNorth, BorderLayout.NORTH);

        JPanel jpnlCenter = new JPanel();
        // The centre JPanel uses its default layout, so the group box gets its preferred size
        // rather than stretching.
        grbDetails.setPreferredSize(new Dimension(680, 370));
        jpnlCenter.add(grbDetails);
        this.add(jpnlCenter, BorderLayout.CENTER);

        JPanel jpnlSouth = new JPanel();
        // The horizontal glue pushes Delete, Back and Help to the right edge, with 10 px rigid
        // gaps between them.
        jpnlSouth.setLayout(new BoxLayout(jpnlSouth, BoxLayout.LINE_AXIS));
        jpnlSouth.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 2));
        jpnlSouth.add(Box.createHorizontalGlue());
        jpnlSouth.add(btnDelete);
        jpnlSouth.add(Box.createRigidArea(new Dimension(10, 0)));
        jpnlSouth.add(btnBack);
        jpnlSouth.add(Box.createRigidArea(new Dimension(10, 0)));
        jpnlSouth.add(btnHelp);
        this.add(jpnlSouth, BorderLayout.PAGE_END);
        // Runs last so it reaches every component added above; anything added after this call
        // keeps its own background.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * This method sets the background color of components
     */
    public void setAllComponentsToWhiteBg(Container con) {
        // Walks depth-first, recursing into each child container before colouring it. Only JPanel,
        // SBGroupBox, SBRadioButton and SBCheckBox turn white; text fields, labels and buttons
        // keep their own backgrounds.
        for (Component tempComp : con.getComponents()) {
            if (tempComp instanceof Container) {
                setAllComponentsToWhiteBg((Container) tempComp);
            }
            if (tempComp instanceof JPanel ||
                    tempComp instanceof SBGroupBox || tempComp instanceof SBRadioButton || tempComp instanceof SBCheckBox) {
                tempComp.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * This method performs actions that map to the Back button
     */
    void btnBack_actionPerformed(ActionEvent e) {
        // clear screen
        try {
            // Blanks every field so nothing of this batch remains when the panel is shown again;
            // getHostInformation refills them.
            txfIntRef.setText("");
            txfDescription.setText("");
            txfReference.setText("");
            txfActionDate.setText("");
            txfstatus.setText("");
            txfuserACBCode.setText("");
            txfacbCode.setText("");
            txftxfStripDate.setText("");
            txftypeService.setText("");
            txfTestLiveInd.setText("");
            txfHomeIbt.setText("");
            txfHomeAcnt.setText("");
            txfTransA.setText("");
            txfTotTrans.setText("");
            txfTotTransReq.setText("");
            txfTotTransAmt.setText("");
        }
        catch (Exception ex) {
            SBException.showError(ex);
        }
        // Outside the try, so the owner's status screen is shown even if clearing a field failed.
        showStatus();
    }

    /**
     * This method performs actions that map to the Help button
     */
    void btnHelp_actionPerformed(ActionEvent e) {
        // The help page depends on the mode: beft_display.html normally, beft_delete.html when the
        // owner is in delete mode, built with the host's file separator.
        String strHelpURL = "Funds_Transfer" + Session.getHostFileSeparator() +
                "beft_display.html";
        if (getShowDelete()) {
            strHelpURL = "Funds_Transfer" + Session.getHostFileSeparator() +
                    "beft_delete.html";
        }
        SBHelp.openHelpURL(strHelpURL);
    }

    /**
     * This method performs actions that map to the Delete button
     */
    void btnDelete_actionPerformed(ActionEvent e) {
        // Answering No leaves the screen as it is; Yes sends the cancel request and then returns
        // to the owner's status screen after the attempt, whatever its result.
        if (MessageBox.confirmYN(getParentFrame(),
                                 "Are you sure you want to delete the whole batch?")) {
            deleteBEFTHeaderDetails();
            showStatus();
        }
    }

    /**
     * This method requests data from the host
     */
    public void getHostInformation() {
        // Order matters: populateScreen sets sInternalRef, which getBEFTHeaderDetails sends as
        // BATCH-REFERENCE; run the other way round, the request would carry the previous batch's
        // reference, or null on first use.
        populateScreen();
        getBEFTHeaderDetails();
    }

    /**
     * This method populates the screen from the selected batch header
     */
    private void populateScreen() {
        // get data from reference selected
        try {
            int i = 0;
            // The selected header row comes from whichever owner is set, collOwner first.
            DataRow drTemp = collOwner != null ? collOwner.getBatchHeaderSelected() : owner.getBatchHeaderSelected();
            // Delete mode changes the title and shows the Delete button; display mode hides it.
            if (getShowDelete()) {
                lblDisplay.setText("All Payments  - BEFT Delete");
                btnDelete.setVisible(true);
            }
            else {
                lblDisplay.setText("All Payments  - BEFT Display");
                btnDelete.setVisible(false);
            }
            // The row's Reference column is the batch reference; if reading it throws
            // DataSetException, the error is shown and sInternalRef keeps its earlier value.
            sInternalRef = drTemp.getString("Reference");
            txfIntRef.setText(sInternalRef);
        }
        catch (DataSetException ex) {
            SBException.showError(ex);
        }
    }

    /**
     * This method gets the BEFT header details
     */
    boolean getBEFTHeaderDetails() {
        // Returns true when the host reported an error or reading the reply failed, false
        // otherwise. The status line shows a processing message during the request and is cleared
        // in the finally block even when an exception escapes from the host call.
        boolean bError = false;
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams sbpInput = new SBParams();
            sbpInput.setMessageId("N BATCH HEADER DETAILS FOR BEFT");
            // User, operator, batch reference and EOF flag are each passed through
            // SBUtils.formatString with a mode and a width (5, 5, 10 and 1).
            sbpInput.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            sbpInput.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            sbpInput.addParam("BATCH-REFERENCE", SBUtils.formatString(sInternalRef, isNumeric, 10));
            sbpInput.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            // Gets a client for this request from BebSession and makes one request-reply call;
            // exceptions from here are not caught and reach the caller after the finally block
            // runs.
            SBData sbdOutput = BebSession.getSBOrbClient(sbpInput).getData(sbpInput);
            if (!sbdOutput.hasError()) {
                try {
                    // Reply fields are read positionally, so these lines must follow the host
                    // reply's field order exactly; swapping two lines puts values in the wrong
                    // boxes. If a read throws, the error is shown, filling stops there, and fields
                    // already set keep the new values.
                    txfActionDate.setText(sbdOutput.nextField());
                    txftxfStripDate.setText(sbdOutput.nextField());
                    txfDescription.setText(sbdOutput.nextField());
                    txfReference.setText(sbdOutput.nextField());
                    txfstatus.setText(sbdOutput.nextField());
                    txfHomeIbt.setText(sbdOutput.nextField());
                    txfHomeAcnt.setText(sbdOutput.nextField());
                    // Only the two amount fields are trimmed; every other value is shown as
                    // received.
                    txfTransA.setText(sbdOutput.nextField().trim());
                    txfTotTransAmt.setText(sbdOutput.nextField().trim());
                    txfTotTrans.setText(sbdOutput.nextField());
                    txfTotTransReq.setText(sbdOutput.nextField());
                    txfuserACBCode.setText(sbdOutput.nextField());
                    txfacbCode.setText(sbdOutput.nextField());
                    txftypeService.setText(sbdOutput.nextField());
                    txfTestLiveInd.setText(sbdOutput.nextField());

                }
                catch (Exception exc) {
                    SBException.showError(exc);
                    bError = true;
                }
            }
            else {
                // A host-reported error is shown and no field is changed, so fields cleared by
                // Back stay blank.
                SBException.showError(sbdOutput.getError());
                bError = true;
            }
        }
        finally {
            Session.showStatusMsg(" ");
        }
        return bError;
    } // getBEFTHeaderDetails

    /**
     * This method deletes the details of the BEFT header
     */
    boolean deleteBEFTHeaderDetails() {
        // Same parameters and the same true-on-error return as getBEFTHeaderDetails, but with the
        // cancel message id.
        boolean bError = false;
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams sbpInput = new SBParams();
            sbpInput.setMessageId("N BATCH HEADER CANCEL FOR BEFT");
            sbpInput.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            sbpInput.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            sbpInput.addParam("BATCH-REFERENCE", SBUtils.formatString(sInternalRef, isNumeric, 10));
            sbpInput.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            SBData sbdOutput = BebSession.getSBOrbClient(sbpInput).getData(sbpInput);
            if (!sbdOutput.hasError()) {
                try {
                    // Only a first reply field of Y, in any case, shows the success message; any
                    // other value shows nothing and still returns false.
                    if (sbdOutput.nextField().equalsIgnoreCase("Y")) {
                        MessageBox.information(getParentFrame(),
                                               "    Batch deleted successfully.    ");
                    }
                }
                catch (Exception exc) {
                    SBException.showError(exc);
                    bError = true;
                }
            }
            else {
                SBException.showError(sbdOutput.getError());
                bError = true;
            }
        }
        finally {
            Session.showStatusMsg(" ");
        }
        return bError;
    } // deleteBEFTHeaderDetails


} // FTPaymentsDisplayBEFT
