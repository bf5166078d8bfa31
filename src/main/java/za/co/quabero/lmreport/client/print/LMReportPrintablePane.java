package za.co.quabero.lmreport.client.print;

import java.text.MessageFormat;
import java.util.Vector;

import za.co.quabero.common.print.html.GenericPrintablePane;

/**
 * One entry of the content vector becomes one page, wrapped in the shared header and a per-page
 * footer.
 */
public class LMReportPrintablePane extends GenericPrintablePane {

	private static final long serialVersionUID = 1L;
	private Vector content = new Vector();
	private String header = "";
	private String footer = "";

	public LMReportPrintablePane(String title) {
		super(title);
	}

	@Override
	protected boolean isPrintable() {
		return true;
	}

	@Override
	protected int numberOfPages(int width) {
		return content.size();
	}

	@Override
	protected String getPageHtml(int pageNo, int width) {
		String pageHtml = null;
		// Page numbers are zero-based; any page at or past the content size yields null rather
		// than throwing.
		if (pageNo < content.size()) {
			pageHtml =
					this.buildHeader(this.printoutWidth) + (String) content.get(pageNo) +
							this.buildFooter(pageNo);
		}

		return pageHtml;
	}

	protected String buildHeader(int width) {
		return header;
	}

	// The footer is a MessageFormat pattern: {0} is the page number, {1} the page count.
	protected String buildFooter(int pageNo) {
		// For pageNo 0 with three pages of content, the footer receives "1" and "3".
		String[] values = {"" + (pageNo + 1), "" + content.size()};
		return MessageFormat.format(footer, values);
	}

	/**
	 * @param content The content to set.
	 */
	public void setContent(Vector content) {
		// The vector is stored as given, so later changes by the caller alter the page count and
		// page text.
		this.content = content;
	}

	/**
	 * @param footer The footer to set.
	 */
	public void setFooter(String footer) {
		this.footer = footer;
	}

	/**
	 * @param header The header to set.
	 */
	public void setHeader(String header) {
		this.header = header;
	}
}
