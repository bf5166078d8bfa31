/*
 * Marshals the ByteArray alias, a raw byte[], as a CORBA long length followed by that many octets.
 * It also supplies the matching alias TypeCode for Any insertion and extraction. The struct
 * helpers in this package call its read and write for every byte field.
 */
package za.co.quabero.access;

/**
 *	Generated from IDL alias "ByteArray".
 */

public abstract class ByteArrayHelper
{
	private static org.omg.CORBA.ORB _orb()
    {
              return org.omg.CORBA.ORB.init();
    }
	private static org.omg.CORBA.TypeCode _type = null;
	public static byte[] read (org.omg.CORBA.portable.InputStream _in)
	{
                byte _result[] = null;
			  // The length prefix comes first; a length of 0 gives an empty array and reads no
			  // octets.
			  int length = _in.read_long();
                        _result = new byte[ length ];
                        _in.read_octet_array( _result, 0, length);
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out,byte[] _s)
	{
                 // The whole array is sent; a null array throws NullPointerException at _s.length.
                 _out.write_long( _s.length);
                 _out.write_octet_array( _s, 0, _s.length);
	}
	public static void insert(org.omg.CORBA.Any any, byte[] s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
		any.read_value(out.create_input_stream(),type());
        }
	public static byte[] extract (org.omg.CORBA.Any any)
	{
		// Only an Any carrying this alias TypeCode is decoded; any other raises BAD_TYPECODE.
		if(any.type().equal(type()))
			return read(any.create_input_stream());
		else
			throw new org.omg.CORBA.BAD_TYPECODE();
	}
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
                    // An unbounded octet sequence, wrapped below in an alias named ByteArray.
                    org.omg.CORBA.TypeCode _seq_type = _orb().create_sequence_tc(0,
                        _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_octet));

                    _type = _orb().create_alias_tc(id(), "ByteArray", _seq_type);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:za/co/quabero/access/ByteArray:1.0";
	}
}
