package za.co.quabero.validation.control;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.Validatable;
import za.co.quabero.validation.Validation;

/**
 * Currency text field that filters keystrokes so the text stays a number with at most one '.' and
 * at most decimalPoints digits after it. The visible text may hold commas, but getText always
 * returns it with commas removed.
 */
public class VerifyCurrencyField extends SBTextField implements KeyListener, Validatable  {

  /**
   * Index of the '.' in the comma-free text, or -1 when there is none. Every edit that adds or
   * removes characters before it has to move it, or later decimal checks will measure from the
   * wrong place.
   */
  private int commaLength = -1;
  private int minLength = 0;
  private int maxLength = 0;
  private String oldText = new String("");
  private boolean required = true;
  private String regExp = new String("");
  private int decimalPoints = 2;
  private String tag = new String("");
  private boolean allowNegative = false;
  private boolean allowComma = false;

  /**
   * Cleared only while setTextNoCommas runs, so that setText leaves the text as given and does not
   * pad it with zeros.
   */
  private boolean addDec = true;

  // set on backspace press, checked when the matching key is typed
  private boolean checkBackspace;

  public VerifyCurrencyField() {
    // The field starts out showing "0".
    super("0", 0);
    addKeyListener(this);

    // add focus listeners

    addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e)    {
        VerifyCurrencyField_focusLost(e);
      }

