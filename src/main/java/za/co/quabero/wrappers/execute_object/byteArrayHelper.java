/*
 * Marshals a raw byte array as a CORBA octet sequence: a 32-bit length followed by the bytes. read
 * and write are called for every field by the struct helpers, while insert and extract wrap the
 * same format in an Any. type() caches an alias TypeCode named byteArray.
 */
package za.co.quabero.wrappers.execute_object;

import org.omg.CORBA.Any;
import java.io.ByteArrayOutputStream;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class byteArrayHelper {

    private static TypeCode _type;

    private static ORB _orb() {
        return ORB.init();
    }

    /**
     * Reads in chunks of up to 8192 bytes, so a large declared length does not allocate the whole
     * array before the bytes arrive. Example: length 20000 reads 8192, 8192, then 3616. Length 0
     * skips the loop and returns an empty array, and a negative length throws MARSHAL.
     */
    public static byte[] read(InputStream input) {
        byte[] temp = null;
        int length = 0;

        length = input.read_long();
        if (length < 0) {
            throw new MARSHAL("Invalid sequence length: " + length);
        }
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int count = Math.min(remaining, chunk.length);
            input.read_octet_array(chunk, 0, count);
            buffer.write(chunk, 0, count);
            remaining -= count;
        }
        temp = buffer.toByteArray();

        return temp;
    }

    public static void write(OutputStream output, byte val[]) {
        // A null array throws NullPointerException before anything is written.
        output.write_long(val.length);
        output.write_octet_array(val, 0, val.length);
    }

    public static void insert(Any a, byte that[]) {
        OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), byteArrayHelper.type());
    }

    public static byte[] extract(Any a) {
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE();
        }
        return read(a.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {

            TypeCode seq = _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet));
            // The alias wraps an unbounded octet sequence; the struct helpers describe their
            // members with the bare sequence instead.
            _type = _orb().create_alias_tc(byteArrayHelper.id(), "byteArray", seq);
        }
        return _type;

    }

    public static String id() {
        return "IDL:za/co/quabero/wrappers/execute_object/byteArray:1.0";
    }
}
