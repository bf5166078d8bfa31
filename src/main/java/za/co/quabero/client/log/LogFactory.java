/*
 * Creates and caches Log instances. Their debug, error and info switches come from system
 * properties, which are read once when the single factory is first built.
 */
package za.co.quabero.client.log;

import java.util.HashMap;
import java.util.Map;

public class LogFactory {
    private static LogFactory logFactory;
    protected boolean debugEnabled = false;
    protected boolean errorEnabled = false;
    protected boolean infoEnabled = false;

    Map loggerList = new HashMap();

    protected LogFactory() {
        if (System.getProperty("logDebug", "false").equalsIgnoreCase("true")) {
            debugEnabled = true;
        }
        // Errors default to on, unlike the other two levels; only a logError value other than
        // true, in any case, turns them off.
        if (System.getProperty("logError", "true").equalsIgnoreCase("true")) {
            errorEnabled = true;
        }
        if (System.getProperty("logInfo", "false").equalsIgnoreCase("true")) {
            infoEnabled = true;
        }

    }

    public static LogFactory getInstance() {
        // The first call builds the factory and reads the properties; later property changes have
        // no effect.
        if (logFactory == null) logFactory = new LogFactory();
        return logFactory;
    }

    public Log getLogger(String name) {
        Log log;
        // A repeated name returns the cached logger, whose flags stay as they were when it was
        // first created.
        if (loggerList.containsKey(name)) {
            log = (Log) loggerList.get(name);
        } else {
            log = new DefaultLogImpl(name, debugEnabled, errorEnabled, infoEnabled);
            loggerList.put(name, log);
        }
        return log;
    }
}
