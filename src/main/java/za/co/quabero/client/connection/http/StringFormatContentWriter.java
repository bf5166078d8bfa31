/*
 * Encodes a request for the server. write sends an SBHTTPDataWrapper whose process object class is
 * SBParams as delimiter-separated Cp1252 text, deflated when that is smaller. Every other object
 * goes to the serialized-object writer obtained from HttpContentFactory. convertToFormattedString
 * builds the text by calling the add overloads in a fixed field order; each appends a value, or
 * NULL_V for null, and then the delimiter.
 */
package za.co.quabero.client.connection.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Enumeration;

import za.co.melnovan.bouncer.HTTPBouncerWrapper;
import za.co.quabero.client.connection.Transferable;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.util.compression.DefExFactory;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBParams;

public class StringFormatContentWriter implements ContentWriter
{
    Log log = LogFactory.getInstance().getLogger(StringFormatContentWriter.class.getName());
    public static final String CONTENT_TYPE = "application/x-java-sf";
	public static final String CONTENT_TYPE_COMP = "application/x-java-sfc";
	/**
	 * Same separator the reader splits on; values are appended without escaping, so a value
	 * containing it would be read back as extra tokens.
	 */
	final String DELIMITER = "<'>";

    public void write(Object object, HttpURLConnection connection) throws WriteException
    {
        byte[] payload = null; 
        
        if (object instanceof SBHTTPDataWrapper)
        {   
            // Only this exact class name selects string format; other wrappers go to the
            // serialized writer below.
            if (((SBHTTPDataWrapper)object).getProcessObjectClass().equals("za.co.quabero.orb.SBParams"))
            {
                String str = convertToFormattedString((SBHTTPDataWrapper)object);
                log.debug("Data Size is [" + str.length() + "]");
                try 
                {
	                byte[] compData = DefExFactory.getInstance ().getDeflator ().deflate (str.getBytes ("Cp1252"), 0);
	                log.debug("Compressed data size is [" + compData.length +"]");
	                byte[] sf = null;
	                // Compression is kept only when it shrinks the body: an 800-character string
	                // deflating to 300 bytes goes out compressed under the sfc type, while a
	                // 20-character one deflating to 28 bytes goes out plain.
	                if (compData.length < str.length())
	                {
	                    log.debug("Sending Compressed Data");
	                    sf = compData;
	                    // The content type tells the receiver whether to expand, and must be set
	                    // before connect().
	                    connection.setRequestProperty ("Content-Type", 
	                                                   StringFormatContentWriter.CONTENT_TYPE_COMP);
	                }
	                else
	                {
	                    log.debug("Sending Uncompressed Data");
	                    sf = str.getBytes ("Cp1252");
	                    connection.setRequestProperty ("Content-Type", 
	                                                  StringFormatContentWriter.CONTENT_TYPE);
	                }

	                Date start = new Date ();
	                connection.connect ();
	        
	                Date end = new Date ();
	                String time = String.valueOf (end.getTime () - start.getTime ());
	        
	                log.debug ("    Time taken to connect [" + time +"]");
	        
	                start = new Date ();
	                OutputStream os = connection.getOutputStream ();
	                try
	                {
	                    os.write (sf);
	                    os.flush ();
	                }
	                finally
	                {
	                    // Closing in finally releases the stream even when the write fails.
	                    os.close ();
	                }
	                end = new Date ();
	                time = String.valueOf (end.getTime () - start.getTime ());			
	                log.debug ("    Time taken to write [" + time +"]");
                }
				catch (IOException e) 
				{
	                log.error (e);
		            throw new WriteException (e);
				}
            }
        	else
            {
            	HttpContentFactory.getInstance().getContentWriter
                    (SerializedObjectContentWriter.CONTENT_TYPE).write (object, 
                                                                        connection); 
            }
        }
        else
        {
        	HttpContentFactory.getInstance().getContentWriter
                (SerializedObjectContentWriter.CONTENT_TYPE).write (object, 
                                                                    connection);           
        }
    }	
    
