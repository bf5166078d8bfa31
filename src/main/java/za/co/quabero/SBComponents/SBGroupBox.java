/*
 * Provides a JPanel framed by a titled border with a bold 12-point Arial title in dark blue, whose
 * text can be read and changed, plus a helper that enables or disables the components inside a
 * container.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import za.co.quabero.screens.SBPanel;

public class SBGroupBox extends JPanel {

  public SBGroupBox() {
    TitledBorder tb = BorderFactory.createTitledBorder("");
    tb.setTitleFont(new Font("Arial", Font.BOLD, 12));
    tb.setTitleColor(new Color(0,0,127));
    this.setBorder(tb);
  }

  public SBGroupBox(String label) {
    TitledBorder tb = BorderFactory.createTitledBorder(label);
    tb.setTitleFont(new Font("Arial", Font.BOLD, 12));
    tb.setTitleColor(new Color(0,0,127));
    this.setBorder(tb);
  }

  public void setLabel(String label) {
      ((TitledBorder)this.getBorder()).setTitle(label);
  }

  public String getLabel() {
      return ((TitledBorder)this.getBorder()).getTitle();
  }

  /**
   * Direct children are enabled or disabled. A nested SBPanel or SBGroupBox also has its own
   * enableComponents called on its children.
   */
  public void enableComponents(boolean enabled, Container g) {
    if (g != null) {
      for (int i = 0; i < g.getComponentCount(); i++) {
        Component comp1 = g.getComponent(i);
        if (comp1 instanceof JComponent) {
          // setEnabled is called only when the state differs, and only on JComponent children.
          if (comp1.isEnabled() != enabled) {
            comp1.setEnabled(enabled);
          }
        }
        if (comp1 instanceof SBPanel) {
          ( (SBPanel) comp1).enableComponents(enabled, (Container) comp1);
        } else if (comp1 instanceof SBGroupBox) {
          ( (SBGroupBox) comp1).enableComponents(enabled,
              (Container) comp1);
        }
      }
    }
  }
}
