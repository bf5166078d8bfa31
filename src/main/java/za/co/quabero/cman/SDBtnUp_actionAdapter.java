/*
 * Forwards the up-arrow button's action events to SearchDialog.SDBtnUp_actionPerformed, which
 * searches backward before the current match.
 */
package za.co.quabero.cman;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SDBtnUp_actionAdapter implements ActionListener
{
  SearchDialog adaptee;

  SDBtnUp_actionAdapter (SearchDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed (ActionEvent e)
  {
    adaptee.SDBtnUp_actionPerformed (e);
  }
}
