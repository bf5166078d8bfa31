/*
 * Maps each operator status code to the ButtonActivation that says which buttons are enabled for
 * that status. The constructor fills the map once, and getButtonDecison is a plain lookup. In
 * every entry both status fields equal the map key.
 */
package za.co.melnovan.main;

import java.util.HashMap;
import java.util.Map;

public class ButtonActivationTable {
	/**
	 * A raw map from a status code String to a ButtonActivation.
	 */
	private Map decisionMap = new HashMap();
	/**
	 * This field is reused as scratch while the map is filled; its initial value becomes the entry
	 * for the empty code, which enables only save.
	 */
	private ButtonActivation buttonActivation = new ButtonActivation("","", false, true, false, false, false, false, false, false, false, false);
	
	public ButtonActivationTable () {
		
		decisionMap.put("", buttonActivation);
		
		//when operator id doesnt have transaction rows
		buttonActivation = new ButtonActivation("CP", "CP", false, true, false, true, true, false, false, true, true, true);
		decisionMap.put("CP", buttonActivation);
		
		buttonActivation = new ButtonActivation("AD","AD", false, true, false, true, false, true, false, true, true, true);
		decisionMap.put("AD", buttonActivation);
		
		buttonActivation = new ButtonActivation("VE","VE", false, true, false, true, false, false, true, true, true, true);
		decisionMap.put("VE", buttonActivation);
		
		//trx requires save
		buttonActivation = new ButtonActivation("AV","AV", false, true, true, false, false, false, false, true, false, true);
		decisionMap.put("AV", buttonActivation);
				
		//trx audit-able
		buttonActivation = new ButtonActivation("DA","DA", false, false, false, false, true, false, false, true, true, true);
		decisionMap.put("DA", buttonActivation);
		
		//trx verify-able
		buttonActivation = new ButtonActivation("DU","DU", false, false, false, false, false, true, false, true, true, true);
		decisionMap.put("DU", buttonActivation);
		
		//trx release-able
		buttonActivation = new ButtonActivation("DV","DV", false, false, false, false, false, false, true, true, true, true);
		decisionMap.put("DV", buttonActivation);
		
		//trx cancel-able
        buttonActivation = new ButtonActivation("DR","DR", false, false, false, false, false, false, false, true, true, true);
        decisionMap.put("DR", buttonActivation);
        
        // "DE", and "RC" below, enable only history.
        buttonActivation = new ButtonActivation("DE","DE", false, false, false, false, false, false, false, false, false, true);
        decisionMap.put("DE", buttonActivation);
        
        buttonActivation = new ButtonActivation("RC","RC", false, false, false, false, false, false, false, false, false, true);
        String code = "RC";
        decisionMap.put(code, buttonActivation);
        
      //trx ammend-able
        buttonActivation = new ButtonActivation("CA","CA", true, false, false, false, false, false, false, false, false, true);
        decisionMap.put("CA", buttonActivation);

	}
	
	/**
	 * Returns null for any code not entered in the constructor, so callers have to handle a
	 * missing entry.
	 */
	public ButtonActivation getButtonDecison (String operatorStatus) {
		return (ButtonActivation)decisionMap.get(operatorStatus);
		
	}
}
