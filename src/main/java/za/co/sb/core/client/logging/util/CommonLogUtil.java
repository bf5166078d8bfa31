/*
 * Static helpers for java.util.logging: one sets a handler's formatter from the Handler.formatter
 * system property, the other turns a throwable's stack trace into a string.
 */
package za.co.sb.core.client.logging.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Handler;
import java.util.logging.SimpleFormatter;
import java.util.logging.XMLFormatter;

import za.co.sb.core.client.logging.formatter.CustomFormatter;

public class CommonLogUtil {

    public CommonLogUtil() {
    }

    /**
     * Any other or unset property value falls back to SimpleFormatter, and matching is
     * case-sensitive; returning the same handler allows chained calls.
     */
    public static Handler setFormatterForHandler(Handler handler){
        String sFormatter =  System.getProperty("Handler.formatter");       
        if("XmlFormatter".equals(sFormatter)) {
            handler.setFormatter(new XMLFormatter());
        } else if("CustomFormatter".equals(sFormatter)) {
            handler.setFormatter(new CustomFormatter());
        } else {
            handler.setFormatter(new SimpleFormatter());
        }
        return handler;
    }
    public static String stack2string(Throwable exptn) {
        try {
            StringWriter strWrObj = new StringWriter();
            PrintWriter pwObj = new PrintWriter(strWrObj);
            // A null throwable throws here and returns the fixed message below.
            exptn.printStackTrace(pwObj);
            return strWrObj.toString();
        } catch(Exception e) {
            return "Exception is the Logger Framework";
        }
    }
}
