/*
 * Reads and writes ObjectTimeElement records on CORBA streams and moves them in and out of Any
 * values. The wire order is interface name, instance name, then the object_data array, which is
 * delegated to ObjectStatusSeqHelper. read, write and the three members listed in type() must keep
 * that same order. extract refuses any Any whose TypeCode does not equal type().
 */
package com.valrovio.PerfMon.Monitor;

public abstract class ObjectTimeElementHelper {

  /**
   * Cached struct TypeCode, created lazily by type().
   */
  private static org.omg.CORBA.TypeCode _type = null;

  private static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static com.valrovio.PerfMon.Monitor.ObjectTimeElement read(org.omg.CORBA.portable.InputStream in) {
    com.valrovio.PerfMon.Monitor.ObjectTimeElement result = new com.valrovio.PerfMon.Monitor.ObjectTimeElement();
    result.interface_name = in.read_string();
    result.instance_name = in.read_string();
    result.object_data = ObjectStatusSeqHelper.read(in);
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.valrovio.PerfMon.Monitor.ObjectTimeElement s) {
    out.write_string(s.interface_name);
    out.write_string(s.instance_name);
    ObjectStatusSeqHelper.write(out, s.object_data);
  }

  public static void insert(org.omg.CORBA.Any any, com.valrovio.PerfMon.Monitor.ObjectTimeElement s) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, s);
    any.read_value(out.create_input_stream(), type());
  }

  public static com.valrovio.PerfMon.Monitor.ObjectTimeElement extract(org.omg.CORBA.Any any) {
    // An Any holding some other type is rejected with BAD_TYPECODE before any bytes are read.
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type() {
    if(_type == null) {
      org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[3];

      _members[0] = new org.omg.CORBA.StructMember(
        "interface_name",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
        null);
      _members[1] = new org.omg.CORBA.StructMember(
        "instance_name",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
        null);
      // object_data is described directly as an unbounded (bound 0) sequence of
      // ObjectStatusElement, not through the ObjectStatusSeq alias, even though its contents are
      // marshalled by ObjectStatusSeqHelper.
      org.omg.CORBA.TypeCode _seq0 = _orb().create_sequence_tc(0, com.valrovio.PerfMon.Monitor.ObjectStatusElementHelper.type());
      _members[2] = new org.omg.CORBA.StructMember(
        "object_data",
        _seq0,
        null);

      _type = _orb().create_struct_tc(id(), "ObjectTimeElement" , _members);
    }
    return _type;
  }

  public static String id() {
    return "IDL:com/valrovio/PerfMon/Monitor/ObjectTimeElement:1.0";
  }
}
