package za.co.melnovan.fileImport;

import java.io.Serializable;

import za.co.quabero.orb.SBParams;

/**
 * Serializable carrier for a zipped file, an error flag with its message, the service name and an
 * SBParams.
 */
public class HTTPFileWrapper implements Serializable{

	/**
	 * Keep this value fixed so serialized wrappers stay compatible with this class.
	 */
	private static final long serialVersionUID = 4249223563591408752L;
	/**
	 * Held as given; the caller's array is stored and returned without copying.
	 */
	byte[] zippedInputFile;
	String exception;
	private boolean error;
	private SBParams sBParams;
	private String serviceName;
	/**
	 * @return the zippedInputFile
	 */
	public byte[] getZippedInputFile() {
		return zippedInputFile;
	}
	/**
	 * @param zippedInputFile the zippedInputFile to set
	 */
	public void setZippedInputFile(byte[] zippedInputFile) {
		this.zippedInputFile = zippedInputFile;
	}
	/**
	 * @return the exception
	 */
	public String getException() {
		return exception;
	}
	/**
	 * @param exception the exception to set
	 */
	public void setException(String exception) {
		this.exception = exception;
	}
	/**
	 * @return the error
	 */
	public boolean hasError() {
		// False until setError is called.
		return error;
	}
	/**
	 * @param error the error to set
	 */
	public void setError(boolean error) {
		this.error = error;
	}
	/**
	 * @return the serviceName
	 */
	public String getServiceName() {
		return serviceName;
	}
	/**
	 * @param serviceName the serviceName to set
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	
	/**
	 * @return the sBParams
	 */
	public SBParams getSBParams() {
		return sBParams;
	}
	
	/**
	 * @param params the sBParams to set
	 */
	public void setSBParams(SBParams params) {
		sBParams = params;
	}
	
}
