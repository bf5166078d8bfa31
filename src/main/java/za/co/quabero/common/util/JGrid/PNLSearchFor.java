/*
 * Search bar panel with an upper-case text field in the centre and a stacked pair of up and down
 * arrow buttons on the right. Enter in the field calls performSearch on the SBSearchGrid passed
 * in, and each arrow calls the matching button handler there. Both arrows start disabled, and the
 * getters expose the field and buttons so other code can read the search text and enable them.
 */
package za.co.quabero.common.util.JGrid;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;

import za.co.quabero.SBComponents.SBTextField;

public class PNLSearchFor extends JPanel
{
	BorderLayout borderLayout1 = new BorderLayout();
	SBTextField txfSearchFor = new SBTextField();
	JPanel btnPanel = new JPanel();
	BasicArrowButton btnUP = new BasicArrowButton(BasicArrowButton.NORTH);
	BasicArrowButton btnDOWN = new BasicArrowButton(BasicArrowButton.SOUTH);
	GridLayout gridLayout1 = new GridLayout();
	SBSearchGrid sg;

	/**
	 * Every handler dereferences sg, so it must be non-null before any key or button event; jbInit
	 * failures are only printed.
	 */
	public PNLSearchFor(SBSearchGrid sg)
	{
		this.sg = sg;
		try
		 {
			jbInit();
		}
		catch(Exception exception)
		 {
			exception.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		btnPanel.setLayout(gridLayout1);
		// Two rows with the default zero columns stacks the two buttons vertically.
		gridLayout1.setRows(2);
		this.setMinimumSize(new Dimension(200, 30));
		this.setPreferredSize(new Dimension(200, 30));
		borderLayout1.setHgap(1);
		txfSearchFor.setUpperCase(true);
		txfSearchFor.addKeyListener(new KeyAdapter()
		 {
			public void keyReleased(KeyEvent e)
			 {
				txfSearchFor_keyReleased(e);
			}
		}
		);
		btnUP.setEnabled(false);
		btnUP.addActionListener(new java.awt.event.ActionListener()
		 {
			public void actionPerformed(ActionEvent e)
			 {
				btnUP_actionPerformed(e);
			}
		}
		);
		btnDOWN.setEnabled(false);
		btnDOWN.addActionListener(new java.awt.event.ActionListener()
		 {
			public void actionPerformed(ActionEvent e)
			 {
				btnDOWN_actionPerformed(e);
			}
		}
		);
		this.add(txfSearchFor, BorderLayout.CENTER);
		this.add(btnPanel, BorderLayout.EAST);
		btnPanel.add(btnUP, null);
		btnPanel.add(btnDOWN, null);
	}

	public JTextField getValueToLocate()
	 {
		return txfSearchFor;
	}
	
	public JButton getButtonUP()
	 {
		return btnUP;
		}

	public JButton getButtonDOWN()
	  {
		return btnDOWN;
	}

	/**
	 * Runs on key release, so one Enter gives one search; other keys do nothing here.
	 */
	void txfSearchFor_keyReleased(KeyEvent e)
	 {
		int keyCode = e.getKeyCode();

		if(keyCode==KeyEvent.VK_ENTER)
		  sg.performSearch();
	}

	void btnUP_actionPerformed(ActionEvent e)
	 {
		sg.btnUP_actionPerformed();
	}
	
	void btnDOWN_actionPerformed(ActionEvent e)
	 {
		sg.btnDOWN_actionPerformed();
	}
}
