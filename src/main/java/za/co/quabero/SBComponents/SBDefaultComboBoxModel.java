package za.co.quabero.SBComponents;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo box model that holds the items added to its combo box.
 */
public class SBDefaultComboBoxModel extends DefaultComboBoxModel {
  public SBDefaultComboBoxModel() {
    super();
  }
}
