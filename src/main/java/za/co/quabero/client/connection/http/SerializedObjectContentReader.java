/*
 * Reads a response body that holds a compressed Java-serialized object and returns that object.
 * The whole body is buffered in memory and passed to the expander from DefExFactory, then
 * deserialized with ObjectInputStream. The number of compressed bytes read so far is kept for
 * getDownloadedSize. Every failure, timeouts included, comes back as ReaderException, and the
 * connection's input stream is closed in the finally block.
 */
package za.co.quabero.client.connection.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.util.Date;

import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.util.compression.DefExFactory;

/**
 * Reader that handles the read of a compressed serialized object back from the server.
 *
 *
 */

public class SerializedObjectContentReader implements ContentReader {

    Log log = LogFactory.getInstance().getLogger(SerializedObjectContentReader.class.getName());

    /**
     * Compressed bytes received by the latest read on this instance. It is updated after the
     * following read call, so a read that fails mid-stream leaves out the chunk written just
     * before the failure.
     */
    private int dataRead = 0;

    /**
     * The response content type this reader handles; isValidContentType matches it exactly.
     */
    public static final String CONTENT_TYPE = "application/x-java-soc";

    @Override
    public Object read(HttpURLConnection conn) throws ReaderException {
        InputStream is = null;
        try {

            Date readRequestStart = new Date();
            is = conn.getInputStream();

            Date timer2 = new Date();

            Date timer = new Date();
            BufferedInputStream bis = new BufferedInputStream(is);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            int offset = 0;
            byte[] bytes = new byte[1024];
            // offset stays 0; each chunk of up to 1024 bytes is copied from the start of the
            // buffer.
            int bytesRead = bis.read(bytes);
            while (bytesRead != -1) {

                bout.write(bytes, offset, bytesRead);

                bytesRead = bis.read(bytes);

                dataRead = bout.size();

            }

            bis.close();
            bout.flush();
            bout.close();

            Date bttReadStart = new Date();

            byte[] unwrappedBytes = bout.toByteArray();

            //Unwrap the data
            byte[] iflBytes = DefExFactory.getInstance().getExpander().expand(unwrappedBytes);

            log.debug("Data size before decompression [" + unwrappedBytes.length +"]");
            log.debug("Data size after decompression [" + iflBytes.length +"]");

            ByteArrayInputStream bais = new ByteArrayInputStream(iflBytes);
            ObjectInputStream objInStream = new ObjectInputStream(bais);

            // Reads exactly one object; any bytes after it are ignored.
            Object readObj = objInStream.readObject();
            objInStream.close();
            is.close();

            bais.close();

            return readObj;
        }
        catch (InterruptedIOException iioEx){

            log.debug("<- Read timed out");
            int bytesTransferred = iioEx.bytesTransferred;
            log.debug("<- Bytes transferred before time out [" + bytesTransferred + "]");
            throw new ReaderException(iioEx);
        }
        catch (Exception ex) {

            log.error(ex);
            throw new ReaderException(ex);
        }
        finally {
            // is stays null when getInputStream threw; after success it may already be closed, and
            // a failure to close is only logged.
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException ioex) {
                    log.error("Unable to close the connection");
                    log.error(ioex);
                }
            }
        }
    }

    public static boolean isValidContentType(String contentType) {
        boolean result = false;

        // Exact, case-sensitive match: a value with parameters such as a charset is rejected, and
        // a null argument throws NullPointerException.
        if (contentType.equals(CONTENT_TYPE)) {
            result = true;
        }

        return result;
    }

    @Override
    public int getDownloadedSize(){
        return dataRead;
    }

}
