/*
 * Provides a right-aligned numeric field backed by NumberFormatter instances, whose document
 * filters every insert and replace. initFormatters builds the edit and display formatters. With no
 * mask it uses the default pattern and shared symbols; with a mask it applies the mask to a
 * currency instance for NUMERIC or a percent instance for other types. It then installs both in a
 * DefaultFormatterFactory. DecimalDocument admits only digits, '.' and ','. When both
 * maximumLength and precision are set it treats them as integer and fraction digit limits;
 * otherwise maximumLength caps total length.
 */
package za.co.quabero.text;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.Document;
import javax.swing.text.NumberFormatter;
import javax.swing.text.PlainDocument;

public class NumberTextField extends BoundedFormattedTextField {
  /**
   * Holding -1 turns off the integer/fraction split in DecimalDocument; any other value is the
   * number of fraction digits allowed.
   */
  private int precision=-1;
  private String defaultMask= "##0.00";
  private DecimalFormatSymbols symbols = new DecimalFormatSymbols();
  
  protected NumberFormatter defaultFormat=new NumberFormatter(new DecimalFormat(defaultMask,symbols));  
  protected NumberFormatter edit;
  protected NumberFormatter display;

  public NumberTextField(){
    this(null,null);
  }

  public NumberTextField(String editMask,String displayMask){
    // The three-argument base constructor leaves maximumLength at -1, so DecimalDocument applies
    // only its character filter until setMaximumLength is called.
    super(editMask,displayMask,NUMERIC);
    initFormatters();
    this.setHorizontalAlignment(JFormattedTextField.RIGHT);
    this.setDisabledTextColor(new Color(0,0,127));	
  }

  public NumberTextField(String maskPattern){
    this(maskPattern,maskPattern);
  }

  /**
   * fieldType comes from the caller here, so a type other than NUMERIC makes both formatters
   * percent instances.
   */
  public NumberTextField(String maskPattern,int fieldType){
    super(maskPattern,maskPattern,fieldType);
    initFormatters();
    this.setHorizontalAlignment(JFormattedTextField.RIGHT);
    this.setDisabledTextColor(new Color(0,0,127));	
  }

	public void initFormatters() {
    NumberFormat numberFormat=null;
    if ((getEditMask() == null) && (getDefaultMask()!=null)){
      edit=new NumberFormatter(new DecimalFormat(getDefaultMask(),symbols));
    }else if(getEditMask()!=null){
      numberFormat=null;
      if (fieldType == NUMERIC){
        numberFormat=NumberFormat.getCurrencyInstance();
        ((DecimalFormat)numberFormat).applyPattern(getEditMask());
      }else {
        numberFormat=NumberFormat.getPercentInstance();
        ((DecimalFormat)numberFormat).applyPattern(getEditMask());
      }
      edit=new NumberFormatter(numberFormat);
    }

		if (edit != null) {
			edit.setAllowsInvalid(false);
		}
		
		if ((getDisplayMask() == null) && (getDefaultMask() != null)) {
			display=new NumberFormatter(new DecimalFormat(getDefaultMask(),symbols));
		}else if(getDisplayMask() != null) {
			numberFormat=null;
			if (fieldType == NUMERIC) {
				numberFormat=NumberFormat.getCurrencyInstance();
				((DecimalFormat) numberFormat).applyPattern(getDisplayMask());
			}	else	{
				numberFormat=NumberFormat.getPercentInstance();
				((DecimalFormat) numberFormat).applyPattern(getDisplayMask());
			}
			display=new NumberFormatter(numberFormat);
		}

		if ((edit != null) && (display != null)) {
			setFormatterFactory(new DefaultFormatterFactory(edit,display,edit));
		}	else if ((edit != null) && (display == null)) {
			setFormatterFactory(new DefaultFormatterFactory(edit,edit,edit));
		}	else if ((edit == null) && (display != null)) {
			setFormatterFactory(new DefaultFormatterFactory(display,display,display));
		}	
	}
  
  /**
   * Swaps a plain DecimalFormat built from the mask into the existing edit formatter, regardless
   * of fieldType.
   */
  public void setEditMask(String editMask) {
		super.setEditMask(editMask);
	  AbstractFormatterFactory formatFactory= this.getFormatterFactory();	           
		if (formatFactory instanceof DefaultFormatterFactory) {
			DefaultFormatterFactory factory=(DefaultFormatterFactory)formatFactory;
			edit.setFormat(new DecimalFormat(editMask));
			factory.setEditFormatter(edit);
		}
	}
	
	
  public void setDisplayMask(String displayMask) {
		super.setDisplayMask(displayMask);
	  AbstractFormatterFactory formatFactory= this.getFormatterFactory();	           
		if (formatFactory instanceof DefaultFormatterFactory) {
			DefaultFormatterFactory factory=(DefaultFormatterFactory)formatFactory;
			display.setFormat(new DecimalFormat(getDisplayMask()));
			factory.setDisplayFormatter(display);
		}
	}

  public String getDefaultMask(){
    return defaultMask;
  }

  public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

  protected Document createDefaultModel() {
    return new DecimalDocument();
  }// createDefaultModel

  /**
   * Every character must be a digit, '.' or ',', so "1,234.5" passes and "-5" or "1e3" fail; an
   * empty string passes.
   */
  boolean isValidDigit(String str) {
    char[] numbers = str.toCharArray();
    for (int position=0; position< numbers.length; position++) {
      if (!Character.isDigit(numbers[position]) && (numbers[position] != '.')&&(numbers[position] != ',') ){
        return false;
      }	
    }
    return true;
  }
  
