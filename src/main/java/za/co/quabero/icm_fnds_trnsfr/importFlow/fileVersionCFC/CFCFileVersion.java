/*
 * Base for CFC file versions: hands a new MBOP_Batch to FileVersion and keeps it, cast back, in
 * the protected batch field that subclasses fill.
 */
package za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_Batch;
import za.co.quabero.importFlow.fileVersioning.FileVersion;

public abstract class CFCFileVersion extends FileVersion
{
	protected MBOP_Batch batch;
	protected CFCFileVersion(int versionNumber)
	{
		super(versionNumber, new MBOP_Batch());
		batch = (MBOP_Batch)importObj;
	}
}
