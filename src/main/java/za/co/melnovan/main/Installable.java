package za.co.melnovan.main;

import java.awt.Image;
import java.net.MalformedURLException;

/** This interface captures the behaviour required for an installable module.
 */
public interface Installable {

	/** Return a list of entry points for the installable.
	 * @return EntryPoint[] - an array of entry points.
	 */
	public EntryPoint[] getEntryPoints();
	
	/** Method that returns the name of the installable.
	 * @return String - the name of the installable.
	 */
	public String getName();
	
	/** Method that returns the name as it must be presented to the client.
	 * @return String - the name of the header module.
	 */
	public abstract String getLongName();

	/**
	 * May throw when the splash location is a malformed URL.
	 */
	public Image getSplash() throws java.net.MalformedURLException ;

	/**
	 * Gives the module the main frame it runs in.
	 */
	public void setMainFrame(MainFrame mainframe);

} // End interface Installable
