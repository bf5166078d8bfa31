package za.co.quabero.sweeping.sweepingGUI.views;

import javax.swing.JPanel;

/**
 * A Viewable that GeneralSweepingPanel can show: a heading, a centre panel and a button panel,
 * placed on the sweeping panel that holds it.
 */
public interface PanelViewable extends Viewable
{
	public String getHeading();
	public JPanel getCenterPanel();
	public JPanel getButtonPanel();
	public JPanel getGeneralSweepingPanel();
}
