/*
 * Installs a client-side crypto interceptor into an ORB. The constructor loads a
 * ClientConfiguration, and init and log both read it. init picks a path from the java.version
 * property. Outside 1.4 it hands the ORB to the older crypto client Init. Otherwise it
 * deserializes a PublicKey from a system-classpath resource named by the configuration, then adds
 * a CryptoClientInterceptorFactory, built from the ORB, key and configuration, to the ORB's client
 * interceptor factory chain. Exceptions in init are rethrown as INITIALIZE.
 */
package za.co.melnovan.cryptoJCE.client;

import com.valrovio.vbroker.interceptor.ChainClientInterceptorFactoryHelper;
import com.valrovio.vbroker.orb.ServiceInit;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.security.PublicKey;
import java.util.Properties;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;

import za.co.melnovan.cryptoJCE.ClientConfiguration;
import za.co.melnovan.cryptoJCE.ConfigurationException;
import za.co.melnovan.cryptoJCE.CryptoClientInterceptorFactory;

public final class Init extends ServiceInit {
    private String propsFilename = "properties/cryptoJCE.properties";
    protected ClientConfiguration config;

    /**
     * Should Load configuration
     */
    public Init() {
        // Both checked exceptions become INITIALIZE, the ORB initialization failure, carrying only
        // the cause's message.
        try {
            config = new ClientConfiguration(propsFilename);
        } catch (ConfigurationException e) {
            throw new INITIALIZE("Unable to load configuration because of : " + e.getMessage());
        } catch (IOException e) {
            throw new INITIALIZE("Unable to load configuration because of : " + e.getMessage());
        }
    }

    public void init(ORB orb, Properties props) {
        try {
            // This is a substring test on the version. "1.4.2" contains "1.4." and takes the key
            // path, while "1.5.0" or a bare "1.4" does not and goes to the older interceptor.
            if (System.getProperties().getProperty("java.version").indexOf("1.4.") == -1) {
                // use the old interceptor if this is not version JDK 1.4
                za.co.melnovan.crypto.client.Init init = new za.co.melnovan.crypto.client.Init();
                init.init(orb, props);
            }
            else {
                log("Loading the publicKey...");
                /* get public key and load it from file/cert. */
                String keyFilename = config.getPublicKeyFilename();
                URL url = ClassLoader.getSystemResource(keyFilename);
                if (url == null) {
                    log("Unable to load [" + keyFilename + "]");
                    throw new INITIALIZE("Unable to load [" + keyFilename + "]");
                }
                InputStream in = url.openStream();
                PublicKey pk;
                try {
                    ObjectInputStream ois = new ObjectInputStream(in);
                    // The first object in the resource must be a PublicKey; any other type throws
                    // ClassCastException, which the catch below turns into INITIALIZE.
                    pk = (PublicKey) ois.readObject();
                } finally {
                    in.close();
                }
                log("Done loading public Key");
                
                ChainClientInterceptorFactoryHelper.narrow(orb.resolve_initial_references(
                "ChainClientInterceptorFactory"))
                .add(new CryptoClientInterceptorFactory(orb, pk, config));
            }
        } catch (Exception e) {
            // This also catches the INITIALIZE thrown for a missing key file, so that message
            // reaches the caller wrapped in this prefix, built from the cause's toString.
            throw new INITIALIZE("Client crypto interceptor factory failed to install : " + e);
        }
    }

    protected void log(String message) {
        if (config.isDebugEnabled())
            System.out.println(this.getClass().getName() + " [" + message + "]");
    }
}
