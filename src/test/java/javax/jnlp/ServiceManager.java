/* Test stand-in for the Java Web Start API's ServiceManager (javax.jnlp, which no registry serves): it
 * serves only the BasicService, which records the documents shown. */
package javax.jnlp;

public final class ServiceManager {

    private ServiceManager() {
    }

    public static Object lookup(String name) {
        return "javax.jnlp.BasicService".equals(name) ? new BasicService() : null;
    }
}
