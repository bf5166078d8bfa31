/*
 * Holds one voucher line of a bag's breakdown, with its type, amount and status, as five strings
 * addressed by the index constants; initFields allocates them.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class FAVoucherBreakdownModel extends AbstractModel {

		/**
		 * Constants defining the indexes in the list
		 */
		public final static int LOG_BAG_SEQ_NO = 0;
		public final static int VCHR_SEQ_NO = 1 ;
		public final static int VCHR_TYPE = 2 ;
		public final static int VCHR_AMT = 3 ;
		public final static int VCHR_STATUS = 4 ;

		public void init(){
			}
		
		/* (non-Javadoc)
		 * @see za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel#initFields()
		 */
		public void initFields() {
			// Five slots cover indexes 0 to 4.
			values = new String[5];
			}
	}
