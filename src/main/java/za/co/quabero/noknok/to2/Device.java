package za.co.quabero.noknok.to2;

import java.io.Serializable;

/**
 * Device that took part in an out-of-band authentication; the id is set once the device has
 * scanned the QR code.
 */
public class Device implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;

	public Device(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
