/*
 * Shows a modal-capable dialog that lists the rows supplied by a DialogViewable in a grid, under a
 * small label built from its code and a larger heading, with OK and Help buttons. The constructor
 * copies the code, heading, grid data and parent component from the viewable. jbInit then sizes
 * and lays out the dialog, wires its listeners, centres it over the parent and shows it, so the
 * dialog is visible as soon as it is constructed. OK asks the owning allocation panel to go back
 * to its previous screen and then disposes the dialog, while closing the window only disposes it.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.IllegalComponentStateException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;

public class AccountProfileAllocationErrorDialog extends JDialog 
{
	private AccountProfileAllocationPanel allocationPanel;
	private String aCode;
	private String aHeading;
	private Component parentComponent;
	private SBEasyGrid aGrid;
	
	/**
	 * The button captions double as lookup keys into buttonPanel, so index 0 is OK and index 1 is
	 * Help in both addComponents and addListeners.
	 */
	private String[] buttonNames = {"OK", "Help"};
	private ButtonPanel buttonPanel = new ButtonPanel(buttonNames);
    
    /**
     * Builds nothing: the code, heading, grid and parent stay null, and the dialog is neither laid
     * out nor shown.
     */
    public AccountProfileAllocationErrorDialog() { }

	public AccountProfileAllocationErrorDialog( Frame frame,
												String title,
												boolean modal,
												DialogViewable dialogViewable,
												AccountProfileAllocationPanel allocationPanel)
	{
		super(frame,title,modal);
		this.aCode = dialogViewable.getCode();
		this.aHeading = dialogViewable.getHeading();
		// The grid takes its rows from getResult and its column definitions from getColumns.
		this.aGrid = new SBEasyGrid(dialogViewable.getResult(), dialogViewable.getColumns(), false);
		this.parentComponent = dialogViewable.getParentComponent();
        this.allocationPanel = allocationPanel;
        	
		try 
		{
			jbInit();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

    /**
     * Order matters here. The size must be set before setLocationOnScreen reads getSize to centre
     * the dialog, and show comes last so the dialog appears fully built. For a modal dialog, show
     * blocks the caller until the dialog is disposed.
     */
    private void jbInit() throws Exception 
    {  
        setSize(400,500);
        getContentPane().setLayout(new BorderLayout());
		addComponents(); 
		addListeners(); 	
		setLocationOnScreen(parentComponent);	
        show(); 
    }  
            
	private void addComponents()
	{
		Box b = Box.createVerticalBox();
		JPanel panelFixed = new JPanel(new BorderLayout());
		panelFixed.add(new SBLabel(aCode, 4), BorderLayout.EAST);

		JPanel panelCenter = new JPanel(new BorderLayout());
		SBLabel errorMsg = new SBLabel(aHeading, 0);
		errorMsg.setFont(new Font(errorMsg.getFont().getName(), errorMsg.getFont().getStyle(), 16));
		panelCenter.add(errorMsg, BorderLayout.CENTER);

		b.add(panelFixed);
		b.add(Box.createVerticalStrut(20));
		b.add(panelCenter);
		b.add(Box.createVerticalStrut(20));
		getContentPane().add(b, BorderLayout.NORTH);

		aGrid.setFontStyleColumnHeader(Font.BOLD);
		// Double-clicking a grid row is tied to the OK button.
		aGrid.setDoubleClickButton(buttonPanel.getButton(buttonNames[0]));
		aGrid.setSelectedRow(0);
		// Space is registered as a key the grid reacts to.
		int[] key = {SBEasyGrid.KEY_SPACE};
		aGrid.setKeyPressed(true, key);
		getContentPane().add(aGrid, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}
	
	private void addListeners()
	{
		buttonPanel.getButton(buttonNames[0]).addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent) { btnOK_actionPerformed(actionEvent);	}
		});
		buttonPanel.getButton(buttonNames[1]).addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent) { btnHelp_actionPerformed(actionEvent); }
		});
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent windowEvent) { this_windowClosing(windowEvent); }
		});
	}
	
	/**
	 * Centres the dialog over the component, or over the whole screen when the component reports a
	 * zero size. Example: a 1000x800 component at (100, 50) with this 400x500 dialog gives
	 * ((1000-400)/2+100, (800-500)/2+50) = (400, 200).
	 */
	private void setLocationOnScreen(Component component)
	{
		Dimension compSize = component.getSize();	
		if(compSize.equals(new Dimension(0, 0)))
			compSize=Toolkit.getDefaultToolkit().getScreenSize();
			
		Dimension frameSize = this.getSize();
		Double locX= new Double(0);
		Double locY= new Double(0);
		// getLocationOnScreen throws IllegalComponentStateException when the component is not
		// showing. The offsets then stay 0, so the dialog is centred relative to the screen
		// origin.
		try	{
			locX = Double.valueOf(String.valueOf((component.getLocationOnScreen().getX())));
			locY = Double.valueOf(String.valueOf((component.getLocationOnScreen().getY())));
		   }
		 catch( IllegalComponentStateException icse) { }
		this.setLocation((compSize.width - frameSize.width) / 2+locX.intValue(),(compSize.height - frameSize.height) / 2+locY.intValue());
	}	  
	
    public void setAllocationPanel(AccountProfileAllocationPanel allocationPanel){
        this.allocationPanel = allocationPanel;
    }
    
	/**
	 * Returns the allocation panel to its previous screen before disposing. This needs
	 * allocationPanel to be set, either by the constructor or by setAllocationPanel.
	 */
	protected void btnOK_actionPerformed(ActionEvent actionEvent) 
	{
		allocationPanel.closeAndBackToPrevScreen();
		this.dispose();
	}

	protected void btnHelp_actionPerformed(ActionEvent actionEvent) 
	{
		SweepingUtils.getHelp(aHeading);
	}

    /**
     * Unlike OK, closing the window disposes the dialog without going back to the previous screen.
     */
    private void this_windowClosing(WindowEvent windowEvent) 
    {
        cancel();
    }
    
    private void cancel()
	{
		this.dispose();	
	}
}
