/* Test stand-in for the Java Web Start API's BasicService (javax.jnlp, which no registry serves): the
 * documents the client asks the user's browser to show are recorded here instead of opened. */
package javax.jnlp;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BasicService {

    /** The documents shown, the latest last. */
    public static final List<URL> SHOWN = new CopyOnWriteArrayList<>();

    public boolean showDocument(URL url) {
        SHOWN.add(url);
        return true;
    }
}
