/*
 * Reads a server response and turns it into an SBHTTPDataWrapper. read drains the connection's
 * input stream into memory and expands the bytes when the content type marks them as compressed.
 * It then hands them to buildObject, which splits the Cp1252 text on the delimiter and lets
 * buildDataWrapper consume the tokens in order. An embedded exception token is rebuilt through a
 * Java deserializer whose class resolution is limited by isExceptionContentClass. The dataRead
 * field keeps the byte count of the latest read for getDownloadedSize.
 */
package za.co.quabero.client.connection.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.HttpURLConnection;
import java.util.Date;

import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.util.compression.DefExFactory;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.util.MultiCharacterStringTokenizer;

public class StringFormatContentReader implements ContentReader
{
    Log log = LogFactory.getInstance().getLogger(StringFormatContentReader.class.getName());
	/**
	 * The two content types this reader accepts: plain string format and its deflated form.
	 */
	final static String CONTENT_TYPE = "application/x-java-sf";
	final static String CONTENT_TYPE_COMP = "application/x-java-sfc";
	/**
	 * Token separator shared with StringFormatContentWriter; both sides must agree on it.
	 */
	final String DELIMITER = "<'>";
	
    /**
     * Bytes collected by the current or most recent read, before any decompression; reset to 0 at
     * the start of each read.
     */
    private int dataRead =0;
    
    public StringFormatContentReader()
    {
    }

    public Object read(HttpURLConnection connection) throws ReaderException
    {
        InputStream is = null;
        Object object = null;
        try
        {
           // Captured before the body is read; it alone decides whether the bytes are expanded.
           String contentType = connection.getContentType();
           Date readingStartTime = new Date();
           is = connection.getInputStream();
           Date readingEndTime = new Date();
   
           ByteArrayOutputStream data = new ByteArrayOutputStream();
           Date startTime = new Date();
   
           BufferedInputStream bufferedInputStream = new BufferedInputStream(is);
           byte[] buffer = new byte[1024];
           int readSize = 0;
   
           dataRead = 0;
           readSize = bufferedInputStream.read(buffer);
   
           // Pulls 1024-byte chunks until end of stream; a 2500-byte body arrives as 1024, 1024
           // and 452, so dataRead is logged as 1024, 2048 and 2500.
           while (readSize != -1)
           {
              data.write(buffer, 0, readSize);
              readSize = bufferedInputStream.read(buffer);
              dataRead = data.size();
              log.debug("Data read so far [" + dataRead + "]");
           }
   
           byte[] serData = data.toByteArray();
           data.close(); 
           is.close();
           long totalReadTime = new Date().getTime() - startTime.getTime();
           log.debug("Time taken to read from the server [" + totalReadTime + "]");
           log.debug("Size of data from server [" + serData.length + "]");
   
           byte[] decompressed = null;
           
           // Only an exact match on the compressed type triggers expansion; any other type,
           // including one with parameters appended, is parsed as raw text.
           if (contentType.equals(CONTENT_TYPE_COMP))
           {
              log.debug("Decompressing Data");
               decompressed = DefExFactory.getInstance().getExpander().expand(serData);
              log.debug("Size of data from server after decompression [" + decompressed.length + "]");
              serData = decompressed;
           }
   
           object = buildObject(serData);
        }
        catch (InterruptedIOException e) {
           log.debug("<- Read timed out");
           int bytesTransferred = e.bytesTransferred;
           log.debug("<- Bytes transferred before time out [" + bytesTransferred + "]");
           throw new ReaderException(e);
        }
        catch (Exception e)
        {
           // Any other failure, including parse errors such as a non-numeric error code, is logged
           // and wrapped in ReaderException.
           log.error(e);
           throw new ReaderException(e);
        }
        finally
        {
            // Closes the stream on failure paths too; an IOException from this close is swallowed
            // so it cannot replace the original outcome.
            if (is != null)
            {
                try {
                    is.close ();
                } catch (IOException e) {
                }
            }
        }
        return object;
    }

    Object buildObject(byte[] data) throws IOException, ClassNotFoundException
    {
        SBHTTPDataWrapper bouncerData = null;
        // Decodes with Cp1252, the same charset the writer encodes with.
        MultiCharacterStringTokenizer mst = new MultiCharacterStringTokenizer(new String(data, "Cp1252"), DELIMITER);
        String object = mst.nextToken();
        // Any first token other than DataWrapper leaves the result null, so read returns null
        // without an error.
        if (object.equals("DataWrapper"))
        {
            bouncerData = buildDataWrapper(mst);
        }
        
        return bouncerData;
    }
    
