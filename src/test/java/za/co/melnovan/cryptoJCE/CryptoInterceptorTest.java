/*
 * Starts a server ORB and two client ORBs in one JVM and pings one servant through its IOR string.
 * The server ORB gets a server interceptor holding the private key read from its configured key
 * file. The first client's interceptor holds the configured public key and is served. The second
 * client's holds a freshly generated RSA public key and is refused with NO_PERMISSION. orb passes
 * each ORB its interceptors through the two static fields, which Services reads during ORB.init.
 */
package za.co.melnovan.cryptoJCE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ObjectInputStream;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

import Management.MaintainedHelper;
import Management._example_Maintained;

/** Over IIOP the server takes a request only with a session key wrapped for its own private key. */
class CryptoInterceptorTest {
    /**
     * Set by orb just before ORB.init; a null field means that ORB gets no interceptor of that
     * kind.
     */
    static ClientRequestInterceptor client;
    static ServerRequestInterceptor server;

    /** Installs the interceptors of the ORB being made, as the crypto services do. */
    public static class Services extends LocalObject implements ORBInitializer {
        public void pre_init(ORBInitInfo info) { }
        public void post_init(ORBInitInfo info) {
            try {
                if (client != null) info.add_client_request_interceptor(client);
                if (server != null) info.add_server_request_interceptor(server);
            } catch (Exception e) { throw new IllegalStateException(e); }
        }
    }

    static ORB orb(ClientRequestInterceptor c, ServerRequestInterceptor s) {
        client = c;
        server = s;
        Properties props = new Properties();
        // The standard ORBInitializerClass property prefix makes ORB.init create Services by its
        // class name and call pre_init and post_init, so Services must be a public static class
        // with a no-argument constructor.
        props.setProperty("org.omg.PortableInterceptor.ORBInitializerClass." + Services.class.getName(), "");
        return ORB.init(new String[0], props);
    }

    static Object key(String name) throws Exception {
        // Reads a Java-serialized key object from a class path resource; a missing resource gives
        // a NullPointerException.
        return new ObjectInputStream(ClassLoader.getSystemResource(name).openStream()).readObject();
    }

    @Test
    void requestWithTheServersKeyIsServedAndOneWithAnotherKeyRefused() throws Exception {
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true"); // the served ORB on Java 17
        ClientConfiguration clientConfig = new ClientConfiguration("properties/cryptoJCE.properties");
        ServerConfiguration serverConfig = new ServerConfiguration("cryptoJCE.properties");
        ORB serverOrb = orb(null, new CryptoServerInterceptorFactory(null, (PrivateKey) key(serverConfig.getPrivateKeyFilename()), serverConfig));
        _example_Maintained servant = new _example_Maintained();
        serverOrb.connect(servant);
        String ior = serverOrb.object_to_string(servant);

        ORB clientOrb = orb(new CryptoClientInterceptorFactory(null, (PublicKey) key(clientConfig.getPublicKeyFilename()), clientConfig), null);
        assertEquals(0, MaintainedHelper.narrow(clientOrb.string_to_object(ior)).ping());

        // Only the public half is used, so the server holds no private key that matches it.
        PublicKey otherKey = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic();
        ORB strangerOrb = orb(new CryptoClientInterceptorFactory(null, otherKey, clientConfig), null);
        assertThrows(NO_PERMISSION.class, () -> MaintainedHelper.narrow(strangerOrb.string_to_object(ior)).ping());
        serverOrb.shutdown(false);
    }
}
