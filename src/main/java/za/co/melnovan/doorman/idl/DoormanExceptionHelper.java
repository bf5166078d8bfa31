/*
 * Marshals DoormanException for CORBA: on the wire it is the repository id string followed by the
 * reason string. insert and extract move it into and out of an Any using the same write and read.
 * type() builds the exception TypeCode they check against on first use and caches it.
 */
package za.co.melnovan.doorman.idl;

public abstract class DoormanExceptionHelper
{
  private static org.omg.CORBA.TypeCode _type;
  private static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public DoormanExceptionHelper ()
  {

  }

  /**
   * The id must come first and match id() exactly, or MARSHAL is thrown before the reason is read.
   */
  public static za.co.melnovan.doorman.idl.DoormanException read(org.omg.CORBA.portable.InputStream _in)
  {
    // get and check the repository id
    if (!_in.read_string().equals(id()))
      throw new org.omg.CORBA.MARSHAL("Mismached repository id");

    za.co.melnovan.doorman.idl.DoormanException result = new za.co.melnovan.doorman.idl.DoormanException();
    // read the reason field
    result.reason = _in.read_string();
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _out, za.co.melnovan.doorman.idl.DoormanException s)
  {
    _out.write_string(id());
    _out.write_string(s.reason);
  }

  public static void insert(org.omg.CORBA.Any any, za.co.melnovan.doorman.idl.DoormanException s)
  {
    org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
    write(_out, s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static za.co.melnovan.doorman.idl.DoormanException extract(org.omg.CORBA.Any any)
  {
    // An Any holding any other type is rejected with BAD_TYPECODE rather than misread.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return DoormanExceptionHelper.read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    // Built on the first call and cached in the static field; the TypeCode has a single string
    // member named reason.
    if (_type == null)
    {
      org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[1];
      _members[0] = new org.omg.CORBA.StructMember("reason", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string), null);
      _type = _orb().create_exception_tc(id(), "DoormanException", _members);
    } // if
    return _type;
  } // type

  public static String id()
  {
    return "IDL:za/co/melnovan/doorman/idl/DoormanException:1.0";
  } // id

}
