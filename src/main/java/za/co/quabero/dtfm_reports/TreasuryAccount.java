/*
 * Builds a fixed-size printable block that shows one audit record's account details as eight
 * captioned columns. The constructor stores the record and immediately calls getDetails.
 * getDetails lays out, on a null layout with absolute coordinates, a caption row with an underline
 * under each caption, then a value row filled from the record's getters. Each caption, its
 * underline and its value share the same left x, so the three rows line up column by column.
 */
package za.co.quabero.dtfm_reports;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintLine;

class TreasuryAccount extends Account {
	/**
	 * Caption labels, one per column; the txf fields further down hold the matching values in the
	 * same column order.
	 */
	private SBPrintLabel lblFaccno = new SBPrintLabel();
	private SBPrintLabel lblFamt = new SBPrintLabel();
	private SBPrintLabel lblFAccName = new SBPrintLabel();
	private SBPrintLabel lblFStatus = new SBPrintLabel();
	private SBPrintLabel lblFStatref = new SBPrintLabel();
	private SBPrintLabel lblFBranchno = new SBPrintLabel();
	private SBPrintLabel lblFBrname = new SBPrintLabel();
	private SBPrintLabel lblFAcctype = new SBPrintLabel();

	private SBPrintLabel txfFaccno = new SBPrintLabel();
	private SBPrintLabel txfFamt = new SBPrintLabel();
	private SBPrintLabel txfFAccName = new SBPrintLabel();
	private SBPrintLabel txfFStatus = new SBPrintLabel();
	private SBPrintLabel txfFStatref = new SBPrintLabel();
	private SBPrintLabel txfFBranchno = new SBPrintLabel();
	private SBPrintLabel txfFBrname = new SBPrintLabel();
	private SBPrintLabel txfFAcctype = new SBPrintLabel();

	/**
	 * The record whose getters supply the value row; only getDetails reads it, so it has to be
	 * assigned before that call.
	 */
	DTFMAuditData accInfo;

	public TreasuryAccount(DTFMAuditData accInfo) {
		super();
		this.accInfo = accInfo;
		// getDetails reads accInfo, so the assignment above must come first; a null record makes
		// getDetails throw a NullPointerException at its first getter.
		getDetails();
	}

