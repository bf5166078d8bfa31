/*
 * Maps each action name to its transition table from ICMStatusModel and resolves an old status to
 * its new one. A single shared instance is created on first getInstance call.
 */
package za.co.quabero.icm_fnds_trnsfr.import_models;

import java.util.HashMap;

public class ICMUpdateStatus {

	private HashMap actionTable =  new HashMap(4);

	protected static ICMUpdateStatus icmUpdateStatus;
	protected ICMUpdateStatus()
	{
	jbInit();
	}

	protected void jbInit()
	{
		ICMStatusModel fndsModel = new ICMStatusModel();

		actionTable.put("AUDIT", fndsModel.getAuditStatus());
		actionTable.put("VERIFY",fndsModel.getVerifyStatus());
		actionTable.put("RELEASE",fndsModel.getReleaseStatus());
		actionTable.put("AUTH_CHANGE",fndsModel.getAuthChangeStatus());


	}

	public static ICMUpdateStatus getInstance()
	{
		if (icmUpdateStatus == null)
		icmUpdateStatus = new ICMUpdateStatus();
		return icmUpdateStatus;
	 }


 public  String getNewStatus(String action,String oldStatus)
 {
	 HashMap tempAction =  null;
	 tempAction = (HashMap)actionTable.get(action);
	 // An unknown action gives a null table and a NullPointerException here. A known action with
	 // an unmapped status returns null; for example, ("AUDIT","VA") returns "AA".
	 return (String)tempAction.get(oldStatus);
 }
}
