/*
 * Converts ReturnData to and from CORBA streams and Any values on the same scheme as
 * MessageInfoHelper, with the single payload written as a length-prefixed octet sequence by
 * byteArrayHelper. type() builds the one-member struct TypeCode on first use and caches it.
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

public abstract class ReturnDataHelper {

    private static TypeCode _type;

    private static ORB _orb() {
        return ORB.init();
    }

    // Read ReturnData from a stream
    public static ReturnData read(InputStream istream) {
        ReturnData value = new ReturnData();

        // The bytes are kept as read, with no charset conversion.
        value.objectData = byteArrayHelper.read(istream);
        return value;
    }

    // Write ReturnData into a stream
    public static void write(OutputStream ostream, ReturnData value) {
        // A null payload throws NullPointerException from byteArrayHelper.write.
        byteArrayHelper.write(ostream, value.objectData);
    }

    // Insert ReturnData into an any
    public static void insert(Any a, ReturnData that) {
        OutputStream out = a.create_output_stream();
        write(out, that);
        // Reading back with this TypeCode makes the Any's type match the check in extract.
        a.read_value(out.create_input_stream(), type());
    }

    // Extract ReturnData from an any
    public static ReturnData extract(Any a) {
        // Any other type, including MessageInfo, is rejected with BAD_TYPECODE.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE();
        }
        return read(a.create_input_stream());
    }

    // Return the ReturnData TypeCode
    public static TypeCode type() {
        if (_type == null) {
            StructMember members[] = new StructMember[1];

            members[0] = new StructMember("objectData", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);

            _type = _orb().create_struct_tc(ReturnDataHelper.id(), "ReturnData", members);
        }
        return _type;
    }

    // Return the repository ID for this class
    public static String id() {
        return "IDL:za/co/quabero/wrappers/execute_object/ReturnData:1.0";
    }
}
