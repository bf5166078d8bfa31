/*
 * Forwards focusGained events to DlgFTOwnRelease.pnlMain_focusGained; focus lost falls to
 * FocusAdapter's empty default.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgFTOwnRelease_pnlMain_focusAdapter extends FocusAdapter
{
  DlgFTOwnRelease adaptee;

  DlgFTOwnRelease_pnlMain_focusAdapter(DlgFTOwnRelease adaptee)
  {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e)
  {
    adaptee.pnlMain_focusGained(e);
  }
}
