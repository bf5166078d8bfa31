/*
 * Contract for the beneficiary grid: one method returns the raw mainframe reply for a search, and
 * the other returns a table model built from it, throwing MainframeConnectionException on failure.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import javax.swing.table.TableModel;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;

public interface ICMBeneficiarySelectionGridModeller {

    public TableModel getBeneficiariesModel(String aSELECTION_IND, String aFROM_BENEFICIARY, String aTO_BENEFICIARY, String aFROM_FROM, String aTO_DATE, String aSELECT_STATUS, String aNUMBER_RETURN2, String aLAST_BENEFICIARY, String aEOF) throws MainframeConnectionException;

    public SBData getBeneficiarySBResult(String aSELECTION_IND, String aFROM_BENEFICIARY, String aTO_BENEFICIARY, String aFROM_FROM, String aTO_DATE, String aSELECT_STATUS, String aNUMBER_RETURN2, String aLAST_BENEFICIARY, String aEOF);
}