    String convertToFormattedString(SBHTTPDataWrapper data)
    {
        // Every field is followed by the delimiter, so the result ends with one; the text always
        // starts with DataWrapper, and the two boolean flags travel as 1 or 0.
        StringBuffer retVal = new StringBuffer();
        this.add("DataWrapper", retVal);
        this.add(data.getAuthNo(),retVal);
        this.add(data.getIp(),retVal);
        this.add(data.getOper(), retVal);
        this.add(data.getPassword(), retVal);
        this.add(data.getProcessObject(), retVal);
        this.add(data.getProcessObjectClass(), retVal);
        this.add(data.getSeed(), retVal);
        this.add(data.getServerName(), retVal);
        this.add(data.getUniqueTransId(), retVal);
        this.add(data.getUser(), retVal);
        this.add(data.isAuthenticatedTokenOperator()? "1" : "0", retVal);
        this.add(data.isOverSecureConnection() ? "1" : "0", retVal);
        this.add(data.getCID1(), retVal);
        this.add(data.getCID2(), retVal);
        this.add(data.getCID3(), retVal);
        this.add(data.getCIDValidationFailureReason(), retVal);
        this.add(data.getsecurityRDT(), retVal);
                
        SBParams params = data.getSBParams();
        
        // Without SBParams the text stops after the wrapper fields; with it, five fixed fields
        // come first and then name and value pairs.
        if (null != params)
        {
            this.add(params.getMessageId(), retVal);
            this.add(params.getBatchNumber(), retVal);
            this.add(params.transactionId, retVal);
            this.add(params.getRemark(), retVal);
            this.add(params.operatorId, retVal);
            Enumeration e = params.getParamNames();
            Enumeration e2 = params.getParamValues();          
            
            // Names and values are interleaved as name, value, name, value; the value enumeration
            // must hold at least as many elements as the name one, or nextElement throws
            // NoSuchElementException, and a non-String element throws ClassCastException.
            while (e.hasMoreElements())
            {
                this.add((String)e.nextElement(), retVal);
                this.add((String)e2.nextElement(), retVal);
            }
        }   
        
        return retVal.toString();
    }
    
    /**
     * For example a null value appends NULL_V followed by the delimiter, and abc appends abc
     * followed by the delimiter.
     */
    void add(String value, StringBuffer buffer)
    {
        if (value == null)
            buffer.append("NULL_V");
        else
        {        
            buffer.append(value);
        }
        
        buffer.append(DELIMITER); 
    }
    
    /**
     * A long cannot be null, so it is always written as decimal digits.
     */
    void add(long value, StringBuffer buffer)
    {
        buffer.append(value);
        buffer.append(DELIMITER);
    }    
    
    /**
     * Byte arrays are turned into text through bytesToString before appending.
     */
    void add(byte[] value, StringBuffer buffer)
    {
        if (value == null)
            buffer.append("NULL_V");
        else
        { 
            buffer.append(bytesToString(value));
        }
        
        buffer.append(DELIMITER);
    }      
    
    void add(StringBuffer value, StringBuffer buffer)
    {
        if (value == null)
            buffer.append("NULL_V");
        else
        {        
            buffer.append(value);
        }
        buffer.append(DELIMITER);
    }
    
    String convertToFormattedString(HTTPBouncerWrapper wrapper)
    {
        return null;
    }

    public void write(Transferable transferable, HttpURLConnection httpurlconnection)  throws WriteException
    {
        
    } 
    
    /**
     * ByteArrayOutputStream.toString decodes with the platform default charset, not Cp1252.
     */
    String bytesToString(byte[] bytes)
    {
        try
        {  
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(bytes);
            baos.flush();
            baos.close();
            return baos.toString();
        }
        catch (IOException e)
        {
            log.error(e);
            return null;
        }
    }
    
}
