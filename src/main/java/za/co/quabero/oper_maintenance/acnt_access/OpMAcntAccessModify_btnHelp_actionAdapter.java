/*
 * Relays each ActionEvent to btnHelp_actionPerformed of the held OpMAcntAccessModify; it keeps no
 * state besides that reference and does no work itself.
 */
package za.co.quabero.oper_maintenance.acnt_access;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMAcntAccessModify_btnHelp_actionAdapter implements ActionListener
   {
   OpMAcntAccessModify adaptee;

   OpMAcntAccessModify_btnHelp_actionAdapter( OpMAcntAccessModify adaptee )
      {
      this.adaptee = adaptee;
      }

   public void actionPerformed( ActionEvent e )
      {
      adaptee.btnHelp_actionPerformed( e );
      }
   }
