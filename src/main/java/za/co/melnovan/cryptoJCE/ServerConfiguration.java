package za.co.melnovan.cryptoJCE;

import java.io.IOException;

/**
 * Server crypto settings: debug, privateKeyFile (the class path name of the serialized PrivateKey)
 * and loadOldInterceptor.
 */
public class ServerConfiguration extends Configuration {
    public ServerConfiguration(String propsFilename) throws ConfigurationException, IOException {
        super(propsFilename, "privateKeyFile");
    }

    public String getPrivateKeyFilename() {
        return props.getProperty("privateKeyFile");
    }

    public boolean loadOldInterceptor() {
        return Boolean.valueOf(props.getProperty("loadOldInterceptor")).booleanValue();
    }
}
