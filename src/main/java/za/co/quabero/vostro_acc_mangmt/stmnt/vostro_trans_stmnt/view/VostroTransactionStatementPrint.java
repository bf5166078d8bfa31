/*
 * Splits the rows of a statement grid into CFCStatement pages and opens a print preview, all
 * within the constructor. Each grid row adds one item, plus one extra line each for non-empty
 * Related Information and More Related Information. When addStatementItem returns 0 for a full
 * page, that page is stored and a new page, numbered one higher, is started before the next item.
 * After the loop the last page is stored, every page gets the total page count, and all pages go
 * to printForm.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.view;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBForms.CFCStatement;

public class VostroTransactionStatementPrint
{

public VostroTransactionStatementPrint(JSBDisplayGridColumn statementGrid,
		String currencyCode, String accountNumber,
		String dateStr, String customerName) {

	// addStatementItem returns 0 once the current page is full
	int pageStatus = 1;
	int pageNumber = 1;
											//construct a new statement object
	CFCStatement cfcStatement = newStatementPage(pageNumber, currencyCode, accountNumber, dateStr, customerName);

 	// The initial capacity of 999 is trimmed after the loop.
 	Vector<CFCStatement> vect = new Vector<CFCStatement>(999);
 	try {
		int nRows = statementGrid.getRowCount();
		for(int i=0; i < nRows; i++){
			// A full page is only acted on before the next add, so a page that fills on the final
			// item is not followed by an empty page. For example, if the third item returns 0, the
			// fourth item goes on page 2.
			if(pageStatus == 0){

				vect.addElement(cfcStatement);
				cfcStatement = newStatementPage(++pageNumber, currencyCode, accountNumber, dateStr, customerName);
			}
			JGridTableModelColumn model = (JGridTableModelColumn)statementGrid.getModel();
			//add values Date, EntryDate, DealNo, Dr/Cr, RefInfo, Amount, Balance to statement
			pageStatus = cfcStatement.addStatementItem(
				(String)model.getValueAtFromData(i, "Value Date"),
 				(String)model.getValueAtFromData(i, "Entry Date"),
 				(String)model.getValueAtFromData(i, "Deal No"),
 				(String)model.getValueAtFromData(i, "Dr / Cr"),
 				(String)model.getValueAtFromData(i, "Reference Information"),
 				((BigDecimal)model.getValueAtFromData(i, "Amount")).toString(),
 				((BigDecimal)model.getValueAtFromData(i, "Balance")).toString()
 			);

 			// A null Related Information value would throw NullPointerException here, which is
 			// caught below and rewrapped.
 			if(!model.getValueAtFromData(i, "Related Information").equals("")){
 				if(pageStatus == 0){
 					vect.addElement(cfcStatement);
 					cfcStatement = newStatementPage(++pageNumber, currencyCode, accountNumber, dateStr, customerName);
 				}
 				pageStatus = cfcStatement.addStatementItem(
 				 " "," "," "," ",
 				 (String)model.getValueAtFromData(i, "Related Information"),
 				 " ", " ");
 			}
 			if(!model.getValueAtFromData(i, "More Related Information").equals("")){
 				if(pageStatus == 0){
 					vect.addElement(cfcStatement);
 					cfcStatement = newStatementPage(++pageNumber, currencyCode, accountNumber, dateStr, customerName);
 				}
 				pageStatus = cfcStatement.addStatementItem(
 				 " "," "," "," ",
 				 (String)model.getValueAtFromData(i, "More Related Information"),
 				 " ", " ");
 			}

 		}

 	} catch (Exception e) {
 		// Any failure reading or casting a row becomes an IllegalStateException, so no preview
 		// opens.
 		throw new IllegalStateException("Statement rows could not be read", e);
 	}

 	// The last page is always added, so a grid with no rows still gives a one-page preview.
 	vect.addElement(cfcStatement);
	vect.trimToSize();

	// Now print
	CFCStatement statement = null;
	JPanel[] pages = new JPanel[vect.size()];
	for(int i=0; i < vect.size(); i++){
		statement = (CFCStatement)vect.elementAt(i);
		// The total is only known after the loop. With 3 pages, page 2 shows 2 in txfFromPage and
		// 3 in txfToPage.
		statement.txfToPage.setText(new Integer(vect.size()).toString());
		((Object[]) pages)[i] = statement;
	}

	printForm printPreview = new printForm(this, pages, true);
	printPreview.setVisible(true);

} //constructor

/**
 * Fills the header fields shared by every page. The total page count is left blank until all pages
 * exist.
 */
private static CFCStatement newStatementPage(int pageNumber, String currencyCode,
		String accountNumber, String dateStr, String customerName) {
	CFCStatement page = new CFCStatement();
	page.txfCurrency.setText(currencyCode);
	page.txfAccountNo.setText(accountNumber);
	page.txfFromPage.setText(new Integer(pageNumber).toString());
	page.txfToPage.setText("");
	page.txfStatementDate.setText(dateStr);
	page.txfCustName.setText(customerName);
	return page;
}


} //class
