/*
 * Checks a 13-character identity number against its check digit and, when it matches, packs the
 * first six digits and two flag letters into one result string. All the work is in the static
 * validate method; the private constructor stops the class from being instantiated, and no state
 * is kept between calls.
 */
package za.co.quabero.tpfa.client.common;

import java.text.DecimalFormat;

public class TpfaIDNumberValidation {

  private TpfaIDNumberValidation(){}
  
  /**
   * Returns "2" for a wrong length, "3" for non-numeric input, "1" for a bad check digit,
   * otherwise "0" + the six date digits + gender char ('m'/'f') + citizen char ('y'/'n').
   */
  public static String validate(String id) {
    int maleDigit = 109;
    int citizenDigit = 121;
    int tempDigit = 0;

    // Trimming first means surrounding spaces do not count toward the 13 characters.
    id = id.trim();

    if (id.length() != 13) {
      return Integer.toString(2);
    }

    try {
      int startStr = 0;
      int endStr = 1;
      int[] intIdNumber = new int[13];
      // Each character is parsed alone, so any non-digit throws and the catch returns "3".
      for (int o = 0; o < 13; o++) {
        intIdNumber[o] = Integer.parseInt(id.substring(startStr, endStr));
        startStr++;
        endStr++;
      }

      int evenSum = intIdNumber[0] + intIdNumber[2] + intIdNumber[4] + intIdNumber[6] + intIdNumber[8] + intIdNumber[10];

      String temp = Integer.toString(intIdNumber[1]) + Integer.toString(intIdNumber[3]) + Integer.toString(intIdNumber[5]) + Integer.toString(intIdNumber[7]) + Integer.toString(intIdNumber[9]) + Integer.toString(intIdNumber[11]);
      // The six digits at odd indexes are joined as one number and doubled. For example, "012345"
      // becomes 12345 and then 24690.
      int doubledNum = Integer.parseInt(temp) * 2;
      temp = Integer.toString(doubledNum);
      // Padding to seven characters lets the seven substrings below always exist. For example,
      // 24690 becomes "0024690", and the leading zeros add nothing to the sum.
      DecimalFormat df = new DecimalFormat("0000000");
       temp = df.format(Integer.parseInt(temp));
      int oddSum = Integer.parseInt(temp.toString().substring(0, 1)) + Integer.parseInt(temp.toString().substring(1, 2)) + Integer.parseInt(temp.toString().substring(2, 3)) + Integer.parseInt(temp.toString().substring(3, 4)) + Integer.parseInt(temp.toString().substring(4, 5)) + Integer.parseInt(temp.toString().substring(5, 6)) + Integer.parseInt(temp.toString().substring(6, 7));

      int nextTen = oddSum + evenSum;


      // Subtracts the last digit of the total from 10. For example, a total of 23
      // gives 7.
      nextTen = 10 - (nextTen % 10);


      // A total that already ends in 0 gives 10 above, which maps to check digit 0.
      if (nextTen == 10) {
        nextTen = 0;
      }

      if (nextTen == intIdNumber[12]) {
        // These codes cast to the chars 'f' and 'n', replacing the defaults 'm' and 'y'.
        if (intIdNumber[6] < 5) {
          maleDigit = 102;
        }
        if (intIdNumber[10] == 1) {
          citizenDigit = 110;
        }

        String charString = Integer.toString(intIdNumber[0]) + Integer.toString(intIdNumber[1]) + Integer.toString(intIdNumber[2]) + Integer.toString(intIdNumber[3]) + Integer.toString(intIdNumber[4]) + Integer.toString(intIdNumber[5]);
        df = new DecimalFormat("000000");
        // Reformatting restores leading zeros lost by parseInt. For example, "010203" parses to
        // 10203 and prints as "010203" again.
        temp  = df.format(Integer.parseInt(charString));

        charString = Integer.toString(tempDigit) + temp + (char) maleDigit + (char) citizenDigit;
        return charString;
      } else {
        return Integer.toString(1);
      }

    } catch (Exception e) {
      return Integer.toString(3);
    }
  }

}
