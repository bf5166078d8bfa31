/*
 * Checks that a DoormanClient, built on a live ORB, is served only when its own build number is
 * not below the Doorman's minimum, and that the privacy object comes back only as a
 * PrivacyProvider. Each test connects one or more in-process Doorman servants to a fresh ORB and
 * hands the client a servant's stringified reference. Each servant replies from fixed data: a
 * refusal, or a Bundle of name=IOR entries plus serialized privacy bytes. The Note class counts
 * its own deserializations, so the second test can prove the client rejected the bytes before any
 * of Note's code ran.
 */
package za.co.quabero.doorman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import za.co.quabero.build.Version;
import za.co.quabero.doorman.idl.Bundle;
import za.co.quabero.doorman.idl.BundleHelper;
import za.co.quabero.doorman.idl.DoormanException;
import za.co.quabero.doorman.idl.DoormanExceptionHelper;
import za.co.quabero.privacy.PrivacyProvider;

/** The Doorman hands out its IORs over IIOP only to a build it still serves; its privacy object is read only as a PrivacyProvider. */
class DoormanClientTest {

    /** A Doorman on the served ORB that refuses builds older than its minimum. */
    static class Doorman extends org.omg.CORBA.portable.ObjectImpl implements InvokeHandler {
        /**
         * Builds strictly below this value are refused; a build equal to it is served.
         */
        final int minimumBuild;
        /**
         * Returned inside the Bundle exactly as given; the one-argument constructor leaves it
         * empty.
         */
        final byte[] privacyObject;
        Doorman(int minimumBuild) { this(minimumBuild, new byte[0]); }
        Doorman(int minimumBuild, byte[] privacyObject) { this.minimumBuild = minimumBuild; this.privacyObject = privacyObject; }
        public String[] _ids() { return new String[] { "IDL:za/co/quabero/doorman/idl/Doorman:1.0" }; }
        /**
         * Ignores the operation name and reads one long, the caller's build, from the request. For
         * example, with minimumBuild 101 a caller at build 100 gets an exception reply carrying a
         * DoormanException, while a caller at 101 gets the Bundle.
         */
        public OutputStream _invoke(String method, InputStream in, ResponseHandler handler) {
            int build = in.read_long();
            if (build < minimumBuild) {
                OutputStream out = handler.createExceptionReply();
                DoormanExceptionHelper.write(out, new DoormanException("Build " + build + " is no longer served"));
                return out;
            }
            OutputStream out = handler.createReply();
            // Entries are name=value strings; the assertions below expect getDataProxy to return
            // the value of ior.data and getESD("BEB") the value of ior.BEBesd.
            BundleHelper.write(out, new Bundle(new String[] { "ior.data=IOR:data", "ior.BEBesd=IOR:esd=1" }, privacyObject));
            return out;
        }
    }

    @Test
    void currentBuildGetsItsIorsAndAnOlderOneIsRefused() throws Exception {
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true"); // the served ORB on Java 17
        ORB orb = ORB.init(new String[0], null);
        // Set to the client's own build, so the client is served; the servant on the next line
        // wants one build more, so the same client is refused.
        Doorman current = new Doorman(Version.getBuildNumber());
        Doorman newer = new Doorman(Version.getBuildNumber() + 1);
        orb.connect(current);
        orb.connect(newer);

        DoormanClient client = new DoormanClient(orb.object_to_string(current), orb);
        assertEquals("IOR:data", client.getDataProxy());
        assertEquals("IOR:esd=1", client.getESD("BEB"));

        // The refusal surfaces from the constructor, so the Doorman call happens while the client
        // is being built.
        DoormanException refused = assertThrows(DoormanException.class,
                () -> new DoormanClient(orb.object_to_string(newer), orb));
        // The reason echoes the build the client sent, which shows that it sends
        // Version.getBuildNumber().
        assertEquals("Build " + Version.getBuildNumber() + " is no longer served", refused.reason);
        orb.shutdown(false);
    }

    /** The privacy object the Doorman hands out. */
    static class Privacy implements PrivacyProvider {
        String key = "K1";
    }

    /** A plain object that is no privacy object; it counts the times it is read. */
    static class Note implements Serializable {
        /**
         * Static, so the count is shared by every Note and only rises when Java deserialization
         * actually runs readObject.
         */
        static int read;
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            read++;
        }
    }

    /**
     * Standard Java serialization of the object into a byte array, used as the Doorman's privacy
     * bytes.
     */
    static byte[] serialized(Object o) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(o);
        return bytes.toByteArray();
    }

    @Test
    void privacyObjectIsReadAndNoOtherClassIs() throws Exception {
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true"); // the served ORB on Java 17
        ORB orb = ORB.init(new String[0], null);
        Doorman privacy = new Doorman(Version.getBuildNumber(), serialized(new Privacy()));
        Doorman note = new Doorman(Version.getBuildNumber(), serialized(new Note()));
        orb.connect(privacy);
        orb.connect(note);

        // The key set at construction must survive the serialize, send and deserialize round trip.
        assertEquals("K1", ((Privacy) new DoormanClient(orb.object_to_string(privacy), orb).getPrivacyObject()).key);

        DoormanClient client = new DoormanClient(orb.object_to_string(note), orb);
        // A class that is not a PrivacyProvider must make getPrivacyObject throw, and the zero
        // count shows it was refused before Note's readObject ran.
        assertThrows(DoormanException.class, client::getPrivacyObject);
        assertEquals(0, Note.read);
        orb.shutdown(false);
    }
}
