package za.co.quabero.fnds_trnsfr.cupl.common;

import java.awt.BorderLayout;

import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.fnds_trnsfr.cupl.constants.CUConstants;
import za.co.quabero.screens.SBPanel;

/**
 * The heading at the top of a cash upload panel: the title centred in the title font and colour.
 */
public class TitlePanel extends SBPanel
{
	protected SBLabel lblTitle = new SBLabel();

	public TitlePanel(String title)
	{
		setLayout(new BorderLayout());
		lblTitle.setText(title);
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setFont(CUConstants.TITLE_FONT);
		lblTitle.setForeground(CUConstants.TITLE_COLOR);
		add(lblTitle, BorderLayout.CENTER);
	}

	public String getTitle()
	{
		return lblTitle.getText();
	}
}
