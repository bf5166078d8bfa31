/*
 * Marshals int arrays as a count followed by unsigned longs, named DistributionList through an
 * alias TypeCode. Java has no unsigned int, so each value keeps its 32-bit pattern: writing -1
 * sends the largest unsigned value, and reading that back yields -1 again.
 */
package com.valrovio.PerfMon.Monitor;

public abstract class DistributionListHelper
{
  private static org.omg.CORBA.ORB _orb() {
      return org.omg.CORBA.ORB.init();
  }
  public static void write(org.omg.CORBA.portable.OutputStream out, int[] obj)
  {
      out.write_long(obj.length);
      for (int i = 0; i < obj.length; ++i) {
        out.write_ulong(obj[i]);
      }
  }

  public static int[] read(org.omg.CORBA.portable.InputStream in)
  {
    int[] obj;
    // The count is read as a signed long, and a negative count makes the array allocation throw
    // NegativeArraySizeException.
    int obj_length = (int) in.read_long();
    obj = new int[obj_length];
    for (int i = 0; i < obj.length; ++i) {
      obj[i] = in.read_ulong();
    }
    return obj;
  }

  public static void insert(org.omg.CORBA.Any any, int[] obj)
  {
      org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
      write(out,obj);
      any.read_value(out.create_input_stream(), type());
  }

  public static int[] extract(org.omg.CORBA.Any any)
  {
      // A mismatched TypeCode raises BAD_TYPECODE before anything is read.
      if (!any.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
      return read(any.create_input_stream());
  }


  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
      if (_type == null) {
          org.omg.CORBA.TypeCode _seq = _orb().create_sequence_tc(0, _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong));
          _type = _orb().create_alias_tc(id(),"DistributionList",_seq);
      }
      return _type;
  }
  public static String id()
  {
    return "IDL:com/valrovio/PerfMon/Monitor/DistributionList:1.0";
  }
}
