/*
 * Holds a Maintained reference for out and inout parameters, reading and writing it through
 * MaintainedHelper and reporting that helper's TypeCode.
 */
package Management;

final public class MaintainedHolder implements org.omg.CORBA.portable.Streamable {
    public Management.Maintained value;

    /**
     * Starts with a null value until _read or the caller fills it.
     */
    public MaintainedHolder() {
        this(null);
    }

    public MaintainedHolder(Management.Maintained obj) {
        this.value = obj;
    }

    public void _read(org.omg.CORBA.portable.InputStream is) {
        value = MaintainedHelper.read(is);
    }

    public void _write(org.omg.CORBA.portable.OutputStream os) {
        MaintainedHelper.write(os, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return MaintainedHelper.type();
    }
}
