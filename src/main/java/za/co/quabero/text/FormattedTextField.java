/*
 * Builds a text field whose editing and display are driven by StringFormatter masks, with a
 * character rule picked by the mask code. initFormatters makes the edit formatter from the edit
 * mask, or from the default mask when none is set, then does the same for the display formatter.
 * It installs both in a DefaultFormatterFactory in which the edit formatter also acts as the null
 * formatter. ALPHANUMERIC marks the special characters invalid, ALPHA adds the digits to that set,
 * and NUMERIC and ANY add no rule. After construction, setEditMask and setDisplayMask update the
 * existing formatters in place.
 */
package za.co.quabero.text;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;

import za.co.quabero.text.format.StringFormatter;

public class FormattedTextField extends BoundedFormattedTextField {
  /**
   * These mask codes differ from the inherited field-type constants; here NUMERIC is 1, while the
   * base class's NUMERIC is 0.
   */
  public static final int ALPHANUMERIC=0;
  public static final int NUMERIC=1;
  public static final int ALPHA=2;
  public static final int ANY=3;
 
  private String defaultMask="*********************************";
  protected StringFormatter edit;
  protected StringFormatter display;
  protected String specialChararacter="\\/*-+.><{}[]_:;\"~!@#$%^&(),`'=?";
  private boolean allowSpecialChar = true;
  private int mask=ANY;  
  public FormattedTextField(){
    this(null,null,ANY) ;
  }

  public FormattedTextField(String editMask,String displayMask,int mask){
    // Uses the three-argument super constructor, so maximumLength starts at -1 and BoundedDocument
    // applies no length limit.
    super(editMask,displayMask,TEXT);
    this.mask = mask;
    initFormatters();
  }

  public FormattedTextField(String maskPattern){
    this(maskPattern,maskPattern,ALPHANUMERIC);
  }

  public FormattedTextField(String maskPattern,int mask){
    this(maskPattern,maskPattern,mask);
  }

  public void initFormatters() {
    // A mask that fails to parse leaves edit null, and then the display formatter fills every role
    // in the factory.
    if((getEditMask() == null) && (getDefaultMask()!=null)){
      try{
        edit= new StringFormatter(getDefaultMask());
        if (mask == ALPHANUMERIC){
          edit.setInvalidCharacters(specialChararacter);
        }else if (mask == ALPHA){
          specialChararacter = specialChararacter.concat("0123456789");
          edit.setInvalidCharacters(specialChararacter);
        }
      }catch(ParseException e){
        edit=null;
      }  
    }else if(getEditMask()!=null){
      try{
        edit=new StringFormatter(getEditMask());
        if (mask == ALPHANUMERIC){
          edit.setInvalidCharacters(specialChararacter);
        }else if (mask == ALPHA){
          specialChararacter = specialChararacter.concat("0123456789");
          edit.setInvalidCharacters(specialChararacter);
        }
      }catch(ParseException e){
        edit=null;
      }
    }
    
    if (edit != null){
      // The edit formatter then refuses keystrokes the mask would not accept instead of letting
      // the text go invalid.
      edit.setAllowsInvalid(false);
    }
    
    // Character rules below are applied to edit, not display; they are skipped when edit is null.
    if((getDisplayMask() == null) && (getDefaultMask()!=null)){
      try{
        display= new StringFormatter(getDefaultMask());
        if (mask == ALPHANUMERIC){
          if (edit != null) edit.setInvalidCharacters(specialChararacter);
        }else if (mask == ALPHA){
          specialChararacter = specialChararacter.concat("0123456789");
          if (edit != null) edit.setInvalidCharacters(specialChararacter);
        }
      }catch(ParseException e){
        display=null;
      }  
    }else if(getDisplayMask()!=null){
      try{
        display=new StringFormatter(getDisplayMask());
        if (mask == ALPHANUMERIC){
          if (edit != null) edit.setInvalidCharacters(specialChararacter);
        }else if (mask == ALPHA){
          specialChararacter = specialChararacter.concat("0123456789");
          if (edit != null) edit.setInvalidCharacters(specialChararacter);
        }
      }catch(ParseException e){
        display=null;
      }
    }


    // If neither mask parsed, no factory is installed and the field keeps its current one.
    if ((edit != null) && (display != null)){
      setFormatterFactory(new DefaultFormatterFactory(edit,display,edit));
    }else if ((edit != null) && (display == null)){
      setFormatterFactory(new DefaultFormatterFactory(edit,edit,edit));
    }else if ((edit == null) && (display != null)){
      setFormatterFactory(new DefaultFormatterFactory(display,display,display));
    }
   
  }

  public void setEditMask(String editMask) {
    super.setEditMask(editMask);
    // Acts only while a DefaultFormatterFactory is installed. A mask that fails to parse is
    // ignored, though the stored mask string has already changed.
    JFormattedTextField.AbstractFormatterFactory formatFactory= this.getFormatterFactory();
    if (formatFactory instanceof DefaultFormatterFactory){
      DefaultFormatterFactory factory = (DefaultFormatterFactory)formatFactory;
      try {
        edit.setMask(editMask);
        factory.setEditFormatter(edit);
      } catch (ParseException e) {
      }
    }
  }

  /**
   * Mirrors setEditMask for the display formatter, which the factory applies while the field lacks
   * focus.
   */
  public void setDisplayMask(String displayMask) {
    super.setDisplayMask(displayMask);
    JFormattedTextField.AbstractFormatterFactory formatFactory= this.getFormatterFactory();
    if (formatFactory instanceof DefaultFormatterFactory){
      DefaultFormatterFactory factory = (DefaultFormatterFactory)formatFactory;
      try {
        display.setMask(displayMask);
        factory.setDisplayFormatter(display);
      } catch (ParseException e) {
      }
    }
  }

  public String getDefaultMask(){
    return defaultMask;
  }

	/**
	 * Affects only later calls to initFormatters; formatters already built keep the string they
	 * were given.
	 */
	public void setSpecialChararacter(String specialChararacter) {
		this.specialChararacter = specialChararacter;
	}

	public String getSpecialChararacter() {
		return specialChararacter;
	}
 

}
