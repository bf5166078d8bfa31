/*
 * Holds a user's processing options in seven string slots indexed 0 to 6. These cover release
 * level, full, partial and general audit, unlock, value for cheques and zero release.
 * BatchListModel carries one of these objects.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;

public class UserProcOptionsModel extends AbstractModel 
{
	public static final int		REL_LEVEL			= 0;
	public static final int		FULL_AUDIT			= 1;	
	public static final int		PART_AUDIT			= 2;
	public static final int		UNLOCK				= 3;
	public static final int		VAL_FOR_CHEQUES		= 4;	
	public static final int		AUDIT			 	= 5;
	public static final int		ZERO_RELEASE_I		= 6;
	
	  
	@Override
	public void initFields() 
	{
		values = new String[7];
	}
	public void init()
	{
	}

}
