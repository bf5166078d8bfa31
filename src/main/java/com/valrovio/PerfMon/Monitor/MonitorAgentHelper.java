/*
 * Converts references to MonitorAgent stubs, binds to remote agents, and marshals agent references
 * through streams and Any values. Unlike the Maintained helper, the stub class can be replaced. A
 * static initializer loads _st_MonitorAgent by name into _stubClass, setStubClass swaps it, and
 * narrow creates every stub through createStub from whatever class is current.
 */
package com.valrovio.PerfMon.Monitor;

import org.omg.CORBA.portable.ObjectImpl;

abstract public class MonitorAgentHelper
{
    /**
     * One static value for all callers and threads; narrow, and through it bind and read, use
     * whatever class it holds at the time of the call.
     */
    private static Class _stubClass;


    //=========================================================
    //
    // HERE ARE THE METHODS YOU COULD TUNE IF NEEDED
    //
    //=========================================================

    public static void resetStubClass()
    {
      // reset the Stub class
      _stubClass = (stubClassCache == null ? (stubClassCache = classForName("com.valrovio.PerfMon.Monitor._st_MonitorAgent")) : stubClassCache);
    }


    //
    // Set your own stub class
    //
    public static void setStubClass(Class stubClass)
    {
      // Nothing is checked here. Because narrow casts each new instance to _st_MonitorAgent, the
      // class must be that class or a subclass with an accessible no-argument constructor, or
      // narrow fails at run time.
      _stubClass = stubClass;
    }

    //
    // Get Stub class
    //
    public static Class getStubClass()
    {
	return _stubClass;
    }

    //
    // Create a stub implementation
    //
    public static com.valrovio.PerfMon.Monitor.MonitorAgent createStub()
    {
        try
        {
            // newInstance needs an accessible no-argument constructor. A null class also lands in
            // the catch, through NullPointerException.
            return (com.valrovio.PerfMon.Monitor.MonitorAgent)_stubClass.newInstance();
        }
        catch (Exception ex)
        {
            // Every failure, including exceptions from the constructor, becomes UNKNOWN carrying
            // the original exception's text.
            throw new org.omg.CORBA.UNKNOWN(ex.toString());
        }
    }


    //=========================================================
    //
    // HERE ARE YOUR USUAL METHODS
    //
    //=========================================================

    public static com.valrovio.PerfMon.Monitor.MonitorAgent narrow(org.omg.CORBA.Object obj)
  {
          return narrow(obj, false);
  }

  /**
   * With is_a false, the target is asked remotely through _is_a and null is returned on a
   * mismatch. bind and read pass true and skip that query.
   */
  private static com.valrovio.PerfMon.Monitor.MonitorAgent narrow(org.omg.CORBA.Object obj, boolean is_a)
  {
    if (obj == null)
        return null;
    if (obj instanceof com.valrovio.PerfMon.Monitor.MonitorAgent)
        return (com.valrovio.PerfMon.Monitor.MonitorAgent)obj;
    if (!is_a && !obj._is_a (id()))
      return null;
    // This cast ties any configured stub class to _st_MonitorAgent.
    _st_MonitorAgent stub = (_st_MonitorAgent)createStub();

    ((ObjectImpl)stub)._set_delegate(((ObjectImpl)obj)._get_delegate());
    ((ObjectImpl)stub._this())._set_delegate(((ObjectImpl)obj)._get_delegate());
        return stub._this();
  }

    public static com.valrovio.PerfMon.Monitor.MonitorAgent bind(org.omg.CORBA.ORB orb)
    {
        return bind(orb, null, null, null);
    }

    public static com.valrovio.PerfMon.Monitor.MonitorAgent bind(org.omg.CORBA.ORB orb, String name)
    {
        return bind(orb, name, null, null);
    }

    public static com.valrovio.PerfMon.Monitor.MonitorAgent bind(org.omg.CORBA.ORB orb, String name,
                                     String host,
                                     org.omg.CORBA.BindOptions options)
    {

        // Binding is only supported by the VisiBroker ORB
        if (orb instanceof com.valrovio.vbroker.orb.ORB) {
            // Null name, host or options from the shorter overloads are passed straight through.
            return narrow(((com.valrovio.vbroker.orb.ORB)orb).bind(id(), name, host, options), true);
        }
        // Any other ORB cannot bind
        throw new org.omg.CORBA.BAD_PARAM();
    }

    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, com.valrovio.PerfMon.Monitor.MonitorAgent obj)
    {
        out.write_Object(obj);
    }

    public static com.valrovio.PerfMon.Monitor.MonitorAgent read(org.omg.CORBA.portable.InputStream in)
    {
        // Passes true, so no remote type check is made for a reference read off the stream.
        return narrow(in.read_Object(), true);
    }

    public static void insert(org.omg.CORBA.Any any, com.valrovio.PerfMon.Monitor.MonitorAgent obj)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out,obj);
        any.read_value(out.create_input_stream(), type());
    }

    public static com.valrovio.PerfMon.Monitor.MonitorAgent extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read(any.create_input_stream());
    }


  private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type() {
        // Built on the first call from the default ORB and reused afterwards.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"MonitorAgent");
        }
        return _type;
    }
    public static String id()
    {
        return "IDL:com/valrovio/PerfMon/Monitor/MonitorAgent:1.0";
    }

    //=========================================================
    // Cached default stub class
    static Class stubClassCache;
    //=========================================================


    //=========================================================
    static
    {
      // Runs once when the helper class is initialized, so a stub class is in place before narrow,
      // bind or read can run. A later resetStubClass restores this cached default after
      // setStubClass.
      resetStubClass();
    } // end static

    //=========================================================


    //=========================================================
    // Utility methods

    static Class classForName(String clsName)
      {
	try
          {
            // Looks the stub up through the class loader of this helper. ClassNotFoundException
            // becomes NoClassDefFoundError, an Error, so a missing stub class makes initializing
            // this helper fail.
            return Class.forName(clsName);
          }
        catch (ClassNotFoundException ex)
          {
            throw new NoClassDefFoundError (ex.getMessage ());
          }
      }
}
