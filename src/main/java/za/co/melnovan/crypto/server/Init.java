package za.co.melnovan.crypto.server;

import com.valrovio.vbroker.interceptor.ChainServerInterceptorFactoryHelper;
import com.valrovio.vbroker.orb.ServiceInit;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.PrivateKey;
import java.util.Properties;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;

import za.co.melnovan.cryptoJCE.CryptoServerInterceptorFactory;
import za.co.melnovan.cryptoJCE.ServerConfiguration;

/**
 * The older server crypto service, installed beside the JCE one when its configuration asks for it.
 * It reads the server configuration and the private key itself and installs a server interceptor.
 */
public final class Init extends ServiceInit {

	public void init(ORB orb, Properties props) {
		try {
			ServerConfiguration config = new ServerConfiguration("cryptoJCE.properties");
			InputStream in = ClassLoader.getSystemResource(config.getPrivateKeyFilename()).openStream();
			try {
				ObjectInputStream ois = new ObjectInputStream(in);
				ChainServerInterceptorFactoryHelper.narrow(orb.resolve_initial_references("ChainServerInterceptorFactory"))
				.add(new CryptoServerInterceptorFactory(orb, (PrivateKey) ois.readObject(), config));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new INITIALIZE("Old server crypto interceptor failed to install : " + e);
		}
	}
}
