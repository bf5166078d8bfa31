package za.co.quabero.validation.control;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.Validatable;
import za.co.quabero.validation.Validation;

/**
 * A TextField that forces the user to enter value amounts.
 */
public class VerifyAmountField extends SBTextField implements KeyListener, Validatable, DocumentListener, MouseListener {
 
	private int commaLength       = -1;
  private int minLength         = 0;
  private int maxLength         = 0;
  private boolean numeric       = false;
  private boolean doneInsert    = false;
  private boolean firstFocus    = true;
  private String saveText       = null;
  private String oldText        = new String("");
  private String currentText    = null;
  private boolean required      = true;
  private boolean mouse           = false;
  private String regExp          = new String("");
  private int decimalPlaces     = 2;
  
  /** If greater than zero, commas are automatically inserted into the text, to separate thousands etc. */
  protected int insertCommas = 3;
  
  
  /**
   * Constructor.
   */
  public VerifyAmountField() {
    addKeyListener(this);
    this.getDocument().addDocumentListener(this);
    addMouseListener(this);
    this.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        VerifyAmountField_focusLost(e);
      }
      public void focusGained(FocusEvent e) {
        VerifyAmountField_focusGained(e);
      }
    });
  }
    
  /**
   * The minimum length of a numeric field.
   * @param minLength The minimum length of a numeric field.
   */
  public void setMinLength(int minLength) {
    this.minLength = minLength;
  }
  
  /**
   * The minimum length of a numeric field.
   * @return The minimum length of a numeric field.
   */
  public int getMinLength() {
    return minLength;
  }
  
  /**
   * The maximum length of a numeric field.
   * @param maxLength The maximum length of a numeric field.
   */
  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }
  
  /**
   * The maximum length of a numeric field.
   * @return The maximum length of a numeric field.
   */
  public int getMaxLength() {
    return maxLength;
  }
  
  /**
   * Whether to allow only numeric characters.
   * @param numeric Whether to allow only numeric characters.
   */
  public void setNumeric(boolean numeric) {
    this.numeric = numeric;
  }
  
  /**
   * Whether to allow only numeric characters.
   * @return Whether to allow only numeric characters.
   */
  public boolean isNumeric() {
    return numeric;
  }
  
  /**
   * Whether the current entry is valid.
   * @return <code>0</code> if the entry is valid; an error code otherwise.
   */
  public int validInput() {
  
    //If not required, entry is automatically valid
    if (!isRequired() || !isEnabled()) return 0;
    
    //Validate against a regular expression
    if (regExp != null && regExp.length() > 0) {
      int err = Validation.matchesRegularExpression(getText(), regExp);
      if (err != 0) return err;
    }
    
    //Verify min length
    if (getMinLength() > 0) 
      if (getText().length() < getMinLength())
        return 1;          
    
    //All is ok
    return 0;
  }

  /**
   * Handle a mouse event.
   * @param e The mouse event.
   */
  public void mouseClicked(MouseEvent e) {
  	e.consume();
  }

  /**
   * Handle a mouse event.
   * @param e The mouse event.
   */
  public void mouseReleased(MouseEvent e) {
    e.consume();
  }

  /**
   * Handle a mouse event.
   * @param e The mouse event.
   */
  public void mouseEntered(MouseEvent e) {
  }

  /**
   * Handle a mouse event.
   * @param e The mouse event.
   */
  public void mouseExited(MouseEvent e) {
  }

  /**
   * Handle a mouse event.
   * @param e The mouse event.
   */
  public void mousePressed(MouseEvent e) {
    // The middle button pastes (X's selection) with no key press: checkChange checks the paste
    // against the text from before.
    if (SwingUtilities.isMiddleMouseButton(e)) {
      mouse = true;
      oldText = new String(getText());
    }
  	e.consume();
  }
  
    
  /**
   * Handle user inputs.
   * @param e The key event.
   */
  public void keyTyped(KeyEvent e) {
    //If first click into field, set text field to empty
    if (firstFocus) {
      firstFocus = false;
      setText("");
    }
    //Reject input when the field is full and nothing is selected
    if (getMaxLength() != 0 && 
        (getText().length() == maxLength && getSelectionEnd() == getSelectionStart()))
      e.consume();
    // Only the digits 0 to 9 and the decimal point pass this filter; every other typed character
    // is consumed. An earlier consume for a full field stays in force, because nothing here clears
    // it.
    if ((((((((((e.getKeyChar() == '0' || e.getKeyChar() == '1') || e.getKeyChar() == '2') || e.getKeyChar() == '3') || e.getKeyChar() == '4') || e.getKeyChar() == '5') || e.getKeyChar() == '6') || e.getKeyChar() == '7') || e.getKeyChar() == '8') || e.getKeyChar() == '9')) {
     //Don't consume
    }
    else {
      switch (e.getKeyChar()) {
        case '.' :
          break;
        default :
          //Consume non numeric character
          e.consume();          
      }
    }
    int beg = getSelectionStart();
    int end = getSelectionEnd();
    //If selection encompasses whole text, nothing more to do here
    if (beg == 0 && end >= this.getText().length()){
      return;
    }
    //Not-comma situation
    int commaPos = getText().indexOf(".");
    if (commaPos == -1){
      //Check maxLength - if end decimalPlaces > maxLength, reject input
      if(e.getKeyChar() != '.'){
        // Without a decimal point, a new digit is refused once text length plus decimal places
        // plus two would exceed maxLength. For example, with maxLength 10 and 2 decimal places,
        // typing stops at 6 integer digits, because 7 + 2 + 2 > 10.
        if(getMaxLength() != 0 && (getText().length() + getDecimalPlaces() + 2) > getMaxLength()){
          e.consume();
        }
      }
      else if(getDecimalPlaces() == 0){
        e.consume();
      }
    } else {
      //Comma situation
      if(e.getKeyChar() == '.'){
        //Second comma is problem
        e.consume();
      }
      else { 
        int preLen = getText().length();
        // preDpl counts the point plus the digits after it, so with text "12.34", commaPos is 2
        // and preDpl is 3. That exceeds 2 decimal places, so no further digit is accepted anywhere
        // in the text, including before the point.
        int preDpl = preLen - commaPos;
          
        //too many dpl ?
        if (preDpl > this.getDecimalPlaces()){
          e.consume();
        }
      }
    }
  }
  
    
   /**
   * Handle user inputs.
   * @param e The key event.
   */
	public void keyPressed(KeyEvent e) {             
    // commaLength holds the index of the decimal point in the unformatted text, or -1 when there
    // is none. keyPressed updates it before the document changes so that it still matches the text
    // after the edit.
    int pos = -1;
    int preLen = -1;
    int preDpl = -1;
    int preEnd = -1;
    
    doneInsert = false;
    mouse = false;
    if (isNumeric()) {
      // Action keys such as the arrows leave commaLength alone; only Insert is handled, for
      // Shift+Insert.
      if ((e.isActionKey()) && (e.getKeyCode() != KeyEvent.VK_INSERT)) return;
      switch (e.getKeyCode()) {
        case KeyEvent.VK_DELETE:
          writeLN();          
          pos = getSelectionStart();
          preEnd = getSelectionEnd(); 
          preLen = getCaretPosition();
          if (preEnd - pos != 0) {
            // If a selection is deleted and it starts at or before the point, the point is assumed
            // to go with it.
            if(commaLength >= pos){
              commaLength = -1;            
            }
          }
          else {
            if(commaLength == -1){}
            else if(preLen == commaLength){
              commaLength = -1;
            }
            else if(preLen <= commaLength){
              --commaLength;
            } else {}
          }
          break;
        case KeyEvent.VK_BACK_SPACE:
          writeLN();          
          pos = getSelectionStart();
          preEnd = getSelectionEnd(); 
          preLen = getCaretPosition();
          getText().length();
          if (preEnd - pos != 0) {
            if(commaLength >= pos){
              commaLength = -1;
            }
          }
          else{
            if(commaLength == -1){}
            else if((commaLength + 1) == preLen){
              commaLength = -1;
            }
            else if((preLen <= commaLength) && (preLen != 0)){
              --commaLength; 
            } else {}
          }	 
          break;
        case KeyEvent.VK_TAB:
          break;
        case KeyEvent.VK_INSERT:
          if (e.getModifiers() == KeyEvent.SHIFT_MASK) {
            // Shift+Insert (paste) saves the text beforehand so checkChange can restore it if the
            // pasted result is invalid.
            doneInsert = true;
            saveText = new String(getText());
            oldText = new String(this.getText());
          }
          break;
        default: 
          if ((((((((((e.getKeyChar() == '0' || e.getKeyChar() == '1') || e.getKeyChar() == '2') || e.getKeyChar() == '3') || e.getKeyChar() == '4') || e.getKeyChar() == '5') || e.getKeyChar() == '6') || e.getKeyChar() == '7') || e.getKeyChar() == '8') || e.getKeyChar() == '9')) {
            //User typed a number 0-9: calculate new value
            writeLN();             
            preLen = getText().length();
            phase1: 
              if((getCaretPosition() <= commaLength) && (commaLength != -1)){
                ++commaLength;
                if(checkLength() == true){
                  if(commaLength != -1){
                    --commaLength;
                  }
                  e.consume();
                  break phase1;
                }
                else {}
              }            
              else {
                if(checkLength() == true){
                  e.consume();
                  break phase1;
                }
                else {}                
              }   
            if(commaLength != -1){
              // preDpl includes the point, so it must not exceed decimalPlaces. Note that this
              // also blocks digits typed before the point once the decimals are full.
              preDpl = preLen - commaLength;
              if(preDpl > getDecimalPlaces()){
                e.consume();
              }  
            }
            else {
            }
          } 
          else if (e.getKeyChar() == '.') {
            //User typed a decimal point
            writeLN();    
            phase2: {
              preLen = getText().length();
              preEnd = getCaretPosition();
              // When the point is typed inside the text, the digits to its right become decimals.
              // If that leaves too many of them, the key is refused and commaLength is reset.
              if(preEnd != preLen){
                if(commaLength == -1){
                  commaLength = preEnd;
                  if(checkLength() == true){
                    commaLength =-1;
                    e.consume();
                    break phase2 ;
                  }
                  else {
                    preDpl = preLen - commaLength;
                    if(preDpl > getDecimalPlaces()){
                      commaLength = -1;
                      e.consume();
                      break phase2;                    
                    }
                  }
                }
                else{
                  e.consume();
                  break phase2 ;
                }
              }
              else {
                if(commaLength == -1){
                  commaLength = preEnd;
                  if(checkLength() == true){
                    commaLength =-1;
                    e.consume();
                    break phase2;
                  }                  
                  else{};
                }
                else {
                  e.consume();
                  break phase2 ;
                }
              }
            }
          }
          else {
            //Consume non numeric character
            e.consume();          
          }
          break;
        }
      }
    }
    	
  
  /**
   * Returns true when the text already has exactly maxLength characters. A maxLength of 0 means
   * there is no limit.
   */
  boolean checkLength(){
    boolean l = false;
    int len = getText().length();
    if (getMaxLength() != 0 && len == maxLength){
      l = true;
    }
   return l; 
  }
  
   /**
    * Returns true only when the text is longer than maxLength. Unlike checkLength, this reports
    * text that has already overflowed.
    */
   boolean checkValueLength(){
    boolean l = false;
    int len = getText().length();
    if (getMaxLength() != 0 && len > maxLength){
      l = true;
    }
   return l; 
  }  
  
 /**
   * Debugging stub; only reads the caret position and text length.
   */
  void writeLN(){
   int pos = getCaretPosition();
   int len = getText().length();  
  }   
  

  /**
   * Handle user inputs.
   * @param e The key event.
   */
	public void keyReleased(KeyEvent e) {        
  }

  
  /**
   * Set the value of the text field.
   * @param text The string containing the value.
   */
  public void setText(String text) {
    // An empty value has no decimal point; checkChange is not run for an empty document.
    if(text.length() == 0){
      super.setText(text);
      commaLength = -1;
    }
    else {
            //Check maxLength
      if (getMaxLength() > 0 && 
          text.length() > getMaxLength()) {
        MessageBox.error(this, Validation.getErrMsg(1));
      }
      else{
        int len = text.length();            
        int pos = text.indexOf(".");
        // dp is computed before pos is checked. When pos is -1 it is the whole text, and it is
        // used only inside the pos != -1 branch.
        String dp = text.substring(pos+1, len);
        if(pos != -1){
          if(dp.length() > getDecimalPlaces()){
            String ws =  text.substring(0, pos);
            // Extra decimals are truncated, not rounded. With 2 places, "1.2399" becomes "1.23".
            String we =  text.substring(pos, pos + getDecimalPlaces() + 1);
            if(getDecimalPlaces() == 0){
              text = ws;
            }
            else{
              text = ws + we;
            }
          }
        }    
        
              //Decimal point situation
        if(pos != -1){
                //Verify everything before the comma is numeric
          if (Validation.isValidNumeric(text.substring(0, pos)) != 0) 
            MessageBox.error(this, Validation.getErrMsg(1));
                //Verify everything after the comma is numeric
          else if (Validation.isValidNumeric(dp) != 0) 
            MessageBox.error(this, Validation.getErrMsg(1));
          else if (checkValueLength()) {
            MessageBox.error(this, Validation.getErrMsg(1));
          }          
          else{
            //insert decimal point if necessary
            String ws = insertDecimalPoint(text);
            if (insertCommas > 0) ws = insertCommas(ws);            
            // super.setText is used so the padded, comma-formatted string goes straight into the
            // document. The commas are stripped again by getText.
            super.setText(ws);
            commaLength = pos;            
          }
        }                
        else {
                //Noncomma situation
          if (checkValueLength()) {
            MessageBox.error(this, Validation.getErrMsg(1));
          }
          else{
            //insert decimal point if necessary
            String ws = insertDecimalPoint(text);
            if (insertCommas > 0) ws = insertCommas(ws);            
            super.setText(ws);
          }
        }
      }                
    }
  }
    
    
  /**
   * Handle document changes.
   * @param e The document event.
   */  
  public void changedUpdate(DocumentEvent e) {
    checkChange(e);
  }
  
  private void checkChange(DocumentEvent e) {
    String lastChar = new String(getText());
    // This assumes the document is non-empty. It is reached through insertUpdate, and also via
    // changedUpdate.
    switch (lastChar.charAt(lastChar.length()-1)) {      
      case KeyEvent.VK_PERIOD:      
      break;
      case '0':
      break;
      case '1': 
      break;
      case '2':
      break;
      case '3':
      break;
      case '4':
      break;
      case '5':
      break;
      case '6':
      break;
      case '7':
      break;
      case '8':
      break;
      case '9':
      break;
      default:
        String strTemp = null;
        strTemp = new String(getText());
        strTemp = strTemp.substring(0, strTemp.length() - 1);
    }   
    
        
        
        //User pressed a valid key
    if (doneInsert && getMaxLength() > 0) {
            //First test if the new text is now too long
      if (getText().length() > getMaxLength() && saveText != null) {
        MessageBox.error(this, Validation.getErrMsg(1));
        setText(saveText);
        this.requestFocus();
        return;
      }
            //User typed a number
      else if (saveText != null) {
        String strTemp = null;
        int len = 0;       
        int pos = 0;
        
        strTemp = new String(getText());
        len = strTemp.length();
        pos = strTemp.indexOf(".");
        if(pos != -1){
          String ws = strTemp.substring(0, pos);
          String dp = strTemp.substring(pos + 1, len);
          if(dp.length() > getDecimalPlaces() ){
            MessageBox.error(this, Validation.getErrMsg(1));
            setText(oldText);
          }
          else{         
            if(dp.indexOf(".") == -1){  
              if (checkValueLength()) {
                MessageBox.error(this, Validation.getErrMsg(1));
                setText(oldText);
              }
              else {
                commaLength = pos;
              }
            }  
            else{
              MessageBox.error(this, Validation.getErrMsg(1));
              setText(oldText);
            }
          }
        } 
      }
    }
    // A one-character growth is treated as a typed character, and a larger growth as a paste. The
    // pasted text is assumed to be appended at the end of oldText.
    currentText = new String(getText());
    int oldLength = oldText.length(); 
    int currentLength = currentText.length();
  
  phase3:
    if (mouse) {  
      mouse = false;
            //Text was inserted
      if (currentLength > oldLength) {
        if ((currentLength - oldLength) == 1) {
          String strTemp = null;
          int len = 0;       
          int pos = 0;
          strTemp = new String(getText());
          len = strTemp.length();
          pos = strTemp.indexOf(".");
          if(pos != -1){
            String ws = strTemp.substring(0, pos);
            String dp = strTemp.substring(pos + 1, len);
            if(dp.length() > getDecimalPlaces() ){
              MessageBox.error(this, Validation.getErrMsg(1));
              setText(oldText);
            }
            else{
              if (checkValueLength()) {
                MessageBox.error(this, Validation.getErrMsg(1));
                setText(oldText);
              }
              else {
                commaLength = pos;
              }
            }                      
          } 
          else {
            if (checkValueLength()) {
              MessageBox.error(this, Validation.getErrMsg(1));
              setText(oldText);
            }            
          }
        }
        else {
          int start = getSelectionStart(); 
          int end = getSelectionEnd();
          int caretPos = getCaretPosition();
          String strTemp = null;
          String paste = currentText.substring(oldLength);
          int commaPos = 0;
          int len = paste.length();
                    //Check for multiple commas, commas within original string etc.
          commaPos = paste.indexOf(".");
          if(commaPos != -1){
            // A pasted point is rejected if the field already has one, and so is a paste whose
            // decimals exceed the limit.
            if(commaLength != -1){
              MessageBox.error(this, Validation.getErrMsg(1));
              setText(oldText);
              break phase3;            
            }
            String ws = paste.substring(0, commaPos);
            String dp = paste.substring(commaPos + 1, len);
            if(dp.length() > getDecimalPlaces() ){
              MessageBox.error(this, Validation.getErrMsg(1));
              setText(oldText);
              break phase3;            
            }
          }                        
          strTemp = new String(getText());
          len = strTemp.length();
          commaPos = strTemp.indexOf(".");
          if(commaPos != -1){
            String ws = strTemp.substring(0, commaPos);
            String dp = strTemp.substring(commaPos + 1, len);
            if(dp.length() > getDecimalPlaces() ){
              MessageBox.error(this, Validation.getErrMsg(1));
              setText(oldText);
            }
            else{
              if (checkValueLength()) {
                MessageBox.error(this, Validation.getErrMsg(1));
                setText(oldText);
              }
              else {
                commaLength = commaPos;
              }
            }                                    
          } 
          else {
            if (checkValueLength()) {
              MessageBox.error(this, Validation.getErrMsg(1));
              setText(oldText);
            }            
          }
        } 
      }
      else {
        // When text shrinks or stays the same length, the point index is recalculated from
        // scratch.
        String strTemp = null;
        int commaPos = 0;
                //Remember where the decimal point now is
        strTemp = new String(currentText);
        commaPos = strTemp.indexOf(".");
        if(commaPos != -1){
          commaLength = commaPos;
        }
        else {
          commaLength = -1;
        } 
      }
    }
    // Once the document is empty, the field has no decimal point.
    if(currentLength == 0){
      commaLength = -1;
    }        
  }
  

  /**
   * Whether this field is required.
   * @return Whether this field is required.
   */
  public boolean isRequired() {
    return required;
  }

  /**
   * Whether this field is required.
   * @param required Whether this field is required.
   */
  public void setRequired(boolean required) {
    this.required = required;
  }

  /**
   * The regular expression the text must match.
   * @return The regular expression the text must match.
   */
  public String getRegExp() {
    return regExp;
  }

  /**
   * The regular expression the text must match.
   * @param regExp The regular expression the text must match.
   */
  public void setRegExp(String regExp) {
    this.regExp = regExp;
  }  

  /**
   * Handle document removals.
   * @param e The document event.
   */  
  public void removeUpdate(DocumentEvent e) {
  
  }
  
  /**
   * Handle document insertions.
   * @param e The document event.
   */  
  public void insertUpdate(DocumentEvent e) {
    // Deferred: the document cannot be changed back inside its own notification. By then the
    // text may have been cleared, which checkChange does not expect.
    SwingUtilities.invokeLater(() -> { if (getDocument().getLength() > 0) checkChange(e); });
  }
  
  
  /**
   * Set the maximum number of decimal places to display.
   * @param dPlaces The maximum number of decimal places to display.
   */
  public void setDecimalPlaces(int dPlaces) {
    decimalPlaces = dPlaces;
  }
  
  /**
   * The maximum number of decimal places to display.
   * @return The maximum number of decimal places to display.
   */
  public int getDecimalPlaces() {
    return decimalPlaces;
  }
  
  /**
   * Mark the field so that the next typed key clears it.
   * @param e The focus event.
   */
  void VerifyAmountField_focusGained(FocusEvent e) {
    // The next typed key clears the field, so a new amount replaces the old one instead of being
    // appended to it.
    firstFocus = true;
  }
  
  /**
   * Pad the decimal places and redisplay the value.
   * @param e The focus event.
   */
  void VerifyAmountField_focusLost(FocusEvent e) {
    // getText has already stripped the commas. setText then pads the decimals and formats the
    // value again, so "1234" becomes "1,234.00" with 2 places.
    String strTmp = new String(getText());         
    if(strTmp.equals("")) {
      //Don't insert decimal point
    } else {
      //insert decimal point if necessary
      strTmp = insertDecimalPoint(strTmp);                 
    }   
    //Display the value
    setText(strTmp);
  }
  
  /**
   * Insert the decimal point.
   * @param strVal The current string containing the value.
   */
  protected String insertDecimalPoint(String strVal) {
    int len = strVal.length();
    int pos = strVal.indexOf(".");
    if(pos == -1){
      // With no point, zeros are appended to fill decimalPlaces. "5" becomes "5.00" with 2 places;
      // with 0 places it is left unchanged.
      if (getDecimalPlaces() != 0){
        strVal = strVal + '.';
        for (int i = 0; i < getDecimalPlaces(); i++){
          strVal = strVal +'0';
        }
      }
    }
    else {
      String dp = strVal.substring(pos+1, len);
      int dplen = dp.length();
      for (int j = dplen; j < getDecimalPlaces(); j++){
          strVal = strVal + '0';
      }  
    }
    return strVal;
  }

  /**
   * Insert commas e.g. 100,100,100
   * @param text The current string containing the value.
   */
  protected String insertCommas(String text) {
    
    String dp = "";
    String first = "";
    int int1 = 0;
    
    
    if(text.indexOf('.') != -1) {
      dp = text.substring(text.indexOf('.'));    
      first = text.substring(0, text.indexOf("."));
    }
    else {
      first = text;
    }
    // The output size is the number of digits plus one comma for each full group of three after
    // the first. With 7 digits that is 7 + 6/3 = 9, giving "1,234,567".
    int1 = ((first.length()-1)/3) + first.length();
    char[] new_command = new char[int1];
    int int2 = first.length() - 1;
    int int3 = new_command.length - 1;
    // Digits are copied from right to left, and a comma is placed after each third digit counted
    // from the right, except before the leftmost digit. Despite the insertCommas value, the group
    // size is always 3.
    for(int h = int2; h >= 0; h--) {
      new_command[int3] = first.charAt(h);
      if(((first.length() - h) % 3) == 0 && (first.length() - h) != first.length()) {
        new_command[int3-1] = ',';
        int3 = int3 - 2;
      }
      else {
        int3--;
      }
    }
    String last = new String(new_command);
    return (last + dp);
  }

  /**
   * Set the numeric formatting option.
   * @param ic If greater than zero, commas are inserted to separate thousands.
   */
  public void setInsertCommas(int ic) {
    insertCommas = ic;
  }
  
    
  /**
   * The current numeric value.
   * @return The current numeric value.
   */
  public String getText() {
    String strTmp = super.getText();
    
    // Every comma is removed, so the validators and length checks see the bare number, not the
    // display form.
    while(strTmp.indexOf(',') != -1){
      strTmp = strTmp.substring(0, strTmp.indexOf(',')) + strTmp.substring(strTmp.indexOf(',') + 1);
    }
    return strTmp;
  }
}
