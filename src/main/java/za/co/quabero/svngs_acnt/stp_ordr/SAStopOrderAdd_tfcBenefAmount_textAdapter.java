package za.co.quabero.svngs_acnt.stp_ordr;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * All three document callbacks go to one handler, so typing and deleting are treated alike.
 */
class SAStopOrderAdd_tfcBenefAmount_textAdapter implements DocumentListener {
   SAStopOrderAdd adaptee;

   SAStopOrderAdd_tfcBenefAmount_textAdapter(SAStopOrderAdd adaptee) {
      this.adaptee = adaptee;
   }

   public void changedUpdate(DocumentEvent e) {
      adaptee.tfcBenefAmount_textValueChanged(e);
   }

   public void insertUpdate(DocumentEvent e) {
      adaptee.tfcBenefAmount_textValueChanged(e);
   }

   public void removeUpdate(DocumentEvent e) {
      adaptee.tfcBenefAmount_textValueChanged(e);
   }
}
