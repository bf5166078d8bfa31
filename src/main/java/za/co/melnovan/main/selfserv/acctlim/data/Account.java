/*
 * Carries one account's details and its limit settings as a mutable bean. Each getter returns the
 * stored field and each setter overwrites it with no checks, so null is accepted for every field.
 * The ssvs and own fields form two parallel groups: an allowed transaction type plus batch, credit
 * and debit amounts.
 */
package za.co.melnovan.main.selfserv.acctlim.data;

import java.math.BigDecimal;

public class Account {
    private String number;
    private String name;
    private String branch;
    private String type;
    private String status;
    /**
     * Starts null, unlike the amount fields below, so callers must check it before use.
     * getDailyLimit hands back this same Limit object, so edits made through it change the
     * account.
     */
    private Limit dailyLimit;
    /**
     * Null until set. Only the ssvs group has a short name to go with its allowed transaction
     * type; the own group has just the type and amounts.
     */
    private TransactionType ssvsAllowedTransactionType;
    private String ssvsShortName;
    private TransactionType ownAllowedTransactionType;
    /**
     * The six amounts start at zero rather than null, so reading one before any setter runs gives
     * a usable value. A setter called with null replaces that default.
     */
    private BigDecimal ssvsBatchLimit = new BigDecimal(0);
    private BigDecimal ssvsCreditLimit = new BigDecimal(0);
    private BigDecimal ssvsDebitLimit = new BigDecimal(0);
    private BigDecimal ownBatchLimit = new BigDecimal(0);
    private BigDecimal ownCreditLimit = new BigDecimal(0);
    private BigDecimal ownDebitLimit = new BigDecimal(0);

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBranch() {
        return this.branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Limit getDailyLimit() {
        return this.dailyLimit;
    }

    /**
     * Keeps the given Limit itself, not a copy, so later changes to that object show through this
     * account and through getDailyLimit.
     */
    public void setDailyLimit(Limit dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public TransactionType getSsvsAllowedTransactionType() {
        return this.ssvsAllowedTransactionType;
    }

    public void setSsvsAllowedTransactionType(TransactionType ssvsAllowedTransactionType) {
        this.ssvsAllowedTransactionType = ssvsAllowedTransactionType;
    }

    public String getSsvsShortName() {
        return this.ssvsShortName;
    }

    public void setSsvsShortName(String ssvsShortName) {
        this.ssvsShortName = ssvsShortName;
    }

    public TransactionType getOwnAllowedTransactionType() {
        return this.ownAllowedTransactionType;
    }

    public void setOwnAllowedTransactionType(TransactionType ownAllowedTransactionType) {
        this.ownAllowedTransactionType = ownAllowedTransactionType;
    }

    public BigDecimal getSsvsBatchLimit() {
        return this.ssvsBatchLimit;
    }

    public void setSsvsBatchLimit(BigDecimal ssvsBatchLimit) {
        this.ssvsBatchLimit = ssvsBatchLimit;
    }

    public BigDecimal getSsvsCreditLimit() {
        return this.ssvsCreditLimit;
    }

    public void setSsvsCreditLimit(BigDecimal ssvsCreditLimit) {
        this.ssvsCreditLimit = ssvsCreditLimit;
    }

    public BigDecimal getSsvsDebitLimit() {
        return this.ssvsDebitLimit;
    }

    public void setSsvsDebitLimit(BigDecimal ssvsDebitLimit) {
        this.ssvsDebitLimit = ssvsDebitLimit;
    }

    public BigDecimal getOwnBatchLimit() {
        return this.ownBatchLimit;
    }

    public void setOwnBatchLimit(BigDecimal ownBatchLimit) {
        this.ownBatchLimit = ownBatchLimit;
    }

    public BigDecimal getOwnCreditLimit() {
        return this.ownCreditLimit;
    }

    public void setOwnCreditLimit(BigDecimal ownCreditLimit) {
        this.ownCreditLimit = ownCreditLimit;
    }

    public BigDecimal getOwnDebitLimit() {
        return this.ownDebitLimit;
    }

    public void setOwnDebitLimit(BigDecimal ownDebitLimit) {
        this.ownDebitLimit = ownDebitLimit;
    }
}
