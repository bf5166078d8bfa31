/*
 * Plain data holder pairing an integer errorCode with a list of AccessSet entries. The constructor
 * stores the given array reference as it is.
 */
package za.co.quabero.access;

/**
 *	Generated from IDL struct "ProfileSet".
 */

public final class ProfileSet
{
	public int errorCode;
	public za.co.quabero.access.AccessSet[] accessList;
	public ProfileSet()
	{
	}
	public ProfileSet(
		int errorCode,
		za.co.quabero.access.AccessSet[] accessList)
	{
		this.errorCode = errorCode;
		this.accessList = accessList;
	}
        /**
         * Marshals this struct into a new Any through ProfileSetHelper and returns the Any's
         * rendering.
         */
        public String toString()
        {
              org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
              za.co.quabero.access.ProfileSetHelper.insert( any, this);
              return any.toString();
        }
}
