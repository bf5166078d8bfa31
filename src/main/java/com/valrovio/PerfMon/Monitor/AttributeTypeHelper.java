/*
 * Marshals AttributeType as its int code and builds the enum TypeCode that lists the four member
 * names. read passes the code through AttributeType.from_int, so an unknown code on the stream
 * fails with BAD_PARAM instead of producing a new instance.
 */
package com.valrovio.PerfMon.Monitor;

public abstract class AttributeTypeHelper
{
  private static org.omg.CORBA.ORB _orb() {
      return org.omg.CORBA.ORB.init();
  }
  public static void write(org.omg.CORBA.portable.OutputStream out, com.valrovio.PerfMon.Monitor.AttributeType obj)
  {
      out.write_long(obj.value());
  }

  public static com.valrovio.PerfMon.Monitor.AttributeType read(org.omg.CORBA.portable.InputStream in)
  {
    return com.valrovio.PerfMon.Monitor.AttributeType.from_int(in.read_long());
  }

  public static void insert(org.omg.CORBA.Any any, com.valrovio.PerfMon.Monitor.AttributeType obj)
  {
      org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
      write(out,obj);
      any.read_value(out.create_input_stream(), type());
  }

  public static com.valrovio.PerfMon.Monitor.AttributeType extract(org.omg.CORBA.Any any)
  {
      if (!any.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
      return read(any.create_input_stream());
  }


  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
      if (_type == null) {
          // Each name sits at the index equal to its constant's code, so index 2 is anyAttribute
          // with code 2. Reordering the names would pair values with the wrong labels.
          String s[] = new String[4];

        s[0] = "counterAttribute";

        s[1] = "distributionAttribute";

        s[2] = "anyAttribute";

        s[3] = "referenceAttribute";

          _type = _orb().create_enum_tc(id(),"AttributeType",s);
      }
      return _type;
  }
  public static String id()
  {
    return "IDL:com/valrovio/PerfMon/Monitor/AttributeType:1.0";
  }
}
