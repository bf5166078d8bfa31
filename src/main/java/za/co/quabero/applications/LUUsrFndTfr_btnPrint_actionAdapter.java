/*
 * Forwards Print button clicks to btnPrint_actionPerformed on the panel passed in, which makes the
 * admin call and then builds the report.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrFndTfr_btnPrint_actionAdapter implements ActionListener
{
  LUUsrFndTfr adaptee;

  LUUsrFndTfr_btnPrint_actionAdapter(LUUsrFndTfr adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPrint_actionPerformed(e);
  }
}
