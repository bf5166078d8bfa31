/*
 * Any source that can provide ZAR accounts as a table model.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import javax.swing.table.TableModel;

public interface ZARAccountModeller {
  public TableModel getZARAccounts();
}
