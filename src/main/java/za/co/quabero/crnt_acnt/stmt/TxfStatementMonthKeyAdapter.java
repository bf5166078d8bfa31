package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Revalidates month and account after each key typed in the statement month field.
 */
class TxfStatementMonthKeyAdapter extends KeyAdapter
{
	private CaMonthEndStatements adaptee;

	TxfStatementMonthKeyAdapter(CaMonthEndStatements al) {adaptee = al;}

	@Override
	public void keyReleased(KeyEvent e) {adaptee.validateStatementCriteria();}
}
