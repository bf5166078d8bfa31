/*
 * Holds one statement account as plain get/set properties, read by StatMain to fill its table. No
 * setter validates its input, so each getter returns the last value set, or null if none was set.
 */
package za.co.melnovan.main.selfserv.acctlim.data;

/**
 * One account linked to the user for statements: its details, whether statements are
 * subscribed, and the status of its open change request.
 */
public class AccountStat {

    private String number;
    private String name;
    private String branch;
    private String type;
    /**
     * A String rather than a boolean, shown as-is in StatMain's Subscribed column.
     */
    private String subScribed;
    /**
     * StatMain's table shows status and request, but not statusCode or action.
     */
    private String statusCode;
    private String status;
    private String request;
    private String action;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubScribed() {
        return subScribed;
    }

    public void setSubScribed(String subScribed) {
        this.subScribed = subScribed;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
