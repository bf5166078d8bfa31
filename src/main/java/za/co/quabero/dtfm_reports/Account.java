/*
 * Abstract base for printable panels, each building its own content in getDetails.
 */
package za.co.quabero.dtfm_reports;

import za.co.quabero.SBComponents.SBPrintPanel;

public abstract class Account extends SBPrintPanel
{
	public Account()
	{
	}
	abstract public void getDetails();
}