	public void getDetails() {
		this.setBackground(Color.white);
		// With a null layout no manager moves anything, so every child keeps exactly the bounds
		// set below.
		this.setLayout(null);
		// The bounds set here are repeated by setSize at the end, so the block finally measures
		// 750 by 45.
		this.setBounds(0, 0, 750, 45);

		// Font style 0 is Font.PLAIN, so every caption and value uses plain 8-point Helvetica.
		lblFaccno.setFont(new java.awt.Font("Helvetica", 0, 8));
		lblFamt.setFont(new java.awt.Font("Helvetica", 0, 8));
		lblFAccName.setFont(new java.awt.Font("Helvetica", 0, 8));
		lblFStatus.setFont(new java.awt.Font("Helvetica", 0, 8));
		lblFStatref.setFont(new java.awt.Font("Helvetica", 0, 8));
		lblFBranchno.setFont(new java.awt.Font("Helvetica", 0, 8));
		lblFBrname.setFont(new java.awt.Font("Helvetica", 0, 8));
		lblFAcctype.setFont(new java.awt.Font("Helvetica", 0, 8));
		lblFaccno.setText("Account No");
		lblFamt.setText("Amount");
		lblFAccName.setText("Account Name");
		lblFStatus.setText("Status");
		lblFStatref.setText("Statement Ref.");
		lblFBranchno.setText("Branch No");
		lblFBrname.setText("Branch Name");
		lblFAcctype.setText("Account type");
		// Captions sit at y 10 and their underlines at y 16. Each underline starts at its
		// caption's x and stops short of the next column's x; for example, Account No runs from 11
		// to 57 and Amount begins at 71.
		lblFaccno.setBounds(new Rectangle(11, 10, 46, 17));
		SBPrintLine testLine4 = new SBPrintLine(11, 16, 57, 16);
		lblFamt.setBounds(new Rectangle(71, 10, 32, 17));
		SBPrintLine testLine5 = new SBPrintLine(71, 16, 157, 16);
		lblFAccName.setBounds(new Rectangle(161, 10, 55, 17));
		SBPrintLine testLine6 = new SBPrintLine(161, 16, 266, 16);
		lblFStatus.setBounds(new Rectangle(271, 10, 30, 17));
		SBPrintLine testLine7 = new SBPrintLine(271, 16, 341, 16);
		lblFStatref.setBounds(new Rectangle(396, 10, 55, 17));
		SBPrintLine testLine8 = new SBPrintLine(396, 16, 466, 16);
		lblFBranchno.setBounds(new Rectangle(471, 10, 42, 17));
		SBPrintLine testLine9 = new SBPrintLine(471, 16, 545, 16);
		lblFBrname.setBounds(new Rectangle(555, 10, 50, 17));
		SBPrintLine testLine10 = new SBPrintLine(555, 16, 661, 16);
		lblFAcctype.setBounds(new Rectangle(665, 10, 49, 17));
		// This underline runs to x 760, beyond the 750 width set above.
		SBPrintLine testLine11 = new SBPrintLine(665, 16, 760, 16);

		// A null constraint just appends the component; with no layout manager, insertion order
		// only decides which component is drawn on top where bounds overlap, as the underlines do
		// with the captions.
		this.add(lblFaccno, null);
		this.add(lblFamt, null);
		this.add(lblFAccName, null);
		this.add(lblFStatus, null);
		this.add(lblFStatref, null);
		this.add(lblFBranchno, null);
		this.add(lblFBrname, null);
		this.add(lblFAcctype, null);
		this.add(testLine4, null);
		this.add(testLine5, null);
		this.add(testLine6, null);
		this.add(testLine7, null);
		this.add(testLine8, null);
		this.add(testLine9, null);
		this.add(testLine10, null);
		this.add(testLine11, null);

		txfFaccno.setFont(new java.awt.Font("Helvetica", 0, 8));
		txfFamt.setFont(new java.awt.Font("Helvetica", 0, 8));
		txfFAccName.setFont(new java.awt.Font("Helvetica", 0, 8));
		txfFStatus.setFont(new java.awt.Font("Helvetica", 0, 8));
		txfFStatref.setFont(new java.awt.Font("Helvetica", 0, 8));
		txfFBranchno.setFont(new java.awt.Font("Helvetica", 0, 8));
		txfFBrname.setFont(new java.awt.Font("Helvetica", 0, 8));
		txfFAcctype.setFont(new java.awt.Font("Helvetica", 0, 8));
		// Values sit at y 26, below the captions, and each cell is 80 wide from its column's x. A
		// cell can therefore reach under the next column: Account No spans 11 to 91, while Amount
		// starts at 71.
		txfFaccno.setBounds(new Rectangle(11, 26, 80, 17));
		txfFamt.setBounds(new Rectangle(71, 26, 80, 17));
		txfFAccName.setBounds(new Rectangle(161, 26, 80, 17));
		txfFStatus.setBounds(new Rectangle(271, 26, 80, 17));
		txfFStatref.setBounds(new Rectangle(396, 26, 80, 17));
		txfFBranchno.setBounds(new Rectangle(471, 26, 80, 17));
		txfFBrname.setBounds(new Rectangle(555, 26, 80, 17));
		txfFAcctype.setBounds(new Rectangle(665, 26, 80, 17));

		// Each getter's string is shown as returned, with no formatting applied here.
		txfFaccno.setText(accInfo.getAccountNoFrom());
		txfFamt.setText(accInfo.getAmount());
		txfFAccName.setText(accInfo.getAccountName());
		txfFStatus.setText(accInfo.getDealCurrentStatusCode());
		txfFStatref.setText(accInfo.getStatementRef());
		txfFBranchno.setText(accInfo.getBranchNo());
		txfFBrname.setText(accInfo.getBranchName());
		txfFAcctype.setText(accInfo.getAccountType());

		this.add(txfFaccno, null);
		this.add(txfFamt, null);
		this.add(txfFAccName, null);
		this.add(txfFStatus, null);
		this.add(txfFStatref, null);
		this.add(txfFBranchno, null);
		this.add(txfFBrname, null);
		this.add(txfFAcctype, null);

		// The final size covers the column span so that every column is shown.
		this.setSize(750, 45);
		this.setVisible(true);
	}

}
