/*
 * Holds a BINoticeDepStatus reference but overrides no MouseAdapter method, so it ignores every
 * mouse event.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.MouseAdapter;

class BINoticeDepStatus_grcNoticeStatus_mouseAdapter extends MouseAdapter {
    BINoticeDepStatus adaptee;

    BINoticeDepStatus_grcNoticeStatus_mouseAdapter(BINoticeDepStatus adaptee) {
        this.adaptee = adaptee;
    }
}
