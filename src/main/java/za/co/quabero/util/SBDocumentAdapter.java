package za.co.quabero.util;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**Empty DocumentListener for subclasses that only need some of the methods.
 * 
 */
public class SBDocumentAdapter implements DocumentListener {
	
	/* No implementation */
	@Override
	public void insertUpdate(DocumentEvent e) {}
	/**
	 * Each callback ignores the event; override only the ones you need.
	 */
	@Override
	public void removeUpdate(DocumentEvent e) {}	  
	@Override
	public void changedUpdate(DocumentEvent e) {}
	
}
