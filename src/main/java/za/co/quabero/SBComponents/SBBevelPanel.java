/*
 * A JPanel that starts with a dark blue foreground and bold 12-point Arial, and paints exactly as
 * JPanel does.
 */
package za.co.quabero.SBComponents;

import java.awt.Graphics;

import javax.swing.JPanel;

public class SBBevelPanel extends JPanel{
  public SBBevelPanel(){
    super();
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
  }

  public void paint(Graphics G){
    super.paint(G);
  }
}
