/*
 * Builds a calendar button with the given label, tooltip, action listener and key listener. It is
 * drawn with a raised bevel border, bold dark-blue text and a centred label.
 */
package za.co.quabero.SBComponents.sbeasydate;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class SBEasyDateButton extends JButton {
  private Color SCMB_COLOR_BLUE = new Color(0 , 0 , 127);

  public SBEasyDateButton(String _lbl, String _tooltip,ActionListener _actionListener,KeyListener _keyListener) {
    setText(_lbl);
    setToolTipText(_tooltip);
    addActionListener(_actionListener);
    addKeyListener(_keyListener);
    try  {
      jbInit();
    }catch(Exception e) {
      e.printStackTrace();
    }
  }


  private void jbInit() throws Exception {
    setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    // Style 1 is Font.BOLD. The family and size come from a default JLabel font, so the text
    // matches the current look and feel's label size.
    setFont(new java.awt.Font(new JLabel().getFont().getName(), 1, new JLabel().getFont().getSize()));
    setForeground(SCMB_COLOR_BLUE);
    setHorizontalAlignment(SwingConstants.CENTER);
  }
}
