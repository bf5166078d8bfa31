/*
 * Holds one shared set of user settings as plain strings: a release level override, audit and
 * unlock indicators, and three address lines. getInstance creates the single instance lazily, so
 * every caller reads and writes the same values. Each field stays null until its setter is called.
 * UserDetailsModeller exposes only the getters, so code typed to the interface can read but not
 * change these values.
 */
package za.co.quabero.icm_fnds_trnsfr.import_models;

public class UserDetailsModel implements UserDetailsModeller{

   //user params
   private String releaseLevelOverride;
   private String auditPaymentInd;
   private String unlockPaymentInd;
   private String userAddress1;
   private String userAddress2;
   private String userAddress3;

   private static UserDetailsModel userDetails;

   /**
    * Private so that getInstance is the only way to obtain an instance.
    */
   private UserDetailsModel()
   {
   }

	 /**
	 * The getInstance method creates a single instance of this class
	 * and returns that instance. If the object doesn't exists, then
	 * it will create a new instance.
	 */
	public static UserDetailsModel getInstance()
	{
		// The first call creates the instance; later calls return it with whatever values were set
		// before.
		if(userDetails == null)
		userDetails =  new UserDetailsModel();
		return userDetails;
	}

    public void setReleaseLevelOverride(String rOver)
    {
    releaseLevelOverride = rOver;
    }

   public String getReleaseLevelOverride()
    {
     return releaseLevelOverride;
    }

    public void setAuditPaymentInd(String pInd)
    {
     auditPaymentInd = pInd;
    }

    public String getAuditPaymentInd()
    {
    return auditPaymentInd;
    }

    public void setUnlockPaymentInd(String unLock)
    {
       unlockPaymentInd = unLock;
    }

    public String getUnlockPaymentInd()
    {
     return unlockPaymentInd;
    }

    public void setUserAddress1(String address1)
    {
       userAddress1 = address1;
    }

    public String getUserAddress1()
    {
       return userAddress1;
    }

    public void  setUserAddress2(String address2)
    {
     userAddress2 = address2;
    }

    public String getUserAddress2()
    {
     return userAddress2;
    }

    public void  setUserAddress3(String address3)
    {
      userAddress3 = address3;
    }

   public String getUserAddress3()
    {
      return userAddress3;
    }
}
