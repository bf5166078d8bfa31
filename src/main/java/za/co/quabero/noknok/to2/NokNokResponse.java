/*
 * Carries eight values (a status code, an id, a lifetime in milliseconds, additional info, an
 * out-of-band status handle, a mode result, a user name and session data) as a serializable data
 * holder. Each field is public and also reachable through a getter/setter pair, so callers may use
 * either path. equals and hashCode cover the same eight fields, so instances built from equal
 * values compare equal and hash alike.
 */
package za.co.quabero.noknok.to2;

import java.io.Serializable;

public class NokNokResponse implements Serializable{

	/**
	 * As long as this stays unchanged, serialized instances remain readable after compatible edits
	 * to the class; changing it makes older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -971787463192081564L;
	
	/**
	 * Public fields let callers bypass the setters; because hashCode reads every field, changing
	 * one on an instance already used as a HashMap key or HashSet element leaves it in the wrong
	 * bucket.
	 */
	public int statusCode;
	public String id;
	public int lifetimeMillis;
	public AdditionalInfo additionalInfo;
	public String oobStatusHandle;
	public ModeResult modeResult;
	public String userName;
	public SessionData sessionData;
	
	public NokNokResponse(){
		
	}
	
	/**
	 * Stores each argument as given, with no null checks; nested objects are shared with the
	 * caller by reference.
	 */
	public NokNokResponse(int statusCode, String id, int lifetimeMillis,
			AdditionalInfo additionalInfo, String oobStatusHandle,
			ModeResult modeResult, String userName, SessionData sessionData){
		this.statusCode = statusCode;
		this.id = id;
		this.lifetimeMillis = lifetimeMillis;
		this.additionalInfo = additionalInfo;
		this.oobStatusHandle = oobStatusHandle;
		this.modeResult = modeResult;
		this.userName = userName;
		this.sessionData = sessionData;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getLifetimeMillis() {
		return lifetimeMillis;
	}

	public void setLifetimeMillis(int lifetimeMillis) {
		this.lifetimeMillis = lifetimeMillis;
	}

	public AdditionalInfo getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(AdditionalInfo additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public String getOobStatusHandle() {
		return oobStatusHandle;
	}

	public void setOobStatusHandle(String oobStatusHandle) {
		this.oobStatusHandle = oobStatusHandle;
	}

	public ModeResult getModeResult() {
		return modeResult;
	}

	public void setModeResult(ModeResult modeResult) {
		this.modeResult = modeResult;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public SessionData getSessionData() {
		return sessionData;
	}

	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((additionalInfo == null) ? 0 : additionalInfo.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + lifetimeMillis;
		result = prime * result
				+ ((modeResult == null) ? 0 : modeResult.hashCode());
		result = prime * result
				+ ((oobStatusHandle == null) ? 0 : oobStatusHandle.hashCode());
		result = prime * result
				+ ((sessionData == null) ? 0 : sessionData.hashCode());
		result = prime * result + statusCode;
		result = prime * result + ((userName == null) ? 0 : userName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NokNokResponse other = (NokNokResponse) obj;
		if (additionalInfo == null) {
			if (other.additionalInfo != null)
				return false;
		} else if (!additionalInfo.equals(other.additionalInfo))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (lifetimeMillis != other.lifetimeMillis)
			return false;
		if (modeResult == null) {
			if (other.modeResult != null)
				return false;
		} else if (!modeResult.equals(other.modeResult))
			return false;
		if (oobStatusHandle == null) {
			if (other.oobStatusHandle != null)
				return false;
		} else if (!oobStatusHandle.equals(other.oobStatusHandle))
			return false;
		if (sessionData == null) {
			if (other.sessionData != null)
				return false;
		} else if (!sessionData.equals(other.sessionData))
			return false;
		if (statusCode != other.statusCode)
			return false;
		if (userName == null) {
			if (other.userName != null)
				return false;
		} else if (!userName.equals(other.userName))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Nested objects appear through their own toString, and null fields print as the text
		// null.
		return "NokNokResponse [statusCode=" + statusCode + ", id=" + id
				+ ", lifetimeMillis=" + lifetimeMillis + ", additionalInfo="
				+ additionalInfo + ", oobStatusHandle=" + oobStatusHandle
				+ ", modeResult=" + modeResult + ", userName=" + userName
				+ ", sessionData=" + sessionData + "]";
	}

	
}
