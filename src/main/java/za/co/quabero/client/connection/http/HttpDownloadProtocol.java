package za.co.quabero.client.connection.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OptionalDataException;
import java.io.OutputStreamWriter;
import java.io.StreamCorruptedException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import za.co.quabero.client.connection.DataTransferObject;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.orb.DownloadMonitor;

/**
 * <b>HTTP/HTTPS connection manager that also monitors downloads.</b><br>
 * Posts objects to the server and keeps track of the expected and downloaded
 * size of the response data.
 * 
 */
public class HttpDownloadProtocol implements HttpConnectionManager, DownloadMonitor{
	/**
	 * Build Tag
	 */
	private final String version = "07/02/2006";

	/**
	 * The URL to connect to.
	 */
	protected String webURL;

	/**
	 * The port on which the servicemixed is listening.
	 */
	protected Integer servicePort;

	/**
	 * Content reader used for the last response.
	 */
	protected ContentReader cr;

	/**
	 * Downloads only: Returns the expected size of the data to be downloaded
	 * from the server.
	 */
	protected int dataSize = 0;

	/**
	 * Protocol that this instance of the connection manager is communicating
	 * with. Can be either HTTP or HTTPS. Default is HTTP.
	 */
	protected String protocol = "HTTP";

	/**
	 * The ServiceMixed appends error.html when it needs to redirect an error
	 * page.
	 */
	protected static final String errorPage = "error.html";

	/**
	 * Logger instance
	 */
	private Log log = LogFactory.getInstance().getLogger(
			HttpDownloadProtocol.class.getName());

	/**
	 * Constructor takes a URL and sets the object's URL property. The URL
	 * should not have a ending '/' The URL is usually something like
	 * <code>localhost:8080</code> or
	 * <code>www.server.example</code>. 
	 * the service port is the socket port on which the servicemixed server is
	 * listening. For HTTP default port is usually port 80 For HTTPS default port
	 * is usually 443
	 * 
	 * @param protocolType
	 *            Protocol that this instance is being created (HTTP or HTTPS).
	 * @param webURL
	 *            The URL that the servicemixed is running on.
	 *            e.g. server.example
	 * @param servicePort
	 *            The port on which the servicemixed is listening
	 *            e.g. 8080
	 */
	public HttpDownloadProtocol(int protocolType, String webURL, Integer servicePort) {
		log.debug("Version is " + version);
		log.debug("----------");

		// Set the protocol instance variable according to what the user
		// specifies.
		switch (protocolType) {
		case HttpDownloadConnectionFactory.PROTOCOL_HTTPS:
			this.protocol = "HTTPS";
			break;
		case HttpDownloadConnectionFactory.PROTOCOL_HTTP:
			this.protocol = "HTTP";
			break;
		default:
			break;
		}
		this.webURL = webURL;
		this.servicePort = servicePort;

		if (this.servicePort == null) {
			StringBuffer message = new StringBuffer(
				"HttpConnectionManager created for protocol [");
			message.append(protocol);
			message.append("], url [");
			message.append(webURL);
			message.append("] on port [default]");
			log.info(message.toString());
		} else {
			StringBuffer message = new StringBuffer(
				"HttpConnectionManager created for protocol [");
			message.append(protocol);
			message.append("], url [");
			message.append(webURL);
			message.append("] on port [");
			message.append(servicePort.intValue());
			message.append("]");
			log.info(message.toString());
		}
	}

