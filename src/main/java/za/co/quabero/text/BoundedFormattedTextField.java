/*
 * Serves as an abstract base for formatted text fields that carry an edit mask, a display mask, a
 * field type code and a length cap. Its document, BoundDocument, reads maximumLength on every
 * insert, so a later change to the cap affects further typing but leaves existing text alone.
 * Subclasses supply initFormatters and getDefaultMask. Only the factory-and-value constructor
 * calls initFormatters here, so the other constructors leave that call to the subclass.
 */
package za.co.quabero.text;

import java.text.Format;

import javax.swing.JFormattedTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public abstract class BoundedFormattedTextField extends JFormattedTextField {
  public static final int NUMERIC=0;
  public static final int PERCENT=3;
  public static final int DATE = 1;
  public static final int TEXT = 2;
  
  /**
   * The 50 holds only for the value, format and formatter constructors; every mask constructor
   * overwrites it, and the no-argument one ends up passing -1.
   */
  protected int maximumLength=50;
  protected String editMask;
  protected String displayMask;
  protected int fieldType=TEXT;
  public BoundedFormattedTextField(){
    // -1 as length means unbounded only to subclasses that test for -1; this document treats only
    // positive values as a cap.
    this(null,null,TEXT);
  }
  
  public BoundedFormattedTextField(String editMask,String displayMask,int fieldType){
    this(editMask,displayMask,-1,fieldType);
  }

	public BoundedFormattedTextField(String editMask, String displayMask, int maximumLength,int fieldType) {
		this.editMask=editMask;
		this.displayMask=displayMask;
		this.maximumLength = maximumLength;
		this.fieldType=fieldType;		
	}

  public BoundedFormattedTextField(int fieldType){
    this(null,null,fieldType);
  }

  public BoundedFormattedTextField(Object o){super(o);}
  public BoundedFormattedTextField(Format format){super(format);}
  public BoundedFormattedTextField(JFormattedTextField.AbstractFormatter formatter){
    super(formatter);
  }

  public BoundedFormattedTextField(JFormattedTextField.AbstractFormatterFactory factory){
    super(factory);
  }

  public BoundedFormattedTextField(JFormattedTextField.AbstractFormatterFactory factory,Object value){
    super(factory,value);
    initFormatters();
  }

  public abstract void initFormatters();
  public String getEditMask() {
		return editMask;
	}

	public void setEditMask(String editMask) {
		this.editMask = editMask;
	}

	public String getDisplayMask() {
		return displayMask;
	}

	public void setDisplayMask(String displayMask) {
		this.displayMask = displayMask;
	}

	public int getMaximumLength() {
		return maximumLength;
	}

	public void setMaximumLength(int maximumLength) {
		this.maximumLength = maximumLength;
	}

	public abstract String getDefaultMask();

	protected Document createDefaultModel() {
    return new BoundDocument();
  }
  
  class BoundDocument extends PlainDocument {
    public void insertString(int offset, String str,AttributeSet a) throws BadLocationException {
    if (str == null)
			return;
		// Zero or a negative value such as -1 disables the cap.
		if (maximumLength > 0) {
			// Oversized input is dropped whole rather than cut: with a cap of 5 and 3 characters
			// present, pasting "abc" inserts nothing while "ab" fits.
			if ((getLength() >= maximumLength) || ((getLength() + str.length()) > maximumLength)) {
				return;
			}
		}
		super.insertString(offset, str,a);
    }
  }

}
