/*
 * CORBA user exception for Doorman failures, carrying one optional reason string.
 */
package za.co.melnovan.doorman.idl;

public final class DoormanException extends org.omg.CORBA.UserException
{
  public String reason = null;

  public DoormanException ()
  {
  } // ctor

  public DoormanException (String _reason)
  {
    reason = _reason;
  } // ctor


  public String toString()
  {
    // Without a reason it prints only the class name; otherwise it marshals itself into an Any
    // through the helper and returns that Any's string form.
    if (reason == null) return getClass().getName();
    org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
    za.co.melnovan.doorman.idl.DoormanExceptionHelper.insert(any, this);
    return any.toString();
  }

} // class DoormanException
