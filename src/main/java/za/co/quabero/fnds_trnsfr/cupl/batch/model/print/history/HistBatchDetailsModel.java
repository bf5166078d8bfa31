/*
 * Holds one batch row of the history print as thirty strings addressed by the index constants. The
 * slots run through identity, customer and store details and the creation and release stamps, then
 * the processed, counted and difference figures. initFields allocates the inherited values array
 * and init does nothing.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.history;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class HistBatchDetailsModel extends AbstractModel {

	public final static String IN_BATCH_NO = "INPUT-BATCH-NO";
	/**
	 * Constants defining the indexes in the list
	 */
	public final static int BATCH_NO = 0 ;
	public final static int USER_ID = 1;
	public final static int CUST_NO = 2 ;
	public final static int USER_NAME_X = 3 ;
	public final static int VALUE_FOR_CHEQUES = 4 ;
	public final static int BATCH_REF = 5 ;
	public final static int STATUS_DESCR = 6 ;
	public final static int BATCH_DESC = 7 ;
	public final static int CASH_CENTRE_NAME = 8 ;
	public final static int STORE_NAME = 9 ;
	public final static int BATCH_STORE_NUMBR = 10 ;
	public final static int BATCH_DPST_ACNT_N = 11 ;
	public final static int BATCH_FLOAT_ACNT_N = 12 ;
	public final static int BATCH_CREATE_DATE = 13 ;
	public final static int BATCH_CREATE_TIME = 14 ;
	public final static int BATCH_CREATE_OPER = 15 ;
	public final static int BATCH_RELEASE_DATE = 16 ;
	public final static int BATCH_RELEASE_TIME = 17 ;
	public final static int BATCH_RELEASE_OPER = 18 ;
	//processed figures
	public final static int PROCESSED_CASH_AMT = 19;
	public final static int PROCESSED_CHEQUE_AMT = 20;
	public final static int PROCESSED_TOTAL_AMT = 21;
	public final static int PROCESSED_DATE = 22;

	//Counted figures
	public final static int COUNTED_CASH_AMT = 23;
	public final static int COUNTED_CHEQUE_AMT = 24;
	public final static int COUNTED_TOTAL_AMT = 25;
	public final static int COUNTED_DATE = 26;

	//Difference figures
	public final static int DIFF_CASH_AMT = 27;
	public final static int DIFF_CHEQUE_AMT = 28;
	public final static int DIFF_TOTAL_AMT = 29;

	
	public void init(){
		}
	
	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel#initFields()
	 */
	public void initFields() {
		// Thirty slots cover indexes 0 to 29, so a new figure needs both a constant and a larger
		// array.
		values = new String[30];
		}

}
