package za.co.melnovan.cryptoJCE;

import java.io.IOException;

/**
 * Client crypto settings: debug and publicKeyFile, the class path name of the server's serialized
 * PublicKey.
 */
public class ClientConfiguration extends Configuration {
    public ClientConfiguration(String propsFilename) throws ConfigurationException, IOException {
        super(propsFilename, "publicKeyFile");
    }

    public String getPublicKeyFilename() {
        return props.getProperty("publicKeyFile");
    }
}
