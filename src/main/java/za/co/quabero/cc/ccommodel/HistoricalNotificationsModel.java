/*
 * Reuses NotificationsModel behaviour, changing only its name, title and the indicator "H"
 * returned by getIndicator.
 */
package za.co.quabero.cc.ccommodel;

public class HistoricalNotificationsModel extends NotificationsModel {


	@Override
	public String getModelName()
	{
		return "Historical Notifications ";
	}

	@Override
	public String getIndicator()
	{
		return "H";
	}

	@Override
	public String getTitle()
	{
		return "Notifications with Holdings - Historical ";
	}
}
