package za.co.quabero.icm_fnds_trnsfr.public_hols;

import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.connection.ClientConnectionFactory;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.wrappers.execute_object.concat_data.ConfigInformation;

/** ==========================================================================<br>
  <pre>
  Purpose :		PublicHolidayModel prepares data for View
  				and sends messages for Transactional
  				mainframe calls
  </pre>
 ============================================================================
 */

public class PublicHolidayModel extends Model {

	/**
	 * The single shared instance is created lazily and without synchronisation, so the first calls
	 * should come from one thread.
	 */
	private static PublicHolidayModel model;
	private Vector result;
	protected ColumnInfo[] cols;

	/** ------------------------------------------------------------<br>
	  <pre>
	  Function Name:	PublicHolidayModel

	  Purpose:			Constructor

	  Incoming :		None.
	    			
	  Outgoing :		A call to the init() method is made upon
						completion.			

	  Notes:			Private Constructor
		<br>------------------------------------------------------------<br>
	 */
	private PublicHolidayModel()
	{
		super();
		// Data is fetched while the object is being constructed, so the first getInstance call
		// makes the mainframe request.
		init();
	}

	/** ------------------------------------------------------------<br>
	  <pre>
	  Function Name:	getInstance

	  Purpose:			Gets the Singleton instance of this class.

	  Incoming :		None.

	  Outgoing :		PublicHolidayModel class instance
		<br>------------------------------------------------------------<br>
	 */
	public static PublicHolidayModel getInstance()
	{
		if (model == null)
		{
			model = new PublicHolidayModel();
		}
		return model;
	}
	
	/** ------------------------------------------------------------<br>
	  <pre>
	  Function Name:	init

	  Purpose:			Orchestrate obtaining the Vector needed
	                    by the View

	  Incoming :		None.
	    			
	  Outgoing :		None.

	  Notes:			A Vector is used to hold the data.
						A ConfigInformation instance is processed
						through the ICM connection and returns
						the Vector required.
		<br>------------------------------------------------------------<br>
	 */
	public void init()
	{
		/* Set the No of Columns) */
		int[] stringColumns = {5};
		// These column index arrays are handed to ConfigInformation together with the count 4; the
		// headings below define five columns.
		int[] intColumn     = {2, 3};
		int[] bigDecColumn  = {0, 2};

		try
		{
			// Both restart keys are empty, so the request asks for the list from its start.
			String restart = "";
			ConfigInformation cfg  = new ConfigInformation(4, stringColumns,
            intColumn, bigDecColumn);
			cfg.setDataRetrievingMessageID("O ICM GET PUBLIC HOLIDAYS");
			cfg.addParam("i_user_code",SBUser.getUser());
			cfg.addParam("i_oper_id",SBUser.getOperID());
			cfg.addParam("i_currRestart",restart);
			cfg.addParam("i_dateRestart",restart);
			// Caching is requested for this result, and init runs only once per instance because
			// of the singleton.
			cfg.setCacheDataInd(true);
			result = (Vector)ClientConnectionFactory.getInstance()
						.getConnection("ICM").processExecuteObject(cfg,
								"ICMConcatData");
			// The model fires its change notice as soon as the data has been loaded.
			dataChanged();

		}
		catch (Exception e)
		{
			// A failed load is printed, and result stays null; getData then tries the load again.
			e.printStackTrace();
		}

	}// End of init()


	/** ------------------------------------------------------------<br>
	  <pre>
	  Function Name:	getData

	  Purpose:			Get the data values to be used by the View.

	  Incoming :		None.

	  Outgoing :		TableModel to be used by the View.
		<br>------------------------------------------------------------<br>
	 */
	public TableModel getData()
	{

		// A new table model is built on each call from the loaded result; the data is fetched
		// again here only if no earlier load succeeded, and the table is empty if that fails too.
		if (result == null)
		{
			init();
		}
		return new JGridTableModelColumn(result == null ? new Vector() : result, getColumnHeadings());

	}



	/** ------------------------------------------------------------<br>
	  <pre>
	  Function Name:	getColumnHeadings

	  Purpose:			Build the column headings to be used

	  Incoming :		None.

	  Outgoing :		ColumnInfo array of the column headings.
		<br>------------------------------------------------------------<br>
	 */
	public ColumnInfo[] getColumnHeadings()
	{
		// Headings are built once and reused, so every table model shares the same array.
		if (cols == null) //if no cols have been built yet
		{
			cols = new ColumnInfo[5];

			cols[0] = new ColumnInfo("Currency Code", 3, String.class, true,
			   SwingConstants.LEFT);
			cols[1] = new ColumnInfo("Currency Description", 20,String.class,
			   true, SwingConstants.LEFT);
			cols[2] = new ColumnInfo("Holiday Date", 8, String.class, true,
			   SwingConstants.LEFT);
			cols[3] = new ColumnInfo("Holiday Description", 25, String.class,
			   true, SwingConstants.LEFT);
			cols[4] = new ColumnInfo("Holiday Type", 12, String.class, true,
			   SwingConstants.LEFT);

		}

		return cols;

	} // End of getColumnHeadings.

}// End of class PublicHolidayModel.
