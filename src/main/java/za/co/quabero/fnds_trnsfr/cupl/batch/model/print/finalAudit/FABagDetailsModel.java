/*
 * Holds one bag row of the final audit print as twelve strings, each slot read and written through
 * the index constants below; initFields allocates the inherited values array and init does
 * nothing.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class FABagDetailsModel extends AbstractModel {

	/**
	 * Constants defining the indexes of the fields in the model
	 */
	public final static int LOG_BAG_SEQ_NO = 0 ;
	public final static int LOG_BAG_NUMBR = 1 ;
	public final static int CASHIER_NAME = 2 ;
	public final static int DCLRD_AMT = 3 ;
	public final static int STATUS_DESC = 4 ;
	public final static int CONTD_AMT = 5 ;
	public final static int DIFFERENCE = 6 ;
	public final static int BAG_DCLRD_CASH_AMT = 7;
	public final static int BAG_CONTD_CASH_AMT = 8;
	public final static int BAG_DIFF_CASH_AMT = 9;
	public final static int BAG_DCLRD_CHEQ_AMT = 10;
	public final static int BAG_DCLRD_FLOAT_AMT = 11;

	public void init(){

	}
	
	/**
	 * @see za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel#initFields()
	 */
	public void initFields() {
		// The size must stay one above the highest index, BAG_DCLRD_FLOAT_AMT at 11.
		values = new String[12];
	}

}
