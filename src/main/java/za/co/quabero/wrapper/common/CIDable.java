/*
 * Declares paired getters and setters for three CID strings, a security RDT string, a
 * secure-connection flag and a validation failure reason, which SecureWrapperBase stores as
 * fields.
 */
package za.co.quabero.wrapper.common;

/**
 * Common properties carried by secure wrappers.
 * 
 */
public interface CIDable {

	public String getCid1();
	public void setCid1(String randomToken);

	public String getCid2();
	public void setCid2(String cid2);

	public String getCid3();
	public void setCid3(String cid3);

	public String getSecurityRdt();
	public void setSecurityRdt(String random18Digits);

	/**
	 * This boolean getter uses the get prefix, not is.
	 */
	public boolean getOverSecureConnection();
	public void setOverSecureConnection(boolean overSecureConnection);

	public String getCidValidationFailureReason();
	public void setCidValidationFailureReason(String cidValidationFailureReason);

}
