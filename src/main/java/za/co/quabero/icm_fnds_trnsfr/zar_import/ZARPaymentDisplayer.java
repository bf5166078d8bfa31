/*
 * Named integer codes for screen actions, plus the result codes an implementer returns from
 * actionPerform after handling one of those actions.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import;

public interface ZARPaymentDisplayer {
  final int SEARCH = 0;
  final int MODIFY_DATE = 1;
  final int DELETE = 2;
  final int DISPLAY = 3;
  final int AUTHORISED_CHANGED = 4;
  final int AUDIT = 5;
  final int VERIFY = 6;
  final int RELEASE = 7;
  final int BACK = 8;
  final int HELP = 9;
  final int MODIFY = 10;
  final int DELETE_DEAL = 11;
  final int ACCOUNT_LIST = 12;
  final int BENEFICIARY_LIST = 13;
  final int BOP_DETAILS = 14;
  final int NEW_BATCH = 15;
  final int MODIFY_BATCH = 16;
  final int CREATE = 17;
  final int MODIFY_BATCH_HEADER = 18;
  final int EXPORT = 19;
  final int SWIFT = 20;
  /**
   * Result codes start again at 0, so SUCCESSFULL shares its value with SEARCH and is told apart
   * only by use.
   */
  final int SUCCESSFULL = 0;
  final int INVALID_FUNCTION = 1;
  final int EXCEPTION_OCCURED = 2;
  public int actionPerform(int iAction);
}
