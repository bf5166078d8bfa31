/*
 * Vertical list of mutually exclusive radio buttons built from name strings, whose clicks are
 * passed on to registered listeners. A name may carry a tooltip after a colon and a second line
 * after a newline. That second line appears as an indented label under its button and is joined
 * into the button's action command. The list sits in a Box anchored at the top with 20-pixel top
 * and left insets. setButtons rebuilds the list, and getButton and setSelectedButton find a button
 * by exact or prefix match on its displayed text.
 */
package za.co.quabero.SBComponents;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class ChoicePanel extends AbstractPanel {

	Box vBox = Box.createVerticalBox();
	
	JRadioButton rbnList[];
	
	/**
	 * Keeps at most one button of the current set selected.
	 */
	ButtonGroup bg = new ButtonGroup();
	
	String rbnNames[];
	
	GridBagLayout gbLayout = new GridBagLayout();
	
	Component c;
	
	public ChoicePanel() {
		try  {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The no-argument constructor leaves rbnNames and rbnList null, and getButton then returns
	 * null.
	 */
	public ChoicePanel(String rbnNames[]) {
		
		try  {
			this.rbnNames = rbnNames;
			jbInit();
			createButton(this.rbnNames);
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private void jbInit() throws Exception {
		
		this.setLayout(gbLayout);
		
		vBox.setBackground(Color.lightGray);
		vBox.setFont(new Font("Dialog", 1, 12));
		vBox.setForeground(new Color(0, 0, 127));
		this.add(vBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0 , GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(20, 20, 0, 0), 0 , 0));
		
	}
	
	public void setButtons(String rbnNames[]) {
		// Old buttons are removed from the layout and a fresh ButtonGroup takes the new ones.
		removeButtons(this);
		bg = new ButtonGroup();
		this.rbnNames = rbnNames;
		createButton(this.rbnNames);
		updateUI();
	}
	
	public void createButton(String rbnNames[])  {
		
		int index;
		
		int iButtons = rbnNames.length;
		
		rbnList = new JRadioButton[iButtons];
		
		for(int i=0; i<iButtons; i++) {
			
			rbnList[i] = new JRadioButton();
			rbnList[i].setBackground(Color.white);
			bg.add(rbnList[i]);
			// The colon splits label from tooltip as in ButtonPanel; the label also becomes the
			// action command.
			index = rbnNames[i].indexOf(":");
			
			if (index == -1) {
				rbnList[i].setName(rbnNames[i]);
				rbnList[i].setText(rbnNames[i]);
				rbnList[i].setActionCommand(rbnNames[i]);
			}
			else  {
				rbnList[i].setName(rbnNames[i].substring(0, index));
				rbnList[i].setText(rbnNames[i].substring(0, index));
				rbnList[i].setToolTipText(rbnNames[i].substring(index+1));
				rbnList[i].setActionCommand(rbnNames[i].substring(0,index));
			}
			
			rbnList[i].setFont(new Font("Dialog", 1, 12));
			rbnList[i].setForeground(new Color(0, 0, 127));
			
			rbnList[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				   {
					  buttonActionPerformed(e);
					
				  }
			  });
			// Each button goes into the box before its comment label, so the label sits directly
			// beneath it.
			vBox.add(rbnList[i], null);
			// With a newline, the label keeps only the first line. "Cash\nPaid now:Tip" gives
			// button "Cash", label "     Paid now" and action command "CashPaid now". When both a
			// newline and a colon are present, the newline must come first.
			int indexNewLine = rbnNames[i].indexOf("\n");
			if (indexNewLine != -1) {
				rbnList[i].setText(rbnNames[i].substring(0, indexNewLine));
				JLabel jlComment = new JLabel();
				if (index != -1) {
					jlComment.setText("     " + rbnNames[i].substring(indexNewLine+1,index));
					rbnList[i].setActionCommand(rbnNames[i].substring(0,indexNewLine)+rbnNames[i].substring(indexNewLine+1,index));
				} else {
					jlComment.setText("     " + rbnNames[i].substring(indexNewLine+1));
					rbnList[i].setActionCommand(rbnNames[i].substring(0,indexNewLine)+rbnNames[i].substring(indexNewLine+1));
				}
				jlComment.setFont(new Font("Dialog", 1, 12));
				jlComment.setForeground(new Color(0, 0, 127));

				vBox.add(jlComment, null);
			}
		}
		
	}
	
	public JRadioButton getButton(String rbnName) {
		
		JRadioButton rbnToGet = null;
		
		// rbnNames serves as the check that rbnList has been built.
		if (rbnNames!=null) {
			int length = rbnList.length;
			
			for(int i=0; i<length; i++)  {
				if (rbnList[i].getText().equals(rbnName)) {
					return rbnList[i];
				}
			}
			
			for(int i=0; i<length; i++)  {
				// Without an exact match, prefix match on displayed text; the first button in order
				// wins.
				if (rbnList[i].getText().startsWith(rbnName)) {
					rbnToGet = rbnList[i];
					break;
				}
			}
		}
		return rbnToGet;
		
	}
	
	/**
	 * The top call runs on this panel, and vBox is reached by recursion because a Box is a
	 * Container. Returns true in every case.
	 */
	public boolean removeButtons(Container container)  {
	
		Component container_componets[] = container.getComponents();
		
		for (int i=0; i<container_componets.length; i++) {
			// Radio buttons and fillers are removed, as are comment labels inside the box.
			if (container_componets[i] instanceof JRadioButton) {
				container.remove(container_componets[i]);
			}
			else if (container == vBox && container_componets[i] instanceof JLabel) {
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
	 * Fires for events from any current radio button, including clicks on one that is already
	 * selected.
	 */
	public void buttonActionPerformed(ActionEvent e) {
		
		JRadioButton rbn = (JRadioButton) e.getSource();
		
		for(int i=0; i<rbnList.length; i++) {
			if  (rbn.equals(rbnList[i]))  {
				fireActionEvent(e);
				
				System.out.println("Found  a match ----- " + e.getActionCommand() + "; button selected = " + rbnList[i].isSelected());
			}
		}
		
	}
	
	/**
	 * setSelected does not fire action events, so listeners are not told about a selection made
	 * here.
	 */
	public void setSelectedButton(String sButtonName) {
		
		JRadioButton btn = getButton(sButtonName);
		
		if (btn != null) {
			if(!btn.isSelected()) btn.setSelected(true);
		}
		
	}
	
	private ActionListener actionListener = null;
	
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
	 * There is no separate main component. Unlike ButtonPanel, getButtonNames returns null here,
	 * and getData returns null as well.
	 */
	public void setMainComponent(Component c) {}
	
	public Component getMainComponent() {
		return this;
	}
	
	public String[] getButtonNames() {
		return null;
	}
	
	public Object getData() {
		return null;
	} 

}
