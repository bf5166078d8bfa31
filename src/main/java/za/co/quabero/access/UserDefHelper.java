/*
 * Converts a UserDef to and from CORBA streams and Any values. The stream order is a long long
 * timeStamp, then operatorType and operatorDesc through ByteArrayHelper, then the user list
 * through UserSelectionListHelper. insert and extract wrap this with the struct TypeCode from
 * type(), which is built once and cached. UserDefHolder delegates its reads and writes here.
 */
package za.co.quabero.access;

/**
 *	Generated from IDL struct "UserDef".
 */

public abstract class UserDefHelper
{
	private static org.omg.CORBA.ORB _orb()
    {
              return org.omg.CORBA.ORB.init();
    }
	/**
	 * Null until type() first builds the struct TypeCode.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static za.co.quabero.access.UserDef read (org.omg.CORBA.portable.InputStream _in)
	{
                za.co.quabero.access.UserDef _result = new za.co.quabero.access.UserDef();
                    // timeStamp is a CORBA long long, the 64-bit match for the Java long field,
                    // and it must stay first.
                    _result.timeStamp = _in.read_longlong();
                    _result.operatorType = za.co.quabero.access.ByteArrayHelper.read(_in);
                    _result.operatorDesc = za.co.quabero.access.ByteArrayHelper.read(_in);
                    // The user list comes last, as a count followed by each UserSelection.
                    _result.userList = za.co.quabero.access.UserSelectionListHelper.read(_in);
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out,za.co.quabero.access.UserDef _s)
	{
                 // Writes in the same order read consumes; a null byte field or list fails with
                 // NullPointerException in the delegate.
                 _out.write_longlong(_s.timeStamp);
                 za.co.quabero.access.ByteArrayHelper.write(_out, _s.operatorType);
                 za.co.quabero.access.ByteArrayHelper.write(_out, _s.operatorDesc);
                 za.co.quabero.access.UserSelectionListHelper.write(_out, _s.userList);
	}
	public static void insert(org.omg.CORBA.Any any, za.co.quabero.access.UserDef s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
		any.read_value(out.create_input_stream(),type());
        }
	public static za.co.quabero.access.UserDef extract (org.omg.CORBA.Any any)
	{
		// An Any of any other TypeCode raises BAD_TYPECODE.
		if(any.type().equal(type()))
			return read(any.create_input_stream());
		else
			throw new org.omg.CORBA.BAD_TYPECODE();
	}
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
                             // Four members whose types mirror the stream: long long, two octet
                             // sequences, then a sequence of UserSelection.
                             org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[4];

                        _members[0] = new org.omg.CORBA.StructMember(
                                        "timeStamp",
                                        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong),
                                        null);

                                        org.omg.CORBA.TypeCode _tcOf_members1 = null;
                                        _tcOf_members1 = _orb().create_sequence_tc(0, _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_octet));
                        _members[1] = new org.omg.CORBA.StructMember(
                                        "operatorType",
                                        _tcOf_members1,
                                        null);

                                        org.omg.CORBA.TypeCode _tcOf_members2 = null;
                                        _tcOf_members2 = _orb().create_sequence_tc(0, _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_octet));
                        _members[2] = new org.omg.CORBA.StructMember(
                                        "operatorDesc",
                                        _tcOf_members2,
                                        null);

                                        org.omg.CORBA.TypeCode _tcOf_members3 = null;
                                        // This uses UserSelectionHelper's struct TypeCode, so that
                                        // helper builds and caches its own type on first use here.
                                        _tcOf_members3 = _orb().create_sequence_tc(0, za.co.quabero.access.UserSelectionHelper.type());
                        _members[3] = new org.omg.CORBA.StructMember(
                                        "userList",
                                        _tcOf_members3,
                                        null);
                        // Cached so later calls and extract comparisons reuse the same TypeCode.
                        _type = _orb().create_struct_tc(za.co.quabero.access.UserDefHelper.id(),"UserDef",_members);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:za/co/quabero/access/UserDef:1.0";
	}
}
