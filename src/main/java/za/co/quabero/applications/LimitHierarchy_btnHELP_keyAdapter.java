/*
 * Key listener bound to a LimitHierarchy panel and registered on that panel's Help button.
 */
package za.co.quabero.applications;

import java.awt.event.KeyAdapter;

 class LimitHierarchy_btnHELP_keyAdapter extends KeyAdapter
{
  LimitHierarchy adaptee;

  LimitHierarchy_btnHELP_keyAdapter(LimitHierarchy adaptee)
  {
    this.adaptee = adaptee;
  }
}
