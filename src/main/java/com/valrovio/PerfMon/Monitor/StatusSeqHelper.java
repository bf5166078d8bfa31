/*
 * Marshals StatusElement arrays as an unbounded CORBA sequence: a long count, then each element
 * through StatusElementHelper, read back in the same order. type() aliases that sequence TypeCode
 * under the StatusSeq repository id; insert uses it to tag an Any, and extract checks it before
 * reading. The MonitorAgent stub decodes server_status replies with read.
 */
package com.valrovio.PerfMon.Monitor;

public abstract class StatusSeqHelper {

  private static org.omg.CORBA.TypeCode _type = null;

  private static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static com.valrovio.PerfMon.Monitor.StatusElement[] read(org.omg.CORBA.portable.InputStream in) {
    com.valrovio.PerfMon.Monitor.StatusElement result[] = null;
    int _len0 = in.read_long();
    result = new com.valrovio.PerfMon.Monitor.StatusElement[_len0];
    for(int _o1 = 0;_o1 < result.length;++_o1)
      result[_o1] = StatusElementHelper.read(in);
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.valrovio.PerfMon.Monitor.StatusElement[] s) {
    // The count is written before the elements so that read can size its array first; a null entry
    // in s fails with NullPointerException inside StatusElementHelper.write.
    out.write_long(s.length);
    for(int _i0 = 0;_i0 < s.length;++_i0)
      StatusElementHelper.write(out, s[_i0]);
  }

  public static void insert(org.omg.CORBA.Any any, com.valrovio.PerfMon.Monitor.StatusElement[] s) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, s);
    any.read_value(out.create_input_stream(), type());
  }

  public static com.valrovio.PerfMon.Monitor.StatusElement[] extract(org.omg.CORBA.Any any) {
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type() {
    if(_type == null) {
      org.omg.CORBA.TypeCode _seq0 = _orb().create_sequence_tc(0, com.valrovio.PerfMon.Monitor.StatusElementHelper.type());
      _type = _orb().create_alias_tc(id(), "StatusSeq" , _seq0);
    }
    return _type;
  }

  public static String id() {
    return "IDL:com/valrovio/PerfMon/Monitor/StatusSeq:1.0";
  }
}
