/*
 * Abstract base giving subclasses one UserInformation reference, null until setUserInfo stores it.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import za.co.quabero.icm_util.UserInformation;

public abstract class DealTransaction {
	private UserInformation userInfo = null;
	
	public void setUserInfo(UserInformation userInfo) {
		this.userInfo = userInfo;
	}
	
	public UserInformation getUserInfo() {
		return this.userInfo;
	}	
}
