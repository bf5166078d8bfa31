/*
 * Holds a BINoticeDepNGiven but overrides no MouseAdapter method, so every mouse event it receives
 * is ignored.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.MouseAdapter;

class BINoticeDepNGiven_grcNoticeGiven_mouseAdapter extends MouseAdapter {
	BINoticeDepNGiven adaptee;

	BINoticeDepNGiven_grcNoticeGiven_mouseAdapter(BINoticeDepNGiven adaptee) {
		this.adaptee = adaptee;
	}

}
