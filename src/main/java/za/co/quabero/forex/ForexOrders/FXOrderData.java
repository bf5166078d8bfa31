/*
 * Sends a new forex order to the back end and returns the order number it assigns. The constructor
 * turns the MainOrder into bytes, encodes them as a uuencode-style text block, and stores that
 * under "orderData" with the create-order message ID. createOrder then calls refresh, which asks
 * the ORB client for data and keeps the rows, and returns the last row. getErrorMessage and
 * getErrorIndicator report on the latest call.
 */
package za.co.quabero.forex.ForexOrders;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Vector;

import za.co.quabero.enterprise.framework.backend.forex.MainOrder;
import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class FXOrderData {

	private SBData result = new SBData();
	private Vector orderNumber = new Vector();
	private SBParams params = new SBParams();
	private String callError = null;


	/**
	 * If encoding throws, the error is printed and the "orderData" parameter is added with a null
	 * value.
	 */
	FXOrderData(MainOrder orders) {

		FXOrderUtils.showOject(orders);
		params.setMessageId(FXOrderConstants.CREATEORDER_MESSAGEID);

		byte byt[]=null;
		byt = orders.createStateFromClass();

		String strByt = null;
		try {
			strByt = encodeBuffer(byt);
		} catch (Throwable e) {

			e.printStackTrace();
		}
		params.addParam("orderData", strByt);
	}

	/**
	 * callError is cleared first so each call reports only its own failure. On any error
	 * orderNumber becomes an empty Vector, so createOrder returns null.
	 */
	private void refresh() {
		callError = null;
		try {
			result = FXSession.getSBOrbClient().getData(params);
			if (result.hasError()) {

				System.out.println(result.getError());
			}
		} catch (Exception e) {

			System.err.println(e.getMessage());
			callError = e.toString();
		}
		
		if (callError == null && !result.hasError()){
			orderNumber = SBUtils.getData(result, false);
		}else {
			orderNumber = new Vector();
			System.out.println("ERROR***");
		}//end if
	}

	//Get the error message from data
	public String getErrorMessage() {

		if (callError != null)
			return callError;
		if (result.hasError())
			return result.getError();
		else
			return null;
	}

	//Get the error indicator from data
	public boolean getErrorIndicator() {

		return callError != null || result.hasError();
	}

	//Sends the order and returns the order number, or null if none came back
	public String createOrder() {

		refresh();
		if (orderNumber.isEmpty() || orderNumber.size() <= 0) {

			System.out.println("Dataset empty - unable to load data");
			return null;
		} else {

			return orderNumber.lastElement().toString();
		}
	}

	/**
	 * Packs up to three bytes into four 6-bit values, each raised by 0x20 into a printable
	 * character; missing bytes are filled with 1. For example, 0x41 0x42 0x43 gives 16, 20, 9 and
	 * 3, which are written as 0x30, 0x34, 0x29 and 0x23.
	 */
	private void encodeAtom(OutputStream o, byte buf[], int off, int len) throws IOException {
		byte a = 1;
		byte b = 1;
		byte c = 1;
		int nibble = 0;

		a = buf[off];
		if (len > 1) {
			b = buf[off + 1];
		}
		if (len > 2) {
			c = buf[off + 2];
		}
		nibble = a >>> 2 & 0x3f;
		o.write(nibble + 0x20);

		nibble = a << 4 & 0x30 | b >>> 4 & 0xf;
		o.write(nibble + 0x20);

		nibble = b << 2 & 0x3c | c >>> 6 & 0x3;
		o.write(nibble + 0x20);

		nibble = c & 0x3f;
		o.write(nibble + 0x20);
	}

	/**
	 * After the header, each chunk of up to 45 bytes becomes one line of a length character and 4
	 * characters for every 3 bytes. The loop ends after a short chunk, so 100 bytes give lines for
	 * 45, 45 and 10. An exact multiple of 45 ends on an empty read that breaks out. The text is
	 * returned in the platform default charset.
	 */
	public String encodeBuffer(byte data[]) {
		int offset = 0;
		int len = 0;
		int nbytes = 0;

		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ByteArrayInputStream i = new ByteArrayInputStream(data);

		try {
			byte tmpbuf[] = new byte[45];
			nbytes = tmpbuf.length;

			int tmp_len = 0;
			PrintStream output = new PrintStream(o);
			output.print("begin 644 ");
			output.println("encoder.bin");
			output.flush();

			do {
				tmp_len = readFully(i, tmpbuf);
				len = tmp_len;
				if (len == 0)
					break;
				offset = 0;

				    // The length character is the chunk length plus 0x20, so a full 45-byte line
				    // starts with 'M'.
				    o.write((len & 0x3f) + 0x20); 

				while (offset < len) {
					if (offset + 3 <= len) {
						encodeAtom(o, tmpbuf, offset, 3);
					} else {
						encodeAtom(o, tmpbuf, offset, len - offset);
					}
					offset += 3;
				}
				output.println();
			} while (len >= nbytes);
			output.println(
				" \n" + "end");
			output.flush();

		} catch (Exception outex) {
			throw new Error("ChracterEncoder::encodeBuffer internal error");
		}
		return o.toString();
	}

	/**
	 * Reads one byte at a time until the buffer is full or the stream ends, so only the last chunk
	 * can be shorter than 45.
	 */
	private int readFully(
		InputStream in,
		byte buf[])
		throws IOException {
		int len = buf.length;
		int total = 0; //total # of bytes thats read
		int got = 0;

		for (int i = 0; i < len; i++) {
			got = in.read();
			if (got == -1) {
				return total;
			}
			buf[total++] = (byte) got;
		}
		return total;
	}
}
