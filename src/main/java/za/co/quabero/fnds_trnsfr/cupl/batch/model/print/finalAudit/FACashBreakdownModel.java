/*
 * Holds one denomination line of a bag's cash breakdown, with declared, counted and difference
 * amounts, as six strings addressed by the index constants.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class FACashBreakdownModel extends AbstractModel {

	/**
	 * Constants defining the indexes of the fields in the model
	 */

	public final static int LOG_BAG_SEQ_NO = 0 ;
	public final static int DMNTN_TYPE = 1 ;
	public final static int DMNTN_N = 2 ;
	public final static int DCLRD_AMT = 3 ;
	public final static int CONTD_AMT = 4 ;
	public final static int DIFFERENCE = 5 ;

	public void init(){}

	public void initFields() {
		// Six slots cover indexes 0 to 5.
		values = new String[6];
	}
}
