package za.co.quabero.client.connection.http;

import java.net.HttpURLConnection;

/**
 * This class provides an interface between the data received from the HTTP connection and an application implementing this package.
 * <p>
 * Each application will implement this class to do its application specific thing with the downloaded data.
 * </p>
 * 
 */
public interface ContentReader
{

	/**
	 * Reads the content received on the connection
	 * @param urlConnection Connection to read from
	 * @return Object to be interpreted by the application
	 */
	public Object read(HttpURLConnection urlConnection) throws ReaderException;

  /**
   * Returns the number of bytes read so far.
   */
  int getDownloadedSize();
}
