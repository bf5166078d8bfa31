/*
 * Formatted text field that shows its text in fixed bold dark-blue Arial and greys its background
 * while disabled. Each constructor passes its arguments to JFormattedTextField and then calls
 * setFontAndColor, so the look is the same whichever constructor is used. setEnabled saves the
 * background in storeColor on disabling and paints it back on enabling.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Font;
import java.text.Format;

import javax.swing.JFormattedTextField;

/**
 *  Extension of JFormattedTextField
 */
public class SBFormattedTextField extends JFormattedTextField {
  public static final String FONT_NAME = "Arial";
  public static final Font DEFAULT_FONT = new Font(FONT_NAME, Font.BOLD, 12);
  public static final Color COLOR = new Color(0, 0, 127);
  
  /**
   * Written only by setEnabled; stays white until an enabled field is first disabled.
   */
  private Color storeColor = Color.white;

  public SBFormattedTextField() {
    super();
    setFontAndColor();
  }

  public SBFormattedTextField(Object value) {
    super(value);
    setFontAndColor();
  }
  
  public SBFormattedTextField(Format format) {
    super(format);
    setFontAndColor();
  }
  
  public SBFormattedTextField(AbstractFormatter formatter) {
    super(formatter);
    setFontAndColor();
  }
 
  public SBFormattedTextField(AbstractFormatterFactory factory) {
    super(factory);
    setFontAndColor();
  }
  
  public SBFormattedTextField(AbstractFormatterFactory factory, Object currentValue) {
    super(factory, currentValue);
    setFontAndColor();
  }

  private void setFontAndColor() {
    this.setFont(DEFAULT_FONT);
    this.setForeground(COLOR);
    // Disabled text keeps the same dark blue as COLOR.
    this.setDisabledTextColor(new Color(0, 0, 127));
  }

  /**
   * The enabled state is read before the new state is applied, so disabling an enabled field
   * keeps its background in storeColor and re-enabling restores it, white at first.
   */
  @Override
  public void setEnabled(boolean b) {
    boolean wasEnabled = isEnabled();
    super.setEnabled(b);
    if (b) {
        // Also runs on a field that was never disabled, so a background set directly is replaced
        // by storeColor, white at first.
        setBackground (this.storeColor);
    } 
    else  {
        // Without this check, a second disable would overwrite the saved colour with the grey.
        if (wasEnabled)
            storeColor = getBackground();
        setBackground(Color.lightGray);
    }
  }

}
