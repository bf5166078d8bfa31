/*
 * Relays each action event from the OK button to btnThirdPartyDetailDetSelOK_actionPerformed on
 * the ICMThirdPartyDetailSelection given at construction, passing the event unchanged.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMThirdPartyDetailSelection_btnThirdPartyDetailDetSelOK_actionAdapter implements ActionListener
{
  ICMThirdPartyDetailSelection adaptee;

  ICMThirdPartyDetailSelection_btnThirdPartyDetailDetSelOK_actionAdapter(ICMThirdPartyDetailSelection adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnThirdPartyDetailDetSelOK_actionPerformed(e);
  }
}
