/*
 * Converts an AccessSet to and from CORBA streams and Any values. read and write walk the four
 * byte-array fields in one fixed order (moduleName, subModule, facility, function), each through
 * ByteArrayHelper as a long length and then the raw octets. insert writes into a scratch stream
 * and loads it into the Any under type(), while extract checks that same TypeCode before reading.
 * type() lazily builds a struct TypeCode whose member order matches the stream order.
 */
package za.co.quabero.access;

/**
 *	Generated from IDL struct "AccessSet".
 */

public abstract class AccessSetHelper
{
	private static org.omg.CORBA.ORB _orb()
    {
              return org.omg.CORBA.ORB.init();
    }
	/**
	 * Built on the first type() call; null until then.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static za.co.quabero.access.AccessSet read (org.omg.CORBA.portable.InputStream _in)
	{
                // Fields are read in exactly the order write emits them; reordering one side alone
                // would shift every later field.
                za.co.quabero.access.AccessSet _result = new za.co.quabero.access.AccessSet();
                    _result.moduleName = za.co.quabero.access.ByteArrayHelper.read(_in);
                    _result.subModule = za.co.quabero.access.ByteArrayHelper.read(_in);
                    _result.facility = za.co.quabero.access.ByteArrayHelper.read(_in);
                    _result.function = za.co.quabero.access.ByteArrayHelper.read(_in);
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out,za.co.quabero.access.AccessSet _s)
	{
                 // A null field fails inside ByteArrayHelper.write, so every byte field must be
                 // set before writing.
                 za.co.quabero.access.ByteArrayHelper.write(_out, _s.moduleName);
                 za.co.quabero.access.ByteArrayHelper.write(_out, _s.subModule);
                 za.co.quabero.access.ByteArrayHelper.write(_out, _s.facility);
                 za.co.quabero.access.ByteArrayHelper.write(_out, _s.function);
	}
	public static void insert(org.omg.CORBA.Any any, za.co.quabero.access.AccessSet s)
	{
		// The value is marshalled to a scratch output stream, then the Any reads it back as an
		// input stream tagged with the struct TypeCode.
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
		any.read_value(out.create_input_stream(),type());
        }
	public static za.co.quabero.access.AccessSet extract (org.omg.CORBA.Any any)
	{
		// A mismatched TypeCode raises BAD_TYPECODE instead of decoding.
		if(any.type().equal(type()))
			return read(any.create_input_stream());
		else
			throw new org.omg.CORBA.BAD_TYPECODE();
	}
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
                             // Four members, one per field, in the same order as read and write.
                             org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[4];

                                        org.omg.CORBA.TypeCode _tcOf_members0 = null;
                                        // Each member is an unbounded octet sequence (bound 0),
                                        // matching the length-plus-octets layout ByteArrayHelper
                                        // uses.
                                        _tcOf_members0 = _orb().create_sequence_tc(0, _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_octet));
                        _members[0] = new org.omg.CORBA.StructMember(
                                        "moduleName",
                                        _tcOf_members0,
                                        null);

                                        org.omg.CORBA.TypeCode _tcOf_members1 = null;
                                        _tcOf_members1 = _orb().create_sequence_tc(0, _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_octet));
                        _members[1] = new org.omg.CORBA.StructMember(
                                        "subModule",
                                        _tcOf_members1,
                                        null);

                                        org.omg.CORBA.TypeCode _tcOf_members2 = null;
                                        _tcOf_members2 = _orb().create_sequence_tc(0, _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_octet));
                        _members[2] = new org.omg.CORBA.StructMember(
                                        "facility",
                                        _tcOf_members2,
                                        null);

                                        org.omg.CORBA.TypeCode _tcOf_members3 = null;
                                        _tcOf_members3 = _orb().create_sequence_tc(0, _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_octet));
                        _members[3] = new org.omg.CORBA.StructMember(
                                        "function",
                                        _tcOf_members3,
                                        null);
                        // extract compares against this TypeCode, so its repository id and member
                        // list must agree with what the other side sends.
                        _type = _orb().create_struct_tc(za.co.quabero.access.AccessSetHelper.id(),"AccessSet",_members);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:za/co/quabero/access/AccessSet:1.0";
	}
}
