/*
 * Marshals DoormanException for CORBA as two strings, its repository id first and then its reason,
 * and type() gives the matching exception TypeCode. The stub reads a thrown DoormanException
 * through read, and insert and extract carry one through an Any.
 */
package za.co.quabero.doorman.idl;

abstract public class DoormanExceptionHelper
{
	private static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}
    private static org.omg.CORBA.TypeCode _type;
    public static za.co.quabero.doorman.idl.DoormanException read(org.omg.CORBA.portable.InputStream _input )
    {
        // The leading string must equal id() exactly. Anything else raises MARSHAL before a
        // DoormanException is built, so write and read must both keep the id first.
        if(!_input.read_string().equals(id()))throw new org.omg.CORBA.MARSHAL("Mismached repository id");
        za.co.quabero.doorman.idl.DoormanException _result = new za.co.quabero.doorman.idl.DoormanException();
        _result.reason = _input.read_string();
        return _result;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _output,za.co.quabero.doorman.idl.DoormanException _s)
    {
        _output.write_string(id());
        // reason is the only field written, so no other state of the exception reaches the
        // receiver.
        _output.write_string(_s.reason);
    }
    public static void insert(org.omg.CORBA.Any _any,za.co.quabero.doorman.idl.DoormanException _s)
    {
        org.omg.CORBA.portable.OutputStream _output = _any.create_output_stream();
        za.co.quabero.doorman.idl.DoormanExceptionHelper.write(_output,_s);
        _any.read_value(_output.create_input_stream(),za.co.quabero.doorman.idl.DoormanExceptionHelper.type());
    }
    public static za.co.quabero.doorman.idl.DoormanException extract(org.omg.CORBA.Any _any)
    {
        if(_any.type().equal(za.co.quabero.doorman.idl.DoormanExceptionHelper.type())){
            return za.co.quabero.doorman.idl.DoormanExceptionHelper.read(_any.create_input_stream());
        } else {
            throw new org.omg.CORBA.BAD_TYPECODE();
        }
    }
    public static org.omg.CORBA.TypeCode type()
    {
        // Built once and cached, with one member named reason of type string.
        if(_type == null){
            org.omg.CORBA.StructMember[] pMembers = new org.omg.CORBA.StructMember[1];
            pMembers[0] = new org.omg.CORBA.StructMember(
                "reason",
				_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
				null);
            _type = _orb().create_exception_tc(
				    za.co.quabero.doorman.idl.DoormanExceptionHelper.id(),
					"DoormanException",
                    pMembers
				);
        }
        return _type;
    }
    public static String id()
    {
        return "IDL:za/co/quabero/doorman/idl/DoormanException:1.0";
    }
}
