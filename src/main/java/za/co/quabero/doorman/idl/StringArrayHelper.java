/*
 * Marshals a String array as a CORBA string sequence: a long count followed by each string in
 * order. type() describes it as the alias StringArray over an unbounded string sequence. Bundle's
 * property list and the getStats result go through it.
 */
package za.co.quabero.doorman.idl;

abstract public class StringArrayHelper
{
	private static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}
    private static org.omg.CORBA.TypeCode _type;
    public static String[] read(org.omg.CORBA.portable.InputStream _input ) {
        // sequence<string>
        int length = _input.read_long();
        // The count is read unchecked; a negative one makes this allocation throw
        // NegativeArraySizeException, and 0 gives an empty array.
        String s[] = new String[length];
        for(int i = 0; i < length; i++) {
            s[i] = _input.read_string();
        }
        return s;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _output,String _s[]) {
        // sequence<string>
        _output.write_long(_s.length);
        // Strings go out in index order, so read, which fills from index 0, rebuilds the same
        // order.
        for(int i = 0; i < _s.length; i++) {
            _output.write_string(_s[i]);
        }
    }
    public static void insert(org.omg.CORBA.Any _any,String _s[])
    {
        org.omg.CORBA.portable.OutputStream _output = _any.create_output_stream();
        za.co.quabero.doorman.idl.StringArrayHelper.write(_output,_s);
        _any.read_value(_output.create_input_stream(),za.co.quabero.doorman.idl.StringArrayHelper.type());
    }
    public static String[] extract(org.omg.CORBA.Any _any)
    {
        // Refuses any Any whose TypeCode is not this alias.
        if(!_any.type().equal(za.co.quabero.doorman.idl.StringArrayHelper.type())){
            throw new org.omg.CORBA.BAD_TYPECODE(); 
	}	
        return za.co.quabero.doorman.idl.StringArrayHelper.read(_any.create_input_stream());
    }
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null){
            org.omg.CORBA.TypeCode elementType = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc(0, elementType);
            _type = _orb().create_alias_tc(za.co.quabero.doorman.idl.StringArrayHelper.id(), "StringArray", sequenceType);
        }
        return _type;
    }
    public static String id()
    {
        return "IDL:za/co/quabero/doorman/idl/StringArray:1.0";
    }
}
