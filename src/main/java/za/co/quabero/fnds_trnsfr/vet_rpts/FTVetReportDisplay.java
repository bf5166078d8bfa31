/*
 * Shows one returned electronic transaction, chosen in the owning FTVetReports screen, as a
 * read-only form, and can print it. jbInit builds the form in three BorderLayout bands: a header,
 * the transaction detail and nominated account groups, and a right-aligned button row. Each time
 * the panel becomes visible, this_componentShown takes the ISN from the owner's selection, sends a
 * display request to the host, and copies the reply into both the str* fields and the text fields.
 * It then sets the heading and the Dr/Cr label from the owner's pay type. Print builds its report
 * from the text fields as displayed, and Back calls the owner's showDetailsCard(false).
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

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
import za.co.quabero.SBComponents.SBSecureMenuItem;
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

public class FTVetReportDisplay
    extends SBPanel {

    /**
     * Stays null when the no-argument constructor is used, but this_componentShown, the Back
     * handler and the Print handler all call methods on it. The panel must therefore be built
     * through the one-argument constructor before it is shown or clicked.
     */
    private FTVetReports owner = null;
    /**
     * Replaced with a new SBParams on every show, so it holds only the parameters of the latest
     * display request.
     */
    SBParams              sbp              ;
    /**
     * The str* fields are assigned only on a successful reply. After a failed request they keep
     * the values from the previous show, and the pay-type step at the end of this_componentShown
     * copies those values into txfDRCRInd.
     */
    String strDUserReference = new String();
    String strDAccountName = new String();
    String strDNominatedBranch = new String();
    String strDNominatedAcc = new String();
    String strDReturnDate = new String();
    String strDBranchNo = new String();
    String strDBranchName = new String();
    String strDAccountNo = new String();
    String strDActionDate = new String();
    String strDTransactionAmount = new String();
    String strTraceNo = new String();
    String strSeqNo = new String();
    String strErrorDesc = new String();
    String strTransType = new String();
    String strDRCRInd = new String();
    String strEFTCode = new String();
    /**
     * For the NAED pay type this value, not strDRCRInd, is written into the Dr/Cr text field.
     */
    String strEntryClass = new String();
    SBXYLayout xylThis           = new SBXYLayout();
    SBGroupBox grbDetail = new SBGroupBox();
    SBGroupBox grbNominated       = new SBGroupBox();
    SBXYLayout xylNominated           = new SBXYLayout();

    SBLabel lblNominatedAcc = new SBLabel();
    SBTextField txfNominatedAcc = new SBTextField();
    SBLabel lblNominatedBranch = new SBLabel();
    SBTextField txfNominatedBranch = new SBTextField();
    SBButton btnHelp = new SBButton();
    SBButton btnBack = new SBButton();
    SBButton btnPrint = new SBButton();
    SBLabel lblHeading = new SBLabel();
    SBLabel lblTransactionAmount = new SBLabel();
    SBFieldControl txfTransactionAmount = new SBFieldControl();
    SBLabel lblAccountNo = new SBLabel();
    SBTextField txfAccountNo = new SBTextField();
    SBLabel lblBranchNo = new SBLabel();
    SBTextField txfBranchNo = new SBTextField();
    SBLabel lblTransType = new SBLabel();
    SBLabel lblDRCRInd = new SBLabel();
    SBLabel lblEFTCode = new SBLabel();
    SBLabel lblEntryClass = new SBLabel();
    SBTextField txfErrorDesc = new SBTextField();
    SBLabel lblActionDate = new SBLabel();
    SBTextField txfActionDate = new SBTextField();
    SBTextField txfAccountName = new SBTextField();
    SBTextField txfBranchName = new SBTextField();
    SBLabel lblUserRef = new SBLabel();
    SBTextField txfUserReference = new SBTextField();
    SBLabel lblReturnDate = new SBLabel();
    SBTextField txfReturnDate = new SBTextField();
    SBTextField txfTransType = new SBTextField();
    SBTextField txfEFTCode = new SBTextField();
    SBTextField txfEntryClass = new SBTextField();
    SBXYLayout xylTranDetail = new SBXYLayout();
    SBLabel lblTraceNo = new SBLabel();
    SBTextField txfTraceNo = new SBTextField();
    SBLabel lblSeqNo = new SBLabel();
    SBTextField txfSeqNo = new SBTextField();
    SBLabel lblErrorDesc = new SBLabel();
    SBSecureMenuItem sBSecureMenuItem1 = new SBSecureMenuItem();
    SBTextField txfDRCRInd = new SBTextField();

    /**
     * Builds every component through jbInit. Any exception is printed and swallowed, so
     * construction still completes even if the layout was only partly built.
     */
    public FTVetReportDisplay() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls this() first, so every component and listener exists before the owner is stored.
     */
    public FTVetReportDisplay(FTVetReports owner) {
        this();
        this.owner = owner;
    }

    public void jbInit() throws Exception {

    // The panel is split into NORTH (header), CENTER (detail groups) and SOUTH (buttons) regions,
    // which are added at the end of this method.
    setLayout(new BorderLayout());
    lblHeading.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
    lblReturnDate.setText("Return date");
    // Every value field follows the same pattern: not editable, light grey background and plain
    // 12-point font. This keeps them visibly read-only, and setAllComponentsToWhiteBg leaves that
    // grey in place.
    txfReturnDate.setEditable(false);
    txfReturnDate.setBackground(Color.lightGray);
    txfReturnDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    lblTransType.setText("Transaction Type");
    txfTransType.setEditable(false);
    txfTransType.setBackground(Color.lightGray);
    txfTransType.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    lblTraceNo.setText("Trace no");
    txfTraceNo.setBackground(Color.lightGray);
    txfTraceNo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfTraceNo.setEditable(false);
    lblSeqNo.setText("Sequence No");
    txfSeqNo.setBackground(Color.lightGray);
    txfSeqNo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfSeqNo.setEditable(false);
    lblDRCRInd.setText(" Dr/CR Ind.");
    txfDRCRInd.setBackground(Color.lightGray);
    txfDRCRInd.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfDRCRInd.setEditable(false);
    lblEFTCode.setText("EFT Code");
    txfEFTCode.setEditable(false);
    txfEFTCode.setBackground(Color.lightGray);
    txfEFTCode.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    lblEntryClass.setText("Tracking Code");
    txfEntryClass.setEditable(false);
    txfEntryClass.setBackground(Color.lightGray);
    txfEntryClass.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    lblTransactionAmount.setText("Transaction amount");
    txfTransactionAmount.setAlignment(4);
    txfTransactionAmount.setEditable(false);
    txfTransactionAmount.setBackground(Color.lightGray);
    txfTransactionAmount.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    lblAccountNo.setText("Account no");
    txfAccountNo.setEditable(false);
    txfAccountNo.setBackground(Color.lightGray);
    txfAccountNo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    lblBranchNo.setText("Branch no");
    txfBranchNo.setEditable(false);
    txfBranchNo.setBackground(Color.lightGray);
    txfBranchNo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    lblErrorDesc.setText("Error Description");
    txfErrorDesc.setEditable(false);
    txfErrorDesc.setBackground(Color.lightGray);
    txfErrorDesc.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    lblActionDate.setForeground(new Color(0, 0, 127));
    lblActionDate.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    lblActionDate.setText("Action date");
    txfActionDate.setEditable(false);
    txfActionDate.setBackground(Color.lightGray);
    txfActionDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfAccountName.setEditable(false);
    txfAccountName.setBackground(Color.lightGray);
    txfAccountName.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfBranchName.setEditable(false);
    txfBranchName.setBackground(Color.lightGray);
    txfBranchName.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    lblUserRef.setText("User reference");
    txfUserReference.setEditable(false);
    txfUserReference.setBackground(Color.lightGray);
    txfUserReference.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    lblNominatedAcc.setText("Nominated account no");
    txfNominatedAcc.setEditable(false);
    txfNominatedAcc.setBackground(Color.lightGray);
    txfNominatedAcc.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    lblNominatedBranch.setText("Nominated branch");
    txfNominatedBranch.setEditable(false);
    txfNominatedBranch.setBackground(Color.lightGray);
    txfNominatedBranch.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

    // The detail group uses its own SBXYLayout, so the constraints below position each child
    // inside the group box rather than inside the panel.
    grbDetail.setLayout(xylTranDetail);
    grbDetail.setLabel("Transaction Detail");

    grbDetail.add(lblTransactionAmount, new SBXYConstraints(10, 10, 120, 20));
    grbDetail.add(txfTransactionAmount, new SBXYConstraints(129, 10, 120, 20));
    grbDetail.add(lblAccountNo, new SBXYConstraints(10, 58, 77, 20));
    grbDetail.add(txfAccountNo, new SBXYConstraints(108, 58, 141, 20));
    grbDetail.add(lblBranchNo, new SBXYConstraints(10, 105, 120, 20));
    grbDetail.add(txfBranchNo, new SBXYConstraints(199, 105, 50, 20));
    grbDetail.add(lblTransType, new SBXYConstraints(10, 153, 120, 20));
    grbDetail.add(txfErrorDesc, new SBXYConstraints(363, 200, 280, 20));
    grbDetail.add(txfAccountName, new SBXYConstraints(363, 58, 240, 20));
    grbDetail.add(txfBranchName, new SBXYConstraints(363, 105, 240, 20));
    grbDetail.add(lblUserRef, new SBXYConstraints(265, 9, 92, 20));
    grbDetail.add(txfUserReference, new SBXYConstraints(363, 9, 240, 20));
    grbDetail.add(txfTransType, new SBXYConstraints(225, 153, 25, 20));
    grbDetail.add(lblEFTCode, new SBXYConstraints(10, 201, 80, 20));
    grbDetail.add(txfEFTCode, new SBXYConstraints(209, 200, 45, 20));
    grbDetail.add(lblErrorDesc, new SBXYConstraints(259, 201, 100, 20));
    grbDetail.add(lblDRCRInd, new SBXYConstraints(255, 153, 90, 20));
    grbDetail.add(txfDRCRInd, new SBXYConstraints(363, 153, 25, 20));

    grbNominated.setLayout(xylNominated);

    grbNominated.add(lblNominatedAcc, new SBXYConstraints(5, 0, 130, 20));
    grbNominated.add(txfNominatedAcc, new SBXYConstraints(145, 0, 110, 20));
    grbNominated.add(lblNominatedBranch,           new SBXYConstraints(5, 30, 120, 20));
    grbNominated.add(txfNominatedBranch,           new SBXYConstraints(156, 30, -1, 20));

    btnHelp.setText("Help");
    btnBack.setText("Back");
    btnPrint.setText("Print");
    // Each button is wired through a small adapter class that forwards to the matching
    // package-private handler below.
    btnPrint.addActionListener(new FTVetReportDisplay_btnPrint_actionAdapter(this));
    btnHelp.addActionListener(new FTVetReportDisplay_btnHelp_actionAdapter(this));
    btnBack.addActionListener(new FTVetReportDisplay_btnBack_actionAdapter(this));
    // This listener drives all data loading: every time the panel is shown, the host request runs
    // again for the current selection.
    addComponentListener(new FTVetReportDisplay_this_componentAdapter(this));

    // JPanel's default FlowLayout gives the header panel its preferred size and centres it across
    // the NORTH band.
    JPanel jpn1 = new JPanel();
    JPanel jpnHeader = new JPanel(new SBXYLayout());

    jpnHeader.add(lblHeading, new SBXYConstraints(286, 3, 251, 30));
    jpnHeader.add(lblReturnDate, new SBXYConstraints(400, 46, 70, 20));
    jpnHeader.add(txfReturnDate, new SBXYConstraints(480, 45, 65, 20));
    jpnHeader.add(lblSeqNo, new SBXYConstraints(27, 46, 79, 20));
    jpnHeader.add(txfSeqNo, new SBXYConstraints(116, 45, 64, 20));
    jpnHeader.add(lblTraceNo, new SBXYConstraints(208, 46, 60, 20));
    jpnHeader.add(txfTraceNo, new SBXYConstraints(274, 45, 107, 20));
    jpnHeader.add(txfActionDate, new SBXYConstraints(668, 45, 65, 20));
    jpnHeader.add(lblActionDate, new SBXYConstraints(584, 46, 65, 20));
    jpn1.add(jpnHeader);

    JPanel jpnDetails = new JPanel(new SBXYLayout());
    jpnDetails.add(grbDetail, new SBXYConstraints(22, 5, 727, 259));
    jpnDetails.add(grbNominated,                    new SBXYConstraints(22, 300, 348, -1));

    JPanel jpn2 = new JPanel();
    jpn2.add(jpnDetails);

    JPanel jpn4 = new JPanel();

    // The glue added first takes up the spare width, pushing Print, Back and Help to the right
    // edge with 10-pixel gaps between them.
    jpn4.setLayout(new BoxLayout(jpn4, BoxLayout.LINE_AXIS));
    jpn4.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));

    jpn4.add(Box.createHorizontalGlue());
    jpn4.add(btnPrint);
    jpn4.add(Box.createRigidArea(new Dimension(10, 0)));
    jpn4.add(btnBack);
    jpn4.add(Box.createRigidArea(new Dimension(10, 0)));
    jpn4.add(btnHelp);

    this.add(jpn1, BorderLayout.NORTH);
    this.add(jpn2, BorderLayout.CENTER);
    this.add(jpn4, BorderLayout.SOUTH);

    // Runs last so that the recursion reaches every panel added above.
    this.setAllComponentsToWhiteBg(this);
    }
    
    /**
     * Every Swing component is also a Container, so the recursion walks the whole tree depth-first
     * and colours each child's descendants before the child itself. Only JPanels, SBRadioButtons
     * and SBCheckBoxes turn white. The grey text fields and the labels keep their own colours.
     */
    public void setAllComponentsToWhiteBg(Container container){

    Component[] components = container.getComponents();

    for(Component c : components){

        if(c instanceof Container)
            setAllComponentsToWhiteBg((Container)c);

        if(c instanceof JPanel || c instanceof SBRadioButton || c instanceof SBCheckBox)
            c.setBackground(Color.WHITE);
    }
}

    /**
     * The owner's selection must hold at least one DataRow; only the first row is displayed. The
     * order inside the method matters: first the buttons are locked, then the request is sent,
     * then the reply is read, then Back and Help are unlocked in finally, and last the pay-type
     * labelling runs on every path.
     */
    void this_componentShown(ComponentEvent e) {
        Session.showStatusMsg("");
        Vector vector = owner.getVectorSelection();
        sbp = new SBParams();
        // All three buttons are disabled while the request runs. Back and Help are re-enabled in
        // finally, but Print is enabled only on a successful reply, so a transaction that failed
        // to load cannot be printed.
        btnPrint.setEnabled(false);
        btnHelp.setEnabled(false);
        btnBack.setEnabled(false);

        try {
            // The ISN column of the selected row is the only key sent to the host to identify the
            // transaction.
            String strISN = ( (com.borland.dx.dataset.DataRow) vector.elementAt(0)).getString("ISN");
            Session.showStatusMsg("Processing request...");

            sbp.setMessageId("N DISPLAY RETURNED TRANSACTION FOR VET UNPAIDS");
            sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
             sbp.addParam("ISN", SBUtils.formatString(strISN, 1, 10));

             // The request is made synchronously inside the show event. The reply's fields are
             // then consumed one by one through nextField.
             SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);

            if (!data.hasError()) {
                btnPrint.setEnabled(true);
                // The reply fields are read in the fixed order the host sends them
                strDReturnDate = data.nextField();
                txfReturnDate.setText(strDReturnDate);
                strDBranchNo = data.nextField();
                txfBranchNo.setText(strDBranchNo);
                strDAccountNo = data.nextField();
                txfAccountNo.setText(strDAccountNo);
                strDActionDate = data.nextField();
                txfActionDate.setText(strDActionDate);
                // The amount is the only reply field that is trimmed. btnPrint later parses this
                // text as a Double.
                strDTransactionAmount = data.nextField().trim();
                txfTransactionAmount.setText(strDTransactionAmount);
                strTransType = data.nextField();
                txfTransType.setText(strTransType);
                strErrorDesc = data.nextField();
                txfErrorDesc.setText(strErrorDesc);
                strDRCRInd = data.nextField();
                txfDRCRInd.setText(strDRCRInd);
                strDUserReference = data.nextField();
                txfUserReference.setText(strDUserReference);
                strDAccountName = data.nextField();
                txfAccountName.setText(strDAccountName);
                strDBranchName = data.nextField();
                txfBranchName.setText(strDBranchName);
                strSeqNo = data.nextField();
                txfSeqNo.setText(strSeqNo);
                strTraceNo = data.nextField();
                txfTraceNo.setText(strTraceNo);
                strDNominatedBranch = data.nextField();
                txfNominatedBranch.setText(strDNominatedBranch);
                strDNominatedAcc = data.nextField();
                txfNominatedAcc.setText(strDNominatedAcc);
                strEFTCode = data.nextField();
                txfEFTCode.setText(strEFTCode);
                strEntryClass = data.nextField();
                txfEntryClass.setText(strEntryClass);
                // Revalidates so the layout picks up the new field contents.
                this.validate();
            }
            else {
                // On a host-reported error the message is shown and the owner is asked to leave
                // this card, so the form is not shown with stale or empty values.
                SBException.showError(data.getError());
                owner.showDetailsCard(false);

            }
        }
        catch (DataSetException ex) {
            // A DataSetException, thrown for example when the selected row has no usable ISN,
            // sends the user back to the selection card instead of the details card.
            SBException.showError(ex);
            owner.showSelectionCard();
        }
        finally {
            // Runs on success and on both failure paths, so Back and Help are never left disabled
            // and the "Processing request..." status is cleared.
            btnBack.setEnabled(true);
            btnHelp.setEnabled(true);
            Session.showStatusMsg("");
            this.validate();

        }

        // For NAEDOS the Dr/Cr field shows the tracking code instead
        if ("NAED".equals(owner.getPayType())) {
            // For example, with pay type "NAED" the heading reads "Electronic VET Report - NAEDOS"
            // and the Dr/Cr box shows strEntryClass. With any other value X, the heading reads
            // "Electronic VET Report - X" and the label is reset, because the same panel can be
            // shown again for another pay type.
            lblHeading.setText("Electronic VET Report - NAEDOS");
            lblDRCRInd.setText("Tracking Code");
            lblEFTCode.setText("Naedo Code");
            txfDRCRInd.setText(strEntryClass);
        }
        else {
            lblHeading.setText("Electronic VET Report - " + owner.getPayType());
            lblDRCRInd.setText(" Dr/CR Ind.");
            txfDRCRInd.setText(strDRCRInd);
        }
    }

    /**
     * The help page path is built with the host's file separator, not a fixed slash.
     */
    void btnHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("Funds_Transfer" +
                                       Session.getHostFileSeparator() +
                                       "rrt_vetrpt_dis.html");
    }

    void btnBack_actionPerformed(ActionEvent e) {
    owner.showDetailsCard(false);
    }

    /**
     * Reads the displayed text fields rather than the str* fields, so the printout matches the
     * screen, including the NAED substitution in the Dr/Cr box.
     */
    void btnPrint_actionPerformed(ActionEvent e) {
    SBPrintParams pparams = new SBPrintParams();
    pparams.setOrientation(1);
    pparams.setCaptionFontStyle(Font.BOLD);
    pparams.setTITLE(
        "RETURNED ELECTRONIC TRANSACTIONS - VET TRANSACTION PRINT");
    pparams.setCaptionDelim(":");
    // The header block identifies the user and the sub system before the grouped transaction
    // lines.
    pparams.addParam("User ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
    pparams.addParam("User Name", SBUtils.formatString(SBUser.getUserName(), 0, 5));
    pparams.addParam("Sub System", owner.getPayType());
    pparams.addBlankLine(1);
    pparams.drawLine();
    pparams.startGroup();
    pparams.addParam("Sequence Number", txfSeqNo.getText());
    pparams.addParam("Trace Number", txfTraceNo.getText());
    pparams.addBlankLine(1);
    pparams.addParam("Action Date", txfActionDate.getText());
    pparams.addBlankLine(1);
    pparams.addParam("Transaction Details", " ");
    pparams.addBlankLine(1);
    // The account number is printed through a thirteen-character zero mask instead of being shown
    // raw.
    pparams.addParam("Account Number",
                     SBUtils.displayStringMask(txfAccountNo.getText(),
        "0000000000000"));
    // Lines captioned with a single space print the name directly under the number above it.
    pparams.addParam(" ", txfAccountName.getText());
    pparams.addBlankLine(1);
    pparams.addParam("Branch Code", txfBranchNo.getText());
    pparams.addParam(" ", txfBranchName.getText());
    pparams.addBlankLine(1);
    // Print is enabled only after a successful reply, so this parses the trimmed host amount. Text
    // that is not a number would throw NumberFormatException out of this handler. For example,
    // 1234.5 prints as 1,234.50.
    pparams.addParam("Transaction Amount",
                     SBUtils.displayDecimalMask(new Double(txfTransactionAmount.
        getText()), "#,###,###,###,##0.00"));
    pparams.addParam("User Reference", txfUserReference.getText());
    pparams.addBlankLine(1);
    pparams.addParam("Transaction Type", txfTransType.getText());
    pparams.addParam("EFT Code", txfEFTCode.getText());
    pparams.addBlankLine(1);
    pparams.addParam("Error Description", txfErrorDesc.getText());
    pparams.addParam("DR/CR Indicator", txfDRCRInd.getText());
    // The tracking code line is added only for NAED, matching the relabelling done in
    // this_componentShown.
    if ("NAED".equals(owner.getPayType())) {
        pparams.addBlankLine(1);
        pparams.addParam("Tracking Code", txfEntryClass.getText());
    }
    pparams.addBlankLine(2);
    pparams.drawLine();

    pparams.addParam("Nominated Account Number", txfNominatedAcc.getText());
    pparams.addBlankLine(1);
    pparams.addParam("Nominated Branch Code", txfNominatedBranch.getText());
    pparams.addBlankLine(1);

    pparams.drawLine();
    // Closes the group opened by startGroup above, after the nominated account lines, so those
    // lines belong to the same group.
    pparams.endGroup();
    pparams.setTEXT(" ** END OF REPORT **", 1);

    // printFrame lays the parameters out into PrintCanvas pages. Those pages are wrapped as the
    // single entry of a two-level array before being handed to pFrame, which is then shown over
    // this panel.
    printFrame pf = new printFrame(pparams, false);
    PrintCanvas[] pc = (PrintCanvas[])pf.getCanvas();
    PrintCanvas[][] pWhole = new PrintCanvas[1][];
    pWhole[0] = pc;

    pFrame pFrame = new pFrame(this, pWhole, pf.getOrientation(), false);
    pFrame.setVisible(true);
    }

}
