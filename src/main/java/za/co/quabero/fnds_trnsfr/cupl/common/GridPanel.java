package za.co.quabero.fnds_trnsfr.cupl.common;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.fnds_trnsfr.cupl.constants.CUConstants;
import za.co.quabero.screens.SBPanel;

/**
 * Holds one grid of a cash upload panel under a title; CUPanel shows the title on the grid's tab
 * when a panel has more than one grid. With showTitle the title is also drawn as a border.
 */
public class GridPanel extends SBPanel
{
	protected String title;
	protected SBEasyGrid grid;

	public GridPanel(String title, SBEasyGrid grid, boolean showTitle)
	{
		this.title = title;
		this.grid = grid;
		setLayout(new BorderLayout());
		if (showTitle)
			setBorder(BorderFactory.createTitledBorder(null, title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, CUConstants.TITLE_FONT, CUConstants.TITLE_COLOR));
		add(grid, BorderLayout.CENTER);
	}

	public String getTitle()
	{
		return title;
	}
}
