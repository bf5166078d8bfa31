/*
 * Forwards the Help button's action events to SearchDialog.SDBtnHelp_actionPerformed, which opens
 * the search help page.
 */
package za.co.quabero.cman;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SDBtnHelp_actionAdapter implements ActionListener
{
  SearchDialog adaptee;

  SDBtnHelp_actionAdapter (SearchDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed (ActionEvent e)
  {
    adaptee.SDBtnHelp_actionPerformed (e);
  }
}
