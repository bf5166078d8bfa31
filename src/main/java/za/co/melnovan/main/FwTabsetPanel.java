/*
 * A tabbed pane that installs SBTabbedPaneUI and recolours every tab whenever the selection
 * changes. Tabs whose titles are in the marked set show white on red, the rest show dark blue on
 * the pane background, and the selected tab is then painted white on dark blue. Marks are keyed by
 * title, so two tabs with equal titles share one mark. An optional Close popup forwards its action
 * to the MainFrame passed to enableCloseMenu, which must run before rightMouseOnTabPressed.
 */
package za.co.melnovan.main;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.TabbedPaneUI;

import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

public class FwTabsetPanel extends JTabbedPane 	
{
	
	protected JPopupMenu closePopup ;
	protected MainFrame mainFrame;
	
	/**
	 * Each constructor registers the UI class name, hooks the change listener and then sets the UI
	 * instance directly through createUI.
	 */
	public FwTabsetPanel()
	{
		super();
		UIManager.put("SBTabbedPaneUI", SBTabbedPaneUI.class.getName());  
		addChangeListener(new javax.swing.event.ChangeListener() {
                             public void stateChanged(ChangeEvent event) {
                                 FwTabsetPanel_stateChanged(event);
                             }
                         });
		setUI((TabbedPaneUI)SBTabbedPaneUI.createUI(this));  
	}

	public FwTabsetPanel(int tabPlacement)
	{
		super(tabPlacement);
		UIManager.put("SBTabbedPaneUI", SBTabbedPaneUI.class.getName());  
		addChangeListener(new javax.swing.event.ChangeListener() {
                             public void stateChanged(ChangeEvent event) {
                                 FwTabsetPanel_stateChanged(event);
                             }
                         });
		setUI((TabbedPaneUI)SBTabbedPaneUI.createUI(this));  
	}

	public FwTabsetPanel(int tabPlacement, int tabLayoutPolicy)
	{
		super(tabPlacement, tabLayoutPolicy);
		UIManager.put("SBTabbedPaneUI", SBTabbedPaneUI.class.getName());  
		addChangeListener(new javax.swing.event.ChangeListener() {
                             public void stateChanged(ChangeEvent event) {
                                 FwTabsetPanel_stateChanged(event);
                             }
                         });
		setUI((TabbedPaneUI)SBTabbedPaneUI.createUI(this));  
	}

	Log log = LogFactory.getInstance().getLogger(FwTabsetPanel.class.getName());

    /**
     * Titles of the marked tabs, each mapped to a copy of its title.
     */
    private Map markedPanels = new Hashtable();

    private int tabLayoutPolicy;

    private static final String uiClassID = "SBTabbedPaneUI";

/**
 * With no selection (index -1) nothing is recoloured. Otherwise every tab is first reset to its
 * marked or unmarked colours, so the previously selected tab loses its dark blue.
 */
private void FwTabsetPanel_stateChanged(ChangeEvent event)
{
	int intSelectedPage = getSelectedIndex() ; 
	if (intSelectedPage != -1)
	{
		for (int i= 0; i < getTabCount();i++)
		{
			if (!markedPanels.containsKey(getTitleAt(i)))
			{
				setBackgroundAt(i,getBackground());
				setForegroundAt(i, new Color(0,0,127));
				// setFont applies to the whole pane, not to tab i.
				setFont(new java.awt.Font("Helvetica",java.awt.Font.PLAIN,12));
			}
			else
			{
				//Marked page
				setBackgroundAt(i, Color.red); 
				setForegroundAt(i, Color.white);
			}
		}	
		// This runs after the loop, so the selection colours win even over a marked tab's red.
		setSelectedColor(getTitleAt(intSelectedPage)) ;		
  }
	
}

/**
 * set Selected Tab Colour to Dark Blue
 *
 * @param              tabName 
 */
public void setSelectedColor(String tabName)
{
	// indexOfTab gives the first tab with this title, or -1, for which JTabbedPane throws
	// IndexOutOfBoundsException.
	this.setBackgroundAt(this.indexOfTab(tabName),new Color(0,0,127));
	this.setForegroundAt(this.indexOfTab(tabName),Color.white);
}

public void addMarkedItem(String item)
{
	// The tab is recoloured at once instead of on the next selection change; adding the same title
	// twice keeps one entry.
	markedPanels.put(item, new String(item));
	setBackgroundAt(this.indexOfTab(item), Color.red);
	setForegroundAt(this.indexOfTab(item), Color.white);
}

public void removeMarkedItem(String key)
{
	// This only drops the title; the tab stays red until the next selection change runs
	// stateChanged.
	if (markedPanels.containsKey(key))
		markedPanels.remove(key);
}

	/**
	 * Each call builds a new popup that replaces the previous one; the frame is both the item's
	 * listener and the popup's invoker.
	 */
	public void enableCloseMenu(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
		closePopup = new JPopupMenu();
		JMenuItem closeMenuItem = new javax.swing.JMenuItem("Close");
		closePopup.add(closeMenuItem);
		closeMenuItem.addActionListener(mainFrame);
		closePopup.setInvoker(mainFrame);		
	}

public void rightMouseOnTabPressed(MouseEvent evt) {
	// closePopup is null until enableCloseMenu has run, so calling this earlier throws
	// NullPointerException.
	closePopup.show(this,evt.getX(),evt.getY());
}

	

}
