/*
 * Holds Validators keyed by component in insertion order and runs them together through validate.
 * It also acts as a Swing InputVerifier that only checks whether a formatted text field's
 * formatter can parse its text. The two paths are separate: focus verification never consults the
 * stored Validators.
 */
package za.co.quabero.text;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JOptionPane;

public class VerifyManager extends javax.swing.InputVerifier 
{
Map validation = new LinkedHashMap();  

public boolean verify(javax.swing.JComponent input) 
{
   if (input instanceof javax.swing.JFormattedTextField) 
   {
      javax.swing.JFormattedTextField ftf = (javax.swing.JFormattedTextField)input;
      javax.swing.JFormattedTextField.AbstractFormatter formatter = ftf.getFormatter();
      if (formatter != null) 
      {
          String text = ftf.getText();
          try 
          {
              // Empty text is accepted without parsing. A ParseException from the formatter
              // returns false, which also keeps focus in the field through shouldYieldFocus.
              if (!(text == null || text.equals(""))) 
                  formatter.stringToValue(text);
          } catch (java.text.ParseException exc) { 
              exc.printStackTrace(System.out);
              return false; 
          }
      }
   }
   return true;
}

public boolean shouldYieldFocus(javax.swing.JComponent input) 
{
    return verify(input);
}    
    

public void addValidator(javax.swing.text.JTextComponent component, boolean autoInstall, 
		Validator validator) 
{
	// A component added again keeps only its latest validator, still at its first position in the
	// iteration order.
	validation.put(component, validator);
    if (autoInstall)
    	component.setInputVerifier(this);
}
    

public void addValidator(javax.swing.JComponent cmp, Validator validator) 
{
    validation.put(cmp, validator);
}
    
public boolean validate()
{
    javax.swing.text.JTextComponent textcmp = null;
    javax.swing.JComboBox cbcmp = null;
    
    if (validation == null) return true;
    
    Iterator iter = validation.keySet().iterator();
    while (iter.hasNext())
    {
	Object obj = iter.next();
	if (obj instanceof javax.swing.text.JTextComponent)
	{	
	    textcmp = (javax.swing.text.JTextComponent) obj;
	    Validator validator = (Validator) validation.get(textcmp);
	    // A NumberTextField supplies getTextValue instead of its raw text, so conditions see that
	    // value.
	    if (validator != null && !validator.execute((textcmp instanceof NumberTextField) ?
                ((NumberTextField)textcmp).getTextValue() : textcmp.getText()))
	    {
		// Stops at the first failing component in insertion order and shows only that validator's
		// message. Components other than text fields and combo boxes are skipped.
		JOptionPane.showMessageDialog(null, validator.getMessage(), "Validation", JOptionPane.ERROR_MESSAGE);
		return false;
	    }    
	}
	else if (obj instanceof javax.swing.JComboBox)
	{
	    cbcmp = (javax.swing.JComboBox) obj;
	    Validator validator = (Validator) validation.get(cbcmp);
	    if (validator != null && !validator.execute(cbcmp.getSelectedItem()))
	    {
		JOptionPane.showMessageDialog(null, validator.getMessage(), "Validation", JOptionPane.ERROR_MESSAGE);
		return false;
	    }    
	}
    }
    return true;    
}

}
