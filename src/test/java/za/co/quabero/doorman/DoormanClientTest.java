package za.co.quabero.doorman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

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

/** The Doorman hands out its IORs over IIOP only to a build it still serves. */
class DoormanClientTest {

    /** A Doorman on the served ORB that refuses builds older than its minimum. */
    static class Doorman extends org.omg.CORBA.portable.ObjectImpl implements InvokeHandler {
        final int minimumBuild;
        Doorman(int minimumBuild) { this.minimumBuild = minimumBuild; }
        public String[] _ids() { return new String[] { "IDL:za/co/quabero/doorman/idl/Doorman:1.0" }; }
        public OutputStream _invoke(String method, InputStream in, ResponseHandler handler) {
            int build = in.read_long();
            if (build < minimumBuild) {
                OutputStream out = handler.createExceptionReply();
                DoormanExceptionHelper.write(out, new DoormanException("Build " + build + " is no longer served"));
                return out;
            }
            OutputStream out = handler.createReply();
            BundleHelper.write(out, new Bundle(new String[] { "ior.data=IOR:data", "ior.BEBesd=IOR:esd=1" }, new byte[0]));
            return out;
        }
    }

    @Test
    void currentBuildGetsItsIorsAndAnOlderOneIsRefused() throws Exception {
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true"); // the served ORB on Java 17
        ORB orb = ORB.init(new String[0], null);
        Doorman current = new Doorman(Version.getBuildNumber());
        Doorman newer = new Doorman(Version.getBuildNumber() + 1);
        orb.connect(current);
        orb.connect(newer);

        DoormanClient client = new DoormanClient(orb.object_to_string(current), orb);
        assertEquals("IOR:data", client.getDataProxy());
        assertEquals("IOR:esd=1", client.getESD("BEB"));

        DoormanException refused = assertThrows(DoormanException.class,
                () -> new DoormanClient(orb.object_to_string(newer), orb));
        assertEquals("Build " + Version.getBuildNumber() + " is no longer served", refused.reason);
        orb.shutdown(false);
    }
}
