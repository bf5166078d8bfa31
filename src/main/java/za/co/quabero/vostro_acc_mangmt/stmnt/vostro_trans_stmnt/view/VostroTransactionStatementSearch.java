/*
 * Collects statement search criteria for the accounts and currencies the panel was built with, and
 * hands the result to its owner. Pressing OK runs validateScreen and turns the Debit/Credit choice
 * into a one-letter code. It also fills a default for any date range left wholly empty and builds
 * a VostroStmntSearch from the fields. Only when that search reports no error does the owner
 * receive the typed criteria, the code and the statement model, in that order, and switch to the
 * result view. Back returns the owner to the selection view, and Help opens the page's help file.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.datamodel.VostroStmntSearch;

/**
 * Entry card of the transaction search: the user gives dates, amounts, references and a
 * debit/credit choice for the accounts picked on the selection card.
 */
public class VostroTransactionStatementSearch extends SBPanel
{
    VostroTransactionStatement owner;
    /**
     * Passed unchanged both to the search and to the result view; the panel never reads them
     * itself.
     */
    String[] account;
    String[] currency;
    /**
     * Uses absolute positions: each caption row i sits at y = 45 + 35*i, so row 0 is at 45 and
     * Debit / Credit (row 5) at 220, matching the y of the fields placed beside it.
     */
    SBGroupBox grbSearch = new SBGroupBox("Search Criteria");
    VerifyDateField txfFromTranDate = new VerifyDateField();
    VerifyDateField txfToTranDate = new VerifyDateField();
    VerifyDateField txfFromValueDate = new VerifyDateField();
    VerifyDateField txfToValueDate = new VerifyDateField();
    VerifyAmountField txfFromAmount = new VerifyAmountField();
    VerifyAmountField txfToAmount = new VerifyAmountField();
    SBTextField txfTrn = new SBTextField();
    SBTextField txfRelatedTrn = new SBTextField();
    SBComboBox chcDrCr = new SBComboBox();
    SBButton btnOk = new SBButton("OK");
    SBButton btnBack = new SBButton("Back");
    SBButton btnHelp = new SBButton("Help");

    public VostroTransactionStatementSearch(VostroTransactionStatement owner, String[] account, String[] currency)
    {
        this.owner = owner;
        this.account = account;
        this.currency = currency;
        // Called last so the owner, accounts and currencies are set before any listener can fire.
        jbInit();
    }

