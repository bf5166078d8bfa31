/*
 * Base for beneficiary file versions: hands a new MBOP_Batch to FileVersion and keeps it, cast
 * back, in batch for subclasses to fill.
 */
package za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionBEN;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_Batch;
import za.co.quabero.importFlow.fileVersioning.FileVersion;

public abstract class BENFileVersion extends FileVersion
{
	MBOP_Batch batch;
	
	protected BENFileVersion(int versionNumber)
	{
		super(versionNumber, new MBOP_Batch());
		batch = (MBOP_Batch)importObj;
	}
}
