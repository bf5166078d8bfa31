package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.processing;

import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FABagDetailsModel;

/**
 * A bag record of the processing audit report; the host sends it in the final audit layout.
 */
public class ProcBagDetailsModel extends FABagDetailsModel {
}
