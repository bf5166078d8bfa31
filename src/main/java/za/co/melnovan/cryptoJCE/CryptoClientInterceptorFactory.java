package za.co.melnovan.cryptoJCE;

import java.security.GeneralSecurityException;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;

/**
 * Client request interceptor of the ORB crypto service. It makes one 128-bit Blowfish session key,
 * wraps it with the server's public key, and sends the wrapped key with every request in a service
 * context, which CryptoServerInterceptorFactory takes up with the private key. Portable
 * interceptors cannot rewrite a request's body, so the body itself travels as the ORB writes it.
 */
public class CryptoClientInterceptorFactory extends LocalObject implements ClientRequestInterceptor {
    /** Service context id of the wrapped session key. */
    static final int CONTEXT_ID = 0x4A434500;

    private final byte[] wrappedKey;

    public CryptoClientInterceptorFactory(ORB orb, PublicKey pk, ClientConfiguration config) throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance("Blowfish");
        generator.init(128);
        Cipher cipher = Cipher.getInstance(pk.getAlgorithm());
        cipher.init(Cipher.WRAP_MODE, pk);
        wrappedKey = cipher.wrap(generator.generateKey());
    }

    public void send_request(ClientRequestInfo ri) {
        ri.add_request_service_context(new ServiceContext(CONTEXT_ID, wrappedKey), false);
    }

    public void send_poll(ClientRequestInfo ri) {
    }

    public void receive_reply(ClientRequestInfo ri) {
    }

    public void receive_exception(ClientRequestInfo ri) {
    }

    public void receive_other(ClientRequestInfo ri) {
    }

    /** Anonymous, so the old and the JCE service may both install one. */
    public String name() {
        return "";
    }

    public void destroy() {
    }
}
