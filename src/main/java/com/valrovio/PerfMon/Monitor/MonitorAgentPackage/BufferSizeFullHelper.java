package com.valrovio.PerfMon.Monitor.MonitorAgentPackage;

public abstract class BufferSizeFullHelper
{
  /**
   * Wire layout is the repository id string alone. A stream that does not start with this id is
   * rejected with MARSHAL.
   */
  public static com.valrovio.PerfMon.Monitor.MonitorAgentPackage.BufferSizeFull read(org.omg.CORBA.portable.InputStream _in)
  {
    if (!_in.read_string().equals(id()))
      throw new org.omg.CORBA.MARSHAL("Mismached repository id");
    return new com.valrovio.PerfMon.Monitor.MonitorAgentPackage.BufferSizeFull();
  }

  public static String id()
  {
    return "IDL:com/valrovio/PerfMon/Monitor/MonitorAgent/BufferSizeFull:1.0";
  } // id

}
