/*
 * Shows one returned or redirected ACB transaction in read-only fields, inside a card driven by an
 * FTRetRedACBMagtape owner. Each time the panel becomes visible, this_componentShown picks the
 * movement or the normal path from the owner. It then sends an "N GET ACB UNPAID INFO" request
 * built from the owner's first selected row and copies the reply's positional fields into disabled
 * text fields. The Back button and failed lookups return control to the owner's movement or
 * details card, so the owner must be passed in before the panel is shown. Print turns the
 * displayed text into a report preview, and Help opens a fixed help page.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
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
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * Detail card for a single selected transaction: it owns no data of its own beyond the texts of
 * its fields, which are refilled by every lookup and read back by the print handler.
 */
public class FTRetRedACBDisplay extends SBPanel {

    /**
     * Supplies the selection vector, the movement and redirect flags, the movement-path user code
     * and action date, and card switching. It stays null with the no-argument constructor, and the
     * show, Back and Print handlers all call it.
     */
    private FTRetRedACBMagtape owner = null;

    /**
     * Request parameters of the most recent lookup; each fetch replaces it with a fresh instance
     * instead of adding to the previous one.
     */
    SBParams sbp;

    SBXYLayout xylThis = new SBXYLayout();

    SBLabel lblHeading = new SBLabel();

    SBGroupBox grbRetMagtpDetail = new SBGroupBox();

    SBButton btnHelp = new SBButton();

    SBButton btnBack = new SBButton();

    SBLabel lblTransactionAmount = new SBLabel();

    SBFieldControl txfTransactionAmount = new SBFieldControl();

    SBLabel lblAccountNo = new SBLabel();

    SBTextField txfAccountNo = new SBTextField();

    SBLabel lblBranchNo = new SBLabel();

    SBTextField txfBranchName = new SBTextField();

    SBLabel lblReasonCode = new SBLabel();

    SBTextField txfReasonCode = new SBTextField();

    SBTextField txfReason = new SBTextField();

    SBLabel lblUserReference = new SBLabel();

    SBTextField txfAccountName = new SBTextField();

    SBTextField txfUserReference = new SBTextField();

    SBTextField txfBranchNo = new SBTextField();

    SBLabel lblActionCode = new SBLabel();

    SBTextField txfActionDate = new SBTextField();

    SBLabel lblACBUserCode = new SBLabel();

    SBLabel lblReferenceNo = new SBLabel();

    SBTextField txfReferenceNo = new SBTextField();

    SBLabel lblReturnDate = new SBLabel();

    SBTextField txfReturnDate = new SBTextField();

    SBButton btnPrint = new SBButton();

    SBXYLayout xylTranDetail = new SBXYLayout();

    SBTextField txfACBUserCode = new SBTextField();

    SBGroupBox grbAccounts = new SBGroupBox();

    SBXYLayout xylAccounts = new SBXYLayout();

    SBLabel lblNominatedAccount = new SBLabel();

    SBLabel lblNominatedBranch = new SBLabel();

    SBTextField txfNominatedAcc = new SBTextField();

    SBTextField txfNominatedBranch = new SBTextField();

    SBLabel lblRedirectAccountNo = new SBLabel();

    SBLabel lblRedirectBranch = new SBLabel();

    SBTextField txfRedirectAcc = new SBTextField();

    SBTextField txfRedirectBranch = new SBTextField();

    SBLabel lblACBTraceNo = new SBLabel();

    SBTextField txfACBTraceNo = new SBTextField();

    SBLabel lblRetRedReason = new SBLabel();

    SBTextField txfRetRedReason = new SBTextField();

