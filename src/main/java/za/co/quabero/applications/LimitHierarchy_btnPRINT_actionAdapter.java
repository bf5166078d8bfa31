/*
 * Action listener that passes Print button clicks to LimitHierarchy.btnPRINT_actionPerformed on
 * the panel given at construction.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class LimitHierarchy_btnPRINT_actionAdapter implements ActionListener
{
  LimitHierarchy adaptee;

  LimitHierarchy_btnPRINT_actionAdapter(LimitHierarchy adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPRINT_actionPerformed(e);
  }
}
