/*
 * Holds one cheque line of the final audit print as eight strings addressed by the index constants
 * below, with the batch and bag sequence numbers in the first two slots.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class FAChequeBreakdownModel extends AbstractModel {

	/**
	 * Constants defining the indexes of the fields in the model
	 */
	public final static int BATCH_NO = 0;
	public final static int LOG_BAG_SEQ_NO = 1 ;
	public final static int DRAWR_NAME = 2 ;
	public final static int CHEQ_N = 3 ;
	public final static int CHEQ_BRNCH_N = 4 ;
	public final static int CHEQ_ACNT_N = 5 ;
	public final static int CHEQ_AMT = 6 ;
	public final static int STATUS_DESC = 7 ;

	public void init(){

	}
	
	/**
	 * @see za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel#initFields()
	 */
	public void initFields() {
		// Eight slots cover indexes 0 to 7.
		values = new String[8];
	}
}
