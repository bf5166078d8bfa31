/*
 * Key listener on the limits grid; only key releases are forwarded, to
 * LimitHierarchy.grcLimit_keyReleased on the given panel.
 */
package za.co.quabero.applications;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

 class LimitHierarchy_grcLimit_keyAdapter extends KeyAdapter
{
  LimitHierarchy adaptee;

  LimitHierarchy_grcLimit_keyAdapter(LimitHierarchy adaptee)
  {
    this.adaptee = adaptee;
  }

  public void keyReleased(KeyEvent e)
  {
    adaptee.grcLimit_keyReleased(e);
  }
}
