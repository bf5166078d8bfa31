package za.co.quabero.util;

import java.util.Vector;

/**
 *	Holds the validation mask of an import record.
 *	For each field the mask keeps the following information:
 *
 * <pre>
 *      ________________________
 *     | Type      |   [Values] |
 *     | Length    |            |
 *     | Messages  |            |
 *     |           |            |
 *     |___________|____________|
 *
 * Type: 0 = Text Alphanumeric
 *       1 = Numeric
 *       2 = Range From To
 *       3 = List Of Possible Values
 *       4 $DATE
 *       5 $DATE-1
 *       6 $DATE+1
 *       7 $DATERCC
 *       8 $DATERCC-1
 *       9 $DATERCC+1
 *       10 $FRECTYPE
 *       11 $ACCFILE
 *       12 $SPACES
 *       13 $NULL
 *       14 ID
 *</pre>
 */
public class ImpRecType {

	/** Numeric field: every character must be a digit; a value is left padded with zeros. */
	public static final int NUMBER = 1;
	/** Date field; its value is the date format. */
	public static final int DATETIME = 2;
	/** Filler: any value passes. */
	public static final int NULL = 13;
	/** Format of the six-character date fields. */
	public static final String DATETIMEFORMAT = "YYMMDD";

	// Instance Variables
	private int 			iRecType;
	/**
	 * The four vectors are parallel: index i in each describes the same field, in the order
	 * setValidate was called.
	 */
	private Vector			vType			= new Vector(30,20);
	private Vector			vLength			= new Vector(30,20);
	private Vector			vValue			= new Vector(30,20);
	private Vector			vMessage		= new Vector(30,20);

	/**
	 * Record type defaults to 14 until changed; no setter for it is shown here.
	 */
	public ImpRecType() {
		iRecType = 14;
	}
	/**
	 * @param iType.		See description for values.
	 * @param iLength		Length
	 * @param sValue		Value of the field, padded to iLength for types 0 and 1
	 */
	public void setValidate(int iType,int iLength,String sValue) {
		// Values are always stored as a String array so single values and value lists share one
		// shape in getValues().
		String[] sBamble = new String[1];
		switch(iType) {
			// Example: type 1, length 5, "42" is stored as "00042"; an empty string stays empty so
			// a blank field is not turned into zeros.
			case 1 :	//Numeric: keep a blank value as it is,
						//otherwise Left pad it with zeros(0)
						if (sValue.equals("")) 
							sBamble[0] = new String(sValue);
						 else 
						sBamble[0] = new String(SBUtils.LPAD(sValue,iLength,'0'));
						break;
			// Example: type 0, length 5, "AB" is stored as "AB   ".
			case 0 :	//Text/Alphanumeric: Right pad it with spaces unless blank
						if (sValue.equals("")) 
							sBamble[0] = new String(sValue);
						 else 
						sBamble[0] = new String(SBUtils.RPAD(sValue,iLength,' '));
						break;
			default : sBamble[0] = new String(sValue);
		}
		// These three adds must stay together so the parallel vectors keep the same size.
		vType.addElement(new Integer(iType));
		vLength.addElement(new Integer(iLength));
		vValue.addElement(sBamble);
	}

	/**
	 * Same as the three-argument form, but also records a message; mixing both forms makes
	 * vMessage shorter than the other vectors, so message indexes stop matching field indexes.
	 */
	public void setValidate(int iType,int iLength,String sValue,String sMessage) {
		String[] sBamble = new String[1];
		switch(iType) {
			case 1 :	//Numeric: keep a blank value as it is,
						//otherwise Left pad it with zeros(0)
						if (sValue.equals("")) 
							sBamble[0] = new String(sValue);
						 else 
						sBamble[0] = new String(SBUtils.LPAD(sValue,iLength,'0'));
						break;
			case 0 :	//Text/Alphanumeric: Right pad it with spaces unless blank
						if (sValue.equals("")) 
							sBamble[0] = new String(sValue);
						 else 
						sBamble[0] = new String(SBUtils.RPAD(sValue,iLength,' '));
						break;
			default : sBamble[0] = new String(sValue);
		}
		vType.addElement(new Integer(iType));
		vLength.addElement(new Integer(iLength));
		vValue.addElement(sBamble);
		vMessage.addElement(sMessage);
	}

	/**
	 * For list and range types: the array is copied element by element, so later changes to the
	 * caller's array do not reach the mask. A null element throws here.
	 */
	public void setValidate(int iType,int iLength,String[] sBamble) {
		vType.addElement(new Integer(iType));
		vLength.addElement(new Integer(iLength));
		String[] sTempBamble = new String[sBamble.length];
		for (int i = 0;i<sBamble.length;i++)
			sTempBamble[i] = new String(sBamble[i]);
		vValue.addElement(sTempBamble);
		}

	public void setValidate(int iType,int iLength,String[] sBamble,String sMessage) {
		vType.addElement(new Integer(iType));
		vLength.addElement(new Integer(iLength));
		String[] sTempBamble = new String[sBamble.length];
		for (int i = 0;i<sBamble.length;i++)
			sTempBamble[i] = new String(sBamble[i]);
		vValue.addElement(sTempBamble);
		vMessage.addElement(sMessage);
		}

	/**
	 * Returns null, not an empty array, when no fields were added; callers must check for null.
	 */
	public Integer[] getTypes() {
		vType.trimToSize();
		Integer[] iTemp = new Integer[vType.size()];
		vType.copyInto(iTemp);
		return (vType.size() ==0) ? null : iTemp;
	}
	public Integer[] getLengths() {
		vLength.trimToSize();
		Integer[] iTemp = new Integer[vLength.size()];
		vLength.copyInto(iTemp);
		return (vLength.size() ==0) ? null : iTemp;
	}
	public String[][] getValues() {
		vValue.trimToSize();
		String[][] sTemp = new String[vValue.size()][];
		vValue.copyInto(sTemp);
		return (vValue.size() ==0) ? (String[][])null : sTemp;
	}
	/**
	 * Gets messages
	 * @return the messages
	 */
	public String[] getMessages() {
		// May hold fewer entries than getTypes() if some fields were added without a message.
		vMessage.trimToSize();
		String[] sTemp = new String[vMessage.size()];
		vMessage.copyInto(sTemp);
		return (vMessage.size() ==0) ? null : sTemp;
		}
}
