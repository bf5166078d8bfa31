/*
 * Sends client telemetry to HTTP endpoints named by system properties, without making the caller
 * wait for the network. On class load a machine id is built by joining the hardware addresses of
 * active, non-virtual network interfaces and hashing them with SHA-1; if that fails, every later
 * report is dropped. Timing reports need two calls in order: startLogEvent stamps a record, and
 * submitLogEvent later turns the elapsed time into UpdaterData, while logException turns a
 * throwable into ErrorData. Each report goes to a shared thread pool, where a worker serializes it
 * to JSON, POSTs it once and logs any failure, with no retry.
 */
package za.co.sb.bolapp.util.aws;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import za.co.sb.bolapp.util.LogUtils;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;

/**
 * Has only static members; the machine id and the disable flag are set once during class
 * initialization and then read by every reporting call.
 */
public class PerformanceReporting {
    // Values:
    private static String macHash = getMacHash();
    // No initializer: getMacHash() may already have set this while initializing macHash.
    private static boolean disableLogging;

    private PerformanceReporting() { 
    }

    //Update Phases:
    public static final String MAINT_CHECK_PHASE = "Maintanence Page Check";
    /**
     * These phase labels are meant for startLogEvent; the chosen label is sent unchanged as the
     * phase field of the timing report.
     */
    public static final String UPDATE_CHECK_PHASE = "Update Check";
    public static final String CLIENT_UPDATE_PHASE = "Jar download and installation";
    public static final String EXE_UPDATE_PHASE = "EXE download";

    //AWS Endpoints:
    
    public static final String AWS_UPDATER_ENDPOINT = "AWS_UPDATER_ENDPOINT";
    /**
     * This and AWS_UPDATER_ENDPOINT are system property names, not URLs: the property values are
     * read on every call, so an endpoint can be set or cleared at run time, and an absent or empty
     * value turns that kind of report off.
     */
    public static final String AWS_CONSOLE_ERROR_ENDPOINT = "AWS_CONSOLE_ERROR_ENDPOINT";

    /**
     * System property names whose values are copied into each error report at call time; an unset
     * property gives a null field.
     */
    public static final String LOGIN_TYPE = "loginType";
    public static final String SERVER_LOCATION = "serverLocation";