    /**
     * Builds every component through jbInit; an exception there is only printed, so the
     * constructor still returns a panel that may be only partly laid out.
     */
    public FTRetRedACBDisplay() {
        try {
            jbInit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chains to the no-argument constructor first so all components and listeners exist, then
     * records the owner. The component-shown listener fires only once the panel is displayed,
     * after owner has been set here.
     */
    public FTRetRedACBDisplay(FTRetRedACBMagtape owner) {
        this();
        this.owner = owner;

    }

    /**
     * Sets fonts and label texts, makes each value field read-only, and places everything with
     * absolute layouts inside nested panels. It then wires the four listeners and finally whitens
     * backgrounds; the whitening must stay last because it reaches only components already added.
     */
    public void jbInit() throws Exception {
        this.setFont(new java.awt.Font("Helvetica", 0, 12));
        this.addComponentListener(new FTRetRedACBDisplay_this_componentAdapter(
                this));
        this.setLayout(new BorderLayout());
        lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
        lblHeading.setFont(new java.awt.Font("Helvetica", 1, 14));
        lblHeading.setText("Returned/Redirected Transactions - Display");
        lblACBTraceNo.setText("ACB trace no");
        txfACBTraceNo.setBackground(Color.lightGray);
        // A value field is disabled so it cannot be edited, and given a dark blue disabled-text
        // colour and a light grey background so its contents stay readable; the same four settings
        // repeat for every value field below.
        txfACBTraceNo.setEnabled(false);
        txfACBTraceNo.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfACBTraceNo.setFont(new java.awt.Font("Helvetica", 0, 12));
        lblRetRedReason.setText("Returned/Redirected reason");
        txfRetRedReason.setBackground(Color.lightGray);
        txfRetRedReason.setEnabled(false);
        txfRetRedReason.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfRetRedReason.setFont(new java.awt.Font("Helvetica", 0, 12));
        lblReferenceNo.setText("Reference no");
        txfReferenceNo.setBackground(Color.lightGray);
        txfReferenceNo.setEnabled(false);
        txfReferenceNo.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfReferenceNo.setFont(new java.awt.Font("Helvetica", 0, 12));
        lblReturnDate.setText("Return date");
        txfReturnDate.setBackground(Color.lightGray);
        txfReturnDate.setEnabled(false);
        txfReturnDate.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfReturnDate.setFont(new java.awt.Font("Helvetica", 0, 12));
        lblACBUserCode.setText("ACB user code");
        // The detail box has its own SBXYLayout, so every component added to it below needs an
        // SBXYConstraints.
        grbRetMagtpDetail.setLayout(xylTranDetail);
        grbRetMagtpDetail.setLabel("Transaction Detail");
        lblActionCode.setText("Action date");
        txfActionDate.setBackground(Color.lightGray);
        txfActionDate.setEnabled(false);
        txfActionDate.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));
        lblTransactionAmount.setText("Transaction amount");
        txfTransactionAmount.setAlignment(4); // Right justify
        txfTransactionAmount.setBackground(Color.lightGray);
        txfTransactionAmount.setEnabled(false);
        txfTransactionAmount.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfTransactionAmount.setFont(new java.awt.Font("Helvetica", 0, 12));
        lblAccountNo.setText("Account no");
        txfAccountNo.setAlignmentX((float) 0.5);
        txfAccountNo.setBackground(Color.lightGray);
        txfAccountNo.setEnabled(false);
        txfAccountNo.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfAccountNo.setFont(new java.awt.Font("Helvetica", 0, 12));
        lblBranchNo.setText("Branch no");
        txfBranchName.setBackground(Color.lightGray);
        txfBranchName.setEnabled(false);
        txfBranchName.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfBranchName.setFont(new java.awt.Font("Helvetica", 0, 12));
        lblReasonCode.setText("Reason code");
        txfReasonCode.setAlignmentX((float) 0.5);
        txfReasonCode.setBackground(Color.lightGray);
        txfReasonCode.setEnabled(false);
        txfReasonCode.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfReasonCode.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfReason.setBackground(Color.lightGray);
        txfReason.setEnabled(false);
        txfReason.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfReason.setFont(new java.awt.Font("Helvetica", 0, 12));
        lblUserReference.setText("User reference");
        txfAccountName.setBackground(Color.lightGray);
        txfAccountName.setEnabled(false);
        txfAccountName.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfAccountName.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfUserReference.setBackground(Color.lightGray);
        txfUserReference.setEnabled(false);
        txfUserReference.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfUserReference.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfBranchNo.setAlignmentX((float) 0.5);
        txfBranchNo.setBackground(Color.lightGray);
        txfBranchNo.setEnabled(false);
        txfBranchNo.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfBranchNo.setFont(new java.awt.Font("Helvetica", 0, 12));
        // Each row pairs a label with its value; account no, branch no and reason code each get a
        // second field beside them for the name or reason text filled from the reply.
        grbRetMagtpDetail.add(lblTransactionAmount, new za.co.quabero.SBLayout.SBXYConstraints(
                10, 10, 120, 20));
        grbRetMagtpDetail.add(txfTransactionAmount, new za.co.quabero.SBLayout.SBXYConstraints(
                130, 10, 120, 20));
        grbRetMagtpDetail.add(lblAccountNo, new za.co.quabero.SBLayout.SBXYConstraints(10, 46, 120,
                20));
        grbRetMagtpDetail.add(txfAccountNo, new za.co.quabero.SBLayout.SBXYConstraints(150, 46, 100,
                20));
        grbRetMagtpDetail.add(lblBranchNo, new za.co.quabero.SBLayout.SBXYConstraints(10, 82, 120,
                20));
        grbRetMagtpDetail.add(txfBranchName, new za.co.quabero.SBLayout.SBXYConstraints(277, 82, 187,
                20));
        grbRetMagtpDetail.add(lblReasonCode, new za.co.quabero.SBLayout.SBXYConstraints(10, 117, 120,
                20));
        grbRetMagtpDetail.add(txfReasonCode, new za.co.quabero.SBLayout.SBXYConstraints(224, 117, 25,
                20));
        grbRetMagtpDetail.add(txfReason, new za.co.quabero.SBLayout.SBXYConstraints(278, 117, 186, 20));
        grbRetMagtpDetail.add(lblUserReference, new za.co.quabero.SBLayout.SBXYConstraints(10, 192,
                -1, 20));
        grbRetMagtpDetail.add(txfAccountName, new za.co.quabero.SBLayout.SBXYConstraints(278, 46, 186,
                20));
        grbRetMagtpDetail.add(txfUserReference, new za.co.quabero.SBLayout.SBXYConstraints(146, 192,
                318, 20));
        grbRetMagtpDetail.add(txfBranchNo, new za.co.quabero.SBLayout.SBXYConstraints(199, 82, 50, 20));
        grbRetMagtpDetail.add(lblActionCode, new za.co.quabero.SBLayout.SBXYConstraints(276, 9, -1,
                -1));
        grbRetMagtpDetail.add(txfActionDate, new za.co.quabero.SBLayout.SBXYConstraints(399, 11, 65,
                20));
        grbRetMagtpDetail.add(lblRetRedReason, new za.co.quabero.SBLayout.SBXYConstraints(10, 153, -1,
                -1));
        grbRetMagtpDetail.add(txfRetRedReason, new za.co.quabero.SBLayout.SBXYConstraints(279, 153,
                185, -1));
        // Nominated account and branch sit on the left of this box and the redirect account and
        // branch on the right, matching the order the reply delivers them.
        grbAccounts.setLayout(xylAccounts);
        grbAccounts.add(lblNominatedAccount, new za.co.quabero.SBLayout.SBXYConstraints(4, 5, 139, 20));
        grbAccounts.add(lblNominatedBranch, new za.co.quabero.SBLayout.SBXYConstraints(4, 45, 139, 20));
        grbAccounts.add(txfNominatedAcc, new za.co.quabero.SBLayout.SBXYConstraints(184, 5, 100, 20));
        grbAccounts.add(txfNominatedBranch, new za.co.quabero.SBLayout.SBXYConstraints(233, 45, 50, 20));
        grbAccounts.add(lblRedirectAccountNo, new za.co.quabero.SBLayout.SBXYConstraints(376, 4, 146,
                20));
        grbAccounts
                .add(lblRedirectBranch, new za.co.quabero.SBLayout.SBXYConstraints(376, 44, 146, 20));
        grbAccounts
                .add(txfRedirectAcc, new za.co.quabero.SBLayout.SBXYConstraints(563, 5, 100, 20));
        grbAccounts.add(txfRedirectBranch, new za.co.quabero.SBLayout.SBXYConstraints(612, 45, 50, 20));
        lblNominatedAccount.setText("Nominated account");
        lblNominatedBranch.setText("Nominated branch");
        txfNominatedAcc.setBackground(Color.lightGray);
        txfNominatedAcc.setEnabled(false);
        txfNominatedAcc.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfNominatedAcc.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfNominatedBranch.setBackground(Color.lightGray);
        txfNominatedBranch.setEnabled(false);
        txfNominatedBranch.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfNominatedBranch.setFont(new java.awt.Font("Helvetica", 0, 12));
        lblRedirectAccountNo.setText("Redirect account no");
        lblRedirectBranch.setText("Redirect branch");
        txfRedirectAcc.setBackground(Color.lightGray);
        txfRedirectAcc.setEnabled(false);
        txfRedirectAcc.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfRedirectAcc.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfRedirectBranch.setBackground(Color.lightGray);
        txfRedirectBranch.setEnabled(false);
        txfRedirectBranch.setAlignmentX((float) 1.0);
        txfRedirectBranch.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfRedirectBranch.setFont(new java.awt.Font("Helvetica", 0, 12));

        btnHelp.setText("Help");
        // Each button forwards its click to a handler method on this panel through one of the
        // small adapter classes at the end of the file.
        btnHelp.addActionListener(new FTRetRedACBDisplay_btnHelp_actionAdapter(this));
        btnBack.setText("Back");
        btnBack.addActionListener(new FTRetRedACBDisplay_btnBack_actionAdapter(this));
        // Print starts enabled here, but every lookup disables it and turns it back on only after
        // a reply without error.
        btnPrint.setText("Print");
        txfACBUserCode.setBackground(Color.lightGray);
        txfACBUserCode.setEnabled(false);
        txfACBUserCode.setDisabledTextColor(new java.awt.Color(0, 0, 127));
        txfACBUserCode.setFont(new java.awt.Font("Helvetica", 0, 12));

        // Set the Print Button Listener
        btnPrint.addActionListener(new FTRetRedACBDisplay_btnPrint_actionAdapter(this));

        // Header area: heading and key fields
        JPanel topPanel = new JPanel();
        // The heading and the identifying fields (user code, trace no, reference no, return date)
        // share one absolute-layout panel, which topPanel centres with its default FlowLayout.
        JPanel jPanel5 = new JPanel(new SBXYLayout());
        jPanel5.add(lblHeading, new za.co.quabero.SBLayout.SBXYConstraints(286, 3, 251, 30));
        jPanel5.add(lblACBUserCode, new za.co.quabero.SBLayout.SBXYConstraints(30, 50, 89, 20));
        jPanel5.add(lblReferenceNo, new za.co.quabero.SBLayout.SBXYConstraints(432, 50, 80, 20));
        jPanel5.add(txfReferenceNo, new za.co.quabero.SBLayout.SBXYConstraints(528, 50, 50, 20));
        jPanel5.add(lblReturnDate, new za.co.quabero.SBLayout.SBXYConstraints(593, 50, 70, 20));
        jPanel5.add(txfReturnDate, new za.co.quabero.SBLayout.SBXYConstraints(679, 50, 65, 20));
        jPanel5.add(txfACBUserCode, new za.co.quabero.SBLayout.SBXYConstraints(135, 50, 40, 20));
        jPanel5.add(lblACBTraceNo, new za.co.quabero.SBLayout.SBXYConstraints(190, 50, 80, 20));
        jPanel5.add(txfACBTraceNo, new za.co.quabero.SBLayout.SBXYConstraints(276, 50, 140, 20));
        topPanel.add(jPanel5);

        // Both group boxes sit in one absolute-layout panel, which midPanel wraps with its default
        // FlowLayout in the same way.
        JPanel jPanel6 = new JPanel(new SBXYLayout());
        jPanel6.add(grbAccounts, new za.co.quabero.SBLayout.SBXYConstraints(20, 257, 730, 100));
        jPanel6.add(grbRetMagtpDetail, new za.co.quabero.SBLayout.SBXYConstraints(20, 0, 730, 254));
        JPanel midPanel = new JPanel();
        midPanel.add(jPanel6);

        JPanel bottomPanel = new JPanel();
        // Horizontal glue before the buttons pushes Print, Back and Help to the right edge, with a
        // 10-pixel rigid gap between neighbours.
        bottomPanel.setLayout(new javax.swing.BoxLayout(bottomPanel, BoxLayout.LINE_AXIS));
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        bottomPanel.add(Box.createHorizontalGlue());
        bottomPanel.add(btnPrint);
        bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bottomPanel.add(btnBack);
        bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bottomPanel.add(btnHelp);

        this.add(topPanel, BorderLayout.NORTH);
        this.add(midPanel, BorderLayout.CENTER);
        this.add(bottomPanel, BorderLayout.SOUTH);
        // Called after every component has been added, so the recursive walk reaches all of them.
        this.setAllComponentsToWhiteBg(this);

    }

