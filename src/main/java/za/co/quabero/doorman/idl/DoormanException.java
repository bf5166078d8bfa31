/*
 * Checked CORBA user exception that carries a reason string. toString gives just the class name
 * when no reason is set; otherwise it inserts itself into an Any through the helper and returns
 * that Any's text.
 */
package za.co.quabero.doorman.idl;

public final class DoormanException
    extends org.omg.CORBA.UserException
{
    public String reason;

    public DoormanException() { }
    public DoormanException(String the_reason) {
		reason = the_reason;
    }
    @Override
	public String toString( ) {
        if (reason == null) return getClass().getName();
        org.omg.CORBA.Any _any = org.omg.CORBA.ORB.init( ).create_any();
        za.co.quabero.doorman.idl.DoormanExceptionHelper.insert(_any,this);
        return _any.toString();
    }
}
