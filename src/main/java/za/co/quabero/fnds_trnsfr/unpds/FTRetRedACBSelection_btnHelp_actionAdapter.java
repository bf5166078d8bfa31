/*
 * Forwards Help button clicks to btnHelp_actionPerformed on the FTRetRedACBSelection panel given
 * to its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedACBSelection_btnHelp_actionAdapter implements ActionListener
{
  FTRetRedACBSelection adaptee;

  FTRetRedACBSelection_btnHelp_actionAdapter(FTRetRedACBSelection adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHelp_actionPerformed(e);
  }

}
