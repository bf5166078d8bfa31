/*
 * Forwards every ActionEvent it receives, unchanged, to btnCancel_actionPerformed on the
 * FTCollectionsCreate instance passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsCreate_btnCancel_actionAdapter implements ActionListener
{
  FTCollectionsCreate adaptee;

  FTCollectionsCreate_btnCancel_actionAdapter(FTCollectionsCreate adaptee)
  {
	this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
	adaptee.btnCancel_actionPerformed(e);
  }
}
