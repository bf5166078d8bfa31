package za.co.quabero.icm_util;

import java.io.IOException;
import java.util.Vector;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_Batch;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBHTTPDataWrapper;

/**
 * Responsible for host connections for all generic modules within the ICM system.
 */
public class CommsUtil {

  /**
   * A CCN equal to this value, compared ignoring case, skips the checksum and is always valid.
   */
  public static final String CCN_NO_VALIDATION = "70707070";
  
  /**
   * Calls the middle tier for a response.
   * It will just pass over the object to the middle tier and return the object kept in 
   * a SBHTTPDataWrapper.
   * 
   * @param obj Java POJO class.
   * @param className Middle tier class that will handle this request.
   * @return SBHTTPDataWrapper Data returned from the above call.
   */
  public static SBHTTPDataWrapper callMiddleTier(Object obj, String className)
    throws Exception, IOException,
    ClassNotFoundException {

    SBHTTPDataWrapper results = (SBHTTPDataWrapper) IcmSession.getSBOrbClient().
                                processExecuteObject(obj, className);

    return results;
  }

  /**
   * Gets the create deal message class.
   * @return String Message Class name.
   */
  public static String getCreateDealMessageClass() {
    return "ICMLoadCreateDeal";
  }

  /**
   * Gets the retrieve deal message class.
   * @return String Message Class name.
   */
  public static String getRetrieveDealMessageClass() {
    return "ICMLoadRetrieveDeal";
  }

  /**
   * Gets the retrieve BOP detail message class.
   * @return String Message Class name.
   */
  public static String getRetrieveBOPDetailMessageClass() {
    return "ICMLoadRetrieveBOPDetails";
  }

  /**
   * Creates an empty Vector sized to the deals of the <code> MBOP_Batch </code>
   * @param deals collection used for the deal in an <code>Application</code>
   * @return Vector Collection of deals.
   */
  public static Vector convertDealColletion(MBOP_Batch deals) {
    // Only the initial capacity comes from the batch; the returned Vector holds no deals.
    return new Vector(deals.getDeals().size());

  }
  /**
   * Passes when the weighted digit sum is divisible by 11, or failing that by 10. Example:
   * 12345678 gives 9+16+21+24+20+18+14+8 = 130, remainder 9 by 11, but 130 is divisible by 10, so
   * it is valid.
   */
  public boolean CCNValidation(String ccnno){
  	boolean valid = true;
	if(!ccnno.equalsIgnoreCase(CCN_NO_VALIDATION)){
	  // Only up to eight digits are weighted; a longer number overruns the weight table, and a
	  // non-digit character throws NumberFormatException.
	  int[] multiplys = multiplyDigits(getDigits(ccnno));
	  int value = sumPlaces(multiplys);
	  int rValue = value % 11;
	  System.out.println("the ramaider of 11 :" + rValue);
	  if(rValue > 0){
		if(value % 10  != 0){
		  valid = false;    
		}
		else{
		  valid = true;
		}
	  }else{
		valid = true;
	  }
	}
	return valid;
  }

  /**
   * Weight i applies to digit i counted from the left; 5 is not among the weights.
   */
  private int[] multiplyDigits(int numbers[]){
	int multiPliersArray[] = {9,8,7,6,4,3,2,1};
	int result[] = new int[numbers.length];
	for(int i = 0; i < numbers.length;i++){
	  result[i] = numbers[i] * multiPliersArray[i];
	  System.out.println("The multiplied values " + result[i]);
	}
	return result;
  }

  private int[] getDigits(String number){
	String[] splitString = convertString(number);
	int[] numbers = new int[splitString.length];
	for (int i = 0; i < splitString.length; i++) {
	  numbers[i] = Integer.parseInt(splitString[i]);
	}
	return numbers;
  }
  
  private String[] convertString(String value){
	String[] temp = new String[value.length()];
	for(int i = 0; i < value.length();i++){
	  temp[i] = String.valueOf(value.charAt(i));
	}
	return temp;
  }
  
   private static int sumPlaces(int[] value){
	 int sum = 0;
	 for(int i = 0; i < value.length;i++){
		sum +=  value[i];
	 }
	 return sum;
  }
}