    private void jbInit()
    {
        SBLabel lblHeading = new SBLabel("Statement Search");
        lblHeading.setFont(new Font("Dialog", Font.BOLD, 14));
        grbSearch.setLayout(new XYLayout());
        String[] labels = {"Transaction Date", "Value Date", "Amount", "Transaction Reference Number",
                           "Related Transaction Reference Number", "Debit / Credit"};
        for (int i = 0; i < labels.length; i++)
            grbSearch.add(new SBLabel(labels[i]), new XYConstraints(20, 45 + i * 35, -1, -1));
        grbSearch.add(new SBLabel("From :"), new XYConstraints(300, 15, -1, -1));
        grbSearch.add(new SBLabel("To :"), new XYConstraints(500, 15, -1, -1));
        grbSearch.add(txfFromTranDate, new XYConstraints(300, 45, 80, 20));
        grbSearch.add(txfToTranDate, new XYConstraints(500, 45, 80, 20));
        grbSearch.add(txfFromValueDate, new XYConstraints(300, 80, 80, 20));
        grbSearch.add(txfToValueDate, new XYConstraints(500, 80, 80, 20));
        grbSearch.add(txfFromAmount, new XYConstraints(300, 115, 120, 20));
        grbSearch.add(txfToAmount, new XYConstraints(500, 115, 120, 20));
        grbSearch.add(txfTrn, new XYConstraints(300, 150, 170, 20));
        grbSearch.add(txfRelatedTrn, new XYConstraints(300, 185, 170, 20));
        grbSearch.add(chcDrCr, new XYConstraints(300, 220, 80, 20));
        // The blank first entry means no debit/credit filter; btnOk maps it to "B".
        Vector drcrCode = new Vector();
        drcrCode.addElement(" ");
        drcrCode.addElement("Debit");
        drcrCode.addElement("Credit");
        chcDrCr.addItem(drcrCode);
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOk_actionPerformed(e);
            }
        });
        btnBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                owner.displayVostroTransactionStatementSelection();
            }
        });
        btnHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SBHelp.openHelpURL("cfc_tran_state_search.html", "icmhelp");
            }
        });
        JPanel pnlHeading = new JPanel();
        pnlHeading.add(lblHeading);
        JPanel pnlContent = new JPanel(new FlowLayout(FlowLayout.CENTER));
        // Fixed so the flow layout keeps room for the absolutely placed fields, whose far edges
        // reach x 620 (500 + 120) and y 240 (220 + 20).
        grbSearch.setPreferredSize(new java.awt.Dimension(700, 280));
        pnlContent.add(grbSearch);
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        pnlButtons.add(btnOk);
        pnlButtons.add(btnBack);
        pnlButtons.add(btnHelp);
        this.setLayout(new BorderLayout());
        this.add(pnlHeading, BorderLayout.PAGE_START);
        this.add(pnlContent, BorderLayout.CENTER);
        this.add(pnlButtons, BorderLayout.PAGE_END);
    }

    void btnOk_actionPerformed(ActionEvent e)
    {
        // The cursor is reset both on the failed-validation exit and at the normal end, so every
        // path leaves it as it was.
        SBWaitCursor waitCursor = new SBWaitCursor(e);
        if (validateScreen())
        {
            waitCursor.reset();
            return;
        }
        String selected = (String) chcDrCr.getSelectedItem();
        // Any item other than "Debit" or "Credit" gives "B"; for example the blank entry " " gives
        // "B", while "Credit" gives "C".
        String drCrCode = selected.equals("Debit") ? "D" : selected.equals("Credit") ? "C" : "B";
        String runDate = owner.getRunDate();
        String fromTranDate = txfFromTranDate.getText();
        String toTranDate = txfToTranDate.getText();
        String fromValueDate = txfFromValueDate.getText();
        String toValueDate = txfToValueDate.getText();
        // An empty range covers everything up to the run date.
        if (fromTranDate.equals("") && toTranDate.equals(""))
        {
            // Only a range with both ends empty gets defaults; if just the To date is typed, the
            // From date stays "" and goes to the search as is.
            fromTranDate = "19000101";
            toTranDate = runDate;
        }
        if (fromValueDate.equals("") && toValueDate.equals(""))
        {
            fromValueDate = "19000101";
            toValueDate = runDate;
        }
        VostroStmntSearch statement = new VostroStmntSearch(account, currency, fromTranDate, toTranDate,
                fromValueDate, toValueDate, txfFromAmount.getText(), txfToAmount.getText(),
                txfTrn.getText(), txfRelatedTrn.getText(), drCrCode);
        // On error nothing is passed to the owner and the panel stays on screen.
        if (!statement.hasError())
        {
            // The print of the result reads the criteria as typed, in this order.
            owner.setSearchCriteria(new String[] {txfFromTranDate.getText(), txfToTranDate.getText(),
                    txfFromValueDate.getText(), txfToValueDate.getText(), txfFromAmount.getText(),
                    txfToAmount.getText(), txfTrn.getText(), txfRelatedTrn.getText(), selected});
            // Set after the criteria and before the switch, so the result view is shown with both
            // already in place.
            owner.setDrCrInd(drCrCode);
            owner.displayVostroTransactionStatementSResult(statement.getStatementModel(), account, currency);
        }
        waitCursor.reset();
    }

    /**
     * Returns true when a rule fails, after showing its message.
     */
    boolean validateScreen()
    {
        // First rule: at least one of the four date fields must hold text. For example, only To
        // Value Date filled passes, and btnOk then defaults the transaction range while sending an
        // empty From Value Date.
        if (txfFromTranDate.getText().equals("") && txfToTranDate.getText().equals("")
            && txfFromValueDate.getText().equals("") && txfToValueDate.getText().equals(""))
        {
            MessageBox.error(this, "At least one date must be provided");
            txfFromTranDate.requestFocus();
            return true;
        }
        // Second rule: an amount or a reference must also be given; the Debit/Credit choice alone
        // does not satisfy it. Focus goes to the first field of the failing group.
        if (txfFromAmount.getText().equals("") && txfToAmount.getText().equals("")
            && txfTrn.getText().equals("") && txfRelatedTrn.getText().equals(""))
        {
            MessageBox.error(this, "Please enter more search criteria");
            txfFromAmount.requestFocus();
            return true;
        }
        return false;
    }
}
