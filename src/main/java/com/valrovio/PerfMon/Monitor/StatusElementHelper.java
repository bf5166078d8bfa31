/*
 * Converts StatusElement records to and from CORBA streams and Any values, and describes them as a
 * seven-member struct TypeCode. read and write walk the fields in one fixed order: name, raw,
 * distribution through DistributionListHelper, maximum, minimum, total, then the embedded Any. The
 * member list in type() mirrors that order and must change along with them.
 * ObjectStatusElementHelper nests this record inside its own, so its TypeCode is built from this
 * one.
 */
package com.valrovio.PerfMon.Monitor;

public abstract class StatusElementHelper {

  private static org.omg.CORBA.TypeCode _type = null;

  private static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static com.valrovio.PerfMon.Monitor.StatusElement read(org.omg.CORBA.portable.InputStream in) {
    com.valrovio.PerfMon.Monitor.StatusElement result = new com.valrovio.PerfMon.Monitor.StatusElement();
    result.attribute_name = in.read_string();
    // Unsigned long values are held in Java ints: 4294967295 on the wire reads back as -1, and
    // writing -1 sends 4294967295.
    result.raw = in.read_ulong();
    result.distribution = DistributionListHelper.read(in);
    result.maximum = in.read_ulong();
    result.minimum = in.read_ulong();
    result.total = in.read_ulong();
    // The embedded Any carries its own TypeCode on the wire, so its contents can be of any type.
    result.additional_value = in.read_any();
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.valrovio.PerfMon.Monitor.StatusElement s) {
    out.write_string(s.attribute_name);
    out.write_ulong(s.raw);
    DistributionListHelper.write(out, s.distribution);
    out.write_ulong(s.maximum);
    out.write_ulong(s.minimum);
    out.write_ulong(s.total);
    out.write_any(s.additional_value);
  }

  public static void insert(org.omg.CORBA.Any any, com.valrovio.PerfMon.Monitor.StatusElement s) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, s);
    any.read_value(out.create_input_stream(), type());
  }

  public static com.valrovio.PerfMon.Monitor.StatusElement extract(org.omg.CORBA.Any any) {
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type() {
    if(_type == null) {
      org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[7];

      _members[0] = new org.omg.CORBA.StructMember(
        "attribute_name",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
        null);
      _members[1] = new org.omg.CORBA.StructMember(
        "raw",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),
        null);
      // The distribution member is described as an unbounded (bound 0) sequence of unsigned long.
      org.omg.CORBA.TypeCode _seq0 = _orb().create_sequence_tc(0, _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong));
      _members[2] = new org.omg.CORBA.StructMember(
        "distribution",
        _seq0,
        null);
      _members[3] = new org.omg.CORBA.StructMember(
        "maximum",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),
        null);
      _members[4] = new org.omg.CORBA.StructMember(
        "minimum",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),
        null);
      _members[5] = new org.omg.CORBA.StructMember(
        "total",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),
        null);
      // tk_any lets additional_value hold a value of any type, which pairs with the write_any and
      // read_any calls above.
      _members[6] = new org.omg.CORBA.StructMember(
        "additional_value",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any),
        null);

      _type = _orb().create_struct_tc(id(), "StatusElement" , _members);
    }
    return _type;
  }

  public static String id() {
    return "IDL:com/valrovio/PerfMon/Monitor/StatusElement:1.0";
  }
}
