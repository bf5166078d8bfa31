/*
 * Carries a UserDef as an in/out value for CORBA calls such as logon, delegating its TypeCode,
 * reading and writing to UserDefHelper. _read replaces value with a freshly decoded UserDef, and
 * _write marshals whatever value holds, so value must be set before writing.
 */
package za.co.quabero.access;

/**
 *	Holder for the IDL struct "UserDef".
 */

public final class UserDefHolder
	implements org.omg.CORBA.portable.Streamable
{
	public za.co.quabero.access.UserDef value;

	public UserDefHolder ()
	{
	}
	public UserDefHolder (final za.co.quabero.access.UserDef initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return za.co.quabero.access.UserDefHelper.type ();
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = za.co.quabero.access.UserDefHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		za.co.quabero.access.UserDefHelper.write (out,value);
	}
}
