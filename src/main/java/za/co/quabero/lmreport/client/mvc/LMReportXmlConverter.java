/*
 * Applies an XSL stylesheet file to XML read from a stream and returns the HTML result held in an
 * in-memory byte buffer, whose bytes are reachable by casting the returned stream to
 * ByteArrayOutputStream.
 */
package za.co.quabero.lmreport.client.mvc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Contains a method that transforms XML read from an InputStream using an 
 * xsl file and outputs the HTML result into an OutputStream.
 */
public class LMReportXmlConverter {

	public static OutputStream convertXml(InputStream is, File xsl, String fileName)
		throws TransformerException, TransformerConfigurationException, IOException
	{
		OutputStream os = new ByteArrayOutputStream();

		try
		{
			// The stylesheet is compiled anew on every call; a malformed stylesheet fails here
			// with TransformerConfigurationException.
			Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(xsl));
			// Forces HTML serialization, overriding any output method the stylesheet declares.
			transformer.setOutputProperty("method", "html");			
			transformer.transform(new StreamSource(is), new StreamResult(os));			
		}		
		catch(TransformerConfigurationException tce)
		{
			tce.printStackTrace();			
			throw tce;
		}
		catch(TransformerException te)
		{
			te.printStackTrace();
			throw te;
		}
		finally
		{
			try
			{
				// Closing a ByteArrayOutputStream has no effect, so its buffer stays readable
				// after return.
				os.close();
			}
			catch(IOException ioe)
			{
				throw ioe;
			}
		}
		
		return os;
	}
}
