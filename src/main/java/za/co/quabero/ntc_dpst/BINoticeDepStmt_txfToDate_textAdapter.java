package za.co.quabero.ntc_dpst;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A To Date String changed.
 */
class BINoticeDepStmt_txfToDate_textAdapter implements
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
        BINoticeDepStmt_txfToDate_textAdapter(BINoticeDepStmt adapteeex) {

                this.adaptee = adapteeex;
        }

        /**
         * The To Date String changed.
         *
         * @param e DocumentEvent
         */
        public void changedUpdate(DocumentEvent e) {

                // All three document events share one handler so that no edit is missed.
                adaptee.txfToDate_textValueChanged(e);
        }

        /**
         * The To Date String changed.
         *
         * @param e DocumentEvent
         */
        public void insertUpdate(DocumentEvent e) {

                // The handler must not edit this field's document while notified, or Swing throws
                // IllegalStateException.
                adaptee.txfToDate_textValueChanged(e);
        }

        /**
         * The To Date String changed.
         *
         * @param e DocumentEvent
         */
        public void removeUpdate(DocumentEvent e) {

                // Replacing the text may call the handler first with an empty field, before the
                // insert arrives.
                adaptee.txfToDate_textValueChanged(e);
        }
}
