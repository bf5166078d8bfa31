/*
 * Action listener that passes Help button clicks to LimitHierarchy.btnHELP_actionPerformed on the
 * panel given at construction.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class LimitHierarchy_btnHELP_actionAdapter implements ActionListener
{
  LimitHierarchy adaptee;

  LimitHierarchy_btnHELP_actionAdapter(LimitHierarchy adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHELP_actionPerformed(e);
  }
}
