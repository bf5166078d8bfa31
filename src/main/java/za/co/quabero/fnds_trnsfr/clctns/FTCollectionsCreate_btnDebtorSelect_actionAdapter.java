/*
 * Forwards every ActionEvent it receives, unchanged, to btnDebtorSelect_actionPerformed on the
 * FTCollectionsCreate instance passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsCreate_btnDebtorSelect_actionAdapter implements ActionListener
{
  FTCollectionsCreate adaptee;

  FTCollectionsCreate_btnDebtorSelect_actionAdapter(FTCollectionsCreate adaptee)
  {
	this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
	adaptee.btnDebtorSelect_actionPerformed(e);
  }
}
