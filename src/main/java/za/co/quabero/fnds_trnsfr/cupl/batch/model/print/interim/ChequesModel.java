/*
 * Holds one cheque as eight string slots: bag sequence number, cheque sequence number, drawer
 * name, cheque, branch and account numbers, amount and status description, indexed by the
 * constants.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class ChequesModel extends AbstractModel
{
	public static final int BAG_SEQ_NO = 0;
	public static final int CHEQ_SEQ_NUMB= 1;
	public static final int CHEQ_DRAWR_NAME= 2;
	public static final int CHEQ_NUMBR= 3;
	public static final int CHEQ_BRNCH_NUMBR = 4;
	public static final int CHEQ_ACNT_NUMBR = 5;
	public static final int CHEQ_AMT = 6;
	public static final int STATUS_DESC = 7;
	
	
	public ChequesModel()
	{
		
	}
	public void init()
	{
		
	}
	
	public void initFields()
	{
		values = new String[8];
	}
	
}
