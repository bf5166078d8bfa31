package com.valrovio.PerfMon.Monitor.MonitorAgentPackage;

/**
 * User exception of MonitorAgent; it carries no fields.
 */
public final class ObjectNotFound extends org.omg.CORBA.UserException
{
  public ObjectNotFound ()
  {
  } // ctor

} // class ObjectNotFound
