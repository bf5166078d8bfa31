/*
 * A plain mutable holder for nine string values, where each getter returns exactly what its setter
 * last stored, or null if it was never set. Nothing is validated or converted, and no field is
 * linked to another, so any parsing or formatting is left to the code that fills or reads the row.
 */
package za.co.melnovan.main.selfserv.role.audits;

/**
 * One specific-day limit change row of a role audit or history report.
 */
public class RoleSpecLimits {

    /**
     * The log fields, subSystem and image match fields of RoleSubSystem, but the two classes share
     * no supertype, so code that handles both types must read each one separately.
     */
    private String logAction;
    private String logTime;
    private String logUser;
    private String logOperator;
    private String subSystem;
    /**
     * Limits and the date are kept as text, so an empty or malformed value is stored and returned
     * unchanged.
     */
    private String currentRoleLimit;
    private String newRoleLimit;
    private String newRoleDate;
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

    public String getCurrentRoleLimit() {
        return currentRoleLimit;
    }

    public void setCurrentRoleLimit(String currentRoleLimit) {
        this.currentRoleLimit = currentRoleLimit;
    }

    public String getNewRoleLimit() {
        return newRoleLimit;
    }

    public void setNewRoleLimit(String newRoleLimit) {
        this.newRoleLimit = newRoleLimit;
    }

    public String getNewRoleDate() {
        return newRoleDate;
    }

    public void setNewRoleDate(String newRoleDate) {
        this.newRoleDate = newRoleDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
