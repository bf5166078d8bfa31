/*
 * An AWT CheckboxGroup subclass whose only constructor calls the parent's.
 */
package za.co.quabero.SBComponents;

import java.awt.CheckboxGroup;

public class SBCheckboxGroup extends CheckboxGroup{
  public SBCheckboxGroup() {
    super();
  }

}
