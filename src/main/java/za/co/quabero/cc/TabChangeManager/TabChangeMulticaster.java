/*
 * Keeps a list of tab listeners and hands each posted event to every registered listener, in
 * registration order, on the caller's thread.
 */
package za.co.quabero.cc.TabChangeManager;

import java.util.Vector;

public class TabChangeMulticaster
{
	private Vector 	chgListeners;

	public TabChangeMulticaster()
	{
		chgListeners = new Vector();
	}

	public void addListener(TabChangeListener l)
	{
		// A listener that is already registered is not added again, so it gets each event only
		// once.
		if (!chgListeners.contains(l))
		{
			chgListeners.add(l);
		}
	}

	public void removeListener(TabChangeListener l)
	{
		chgListeners.remove(l);
	}

	public void postTabChangeEvent(TabChangeEvent e)
	{
		TabChangeListener l;

		for (int i = 0; i < chgListeners.size(); i++)
		{
			l = (TabChangeListener)chgListeners.elementAt(i);
			l.ChangeTabSelection(e);
		}
	}
}
