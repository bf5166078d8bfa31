/*
 * Declares a single callback through which implementers refresh their country list.
 */
package za.co.quabero.icm_bop_data;

public interface ICMBOPCountryController
{
  public void updateCountryList();
}//end Interface
