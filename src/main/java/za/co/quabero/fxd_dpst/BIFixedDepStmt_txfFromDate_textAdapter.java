/*
 * Forwards every insert, removal or attribute change in a date field's document to
 * BIFixedDepStmt.txfFromDate_textValueChanged, passing the event through unchanged.
 */
package za.co.quabero.fxd_dpst;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class BIFixedDepStmt_txfFromDate_textAdapter implements DocumentListener {
	/**
	 * Must be non-null, because each of the three callbacks dereferences it.
	 */
	BIFixedDepStmt adaptee;

	BIFixedDepStmt_txfFromDate_textAdapter(BIFixedDepStmt adaptee) {
		this.adaptee = adaptee;
	}

	public void changedUpdate(DocumentEvent e) {
		adaptee.txfFromDate_textValueChanged(e);
	}

	public void insertUpdate(DocumentEvent e) {
		adaptee.txfFromDate_textValueChanged(e);
	}

	public void removeUpdate(DocumentEvent e) {
		adaptee.txfFromDate_textValueChanged(e);
	}
}
