/*
 * Client stub for Doorman: each method builds a request with _request, sends it with _invoke and
 * decodes the reply with the helpers. Every method loops, rebuilding and resending the whole
 * request whenever TRANSIENT is raised, with no limit on attempts.
 */
package za.co.melnovan.doorman.idl;

public class _st_Doorman extends com.mivotro.appcenter.Management._st_Maintained
               implements za.co.melnovan.doorman.idl.Doorman
{
  /**
   * Lists the Doorman id, then the Maintained id: the types this stub reports it supports.
   */
  public String[] _ids()
  {
    return __ids;
  }
  private static String[] __ids = {
    "IDL:za/co/melnovan/doorman/idl/Doorman:1.0",
    "IDL:com/mivotro/appcenter/Management/Maintained:1.0"};

  public String[] getProxyList (String groupName) throws za.co.melnovan.doorman.idl.DoormanException
  {
      org.omg.CORBA.portable.InputStream _in = null;
      while (true) {
      org.omg.CORBA.portable.OutputStream _out = _request("getProxyList", true);
      _out.write_string(groupName);
      org.omg.CORBA.StringHolder _exceptionId = new org.omg.CORBA.StringHolder();
      try
      {
          _in = _invoke(_out, _exceptionId);
        // A set _exceptionId marks a user-exception reply. DoormanException is decoded and thrown
        // to the caller, and any other id becomes MARSHAL.
        if (_exceptionId.value != null) {
          if (_exceptionId.value.equals(za.co.melnovan.doorman.idl.DoormanExceptionHelper.id()))
            throw za.co.melnovan.doorman.idl.DoormanExceptionHelper.read(_in);
          else
            throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exceptionId.value);
        }
        return za.co.melnovan.doorman.idl.StringArrayHelper.read(_in);
      }
      catch (org.omg.CORBA.TRANSIENT _transient)
      {
        continue; // retry the request
      }
      } //while
  } // getProxyList

  public void reload ()
  {
      while (true) {
      // false means no reply is expected, and no exception-id holder is passed, so nothing is
      // decoded after the invocation.
      org.omg.CORBA.portable.OutputStream _out = _request("reload", false);
      try {
          _invoke(_out, null);
        return;
      }
      catch (org.omg.CORBA.TRANSIENT _transient)
      {
        continue; // retry the request
      }
      } //while
  } // reload

  public String[] getStats ()
  {
      org.omg.CORBA.portable.InputStream _in = null;
      while (true) {
      org.omg.CORBA.portable.OutputStream _out = _request("getStats", true);
      try
      {
          _in = _invoke(_out, null);
        return za.co.melnovan.doorman.idl.StringArrayHelper.read(_in);
      }
      catch (org.omg.CORBA.TRANSIENT _transient)
      {
        continue; // retry the request
      }
      } //while

  } // getStats

} // _st_Doorman
