/*
 * Holds an alert type enum whose constants each return a one-letter code from code().
 */
package za.co.melnovan.main.notifications.models;

public class ModelConstants
{
	public enum AlertType
	{
		VALUE_ALERT("V"), NON_VALUE_ALERT("N");
		private String code;

		AlertType(String code)
		{
			this.code = code;
		}

		public String code()
		{
			return this.code;
		}
	}
}
