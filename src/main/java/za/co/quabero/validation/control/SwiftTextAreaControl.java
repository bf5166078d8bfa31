/*
 * Text area restricted to ASCII letters, digits, '/', '.', ',' and space. Swing's key-typed action
 * inserts through replaceSelection, so each insertion is checked as a whole against that set
 * before it reaches the document. Content that fails is dropped, and the user sees errorMessage in
 * a dialog, or hears a beep when no message is set.
 */
package za.co.quabero.validation.control;

import com.borland.dbswing.DBPlainDocument;
import com.borland.dbswing.DBTextDataBinder;

import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import za.co.quabero.validation.Validation;

public class SwiftTextAreaControl extends VerifyTextAreaControl
{
	private String	errorMessage;
	private boolean pasting;
	private AbstractDocument.DefaultDocumentEvent change;

	public SwiftTextAreaControl()
	{
		super();
		setValidCharacters("[0-9a-zA-Z/., ]*");
	}

	/**
	 * Chains to the no-argument constructor first, so the valid characters are set, then replaces
	 * dataBinder with a SwiftTextBinder whose mouseClicked does nothing.
	 */
	public SwiftTextAreaControl( String errorMessage )
	{
		this();
		this.errorMessage = errorMessage;
		dataBinder = new SwiftTextBinder(this);
	}

	/**
	 * SwiftDocument adds no filtering of its own; filtering happens only in replaceSelection.
	 */
	protected Document createDefaultModel()
	{
		return new SwiftDocument();
	}

	public void setErrorMessage( String errorMessage )
	{
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void paste()
	{
		pasting = true;
		super.paste();
		pasting = false;
	}

	public void replaceSelection( String content )
	{
		if ( verifyContent( content ) )
			super.replaceSelection( content );
		else
			handleInvalid( content );
	}

	/**
	 * Needs a whole-string match, so one character outside the set rejects everything: pasting
	 * "ab#c" inserts nothing. Empty content matches because the pattern ends in '*'.
	 */
	private boolean verifyContent( String content )
	{
		return Validation.matchesRegularExpression( content, "[0-9a-zA-Z/., ]*" ) == 0;
	}

	protected void handleInvalid( String content )
	{
		// errorMessage stays null after the no-argument constructor, so such areas only beep.
		if ( errorMessage != null)
			JOptionPane.showMessageDialog( null, errorMessage, "Swift Error", JOptionPane.ERROR_MESSAGE );
		else
			getToolkit().beep();
	}

	class SwiftDocument extends DBPlainDocument
	{
		public void insertString( int offset, String content, AttributeSet attrSet ) throws BadLocationException
		{
			super.insertString( offset, content, attrSet );
		}
	}

	class SwiftDocumentListener implements DocumentListener
	{
		public void insertUpdate( DocumentEvent event )
		{
		}

		public void removeUpdate( DocumentEvent event )
		{
			change = (AbstractDocument.DefaultDocumentEvent)event;
		}

		public void changedUpdate( DocumentEvent event )
		{
		}
	}

	class SwiftTextBinder extends DBTextDataBinder
	{

		public SwiftTextBinder( JTextComponent component )
		{
			super(component);
		}
		public void mouseClicked(MouseEvent e) {

		}

	}

}
