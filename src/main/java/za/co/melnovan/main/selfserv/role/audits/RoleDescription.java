/*
 * Carries one role-definition row read by getRoleDescriptionChanges, which sets the four log
 * fields, the image and then the three role fields in that order. In an AUDIT report the list
 * keeps one object per roleId. A new row replaces the stored one only when its logTime string
 * compares greater, so which row survives depends on how logTime is formatted.
 */
package za.co.melnovan.main.selfserv.role.audits;

public class RoleDescription {

    private String logAction;
    private String logTime;
    private String logUser;
    private String logOperator;
    private String roleId;
    private String roleShort;
    private String roledescription;
    private String image;

    /**
     * Every field starts as an empty string, so equals, hashCode and the DAO's logTime comparison
     * never meet null unless a setter is given null.
     */
    public RoleDescription() {
        logAction = "";
        logTime = "";
        logUser = "";
        logOperator = "";
        roleId = "";
        roleShort = "";
        roledescription = "";
        image = "";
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

    public void setRoleId(String value) {
        roleId = value;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleShort(String value) {
        roleShort = value;
    }

    public String getRoleShort() {
        return roleShort;
    }

    public void setRoleDescription(String value) {
        roledescription = value;
    }

    public String getRoleDescription() {
        return roledescription;
    }

    public void setImage(String value) {
        image = value;
    }

    public String getImage() {
        return image;
    }

    /**
     * Rows are matched by roleId; getRoleDescriptionChanges relies on this to merge
     * AUDIT rows for the same role.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return obj instanceof RoleDescription && roleId.equals(((RoleDescription) obj).roleId);
    }

    /**
     * Matches equals by hashing roleId alone.
     */
    public int hashCode() {
        return this.roleId.hashCode();
    }
}
