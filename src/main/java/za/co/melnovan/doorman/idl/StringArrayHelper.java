/*
 * Marshals a string array as a CORBA sequence: a long count followed by that many strings, with a
 * cached alias TypeCode for use in an Any.
 */
package za.co.melnovan.doorman.idl;

public abstract class StringArrayHelper
{
  private static org.omg.CORBA.TypeCode _type;
  private static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public StringArrayHelper ()
  {

  }

  public static String[] read(org.omg.CORBA.portable.InputStream _in)
  {
    String result[] = null;
    // The count drives the allocation: 0 yields an empty array and a negative count throws
    // NegativeArraySizeException. Writing {"a","b"} sends 2, "a", "b" in that order.
    int length = _in.read_long();
    result = new String[length];
    for (int i = 0;i < result.length; ++i)
      result[i] = _in.read_string();
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _out, String s[])
  {
    // A null array throws NullPointerException here before anything is written.
    _out.write_long(s.length);
    for (int i = 0;i < s.length; ++i)
      _out.write_string(s[i]);
  }

  public static void insert(org.omg.CORBA.Any any, String s[])
  {
    org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
    write(_out, s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static String[] extract(org.omg.CORBA.Any any)
  {
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return StringArrayHelper.read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      // Bound 0 makes the sequence unbounded; the alias gives it the StringArray repository id.
      org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc(0, _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
      _type = _orb().create_alias_tc(id(), "StringArray", sequenceType);
    } // if
    return _type;
  } // type

  public static String id()
  {
    return "IDL:za/co/melnovan/doorman/idl/StringArray:1.0";
  } // id

}
