package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel;

import za.co.quabero.orb.SBData;

/**
 * ICM Offshore Statement Interface
 */
public interface ICMOffShoreStmntInterface {
    /**
     * Method getStatement.
     * @return SBData
     */
    public SBData getStatement(int iStatement);

}
