/*
 * Exposes a batch object through a single untyped getter.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

public interface ZARBatchUpdateable
{
  public Object getBatchClass();
}
