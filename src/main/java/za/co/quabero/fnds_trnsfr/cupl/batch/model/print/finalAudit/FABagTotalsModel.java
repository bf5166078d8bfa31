/*
 * Holds the note, coin, cash, cheque and voucher totals for one bag as nineteen strings addressed
 * by the index constants. Most groups come as a declared, counted and difference triple, and
 * initFields allocates the inherited values array.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class FABagTotalsModel extends AbstractModel {

		public final static int LOG_BAG_NUMBR = 0 ;
		public final static int DCLRD_NOTES_AMT = 1 ;
		public final static int CONTD_NOTES_AMT = 2 ;
		public final static int DIFF_NOTES_AMT = 3 ;
		public final static int DCLRD_COINS_AMT = 4 ;
		public final static int CONTD_COINS_AMT = 5 ;
		public final static int DIFF_COINS_AMT = 6 ;
		public final static int FLOAT_AMT = 7;
		public final static int TOTAL_DCLRD_CASH_AMT = 8;
		public final static int TOTAL_CONTD_CASH_AMT = 9;
		public final static int TOTAL_DIFF_CASH_AMT = 10;
		public final static int TOTAL_DCLRD_CHEQ_NO = 11;
		public final static int TOTAL_DCLRD_CHEQ_AMT = 12 ;
		public final static int TOTAL_CONTD_CHEQ_NO = 13;
		public final static int TOTAL_CONTD_CHEQ_AMT = 14 ;
		public final static int TOTAL_DIFF_CHEQ_AMT = 15 ;
		public final static int TOTAL_DCLRD_VOCHR_AMT = 16 ;
		public final static int TOTAL_CONTD_VOCHR_AMT = 17 ;
		public final static int TOTAL_DIFF_VOCHR_AMT = 18 ;

		public void init(){}
		
		public void initFields() {
			// Nineteen slots cover indexes 0 to 18, so any new constant needs a matching increase
			// here.
			values = new String[19];
		}

}
