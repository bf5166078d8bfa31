/*
 * Lays out a printable statement page for one CFC credit transaction, filling caption and value
 * labels from a single ICMStatementDetail. The constructor stores that detail and calls jbInit.
 * jbInit first runs setupFieldArrays, which appends PrintTextComponent entries to leftFields, and
 * then hands an iterator over those entries to a BuildForm. The first rows use hard-coded
 * positions, while each row after a wrapped text area is placed relative to that area's getLastY,
 * so every later y value depends on the rows before it. getPrintPanels only returns what that
 * BuildForm produced.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.PrintTextComponent;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintTextAreaControl;
import za.co.quabero.SBForms.BuildForm;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel.ICMStatementDetail;

/**
 * Keeps its labels as instance fields, so each instance builds one form from the detail given to
 * its constructor.
 */
public class CFCCreditTransaction {

    /**
     * Source of every value text; it is assigned in the constructor before jbInit, and
     * setupFieldArrays reads it through getters.
     */
    ICMStatementDetail tStatement;
    /**
     * Created in jbInit only after leftFields is filled; getPrintPanels reads it, so it stays null
     * until jbInit gets that far.
     */
    BuildForm buildForm;
    /**
     * Raw Vector of PrintTextComponent entries; the order of the add calls in setupFieldArrays is
     * the order in which the iterator in jbInit yields them.
     */
    Vector leftFields = new Vector();

    /**
     * Package-private caption labels; each gets fixed text and is paired with a value control
     * declared below.
     */
    SBPrintLabel lblSubHeading1 = new SBPrintLabel();
    SBPrintLabel lblDealNo = new SBPrintLabel();
    SBPrintLabel lblTranDate = new SBPrintLabel();
    SBPrintLabel lblValueDate = new SBPrintLabel();
    SBPrintLabel lblCurrency = new SBPrintLabel();
    SBPrintLabel lblCustNo = new SBPrintLabel();
    SBPrintLabel lblRef = new SBPrintLabel();
    SBPrintLabel lblAmount = new SBPrintLabel();
    SBPrintLabel lblAccID = new SBPrintLabel();
    SBPrintLabel lblTranRefNo1 = new SBPrintLabel();
    SBPrintLabel lblSubHeading2 = new SBPrintLabel();
    SBPrintLabel lblMessType = new SBPrintLabel();
    SBPrintLabel lblOrderingCust = new SBPrintLabel();
    SBPrintLabel lblOrderingInst = new SBPrintLabel();
    SBPrintLabel lblBenCustLine = new SBPrintLabel();
    SBPrintLabel lblSendtoReceiver = new SBPrintLabel();
    SBPrintLabel lblSendersBank = new SBPrintLabel();
    SBPrintLabel lblReceived = new SBPrintLabel();
    SBPrintLabel lblInstrCurr = new SBPrintLabel();
    SBPrintLabel lblInstrAmt = new SBPrintLabel();
    SBPrintLabel lblPaymntDetails = new SBPrintLabel();
    SBPrintLabel lblSendCorres = new SBPrintLabel();
    SBPrintLabel lblRecCorres = new SBPrintLabel();

    /**
     * Public single-line value labels whose text is copied from tStatement during
     * setupFieldArrays.
     */
    public SBPrintLabel txfDealNo = new SBPrintLabel();
    public SBPrintLabel txfTranDate = new SBPrintLabel();
    public SBPrintLabel txfValueDate = new SBPrintLabel();
    public SBPrintLabel txfCurrency = new SBPrintLabel();
    public SBPrintLabel txfCustNo = new SBPrintLabel();
    public SBPrintLabel txfRef = new SBPrintLabel();
    public SBPrintLabel txfAmount = new SBPrintLabel();
    public SBPrintLabel txfAccID = new SBPrintLabel();
    public SBPrintLabel txfTranRefNo = new SBPrintLabel();
    public SBPrintLabel txfMessType = new SBPrintLabel();
    public SBPrintLabel txfSendersBank = new SBPrintLabel();
    public SBPrintLabel txfReceived = new SBPrintLabel();
    public SBPrintLabel txfInstrCurr = new SBPrintLabel();
    public SBPrintLabel txfInstrAmt = new SBPrintLabel();
    public SBPrintLabel txfSendCorres = new SBPrintLabel();
    public SBPrintLabel txfRecCorres = new SBPrintLabel();
    /**
     * Multi-line value controls; setPrintLabels splits each into a Vector of labels, and its
     * getLastY decides where the next row starts.
     */
    public SBPrintTextAreaControl txfOrderingCust = new SBPrintTextAreaControl();
    public SBPrintTextAreaControl txfOrderingInst = new SBPrintTextAreaControl();
    public SBPrintTextAreaControl txfBenCustLine = new SBPrintTextAreaControl();
    public SBPrintTextAreaControl txfPaymntDetails = new SBPrintTextAreaControl();
    public SBPrintTextAreaControl txfSendtoReceiver = new SBPrintTextAreaControl();

