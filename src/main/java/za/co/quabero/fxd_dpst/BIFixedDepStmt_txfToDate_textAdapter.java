/*
 * Forwards every insert, removal or attribute change in a date field's document to
 * BIFixedDepStmt.txfToDate_textValueChanged, passing the event through unchanged.
 */
package za.co.quabero.fxd_dpst;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class BIFixedDepStmt_txfToDate_textAdapter implements DocumentListener {
	/**
	 * Must be non-null, because each callback dereferences it.
	 */
	BIFixedDepStmt adaptee;

	BIFixedDepStmt_txfToDate_textAdapter(BIFixedDepStmt adaptee) {
		this.adaptee = adaptee;
	}

	public void changedUpdate(DocumentEvent e) {
		adaptee.txfToDate_textValueChanged(e);
	}

	public void insertUpdate(DocumentEvent e) {
		adaptee.txfToDate_textValueChanged(e);
	}

	public void removeUpdate(DocumentEvent e) {
		adaptee.txfToDate_textValueChanged(e);
	}
}
