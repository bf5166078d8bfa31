/*
 * Client-side stub for the appcenter variant of Maintained, which adds getStatus and returns ping
 * as a boolean. Each method builds a named request, invokes it through the inherited delegate, and
 * decodes the reply type that operation declares. The whole request is retried whenever the ORB
 * throws TRANSIENT, and other system exceptions propagate. Its repository id differs from the one
 * in the Management package, so the two stubs address different remote interfaces.
 */
package com.mivotro.appcenter.Management;

import com.mivotro.vbroker.CORBA.portable.ObjectImpl;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class _st_Maintained extends ObjectImpl implements Maintained
{
    /**
     * This single id is the only type the stub reports supporting.
     */
    private static String[] __ids = {
        "IDL:com/mivotro/appcenter/Management/Maintained:1.0"
    };
    public Maintained _this()
    {
       return this;
    }
    public String[] _ids()
    {
        return __ids;
    }
    protected com.mivotro.appcenter.Management.Maintained _wrapper = null;
    // com.mivotro.appcenter.Management.Maintained
    public void prepareShutdown()
    {
        for(;;)
        {
            // Sent with no response expected, so no reply value is decoded.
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
    /*
     * canShutdown()
     *
     * Returns whether or not the server is free to shutdown at this time.
     */
    public int canShutdown()
    {
        for(;;)
        {
            // A reply is expected, and the long read back is returned as is.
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
    /*
     * shutdown()
     *
     * Shuts down the server immediately.
     */
    public void shutdown()
    {
        for(;;)
        {
            // Sent one way like prepareShutdown, and it returns as soon as the invocation call
            // returns.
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
    /*
     * getStatus()
     *
     * Returns the server status.
     */
    public int getStatus()
    {
        for(;;)
        {
            // Decodes a long exactly as canShutdown does.
            OutputStream _output = _request("getStatus", true);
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
    /*
     * ping()
     *
     * Checks whether the server is still up.
     */
    public boolean ping()
    {
        for(;;)
        {
            // The reply is read with read_boolean here, unlike ping in the Management stub, which
            // reads a long. A server that answers with the other encoding would not match this
            // stub.
            OutputStream _output = _request("ping", true);
            try {
                InputStream _input = _invoke(_output,null);
                return _input.read_boolean();
            }
            catch(SystemException _exception) {
                // Only TRANSIENT is retried, as many times as it recurs.
                if(_exception instanceof TRANSIENT)
                    continue;
                throw _exception;
            }
        }
    }
}
