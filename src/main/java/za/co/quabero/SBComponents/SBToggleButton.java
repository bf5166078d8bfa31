/*
 * Toggle button that every constructor styles alike: dark blue bold Arial 12 at a preferred size
 * of 90 by 20. Only the two-text constructor adds an action listener, which swaps the label on
 * each click between a text for the pressed state and one for the released state.
 */
package za.co.quabero.SBComponents;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

public class SBToggleButton extends JToggleButton
{
  private String upText = "";
  private String downText = "";

  public SBToggleButton()
  {
    super();
    setSCMBProperties();
  }

  public SBToggleButton(Icon icon)
  {
    super(icon);
    setSCMBProperties();
  }

  public SBToggleButton(Icon icon, boolean selected)
  {
    super(icon, selected);
    setSCMBProperties();
  }

  public SBToggleButton(String s)
  {
    super(s);
    setSCMBProperties();
  }
  
  /**
   * upText is shown at the start because it goes to super; the button begins unselected.
   */
  public SBToggleButton(String upText, String downText)
  {
    super(upText);
    this.upText=upText;
    this.downText=downText;
    setSCMBProperties();
    // Only this constructor wires the listener; in all other constructors upText and downText stay
    // empty and the text never changes on click.
    addListeners();
  }

  public SBToggleButton(String s, boolean selected)
  {
    super(s, selected);
    setSCMBProperties();
  }

  public SBToggleButton(Action a)
  {
    super(a);
    setSCMBProperties();
  }

  public SBToggleButton(String s, Icon i)
  {
    super(s, i);
    setSCMBProperties();
  }

  public SBToggleButton(String s, Icon i, boolean selected)
  {
    super(s, i, selected);
    setSCMBProperties();
  }

  private void setSCMBProperties()
  {
    setForeground(new java.awt.Color(0, 0, 127)); //Dark Blue
    setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
    setPreferredSize(new Dimension(90, 20));
  }
  
  private void addListeners()
  {
    addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        this_actionPerformed(e);
      }
    });    
  }
  
  /**
   * By the time the action fires, isSelected already holds the new state, so with texts "Off" and
   * "On" a click that selects the button shows "On".
   */
  private void this_actionPerformed(ActionEvent e)
  {
    if (isSelected())
      setText(downText);
    else
      setText(upText);
  }
}
