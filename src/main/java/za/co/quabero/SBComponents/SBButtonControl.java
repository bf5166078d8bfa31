/*
 * Gives the JBCL ButtonControl dark blue, bold 12-point Arial text; setImageURL simply forwards
 * its URL to the parent.
 */
package za.co.quabero.SBComponents;

import com.borland.jbcl.control.ButtonControl;

import java.net.URL;

public class SBButtonControl extends ButtonControl {
  public SBButtonControl() {
    super();
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));

  }

  public void setImageURL(URL U){
    super.setImageURL(U);
  }
}
