/*
 * Panel of command buttons built from name strings, whose clicks are passed on to registered
 * listeners. A name may carry a tooltip after a colon, and an entry with a non-null access token
 * becomes an SBAccessButton holding an AccessToken. The buttons sit in an inner white panel that a
 * GridBagLayout anchors bottom-right. They form one row when no size is given, otherwise a grid
 * whose column count comes from the given width. setButtons swaps the set at run time, and
 * getButton finds a button by exact or prefix match on its text.
 */
package za.co.quabero.SBComponents;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

import za.co.quabero.profile.AccessToken;

public class ButtonPanel extends AbstractPanel {

	/**
	 * Inner panel holding the buttons and any fillers; addButton sets its layout each time buttons
	 * are placed.
	 */
	JPanel hBox;
	
	JButton buttons[];
	
	String sButtonNames[], sAccessTokens[];
	
	GridBagLayout gbLayout = new GridBagLayout();
	
	Component c;
	
	Dimension sSize;
	
	/**
	 * Builds an empty panel; buttons stays null until setButtons is called, so lookups need that
	 * call first.
	 */
	public ButtonPanel() {
		
		try  {
			hBox = new JPanel();
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public ButtonPanel(String sButtonNames[]) {
		this(sButtonNames, null, null);
	}
	
	public ButtonPanel(String sButtonNames[], Dimension sSize) {
		this(sButtonNames, sSize, null);
	}
	
	public ButtonPanel(String sButtonNames[], String sAccessTokens[]) {
		this(sButtonNames, null, sAccessTokens);
	}
	
	/**
	 * When sSize is null, the size hints are set to null, which leaves Swing to compute them.
	 */
	public ButtonPanel(String sButtonNames[], Dimension sSize, String sAccessTokens[]) {
		try  {
			this.sButtonNames = sButtonNames;
			this.sAccessTokens = sAccessTokens;

			this.sSize = sSize;
			
			hBox = new JPanel();
			
			if (this.sSize != null) {
				hBox.setSize(sSize);
			}
			
			this.setMaximumSize(sSize);
			this.setMinimumSize(sSize);
			this.setPreferredSize(sSize);
			
			
			// Order matters: jbInit adds hBox to this panel, then createButton builds the buttons
			// and addButton places them in hBox.
			jbInit();
			createButton(this.sButtonNames, this.sAccessTokens);
			addButton();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private void jbInit() throws Exception {
		
		this.setLayout(gbLayout);
		
		hBox.setBackground(Color.white);
		this.setBackground(Color.white);
		hBox.setFont(new Font("Dialog", 1, 12));
		hBox.setForeground(new Color(0, 0, 127));
		this.add(hBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0 , GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0 , 0));
		
	}
	
	public void setButtons(String sButtonNames[], String sAccessTokens[]) {
		// Old buttons and fillers are stripped from every nested container before the new set is
		// built and placed.
		removeButtons(this);
		this.sButtonNames = sButtonNames;
		this.sAccessTokens = sAccessTokens;
		createButton(this.sButtonNames, sAccessTokens);
		addButton();
		updateUI();
	}
	
	public void createButton(String sButtonNames[], String sAccessTokens[]) {
		
		int index;
		
		// sButtonNames must not be null, and a non-null sAccessTokens needs at least as many
		// entries as there are names.
		int iButtons = sButtonNames.length;
		
		buttons = new JButton[iButtons];

		for(int i=0; i<iButtons; i++) {
			
			if (sAccessTokens != null && sAccessTokens[i] != null) {
				buttons[i] = new SBAccessButton();
				
				((SBAccessButton)buttons[i]).setAccessToken(new AccessToken(sAccessTokens[i]));
			}
			else {
				buttons[i] = new JButton();
			}
			
			// Text before the first colon is the name and label, and the rest is the tooltip:
			// "Save:Store the record" gives a button "Save" with tooltip "Store the record".
			index = sButtonNames[i].indexOf(":");
			
			if (index == -1) {
				buttons[i].setName(sButtonNames[i]);
				buttons[i].setText(sButtonNames[i]);
			}
			else  {
				buttons[i].setName(sButtonNames[i].substring(0, index));
				buttons[i].setText(sButtonNames[i].substring(0, index));
				buttons[i].setToolTipText(sButtonNames[i].substring(index+1));
			}
			
			buttons[i].setFont(new Font("Dialog", 1, 12));
			buttons[i].setForeground(new Color(0, 0, 127));
			// Each button is fixed at 90 by 20, and addButton relies on that width for its per-row
			// count.
			buttons[i].setMaximumSize(new Dimension(90, 20));
			buttons[i].setMinimumSize(new Dimension(90,20));
			buttons[i].setPreferredSize(new Dimension(90,20));
			buttons[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					buttonActionPerformed(e);
				}
			});
		}
		
	}
	
	private void addButton() {
		
		int    iButtons = buttons.length;
		
		if (sSize != null) {
			// Relies on the preferred size set from sSize. Panel 400 wide with 90-wide buttons
			// gives 400/100 = 4 per row; fewer than one button's width still gives one per row,
			// as GridLayout rejects zero rows and columns.
			double panelWidth   = getPreferredSize().getWidth();
			double buttonwidth = buttons[0].getPreferredSize().getWidth();
			int buttonsPerRow = Math.max(1, (int)(panelWidth/(buttonwidth + 10)));
			
			// Zero rows lets GridLayout add as many rows as it needs for the fixed column count.
			hBox.setLayout(new GridLayout(0, buttonsPerRow, 10, 10));
			
			// Rounds the count up to whole rows: 6 buttons at 4 per row gives 8 cells, so 2
			// fillers.
			int extraButtons = ((int)Math.ceil(((double)iButtons)/buttonsPerRow))*buttonsPerRow;			
			
			// Empty fillers pad the first row so the last row is full
			extraButtons = extraButtons - iButtons;
			
			Dimension d = new Dimension();
			
			for (int i = 0; i < extraButtons; i++) {
				hBox.add(new Box.Filler(d, d, d), null);
			}

			for (int i=0; i<iButtons; i++) {
				hBox.add(buttons[i], null);
			}
			
		} 
		else {
			// A single row with one column per button, spaced 10 pixels apart.
			hBox.setLayout(new GridLayout(1, 0, 10, 10));
		
			for (int i=0; i<iButtons; i++) {
				hBox.add(buttons[i], null);
			}
		}
		
	}
	
	/**
	 * First pass: exact match on button text, checking every button before any prefix match is
	 * tried.
	 */
	public JButton getButton(String sButtonName) {
		
		JButton buttonToUse = null;
		int length = buttons.length;
		
		for(int i=0; i<length; i++) {
			if (buttons[i].getText().equals(sButtonName)) {
				return buttons[i];
			}
		}
		
		for(int i=0; i<length; i++) {
			// Without an exact match, matches by prefix and returns the first hit, so "Save" also
			// finds "Save All" when no button is named "Save".
			if (buttons[i].getText().startsWith(sButtonName)) {
				buttonToUse = buttons[i];
				break;
			}
		}
		
		// Null when neither the exact nor the prefix pass matches.
		return buttonToUse;
		
	}
	
	/**
	 * JButtons and Box.Filler instances are removed wherever they appear; other containers are
	 * searched recursively. A JButton is removed without descending into it. Returns true in every
	 * case.
	 */
	public boolean removeButtons(Container container)  {
	
		Component container_componets[] = container.getComponents();
		
		for  (int i=0; i<container_componets.length; i++)  {
			if (container_componets[i] instanceof JButton)  {
					container.remove(container_componets[i]);
			}
			else if (container_componets[i] instanceof Box.Filler) {
				container.remove(container_componets[i]);
			}
			else if (container_componets[i] instanceof Container) {
				removeButtons((Container)container_componets[i]);
			}
		}
		
		return true;
		
	}
	
	/**
	 * Fires only when the source is one of the current buttons. The original event is passed on,
	 * so its action command is the button's text unless that was set otherwise.
	 */
	public void buttonActionPerformed(ActionEvent e) {
		
		JButton button    = (JButton) e.getSource();
		Container cParent = getParent();
		
		for(int i=0; i<buttons.length; i++) {
			if (button.equals(buttons[i])) {
				fireActionEvent(e); 
			}
		}
		
	}
	
	private ActionListener actionListener = null;
	
	/**
	 * AWTEventMulticaster chains listeners; adding null, or removing a listener not in the chain,
	 * leaves the chain as it was.
	 */
	public synchronized void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}
	
	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}
	
	protected void fireActionEvent(ActionEvent e) {
		if (actionListener != null) actionListener.actionPerformed(e);
	}
	
	/**
	 * Uses getButton's exact-then-prefix lookup, so the name must match some button.
	 */
	public void enableButton(String sButtonName, boolean enable) {
		
		JButton btn = getButton(sButtonName);
		btn.setEnabled(enable);
		
	}
	
	/**
	 * There is no separate main component: the setter ignores its argument and the getter returns
	 * the panel itself.
	 */
	public void setMainComponent(Component c) {}
	
	public Component getMainComponent() {
		return this;
	}
	
	/**
	 * Returns the names array as stored, tooltip parts included.
	 */
	public String[] getButtonNames()  {
		return sButtonNames;
	}
	
	public Object getData() {
		return null;
	} 
}
