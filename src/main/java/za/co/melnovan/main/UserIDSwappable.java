/*
 * Lets an implementer switch the user ID and reapply user locking.
 */
package za.co.melnovan.main;

public interface UserIDSwappable {
        public void changeUserID(final MainFrame mf) throws Exception;
        public void reforceUserLock() throws Exception;
}
