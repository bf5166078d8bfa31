/*
 * Declares the two search operations the grid model offers: fetching the raw ORB reply for a
 * search, and turning that search into a table model, which may throw
 * MainframeConnectionException.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import javax.swing.table.TableModel;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;

public interface ICMThirdPartyDetailSelectionGridModeller
{
  SBData getThirdPartyDetailSBResult(String searchFunction, String searchString, String restartThirdPartyCode, String eof);

  TableModel getThirdPartyDetailsModel(String searchFunction, String searchString, String restartThirdPartyCode, String eof) throws MainframeConnectionException;
}
