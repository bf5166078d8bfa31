/*
 * Gives the dbswing JdbNavComboBox the package's dark blue bold Arial look, status help text on
 * focus or hover, and a light grey background while disabled. The two-argument constructor hands
 * its DataSet and string straight to JdbNavComboBox. setContextHelp works as in SBComboBox, adding
 * one focus listener and one mouse listener per call.
 */
package za.co.quabero.SBComponents;

import com.borland.dbswing.JdbNavComboBox;
import com.borland.dx.dataset.DataSet;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import za.co.quabero.session.Session;

public class SBComboBoxControl extends JdbNavComboBox {
  /**
   * Background applied by setEnabled(true); it starts white.
   */
  private Color storeColor= Color.white;
  private String helpText="";
  public SBComboBoxControl() {
    super();
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));

  }

  public SBComboBoxControl(DataSet DS, String S){
    super(DS,S);
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
  }

  public void setContextHelp(String Help){
    helpText=Help;
    this.addFocusListener(new FocusAdapter(){
      public void focusGained(FocusEvent Fe){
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


  public void setEnabled(boolean Enabled) {
    super.setEnabled(Enabled);

    // Enabling applies storeColor whether or not the box was disabled before.
    if(Enabled)
      this.setBackground(storeColor);
    else{
      if (isEnabled())
        storeColor = getBackground();

      this.setBackground(Color.lightGray);
    }
  }

}
