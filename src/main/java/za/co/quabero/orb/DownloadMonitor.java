package za.co.quabero.orb;

/**
 * An interface declaring the methods of a DownloadMonitor
 * A download monitor is a class which determines the size of a file to be down
 * loaded, the downloaded size, and the URL that the file is being downloaded from
 *
 */
public interface DownloadMonitor {
	/**
	 * The total size of the file to be downloaded
	 */
	public int getTotalDownloadSize();
	/**
	 * The downloaded size
	 */
	public int getDownloadedSize();
	/**
	 * The URL of the file being downloaded
	 */
	public String getDownloadURL();		
}
