/*
 * Holds three independent boolean flags, qr, rawData and push, as a serializable value with
 * getters, setters and equality over all three.
 */
package za.co.quabero.noknok.to2;

import java.io.Serializable;

public class OobMode implements Serializable{

	private static final long serialVersionUID = -1748514314321093019L;
	
	private boolean qr;
	private boolean rawData;
	private boolean push;
	
	
	public OobMode(){
		
	}
	
	public OobMode(boolean qr, boolean rawData, boolean push){
		this.qr = qr;
		this.rawData = rawData;
		this.push = push;
	}

	public boolean getQr() {
		return qr;
	}

	public void setQr(boolean qr) {
		this.qr = qr;
	}

	public boolean getRawData() {
		return rawData;
	}

	public void setRawData(boolean rawData) {
		this.rawData = rawData;
	}

	public boolean getPush() {
		return push;
	}

	public void setPush(boolean push) {
		this.push = push;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// True adds 1231 and false 1237, the same values Boolean.hashCode uses; with all three
		// false: 31*1+1237 = 1268, 31*1268+1237 = 40545, 31*40545+1237 = 1258132.
		result = prime * result + (push ? 1231 : 1237);
		result = prime * result + (qr ? 1231 : 1237);
		result = prime * result + (rawData ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so subclass instances are never equal.
		if (getClass() != obj.getClass())
			return false;
		OobMode other = (OobMode) obj;
		if (push != other.push)
			return false;
		if (qr != other.qr)
			return false;
		if (rawData != other.rawData)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "OobMode [qr=" + qr + ", rawData=" + rawData + ", push=" + push
				+ "]";
	}
	
	
}