    /**
     * Walks the component tree depth first, searching each child that is a Container before
     * setting that child's own colour, and paints JPanels, SBRadioButtons and SBCheckBoxes white.
     * Components of any other type keep whatever background they already have, and an empty
     * container ends the loop at once.
     */
    public void setAllComponentsToWhiteBg(Container cnt) {
        Component[] cmpn = cnt.getComponents();
        int i = 0;
        while (i < cmpn.length) {
            Component c = cmpn[i];
            if (c instanceof Container)
                setAllComponentsToWhiteBg((Container) c);

            if (c instanceof JPanel) {
                c.setBackground(Color.WHITE);
            } else if (c instanceof SBRadioButton) {
                c.setBackground(Color.WHITE);
            } else if (c instanceof SBCheckBox) {
                c.setBackground(Color.WHITE);
            }
            i++;
        }
    }

    /**
     * Returns to whichever card the user came from: the movement card when the owner's movement
     * flag is set, otherwise the details card.
     */
    void btnBack_actionPerformed(ActionEvent e) {
        // go back to results card
        if (owner.getMovement()) {
            owner.showMovementCard(false);
        } else {
            owner.showDetailsCard(false);
        }
    }

    /**
     * Lookup for the non-movement path. The ACB user code and action date come from the selected
     * row, read as integers and turned into strings, and the row's ISN becomes the sequence
     * number. Print and Back are disabled first; Back is re-enabled in the finally block, while
     * Print is re-enabled only on a reply without error.
     */
    void getAllDisplay() {
        btnPrint.setEnabled(false); // disable print button
        btnBack.setEnabled(false); // disable back button
        String userCode;
        String actionDate;
        String isn;
        String reasonCode;

        SBData data;

        Vector vectorSelection = owner.getVectorSelection();

        // Creates parameter class.
        sbp = new SBParams();

        try {
            // Only the first selected row is used; an empty selection makes elementAt throw before
            // any request is sent.
            DataRow row = (DataRow) vectorSelection.elementAt(0);

            // standard fields
            sbp.setMessageId("N GET ACB UNPAID INFO");
            // Standard fields identify the signed-on user and operator, and EOF is always sent as
            // "N".
            sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
            // additional fields
            userCode = Integer.toString(row.getInt("ACB User Code"));
            sbp.addParam("IN-USER-CODE", SBUtils.formatString(userCode, 1, 4));
            actionDate = Integer.toString(row.getInt("Action date"));
            sbp.addParam("IN-ACTION-DATE", SBUtils.formatString(actionDate, 1, 8));
            isn = row.getString("ISN");
            sbp.addParam("IN-UNP-SEQ-NO", SBUtils.formatString(isn, 1, 6));
            //
            data = BebSession.getSBOrbClient(sbp).getData(sbp);

            // Enabling Print only here means printing is offered only after the fields have been
            // filled by a successful reply.
            if (!data.hasError()) {
                btnPrint.setEnabled(true); // enable print button

                // get data returned
                data.nextField(); // discard response code
                txfACBUserCode.setText(data.nextField());
                txfReferenceNo.setText(data.nextField());
                // The server's reference value is consumed above only to keep the position; the
                // field instead shows the request's ISN, formatted the same way as IN-UNP-SEQ-NO.
                txfReferenceNo.setText(SBUtils.formatString(isn, 1, 6)); // discard reference no
                txfReturnDate.setText(data.nextField());
                // The amount is trimmed; the print handler later parses this text as a Double, so
                // it has to be numeric.
                txfTransactionAmount.setText(data.nextField().trim());
                txfActionDate.setText(data.nextField());
                txfUserReference.setText(data.nextField());
                txfAccountNo.setText(data.nextField());
                txfAccountName.setText(data.nextField());
                txfBranchNo.setText(data.nextField());
                txfBranchName.setText(data.nextField());
                reasonCode = data.nextField();
                txfReasonCode.setText(reasonCode);
                txfReason.setText(data.nextField());
                txfRetRedReason.setText(data.nextField());
                txfNominatedAcc.setText(data.nextField());
                txfRedirectAcc.setText(data.nextField());
                txfNominatedBranch.setText(data.nextField());
                txfRedirectBranch.setText(data.nextField());
                txfACBTraceNo.setText(data.nextField());
            } else {
                // A no-data reply is not shown as an error, but every error reply still sends the
                // user back to the details card.
                if (!SBException.isAppNoDataMsg(data.getError()))
                    SBException.showError(data.getError());
                owner.showDetailsCard(false);

            }
        } // try

        catch (DataSetException e) {
            SBException.showError(e);
            owner.showDetailsCard(false);
        } // catch
        finally {
            // Back is re-enabled on every outcome of the try block, and validate lays the panel
            // out again after the text changes.
            btnBack.setEnabled(true); // enable back button
            validate();
        }

    }

