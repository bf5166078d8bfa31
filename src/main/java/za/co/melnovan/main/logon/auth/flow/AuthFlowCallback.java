package za.co.melnovan.main.logon.auth.flow;

/**
 * Receives the single outcome of an approval step, such as a QR or push sign-in request.
 */
public interface AuthFlowCallback {
	
    /**
     * @param bSuccess true if the sign-in request was approved, false otherwise.
     */
    void call(boolean bSuccess);

}
