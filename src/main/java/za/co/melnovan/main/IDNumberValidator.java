/*
 * Checks a 13-digit identity number against its final check digit and, if it is valid, builds a
 * short code from it. Failures return one status digit: "2" when the trimmed length is not 13, "3"
 * for any non-digit character and "1" for a wrong check digit. A valid number yields "0", then the
 * first six digits, then 'f' or 'm' from digit 7 and 'n' or 'y' from digit 11.
 */
package za.co.melnovan.main;

import java.text.DecimalFormat;

public class IDNumberValidator {

	private  IDNumberValidator(){};
	
	/**
	 * A null argument throws from trim, which sits outside the try. Example with 8001015009087:
	 * the odd positions sum to 8+0+0+5+0+0=13, the even positions form 011098, which doubles to
	 * 22196 and is padded to 0022196 with digit sum 20. Then 13+20=33, its last digit is 3, and
	 * 10-3=7 matches the final 7, so the result is 0800101my.
	 */
	public static String validate(String idNumber) {
		
		int amIs  = 109;
		int saIs = 121;
		String retCode = "6"; 
	
		idNumber = idNumber.trim();
		
		if (idNumber.length() != 13) {
			return Integer.toString(2);
		}

		try {
			int posA = 0, posB = 1;
			int[] idNo = new int[13];

			// parseInt throws for any non-digit character, which sends control to the catch and
			// returns 3.
			for (int i = 0; i < 13; i++) {
				idNo[i] =
					new Integer(
						Integer.parseInt(idNumber.substring(posA, posB)))
						.intValue();

				posA++;
				posB++;
			}
			
			// Step One
			int intA =
				idNo[0] + idNo[2] + idNo[4] + idNo[6] + idNo[8] + idNo[10];
				
			// Step Two
			String strB = "";
			strB =
				Integer.toString(idNo[1])
					+ Integer.toString(idNo[3])
					+ Integer.toString(idNo[5])
					+ Integer.toString(idNo[7])
					+ Integer.toString(idNo[9])
					+ Integer.toString(idNo[11]);
				
			// Step Three		
			int intB = Integer.parseInt(strB);
			// Step Four
			intB = intB * 2;
			// Step Five
			String strCheck = Integer.toString(intB);

			// Six digits doubled give at most 1999998, so seven places always fit, and the padding
			// zeros add nothing to the sum.
			DecimalFormat myFormatter = new DecimalFormat("0000000");
			String strLine = myFormatter.format(Integer.parseInt(strCheck));
			
			int intD = 0;
			// Sum of the digits of the doubled number
			intD =
				Integer.parseInt(strLine.toString().substring(0, 1))
					+ Integer.parseInt(strLine.toString().substring(1, 2))
					+ Integer.parseInt(strLine.toString().substring(2, 3))
					+ Integer.parseInt(strLine.toString().substring(3, 4))
					+ Integer.parseInt(strLine.toString().substring(4, 5))
					+ Integer.parseInt(strLine.toString().substring(5, 6))
					+ Integer.parseInt(strLine.toString().substring(6, 7));
	
			// Step Six
			// Step Seven
			intA = intA + intD;
	
			// Step Eight
			String strE = Integer.toString(intA);
			// Step Nine
			int intF = Integer.parseInt(strE.substring(strE.length() - 1));
	
			// Step Ten
			int intG = 10 - (new Integer(intF)).intValue();
	
			// Step Eleven
			int intH = 0;
	
			// A last digit of 0 gives 10, which maps to check digit 0.
			if (intG != 10)
				intH = intG;
	
			if (intH != idNo[12])
				return Integer.toString(1);
	
			if (idNo[6] < 5)
				amIs = 102; // Is female
	
			if (idNo[10] == 1)
				saIs = 110; // Is not SA
	
			String strI = "" ;
			
				strI =
				 Integer.toString(idNo[0])
					+ Integer.toString(idNo[1])
					+ Integer.toString(idNo[2])
					+ Integer.toString(idNo[3])
					+ Integer.toString(idNo[4])
					+ Integer.toString(idNo[5]);
			
				// parseInt dropped the leading zeros of the first six digits; this pattern
				// restores them, so 000101 stays 000101.
				myFormatter = new DecimalFormat("000000");
	
			retCode = (Integer.toString(0)
				+ myFormatter.format(Integer.parseInt(strI))
				+ (char) amIs
				+ (char) saIs);
			
		} catch (Exception ex) {
			return Integer.toString(3);
		}
		return retCode;
	}
}
