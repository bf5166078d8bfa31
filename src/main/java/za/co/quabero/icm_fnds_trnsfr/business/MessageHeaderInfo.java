/*
 * Mutable holder for a message's operator ID, user ID and message name. Each field is null until
 * its setter runs, and the getters return it unchanged.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

public class MessageHeaderInfo
{
	protected String operatorID;
	protected String userID;
	protected String messageName;

	public MessageHeaderInfo()
	{

	}

	public void setOperatorID(String operatorID)
	{
		this.operatorID = operatorID;
	}

	public void setUserID(String userID)
	{
		this.userID = userID;
	}

	public void setMessageName(String messageName)
	{
		this.messageName = messageName;
	}

	public String getMessageName()
	{
		return messageName;
	}

	public String getOperatorID()
	{
		return operatorID;
	}

	public String getUserID()
	{
		return userID;
	}
}
