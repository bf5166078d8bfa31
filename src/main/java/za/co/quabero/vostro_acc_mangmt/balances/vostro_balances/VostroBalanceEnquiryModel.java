/*
 * Fetches balance data for the enquiry screen by sending a ZARBalanceWrapper to the session's ORB
 * client under the name "VostroBalanceEnquiry", and returns the SBData result. An error carried in
 * the result becomes a DataException; any other failure is printed and rethrown as a
 * RuntimeException.
 */
package za.co.quabero.vostro_acc_mangmt.balances.vostro_balances;

import javax.swing.JFrame;

import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.vostro.VostroSession;
import za.co.quabero.wrappers.execute_object.zar_balance_enquiry.ZARBalanceWrapper;

public class VostroBalanceEnquiryModel
{
  SBParams sbp;
 	SBData result;
 	JFrame frame;
    
  //============================================================================  
  public VostroBalanceEnquiryModel(JFrame frame)
  {
    this.frame = frame;
  }
  //============================================================================
  public SBData getBalanceInfo() 
  throws DataException
  {
    try
    {
      ZARBalanceWrapper wrapper = new ZARBalanceWrapper();
      
      result = (SBData) VostroSession.getSBOrbClient().processExecuteObject(wrapper, "VostroBalanceEnquiry");

      if ( result.hasError() )
        throw new DataException( result.getError() );
    }
    catch (DataException ex)
    {
      // Rethrown unchanged so the general handler below does not wrap the DataException.
      throw ex;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      throw new RuntimeException(ex);
    }  
    // Only reached when the call succeeded and the result carries no error.
    return result;
  }
}
