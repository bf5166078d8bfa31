package za.co.quabero.sweeping.sweeping_framework;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.orb.SBOrbClient;

/**
 * Static session state for the Sweeping application
 *
 */
public class SweepingSession
{
    private static SBOrbClient    orbClient;
    private static String     userID = null;
    private static String     userName = null;
    
	private static String     sweepingProfileName = null;
	private static String     sweepingProfileCode = null;
	private static String     sweepingProfileStatus = null;
	private static String     sweepingUserID = null;
	
    /**
     * The default is false, so a session that never sets this flag is treated as not view-only.
     */
    private static boolean isViewOnly;

    static {
    	// The ORB client stays null until setSBOrbClient is called.
    	orbClient = null;
    }
    
	/**
	 * To get the Sweeping User ID from the static Session Area
	 *
	 */    
	public static String getSweepingUserID()
	{
		return sweepingUserID;
	}

	/**
	 * To load Sweeping User ID into the static Session Area
	 *
	 */    
	public static void setSweepingUserID(String userID)
	{
		sweepingUserID = userID;
	}

	/**
	 * To set the isViewOnly in the static Session Area
	 *
	 */    
	public static void setIsViewOnly(boolean viewOnly)
	{
		isViewOnly = viewOnly;
	}

	/**
	 * To retrieve the isViewOnly from the static Session Area
	 *
	 */    
	public static boolean getIsViewOnly()
	{
		return isViewOnly;
	}
	
    
    /**
     * To load the SBOrbClient into the static Session Area
     *
     * @param client the ORB client
     */
    public static void setSBOrbClient(SBOrbClient client)
    {
    	orbClient = client;
    }


    /**
     * To get the SBOrbClient from the static Session Area
     *
     * @return the ORB client
     */
    public static SBOrbClient getSBOrbClient()
    {
		return orbClient;
    }


    /**
     * Set the current authenticated User ID
     *
     * @param _userID the user ID
     */
    public static void setUserID(String _userID)
    {
    	userID = _userID;
    }


    /**
     * Set the current authenticated User Name
     *
     * @param _userName the user name
     */
    public static void setUserName(String _userName)
    {
    	userName = _userName;
    }

    
    /**
     * Get the current authenticated User ID
     *
     * @return the user ID
     */
    public static String getUserID()
    {
		return userID;
    }


    /**
     * Get the current authenticated User Name
     *
     * @return the user name
     */
    public static String getUserName()
    {
		return userName;
    }

	/**
	 * To load Sweeping Profile Name into the static Session Area
	 *
	 */    
	public static void setSweepingProfileName(String pfName)
	{
		sweepingProfileName = pfName;
	}

	/**
	 * To get the Sweeping Profile Name from the static Session Area
	 *
	 */    
	public static String getSweepingProfileName()
	{
		return sweepingProfileName;
	}

	/**
	 * To load Sweeping Profile Code into the static Session Area
	 *
	 */    
	public static void setSweepingProfileCode(String pfCode)
	{
		sweepingProfileCode = pfCode;
	}

	/**
	 * To get the Sweeping Profile Code from the static Session Area
	 *
	 */    
	public static String getSweepingProfileCode()
	{
		return sweepingProfileCode;
	}

	/**
	 * To load Sweeping Profile Status into the static Session Area
	 *
	 */    
	public static void setSweepingProfileStatus(String pfStatus)
	{
		sweepingProfileStatus = pfStatus;
	}

	/**
	 * To get the Sweeping Profile Status from the static Session Area
	 *
	 */    
	public static String getSweepingProfileStatus()
	{
		return sweepingProfileStatus;
	}

	/**
	 * Closes the Sweeping tabs and resets the Sweeping Profile Code
	 *
	 */        
	public static void closeAllPanelsAndResetSPCode()
	{
		// Panels are removed by title, so each string here must match the title used when that
		// panel was added.
		MainFrame parent = MainFrame.getInstance();
		
		parent.removeSBPanel("Account Pool");
		parent.removeSBPanel("Account Profile");
		parent.removeSBPanel("Interim Audit Report");
		parent.removeSBPanel("Final Audit Report");
		parent.removeSBPanel("Sweeping Instructions");
		parent.removeSBPanel("Operator Access");
		parent.removeSBPanel("User Access");

		// Only the profile code is cleared. The profile name, status and user IDs keep their
		// values.
		setSweepingProfileCode(null);
	}
	
}
