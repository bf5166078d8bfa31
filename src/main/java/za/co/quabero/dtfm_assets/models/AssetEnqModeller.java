/*
 * Contract a controller uses to request a customer's asset data and then obtain it as raw data or
 * as a grid table model.
 */
package za.co.quabero.dtfm_assets.models;

import java.util.Vector;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;

public interface AssetEnqModeller
{
  SBData getData();
  void callAssetMess(String customerNo);
  Vector getFieldNames();
  String getCustomerNo();
  JGridTableModelColumn getTableModel() throws DataException;
}
