/*
 * Delegates each ActionEvent to btnSearch_actionPerformed of the OpMAcntAccessModify passed in; a
 * null adaptee would make the first event throw NullPointerException.
 */
package za.co.quabero.oper_maintenance.acnt_access;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMAcntAccessModify_btnSearch_actionAdapter implements ActionListener
   {
   OpMAcntAccessModify adaptee;

   OpMAcntAccessModify_btnSearch_actionAdapter( OpMAcntAccessModify adaptee )
      {
      this.adaptee = adaptee;
      }

   public void actionPerformed( ActionEvent e )
      {
      adaptee.btnSearch_actionPerformed( e );
      }
   }
