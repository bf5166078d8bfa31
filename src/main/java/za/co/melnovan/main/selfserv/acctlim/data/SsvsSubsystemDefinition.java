package za.co.melnovan.main.selfserv.acctlim.data;

/**
 * This class is a 'SSVS' specific model extracted from 'SubsystemDefinition'.
 */
public class SsvsSubsystemDefinition extends SubsystemDefinition {

    // limits
    private Limit creditLimit;
    /**
     * Daily and monthly debit limits are held apart because the SSVS audit section reports them in
     * separate grids.
     */
    private Limit debitDailyLimit;
    private Limit debitMonthlyLimit;

    /**
     * Every instance is tagged SSVS at creation, but setSubsystemType can still change it
     * afterwards.
     */
    public SsvsSubsystemDefinition() {
        setSubsystemType(SubsystemType.SSVS);
    }

    /** @return The credit limit. */
    public Limit getCreditLimit() {
        return creditLimit;
    }

    /** @param creditLimit The credit limit to set. */
    public void setCreditLimit(Limit creditLimit) {
        this.creditLimit = creditLimit;
    }

    /** @return The debit daily limit. */
    public Limit getDebitDailyLimit() {
        return debitDailyLimit;
    }

    /** @param debitDailyLimit The debit daily limit to set. */
    public void setDebitDailyLimit(Limit debitDailyLimit) {
        this.debitDailyLimit = debitDailyLimit;
    }

    /** @return The debit monthly limit. */
    public Limit getDebitMonthlyLimit() {
        return debitMonthlyLimit;
    }

    /** @param debitMonthlyLimit The debit monthly limit to set. */
    public void setDebitMonthlyLimit(Limit debitMonthlyLimit) {
        this.debitMonthlyLimit = debitMonthlyLimit;
    }
}
