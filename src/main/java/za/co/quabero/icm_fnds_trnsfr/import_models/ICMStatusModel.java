/*
 * Builds four fixed status-transition tables for different actions. Each maps a current status
 * code to the status it changes to under that action. The constructor fills all four once. The
 * getters hand out the live maps, so a caller's edits affect later lookups.
 */
package za.co.quabero.icm_fnds_trnsfr.import_models;

import java.util.HashMap;

public class ICMStatusModel {

	private HashMap auditStatus =  new HashMap(3);
	private HashMap verifyStatus =  new HashMap(2);
	private HashMap authChangeStatus =  new HashMap(5);
	private HashMap releaseStatus =new HashMap(1);


    public ICMStatusModel()
    {
      jbinit();
    }

    private void jbinit()
    {
       setAuditStatus();
       setVerifyStatus();
       setAuthChangeStatus();
       setReleaseStatus();
    }

	public void setAuditStatus()
	{
	auditStatus.put("VA","AA");
	auditStatus.put("VC","AC");
	auditStatus.put("C4","CF");
	}
	/**
	 * Returns the internal map, not a copy.
	 */
	public HashMap getAuditStatus()
	{
	return auditStatus;
	}
	public void setVerifyStatus()
	{
   	// Each of the four listed statuses moves to the same "LO".
   	verifyStatus.put("AA","LO");
	verifyStatus.put("AC","LO");
	verifyStatus.put("VA","LO");
	verifyStatus.put("VC","LO");

	}
	public HashMap getVerifyStatus()
	{
	return verifyStatus;
	}
	public void setAuthChangeStatus()
	{
	// Any of these five statuses moves to "VC".
	authChangeStatus.put("AA","VC");
	authChangeStatus.put("AC","VC");
	authChangeStatus.put("LO","VC");
	authChangeStatus.put("RL","VC");
	authChangeStatus.put("PR","VC");
 	}
 	public HashMap getAuthChangeStatus()
 	{
 	return authChangeStatus;
 	}

 	public void setReleaseStatus()
 	{
 	// Only "AA" has a release transition; other statuses give null.
 	releaseStatus.put("AA","RL");
 	}

	public HashMap getReleaseStatus()
	{
	return releaseStatus;
	}
}
