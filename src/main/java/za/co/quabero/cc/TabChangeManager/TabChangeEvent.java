/*
 * Holds one tab event: the source object, an int id such as TAB_CLOSED or TAB_CHANGE, and a tab
 * name, each read through its getter.
 */
package za.co.quabero.cc.TabChangeManager;

public class TabChangeEvent
{
	public static final int TAB_CLOSED = 0;
	public static final int TAB_CHANGE = 1;
	int  id;
	String tabName;
	Object source;
	public TabChangeEvent(Object source, int id, String name)
	{
		this.source = source;
		this.id = id;
		this.tabName = name;
	}
	public Object getSource() { return source;}
	public int getId() { return id; }
	public String getTabName() { return tabName;}
}
