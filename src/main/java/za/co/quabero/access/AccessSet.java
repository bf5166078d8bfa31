/*
 * Plain data holder for one access entry made of four raw byte fields: moduleName, subModule,
 * facility and function. The constructor stores the given array references as they are.
 */
package za.co.quabero.access;

/**
 *	Generated from IDL struct "AccessSet".
 */

public final class AccessSet
{
	public byte[] moduleName;
	public byte[] subModule;
	public byte[] facility;
	public byte[] function;
	public AccessSet()
	{
	}
	public AccessSet(
		byte[] moduleName,
		byte[] subModule,
		byte[] facility,
		byte[] function)
	{
		this.moduleName = moduleName;
		this.subModule = subModule;
		this.facility = facility;
		this.function = function;
	}
        /**
         * Marshals this struct into a new Any through AccessSetHelper and returns the Any's own
         * rendering.
         */
        public String toString()
        {
              org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
              za.co.quabero.access.AccessSetHelper.insert( any, this);
              return any.toString();
        }
}
