/*
 * Contract for locking and unlocking on behalf of a named owner.
 */
package za.co.quabero.util.threading;

public interface Lockable {
	void lock(String owner) throws Exception;
	void unlock(String owner) throws Exception;
	String getOwner();
}
