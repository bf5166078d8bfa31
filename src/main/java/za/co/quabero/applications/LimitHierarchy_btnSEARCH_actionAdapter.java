/*
 * Action listener that passes Search button clicks to LimitHierarchy.btnSEARCH_actionPerformed,
 * which opens the search dialog over the grid.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class LimitHierarchy_btnSEARCH_actionAdapter implements ActionListener
{
  LimitHierarchy adaptee;

  LimitHierarchy_btnSEARCH_actionAdapter(LimitHierarchy adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnSEARCH_actionPerformed(e);
  }
}
