package za.co.melnovan.main.selfserv.acctlim.data;

/**
 * A limit change made to one account, which the reports match to the account by its number.
 */
public class AccountLimitsChanges extends LimitChanges {
    private String accountNumber;

    public void setAccountNumber(String anAccountNumber) {
        accountNumber = anAccountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}
