/*
 * Marshals a byte array as a CORBA octet sequence: a long element count followed by the bytes.
 * type() names it as the alias ByteArray over an unbounded octet sequence.
 */
package za.co.quabero.doorman.idl;

abstract public class ByteArrayHelper
{
	private static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}
    private static org.omg.CORBA.TypeCode _type;
    public static byte[] read(org.omg.CORBA.portable.InputStream istream)
    {
        // The count comes from the stream unchecked; a negative count makes the allocation throw
        // NegativeArraySizeException.
        int size = istream.read_long();
        byte array[] = new byte[size];
        istream.read_octet_array(array,0, size);
        return array;
    }
    public static void write(org.omg.CORBA.portable.OutputStream ostream, byte[] value)
    {
        // A null array throws NullPointerException here; an empty array writes a count of 0 and no
        // bytes.
        ostream.write_long(value.length);
        ostream.write_octet_array(value, 0, value.length);
    }
    public static void insert(org.omg.CORBA.Any any, byte[] s)
    {
        org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
        write(ostream, s);
        any.read_value(ostream.create_input_stream(), type());
    }
    public static byte[] extract(org.omg.CORBA.Any any)
    {
        // Only an Any whose TypeCode equals this alias is accepted.
        if(!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(); 
	}
        return read(any.create_input_stream());
    }
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null) {
            org.omg.CORBA.TypeCode elementType;
            elementType = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
            org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc(0, elementType);
            _type = _orb().create_alias_tc(za.co.quabero.doorman.idl.ByteArrayHelper.id(), "ByteArray", sequenceType);
        }
        return _type;
    }
    public static String id()
    {
        return "IDL:za/co/quabero/doorman/idl/ByteArray:1.0";
    }
}
