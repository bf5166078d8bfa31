package com.valrovio.PerfMon.Monitor.MonitorAgentPackage;

/**
 * User exception of MonitorAgent; it carries no fields.
 */
public final class AttributeNotFound extends org.omg.CORBA.UserException
{
  public AttributeNotFound ()
  {
  } // ctor

} // class AttributeNotFound
