package za.co.melnovan.cryptoJCE;

import java.security.PrivateKey;

import javax.crypto.Cipher;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

/**
 * Server request interceptor of the ORB crypto service. A request is taken only when it carries a
 * session key (see CryptoClientInterceptorFactory) that this server's private key unwraps; any
 * other request is refused with NO_PERMISSION.
 */
public class CryptoServerInterceptorFactory extends LocalObject implements ServerRequestInterceptor {
    private final PrivateKey pk;

    public CryptoServerInterceptorFactory(ORB orb, PrivateKey pk, ServerConfiguration config) {
        this.pk = pk;
    }

    public void receive_request_service_contexts(ServerRequestInfo ri) {
        try {
            Cipher cipher = Cipher.getInstance(pk.getAlgorithm());
            cipher.init(Cipher.UNWRAP_MODE, pk);
            cipher.unwrap(ri.get_request_service_context(CryptoClientInterceptorFactory.CONTEXT_ID).context_data, "Blowfish", Cipher.SECRET_KEY);
        } catch (Exception e) {
            throw new NO_PERMISSION("Session key refused : " + e);
        }
    }

    public void receive_request(ServerRequestInfo ri) {
    }

    public void send_reply(ServerRequestInfo ri) {
    }

    public void send_exception(ServerRequestInfo ri) {
    }

    public void send_other(ServerRequestInfo ri) {
    }

    /** Anonymous, so the old and the JCE service may both install one. */
    public String name() {
        return "";
    }

    public void destroy() {
    }
}
