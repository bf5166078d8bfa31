/*
 * Marshals the AccessList sequence, an array of AccessSet, to and from CORBA streams and Any
 * values. An array goes on the wire as a long count followed by each element in AccessSetHelper's
 * struct layout, and is read back in the same order. type() builds and caches the alias TypeCode
 * that insert tags an Any with and that extract checks before reading.
 */
package za.co.quabero.access;

/**
 *	Generated from IDL alias "AccessList".
 */

public abstract class AccessListHelper
{
	private static org.omg.CORBA.ORB _orb()
    {
              return org.omg.CORBA.ORB.init();
    }
	/**
	 * Cached alias TypeCode; null until the first type() call builds it, then reused by every
	 * later call.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static za.co.quabero.access.AccessSet[] read (org.omg.CORBA.portable.InputStream _in)
	{
                za.co.quabero.access.AccessSet _result[] = null;
			 // The count comes first; a count of 0 yields an empty array, otherwise each element
			 // is read in turn.
			 int length = _in.read_long ();
                        _result = new za.co.quabero.access.AccessSet[length];
                        for (int i = 0; i < length; i++) 
                            _result[i] = (za.co.quabero.access.AccessSet) za.co.quabero.access.AccessSetHelper.read(_in);
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out,za.co.quabero.access.AccessSet[] _s)
	{
                 // The count is written before the elements so read can size its array before
                 // decoding them.
                 _out.write_long (_s.length);
                 for (int i = 0; i < _s.length; i++)
                     za.co.quabero.access.AccessSetHelper.write(_out, _s[i]);
	}
	public static void insert(org.omg.CORBA.Any any, za.co.quabero.access.AccessSet[] s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
		any.read_value(out.create_input_stream(),type());
        }
	public static za.co.quabero.access.AccessSet[] extract (org.omg.CORBA.Any any)
	{
		// Only an Any whose TypeCode equals this alias is decoded; anything else raises
		// BAD_TYPECODE.
		if(any.type().equal(type()))
			return read(any.create_input_stream());
		else
			throw new org.omg.CORBA.BAD_TYPECODE();
	}
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
                    // Bound 0 makes the sequence unbounded.
                    org.omg.CORBA.TypeCode _seq_type = _orb().create_sequence_tc(0,
                        za.co.quabero.access.AccessSetHelper.type());

                    _type = _orb().create_alias_tc(id(), "AccessList", _seq_type);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:za/co/quabero/access/AccessList:1.0";
	}
}