    // Reads the wrapper fields in the fixed order the server writes them
    SBHTTPDataWrapper buildDataWrapper(MultiCharacterStringTokenizer mst) 
       throws IOException, ClassNotFoundException
    {
        // Each nextToken call consumes one field, so adding, removing or reordering a read here
        // shifts every later field and must be matched by the sender.
        SBHTTPDataWrapper bouncerData = null; 
        log.debug("Building Data Wrapper");
        bouncerData = new SBHTTPDataWrapper();
        
        String uniqueTransId = mst.nextToken();
        log.debug("Auth No [" + uniqueTransId + "]");        
        bouncerData.setAuthNo(uniqueTransId);
        
        String ip = mst.nextToken();
        bouncerData.setIp(ip);        
        log.debug("ip [" + ip + "]");
        
        String oper = mst.nextToken();
        bouncerData.setOper(oper);        
        log.debug("Oper [" + oper + "]");        
        
        String user = mst.nextToken();
        log.debug("password [******]");        
        bouncerData.setPassword(user);
        
        String errorCode = mst.nextToken();
        log.debug("Error Code [" + errorCode + "]");        
        // The error code must be a decimal integer; anything else throws NumberFormatException.
        bouncerData.setErrorCode(Integer.valueOf(errorCode).intValue());
        
        String errorMsg = mst.nextToken();
        log.debug("Error Message [" + errorMsg + "]");        
        // NULL_V is the sender's marker for a null field; here it leaves the wrapper's message
        // unset.
        if (!errorMsg.equals("NULL_V"))
            bouncerData.setErrorMessage(errorMsg);   
        
        String stackTrace = mst.nextToken();
        log.debug("StackTrace [" + stackTrace + "]");        
        if (!stackTrace.equals("NULL_V"))
            bouncerData.setStacktrace(stackTrace);  
        
        String exception = mst.nextToken();
        log.debug("Exception [" + exception + "]");        
        if (!exception.equals("NULL_V"))
        {
            // The token's characters are turned back into bytes with Cp1252 and run through the
            // restricted deserializer; a Throwable that is not an Exception would fail the cast.
            bouncerData.setException((Exception)deserialize(exception.getBytes("Cp1252")));
        }

        String processResult = mst.nextToken();
        log.debug("Process Result [" + processResult + "]");        
        if (!processResult.equals("NULL_V"))
        {
            // The process result is kept as raw Cp1252 bytes and not decoded further.
            bouncerData.setProcessResult(processResult.getBytes("Cp1252"));
        }
            
        String userName = mst.nextToken();
        log.debug("user [" + userName + "]");   
        bouncerData.setUser(userName);        
        
        String arrivalTime = mst.nextToken();
        SBData data = new SBData();
        
        // The literal No SBData in the arrival-time slot means no result block follows and the
        // wrapper gets no result; otherwise seven more tokens are read in fixed order.
        if (!arrivalTime.equals("No SBData"))
        {
            // Arrival time and transaction id must parse as longs.
            data.arrivalTime = Long.valueOf(arrivalTime).longValue();            
            log.debug("Arrival Time [" + arrivalTime + "]");
                
            String transId = mst.nextToken(); 
            log.debug("transaction id [" + transId + "]");
            data.transactionId = Long.valueOf(transId).longValue();            
                
            String operatorId = mst.nextToken();
            data.operatorId = new StringBuffer(operatorId); 
            log.debug("Operator Id [" + operatorId + "]");
                
            String forName = mst.nextToken();  
            log.debug("forname [" + forName + "]");
            data.formName = forName; 
                
            String error = mst.nextToken();  
            log.debug("Error [" + error + "]");
            if (!error.equals("NULL_V"))  
                data.setError(error);
                
            String hasError = mst.nextToken(); 
            log.debug("hasError [" + hasError + "]");
            // Boolean.valueOf yields true only for the text true, ignoring case; anything else,
            // NULL_V included, becomes false.
            data.setHasError(Boolean.valueOf(hasError).booleanValue()); 
                
            String dataBuffer = mst.nextToken(); 
            log.debug("DataBuffer [" + dataBuffer + "]");
            // A null data buffer is stored as an empty string rather than left null.
            if (!dataBuffer.equals("NULL_V"))
                data.setDataBuffer(dataBuffer);
            else
            {
                data.setDataBuffer("");    
            }                
                
            String infoData =  mst.nextToken();
            log.debug("InfoData [" + infoData + "]");
            // Unlike hasError, a NULL_V info flag leaves the SBData default in place.
            if (!infoData.equals("NULL_V"))
                data.setInfoData(Boolean.valueOf(infoData).booleanValue());
            
            bouncerData.setResult(data);
        }
        
        return bouncerData;
    }
    
    /**
     * Reads one object with an ObjectInputStream whose resolveClass checks every class descriptor
     * the stream names and whose resolveProxyClass rejects any dynamic proxy, so a stream naming a
     * disallowed class fails with InvalidClassException.
     */
    Object deserialize(byte[] data) throws IOException, ClassNotFoundException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ObjectInputStream ois = new ObjectInputStream(bais)
        {
            protected Class resolveClass(ObjectStreamClass desc)
               throws IOException, ClassNotFoundException
            {
                Class cl = super.resolveClass(desc);
                if (!isExceptionContentClass(cl))
                    throw new InvalidClassException(desc.getName(), "Unexpected class in exception data");
                return cl;
            }

            protected Class resolveProxyClass(String[] interfaces)
               throws IOException, ClassNotFoundException
            {
                throw new InvalidClassException("Proxy", "Unexpected proxy class in exception data");
            }
        };
   
        return ois.readObject();    
    }

    /**
     * Strips array dimensions, then allows primitives, any Throwable subtype and classes directly
     * in java.lang or java.util. For String[][] the loop reaches String, whose package java.lang
     * passes; java.util.concurrent classes fail because only the text before the last dot is
     * compared, and a default-package class gets an empty package and fails.
     */
    private static boolean isExceptionContentClass(Class cl)
    {
        while (cl.isArray())
            cl = cl.getComponentType();
        if (cl.isPrimitive() || Throwable.class.isAssignableFrom(cl))
            return true;
        String name = cl.getName();
        int dot = name.lastIndexOf('.');
        String pkg = dot < 0 ? "" : name.substring(0, dot);
        return pkg.equals("java.lang") || pkg.equals("java.util");
    }
    
    
    /**
     * True only for an exact match with one of the two types, so a value carrying a charset
     * parameter is rejected.
     */
    public static boolean isValidContentType(String reqContentType)
    {
        boolean retVal = false;
        
        if (reqContentType.equals(CONTENT_TYPE))
            retVal = true;
        else if (reqContentType.equals(CONTENT_TYPE_COMP))
            retVal = true;  

        return retVal;
    }

    /**
     * Counts bytes as received, so for a compressed response it is the deflated size.
     */
    public int getDownloadedSize()
    {
        return dataRead;
    }   

}
