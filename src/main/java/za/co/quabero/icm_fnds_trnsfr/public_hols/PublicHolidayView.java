/*
 * Builds the public holiday screen: a title label at the top, a scrolling grid in the centre and
 * Search, Print and Help buttons at the bottom. The grid itself is created once. Its rows come
 * from the controller: dataChanged and setTableValues both fetch a fresh table model through
 * refreshData and show the grid in the scroll pane. For that reason setController must be called
 * before either of them runs. Search and Print both act on the grid as it is currently loaded.
 */
package za.co.quabero.icm_fnds_trnsfr.public_hols;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.views.View;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

/** ==========================================================================<br>
  <pre>
  Purpose :		PublicHolidayView creates and displays the
  				GUI components.
  </pre>
 ============================================================================
 */

public class PublicHolidayView extends SBPanel implements View {
	
	private JSBSearchGrid searchGrid;
	/**
	 * Created once in jbInit and kept; each refresh replaces only its model, so the search and
	 * print handlers always act on this same grid.
	 */
	private JSBDisplayGridColumn grid;
	/**
	 * Null until setController runs, so dataChanged and setTableValues must not be called before
	 * then.
	 */
	private PublicHolidayCntrl cntrl;
	private PublicHolidayModel model;
	private JSBScrollPane scrPane = new JSBScrollPane();
	SBLabel jLabel1 = new SBLabel();
	XYLayout xYLayout1 = new XYLayout();
	SBButton btnPrint = new SBButton("Print");
	SBButton btnSearch = new SBButton("Search");
	SBButton btnHelp = new SBButton("Help");
		
	/** ------------------------------------------------------------<br>
	  <pre>
	  Function Name:	PublicHolidayView

	  Purpose:			Constructs Objects

	  Incoming :		None.

	  Outgoing :		None			

	  Notes:			The components are laid out and the
						Event Listeners are created in jbInit().
	  	<br>------------------------------------------------------------<br>
	 */
	public PublicHolidayView()
	{
		try
		{
			// Any exception from building the layout is caught and ignored, so the constructor
			// still returns.
			jbInit();	
		}
		catch (Exception e) {}
		
	}
	
	public void jbInit()
	{		
		this.setLayout(new BorderLayout());
		grid = new JSBDisplayGridColumn();		
        // The horizontal bar stays visible even when the columns fit, so a wide set of columns can
        // always be scrolled sideways.
        scrPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

		jLabel1.setText("Public Holidays");
        // Style value 1 is Font.BOLD.
        jLabel1.setFont(new Font("Helvetica", 1, 14));
    
		btnSearch.setBounds(new Rectangle(460, 0, 90, 20));
		btnPrint.setBounds(new Rectangle(560, 0, 90, 20));
		btnHelp.setBounds(new Rectangle(660, 0, 90, 20));


		// Each listener only passes the event on to a public handler method, so the handlers can
		// also be called directly.
		btnSearch.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnSearch_Clicked(e);
			}
		});


		btnPrint.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnPrint_Clicked(e);
			}
		});

		btnHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnHelp_Clicked(e);
			}
		});


		JPanel pnlTitle = new JPanel();
		pnlTitle.setLayout(new BoxLayout(pnlTitle, BoxLayout.Y_AXIS));
		JPanel pnlLabel = new JPanel();
		pnlLabel.add(jLabel1);
		pnlTitle.add(pnlLabel);

		JPanel pnlCenter = new JPanel();
		pnlCenter.setLayout(new BoxLayout(pnlCenter, BoxLayout.Y_AXIS));
		pnlCenter.add(scrPane);
        scrPane.getViewport().setBackground(Color.white);


		JPanel pnlButtons = new JPanel();
		// TRAILING lines the buttons up against the trailing edge of the bottom panel.
		pnlButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
		pnlButtons.add(btnSearch);
		pnlButtons.add(btnPrint);
		pnlButtons.add(btnHelp);
        
		add(pnlTitle, BorderLayout.PAGE_START);
		add(pnlCenter, BorderLayout.CENTER);
		add(pnlButtons, BorderLayout.PAGE_END);

		// This must run after every child has been added, because it walks only the components
		// that are present at the time.
		setAllComponentsToWhiteBg(this);
	}

	/** ------------------------------------------------------------<br>
	  <pre>
	  Function Name:	setAllComponentsToWhiteBg

	  Purpose:			sets all components to a white background
	  	<br>------------------------------------------------------------<br>
	 */	
	private void setAllComponentsToWhiteBg(Container parent) {
	    // The walk recurses into each container child first and then colours that child only if it
	    // is a JPanel, group box, radio button or check box. Other components, such as the
	    // buttons, keep their own background.
	    for (Component c : parent.getComponents()) {
	        if (c instanceof Container) {
	            setAllComponentsToWhiteBg((Container) c);
	        }
	        if (
	                c instanceof JPanel 
	                || c instanceof SBGroupBox 
	                || c instanceof SBRadioButton 
	                || c instanceof SBCheckBox) {
	            c.setBackground(Color.WHITE);
	        }
	    }
	}
    
  	/** ------------------------------------------------------------<br>
	  <pre>
      Function Name:	btnSearch_Clicked

	  Purpose:			When btnSearch is pressed the btnSearch_Clicked
						method is called

	  Incoming :		ActionEvent

	  Outgoing :		None			
		<br>------------------------------------------------------------<br>
	 */
	public void btnSearch_Clicked(ActionEvent e)
	{
		// A new search dialog is made on each click and tied to the grid as it stands, so it sees
		// whatever model the last refresh put in place.
		searchGrid = new JSBSearchGrid(getParentFrame(), grid);
		searchGrid.setVisible(true);
	}

	/** ------------------------------------------------------------<br>
	  <pre>
	  Function Name:	btnPrint_Clicked

	  Purpose:			When btnPrint is pressed the btnPrint_Clicked
						method is called

	  Incoming :		ActionEvent

	  Outgoing :		None			
		<br>------------------------------------------------------------<br>
	 */
	public void btnPrint_Clicked(ActionEvent evt) {
	
		// The headings are copied from the grid's current column names, so the printed report uses
		// the same titles as the screen.
		Vector headings = new Vector();
		for (int h = 0; h < grid.getColumnCount(); h++) {
			headings.add(new String(grid.getColumnName(h)));
		}
	
		grid.setPrintPreview(true);
		grid.setReportTitle("Public Holidays");
		grid.setColumnHeadings(headings);
		grid.setOrientation(1);
	
		// Print Data
		grid.print_actionPerformed(evt);
	}

    public void btnHelp_Clicked(ActionEvent event)
    {
        SBHelp.openHelpURL("public_holidays.html", "icmhelp");
    }

    public void dataChanged()
	{
		// refreshData goes through the controller to PublicHolidayModel.getData, which builds a
		// new JGridTableModelColumn on each call. The cast depends on that type.
		grid.setModel((JGridTableModelColumn)cntrl.refreshData());
		
		/* Add grid to panel. */
		scrPane.setViewportView(grid);
		// Setting the grid as the viewport view again on each refresh makes sure it is shown, even
		// on the first load.
		scrPane.repaint();
	}
	
	
	public void setController(Controller _cntrl)
	{
		cntrl = (PublicHolidayCntrl)_cntrl;
	}
	
	public void setTableValues()
	{
		// Does the same thing as dataChanged: it loads a fresh model from the controller and shows
		// the grid.
		grid.setModel((JGridTableModelColumn)cntrl.refreshData());

		/* Add grid to panel. */
		scrPane.setViewportView(grid);
		scrPane.repaint();

	}

}
