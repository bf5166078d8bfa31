/*
 * Splits the rows of a transaction statement grid into printable CFCStatement pages and opens them
 * in a printForm preview. Each grid row becomes one statement line. Non-empty "Related
 * Information" and "More Related Information" values each add one more line. A fresh page comes
 * from newPageStatement whenever the previous addStatementItem reported the page full. Page totals
 * are filled in only after every page exists.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBForms.CFCStatement;

public class ICMTransactionStatementPrint  {

	public ICMTransactionStatementPrint(JSBDisplayGridColumn jgdTrnStmnt, String szCurrency, String szAccNo, String szRunDate, String szCustName) {
		// addStatementItem returns 0 once the current page is full
		int newPage = 1;
		int pageNo = 1;
	    CFCStatement statement = newPageStatement(szCurrency, szAccNo, pageNo, szRunDate, szCustName);
	    Vector pageList = new Vector(999);
		try {
			int rowCount = jgdTrnStmnt.getRowCount();
			for (int i = 0; i < rowCount; i++) {
				// Breaks are taken lazily: a full page is stored only when another line must be
				// written, so a statement that exactly fills its last page gets no trailing blank
				// page.
				if (newPage == 0) {
					pageList.addElement(statement);
					statement = newPageStatement(szCurrency, szAccNo, ++pageNo, szRunDate, szCustName);
				}
				
				JGridTableModelColumn tModel = (JGridTableModelColumn)jgdTrnStmnt.getModel();
				newPage = statement.addStatementItem((String)tModel.getValueAt(i, tModel.findColumn("Value Date")),
													 (String)tModel.getValueAt(i, tModel.findColumn("Entry Date")),
													 (String)tModel.getValueAt(i, tModel.findColumn("Deal No")),
													 (String)tModel.getValueAt(i, tModel.findColumn("Dr / Cr")),
													 (String)tModel.getValueAt(i, tModel.findColumn("Reference Information")),
													 tModel.getValueAt(i, tModel.findColumn("Amount")).toString(),
													 tModel.getValueAt(i, tModel.findColumn("Balance")).toString());
				// Each extra information line leaves the other columns blank. It repeats the
				// page-full check because the line before it may have filled the page.
				if (!tModel.getValueAt(i, tModel.findColumn("Related Information")).equals("")) {
					if (newPage == 0) {
						pageList.addElement(statement);
						statement = newPageStatement(szCurrency, szAccNo, ++pageNo, szRunDate, szCustName);
					}
					newPage = statement.addStatementItem(" "," "," "," ",(String)tModel.getValueAt(i, tModel.findColumn("Related Information")), " "," ");
				}

				if (!tModel.getValueAt(i, tModel.findColumn("More Related Information")).equals("")) {
					if (newPage == 0) {
						pageList.addElement(statement);
						statement = newPageStatement(szCurrency, szAccNo, ++pageNo, szRunDate, szCustName);
					}
					newPage = statement.addStatementItem(" "," "," "," ",(String)tModel.getValueAt(i, tModel.findColumn("More Related Information")), " "," ");
				}
			}
		} catch (Exception e) {
			// If reading a row fails, the loop stops, but the pages built so far are still
			// printed.
			e.printStackTrace();
		}
		
	    // The current page is always added, so an empty grid still prints one page with no items.
	    pageList.addElement(statement);
	    pageList.trimToSize();
	    JPanel[] pArray = new JPanel[pageList.size()];
	    // The total is known only now; with three pages, every to-page field becomes "3" while
	    // each from-page keeps its own number.
	    for (int i = 0; i < pageList.size(); i++) {
	      CFCStatement tStatement = (CFCStatement) pageList.elementAt(i);
	      tStatement.txfToPage.setText(new Integer(pageList.size()).toString());
	      pArray[i] = tStatement;
	    }
	    
		printForm pf = new printForm(this,pArray,true);
		pf.setVisible(true);
	}

	private static CFCStatement newPageStatement(String szCurrency, String szAccNo, int pageNo, String szRunDate, String szCustName) {
		CFCStatement statement = new CFCStatement();
		statement.txfCurrency.setText(szCurrency);
		statement.txfAccountNo.setText(szAccNo);
		statement.txfFromPage.setText(new Integer(pageNo).toString());
		statement.txfToPage.setText("");
		statement.txfStatementDate.setText(szRunDate);
		statement.txfCustName.setText(szCustName);
		return statement;
	}
}
