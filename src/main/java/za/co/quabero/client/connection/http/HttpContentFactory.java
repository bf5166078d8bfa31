package za.co.quabero.client.connection.http;

import java.util.Hashtable;
import java.util.Map;

import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

/**
 * <b>Brief Class Description</b><br>
 * Factory class for ContentWriter and ContentReader Interface implementations
 * <p>
 * Uses the contentType String to determine which ContentWriter and ContentReader
 * implementations are needed.
 * </p>
 * 
 */
public class HttpContentFactory {
	/**
	 * Logger instance
	 */
	Log log = LogFactory.getInstance().getLogger(HttpContentFactory.class.getName());
	
	/**
	 * The singleton instance of the ContentFactory
	 */
	private static HttpContentFactory httpContentFactory;

	Map readers = new Hashtable();
	Map writers = new Hashtable();
	
	/**
	 * Constructor, made private for the Singleton pattern.
	 */
	private HttpContentFactory() {
		log.debug("Creating instance of HttpContentFactory");
	}
	
	/**
	 * Returns the singleton instance of the factory.
	 * @return ContentFactory - singleton for the content 
	 */
	public static HttpContentFactory getInstance()
	{
		if(httpContentFactory==null)		
		{
			httpContentFactory = new HttpContentFactory();
		}
		return httpContentFactory;
	}
	
	/**
	 * Returns a suitable ContentWriter implementation based on the 
	 * WebServer content type passed in. 
	 * @param contentType Content type of the web server response
	 * @return A specific implementation of the ContentWriter capable 
	 * of handling the contentType specified
	 */
	public ContentWriter getContentWriter(String contentType)
	{
		log.debug("Creating a content Writer object for contentType [" + contentType + "]");
		ContentWriter writer = null;
		
		// What kinds of contentTypes needs decoding
		// First check for SerializedObjectContentWriter
		if(contentType == null
			|| contentType.equals("application/x-java-soc"))
		{
			// Object Serialized content types
			if(writers.containsKey("application/x-java-soc")){
				writer = (ContentWriter) writers.get("application/x-java-soc");
			} else {
				writer = new SerializedObjectContentWriter();
				writers.put("application/x-java-soc", writer);
			}
		} 
		else 
		{
			// Flat Formated String content types
			if(contentType.equals("application/x-java-sf")
				|| contentType.equals("application/x-java-sfc"))
			{
				// StringFormat content type
				if(writers.containsKey("application/x-java-sf")){
					writer = (ContentWriter) writers.get("application/x-java-sf");
				} else {
					writer = new StringFormatContentWriter();
					writers.put("application/x-java-sf", writer);
				}
			}
		}
		
		return writer;
	}
	
	/**
	 * Returns a suitable ContentReader implementation based on the WebServer content type passed
	 * in.
	 * @param contentType Content type of the web server response
	 * @return A specific implementation of the ContentReader capable of handling the ContentType
	 * specified
	 */
	public ContentReader getContentReader(String contentType)
	{
		log.debug("Creating a content Reader object for contentType [" + contentType + "]");
		ContentReader reader = null;
		
		// What kinds of contentTypes needs decoding
		// First check for SerializedObjectContentReader
		if(contentType == null 
			|| contentType.equals("application/x-java-soc"))
		{
			// Object Serialized content types
			log.debug("Creating a SerializedObjectContentReader");
			if(readers.containsKey("application/x-java-soc")){
				reader = (ContentReader) readers.get("application/x-java-soc");
			} else {
				reader = new SerializedObjectContentReader();
				readers.put("application/x-java-soc", reader);
			}
		}
		else
		{
			if(contentType.equals("application/x-java-sf")
					|| contentType.equals("application/x-java-sfc"))
			{
				// Flat format String content types
				log.debug("Creating a StringFormatContentReader");
				if(readers.containsKey("application/x-java-sf")){
					reader = (ContentReader) readers.get("application/x-java-sf");
				} else {
					reader = new StringFormatContentReader();
					readers.put("application/x-java-sf", reader);
				}
			}
		}
		
		return reader;
	}

	/**
	 * Determine if this contentType is valid for processing by this
	 * framework.
	 * @param contentType String representing the contentType
	 * @return boolean indicating if the contentType is valid
	 */
	public boolean isValidContent(String contentType){
		boolean isValid = false;
		
		if(SerializedObjectContentReader.isValidContentType(contentType)){
			isValid = true;
		} else if (StringFormatContentReader.isValidContentType(contentType)) {
			isValid = true;
		}
				
		return isValid;
	}
}
