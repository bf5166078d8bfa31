package za.co.quabero.ntc_dpst;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * When the rbnProv radio button changes state.
 */
class BINoticeDepStmt_rbnProv_itemAdapter implements ItemListener {

        /**
         * The Notice Deposit Statement component.
         */
        BINoticeDepStmt adaptee;

        /**
         * Constructor.
         *
         * @param adapteeex The Notice Deposit Statement component
         */
        BINoticeDepStmt_rbnProv_itemAdapter(BINoticeDepStmt adapteeex) {

                // Keeps one adaptee for its whole life; a null one fails on the first event.
                this.adaptee = adapteeex;
        }

        /**
         * The radio button was selected or deselected.
         *
         * @param e ItemEvent
         */
        public void itemStateChanged(ItemEvent e) {

                // Forwards SELECTED and DESELECTED events alike; the handler decides which matter.
                adaptee.rbnProv_itemStateChanged(e);
        }
}
