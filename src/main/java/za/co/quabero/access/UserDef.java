/*
 * Plain data holder for a user definition: a 64-bit timeStamp, operatorType and operatorDesc as
 * raw bytes, and a list of UserSelection entries. UserDefHolder carries it as the UserDef
 * out-parameter of logon.
 */
package za.co.quabero.access;

/**
 *	Generated from IDL struct "UserDef".
 */

public final class UserDef
{
	public long timeStamp;
	public byte[] operatorType;
	public byte[] operatorDesc;
	public za.co.quabero.access.UserSelection[] userList;
	public UserDef()
	{
	}
	public UserDef(
		long timeStamp,
		byte[] operatorType,
		byte[] operatorDesc,
		za.co.quabero.access.UserSelection[] userList)
	{
		this.timeStamp = timeStamp;
		this.operatorType = operatorType;
		this.operatorDesc = operatorDesc;
		this.userList = userList;
	}
        /**
         * Marshals this struct into a new Any through UserDefHelper and returns the Any's
         * rendering.
         */
        public String toString()
        {
              org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
              za.co.quabero.access.UserDefHelper.insert( any, this);
              return any.toString();
        }
}