	/**
	 * Posts an object to the server and reads the object returned in the
	 * response.
	 * 
	 * @return Object read from the server's response.
	 */
	@Override
	public Object doObjectPost(Object content, String relativeURL)
			throws PostException, LoginException {

		log.debug("----------- doObjectPost Start -----------------");
		Date overallStartTime = new Date();
		HttpURLConnection urlConnect = null;
		try {
			// Get the url for connection
			URL url = buildUrl(relativeURL);
			log.debug("Trying to connect to URL: " + url.toString());
			stopTimer(overallStartTime, "buildUrl");
			// Post content to the server
			int responseCode = 0;
			int retryAtOfChecks = 0;
			boolean retryThisPost = true;
			while (retryAtOfChecks >= 0 && retryThisPost) {
				try {
					urlConnect = (HttpURLConnection) postContent(url, content);
					Date openTime = new Date();
					responseCode = urlConnect.getResponseCode();
					stopTimer(openTime, "Get Response Code");
					retryThisPost = false;
				} catch (SocketException e) {
					log.debug("Re-trying to connect to URL: " + url.toString());
					retryAtOfChecks++;
					if (retryAtOfChecks > this.RETRY_SOCKET_COUNT) {
						log.error(e);
						throw e;
					} else {
						log.debug("Received a socket error - Retrying post");
						log.error(e);
					}
				}
			}

			log.debug("Response Code for " + url.getPath() + " is "
					+ responseCode);

			// If we managed to get a response from the server, make sure its a
			// valid one.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
					// this is a re-direction to another page, url or in
					// case of errors
					// Find out where the redirection is too
					log.debug("Response code was a MOVED_TEMP");

					if (isErrorRedirection(urlConnect)) {
						log.debug("Redirect was to error page");
						String errorMessage = this
								.getMessageForDefaultErrorPage();
						throw new PostException(errorMessage);
					} else {
						log.debug("Redirect was an to unknown destination");
						log.error("Header error [" + urlConnect.getResponseCode() + " "
								+ urlConnect.getResponseMessage() + "]");
						throw new PostException("Header error [" + urlConnect.getResponseCode() + " "
								+ urlConnect.getResponseMessage() + "]");
					}
				} else {
					// Something unexpected must have happened.
					// Its probably because we didn't specify a valid content
					// type.
					log
							.debug("Response code Received was not an expected one.");
					log.error("Header error [" + urlConnect.getResponseCode() + " "
							+ urlConnect.getResponseMessage() + "]");
					logServerResponse(urlConnect);
					throw new PostException("Header error [" + urlConnect.getResponseCode() + " "
							+ urlConnect.getResponseMessage() + "]");
				}
			} else {
				// The server should be returning data, make sure that the data
				// is a set of ContentType that is useful.
				log.debug("Response code is HTTP_OK");

				// Get the contentType from the Server Response
				Date responseTime = new Date();
				String contentType = urlConnect.getContentType();
				dataSize = urlConnect.getHeaderFieldInt("DataSize", 0);
				log.debug("Return Data Size is [" + dataSize + "]");

				log.debug("ContentType of the response is [" + contentType
						+ "]");
				if (!HttpContentFactory.getInstance().isValidContent(
						contentType)) {
					// We did not get a valid DataObject, it doesn't matter
					// what contentType is the Web Server is sending us
					// We cannot read this, morph it into a PostException
					log.debug("Did not find and expected contentType");

					// Log the data which the server sent us (any errors
					// can be better diagnosed).
					String serverData = readPage(urlConnect);
					logPageData(serverData);

					throw new PostException("Server Exception.");
				}
				log.debug("Found Content type that is meaningful");
				stopTimer(responseTime, "Get ContentType");

				// Ok, we have received a message from the WebServer
				// use the getObjectData method to decode the data
				// we received from the server.
				// This allows subclasses to change the way responses
				// are handled
				Object obj = getObjectData(urlConnect, contentType);
				stopTimer(overallStartTime,
						"<-> Time taken to complete the post operation");

				// Put a break at the end of each post operation
				log.debug("----------- doObjectPost End -----------------");

				return obj;
			}

		} catch (StreamCorruptedException e) {
			log.error(e);
			throw new PostException(e);
		} catch (OptionalDataException e) {
			log.error(e);
			throw new PostException(e);
		} catch (IOException e) {
			log.error(e);
			throw new PostException(e);
		} catch (WriteException e) {
			logServerResponse(urlConnect);
			throw new PostException(e);
		} catch (ReaderException e) {
			logServerResponse(urlConnect);
			throw new PostException(e);
		}

	}

	/**
	 * Tries to read the data from an errorResponse.
	 * 
	 * @param urlConnect
	 *            The URLConnection that returned the error
	 */
	void logServerResponse(HttpURLConnection urlConnect) {
		if (urlConnect == null) {
			return;
		}
		try {
			InputStream responseStream = urlConnect.getInputStream();

			if (responseStream != null) {
				StringBuffer buffer = new StringBuffer();
				log.error("Server returned the following error page");

				BufferedInputStream bufferedInStream = new BufferedInputStream(responseStream);
				ByteArrayOutputStream byteData = new ByteArrayOutputStream();
				int bytesRead = 0;
				byte[] octets = new byte[1024];

				// Read bytes into 1024 blocks of byte or to EOF
				bytesRead = bufferedInStream.read(octets);
				while (bytesRead != -1) {
					// Write the data to the buffer
					byteData.write(octets, 0, bytesRead);

					// Get the next set of data
					bytesRead = bufferedInStream.read(octets);
				}

				log.error(byteData.toString());
			}
		} catch (IOException e) {
			log.debug("IOException reading the error page from the server - Cannot display error page");
			return;
		}
	}

	String readPage(HttpURLConnection urlConnect) throws IOException {
		log.debug("  Reading unexpected page from server");
		InputStream responseStream = urlConnect.getInputStream();
		BufferedInputStream bufferedInStream = new BufferedInputStream(
				responseStream);
		ByteArrayOutputStream byteData = new ByteArrayOutputStream(1024);
		int bytesRead = 0;
		int totalBytesRead = 0;
		byte[] octets = new byte[1024];

		// Read bytes into 1024 blocks of byte or to EOF
		bytesRead = bufferedInStream.read(octets);
		while (bytesRead != -1) {
			// Write the data to the buffer
			log.debug("    Read " + bytesRead + " bytes");
			byteData.write(octets, totalBytesRead, bytesRead);

			// Get the next set of data
			bytesRead = bufferedInStream.read(octets);
		}
		byteData.flush();
		byteData.close();
		bufferedInStream.close();
		String page = new String(byteData.toByteArray());
		return page;
	}

	URL buildUrl(String relativeURL) throws PostException {
		URL url = null;
		try {
			// servicePort is used to override the Default connection port
			if (this.servicePort == null) {
				StringBuffer buffer = new StringBuffer(protocol);
				buffer.append("://");
				buffer.append(this.webURL);
				buffer.append(relativeURL);
				url = new URL(buffer.toString());
			} else {
				StringBuffer buffer = new StringBuffer(protocol);
				buffer.append("://");
				buffer.append(this.webURL);
				buffer.append(":");
				buffer.append(this.servicePort);
				buffer.append(relativeURL);
				url = new URL(buffer.toString());
			}
		} catch (MalformedURLException e) {
			log.error(e);
			throw new PostException(e.getMessage());
		}
		return url;
	}

	/**
	 * Post a data transfer object to the server.
	 * 
	 * @param dto
	 *            Object to post across the wire.
	 * @param relativeURL
	 *            URL relative to the server address.
	 * @return DataTransfer object from the servers response.
	 * @throws PostException
	 *             Wraps any errors that occur during the post to server
	 *             operation
	 * @throws LoginException
	 *             Wraps all login errors
	 */
	@Override
	public DataTransferObject post(DataTransferObject dto, String relativeURL)
			throws PostException, LoginException {
		Object obj = null;
		obj = doObjectPost(dto, relativeURL);

		return (DataTransferObject) obj;
	}

	/**
	 * Responsibility of parsing the response should be delegated to the
	 * subclasses that want to parse the responses differently.
	 * 
	 * @param urlConnect
	 *            URLConnection through which the server returned data
	 * @param contentType
	 *            The contentType of the data sent to the client
	 * @return Object created from the DataTransfer from the contentType. (Can
	 *         be a String or null Object)
	 * @throws ReaderException
	 */
	protected Object getObjectData(HttpURLConnection urlConnect, String contentType)
			throws ReaderException {
		log.debug("Loading a reader for the content Type");
		cr = HttpContentFactory.getInstance().getContentReader(contentType);
		log.debug("About to read");

		return cr.read(urlConnect);
	}

	/**
	 * Log all headers received from the server during a POST to wire.
	 * 
	 * @param urlConnect
	 *            URLConnection that returned the headers
	 */
	void logHeaders(HttpURLConnection urlConnect) {
		Iterator keys;
		Map headers = urlConnect.getHeaderFields();
		keys = headers.keySet().iterator();
		Iterator values = headers.values().iterator();

		log.debug("Headers are:");
		while (keys.hasNext()) {
			log.debug("Key [" + keys.next() + "]");
			log.debug("Value [" + values.next() + "]");
		}
	}

	/**
	 * Checks to see if the server returned a formatted error page. If not the
	 * page from the server is logged.
	 * 
	 * @param data
	 *            The String the server returned.
	 */
	protected void logPageData(String data) {
		String msg = null;
		int msgStart = data.indexOf("<message>");
		int msgEnd = data.indexOf("</message>");
		if (msgStart != -1 && msgEnd >= msgStart + "<message>".length()) {
			msg = data.substring(msgStart + "<message>".length(), msgEnd);
		}

		String stackTrace = null;
		int trcStart = data.indexOf("<stacktrace>");
		int trcEnd = data.indexOf("</stacktrace>");
		if (trcStart != -1 && trcEnd >= trcStart + "<stacktrace>".length()) {
			stackTrace = data.substring(trcStart + "<stacktrace>".length(),
					trcEnd);
		}

		if (msg != null && stackTrace != null) {
			log.error("Server Error");
			log.error(msg);
			log.error(stackTrace);
		} else {
			log.error("Received the following page from the server :");
			log.error(data);
		}
	}

	/**
	 * Get the error from the server in case of error.
	 * 
	 * @return Error sent to client by the server
	 */
	protected String getMessageForDefaultErrorPage() {
		log
				.debug("A general error occurred. The Web Container requested a redirect to the default error page");
		String errorMessage = "Some error occurred. These should not happen as they should be wrapped, either by the application or the struts framework";
		log.error(errorMessage);
		return errorMessage;
	}

	/**
	 * <code>extractContext(String context)</code>
	 * 
	 * @param url
	 * @return String
	 */
	private String extractContext(String url) {
		String temp = url.substring(url.lastIndexOf("//") + 2);
		int contextIndex = temp.indexOf("/");
		return temp.substring(contextIndex);
	}

	/**
	 * The content argument is expected to be an object the server is able to
	 * recognise. If it is not an Object it should be compatible with the
	 * serverside's POST routine.
	 * 
	 * @param url
	 *            URL to connect to.
	 * @param content
	 *            Object to be sent to the server. NULL is ok, encoded form
	 *            fields MUST be included in header.
	 * @throws IOException
	 *             when error occurrs during http connection to URL
	 */
	protected URLConnection postContent(URL url, Object content)
			throws IOException, WriteException {

		log.debug("Post content called");

		log.debug("Opening Connection...");
		Date time = new Date();
		HttpURLConnection urlConnect = (HttpURLConnection) url
				.openConnection();
		stopTimer(time, "OpenConnection");
		Date afterOpenConnection = new Date();
		StringBuffer openTime = new StringBuffer(
				"Open connection time is [");
		openTime.append(afterOpenConnection.getTime() - time.getTime());
		openTime.append("]");
		log.debug(openTime.toString());

		Date beforeCreatingHeader = new Date();
		// Now we need to create the Header for the connection
		// Set the form method to post.
		// The out-stream contains the form values.
		urlConnect.setRequestMethod("POST");
		HttpURLConnection.setFollowRedirects(false);
		urlConnect.setInstanceFollowRedirects(false);
		urlConnect.setDoInput(true);
		urlConnect.setDoOutput(true);
		urlConnect.setUseCaches(false);
		stopTimer(beforeCreatingHeader, "CreateHeader");

		Date time2 = new Date();

		stopTimer(time2, "InsertCookies");

		// The request content type can be set with the httpContentType
		// system property
		String contentType = System.getProperty("httpContentType", "application/x-java-sf");
		
		ContentWriter writer = HttpContentFactory.getInstance()
				.getContentWriter(contentType);
		writer.write(content, urlConnect);

		log.debug("-> Done writing Data Object to Servlet");

		return urlConnect;
	}

	/**
	 * Send URL encoded form data, specified as argument to the server.
	 * 
	 * @param url
	 *            URL to connect to.
	 * @param content
	 *            Object to be sent to the server. NULL is ok, encoded form
	 *            fields MUST be included in header.
	 */
	protected URLConnection postFormContent(URL url, String content) throws IOException {
		log.debug("Post Form content called");
		HttpURLConnection urlConnect = (HttpURLConnection) url.openConnection();
		log.debug("Connection Opened");

		// Now we need to create the Header for the connection
		// Set the form method to post.
		// The out-stream contains the form values.
		urlConnect.setRequestMethod("POST");
		HttpURLConnection.setFollowRedirects(false);
		urlConnect.setInstanceFollowRedirects(false);
		urlConnect.setDoInput(true);
		urlConnect.setDoOutput(true);
		urlConnect.setUseCaches(false);

		urlConnect.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");

		// Now write the content down the stream to the server.
		// !!! This must be an URL encoded string.
		log.info("-> Writing Form content to Servlet");
		
		OutputStreamWriter osWriter = new OutputStreamWriter(urlConnect
				.getOutputStream());
		osWriter.write(content);
		osWriter.flush();
		osWriter.close();
		
		log.info("-> Done writing form content to Servlet");

		return urlConnect;
	}

	/**
	 * Reads the headers from the server to check if the redirect was to the
	 * error html page.
	 * 
	 * @param urlConnect
	 *            The connection object to query
	 * @return boolean indicating if this was the default error page
	 */
	protected boolean isErrorRedirection(HttpURLConnection urlConnect) throws IOException {
		log
				.debug("Checking response to determine if redirect request was to the error page");
		boolean errorPage = false;
		String location = null;
		location = urlConnect.getHeaderField("Location");

		log.debug("isErrorRedirection - Redirect location is : " + location);

		if ((location != null)
				&& (location.indexOf(HttpDownloadProtocol.errorPage) != -1)) {
			errorPage = true;
		}

		return errorPage;
	}

	/**
	 * Get a byte[] from a GET request to servicemixed URL.
	 * 
	 * @param context
	 *            URI address relative to the scmb/NoController context
	 * @return byte[] from the server.
	 * @throws PostException
	 *             Wraps any errors that occur
	 * @throws LoginException
	 *             Wraps any errors that occur
	 */
	@Override
	public byte[] doGet(String context) throws UserCancelException,
			IOException, ServerException, PostException, LoginException {
		throw new UnsupportedOperationException(
			"This implementation does not support the doGet method");
	}

	protected Date startTimer() {
		return new Date();
	}

	protected void stopTimer(Date startTime, String timerLabel) {
		long stopTime = new Date().getTime() - startTime.getTime();
		StringBuffer buffer = new StringBuffer(timerLabel);
		buffer.append(" - ");
		buffer.append(stopTime);
		log.debug(buffer.toString());
	}

	@Override
	public void ping(String target) {
	}

	@Override
	public int getTotalDownloadSize() {
		return dataSize;
	}

	@Override
	public int getDownloadedSize() {
		ContentReader reader = cr;
		return reader == null ? 0 : reader.getDownloadedSize();
	}

	@Override
	public String getDownloadURL() {
		return webURL;
	}
	final int RETRY_SOCKET_COUNT = 0;
	
}