    /**
     * Same lookup as getAllDisplay for the movement path, except that the user code and action
     * date come from the owner's strMACBUser and strMActionDate fields, and the sequence number
     * from the row's "Statement Ref" column. Failures return to the movement card instead of the
     * details card.
     */
    void getMovementDisplay() {
        btnPrint.setEnabled(false); // disable print button
        btnBack.setEnabled(false); // disable back button

        Vector vectorSelection = owner.getVectorSelection();

        try {
            // Creates parameter class.
            sbp = new SBParams();

            DataRow row = (DataRow) vectorSelection.elementAt(0);

            // standard messages
            sbp.setMessageId("N GET ACB UNPAID INFO");
            sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
            // additional fields
            sbp.addParam("IN-USER-CODE", SBUtils.formatString(owner.strMACBUser, 1, 4));
            sbp.addParam("IN-ACTION-DATE", SBUtils.formatString(owner.strMActionDate, 1, 8));
            String str_isn = row.getString("Statement Ref");
            sbp.addParam("IN-UNP-SEQ-NO", SBUtils.formatString(str_isn, 1, 6));
            //
            SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);

            String reasonCode;
            if (!data.hasError()) {
                btnPrint.setEnabled(true); // enable print button

                // The same positional order as in getAllDisplay applies; both methods must change
                // together if the reply layout changes.
                data.nextField(); // discard response code
                txfACBUserCode.setText(data.nextField());
                txfReferenceNo.setText(data.nextField());
                // As in getAllDisplay, the server's reference value is skipped and the Statement
                // Ref value is shown instead.
                txfReferenceNo.setText(SBUtils.formatString(str_isn, 1, 6)); // discard reference no
                txfReturnDate.setText(data.nextField());
                // The amount is not trimmed on this path; Double parsing in the print handler
                // ignores surrounding whitespace, so it prints the same.
                txfTransactionAmount.setText(data.nextField());
                txfActionDate.setText(data.nextField());
                txfUserReference.setText(data.nextField());
                txfAccountNo.setText(data.nextField());
                txfAccountName.setText(data.nextField());
                txfBranchNo.setText(data.nextField());
                txfBranchName.setText(data.nextField());
                reasonCode = data.nextField();
                txfReasonCode.setText(reasonCode);
                txfReason.setText(data.nextField());
                txfRetRedReason.setText(data.nextField());
                txfNominatedAcc.setText(data.nextField());
                txfRedirectAcc.setText(data.nextField());
                txfNominatedBranch.setText(data.nextField());
                txfRedirectBranch.setText(data.nextField());
                txfACBTraceNo.setText(data.nextField());
            } else {
                // A no-data reply is silent, but any error reply still returns to the movement
                // card.
                if (!SBException.isAppNoDataMsg(data.getError()))
                    SBException.showError(data.getError());
                owner.showMovementCard(false);
            }
        } catch (DataSetException e) {
            SBException.showError(e);
            owner.showMovementCard(false);
        } finally {
            btnBack.setEnabled(true); // enable back button
            validate();
        }

    }

    /**
     * Runs every time the panel is shown, so the record is fetched afresh on each display rather
     * than once at construction. The heading is set after the fetch from the owner's redirect
     * flag, where "Y" in any letter case means redirected; this replaces the generic heading set
     * in jbInit.
     */
    void this_componentShown(ComponentEvent e) {
        // if movements check
        if (owner.getMovement()) {
            this.getMovementDisplay();
        } else {
            this.getAllDisplay();
        }
        // test if redirect
        if (owner.getRedirect().equalsIgnoreCase("Y"))
            this.lblHeading.setText("Redirected Transaction - Display");
        else
            this.lblHeading.setText("Returned Transaction - Display");

    }

    /**
     * Builds a portrait report from the text currently in the fields, not from a new server call,
     * so it prints whatever the last successful lookup displayed. Lines are caption and value
     * pairs joined by a colon, and a pair with an empty caption carries the name or description
     * that follows a number.
     */
    void btnPrint_actionPerformed(ActionEvent e) {
        // Initialise print paramters
        SBPrintParams prnPrms = new SBPrintParams(); // Create the parameters
        prnPrms.setOrientation(PageFormat.PORTRAIT);
        prnPrms.setCaptionFontStyle(Font.BOLD);
        // The report title follows the same redirect flag test as the on-screen heading.
        if (owner.getRedirect().equalsIgnoreCase("Y"))
            prnPrms.setTITLE("REDIRECTED ACB TRANSACTIONS - ACB MAGTAPE TRANSACTION PRINT");
        else
            prnPrms.setTITLE("RETURNED ACB TRANSACTIONS - ACB MAGTAPE TRANSACTION PRINT");
        prnPrms.setCaptionDelim(":");
        prnPrms.addParam("User ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
        prnPrms.addParam("User Name", SBUtils.formatString(SBUser.getUserName(), 0, 5));
        prnPrms.addBlankLine(1);
        prnPrms.drawLine();
        // startGroup and endGroup bracket the detail lines, which are added in the order they
        // appear on the page.
        prnPrms.startGroup();
        prnPrms.addParam("Transaction Detail", "");
        prnPrms.addBlankLine(1);
        prnPrms.addParam("ACB user code", txfACBUserCode.getText());
        prnPrms.addBlankLine(1);
        prnPrms.addParam("ACB trace no", txfACBTraceNo.getText());
        prnPrms.addBlankLine(1);
        prnPrms.addParam("Reference no", txfReferenceNo.getText());
        prnPrms.addBlankLine(1);
        prnPrms.addParam("Return date", txfReturnDate.getText());
        prnPrms.addBlankLine(1);
        // The amount text goes through the Double constructor before masking; empty or non-numeric
        // text would make it throw NumberFormatException.
        prnPrms
                .addParam("Transaction Amount", SBUtils.displayDecimalMask(new Double(
                        txfTransactionAmount.getText()), "#,###,###,###,##0.00"));
        prnPrms.addBlankLine(1);
        prnPrms.addParam("Action date", txfActionDate.getText());
        prnPrms.addBlankLine(1);
        prnPrms.addParam("User reference", txfUserReference.getText());
        prnPrms.addBlankLine(1);
        // The account number is printed through a thirteen-zero string mask, while the account
        // name beside it is printed as displayed.
        prnPrms.addParam("Account no", SBUtils.displayStringMask(txfAccountNo.getText(),
                "0000000000000"));
        prnPrms.addParam("", txfAccountName.getText());
        prnPrms.addBlankLine(1);
        prnPrms.addParam("Branch no", txfBranchNo.getText());
        prnPrms.addParam("", txfBranchName.getText());
        prnPrms.addBlankLine(1);
        prnPrms.addParam("Reason code", txfReasonCode.getText());
        prnPrms.addParam("", txfReason.getText());
        prnPrms.addBlankLine(1);
        prnPrms.addParam("Returned/Redirected reason", txfRetRedReason.getText());
        prnPrms.addBlankLine(2);
        prnPrms.addParam("Nominated account no", txfNominatedAcc.getText());
        prnPrms.addParam("Redirect account no", txfRedirectAcc.getText());
        prnPrms.addBlankLine(1);
        prnPrms.addParam("Nominated branch", txfNominatedBranch.getText());
        prnPrms.addParam("Redirect branch", txfRedirectBranch.getText());
        prnPrms.addBlankLine(1);
        prnPrms.endGroup();
        prnPrms.setTEXT(" ** END OF REPORT **", 1);

        // The pages produced for these parameters are taken from this frame and shown in the
        // pFrame viewer built below.
        printFrame prnFrame = new printFrame(prnPrms, false); // Open the print window

        PrintCanvas[] prnPages = (PrintCanvas[]) prnFrame.getCanvas(); // Get the canvas

        // The viewer takes a two-dimensional array, so this single report becomes its only row.
        PrintCanvas[][] prnPagesArray = new PrintCanvas[1][]; // Create a temporary 2-d array
        prnPagesArray[0] = prnPages; // Copy the temporary array into a 2-d array

        // The panel is the viewer's parent component, and the viewer reuses the orientation
        // reported by the print frame.
        pFrame printViewer = new pFrame((Component) this, prnPagesArray, prnFrame.getOrientation(),
                false);
        printViewer.setVisible(true);
    }

    /**
     * Opens this screen's help page from the Funds_Transfer folder, the host's file separator and
     * rrt_disp.html; on a host using "/" the path is Funds_Transfer/rrt_disp.html. The separator
     * comes from Session so the path matches the host's convention.
     */
    void btnHelp_actionPerformed(ActionEvent e) {
        String docname = "rrt_disp.html";
        // construct path
        StringBuffer help = new StringBuffer(64);
        help.append("Funds_Transfer").append(Session.getHostFileSeparator());
        help.append(docname);
        SBHelp.openHelpURL(help.toString());
    }
} // end class

