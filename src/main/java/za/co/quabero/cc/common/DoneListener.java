/*
 * A single-method callback: implementers receive a DoneEvent through QueryDone.
 */
package za.co.quabero.cc.common;

public interface DoneListener
{
	public void QueryDone(DoneEvent e);
}
