/*
 * Builds and shows a printable cash management statement covering every month of an
 * ICMCashManStatement. Each month is added to a CFCCashManStmnt form page. Whenever the current
 * form asks for a new page, a fresh form with the same header is started. The trailer with the
 * statement-wide interest totals goes on the last page. Once all pages exist, each one gets the
 * total page count, and the set is handed to a printForm preview.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_cash_man.view;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBForms.CFCCashManStmnt;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_cash_man.datamodel.ICMCashManStatement;
import za.co.quabero.orb.SBData;

public class ICMCashManPrint {
	
	/**
	 * Indexed by month number minus one.
	 */
	String[] sMonth = {"January", "February", "March", "April", "May", "June", "July", "August",
				"September", "October", "November", "December"};
	
	public ICMCashManPrint(ICMCashManStatement target, String currency, String address, String date, String customerName){
	
		Vector orderedSet = new Vector(999);
		
		new SBData();
		
		int pageNumber = 1;
		String temp = new String();
		CFCCashManStmnt cfcCash = new CFCCashManStmnt();
		cfcCash.txfCurrency.setText(currency);
		cfcCash.txfAccountNo.setText(target.getAccountNo());
		cfcCash.txfAccountName.setText(target.getAccountName());
    	cfcCash.txfCustName.setText(customerName);
		// pageNumber++ writes the current number and then advances it, so the first page shows 1
		// and the next page shows 2.
		cfcCash.txfFromPage.setText((new Integer(pageNumber++)).toString());
		// Left blank until the total is known after the loop.
		cfcCash.txfToPage.setText("");
		cfcCash.txfStatementDate.setText(date);
		
		int numberOfMonths = target.getTotalMonths();
		// Months are visited from totalMonths down to 1.
		for(int i = numberOfMonths; i > 0; i--){
			if(cfcCash.newPage()){
				cfcCash.setPanelSizeEqual();
				orderedSet.addElement(cfcCash);
				cfcCash = new CFCCashManStmnt();
				
				cfcCash.txfCurrency.setText(currency);
				cfcCash.txfAccountNo.setText(target.getAccountNo());
				cfcCash.txfAccountName.setText(target.getAccountName());
				cfcCash.txfCustName.setText(customerName);
				cfcCash.txfFromPage.setText((new Integer(pageNumber++)).toString());
				cfcCash.txfToPage.setText("");
				cfcCash.txfStatementDate.setText(date);
			}
			
			// A getMonth value of 3 selects "March".
			temp = sMonth[target.getMonth(i)-1];
			cfcCash.getNewStatement(temp);
			
			// entries come in threes: value date, balance, interest rate
			Enumeration interest = target.getStatement(i).elements();
			while(interest.hasMoreElements()){
				cfcCash.addInterestItem((String)interest.nextElement(),
									 (String)interest.nextElement(),
									 (String)interest.nextElement());
			}
			
			cfcCash.addAdjustedInt(target.getAdjCR(i),
								   target.getAdjDR(i),
								   target.getAdjNett(i));
		}
		
		cfcCash.addTrailer(target.getAdjInterest(),
						   target.getCurrInterest(),
						   target.getNettInterest());
		
		orderedSet.addElement(cfcCash);
		orderedSet.trimToSize();
		JPanel[] pages = new JPanel[orderedSet.size()];
		
		// set the total page count on every page
		for(int i = 0; i < orderedSet.size(); i++){
			CFCCashManStmnt tempPage = (CFCCashManStmnt)orderedSet.elementAt(i);
			// With three pages, every page shows 3 as its last page number.
			tempPage.txfToPage.setText((new Integer(orderedSet.size())).toString());
			pages[i] = tempPage;
		}
		
		boolean	justifyPrint = true;
		
		printForm doPrint = new printForm(this, pages, justifyPrint);
		doPrint.setVisible(true);
	}

}
