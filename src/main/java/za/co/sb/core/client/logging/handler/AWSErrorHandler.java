/*
 * Sends SEVERE log records as JSON to an HTTP endpoint without making the logging thread wait for
 * the network. publish copies the record's source class, method, message and stack trace, together
 * with the server location, login type and process session ID, into an ErrorData and hands it with
 * the endpoint to a thread pool. An AWSErrorDataPostWorker then serializes the data, POSTs it and
 * reads the reply, logging any failure or unexpected reply as a WARNING. The pool is static, so
 * all handler instances share its threads.
 */
package za.co.sb.core.client.logging.handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import za.co.sb.core.client.logging.SessionIDHolder;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;

public class AWSErrorHandler extends Handler {

    /**
     * The SynchronousQueue does not buffer: once all threads are busy, a further record is not
     * posted, and the logging thread goes on. Idle threads above one exit after 60 seconds.
     */
    private static final ExecutorService POOL = new ThreadPoolExecutor(1, 20 * Runtime.getRuntime().availableProcessors() + 1, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
    private String endPoint;
    private String serverLocation;
    private String loginType;
    
    /**
     * None of the arguments is checked; the endpoint is parsed only when a worker posts, so a
     * malformed URL shows up as a logged WARNING rather than here.
     */
    public AWSErrorHandler(String endPoint, String serverLocation, String loginType) {
        this.endPoint = endPoint;
        this.serverLocation = serverLocation;
        this.loginType = loginType;
    }

    @Override
    public void publish(LogRecord record) {
        // A null record is ignored instead of failing inside the logging call.
        if (record == null) {
            return;
        }

        // only publish if SEVERE
        if (record.getLevel().intValue() != Level.SEVERE.intValue()) {
            return;
        }

        // The throwable is turned into text here, on the logging thread, and stays null when the
        // record has none.
        String stackTrace = (record.getThrown() == null ? null : CommonLogUtil.stack2string(record.getThrown()));
        // getMessage gives the raw message, so any record parameters are not substituted into what
        // is sent.
        ErrorData error = new ErrorData(serverLocation, loginType, SessionIDHolder.getSessionId(), record.getSourceClassName(), record.getSourceMethodName(), record.getMessage(), stackTrace);
        // execute returns at once; the post runs on a pool thread.
        POOL.execute(new AWSErrorDataPostWorker(error, endPoint));
    }

    @Override
    public void flush() {
        // No op, data is sent async
    }

    @Override
    public void close() throws SecurityException {
        // No op
    }

    /**
     * Snapshot of one record plus its context, set only by the constructor and read by the worker.
     */
    private static class ErrorData {

        private String serverLocation;
        private String loginType;
        private String className;
        private String methodName;
        private String message;
        private String stackTrace;
        private UUID sessionId;

        public ErrorData(String serverLocation, String loginType, UUID sessionId, String className, String methodName, String message, String stackTrace) {
            this.sessionId = sessionId;
            this.className = className;
            this.methodName = methodName;
            this.message = message;
            this.stackTrace = stackTrace;
            this.serverLocation = serverLocation;
            this.loginType = loginType;
        }

        public String getServerLocation() {
            return serverLocation;
        }
        
        public String getLoginType() {
            return loginType;
        }

        public String getClassName() {
            return className;
        }

        public String getMethodName() {
            return methodName;
        }

        public String getMessage() {
            return message;
        }

        public String getStackTrace() {
            return stackTrace;
        }

        public UUID getSessionId() {
            return sessionId;
        }

        /**
         * Builds the request body from the seven fields under fixed key names.
         */
        JSONObject asJSON() throws JSONException {

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("sessionId", getSessionId());
            jsonObj.put("className", getClassName());
            jsonObj.put("methodName", getMethodName());
            jsonObj.put("message", getMessage());
            jsonObj.put("stackTrace", getStackTrace());
            jsonObj.put("serverLocation", getServerLocation());
            jsonObj.put("loginType", getLoginType());
            return jsonObj;
        }
    }

    private static class AWSErrorDataPostWorker implements Runnable {

        /**
         * Failures are logged at WARNING, which publish drops, so a failed post never starts
         * another post even if this handler is attached to this logger.
         */
        private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(AWSErrorDataPostWorker.class.getName());
        private static final String CONTENT_TYPE_PARAM_NAME = "Content-Type";
        private static final String CONTENT_TYPE = "application/json";
        private static final String REQUEST_METHOD = "POST";
        /**
         * A reply counts as successful only when it is JSON with the key successful whose string
         * value equals Successful, with the same case.
         */
        private static final String RESPONSE_VALUE_KEY = "successful";
        private static final String RESPONSE_VALUE = "Successful";
        private ErrorData error;
        private String endPoint;

        private AWSErrorDataPostWorker(ErrorData error, String endPoint) {
            this.error = error;
            this.endPoint = endPoint;
        }

        @Override
        public void run() {
            try {
                // Serialization runs on the pool thread, so a JSONException here is logged and the
                // record is dropped.
                String jsonText = error.asJSON().toString();
                postError(jsonText);
            } catch (JSONException e) {
                LOG.logp(Level.WARNING, getClass().getSimpleName(), "run", "Exception: " + e.getMessage());
            } catch (IOException e) {
                LOG.logp(Level.WARNING, getClass().getSimpleName(), "run", "Exception: " + e.getMessage());
            }
        }

        /**
         * Opens a new connection for each record and reads the whole reply before checking the
         * status.
         */
        private void postError(String jsonText) throws IOException {
            OutputStreamWriter out = null;
            BufferedReader reader = null;
            try {
                URL url = new URL(endPoint);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Needed so the connection accepts a request body through getOutputStream.
                connection.setDoOutput(true);
                connection.setRequestProperty(CONTENT_TYPE_PARAM_NAME, CONTENT_TYPE);
                // Connecting and each read wait give up after 5000 ms with an IOException, so a
                // stalled endpoint cannot hold a pool thread forever.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestMethod(REQUEST_METHOD);
                //
                // POST request
                //
                out = new OutputStreamWriter(connection.getOutputStream());
                out.write(jsonText);
                // Sends the buffered JSON before the reply is read.
                out.flush();

                //
                // Read response
                //
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String responseLine;
                String responseText = "";

                while ((responseLine = reader.readLine()) != null) {
                    // Lines are joined without line breaks before parsing; JSON does not need them
                    // between tokens.
                    responseText += responseLine;
                }
                // An empty or non-JSON reply throws JSONException here, before the status is
                // checked, and is logged below.
                JSONObject response = new JSONObject(responseText);
                int responseCode = connection.getResponseCode();
                // Any status outside 200 to 299 is logged with its message; for example 201 passes
                // and 302 is logged.
                if (responseCode < 200 || responseCode >= 300) {
                    LOG.logp(Level.WARNING, getClass().getSimpleName(), "postError", "Response: " + responseCode + " - " + connection.getResponseMessage());
                } else {
                    // A 2xx reply without the key, or with a different value, is logged with the
                    // full reply text.
                    if (!response.has(RESPONSE_VALUE_KEY)) {
                        LOG.logp(Level.WARNING, getClass().getSimpleName(), "postError", "Response: " + responseText);
                    } else {
                        if (!response.getString(RESPONSE_VALUE_KEY).equals(RESPONSE_VALUE)) {
                            LOG.logp(Level.WARNING, getClass().getSimpleName(), "postError", "Response: " + responseText);
                        }
                    }
                }
            } catch (IOException e) {
                LOG.logp(Level.WARNING, getClass().getSimpleName(), "postError", "Exception: " + e.getMessage());
            } catch (JSONException e) {
                LOG.logp(Level.WARNING, getClass().getSimpleName(), "postError", "Exception: " + e.getMessage());
            } finally {
                // Only the writer is closed here; an IOException from close leaves postError and
                // is logged by run.
                if (out != null) {
                    out.close();
                }
            }
        }
    }
}
