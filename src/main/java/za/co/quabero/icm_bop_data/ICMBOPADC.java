package za.co.quabero.icm_bop_data;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.export.LoadInformation;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;

/**
 * This is an implementation of the interface <code>ICMBOPADCModeller</code>.
 * 
 * This implementation builds a HashMap that will be used to return Description
 * from code
 */
public class ICMBOPADC implements ICMBOPADCModeller {
	// The description -> code lookup
	private HashMap ADCCodeLookup = new HashMap();

	// The code -> description lookup
	private HashMap ADCDescLookup = new HashMap();

	private Vector codes = new Vector();
	private Vector desc = new Vector();

	/**
	 * Lazily created singleton; getInstance is not synchronized, so concurrent first calls may
	 * load the data twice.
	 */
	private static ICMBOPADC bopADC;

	private ICMBOPADC() {
		new SBParams();

		LoadInformation p = new LoadInformation();
		p.setDataRetrievingMessageID("O ICM GET ADC");
		p.addParam("USER-C", SBUser.getUser());
		p.addParam("OPERATOR-ID",SBUser.getOperID());

		// If the remote call throws, this empty SBData is kept, so the error check and buildData
		// still run against it.
		SBData d = new SBData();
		try {
			d = (SBData) IcmSession.getSBOrbClient().processExecuteObject(p,
					"BEBLoadStatefulObject");
		}
		catch (Exception e) {
			SBException.showError(e);
		}
		if (d.hasError()) {
			SBException.showError(d.getError());
		}
		buildData(d);
	}

	public static ICMBOPADC getInstance() {
		if (bopADC == null)
			bopADC = new ICMBOPADC();
		return bopADC;
	}

	/**
	 * 
	 * Build the data from SBData
	 *  
	 */
	void buildData(SBData d) {
		// An empty entry is seeded first, so "" maps to "" both ways and lists start with a blank
		// choice.
		ADCCodeLookup.put("", "");
		ADCDescLookup.put("", "");

		codes.add("");
		desc.add("");

		Enumeration e = d.elements();
		while (e.hasMoreElements()) {
			String code = (String) e.nextElement();
			// The result is read as code and description pairs; an odd element count makes the
			// second nextElement throw.
			String desc = (String) e.nextElement();
			// A repeated description or code overwrites the earlier mapping, while both are still
			// appended to the vectors.
			ADCCodeLookup.put(desc, code);
			ADCDescLookup.put(code, desc);
			codes.add(code);
			this.desc.add(desc);
		}
	}

	/**
	 * @return Vector containing All Descriptions
	 */
	public Vector getADCDescriptions() {
		// Returns the internal vector itself, so changes made by callers affect this shared
		// instance.
		return desc;
	}

	/**
	 * Gets the Description for a Code
	 */
	public String getDesc(String code) {
		String desc = (String) ADCDescLookup.get(code);
		
		if (desc == null) {
			desc = "";	
		}
		// An unknown code gives "", but getCode returns null for an unknown description.
		return desc;
	}

	/**
	 * Gets the code for a Description
	 */
	public String getCode(String desc) {
		return (String) ADCCodeLookup.get(desc);
	}
}
