/*
 * Integer status codes shared as public static constants; ORA_SUCCESS is zero, and each other code
 * is a distinct value from 1001 to 1006.
 */
package za.co.quabero.oracle.Connection;

/**
 * 
 * All Error Constants are held here
 *
 */
public class AllErrorConstants
{
	public static final int ORA_SUCCESS            =0;
	public static final int ORA_VALIDATION			=1001;
	public static final int ORA_SYSTEM 				=1002;
	public static final int ORA_NODATA 				=1003;
	public static final int CORBA_ERROR  			=1004;
	public static final int ORA_TRANSNOTLOGGED 		= 1005;
	public static final int ORA_EXCEPTIONNOTLOGGED 		= 1006;
}
