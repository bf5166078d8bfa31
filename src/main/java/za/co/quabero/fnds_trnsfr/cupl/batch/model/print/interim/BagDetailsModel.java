/*
 * Holds one bag row as five string slots; the constants SEG_NO through STATUS give each slot's
 * index, and initFields sizes the array to match.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class BagDetailsModel extends AbstractModel
{
	public static final int SEG_NO = 0;
	public static final int BAG_NO = 1;
	public static final int CAHSIER = 2;
	public static final int DCLDR_AMOUNT = 3;
	public static final int STATUS =4;
	public BagDetailsModel()
	{
		
	}
	public void init()
	{
		
	}
	
	public void initFields()
	{
		values = new String[5];
	}
		

}
