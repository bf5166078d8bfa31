/*
 * Restricts ChangeWrapper to Account objects: setChanges throws IllegalStateException for any
 * other type, null included, and getAccountChanges casts the stored value back.
 */
package za.co.melnovan.main.selfserv.acctlim.data;

public class AccountChanges extends ChangeWrapper {
    @Override
    public void setChanges(Object anUserChanges) {
        if (anUserChanges instanceof Account) {
            super.setChanges(anUserChanges);
            return;
        }
        throw new IllegalStateException("Only Account's changes supported");
    }

    public Account getAccountChanges() {
        return (Account) super.getChanges();
    }
}
