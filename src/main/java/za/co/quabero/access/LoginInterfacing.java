/*
 * Declares the login operations: fetching a profile, changing a password, and two logon forms, one
 * of which fills a UserDefHolder out-parameter. All take raw byte-array credentials and may throw
 * AccessException.
 */
package za.co.quabero.access;

public interface LoginInterfacing
{
	ProfileSet getProfile(byte[] userID, byte[] password) throws AccessException;

	int changePassword(byte[] userID, byte[] oldPassword, byte[] newPassword) throws AccessException;

	int logon(byte[] userID, byte[] password, UserDefHolder userDef, byte[] clientInfo) throws AccessException;

	int logon_only(byte[] userID, byte[] password, byte[] clientInfo) throws AccessException;
}
