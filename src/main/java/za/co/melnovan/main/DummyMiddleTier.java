/*
 * Stands in for middle-tier calls by returning scripted error codes keyed on the operator ID held
 * in the wrapper. Each public static operation trims the ID, compares it case-insensitively
 * against a fixed list, and passes the same wrapper to the matching testN method. That method sets
 * an error code, and sometimes a token activation day count, chosen by a static call counter, and
 * then advances the counter. The counters are class-wide and shared by all operations, so a reply
 * depends on how many times that operator ID has been routed anywhere, not on which operation was
 * called. IDs outside the list pass through with the wrapper unchanged.
 */
package za.co.melnovan.main;

import za.co.melnovan.bouncer.HTTPBouncerWrapper;

public class DummyMiddleTier {

	/**
	 * One call counter per scripted operator: counta drives test1, countb test2, and so on to
	 * countl for test12. Each starts at 0 and is only incremented; nothing in this class resets
	 * them, so each script plays once per class load.
	 */
	static int counta = 0;
	static int countb = 0;
	static int countc = 0;
	static int countd = 0;
	static int counte = 0;
	static int countf = 0;
	static int countg = 0;
	static int counth = 0;
	static int counti = 0;	
	static int countj = 0;	
	static int countk = 0;	
	static int countl = 0;	
	
