package com.valrovio.PerfMon.Monitor.MonitorAgentPackage;

public abstract class AttributeNotFoundHelper
{
  /**
   * Wire layout is the repository id string alone. A stream that does not start with this id is
   * rejected with MARSHAL.
   */
  public static com.valrovio.PerfMon.Monitor.MonitorAgentPackage.AttributeNotFound read(org.omg.CORBA.portable.InputStream _in)
  {
    if (!_in.read_string().equals(id()))
      throw new org.omg.CORBA.MARSHAL("Mismached repository id");
    return new com.valrovio.PerfMon.Monitor.MonitorAgentPackage.AttributeNotFound();
  }

  public static String id()
  {
    return "IDL:com/valrovio/PerfMon/Monitor/MonitorAgent/AttributeNotFound:1.0";
  } // id

}
