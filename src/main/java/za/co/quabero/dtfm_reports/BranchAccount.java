/*
 * Builds a small printable panel that shows one account's destination account number and amount
 * under two captions, each caption underlined by a print line. The constructor stores the audit
 * record and calls getDetails straight away, so the record must be non-null at construction. The
 * labels keep the values read at that moment.
 */
package za.co.quabero.dtfm_reports;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintLine;

class BranchAccount extends Account {
	private SBPrintLabel lblFaccno = new SBPrintLabel();
	private SBPrintLabel lblFamt = new SBPrintLabel();
	private SBPrintLabel txfFaccno = new SBPrintLabel();
	private SBPrintLabel txfFamt = new SBPrintLabel();
	/**
	 * Both lines sit at y=16, between the captions at y=10 and the values at y=25. They span x 11
	 * to 66 and 71 to 166, under the account and amount columns.
	 */
	private SBPrintLine accLine = new SBPrintLine(11,16,66,16);
	private SBPrintLine amtLine = new SBPrintLine(71,16,166,16);
	DTFMAuditData accInfo;
	

	/**
	 * Constructor for printing the information for one account.
	 * 
	 * @param accInfo the account data to print
	 */
	public BranchAccount(DTFMAuditData accInfo) {
		this.accInfo = accInfo;
		getDetails();
	}

	/**
	 * Builds the rendering panel
	 */
	public void getDetails() {
		
		this.setLayout(null);
		this.setBackground(Color.white);
		this.setBounds(0, 0, 500, 45);

		lblFaccno.setFont(new Font("Helvetica", 0, 8));
		lblFaccno.setText("Account No");
		lblFaccno.setBounds(new Rectangle(11, 10, 45, 17));

		lblFamt.setFont(new Font("Helvetica", 0, 8));
		lblFamt.setText("Amount");
		lblFamt.setBounds(new Rectangle(71, 10, 45, 17));

		txfFaccno.setFont(new Font("Helvetica", 0, 8));
		txfFamt.setFont(new Font("Helvetica", 0, 8));
		txfFaccno.setBounds(new Rectangle(11, 25, 60, 17));
		txfFamt.setBounds(new Rectangle(71, 25, 60, 17));

		// The account shown is the "to" account number, not the "from" one.
		txfFaccno.setText(accInfo.getAccountNoTo());
		txfFamt.setText(accInfo.getAmount());

		this.add(lblFaccno, null);
		this.add(lblFamt, null);
		this.add(accLine, null);
		this.add(amtLine, null);
		this.add(txfFaccno, null);
		this.add(txfFamt, null);

		// Overrides the 500x45 bounds set at the top, so the final panel is 532 wide and 40 high.
		this.setSize(532, 40);
		this.setVisible(true);
	}

}
