/*
 * Plain holder for a role linked to an operator: its name, identifier, description and action, its
 * current and previous start and end dates, all kept as unparsed strings, and an allocated flag.
 * It has no equals or hashCode of its own, so collections compare these objects by identity.
 */
package za.co.melnovan.main.selfserv.role.audits;

public class RoleOperator {

	private String role;
	private String description;
	private String startDate;
	private String endDate;
	private String roleID;
	private String action;
	private String prevStartDate;
	private String prevEndDate;
	/**
	 * Stays false until setAllocated or setAllocatedString changes it.
	 */
	private boolean allocated = false;

	public RoleOperator() {
	}

	public void setRole(String value) {
		role = value;
	}

	public String getRole() {
	    return role;
	}

	public void setRoleID(String value) {
		  roleID = value;
	}

	public String getRoleID() {
          return roleID;
	}

	public void setDescription(String value) {
		description = value;
	}

	public String getDescription() {
		return description;
	}

	public void setStartDate(String value) {
		startDate = value;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setEndDate(String value) {
		endDate = value;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setAction(String value) {
		action = value;
	}

	public String getAction() {
		return action;
	}

	public void setAllocated(boolean value) {
		allocated  = value;
	}

	public void setAllocatedString(String value) {
		// Only "Y", in either case, sets true; any other text gives false, and a null value throws
		// NullPointerException.
		if (value.equalsIgnoreCase("Y"))  {
			this.allocated  = true;
		} else {
			this.allocated  = false;
		}
	}

	public boolean getAllocated() {
		return allocated;
	}

	public void setPrevStartDate(String value) {
		prevStartDate = value;
	}

	public String getPrevStartDate() {
		return this.prevStartDate;
	}

	public void setPrevEndDate(String value) {
		prevEndDate = value;
	}

	public String getPrevEndDate() {
		return prevEndDate;
	}

}
