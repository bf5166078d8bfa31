/*
 * Forwards each document change (insert, remove or attribute change) to the enquiry screen's
 * txfAmtTo_textValueChanged handler, passing the DocumentEvent on unchanged.
 */
package za.co.quabero.crnt_acnt.stmt;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CAStEnqry_txfAmtTo_textAdapter implements DocumentListener{
  /**
   * Set once by the constructor; all three listener methods call into this same instance.
   */
  CAStEnqry adaptee;

  CAStEnqry_txfAmtTo_textAdapter(CAStEnqry adaptee) {
  this.adaptee = adaptee;
  }

  /**
   * Attribute changes, inserted text and removed text all reach the handler.
   */
  public void changedUpdate(DocumentEvent e){
	  adaptee.txfAmtTo_textValueChanged(e);
  }

  public void insertUpdate(DocumentEvent e){
	  adaptee.txfAmtTo_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
	  adaptee.txfAmtTo_textValueChanged(e);
  }

}
