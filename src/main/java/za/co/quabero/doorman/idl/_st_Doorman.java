/*
 * Acts as the client stub for Doorman: each operation builds a request named after the method,
 * writes its arguments, sends it with _invoke and reads the reply with the matching helper. A
 * non-null _Exception.value after _invoke names a user exception by repository id. A
 * DoormanException id is read and rethrown, and any other id becomes MARSHAL. On TRANSIENT, each
 * operation builds the request again and resends it, with no delay and no limit; every other
 * system exception reaches the caller.
 */
package za.co.quabero.doorman.idl;

public class _st_Doorman
    extends Management._st_Maintained
    implements Doorman
{
    /**
     * Repository ids this stub answers for, most specific first: Doorman, then the inherited
     * Maintained interface.
     */
    private static String __ids[] = {
        "IDL:za/co/quabero/doorman/idl/Doorman:1.0",
        "IDL:Management/Maintained:1.0" };
    @Override
	public String[] _ids() {
        return __ids;
    }
    public String getLoginProxy(int buildNumber ) throws DoormanException
    {
        while(true)
        {
            // The true argument marks the request as one that expects a reply.
            org.omg.CORBA.portable.OutputStream _output = this._request("getLoginProxy",true);
            _output.write_long(buildNumber );
            // A new holder on each pass keeps an exception id from a failed attempt from carrying
            // over.
            org.omg.CORBA.StringHolder _Exception = new org.omg.CORBA.StringHolder();
            try
            {
                org.omg.CORBA.portable.InputStream _input = this._invoke(_output,_Exception);
                if(_Exception.value != null) {
                    if(_Exception.value.equals(za.co.quabero.doorman.idl.DoormanExceptionHelper.id())) {
                        // read expects the exception's id at the start of _input and raises
                        // MARSHAL if it differs.
                        throw za.co.quabero.doorman.idl.DoormanExceptionHelper.read(_input);
                    } else {
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _Exception.value);
                    }
                }
                // Reached only when no user exception was reported; the reply holds the single
                // string result.
                String _result = _input.read_string();
                return _result;
            }
			catch( org.omg.CORBA.TRANSIENT e ){
				// transient failure: send the request again
			}
        }
    }
    public String getDataProxy(int buildNumber ) throws DoormanException
    {
        while(true)
        {
            org.omg.CORBA.portable.OutputStream _output = this._request("getDataProxy",true);
            _output.write_long(buildNumber );
            org.omg.CORBA.StringHolder _Exception = new org.omg.CORBA.StringHolder();
            try
            {
                org.omg.CORBA.portable.InputStream _input = this._invoke(_output,_Exception);
                if(_Exception.value != null) {
                    if(_Exception.value.equals(za.co.quabero.doorman.idl.DoormanExceptionHelper.id())) {
                        throw za.co.quabero.doorman.idl.DoormanExceptionHelper.read(_input);
                    } else {
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _Exception.value);
                    }
                }
                String _result = _input.read_string();
                return _result;
            }
			catch( org.omg.CORBA.TRANSIENT e ){
				// transient failure: send the request again
			}
        }
    }
    public String getESD(String name ) throws DoormanException
    {
        while(true)
        {
            org.omg.CORBA.portable.OutputStream _output = this._request("getESD",true);
            // getESD sends the name as a string where the other lookups send a build number.
            _output.write_string(name );
            org.omg.CORBA.StringHolder _Exception = new org.omg.CORBA.StringHolder();
            try
            {
                org.omg.CORBA.portable.InputStream _input = this._invoke(_output,_Exception);
                if(_Exception.value != null) {
                    if(_Exception.value.equals(za.co.quabero.doorman.idl.DoormanExceptionHelper.id())) {
                        throw za.co.quabero.doorman.idl.DoormanExceptionHelper.read(_input);
                    } else {
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _Exception.value);
                    }
                }
                String _result = _input.read_string();
                return _result;
            }
			catch( org.omg.CORBA.TRANSIENT e ){
				// transient failure: send the request again
			}
        }
    }
    public byte[] getPrivacyObject() throws DoormanException
    {
        while(true)
        {
            // No arguments are written; the reply is read as a length-prefixed byte array.
            org.omg.CORBA.portable.OutputStream _output = this._request("getPrivacyObject",true);
            org.omg.CORBA.StringHolder _Exception = new org.omg.CORBA.StringHolder();
            try
            {
                org.omg.CORBA.portable.InputStream _input = this._invoke(_output,_Exception);
                if(_Exception.value != null) {
                    if(_Exception.value.equals(za.co.quabero.doorman.idl.DoormanExceptionHelper.id())) {
                        throw za.co.quabero.doorman.idl.DoormanExceptionHelper.read(_input);
                    } else {
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _Exception.value);
                    }
                }
                byte _result[] = za.co.quabero.doorman.idl.ByteArrayHelper.read(_input);
                return _result;
            }
			catch( org.omg.CORBA.TRANSIENT e ){
				// transient failure: send the request again
			}
        }
    }
    public za.co.quabero.doorman.idl.Bundle getAll(int buildNumber ) throws DoormanException
    {
        while(true)
        {
            org.omg.CORBA.portable.OutputStream _output = this._request("getAll",true);
            _output.write_long(buildNumber );
            org.omg.CORBA.StringHolder _Exception = new org.omg.CORBA.StringHolder();
            try
            {
                org.omg.CORBA.portable.InputStream _input = this._invoke(_output,_Exception);
                if(_Exception.value != null) {
                    if(_Exception.value.equals(za.co.quabero.doorman.idl.DoormanExceptionHelper.id())) {
                        throw za.co.quabero.doorman.idl.DoormanExceptionHelper.read(_input);
                    } else {
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _Exception.value);
                    }
                }
                // The reply is read in BundleHelper's order: the property strings first, then the
                // privacy bytes.
                za.co.quabero.doorman.idl.Bundle _result = za.co.quabero.doorman.idl.BundleHelper.read(_input);
                return _result;
            }
			catch( org.omg.CORBA.TRANSIENT e ){
				// transient failure: send the request again
			}
        }
    }
    public String[] getStats()
    {
        while(true)
        {
            org.omg.CORBA.portable.OutputStream _output = this._request("getStats",true);
            try
            {
                // A null exception holder is passed, since getStats declares no user exceptions,
                // so the reply is read directly as a string sequence.
                String _result[] = za.co.quabero.doorman.idl.StringArrayHelper.read(this._invoke(_output,null));
                return _result;
            }
			catch( org.omg.CORBA.TRANSIENT e ){
				// transient failure: send the request again
			}
        }
    }
}
