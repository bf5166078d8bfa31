/*
 * Marshals arrays of AttributeConfigElement as a count followed by each element, and names that
 * sequence AttributeConfigSeq through an alias TypeCode. For example, a two-element array is
 * written as the long 2 and then two struct encodings, and is read back into a new array of length
 * 2.
 */
package com.valrovio.PerfMon.Monitor;

public abstract class AttributeConfigSeqHelper
{
  private static org.omg.CORBA.ORB _orb() {
      return org.omg.CORBA.ORB.init();
  }
  public static void write(org.omg.CORBA.portable.OutputStream out, com.valrovio.PerfMon.Monitor.AttributeConfigElement obj[])
  {
      // A null array throws NullPointerException here, and an empty one writes only the count 0.
      out.write_long(obj.length);
      for (int i = 0; i < obj.length; ++i) {
        com.valrovio.PerfMon.Monitor.AttributeConfigElementHelper.write(out,obj[i]);
      }
  }

  public static com.valrovio.PerfMon.Monitor.AttributeConfigElement[] read(org.omg.CORBA.portable.InputStream in)
  {
    com.valrovio.PerfMon.Monitor.AttributeConfigElement obj[];
    int obj_length = (int) in.read_long();
    // The count sizes the array before any element is read, and a negative count makes the
    // allocation throw NegativeArraySizeException.
    obj = new com.valrovio.PerfMon.Monitor.AttributeConfigElement[obj_length];
    for (int i = 0; i < obj.length; ++i) {
      obj[i] = com.valrovio.PerfMon.Monitor.AttributeConfigElementHelper.read(in);
    }
    return obj;
  }

  public static void insert(org.omg.CORBA.Any any, com.valrovio.PerfMon.Monitor.AttributeConfigElement obj[])
  {
      org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
      write(out,obj);
      any.read_value(out.create_input_stream(), type());
  }

  public static com.valrovio.PerfMon.Monitor.AttributeConfigElement[] extract(org.omg.CORBA.Any any)
  {
      if (!any.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
      return read(any.create_input_stream());
  }


  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
      if (_type == null) {
          // An unbounded sequence of the element struct, wrapped in an alias so the Any carries
          // the AttributeConfigSeq repository id.
          org.omg.CORBA.TypeCode _seq = _orb().create_sequence_tc(0, com.valrovio.PerfMon.Monitor.AttributeConfigElementHelper.type());
          _type = _orb().create_alias_tc(id(),"AttributeConfigSeq",_seq);
      }
      return _type;
  }
  public static String id()
  {
    return "IDL:com/valrovio/PerfMon/Monitor/AttributeConfigSeq:1.0";
  }
}
