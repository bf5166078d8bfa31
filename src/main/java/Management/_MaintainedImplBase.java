/*
 * Server-side skeleton for Maintained: subclasses supply the four operations, and the ORB
 * dispatches incoming requests through _methods and _execute. Each operation name maps to an
 * interface id and a method id. The static _execute calls the matching method on the servant and
 * writes any int result to the reply stream.
 */
package Management;

import com.mivotro.vbroker.CORBA.portable.Skeleton;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

abstract public class _MaintainedImplBase extends Skeleton
    implements Management.Maintained
{
    public Maintained _this()
    {
	return (Management.Maintained)this;
    }

    protected Management.Maintained _wrapper = null;

    protected _MaintainedImplBase(String name)
    {
        super(name);
        
    }

    public _MaintainedImplBase()
    {
        
    }
    /**
     * If the superclass cannot describe the object and throws a SystemException, a fixed text is
     * returned instead.
     */
    public String toString ()
    {
        try {
            return super.toString ();
        } catch (SystemException ex) {
            return "Unbound instance of Management.Maintained";
        }
    }

    private static String __ids[] = {
        "IDL:Management/Maintained:1.0"
    };

    public String[] _ids()
    {
        return __ids;
    }

    /**
     * The method id in each entry must match a case number in the static _execute. For example,
     * "canShutdown" carries method id 1, which reaches case 1, calls canShutdown and writes its
     * int with write_long.
     */
    public MethodPointer[] _methods()
    {
        MethodPointer mptrs[] = {
            // Management.Maintained
            new MethodPointer("prepareShutdown",0,0),
            new MethodPointer("canShutdown",0,1),
            new MethodPointer("shutdown",0,2),
            new MethodPointer("ping",0,3),
        };
        return mptrs;
    }

    public boolean _execute(MethodPointer mptr, InputStream input,
		OutputStream output)
        {
            // Only interface id 0 exists here, and any other id raises MARSHAL.
            switch (mptr.interface_id)
            {
                // Management.Maintained
                case 0:
                return _execute(_this(), mptr.method_id, input, output);
                default:
                throw new MARSHAL();
            }
        }

    // Management.Maintained
    public static boolean _execute(Management.Maintained _delegate,
        int method_id, InputStream input, OutputStream output)
    {
        // Void operations write nothing to the reply, and an unknown method id raises MARSHAL.
        // Every handled case returns false.
        switch (method_id)
        {
            case 0:
            _delegate.prepareShutdown();
            return false;
            case 1:
            {
                int _result =
                _delegate.canShutdown();
                output.write_long(_result);
            }
            return false;
            case 2:
            _delegate.shutdown();
            return false;
            case 3:
            {
                int _result =
                _delegate.ping();
                output.write_long(_result);
            }
            return false;
            default:
            throw new MARSHAL();
        }
    }
}
