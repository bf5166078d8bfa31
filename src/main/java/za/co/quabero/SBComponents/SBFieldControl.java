/*
 * A data-aware text field with dark-blue bold Arial text, which greys its background while
 * disabled or read-only and can show help text in the session status bar. It remembers the
 * background it had while enabled, so setEnabled and setEditable can put it back. An optional
 * regular expression, checked by validInput, limits which text is accepted.
 */
package za.co.quabero.SBComponents;

import com.borland.dbswing.JdbTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.text.Document;

import za.co.quabero.session.Session;
import za.co.quabero.validation.Validation;

public class SBFieldControl extends JdbTextField {
  public static final int LEFT = 2;
  public static final int RIGHT = 4;
  public static final int CENTER = 0;
  /**
   * The background to put back when the field is enabled or made editable again.
   */
  private Color storeColor = Color.white;
  private Color nonEditColor = Color.lightGray;
  private String helpText = "";
  private String regExpression;


  public SBFieldControl() {
    super();
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new Font("Arial", Font.BOLD, 12));
    this.setDisabledTextColor(new Color(0, 0, 127));
  }

  public SBFieldControl(int columns) {
    super(columns);
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new Font("Arial", Font.BOLD, 12));
    this.setDisabledTextColor(new Color(0, 0, 127));
  }

  public SBFieldControl(String text, int columns) {
    super(text, columns);
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new Font("Arial", Font.BOLD, 12));
    this.setDisabledTextColor(new Color(0, 0, 127));
  }

  public SBFieldControl(Document doc, String text, int columns) {
    super(doc, text, columns);
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new Font("Arial", Font.BOLD, 12));
    this.setDisabledTextColor(new Color(0, 0, 127));
  }
  
  /**
   * The background is saved when an enabled field is disabled, and painted again when it is
   * enabled; storeColor is white at first.
   */
  @Override
public void setEnabled(boolean b) {
    boolean wasEnabled = isEnabled();
    super.setEnabled(b);
    if (b) {
        setBackground (storeColor);
    } 
    else  {
        // Saved only when the field was enabled, so disabling it twice does not store light grey
        // as the background to restore.
        if (wasEnabled)
            storeColor = getBackground();
        setBackground(Color.lightGray);
    }
  }

  /**
   * Each call adds a new focus listener and a new mouse listener. Because they all read the shared
   * helpText field, every listener shows the most recent text.
   */
  public void setContextHelp(String txt) {
    helpText = txt;
    addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent fe) {
        if (isEnabled()) {
          Session.showStatusMsg(helpText);
        }
      }

      public void focusLost(FocusEvent fe) {
        Session.showStatusMsg("");
      }
    });
    addMouseListener(new MouseAdapter() {

      public void mouseEntered(MouseEvent me) {
        if (isEnabled()) {
          Session.showStatusMsg(helpText);
        }
      };

      public void mouseExited(MouseEvent me) {
        Session.showStatusMsg("");
      };
    });
  }
  
  public void setValidCharacters(String regExpression) {
	  this.regExpression = regExpression;
  }
  
  /**
   * Returns 0 when no pattern is set or the pattern is empty; otherwise it returns Validation's
   * result for the current text.
   */
  public int validInput() {
	  int result = 0;
	  if (regExpression != null && regExpression.length() > 0) 
		  result = Validation.matchesRegularExpression(getText(), regExpression);
	  
	  return result;
  }
  
  /**
   * Read-only fields show nonEditColor, and editable ones go back to the stored background.
   */
  public void setEditable(boolean b) {
    super.setEditable(b);
    super.setBackground(b ? storeColor : nonEditColor);
  }

  /**
   * The LEFT, RIGHT and CENTER values (2, 4 and 0) match the Swing alignment constants that
   * setHorizontalAlignment accepts.
   */
  public void setAlignment(int align) {
    this.setHorizontalAlignment(align);
  }
}
