/*
 * Forwards every insert, removal or attribute change in a date field's document to
 * BIFixedDepStmt.txfFmDate_textValueChanged, passing the event through unchanged.
 */
package za.co.quabero.fxd_dpst;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class BIFixedDepStmt_txfFmDate_textAdapter implements DocumentListener {
	/**
	 * Must be non-null, because each callback dereferences it.
	 */
	BIFixedDepStmt adaptee;

	BIFixedDepStmt_txfFmDate_textAdapter(BIFixedDepStmt adaptee) {
		this.adaptee = adaptee;
	}

	public void changedUpdate(DocumentEvent e) {
		adaptee.txfFmDate_textValueChanged(e);
	}

	public void insertUpdate(DocumentEvent e) {
		adaptee.txfFmDate_textValueChanged(e);
	}

	public void removeUpdate(DocumentEvent e) {
		adaptee.txfFmDate_textValueChanged(e);
	}
}
