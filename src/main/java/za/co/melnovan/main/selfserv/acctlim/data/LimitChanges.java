/*
 * Restricts ChangeWrapper to Limit objects: setChanges throws IllegalStateException for any other
 * type, null included, and getLimitChanges casts the stored value back.
 */
package za.co.melnovan.main.selfserv.acctlim.data;

public class LimitChanges extends ChangeWrapper {
    @Override
    public void setChanges(Object anUserChanges) {
        if (anUserChanges instanceof Limit) {
            super.setChanges(anUserChanges);
            return;
        }
        throw new IllegalStateException("Only Limit's changes supported");
    }

    public Limit getLimitChanges() {
        return (Limit) super.getChanges();
    }
}
