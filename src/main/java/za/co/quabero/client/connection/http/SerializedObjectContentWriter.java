/*
 * Sends an object to the server as a Java-serialized, deflated request body. Both write overloads
 * pass straight to writeObject. It tags the request with the serialized-object content type,
 * connects, serializes the object into memory, deflates the bytes through the shared compression
 * factory and writes them to the connection's output stream. Timings and sizes are logged at debug
 * level, and any IOException on the way surfaces as a WriteException.
 */
package za.co.quabero.client.connection.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Date;

import za.co.quabero.client.connection.Transferable;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.util.compression.DefExFactory;

public class SerializedObjectContentWriter implements ContentWriter  
{
    Log log = LogFactory.getInstance().getLogger(SerializedObjectContentWriter.class.getName());
    public static final String CONTENT_TYPE = "application/x-java-soc";
    public SerializedObjectContentWriter(){

    }

    public void write(Object payload, HttpURLConnection connection) throws WriteException
    {
        writeObject (payload, connection);
    }

    public void write(Transferable transferable, HttpURLConnection httpurlconnection)  throws WriteException
    {
        writeObject (transferable, httpurlconnection);
    } 
    
    protected void writeObject(Object object, HttpURLConnection connection)   throws WriteException
    {
        try
        {
           // The content type has to be set before connect(), since HttpURLConnection rejects
           // request properties once it is connected.
           connection.setRequestProperty("Content-Type", 
              SerializedObjectContentWriter.CONTENT_TYPE);
       
           log.debug("Connecting...");
           final Date connStartTime = new Date();
   
           connection.connect();
           final Date connEndTime = new Date();
           final long connTime = connEndTime.getTime() - connStartTime.getTime();
           log.debug("Connection time is [" + connTime + "]");      
            
           ByteArrayOutputStream bos = new ByteArrayOutputStream();
           ObjectOutputStream oos = new ObjectOutputStream(bos);
           // A null object writes nothing after the stream header, so the body then holds only the
           // serialization header.
           if (null != object) 
               oos.writeObject(object); 
           oos.flush(); 
           // Closing flushes the object stream so bos holds every serialized byte before
           // toByteArray is taken.
           oos.close();
           
           byte[] serializedPayload = bos.toByteArray();
           byte[] payload = 
               DefExFactory.getInstance().getDeflator().deflate(serializedPayload, 0);
       
           log.debug("Data size before compression [" + serializedPayload.length + "]");
           log.debug("Data size after compression [" + payload.length + "]");
           
           log.debug("-> Writing Data Object to Servlet");
           final Date startTime = new Date();
           OutputStream os = connection.getOutputStream();
           // Only the deflated bytes go on the wire; the raw serialized array is used just for the
           // size log.
           os.write(payload);
           os.flush();
           os.close();
   
           final Date endTime = new Date();
           final long totalTime = endTime.getTime() - startTime.getTime();
           StringBuffer buf = new StringBuffer("-> Time taken to write the object [");
           buf.append(totalTime).append("]");
           log.debug(buf.toString());
       }
       catch (IOException e)
       {
           // WriteException extends Throwable, so callers that only catch Exception will not see
           // this.
           throw new WriteException(e);
       }      
    }	    
		
}
