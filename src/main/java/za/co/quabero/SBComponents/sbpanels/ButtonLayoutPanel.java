package za.co.quabero.SBComponents.sbpanels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JPanel;

public class ButtonLayoutPanel extends JPanel{
	
	//Array containing all buttons to be laid out on the panel
	private AbstractButton[] buttons;
	
	//Number of buttons in buttons[]
	private int numberOfButtons;
	
	private Dimension size = new Dimension(90, 20);

	//Panel containing center buttons
	private JPanel panelCenter = new JPanel();
	
	//Panels containing buttons to be added in future
	private JPanel panelNewWest = new JPanel();
	private JPanel panelNewEast = new JPanel();
	
	//Alignment defaulted to right
	private int alignment = FlowLayout.RIGHT;

	//Spacers for the upper and lower area of the panel
	private Component north = Box.createVerticalStrut(5);
	private Component south = Box.createVerticalStrut(5);
	
	public ButtonLayoutPanel(AbstractButton[] buttons) {
		
		this.buttons = buttons;
		
		numberOfButtons = buttons.length;
		
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception{
		addButtonsToCenterPanel();
		
		setLayout(new BorderLayout());
		add(north , BorderLayout.NORTH);		
		add(panelCenter , BorderLayout.CENTER);
		add(south , BorderLayout.SOUTH);

		north.setBackground(Color.white);
		panelCenter.setBackground(Color.white);
		south.setBackground(Color.white);

		panelCenter.setBackground(Color.white);
		
	}
	private void addButtonsToCenterPanel() {

		panelCenter.setLayout(new FlowLayout(alignment , 10 , 0));
		for(int i=0; i<numberOfButtons; i++) {
			if(buttons[i].getPreferredSize() != null) {
				buttons[i].setPreferredSize(buttons[i].
											getPreferredSize());
			}
			else {
				buttons[i].setPreferredSize(size);
			}
			buttons[i].setMaximumSize(size);
			buttons[i].setMinimumSize(size);
			buttons[i].setName(buttons[i].getText());

			panelCenter.add(buttons[i]);
		}
	}
	
	public void setAlignment(int alignment) {
		
		this.alignment = alignment;
		panelCenter.setLayout(new FlowLayout(this.alignment , 10 , 0));
		
		validate();
	}
	
	public int getAlignment() {
		return alignment;
	}
	
	public void setButtonVisible(AbstractButton btn , boolean b) {
		
		btn.setVisible(b);
		if (b)
		btn.requestFocus();
		else
			requestFocus();
			
	}
	
	public void addButton(AbstractButton abstractButton , String location) {
		addButton(abstractButton ,location , size);
	}

	public void addButton(AbstractButton abstractButton ,String location,  Dimension size) {
		abstractButton.setPreferredSize(size);
		abstractButton.setMaximumSize(size);
		abstractButton.setMinimumSize(size);

		panelNewWest.setLayout(new FlowLayout(alignment , 10 , 0));
		panelNewEast.setLayout(new FlowLayout(alignment , 10 , 0));

		if(location == BorderLayout.WEST) {

			panelNewWest.add(abstractButton);
			panelNewWest.validate();
		}
		else if(location == BorderLayout.EAST) {

			panelNewEast.add(abstractButton);
			panelNewEast.validate();
		}

		if(panelNewWest.getComponentCount() > 0) {
			add(panelNewWest , BorderLayout.WEST);
		}
		if(panelNewEast.getComponentCount() > 0) {
			add(panelNewEast , BorderLayout.EAST);
		}
		validate();
	}
	
	public boolean removeButton(AbstractButton absBtn) {
		
		if(getButtonAndRemove(panelCenter , absBtn))
			return true;
		if(getButtonAndRemove(panelNewWest , absBtn))
			return true;
		if(getButtonAndRemove(panelNewEast , absBtn))
			return true;
		
		
		return false;
	}
	private boolean getButtonAndRemove(Container c , AbstractButton absBtn) {

		Component[] comp = c.getComponents();

		for(int i=0;i<comp.length;i++) {
			try{
				if 	((AbstractButton)comp[i] == absBtn) {
					c.remove(comp[i]);
					validate();
					return true;
				}
			}catch(ClassCastException ce) {}
		}
		
		return false;
	}
}
