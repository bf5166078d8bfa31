package za.co.quabero.common.print.html;

/**
 * An object that is listening for number of pages changes.
 */
public interface NumberOfPagesListener {

	/**
	 * Called when the number of pages change.
	 * 
	 * @param newNumberOfPages
	 *            the new number of pages.
	 */
	public void updateNumberOfPages(int newNumberOfPages);
}
