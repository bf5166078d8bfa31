/*
 * Forwards Back button clicks to btnBack_actionPerformed on the panel passed in, which returns to
 * the owner's selection card.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrFndTfr_btnBack_actionAdapter implements ActionListener
{
  LUUsrFndTfr adaptee;

  LUUsrFndTfr_btnBack_actionAdapter(LUUsrFndTfr adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnBack_actionPerformed(e);
  }
}
