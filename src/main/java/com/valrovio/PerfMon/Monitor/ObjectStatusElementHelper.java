/*
 * Converts ObjectStatusElement records to and from CORBA streams and Any values, and describes
 * their wire layout as a struct TypeCode. read and write keep one order: the method name string,
 * then the nested StatusElement. The member order in type() matches that order, and insert and
 * extract both rely on that TypeCode, so a change to the field order has to be made in all three
 * places.
 */
package com.valrovio.PerfMon.Monitor;

public abstract class ObjectStatusElementHelper {

  /**
   * Built on the first call to type() and reused after that.
   */
  private static org.omg.CORBA.TypeCode _type = null;

  private static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static com.valrovio.PerfMon.Monitor.ObjectStatusElement read(org.omg.CORBA.portable.InputStream in) {
    com.valrovio.PerfMon.Monitor.ObjectStatusElement result = new com.valrovio.PerfMon.Monitor.ObjectStatusElement();
    result.method_name = in.read_string();
    result.status = StatusElementHelper.read(in);
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.valrovio.PerfMon.Monitor.ObjectStatusElement s) {
    out.write_string(s.method_name);
    StatusElementHelper.write(out, s.status);
  }

  public static void insert(org.omg.CORBA.Any any, com.valrovio.PerfMon.Monitor.ObjectStatusElement s) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, s);
    // Reading the written bytes back into the Any together with type() sets both its value and its
    // TypeCode, which extract later checks.
    any.read_value(out.create_input_stream(), type());
  }

  public static com.valrovio.PerfMon.Monitor.ObjectStatusElement extract(org.omg.CORBA.Any any) {
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type() {
    if(_type == null) {
      org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[2];

      _members[0] = new org.omg.CORBA.StructMember(
        "method_name",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
        null);
      _members[1] = new org.omg.CORBA.StructMember(
        "status",
        com.valrovio.PerfMon.Monitor.StatusElementHelper.type(),
        null);

      _type = _orb().create_struct_tc(id(), "ObjectStatusElement" , _members);
    }
    return _type;
  }

  public static String id() {
    return "IDL:com/valrovio/PerfMon/Monitor/ObjectStatusElement:1.0";
  }
}
