package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.ActionEvent;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.util.MessageBox;

/**
* 
* <P><B>Title:</B>SAStopOrderEnq</P> <P><B>Description:</B>Enquiry card of the
* Stop Order facility: the account's stop orders as the status card lists them,
* with Amend and Back in place of Release and Enquiry.</P>
*/
public class SAStopOrderEnq extends SAStopOrderRel
{
   private SAStopOrder owner = null;

   SBButton btnAmend = new SBButton();
   SBButton btnBack = new SBButton();

   /**
    * The status list shows this card when the account has no stop orders; the flag stops that
    * from loading the list again while it is loading.
    */
   private boolean loading = false;

   public SAStopOrderEnq(SAStopOrder owner)
   {
      super(owner);
      this.owner = owner;
      btnRelease.setVisible(false);
      btnEnquiry.setVisible(false);
      btnAmend.setText("Amend");
      btnAmend.addActionListener(new SAStopOrderEnq_btnAmend_actionAdapter(this));
      btnBack.setText("Back");
      btnBack.addActionListener(new SAStopOrderEnq_btnBack_actionAdapter(this));
      grbEnquiryStopOrder.add(btnAmend, new SBXYConstraints(3, 0, 90, 20));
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

   /**
   * Hands the selected stop order to the amend card.
   */
   void btnAmend_actionPerformed(ActionEvent e)
   {
      if (tdsDataEnquiry.getRowCount() == 0)
      {
         MessageBox.information(this, "No stop order selected");
         return;
      }
      owner.strBenefName = getDataColumn("Name").trim();
      owner.strBenefAccount = getDataColumn("Account No").trim();
      owner.strBenefBank = getDataColumn("Bank Name").trim();
      owner.strBenefBranch = getDataColumn("Branch Name").trim();
      owner.strBenefReference = getDataColumn("Reference").trim();
      owner.strBenefAmount = getDataColumn("Amount").trim();
      owner.strStartDate = getDataColumn("Start Date").trim();
      owner.strEndDate = getDataColumn("End Date").trim();
      owner.strFrequency = getDataColumn("Frequency").trim();
      owner.strPerson = getDataColumn("Contact Person").trim();
      owner.strTelephone = getDataColumn("Contact Tel").trim();
      owner.setEnquiry();
      owner.showAmendCard();
   }

   void btnBack_actionPerformed(ActionEvent e)
   {
      owner.showRelCard();
   }
}
