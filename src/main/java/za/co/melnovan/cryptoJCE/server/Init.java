/*
 * Installs a server-side crypto interceptor into an ORB, optionally alongside the older one. The
 * constructor loads a ServerConfiguration that init, log and the key lookup all read. init works
 * in a fixed order. It first installs the old interceptor if configured. On runtimes whose
 * java.version lacks "1.4." it then registers the SunJCE provider. Finally it deserializes a
 * PrivateKey from the system classpath and adds a CryptoServerInterceptorFactory to the ORB's
 * server interceptor factory chain.
 */
package za.co.melnovan.cryptoJCE.server;

import com.valrovio.vbroker.interceptor.ChainServerInterceptorFactoryHelper;
import com.valrovio.vbroker.orb.ServiceInit;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.util.Properties;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

import za.co.melnovan.cryptoJCE.ConfigurationException;
import za.co.melnovan.cryptoJCE.CryptoServerInterceptorFactory;
import za.co.melnovan.cryptoJCE.ServerConfiguration;

public final class Init extends ServiceInit {
	
	private final static String propsFilename = "cryptoJCE.properties";

	private ServerConfiguration config;

	/**
	 * Should Load configuration
	 */
	public Init() {
		try {
			config = new ServerConfiguration(propsFilename);
		} catch (ConfigurationException e) {
			throw new INITIALIZE(e.getMessage());
		} catch (IOException e) {
			throw new INITIALIZE(e.getMessage());
		}
	}

	public void init(ORB orb, Properties props) {
		log("init");
		try {
			// Unlike the client, this is not either/or: after the older server Init runs, the new
			// interceptor is still installed below.
			if (config.loadOldInterceptor()) {
				// also install the old interceptor when the configuration asks for it
				za.co.melnovan.crypto.server.Init init = new za.co.melnovan.crypto.server.Init();
				init.init(orb, props);
			}
			
			if (System.getProperties().getProperty("java.version").indexOf("1.4.") == -1) {
				// insert the SunJCEProvider
				Provider sunJce = Security.getProvider("SunJCE");
				if (sunJce == null)
					sunJce = loadSunJce();

				// addProvider returns -1 when a provider of that name is already registered, so
				// when getProvider found SunJCE this logs the already-present message; otherwise
				// it returns the 1-based position the provider was added at.
				int addReturn = Security.addProvider(sunJce);
				if (addReturn == -1)
					log("Provider entry already in file.\n");
				else
					log("Provider added at position: " + addReturn);
			}

			log("Loading the privateKey...");

			/* get private key and load it from file/cert. */
			String keyFilename = config.getPrivateKeyFilename();
			URL url = ClassLoader.getSystemResource(keyFilename);
			if (url == null) {
				log("Unable to load [" + keyFilename + "]");
				throw new INITIALIZE("Unable to load [" + keyFilename + "]");
			}
			
			InputStream in = url.openStream();
			PrivateKey pk;
			try {
				ObjectInputStream ois = new ObjectInputStream(in);
				// The resource's first object must be a PrivateKey; the finally closes the stream
				// whether or not reading succeeds.
				pk = (PrivateKey) ois.readObject();
			} finally {
				in.close();
			}
			log("Done loading privateKey");
			
			ChainServerInterceptorFactoryHelper.narrow(orb.resolve_initial_references("ChainServerInterceptorFactory"))
			.add(new CryptoServerInterceptorFactory(orb, pk, config));
		} catch (IOException e) {
			// Only these three types are translated; the INITIALIZE for a missing key file and any
			// runtime exception, such as a failed cast, propagate unchanged.
			throw new INITIALIZE("Server crypto interceptor factory failed to install : " + e);
		} catch (ClassNotFoundException e) {
			throw new INITIALIZE("Server crypto interceptor factory failed to install : " + e);
		} catch (InvalidName e) {
			throw new INITIALIZE("Server crypto interceptor factory failed to install : " + e);
		}

	}

	/**
	 * Instantiates the provider reflectively through its public no-argument constructor; any
	 * failure, such as the class being absent, becomes INITIALIZE.
	 */
	private Provider loadSunJce() {
		try {
			return (Provider) Class.forName("com.sun.crypto.provider.SunJCE").newInstance();
		} catch (Exception e) {
			throw new INITIALIZE("Unable to load SunJCE provider : " + e);
		}
	}

	protected void log(String message) {
		if (config.isDebugEnabled())
			System.out.println(this.getClass().getName() + " [" + message
					+ "]");
	}
}