/**
 * Forwards componentShown to the panel so that each display triggers a fresh lookup; jbInit
 * registers it on the panel itself.
 */
class FTRetRedACBDisplay_this_componentAdapter extends java.awt.event.ComponentAdapter {
    private FTRetRedACBDisplay adaptee;

    FTRetRedACBDisplay_this_componentAdapter(FTRetRedACBDisplay adaptee) {
        this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
        adaptee.this_componentShown(e);
    }
} // end class

/**
 * Forwards Print clicks to btnPrint_actionPerformed on the panel it was built with.
 */
class FTRetRedACBDisplay_btnPrint_actionAdapter implements java.awt.event.ActionListener {
    private FTRetRedACBDisplay adaptee;

    FTRetRedACBDisplay_btnPrint_actionAdapter(FTRetRedACBDisplay adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnPrint_actionPerformed(e);
    }
} // end class

/**
 * Forwards Help clicks to btnHelp_actionPerformed on the panel it was built with.
 */
class FTRetRedACBDisplay_btnHelp_actionAdapter implements java.awt.event.ActionListener {
    private FTRetRedACBDisplay adaptee;

    FTRetRedACBDisplay_btnHelp_actionAdapter(FTRetRedACBDisplay adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnHelp_actionPerformed(e);
    }
} // end class

/**
 * Forwards Back clicks to btnBack_actionPerformed on the panel it was built with.
 */
class FTRetRedACBDisplay_btnBack_actionAdapter implements java.awt.event.ActionListener {
    private FTRetRedACBDisplay adaptee;

    FTRetRedACBDisplay_btnBack_actionAdapter(FTRetRedACBDisplay adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnBack_actionPerformed(e);
    }
}
