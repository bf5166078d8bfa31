/*
 * Base formatter for JFormattedTextField that passes text through unchanged as its value and
 * screens every typed or pasted character through isValidChar. Its two inner filters route
 * document edits into editValue, and caret moves into setDot, moveDot and
 * getNextVisualPositionFrom, all of which subclasses can override. The filters are created lazily
 * the first time Swing asks for them.
 */
package za.co.quabero.text.format;

import java.io.Serializable;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;
import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;

public class CustomFormatter extends JFormattedTextField.AbstractFormatter implements Cloneable, Serializable
{
/**
 * When true, editValue accepts characters that isValidChar rejects.
 */
private boolean allowsInvalid;
private boolean overwriteMode;
private boolean commitOnEdit;
private Class valueClass;
private NavigationFilter navigationFilter;
private DocumentFilter documentFilter;
private String mask;
private String validCharacters;
private String invalidCharacters;

public CustomFormatter()
{
	// Defaults: overwrite mode on, and invalid characters rejected by editValue.
	this.setOverwriteMode(true);
    this.setAllowsInvalid(false);
}

public CustomFormatter(String mask) throws ParseException
{
	// setMask is overridable, so a subclass's override runs here before that subclass's own field
	// initializers. A subclass field assigned there must have no initializer, or the initializer
	// overwrites the value.
	this();
    setMask(mask);
}

protected DocumentFilter getDocumentFilter() 
{
    if (documentFilter == null)
    	documentFilter = new FormatDocumentFilter();
    
    return this.documentFilter;
}

protected NavigationFilter getNavigationFilter() 
{
    if (navigationFilter == null)
        navigationFilter = new FormatNavigationFilter();
    
    return navigationFilter;
}

public Object clone() throws CloneNotSupportedException 
{
    // Drops the filters so the clone builds its own. The inner filters are bound to the instance
    // that created them, and shared ones would route the clone's edits to the original.
    CustomFormatter formatter = (CustomFormatter)super.clone();
    formatter.navigationFilter = null;
    formatter.documentFilter = null;

    return formatter;
}

/**
 * Accepts every character; subclasses override this to restrict input by position.
 */
public boolean isValidChar(char ch, int pos) 
{
    return true;
}

public Object stringToValue(String string) throws ParseException 
{
    return string;
}

public String valueToString(Object value) throws ParseException 
{
    return (value != null) ? value.toString() : "";
}

/**
 * Removals pass straight through. Inserted text is checked one character at a time at its target
 * position: "ab" at offset 3 checks 'a' at 3 and 'b' at 4. A single rejected character drops the
 * whole edit without notice, unless invalid input is allowed.
 */
public void editValue(DocumentFilter.FilterBypass fb, int offset, int length, 
	       String text, AttributeSet set) throws BadLocationException 
{
	if (text != null)
	{
	    char vTest[] = text.toCharArray();
	    for (int i=0; i <vTest.length; i++)
	    {
	    	if (this.getAllowsInvalid() || this.isValidChar(vTest[i], offset + i)) 
	    	    continue;
	    	else
	    	    return;
	    }
	}
	fb.replace(offset, length, text, set);
}

public void setDot(NavigationFilter.FilterBypass fb, int dot, Position.Bias bias) 
{
    fb.setDot(dot, bias);
}

public void moveDot(NavigationFilter.FilterBypass fb, int dot, Position.Bias bias) 
{
    fb.moveDot(dot, bias);
}

/**
 * Asks the field's UI for the next caret position; any exception yields -1.
 */
public int getNextVisualPositionFrom(JTextComponent text,
                                            int pos, Position.Bias bias, int direction, Position.Bias[] ret) 
{
	try 
	{
	    javax.swing.plaf.TextUI textui = text.getUI(); 
	    int offs = textui.getNextVisualPositionFrom(text, pos, bias, direction, ret);
	    return offs;
	} catch (Exception e) 
	{
	    return -1;
	}
}

public void setCommitsOnValidEdit(boolean commit)
{
    commitOnEdit = commit;
}

public boolean getCommitsOnValidEdit()
{
    return commitOnEdit;
}

public void setOverwriteMode(boolean overwriteMode)
{
    this.overwriteMode = overwriteMode;
}

public boolean getOverwriteMode()
{
    return overwriteMode;
}

public void setAllowsInvalid(boolean allowsInvalid)
{
    this.allowsInvalid = allowsInvalid;
}

public boolean getAllowsInvalid()
{
    return allowsInvalid;
}

public String getValidCharacters()
{
    return this.validCharacters;
}
public void setValidCharacters(String validCharacters)
{
    this.validCharacters = validCharacters;
}

public String getInvalidCharacters()
{
    return this.invalidCharacters;
}
public void setInvalidCharacters(String invalidCharacters)
{
    this.invalidCharacters = invalidCharacters;
}
public String getMask()
{
    return this.mask;
}
/**
 * Only stores the mask here; subclasses override this to build per-position rules from it.
 */
public void setMask(String mask) throws ParseException
{
    this.mask = mask;
}

private class FormatDocumentFilter extends DocumentFilter 
{
    public void remove(DocumentFilter.FilterBypass fb, int offset, int length)
              throws BadLocationException 
    {
    	editValue(fb, offset, length, null, null);
    }

    public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text,
              AttributeSet set) throws BadLocationException 
    {
    	editValue(fb, offset, length, text, set);
    }

    public void insertString(DocumentFilter.FilterBypass fb, int offset, String text,
              AttributeSet set) throws BadLocationException 
    {
    	editValue(fb, offset, 0, text, set);
    }
}

private class FormatNavigationFilter extends NavigationFilter 
{
    public int getNextVisualPositionFrom(JTextComponent text,
                                            int pos, javax.swing.text.Position.Bias bias, int direction, 
                                            javax.swing.text.Position.Bias[] ret)  throws BadLocationException 
    {
	return CustomFormatter.this.getNextVisualPositionFrom(text, pos, bias, 
	            direction, ret);
    }

    public void moveDot(NavigationFilter.FilterBypass fb, int dot, Position.Bias bias) 
    {
    	CustomFormatter.this.moveDot(fb, dot, bias);
    }

    public void setDot(NavigationFilter.FilterBypass fb, int dot, Position.Bias bias) 
    {
    	CustomFormatter.this.setDot(fb, dot, bias);
    }
}	

}