    // Workers:
    private static final ExecutorService POOL = new ThreadPoolExecutor(1,
            20 * Runtime.getRuntime().availableProcessors() + 1,
            60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

    //Util Methods.
    private static String getMacHash() {
        // Runs once, while macHash is initialized; on any exception the id stays empty and
        // disableLogging is set, so both reporting methods do nothing from the first call on.
        LogUtils.log(Level.INFO, "Generating hash");
        String macHash = "";
        try {
            String mac = getMac();
            macHash = getHash(mac);
            LogUtils.log(Level.INFO, "Generating hash done: {0}", macHash);
        } catch (Exception ex) {
            LogUtils.log(Level.INFO, "Exception caught while generating mac hash", ex);
            disableLogging = true;
        }
        return macHash;
    }

    /**
     * Creates the record that submitLogEvent later measures against; the start time is wall-clock
     * milliseconds and the size stays 0 until the caller sets it.
     */
    public static EventLogRecord startLogEvent(String phase){
        EventLogRecord eventLogRecord = new EventLogRecord();
        eventLogRecord.setStartTime(System.currentTimeMillis());
        eventLogRecord.setPhase(phase);
        eventLogRecord.setSize(0);
        return eventLogRecord;
    }

    //Endpoint Methods:
    public static void submitLogEvent(EventLogRecord logRecord) {
        // The record is dropped with no error when the machine id could not be built, and also
        // when the endpoint property is unset or empty.
        if(!disableLogging){
            String endPoint = System.getProperty(AWS_UPDATER_ENDPOINT);
            LogUtils.log(Level.INFO,"Calling service endpoint: {0}", endPoint);
            if((endPoint != null) && (!endPoint.isEmpty())) {      
                    Calendar cal = Calendar.getInstance();
                    // The timestamp is the submit time in the default time zone, laid out as
                    // four-digit year, month and day, a dash, then 24-hour hour:minute:second; a
                    // new formatter is made per call because SimpleDateFormat instances must not
                    // be shared between threads without locking.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
                    String dateTime = sdf.format(cal.getTime());
                    // Elapsed time is fixed here, at submit, not when the worker posts: a record
                    // started at 1000 ms and submitted at 3500 ms reports 2500, however long the
                    // pool takes.
                    long responseTime = System.currentTimeMillis() - logRecord.getStartTime();
                    UpdaterData data = new UpdaterData(dateTime, logRecord.getPhase(), responseTime, logRecord.getSize(), macHash);
                    // The pool has one core thread and a SynchronousQueue, so a task starts at
                    // once on an idle or new thread, up to 20 threads per processor plus one (81
                    // on four processors); past that limit execute throws
                    // RejectedExecutionException in this caller's thread.
                    POOL.execute(new UpdaterPhasePostWorker(data, endPoint));
            }
        }
    }

    public static void logException(Throwable exception,String className, String method) {
        if(!disableLogging){
            String endPoint = System.getProperty(AWS_CONSOLE_ERROR_ENDPOINT);
            if((endPoint != null) && (!endPoint.isEmpty())) {
                // A null throwable still produces a report, with a null stack trace and an empty
                // message; a non-null throwable with no message gives a null message.
                String stackTrace = exception == null ? null :CommonLogUtil.stack2string(exception);
                ErrorData error = new ErrorData(System.getProperty(SERVER_LOCATION), System.getProperty(LOGIN_TYPE), macHash, className, method, exception == null? "" : exception.getMessage(), stackTrace);
                POOL.execute(new ExceptionReporterPostWorker(error, endPoint));
            }
        }
    }

    /**
     * Digests the address string's bytes, in the platform default charset, with SHA-1 to 20 bytes
     * and writes each as two uppercase hex digits, so the result is always 40 characters long.
     */
    private static String getHash(String mac) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        byte[] byteArray = md.digest(mac.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < byteArray.length; ++i) {
            // For a Byte, %X prints a negative value in its unsigned form, so -1 becomes FF and 10
            // becomes 0A, always two digits.
            sb.append(String.format("%02X", byteArray[i]));
        }
        return sb.toString();
    }

    /**
     * Any exception here, including the declared SocketException, reaches getMacHash, which then
     * turns reporting off.
     */
    private static String getMac() throws SocketException {
        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        List<NetworkInterface> interfaceList = Collections.list(networkInterfaces);
        // Sorting by display name makes the join order independent of the order the system lists
        // interfaces, so the same set of adapters gives the same id on each run; entries with no
        // display name are moved ahead of named ones.
        interfaceList.sort((obj1, obj2) -> {
            if (obj1 == null || obj1.getDisplayName() == null) {
                return -1;
            } else if (obj2 == null || obj2.getDisplayName() == null) {
                return 1;
            } else if (obj1.equals(obj2)) {
                return 0;
            }
            return obj1.getDisplayName().compareTo(obj2.getDisplayName());
        });
        List<Byte> bytesList = new ArrayList<>();
        for (NetworkInterface nic : interfaceList) {
            // Only interfaces that are up, not virtual subinterfaces, and report a non-empty
            // hardware address count, so the id can change when an adapter goes up or down; if
            // none qualify the list is empty and the hash is taken of an empty string.
            if (!nic.isVirtual() && nic.isUp() && nic.getHardwareAddress() != null && nic.getHardwareAddress().length != 0) {
                for (byte byteElem : nic.getHardwareAddress()) {
                    bytesList.add(byteElem);
                }
            }
        }
        return formatMac(bytesList);
    }

