/*
 * A scroll pane that only calls the no-argument JScrollPane constructor.
 */
package za.co.quabero.SBComponents;

import javax.swing.JScrollPane;

public class SBScrollPane extends JScrollPane {
  public SBScrollPane() {
    super();
  }
}
