/*
 * Builds the print pages for provisional offshore statements and opens them in a print preview
 * form. The constructor goes through each statement in the data object. For each one it creates an
 * OffShoreProvStmnt page, fills the page header through setupHeader, and adds rows until the page
 * reports it is full. setupHeader works on the shared printStatement and pageNo fields, so it must
 * run right after a new page is created and pageNo is incremented. When every statement is done,
 * the collected pages are passed as JPanels to printForm, which is then shown.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBForms.OffShoreProvStmnt;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel.ICMOffShoreProvStmntData;
import za.co.quabero.util.SBUtils;

public class ICMOffShoreStmntProvPrint {
//
// Declarations.
//
    ICMOffShoreProvStmntData statement;
    OffShoreProvStmnt printStatement;
    String currency;
    String account;
    String statementDate;
    String accountName;
    /**
     * Counts pages across all statements, starting at 1, and is printed in each page header, so
     * numbering carries on from one statement to the next.
     */
    int pageNo;



public ICMOffShoreStmntProvPrint(ICMOffShoreProvStmntData statement, String currency, String account, String statementDate, String accountName) {
//
// Save stuff that we'll need.
//
    this.statement = statement;
    this.currency = currency;
    this.account = account;
    this.statementDate = statementDate;
    this.accountName = accountName;
    pageNo = 0;
    int lineNo;
    int statementNo;
    Vector pages = new Vector(999);
    Enumeration rows;
    String statementSequenceNumber;
//
// Build up the Statement.
//
    for (statementNo = 0; statementNo < statement.getTotalStatements(); statementNo++) {
        // Incremented before setupHeader so the header shows this page's number; for example, a
        // first statement of three pages gets 1, 2 and 3, and the next statement starts at 4.
        pageNo++;
        printStatement= new OffShoreProvStmnt();
        setupHeader(statementNo);
        // The statement vector is flat, with six entries per row: five printed fields, then a
        // sequence number, so its length must be a multiple of six.
        rows = this.statement.getStatement(statementNo).elements();
       while (rows.hasMoreElements()){
          lineNo =  printStatement.addStatementItem((String)rows.nextElement(),(String)rows.nextElement(),(String)rows.nextElement(),(String)rows.nextElement(),(String)rows.nextElement());
        // Each row carries a trailing sequence number that is not printed.
        statementSequenceNumber= (String)rows.nextElement();
        // A zero line number means the page is full, so when rows remain it is stored and a new
        // page with the same statement's header is started.
        if (lineNo == 0 && rows.hasMoreElements()) {
            pages.addElement(printStatement);
            pageNo++;
            printStatement= new OffShoreProvStmnt();
            setupHeader(statementNo);
        }
    }
    // A page that filled on the last row is not stored inside the loop, so it is stored here once
    // and no empty trailing page is made.
    pages.addElement(printStatement);     // Last page.
  }
//
// Print off the statement.
//
    pages.trimToSize();
    JPanel[] pageObjects = new JPanel[pages.size()];
    for (statementNo=0; statementNo<pages.size(); statementNo++) {
        // Each stored page is cast back to its form type to fill the JPanel array that printForm
        // takes.
        pageObjects[statementNo] = (OffShoreProvStmnt)pages.elementAt(statementNo);
    }
    printForm pf = new printForm(this,pageObjects,true);
    pf.setVisible(true);
}

void setupHeader(int statementNo) {
//
// Set up the headers for the Provisional objects.
//
    printStatement.txfCurrency.setText(currency);
    printStatement.txfAccountNo.setText(account);
    printStatement.txfFromPage.setText(new Integer(pageNo).toString());
    printStatement.txfStatementDate.setText(statementDate);
    // The header vector is read in a fixed order of eleven entries: statement number, sequence,
    // debit currency, debit amount, credit currency, credit amount, print date, debit total, debit
    // total value, credit total and credit total value.
    Enumeration header = this.statement.getStatementHeader(statementNo).elements();
    printStatement.txfStmntNo.setText((String)header.nextElement());
    printStatement.txfStmntSeq.setText((String)header.nextElement());
    printStatement.txfDrCurr.setText((String)header.nextElement());
    String dramount= (String)header.nextElement();
    // Commas are inserted only into the amount fields; the currency and total labels are shown as
    // given.
    printStatement.txfDrAmount.setText(SBUtils.insertCommas(dramount));
    printStatement.txfCrCurr.setText((String)header.nextElement());
    String Cramount= (String)header.nextElement();
    printStatement.txfCrAmount.setText(SBUtils.insertCommas(Cramount));
    // The print date is read past but not shown.
    String PrtDate= (String)header.nextElement();
    printStatement.txfDrTotal.setText((String)header.nextElement());
    String DRTOTAL= (String)header.nextElement();
    printStatement.txfDrTotalValue.setText(SBUtils.insertCommas(DRTOTAL));
    printStatement.txfCrTotal.setText((String)header.nextElement());
    String CrTOTAL= (String)header.nextElement();
    printStatement.txfCrTotalValue.setText(SBUtils.insertCommas(CrTOTAL));

}
}
