/*
 * Converts ProxyException to and from CORBA streams and Any values, writing the repository id and
 * then the reason string, so read and write must keep that order. insert writes into an Any and
 * reads it back under type(); extract checks the type code before reading.
 */
package za.co.quabero.login_proxy.idl;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;

/** Marshalling helper for the login proxy exception.
*/
abstract public class ProxyExceptionHelper
{
    private static org.omg.CORBA.ORB _orb() {
        return ORB.init();
     }

  private static org.omg.CORBA.TypeCode _type;

  public static ProxyException read (org.omg.CORBA.portable.InputStream istream)
  {
    // Consumes the id that write puts first; a different id throws MARSHAL before the reason is
    // read.
    if (!istream.read_string().equals(id())) {
        throw new MARSHAL("Mismached repository id");
    }

    ProxyException  value = new ProxyException ();
    value.reason = istream.read_string();
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, ProxyException value)
  {
    ostream.write_string(id());
    ostream.write_string(value.reason);
  }

  public static void insert (org.omg.CORBA.Any any, ProxyException that) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, that);
    any.read_value(out.create_input_stream(), type());
  }

  public static ProxyException extract(org.omg.CORBA.Any a) {
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read(a.create_input_stream());
  }
  
 
  public static org.omg.CORBA.TypeCode type()
  {
    // The exception type code, with one string member "reason", is built on the first call and
    // then cached.
    if (_type == null)
      {
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
        _members[0] = new org.omg.CORBA.StructMember("reason", _orb().get_primitive_tc(TCKind.tk_string), null);
        _type = _orb().create_exception_tc (id(), "ProxyException", _members);
      }

    return _type;
  }

  public static String id()
  {
    return "IDL:za/co/quabero/login_proxy/idl/ProxyException:1.0";
  }

}