  /**
   * Round-trips non-empty text through the current formatter so it shows normalised, e.g. "5"
   * becomes "5.00" under the default pattern. On a ParseException the raw text is set.
   */
  public void setText(String t){
    if (t != null && !t.equals("")){
      try {
        JFormattedTextField.AbstractFormatter formatter = this.getFormatter();
        t = formatter.valueToString(formatter.stringToValue(t));
      } catch (ParseException e) {
       e.printStackTrace();
      }
    }
    super.setText(t);
  }
  
  /**
   * Returns the parsed value's toString rather than the shown text; blank text or a parse failure
   * gives null.
   */
  public String getTextValue(){
    if (this.getText() != null && !this.getText().trim().equals("")){
      Object s = null;
      try {
        s = this.getFormatter().stringToValue(this.getText());
      } catch (ParseException e) {
      }      
      return s!=null?s.toString():null;
    }
    return null;
  }
  
  /**
   * Unlike AmountField, this calls super.setEnabled, so a disabled field stops taking input as
   * well as turning grey.
   */
  public void setEnabled(boolean b){
		super.setEnabled(b);
		
		if (b){
		  this.setBackground(Color.WHITE);
		}else{
		  this.setBackground(Color.LIGHT_GRAY);
		}
	}


  /**
   * Reads maximumLength and precision from the enclosing field on each call, so changes to either
   * apply to the next edit.
   */
  class DecimalDocument extends PlainDocument {
    public void insertString(int offset, String str,AttributeSet a) throws BadLocationException {
      if (str == null || !isValidDigit(str)) {
        return;
      }// if
      
      // Example with maximumLength 3 and precision 2: inserting "1234" into empty text stores
      // "123.4". With "123" present, a further "4" becomes ".4", which lands as a fraction when
      // the caret is at the end.
      if (maximumLength != -1 && maximumLength != 0 && precision != -1) {
        
        int dotPosition = str.indexOf('.');
        
        if (dotPosition == -1 ) {
          // At the integer limit a '.' is put before the new digits so they fall into the fraction.
          if (getLength() == maximumLength){
             str = ".".concat(str);
          }else if(str.length() > maximumLength ) {
           StringBuffer sb = new StringBuffer();
           sb.append(str.substring(0,maximumLength));
           sb.append(".");
           sb.append(str.substring(maximumLength));
           str = sb.toString();
          }
			  }else if (dotPosition != -1) {
          // Once the text is at full width, e.g. 6 characters for 3 integer digits, the point and
          // 2 fraction digits, any insert containing a dot is refused.
          if (((maximumLength + precision + 1) == getLength())) {
            return;
          }
			
          String wholeNumberStr = str.substring(0,dotPosition);
          String decimalStr = str.substring((dotPosition + 1));
            
          if ((wholeNumberStr.length()  > maximumLength )){
            return;
          }
          
          if (decimalStr.length() > precision) {
            return;
          }
			  }
      }else if (maximumLength != -1 && maximumLength != 0) {
        // Without a precision the cap counts all characters, dots and commas included, and input
        // that would pass it is dropped whole.
        if ((maximumLength <= getLength()) || ((getLength() + str.length()) > maximumLength)) {
          return;
        }
      }
			super.insertString(offset, str,a);
					
    }// insertString(int,String,AttributeSet)
    
    public void replace(int offset, int length, String str,AttributeSet a) throws BadLocationException {
      String text;
      
			if (!str.equals("") && !isValidDigit(str)) {
				return;
			}// if
      
			text = getText(0, getLength());

      if (str.equals(".") && text.indexOf(".") > -1) {
				return;
			}// if
      
      // Limits are measured on the current text before str is applied, and text holding only "."
      // skips them.
      if (maximumLength != -1 && maximumLength != 0 && precision != -1 && !text.equals(".")) {
        
        int dotPosition = text.indexOf('.');
        
        if (dotPosition == -1 ) {
          if (getLength() == maximumLength){
             text.concat(".");
          }else if(getLength() > maximumLength ) {
           StringBuffer sb = new StringBuffer();
           sb.append(text.substring(0,maximumLength));
           sb.append(".");
           sb.append(text.substring(maximumLength));
           text = sb.toString();
          }
  			}else if (dotPosition != -1) {
          // At full width a plain insert overwrites one character instead. With "123.45" and the
          // caret before 4, typing 9 gives "123.95". A caret on the point writes over the first
          // fraction digit, and a caret at the end does nothing.
          if (((maximumLength + precision + 1) == getLength()) && (length == 0)) {
            if (offset < getLength()){
              int pos = offset;
              if (offset == text.indexOf(".")){
                pos = offset + 1; 
              }
              super.replace(pos,1,str,a);
            }
            return;  
          } 
          String numberStr= text.substring(0,dotPosition);
          String decimalStr=text.substring((dotPosition + 1));
          // Below full width, a plain insert is refused when its side of the point is already
          // full, judged by the caret offset; replacing a selection skips this check.
          if ((offset <= dotPosition) && (numberStr.length() + 1 > maximumLength ) && (length == 0)){
            return;
          }else if ((offset > dotPosition) && (decimalStr.length() + 1 > precision ) && (length == 0)){
            return;
          }
    			
        }// else if
      }else if (maximumLength != -1 && maximumLength != 0) {
        if ((maximumLength <= getLength()) || ((getLength() + str.length()) > maximumLength)) {
          return;
        }
      }
      
      super.replace(offset, length, str,a);
    }
  }// class 
}
