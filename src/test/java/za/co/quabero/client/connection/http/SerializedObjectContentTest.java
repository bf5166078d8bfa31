/*
 * Round-trips a request wrapper through the writer and reader that HttpContentFactory gives for
 * "application/x-java-soc", using a fake connection that replays its own posted bytes. Writing
 * must come first, since the reader sees only what was already written.
 */
package za.co.quabero.client.connection.http;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBParams;

/** A DataMessage request goes out zipped and an SBData reply comes back whole, split into rows. */
class SerializedObjectContentTest {

    /** The body posted is the body read back, as a server echoing it would send it. */
    static class Echo extends HttpURLConnection {
        /**
         * Collects every byte the writer posts; each getInputStream call copies whatever is here
         * at that moment.
         */
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        Echo() throws Exception { super(new URL("http://127.0.0.1/frameworkWeb/DataMessage.do")); }
        /**
         * Opens nothing, so the loopback URL is never contacted.
         */
        public void connect() { }
        public void disconnect() { }
        public boolean usingProxy() { return false; }
        public OutputStream getOutputStream() { return body; }
        public InputStream getInputStream() { return new ByteArrayInputStream(body.toByteArray()); }
    }

    @Test
    void wrapperSurvivesTheZippedPostAndItsRowsSplitOnTheDelimiter() throws Throwable {
        SBParams params = new SBParams();
        params.setMessageId("N ACCOUNT LIST ENQ");
        params.addParam("ORIGIN", "BACC");
        SBData reply = new SBData();
        reply.setDataBuffer("001\u00dfCheque\u00df002\u00dfSavings\u00df");
        SBHTTPDataWrapper sent = new SBHTTPDataWrapper();
        sent.setSBParams(params);
        sent.setResult(reply);

        Echo conn = new Echo();
        HttpContentFactory.getInstance().getContentWriter("application/x-java-soc").write(sent, conn);
        // The writer is expected to set the request's Content-Type to the type it was looked up
        // by.
        assertEquals("application/x-java-soc", conn.getRequestProperty("Content-Type"));
        // The posted body is a zip archive whose first entry is named "Data".
        assertEquals("Data", new ZipInputStream(new ByteArrayInputStream(conn.body.toByteArray())).getNextEntry().getName());

        SBHTTPDataWrapper read = (SBHTTPDataWrapper) HttpContentFactory.getInstance()
                .getContentReader("application/x-java-soc").read(conn);
        assertEquals("N ACCOUNT LIST ENQ", read.getSBParams().getMessageId());
        // Only one parameter was added, so the first value is ORIGIN's.
        assertEquals("BACC", read.getSBParams().getParamValues().nextElement());
        assertEquals(List.of(List.of("001", "Cheque"), List.of("002", "Savings")),
                read.getResult().getVectorOfValues(2));
    }
}
