package za.co.quabero.sweeping.utils;

import java.text.DecimalFormat;

/**
 * Static helper only; the private constructor stops instances from being made.
 */
public class Modulus11
{
	private Modulus11 () {}
	
	/**
	 * Weighted digit check over the last nine digits of the account number.
	 * Returns 0 when the weighted sum is divisible by 11, 1 when it is not,
	 * and 3 when the digits cannot be read.
	 */
	public static int validate (String accountNumber)
	{
		int returnCode;
		
		// pad the account number to at least nine digits with leading zeros
		accountNumber = accountNumber.trim();
		
		// Pads to nine places, e.g. "123" becomes "000000123".
		DecimalFormat df = new DecimalFormat("000000000");
		// Input must be a non-null string of digits, since this parse runs before the try and a
		// failure here is thrown to the caller rather than returned as 3.
		accountNumber = df.format(Long.parseLong(accountNumber));

		try
		{
			int sum = 0;
			accountNumber = accountNumber.substring(accountNumber.length() - 9);
			// Weights run 1 to 9 from the rightmost digit. For "000000123" the sum is 3*1 + 2*2 +
			// 1*3 = 10, and 10 % 11 is not 0, so the result is 1.
			sum += Integer.parseInt(accountNumber.substring(8, 9));
			sum += Integer.parseInt(accountNumber.substring(7, 8)) * 2;
  			sum += Integer.parseInt(accountNumber.substring(6, 7)) * 3;
			sum += Integer.parseInt(accountNumber.substring(5, 6)) * 4;
			sum += Integer.parseInt(accountNumber.substring(4, 5)) * 5;
			sum += Integer.parseInt(accountNumber.substring(3, 4)) * 6;
			sum += Integer.parseInt(accountNumber.substring(2, 3)) * 7;
			sum += Integer.parseInt(accountNumber.substring(1, 2)) * 8;
			sum += Integer.parseInt(accountNumber.substring(0, 1)) * 9;

			// 0 means the weighted sum is a multiple of 11, and 1 means it is not.
			returnCode = ((sum % 11) == 0)? 0 : 1;
		}
		catch (Exception ex)
		{
			// Any parse or substring failure inside the try is reported as 3 rather than thrown.
			returnCode = 3;
		}

		return returnCode;
	}
}
