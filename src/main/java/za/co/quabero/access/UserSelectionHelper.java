/*
 * Converts a UserSelection to and from CORBA streams and Any values. read and write pass the five
 * byte fields through ByteArrayHelper in one fixed order: userID, customerID, userDesc, userType,
 * userSuspendStatus. insert loads a marshalled copy into an Any under type(), and extract checks
 * that TypeCode before reading. type() lazily builds a struct TypeCode with members in the same
 * order, which the list helper and UserDefHelper reuse.
 */
package za.co.quabero.access;

/**
 *	Generated from IDL struct "UserSelection".
 */

public abstract class UserSelectionHelper
{
	private static org.omg.CORBA.ORB _orb()
    {
              return org.omg.CORBA.ORB.init();
    }
	/**
	 * Null until type() first builds and caches the struct TypeCode.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static za.co.quabero.access.UserSelection read (org.omg.CORBA.portable.InputStream _in)
	{
                // Fields are read in exactly the order write emits them; moving one on a single
                // side would misalign every later field.
                za.co.quabero.access.UserSelection _result = new za.co.quabero.access.UserSelection();
                    _result.userID = za.co.quabero.access.ByteArrayHelper.read(_in);
                    _result.customerID = za.co.quabero.access.ByteArrayHelper.read(_in);
                    _result.userDesc = za.co.quabero.access.ByteArrayHelper.read(_in);
                    _result.userType = za.co.quabero.access.ByteArrayHelper.read(_in);
                    _result.userSuspendStatus = za.co.quabero.access.ByteArrayHelper.read(_in);
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out,za.co.quabero.access.UserSelection _s)
	{
                 // Each field is written as a long length then its octets; a null field throws
                 // NullPointerException inside ByteArrayHelper.
                 za.co.quabero.access.ByteArrayHelper.write(_out, _s.userID);
                 za.co.quabero.access.ByteArrayHelper.write(_out, _s.customerID);
                 za.co.quabero.access.ByteArrayHelper.write(_out, _s.userDesc);
                 za.co.quabero.access.ByteArrayHelper.write(_out, _s.userType);
                 za.co.quabero.access.ByteArrayHelper.write(_out, _s.userSuspendStatus);
	}
	public static void insert(org.omg.CORBA.Any any, za.co.quabero.access.UserSelection s)
	{
		// The value is written to a scratch stream, and the Any reads it back tagged with the
		// struct TypeCode.
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
		any.read_value(out.create_input_stream(),type());
        }
	public static za.co.quabero.access.UserSelection extract (org.omg.CORBA.Any any)
	{
		// Only a matching TypeCode is decoded; otherwise BAD_TYPECODE is thrown.
		if(any.type().equal(type()))
			return read(any.create_input_stream());
		else
			throw new org.omg.CORBA.BAD_TYPECODE();
	}
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
                             // Five members, one per field, in stream order.
                             org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[5];

                                        org.omg.CORBA.TypeCode _tcOf_members0 = null;
                                        // Every member is an unbounded octet sequence (bound 0),
                                        // the same shape ByteArrayHelper writes.
                                        _tcOf_members0 = _orb().create_sequence_tc(0, _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_octet));
                        _members[0] = new org.omg.CORBA.StructMember(
                                        "userID",
                                        _tcOf_members0,
                                        null);

                                        org.omg.CORBA.TypeCode _tcOf_members1 = null;
                                        _tcOf_members1 = _orb().create_sequence_tc(0, _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_octet));
                        _members[1] = new org.omg.CORBA.StructMember(
                                        "customerID",
                                        _tcOf_members1,
                                        null);

                                        org.omg.CORBA.TypeCode _tcOf_members2 = null;
                                        _tcOf_members2 = _orb().create_sequence_tc(0, _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_octet));
                        _members[2] = new org.omg.CORBA.StructMember(
                                        "userDesc",
                                        _tcOf_members2,
                                        null);

                                        org.omg.CORBA.TypeCode _tcOf_members3 = null;
                                        _tcOf_members3 = _orb().create_sequence_tc(0, _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_octet));
                        _members[3] = new org.omg.CORBA.StructMember(
                                        "userType",
                                        _tcOf_members3,
                                        null);

                                        org.omg.CORBA.TypeCode _tcOf_members4 = null;
                                        _tcOf_members4 = _orb().create_sequence_tc(0, _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_octet));
                        _members[4] = new org.omg.CORBA.StructMember(
                                        "userSuspendStatus",
                                        _tcOf_members4,
                                        null);
                        // The repository id and member list here must agree with the peer's for
                        // extract's TypeCode comparison to succeed.
                        _type = _orb().create_struct_tc(za.co.quabero.access.UserSelectionHelper.id(),"UserSelection",_members);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:za/co/quabero/access/UserSelection:1.0";
	}
}
