/*
 * Holds the fixed strings the launcher shares: property keys for login type, launcher class,
 * method and arguments, config file, maintenance flag and update site, plus the keys CN and C, a
 * country code, two organisation names and the properties file extension.
 */
package za.co.sb.launcher.bolapp;

public class LauncherConstants {



	/**
	 * The private constructor stops instantiation; the class holds only static constants.
	 */
	private LauncherConstants() {
	}
	
	public static final String LOGIN_TYPE_PROPERTY =  "LOGINTYPE";
	public static final String LAUNCHER_CLASS_PROPERTY = "launcherClass";	
	public static final String LAUNCHER_METHOD_PROPERTY = "launcherMethod";
	public static final String CFG_FILE_NAME_PROPERTY = "cfgFile";
	public static final String LAUNCHER_ARGS_PROPERTY = "launcherArgs";
	public static final String MAIN_METHOD = "main";

    public static final String COMMON_NAME = "CN";
    public static final String COUNTRY = "C";

    public static final String SOUTH_AFRICA = "ZA";
    public static final String STANDARD_BANK = "Example Lender Corporation";
    public static final String STANDARD_BANK_NEW = "Example Lender Holdings Corporation";
    public static final String PROPERTIES_EXTENSION = ".properties";
    public static final String MAINTENANCE_PROPERTY = "systemMaint";
    public static final String URL = "updateSite";    

}
