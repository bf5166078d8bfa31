/*
 * Holds one account's details for international payments as plain get/set properties: bank and
 * branch identity, currency, SWIFT code, three address lines, two boolean flags, two limits and
 * the state of its open request. No setter checks or converts its input, so each getter returns
 * exactly what was last set, including null or an empty string. Until set, the String fields read
 * as null and the two flags read as false.
 */
package za.co.melnovan.main.selfserv.acctlim.data;

/**
 * One account the user keeps for international payments, with its bank details, the
 * statement and transfer flags, its limits and the status of its open change request.
 */
public class AccountICM {

    private String number;
    private String name;
    private String branch;
    private String type;
    private String code;
    private String currency;
    private String swift;
    /**
     * The address is split over three independent lines, and any of them may be null or empty.
     */
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    /**
     * Primitive booleans, so an unset flag reads as false rather than null, unlike every other
     * field.
     */
    private boolean statement;
    private boolean transfer;
    /**
     * The limits are held as text, so any parsing or comparison is left to the code that reads
     * them.
     */
    private String transLimit;
    private String fitsLimit;
    /**
     * statusCode and status are set independently, and nothing here keeps them consistent.
     */
    private String statusCode;
    private String status;
    /**
     * request and action are plain strings with no link between them enforced here.
     */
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSwift() {
        return swift;
    }

    public void setSwift(String swift) {
        this.swift = swift;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public boolean getStatement() {
        return statement;
    }

    public void setStatement(boolean statement) {
        this.statement = statement;
    }

    public boolean getTransfer() {
        return transfer;
    }

    public void setTransfer(boolean transfer) {
        this.transfer = transfer;
    }

    public String getTransLimit() {
        return transLimit;
    }

    public void setTransLimit(String transLimit) {
        this.transLimit = transLimit;
    }

    public String getFitsLimit() {
        return fitsLimit;
    }

    public void setFitsLimit(String fitsLimit) {
        this.fitsLimit = fitsLimit;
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
