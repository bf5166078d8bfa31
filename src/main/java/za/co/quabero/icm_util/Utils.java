package za.co.quabero.icm_util;

public class Utils {

  /** Pads or truncates a string to have the specified length.
   * A padDirection of 0 pads with spaces on the right-hand side,
   * any other value pads with zeros on the left-hand side.
   *
   * @param value        String value to be padded
   * @param padDirection 0 for right padding with spaces, otherwise left padding with zeros
   * @param len      The length value should be padded to.
   */
  public static String formatToRequiredLength(String value, int padDirection, int len) {
    String retString="";
    if(null == value) return retString;
    int currentLen = value.length();
    // Truncates when too long; a null value or a non-positive length gives an empty string.
    // Example: ("7", 1, 3) gives "007" and ("abc", 0, 5) gives "abc  ".
    if(len <= 0)retString="";
    else if(len == currentLen) retString = value;
    else if(len < currentLen)  retString = value.substring(0, len);
    else {
      char[] padArray = new char[len - currentLen];
      int padCharValue;
      // Padding uses only spaces on the right or zeros on the left; no other combination exists.
      if(padDirection == 0) padCharValue = ' ';
      else padCharValue = '0';
      for(int i=0; i < (len - currentLen); i++) padArray[i] = (char)padCharValue;
      if(padDirection == 0){
        retString = value + new String(padArray);
      }
      else{
        retString = new String(padArray) + value;
      }
    }
    return retString;
  }

}
