package za.co.quabero.forex.fitsassert;

public class Assert {
	
	//
	//
	// V A R I A B L E S
	//
	//
	
	private static boolean debugModeOn = false;

	
	//
	//
	// P U B L I C   M E T H O D S
	//
	//

	/**
	 * If debug mode is on, and if condition is false, prints a stack trace and
	 * exits with an error code. If debug mode is off, does nothing.
	 * 
	 * @param condition
	 */
	public static final void fitsAssert(boolean condition) {
		if (debugModeOn)
			if (condition == false) {
				System.out.println("Assertion failure: (untitled)");
				Thread.dumpStack();
				System.exit(-1);
			}
	}

	/**
	 * If debug mode is on, and if condition is false, prints supplied assertion
	 * text and a stack trace, and exits with an error code. If debug mode is
	 * off, does nothing.
	 * 
	 * @param condition
	 * @param assertionText
	 */
	public static final void fitsAssert(boolean condition, String assertionText) {
		if (debugModeOn)
			if (condition == false) {
				System.out.println("Assertion failure: " + assertionText);
				Thread.dumpStack();
				System.exit(-1);
			}
	}

	/**
	 * Overrides the current debug mode, and returns the previous debug mode. By
	 * default, debug mode is turned off.
	 * 
	 * @param debugModeOn
	 * @return previous value of debugModeOn
	 */
	public static final boolean setDebugMode(boolean debugModeOn) {
		boolean previousDebugModeOn = Assert.debugModeOn;
		Assert.debugModeOn = debugModeOn;
		return previousDebugModeOn;
	}

	/**
	 * Returns the current debug mode.
	 * 
	 * @return the current debug mode, that is, debugModeOn
	 */
	public static final boolean isDebugModeOn() {
		return debugModeOn;
	}

}
