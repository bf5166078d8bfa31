/*
 * Client side of the SBDataServer remote interface: each method opens a request by operation name,
 * writes its arguments in a fixed order, invokes it, and reads the reply in the fixed order the
 * server must use. All four operations follow one pattern: a loop that starts over on remarshal, a
 * finally that releases the reply, and, for user exception replies, readException or a MARSHAL.
 * getData and process declare DistributedException; getEvents and clearEvents accept no user
 * exception.
 */
package za.co.quabero.orb.SBOrb;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

import za.co.melnovan.distributed_exception.DistributedException;
import za.co.melnovan.distributed_exception.DistributedExceptionHelper;
import za.co.quabero.wrappers.execute_object.byteArrayHelper;

/**
 * Client stub of SBDataServer. Byte strings go as octet sequences (a long length, then the
 * octets); a RemarshalException sends the request again.
 */
public class _st_SBDataServer
    extends ObjectImpl
    implements SBDataServer
{
    /**
     * The repository id list that _is_a and narrowing compare against; it matches
     * SBDataServerHelper.id().
     */
    private static String __ids[] = {
        "IDL:za/co/quabero/orb/SBOrb/SBDataServer:1.0" };
    @Override
    public String[] _ids() {
        return __ids;
    }
    public int getData(byte[] messageId, paramsStruct[] params, byte[] operatorId, byte[] password,
                       byte[] user, byte[] ip, byte[] serverName, byteArrayHolder responseData)
        throws DistributedException
    {
        while(true)
        {
            // The request is rebuilt on each pass, because a stream that was already written
            // cannot be sent again after a remarshal.
            OutputStream _output = this._request("getData", true);
            byteArrayHelper.write(_output, messageId);
            // The count goes first as a long, then each name and value in turn; for example, two
            // params write 2, name0, value0, name1, value1.
            _output.write_long(params.length);
            for(int i = 0; i < params.length; i++) {
                byteArrayHelper.write(_output, params[i].paramName);
                byteArrayHelper.write(_output, params[i].paramValue);
            }
            byteArrayHelper.write(_output, operatorId);
            byteArrayHelper.write(_output, password);
            byteArrayHelper.write(_output, user);
            byteArrayHelper.write(_output, ip);
            byteArrayHelper.write(_output, serverName);
            InputStream _input = null;
            try
            {
                _input = this._invoke(_output);
                // The int return value comes before the out parameter in the reply, so the reads
                // must keep this order.
                int _result = _input.read_long();
                responseData.value = byteArrayHelper.read(_input);
                return _result;
            }
            catch(ApplicationException _exception)
            {
                _input = _exception.getInputStream();
                // readException returns the DistributedException to throw here, or throws MARSHAL
                // itself for any other id.
                throw readException(_exception.getId(), _input);
            }
            catch(RemarshalException _exception)
            {
                // send the request again
            }
            finally
            {
                // This runs on every exit, including the remarshal retry, where _input is still
                // null.
                this._releaseReply(_input);
            }
        }
    }
    public void process(MessageTypes messageType, org.omg.CORBA.Any data, org.omg.CORBA.AnyHolder result,
                        byte[] serverName)
        throws DistributedException
    {
        while(true)
        {
            OutputStream _output = this._request("process", true);
            // The enum travels as its integer value.
            _output.write_long(messageType.value());
            _output.write_any(data);
            byteArrayHelper.write(_output, serverName);
            InputStream _input = null;
            try
            {
                _input = this._invoke(_output);
                // The reply carries only the any, because the operation returns nothing else.
                result.value = _input.read_any();
                return;
            }
            catch(ApplicationException _exception)
            {
                _input = _exception.getInputStream();
                throw readException(_exception.getId(), _input);
            }
            catch(RemarshalException _exception)
            {
                // send the request again
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
    }
    public void getEvents(org.omg.CORBA.IntHolder event1, org.omg.CORBA.IntHolder event2,
                          org.omg.CORBA.IntHolder event3)
    {
        while(true)
        {
            OutputStream _output = this._request("getEvents", true);
            InputStream _input = null;
            try
            {
                _input = this._invoke(_output);
                // The three values come back as longs in this order and must be read in it.
                event1.value = _input.read_long();
                event2.value = _input.read_long();
                event3.value = _input.read_long();
                return;
            }
            catch(ApplicationException _exception)
            {
                // getEvents declares no user exceptions, so any such reply is treated as a
                // protocol error.
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception.getId());
            }
            catch(RemarshalException _exception)
            {
                // send the request again
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
    }
    public void clearEvents()
    {
        while(true)
        {
            OutputStream _output = this._request("clearEvents", true);
            InputStream _input = null;
            try
            {
                // No arguments and no results; the reply only confirms that the call completed.
                _input = this._invoke(_output);
                return;
            }
            catch(ApplicationException _exception)
            {
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception.getId());
            }
            catch(RemarshalException _exception)
            {
                // send the request again
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
    }
    private static DistributedException readException(String id, InputStream _input)
    {
        // Only the DistributedException repository id is expected; any other id ends in MARSHAL.
        if(id.equals(DistributedExceptionHelper.id()))
            return DistributedExceptionHelper.read(_input);
        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + id);
    }
}
