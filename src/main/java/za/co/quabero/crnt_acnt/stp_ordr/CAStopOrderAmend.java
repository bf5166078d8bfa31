package za.co.quabero.crnt_acnt.stp_ordr;

/**
* 
* <P><B>Title:</B>CAStopOrderAmend</P> <P><B>Description:</B>Amend card of the
* Stop Order facility: the add card filled with the stop order chosen on the
* enquiry card, sent to the host with function M.</P>
*/
public class CAStopOrderAmend extends CAStopOrderAdd
{
   private CAStopOrder owner = null;

   public CAStopOrderAmend(CAStopOrder owner)
   {
      super(owner);
      this.owner = owner;
      strFunction = "M";
      lblAddHeading.setText("Stop Order - Amend");
      // The stop order belongs to the account chosen on the enquiry card
      btnLookup.setVisible(false);
   }

   public void initializeScreen()
   {
      super.initializeScreen();
      tfcPerson.setText(owner.strPerson);
      tfcTelephone.setText(owner.strTelephone);
      tfcBenefName.setText(owner.strBenefName);
      tfcBenefAccountNo.setText(owner.strBenefAccount);
      tfcBenefBank.setText(owner.strBenefBank);
      tfcBenefBranch.setText(owner.strBenefBranch);
      tfcBenefReference.setText(owner.strBenefReference);
      tfcBenefAmount.setText(owner.strBenefAmount);
      tfcStartDate.setText(owner.strStartDate);
      tfcEndDate.setText(owner.strEndDate);
   }
}
