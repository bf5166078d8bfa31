/*
 * Abstract base holding a transaction's user information. getUserInfo returns null until
 * setUserInfo is called, and after that the value last set.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

import za.co.quabero.icm_util.UserInformation;

/*****************************************************************************
This class represents a transaction in a FNDS file 

*****************************************************************************/

public abstract class DealTransaction {

	private UserInformation userInfo = null;
	
	public void setUserInfo(UserInformation userInfo){
		this.userInfo = userInfo;
	}
	
	public UserInformation getUserInfo(){
		return userInfo;
	}
}
