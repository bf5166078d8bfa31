/*
 * A dialog that collects a role name and a description and closes with a numeric result that the
 * caller reads afterwards. The constructor builds the panels, centres the window and puts one key
 * listener on every component, so Escape, Enter and F1 become the same action commands the button
 * bar sends. processActionEvent is the one place that acts on those commands: Cancel sets result 4
 * and closes, Help sets 6, and Save copies the field text into the snapshot fields and closes with
 * result 1 only when validateFields finds nothing missing. Save and the Enter shortcut start
 * disabled, and gaining focus in either text field turns them on.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.control.VerifyTextField;

public class DlgRoleSubmit
	extends JDialog implements KeyListener
{
	/**
	 * Cleared when the dialog is cancelled and read back by the caller through isDataAvailable.
	 */
	private boolean dataAvailable = false;
	/**
	 * Stays 0 until a command arrives; Cancel sets 4, a Save that passes validation sets 1 and
	 * Help sets 6.
	 */
	private int result	= 0;
	/**
	 * Each flag gates one shortcut in keyPressed; enterSUBMIT also follows the Save button through
	 * setSubmitEnabled.
	 */
	private boolean enterSUBMIT = true, escapeCancel = true, f1Help = true;
	SBLabel lblRoleName		= new SBLabel();
	SBLabel lblRoleDesc		= new SBLabel();   
	SBLabel lblRole	= new SBLabel();
	VerifyTextField txfRoleName	= new VerifyTextField(); 
	VerifyTextField txfRoleDesc	= new VerifyTextField();  
	VerifyTextField txfRole	= new VerifyTextField();
	
	static final String CANCEL_COMMAND = "Cancel";
	static final String HELP_COMMAND = "Help";
	static final String SUBMIT_COMMAND = "Save";
	boolean hasError;
	
    SBBevelPanel pnlMain = new SBBevelPanel();
    BorderLayout borderLayoutPnlMain = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout borderLayoutPnlDialog = new BorderLayout();
    SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
    SBStatusBar statusBar = new SBStatusBar();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	/**
	 * Snapshots copied from the text fields on Save; validateFields reads these rather than the
	 * fields, so they must be filled in before it runs.
	 */
	String sRoleName	= "";
	String sRoleDesc	= "";
	String sRole;
	String errorMess;
 

	public DlgRoleSubmit(JFrame parent, String title, boolean modal)
	{ 
		super(parent, title, modal);
		try
		{   
			jbInit();
			getContentPane().add(pnlMain, BorderLayout.CENTER);
			Dimension screenSize =
					Toolkit.getDefaultToolkit().getScreenSize();
			// Centres the window using the layout's fixed 480 by 160 size plus 65 pixels of
			// height, not the packed size; on a 1920 by 1080 screen this gives (1920-480)/2 = 720
			// and (1080-225)/2 = 427.
			int posX = (screenSize.width - SBXYLayoutPnlHolder.getWidth()) / 2;
			int posY = (screenSize.height - (SBXYLayoutPnlHolder.getHeight() +
					40 + 25)) / 2;
			setLocation(posX, posY);
			// Runs after jbInit so that every child added there is reached; components added later
			// get no key listener.
			listenForKeys(this);

			pack();
		}
		catch (Exception ex)
		{
			// A failure while building is only printed, and the dialog is still created, possibly
			// only partly built.
			ex.printStackTrace();
		}
	}


	private void jbInit() throws Exception
	{
		this.setResizable(false);
		pnlMain.setSize(new Dimension(516, 300));   
		pnlMain.addComponentListener(new DlgRoleSubmit_pnlMain_componentAdapter(this));
		pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		SBXYLayoutPnlHolder.setWidth(480);
		SBXYLayoutPnlHolder.setHeight(160);
		String[] sLabels =
		{
			SUBMIT_COMMAND, CANCEL_COMMAND
		};
		dlgButtonBar.setLabels(sLabels);
		
		lblRole.setText("Role ");
		lblRoleName.setText("Role Name");
		lblRoleDesc.setText("Role Description");
		
		txfRoleName.setForeground(new Color(0,0,127));
		txfRoleName.setFont(new Font("Helvetica", 0, 12));
		txfRoleName.setEditable(true);
		txfRoleName.addFocusListener(new DlgRoleSubmit_txfRoleName_focusAdapter (this));
		txfRoleName.setText("");
		
		txfRoleDesc.setForeground(new Color(0,0,127));
		txfRoleDesc.setFont(new Font("Helvetica", 0, 12));						
		txfRoleDesc.setEditable(true);
		txfRoleDesc.addFocusListener(new DlgRoleSubmit_txfRoleDesc_focusAdapter (this));		
		txfRoleDesc.setText("");
		
		txfRole.setForeground(new Color(0,0,127));
		txfRole.setFont(new Font("Helvetica", 0, 12));
		txfRole.setEditable(true);
		txfRole.setText(" ");
		
		// Save and the Enter shortcut start switched off; the focus handlers of the name and
		// description fields switch them back on.
		setSubmitEnabled(false);
		dlgButtonBar.addActionListener(new DlgRoleSubmit_dlgButtonBar_actionAdapter(this));
		pnlHolder.setLayout(SBXYLayoutPnlHolder);
		pnlDialog.setLayout(borderLayoutPnlDialog);
		pnlMain.setLayout(borderLayoutPnlMain);
		pnlMain.add(pnlDialog, BorderLayout.CENTER);
		pnlDialog.add(pnlHolder, BorderLayout.CENTER);
		pnlHolder.add(lblRoleName, new SBXYConstraintsG(15, 32, -1, -1));
		pnlHolder.add(txfRoleName, new SBXYConstraintsG(140, 32, 150, 20));
		pnlHolder.add(lblRoleDesc, new SBXYConstraintsG(15, 72, -1, -1));
		pnlHolder.add(txfRoleDesc, new SBXYConstraintsG(140, 72, 300, 20));   
		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		pnlMain.add(statusBar, BorderLayout.SOUTH);
	}


	public boolean isDataAvailable()
	{
		return dataAvailable;
	}

	public int getResult()
	{
		return result;
	}

	protected void setDataAvailable(boolean _available)
	{
	  dataAvailable = _available;
	}
	
	public void setRoleName(String RoleName)
	{
		// A null argument is ignored and leaves the current text in place.
		if (RoleName != null)
		{
			txfRoleName.setText(RoleName);
		}
	}
	
	public void setRoleDesc(String RoleDesc)
	{
		if (RoleDesc != null) 
		{
			txfRoleDesc.setText(RoleDesc);
		}
	}
	
	public void setRole(String Role)
	{
		if (Role != null) 
		{
			txfRole.setText(Role);
		}
	}
	
	public String getRoleName() 
	{
		// Reads the live field text, which can differ from the snapshot taken at the last Save.
		String RoleName = txfRoleName.getText();
		return RoleName;
	}
	
	public String getRoleDesc()
	{
		String RoleDesc = txfRoleDesc.getText();
		return RoleDesc;
	}
	
	public String getRole()
	{
		String Role = txfRole.getText();
		return Role ;
	}


	protected void processActionEvent(ActionEvent ae)
	{
		if (ae.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
		{
			setDataAvailable(false);
			result = 4;
			dispose();
		}

		if (ae.getActionCommand().equalsIgnoreCase(SUBMIT_COMMAND))
		{
			//To find if required fields are filled or not. If not post error message 
		   //and come back to this screen else go to next screen. Hence result = 1
			sRole	= txfRole.getText();
			sRoleName	= txfRoleName.getText();
			sRoleDesc	= txfRoleDesc.getText();
			// validateFields returns true when something is missing, so false here means both
			// fields are filled; on failure the dialog stays open and result is unchanged.
			if(validateFields()==false)
			{
				result = 1;
				dispose();
			}
		}
		else if (ae.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
		{
			// Help only records the result and does not close the dialog.
			result = 6;
			
		}
	}


	protected void listenForKeys(Component c)
	{
		// Removing the listener first stops repeated calls from adding it twice to the same
		// component.
		c.removeKeyListener(this);
		c.addKeyListener(this);
		// Recursing through containers lets the nested fields on pnlHolder report their keys as
		// well.
		if (c instanceof Container)
		{
			Container con = (Container) c;
			for (int i = 0, len = con.getComponentCount(); i < len; i++)
			{
				listenForKeys(con.getComponent(i));
			}
		}
	}

	public void keyPressed(KeyEvent e)
	{
		// Escape cancels only when no Ctrl, Shift or Alt key is held.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (e.
				getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)
		{
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, DlgRoleSubmit.CANCEL_COMMAND));

		}
		else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterSUBMIT &&
				 (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)
		{
			// In a TextArea, Ctrl+Enter submits; elsewhere plain Enter does
			if ((e.getModifiers() & KeyEvent.CTRL_MASK) != 0 == (e.getSource() instanceof TextArea))
			{
				// Only java.awt.TextArea counts for this test, so a Swing text area submits on
				// plain Enter like any other field.
				processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, DlgRoleSubmit.SUBMIT_COMMAND));

			}
		}
		else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help && (e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)
		{
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, DlgRoleSubmit.HELP_COMMAND));

		}
	}

	public void keyTyped(KeyEvent e)
	{

	}

	public void keyReleased(KeyEvent e)
	{

	}
	
	
	public boolean validateFields()
	{
			hasError = false;
			// The name is checked before the description and only the first missing one is
			// reported; a value made only of spaces has a length above zero and passes.
			if(sRoleName.length() == 0)
			{
				hasError = true;
				MessageBox.error(this, "Role Name must be entered");
				txfRoleName.requestFocus();
			}
			else if(sRoleDesc.length() == 0)
			{
				hasError = true;
				MessageBox.error(this, "Role Description must be entered");
				txfRoleDesc.requestFocus();
			}
				
			// Returns true when a field is missing and false when both are present.
			return hasError;
	}

	public void setSubmitEnabled(boolean value)
	{
		// Keeps the Save button and the Enter shortcut in step; Escape and F1 are not affected.
		dlgButtonBar.setButtonEnabled("save", value);
		this.enterSUBMIT = value;
	}


	
	void pnlMain_componentShown(ComponentEvent e){
	  // If focus arrives, the name field's focus handler also runs and enables Save.
	  txfRoleName.requestFocus();
	}

	void txfRole_focusGained(FocusEvent e){
	  statusBar.setText("Enter Role ID");
	  setSubmitEnabled(true);
	}

	void txfRoleName_focusGained(FocusEvent e){ 
	   statusBar.setText("Enter Role Name");
	   setSubmitEnabled(true);
	}
	
	void txfRoleDesc_focusGained(FocusEvent e){
	   statusBar.setText("Enter Role Description");
	   setSubmitEnabled(true); 
	}


}
