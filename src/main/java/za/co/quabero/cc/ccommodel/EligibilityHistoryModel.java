/*
 * Eligibility model variant that changes only its name, its title and the indicator it reports,
 * "H".
 */
package za.co.quabero.cc.ccommodel;

public class EligibilityHistoryModel extends EligibilityModel{
     // specify model name 
    public String getModelName(){
	return("Historical Eligibility");
    }

   public String getIndicator(){
	return("H");
    }
	
   public String getTitle(){
	return("Historical Eligibility");
    }

}
