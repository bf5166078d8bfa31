/*
 * Subsystem definition whose constructor fixes its type to OWN and which adds a transaction Limit
 * that stays null until set.
 */
package za.co.melnovan.main.selfserv.acctlim.data;

public class OwnSubsystemDefinition extends SubsystemDefinition {
    private Limit transactionLimit;

    public OwnSubsystemDefinition() {
        setSubsystemType(SubsystemType.OWN);
    }

    public Limit getTransactionLimit() {
        return this.transactionLimit;
    }

    public void setTransactionLimit(Limit aTransactionLimit) {
        this.transactionLimit = aTransactionLimit;
    }
}
