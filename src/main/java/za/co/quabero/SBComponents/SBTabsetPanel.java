/*
 * Colours each tab by its state: marked tabs are red with white text, other tabs are light grey
 * with black text, and the selected tab is dark blue. Marks are keyed by tab title. addMarkedItem
 * paints its tab at once, while removeMarkedItem only drops the key, so that tab stays red until
 * the next selection change repaints every tab.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SBTabsetPanel extends JTabbedPane 
{

	/**
	 * Keys are tab titles, so tabs that share a title share one mark.
	 */
	private Hashtable markedPanels;


	public SBTabsetPanel() 
	{

		markedPanels = new Hashtable();

		addChangeListener(new ChangeListener() 
				{
			public void stateChanged(ChangeEvent e) 
			{
				SBTabsetPanel_stateChanged(e);
			}
				});
	}


	private void SBTabsetPanel_stateChanged(ChangeEvent e) 
	{

		int selIndex = getSelectedIndex();
		for(int index=0;index<getTabCount();index++) 
		{
			if( !markedPanels.containsKey(getTitleAt(index)) ) 
			{
				setBackgroundAt(index,Color.lightGray);
				setForegroundAt(index,Color.black);
			} else 
			{
				setBackgroundAt(index,Color.red);
				setForegroundAt(index,Color.white);
			}
		}

		// getSelectedIndex returns -1 when nothing is selected, for example on an empty pane.
		if( selIndex >= 0 ) 
		{
			// Runs after the loop so the selection colour overrides a marked tab's red.
			setSelectedColor(getTitleAt(selIndex));
		}

	}


	/**
	 *   Sets the select color of tab.
	 *
	 *   @param tabName the tab name
	 */

	public void setSelectedColor(String tabName) 
	{

		// indexOfTab finds the first tab with this title; an unknown title gives -1, which
		// setBackgroundAt rejects with an exception.
		setBackgroundAt(indexOfTab(tabName), new Color(0,0,127));
		setForegroundAt(indexOfTab(tabName), Color.white);
	}


	/**
	 *   Mark tab as changed.
	 *
	 *   @param tabName the tab name
	 */

	public void addMarkedItem(String tabName) 
	{

		markedPanels.put(tabName,new String(tabName));

		setBackgroundAt(indexOfTab(tabName), Color.red);
		setForegroundAt(indexOfTab(tabName), Color.white);

	}


	/**
	 *   Unmark tab as changed.
	 *
	 *   @param tabName the tab name
	 */

	public void removeMarkedItem(String tabName) 
	{

		if( markedPanels.containsKey(tabName) ) 
		{
			markedPanels.remove(tabName);
		}
	}


}
