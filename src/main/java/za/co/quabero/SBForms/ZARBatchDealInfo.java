/*
 * Draws one deal of a batch audit onto a print panel as a fixed two-column block 110 points tall,
 * reading the deal's fields from the vector given to the constructor. ZARBatchAudit.addDeal passes
 * its current y, then draws a separator below the returned offset and continues from there. When
 * the block would pass y 770, an EndOfPageException is thrown before anything is added, leaving
 * the panel unchanged.
 */
package za.co.quabero.SBForms;

import java.util.Vector;

import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.util.SBConstantsAccess;

public class ZARBatchDealInfo extends BatchDealInfo
{

	public ZARBatchDealInfo(Vector vector)
	{
		// The vector reference is stored and read only when drawOn runs, so changes made to it
		// before then appear in the printout.
		this.dealInfo = vector;
	}

	public PrintOffset drawOn(javax.swing.JPanel panel, int x, int y) throws EndOfPageException
	{
		// The block spans y to y + 110, so 660 is the last start that fits: 660 + 110 = 770
		// passes, while 661 throws.
		if (y + 110 > 770)
			throw new EndOfPageException("Deal Will not fit on this page.");

		// Deal fields start at index 6 of the deal vector
		int i = 6;

		// Fields are read in vector order, which differs from print order: indexes 6 to 18 hold
		// date last changed, deal number, branch, debit account, finance currency and amount,
		// payment currency and amount, beneficiary code and name, status, statement reference and
		// ISN number. The vector needs at least 19 elements, each a String, or elementAt or the
		// cast throws.
		String str_DateLastChanged = (String) dealInfo.elementAt(i++);
		String str_DealNo = (String) dealInfo.elementAt(i++);
		String str_BranchNo = (String) dealInfo.elementAt(i++);

		String str_CustDLAccountNo = (String) dealInfo.elementAt(i++);
		String str_FinanceCurrency = (String) dealInfo.elementAt(i++);
		String str_FinanceAmt = (String) dealInfo.elementAt(i++);
		String str_PaymentCurrency = (String) dealInfo.elementAt(i++);
		String str_PaymentAmt = (String) dealInfo.elementAt(i++);
		String str_BeneficiaryCode = (String) dealInfo.elementAt(i++);
		String str_BeneficiaryName = (String) dealInfo.elementAt(i++);
		String str_DealStatus = (String) dealInfo.elementAt(i++);
		// The status code is replaced by its description from SBConstantsAccess before printing,
		// so the raw code is not shown.
		str_DealStatus = (new SBConstantsAccess()).getStatusDescription(str_DealStatus);
		String str_StatementReference = (String) dealInfo.elementAt(i++);
		String str_IsnNo = (String) dealInfo.elementAt(i++);

		SBPrintLabel lbl_Title;
		SBPrintLabel lbl_Text;

		// Left column titles sit at x 25, with rows 15 points apart from y + 5 to y + 95; the x
		// argument is not used for placement.
		lbl_Title = new SBPrintLabel("Date Last Changed :");
		lbl_Title.setFont(new java.awt.Font("Helvetica",0,10));
		lbl_Title.setBounds(25,y+5,100,13);
		panel.add(lbl_Title);

		lbl_Title = new SBPrintLabel("Branch No :");
		lbl_Title.setFont(new java.awt.Font("Helvetica",0,10));
		lbl_Title.setBounds(25,y+20,100,13);
		panel.add(lbl_Title);

		lbl_Title = new SBPrintLabel("Finance Currency :");
		lbl_Title.setFont(new java.awt.Font("Helvetica",0,10));
		lbl_Title.setBounds(25,y+35,100,13);
		panel.add(lbl_Title);

		lbl_Title = new SBPrintLabel("Payment Currency :");
		lbl_Title.setFont(new java.awt.Font("Helvetica",0,10));
		lbl_Title.setBounds(25,y+50,100,13);
		panel.add(lbl_Title);

		lbl_Title = new SBPrintLabel("Beneficiary Code :");
		lbl_Title.setFont(new java.awt.Font("Helvetica",0,10));
		lbl_Title.setBounds(25,y+65,100,13);
		panel.add(lbl_Title);

		lbl_Title = new SBPrintLabel("Deal Status :");
		lbl_Title.setFont(new java.awt.Font("Helvetica",0,10));
		lbl_Title.setBounds(25,y+80,100,13);
		panel.add(lbl_Title);

		lbl_Title = new SBPrintLabel("Statement Reference");
		lbl_Title.setFont(new java.awt.Font("Helvetica",0,10));
		lbl_Title.setBounds(25,y+95,100,13);
		panel.add(lbl_Title);

		// Right column titles at x 290 share the first six row offsets of the left column, y + 5
		// to y + 80.
		lbl_Title = new SBPrintLabel("Deal No :");
		lbl_Title.setFont(new java.awt.Font("Helvetica",0,10));
		lbl_Title.setBounds(290,y+5,100,13);
		panel.add(lbl_Title);

		lbl_Title = new SBPrintLabel("Debit Account :");
		lbl_Title.setFont(new java.awt.Font("Helvetica",0,10));
		lbl_Title.setBounds(290,y+20,100,13);
		panel.add(lbl_Title);

		lbl_Title = new SBPrintLabel("Finance Amount :");
		lbl_Title.setFont(new java.awt.Font("Helvetica",0,10));
		lbl_Title.setBounds(290,y+35,100,13);
		panel.add(lbl_Title);

		lbl_Title = new SBPrintLabel("Payment Amount :");
		lbl_Title.setFont(new java.awt.Font("Helvetica",0,10));
		lbl_Title.setBounds(290,y+50,100,13);
		panel.add(lbl_Title);

		lbl_Title = new SBPrintLabel("Beneficiary Name :");
		lbl_Title.setFont(new java.awt.Font("Helvetica",0,10));
		lbl_Title.setBounds(290,y+65,100,13);
		panel.add(lbl_Title);

		lbl_Title = new SBPrintLabel("ISN Number :");
		lbl_Title.setFont(new java.awt.Font("Helvetica",0,10));
		lbl_Title.setBounds(290,y+80,100,13);
		panel.add(lbl_Title);
		
		// Left values at x 135 use the same row offsets as their titles, so each value sits level
		// with its title.
		lbl_Text = new SBPrintLabel(str_DateLastChanged);
		lbl_Text.setFont(new java.awt.Font("Helvetica",0, 10));
		lbl_Text.setBounds(135, y+5, 100, 13);
		panel.add(lbl_Text);

		lbl_Text = new SBPrintLabel(str_BranchNo);
		lbl_Text.setFont(new java.awt.Font("Helvetica",0, 10));
		lbl_Text.setBounds(135, y+20, 100, 13);
		panel.add(lbl_Text);

		lbl_Text = new SBPrintLabel(str_FinanceCurrency);
		lbl_Text.setFont(new java.awt.Font("Helvetica",0, 10));
		lbl_Text.setBounds(135, y+35, 150, 13);
		panel.add(lbl_Text);

		lbl_Text = new SBPrintLabel(str_PaymentCurrency);
		lbl_Text.setFont(new java.awt.Font("Helvetica",0, 10));
		lbl_Text.setBounds(135, y+50, 150, 13);
		panel.add(lbl_Text);

		lbl_Text = new SBPrintLabel(str_BeneficiaryCode);
		lbl_Text.setFont(new java.awt.Font("Helvetica",0, 10));
		lbl_Text.setBounds(135, y+65, 150, 13);
		panel.add(lbl_Text);

		lbl_Text = new SBPrintLabel(str_DealStatus);
		lbl_Text.setFont(new java.awt.Font("Helvetica",0, 10));
		lbl_Text.setBounds(135, y+80, 150, 13);
		panel.add(lbl_Text);

		lbl_Text = new SBPrintLabel(str_StatementReference);
		lbl_Text.setFont(new java.awt.Font("Helvetica",0, 10));
		// The statement reference gets 165 points of width, wider than the 150 given to the other
		// values.
		lbl_Text.setBounds(135, y+95, 165, 13);
		panel.add(lbl_Text);

		// Right values at x 400 match the right titles row for row.
		lbl_Text = new SBPrintLabel(str_DealNo);
		lbl_Text.setFont(new java.awt.Font("Helvetica",0, 10));
		lbl_Text.setBounds(400, y+5, 150, 13);
		panel.add(lbl_Text);

		lbl_Text = new SBPrintLabel(str_CustDLAccountNo);
		lbl_Text.setFont(new java.awt.Font("Helvetica",0, 10));
		lbl_Text.setBounds(400, y+20, 150, 13);
		panel.add(lbl_Text);

		lbl_Text = new SBPrintLabel(str_FinanceAmt);
		lbl_Text.setFont(new java.awt.Font("Helvetica",0, 10));
		lbl_Text.setBounds(400, y+35, 150, 13);
		panel.add(lbl_Text);

		lbl_Text = new SBPrintLabel(str_PaymentAmt);
		lbl_Text.setFont(new java.awt.Font("Helvetica",0, 10));
		lbl_Text.setBounds(400, y+50, 150, 13);
		panel.add(lbl_Text);

		lbl_Text = new SBPrintLabel(str_BeneficiaryName);
		lbl_Text.setFont(new java.awt.Font("Helvetica",0, 10));
		lbl_Text.setBounds(400, y+65, 150, 13);
		panel.add(lbl_Text);

		lbl_Text = new SBPrintLabel(str_IsnNo);
		lbl_Text.setFont(new java.awt.Font("Helvetica",0, 10));
		lbl_Text.setBounds(400, y+80, 150, 13);
		panel.add(lbl_Text);
		// Returns y + 110 whatever was drawn, so with y 20 the next block starts from 130; x is
		// passed back unchanged.
		return (new PrintOffset(x,y+110));	
	}
}
