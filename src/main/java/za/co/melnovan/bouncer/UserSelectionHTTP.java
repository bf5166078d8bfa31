/*
 * Serializable entry for one user, held in the userList array of UserDefHTTP; its seven public
 * String fields are set by the full constructor or assigned directly, as there are no setters.
 */
package za.co.melnovan.bouncer;

import java.io.Serializable;

public final class UserSelectionHTTP implements Serializable {

	/*
	* Constructors
	*/
	public UserSelectionHTTP() {}
	
	/**
	 * The parameter order puts lockOutSubcr before moduleList, the reverse of the field
	 * declarations, so positional callers must follow this order.
	 */
	public UserSelectionHTTP(String userID, String customerID, String userDesc, String userType,
		String userSuspendStatus, String lockOutSubcr, String moduleList){
		
		this.userID = userID;
		this.customerID = customerID;
		this.userDesc = userDesc;
		this.userType = userType;
		this.userSuspendStatus = userSuspendStatus;
		this.lockOutSubcr = lockOutSubcr;
		this.moduleList = moduleList;
	}

	/* Variables */
	private static final long serialVersionUID = -8999648591881489748L;
	public String userID;
	public String customerID;
	public String userDesc;
	public String userType;
	public String userSuspendStatus;
	public String moduleList;
	public String lockOutSubcr;


}
