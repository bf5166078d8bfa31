/*
 * Shows a dialog in which five radio buttons share one button group and pick the kind of account
 * to add. Each button's item listener writes a code and the button's own label into selection and
 * accountType. These fields start with the values for Rand, which is the button selected at start.
 * The button bar reaches processActionEvent through the adapter class; that method sets result and
 * disposes the dialog for OK and Cancel. getResult, getSelection and getAccountType then report
 * the outcome.
 */
package za.co.melnovan.main.selfserv.acctlim;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.SBHelp;

/**
 * Dialog for choosing the type of account to be added.
 */
public class ICMDlgSelectAccounttType extends javax.swing.JDialog implements SBConstants, KeyListener
{
	/**
	 * Stays 0 unless a button-bar command sets it: 1 for OK, 4 for Cancel, 6 for Help. Closing the
	 * window leaves it unchanged.
	 */
	private int result = 0;
	private boolean enterOK = true;
	private boolean escapeCancel = true;
	/**
	 * Must match the radio button that jbInit selects, because selecting it there raises no item
	 * event that would set this field.
	 */
	private String selection = "900";
	private String accountType = "Rand Account";
	private JFrame ParentFrame;
	private int choice;
	private String title;

	static final String CANCEL_COMMAND = "Cancel";
	static final String OK_COMMAND = "Select";

	SBBevelPanel pnlMain = new SBBevelPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	SBBevelPanel pnlDialog = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	SBXYLayoutG xYLayout1 = new SBXYLayoutG();
	SBXYLayoutG xYLayout2 = new SBXYLayoutG();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	SBGroupBox grbSelect = new SBGroupBox();
	SBButtonGroup chgSelect = new SBButtonGroup();
	SBRadioButton chbRand = new SBRadioButton();
	SBRadioButton chbCFC = new SBRadioButton();
	SBRadioButton chbOffshore = new SBRadioButton();
	SBRadioButton chbFits = new SBRadioButton();
	SBRadioButton chbVostro = new SBRadioButton();

