/*
 * Gives the JBCL CheckboxControl a dark blue foreground and bold 12-point Arial font on
 * construction.
 */
package za.co.quabero.SBComponents;

import com.borland.jbcl.control.CheckboxControl;

public class SBCheckboxControl extends CheckboxControl {
  public SBCheckboxControl() {
    super();
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
  }
}
