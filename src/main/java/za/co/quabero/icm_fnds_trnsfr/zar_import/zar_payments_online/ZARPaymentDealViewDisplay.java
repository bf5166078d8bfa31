package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import za.co.quabero.icm_dialogs.ICMDlgTextPane;

/**
 * Read-only view of an online deal: only Help, Back and exchange information are active.
 */
public class ZARPaymentDealViewDisplay extends ZARPaymentDealViewOnline
{

    public ZARPaymentDealViewDisplay()
    {
      
      try
      {
        jbInit();
        
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    // set heading
    protected String getHeading() { return "Rand Payments - Display"; }

    // dataChanged stub
    public void dataChanged()
    {

    }

    //Component initialization
    private void jbInit() throws Exception
    {
       
      // fix the Help Button
      btnHelp.setText("Help");
      // Only Help and Back are wired here, sending codes 9 and 8 to the controller.
      btnHelp.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
            btnHelp_actionPerformed(e);
          }
      });

      // fix the Back Button
      btnBack.setText("Back");
      btnBack.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
            btnBack_actionPerformed(e);
          }
      });

      // disable the components as appropriate
      cboBankToBankInfo.setEnabled(false);
      scrPaymentDetails.setEnabled(false);
      txfSpotCover.setEnabled(false);
      txfForwardCover.setEnabled(false);
      exchangePane.setEnabled(false);
      btnBeneficiaryList.setEnabled(false);
      btnFromAcc.setEnabled(false);
      
      // set the data input screen so it shows correct info
      exchangePane.setEditable(false);
      ibcChooserZAR.setEnabled(false);
      // With capture mode off, the controller opens the BOP dialog in display mode (view type 2).
      setCaptureMode(false);
      this.getComplianceDetailsGroupBox().enableAllFields(false);
      
    }

    void btnBack_actionPerformed(ActionEvent e)
    {
      viewCntrl.actionPerform(8); // back
    }

    void btnHelp_actionPerformed(ActionEvent e)
    {
      viewCntrl.actionPerform(9); // help
    }
    
    // display the exchange information to allow the user to view it from scrollbars
    protected void btnExchangeInfo_actionPerformed(java.awt.event.ActionEvent e)
    {
      // Exchange rate editing is turned off before the text is shown.
      this.enableExRate(false);
      ICMDlgTextPane.invoke(this.getParentFrame(),"Exchange Information",true,this.exchangePane);
    }
    
    
    
    
    //this means that these fields should not editable in the deal view
    public void enableSpotFields(String spotRate,String spotDate)
    {
      enableSpotCover(false);
      enableForwardCover(false);
      enableExRate(false);
    }
    

}
