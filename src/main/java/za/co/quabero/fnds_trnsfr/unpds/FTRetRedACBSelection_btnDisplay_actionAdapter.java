/*
 * Forwards Display button clicks to btnDisplay_actionPerformed on the FTRetRedACBSelection panel
 * given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedACBSelection_btnDisplay_actionAdapter implements ActionListener
{
  FTRetRedACBSelection adaptee;

  FTRetRedACBSelection_btnDisplay_actionAdapter(FTRetRedACBSelection adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnDisplay_actionPerformed(e);
  }
}
