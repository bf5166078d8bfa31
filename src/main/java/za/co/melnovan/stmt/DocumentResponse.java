package za.co.melnovan.stmt;

import java.io.Serializable;

/**
 * Reply of the MonthEndStatementsReadDocument message: a result code ("Ok" when found) and the
 * statement as a PDF.
 */
public class DocumentResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resultCode;
	private byte[] pdfDocument;

	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public byte[] getPdfDocument() {
		return pdfDocument;
	}
	public void setPdfDocument(byte[] pdfDocument) {
		this.pdfDocument = pdfDocument;
	}
}
