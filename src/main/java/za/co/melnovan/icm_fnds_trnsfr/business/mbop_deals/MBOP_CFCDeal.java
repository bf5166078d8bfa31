/*
 * Subclass of MBOP_CFC_ZARDeal adding no fields or behaviour of its own.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

public class MBOP_CFCDeal extends MBOP_CFC_ZARDeal  {

	private static final long serialVersionUID = 2201908240856415704L;
	
}
