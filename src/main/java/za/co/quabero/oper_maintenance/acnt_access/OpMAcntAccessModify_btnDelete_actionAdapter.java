/*
 * Passes each ActionEvent it receives straight to btnDelete_actionPerformed on the
 * OpMAcntAccessModify given at construction, so that screen's handler does all the work.
 */
package za.co.quabero.oper_maintenance.acnt_access;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMAcntAccessModify_btnDelete_actionAdapter implements ActionListener
   {
   OpMAcntAccessModify adaptee;

   OpMAcntAccessModify_btnDelete_actionAdapter( OpMAcntAccessModify adaptee )
      {
      this.adaptee = adaptee;
      }

   public void actionPerformed( ActionEvent e )
      {
      adaptee.btnDelete_actionPerformed( e );
      }
   }
