/*
 * Builds a JButton with the package's shared look: dark blue foreground, bold 12-point Arial, and
 * a preferred size of 90 by 20 unless a constructor is given its own size. setImageURL turns a URL
 * into the button's icon. setContextHelp stores help text and attaches focus and mouse listeners.
 * While the button is enabled, these listeners pass the text to Session.showStatusMsg. When focus
 * or the pointer leaves, they send an empty string.
 */
package za.co.quabero.SBComponents;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import za.co.quabero.session.Session;

public class SBButton extends JButton {
  /**
   * Read by the listeners when an event arrives, so a later setContextHelp call changes the text
   * every attached listener shows.
   */
  private String helpText="";
  public SBButton() {
    super();
    this.setMargin(new Insets(0,0,this.getHeight(),this.getWidth()));
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    this.setPreferredSize(new Dimension(90, 20));
  }

  public SBButton(Icon I){
    super(I);
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    this.setPreferredSize(new Dimension(90, 20));
  }

  public SBButton(String S,Icon I){
    super(S,I);
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD,12));
    this.setPreferredSize(new Dimension(90, 20));
  }

  public SBButton(String S){
    super(S);
    this.setMargin(new Insets(0,0,this.getHeight(),this.getWidth()));
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    this.setPreferredSize(new Dimension(90, 20));
  }

  /**
   * X and Y become both the preferred and the maximum size, so layouts that honour maximum size
   * will not stretch the button past X by Y.
   */
  public SBButton(String S, int X, int Y){
    super(S);
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    this.setPreferredSize(new Dimension(X,Y));
    this.setMaximumSize(new Dimension(X,Y));
  }

  /**
   * Loads the image through ImageIcon and replaces any icon passed to a constructor.
   */
  public void setImageURL(URL U){
    super.setIcon(new ImageIcon(U));
  }

  /**
   * Each call adds one more focus listener and one more mouse listener, and all of them read the
   * shared helpText field.
   */
  public void setContextHelp(String Help){
    helpText=Help;
    this.addFocusListener(new FocusAdapter(){
      public void focusGained(FocusEvent Fe){
        // Help appears only while enabled, but focusLost and mouseExited clear the message without
        // checking, so a button disabled while hovered still clears it.
        if(isEnabled())
          Session.showStatusMsg(helpText);
      }
      public void focusLost(FocusEvent Fe){
        Session.showStatusMsg("");
      }
    });
    this.addMouseListener(new MouseAdapter(){
      public void mouseEntered(MouseEvent Ms){
        if(isEnabled())
          Session.showStatusMsg(helpText);
      }
      public void mouseExited(MouseEvent Ms){
        Session.showStatusMsg("");
      }
    });
  }
}