    public ICMDlgSelectAccounttType(JFrame parent, String title, boolean modal)
    {
        super(parent, title, modal);

        // Any exception from building the dialog is printed and swallowed, so the dialog can still
        // be shown half built.
        try
		{
            ParentFrame = parent;
            this.title = title;
			jbInit();

			getContentPane().add(pnlMain,BorderLayout.CENTER);
			// Centres the dialog on the 290x200 size that jbInit gave pnlMain; on a 1024x768
			// screen this gives (367, 284). pack() runs later and changes the size but not this
			// location.
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension labelSize = pnlMain.getSize();
			setLocation((screenSize.width-labelSize.width)/2, (screenSize.height-labelSize.height)/2);
			// Registers the dialog as key listener on itself and on every component already added.
			// Components added after this call are not covered.
			listenForKeys(this);
			pack();

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
    }

	private void jbInit() throws Exception {
		setResizable(false);
		pnlMain.setSize(new Dimension(290,200));
		dlgButtonBar.setLabels(new String[] {"OK", "Cancel"});
		dlgButtonBar.addActionListener(new ICMDlgSelectAccounttType_dlgButtonBar_actionAdapter(this));
		pnlHolder.setLayout(xYLayout1);
		pnlDialog.setLayout(borderLayout2);
		pnlMain.setLayout(borderLayout1);
        pnlMain.add(pnlDialog,BorderLayout.CENTER);
		pnlDialog.add(pnlHolder,BorderLayout.NORTH);
		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		// The group box is placed at (10, 12) with a size of 290x150. The label and the five
		// buttons inside it are stacked 20 pixels apart, from y=5 to y=110.
		pnlHolder.add(grbSelect,     new XYConstraints(10, 12, 290, 150));
		grbSelect.setLayout(new SBXYLayoutG());
		grbSelect.add(new SBLabel("Select the type of account to be added:"), new XYConstraints(10,  5, 240,  -1));
		grbSelect.add(chbRand, new XYConstraints(10, 30, 240,  -1));
		grbSelect.add(chbCFC, new XYConstraints(10, 50, 240,  -1));
		grbSelect.add(chbOffshore, new XYConstraints(10, 70, 240,  -1));
		grbSelect.add(chbFits, new XYConstraints(10, 90, 240,  -1));
		grbSelect.add(chbVostro, new XYConstraints(10, 110, 240,  -1));

        addWindowListener( new MyListenerICMType(this));

        // Rand is added and selected before its item listener is attached, so no event fires here;
        // this is why the field defaults already hold the Rand values.
        chgSelect.add(chbRand);
        chbRand.setSelected(true);
        chbRand.setText("Rand Account");
        chbRand.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                chbRand_itemStateChanged(e);
            }
        });
        chgSelect.add(chbCFC);
        chbCFC.setText("CFC Account");
        chbCFC.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                chbCFC_itemStateChanged(e);
            }
        });
        chgSelect.add(chbOffshore);
        chbOffshore.setText("Offshore Account");
        chbOffshore.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                chbOffshore_itemStateChanged(e);
            }
        });
        chgSelect.add(chbFits);
        chbFits.setText("Fits Account");
        chbFits.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                chbFits_itemStateChanged(e);
            }
        });
        chgSelect.add(chbVostro);
        chbVostro.setText("Vostro Account");
        chbVostro.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                chbVostro_itemStateChanged(e);
            }
        });
        chbVostro.setBackground(Color.white);
        chbFits.setBackground(Color.white);
        chbOffshore.setBackground(Color.white);
        chbCFC.setBackground(Color.white);
        chbRand.setBackground(Color.white);
	}
    
    public int getResult()
    {
        return result;
    }
    
    public String getSelection()
    {
        return selection;
    }
    
    public String getAccountType()
    {
        return accountType;
    }

    /**
     * Compares the action command with OK, Cancel and Help, ignoring case. Help opens the help
     * page and leaves the dialog open. Any other command changes nothing.
     */
    public void processActionEvent(ActionEvent ae)
    {
        if(ae.getActionCommand().equalsIgnoreCase("OK"))
        {
            result = 1;

            dispose();
        }
		else if(ae.getActionCommand().equalsIgnoreCase("Cancel"))
		{
			result = 4;

			dispose();
		}
        else if(ae.getActionCommand().equalsIgnoreCase("Help"))
		{
			result = 6;
			SBHelp.openHelpURL("Funds_Transfer");
		}
    
    }

	protected void listenForKeys(Component c)
    {
        // Removing before adding keeps a component from getting this listener twice if the walk is
        // repeated over it.
        c.removeKeyListener(this);
        c.addKeyListener(this);

        // Walks depth first through every container, so nested panels and the controls inside them
        // are all reached.
        if(c instanceof Container)
        {
            Container container = (Container) c;

    	    int componentCount = container.getComponentCount();

    	    for(int i = 0; i<componentCount; i++)
            {
    	    	listenForKeys(container.getComponent(i));
    	    }
        }
    }

	public void keyPressed(KeyEvent evt){}
    public void keyTyped(KeyEvent evt){}
	public void keyReleased(KeyEvent evt){}

   	/**
   	 * Like the four handlers below, this one does not check e.getStateChange(), so it also runs
   	 * when its button is deselected. The last event delivered decides the final values.
   	 */
   	void chbRand_itemStateChanged(ItemEvent e)
	{
        selection = "900";
        accountType = chbRand.getText();
	}

    void chbCFC_itemStateChanged(ItemEvent e)
    {
        selection = "910";
        accountType = chbCFC.getText();
    }

    void chbOffshore_itemStateChanged(ItemEvent e)
    {
        selection = "920";
        accountType = chbOffshore.getText();
    }

    void chbFits_itemStateChanged(ItemEvent e)
    {
        selection = "FIT";
        accountType = chbFits.getText();
    }

    void chbVostro_itemStateChanged(ItemEvent e)
    {
        selection = "VOS";
        accountType = chbVostro.getText();
    }

    /**
     * Only WINDOW_CLOSING disposes the dialog, and a null event is ignored. result is not touched,
     * so a dialog closed this way reports 0 if no button was pressed.
     */
    void handleWindow(WindowEvent e)
	{
	    if(e != null && WindowEvent.WINDOW_CLOSING == e.getID())
        {
            dispose();
	    }
	}

}
