/*
 * Forwards each click on the report panel's Print button to btnPRINT_actionPerformed on the panel
 * given at construction, keeping no other state.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsEFTReport_btnPRINT_actionAdapter
  implements ActionListener
{
  FTCollectionsEFTReport adaptee;

  FTCollectionsEFTReport_btnPRINT_actionAdapter(FTCollectionsEFTReport adaptee)
  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    this.adaptee.btnPRINT_actionPerformed(event);
  }
}
