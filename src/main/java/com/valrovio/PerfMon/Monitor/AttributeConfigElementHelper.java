/*
 * Marshals AttributeConfigElement values field by field and wraps them in Any values. write and
 * read must keep the same order, name then type then bounds, which is also the member order of the
 * struct TypeCode built in type(). Changing one without the others makes stream data and Any
 * contents disagree.
 */
package com.valrovio.PerfMon.Monitor;

public abstract class AttributeConfigElementHelper
{
  private static org.omg.CORBA.ORB _orb() {
      return org.omg.CORBA.ORB.init();
  }
  public static void write(org.omg.CORBA.portable.OutputStream out, com.valrovio.PerfMon.Monitor.AttributeConfigElement obj)
  {
      // The name goes as a CORBA string, the type as its enum int through AttributeTypeHelper, and
      // the bounds as a counted list of unsigned longs.
      out.write_string(obj.attribute_name);
    com.valrovio.PerfMon.Monitor.AttributeTypeHelper.write(out,obj.attribute_type);
    com.valrovio.PerfMon.Monitor.DistributionListHelper.write(out,obj.distribution_bounds);
  }

  public static com.valrovio.PerfMon.Monitor.AttributeConfigElement read(org.omg.CORBA.portable.InputStream in)
  {
    // A fresh element is filled in the same field order that write used.
    com.valrovio.PerfMon.Monitor.AttributeConfigElement obj = new com.valrovio.PerfMon.Monitor.AttributeConfigElement();
    obj.attribute_name = in.read_string();
    obj.attribute_type = com.valrovio.PerfMon.Monitor.AttributeTypeHelper.read(in);
    obj.distribution_bounds = com.valrovio.PerfMon.Monitor.DistributionListHelper.read(in);
    return obj;
  }

  /**
   * Writes the struct to a scratch stream and loads it into the Any with the struct TypeCode, so
   * the Any carries both the value and its type.
   */
  public static void insert(org.omg.CORBA.Any any, com.valrovio.PerfMon.Monitor.AttributeConfigElement obj)
  {
      org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
      write(out,obj);
      any.read_value(out.create_input_stream(), type());
  }

  public static com.valrovio.PerfMon.Monitor.AttributeConfigElement extract(org.omg.CORBA.Any any)
  {
      if (!any.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
      return read(any.create_input_stream());
  }


  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
      if (_type == null) {
          org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[3];
          _members[0] = new org.omg.CORBA.StructMember("attribute_name", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),null);
          _members[1] = new org.omg.CORBA.StructMember("attribute_type", com.valrovio.PerfMon.Monitor.AttributeTypeHelper.type(),null);
          // A bound of 0 in create_sequence_tc means unbounded, matching the count-prefixed list
          // that DistributionListHelper writes.
          _members[2] = new org.omg.CORBA.StructMember("distribution_bounds", _orb().create_sequence_tc(0, _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong)),null);

          _type = _orb().create_struct_tc(id(),"AttributeConfigElement",_members);
      }
      return _type;
  }
  public static String id()
  {
    return "IDL:com/valrovio/PerfMon/Monitor/AttributeConfigElement:1.0";
  }
}
