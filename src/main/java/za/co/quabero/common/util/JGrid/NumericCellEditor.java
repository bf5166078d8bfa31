/*
 * Cell editor over a NumericTextField that returns the typed text as a Double when decimals are
 * allowed, otherwise as an Integer.
 */
package za.co.quabero.common.util.JGrid;

import javax.swing.DefaultCellEditor;

import za.co.quabero.common.util.NumericTextField;

public class NumericCellEditor extends DefaultCellEditor
{
	/**
	 * Picks the parse; with decimals off, text such as "3.5" fails Integer parsing and gives null.
	 */
	boolean decimalAllowed = false;

	public NumericCellEditor(int uid, boolean isDecimalAllowed)
	{
		super(new NumericTextField(uid, isDecimalAllowed));
		decimalAllowed = isDecimalAllowed;
	}

	public Object getCellEditorValue()
	{
		// An empty or non-numeric text yields null.
		try
		{
		if(decimalAllowed)
		 return new Double(((NumericTextField)editorComponent).getText());
		else
		 return new Integer(((NumericTextField)editorComponent).getText());
		}
		catch(NumberFormatException e)
		{
		 return null;
		}
	}
}
