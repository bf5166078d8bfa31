package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import javax.swing.JFrame;

/**
 * Implemented by ICMPayements panel in order to be notified when data changes
 */

public interface ICMPaymentsZARController {

   //-------------------------------------------------------------------------------
   /**
    * Invoked when the data changes
    */
   void dataChanged();

   //-------------------------------------------------------------------------------
   JFrame getParentFrame();

   //-------------------------------------------------------------------------------
   /**
    * Invoked to get the current foreign currency
    * @return String
    */
   //-------------------------------------------------------------------------------
   String getFromCurrency();

   //-------------------------------------------------------------------------------
   /**
    * Invoked to set the country code
    * @param countryCode String
    */
    //-------------------------------------------------------------------------------
   void setCountryCode(String countryCode);

   //-------------------------------------------------------------------------------
   /**
    * Invoked to get the BOP required indicator
    * @return String
    */
    //-------------------------------------------------------------------------------
   public String getBOPRequired();
   }
