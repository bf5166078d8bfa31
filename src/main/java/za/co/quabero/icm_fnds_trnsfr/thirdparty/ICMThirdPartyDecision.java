/*
 * Immutable holder for one decision-table row: a BOP code and two single-letter indicators. The
 * constructor sets them once, there are no setters, and ICMThirdPartyDecisionTable reads them
 * through the getters.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

public class ICMThirdPartyDecision {

	private String pBopCode;
	private String pTempResPermitAllowed;
	private String pNeedPhysAddr;
	
	public ICMThirdPartyDecision(String pBopCode, String pTempResPermitAllowed,
			String pNeedPhysAddr) {
		super();
		this.pBopCode = pBopCode;
		this.pTempResPermitAllowed = pTempResPermitAllowed;
		this.pNeedPhysAddr = pNeedPhysAddr;
	}
	
	public String getBopCode() {
		return this.pBopCode;
	}
	
	public String getTempPermitAllowed(){
		return this.pTempResPermitAllowed;
	}
	
	public String getNeedPhysicalAddress(){
		return this.pNeedPhysAddr;		
	}
	
}
