/*
 * Client-side stub that sends each Maintained operation to the remote object through the delegate
 * set by MaintainedHelper.narrow. Every method builds a request named after the operation, invokes
 * it, and reads an int reply where the operation has one. On a TRANSIENT exception it loops back
 * and builds and sends the request again. Any other system exception goes to the caller.
 */
package Management;

import com.mivotro.vbroker.CORBA.portable.ObjectImpl;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class _st_Maintained extends ObjectImpl implements Maintained
{
    private static String[] __ids = {
        "IDL:Management/Maintained:1.0"
    };

    public Maintained _this()
    {
       return this;
    }

    public String[] _ids()
    {
        return __ids;
    }

    protected Management.Maintained _wrapper = null;

    // Management.Maintained
    public void prepareShutdown()
    {
        for(;;)
        {
            // The false response-expected flag sends this request one way, so no reply value is
            // read and the returned input stream goes unused.
            OutputStream _output = _request("prepareShutdown", false);
            try {
                InputStream _input = _invoke(_output,null);
                return;
            }
            catch(SystemException _exception) {
                if(_exception instanceof TRANSIENT)
                    continue;
                throw _exception;
            }
        }
    }

    public int canShutdown()
    {
        for(;;)
        {
            // Here a reply is expected, and its first value is read as a CORBA long into the int
            // result.
            OutputStream _output = _request("canShutdown", true);
            try {
                InputStream _input = _invoke(_output,null);
                return _input.read_long();
            }
            catch(SystemException _exception) {
                if(_exception instanceof TRANSIENT)
                    continue;
                throw _exception;
            }
        }
    }

    public void shutdown()
    {
        for(;;)
        {
            // Sent one way like prepareShutdown, so nothing is read back.
            OutputStream _output = _request("shutdown", false);
            try {
                InputStream _input = _invoke(_output,null);
                return;
            }
            catch(SystemException _exception) {
                if(_exception instanceof TRANSIENT)
                    continue;
                throw _exception;
            }
        }
    }

    public int ping()
    {
        for(;;)
        {
            // Expects a reply whose long is returned. A TRANSIENT failure repeats the ping for as
            // long as the ORB keeps reporting that condition.
            OutputStream _output = _request("ping", true);
            try {
                InputStream _input = _invoke(_output,null);
                return _input.read_long();
            }
            catch(SystemException _exception) {
                if(_exception instanceof TRANSIENT)
                    continue;
                throw _exception;
            }
        }
    }

}
