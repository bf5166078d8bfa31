/*
 * Plain data holder for one selectable user: five raw byte fields for the id, customer id,
 * description, type and suspend status. The constructor stores the given array references as they
 * are.
 */
package za.co.quabero.access;

/**
 *	Generated from IDL struct "UserSelection".
 */

public final class UserSelection
{
	public byte[] userID;
	public byte[] customerID;
	public byte[] userDesc;
	public byte[] userType;
	public byte[] userSuspendStatus;
	public UserSelection()
	{
	}
	public UserSelection(
		byte[] userID,
		byte[] customerID,
		byte[] userDesc,
		byte[] userType,
		byte[] userSuspendStatus)
	{
		this.userID = userID;
		this.customerID = customerID;
		this.userDesc = userDesc;
		this.userType = userType;
		this.userSuspendStatus = userSuspendStatus;
	}
        /**
         * Marshals this struct into a new Any through UserSelectionHelper and returns the Any's
         * rendering.
         */
        public String toString()
        {
              org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
              za.co.quabero.access.UserSelectionHelper.insert( any, this);
              return any.toString();
        }
}
