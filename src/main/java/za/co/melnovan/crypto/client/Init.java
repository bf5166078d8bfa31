package za.co.melnovan.crypto.client;

import com.valrovio.vbroker.interceptor.ChainClientInterceptorFactoryHelper;
import com.valrovio.vbroker.orb.ServiceInit;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.PublicKey;
import java.util.Properties;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;

import za.co.melnovan.cryptoJCE.ClientConfiguration;
import za.co.melnovan.cryptoJCE.CryptoClientInterceptorFactory;

/**
 * The older client crypto service, which the JCE service hands every runtime other than 1.4. It
 * reads the client configuration and the server's public key itself and installs the client
 * interceptor.
 */
public final class Init extends ServiceInit {

    public void init(ORB orb, Properties props) {
        try {
            ClientConfiguration config = new ClientConfiguration("properties/cryptoJCE.properties");
            InputStream in = ClassLoader.getSystemResource(config.getPublicKeyFilename()).openStream();
            PublicKey key;
            try {
                ObjectInputStream ois = new ObjectInputStream(in);
                key = (PublicKey) ois.readObject();
            } finally {
                in.close();
            }
            ChainClientInterceptorFactoryHelper.narrow(orb.resolve_initial_references("ChainClientInterceptorFactory"))
            .add(new CryptoClientInterceptorFactory(orb, key, config));
        } catch (Exception e) {
            throw new INITIALIZE("Old client crypto interceptor failed to install : " + e);
        }
    }
}
