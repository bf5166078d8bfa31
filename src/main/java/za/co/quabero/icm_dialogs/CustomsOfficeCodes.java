/*
 * Loads the customs office code and description pairs from the server once and keeps them for
 * later lookups. The first getInstance call builds the single instance. Its constructor sends the
 * customs-office request with the user and operator ids, reports any failure through SBException,
 * and then passes the result to buildData. Callers then read the code and description lists, or
 * translate one into the other.
 */
package za.co.quabero.icm_dialogs;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.export.LoadInformation;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class CustomsOfficeCodes {
    private Vector codes;
    private Vector desc;

    private HashMap codeLookup;
    private HashMap descLookup;

    private static CustomsOfficeCodes customsOfficeCodes;

    private CustomsOfficeCodes() {

	codes = new Vector();
	desc = new Vector();
	codeLookup = new HashMap();
	descLookup = new HashMap();

	LoadInformation sli = new LoadInformation();
	sli.setDataRetrievingMessageID("O ICM_GET_CUSTOMS_OFFICE_CODES");
	sli.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
	sli.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(), 0, 5));
	SBData data = new SBData();

	// If the call throws, the error is shown and data keeps the SBData created above, so the error
	// check and buildData still run on it.
	try {
	    data = (SBData) IcmSession.getSBOrbClient().processExecuteObject(sli,"BEBLoadStatefulObject");
	} catch(Exception ex) {
	    SBException.showError(ex);
	}

	if(data.hasError()) {
	    SBException.showError(data.getError());
	}

	this.buildData(data);
    }

    public static CustomsOfficeCodes getInstance() {
	if(customsOfficeCodes == null) {
	    customsOfficeCodes = new CustomsOfficeCodes();
	}
	return customsOfficeCodes;
    }

    private void buildData(SBData data) {

	// A blank entry maps to itself in both maps and sits first in both vectors, so index i of
	// codes and desc always names the same office.
	this.codeLookup.put("","");
	this.descLookup.put("","");
	this.codes.addElement("");
	this.desc.addElement("");

	// The data holds alternating code and description entries
	Enumeration e = data.elements();
	while (e.hasMoreElements()) {
	    // Each pass takes two elements, a code and then its description; a repeated description
	    // keeps the code read last.
	    String sCode = (String)e.nextElement();
	    String strDesc = (String)e.nextElement();
	    this.codeLookup.put(strDesc,sCode);
	    this.descLookup.put(sCode,strDesc);
	    codes.addElement(sCode);
	    desc.addElement(strDesc);
	}
    }

    //////////////////
    // Get Methods
    //////////////////
    public Vector getCustomsOfficeDesc() { return (Vector)desc.clone(); }

    public Vector getCustomsOfficeCodes() { return (Vector)codes.clone(); }

    public String getCustomsOfficeCode(String strDesc) {
	return (String)codeLookup.get(strDesc);
    }

    public String getCustomsOfficeDesc(String sCode) {
	return (String)descLookup.get(sCode);
    }
}
