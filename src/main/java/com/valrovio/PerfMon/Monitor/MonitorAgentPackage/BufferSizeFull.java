package com.valrovio.PerfMon.Monitor.MonitorAgentPackage;

/**
 * User exception of MonitorAgent; it carries no fields.
 */
public final class BufferSizeFull extends org.omg.CORBA.UserException
{
  public BufferSizeFull ()
  {
  } // ctor

} // class BufferSizeFull
