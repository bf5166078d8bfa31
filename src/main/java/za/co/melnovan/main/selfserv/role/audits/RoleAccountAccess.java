/*
 * Holds one account-access audit row as plain strings filled in one at a time through setters,
 * with no defaults or checks, so every field stays null until its setter runs. Identity rests on
 * account alone: two rows for the same account, even with different log actions, times or
 * subsystems, compare equal and hash alike, so a HashSet of them keeps only the first one added.
 */
package za.co.melnovan.main.selfserv.role.audits;

/**
 * One account-access row of an audit report, identified by its account alone.
 */
public class RoleAccountAccess {

    private String logAction;
    private String logTime;
    private String logUser;
    private String logOperator;
    /**
     * account is the only field equals and hashCode read; changing it after the row is put in a
     * hash-based collection leaves the row stored under its old hash.
     */
    private String account;
    private String name;
    private String subSystems;
    private String image;

    public RoleAccountAccess() {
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

    public void setAccount(String value) {
        account = value;
    }

    public String getAccount() {
        return account;
    }

    public void setSubSystems(String value) {
        subSystems = value;
    }

    public String getSubSystems() {
        return subSystems;
    }

    public void setName(String value) {
        name = value;
    }

    public String getName() {
        return name;
    }

    public void setImage(String value) {
        image = value;
    }

    public String getImage() {
        return image;
    }

    /**
     * Two rows are equal when their accounts match.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // If this row's account is null this throws NullPointerException, even when obj is a
        // RoleAccountAccess; a null account on obj only gives false.
        return obj instanceof RoleAccountAccess && account.equals(((RoleAccountAccess) obj).account);
    }

    public int hashCode() {
        // Throws NullPointerException if account was never set.
        return this.account.hashCode();
    }

}
