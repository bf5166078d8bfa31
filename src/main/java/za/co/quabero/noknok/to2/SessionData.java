/*
 * Pairs a session key string with an int exp as a serializable value object that is compared and
 * hashed over both fields.
 */
package za.co.quabero.noknok.to2;

import java.io.Serializable;

public class SessionData implements Serializable{

	private static final long serialVersionUID = 9160749352275996129L;
	
	public String sessionKey;
	public int exp;
	
	public SessionData(){
		
	}
	
	public SessionData(String sessionKey, int exp){
		this.sessionKey = sessionKey;
		this.exp = exp;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// exp goes in first, then the key; for exp 5 and a null key: 31*1+5 = 36, then 31*36+0 =
		// 1116.
		result = prime * result + exp;
		result = prime * result
				+ ((sessionKey == null) ? 0 : sessionKey.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The getClass comparison keeps subclasses unequal, and a null key equals only another
		// null key.
		if (getClass() != obj.getClass())
			return false;
		SessionData other = (SessionData) obj;
		if (exp != other.exp)
			return false;
		if (sessionKey == null) {
			if (other.sessionKey != null)
				return false;
		} else if (!sessionKey.equals(other.sessionKey))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "SessionData [sessionKey=" + sessionKey + ", exp=" + exp + "]";
	}
	
	
}
