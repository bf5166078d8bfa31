package za.co.quabero.ntc_dpst;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A From Date String changed.
 */
class BINoticeDepStmt_txfFmDate_textAdapter implements
                                               DocumentListener {

        /**
         * The Notice Deposit Statement component.
         */
        BINoticeDepStmt adaptee;

        /**
         * Constructor.
         *
         * @param adapteeex The Notice Deposit Statement component
         */
        BINoticeDepStmt_txfFmDate_textAdapter(BINoticeDepStmt adapteeex) {

                this.adaptee = adapteeex;
        }

        /**
         * The From Date String changed.
         *
         * @param e DocumentEvent
         */
        public void changedUpdate(DocumentEvent e) {

                // Attribute changes are routed to the same handler, so every kind of edit reaches
                // it.
                adaptee.txfFmDate_textValueChanged(e);
        }

        /**
         * The From Date String changed.
         *
         * @param e DocumentEvent
         */
        public void insertUpdate(DocumentEvent e) {

                // The handler runs inside the document notification and must not change this
                // field's text, or Swing throws IllegalStateException.
                adaptee.txfFmDate_textValueChanged(e);
        }

        /**
         * The From Date String changed.
         *
         * @param e DocumentEvent
         */
        public void removeUpdate(DocumentEvent e) {

                // setText can fire a remove then an insert, so the handler may run twice and first
                // see an empty field.
                adaptee.txfFmDate_textValueChanged(e);
        }
}
