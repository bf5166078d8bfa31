/*
 * Marshals arrays of ObjectStatusElement as an unbounded CORBA sequence: a long element count,
 * then each element written by ObjectStatusElementHelper. type() wraps that sequence TypeCode in
 * an alias carrying the ObjectStatusSeq repository id, and insert and extract use it to tag and
 * check Any values.
 */
package com.valrovio.PerfMon.Monitor;

public abstract class ObjectStatusSeqHelper {

  private static org.omg.CORBA.TypeCode _type = null;

  private static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static com.valrovio.PerfMon.Monitor.ObjectStatusElement[] read(org.omg.CORBA.portable.InputStream in) {
    com.valrovio.PerfMon.Monitor.ObjectStatusElement result[] = null;
    // The count comes first on the wire. A negative count makes the array allocation throw
    // NegativeArraySizeException, and a count of zero yields a zero-length array.
    int _len0 = in.read_long();
    result = new com.valrovio.PerfMon.Monitor.ObjectStatusElement[_len0];
    for(int _o1 = 0;_o1 < result.length;++_o1)
      result[_o1] = ObjectStatusElementHelper.read(in);
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.valrovio.PerfMon.Monitor.ObjectStatusElement[] s) {
    // A null array fails here with NullPointerException before anything is written.
    out.write_long(s.length);
    for(int _i0 = 0;_i0 < s.length;++_i0)
      ObjectStatusElementHelper.write(out, s[_i0]);
  }

  public static void insert(org.omg.CORBA.Any any, com.valrovio.PerfMon.Monitor.ObjectStatusElement[] s) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, s);
    any.read_value(out.create_input_stream(), type());
  }

  public static com.valrovio.PerfMon.Monitor.ObjectStatusElement[] extract(org.omg.CORBA.Any any) {
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type() {
    if(_type == null) {
      org.omg.CORBA.TypeCode _seq0 = _orb().create_sequence_tc(0, com.valrovio.PerfMon.Monitor.ObjectStatusElementHelper.type());
      _type = _orb().create_alias_tc(id(), "ObjectStatusSeq" , _seq0);
    }
    return _type;
  }

  public static String id() {
    return "IDL:com/valrovio/PerfMon/Monitor/ObjectStatusSeq:1.0";
  }
}
