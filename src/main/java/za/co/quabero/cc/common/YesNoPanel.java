/*
 * Builds a row of mutually exclusive radio buttons from label strings and relays each button's
 * action event to listeners added through addActionListener. createButton parses each label for an
 * optional tooltip after a colon and an optional second line after a line break. It places the
 * buttons in grid row 0 and any second lines in row 1. Each button's own listener calls
 * buttonActionPerformed, which checks that the source is one of this panel's buttons and passes
 * the unchanged event down the AWTEventMulticaster chain. The no-argument constructor leaves the
 * panel empty until createButton is called.
 */
package za.co.quabero.cc.common;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.common.util.DebugPrint;

public class YesNoPanel  extends AbstractPanel {
	SBLabel lblSelection = new SBLabel() ;
    JRadioButton rbnList[];
    String rbNames[];
	ButtonGroup bg = new ButtonGroup();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	String strLabel = new String();
	private ActionListener  actionListener = null;

    public YesNoPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }

    /**
     * Stores the labels, sets the layout, then builds the buttons. Any exception, such as one from
     * a badly formed label, is printed and swallowed.
     */
    public YesNoPanel(String label[]) {
		try {
            rbNames=label;
			jbInit();
			createButton(rbNames);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }

	private void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
	}

    public void createButton(String itemList[])
    {
        int i;
        int radioButtonSize;

        radioButtonSize = itemList.length;
        rbnList = new JRadioButton[radioButtonSize];
        for (i=0; i<radioButtonSize; i++)
        {
            rbnList[i] = new JRadioButton();
            // The ButtonGroup keeps at most one of these buttons selected at a time.
            bg.add(rbnList[i]);

            // text after a colon becomes the tooltip
            int posColon = itemList[i].indexOf(":");
            if (posColon == -1) {
                rbnList[i].setName(itemList[i]);
                rbnList[i].setText(itemList[i]);
                rbnList[i].setActionCommand(itemList[i]);
            }
            else {
                // For Yes:Confirm, the name, text and action command become Yes, and Confirm
                // becomes the tooltip.
                rbnList[i].setName(itemList[i].substring(0, posColon));
                rbnList[i].setText(itemList[i].substring(0, posColon));
                rbnList[i].setToolTipText(itemList[i].substring(posColon+1));
                rbnList[i].setActionCommand(itemList[i].substring(0, posColon));
            }
            
            rbnList[i].setFont( new Font( "Dialog", 1, 12));
            rbnList[i].setForeground( new Color( 0, 0, 127));
            //set listener
            rbnList[i].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                buttonActionPerformed(ae);
            }});
           // Button i goes in column i+1 of row 0, so the buttons do not use column 0.
           this.add( rbnList[i], new GridBagConstraints(i+1, 0, 1, 1, 0.0, 0.0,
        		   		GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

            // text after a line break is shown on a second line
            int posBreak = itemList[i].indexOf("\n");
            // The button text is cut at the line break, and the rest goes into a label below the
            // button, indented by five spaces. The action command joins both lines with no
            // separator. For Yes\nplease:Tip the colon is at 10 and the break at 3, giving text
            // Yes, label please, tooltip Tip and command Yesplease. The break must come before any
            // colon, or substring throws StringIndexOutOfBoundsException.
            if (posBreak != -1) {
                rbnList[i].setText(itemList[i].substring(0, posBreak));
                JLabel lb = new JLabel();
                if (posColon != -1) {
                    lb.setText("     " + itemList[i].substring(posBreak + 1, posColon));
                    rbnList[i].setActionCommand(itemList[i].substring(0, posBreak) +
                                                itemList[i].substring(posBreak + 1, posColon));
                }
                else {
                    lb.setText("     " + itemList[i].substring(posBreak + 1));
                    rbnList[i].setActionCommand(itemList[i].substring(0, posBreak) +
                                                itemList[i].substring(posBreak + 1));
                }
                lb.setFont( new Font( "Dialog", 1, 12));
                lb.setForeground( new Color( 0, 0, 127));
                this.add(lb, new GridBagConstraints(i + 1, 1, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.WEST, GridBagConstraints.NONE,
                                                       new Insets(0, 0, 0, 0), 0, 0));
            }

        }

    }
    //**************************************************************************
    //  ACTIONLISTENER HANDLING
    //**************************************************************************
    public synchronized void addActionListener(ActionListener actionListener)
    {
            // AWTEventMulticaster.add returns the new listener when the chain is still null, so
            // the first registration needs no special case.
            this.actionListener = AWTEventMulticaster.add(this.actionListener, actionListener);
    }

    public synchronized void removeActionListener(ActionListener actionListener)
    {
            this.actionListener = AWTEventMulticaster.remove(this.actionListener, actionListener);
    }

    /**
     * Does nothing when no listener is registered.
     */
    protected void fireActionEvent(ActionEvent e)
    {
            if (actionListener != null)
                    actionListener.actionPerformed(e);
    }
    //**************************************************************************
    //  ACTION HANDLERS
    //**************************************************************************

    public void buttonActionPerformed(ActionEvent e)
    {

        // The forwarded event keeps the radio button as its source, so listeners must use
        // getActionCommand to tell the choices apart. A source that is not in rbnList fires
        // nothing.
        JRadioButton tempJRadioButton = (JRadioButton) e.getSource();
        for (int i = 0; i < rbnList.length; i++)
        {
            if (tempJRadioButton.equals(rbnList[i]))
            {

               fireActionEvent(e);
               DebugPrint.println("Found  a match ----- " + e.getActionCommand() + "; button selected = " + rbnList[i].isSelected());
            }
        }

    }

    public void setMainComponent( Component comp) {
    }

    public Component getMainComponent() {
    	return this;
    }

    public String[] getButtonNames() {
    	return null;
    }
    
	/**
	 * Returns null; the chosen option is known only through the forwarded action events.
	 */
	public Object getData() {
		return null;
    }

}
