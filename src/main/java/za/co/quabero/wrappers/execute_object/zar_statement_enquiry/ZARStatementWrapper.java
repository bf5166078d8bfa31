package za.co.quabero.wrappers.execute_object.zar_statement_enquiry;

import java.io.Serializable;

/**
 * Request and reply of the "VostroStatementEnquiry" execute object: the client sets the account,
 * currency, period and transaction limit; the service sends the same wrapper back with the
 * account details, the balances and the transactions filled in, or with the error set.
 */
public class ZARStatementWrapper implements Serializable {

    // request
    private String accountNo;
    private String currencyCode;
    private String fromDate;
    private String toDate;
    private int transactionLimit;

    // reply
    private boolean error;
    private String errorMessage;
    private String branchNo;
    private String branchName;
    private String accountName;
    private String openBalance;
    private String closingBalance;
    private String interest;
    /**
     * The transaction lines, nine fields each, every field ended by the 'ß' delimiter: value
     * date, entry date, deal no, Dr/Cr, reference, amount, balance, related and more related
     * information.
     */
    private String transactions;

    public ZARStatementWrapper() {
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public int getTransactionLimit() {
        return transactionLimit;
    }

    public void setTransactionLimit(int transactionLimit) {
        this.transactionLimit = transactionLimit;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getOpenBalance() {
        return openBalance;
    }

    public void setOpenBalance(String openBalance) {
        this.openBalance = openBalance;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public void setClosingBalance(String closingBalance) {
        this.closingBalance = closingBalance;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getTransactions() {
        return transactions;
    }

    public void setTransactions(String transactions) {
        this.transactions = transactions;
    }
}
