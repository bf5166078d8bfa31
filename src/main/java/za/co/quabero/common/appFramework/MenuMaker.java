/*
 * Builds Swing menus from loosely typed arguments. The title may be a JMenu or a String, and any
 * other type makes makeMenu return null. Each null entry in the items becomes a separator.
 */
package za.co.quabero.common.appFramework;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class MenuMaker {
	public static JMenu makeMenu(Object aTitle, Object[] aItems, Object aActionListener){
		JMenuItem mi=null;
		JMenu m;
		if((aTitle instanceof JMenu)==true)
			m = (JMenu)aTitle;
		else 
			{
			if((aTitle instanceof String)==true)
				m = new JMenu((String)aTitle);
			else
				return null;
			}
		
		if(aItems!=null){
			for(int i=0; i<aItems.length; i++){
				if(aItems[i]==null)
					m.addSeparator();
				else{
					m.add(MenuMaker.makeMenuItem(aItems[i], aActionListener));
				}
			}
		}
		
		return m;
	}

	/**
	 * A String gets a new item, while an existing JMenuItem is reused. Any other type yields null.
	 * The listener is attached only if it is an ActionListener.
	 */
	public static JMenuItem makeMenuItem(Object aItem, Object aActionListener){
		JMenuItem mi=null;
		if((aItem instanceof String)==true)
			mi = new JMenuItem((String)aItem);
		else if((aItem instanceof JMenuItem)==true)
			mi = (JMenuItem)aItem;
		else
			return null;
		
		if(aActionListener instanceof ActionListener)
			mi.addActionListener((ActionListener)aActionListener);
		
		return mi;
	}
}
/* End Of MenuMaker Class */
