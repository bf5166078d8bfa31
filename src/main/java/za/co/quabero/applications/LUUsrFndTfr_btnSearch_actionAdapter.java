/*
 * Forwards Search button clicks to btnSearch_actionPerformed on the panel passed in, which opens a
 * search dialog over its grid.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrFndTfr_btnSearch_actionAdapter implements ActionListener
{
  LUUsrFndTfr adaptee;

  LUUsrFndTfr_btnSearch_actionAdapter(LUUsrFndTfr adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnSearch_actionPerformed(e);
  }
}
