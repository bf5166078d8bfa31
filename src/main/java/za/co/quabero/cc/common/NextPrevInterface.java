/*
 * Record navigation calls that NextPrevPanel makes when its four arrow buttons are pressed.
 */
package za.co.quabero.cc.common;

public interface NextPrevInterface {
		
	public void getNext();
	public void getPrev();
	public void getFirst();
	public void getLast();
}
