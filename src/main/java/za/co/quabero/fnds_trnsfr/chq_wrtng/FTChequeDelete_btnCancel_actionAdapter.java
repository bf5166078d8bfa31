package za.co.quabero.fnds_trnsfr.chq_wrtng;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adapter class for actions to be carried out when the Cancel Button has been pressed. 
 */
class FTChequeDelete_btnCancel_actionAdapter implements ActionListener
{
	/**
	 * The delete panel whose btnCancel_actionPerformed receives the Cancel button's events.
	 */
	FTChequeDelete adaptee;

  /**
   * Delegates actions to Button Adaptee.
   * @param adaptee the FTChequeDelete object containing this Button.
   */
  
  FTChequeDelete_btnCancel_actionAdapter(FTChequeDelete adaptee)
  {
    this.adaptee = adaptee;
  }
  
  /**
   * Receives action event that was activated by the Button.
   * @param e the event that was activated.
   */
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Passes the event on unchanged; the handling lives in the delete panel.
    adaptee.btnCancel_actionPerformed(e);
  }
}
