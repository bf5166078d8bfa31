/*
 * A ButtonGroup subclass that adds nothing beyond calling the parent constructor.
 */
package za.co.quabero.SBComponents;

import javax.swing.ButtonGroup;

public class SBButtonGroup extends ButtonGroup{
  public SBButtonGroup() {
    super();
  }
}
