/*
 * Holds the outcome for one mode as a serializable bean: a QrCode, a raw data string and a Push,
 * any of which may be null. The fields are public and also have getters and setters.
 */
package za.co.quabero.noknok.to2;

import java.io.Serializable;

public class ModeResult implements Serializable {
	private static final long serialVersionUID = -7878134140900411938L;
	public QrCode qrCode;
	public String rawData;
	public Push push;

	public ModeResult() {
	}

	/**
	 * Keeps the given objects as they are, without copying.
	 */
	public ModeResult(QrCode qrCode, String rawData, Push push) {
		super();
		this.qrCode = qrCode;
		this.rawData = rawData;
		this.push = push;
	}

	public QrCode getQrCode() {
		return qrCode;
	}

	public void setQrCode(QrCode qrCode) {
		this.qrCode = qrCode;
	}

	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public Push getPush() {
		return push;
	}

	public void setPush(Push push) {
		this.push = push;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starting at 1 and folding in push, qrCode, then rawData with multiplier 31, all-null
		// fields hash to 29791.
		int result = 1;
		result = prime * result + ((push == null) ? 0 : push.hashCode());
		result = prime * result + ((qrCode == null) ? 0 : qrCode.hashCode());
		result = prime * result + ((rawData == null) ? 0 : rawData.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so subclasses never compare equal to a ModeResult.
		if (getClass() != obj.getClass())
			return false;
		ModeResult other = (ModeResult) obj;
		// A null field matches only null; a non-null field uses its own equals.
		if (push == null) {
			if (other.push != null)
				return false;
		} else if (!push.equals(other.push))
			return false;
		if (qrCode == null) {
			if (other.qrCode != null)
				return false;
		} else if (!qrCode.equals(other.qrCode))
			return false;
		if (rawData == null) {
			if (other.rawData != null)
				return false;
		} else if (!rawData.equals(other.rawData))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ModeResult [qrCode=" + qrCode + ", rawData=" + rawData + ", push=" + push + "]";
	}

}