    /**
     * Joins all bytes into one dash-separated hex string with no dash after the last byte: bytes
     * 0, 26 and 43 give 00-1A-2B, two six-byte adapters give twelve groups, and an empty list
     * gives an empty string.
     */
    private static String formatMac(List<Byte> bytesList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytesList.size(); i++) {
            sb.append(String.format("%02X%s", bytesList.get(i), (i < bytesList.size() - 1) ? "-" : ""));
        }
        return sb.toString();
    }
    /**
     * One reported exception; fields are set only in the constructor and read only by asJSON.
     */
    public static class ErrorData {
        private String className;
        private String methodName;
        private String message;
        private String stackTrace;
        private String machineId;
        private String serverLocation;
        private String loginType;

        public ErrorData(String serverLocation, String loginType, String machineId, String className, String methodName, String message, String stackTrace) {
            this.machineId = machineId;
            this.className = className;
            this.methodName = methodName;
            this.message = message;
            this.stackTrace = stackTrace;
            this.serverLocation = serverLocation;
            this.loginType = loginType;
        }

        /**
         * The machine id is sent under the key sessionId, not machineId as in the timing report;
         * every other key matches its field name.
         */
        JSONObject asJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("sessionId", getMachineId());
            jsonObj.put("className", getClassName());
            jsonObj.put("methodName", getMethodName());
            jsonObj.put("message", getMessage());
            jsonObj.put("stackTrace", getStackTrace());
            jsonObj.put("serverLocation", getServerLocation());
            jsonObj.put("loginType", getLoginType());
            return jsonObj;
        }

        private String getLoginType() {
            return loginType;
        }

        private String getServerLocation() {
            return serverLocation;
        }

        private String getStackTrace() {
            return stackTrace;
        }

        private String getMessage() {
            return message;
        }

        private String getMethodName() {
            return methodName;
        }

        private String getClassName() {
            return className;
        }

        private String getMachineId() {
            return machineId;
        }
    }

    /**
     * Runs on a pool thread: it serializes one ErrorData, posts it once and logs failures instead
     * of throwing, so no error from the post reaches the code that called logException.
     */
    static class ExceptionReporterPostWorker implements Runnable {
        private static final String POSTING_ERRORDATA_FMT_MSG = "Posting errordata: {0}";
        private static final String CALLING_ENDPOINT_FMT_MSG = "Calling endpoint: {0}";
        private static final String RUN_PHASE = "run";
        private static final String POST_ERROR_PHASE = "postError";
        private static final String EXCEPTION_FMT_MSG = "Exception: {0}";
        private static final String RESPONSE_FMT_MSG = "Response: {0}";
        private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(ExceptionReporterPostWorker.class.getName());
        private static final String CONTENT_TYPE_PARAM_NAME = "Content-Type";
        private static final String CONTENT_TYPE = "application/json";
        private static final String REQUEST_METHOD = "POST";
        private static final String RESPONSE_VALUE_KEY = "successful";
        private static final String RESPONSE_VALUE = "Successful";
        private ErrorData error;
        private String endPoint;

        public ExceptionReporterPostWorker(ErrorData error, String endPoint) {
            this.error = error;
            this.endPoint = endPoint;
        }

        @Override
        public void run() {
            try {
                LOG.logp(Level.INFO, getClass().getSimpleName(), "run", CALLING_ENDPOINT_FMT_MSG, endPoint);
                String jsonText = error.asJSON().toString();
                LOG.logp(Level.INFO, getClass().getSimpleName(), RUN_PHASE, POSTING_ERRORDATA_FMT_MSG, jsonText);
                // IOException can only come from the steps postError takes before its own try
                // block, such as parsing a malformed endpoint URL; failures during the exchange
                // are logged inside postError.
                postError(jsonText);
            } catch (IOException | JSONException e) {
                LOG.logp(Level.WARNING, getClass().getSimpleName(), "run", EXCEPTION_FMT_MSG, e.getMessage());
            }
        }

        /**
         * Opens a new connection per report with 5-second connect and read timeouts, so a connect
         * or a single read that stalls fails with an exception after 5000 ms.
         */
        private void postError(String jsonText) throws IOException {
            URL url = new URL(endPoint);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty(CONTENT_TYPE_PARAM_NAME, CONTENT_TYPE);
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(5 * 1000);
            connection.setRequestMethod(REQUEST_METHOD);
            try (OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());){
                out.write(jsonText);
                out.flush();
                // getInputStream throws for status codes of 400 and above, so those replies land
                // in the catch below, and the else branch is reached only by other codes outside
                // 2xx.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));) {
                    StringBuilder responseText = new StringBuilder("");
                    String responseLine = null;
                    // Lines are joined without separators, which leaves JSON meaning unchanged
                    // because line breaks there are only whitespace between tokens.
                    while ((responseLine = reader.readLine()) != null) {
                        responseText.append(responseLine);
                    }

                    // The body must parse as a JSON object; an empty or non-JSON body throws
                    // JSONException, which the catch below logs.
                    JSONObject response = new JSONObject(responseText.toString());
                    int responseCode = connection.getResponseCode();
                    if ((responseCode >= 200) && (responseCode < 300)) { //response class 2xx are normal responses.
                        // A 2xx reply counts as success only if its successful field is exactly
                        // the string Successful, case included; a missing key or any other value
                        // is logged with the full body.
                        if (!response.has(RESPONSE_VALUE_KEY)) {
                            LOG.logp(Level.WARNING, getClass().getSimpleName(), POST_ERROR_PHASE, RESPONSE_FMT_MSG, responseText);
                        } else if (!response.getString(RESPONSE_VALUE_KEY).equals(RESPONSE_VALUE)) {
                            LOG.logp(Level.WARNING, getClass().getSimpleName(), POST_ERROR_PHASE, RESPONSE_FMT_MSG, responseText);
                        }
                    } else {
                        LOG.logp(Level.WARNING, getClass().getSimpleName(), POST_ERROR_PHASE, RESPONSE_FMT_MSG+" - {1}", new Object[]{responseCode, connection.getResponseMessage()});
                    }
                }
            } catch (JSONException | IOException e) {
                LOG.logp(Level.WARNING, getClass().getSimpleName(), POST_ERROR_PHASE, EXCEPTION_FMT_MSG, e.getMessage());
            }
        }
    }

    /**
     * Timing report built by submitLogEvent; dateTime and responseTime are fixed at submit time,
     * while clientType and buildNumber are read from system properties only when asJSON runs on
     * the worker thread.
     */
    public static class UpdaterData {
        private String dateTime;
        private String phase;
        private long responseTime;
        private double size;
        private String machineId;

        public UpdaterData(String dateTime, String phase, long responseTime, double size, String machineId) {
            this.dateTime = dateTime;
            this.phase = phase;
            this.responseTime = responseTime;
            this.size = size;
            this.machineId = machineId;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getPhase() {
            return phase;
        }

        public long getResponseTime() {
            return responseTime;
        }

        public double getSize() {
            return size;
        }

        public String getMachineId() {
            return machineId;
        }

        /**
         * Elapsed milliseconds are sent under the key time, and absent build or client properties
         * are sent as empty strings rather than left out.
         */
        JSONObject asJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("dateTime", getDateTime());
            jsonObj.put("phase", getPhase());
            jsonObj.put("time", getResponseTime());
            jsonObj.put("size", getSize());
            jsonObj.put("machineId", getMachineId());
            jsonObj.put("clientType", getClientType());
            jsonObj.put("buildNumber", getBuildNumber());

            return jsonObj;
        }

        private String getBuildNumber() {
            String buildNumber = System.getProperty("version");
            return buildNumber == null ? "" : buildNumber;
        }

        private String getClientType() {
            String clientType = System.getProperty("CLIENT_TYPE");
            return clientType == null ? "" : clientType;
        }
    }

    /**
     * Same post-and-check flow as ExceptionReporterPostWorker, for timing reports; its constructor
     * is private, so only code inside PerformanceReporting can create one, as submitLogEvent does.
     */
    public static class UpdaterPhasePostWorker implements Runnable {
        private static final String RUN_PHASE = "run";
        private static final String EXCEPTION_FMT_MSG = "Exception: {0}";
        private static final String RESPONSE_FMT_MSG = "Response: {0}";
        private static final String POST_UPDATE_PHASE = "postUpdatePhase";
        private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(UpdaterPhasePostWorker.class.getName());
        private static final String CONTENT_TYPE_PARAM_NAME = "Content-Type";
        private static final String CONTENT_TYPE = "application/json";
        private static final String REQUEST_METHOD = "POST";
        private static final String RESPONSE_VALUE_KEY = "successful";
        private static final String RESPONSE_VALUE = "Successful";
        private UpdaterData updatePhase;
        private String endPoint;

        private UpdaterPhasePostWorker(UpdaterData updatePhase, String endPoint) {
            this.updatePhase = updatePhase;
            this.endPoint = endPoint;
        }

        @Override
        public void run() {
            try {
                String jsonText = updatePhase.asJSON().toString();
                LOG.log(Level.INFO, "JSON text to post: {0}", jsonText);
                // Failures in postUpdatePhase's setup, such as a malformed endpoint URL, surface
                // here; failures during the exchange are logged inside it.
                postUpdatePhase(jsonText);
            } catch (JSONException | IOException e) {
                LOG.logp(Level.WARNING, getClass().getSimpleName(), RUN_PHASE, EXCEPTION_FMT_MSG, e.getMessage());
            }
        }

        /**
         * Opens a new connection for every report; nothing is reused, retried or returned to the
         * caller.
         */
        private void postUpdatePhase(String jsonText) throws IOException {
            URL url = new URL(endPoint);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty(CONTENT_TYPE_PARAM_NAME, CONTENT_TYPE);
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(5 * 1000);
            connection.setRequestMethod(REQUEST_METHOD);
            try (OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());){

                out.write(jsonText);
                out.flush();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));) {
                    StringBuilder responseText = new StringBuilder("");
                    String responseLine = null;
                    while ((responseLine = reader.readLine()) != null) {
                        responseText.append(responseLine);
                    }

                    JSONObject response = new JSONObject(responseText.toString());
                    int responseCode = connection.getResponseCode();
                    if ((responseCode >= 200) && (responseCode < 300)) { //response class 2xx are normal responses.
                        if (!response.has(RESPONSE_VALUE_KEY)) {
                            LOG.logp(Level.WARNING, getClass().getSimpleName(), POST_UPDATE_PHASE, RESPONSE_FMT_MSG, responseText);
                        } else if (!response.getString(RESPONSE_VALUE_KEY).equals(RESPONSE_VALUE)) {
                            LOG.logp(Level.WARNING, getClass().getSimpleName(), POST_UPDATE_PHASE, RESPONSE_FMT_MSG, responseText);
                        }
                    } else {
                        LOG.logp(Level.WARNING, getClass().getSimpleName(), POST_UPDATE_PHASE ,RESPONSE_FMT_MSG+" - {1}", new Object[]{responseCode, connection.getResponseMessage()});
                    }
                }
            } catch (JSONException | IOException e) {
                // Unlike the error worker, this warning includes the JSON that failed to post, so
                // the lost timing data can still be read from the log.
                LOG.logp(Level.WARNING, getClass().getSimpleName(), POST_UPDATE_PHASE, "Exception Logging {0}: {1}", new Object[]{jsonText, e.getMessage()});
            }
        }
    }
}
