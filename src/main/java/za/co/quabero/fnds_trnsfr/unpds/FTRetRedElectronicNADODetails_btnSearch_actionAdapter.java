/*
 * Relays action events to the adaptee's search handler unchanged, so this listener holds no logic
 * of its own.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedElectronicNADODetails_btnSearch_actionAdapter implements ActionListener {
	  /**
	   * Read on every event, so reassigning it redirects later events.
	   */
	  FTRetRedElectronicNADODetails adaptee;
	  FTRetRedElectronicNADODetails_btnSearch_actionAdapter(
	    FTRetRedElectronicNADODetails adaptee) {
	    this.adaptee = adaptee;
	  }

	  public void actionPerformed(ActionEvent e) {
	adaptee.btnSearch_actionPerformed(e);
	}
}
