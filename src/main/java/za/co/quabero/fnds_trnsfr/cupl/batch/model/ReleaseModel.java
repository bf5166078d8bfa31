/*
 * Holds a batch number, batch status, status description and release date in four string slots
 * indexed 0 to 3, the size that initFields allocates.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class ReleaseModel extends AbstractModel 
{
	public static final int		BATCH_NO			= 0;	
	public static final int		BATCH_STATUS		= 1;
	public static final int		STATUS_DESCR		= 2;	
	public static final int		RELEASE_DATE		= 3;	
	
	
	@Override
	public void initFields() 
	{
		values = new String[4];
	}
	
	public void init()
	{
		
	}

}
