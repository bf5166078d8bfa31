/*
 * Forwards each ActionEvent from the component it is registered on, unchanged, to
 * btnBack_actionPerformed of the OpMAcntAccessModify it holds.
 */
package za.co.quabero.oper_maintenance.acnt_access;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMAcntAccessModify_btnBack_actionAdapter implements ActionListener
   {
   OpMAcntAccessModify adaptee;

   OpMAcntAccessModify_btnBack_actionAdapter( OpMAcntAccessModify adaptee )
      {
      this.adaptee = adaptee;
      }

   public void actionPerformed( ActionEvent e )
      {
      adaptee.btnBack_actionPerformed( e );
      }
   }