      public void focusGained(FocusEvent e)  {
        VerifyCurrencyField_focusGained(e);
      }
    });

  }

  public void setMinLength(int minLength) {
    this.minLength = minLength;
  }

  public int getMinLength() {
    return minLength;
  }

  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }

  public int getMaxLength() {
    return maxLength;
  }

  /**
   * Returns 0 when the field is not required or is disabled. Otherwise it returns the first
   * failing status: the regex status, 1 when the text is shorter than minLength, or 15 when the
   * text is a lone ".".
   */
  public int validInput() {
    int status;

    // check if type is valid

    if (isRequired() && isEnabled()) {
      // if regular expression is specified, check against it
      if (regExp != null && regExp.length() > 0) {
        status = Validation.matchesRegularExpression(getText(),regExp);
        if (status != 0) {
          return status;
        }
      }

      // check max - should already have been handled
      // check min
      if (getMinLength() > 0 && getText().length() < getMinLength()) {
        return 1;
      }

      // Validate that format not by itself a "."
      if (getText().equals("."))
        return 15;

    } else {
      return 0;
    }
    return 0;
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

    // Only Tab, Backspace and Delete get through here. Any other non-action key is consumed, so
    // its character must be accepted again in keyTyped.
    switch (e.getKeyCode()) {
      case KeyEvent.VK_TAB:
        return;
      // Falls through to the Delete case on purpose, so both keys share the decimal-point
      // bookkeeping, done here before the key removes any text. Without a selection backspace
      // removes the character before the caret, so that is the position checked. The flag set here
      // lets keyTyped accept the backspace character, which has no case of its own.
      case KeyEvent.VK_BACK_SPACE:
        checkBackspace = true;
      case KeyEvent.VK_DELETE: {

        int mstrStart = getSelectionStart();
        int mstrEnd = getSelectionEnd();
        int cursorPos = getCaretPosition();
        if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
          cursorPos--;


      // check to see if text is marked

        if ((mstrEnd - mstrStart) != 0) {

          // Text is marked

          if (commaLength >= mstrStart &&
              commaLength < mstrEnd) {

            // Comma exists in selected region

            String temp = new String(getText().substring(0,mstrStart) +
                getText().substring(mstrEnd,getText().length()));

            // Deleting the '.' turns the decimals back into whole digits. The delete is refused
            // when the whole digits left would exceed maxLength - decimalPoints - 1. Example:
            // maxLength 10 with 2 decimals allows at most 7.
            if (getMaxLength() > 0 &&
                temp.length() > getMaxLength() -
                getDecimalPoints() - 1) {
              e.consume(); return;
            }

            // The selection covered the '.', so after the delete the text has none.
            commaLength = -1;
          } else if (commaLength >= mstrEnd) {

            // Comma lies after selected region

            commaLength = commaLength - mstrEnd + mstrStart;
          }

        } else if (commaLength != -1) {

        // no text is marked

          if (cursorPos == commaLength) {


            // YES cursor is on comma

            if (getMaxLength() > 0 &&
                getText().length() > getMaxLength() -
                getDecimalPoints()) {

              e.consume(); return;

            } else {

              commaLength = -1;
            }

          } else if (cursorPos <= commaLength && cursorPos >= 0) {
            // A character before the '.' is removed, so the '.' moves one place left.
            commaLength--;
          }

        }
      }
      break;
      // Non-action keys that are not handled above are consumed here. Typed characters are still
      // filtered in keyTyped.
      default: e.consume(); return;
    }


  }

  /**
   * Invoked when a key has been typed_
   *
   * @param e e
   */
  public void keyTyped(KeyEvent e) {

    int currPos;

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

      // Cannot enter data in front of "-"

       if (allowNegative && getSelectionEnd() == 0 &&
          getText().length() > 0 && getText().charAt(0) == '-') {
         e.consume();
         return;
       }


        currPos = getCaretPosition();
        if (getSelectionStart() != getSelectionEnd()) {

      // text is marked - need to know where to insert key

          int mstrStart = getSelectionStart();
          int mstrEnd = getSelectionEnd();
          String temp = new String(getText().substring(0,mstrStart) +
              getText().substring(mstrEnd,getText().length()));

          // Replacing a selection that holds no '.' with a digit is refused when the digits left
          // are more than maxLength - decimalPoints - 2. The 2 covers the new digit and a '.' that
          // may be added later.
          if (temp.indexOf('.') == -1 &&
              getMaxLength() > 0 && temp.length() > getMaxLength() -
              getDecimalPoints() - 2) {

            e.consume(); return;
          }

          // Passes the text with the selection removed and no decimal padding. The caret and the
          // '.' index are then fixed by hand.
          int oldComma = commaLength;
          setTextNoCommas((getText().substring(0,mstrStart) +
              getText().substring(mstrEnd,getText().length())), false);

          setCaretPosition(mstrStart);

          // Check to see if the comma was included in range.

          if (oldComma >= mstrStart &&
              oldComma < mstrEnd) {

            commaLength = -1;
          } else if (oldComma >= mstrEnd) {

            commaLength = oldComma - mstrEnd + mstrStart + 1;
          }


        } else {

          int length = getText().length();

      // no text is marked

          if (currPos <= commaLength && commaLength != -1) {

            // The '.' is moved first because the digit goes in before it. If checkLength rejects
            // the key, the move is undone.
            commaLength++;
            if (checkLength()) {
              if (commaLength != -1)
                commaLength--;
              e.consume();
              return;
            }

          } else if (checkLength()) {
            e.consume();
            return;
          }

          // check for decimal places

          if (commaLength != -1 &&
             (length - commaLength) > decimalPoints) {
            e.consume(); return;
          }
        }

      }
      break;
      case '-': {

      // Check to see if Negatives are allowed

         if (!allowNegative || getSelectionStart() != 0) {
           e.consume();
           return;
         }
         // check to see if there already is a negative at front

         if (getSelectionEnd() == 0 && getText().length() > 0 &&
            getText().charAt(0) == '-') {
           e.consume();
           return;
        }

      currPos = getCaretPosition();
        if (getSelectionStart() != getSelectionEnd()) {

      // text is marked - need to know where to insert key

          int mstrStart = getSelectionStart();
          int mstrEnd = getSelectionEnd();

          if (commaLength >= mstrStart &&
              commaLength < mstrEnd) {

            commaLength = -1;
          } else if (commaLength >= mstrEnd) {

            commaLength = commaLength - mstrEnd + mstrStart;
          }

        } else {

      // no text is marked

          if (checkLength()) {
            e.consume();
            return;
          }

          if (commaLength != -1)
            commaLength++;

        }

      }
      break;
      case '.': {
        // check if decimal places not 0
        if (decimalPoints == 0) {
          e.consume();
          return;
        }


      // Cannot enter data in front of "-"

         if (allowNegative && getSelectionEnd() == 0 &&
            getText().length() > 0 && getText().charAt(0) == '-') {
           e.consume();
           return;
         }

        currPos = getCaretPosition();

        if (getSelectionStart() != getSelectionEnd()) {

      // Some text is marked
          String text = getText();
          int mstrStart = getSelectionStart();
          int mstrEnd = getSelectionEnd();

          // Typing '.' over a selection is allowed only when any existing '.' lies inside that
          // selection. Otherwise the text would end up with two points.
          if (commaLength != -1 &&
              (commaLength < mstrStart || commaLength >= mstrEnd)) {

      // comma does not fall in mark - cannot add decimal point

            e.consume();
            return;

      // check to see if decimal falls within specified length

          } else if (((text.length() - mstrEnd) > decimalPoints)) {

      // decimal falls too far to right

              e.consume();
              return;

          } else {

      // any existing comma falls in mark - let text set clear it

          text= text.substring(0,mstrStart) + text.substring(mstrEnd);
        }

          // setDecimalZero is true here, so setText runs with decimalPoints set to 0. No zeros are
          // padded on while the new point is placed by hand.
          setTextNoCommas(text,true);


      // set cursor to start of marked text

          setCaretPosition(mstrStart);

      // now set commaLength to mstrStart because this is where comma goes

          commaLength = mstrStart;

        } else {

      // no text is marked

          int length = getText().length();

      // Check to see if decimal falls prior to maximum decimals

          if (currPos == length && commaLength == -1) {


      // no comma prior to current place - add comma to current pos

              commaLength = currPos;

      // Ensure cursor is not behind last decimal. An example of
      // when this occurs is if a comma exists and the user then clears the
      // decimal field

          } else if (commaLength != -1) {

              e.consume();
              return;

          } else if ((length - currPos > decimalPoints)) {

      // YES decimal place too far to right

            e.consume();
            return;

          } else {

      // Ok think the decimal can be inserted

            commaLength = currPos;

            // Reached only when length - currPos <= decimalPoints, so this test never fires. The
            // earlier branch has already refused that case.
            if (((length - commaLength) > decimalPoints)) {

              // remove comma if more decimals than allowed would follow it
              commaLength = -1;

              e.consume();
              return;
            }

          }

        }

      }
      break;
      // Backspace has no case of its own and arrives here as its character, after keyPressed set
      // checkBackspace and did its bookkeeping before the text changed. Every other character is
      // consumed.
      default: if (checkBackspace) {
                checkBackspace = false;
              } else { e.consume(); return; }
    }
  }

  /**
   * Returns true when one more character must be refused. The text is counted as if ".00…" were
   * already added, and the test is exact equality with maxLength. The call also fails once the '.'
   * index is past maxLength - decimalPoints - 1.
   */
  boolean checkLength()    {

    boolean addElement = false;
    int newLength = getText().length();
    if (getText().indexOf('.') == -1 &&
        getDecimalPoints() > 0)
      newLength += getDecimalPoints() + 1;
    if (getMaxLength() != 0 &&
        (newLength == maxLength || commaLength > getMaxLength() -
        getDecimalPoints() - 1)) {
      addElement = true;
    } else {
      addElement = false;
    }

    return addElement;
  }


  /**
   * Same measure as checkLength, but for a whole value: it fails when the padded length is more
   * than maxLength. Example: maxLength 10, 2 decimals, "1234567" pads to 10 and passes, while
   * "12345678" pads to 11 and fails.
   */
  boolean checkValueLength(String text) {

    boolean addElement = false;
    int newLength = text.length();
    int decPoint = text.indexOf('.');
    if (decPoint == -1 &&
        getDecimalPoints() > 0)
      newLength += getDecimalPoints() + 1;
    if (getMaxLength() != 0 &&
        (newLength > maxLength || decPoint > getMaxLength() -
        getDecimalPoints() - 1)) {
      addElement = true;
    } else {
      addElement = false;
    }

    return addElement;
  }


  /**
   * Accepts only digits and '.'. A '-' passes only when negatives are allowed, and a ',' only when
   * commas are allowed. An empty string counts as numeric.
   */
  boolean isNumeric(String theString) {

    for (int _counter = 0; _counter < theString.length(); _counter++) {
      if (!((theString.charAt(_counter) >= '0') &&
            (theString.charAt(_counter) <= '9')) &&
            theString.charAt(_counter) != '.')
      switch(theString.charAt(_counter)) {
        case '-': if (allowNegative) { continue; } else return false;
        case ',': if (getAllowComma()) {continue;} else return false;
        default: return false;
      }
    }

    return true;
  }

  /**
   * Invoked when a key has been released_
   *
   * @param e e
   */
  public void keyReleased(KeyEvent e) {
  }

  /**
   * Method   : Sets the text in the text component_
   * Accepts  : String newValue
   */
  public void setText(String newValue) {

    int decPoint_;
    int textLength_;

    // check for zero length

    if (newValue.length() == 0) {

    // force default value_

      super.setText(newValue);
      oldText = newValue;
      commaLength = -1;
      return;

    } else {

      // A rejected value shows an error and leaves the current text as it was.
      if (!isNumeric(newValue)) {
        MessageBox.error(this, Validation.getErrMsg(1));
        return;

      // check to see if number is actually decimal number

      } else if (Validation.isValidDecimal(newValue) != 0) {
        MessageBox.error(this, Validation.getErrMsg(1));
        return;

      // check length

      } else if (checkValueLength(newValue)) {
        MessageBox.error(this, Validation.getErrMsg(1));
        return;
      } else {

        textLength_ = newValue.length();

        decPoint_ = newValue.indexOf(".");

        if (decPoint_ != -1) {

     // decimal point exists on view - ensure that it is correct

          String integerValue = newValue.substring(0,decPoint_);
          String decimalValue = newValue.substring(decPoint_ + 1,
              textLength_);

          if (decimalValue.length() > decimalPoints ||
              decimalPoints == 0) {

    // invalid number of decimal points

            MessageBox.error(this, Validation.getErrMsg(1));
            return;

          } else {

            // check overall length

            if (checkValueLength(newValue)) {

              MessageBox.error(this, Validation.getErrMsg(1));
              return;

            } else {

              // The order matters: zeros are padded first and commas go in after. The '.' index
              // stays as measured in the comma-free value.
              if (addDec)
                newValue = insertDecimalPoint(newValue);

              if (allowComma)
                newValue = insertCommas(newValue);

              super.setText(newValue);

              oldText = newValue;
              commaLength = decPoint_;
            }

          }

       // decimal does not exist_ add decimal point
       // but take comma into consideration

       } else {

        // check overall length

        if (checkValueLength(newValue)) {

          MessageBox.error(this, Validation.getErrMsg(1));
          return;

        } else {

          if (addDec) {
            newValue = insertDecimalPoint(newValue);
            // The '.' index is taken before commas are added, because commaLength always counts
            // positions in the comma-free text.
            commaLength = newValue.indexOf(".");
          }

          if (allowComma)
            newValue = insertCommas(newValue);


          super.setText(newValue);
          oldText = newValue;
        }
      }

     }
    }
    return;
  }


  public String getText() {
    // Callers always see the text without commas.
    return stripCommas(super.getText());
  }

  public boolean isRequired() {
    return required;
  }

  public void setRequired(boolean required) {
    this.required = required;
  }

  public String getRegExp() {
    return regExp;
  }

  public void setRegExp(String regExp) {
    this.regExp = regExp;
  }

  public void setDecimalPoints(int decimalPoints) {
    this.decimalPoints = decimalPoints;
  }

  public int getDecimalPoints() {
    return decimalPoints;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public String getTag() {
    return tag;
  }

  public void setAllowNegative(boolean allowNegative) {
    this.allowNegative = allowNegative;
  }

  public boolean getAllowNegative() {
    return allowNegative;
  }

  public void setAllowComma(boolean allowComma) {
    this.allowComma = allowComma;
  }

  public boolean getAllowComma() {
    return allowComma;
  }

  void VerifyCurrencyField_focusGained(FocusEvent e)  {
    // On focus gain, any commas are removed by setting the text again with commas turned off, so
    // editing works on plain digits. Commas come back on focus loss, when focusLost sets the text
    // again.
    if ((super.getText().indexOf(',') != -1) && getAllowComma()) {
      setAllowComma(false);
      setText(getText());
      setAllowComma(true);
    }
  }

  void VerifyCurrencyField_focusLost(FocusEvent e)  {
    // Setting the text again on focus loss pads the decimals and puts the commas back.
    setText(new String(getText()));
}


/**
 * Calls setText with commas and decimal padding turned off, and with decimalPoints set to 0 when
 * asked. The saved settings are then put back.
 */
private void setTextNoCommas(String text, boolean setDecimalZero)  {
  addDec = false;
  boolean doComma = getAllowComma();
  int dec = getDecimalPoints();
  if (getAllowComma()) {
    setAllowComma(false);
  }

  if (setDecimalZero) {
    setDecimalPoints(0);
  }

  setText(text);
  setDecimalPoints(dec);
  setAllowComma(doComma);
  addDec = true;


}

protected String insertDecimalPoint(String value) {

  int length = value.length();
  int decimalPlace_ = value.indexOf(".");


  if (decimalPlace_ == -1) {

    if (getDecimalPoints() != 0) {
      value = value + '.';
      for (int i = 0; i < getDecimalPoints();i++)
        value = value + '0';
      }
  } else {

     // compare length with required length

     int subLength = value.substring(decimalPlace_ + 1, length).length();

     // Pads with zeros up to decimalPoints. subLength counts only the digits after the '.', so
     // "1.5" with 2 decimal places becomes "1.50".
     for (int i = subLength; i < getDecimalPoints(); i++) {
       value = value + '0';
     }

  }

 return value;

}

protected String insertCommas(String value) {

  if (value.indexOf(',') != -1)
    return value;

  String decimal = "";

   if (value.indexOf('.') != -1) {

       // handle decimal

      decimal = value.substring(value.indexOf('.'));
      value = value.substring(0,value.indexOf("."));

  }

  String sign = "";
  if (value.startsWith("-")) {
    sign = "-";
    value = value.substring(1);
  }

  // One comma for every full group of three digits after the first. Example: 7 digits gives 7 +
  // 6/3 = 9 characters, as in "1,234,567".
  int newLength_ = value.length() + ((value.length()-1)/3);
  char[] array_ = new char[newLength_];

  for (int i = (newLength_ - 1), j = (value.length() - 1); j >= 0; j--) {

    // copy character

    array_[i] = value.charAt(j);

    int temp = value.length() - j;
    // temp counts digits copied so far from the right. A comma goes before each group of three,
    // but never in front of the leading digit.
    if (temp%3 == 0 && temp != value.length()) {
      array_[--i] = ',';
    }

    i--;

  }

  return sign + new String(array_) + decimal;

}

protected String stripCommas(String value) {

  String finalString_ = new String(value);

  while (finalString_.indexOf(',') != -1) {

    finalString_ = finalString_.substring(0,
              finalString_.indexOf(','))  +
              finalString_.substring(finalString_.indexOf(',') + 1);

  }

  return finalString_;
}

/**
 * The main method is for testing purposes only_
 */
  public static void main(String[] args)	{

	VerifyCurrencyField vLength = new VerifyCurrencyField();
	vLength.setMinLength(1);
	vLength.setMaxLength(10);
  Button b = new Button("Button");

  JPanel p = new JPanel();
  p.setBorder(BorderFactory.createEmptyBorder(30,60,30,60));
  p.setLayout(new GridLayout(0,1));
  p.add(vLength);
  p.add(b);

  JFrame f = new JFrame("Test");
  f.getContentPane().add(p,BorderLayout.CENTER);
  f.pack();
  f.setVisible(true);

  }

}
