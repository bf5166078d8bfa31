/*
 * An abstract base screen that stacks a title, an optional CUCapturePanel and the button panel
 * around one or more central panels. Subclasses supply the title, the component map, the row
 * limit, the central panels and the buttons. layoutComponents reads these and assembles the
 * layout, then makes panels, group boxes, radio buttons and check boxes white. The map, the row
 * limit and fieldsDimension are passed straight to the CUCapturePanel, so that capture panel's
 * placement rules apply here.
 */
package za.co.quabero.fnds_trnsfr.cupl.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

import za.co.melnovan.main.FwTabsetPanel;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.fnds_trnsfr.cupl.constants.CUConstants;
import za.co.quabero.screens.SBPanel;

/**
 * This is the base panel that must be extended by all classes that want
 * to present a capture panel
 */
public abstract class CUPanel extends SBPanel 
{
	protected BorderLayout borderLayout1 = new BorderLayout();
	protected BorderLayout borderLayout2 = new BorderLayout();
	protected SBPanel pnlCenter = new SBPanel();
	protected SBPanel pnlTop = new SBPanel();
	protected SBPanel pnlBottom = new SBPanel();
	protected CUCapturePanel pnlFields;
	protected FwTabsetPanel pnlGridTabs = new FwTabsetPanel();
	protected TitlePanel pnlTitle;
	/**
	 * Passed to the capture panel as its size.
	 */
	protected Dimension fieldsDimension = new Dimension(600, 200);

	/**
	 * Layout GUI components
	 */
	protected void layoutComponents() throws Exception 
	{
		SBPanel pnlMain = new SBPanel();
		pnlMain.setLayout(borderLayout1);

		// The title of the panel
		pnlTop.setLayout(borderLayout2);
		pnlTitle = new TitlePanel(getTitle());
		pnlTop.add(pnlTitle, BorderLayout.NORTH);

		// When the subclass has no component map, no capture panel is built and pnlFields stays
		// null.
		if (this.getCUComponents() != null) 
		{
			this.pnlFields = new CUCapturePanel(getCUComponents(), getNoOfRows(), fieldsDimension);
			JPanel pnlTmp = new JPanel(new SBXYLayout());
			pnlTmp.add(pnlFields, new SBXYConstraints(10, 5, -1, -1));
			pnlTop.add(pnlTmp, BorderLayout.CENTER);
		}

		SBPanel[] pnls = getCenterPanels();
		int i = pnls.length;
		// A single panel fills the centre directly; otherwise each panel becomes a tab titled by
		// its own title. The cast needs every panel in that case to be a GridPanel.
		if (i == 1)
		{
			pnlMain.add(pnls[0], BorderLayout.CENTER);
		}
		else 
		{
			for (int j = 0; j < i; j++)
			{
				String title = ((GridPanel) pnls[j]).getTitle();
				pnlGridTabs.setForeground(CUConstants.COLOR);
				pnlGridTabs.setFont(CUConstants.FONT_PLAIN);
				pnlGridTabs.addTab(title, (GridPanel) pnls[j]);
			}
			pnlMain.add(pnlGridTabs, BorderLayout.CENTER);
		}

		pnlMain.add(pnlTop, BorderLayout.NORTH);
		pnlMain.add(getPnlButtons(), BorderLayout.SOUTH);
		// The main panel is added under its class name as the constraint string.
		add(pnlMain.getClass().getName(), pnlMain);
		
		setAllComponentsToWhiteBg(this);
	}
	
	/**
	 * Walks the whole component tree depth-first, visiting children before the parent itself.
	 */
	public void setAllComponentsToWhiteBg(Container containr)
	{	
		for (Component cmp : containr.getComponents())
		{
			if (cmp instanceof Container)
				setAllComponentsToWhiteBg((Container) cmp);
			
			if (cmp instanceof JPanel 
					|| cmp instanceof SBGroupBox 
					|| cmp instanceof SBRadioButton
					|| cmp instanceof SBCheckBox)
			{
				cmp.setBackground(Color.WHITE);
			}	
		}	
	}
	
	@Override
	public void enableComponents(boolean enable, Container containr)
	 {
	   // Only controls whose enabled state differs are changed. A nested SBPanel gets its own
	   // enableComponents call, and then the generic recursion walks it again as a Container.
	   if (containr != null)
	   {
	     for (int i = 0; i < containr.getComponentCount(); i++)
	     {
	       Component cmp = containr.getComponent(i);
	       
	       if (cmp instanceof JComponent)
	       {
	         if (cmp.isEnabled() != enable)
	           cmp.setEnabled(enable);
	       }
	       if (cmp instanceof SBPanel) {
	         ((SBPanel) cmp).enableComponents(enable, (Container)cmp);
	       }
	       if (cmp instanceof Container)
	         enableComponents(enable, (Container)cmp);
	     }
	   }
	 }

	/**
	 * Get the button panel
	 * @return JPanel
	 */
	public abstract JPanel getPnlButtons();

	/**
	 * Get the component map
	 * @return Map
	 */
	public abstract HashMap getCUComponents();

	/**
	 * Get the title for the panel
	 * @return String
	 */
	public abstract String getTitle();

	/**
	 * Return the centre panels
	 * @return SBPanel[]
	 */
	public abstract SBPanel[] getCenterPanels();

	/**
	 * Return the number of rows required on the fields panel
	 * @return int
	 */
	public abstract int getNoOfRows();
}
