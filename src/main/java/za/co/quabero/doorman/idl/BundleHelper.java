/*
 * Marshals the Bundle struct for CORBA. read and write move its two fields in a fixed order, the
 * string sequence first and then the byte sequence, and type() describes the same two members in
 * that order, so all three must change together. insert and extract move a Bundle through an Any
 * by writing it out and reading it back under this TypeCode.
 */
package za.co.quabero.doorman.idl;

abstract public class BundleHelper
{
	private static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}
    private static org.omg.CORBA.TypeCode _type;
    public static za.co.quabero.doorman.idl.Bundle read(org.omg.CORBA.portable.InputStream _input )
    {
        za.co.quabero.doorman.idl.Bundle _result = new za.co.quabero.doorman.idl.Bundle();
        _result.iorPropertyList = za.co.quabero.doorman.idl.StringArrayHelper.read(_input);
        _result.privacyObject = za.co.quabero.doorman.idl.ByteArrayHelper.read(_input);
        return _result;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _output,za.co.quabero.doorman.idl.Bundle _s)
    {
        za.co.quabero.doorman.idl.StringArrayHelper.write(_output,_s.iorPropertyList);
        za.co.quabero.doorman.idl.ByteArrayHelper.write(_output,_s.privacyObject);
    }
    public static void insert(org.omg.CORBA.Any _any,za.co.quabero.doorman.idl.Bundle _s)
    {
        org.omg.CORBA.portable.OutputStream _output = _any.create_output_stream();
        za.co.quabero.doorman.idl.BundleHelper.write(_output,_s);
        _any.read_value(_output.create_input_stream(),za.co.quabero.doorman.idl.BundleHelper.type());
    }
    public static za.co.quabero.doorman.idl.Bundle extract(org.omg.CORBA.Any _any)
    {
        // An Any holding any other type is refused with BAD_TYPECODE instead of being misread.
        if(_any.type().equal(za.co.quabero.doorman.idl.BundleHelper.type())){
            return za.co.quabero.doorman.idl.BundleHelper.read(_any.create_input_stream());
        } else {
            throw new org.omg.CORBA.BAD_TYPECODE();
        }
    }
    public static org.omg.CORBA.TypeCode type()
    {
        // Built on first use and kept in _type; the bound 0 given to create_sequence_tc makes each
        // member an unbounded sequence.
        if(_type == null) {
            org.omg.CORBA.StructMember []pMembers = new org.omg.CORBA.StructMember[2];
            pMembers[0] = new org.omg.CORBA.StructMember(
                "iorPropertyList",
				_orb().create_sequence_tc(0, _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string)),
				null);
            pMembers[1] = new org.omg.CORBA.StructMember(
                "privacyObject",
				_orb().create_sequence_tc(0, _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)),
				null);
            _type = _orb().create_struct_tc(
				   	za.co.quabero.doorman.idl.BundleHelper.id(),
				   	"Bundle",
                    pMembers
				);
        }
        return _type;
    }
    public static String id()
    {
        return "IDL:za/co/quabero/doorman/idl/Bundle:1.0";
    }
}
