/*
 * A radio button whose every constructor passes its arguments to JRadioButton and then sets a dark
 * blue foreground and bold 12-point Arial.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JRadioButton;

public class SBRadioButton extends JRadioButton {
  /**
   * Colour and font are set after super returns, so they replace whatever the look and feel
   * installed during construction.
   */
  public SBRadioButton() {
    super();
    // The colour (0, 0, 127) is the same dark blue that the search dialog uses for its labels and
    // button text.
    this.setForeground(new Color(0,0,127));
    this.setFont(new Font("Arial",Font.BOLD,12));
  }

  public SBRadioButton(Icon p0) {
    super(p0);
    this.setForeground(new Color(0,0,127));
    this.setFont(new Font("Arial",Font.BOLD,12));
  }

  public SBRadioButton(Icon p0, boolean p1) {
    super(p0, p1);
    this.setForeground(new Color(0,0,127));
    this.setFont(new Font("Arial",Font.BOLD,12));
  }

  public SBRadioButton(String p0) {
    super(p0);
    this.setForeground(new Color(0,0,127));
    this.setFont(new Font("Arial",Font.BOLD,12));
  }

  public SBRadioButton(String p0, boolean p1) {
    super(p0, p1);
    this.setForeground(new Color(0,0,127));
    this.setFont(new Font("Arial",Font.BOLD,12));
  }

  public SBRadioButton(String p0, Icon p1) {
    super(p0, p1);
    this.setForeground(new Color(0,0,127));
    this.setFont(new Font("Arial",Font.BOLD,12));

  }

  public SBRadioButton(String p0, Icon p1, boolean p2) {
    super(p0, p1, p2);
    this.setForeground(new Color(0,0,127));
    this.setFont(new Font("Arial",Font.BOLD,12));
  }

}
