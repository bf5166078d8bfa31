package za.co.quabero.common.print.html;

/**
 * Identifies objects that monitor the spooling of documents for printing.
 */
public interface PrintSpoolingListener {

	/**
	 * Indicates that pages have been spooled.
	 * 
	 * @param pageNumber
	 *            the current page number.
	 * @param numberOfPages
	 *            the total number of pages to be spooled.
	 */
	public void spooledPage(int pageNumber, int numberOfPages);

	/**
	 * Determines if the spooling of data for printing has been cancelled.
	 * 
	 * @return true if spooling has been cancelled; false otherwise.
	 */
	public boolean isSpoolingCancelled();

	/**
	 * Indicates that spooling has finished.
	 */
	public void spoolingFinished();
}
