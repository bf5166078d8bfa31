package za.co.quabero.util;

/**
 * Timed target.
 * 
 */
public interface Timed{
	/**
	 * Called with the Timer that fired.
	 */
	void tick(Timer source);
}
