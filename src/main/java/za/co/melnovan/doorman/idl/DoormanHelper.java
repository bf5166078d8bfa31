/*
 * Turns CORBA object references into Doorman stubs and marshals them. narrow and bind return a
 * _st_Doorman whose delegate is taken from the given reference. bind asks the vendor ORB to locate
 * an object by the Doorman repository id. read, insert and extract reuse narrow and the cached
 * interface TypeCode.
 */
package za.co.melnovan.doorman.idl;

public abstract class DoormanHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public DoormanHelper ()
  {

  }

  public static za.co.melnovan.doorman.idl.Doorman narrow(org.omg.CORBA.Object obj)
  {
    return narrow(obj, false);
  }

  /**
   * Null gives null, and an existing Doorman is returned as is. Otherwise, is_a true skips the
   * remote _is_a check; bind and read use it because their reference already has the Doorman type.
   * A failing check returns null rather than throwing.
   */
  private static za.co.melnovan.doorman.idl.Doorman narrow(org.omg.CORBA.Object obj, boolean is_a)
  {
    if (obj == null)
      return null;
    else if (obj instanceof za.co.melnovan.doorman.idl.Doorman)
      return (za.co.melnovan.doorman.idl.Doorman) obj;

    if (is_a || obj._is_a(id()))
    {
      // The stub gets the reference's delegate, and so does the object its _this() returns, which
      // is what the caller receives.
      _st_Doorman st = new _st_Doorman();
      ((org.omg.CORBA.portable.ObjectImpl) st)._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      ((org.omg.CORBA.portable.ObjectImpl) st._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      return (za.co.melnovan.doorman.idl.Doorman) st._this();
    } // if

    return null;
  } // narrow

  public static za.co.melnovan.doorman.idl.Doorman bind(org.omg.CORBA.ORB orb)
  {
    return bind(orb, null, null, null);
  }

  public static za.co.melnovan.doorman.idl.Doorman bind(org.omg.CORBA.ORB orb, String objectName)
  {
    return bind(orb, objectName, null, null);
  }

  /**
   * The shorter overloads pass null name, host and options; a non-vendor ORB gets BAD_PARAM.
   */
  public static za.co.melnovan.doorman.idl.Doorman bind(org.omg.CORBA.ORB orb, String objectName, String hostName, org.omg.CORBA.BindOptions opts)
  {
    if (orb instanceof com.valrovio.vbroker.orb.ORB)
      return narrow(((com.valrovio.vbroker.orb.ORB) orb).bind(id(), objectName, hostName, opts), true);
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }

  private static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static za.co.melnovan.doorman.idl.Doorman read(org.omg.CORBA.portable.InputStream _in)
  {
    return narrow(_in.read_Object(), true);
  }

  public static void write(org.omg.CORBA.portable.OutputStream _out, za.co.melnovan.doorman.idl.Doorman s)
  {
    _out.write_Object(s);
  }

  public static void insert(org.omg.CORBA.Any any, za.co.melnovan.doorman.idl.Doorman s)
  {
    org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
    write(_out, s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static za.co.melnovan.doorman.idl.Doorman extract(org.omg.CORBA.Any any)
  {
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return DoormanHelper.read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
      _type = _orb().create_interface_tc(id(), "Doorman");
    return _type;
  } // type

  public static String id()
  {
    return "IDL:za/co/melnovan/doorman/idl/Doorman:1.0";
  } // id

}
