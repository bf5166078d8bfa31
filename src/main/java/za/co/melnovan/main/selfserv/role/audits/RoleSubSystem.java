/*
 * A plain mutable holder for thirteen string values, where each getter returns what its setter
 * last stored, or null if it was never set. No field is validated or derived from another, so
 * every value reaches readers exactly as the producer supplied it.
 */
package za.co.melnovan.main.selfserv.role.audits;

/**
 * One subsystem-change row of a role audit or history report: the user and role levels,
 * limits and mandatory flags, and whether the subsystem is linked.
 */
public class RoleSubSystem {

    private String logAction;
    private String logTime;
    private String logUser;
    private String logOperator;
    private String subSystem;
    /**
     * The value is kept as a string rather than a boolean, so whatever marker the producer uses
     * passes through unchanged and must be compared as text.
     */
    private String linked;
    /**
     * The user triple and the role triple below are set independently, and nothing here checks
     * that a level, limit and mandatory flag belong together or that the user and role values
     * agree.
     */
    private String userLevel;
    private String userLimit;
    private String userMandatory;
    private String roleLevel;
    private String roleLimit;
    private String roleMandatory;
    /**
     * The value is stored and returned unchanged, and no member of this class builds it from the
     * other fields or alters it.
     */
    private String image;

    public String getLogAction() {
        return logAction;
    }

    public void setLogAction(String logAction) {
        this.logAction = logAction;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getLogUser() {
        return logUser;
    }

    public void setLogUser(String logUser) {
        this.logUser = logUser;
    }

    public String getLogOperator() {
        return logOperator;
    }

    public void setLogOperator(String logOperator) {
        this.logOperator = logOperator;
    }

    public String getSubSystem() {
        return subSystem;
    }

    public void setSubSystem(String subSystem) {
        this.subSystem = subSystem;
    }

    public String getLinked() {
        return linked;
    }

    public void setLinked(String linked) {
        this.linked = linked;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(String userLimit) {
        this.userLimit = userLimit;
    }

    public String getUserMandatory() {
        return userMandatory;
    }

    public void setUserMandatory(String userMandatory) {
        this.userMandatory = userMandatory;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleLimit() {
        return roleLimit;
    }

    public void setRoleLimit(String roleLimit) {
        this.roleLimit = roleLimit;
    }

    public String getRoleMandatory() {
        return roleMandatory;
    }

    public void setRoleMandatory(String roleMandatory) {
        this.roleMandatory = roleMandatory;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
