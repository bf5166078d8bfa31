/*
 * Forwards the OK button's action events to SearchDialog.SDBtnOK_actionPerformed, which starts a
 * fresh search or continues one.
 */
package za.co.quabero.cman;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SDBtnOK_actionAdapter implements ActionListener
{
  SearchDialog adaptee;
  
  SDBtnOK_actionAdapter (SearchDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed (ActionEvent e)
  {
    adaptee.SDBtnOK_actionPerformed (e);
  }
}
