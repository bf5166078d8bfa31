/*
 * Decides once, when it is built, whether a currency-indicator check box should stay checked,
 * using the values in a main filter. It trims both currencies and both indicators. It clears the
 * flag only when at least one currency is non-blank and both indicators equal "N", ignoring case.
 * isChecked then reports that fixed result.
 */
package za.co.quabero.forex.FXQueries;

import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;

public class CheckBoxState {
  
  /**
   * Defaults to true, so a filter with both currencies blank, or with either indicator other than
   * "N", leaves the box checked.
   */
  private boolean bChecked = true;
  private final String CHECKBOX_DESELECTED_VALUE = "N";
  
  public CheckBoxState(FXMainFilter mainFilter){
      checkCurrencyIndicators(mainFilter);
  }
  
  public boolean isChecked(){
      return bChecked;
  }
    
    private void checkCurrencyIndicators(FXMainFilter mainFilter){
    String section1ccy1 = "";
    String section1ccy2 = "";
    String section1ccyInd1 = "";
    String section1ccyInd2 = "";
    
      section1ccy1 = mainFilter.getccy1().trim();
      section1ccy2 = mainFilter.getccy2().trim();

      section1ccyInd1 =  mainFilter.getCcyInd1().trim();
      section1ccyInd2 =  mainFilter.getCcyInd2().trim();
      
      // If at least one currency field is populated and
      // both Ccy Inds are deselected.
      if (!(section1ccy1.equalsIgnoreCase("") &&  
                section1ccy2.equalsIgnoreCase(""))){
                  if(section1ccyInd1.equalsIgnoreCase(CHECKBOX_DESELECTED_VALUE) &&
                    section1ccyInd2.equalsIgnoreCase(CHECKBOX_DESELECTED_VALUE)){
                        bChecked = false;
                    }
      }
  }
 

}
