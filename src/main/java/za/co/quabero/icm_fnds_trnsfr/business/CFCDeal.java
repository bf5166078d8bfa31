package za.co.quabero.icm_fnds_trnsfr.business;

/**
 * This class represents a deal in a FNDS file 
 * 
 */

public class CFCDeal extends CFC_ZARDeal {
	/**
	 * Each CFCDeal creates its own CFCBatch instance when it is constructed.
	 */
	public CFCBatch m_CFCBatch = new CFCBatch();
	
	public void CFCDeal() {
	}
}
