package za.co.quabero.common.util.print;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.ButtonPanel;

/** Frame showing layout panels as cards*/
class LayoutFrame extends JFrame
{

	/** vPM*/
	Vector vPM;

	/** ButtonPanel*/
	ButtonPanel bp = new ButtonPanel(new String[]{"Next"});

	/** CARD*/
	JPanel CARD = new JPanel();

	/** CardLayout*/
	CardLayout cL = new CardLayout();

	/** LayoutPanel*/
	JPanel jp[];

	public LayoutFrame(JPanel j[])
	{
		jp = new JPanel[j.length];
		// A shallow copy; the panels themselves are shared with the caller.
		System.arraycopy(j, 0, jp, 0, jp.length);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(CARD, "Center");
		CARD.setLayout(cL);

		bp.addActionListener(new ActionListener(){
						@Override
						public void actionPerformed(ActionEvent event)
						{
							bp_actionPerformed(event);
						}

					 }
					);
		for(int i = 0; i < jp.length; i++)
		{String panelNum = "panel" + String.valueOf(i+1); // panel1
		 cL.addLayoutComponent(jp[i], panelNum);	// Link card to CardLayout
		 CARD.add(jp[i], panelNum);
		}

		// An empty array leaves no "panel1", and show then does nothing.
		cL.show(CARD, "panel1");	// Displays the first Card.  MUST be set for CardLayout
		setSize(600,300);
		// The frame starts minimized.
		setState(java.awt.Frame.ICONIFIED);
	}

	/**
		* Returns the layout panels.
		*
		* @return LayoutPanel[]
		*/
	public LayoutPanel[] getLP()
	{
		// Every panel passed in must be a LayoutPanel, or the copy throws ArrayStoreException.
		LayoutPanel[] tmp = new LayoutPanel[jp.length];
		System.arraycopy(jp, 0, tmp, 0, jp.length);

		return tmp;
	}

	/**
		* Shows the next panel when "Next" is pressed
		*
		* @param event : ActionEvent
		*/
	public void bp_actionPerformed(ActionEvent event)
	{
		if(event.getActionCommand().equalsIgnoreCase("Next"))
			nextPage();
	}

	public void nextPage()
	{
		// CardLayout wraps from the last card back to the first.
		cL.next(CARD);
	}


}
