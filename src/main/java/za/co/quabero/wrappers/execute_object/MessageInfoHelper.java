/*
 * Converts MessageInfo to and from CORBA streams and Any values. write puts seven fields in a
 * fixed order, each as a length-prefixed octet sequence through byteArrayHelper, and read takes
 * them back in the same order. Both methods must therefore change together with the member list in
 * type(). The six text fields go out as bytes from getBytes and are rebuilt with new String, both
 * using the platform default charset. type() builds the struct TypeCode once and caches it for
 * insert and extract.
 */
package za.co.quabero.wrappers.execute_object;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class MessageInfoHelper {

    /**
     * Built on the first call to type() and reused afterwards.
     */
    private static TypeCode _type;

    /**
     * The no-argument ORB.init() returns the shared singleton ORB, used here only to create
     * TypeCodes.
     */
    private static ORB _orb() {
        return ORB.init();
    }

    // Read MessageInfo from a stream
    public static MessageInfo read(InputStream istream) {
        MessageInfo value = new MessageInfo();

        // Decoded with the default charset, so text comes back unchanged only when both ends share
        // it.
        value.messageID = new String(byteArrayHelper.read(istream));
        value.operId = new String(byteArrayHelper.read(istream));
        value.password = new String(byteArrayHelper.read(istream));
        value.user = new String(byteArrayHelper.read(istream));
        value.clientIp = new String(byteArrayHelper.read(istream));
        value.serverName = new String(byteArrayHelper.read(istream));
        // The payload stays raw bytes, with no charset conversion.
        value.objectData = byteArrayHelper.read(istream);
        return value;
    }

    // Write MessageInfo into a stream
    public static void write(OutputStream ostream, MessageInfo value) {
        // A null field throws NullPointerException, after the earlier fields are already in the
        // stream.
        byteArrayHelper.write(ostream, value.messageID.getBytes());
        byteArrayHelper.write(ostream, value.operId.getBytes());
        byteArrayHelper.write(ostream, value.password.getBytes());
        byteArrayHelper.write(ostream, value.user.getBytes());
        byteArrayHelper.write(ostream, value.clientIp.getBytes());
        byteArrayHelper.write(ostream, value.serverName.getBytes());
        byteArrayHelper.write(ostream, value.objectData);
    }

    // Insert MessageInfo into an any
    public static void insert(Any a, MessageInfo that) {
        // The struct is written to a scratch stream and read back into the Any with this TypeCode,
        // so the Any's type is the one extract expects.
        OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    // Extract MessageInfo from an any
    public static MessageInfo extract(Any a) {
        // TypeCode.equal compares structure, so an Any holding any other type is rejected with
        // BAD_TYPECODE before reading.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE();
        }
        return read(a.create_input_stream());
    }

    // Return the MessageInfo TypeCode
    public static TypeCode type() {
        if (_type == null) {
            StructMember members[] = new StructMember[7];

            // Each member is an unbounded octet sequence (bound 0); this plain sequence marshals
            // the same way as byteArrayHelper's alias, as a length followed by the octets.
            members[0] = new StructMember("messageID", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);
            members[1] = new StructMember("operId", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);
            members[2] = new StructMember("password", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);
            members[3] = new StructMember("user", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);
            members[4] = new StructMember("clientIp", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);
            members[5] = new StructMember("serverName", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);
            members[6] = new StructMember("objectData", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);

            // Named with the repository id from id().
            _type = _orb().create_struct_tc(MessageInfoHelper.id(), "MessageInfo", members);
        }
        return _type;
    }

    // Return the repository ID for this class
    public static String id() {
        return "IDL:za/co/quabero/wrappers/execute_object/MessageInfo:1.0";
    }
}
