package za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_Batch;
import za.co.quabero.importFlow.fileVersioning.FileVersion;

/**
 * Base class for the ZAR file versions. The imported object is an
 * MBOP batch, which is kept in the batch field.
 */
public abstract class ZARFileVersion extends FileVersion {
	protected MBOP_Batch batch;

	protected ZARFileVersion(int vsn) {
		super(vsn, new MBOP_Batch());
		// The cast relies on the superclass storing the passed MBOP_Batch as importObj, so batch
		// and importObj refer to the same object.
		batch = (MBOP_Batch) importObj;
	}
}
