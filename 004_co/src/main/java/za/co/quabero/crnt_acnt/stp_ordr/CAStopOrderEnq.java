package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBLayout.SBXYConstraints;

/**
* 
* <P><B>Title:</B>CAStopOrderEnq</P> <P><B>Description:</B>Enquiry card of the
* Stop Order facility: the account's stop orders as the status card lists them,
* with Back in place of Release and Enquiry.</P>
*/
public class CAStopOrderEnq extends CAStopOrderRel
{
   private CAStopOrder owner = null;

   SBButton btnBack = new SBButton();

   /**
    * The status list shows this card when the account has no stop orders; the flag stops that
    * from loading the list again while it is loading.
    */
   private boolean loading = false;

   public CAStopOrderEnq(CAStopOrder owner)
   {
      super(owner);
      this.owner = owner;
      btnRelease.setVisible(false);
      btnEnquiry.setVisible(false);
      btnBack.setText("Back");
      btnBack.addActionListener(new CAStopOrderEnq_btnBack_actionAdapter(this));
      grbEnquiryStopOrder.add(btnBack, new SBXYConstraints(198, 0, 90, 20));
   }

   public void initializeScreen()
   {
      if (loading)
         return;
      loading = true;
      try
      {
         super.initializeScreen();
      }
      finally
      {
         loading = false;
      }
   }

   void btnAdd_actionPerformed(ActionEvent e)
   {
      owner.setEnquiry();
      owner.showAddCard();
   }

   void btnBack_actionPerformed(ActionEvent e)
   {
      owner.showRelCard();
   }
}
