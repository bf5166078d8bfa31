/*
 * Builds the report screen's button bar: a row-count label on top, the Previous, Search, Display,
 * Export and Next buttons in the middle and a wait warning below. Each button click is routed
 * through actionPerformed to the matching search, display, export, next or previous call on the
 * parent LMReportView, chosen by comparing the event's action command with the LMReportConstants
 * captions. The parent turns buttons on and off through the enable methods and updates the row
 * label through setLabelText.
 */
package za.co.quabero.lmreport.client.mvc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.buttonlayoutpanel.ButtonLayoutPanel;
import za.co.quabero.lmreport.client.common.LMReportConstants;
import za.co.quabero.screens.SBPanel;

public class LMReportButtonPanel extends SBPanel implements ActionListener 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The captions come from LMReportConstants, and processActionEvent matches clicks against the
	 * same constants, so a button whose action command differs from its caption triggers nothing.
	 */
	protected SBButton btnDisplay = new SBButton( LMReportConstants.DISPLAY );
	protected SBButton btnSearch = new SBButton( LMReportConstants.SEARCH );
	protected SBButton btnExport = new SBButton( LMReportConstants.EXPORT );
	protected SBButton btnNext = new SBButton( LMReportConstants.NEXT );
	protected SBButton btnPrevious = new SBButton( LMReportConstants.PREVIOUS );
	/**
	 * Placeholder shown until the parent calls setLabelText.
	 */
	protected SBLabel lblRows = new SBLabel( "Report 0 to 0 of 0" );
	protected JLabel lblWarning = new JLabel( "Please note that downloading a report for Display or Export may take some time." );
	
	/**
	 * Empty arrays seed the layout panels; buttons are attached later through addButton in
	 * layoutButtons.
	 */
	protected AbstractButton[] buttonsLmProcess = new AbstractButton[0];
	protected AbstractButton[] buttonsLmGeneric = new AbstractButton[0];
	protected AbstractButton[] buttonsLmWarning = new AbstractButton[0];
	
	protected ButtonLayoutPanel pnlButtonsLmProcess = new ButtonLayoutPanel( buttonsLmProcess );
	protected ButtonLayoutPanel pnlButtonsLmGeneric = new ButtonLayoutPanel( buttonsLmGeneric );
	protected ButtonLayoutPanel pnlButtonsLmWarning = new ButtonLayoutPanel( buttonsLmWarning );
	
	/**
	 * May be null, in which case clicks are ignored.
	 */
	protected LMReportView pnlParent;

	/**
	 * Constructor for LMReportButtonPanel
	 * 
	 * @param pnlParent
	 */
	public LMReportButtonPanel( LMReportView pnlParent )
	{
		try 
		{
			this.pnlParent = pnlParent;
			
			// Any exception from layout or listener setup is printed and swallowed, so the panel
			// can come back partly built.
			layoutButtons();
			
			initialiseListeners();
		} 
		catch ( Exception e ) 
		{
			e.printStackTrace();
		}
	}

	private void layoutButtons() 
	{
		this.setLayout( new BorderLayout() );
		
		// Previous goes to the west edge and the other four to the east, in the order they are
		// added.
		pnlButtonsLmProcess.addButton( btnPrevious, BorderLayout.WEST, new Dimension( 75, 20 ) );
		pnlButtonsLmProcess.addButton( btnSearch, BorderLayout.EAST, new Dimension( 125, 20 ) );
		pnlButtonsLmProcess.addButton( btnDisplay, BorderLayout.EAST, new Dimension( 125, 20 ) );
		pnlButtonsLmProcess.addButton( btnExport, BorderLayout.EAST, new Dimension( 125, 20 ) );
		pnlButtonsLmProcess.addButton( btnNext, BorderLayout.EAST, new Dimension( 75, 20 ) );
		
		lblWarning.setFont( new Font("Arial", Font.PLAIN, 12) );
		lblWarning.setForeground( Color.BLUE );
		
		// Only Search is left in its default state here; the other four stay disabled until the
		// parent enables them.
		enableDisplay( false );
		enableExport( false );
		enableNext( false );
		enablePrevious( false );
		
		JPanel pnlNorth = new JPanel();
		pnlNorth.setLayout(new BoxLayout(pnlNorth,BoxLayout.LINE_AXIS));
		// The leading glue pushes the row label to the right edge.
		pnlNorth.add(Box.createHorizontalGlue());
		pnlNorth.add( lblRows );
		this.add( pnlNorth, BorderLayout.NORTH );
		
		this.add( pnlButtonsLmProcess, BorderLayout.CENTER );
		
		JPanel pnlSouth = new JPanel();
		pnlSouth.add( lblWarning );
		this.add( pnlSouth, BorderLayout.SOUTH );
		
		// Runs last so it reaches every panel added above; a container added later keeps its own
		// background.
		setAllComponentsToWhiteBg(this);
	}
	
	public void setAllComponentsToWhiteBg(Container c) {
	    for (Component comp : c.getComponents()) {
	        // Recurses into every child container first, then whitens only JPanel, SBRadioButton
	        // and SBCheckBox instances, leaving other component types as they are.
	        if (comp instanceof Container) setAllComponentsToWhiteBg((Container)comp);
	        if (comp instanceof JPanel || comp instanceof SBRadioButton || comp instanceof SBCheckBox) comp.setBackground(Color.WHITE);
	    }
	}

	protected void initialiseListeners() 
	{
		// Only buttons listed here send events to this panel; adding a button means extending this
		// array.
		SBButton[] oButtons = new SBButton[5];
		oButtons[0] = btnPrevious;
		oButtons[1] = btnSearch;
		oButtons[2] = btnDisplay;
		oButtons[3] = btnExport;
		oButtons[4] = btnNext;
		
		for ( int i = 0; i < oButtons.length; i++ ) 
		{
			SBButton oButton = ( SBButton ) oButtons[ i ];
			oButton.addActionListener( this );
		}
	}

	private void processActionEvent( ActionEvent actionEvent ) 
	{
		if (pnlParent != null) 
		{ 
			// A command matching none of the five captions falls through and does nothing.
			if ( actionEvent.getActionCommand().equals( LMReportConstants.SEARCH ) ) 
			{
				pnlParent.search();
			} 
			else if ( actionEvent.getActionCommand().equals( LMReportConstants.DISPLAY ) ) 
			{
				pnlParent.display();
			} 
			else if ( actionEvent.getActionCommand().equals( LMReportConstants.EXPORT ) ) 
			{		
				pnlParent.export();
			} 
			else if ( actionEvent.getActionCommand().equals( LMReportConstants.NEXT ) ) 
			{
				pnlParent.next();
			} 
			else if ( actionEvent.getActionCommand().equals( LMReportConstants.PREVIOUS ) ) 
			{
				pnlParent.previous();
			} 
		}
	}
	
	public void enableButtons( boolean bEnabled )
	{
		btnDisplay.setEnabled( bEnabled );
		btnSearch.setEnabled( bEnabled );
		btnExport.setEnabled( bEnabled );
		btnNext.setEnabled( bEnabled );
		btnPrevious.setEnabled( bEnabled );		
	}
	
	public void enableExport( boolean bEnabled )
	{
		btnExport.setEnabled( bEnabled );
	}
	
	public void enableDisplay( boolean bEnabled )
	{
		btnDisplay.setEnabled( bEnabled );
	}
	
	public void enableSearch( boolean bEnabled )
	{
		btnSearch.setEnabled( bEnabled );
	}

	public void enableNext( boolean bEnabled ) 
	{
		btnNext.setEnabled( bEnabled );	
	}

	public void enablePrevious( boolean bEnabled )
	{
		btnPrevious.setEnabled( bEnabled );
	}
	
	public void setLabelText( String value )
	{
		lblRows.setText( value );
	}
	
	/**
	 * Implementation of the actionPerformed method, which will redirect the
	 * actions to a generic method.
	 * 
	 * @param e	ActionEvent passed from the System
	 * 
	 */
	@Override
	public void actionPerformed( ActionEvent e )
	{
		processActionEvent( e );
	}

}
