/*
 * Forwards both text insertions and removals to txfAmtFm_textValueChanged on the CAStEnqry
 * instance, so every edit triggers it. Attribute-only changes via changedUpdate are ignored.
 */
package za.co.quabero.crnt_acnt.stmt;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CAStEnqry_txfAmtFm_textAdapter implements DocumentListener{
  CAStEnqry adaptee;

  CAStEnqry_txfAmtFm_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e){

  }

  public void removeUpdate(DocumentEvent e){
    adaptee.txfAmtFm_textValueChanged(e);

  }

  public void insertUpdate(DocumentEvent e){
       adaptee.txfAmtFm_textValueChanged(e);
  }
}
