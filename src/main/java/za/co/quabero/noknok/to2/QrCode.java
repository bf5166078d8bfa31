package za.co.quabero.noknok.to2;

import java.io.Serializable;

/**
 * QR code to show for an out-of-band authentication: the image, base64 encoded.
 */
public class QrCode implements Serializable {

	private static final long serialVersionUID = 1L;

	public String qrImage;

	public QrCode(String qrImage) {
		this.qrImage = qrImage;
	}

	public String getQrImage() {
		return qrImage;
	}
}
