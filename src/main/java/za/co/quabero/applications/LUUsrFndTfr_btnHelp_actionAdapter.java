/*
 * Forwards Help button clicks to btnHelp_actionPerformed on the panel passed in, which opens the
 * funds transfer help page.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrFndTfr_btnHelp_actionAdapter implements ActionListener
{
  LUUsrFndTfr adaptee;

  LUUsrFndTfr_btnHelp_actionAdapter(LUUsrFndTfr adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHelp_actionPerformed(e);
  }
}
