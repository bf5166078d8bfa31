/*
 * Forwards the Cancel button's action events to SearchDialog.SDBtnCancel_actionPerformed, which
 * stops any search thread and closes the dialog.
 */
package za.co.quabero.cman;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SDBtnCancel_actionAdapter implements ActionListener
{
  SearchDialog adaptee;

  SDBtnCancel_actionAdapter (SearchDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed (ActionEvent e)
  {
    adaptee.SDBtnCancel_actionPerformed (e);
  }
}
