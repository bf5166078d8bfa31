/*
 * Serializable holder that carries a deal number, its change status and an SBParams request. All
 * three are null until set, and getSBParam returns whatever setSBP stored.
 */
package za.co.quabero.wrappers.execute_object.concat_data;

import java.io.Serializable;

import za.co.quabero.orb.SBParams;

public class LoadChangeInformation implements Serializable
{
	private String dealNo;
	private String changeStatus;
	private SBParams sbp;
	private static final long serialVersionUID = -6871795793611861236L;

	public void setDealNo(String dealNo)
	{
		this.dealNo = dealNo;
	}
	public void setChangeStatus(String changeStatus)
	{
		this.changeStatus=changeStatus;
	}
	
	public String getDealNo()
	{
		return(this.dealNo);
	}
	
	public String getChangeStatus()
	{
		return(this.changeStatus);
	}
	
	public void setSBP(SBParams sbp)
	{
		this.sbp = sbp;
	}
	
	public SBParams getSBParam()
	{
		return(this.sbp);
	}
}
