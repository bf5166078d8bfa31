/*
 * Maps each listed BOP code to its decision and answers two indicator lookups by exact code match.
 * The constructor fills one HashMap with thirty fixed rows through addToVector. Both getters read
 * that map and return "O" when the code is absent, so an unknown code never yields null.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.util.HashMap;

public class ICMThirdPartyDecisionTable {
	/**
	 * Keyed by getBopCode(); adding a decision whose code is already present replaces the earlier
	 * one.
	 */
	private HashMap<String, ICMThirdPartyDecision> decisionVector;
	private ICMThirdPartyDecision icmThirdPartyDecision;

	public ICMThirdPartyDecisionTable() {
		decisionVector = new HashMap<String, ICMThirdPartyDecision>();

		// Every row has temp-permit indicator "N". Only the 512-01 to 512-07 rows and the 513 row
		// carry "M" for the physical address; the rest carry "O".
		addToVector(new ICMThirdPartyDecision("511-01", "N", "O"));
		addToVector(new ICMThirdPartyDecision("511-02", "N", "O"));
		addToVector(new ICMThirdPartyDecision("511-03", "N", "O"));
		addToVector(new ICMThirdPartyDecision("511-04", "N", "O"));
		addToVector(new ICMThirdPartyDecision("511-05", "N", "O"));
		addToVector(new ICMThirdPartyDecision("511-06", "N", "O"));
		addToVector(new ICMThirdPartyDecision("511-07", "N", "O"));
		addToVector(new ICMThirdPartyDecision("511-08", "N", "O"));
		addToVector(new ICMThirdPartyDecision("512-01", "N", "M"));
		addToVector(new ICMThirdPartyDecision("512-02", "N", "M"));
		addToVector(new ICMThirdPartyDecision("512-03", "N", "M"));
		addToVector(new ICMThirdPartyDecision("512-04", "N", "M"));
		addToVector(new ICMThirdPartyDecision("512-05", "N", "M"));
		addToVector(new ICMThirdPartyDecision("512-06", "N", "M"));
		addToVector(new ICMThirdPartyDecision("512-07", "N", "M"));
		addToVector(new ICMThirdPartyDecision("513", "N", "M"));
		addToVector(new ICMThirdPartyDecision("514-01", "N", "O"));
		addToVector(new ICMThirdPartyDecision("514-02", "N", "O"));
		addToVector(new ICMThirdPartyDecision("514-03", "N", "O"));
		addToVector(new ICMThirdPartyDecision("514-04", "N", "O"));
		addToVector(new ICMThirdPartyDecision("514-05", "N", "O"));
		addToVector(new ICMThirdPartyDecision("514-06", "N", "O"));
		addToVector(new ICMThirdPartyDecision("514-07", "N", "O"));
		addToVector(new ICMThirdPartyDecision("515-01", "N", "O"));
		addToVector(new ICMThirdPartyDecision("515-02", "N", "O"));
		addToVector(new ICMThirdPartyDecision("515-03", "N", "O"));
		addToVector(new ICMThirdPartyDecision("515-04", "N", "O"));
		addToVector(new ICMThirdPartyDecision("515-05", "N", "O"));
		addToVector(new ICMThirdPartyDecision("515-06", "N", "O"));
		addToVector(new ICMThirdPartyDecision("515-07", "N", "O"));

	}

	/**
	 * A null decision fails with NullPointerException on getBopCode before the map is touched.
	 */
	public void addToVector(ICMThirdPartyDecision decisionType) {
		decisionVector.put(decisionType.getBopCode(), decisionType);
	}
	
	/**
	 * For "511-01" this returns "N". For an unlisted code, such as "516" or "513-01", it returns
	 * "O", a value no listed row holds for this indicator.
	 */
	public String getTempPermitAllowedIndicator(String bopCode){
		ICMThirdPartyDecision icmThirdPartyDecisionFound = decisionVector.get(bopCode);
		if(icmThirdPartyDecisionFound!=null){
			return icmThirdPartyDecisionFound.getTempPermitAllowed();
		} else 
			return "O";
	}
	
	/**
	 * For "512-03" this returns "M" and for "514-02" it returns "O"; any unlisted code, null
	 * included, gets the same "O" default.
	 */
	public String getPhysicalAddress(String bopCode){
		ICMThirdPartyDecision icmThirdPartyDecisionFound = decisionVector.get(bopCode);
		if(icmThirdPartyDecisionFound!=null){
			return icmThirdPartyDecisionFound.getNeedPhysicalAddress();
		} else 
			return "O";
	}
}
