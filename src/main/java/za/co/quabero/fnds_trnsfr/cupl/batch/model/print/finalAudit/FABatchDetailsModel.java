/*
 * Holds the header and amount fields for one batch on the final audit print as twenty-three
 * strings. Each field sits at an index constant, from CUST_NO at 0 to BATCH_FLOAT_AMT at 22, and
 * initFields allocates the inherited values array.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class FABatchDetailsModel extends AbstractModel {

	/**
	 * This is a string key, not an index into values; the int constants below give the slot
	 * positions.
	 */
	public final static String IN_BATCH_NO = "INPUT-BATCH-NO";
	/**
	 * Constants defining the indexes in the list
	 */
	public final static int CUST_NO = 0 ;
	public final static int USER_NAME_X = 1 ;
	public final static int VALUE_FOR_CHEQUES = 2 ;
	public final static int STATUS_DESCR = 3 ;
	public final static int BATCH_DESC = 4 ;
	public final static int CASH_CENTRE_NAME = 5 ;
	public final static int STORE_NAME = 6 ;
	public final static int BATCH_STORE_NUMBR = 7 ;
	public final static int BATCH_CREATE_DATE = 8 ;
	public final static int BATCH_CREATE_TIME = 9 ;
	public final static int BATCH_CREATE_OPER = 10 ;
	public final static int BATCH_RELEASE_DATE = 11 ;
	public final static int BATCH_RELEASE_TIME = 12 ;
	public final static int BATCH_RELEASE_OPER = 13 ;
	public final static int BATCH_PROCESS_DATE = 14 ;
	public final static int BATCH_DCLRD_AMT = 15 ;
	public final static int BATCH_CONTD_AMT = 16 ;
	public final static int BATCH_AMT_DIFF = 17 ;
	public final static int BATCH_DCLRD_CASH_AMT = 18;
	public final static int BATCH_CONTD_CASH_AMT = 19;
	public final static int BATCH_CASH_DIFF_AMT = 20;
	public final static int BATCH_DCLRD_CHEQ_AMT = 21;
	public final static int BATCH_FLOAT_AMT = 22;
	
	public void init(){
		}
	
	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel#initFields()
	 */
	public void initFields() {
		// Twenty-three slots cover indexes 0 to 22, and an index of 23 or more falls outside this
		// array.
		values = new String[23];
		}
	}
