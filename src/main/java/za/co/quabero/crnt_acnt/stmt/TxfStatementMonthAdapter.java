package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Revalidates month and account when the statement month field loses focus.
 */
class TxfStatementMonthAdapter extends FocusAdapter
{
	private CaMonthEndStatements adaptee;

	TxfStatementMonthAdapter(CaMonthEndStatements al) {adaptee = al;}

	@Override
	public void focusLost(FocusEvent e) {adaptee.validateStatementCriteria();}
}
