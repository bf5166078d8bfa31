package za.co.quabero.forex.FXComponents;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** This component is a JTabbedPaned that can mark sections if their data has changed.<p>
 * Marked tabs are shown in red, the selected tab in dark blue.
 */
public class SBTabsetPanel extends JTabbedPane {
	// Instance Variables
	private Hashtable markedPanels = new Hashtable();

/** Constructor that registers the listener recolouring the tabs on selection change.<p>
 */	
	public SBTabsetPanel() {
		this.addChangeListener(new ChangeListener() {
			//- on stateChange, call SBTabsetPanel_stateChanged
			public void stateChanged(ChangeEvent e) {
				SBTabsetPanel_stateChanged(e);
			}
		});
	}

	/** Method that is executed when the selection state is changed.
	 * @param e Event that triggered the state change.
	 */
	private void SBTabsetPanel_stateChanged(ChangeEvent e) {
		//- This method is used to do the following, only when window is changed
		//- 1. colour every tab as marked or unmarked
		//- 2. highlight the currently selected tab
		int currTabIndex = getSelectedIndex ();

		// Every tab is recoloured, not just the new one, so the previously selected tab loses its
		// dark blue.
		for (int i = 0 ;i < getTabCount() ;i++) {
			//- Set the title background of the tab
			if (markedPanels.containsKey(getTitleAt(i))) {
				// Tabs are matched by title, so all tabs sharing a marked title turn red.
				setBackgroundAt (i,Color.red);
				setForegroundAt(i,Color.white);
			} else {
				setBackgroundAt (i,Color.lightGray);
				setForegroundAt(i,Color.black);
			}
		}
		//- No tab is selected when the panel is empty
		if (currTabIndex >= 0) {
			// This runs after the loop so the selection colour overrides red on a marked tab.
			setSelectedColor(getTitleAt(currTabIndex));
		}
	}
	/** Method that will set the color for the selected tab.
	 * @param indexName tab element label to identify the tab.
	 */
	public void setSelectedColor (String indexName) {
		//- The selection colour overrides the marked colour
		setBackgroundAt (this.indexOfTab(indexName), new Color(0, 0, 127));
		// indexOfTab returns the first tab with this title, or -1 if none, and setForegroundAt
		// then throws IndexOutOfBoundsException.
		setForegroundAt(this.indexOfTab(indexName), Color.white);
	}
	
	/** Method that can mark the changed data in the tab panel.
	 * @param changeName tab mame that can be highlighted
	 */
	public void addMarkedItem (String changeName) {
		//- Load the table with the marked names
		markedPanels.put(changeName, new String(changeName));

		// The name is stored before the lookup, so an unknown title stays in the table even though
		// this line throws.
		setBackgroundAt (this.indexOfTab(changeName), Color.red);
		// removeMarkedItem recolours all tabs, so the red is cleared when the mark is removed.
		setForegroundAt(this.indexOfTab(changeName), Color.white);
	}
	/** Method that is removes the marked tab item from the Tab panel.
	 * @param changeName String Tab label to identify the Tab
	 */
	public void removeMarkedItem (String changeName) {
		//- Removes the marked panel from the table
		if (markedPanels.containsKey(changeName)) markedPanels.remove(changeName);	
		//- Recolour the tabs so the unmarked tab loses its red
		SBTabsetPanel_stateChanged(null);
	}
}
