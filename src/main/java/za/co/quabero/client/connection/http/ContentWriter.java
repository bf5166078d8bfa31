package za.co.quabero.client.connection.http;

import java.net.HttpURLConnection;

import za.co.quabero.client.connection.Transferable;

/**
 * This class provides an interface between the data sent to the HTTP server and the application using this package.
 */

public interface ContentWriter
{
	/**
	 * Writes the given object to the HTTP connection
	 * @param outputObject Object to write out
	 * @param urlConnection Connection to write to
	 */
	public void write(Object outputObject, HttpURLConnection urlConnection)
		throws WriteException;

	/**
	 * Writes the given transferable to the HTTP connection
	 * @param transferable Transferable to write out
	 * @param urlConnection Connection to write to
	 */
	public void write(Transferable transferable, HttpURLConnection urlConnection)
		throws WriteException;

}
