/*
 * Converts a ProfileSet to and from CORBA streams and Any values. On the wire it is a long
 * errorCode followed by the AccessList sequence, which is written and read through
 * AccessListHelper. type() lazily builds and caches the struct TypeCode that insert tags an Any
 * with and that extract requires before decoding.
 */
package za.co.quabero.access;

/**
 *	Generated from IDL struct "ProfileSet".
 */

public abstract class ProfileSetHelper
{
	private static org.omg.CORBA.ORB _orb()
    {
              return org.omg.CORBA.ORB.init();
    }
	private static org.omg.CORBA.TypeCode _type = null;
	public static za.co.quabero.access.ProfileSet read (org.omg.CORBA.portable.InputStream _in)
	{
                za.co.quabero.access.ProfileSet _result = new za.co.quabero.access.ProfileSet();
                    // errorCode precedes the list on the wire, matching write and the member order
                    // in type().
                    _result.errorCode = _in.read_long();
                    _result.accessList = za.co.quabero.access.AccessListHelper.read(_in);
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out,za.co.quabero.access.ProfileSet _s)
	{
                 // The write order must mirror read: the long first, then the count and entries.
                 _out.write_long(_s.errorCode);
                 za.co.quabero.access.AccessListHelper.write(_out, _s.accessList);
	}
	public static void insert(org.omg.CORBA.Any any, za.co.quabero.access.ProfileSet s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
		any.read_value(out.create_input_stream(),type());
        }
	public static za.co.quabero.access.ProfileSet extract (org.omg.CORBA.Any any)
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
                             // Two members, in stream order.
                             org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];

                        _members[0] = new org.omg.CORBA.StructMember(
                                        "errorCode",
                                        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long),
                                        null);

                                        org.omg.CORBA.TypeCode _tcOf_members1 = null;
                                        // The member type is built as an unbounded sequence of
                                        // AccessSet directly, not taken from
                                        // AccessListHelper.type().
                                        _tcOf_members1 = _orb().create_sequence_tc(0, za.co.quabero.access.AccessSetHelper.type());
                        _members[1] = new org.omg.CORBA.StructMember(
                                        "accessList",
                                        _tcOf_members1,
                                        null);
                        // Built once and cached in _type; later calls return the same object.
                        _type = _orb().create_struct_tc(za.co.quabero.access.ProfileSetHelper.id(),"ProfileSet",_members);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:za/co/quabero/access/ProfileSet:1.0";
	}
}
