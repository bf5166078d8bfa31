/*
 * Holds one transaction row of the history print as thirteen strings addressed by the index
 * constants. The first two slots hold the batch reference and user ID.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.history;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class HistTransactionDetailsModel extends AbstractModel {
	
	public final static String IN_BATCH_NO = "INPUT-BATCH-NO";

	public final static int BATCH_REF_NO = 0 ;
	public final static int BATCH_USER_ID = 1 ;
	public final static int TRAN_DESCR = 2 ;
	public final static int TRANS_DATE = 3 ;
	public final static int TRANS_SEQ_N = 4 ;
	public final static int ACCOUNT_NO = 5 ;
	public final static int BRANCH_CODE = 6 ;
	public final static int STATEMENT_REF = 7 ;
	public final static int ACCOUNT_NAME = 8 ;
	public final static int TRAN_DEPOSIT_AMT = 9 ;
	/**
	 * The status description takes slot 12, after the contra fields at 10 and 11, so the order of
	 * declaration does not match the order of slots.
	 */
	public final static int TRAN_STATUS_DESC = 12;
	public final static int CONTRA_DEPOSIT_AMT = 10;
	public final static int CONTRA_STATUS_DESC = 11;


	public void init(){
		}
	
	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel#initFields()
	 */
	public void initFields() {
		// Thirteen slots cover indexes 0 to 12.
		values = new String[13];
		}

}
