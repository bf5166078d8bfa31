/*
 * Converts between generic object references and the Maintained interface, and moves Maintained
 * references through CDR streams and Any values. narrow wraps a reference in a _st_Maintained stub
 * that shares the original reference's delegate, and bind asks a supporting ORB for such a
 * reference. read, insert and extract build on narrow and the stream methods, and extract checks
 * its input against the interface TypeCode that type() builds on first use.
 */
package Management;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

public abstract class MaintainedHelper
{
  public static Maintained narrow(org.omg.CORBA.Object obj)
  {
    return narrow(obj, false);
  }

  /**
   * With is_a false, the target is asked remotely through _is_a whether it supports id(), and null
   * is returned if it does not. Callers that already know the type, bind and read, pass true and
   * skip that round trip. A reference that already implements Maintained is returned unchanged.
   */
  private static Maintained narrow(org.omg.CORBA.Object obj, boolean is_a)
  {
    if (obj == null)
      return null;
    if (obj instanceof Management.Maintained)
      return (Management.Maintained)obj;
    if (!is_a && !obj._is_a (id()))
      return null;

    _st_Maintained stub = new _st_Maintained();

    ((ObjectImpl)stub)._set_delegate(((ObjectImpl)obj)._get_delegate());
    ((ObjectImpl)stub._this())._set_delegate(((ObjectImpl)obj)._get_delegate());
    return stub._this();
  }

  public static Maintained bind(ORB orb)
  {
    return bind(orb, null, null, null);
  }

  public static Maintained bind(ORB orb, String name)
  {
    return bind(orb, name, null, null);
  }

  /**
   * The shorter overloads reach here with null name, host and options, which are handed to the
   * ORB's bind unchanged.
   */
  public static Maintained bind(ORB orb, String name,
                                     String host,
                                     BindOptions options)
  {

    // Binding is only supported by the VisiBroker ORB
    if (orb instanceof com.valrovio.vbroker.orb.ORB) {
        return narrow(((com.valrovio.vbroker.orb.ORB)orb).bind(id(), name, host, options), true);
    }
    // Any other ORB cannot bind
    throw new BAD_PARAM();

  }

  private static org.omg.CORBA.ORB _orb()
  {
      return org.omg.CORBA.ORB.init();
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, Management.Maintained obj)
  {
      out.write_Object(obj);
  }

  public static Management.Maintained read(org.omg.CORBA.portable.InputStream in)
  {
      return narrow(in.read_Object(), true);
  }

  public static void insert(org.omg.CORBA.Any any, Management.Maintained obj)
  {
      org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
      write(out,obj);
      any.read_value(out.create_input_stream(), type());
  }

  /**
   * The Any's TypeCode must equal type(), otherwise BAD_TYPECODE is thrown before anything is
   * read.
   */
  public static Management.Maintained extract(org.omg.CORBA.Any any)
  {
      if (!any.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
      return read(any.create_input_stream());
  }


  private static org.omg.CORBA.TypeCode _type;
  /**
   * Created from the default ORB on the first call and cached in _type for every later call.
   */
  public static org.omg.CORBA.TypeCode type() {
      if (_type == null) {
          _type = _orb().create_interface_tc(id(),"Maintained");
      }
      return _type;
  }
  public static String id()
  {
    return "IDL:Management/Maintained:1.0";
  }

}
