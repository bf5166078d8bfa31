/*
 * Holds one limit audit row: the log metadata, a subsystem, and three limit/date pairs for the
 * user, the current role and the new role, all kept as unparsed strings that start as null and are
 * filled through setters. Identity is the subsystem alone, so two rows for the same subsystem
 * compare equal and share a hash whatever their limits, dates or log action, and a HashSet of such
 * rows keeps only the first one added.
 */
package za.co.melnovan.main.selfserv.role.audits;

/**
 * One limit-change row of an audit report; the fields are named current and new, while the
 * accessors say CurrentRole and NewRole.
 */
public class RoleLimits {

    private String logAction;
    private String logTime;
    private String logUser;
    private String logOperator;
    /**
     * The only field equals and hashCode read, so it must be set before the row goes into a
     * hash-based collection and left unchanged while it is there.
     */
    private String subSystem;
	private String userLimit;
	private String userDate;
	/**
	 * Limits and dates are stored as text, so nothing here orders them or checks that they are
	 * numbers or dates.
	 */
	private String currentLimit;
    private String currentDate;
	private String newLimit;
    private String newDate;
    private String image;

    public RoleLimits() {
    }

    public void setLogAction(String value) {
          logAction = value;
    }

    public String getLogAction() {
          return logAction;
    }

    public void setLogTime(String value) {
          logTime = value;
    }

    public String getLogTime() {
          return logTime;
    }

    public void setLogUser(String value) {
          logUser = value;
    }

    public String getLogUser() {
          return logUser;
    }

    public void setLogOperator(String value) {
          logOperator = value;
    }

    public String getLogOperator() {
          return logOperator;
    }

    public void setSubSystem(String value) {
          subSystem = value;
    }

    public String getSubSystem() {
          return subSystem;
    }

    public void setUserLimit(String value) {
          userLimit = value;
    }

    public String getUserLimit() {
          return userLimit;
    }

    public void setUserDate(String value) {
          userDate = value;
    }

    public String getUserDate() {
          return userDate;
    }

    public void setCurrentRoleLimit(String value) {
          currentLimit = value;
    }

    public String getCurrentRoleLimit() {
          return currentLimit;
    }

    public void setCurrentRoleDate(String value) {
          currentDate = value;
    }

    public String getCurrentRoleDate() {
          return currentDate;
    }

    public void setNewRoleLimit(String value) {
          newLimit = value;
    }

    public String getNewRoleLimit() {
          return newLimit;
    }

    public void setNewRoleDate(String value) {
          newDate = value;
    }

    public String getNewRoleDate() {
          return newDate;
    }

    public void setImage(String value) {
          image = value;
    }

    public String getImage() {
          return image;
    }

	/**
	 * Rows count as equal when their subSystems match, so rows are grouped by subsystem
	 * alone.
	 */
	public boolean equals(Object obj) {
		if(obj == null)	{
			return false;
		}
		// For example, two rows with subSystem "X" and different new limits are equal; a null
		// subSystem on this row throws NullPointerException, while a null one on obj only gives
		// false.
		return obj instanceof RoleLimits && subSystem.equals(((RoleLimits) obj).subSystem);
	}

	public int hashCode() {
		// Throws NullPointerException if subSystem was never set, since the fields start as null.
		return this.subSystem.hashCode();
	}

}
