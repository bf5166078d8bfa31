package za.co.quabero.dtfm;

/**
 * DTFMConstants contains the constants used within the suite of programs
 * 
 * 
 */
public class DTFMConstants {
	/**
	 * These are mutable statics, so any class may reassign them at runtime.
	 */
	public static String SERVER1 = "DTFM1";
	public static String SERVER2 = "DTFM2";
}
