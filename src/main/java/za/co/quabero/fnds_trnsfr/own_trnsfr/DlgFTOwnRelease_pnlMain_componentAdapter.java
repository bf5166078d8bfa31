/*
 * Forwards componentShown events to DlgFTOwnRelease.pnlMain_componentShown; all other component
 * events fall to ComponentAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgFTOwnRelease_pnlMain_componentAdapter extends ComponentAdapter
{
  DlgFTOwnRelease adaptee;

  DlgFTOwnRelease_pnlMain_componentAdapter(DlgFTOwnRelease adaptee)
  {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e)
  {
    adaptee.pnlMain_componentShown(e);
  }
}
