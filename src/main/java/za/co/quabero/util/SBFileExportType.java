/*
 * Shows a modal choice between the current export format and CSV, then tells the caller what was
 * chosen. The OK, Cancel and Help buttons and the Escape, Enter and F1 keys all lead to
 * processActionEvent, which sets process and normType and disposes the dialog. Callers read
 * getProcess and getFileType after the dialog closes. process stays false unless OK was pressed,
 * and normType is true when the current format was chosen.
 */
package za.co.quabero.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabelControl;
import za.co.quabero.SBComponents.SBRadioButton;

public class SBFileExportType extends JDialog implements KeyListener
{
	/**
	 * Switches for the keyboard shortcuts handled in keyPressed; all start enabled and nothing in
	 * this class changes them.
	 */
	private boolean enterOK    = true;
	private boolean escapeCancel = true;
	private boolean f1Help       = true;
	/**
	 * Result flags: process becomes true only through OK, and normType copies the selection state
	 * of currFormat at that moment.
	 */
	private boolean process      = false;
	private boolean normType	 = true;

	static final String CANCEL_COMMAND = "Cancel";
	static final String OK_COMMAND = "OK";
	static final String HELP_COMMAND = "Help";
	SBBevelPanel pnlMain = new SBBevelPanel();
	BorderLayout brlMain = new BorderLayout();
	SBBevelPanel pnlDialog = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	BorderLayout brlDialog = new BorderLayout();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	
	SBLabelControl lblVerify = new SBLabelControl();
	SBGroupBox grbSelect = new SBGroupBox();
	SBButtonGroup chgSelect = new SBButtonGroup();
	SBRadioButton csvFormat = new SBRadioButton();
	SBRadioButton currFormat = new SBRadioButton();



	public SBFileExportType(Frame frame, String title,boolean modal)
	{
		super(frame,title,modal);
		// A failure while building is only printed, so the dialog is still created, possibly
		// without all its parts.
		try 
		{
			jbInit();
			getContentPane().add(pnlMain,BorderLayout.CENTER);
			// Runs after jbInit so the recursive walk reaches every component already added;
			// components added later get no key listener.
			listenForKeys(this);
			pack();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}


	private void jbInit() throws Exception
	{

		pnlMain.setMinimumSize(new Dimension(310, 200));
		pnlMain.setPreferredSize(new Dimension(310, 200));
		pnlMain.setSize(new Dimension(516, 300));
		pnlMain.setLayout(brlMain);		
		// With null layouts, the radio buttons are placed only by the setBounds calls below.
		pnlHolder.setLayout(null);
		grbSelect.setLayout(null);
		pnlDialog.setLayout(brlDialog);
		csvFormat.setText("Comma Seperated Value (CSV Format)");
		csvFormat.setVisible(true);
		dlgButtonBar.setLabels(new String[]{"OK", "Cancel", "Help"});
		dlgButtonBar.addActionListener(new SBFileExportType_dlgButtonBar_actionAdapter(this));
		currFormat.setBounds(new Rectangle(15, 50, 248, 23));
		csvFormat.setBounds(new Rectangle(15, 80, 256, 23));
		pnlHolder.add(currFormat, null);
		pnlHolder.add(csvFormat, null);
		currFormat.setText("Current Format");
		currFormat.setVisible(true);
		// The current format is preselected, matching the initial true value of normType.
		currFormat.setSelected(true);
		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		pnlMain.add(pnlHolder,BorderLayout.CENTER);
		pnlMain.add(pnlDialog,BorderLayout.SOUTH);
		chgSelect.add(csvFormat);		
		chgSelect.add(currFormat);		
		pnlMain.setBackground(Color.white);
		pnlDialog.setBackground(Color.white);
		pnlHolder.setBackground(Color.white);
		dlgButtonBar.setBackground(Color.white);
		csvFormat.setBackground(Color.white);
		currFormat.setBackground(Color.white);
	}

	public void keyReleased(KeyEvent e) 
	{
   	}
	
	public void keyPressed(KeyEvent e) 
	{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel &&  (e.getModifiers() & (InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK|InputEvent.ALT_MASK )) == 0)
		{
			processActionEvent(new ActionEvent((Object)e.getSource(),ActionEvent.ACTION_PERFORMED,CANCEL_COMMAND)) ;
		}
		else if(e.getKeyCode() == KeyEvent.VK_ENTER && enterOK && (e.getModifiers() & (InputEvent.SHIFT_MASK|InputEvent.ALT_MASK)) == 0)
		{
			// Enter confirms in only two cases: plain Enter on a component that is not an AWT
			// TextArea, or Ctrl+Enter when the source is a TextArea.
			if(((e.getModifiers() & InputEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea))
			{
				processActionEvent(new ActionEvent((Object)e.getSource(),ActionEvent.ACTION_PERFORMED,OK_COMMAND));
			}
		}
		else if(e.getKeyCode() == KeyEvent.VK_F1 && f1Help && (e.getModifiers() & (InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK|InputEvent.ALT_MASK )) == 0)		{
			processActionEvent(new ActionEvent((Object)e.getSource(),ActionEvent.ACTION_PERFORMED,HELP_COMMAND));
		}	
	
	}

	public boolean getProcess()
	{
		return process;
	}
    public boolean getFileType()
    {
    	return normType;
    }

	public void keyTyped(KeyEvent e) 
	{
	}

	/**
	 * Commands are matched ignoring case. Help, and any other command, leaves the dialog open and
	 * the flags unchanged.
	 */
	protected void processActionEvent(ActionEvent e)
	{
			if(e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) 
			{
				process = true;
				if (currFormat.isSelected())
				{
				 	normType = true;
				}
				else
				{
					normType = false;
				}	
				dispose();
			}
			else if(e.getActionCommand().equalsIgnoreCase("cancel")) 
			{
            	process = false;
				dispose();
			}
			else if(e.getActionCommand().equalsIgnoreCase("help")) 
			{
			}
	}

	private void SSVSRelease()
    {
    }	

    protected void listenForKeys(Component c) 
    {
        // Removing the listener first keeps a component from receiving it twice if the walk is
        // repeated.
        c.removeKeyListener(this);
        c.addKeyListener(this);

        if (c instanceof Container) 
        {
			Container cntnr = (Container)c;
			int Count = cntnr.getComponentCount();
			
			// Recurses into each child, so nested panels and their contents all report keys to
			// this dialog.
			for (int i=0; i<Count; i++) listenForKeys(cntnr.getComponent(i));
		}
	}
}