    /**
     * Any exception thrown while building is caught and only printed, so the object is still
     * created; if the exception came from setupFieldArrays or the BuildForm constructor, buildForm
     * stays unset.
     */
    public CFCCreditTransaction(ICMStatementDetail tStatement) {

        try {
            this.tStatement = tStatement;
            // Must follow the assignment above, because every getter call in setupFieldArrays goes
            // through tStatement.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void jbInit() {

        // Runs first so that leftFields already holds all its entries when the iterator below is
        // taken.
        setupFieldArrays();

        // The value 18 and the title are passed to BuildForm as they stand.
        buildForm = new BuildForm(18, "TRANSACTION STATEMENT CFC Credit");
        Iterator iterator = leftFields.iterator();
        // The same iterator object is passed for both iterator parameters; the remaining arguments
        // are false and 0.
        buildForm.setPanelLayout(iterator, iterator, false, 0);

    }

    /**
     * Appends entries to leftFields in print order: the own-account heading, nine fixed rows from
     * y 127 to y 271 in steps of 18, then the remitter heading, then rows whose y values follow
     * from the wrapped text areas above them. leftFields is never cleared, so calling this twice
     * on one instance appends a second full set to the same Vector.
     */
    public void setupFieldArrays() {

// Own Account Details:
        lblSubHeading1.setFont(new Font("Helvetica", Font.BOLD, 10));
        lblSubHeading1.setText("Own Account Details");
        // Bold 10-point headings are wrapped with the one-argument PrintTextComponent constructor,
        // so they have no value part.
        lblSubHeading1.setBounds(new Rectangle(246, 95, 198, 17));

        PrintTextComponent subHeading1Component = new PrintTextComponent(lblSubHeading1);
        leftFields.add(subHeading1Component);

//Line Spacer:
        SBPrintLabel label = new SBPrintLabel();
        // One label with empty text serves as the spacer; the same instance is wrapped again in
        // spacerComponent2 and spacerComponent3 instead of creating new labels.
        label.setText("");
        label.setFont(new Font("Helvetica", Font.PLAIN, 8));
        label.setBounds(30, 150, 100, 17);
        PrintTextComponent spacerComponent1 = new PrintTextComponent(label);
        leftFields.add(spacerComponent1);

// Deal Number
        lblDealNo.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblDealNo.setText("Deal Number:");
        // Captions sit at x 30 and values at x 150 on the same y, with each row 17 high; each next
        // row is 18 lower, e.g. 127, 145, 163.
        lblDealNo.setBounds(new Rectangle(30, 127, 105, 17));

        txfDealNo.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfDealNo.setBounds(new Rectangle(150, 127, 105, 17));
        // setText receives the getter's result directly; nothing here checks it for null or empty.
        txfDealNo.setText(tStatement.getDealNo());

        // Mode 1 is used wherever a caption is paired with one value label; the text-area rows use
        // mode 2 with a Vector instead.
        PrintTextComponent dealNoComponent = new PrintTextComponent(lblDealNo, txfDealNo, 1);
        leftFields.add(dealNoComponent);

//Transaction Date:
        lblTranDate.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblTranDate.setText("Tran Date:");
        lblTranDate.setBounds(new Rectangle(30, 145, 105, 17));

        txfTranDate.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfTranDate.setBounds(new Rectangle(150, 145, 105, 17));
        txfTranDate.setText(tStatement.getTranDate());

        PrintTextComponent tranDateComponent = new PrintTextComponent(lblTranDate, txfTranDate, 1);
        leftFields.add(tranDateComponent);

//Value Date:
        lblValueDate.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblValueDate.setText("Value Date:");
        lblValueDate.setBounds(new Rectangle(30, 163, 105, 17));

        txfValueDate.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfValueDate.setBounds(new Rectangle(150, 163, 105, 17));
        txfValueDate.setText(tStatement.getValueDate());

        PrintTextComponent valueDateComponent = new PrintTextComponent(lblValueDate, txfValueDate, 1);
        leftFields.add(valueDateComponent);

//Finance Currency:
        lblCurrency.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblCurrency.setText("Finance Currency:");
        lblCurrency.setBounds(new Rectangle(30, 181, 105, 17));

        txfCurrency.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfCurrency.setBounds(new Rectangle(150, 181, 105, 17));
        txfCurrency.setText(tStatement.getFinanceCurrency());

        PrintTextComponent currencyComponent = new PrintTextComponent(lblCurrency, txfCurrency, 1);
        leftFields.add(currencyComponent);

//Customer Number:
        lblCustNo.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblCustNo.setText("ACME Customer Number:");
        lblCustNo.setBounds(new Rectangle(30, 199, 125, 17));

        txfCustNo.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfCustNo.setBounds(new Rectangle(150, 199, 105, 17));
        // This caption box is 125 wide instead of the usual 105; several longer captions below are
        // widened in the same way, to 115, 107 and 130.
        txfCustNo.setText(tStatement.getSBSACustNo());

        PrintTextComponent custNoComponent = new PrintTextComponent(lblCustNo, txfCustNo, 1);
        leftFields.add(custNoComponent);

//Related Reference:
        lblRef.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblRef.setText("Related Reference:");
        lblRef.setBounds(new Rectangle(30, 217, 105, 17));

        txfRef.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfRef.setBounds(new Rectangle(150, 217, 105, 17));
        txfRef.setText(tStatement.getRelatedRef());

        PrintTextComponent refComponent = new PrintTextComponent(lblRef, txfRef, 1);
        leftFields.add(refComponent);

//Finance Amount:
        lblAmount.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblAmount.setText("Finance Amount:");
        lblAmount.setBounds(new Rectangle(30, 235, 105, 17));

        txfAmount.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfAmount.setBounds(new Rectangle(150, 235, 105, 17));
        txfAmount.setText(tStatement.getFinanceAmount());

        PrintTextComponent amountComponent = new PrintTextComponent(lblAmount, txfAmount, 1);
        leftFields.add(amountComponent);

//Account Identifier 910:
        lblAccID.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblAccID.setText("Account Identifier 910:");
        lblAccID.setBounds(new Rectangle(30, 253, 115, 17));

        txfAccID.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfAccID.setBounds(new Rectangle(150, 253, 105, 17));
        txfAccID.setText(tStatement.getAccId910());

        PrintTextComponent accIdComponent = new PrintTextComponent(lblAccID, txfAccID, 1);
        leftFields.add(accIdComponent);

//TRN Reference No.
        lblTranRefNo1.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblTranRefNo1.setText("TRN Reference No.:");
        lblTranRefNo1.setBounds(new Rectangle(30, 271, 107, 17));

        txfTranRefNo.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfTranRefNo.setBounds(new Rectangle(150, 271, 105, 17));
        txfTranRefNo.setText(tStatement.getTranRefNo());

        PrintTextComponent tranRefNoComponent = new PrintTextComponent(lblTranRefNo1, txfTranRefNo, 1);
        leftFields.add(tranRefNoComponent);

//Line Spacer:
        PrintTextComponent spacerComponent2 = new PrintTextComponent(label);
        leftFields.add(spacerComponent2);

//Remitter Details:
        lblSubHeading2.setFont(new Font("Helvetica", Font.BOLD, 10));
        lblSubHeading2.setText("Remitter Details");
        // Message Type is placed at y 379, which is 36 below this heading's y of 343, the same 12
        // + 24 gap used after each text area.
        lblSubHeading2.setBounds(new Rectangle(252, 343, 198, 17));

        PrintTextComponent subHeading2Component = new PrintTextComponent(lblSubHeading2);
        leftFields.add(subHeading2Component);

//Line Spacer:
        PrintTextComponent spacerComponent3 = new PrintTextComponent(label);
        leftFields.add(spacerComponent3);

//Message Type:
        lblMessType.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblMessType.setText("Message Type:");
        lblMessType.setBounds(new Rectangle(30, 379, 105, 17));

        txfMessType.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfMessType.setBounds(new Rectangle(150, 379, 105, 17));
        txfMessType.setText(tStatement.getMessageType());

        PrintTextComponent messTypeComponent = new PrintTextComponent(lblMessType, txfMessType, 1);
        leftFields.add(messTypeComponent);

//Ordering Customer:
        lblOrderingCust.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblOrderingCust.setText("Ordering Customer:");
        lblOrderingCust.setBounds(new Rectangle(30, 397, 105, 17));

        txfOrderingCust.setBounds(150, 397, 105, 17);
        txfOrderingCust.setText(tStatement.getOrderingCust());
        txfOrderingCust.setFont(new Font("Helvetica", Font.PLAIN, 8));
        // Width 140 is used here and for Ben Cust Line and Detail of Payment, while Ordering
        // Institution and Sender to Receiver use 60.
        txfOrderingCust.setWidth(140);

        // setPrintLabels is the last call made on the control, after its text, bounds, font and
        // width are all set; the returned Vector, not the control itself, goes into the
        // PrintTextComponent with mode 2.
        Vector orderingCustLabels = txfOrderingCust.setPrintLabels();
        PrintTextComponent orderingCustComponent = new PrintTextComponent(lblOrderingCust, orderingCustLabels, 2);
        leftFields.add(orderingCustComponent);

        // Next row starts below the last wrapped line of the previous text area
        int yOrderingInst = (int) txfOrderingCust.getLastY();
        // Adds a 36-point gap: a last y of 397.0 puts Ordering Institution at 433, and a last y of
        // 409.5 puts it at 445.
        yOrderingInst = yOrderingInst + 12 + 24;

//Ordering Institution:
        lblOrderingInst.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblOrderingInst.setText("Ordering Institution:");
        lblOrderingInst.setBounds(new Rectangle(30, yOrderingInst, 105, 17));

        txfOrderingInst.setBounds(150, yOrderingInst, 105, 17);
        txfOrderingInst.setText(tStatement.getOrderingInst());
        txfOrderingInst.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfOrderingInst.setWidth(60);

        Vector orderingInstLabels = txfOrderingInst.setPrintLabels();
        PrintTextComponent orderingInstComponent = new PrintTextComponent(lblOrderingInst, orderingInstLabels, 2);
        leftFields.add(orderingInstComponent);

        // Follows the same rule, so Ben Cust Line starts 36 below the last y of Ordering
        // Institution, and a longer institution text pushes every following row down.
        int yBenCustLine = (int) txfOrderingInst.getLastY();
        yBenCustLine = yBenCustLine + 12 + 24;

//Ben Cust Line:
        lblBenCustLine.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblBenCustLine.setText("Ben Cust Line:");
        lblBenCustLine.setBounds(new Rectangle(30, yBenCustLine, 105, 17));

        txfBenCustLine.setBounds(150, yBenCustLine, 105, 17);
        txfBenCustLine.setText(tStatement.getBenCustLine());
        txfBenCustLine.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfBenCustLine.setWidth(140);
        Vector benCustLineLabels = txfBenCustLine.setPrintLabels();
        PrintTextComponent benCustLineComponent = new PrintTextComponent(lblBenCustLine, benCustLineLabels, 2);
        leftFields.add(benCustLineComponent);

// Sender to Receiver Info:
        int ySendtoReceiver = (int) txfBenCustLine.getLastY();
        ySendtoReceiver = ySendtoReceiver + 12 + 24;

        lblSendtoReceiver.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblSendtoReceiver.setText("Sender to Receiver Info:");
        lblSendtoReceiver.setBounds(new Rectangle(30, ySendtoReceiver, 130, 17));

        txfSendtoReceiver.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfSendtoReceiver.setBounds(new Rectangle(150, ySendtoReceiver, 105, 17));
        txfSendtoReceiver.setText(tStatement.getSendtoRecInfo());
        // Unlike the other text areas, this one gets its font before its text and its box as a
        // Rectangle; its width of 60 matches Ordering Institution.
        txfSendtoReceiver.setWidth(60);

        Vector sendtoReceiverLabels = txfSendtoReceiver.setPrintLabels();
        PrintTextComponent sendtoReceiverComponent = new PrintTextComponent(lblSendtoReceiver, sendtoReceiverLabels, 2);
        leftFields.add(sendtoReceiverComponent);

// Senders Bank:
        int yBank = (int) txfSendtoReceiver.getLastY();
        yBank = yBank + 12 + 24;

        lblSendersBank.setText("Senders Bank:");
        lblSendersBank.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblSendersBank.setBounds(new Rectangle(30, yBank, 105, 17));

        txfSendersBank.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfSendersBank.setBounds(new Rectangle(150, yBank, 105, 17));
        txfSendersBank.setText(tStatement.getSendersBank());

        PrintTextComponent sendersBankComponent = new PrintTextComponent(lblSendersBank, txfSendersBank, 1);
        leftFields.add(sendersBankComponent);

//Received Date Time:
        yBank = yBank + 18;
        lblReceived.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblReceived.setText("Received Date Time:");
        lblReceived.setBounds(new Rectangle(30, yBank, 105, 17));

        txfReceived.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfReceived.setBounds(new Rectangle(150, yBank, 105, 17));
        txfReceived.setText(tStatement.getRecDateTime());

        PrintTextComponent receivedComponent = new PrintTextComponent(lblReceived, txfReceived, 1);
        leftFields.add(receivedComponent);

//Instruction Currency:
        yBank = yBank + 18;
        lblInstrCurr.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblInstrCurr.setText("Instruction Currency:");
        lblInstrCurr.setBounds(new Rectangle(30, yBank, 105, 17));

        txfInstrCurr.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfInstrCurr.setText(tStatement.getInstrCurr());
        txfInstrCurr.setBounds(new Rectangle(150, yBank, 105, 17));

        PrintTextComponent instrCurrComponent = new PrintTextComponent(lblInstrCurr, txfInstrCurr, 1);
        leftFields.add(instrCurrComponent);

//Instruction Amount:
        yBank = yBank + 18;
        lblInstrAmt.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblInstrAmt.setText("Instruction Amount:");
        lblInstrAmt.setBounds(new Rectangle(30, yBank, 105, 17));

        txfInstrAmt.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfInstrAmt.setBounds(new Rectangle(150, yBank, 105, 17));
        txfInstrAmt.setText(tStatement.getInstrAmount());

        PrintTextComponent instrAmtComponent = new PrintTextComponent(lblInstrAmt, txfInstrAmt, 1);
        leftFields.add(instrAmtComponent);

//Detail of Payment:
        yBank = yBank + 18;
        lblPaymntDetails.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblPaymntDetails.setText("Detail of Payment:");
        lblPaymntDetails.setBounds(new Rectangle(30, yBank, 105, 17));

        txfPaymntDetails.setBounds(150, yBank, 105, 17);
        txfPaymntDetails.setText(tStatement.getDetailofPayment());
        txfPaymntDetails.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfPaymntDetails.setWidth(140);
        Vector paymntDetailsLabels = txfPaymntDetails.setPrintLabels();
        PrintTextComponent paymntDetailsComponent = new PrintTextComponent(lblPaymntDetails, paymntDetailsLabels, 2);
        leftFields.add(paymntDetailsComponent);

//Senders Corres:
        int ySendCorres = (int) txfPaymntDetails.getLastY();
        ySendCorres = ySendCorres + 12 + 24;
        lblSendCorres.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblSendCorres.setText("Senders Corres:");
        lblSendCorres.setBounds(new Rectangle(30, ySendCorres, 105, 17));

        txfSendCorres.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfSendCorres.setBounds(new Rectangle(150, ySendCorres, 105, 17));
        txfSendCorres.setText(tStatement.getSendersCorr());

        PrintTextComponent sendCorresComponent = new PrintTextComponent(lblSendCorres, txfSendCorres, 1);
        leftFields.add(sendCorresComponent);

//Receivers Corres:
        ySendCorres = ySendCorres + 18;
        lblRecCorres.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblRecCorres.setText("Receivers Corres:");
        lblRecCorres.setBounds(new Rectangle(30, ySendCorres, 105, 17));

        txfRecCorres.setFont(new Font("Helvetica", Font.PLAIN, 8));
        txfRecCorres.setBounds(new Rectangle(150, ySendCorres, 105, 17));
        txfRecCorres.setText(tStatement.getReceiversCorr());

        PrintTextComponent recCorresComponent = new PrintTextComponent(lblRecCorres, txfRecCorres, 1);
        leftFields.add(recCorresComponent);

    }

    /**
     * Delegates to the BuildForm made in jbInit and returns whatever panel array it built from
     * leftFields, so it relies on jbInit having reached the point where buildForm is assigned.
     */
    public JPanel[] getPrintPanels() {
        return buildForm.getPrintPanels();
    }

}
