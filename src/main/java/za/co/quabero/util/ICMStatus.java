package za.co.quabero.util;

import java.lang.reflect.Array;

/**
 * Status code and description, tagged with the payment types from the constants below for which
 * the status applies.
 */
public final class ICMStatus {
	
	public static int BENEFICIARY_TYPE = 0;
	public static int CFC_PAYMENT_TYPE 	= 1;
	public static int OFFS_PAYMENT_TYPE = 2;
	public static int ZAR_PAYMENT_TYPE = 3;
	public static int XFUND_PAYMENT_TYPE = 4;
	
	private String code;
	private String desc;
	private int[]  type;
	
	public ICMStatus(String code, String desc, int[] type) {
		this.code = code;
		this.desc = desc;
		this.type = type;
	}

	/**
	 * @return Returns the code.
	 */
	public String getCode() {
		return code;
	}
	/**
	 * @return Returns the desc.
	 */
	public String getDesc() {
		return desc;
	}
	/**
	 * @return Whether the status is valid for the given 
	 * payment type or not.
	 */
	
	public boolean isStatusFor(int type) {
		// A null type array throws here, since Array.getLength rejects null.
		for (int i = 0; i < Array.getLength(this.type) ; i++) {
			if (this.type[i] == type)
				return true;
		}
		return false;
	}	
}
