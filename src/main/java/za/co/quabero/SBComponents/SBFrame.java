/*
 * A Swing frame whose constructors set dark-blue foreground text and a bold 12-point Arial font,
 * so it matches the other components.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;

public class SBFrame extends JFrame {
  public SBFrame() {
    super();
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new Font("Arial", Font.BOLD, 12));
  }

  public SBFrame(String title) {
    super(title);
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new Font("Arial", Font.BOLD, 12));
  }
}
