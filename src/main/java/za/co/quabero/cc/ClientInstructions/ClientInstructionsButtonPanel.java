/*
 * Holds three button bars in a CardLayout, one shown at a time: an Ok bar, a Modify bar and a
 * status bar with Verify, Release, Cancel, Delete and audit buttons. The current card index is
 * tracked alongside the layout so enablePanel and enableButton act on the visible bar. Clicks on
 * any bar are passed unchanged to the listeners registered on this panel.
 */
package za.co.quabero.cc.ClientInstructions;

import java.awt.AWTEventMulticaster;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.cc.common.CComFactory;
import za.co.quabero.util.SbUiUtil;

public class ClientInstructionsButtonPanel extends JPanel
{
	CardLayout cardLayout1 = new CardLayout();
	/**
	 * Indices into both cards and buttonPanel; each name in cards is the CardLayout key for the
	 * bar at the same index.
	 */
	public static final int OK_PANEL = 0;
	public static final int MODIFY_PANEL = 1;
	public static final int STATUS_PANEL = 2;
	private String[] cards = {"Add", "Modify", "Status"};
	private ButtonPanel[] buttonPanel;
	private int currentCardShowing = OK_PANEL;

	private ActionListener actionListener = null; 
	public ClientInstructionsButtonPanel(String panelName)
	{
		try 
        {
            // The name must be set first, because the access constant names below are looked up
            // with getName().
            this.setName(panelName);
            buttonPanel = new ButtonPanel[3];
            buttonPanel[OK_PANEL] = new ButtonPanel( new String[] {"Ok:Submit","Print","Help"});
            // The second array pairs each button with a name from CComFactory, or null where a
            // button has none.
            buttonPanel[MODIFY_PANEL] = new ButtonPanel(   new String[] {"Modify:Submit" , "Print", "Help"},
                                                    new String[] {CComFactory.getAccessConstantName(
                                                 getName(),"Modify"),null,null});
            buttonPanel[STATUS_PANEL] = new ButtonPanel(   new String[] {"Verify" , "Release:Submit", "Cancel" , "Delete", "Audit:Print Audit Report" , "Print", "Help"},
                                                    new String[] {CComFactory.getAccessConstantName(
                                                 getName(),"Verify"),
                                                                CComFactory.getAccessConstantName(
                                                 getName(),"Release"),
                                                                CComFactory.getAccessConstantName(
                                                 getName(),"Cancel"), null , null, null, null});

            for (int c = 0; c < 3; c++)
            {
                buttonPanel[c].addActionListener(
                    new java.awt.event.ActionListener() 
                    {
                        public void actionPerformed(ActionEvent e) 
                        {
                            pnlButtonPanel_actionPerformed(e);
                        }
                    }
                );
            }
			jbInit();
			SbUiUtil.setAllComponentsToWhiteBg(this);
		}
        catch(Exception e) 
		{
			// A failure is only printed, so the panel can be left without its layout or some bars.
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception	
	{
		this.setLayout(cardLayout1);
		for (int c = 0; c < 3; c++)
			this.add(buttonPanel[c], cards[c]);

		cardLayout1.show(this, cards[OK_PANEL]);
	}

	public String getSelectedCard() 
	{
		return getCards()[getCurrentCardShowing()];
	}

	public int getCurrentCardShowing() 
	{
		return currentCardShowing;
	}

	public String[] getCards() 
	{
		return cards;
	}

	public void showPanel(String panelName)
	{
		cardLayout1.show(this, panelName);
		// A name not in cards maps to index 0, the Ok bar.
		currentCardShowing = getIndex(panelName);
	}

	public void showPanel(int panel)
	{
		// No range check: a value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		cardLayout1.show(this, cards[panel]);
		currentCardShowing = panel;
	}

	private int getIndex(String card)
	{
        int index = 0;
		for (int i = 0; i < 3; i++)
        {
            if (cards[i].equals(card))
            {
                index = i;
                break;
            }
        }
        return index;
	}

    /**
     * Reads the status bar whatever card is showing; false when that bar has no Verify button or
     * it is disabled.
     */
    public boolean isVerifyEnabled()
    {
        JButton but = buttonPanel[STATUS_PANEL].getButton("Verify");

        if (but==null || !but.isEnabled())
            return false;
        else
            return true;
    }

    public boolean isReleaseEnabled()
    {
        JButton but = buttonPanel[STATUS_PANEL].getButton("Release");

        if (but==null || !but.isEnabled())
            return false;
        else
            return true;
    }

    public void enablePanel(boolean enable)
    {
        buttonPanel[currentCardShowing].enableComponents(enable, buttonPanel[currentCardShowing]);
    }

    public void enableButton(String buttonName, boolean enable)
    {
        buttonPanel[currentCardShowing].enableButton(buttonName, enable);
    }


	public synchronized void addActionListener(ActionListener l) 
	{
		// AWTEventMulticaster chains listeners, so several can be registered and each gets every
		// forwarded event; a null start is handled by the multicaster.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l) 
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	protected void fireActionEvent(ActionEvent evt) 
	{
		if (actionListener != null) 
			actionListener.actionPerformed(evt);
	}

	void pnlButtonPanel_actionPerformed(ActionEvent e)
	{
		fireActionEvent (e);
	}
}
