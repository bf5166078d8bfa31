/*
 * Encodes and decodes a CORBA octet sequence aliased as ByteArray. read and write use the same
 * layout: a 32-bit length and then that many raw bytes. insert and extract wrap that layout in an
 * Any that is tagged with the alias TypeCode from type().
 */
package za.co.melnovan.distributed_exception;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ByteArrayHelper
{
    public static byte[] read(InputStream inputStream)
    {
        int _len0 = inputStream.read_long();
        byte _array_ul_sval[] = new byte[_len0];
        inputStream.read_octet_array(_array_ul_sval, 0, _len0);
        return _array_ul_sval;
    }

    public static void write(OutputStream outputStream, byte[] _array_ul_sval)
    {
        // The length goes first, so read can size its array before it reads the bytes. A null
        // array throws here, because its length is read.
        outputStream.write_long(_array_ul_sval.length);
        outputStream.write_octet_array(_array_ul_sval, 0, _array_ul_sval.length);
    }

    public static void insert(Any a, byte[] _array_ul_sval)
    {
        OutputStream output = a.create_output_stream();
        write(output, _array_ul_sval);
        // The bytes are read back into the Any with the ByteArray TypeCode, so extract's type
        // check on the Any will pass.
        a.read_value(output.create_input_stream(), type());
    }

    public static byte[] extract(Any a)
    {
        // TypeCodes are compared with equal. An Any of any other type, even a plain octet
        // sequence, is rejected with BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE();
        else
            return read(a.create_input_stream());
    }

    private static ORB _orb()
    {
        return ORB.init();
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
        // The TypeCode is built on first use and cached in a static field. A bound of 0 makes the
        // sequence unbounded.
        if (_type == null)
        {
            TypeCode sequenceType = _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet));
            _type = _orb().create_alias_tc(za.co.melnovan.distributed_exception.ByteArrayHelper.id(), "ByteArray", sequenceType);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:za/co/melnovan/distributed_exception/ByteArray:1.0";
    }
}
