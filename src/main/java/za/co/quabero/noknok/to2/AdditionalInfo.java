/*
 * Holds extra result details as a serializable bean: an out-of-band reference id, a Device and a
 * list of AuthenticatorsResult. The fields are public as well as having getters and setters, so
 * values can change without going through the setters.
 */
package za.co.quabero.noknok.to2;

import java.io.Serializable;
import java.util.List;

public class AdditionalInfo implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized copies still load after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -2573571517389955569L;
	public String oobRefId;
	public Device device;
	public List<AuthenticatorsResult> authenticatorsResult;

	public AdditionalInfo() {
	}

	/**
	 * Keeps the given list itself, so later changes made through the caller's reference show up
	 * here.
	 */
	public AdditionalInfo(String oobRefId, Device device, List<AuthenticatorsResult> authenticatorsResult) {
		super();
		this.oobRefId = oobRefId;
		this.device = device;
		this.authenticatorsResult = authenticatorsResult;
	}

	public String getOobRefId() {
		return oobRefId;
	}

	public void setOobRefId(String oobRefId) {
		this.oobRefId = oobRefId;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public List<AuthenticatorsResult> getAuthenticatorsResult() {
		return authenticatorsResult;
	}

	public void setAuthenticatorsResult(List<AuthenticatorsResult> authenticatorsResult) {
		this.authenticatorsResult = authenticatorsResult;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Each field folds in as result = 31 * result + hash, with null giving 0; with all three
		// fields null the result is 31*31*31 = 29791.
		int result = 1;
		result = prime * result + ((authenticatorsResult == null) ? 0 : authenticatorsResult.hashCode());
		result = prime * result + ((device == null) ? 0 : device.hashCode());
		result = prime * result + ((oobRefId == null) ? 0 : oobRefId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals an AdditionalInfo.
		if (getClass() != obj.getClass())
			return false;
		AdditionalInfo other = (AdditionalInfo) obj;
		if (authenticatorsResult == null) {
			if (other.authenticatorsResult != null)
				return false;
		} else if (!authenticatorsResult.equals(other.authenticatorsResult))
			return false;
		if (device == null) {
			if (other.device != null)
				return false;
		} else if (!device.equals(other.device))
			return false;
		if (oobRefId == null) {
			if (other.oobRefId != null)
				return false;
		} else if (!oobRefId.equals(other.oobRefId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "AdditionalInfo [oobRefId=" + oobRefId + ", device=" + device + ", authenticatorsResult="
				+ authenticatorsResult + "]";
	}
}
