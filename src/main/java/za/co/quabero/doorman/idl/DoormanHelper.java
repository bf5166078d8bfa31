/*
 * Turns generic CORBA object references into Doorman references and marshals them. narrow, bind
 * and read all end in the private narrow. That method returns the reference itself if it already
 * implements Doorman. Otherwise it wraps the reference's delegate in a new _st_Doorman stub, whose
 * calls then go through that delegate.
 */
package za.co.quabero.doorman.idl;

abstract public class DoormanHelper
{
    private static org.omg.CORBA.TypeCode _type;
    public static Doorman narrow(org.omg.CORBA.Object object)
    {
        return narrow(object, false);
    }
    private static Doorman narrow(org.omg.CORBA.Object object, boolean is_a)
    {
        if(object == null)
            return null;
        if(object instanceof Doorman)
            return (Doorman)object;
        // is_a set to true skips the remote _is_a check. The public narrow passes false, so a
        // reference of another type yields null; bind and read pass true and wrap whatever they
        // received.
        if (!is_a && !object._is_a(id()))
            return null;
        _st_Doorman result = new _st_Doorman();
        ((org.omg.CORBA.portable.ObjectImpl)result)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)object)._get_delegate());
        ((org.omg.CORBA.portable.ObjectImpl)result._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl)object)._get_delegate());
        return (Doorman)result._this();
    }
    public static Doorman bind(org.omg.CORBA.ORB orb )
    {
        return bind(orb, null, null, null);
    }
    public static Doorman bind(org.omg.CORBA.ORB orb, String name )
    {
        return bind(orb, name, null, null);
    }
    public static Doorman bind(org.omg.CORBA.ORB orb, String name, String host, org.omg.CORBA.BindOptions options )
    {
        // Works only with an ORB of the vendor class cast to here; any other ORB implementation
        // makes the cast throw ClassCastException. Null name, host and options are passed on as
        // given.
        return narrow(((com.valrovio.vbroker.orb.ORB) orb).bind(id(), name, host, options), true);
    }
	private static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}
    public static za.co.quabero.doorman.idl.Doorman read(org.omg.CORBA.portable.InputStream _input )
    {
        return narrow(_input.read_Object(), true);
    }
    public static void write(org.omg.CORBA.portable.OutputStream _output,za.co.quabero.doorman.idl.Doorman _s)
    {
        // The reference goes out with write_Object, and read turns the received object back into a
        // stub.
        _output.write_Object(_s);
    }
    public static void insert(org.omg.CORBA.Any _any,za.co.quabero.doorman.idl.Doorman _s)
    {
        org.omg.CORBA.portable.OutputStream _output = _any.create_output_stream();
        za.co.quabero.doorman.idl.DoormanHelper.write(_output,_s);
        _any.read_value(_output.create_input_stream(),za.co.quabero.doorman.idl.DoormanHelper.type());
    }
    public static za.co.quabero.doorman.idl.Doorman extract(org.omg.CORBA.Any _any)
    {
        if(_any.type().equal(za.co.quabero.doorman.idl.DoormanHelper.type())){
            return za.co.quabero.doorman.idl.DoormanHelper.read(_any.create_input_stream());
        } else {
            throw new org.omg.CORBA.BAD_TYPECODE();
        }
    }
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null){
            _type = _orb().create_interface_tc(za.co.quabero.doorman.idl.DoormanHelper.id(), "Doorman");
        }
        return _type;
    }
    public static String id()
    {
        return "IDL:za/co/quabero/doorman/idl/Doorman:1.0";
    }
}
