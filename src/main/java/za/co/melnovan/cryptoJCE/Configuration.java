package za.co.melnovan.cryptoJCE;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of an ORB crypto service, read from a properties file on the system class path, the
 * same place the key files are looked up.
 */
abstract class Configuration {
    protected Properties props = new Properties();

    Configuration(String propsFilename, String keyProperty) throws ConfigurationException, IOException {
        InputStream in = ClassLoader.getSystemResourceAsStream(propsFilename);
        if (in == null)
            throw new ConfigurationException("Unable to find [" + propsFilename + "]");
        try {
            props.load(in);
        } finally {
            in.close();
        }
        if (props.getProperty(keyProperty) == null)
            throw new ConfigurationException(keyProperty + " is not set in [" + propsFilename + "]");
    }

    public boolean isDebugEnabled() {
        return Boolean.valueOf(props.getProperty("debug")).booleanValue();
    }
}
