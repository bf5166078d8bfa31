/*
 * Forwards clicks on the month-end statements panel's hidden Display button to its
 * btnDisplayActionPerformed method, which only writes a debug log entry.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CaMonthEndStatementsBtnDisplayActionAdapter implements ActionListener
{
	private CaMonthEndStatements adaptee;

	/**
	 * Constructor: CaMonthEndStatementsBtnDisplayActionAdapter
	 * 
	 * @param al CaMonthEndStatements
	 */
	CaMonthEndStatementsBtnDisplayActionAdapter(CaMonthEndStatements al) {adaptee = al;}

	/**
	 * <b>actionPerformed</b>
	 * <p>
	 * 
	 * @param e ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent e) {adaptee.btnDisplayActionPerformed(e);}
}
