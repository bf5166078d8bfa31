/*
 * Holds one user-profile row read by getRoleProfileChanges: log action, user, operator and time,
 * then the image, then profile code, name and linked flag, each taken as read from the reply.
 * Fields stay null until they are set.
 */
package za.co.melnovan.main.selfserv.role.audits;

public class RoleProfile {

    private String logAction;
    private String logTime;
    private String logUser;
    private String logOperator;
    private String profileCode;
    private String profileName;
    private String linked;
    private String image;

    public RoleProfile() {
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

    public void setProfileCode(String value) {
        profileCode = value;
    }

    public String getProfileCode() {
        return profileCode;
    }

    public void setProfileName(String value) {
        profileName = value;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setLinked(String value) {
        linked = value;
    }

    public String getLinked() {
        return linked;
    }

    public void setImage(String value) {
        image = value;
    }

    public String getImage() {
        return image;
    }

	/**
	 * Matching is done by profileCode; getRoleProfileChanges uses this to merge AUDIT
	 * rows for the same profile.
	 */
	public boolean equals(Object obj) {
		if(obj == null)	{
			return false;
		}
		// profileCode is dereferenced on this object, so it must be set before the DAO's contains
		// and indexOf calls. The argument's code may be null, and then the result is false.
		return obj instanceof RoleProfile && profileCode.equals(((RoleProfile) obj).profileCode);

	}

	public int hashCode() {
		// Consistent with equals, since both depend only on profileCode; throws
		// NullPointerException while profileCode is unset.
		return profileCode.hashCode();
	}

}
