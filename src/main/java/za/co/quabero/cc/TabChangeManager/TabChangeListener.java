/*
 * Callback that the multicaster invokes once for each event it posts.
 */
package za.co.quabero.cc.TabChangeManager;

public interface TabChangeListener
{
	public void ChangeTabSelection(TabChangeEvent evt);
}
