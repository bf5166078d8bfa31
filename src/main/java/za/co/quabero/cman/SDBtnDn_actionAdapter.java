/*
 * Forwards the down-arrow button's action events to SearchDialog.SDBtnDn_actionPerformed, which
 * searches forward from one past the caret.
 */
package za.co.quabero.cman;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SDBtnDn_actionAdapter implements ActionListener
{
  SearchDialog adaptee;
  
  SDBtnDn_actionAdapter (SearchDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed (ActionEvent e)
  {
    adaptee.SDBtnDn_actionPerformed (e);
  }
}
