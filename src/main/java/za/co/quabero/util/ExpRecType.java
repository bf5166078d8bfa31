/*
 * Collects a record type code with an ordered list of type, length and value entries. setTLV
 * appends to three parallel vectors at once, so index i of getTypes, getLengths and getValues
 * describes one entry. The grid constructor sets code 7 and keeps the GridInfo; the no-argument
 * one sets 14 and leaves it null.
 */
package za.co.quabero.util;

import java.util.Vector;

public class ExpRecType {
	private int iRecType;
	private Vector vType = new Vector(30, 20);
	private Vector vLength = new Vector(30, 20);
	private Vector vValue = new Vector(30, 20);
	protected GridInfo gInfo;

	public ExpRecType(){
		//Cali
		iRecType = 14;
	}


	public ExpRecType(GridInfo gInfo){
		//Grid
		iRecType = 7;
		this.gInfo = gInfo;

		vType.trimToSize();
		vLength.trimToSize();
		vValue.trimToSize();
	}


	public int getExpRecType(){
		return iRecType;
	}


	public GridInfo getGridInfo(){
		return gInfo;
	}


	public void setTLV(int type, int length, String value){
		vType.addElement(new Integer(type));
		vLength.addElement(new Integer(length));
		vValue.addElement(new String(value));
	}


	public Integer[] getTypes(){
		vType.trimToSize();
		Integer[] iTypes = new Integer[vType.size()];

		vType.copyInto(iTypes);

		// An empty list gives null rather than an empty array, so callers must check before
		// iterating.
		return vType.size() == 0 ? null : iTypes;
	}


	public Integer[] getLengths(){
		vLength.trimToSize();
		Integer[] iLengths = new Integer[vLength.size()];

		vLength.copyInto(iLengths);

		return vLength.size() == 0 ? null : iLengths;
	}


	public String[] getValues(){
		vValue.trimToSize();
		String[] sValues = new String[vValue.size()];

		vValue.copyInto(sValues);

		return vValue.size() == 0 ? null : sValues;
	}


}
