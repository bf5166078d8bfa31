/*
 * Holds a cheque summary as three string slots, CHEQUES, NO_OF_CHEQUES and TOTAL_AMOUNT, whose
 * indices 0 to 2 fill the array made in initFields.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class ChequeDetailsModel extends AbstractModel
{
	public static final int CHEQUES = 0;
	public static final int NO_OF_CHEQUES = 1;
	public static final int TOTAL_AMOUNT = 2;
	public ChequeDetailsModel()
	{
		
	}
	public void init()
	{
		
	}
	
	public void initFields()
	{
		values = new String[3];
	}
	

}
