/*
 * Restricts a Swing text field to date digits and checks the whole value when focus leaves. Key
 * handling works in pairs: keyPressed marks a backspace in flag, and keyTyped then lets that one
 * non-digit character through. keyTyped consumes every other non-digit, and any digit typed into a
 * full field with no selection. Text inserted through replaceSelection must pass a digit pattern
 * check, or handleInvalid reports it. On a permanent focus loss, a non-empty value that
 * Validation.isValidDate rejects is cleared and focus is taken back.
 */
package za.co.quabero.validation.control;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.Validation;

public class VerifyDateField extends SBTextField implements KeyListener, FocusListener {

  /**
   * Eight characters, matching the YYYYMMDD format named in the focus-loss error message.
   */
  static final int MAX_LENGTH  =  8;
  private VerifyDateField currentField;
  private boolean required = true;
  private boolean flag;
  private String errorMessage;
  private boolean pasting;

  public VerifyDateField() {
    super();
    addKeyListener(this);
    addFocusListener(this);
  }

  /**
   * Returns the Validation.isValidDate status for the text, where 0 is read as valid; a field that
   * is not required or is disabled always passes with 0.
   */
  public int validInput() {
    if (isRequired() && isEnabled()) {
      return Validation.isValidDate(getText());
    } else {
      return 0;
    }
  }

  /**
   * Invoked when a component gains the keyboard focus.
   *
   * @param e e
   */
  public void focusGained(FocusEvent e) {}

  /**
   * Invoked when a component loses the keyboard focus.
   *
   * @param e e
   */
  public void focusLost(FocusEvent e) {
    // Temporary focus losses are skipped, so the date check runs only on a permanent focus change.
    if (!e.isTemporary()) {
      currentField = (VerifyDateField)e.getSource();

      if ((getText().length() > 0)) {
        if (Validation.isValidDate(this) != 0) {
          // The message, clearing and refocus are queued to run after the current focus event is
          // handled, and they act on currentField because the queued code runs later.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              MessageBox.error(currentField, "Enter date in format YYYYMMDD");
              currentField.setText("");
              currentField.requestFocus(); }
            });
          }
        }
      }
  }


   /**
   * Invoked when a key has been typed_
   *
   * @param e e
   */
  public void keyTyped(KeyEvent e) {
    switch (e.getKeyChar()) {
      case '0':
      case '1':
      case '2':
      case '3':
      case '4':
      case '5':
      case '6':
      case '7':
      case '8':
      case '9': {

        // A digit typed into a field already holding eight characters is dropped, but with a
        // selection it is allowed since it replaces the selected text.
        if ((getText().length() == MAX_LENGTH) &&
            getSelectionEnd() == getSelectionStart()) {
          e.consume();
        }
      }
      break;
      default: if (flag) {
                 flag = false;
               } else { e.consume(); }
    }

  }

  /**
   * Invoked when a key has been pressed.
   *
   * @param e e
   */
  public void keyPressed(KeyEvent e) {

    // Action keys other than Insert are left alone

    if (e.isActionKey() && e.getKeyCode() != KeyEvent.VK_INSERT)
        return;
    switch (e.getKeyCode()) {
      case KeyEvent.VK_BACK_SPACE: {
        flag = true;
      }
      break;
      default: return;
    }
  }

  /**
   * Invoked when a key has been released_
   *
   * @param e e
   */
  public void keyReleased(KeyEvent e) {
  }

  /**
   * Method   : Sets the text in the textfield_
   * Accepts  : String newValue
   */

  public void setText(String newValue) {
    super.setText(newValue);
  }

  /**
   * The main method is for testing purposes only_
   */
  public static void main(String[] args)	{

	// Two date fields with a button between them let focus be moved away from a field to exercise
	// focusLost.
	VerifyDateField vLength = new VerifyDateField();
  VerifyDateField vLength1 = new VerifyDateField();

  Button b = new Button("Button");

  JPanel p = new JPanel();
  p.setBorder(BorderFactory.createEmptyBorder(30,60,30,60));
  p.setLayout(new GridLayout(0,1));
  p.add(vLength);
  p.add(b);
  p.add(vLength1);

  JFrame f = new JFrame("Test");
  f.getContentPane().add(p,BorderLayout.CENTER);
  f.pack();
  f.setVisible(true);

  }

  public boolean isRequired() {
    return required;
  }

  public void setRequired(boolean required) {
    this.required = required;
  }

  public void paste() {
    pasting = true;
    super.paste();
    pasting = false;
  }

  /**
   * Content failing verifyContent is not inserted at all and is reported instead.
   */
  public void replaceSelection(String content) {
    if(verifyContent(content)) {
      super.replaceSelection(content);
    }
    else {
      handleInvalid(content);
    }
  }

  private boolean verifyContent(String content) {
    boolean ok = true;
    // Any nonzero status from Validation.matchesRegularExpression against the digit pattern marks
    // the content invalid.
    int status = Validation.matchesRegularExpression(content, "[0-9]");
    if (status != 0) ok = false;
    return ok;
  }

  protected void handleInvalid(String content) {
    // With no errorMessage the rejection is signalled only by a beep.
    if(errorMessage!=null) {
      JOptionPane.showMessageDialog(null, errorMessage, "Date Error", JOptionPane.ERROR_MESSAGE);
    } else {
      getToolkit().beep();
    }
  }



}
