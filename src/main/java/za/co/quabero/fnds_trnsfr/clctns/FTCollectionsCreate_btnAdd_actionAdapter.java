/*
 * Forwards every ActionEvent it receives, unchanged, to btnAdd_actionPerformed on the
 * FTCollectionsCreate instance passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsCreate_btnAdd_actionAdapter implements ActionListener
{
  FTCollectionsCreate adaptee;

  FTCollectionsCreate_btnAdd_actionAdapter(FTCollectionsCreate adaptee)
  {
	this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
	adaptee.btnAdd_actionPerformed(e);
  }
}