	/**
	 * The tenth to twelfth IDs are the five-character strings "tes10", "tes11" and "tes12", so
	 * "test10" matches nothing and comes back untouched. This is the only route that reaches
	 * test11.
	 */
	public static HTTPBouncerWrapper logon2Factor(HTTPBouncerWrapper http)
	{
		// getOperId() is re-read and trimmed for each comparison. For example, " TEST2 " trims to
		// "TEST2" and matches "test2" ignoring case.
		if (http.getOperId().trim().equalsIgnoreCase("test1"))
			http = test1(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test2"))
			http = test2(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test3"))
			http = test3(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test4"))
			http = test4(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test5"))
			http = test5(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test6"))
			http = test6(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test7"))
			http = test7(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test8"))
			http = test8(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test9"))
			http = test9(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes10"))
			http = test10(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes11"))
			http = test11(http);		
		else if (http.getOperId().trim().equalsIgnoreCase("tes12"))
			http = test12(http);			
		
		// Returns the argument itself, because every testN method mutates and returns the same
		// object, so the caller sees the changes either way.
		return http;
	}
	
	/**
	 * Same routing as logon2Factor except that "tes11" is not listed, so that ID falls through
	 * unchanged.
	 */
	public static HTTPBouncerWrapper logon(HTTPBouncerWrapper http)
	{
		if (http.getOperId().trim().equalsIgnoreCase("test1"))
			http = test1(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test2"))
			http = test2(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test3"))
			http = test3(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test4"))
			http = test4(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test5"))
			http = test5(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test6"))
			http = test6(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test7"))
			http = test7(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test8"))
			http = test8(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test9"))
			http = test9(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes10"))
			http = test10(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes12"))
			http = test12(http);			
		
		return http;
	}	
	
	/**
	 * Because the counters are shared, logon followed by changePassword for test1 yields 5021 and
	 * then 0, the first two steps of one script.
	 */
	public static HTTPBouncerWrapper changePassword(HTTPBouncerWrapper http)
	{
		if (http.getOperId().trim().equalsIgnoreCase("test1"))
			http = test1(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test2"))
			http = test2(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test3"))
			http = test3(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test4"))
			http = test4(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test5"))
			http = test5(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test6"))
			http = test6(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test7"))
			http = test7(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test8"))
			http = test8(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test9"))
			http = test9(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes10"))
			http = test10(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes12"))
			http = test12(http);			
		
		return http;
	}

	/**
	 * Routes exactly like logon and advances the same shared counters, so a token take-on consumes
	 * a step of the operator's script.
	 */
	public static HTTPBouncerWrapper takeOnToken(HTTPBouncerWrapper http)
	{
		if (http.getOperId().trim().equalsIgnoreCase("test1"))
			http = test1(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test2"))
			http = test2(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test3"))
			http = test3(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test4"))
			http = test4(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test5"))
			http = test5(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test6"))
			http = test6(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test7"))
			http = test7(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test8"))
			http = test8(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test9"))
			http = test9(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes10"))
			http = test10(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes12"))
			http = test12(http);			
		
		return http;
	}	
	

	/**
	 * Same routing table as logon; a sync call also moves the operator's script forward by one
	 * step.
	 */
	public static HTTPBouncerWrapper syncToken(HTTPBouncerWrapper http)
	{
		if (http.getOperId().trim().equalsIgnoreCase("test1"))
			http = test1(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test2"))
			http = test2(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test3"))
			http = test3(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test4"))
			http = test4(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test5"))
			http = test5(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test6"))
			http = test6(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test7"))
			http = test7(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test8"))
			http = test8(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test9"))
			http = test9(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes10"))
			http = test10(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes12"))
			http = test12(http);			
		
		return http;
	}	
	
	/**
	 * Same routing table as logon, sharing the same counters.
	 */
	public static HTTPBouncerWrapper loadDailyPassword(HTTPBouncerWrapper http)
	{
		if (http.getOperId().trim().equalsIgnoreCase("test1"))
			http = test1(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test2"))
			http = test2(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test3"))
			http = test3(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test4"))
			http = test4(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test5"))
			http = test5(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test6"))
			http = test6(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test7"))
			http = test7(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test8"))
			http = test8(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test9"))
			http = test9(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes10"))
			http = test10(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes12"))
			http = test12(http);			
		
		return http;
	}	
	
	/**
	 * Same routing table as logon, sharing the same counters.
	 */
	public static HTTPBouncerWrapper loadResetKey(HTTPBouncerWrapper http)
	{
		if (http.getOperId().trim().equalsIgnoreCase("test1"))
			http = test1(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test2"))
			http = test2(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test3"))
			http = test3(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test4"))
			http = test4(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test5"))
			http = test5(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test6"))
			http = test6(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test7"))
			http = test7(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test8"))
			http = test8(http);
		else if (http.getOperId().trim().equalsIgnoreCase("test9"))
			http = test9(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes10"))
			http = test10(http);
		else if (http.getOperId().trim().equalsIgnoreCase("tes12"))
			http = test12(http);			
		
		return http;
	}	
	
	/**
	 * Script for test1: the first call sets 5021, and the second and third set 0. From the fourth
	 * call on no case matches, so the wrapper keeps whatever error code it already carried while
	 * counta still climbs.
	 */
	public static HTTPBouncerWrapper test1(HTTPBouncerWrapper http)
	{
		switch(counta)
		{
			case 0:
				http.setErrorCode(5021);
				break;
			case 1:
				http.setErrorCode(0);
				break;
			case 2:
				http.setErrorCode(0);
				break;
		}
		// The increment runs after the switch on every call, including calls past the script's
		// end. After Integer.MAX_VALUE increments it would wrap negative, which also matches no
		// case.
		counta++;
		return http;
	}
	
	/**
	 * Three-step script of 5049, 126 and 2; later calls leave the wrapper as it is.
	 */
	public static HTTPBouncerWrapper test2(HTTPBouncerWrapper http)
	{
		switch(countb)
		{
			case 0:
				http.setErrorCode(5049);
				break;
			case 1:
				http.setErrorCode(126);
				break;
			case 2:
				http.setErrorCode(2);
				break;
		}
		countb++;
		return http;
	}
	
	/**
	 * Four steps: 5024 with token activation days left set to 3, then 302, 5027 and finally 0.
	 * Only the first step touches the days-left value, so later steps leave it at whatever the
	 * wrapper already holds.
	 */
	public static HTTPBouncerWrapper test3(HTTPBouncerWrapper http)
	{
		switch(countc)
		{
			case 0:
				http.setErrorCode(5024);
				http.setTokenActivationDaysLeft(3);
				break;
			case 1:
				http.setErrorCode(302);
				break;
			case 2:
				http.setErrorCode(5027);
				break;
			case 3:
				http.setErrorCode(0);
				break;
		}
		countc++;
		return http;
	}
	
	/**
	 * Five steps driven by counte: 5001, 3020, 1, 5015 and 0. It is declared above test4, but the
	 * dispatchers still call it only for "test5".
	 */
	public static HTTPBouncerWrapper test5(HTTPBouncerWrapper http)
	{
		switch(counte)
		{
			case 0:
				http.setErrorCode(5001);
				break;
			case 1:
				http.setErrorCode(3020);
				break;
			case 2:
				http.setErrorCode(1);
				break;
			case 3:
				http.setErrorCode(5015);
				break;
			case 4:				
				http.setErrorCode(0);
				break;
		}
		counte++;
		return http;
	}	
	
	/**
	 * Four steps driven by countd: 5001 and 123, each with days left 3, then 5013 with days left
	 * 0, then 0 with the days-left value left as it is.
	 */
	public static HTTPBouncerWrapper test4(HTTPBouncerWrapper http)
	{
		switch(countd)
		{
			case 0:
				http.setErrorCode(5001);
				http.setTokenActivationDaysLeft(3);
				break;
			case 1:
				http.setErrorCode(123);
				http.setTokenActivationDaysLeft(3);
				break;
			case 2:
				http.setErrorCode(5013);
				http.setTokenActivationDaysLeft(0);
				break;
			case 3:				
				http.setErrorCode(0);
				break;
		}
		countd++;
		return http;
	}
		
	
	/**
	 * Four steps: 5015 and 123, each with days left 3, then 121, then 5015 again. Unlike most
	 * scripts it never sets 0.
	 */
	public static HTTPBouncerWrapper test6(HTTPBouncerWrapper http)
	{
		switch(countf)
		{
			case 0:
				http.setErrorCode(5015);
				http.setTokenActivationDaysLeft(3);
				break;
			case 1:
				http.setErrorCode(123);
				http.setTokenActivationDaysLeft(3);
				break;
			case 2:
				http.setErrorCode(121);
				break;
			case 3:				
				http.setErrorCode(5015);
				break;
		}
		countf++;
		return http;
	}
	
	/**
	 * Five steps: 5001, 123 and 354, each with days left 3, then 5013 with days left 0, then 0.
	 */
	public static HTTPBouncerWrapper test7(HTTPBouncerWrapper http)
	{
		switch(countg)
		{
			case 0:
				http.setErrorCode(5001);
				http.setTokenActivationDaysLeft(3);
				break;
			case 1:
				http.setErrorCode(123);
				http.setTokenActivationDaysLeft(3);
				break;
			case 2:
				http.setErrorCode(354);
				http.setTokenActivationDaysLeft(3);
				break;				
			case 3:				
				http.setErrorCode(5013);
				http.setTokenActivationDaysLeft(0);
				break;
			case 4:				
				http.setErrorCode(0);
				break;
		}
		countg++;
		return http;
	}

	/**
	 * Five steps of 5001, 3020, 201, 5015 and 0, the same shape as test5 except for the third
	 * code.
	 */
	public static HTTPBouncerWrapper test8(HTTPBouncerWrapper http)
	{
		switch(counth)
		{
			case 0:
				http.setErrorCode(5001);
				break;
			case 1:
				http.setErrorCode(3020);
				break;
			case 2:
				http.setErrorCode(201);
				break;
			case 3:				
				http.setErrorCode(5015);
				break;
			case 4:				
				http.setErrorCode(0);
				break;
		}
		counth++;
		return http;
	}

	/**
	 * Two steps: 3015, then 0.
	 */
	public static HTTPBouncerWrapper test9(HTTPBouncerWrapper http)
	{
		switch(counti)
		{
			case 0:
				http.setErrorCode(3015);
				break;
			case 1:
				http.setErrorCode(0);
				break;
		}
		counti++;
		return http;
	}

	/**
	 * Reached through the "tes10" ID. Two steps: 3024, then 0.
	 */
	public static HTTPBouncerWrapper test10(HTTPBouncerWrapper http)
	{
		switch(countj)
		{
			case 0:
				http.setErrorCode(3024);
				break;
			case 1:
				http.setErrorCode(0);
				break;
		}
		countj++;
		return http;
	}	

	/**
	 * Single step: the first call sets 5030, and every later call leaves the error code alone.
	 */
	public static HTTPBouncerWrapper test11(HTTPBouncerWrapper http)
	{
		switch(countk)
		{
			case 0:
				http.setErrorCode(5030);
				break;
		}
		countk++;
		return http;
	}	

	/**
	 * Reached through the "tes12" ID. Two steps: 5027, then 359.
	 */
	public static HTTPBouncerWrapper test12(HTTPBouncerWrapper http)
	{
		switch(countl)
		{
			case 0:
				http.setErrorCode(5027);
				break;
			case 1:
				http.setErrorCode(359);
				break;
		}
		countl++;
		return http;
	}			
	
	/**
	 * Unlike the static routes above, this is an instance method; it returns null without touching
	 * the wrapper.
	 */
	public HTTPBouncerWrapper changePasswordNonSecure(HTTPBouncerWrapper http)
	{
		return null;
	}
	

	/**
	 * Returns null and ignores its argument, like changePasswordNonSecure.
	 */
	public HTTPBouncerWrapper changePassword2NonSecure(HTTPBouncerWrapper http)
	{
		return null;
	}	

}
