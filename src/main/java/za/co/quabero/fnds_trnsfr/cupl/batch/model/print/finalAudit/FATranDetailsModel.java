/*
 * Holds one transaction row of the final audit print as eleven strings addressed by the index
 * constants. Each deposit amount and status is paired with a contra amount and status.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class FATranDetailsModel extends AbstractModel {

		public final static String IN_BATCH_NO = "INPUT-BATCH-NO";
	
		public final static int TRAN_DESCR = 0 ;
		public final static int TRAN_DATE = 1 ;
		public final static int TRAN_SEQ_NO = 2 ;
		public final static int ACCOUNT_NO = 3 ;
		public final static int BRANCH_CODE = 4 ;
		public final static int STMNT_REF = 5 ;
		public final static int ACCOUNT_NAME = 6 ;
		public final static int TRAN_DEPOSIT_AMOUNT = 7 ;
		public final static int TRAN_STATUS_DESC = 8;
		public final static int CONTRA_DEPOSIT_AMT = 9;
		public final static int CONTRA_STATUS_DESC = 10;

		public FATranDetailsModel() {
			super();
			// Because the constructor allocates values, the array is ready as soon as the object
			// exists.
			initFields();
		}
		
		public void init(){
			}

		public void initFields() {
			values = new String[11];
		}
	}
