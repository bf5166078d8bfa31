/*
 * Forwards componentShown events from an FTRetRedirectPartialPayment to its this_componentShown
 * method; the other ComponentAdapter events keep their empty defaults.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTRetRedirectPartialPayment_this_componentAdapter extends java.awt.event.ComponentAdapter
{
  FTRetRedirectPartialPayment adaptee;

  FTRetRedirectPartialPayment_this_componentAdapter(FTRetRedirectPartialPayment adaptee)
  {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e)
  {
    adaptee.this_componentShown(e);
  }
}
