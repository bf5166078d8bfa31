/*
 * Marshals DistributedException as a CORBA exception. write emits the repository id and then the
 * nine fields in a fixed order, and read checks that id before it reads the fields back in the
 * same order. insert and extract move the same encoding through an Any, and type() builds a
 * matching exception TypeCode once and caches it. A change to the field order must be made in
 * read, write and the member array together, or decoding goes out of step.
 */
package za.co.melnovan.distributed_exception;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class DistributedExceptionHelper
{
    public static DistributedException read(InputStream istream)
    {
        // The stream must begin with this helper's repository id. Any other id raises MARSHAL
        // before any field is read, so no partial object is returned.
        if (!istream.read_string().equals(id()))
            throw new MARSHAL("Mismached repository id");
        DistributedException value = new DistributedException();
        // Fields are read in the exact order write emits them. incidentNo is a 32-bit CORBA long,
        // and the two byte arrays use ByteArrayHelper's length-prefixed layout.
        value.serverName = istream.read_string();
        value.className = istream.read_string();
        value.methodName = istream.read_string();
        value.hostName = istream.read_string();
        value.incidentNo = istream.read_long();
        value.reason = istream.read_string();
        value.inData = ByteArrayHelper.read(istream);
        value.outData = ByteArrayHelper.read(istream);
        value.embeddedException = istream.read_any();
        return value;
    }

    /**
     * inData and outData must be non-null, because ByteArrayHelper.write reads their length.
     */
    public static void write(OutputStream ostream, DistributedException value)
    {
        ostream.write_string(id());
        ostream.write_string(value.serverName);
        ostream.write_string(value.className);
        ostream.write_string(value.methodName);
        ostream.write_string(value.hostName);
        ostream.write_long(value.incidentNo);
        ostream.write_string(value.reason);
        ByteArrayHelper.write(ostream, value.inData);
        ByteArrayHelper.write(ostream, value.outData);
        ostream.write_any(value.embeddedException);
    }

    public static void insert(Any a, DistributedException that)
    {
        OutputStream out = a.create_output_stream();
        write(out, that);
        // The encoded exception is read back into the Any with this helper's TypeCode, which lets
        // extract's type check pass.
        a.read_value(out.create_input_stream(), type());
    }

    public static DistributedException extract(Any a)
    {
        // Only an Any whose TypeCode equals type() is decoded. Anything else throws BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE();
        else
            return read(a.create_input_stream());
    }

    private static ORB _orb()
    {
        return ORB.init();
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
        if (_type == null)
        {
            // There are nine members, one for each field, in marshalling order. inData and outData
            // are declared as unbounded octet sequences, which encode the same way ByteArrayHelper
            // writes them: a length and then the bytes.
            StructMember _members[] = new StructMember[9];
 
            _members[0] = new StructMember("serverName", _orb().get_primitive_tc(TCKind.tk_string), null);
            _members[1] = new StructMember("className", _orb().get_primitive_tc(TCKind.tk_string), null);
            _members[2] = new StructMember("methodName", _orb().get_primitive_tc(TCKind.tk_string), null);
            _members[3] = new StructMember("hostName", _orb().get_primitive_tc(TCKind.tk_string), null);            
            _members[4] = new StructMember("incidentNo", _orb().get_primitive_tc(TCKind.tk_long), null);
            _members[5] = new StructMember("reason", _orb().get_primitive_tc(TCKind.tk_string), null);
            _members[6] = new StructMember("inData", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);
            _members[7] = new StructMember("outData", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_octet)), null);
            _members[8] = new StructMember("embeddedException", _orb().get_primitive_tc(TCKind.tk_any), null);
            
            // Built as an exception TypeCode under the same repository id that write places at the
            // front of the stream.
            _type = _orb().create_exception_tc(za.co.melnovan.distributed_exception.DistributedExceptionHelper.id(), "DistributedException", _members);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:za/co/melnovan/distributed_exception/DistributedException:1.0";
    }
}
